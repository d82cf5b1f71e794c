// Stands in for the school platform's REST API, the homework correction and report endpoints: the
// classes and questions to correct (HwCorrectWorkViewModel), the students' answers to one question
// (CorrectData), saving a mark, the classes of a report (HwReportVM), its score statistics from the marks,
// the students by state and urging the students who have not handed in (HwReportApi). The data lives in the seed's "correction" object, keyed by homework id,
// and a saved mark changes the answer it was given for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class CorrectionRoutes {

    private CorrectionRoutes() {
    }

    static void register(StubServer server) {
        // the seeded answers' pictures are stored objects, served like uploaded ones
        for (String workId : correction(server.state).keySet()) {
            for (JsonElement a : work(server.state, workId).getAsJsonArray("answers")) {
                for (JsonElement res : resources(a.getAsJsonObject(), "url")) {
                    server.state.putFile(res.getAsJsonObject().get("url").getAsString(), "image/png", UploadRoutes.PIXEL);
                }
            }
        }
        // the teacher's quick comments (HwFastCommentActivity): the seed's "fastComments"; an added one
        // goes to the end of the list
        server.route("/homework/teahomework/listComments", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(state.seed.getAsJsonArray("fastComments"))));
        server.route("/homework/teahomework/addComments", StartChainRoutes.authed((req, state) -> {
            String text = req.param("comments", "");
            if (text.trim().isEmpty()) return StubResponse.fail(0, "评语不能为空");
            JsonArray comments = state.seed.getAsJsonArray("fastComments");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", comments.size() + 1);
            comment.addProperty("comments", text);
            comment.addProperty("type", Integer.parseInt(req.param("type", "2")));
            comments.add(comment);
            return StubResponse.ok(comment);
        }));
        server.route("/homework/teahomework/getCorrectClassQueList", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            String classId = req.param("classId", "");
            JsonArray list = new JsonArray();
            for (JsonElement e : work.getAsJsonArray("classes")) {
                JsonObject cls = e.getAsJsonObject();
                if (classId.isEmpty() || classId.equals(cls.get("classId").getAsString())) list.add(cls);
            }
            return StubResponse.ok(list);
        }));

        // one page of answers to a question, after the student given as the cursor (stuId); type 1 (待批改) lists
        // the answers not marked yet, type 2 (已批改) the marked ones
        server.route("/homework/teahomework/getAllQuesCorrectOrReviseList", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            String queId = req.param("queId", ""), classId = req.param("classId", ""), after = req.param("stuId", "");
            String type = req.param("type", "");
            int limit = Integer.parseInt(req.param("limit", "10"));
            JsonArray rows = new JsonArray();
            int total = 0;
            boolean past = after.isEmpty();
            for (JsonElement e : work.getAsJsonArray("answers")) {
                JsonObject answer = e.getAsJsonObject();
                if (!answer.get("queId").getAsString().equals(queId)) continue;
                if (!classId.isEmpty() && !answer.get("classId").getAsString().equals(classId)) continue;
                if (answer.has("returned")) continue;
                // the cursor may be an answer the filter leaves out (the one just marked), so it is looked for first
                boolean listed = !type.equals("1") && !type.equals("2")
                        || marked(java.util.Collections.singletonList(answer)) == type.equals("2");
                if (listed) total++;
                if (!past) {
                    past = answer.get("stuId").getAsString().equals(after);
                    continue;
                }
                if (listed && rows.size() < limit) {
                    // each picture of the answer is a row of the list, which counts them by resCount
                    JsonObject row = answer.deepCopy();
                    row.addProperty("resCount", answer.has("resList") ? answer.getAsJsonArray("resList").size() : 0);
                    rows.add(row);
                }
            }
            // the marking screen reads data (asBean), the filter dialog the body itself (asClass): both are given
            JsonObject body = new JsonObject();
            body.addProperty("code", StubResponse.OK);
            body.addProperty("msg", "");
            body.addProperty("totalCount", total);
            body.add("resultList", rows);
            body.add("data", body.deepCopy());
            return StubResponse.json(body);
        }));

        // a mark: correctJson holds the score (one object, or an array for each small question)
        server.route("/homework/teahomework/saveCorrectResult", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                JsonObject answer = null;
                for (String workId : correction(state).keySet()) {
                    for (JsonElement e : work(state, workId).getAsJsonArray("answers")) {
                        if (e.getAsJsonObject().get("shwId").getAsString().equals(req.param("shwId", ""))) {
                            answer = e.getAsJsonObject();
                        }
                    }
                }
                if (answer == null) return StubResponse.fail(0, "学生作业不存在");
                if ("1".equals(req.param("isRepulse", "0"))) {
                    // returned (打回): back to the student, out of the lists until handed in again
                    answer.addProperty("returned", true);
                    answer.addProperty("repulseNum", (answer.has("repulseNum") ? answer.get("repulseNum").getAsInt() : 0) + 1);
                    return StubResponse.ok(null);
                }
                String json = req.param("correctJson", "");
                if (json.isEmpty()) return StubResponse.fail(0, "批改数据为空");
                JsonElement mark = JsonParser.parseString(json);
                JsonObject first = mark.isJsonArray() ? mark.getAsJsonArray().get(0).getAsJsonObject() : mark.getAsJsonObject();
                answer.addProperty("stuScores", first.get("score").getAsString());
                answer.addProperty("comment", first.has("comment") ? first.get("comment").getAsString() : "");
                // a marked picture (ink) comes as a new source for the answer's resource
                if (first.has("sources")) for (JsonElement src : first.getAsJsonArray("sources")) {
                    for (JsonElement res : answer.getAsJsonArray("resList")) {
                        if (res.getAsJsonObject().get("resId").equals(src.getAsJsonObject().get("resId"))) {
                            res.getAsJsonObject().add("source", src.getAsJsonObject().get("source"));
                        }
                    }
                }
                answer.addProperty("isCorrected", true);
                answer.addProperty("correctState", 1);
                answer.addProperty("correctedBy", req.param("userId", ""));
                return StubResponse.ok(null);
            }
        }));

        // the documents of a homework and of its answers, which recording an explanation (RecordHelper) opens
        // on the whiteboard: the work's "docList" and "answerdocList", none if not seeded
        server.route("/homework/teahomework/getQuesInfoByWorkId", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            JsonObject data = new JsonObject();
            data.add("docList", work.has("docList") ? work.get("docList") : new JsonArray());
            data.add("answerdocList", work.has("answerdocList") ? work.get("answerdocList") : new JsonArray());
            return StubResponse.ok(data);
        }));

        server.route("/homework/teahomework/getClassListByWorkIdNew", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : work.getAsJsonArray("classes")) {
                JsonObject cls = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", cls.get("classId").getAsString());
                item.addProperty("class_name", cls.get("className").getAsString());
                item.addProperty("workId", req.param("workId"));
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // the question bank's types: the word homework asks by hwTypeCode (WordTypeBean), the preferred bank and photo
        // search by typeId 103 (JyeooQuesTypeBean, by a question's Cate); the seed's "bankQuesTypes" by that code
        server.route("/questionbank/jyeooques/getQueTypeList", StartChainRoutes.authed((req, state) -> {
            JsonObject types = state.seed.has("bankQuesTypes") ? state.seed.getAsJsonObject("bankQuesTypes") : new JsonObject();
            String code = req.param("hwTypeCode", req.param("typeId", ""));
            return StubResponse.ok(types.has(code) ? types.get(code) : new JsonArray());
        }));

        // the report's score statistics, from the students' marks: the grade row and one row per class
        server.route("/homeworkstatic/analysis/getGradeStatistics", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            JsonObject row = statistics(state, work, "");
            row.addProperty("className", "全部");
            return StubResponse.ok(row);
        }));
        server.route("/homeworkstatic/analysis/getGradeClassStatistics", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : work.getAsJsonArray("classes")) {
                JsonObject cls = e.getAsJsonObject(), row = statistics(state, work, cls.get("classId").getAsString());
                row.addProperty("classId", cls.get("classId").getAsString());
                row.addProperty("className", cls.get("className").getAsString());
                list.add(row);
            }
            return StubResponse.ok(list);
        }));
        // the students of the homework's classes in one state: 201 handed in, 202 late (none), 203 not handed in,
        // 401 handed in and not marked, 402 marked
        server.route("/homework/stuhomework/getStuListByState", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            String code = req.param("state", "");
            JsonArray list = new JsonArray();
            for (JsonObject stu : students(state, work, req.param("classId", ""))) {
                java.util.List<JsonObject> given = given(work, stu.get("id").getAsString());
                boolean marked = marked(given);
                boolean in = code.equals("203") ? given.isEmpty() : code.equals("201") ? !given.isEmpty()
                        : code.equals("401") ? !given.isEmpty() && !marked : code.equals("402") && marked;
                if (!in) continue;
                JsonObject row = new JsonObject();
                row.addProperty("display_name", stu.get("name").getAsString());
                row.addProperty("total_score", total(given));
                row.addProperty("submit_time", given.isEmpty() ? "" : work.getAsJsonObject("gradeStatistics").get("createTime").getAsString());
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("list", list);
            return StubResponse.ok(data);
        }));

        // the question analysis (HomeWorkQuestionAnalysisFragment): the answer card of the homework (its
        // id is the homework's), then one row per question of the class from the students' answers: the
        // full marks are the excellent ones, percent the share of the full score the class reached
        server.route("/homework/teahomework/getStaticByWorkId", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            JsonObject data = new JsonObject();
            data.addProperty("cardId", req.param("workId"));
            return StubResponse.ok(data);
        }));
        server.route("/homework/statsanalysis/getAnswerStatic", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(work, req.param("classId", ""))) {
                JsonObject row = new JsonObject();
                JsonArray excellent = new JsonArray(), wrong = new JsonArray();
                float full = q.get("totalScore").getAsFloat(), got = 0;
                for (JsonObject a : answers(work, req.param("classId", ""), q.get("queId").getAsString())) {
                    float score = a.get("stuScores").getAsFloat();
                    got += score;
                    JsonObject stu = new JsonObject();
                    stu.addProperty("stuId", a.get("stuId").getAsString());
                    stu.addProperty("stuDisplayName", a.get("displayName").getAsString());
                    stu.addProperty("stuScore", a.get("stuScores").getAsString());
                    stu.add("resourceList", resources(a, "fileUrl"));
                    (score >= full ? excellent : wrong).add(stu);
                }
                int count = excellent.size() + wrong.size();
                row.addProperty("title", q.get("title").getAsString());
                row.addProperty("typeid", q.get("typeId").getAsString());
                row.addProperty("bigId", q.get("bigId").getAsString());
                row.addProperty("questionId", q.get("queId").getAsString());
                row.addProperty("isPhoto", q.get("isPhoto").getAsInt());
                row.addProperty("isCorrect", q.get("isCorrect").getAsInt());
                row.addProperty("correctMethod", q.get("correctMethod").getAsInt());
                row.addProperty("count", count);
                row.addProperty("excellentCount", excellent.size());
                row.addProperty("wrongCount", wrong.size());
                row.addProperty("percent", count == 0 ? 0 : got * 100 / (full * count));
                row.add("excellentList", excellent);
                row.add("wrongList", wrong);
                list.add(row);
            }
            return StubResponse.ok(list);
        }));
        // the questions whose average score rate is below the teacher's scoreAverage (e.g. 0.6)
        server.route("/homeworkstatic/analysis/getWrongQuesAnalysis", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            float threshold = Float.parseFloat(req.param("scoreAverage", "0.6"));
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(work, req.param("classId", ""))) {
                float full = q.get("totalScore").getAsFloat(), got = 0;
                java.util.List<JsonObject> given = answers(work, req.param("classId", ""), q.get("queId").getAsString());
                for (JsonObject a : given) got += a.get("stuScores").getAsFloat();
                float average = given.isEmpty() ? 0 : got / given.size();
                if (given.isEmpty() || average / full >= threshold) continue;
                JsonObject row = new JsonObject();
                row.addProperty("sort", q.get("title").getAsString());
                row.addProperty("pointName", q.has("pointName") ? q.get("pointName").getAsString() : "");
                row.addProperty("scoreAverage", average / full);
                row.addProperty("quesScores", full);
                row.addProperty("stuScores", average);
                list.add(row);
            }
            return StubResponse.ok(list);
        }));
        // a student's answer pictures/recordings to a question (asked by its queId, bigId or smallId)
        server.route("/homework/stuhomework/getStuQuesResources", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            String quesId = req.param("quesId", "");
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(work, "")) {
                if (!quesId.equals(q.get("queId").getAsString()) && !quesId.equals(q.get("bigId").getAsString())
                        && !quesId.equals(q.get("smallId").getAsString())) continue;
                for (JsonObject a : answers(work, "", q.get("queId").getAsString())) {
                    if (a.get("stuId").getAsString().equals(req.param("stuId", ""))) list.addAll(resources(a, "url"));
                }
            }
            return StubResponse.ok(list);
        }));
        // the knowledge points of a question-bank homework: the seed's homeworks carry none
        server.route("/homeworkstatic/analysis/getKnowledgePointAnalysis", StartChainRoutes.authed((req, state) ->
                work(state, req.param("workId")) == null ? StubResponse.fail(0, "作业不存在") : StubResponse.ok(new JsonArray())));

        // urging: every student of the homework who has not handed in is told once more
        server.route("/homework/teahomework/expeditingHomeWork", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            synchronized (state) {
                work.addProperty("urged", work.has("urged") ? work.get("urged").getAsInt() + 1 : 1);
            }
            return StubResponse.ok(null);
        }));
    }

    // an answer's resList as the report reads it: the file under urlKey, its type and id
    static JsonArray resources(JsonObject answer, String urlKey) {
        JsonArray list = new JsonArray();
        if (!answer.has("resList")) return list;
        for (JsonElement e : answer.getAsJsonArray("resList")) {
            JsonObject res = e.getAsJsonObject(), item = new JsonObject();
            item.addProperty("resId", res.get("resId").getAsString());
            item.addProperty(urlKey, res.get("source").getAsString());
            item.addProperty("resType", res.get("resType").getAsInt());
            list.add(item);
        }
        return list;
    }

    /** The seeded students of the work's classes (or of one class). */
    static java.util.List<JsonObject> students(StubState state, JsonObject work, String classId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : work.getAsJsonArray("classes")) {
            String id = e.getAsJsonObject().get("classId").getAsString();
            if (!classId.isEmpty() && !classId.equals(id)) continue;
            for (JsonElement c : state.classes()) {
                if (!c.getAsJsonObject().get("id").getAsString().equals(id)) continue;
                for (JsonElement s : c.getAsJsonObject().getAsJsonArray("students")) list.add(s.getAsJsonObject());
            }
        }
        return list;
    }

    /** A student's answers handed in (not returned). */
    static java.util.List<JsonObject> given(JsonObject work, String stuId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : work.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("stuId").getAsString().equals(stuId) && !a.has("returned")) list.add(a);
        }
        return list;
    }

    /** The total score of a student's answers. */
    static float total(java.util.List<JsonObject> given) {
        float total = 0;
        for (JsonObject a : given) total += a.get("stuScores").getAsFloat();
        return total;
    }

    /** Handed in, and every answer marked. */
    static boolean marked(java.util.List<JsonObject> given) {
        return !given.isEmpty() && given.stream().allMatch(a -> a.get("correctState").getAsInt() == 1);
    }

    /** Average, highest and lowest total score of the students who handed in, and the counts. */
    static JsonObject statistics(StubState state, JsonObject work, String classId) {
        JsonObject row = work.getAsJsonObject("gradeStatistics").deepCopy();
        java.util.List<JsonObject> students = students(state, work, classId);
        java.util.List<Float> totals = new java.util.ArrayList<>();
        for (JsonObject stu : students) {
            java.util.List<JsonObject> given = given(work, stu.get("id").getAsString());
            if (!given.isEmpty()) totals.add(total(given));
        }
        float sum = 0;
        for (float t : totals) sum += t;
        float avg = totals.isEmpty() ? 0 : sum / totals.size();
        row.addProperty("avgScore", score(avg));
        // the bands of the full score (优秀 from 85%, 良好 from 70%, 及格 from 60%) and the shares above this row's and the
        // whole homework's average, in percent of those handed in
        float full = row.get("fullScore").getAsFloat();
        float gradeAvg = classId.isEmpty() ? avg : statistics(state, work, "").get("avgScore").getAsFloat();
        int fine = 0, good = 0, pass = 0, aboveAvg = 0, aboveGrade = 0;
        for (float t : totals) {
            if (t >= full * 0.85f) fine++; else if (t >= full * 0.7f) good++;
            if (t >= full * 0.6f) pass++;
            if (t > avg) aboveAvg++;
            if (t > gradeAvg) aboveGrade++;
        }
        if (!totals.isEmpty()) {
            int n = totals.size();
            row.addProperty("fineRatio", score(100f * fine / n));
            row.addProperty("goodRatio", score(100f * good / n));
            row.addProperty("passRatio", score(100f * pass / n));
            row.addProperty("nopassRatio", score(100f * (n - pass) / n));
            row.addProperty(classId.isEmpty() ? "beyondAvgRatio" : "beyondClassAvgRatio", score(100f * aboveAvg / n));
            if (!classId.isEmpty()) row.addProperty("beyondGradeAvgRatio", score(100f * aboveGrade / n));
        }
        row.addProperty("maxScore", score(totals.isEmpty() ? 0 : java.util.Collections.max(totals)));
        row.addProperty("minScore", score(totals.isEmpty() ? 0 : java.util.Collections.min(totals)));
        row.addProperty("submitCount", totals.size());
        row.addProperty("studentCount", students.size());
        return row;
    }

    /** A score as the report shows it: 4.5, 5 */
    static String score(float value) {
        return new java.math.BigDecimal(Float.toString(value)).setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static JsonObject correction(StubState state) {
        return state.seed.getAsJsonObject("correction");
    }

    static java.util.List<JsonObject> questions(JsonObject work, String classId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : work.getAsJsonArray("classes")) {
            JsonObject cls = e.getAsJsonObject();
            if (!classId.isEmpty() && !classId.equals(cls.get("classId").getAsString())) continue;
            for (JsonElement q : cls.getAsJsonArray("quesList")) list.add(q.getAsJsonObject());
        }
        return list;
    }

    static java.util.List<JsonObject> answers(JsonObject work, String classId, String queId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : work.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("queId").getAsString().equals(queId)
                    && (classId.isEmpty() || a.get("classId").getAsString().equals(classId))) list.add(a);
        }
        return list;
    }

    static JsonObject work(StubState state, String workId) {
        JsonElement work = workId == null ? null : correction(state).get(workId);
        return work == null ? null : work.getAsJsonObject();
    }
}
