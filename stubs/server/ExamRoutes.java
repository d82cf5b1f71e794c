// Stands in for the school platform's REST API, the exam marking endpoints: the cloud exams and scan
// marking tasks a teacher marks (CloudExamListFragment, ScoringExamListFragment), one exam's info, saving a
// mark (HwCorrectExamFragment, PrecisionCorrectExamNewFragment), the
// teacher's roles that decide the leaders' monitor tab (PrecisionTeachingFragment) and the school's
// exam schedule (ExamScheduleListFragment). Seed keys "cloudExams" (markingType 2 is scan marking),
// "examUserStatus", "examRole" and "sourceExams".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class ExamRoutes {

    private ExamRoutes() {
    }

    static void register(StubServer server) {
        server.route("/homework/cloudexam/getExamTeacherList", StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("keyWord", ""), markingType = req.param("markingType", "0");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : state.seed.getAsJsonArray("cloudExams")) {
                JsonObject exam = e.getAsJsonObject();
                if (!exam.get("markingType").getAsString().equals(markingType)) continue;
                if (!keyword.isEmpty() && !exam.get("title").getAsString().contains(keyword)) continue;
                rows.add(exam);
            }
            return StubResponse.page(rows);
        }));

        server.route("/homework/cloudexam/getExamInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject exam = exam(state, req.param("workId", ""));
            return exam == null ? StubResponse.fail(0, "考试不存在") : StubResponse.ok(exam);
        }));

        // the questions this teacher marks in one exam
        server.route("/homework/cloudexam/getTeaCorrectQuesList", StartChainRoutes.authed((req, state) -> {
            JsonObject exam = exam(state, req.param("workId", ""));
            return exam == null ? StubResponse.fail(0, "考试不存在") : StubResponse.ok(exam.get("questions"));
        }));

        // one page of the students' answers to a question: type 1 the ones still to mark, 2 the marked ones
        server.route("/homework/cloudexam/getCorrectStuList", StartChainRoutes.authed((req, state) -> {
            JsonObject exam = exam(state, req.param("workId", ""));
            if (exam == null) return StubResponse.fail(0, "考试不存在");
            boolean marked = "2".equals(req.param("type", "1"));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonElement e : exam.getAsJsonArray("students")) {
                JsonObject stu = e.getAsJsonObject();
                if (stu.get("quesId").getAsString().equals(req.param("quesId", "")) && stu.get("isCorrected").getAsBoolean() == marked) list.add(stu);
            }
            return StubResponse.ok(list);
        }));

        // a mark (HwCorrectExamSubmitBean in correctJson) saved on the student's answer; the question counts one
        // more marked answer and the exam one fewer to mark
        server.route("/homework/cloudexam/saveCorrectData", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                for (JsonElement e : state.seed.getAsJsonArray("cloudExams")) {
                    JsonObject exam = e.getAsJsonObject();
                    for (JsonElement s : exam.getAsJsonArray("students")) {
                        JsonObject stu = s.getAsJsonObject();
                        if (!stu.get("shwId").getAsString().equals(req.param("shwId", ""))) continue;
                        String json = req.param("correctJson", "");
                        if (json.isEmpty()) return StubResponse.fail(0, "批改数据为空");
                        JsonObject mark = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
                        if (!stu.get("isCorrected").getAsBoolean()) {
                            for (JsonElement q : exam.getAsJsonArray("questions")) {
                                JsonObject question = q.getAsJsonObject();
                                if (!question.get("quesId").getAsString().equals(stu.get("quesId").getAsString())) continue;
                                question.addProperty("completeStus", question.get("completeStus").getAsInt() + 1);
                                question.addProperty("unCompleteStus", Math.max(0, question.get("unCompleteStus").getAsInt() - 1));
                            }
                            exam.addProperty("remainStuQuesCount", Math.max(0, exam.get("remainStuQuesCount").getAsInt() - 1));
                        }
                        stu.addProperty("stuScores", mark.get("score").getAsString());
                        stu.addProperty("comment", mark.has("comment") ? mark.get("comment").getAsString() : "");
                        stu.addProperty("isCorrected", true);
                        stu.addProperty("correctedBy", req.param("userId", ""));
                        return StubResponse.ok(null);
                    }
                }
                return StubResponse.fail(0, "学生答卷不存在");
            }
        }));

        server.route("/userMgr/baserole/getUserMultipleStatus", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(state.seed.get("examUserStatus"))));

        server.route("/pexam/exam/getSourceExamRole", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(state.seed.get("examRole"))));

        server.route("/pexam/exam/getSourceExamList", StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("keyWord", "");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : state.seed.getAsJsonArray("sourceExams")) {
                if (e.getAsJsonObject().get("examName").getAsString().contains(keyword)) rows.add(e);
            }
            return StubResponse.page(rows);
        }));
    }

    static JsonObject exam(StubState state, String workId) {
        for (JsonElement e : state.seed.getAsJsonArray("cloudExams")) {
            if (e.getAsJsonObject().get("workId").getAsString().equals(workId)) return e.getAsJsonObject();
        }
        return null;
    }
}
