// Stands in for the school platform's REST API, the homework correction and report endpoints: the
// classes and questions to correct (HwCorrectWorkViewModel), the students' answers to one question
// (CorrectData), saving a mark, the classes of a report (HwReportVM) and urging the students who have
// not handed in (HwReportApi). The data lives in the seed's "correction" object, keyed by homework id,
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

        // one page of answers to a question, after the student given as the cursor (stuId)
        server.route("/homework/teahomework/getAllQuesCorrectOrReviseList", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            if (work == null) return StubResponse.fail(0, "作业不存在");
            String queId = req.param("queId", ""), classId = req.param("classId", ""), after = req.param("stuId", "");
            int limit = Integer.parseInt(req.param("limit", "10"));
            JsonArray rows = new JsonArray();
            int total = 0;
            boolean past = after.isEmpty();
            for (JsonElement e : work.getAsJsonArray("answers")) {
                JsonObject answer = e.getAsJsonObject();
                if (!answer.get("queId").getAsString().equals(queId)) continue;
                if (!classId.isEmpty() && !answer.get("classId").getAsString().equals(classId)) continue;
                total++;
                if (!past) {
                    past = answer.get("stuId").getAsString().equals(after);
                    continue;
                }
                if (rows.size() < limit) rows.add(answer);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", total);
            data.add("resultList", rows);
            return StubResponse.ok(data);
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
                String json = req.param("correctJson", "");
                if (json.isEmpty()) return StubResponse.fail(0, "批改数据为空");
                JsonElement mark = JsonParser.parseString(json);
                JsonObject first = mark.isJsonArray() ? mark.getAsJsonArray().get(0).getAsJsonObject() : mark.getAsJsonObject();
                answer.addProperty("stuScores", first.get("score").getAsString());
                answer.addProperty("comment", first.has("comment") ? first.get("comment").getAsString() : "");
                answer.addProperty("isCorrected", true);
                answer.addProperty("correctState", 1);
                answer.addProperty("correctedBy", req.param("userId", ""));
                return StubResponse.ok(null);
            }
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

        // what the homework list asks on its way to correcting: the question bank's types; the seed has none
        server.route("/questionbank/jyeooques/getQueTypeList", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(new JsonArray())));

        // the report's score statistics: the grade row and one row per class
        server.route("/homeworkstatic/analysis/getGradeStatistics", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            return work == null ? StubResponse.fail(0, "作业不存在") : StubResponse.ok(work.get("gradeStatistics"));
        }));
        server.route("/homeworkstatic/analysis/getGradeClassStatistics", StartChainRoutes.authed((req, state) -> {
            JsonObject work = work(state, req.param("workId"));
            return work == null ? StubResponse.fail(0, "作业不存在") : StubResponse.ok(work.get("classStatistics"));
        }));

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

    static JsonObject correction(StubState state) {
        return state.seed.getAsJsonObject("correction");
    }

    static JsonObject work(StubState state, String workId) {
        JsonElement work = workId == null ? null : correction(state).get(workId);
        return work == null ? null : work.getAsJsonObject();
    }
}
