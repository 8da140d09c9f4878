package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static backend.UserApi.str;

/**
 * Backend stand-in (see BackendServer), handlers for one area.
 * Exams: subjects and points, paper lists, starting papers (real, point, error, free, course),
 * answering, hand-in, scoring, self-marking, card, report and history.
 * Record types: 1 real paper, 2 point practice, 3 error practice, 4 free paper, 5 course practice;
 * mode 1 timed, 2 practice (startErrorExam sends 1 practice, 2 exam); status 1 unfinished, 2 finished.
 * marking (per paper in the seed): 1 marked by the backstage, 2 self-marked (also records without a paper).
 */
class ExamApi {
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "填空题", "问答题"};

    static void register(BackendServer s) {
        Store st = s.store;
        // the user's chosen major and subject (setSubject "major,subject"); no entity before a choice
        s.on("getMajorTv", r -> {
            JsonObject u = r.user();
            JsonObject child = u == null || str(u, "examSubjectIds").isEmpty() ? null
                    : st.byId("subjects", Integer.parseInt(str(u, "examSubjectIds").replaceAll(".*,", "")));
            if (child == null) {
                return Req.ok();
            }
            JsonObject o = subject(st.byId("subjects", child.get("parentId").getAsInt()));
            JsonArray kids = new JsonArray();
            kids.add(subject(child));
            o.add("childSubjectList", kids);
            JsonArray a = new JsonArray();
            a.add(o);
            return Req.ok(a);
        });
        // every major with its subjects, the user's choice first
        s.on("getExamSubject", r -> {
            JsonObject u = r.user();
            String chosen = u == null ? "" : str(u, "examSubjectIds").replaceAll(".*,", "");
            JsonObject child = chosen.isEmpty() ? null : st.byId("subjects", Integer.parseInt(chosen));
            List<JsonObject> tops = st.where("subjects", "parentId", 0);
            tops.sort(Comparator.comparing((JsonObject t) -> child == null || child.get("parentId").getAsInt() != t.get("id").getAsInt()));
            JsonArray a = new JsonArray();
            for (JsonObject top : tops) {
                List<JsonObject> subs = st.where("subjects", "parentId", top.get("id").getAsInt());
                subs.sort(Comparator.comparing((JsonObject k) -> k != child));
                JsonObject o = subject(top);
                o.add("childSubjectList", Store.array(subs.stream().map(ExamApi::subject).collect(Collectors.toList())));
                a.add(o);
            }
            return Req.ok(a);
        });
        s.onUser("getExamData", r -> {
            JsonObject u = r.user();
            List<JsonObject> done = finished(st, u.get("id").getAsInt());
            int answered = 0;
            int right = 0;
            double total = 0;
            for (JsonObject rec : done) {
                for (JsonElement it : rec.getAsJsonArray("items")) {
                    JsonObject item = it.getAsJsonObject();
                    if (item.has("answer")) {
                        answered++;
                        right += correct(st, item) ? 1 : 0;
                    }
                }
                total += rec.get("score").getAsDouble();
            }
            JsonObject e = Req.obj("lastSelectSubjectIds", str(u, "examSubjectIds").isEmpty() ? str(u, "subjectIds") : str(u, "examSubjectIds"),
                    "totalCount", String.valueOf(answered), "examCount", String.valueOf(done.size()),
                    "averageScore", done.isEmpty() ? "0" : String.format("%.1f", total / done.size()),
                    "averagePrecision", answered == 0 ? "0" : String.valueOf(right * 100 / answered),
                    "rank", String.valueOf(rank(st, u.get("id").getAsInt())), "custom", str(u, "examCustom"));
            return Req.ok(e);
        });
        s.on("getExamListData", r -> {
            Set<String> subjects = BackendServer.split(r.s("subjectIds"));
            JsonObject u = r.user();
            Comparator<JsonObject> cmp = "ASCENDING".equals(r.s("order")) ? Comparator.comparingDouble(p -> p.get("price").getAsDouble())
                    : "DESCENDING".equals(r.s("order")) ? Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed()
                    : Comparator.comparingInt((JsonObject p) -> p.get("year").getAsInt()).reversed();
            List<JsonObject> rows = st.where("papers", p -> (subjects.isEmpty() || subjects.contains(str(p, "subjectId")))
                    && (r.s("year").isEmpty() || r.s("year").equals("0") || r.s("year").equals(str(p, "year"))))
                    .stream().sorted(cmp).map(p -> {
                        JsonObject o = new JsonObject();
                        for (String f : new String[]{"id", "examName", "price", "member"}) {
                            o.add(f, p.get(f));
                        }
                        JsonObject b = Req.obj("buy", paperOpen(st, p, u),
                                "payType", p.get("price").getAsDouble() == 0 ? "FREE" : "PAY");
                        List<JsonObject> recs = u == null ? Collections.emptyList() : st.where("examRecords", x -> x.get("userId").getAsInt() == u.get("id").getAsInt()
                                && x.get("paperId").getAsInt() == p.get("id").getAsInt());
                        b.addProperty("recordId", recs.isEmpty() ? 0 : recs.get(recs.size() - 1).get("id").getAsInt());
                        o.add("examBuyStatus", b);
                        return o;
                    }).collect(Collectors.toList());
            JsonObject out = Req.ok(Req.page(rows, r.page()));
            out.addProperty("sealSwitch", st.config.get("selaSwitch").getAsInt());
            return out;
        });
        s.onUser("startTrueExam", r -> {
            JsonObject u = r.user();
            JsonObject p = st.byId("papers", r.i("examId", -1));
            if (p == null) {
                return Req.fail("试卷不存在");
            }
            if (!paperOpen(st, p, u)) {
                return Req.fail("您还没有购买该试卷");
            }
            List<Integer> ids = new ArrayList<>();
            p.getAsJsonArray("questionIds").forEach(e -> ids.add(e.getAsInt()));
            JsonObject rec = newRecord(st, u, 1, 1, str(p, "examName"), ids, p.get("answerTime").getAsInt());
            rec.addProperty("paperId", p.get("id").getAsInt());
            return Req.ok(rec.get("id").getAsInt());
        });
        s.on("getExamSites", r -> {
            Set<String> subjects = BackendServer.split(r.s("subjectIds"));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject p : st.where("points", p -> subjects.isEmpty() || subjects.contains(str(p, "subjectId")))) {
                JsonObject o = Req.obj("id", p.get("id").getAsInt(), "name", str(p, "name"));
                groups.computeIfAbsent(str(p, "parentName"), k -> new JsonArray()).add(o);
            }
            JsonArray a = new JsonArray();
            groups.forEach((name, pts) -> {
                JsonObject g = Req.obj("name", name, "sonLoresetPoint", pts);
                a.add(g);
            });
            return Req.ok(a);
        });
        s.onUser("startPointExam", r -> {
            JsonObject u = r.user();
            JsonObject pt = st.byId("points", r.i("pointId", -1));
            if (pt == null) {
                return Req.fail("考点不存在");
            }
            List<Integer> ids = st.where("questions", "pointId", pt.get("id").getAsInt()).stream().map(q -> q.get("id").getAsInt()).collect(Collectors.toList());
            return ids.isEmpty() ? Req.fail("该考点暂无试题") : Req.ok(newRecord(st, u, 2, 2, str(pt, "name") + "专项练习", ids, 0).get("id").getAsInt());
        });
        s.onUser("startErrorExam", r -> {
            JsonObject u = r.user();
            Set<String> subjects = BackendServer.split(r.s("subjectIds"));
            List<Integer> ids = wrongQuestions(st, u.get("id").getAsInt()).stream()
                    .filter(id -> subjects.isEmpty() || subjects.contains(str(st.byId("questions", id), "subjectId"))).collect(Collectors.toList());
            return ids.isEmpty() ? Req.fail("暂无错题") : Req.ok(newRecord(st, u, 3, "2".equals(r.s("mode")) ? 1 : 2, "错题练习", ids, 60).get("id").getAsInt());
        });
        s.onUser("getExamQuestionType", r -> {
            JsonObject u = r.user();
            Set<String> subjects = BackendServer.split(str(u, "examSubjectIds").isEmpty() ? str(u, "subjectIds") : str(u, "examSubjectIds"));
            JsonArray a = new JsonArray();
            for (int t = 1; t < TYPE_NAMES.length; t++) {
                int type = t;
                int n = st.where("questions", q -> q.get("type").getAsInt() == type && (subjects.isEmpty() || subjects.contains(str(q, "subjectId")))).size();
                if (n > 0) {
                    JsonObject o = Req.obj("typeName", TYPE_NAMES[t], "total", n, "number", "0");
                    a.add(o);
                }
            }
            return Req.ok(a);
        });
        s.onUser("startExamFreeCustom", r -> {
            JsonObject u = r.user();
            JsonObject rule;
            try {
                rule = new JsonParser().parse(r.s("custom")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Req.fail("组卷规则无效");
            }
            String subject = rule.has("subjectId") ? rule.get("subjectId").getAsString()
                    : (str(u, "examSubjectIds") + "," + str(u, "subjectIds")).replaceAll("^,", "").split(",")[0];
            String source = rule.has("source") ? rule.get("source").getAsString() : "ALL";
            List<Integer> wrong = wrongQuestions(st, u.get("id").getAsInt());
            Set<Integer> seen = st.where("examRecords", "userId", u.get("id").getAsInt()).stream()
                    .flatMap(x -> itemList(x).stream()).map(i -> i.get("questionId").getAsInt()).collect(Collectors.toSet());
            List<JsonObject> pool = st.where("questions", q -> subject.equals(str(q, "subjectId"))
                    && ("ERROR".equals(source) ? wrong.contains(q.get("id").getAsInt()) : !"NEVER".equals(source) || !seen.contains(q.get("id").getAsInt())));
            JsonObject compose = rule.getAsJsonObject("compose");
            List<Integer> ids = new ArrayList<>();
            if (compose != null && compose.has("type") && !"0".equals(str(compose, "value"))) {
                for (JsonElement te : compose.getAsJsonArray("type")) {
                    JsonObject t = te.getAsJsonObject();
                    int want = Integer.parseInt(str(t, "number").isEmpty() ? "0" : str(t, "number"));
                    pool.stream().filter(q -> TYPE_NAMES[q.get("type").getAsInt()].equals(str(t, "typeName")))
                            .limit(want).forEach(q -> ids.add(q.get("id").getAsInt()));
                }
            } else {
                pool.forEach(q -> ids.add(q.get("id").getAsInt()));
            }
            if (ids.isEmpty()) {
                return Req.fail("没有符合条件的试题");
            }
            u.addProperty("examCustom", r.s("custom"));
            int minutes = rule.has("time") ? rule.get("time").getAsInt() : 60;
            return Req.ok(newRecord(st, u, 4, 1, rule.has("name") ? rule.get("name").getAsString() : "自由组卷", ids, minutes).get("id").getAsInt());
        });
        s.onUser("getGroupExamRecord", r -> Req.ok());
        s.on("startAgainExam", r -> again(st, r, r.i("examRecordId", -1)));
        s.on("startNumAgainExam", r -> again(st, r, r.i("recordId", -1)));
        s.on("startExam", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            JsonObject e = new JsonObject();
            for (String f : new String[]{"id", "type", "mode", "name", "answerTime", "examTime"}) {
                e.add(f, rec.get(f));
            }
            e.addProperty("questionCount", rec.getAsJsonArray("items").size());
            return Req.ok(e);
        });
        s.on("getExamQuestion", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : itemList(rec)) {
                rows.add(questionRow(st, rec, item));
            }
            return Req.ok(Req.page(rows, r.page()));
        });
        s.on("saveQuestionRecord", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            if (rec.get("status").getAsInt() == 2) {
                return Req.fail("试卷已交，不能再作答");
            }
            for (JsonObject item : itemList(rec)) {
                if (item.get("id").getAsInt() == r.i("questionRecordId", -1)) {
                    JsonObject answer = new JsonParser().parse(BackendServer.decode(r.s("userAnswer"))).getAsJsonObject();
                    if (answer.has("subAnswerList") && answer.get("subAnswerList").isJsonArray() && item.has("answer")) {
                        merge(item.getAsJsonObject("answer"), answer);
                    } else {
                        item.add("answer", answer);
                    }
                    rec.addProperty("updateTime", Store.now());
                    return Req.ok();
                }
            }
            return Req.fail("试题不存在");
        });
        s.on("saveExamRecord", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            if (rec.get("status").getAsInt() != 2) {
                rec.addProperty("examTime", r.i("examTime", 0));
                rec.addProperty("status", "FINISH".equals(r.s("status")) ? 2 : 1);
                rec.addProperty("updateTime", Store.now());
            }
            score(st, rec);
            JsonObject e = Req.obj("status", rec.get("status").getAsInt(), "marking", marking(st, rec), "marked", rec.get("marked").getAsInt());
            return Req.ok(e);
        });
        s.on("getExamCard", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            int index = 0;
            for (JsonObject item : itemList(rec)) {
                JsonObject c = Req.obj("orderlyIndex", ++index, "answer", answered(item), "scoreState", correct(st, item));
                groups.computeIfAbsent(TYPE_NAMES[st.byId("questions", item.get("questionId").getAsInt()).get("type").getAsInt()], k -> new JsonArray()).add(c);
            }
            JsonArray list = new JsonArray();
            groups.forEach((name, cards) -> {
                JsonObject g = Req.obj("templateName", name, "cardList", cards);
                list.add(g);
            });
            JsonObject e = Req.obj("layeredCardDataList", list);
            return Req.ok(e);
        });
        s.on("getExamReport", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            score(st, rec);
            JsonObject er = new JsonObject();
            for (String f : new String[]{"id", "type", "status", "marked"}) {
                er.add(f, rec.get(f));
            }
            er.addProperty("marking", marking(st, rec));
            List<JsonObject> items = itemList(rec);
            long right = items.stream().filter(i -> correct(st, i)).count();
            er.addProperty("accuracy", items.isEmpty() ? 0 : right * 100.0 / items.size());
            Map<String, int[]> points = new LinkedHashMap<>();
            JsonArray cards = new JsonArray();
            for (JsonObject item : items) {
                JsonObject q = st.byId("questions", item.get("questionId").getAsInt());
                int[] n = points.computeIfAbsent(str(st.byId("points", q.get("pointId").getAsInt()), "name"), k -> new int[2]);
                n[0]++;
                n[1] += correct(st, item) ? 1 : 0;
                JsonObject c = Req.obj("questionScore", q.get("score").getAsDouble(), "userScore", userScore(st, item));
                cards.add(c);
            }
            JsonObject pm = new JsonObject();
            points.forEach((k, n) -> pm.addProperty(k, String.valueOf(n[1] * 100 / n[0])));
            er.add("allPointMap", pm);
            JsonObject cd = Req.obj("cardDataList", cards);
            JsonObject e = Req.obj("examRecord", er, "cardData", cd);
            return Req.ok(e);
        });
        s.on("examMark", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            rec.addProperty("selfMarked", true);
            score(st, rec);
            return Req.ok();
        });
        // id: the answered question (questionRecordId) of one of the user's papers
        s.onUser("examMarkScore", r -> {
            for (JsonObject rec : st.where("examRecords", "userId", r.i("userId", -1))) {
                for (JsonObject item : itemList(rec)) {
                    if (item.get("id").getAsInt() == r.i("id", -1)) {
                        double max = st.byId("questions", item.get("questionId").getAsInt()).get("score").getAsDouble();
                        item.addProperty("selfScore", Math.max(0, Math.min(max, r.i("score", 0))));
                        score(st, rec);
                        return Req.ok();
                    }
                }
            }
            return Req.fail("试题不存在");
        });
        s.onUser("getExamHistory", r -> {
            Comparator<JsonObject> cmp = r.i("order", 0) == 1 ? Comparator.comparing(x -> str(x, "updateTime"))
                    : r.i("order", 0) == 2 ? Comparator.comparingDouble((JsonObject x) -> x.get("score").getAsDouble()).reversed()
                    : r.i("order", 0) == 3 ? Comparator.comparingDouble(x -> x.get("score").getAsDouble())
                    : Comparator.comparing((JsonObject x) -> str(x, "updateTime")).reversed();
            List<JsonObject> rows = st.where("examRecords", x -> x.get("userId").getAsInt() == r.i("userId", -1)
                    && (r.i("type", 0) == 0 || x.get("type").getAsInt() == r.i("type", 0))).stream().sorted(cmp).map(x -> {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "type", "status", "score", "updateTime"}) {
                    o.add(f, x.get(f));
                }
                o.addProperty("paperName", str(x, "name"));
                return o;
            }).collect(Collectors.toList());
            return Req.ok(Req.page(rows, r.page()));
        });
        s.onUser("errorCurrection", r -> {
            if (r.s("content").trim().isEmpty()) {
                return Req.fail("请描述题目的错误");
            }
            JsonObject o = Req.obj("userId", r.i("userId", -1), "questionId", r.i("questionId", -1), "content", r.s("content"),
                    "images", r.s("images"), "createTime", Store.now());
            st.insert("corrections", o);
            return Req.ok();
        });
        // course practice
        s.onUser("getNewCourseExam", r -> {
            JsonObject u = r.user();
            JsonObject leaf = CourseApi.leaf(st, r.i("catalogId", -1));
            if (leaf == null || str(leaf, "questionIds").isEmpty()) {
                return Req.fail("本节暂无练习");
            }
            List<Integer> ids = BackendServer.split(str(leaf, "questionIds")).stream().map(Integer::valueOf).sorted().collect(Collectors.toList());
            JsonObject rec = newRecord(st, u, 5, 2, str(leaf, "catalogName") + " 课后练习", ids, 0);
            rec.addProperty("catalogId", leaf.get("id").getAsInt());
            JsonObject e = new JsonObject();
            for (String f : new String[]{"id", "type", "mode", "name", "answerTime", "examTime"}) {
                e.add(f, rec.get(f));
            }
            e.addProperty("questionCount", ids.size());
            return Req.ok(e);
        });
        s.on("saveCourseExam", r -> {
            JsonObject rec = record(st, r);
            if (rec == null) {
                return Req.fail("考试记录不存在");
            }
            rec.addProperty("status", 2);
            score(st, rec);
            int pass = st.config.has("coursePassPercent") ? st.config.get("coursePassPercent").getAsInt() : 60;
            int percent = (int) (rec.get("score").getAsDouble() * 100 / Math.max(1, rec.get("fullScore").getAsDouble()));
            JsonObject o = Req.ok();
            o.addProperty("adopt", percent >= pass);
            o.addProperty("scorePercent", pass);
            o.addProperty("userPercent", percent);
            return o;
        });
        s.on("getCourseExam", r -> {
            JsonObject leaf = CourseApi.leaf(st, r.i("catalogId", -1));
            if (leaf == null) {
                return Req.fail("章节不存在");
            }
            JsonArray list = new JsonArray();
            for (String id : BackendServer.split(str(leaf, "questionIds"))) {
                JsonObject q = st.byId("questions", Integer.parseInt(id));
                JsonObject o = Req.obj("id", q.get("id").getAsInt(), "trunk", trunk(st, q),
                        "answer", String.join("", strings(q.getAsJsonArray("answer"))));
                JsonObject t = Req.obj("name", TYPE_NAMES[q.get("type").getAsInt()]);
                o.add("examQuestionType", t);
                JsonObject c = Req.obj("type", q.get("type").getAsInt(), "trunk", trunk(st, q));
                JsonObject opts = new JsonObject();
                List<String> os = strings(q.getAsJsonArray("options"));
                for (int k = 0; k < os.size(); k++) {
                    opts.addProperty(String.valueOf((char) ('A' + k)), os.get(k));
                }
                c.add("options", opts);
                o.add("examQuestionContent", c);
                o.add("subTrunks", new JsonArray());
                list.add(o);
            }
            // a section without questions answers no entity, which the app shows as having no practice
            return Req.ok(list.size() == 0 ? null : Req.obj("questionMapList", list));
        });
        // extraInfo: [{questionId, answer}], answer = option keys ("AB"), blanks joined by "," or text
        s.onUser("submitCourseExam", r -> {
            JsonObject leaf = CourseApi.leaf(st, r.i("catalogId", -1));
            if (leaf == null || str(leaf, "questionIds").isEmpty()) {
                return Req.fail("本节暂无练习");
            }
            List<Integer> ids = BackendServer.split(str(leaf, "questionIds")).stream().map(Integer::valueOf).sorted().collect(Collectors.toList());
            JsonObject rec = newRecord(st, r.user(), 5, 2, str(leaf, "catalogName") + " 随堂练习", ids, 0);
            rec.addProperty("catalogId", leaf.get("id").getAsInt());
            Map<Integer, String> given = new LinkedHashMap<>();
            for (JsonElement a : new JsonParser().parse(r.s("extraInfo").isEmpty() ? "[]" : r.s("extraInfo")).getAsJsonArray()) {
                given.put(a.getAsJsonObject().get("questionId").getAsInt(), str(a.getAsJsonObject(), "answer"));
            }
            for (JsonObject item : itemList(rec)) {
                String a = given.getOrDefault(item.get("questionId").getAsInt(), "");
                int type = st.byId("questions", item.get("questionId").getAsInt()).get("type").getAsInt();
                JsonArray opts = new JsonArray();
                JsonArray blanks = new JsonArray();
                if (type == 4 && !a.isEmpty()) {
                    Arrays.stream(a.split(",", -1)).forEach(blanks::add);
                } else if (type != 5) {
                    a.chars().filter(Character::isLetter).forEach(c -> opts.add(String.valueOf((char) c)));
                }
                item.add("answer", Req.obj("answerOptList", opts, "answerBlankList", blanks, "specialAnswer", type == 5 ? a : ""));
            }
            rec.addProperty("status", 2);
            score(st, rec);
            return Req.ok(Req.obj("id", rec.get("id").getAsInt()));
        });
    }

    private static JsonObject subject(JsonObject s) {
        return Req.obj("id", s.get("id").getAsInt(), "subjectName", str(s, "subjectName"));
    }

    /** Free papers are open to all; member papers to members; others once bought. */
    private static boolean paperOpen(Store st, JsonObject p, JsonObject u) {
        if (p.get("price").getAsDouble() == 0) {
            return true;
        }
        if (u == null) {
            return false;
        }
        if (p.get("member").getAsBoolean() && !UserApi.memberships(st, u).isEmpty()) {
            return true;
        }
        return !st.where("paperPurchases", x -> x.get("userId").getAsInt() == u.get("id").getAsInt() && x.get("paperId").getAsInt() == p.get("id").getAsInt()).isEmpty();
    }

    private static JsonObject newRecord(Store st, JsonObject u, int type, int mode, String name, List<Integer> questionIds, int minutes) {
        JsonObject rec = Req.obj("userId", u.get("id").getAsInt(), "type", type, "mode", mode, "name", name, "paperId", 0,
                "answerTime", minutes, "examTime", 0, "status", 1, "marked", 0, "score", 0.0, "fullScore", 0.0,
                "createTime", Store.now(), "updateTime", Store.now());
        st.insert("examRecords", rec);
        JsonArray items = new JsonArray();
        int id = rec.get("id").getAsInt() * 1000;
        // grouped by question type, in the order of the answer card
        List<Integer> ordered = new ArrayList<>(questionIds);
        ordered.sort(Comparator.comparingInt(q -> st.byId("questions", q).get("type").getAsInt()));
        for (int q : ordered) {
            JsonObject item = Req.obj("id", ++id, "questionId", q);
            items.add(item);
        }
        rec.add("items", items);
        return rec;
    }

    private static int marking(Store st, JsonObject rec) {
        JsonObject p = st.byId("papers", rec.get("paperId").getAsInt());
        return p == null ? 2 : p.get("marking").getAsInt();
    }

    /** The question's text, with its picture (seed "image") as an image that the stand-in serves. */
    private static String trunk(Store st, JsonObject q) {
        return str(q, "trunk") + (q.has("image") ? "<br><img src=\"" + st.img(str(q, "image")) + "\">" : "");
    }

    private static JsonObject again(Store st, Req r, int recordId) {
        JsonObject old = record(st, r.i("userId", -1), recordId);
        if (old == null) {
            return Req.fail("考试记录不存在");
        }
        List<Integer> ids = itemList(old).stream().map(i -> i.get("questionId").getAsInt()).collect(Collectors.toList());
        JsonObject rec = newRecord(st, r.user(), old.get("type").getAsInt(), old.get("mode").getAsInt(), str(old, "name"), ids, old.get("answerTime").getAsInt());
        rec.add("paperId", old.get("paperId"));
        return Req.ok(rec.get("id").getAsInt());
    }

    private static JsonObject record(Store st, Req r) {
        return record(st, r.i("userId", -1), r.i("examRecordId", -1));
    }

    private static JsonObject record(Store st, int userId, int id) {
        JsonObject rec = st.byId("examRecords", id);
        return rec != null && rec.get("userId").getAsInt() == userId ? rec : null;
    }

    private static List<JsonObject> itemList(JsonObject rec) {
        List<JsonObject> l = new ArrayList<>();
        rec.getAsJsonArray("items").forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private static List<JsonObject> finished(Store st, int userId) {
        return st.where("examRecords", x -> x.get("userId").getAsInt() == userId && x.get("status").getAsInt() == 2);
    }

    /** Questions the user answered wrongly in finished records. */
    private static List<Integer> wrongQuestions(Store st, int userId) {
        return finished(st, userId).stream().flatMap(x -> itemList(x).stream()).filter(i -> answered(i) && !correct(st, i))
                .map(i -> i.get("questionId").getAsInt()).distinct().collect(Collectors.toList());
    }

    private static int rank(Store st, int userId) {
        Map<Integer, Double> best = new LinkedHashMap<>();
        for (JsonObject x : st.table("examRecords")) {
            if (x.get("status").getAsInt() == 2) {
                best.merge(x.get("userId").getAsInt(), x.get("score").getAsDouble(), Math::max);
            }
        }
        if (!best.containsKey(userId)) {
            return 0;
        }
        return 1 + (int) best.values().stream().filter(v -> v > best.get(userId)).count();
    }

    static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) {
            a.forEach(e -> l.add(e.isJsonNull() ? "" : e.getAsString()));
        }
        return l;
    }

    private static boolean answered(JsonObject item) {
        if (!item.has("answer")) {
            return false;
        }
        JsonObject a = item.getAsJsonObject("answer");
        return !strings(arr(a, "answerOptList")).isEmpty() || !strings(arr(a, "answerBlankList")).isEmpty() || !str(a, "specialAnswer").isEmpty();
    }

    private static JsonArray arr(JsonObject o, String f) {
        return o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : null;
    }

    /** Objective questions compare the options or blanks; a question answer counts when self-marked above zero. */
    private static boolean correct(Store st, JsonObject item) {
        if (!answered(item)) {
            return false;
        }
        JsonObject q = st.byId("questions", item.get("questionId").getAsInt());
        JsonObject a = item.getAsJsonObject("answer");
        List<String> right = strings(q.getAsJsonArray("answer"));
        switch (q.get("type").getAsInt()) {
            case 4:
                return strings(arr(a, "answerBlankList")).stream().map(String::trim).collect(Collectors.toList()).equals(right);
            case 5:
                return item.has("selfScore") && item.get("selfScore").getAsDouble() > 0;
            default:
                List<String> mine = new ArrayList<>(strings(arr(a, "answerOptList")));
                Collections.sort(mine);
                return mine.equals(right);
        }
    }

    private static double userScore(Store st, JsonObject item) {
        JsonObject q = st.byId("questions", item.get("questionId").getAsInt());
        if (q.get("type").getAsInt() == 5) {
            return item.has("selfScore") ? item.get("selfScore").getAsDouble() : 0;
        }
        return correct(st, item) ? q.get("score").getAsDouble() : 0;
    }

    /** Totals the score; a handed-in paper with unmarked subjective answers waits for self-marking (examMark ends it). */
    private static void score(Store st, JsonObject rec) {
        double total = 0;
        double full = 0;
        boolean subjective = false;
        for (JsonObject item : itemList(rec)) {
            JsonObject q = st.byId("questions", item.get("questionId").getAsInt());
            full += q.get("score").getAsDouble();
            total += userScore(st, item);
            subjective |= q.get("type").getAsInt() == 5 && answered(item) && !item.has("selfScore");
        }
        rec.addProperty("score", total);
        rec.addProperty("fullScore", full);
        rec.addProperty("marked", rec.get("status").getAsInt() == 2 && subjective && !rec.has("selfMarked") ? 1 : 0);
    }

    private static void merge(JsonObject into, JsonObject sub) {
        JsonArray list = arr(into, "subAnswerList") == null ? new JsonArray() : into.getAsJsonArray("subAnswerList");
        for (JsonElement e : sub.getAsJsonArray("subAnswerList")) {
            int index = e.getAsJsonObject().get("index").getAsInt();
            for (int k = list.size() - 1; k >= 0; k--) {
                if (list.get(k).getAsJsonObject().get("index").getAsInt() == index) {
                    list.remove(k);
                }
            }
            list.add(e);
        }
        into.add("subAnswerList", list);
    }

    private static JsonObject questionRow(Store st, JsonObject rec, JsonObject item) {
        JsonObject q = st.byId("questions", item.get("questionId").getAsInt());
        int type = q.get("type").getAsInt();
        JsonObject tc = Req.obj("type", type, "trunk", trunk(st, q), "analyzeContext", str(q, "analyze"),
                "specialAnswer", type == 5 ? String.join("", strings(q.getAsJsonArray("answer"))) : "",
                "answerOptList", type <= 3 ? q.getAsJsonArray("answer") : new JsonArray(),
                "answerBlankList", type == 4 ? q.getAsJsonArray("answer") : new JsonArray(),
                "optionList", q.getAsJsonArray("options"));
        JsonArray oc = new JsonArray();
        List<String> os = strings(q.getAsJsonArray("options"));
        for (int k = 0; type <= 3 && k < os.size(); k++) {
            JsonObject o = Req.obj("key", String.valueOf((char) ('A' + k)), "value", os.get(k), "click", false);
            oc.add(o);
        }
        tc.add("optionContextList", oc);
        tc.add("subTrunkList", new JsonArray());
        JsonObject eq = Req.obj("id", q.get("id").getAsInt(), "templateContent", tc);
        JsonObject a = item.has("answer") ? item.getAsJsonObject("answer") : new JsonObject();
        JsonObject ua = Req.obj("type", 1, "typeValue", type,
                "answerOptList", arr(a, "answerOptList") == null ? new JsonArray() : a.getAsJsonArray("answerOptList"),
                "answerBlankList", arr(a, "answerBlankList") == null ? new JsonArray() : a.getAsJsonArray("answerBlankList"),
                "userSpecialAnswer", str(a, "specialAnswer"),
                "subAnswerList", arr(a, "subAnswerList") == null ? new JsonArray() : a.getAsJsonArray("subAnswerList"));
        JsonObject pm = new JsonObject();
        JsonObject pt = st.byId("points", q.get("pointId").getAsInt());
        if (pt != null) {
            pm.addProperty(String.valueOf(pt.get("id").getAsInt()), str(pt, "name"));
        }
        JsonObject row = Req.obj("id", item.get("id").getAsInt(), "questionId", q.get("id").getAsInt(),
                "examRecordId", rec.get("id").getAsInt(), "templateName", TYPE_NAMES[type], "loresetDataMap", pm,
                "examQuestion", eq, "userAnswerJson", ua);
        return row;
    }
}
