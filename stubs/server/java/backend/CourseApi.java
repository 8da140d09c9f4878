/*
 * Serves the course endpoints of a backend imitation and holds shaping helpers that other handlers
 * share, for example userMap, which CommunityApi calls. Lessons are the children of each course's
 * catalogs, and leaf finds one by scanning every course. Playing takes two calls in order:
 * getVideoPlaySign checks access, then stores a random sign in playSigns, and getVideoPlayCode
 * looks that sign up to build media URLs from baseUrl. liveState compares "yyyy-MM-dd HH:mm:ss"
 * strings with Store.now() as plain text, so the live and replay flags depend on that fixed
 * format.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.UserApi.str;

/**
 * Backend stand-in (see BackendServer), handlers for one area.
 * Courses: study home, banners, lists and filters, detail, directory, play checks and history,
 * comments, live courses, free lives, teachers, articles, my courses.
 */
class CourseApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("getBanner", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : st.table("banners")) {
                JsonObject o = b.deepCopy();
                o.add("imageMap", st.imageMap(str(b, "image")));
                a.add(o);
            }
            return Req.ok(a);
        });
        s.on("getLiveCourseLive", r -> {
            JsonObject e = Req.obj("hotLiveCourseList", wrap(st, sorted(st, c -> "LIVE".equals(str(c, "courseTypeKey")), "BUY"), false),
                    "choiceCourseList", wrap(st, sorted(st, c -> !"LIVE".equals(str(c, "courseTypeKey")), "NEW"), false),
                    "hotCourseList", wrap(st, sorted(st, c -> !"LIVE".equals(str(c, "courseTypeKey")), "BUY"), true));
            return Req.ok(e);
        });
        s.on("getMajorList", r -> {
            JsonObject e = Req.obj("subjectList", Store.array(st.where("subjects", "parentId", 0)));
            JsonArray articles = new JsonArray();
            for (JsonObject a : st.table("articles")) {
                JsonObject d = Req.obj("id", a.get("id").getAsInt(), "title", str(a, "title"));
                JsonObject w = Req.obj("dataTypeMap", d);
                articles.add(w);
            }
            e.add("articleList", articles);
            return Req.ok(e);
        });
        s.on("getFreeLive", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject l : st.table("freeLives")) {
                if (liveState(str(l, "openTime"), str(l, "endTime")) != 3) {
                    a.add(freeLive(st, l, r.i("userId", -1)));
                }
            }
            return Req.ok(a);
        });
        s.on("getFreeLiveList", r -> {
            String day = r.get("year") == null || r.s("year").isEmpty() ? ""
                    : String.format("%04d-%02d-%02d", r.i("year", 0), r.i("month", 0), r.i("day", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : st.table("freeLives")) {
                if (day.isEmpty() || str(l, "openTime").startsWith(day)) {
                    rows.add(freeLive(st, l, r.i("userId", -1)));
                }
            }
            return Req.ok(Req.page(rows, r.page()));
        });
        s.onUser("reservation", r -> {
            JsonObject l = st.byId("freeLives", r.i("liveId", -1));
            if (l == null) {
                return Req.fail("直播不存在");
            }
            if (reserved(st, l.get("id").getAsInt(), r.i("userId", -1))) {
                return Req.fail("您已预约过该直播");
            }
            JsonObject v = Req.obj("liveId", l.get("id").getAsInt(), "userId", r.i("userId", -1), "type", r.s("type"));
            st.insert("reservations", v);
            return Req.okMessage("预约成功");
        });
        s.on("getCourseListData", r -> {
            Set<String> subjects = BackendServer.split(r.s("subjectIds"));
            Set<String> teachers = BackendServer.split(r.s("teacherIds"));
            List<JsonObject> rows = sorted(st, c ->
                    (r.s("courseName").isEmpty() || str(c, "courseName").contains(r.s("courseName")))
                            && (subjects.isEmpty() || subjects.contains("0") || anyIn(c.getAsJsonArray("subjectIds"), subjects))
                            && (teachers.isEmpty() || anyIn(c.getAsJsonArray("teacherIds"), teachers))
                            && (r.s("year").isEmpty() || r.s("year").equals("0") || r.s("year").equals(str(c, "year")))
                            && (r.s("courseTypeKey").isEmpty() || r.s("courseTypeKey").equals(str(c, "courseTypeKey")))
                            && (r.s("isNotTypeKey").isEmpty() || !r.s("isNotTypeKey").equals(str(c, "courseTypeKey"))),
                    r.s("orderType"));
            return Req.ok(Req.page(cards(st, rows), r.page()));
        });
        s.on("getLiveCourseListData", r -> {
            Set<String> subjects = BackendServer.split(r.s("subjectIds"));
            List<JsonObject> rows = sorted(st, c -> "LIVE".equals(str(c, "courseTypeKey"))
                    && (r.s("courseName").isEmpty() || str(c, "courseName").contains(r.s("courseName")))
                    && (subjects.isEmpty() || subjects.contains("0") || anyIn(c.getAsJsonArray("subjectIds"), subjects)), r.s("orderType"));
            return Req.ok(Req.page(cards(st, rows), r.page()));
        });
        s.on("getRecommendList", r -> {
            JsonObject u = r.user();
            Set<String> mine = BackendServer.split(u == null ? "" : str(u, "subjectIds"));
            JsonObject e = Req.obj("isCustom", !mine.isEmpty(),
                    "courseMapList", Store.array(cards(st, sorted(st, c -> mine.isEmpty() || anyIn(c.getAsJsonArray("subjectIds"), mine), "NEW"))),
                    "groomCourseList", Store.array(cards(st, sorted(st, c -> true, "BUY"))));
            return Req.ok(e);
        });
        s.on("getCourseDetail", r -> {
            JsonObject c = st.byId("courses", r.i("courseId", -1));
            if (c == null) {
                return Req.fail("课程不存在");
            }
            JsonObject e = card(st, c);
            e.addProperty("details", str(c, "details"));
            e.addProperty("courseService", str(c, "courseService"));
            e.addProperty("settlementPrice", price(st, c));
            e.addProperty("packageX", c.has("packageCourseIds"));
            e.addProperty("courseNum", leaves(st, c).size());
            e.addProperty("useNum", st.where("playHistory", h -> h.get("courseId").getAsInt() == c.get("id").getAsInt()).size());
            JsonArray pk = new JsonArray();
            for (JsonObject p : packageCourses(st, c)) {
                JsonObject w = new JsonObject();
                JsonObject pc = Req.obj("id", p.get("id").getAsInt(), "courseName", str(p, "courseName"),
                        "settlementPrice", price(st, p));
                w.add("course", pc);
                pk.add(w);
            }
            e.add("packageCourseList", pk);
            e.add("courseBuyStatus", buyStatus(st, c, r.user()));
            JsonObject o = Req.ok(e);
            o.addProperty("shareUrl", st.baseUrl + "share/course/" + c.get("id").getAsInt());
            o.addProperty("consultationUrl", st.baseUrl + "consult/" + c.get("id").getAsInt());
            o.addProperty("sealSwitch", st.config.get("selaSwitch").getAsInt());
            JsonArray acts = new JsonArray();
            for (JsonObject a : ShopApi.activitiesFor(st, c.get("id").getAsInt())) {
                acts.add(a);
            }
            o.add("courseInfoActivity", acts);
            return o;
        });
        s.on("getCourseInfo", r -> s.call("getCourseDetail", r));
        s.on("getCourseDirectory", r -> {
            JsonObject c = st.byId("courses", r.i("courseId", -1));
            return c == null ? Req.fail("课程不存在") : Req.ok(catalogs(st, c));
        });
        s.on("getPackageCourseLit", r -> {
            JsonObject c = st.byId("courses", r.i("courseId", -1));
            if (c == null) {
                return Req.fail("课程不存在");
            }
            JsonObject e = courseBean(st, c);
            JsonArray list = new JsonArray();
            for (JsonObject p : packageCourses(st, c)) {
                list.add(Req.obj("course", courseBean(st, p)));
            }
            e.add("packageCourseList", list);
            return Req.ok(e);
        });
        s.on("getCourseComment", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.where("courseComments", "courseId", r.i("courseId", -1))) {
                if (r.s("catalogId").isEmpty() || r.i("catalogId", 0) == 0 || r.i("catalogId", 0) == m.get("catalogId").getAsInt()) {
                    JsonObject o = m.deepCopy();
                    o.add("user", userMap(st, m.get("userId").getAsInt()));
                    rows.add(0, o);
                }
            }
            return Req.ok(Req.page(rows, r.page()));
        });
        s.onUser("commentCourse", r -> {
            if (st.byId("courses", r.i("courseId", -1)) == null) {
                return Req.fail("课程不存在");
            }
            if (r.s("comment").trim().isEmpty()) {
                return Req.fail("请填写评价内容");
            }
            JsonObject m = Req.obj("courseId", r.i("courseId", -1), "catalogId", r.i("catalogId", 0),
                    "userId", r.i("userId", -1), "content", r.s("comment"));
            for (String f : new String[]{"quality", "teach", "feel"}) {
                m.addProperty(f, r.i(f, 5));
            }
            m.addProperty("createTime", Store.now());
            st.insert("courseComments", m);
            return Req.ok();
        });
        s.on("getVideoPlaySign", r -> {
            JsonObject c = st.byId("courses", r.i("buyCourseId", r.i("courseId", -1)));
            JsonObject course = st.byId("courses", r.i("courseId", -1));
            JsonObject leaf = leaf(st, r.i("catalogId", -1));
            if (course == null || leaf == null) {
                return Req.fail("课程不存在");
            }
            boolean free = leaf.get("free").getAsBoolean() || price(st, course) == 0;
            boolean access = canStudy(st, course, r.user()) || (c != null && canStudy(st, c, r.user()));
            JsonObject e = Req.obj("needBuy", access || free ? 0 : 1, "play", access, "audition", free);
            if (access || free) {
                JsonObject sign = Req.obj("sign", UUID.randomUUID().toString().replace("-", ""),
                        "courseId", course.get("id").getAsInt(), "catalogId", leaf.get("id").getAsInt());
                e.addProperty("sign", st.insert("playSigns", sign).get("sign").getAsString());
                return Req.ok(e);
            }
            JsonObject refused = Req.ok(e);
            refused.addProperty("message", "请先购买该课程");
            return refused;
        });
        s.on("getVideoPlayCode", r -> {
            List<JsonObject> signs = st.where("playSigns", p -> r.s("palySign").equals(str(p, "sign")));
            if (signs.isEmpty()) {
                return Req.fail("播放凭证无效");
            }
            JsonObject course = st.byId("courses", signs.get(0).get("courseId").getAsInt());
            JsonObject leaf = leaf(st, signs.get(0).get("catalogId").getAsInt());
            String type = str(leaf, "materialTypeKey");
            // the play URL of the media itself: the audio service and downloads use it as it is
            JsonObject m = Req.obj("playUrl", "VIDEO".equals(type) ? media(st, leaf, "mp4") : "AUDIO".equals(type) ? media(st, leaf, "mp3") : "",
                    "playType", "", "roomId", str(leaf, "roomId"),
                    "studentCode", "LIVE".equals(type) ? "s" + leaf.get("id").getAsInt() : "",
                    "createTime", str(course, "createTime"), "articleContext", str(leaf, "content"));
            JsonObject e = Req.obj("id", leaf.get("id").getAsInt(), "catalogName", str(leaf, "catalogName"),
                    "materialTypeKey", type);
            int state = liveState(str(leaf, "lessonStartTime"), str(leaf, "lessonEndTime"));
            e.addProperty("livePlayState", state);
            e.addProperty("replay", state == 3 ? 1 : 0);
            e.addProperty("backCode", state == 3 ? media(st, leaf, "mp4") : "");
            e.addProperty("studyNum", st.where("playHistory", "catalogId", leaf.get("id").getAsInt()).size());
            e.add("material", m);
            JsonObject o = Req.ok(e);
            o.addProperty("player", "");
            o.addProperty("liveAccount", "LIVE".equals(type) ? "demo" : "");
            o.addProperty("courseName", str(course, "courseName"));
            return o;
        });
        s.on("getVideoByWuai", r -> {
            String id = r.s("videoId");
            JsonObject leaf = id.startsWith("v") ? leaf(st, Integer.parseInt(id.substring(1))) : null;
            return leaf == null ? Req.fail("视频不存在") : Req.ok(media(st, leaf, "mp4"));
        });
        s.onUser("addPlayRecord", r -> {
            if (leaf(st, r.i("catalogId", -1)) == null) {
                return Req.fail("章节不存在");
            }
            List<JsonObject> old = st.where("playHistory", h -> h.get("userId").getAsInt() == r.i("userId", -1)
                    && h.get("catalogId").getAsInt() == r.i("catalogId", -1));
            JsonObject h = old.isEmpty() ? st.insert("playHistory", new JsonObject()) : old.get(0);
            h.addProperty("userId", r.i("userId", -1));
            h.addProperty("courseId", r.i("courseId", -1));
            h.addProperty("catalogId", r.i("catalogId", -1));
            h.addProperty("buyCourseId", r.i("buyCourseId", r.i("courseId", -1)));
            h.addProperty("playTime", r.i("playTime", 0));
            h.addProperty("materialType", r.s("materialType"));
            h.addProperty("finish", "true".equals(r.s("finish")) || (h.has("finish") && "true".equals(str(h, "finish"))) ? "true" : "false");
            h.addProperty("updateTime", Store.now());
            return Req.ok();
        });
        s.onUser("getLastHistory", r -> {
            List<JsonObject> rows = history(st, r.i("userId", -1));
            return Req.ok(rows.isEmpty() ? null : historyRow(st, rows.get(0)));
        });
        s.onUser("getPlayHistoryList", r -> {
            return Req.ok(Req.page(history(st, r.i("userId", -1)).stream().map(h -> historyRow(st, h)).collect(Collectors.toList()), r.page()));
        });
        s.onUser("getMyCourseList", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.where("purchases", "userId", u.get("id").getAsInt())) {
                JsonObject c = st.byId("courses", p.get("courseId").getAsInt());
                JsonObject o = Req.obj("courseId", c.get("id").getAsInt(), "courseName", str(c, "courseName"),
                        "courseTypeKey", str(c, "courseTypeKey"));
                List<JsonObject> all = leaves(st, c);
                long done = all.stream().filter(l -> !st.where("playHistory", h -> h.get("userId").getAsInt() == u.get("id").getAsInt()
                        && h.get("catalogId").getAsInt() == l.get("id").getAsInt() && "true".equals(str(h, "finish"))).isEmpty()).count();
                o.addProperty("studyPercent", all.isEmpty() ? 0 : (int) (done * 100 / all.size()));
                rows.add(0, o);
            }
            return Req.ok(Req.page(rows, r.page()));
        });
        // live courses
        s.on("getLiveDetailData", r -> {
            JsonObject c = st.byId("courses", r.i("courseId", -1));
            if (c == null || !"LIVE".equals(str(c, "courseTypeKey"))) {
                return Req.fail("直播课程不存在");
            }
            JsonObject e = card(st, c);
            e.add("courseBuyStatus", buyStatus(st, c, r.user()));
            JsonObject next = null;
            for (JsonObject l : leaves(st, c)) {
                if (next == null && liveState(str(l, "lessonStartTime"), str(l, "lessonEndTime")) != 3) {
                    next = liveLesson(st, c, l);
                }
            }
            e.add("liveCourseCatalog", next);
            JsonArray ts = e.getAsJsonArray("teacherList");
            for (JsonElement t : ts) {
                JsonObject to = t.getAsJsonObject();
                to.addProperty("userNum", st.table("purchases").size());
                to.addProperty("questionNum", st.where("qa", "teacherId", to.get("id").getAsInt()).size());
            }
            JsonObject o = Req.ok(e);
            o.addProperty("shareUrl", st.baseUrl + "share/course/" + c.get("id").getAsInt());
            o.addProperty("consultationUrl", st.baseUrl + "consult/" + c.get("id").getAsInt());
            return o;
        });
        s.on("getLiveDetailCatalogData", r -> {
            JsonObject c = st.byId("courses", r.i("courseId", -1));
            if (c == null) {
                return Req.fail("直播课程不存在");
            }
            JsonArray a = new JsonArray();
            for (JsonElement ce : c.getAsJsonArray("catalogs")) {
                JsonObject cat = ce.getAsJsonObject();
                JsonObject o = Req.obj("id", cat.get("id").getAsInt(), "courseId", c.get("id").getAsInt(),
                        "catalogName", str(cat, "catalogName"));
                // a chapter runs from its first lesson's start to its last lesson's end
                for (JsonElement k : cat.getAsJsonArray("children")) {
                    String from = str(k.getAsJsonObject(), "lessonStartTime"), to = str(k.getAsJsonObject(), "lessonEndTime");
                    if (!o.has("lessonStartTime") || from.compareTo(str(o, "lessonStartTime")) < 0) {
                        o.addProperty("lessonStartTime", from);
                    }
                    if (!o.has("lessonEndTime") || to.compareTo(str(o, "lessonEndTime")) > 0) {
                        o.addProperty("lessonEndTime", to);
                    }
                }
                JsonArray kids = new JsonArray();
                int sort = 0;
                for (JsonElement k : cat.getAsJsonArray("children")) {
                    JsonObject l = liveLesson(st, c, k.getAsJsonObject());
                    l.addProperty("sort", ++sort);
                    kids.add(l);
                }
                o.add("childCourseCatalogList", kids);
                a.add(o);
            }
            return Req.ok(a);
        });
        s.on("getClassBindingCourse", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject cl : st.where("classes", "courseId", r.i("courseId", -1))) {
                JsonObject o = Req.obj("id", String.valueOf(cl.get("id").getAsInt()), "name", str(cl, "className"),
                        "imageMap", st.imageMap(str(cl, "image")));
                a.add(o);
            }
            return Req.ok(a);
        });
        // teachers and articles
        s.on("getExperListData", r -> Req.ok(Req.page(st.table("teachers").stream().map(t -> {
            JsonObject o = t.deepCopy();
            o.addProperty("avatar", st.img(str(t, "avatar")));
            return o;
        }).collect(Collectors.toList()), r.page())));
        s.on("getTeacherInfoData", r -> {
            JsonObject t = st.byId("teachers", r.i("teacherId", -1));
            if (t == null) {
                return Req.fail("讲师不存在");
            }
            JsonObject e = Req.obj("name", str(t, "teacherName"), "career", str(t, "career"), "education", str(t, "education"),
                    "picPath", st.img(str(t, "avatar")));
            return Req.ok(e);
        });
        s.on("getInformationList", r -> {
            JsonObject a = st.byId("articles", r.i("articleId", -1));
            if (a == null) {
                return Req.fail("资讯不存在");
            }
            a.addProperty("clickNum", a.get("clickNum").getAsInt() + 1);
            JsonObject e = a.deepCopy();
            JsonObject ctx = Req.obj("context", str(a, "context"));
            e.add("articleContext", ctx);
            e.add("imageMap", st.imageMap(str(a, "image")));
            JsonArray rec = new JsonArray();
            for (JsonObject o : st.table("articles")) {
                if (o != a) {
                    JsonObject x = Req.obj("id", o.get("id").getAsInt(), "title", str(o, "title"),
                            "createTime", str(o, "createTime"));
                    rec.add(x);
                }
            }
            e.add("recommendList", rec);
            JsonObject out = Req.ok(e);
            out.addProperty("shareUrl", st.baseUrl + "share/article/" + a.get("id").getAsInt());
            return out;
        });
    }

    // ---- shaping ----

    static JsonObject card(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "courseName", "courseTypeKey", "summary", "realPrice", "activityPrice", "memberCourse", "initBuyNum", "status"}) {
            o.add(f, c.get(f));
        }
        o.addProperty("timeActivities", ShopApi.activitiesFor(st, c.get("id").getAsInt()).isEmpty() ? 0 : 1);
        o.add("imageMap", st.imageMap(str(c, "image")));
        JsonArray ts = new JsonArray();
        for (JsonElement id : c.getAsJsonArray("teacherIds")) {
            JsonObject t = st.byId("teachers", id.getAsInt());
            JsonObject to = Req.obj("id", t.get("id").getAsInt(), "teacherName", str(t, "teacherName"),
                    "isQuestion", t.get("isQuestion").getAsInt(), "imageMap", st.imageMap(str(t, "avatar")));
            ts.add(to);
        }
        o.add("teacherList", ts);
        JsonObject profile = Req.obj("buyCount", c.get("buyCount").getAsInt() + st.where("purchases", "courseId", c.get("id").getAsInt()).size());
        o.add("courseProfile", profile);
        return o;
    }

    static List<JsonObject> cards(Store st, List<JsonObject> courses) {
        return courses.stream().map(c -> card(st, c)).collect(Collectors.toList());
    }

    /** Home lists: {dataTypeMap: card} (and a sold-out status for the hot list). */
    private static JsonArray wrap(Store st, List<JsonObject> courses, boolean status) {
        JsonArray a = new JsonArray();
        for (JsonObject c : courses) {
            JsonObject w = Req.obj("dataTypeMap", card(st, c));
            if (status) {
                w.addProperty("status", c.get("status").getAsInt());
            }
            a.add(w);
        }
        return a;
    }

    /** Filters and sorts: NEW/2 newest, OLD/1 oldest, DESCENDING/3 and ASCENDING/4 by price, BUY by sales. */
    static List<JsonObject> sorted(Store st, java.util.function.Predicate<JsonObject> p, String order) {
        Comparator<JsonObject> cmp;
        switch (order) {
            case "OLD":
            case "1":
                cmp = Comparator.comparing(c -> str(c, "createTime"));
                break;
            case "DESCENDING":
            case "3":
                cmp = Comparator.comparingDouble((JsonObject c) -> price(st, c)).reversed();
                break;
            case "ASCENDING":
            case "4":
                cmp = Comparator.comparingDouble(c -> price(st, c));
                break;
            case "BUY":
                cmp = Comparator.comparingInt((JsonObject c) -> c.get("buyCount").getAsInt() + c.get("initBuyNum").getAsInt()).reversed();
                break;
            default:
                cmp = Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed();
        }
        return st.where("courses", p).stream().sorted(cmp).collect(Collectors.toList());
    }

    static boolean anyIn(JsonArray ids, Set<String> wanted) {
        for (JsonElement e : ids) {
            if (wanted.contains(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The price to pay now: the activity price when there is one. */
    static double price(Store st, JsonObject c) {
        double a = c.get("activityPrice").getAsDouble();
        return a > 0 ? a : c.get("realPrice").getAsDouble();
    }

    static List<JsonObject> packageCourses(Store st, JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        if (c.has("packageCourseIds")) {
            for (JsonElement id : c.getAsJsonArray("packageCourseIds")) {
                list.add(st.byId("courses", id.getAsInt()));
            }
        }
        return list;
    }

    static boolean bought(Store st, JsonObject c, JsonObject u) {
        if (u == null) {
            return false;
        }
        for (JsonObject p : st.where("purchases", "userId", u.get("id").getAsInt())) {
            JsonObject pc = st.byId("courses", p.get("courseId").getAsInt());
            if (pc == c || packageCourses(st, pc).contains(c)) {
                return true;
            }
        }
        return false;
    }

    /** Bought, free, or a member course for a member. */
    static boolean canStudy(Store st, JsonObject c, JsonObject u) {
        return price(st, c) == 0 || bought(st, c, u)
                || (u != null && c.get("memberCourse").getAsInt() == 1 && !UserApi.memberships(st, u).isEmpty());
    }

    private static JsonObject buyStatus(Store st, JsonObject c, JsonObject u) {
        JsonObject b = new JsonObject();
        boolean member = u != null && !UserApi.memberships(st, u).isEmpty();
        JsonObject pack = ShopApi.packageRecordFor(st, c, u);
        b.addProperty("buy", bought(st, c, u) || pack != null);
        b.addProperty("free", price(st, c) == 0);
        b.addProperty("member", member);
        b.addProperty("memberBut", c.get("memberCourse").getAsInt() == 1 && member);
        // the purchase record (status 1) or an unpaid order for the course (status 0)
        JsonObject order = u == null ? null : ShopApi.orderFor(st, u.get("id").getAsInt(), c.get("id").getAsInt(), bought(st, c, u) ? "SUCCESS" : "INIT");
        JsonObject rec = Req.obj("id", order == null ? 0 : order.get("id").getAsInt(),
                "orderNo", order == null ? "" : str(order, "orderNo"), "status", bought(st, c, u) ? 1 : 0);
        b.add("record", pack == null ? rec : Req.obj("id", pack.get("id").getAsInt(), "orderNo", str(pack, "orderNo"), "status", pack.get("status").getAsInt()));
        return b;
    }

    static List<JsonObject> leaves(Store st, JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement cat : c.getAsJsonArray("catalogs")) {
            for (JsonElement l : cat.getAsJsonObject().getAsJsonArray("children")) {
                list.add(l.getAsJsonObject());
            }
        }
        return list;
    }

    /** A lesson (catalog leaf) of any course, by id. */
    static JsonObject leaf(Store st, int id) {
        for (JsonObject c : st.table("courses")) {
            for (JsonObject l : leaves(st, c)) {
                if (l.get("id").getAsInt() == id) {
                    return l;
                }
            }
        }
        return null;
    }

    private static String media(Store st, JsonObject leaf, String ext) {
        return st.baseUrl + "media/" + leaf.get("id").getAsInt() + "." + ext;
    }

    /** The directory: chapters with their lessons (materialId > 0 marks a playable lesson). */
    static JsonArray catalogs(Store st, JsonObject c) {
        JsonArray a = new JsonArray();
        int ci = 0;
        int teacher = c.getAsJsonArray("teacherIds").get(0).getAsInt();
        for (JsonElement ce : c.getAsJsonArray("catalogs")) {
            JsonObject cat = ce.getAsJsonObject();
            JsonObject o = node(cat, ++ci, 0, st, teacher);
            JsonArray subs = new JsonArray();
            int li = 0;
            for (JsonElement le : cat.getAsJsonArray("children")) {
                JsonObject l = le.getAsJsonObject();
                JsonObject so = node(l, ++li, l.get("id").getAsInt(), st, teacher);
                so.addProperty("parentCatalogIndex", ci);
                so.addProperty("parentName", str(cat, "catalogName"));
                subs.add(so);
            }
            o.add("subCatalogList", subs);
            a.add(o);
        }
        return a;
    }

    private static JsonObject node(JsonObject cat, int index, int materialId, Store st, int teacher) {
        JsonObject o = Req.obj("id", cat.get("id").getAsInt(), "catalogName", str(cat, "catalogName"), "catalogIndex", index,
                "materialId", materialId, "materialTypeKey", str(cat, "materialTypeKey"), "questionIds", str(cat, "questionIds"));
        JsonObject m = Req.obj("teacherId", teacher,
                "teacherQuestion", st.byId("teachers", teacher).get("isQuestion").getAsInt() == 1);
        o.add("material", m);
        return o;
    }

    private static JsonObject courseBean(Store st, JsonObject c) {
        JsonObject o = Req.obj("id", c.get("id").getAsInt(), "courseName", str(c, "courseName"),
                "courseTypeKey", str(c, "courseTypeKey"), "catalogList", catalogs(st, c));
        return o;
    }

    /** The plain page at a course's consultationUrl: the course, its teacher and the seed's consultation contact. */
    static String consultation(Store st, JsonObject c) {
        JsonObject t = st.byId("teachers", c.getAsJsonArray("teacherIds").get(0).getAsInt());
        JsonObject k = st.table("consultation").get(0);
        return "<html><head><meta charset=\"utf-8\"><title>课程咨询</title></head><body><h3>" + str(c, "courseName") + "</h3><p>主讲："
                + str(t, "teacherName") + "</p><p>咨询电话：<a href=\"tel:" + str(k, "phone") + "\">" + str(k, "phone") + "</a>（"
                + str(k, "hours") + "）</p></body></html>";
    }

    /** 1 live now, 2 not started, 3 ended (times "yyyy-MM-dd HH:mm:ss"; none means on demand). */
    static int liveState(String start, String end) {
        String now = Store.now();
        if (start.isEmpty()) {
            return 0;
        }
        return now.compareTo(start) < 0 ? 2 : now.compareTo(end) <= 0 ? 1 : 3;
    }

    private static JsonObject liveLesson(Store st, JsonObject c, JsonObject l) {
        JsonObject o = Req.obj("id", l.get("id").getAsInt(), "courseId", c.get("id").getAsInt(),
                "catalogName", str(l, "catalogName"), "lessonStartTime", str(l, "lessonStartTime"),
                "lessonEndTime", str(l, "lessonEndTime"));
        int state = liveState(str(l, "lessonStartTime"), str(l, "lessonEndTime"));
        o.addProperty("livePlayState", state);
        o.addProperty("replay", state == 3 ? 1 : 0);
        int teacher = c.getAsJsonArray("teacherIds").get(0).getAsInt();
        JsonObject m = Req.obj("teacherId", teacher,
                "teacherQuestion", st.byId("teachers", teacher).get("isQuestion").getAsInt() == 1);
        o.add("material", m);
        return o;
    }

    private static boolean reserved(Store st, int liveId, int userId) {
        return !st.where("reservations", v -> v.get("liveId").getAsInt() == liveId && v.get("userId").getAsInt() == userId).isEmpty();
    }

    private static JsonObject freeLive(Store st, JsonObject l, int userId) {
        JsonObject o = l.deepCopy();
        int state = liveState(str(l, "openTime"), str(l, "endTime"));
        o.addProperty("playStatus", state);
        o.addProperty("replay", state == 3 && l.get("replay").getAsInt() == 1 ? 1 : 0);
        o.addProperty("reservation", reserved(st, l.get("id").getAsInt(), userId));
        o.add("imageMap", st.imageMap(str(l, "image")));
        return o;
    }

    /** {id, nickname, mobile, email, avatar} of a user; null for none (id 0). */
    static JsonObject userMap(Store st, int userId) {
        JsonObject u = st.byId("users", userId);
        if (u == null) {
            return null;
        }
        JsonObject o = Req.obj("id", userId, "nickname", str(u, "nickname"), "mobile", str(u, "mobile"),
                "email", str(u, "email"),
                "avatar", str(u, "avatar").isEmpty() || str(u, "avatar").startsWith("http") ? str(u, "avatar") : st.img(str(u, "avatar")));
        return o;
    }

    private static List<JsonObject> history(Store st, int userId) {
        return st.where("playHistory", "userId", userId).stream()
                .sorted(Comparator.comparing((JsonObject h) -> str(h, "updateTime")).reversed()).collect(Collectors.toList());
    }

    private static JsonObject historyRow(Store st, JsonObject h) {
        JsonObject c = st.byId("courses", h.get("courseId").getAsInt());
        JsonObject l = leaf(st, h.get("catalogId").getAsInt());
        JsonObject buy = Req.obj("id", c.get("id").getAsInt(), "courseName", str(c, "courseName"),
                "courseTypeKey", str(c, "courseTypeKey"), "imageMap", st.imageMap(str(c, "image")));
        JsonObject cat = Req.obj("id", l.get("id").getAsInt(), "catalogName", str(l, "catalogName"));
        int t = h.get("playTime").getAsInt();
        JsonObject d = Req.obj("H", String.format("%02d", t / 3600), "M", String.format("%02d", t / 60 % 60),
                "S", String.format("%02d", t % 60));
        JsonObject o = Req.obj("buyCourse", buy, "courseCatalog", cat, "durationMap", d, "pass", "true".equals(str(h, "finish")),
                "updateTime", str(h, "updateTime"));
        return o;
    }
}
