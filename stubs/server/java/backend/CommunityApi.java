/*
 * Serves the community endpoints of a backend imitation: classes, topics with comments, likes and
 * reports, and questions put to teachers with follow-ups, comments and thumbs. Each handler is
 * registered by name on the BackendServer and reads or changes JSON rows in the shared Store,
 * either directly or through the small helpers at the bottom of the class. Joining, liking and
 * thumbing flip a user id in an id array kept inside the row. Some reads also write:
 * getTopicDetails raises lookNum, and getQuestionDetail can add the viewer to the question's
 * attends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.UserApi.str;

/**
 * Backend stand-in (see BackendServer), handlers for one area.
 * Community: classes (join, detail, topic lists), topics (publish, detail, like, comment,
 * report) and teachers' questions and answers (ask, detail, follow-up, comments, likes).
 */
class CommunityApi {

    static void register(BackendServer s) {
        Store st = s.store;
        s.on("getClassAllList", r -> Req.ok(Req.page(st.where("classes", c -> str(c, "className").contains(r.s("className")))
                .stream().map(c -> classRow(st, c, r.i("userId", -1))).collect(Collectors.toList()), r.page())));
        s.onUser("getMyClassList", r -> Req.ok(Req.page(st.where("classes", c -> member(c, r.i("userId", -1))).stream()
                .map(c -> classRow(st, c, r.i("userId", -1))).collect(Collectors.toList()), r.page())));
        s.on("getClassDetails", r -> {
            JsonObject c = st.byId("classes", r.i("classId", -1));
            return c == null ? Req.fail("班级不存在") : Req.ok(classRow(st, c, r.i("userId", -1)));
        });
        s.onUser("addClass", r -> {
            JsonObject c = st.byId("classes", r.i("classId", -1));
            if (c == null) {
                return Req.fail("班级不存在");
            }
            JsonArray m = c.getAsJsonArray("members");
            boolean join = !member(c, r.i("userId", -1));
            if (join) {
                m.add(r.i("userId", -1));
            } else {
                for (int k = m.size() - 1; k >= 0; k--) {
                    if (m.get(k).getAsInt() == r.i("userId", -1)) {
                        m.remove(k);
                    }
                }
            }
            return Req.okMessage(join ? "加入成功" : "已退出班级");
        });
        s.on("getClassTopicList", r -> topics(st, r, t -> t.get("classId").getAsInt() == r.i("classId", -1), false));
        s.on("getHotClassList", r -> topics(st, r, t -> true, true));
        s.onUser("getMyTopic", r -> {
            int u = r.i("userId", -1);
            Predicate<JsonObject> p = r.i("which", 1) == 2
                    ? t -> !st.where("topicComments", m -> m.get("topicId").getAsInt() == t.get("id").getAsInt() && m.get("userId").getAsInt() == u).isEmpty()
                    : r.i("which", 1) == 3 ? t -> has(t.getAsJsonArray("likes"), u) : t -> t.get("userId").getAsInt() == u;
            return topics(st, r, p, false);
        });
        s.on("getClassesTopicType", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : st.table("topicTypes")) {
                JsonObject o = Req.obj("name", t.get("name"), "value", t.get("value"));
                a.add(o);
            }
            return Req.ok(a);
        });
        s.onUser("publishTopic", r -> {
            JsonObject c = st.byId("classes", r.i("classesId", -1));
            if (c == null) {
                return Req.fail("班级不存在");
            }
            if (!member(c, r.i("userId", -1))) {
                return Req.fail("请先加入班级");
            }
            if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
                return Req.fail("标题和内容不能为空");
            }
            JsonObject t = Req.obj("classId", c.get("id").getAsInt(), "userId", r.i("userId", -1));
            for (String f : new String[]{"title", "content", "topicImages", "classify"}) {
                t.addProperty(f, r.s(f));
            }
            t.addProperty("replyPermission", r.i("replyPermission", 0));
            t.addProperty("lookPermission", r.i("lookPermission", 0));
            t.addProperty("createTime", Store.now());
            t.addProperty("lookNum", 0);
            t.add("likes", new JsonArray());
            st.insert("topics", t);
            return Req.okMessage("发布成功");
        });
        s.on("getTopicDetails", r -> {
            JsonObject t = st.byId("topics", r.i("topicId", -1));
            if (t == null) {
                return Req.fail("话题不存在");
            }
            t.addProperty("lookNum", t.get("lookNum").getAsInt() + 1);
            JsonObject c = st.byId("classes", t.get("classId").getAsInt());
            JsonObject e = Req.obj("topic", topicRow(st, t), "joined", member(c, r.i("userId", -1)),
                    "liked", has(t.getAsJsonArray("likes"), r.i("userId", -1)),
                    "shareUrl", st.baseUrl + "share/topic/" + t.get("id").getAsInt(), "list", new JsonArray());
            return Req.ok(e);
        });
        s.on("getTopicDetailsComment", r -> {
            List<JsonObject> rows = st.where("topicComments", m -> m.get("topicId").getAsInt() == r.i("topicId", -1) && m.get("rootId").getAsInt() == 0)
                    .stream().map(m -> {
                        JsonObject o = commentRow(st, m);
                        o.addProperty("replyCount", st.where("topicComments", "rootId", m.get("id").getAsInt()).size());
                        return o;
                    }).collect(Collectors.toList());
            return Req.ok(Req.page(rows, r.page()));
        });
        s.on("getAllComment", r -> Req.ok(Req.page(st.where("topicComments", m -> m.get("topicId").getAsInt() == r.i("topicId", -1)
                && m.get("rootId").getAsInt() == r.i("targetReplyId", -1)).stream().map(m -> commentRow(st, m)).collect(Collectors.toList()), r.page())));
        s.onUser("commentTopic", r -> {
            JsonObject t = st.byId("topics", r.i("topicId", -1));
            if (t == null) {
                return Req.fail("话题不存在");
            }
            if (t.get("replyPermission").getAsInt() == 2 && !member(st.byId("classes", t.get("classId").getAsInt()), r.i("userId", -1))) {
                return Req.fail("仅班级成员可以评论");
            }
            if (r.s("content").trim().isEmpty()) {
                return Req.fail("评论内容不能为空");
            }
            JsonObject m = Req.obj("topicId", t.get("id").getAsInt(), "userId", r.i("userId", -1), "content", r.s("content"),
                    "targetId", r.i("targetId", 0), "rootId", r.i("rootId", 0), "createTime", Store.now());
            st.insert("topicComments", m);
            return Req.okMessage("评论成功");
        });
        s.onUser("likeTopic", r -> {
            JsonObject t = st.byId("topics", r.i("topicId", -1));
            if (t == null) {
                return Req.fail("话题不存在");
            }
            boolean like = !toggle(t.getAsJsonArray("likes"), r.i("userId", -1));
            JsonObject e = Req.obj("likeFlag", like);
            return Req.ok(e);
        });
        s.onUser("topicReport", r -> {
            if (st.byId("topics", r.i("topicId", -1)) == null) {
                return Req.fail("话题不存在");
            }
            JsonObject m = Req.obj("userId", r.i("userId", -1), "topicId", r.i("topicId", -1), "type", r.s("type"),
                    "content", r.s("content"), "createTime", Store.now());
            st.insert("reports", m);
            return Req.okMessage("举报成功，我们会尽快处理");
        });
        // questions to teachers
        s.on("getQuestionClassification", r -> {
            List<JsonObject> types = st.where("qaTypes", "teacherId", r.i("teacherId", -1));
            return types.isEmpty() ? Req.fail("该讲师暂未开放提问") : Req.ok(types.get(0));
        });
        s.onUser("putQuestion", r -> {
            JsonObject t = st.byId("teachers", r.i("teacherId", -1));
            if (t == null || t.get("isQuestion").getAsInt() != 1) {
                return Req.fail("该讲师暂未开放提问");
            }
            if (r.s("context").trim().isEmpty()) {
                return Req.fail("请输入问题内容");
            }
            JsonObject q = Req.obj("userId", r.i("userId", -1), "teacherId", t.get("id").getAsInt(), "typeId", r.i("typeId", 0),
                    "courseId", r.i("courseId", 0), "catalogId", r.i("catalogId", 0), "packageId", r.i("packageId", 0),
                    "privacy", r.i("privacy", 0), "context", r.s("context"), "imageStr", r.s("imageStr"),
                    "createTime", Store.now(), "replyContext", "", "replyTime", "",
                    "price", t.has("qaPrice") ? t.get("qaPrice").getAsDouble() : 0, "attends", new JsonArray(),
                    "thumbs", new JsonArray(), "adds", new JsonArray());
            st.insert("qa", q);
            JsonObject e = Req.obj("id", q.get("id"), "status", q.get("price").getAsDouble() > 0 ? 0 : 1);
            return Req.ok(e);
        });
        s.onUser("getMyQuestionList", r -> {
            int type = r.i("queryType", 1);
            return Req.ok(Req.page(st.where("qa", q -> q.get("userId").getAsInt() == r.i("userId", -1)
                    && (type == 1 || type == 2 && str(q, "replyContext").isEmpty() && !closed(q)
                    || type == 3 && !str(q, "replyContext").isEmpty() || type == 4 && closed(q))).stream()
                    .sorted(Comparator.comparing((JsonObject q) -> str(q, "createTime")).reversed()).map(CommunityApi::qaRow).collect(Collectors.toList()), r.page()));
        });
        s.on("getExperQuestionListData", r -> Req.ok(Req.page(st.where("qa", q -> q.get("teacherId").getAsInt() == r.i("teacherId", -1)
                && q.get("privacy").getAsInt() == 0).stream().map(CommunityApi::qaRow).collect(Collectors.toList()), r.page())));
        s.on("getQuestionDetail", r -> {
            JsonObject q = st.byId("qa", r.i("questionId", -1));
            if (q == null) {
                return Req.fail("问题不存在");
            }
            int u = r.i("userId", -1);
            JsonObject t = st.byId("teachers", q.get("teacherId").getAsInt());
            JsonObject e = new JsonObject();
            for (String f : new String[]{"userId", "context", "imageStr", "createTime", "replyContext", "replyTime", "price"}) {
                e.add(f, q.get(f));
            }
            e.addProperty("attendNum", q.getAsJsonArray("attends").size());
            e.addProperty("replyNum", st.where("qaComments", "qaId", q.get("id").getAsInt()).size());
            e.addProperty("thumbNum", q.getAsJsonArray("thumbs").size());
            e.addProperty("thumber", has(q.getAsJsonArray("thumbs"), u));
            e.addProperty("attender", has(q.getAsJsonArray("attends"), u));
            // as the detail screen reads them: completeStatus 1 unanswered, 2 answered; isFree 1 free, 2 paid
            e.addProperty("completeStatus", str(q, "replyContext").isEmpty() ? 1 : 2);
            e.addProperty("isFree", q.get("price").getAsDouble() == 0 ? 1 : 2);
            e.add("user", CourseApi.userMap(st, q.get("userId").getAsInt()));
            JsonObject tm = Req.obj("id", t.get("id"), "teacherName", t.get("teacherName"),
                    "imageMap", st.imageMap(str(t, "avatar")));
            e.add("teacherMap", tm);
            e.add("qaAddList", q.get("adds"));
            // viewing a free question counts as attending; a paid one needs a paid ATTEND order
            if (u != q.get("userId").getAsInt() && u > 0 && q.get("price").getAsDouble() == 0 && !has(q.getAsJsonArray("attends"), u)) {
                q.getAsJsonArray("attends").add(u);
            }
            return Req.ok(e);
        });
        s.on("getLookListByQuestionId", r -> {
            JsonObject q = st.byId("qa", r.i("questionId", -1));
            if (q == null) {
                return Req.fail("问题不存在");
            }
            JsonArray a = new JsonArray();
            q.getAsJsonArray("attends").forEach(id -> a.add(CourseApi.userMap(st, id.getAsInt())));
            JsonObject e = Req.obj("attendList", a);
            return Req.ok(e);
        });
        s.on("getCommentListByQuestionId", r -> Req.ok(Req.page(st.where("qaComments", m -> m.get("qaId").getAsInt() == r.i("questionId", -1)
                && m.get("parentId").getAsInt() == 0).stream().map(m -> {
            JsonObject o = Req.obj("id", m.get("id"), "content", m.get("context"), "createTime", m.get("createTime"),
                    "replyNum", st.where("qaComments", "parentId", m.get("id").getAsInt()).size(),
                    "userMap", CourseApi.userMap(st, m.get("userId").getAsInt()),
                    "toUserMap", CourseApi.userMap(st, m.get("toUserId").getAsInt()));
            return o;
        }).collect(Collectors.toList()), r.page())));
        s.on("getChildReplyListByReplyId", r -> Req.ok(Req.page(st.where("qaComments", "parentId", r.i("replyId", -1)).stream().map(m -> {
            JsonObject o = Req.obj("content", m.get("context"), "createTime", m.get("createTime"),
                    "userMap", CourseApi.userMap(st, m.get("userId").getAsInt()),
                    "toUserMap", CourseApi.userMap(st, m.get("toUserId").getAsInt()));
            return o;
        }).collect(Collectors.toList()), r.page())));
        s.onUser("comment", r -> {
            if (st.byId("qa", r.i("qaId", -1)) == null) {
                return Req.fail("问题不存在");
            }
            if (r.s("context").trim().isEmpty()) {
                return Req.fail("评论内容不能为空");
            }
            JsonObject m = Req.obj("qaId", r.i("qaId", -1), "userId", r.i("userId", -1), "toUserId", r.i("toUserId", 0),
                    "parentId", r.i("parentId", 0), "context", r.s("context"), "createTime", Store.now());
            st.insert("qaComments", m);
            return Req.ok();
        });
        s.onUser("questionLike", r -> {
            JsonObject q = st.byId("qa", r.i("questionId", -1));
            if (q == null) {
                return Req.fail("问题不存在");
            }
            return Req.okMessage(toggle(q.getAsJsonArray("thumbs"), r.i("userId", -1)) ? "已取消点赞" : "点赞成功");
        });
        s.on("againAsk", r -> {
            JsonObject q = st.byId("qa", r.i("questionId", -1));
            if (q == null || q.get("userId").getAsInt() != r.i("userId", -2)) {
                return Req.fail("只能追问自己的问题");
            }
            if (r.s("context").trim().isEmpty()) {
                return Req.fail("请输入追问内容");
            }
            JsonObject a = Req.obj("addContext", r.s("context"), "replyContext", "");
            q.getAsJsonArray("adds").add(a);
            return Req.ok();
        });
        s.onUser("getQaGainsList", r -> {
            JsonObject u = r.user();
            List<JsonObject> mine = st.where("qa", "userId", u.get("id").getAsInt());
            JsonObject e = Req.page(mine.stream().filter(q -> q.get("price").getAsDouble() > 0).map(q -> {
                JsonObject o = Req.obj("title", q.get("context"), "createTime", q.get("createTime"),
                        "earning", String.format("%.2f", q.get("price").getAsDouble() * q.getAsJsonArray("attends").size() / 10));
                return o;
            }).collect(Collectors.toList()), r.page());
            e.addProperty("allUserQaEarning", "0.00");
            e.addProperty("userAbleQaEarning", 0.0);
            return Req.ok(e);
        });
        s.onUser("getQaGains", r -> Req.fail("暂无可提取的收益"));
    }

    private static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** Adds or removes the id; true when it was there (and is now removed). */
    private static boolean toggle(JsonArray ids, int id) {
        for (int k = 0; k < ids.size(); k++) {
            if (ids.get(k).getAsInt() == id) {
                ids.remove(k);
                return true;
            }
        }
        ids.add(id);
        return false;
    }

    private static boolean member(JsonObject c, int userId) {
        return c != null && has(c.getAsJsonArray("members"), userId);
    }

    private static boolean closed(JsonObject q) {
        return q.has("closed") && q.get("closed").getAsBoolean();
    }

    private static JsonObject classRow(Store st, JsonObject c, int userId) {
        JsonObject o = Req.obj("id", c.get("id"), "className", c.get("className"), "courseId", c.get("courseId"),
                "userNum", c.getAsJsonArray("members").size(), "join", member(c, userId),
                "imageMap", st.imageMap(str(c, "image")));
        return o;
    }

    private static JsonObject topics(Store st, Req r, Predicate<JsonObject> p, boolean hot) {
        Comparator<JsonObject> cmp = hot ? Comparator.comparingInt((JsonObject t) -> t.getAsJsonArray("likes").size() * 10 + t.get("lookNum").getAsInt()).reversed()
                : Comparator.comparing((JsonObject t) -> str(t, "createTime")).reversed();
        return Req.ok(Req.page(st.where("topics", p).stream().sorted(cmp).map(t -> topicRow(st, t)).collect(Collectors.toList()), r.page()));
    }

    private static JsonObject topicRow(Store st, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "content", "topicImages", "createTime", "lookNum", "replyPermission"}) {
            o.add(f, t.get(f));
        }
        o.addProperty("replyNum", String.valueOf(st.where("topicComments", "topicId", t.get("id").getAsInt()).size()));
        o.addProperty("likeNum", String.valueOf(t.getAsJsonArray("likes").size()));
        o.add("createUser", CourseApi.userMap(st, t.get("userId").getAsInt()));
        JsonObject c = st.byId("classes", t.get("classId").getAsInt());
        JsonObject co = Req.obj("id", c.get("id"), "name", c.get("className"), "imageMap", st.imageMap(str(c, "image")));
        o.add("classes", co);
        return o;
    }

    private static JsonObject commentRow(Store st, JsonObject m) {
        JsonObject o = Req.obj("id", m.get("id"), "content", m.get("content"), "createTime", m.get("createTime"),
                "user", CourseApi.userMap(st, m.get("userId").getAsInt()));
        return o;
    }

    private static JsonObject qaRow(JsonObject q) {
        return Req.obj("id", q.get("id"), "content", q.get("context"), "createTime", q.get("createTime"));
    }
}
