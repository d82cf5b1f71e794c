// Stands in for the school platform's REST API, the smart paper-pen endpoints (app.evmerex.api.EvmeRexApi):
// the teacher's bound pen (query, bind, unbind), the paper behind a page's codeKey, the student who owns a
// page, and the pen homework sent after correction. The seed's penPapers and penStudents are keyed by
// codeKey; bindings are kept in the seed's userPens (userId -> penId, the MAC without colons).
// The smart books (LatticeAPI): the school's teaching-aid books (seed smartBooks, by phase and subjectCode),
// their textbook names (seed bookInfos, by bookCode) and the teacher's own books (seed teacherBooks).
// The report of a pen homework (seed penTrack): the students' rows of a class, with their marks and returns from the
// seed's correction, one student's stats and answer with the zip of their strokes (one JSON list of dots per page,
// zipped from the seed at start) and the homework's page images with the paper's size, for the replay of the strokes;
// a student who handed in has their stats and answer from the homework's questions and their answers and marks there, a pen
// answer keeping its duration, level and strokes, and its state unless the marks complete it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PenRoutes {

    private PenRoutes() {
    }

    static void register(StubServer server) {
        registerBooks(server);
        registerTrack(server);
        // the pen papers' page images, named by the seed's url
        server.state.putFile("pen_page130.png", "image/png", UploadRoutes.PIXEL);
        server.route("/evmerex/userpen/queryUserPenByUserId", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(device(state, req.param("userId", ""), penOf(state, req.param("userId", ""))))));
        server.route("/evmerex/userpen/queryUserPenByPenId", StartChainRoutes.authed((req, state) -> {
            String penId = req.param("penId", "");
            for (java.util.Map.Entry<String, JsonElement> e : userPens(state).entrySet()) {
                if (e.getValue().getAsString().equalsIgnoreCase(penId)) return StubResponse.ok(device(state, e.getKey(), penId));
            }
            // a pen nobody has bound: no cloud record, an empty penId
            return StubResponse.ok(device(state, "", ""));
        }));
        server.route("/evmerex/userpen/insertAndUpdateUserPen", StartChainRoutes.authed((req, state) -> {
            String penId = req.param("penId", ""), userId = req.param("userId", "");
            if (penId.isEmpty() || userId.isEmpty()) return StubResponse.fail(0, "参数错误");
            for (java.util.Map.Entry<String, JsonElement> e : userPens(state).entrySet()) {
                if (!e.getKey().equals(userId) && e.getValue().getAsString().equalsIgnoreCase(penId)) {
                    return StubResponse.fail(0, "该笔已被其他用户绑定");
                }
            }
            userPens(state).addProperty(userId, penId.toUpperCase());
            return StubResponse.ok(null);
        }));
        server.route("/evmerex/userpen/deleteUserPen", StartChainRoutes.authed((req, state) -> {
            String penId = req.param("penId", "");
            for (java.util.Map.Entry<String, JsonElement> e : userPens(state).entrySet()) {
                if (e.getValue().getAsString().equalsIgnoreCase(penId)) {
                    userPens(state).remove(e.getKey());
                    return StubResponse.ok(null);
                }
            }
            return StubResponse.fail(0, "该笔未绑定");
        }));
        server.route("/evmerex/work/queryImgInfo", StartChainRoutes.authed((req, state) -> {
            JsonElement paper = byCodeKey(state, "penPapers", req.param("codeKey", ""));
            return paper != null ? StubResponse.ok(paper) : StubResponse.fail(0, "未找到该页点阵纸");
        }));
        server.route("/evmerex/work/queryUserInfoByCodeKey", StartChainRoutes.authed((req, state) -> {
            JsonElement student = byCodeKey(state, "penStudents", req.param("codeKey", ""));
            return student != null ? StubResponse.ok(student) : StubResponse.fail(0, "未找到该页对应的学生");
        }));
        server.route("/evmerex/work/queryImgUrlList", StartChainRoutes.authed((req, state) -> {
            JsonArray urls = new JsonArray();
            for (JsonElement w : sentWork(state)) {
                JsonObject work = w.getAsJsonObject();
                if (req.param("workId", "").equals(work.get("tbId").getAsString()) && work.has("url")) {
                    urls.add(work.get("url").getAsString());
                }
            }
            return StubResponse.ok(urls);
        }));
        server.route("/homework/teaPersonalWork/sendEvmeRexWorkMessage", StartChainRoutes.authed((req, state) -> {
            if (req.param("stuId", "").isEmpty()) return StubResponse.fail(0, "未选择学生");
            JsonObject work = new JsonObject();
            for (java.util.Map.Entry<String, String> p : req.params.entrySet()) work.addProperty(p.getKey(), p.getValue());
            sentWork(state).add(work);
            return StubResponse.ok(null);
        }));
    }

    static void registerTrack(StubServer server) {
        for (JsonElement e : trackAnswers(server.state)) {
            JsonObject a = e.getAsJsonObject();
            java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                out.putNextEntry(new java.util.zip.ZipEntry(a.get("shwId").getAsString() + "_1.json"));
                out.write(a.get("strokes").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
                out.closeEntry();
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
            server.state.putFile(a.get("penWorkUrl").getAsString(), "application/zip", zip.toByteArray());
        }
        // the class's students who handed in: a pen answer's duration and level, and from the homework's answers
        // (seed correction) the total score, correctState 2 once every answer is marked (a pen answer's own till then) and isRepulse once returned
        server.route("/homework/statsanalysis/getStuRankingList", StartChainRoutes.authed((req, state) -> {
            String workId = req.param("workId", ""), classId = req.param("classId", "");
            java.util.Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
            for (JsonElement e : trackAnswers(state)) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("workId").getAsString().equals(workId) || !a.get("classId").getAsString().equals(classId)) continue;
                JsonObject row = stats(a);
                for (String key : new String[]{"stuId", "classId", "displayName"}) row.add(key, a.get(key));
                rows.put(a.get("stuId").getAsString(), row);
            }
            JsonObject work = CorrectionRoutes.work(state, workId);
            if (work != null) for (JsonObject stu : CorrectionRoutes.students(state, work, classId)) {
                String stuId = stu.get("id").getAsString();
                JsonObject row = null;
                boolean returned = false;
                for (JsonElement e : work.getAsJsonArray("answers")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!a.get("stuId").getAsString().equals(stuId)) continue;
                    if (row == null) row = rows.computeIfAbsent(stuId, k -> new JsonObject());
                    if (!row.has("id")) row.add("id", a.get("shwId"));
                    row.add("classId", a.get("classId"));
                    returned |= a.has("returned");
                }
                if (row == null) continue;
                java.util.List<JsonObject> given = CorrectionRoutes.given(work, stuId);
                row.addProperty("stuId", stuId);
                row.addProperty("displayName", stu.get("name").getAsString());
                row.addProperty("totalScore", CorrectionRoutes.score(CorrectionRoutes.total(given)));
                if (!row.has("correctState") || CorrectionRoutes.marked(given)) row.addProperty("correctState", CorrectionRoutes.marked(given) ? 2 : 0);
                row.addProperty("isRepulse", returned ? 1 : 0);
            }
            JsonArray list = new JsonArray();
            rows.values().forEach(list::add);
            return StubResponse.ok(list);
        }));
        server.route("/homework/statsanalysis/getStuWorkStats", StartChainRoutes.authed((req, state) -> {
            JsonObject a = trackAnswer(state, req.param("shwId", ""));
            if (a == null) return handedInStats(state, req.param("shwId", ""), new JsonObject());
            JsonObject stats = stats(a);
            stats.add("correctName", a.get("correctName"));
            // with marks too, the score of the full score from them
            return handedIn(state, a.get("shwId").getAsString()) == null ? StubResponse.ok(stats) : handedInStats(state, a.get("shwId").getAsString(), stats);
        }));
        StubServer.Handler answer = StartChainRoutes.authed((req, state) -> {
            JsonObject a = trackAnswer(state, req.param("shwId", ""));
            if (a == null) return handedInAnswer(state, req.param("shwId", ""), new JsonObject());
            JsonObject info = new JsonObject();
            for (String key : new String[]{"workId", "shwId", "hwDuration", "correctState", "submitTime"}) info.add(key, a.get(key));
            info.addProperty("repulseNum", 0);
            JsonObject data = new JsonObject();
            data.add("workInfo", info);
            data.add("bigQuesList", new JsonArray());
            data.add("penWorkUrl", a.get("penWorkUrl"));
            // with marks too, the questions with them
            return handedIn(state, a.get("shwId").getAsString()) == null ? StubResponse.ok(data) : handedInAnswer(state, a.get("shwId").getAsString(), data);
        });
        server.route("/homework/stuhomework/stuDoHomework", answer);
        server.route("/homework/stuhomework/stuDoHomework_TK", answer);
        server.route("/evmerex/work/getBottomImgList", StartChainRoutes.authed((req, state) -> {
            JsonElement pages = state.seed.has("penTrack") ? state.seed.getAsJsonObject("penTrack").getAsJsonObject("pages").get(req.param("workId", "")) : null;
            return pages != null ? StubResponse.ok(pages) : StubResponse.fail(0, "未找到作业底图");
        }));
    }

    /** The homework (seed correction) and student of an answer's shwId, else null. */
    private static String[] handedIn(StubState state, String shwId) {
        for (String workId : CorrectionRoutes.correction(state).keySet()) {
            for (JsonElement e : CorrectionRoutes.work(state, workId).getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("shwId").getAsString().equals(shwId)) return new String[]{workId, a.get("stuId").getAsString()};
            }
        }
        return null;
    }

    // a student who handed in without the pen: the total of their marks of the full score, 2 once all are marked;
    // with a pen answer (its stats), its duration and level, and its state and corrector unless the marks complete it
    private static StubResponse handedInStats(StubState state, String shwId, JsonObject stats) {
        String[] found = handedIn(state, shwId);
        if (found == null) return StubResponse.fail(0, "学生作业不存在");
        JsonObject work = CorrectionRoutes.work(state, found[0]);
        java.util.List<JsonObject> given = CorrectionRoutes.given(work, found[1]);
        stats.addProperty("totalScore", CorrectionRoutes.score(CorrectionRoutes.total(given)));
        stats.add("fullScore", work.getAsJsonObject("gradeStatistics").get("fullScore"));
        if (stats.has("correctState") && !CorrectionRoutes.marked(given)) return StubResponse.ok(stats);
        stats.addProperty("correctState", CorrectionRoutes.marked(given) ? 2 : 0);
        boolean byTeacher = given.stream().anyMatch(a -> a.has("correctedBy") && a.get("correctedBy").getAsString().equals(state.teacherId()));
        stats.addProperty("correctName", byTeacher ? state.teacher().get("realname").getAsString() : "");
        return StubResponse.ok(stats);
    }

    // their answer: the questions of their class by big question, each small one with their answer to it as the marking
    // left it (score, mark state, comment, pictures), and the times it was returned; a pen answer (its data) keeps its
    // duration, state, submit time and strokes
    private static StubResponse handedInAnswer(StubState state, String shwId, JsonObject data) {
        String[] found = handedIn(state, shwId);
        if (found == null) return StubResponse.fail(0, "学生作业不存在");
        JsonObject work = CorrectionRoutes.work(state, found[0]);
        String classId = "";
        int repulseNum = 0;
        for (JsonElement e : work.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("stuId").getAsString().equals(found[1])) continue;
            classId = a.get("classId").getAsString();
            if (a.has("repulseNum")) repulseNum = Math.max(repulseNum, a.get("repulseNum").getAsInt());
        }
        java.util.Map<String, JsonObject> bigs = new java.util.LinkedHashMap<>();
        for (JsonObject q : CorrectionRoutes.questions(work, classId)) {
            JsonObject big = bigs.computeIfAbsent(q.get("bigId").getAsString(), k -> new JsonObject()), small = new JsonObject();
            for (String key : new String[]{"title", "typeId", "isPhoto", "isCorrect"}) if (!big.has(key)) big.add(key, q.get(key));
            if (!big.has("smallQuesList")) big.add("smallQuesList", new JsonArray());
            float full = big.has("totalScore") ? big.get("totalScore").getAsFloat() : 0, got = big.has("stuScores") ? big.get("stuScores").getAsFloat() : 0;
            big.addProperty("totalScore", CorrectionRoutes.score(full + q.get("totalScore").getAsFloat()));
            big.addProperty("stuScores", got);
            for (String key : new String[]{"title", "typeId"}) small.add(key, q.get(key));
            small.add("sort", q.get("queSort"));
            for (JsonObject a : CorrectionRoutes.given(work, found[1])) {
                if (!a.get("queId").equals(q.get("queId"))) continue;
                for (String key : new String[]{"stuScores", "correctState", "comment"}) small.add(key, a.get(key));
                small.add("answerResList", CorrectionRoutes.resources(a, "url"));
                small.add("correctList", small.get("answerResList"));
                big.addProperty("stuScores", got + a.get("stuScores").getAsFloat());
                // the big question marked (1) while each of its answers is
                if (!big.has("correctState") || a.get("correctState").getAsInt() != 1) big.add("correctState", a.get("correctState"));
            }
            big.getAsJsonArray("smallQuesList").add(small);
        }
        JsonObject info = data.has("workInfo") ? data.getAsJsonObject("workInfo") : new JsonObject();
        info.addProperty("workId", found[0]);
        info.addProperty("shwId", shwId);
        if (!info.has("submitTime")) info.add("submitTime", work.getAsJsonObject("gradeStatistics").get("createTime"));
        info.addProperty("repulseNum", repulseNum);
        data.add("workInfo", info);
        data.add("bigQuesList", new JsonArray());
        bigs.values().forEach(data.getAsJsonArray("bigQuesList")::add);
        return StubResponse.ok(data);
    }

    /** The students of a homework (seed correction) marked as getStuRankingList judges: all their answers, or their pen answer's own state. */
    static int completed(StubState state, String workId) {
        JsonObject work = CorrectionRoutes.work(state, workId);
        java.util.Set<String> done = new java.util.HashSet<>();
        for (JsonElement e : trackAnswers(state)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("workId").getAsString().equals(workId) && a.get("correctState").getAsInt() == 2) done.add(a.get("stuId").getAsString());
        }
        for (JsonElement e : work.getAsJsonArray("answers")) {
            String stuId = e.getAsJsonObject().get("stuId").getAsString();
            if (CorrectionRoutes.marked(CorrectionRoutes.given(work, stuId))) done.add(stuId);
        }
        return done.size();
    }

    /** A student's row of the pen homework's statistics (HomeWorkStudentScoreEntity, HomeWorkStuRankingEntity). */
    private static JsonObject stats(JsonObject answer) {
        JsonObject row = new JsonObject();
        row.add("id", answer.get("shwId"));
        for (String key : new String[]{"hwDuration", "correctState", "totalLevel"}) row.add(key, answer.get(key));
        return row;
    }

    private static JsonArray trackAnswers(StubState state) {
        return state.seed.has("penTrack") ? state.seed.getAsJsonObject("penTrack").getAsJsonArray("answers") : new JsonArray();
    }

    private static JsonObject trackAnswer(StubState state, String shwId) {
        for (JsonElement e : trackAnswers(state)) {
            if (e.getAsJsonObject().get("shwId").getAsString().equals(shwId)) return e.getAsJsonObject();
        }
        return null;
    }

    static void registerBooks(StubServer server) {
        server.route("/testbank/testBank/getSmartBookList", StartChainRoutes.authed((req, state) -> {
            java.util.List<JsonElement> rows = new java.util.ArrayList<>();
            for (JsonElement e : seedList(state, "smartBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("subjectCode").getAsString().equals(req.param("subjectCode", ""))
                        && b.get("phase").getAsString().equals(req.param("phase", ""))) rows.add(b);
            }
            return StubResponse.page(rows);
        }));
        server.route("/resource/book/getBookInfoWithCodes", StartChainRoutes.authed((req, state) -> {
            java.util.List<String> codes = java.util.Arrays.asList(req.param("codes", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonElement e : seedList(state, "bookInfos")) {
                if (codes.contains(e.getAsJsonObject().get("bookCode").getAsString())) list.add(e);
            }
            return StubResponse.ok(list);
        }));
        server.route("/evmerex/teacherBook/getTeacherBookList", StartChainRoutes.authed((req, state) -> {
            java.util.List<JsonElement> rows = new java.util.ArrayList<>();
            for (JsonElement e : seedList(state, "teacherBooks")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("teacherId").getAsString().equals(req.param("teacherId", ""))
                        && b.get("subjectId").getAsString().equals(req.param("subjectId", ""))) rows.add(b);
            }
            return StubResponse.page(rows);
        }));
    }

    private static JsonArray seedList(StubState state, String key) {
        return state.seed.has(key) ? state.seed.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject userPens(StubState state) {
        if (!state.seed.has("userPens")) state.seed.add("userPens", new JsonObject());
        return state.seed.getAsJsonObject("userPens");
    }

    private static JsonArray sentWork(StubState state) {
        if (!state.seed.has("penWork")) state.seed.add("penWork", new JsonArray());
        return state.seed.getAsJsonArray("penWork");
    }

    private static String penOf(StubState state, String userId) {
        JsonElement pen = userPens(state).get(userId);
        return pen == null ? "" : pen.getAsString();
    }

    /** A PenCloudDevice; an empty penId means no pen is bound. */
    private static JsonObject device(StubState state, String userId, String penId) {
        JsonObject d = new JsonObject();
        d.addProperty("penId", penId);
        d.addProperty("userId", penId.isEmpty() ? "" : userId);
        d.addProperty("schoolId", state.school().get("id").getAsString());
        if (!penId.isEmpty() && userId.equals(state.teacherId())) {
            d.addProperty("userName", state.teacherAccount());
            d.addProperty("userRealname", state.teacher().get("realname").getAsString());
        }
        return d;
    }

    private static JsonElement byCodeKey(StubState state, String key, String codeKey) {
        if (!state.seed.has(key)) return null;
        for (JsonElement e : state.seed.getAsJsonArray(key)) {
            if (codeKey.equals(e.getAsJsonObject().get("codeKey").getAsString())) return e;
        }
        return null;
    }
}
