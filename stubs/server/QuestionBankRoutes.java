// Stands in for the school platform's REST API, the question banks a homework is picked from: the
// preferred bank (HomeWorkJyeooHomeFragment: editions, their books, a book's chapters, knowledge points,
// ChooseJyeooFragment's questions by chapter or point) and the synced bank (HomeWorkSyncFragment,
// HomeWorkReviewFragment: the teacher's textbook version, its chapters, knowledge tags, suit papers,
// ChooseQuestionFragment's questions by chapter or tag), the school's bank (SchoolCreateListFragment: by
// knowledge point, teaching chapter, topic catalogue, workbook, shared paper or the teacher's own paper), with
// their filter tags and how often the teacher's homework used each question. Seed key "questionBank" ("jyeoo",
// "tiku" and "school"); the questions carry the chapter, point, tag, catalogue entry or paper they belong to
// and are filtered by what the request asks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class QuestionBankRoutes {

    private QuestionBankRoutes() {
    }

    static void register(StubServer server) {
        server.route("/questionbank/jyeooques/getEditions", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(bySubject(jyeoo(state), "editions", req.param("subjectId", "")))));
        server.route("/questionbank/jyeooques/getBooksByEdition", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : bySubject(jyeoo(state), "books", req.param("subjectId", ""))) {
                if (e.getAsJsonObject().get("publish_code").getAsString().equals(req.param("editionCode", ""))) list.add(e);
            }
            return StubResponse.ok(list);
        }));
        server.route("/questionbank/jyeooques/getCatalogByBookId", StartChainRoutes.authed((req, state) -> {
            JsonObject catalogues = jyeoo(state).getAsJsonObject("catalogues");
            String book = req.param("bookId", "");
            return StubResponse.ok(catalogues.has(book) ? catalogues.get(book) : new JsonArray());
        }));
        server.route("/questionbank/jyeooques/getPointsBySubId", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(bySubject(jyeoo(state), "points", req.param("subId", "")))));
        server.route("/questionbank/jyeooques/getSearchKeyWord", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(new JsonArray())));
        // the preferred bank's papers found for a keyword: the seed has none
        server.route("/questionbank/jyeooques/SearchReport", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("Count", 0);
            data.addProperty("PageIndex", Integer.parseInt(req.param("page", "1")));
            data.addProperty("PageSize", Integer.parseInt(req.param("limit", "10")));
            data.add("Data", new JsonArray());
            return StubResponse.ok(data);
        }));
        // the filter tags of both banks, each given as JSON text (PaperInfoTagBean)
        server.route("/questionbank/17paper/get17AndJyeooPaperInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject(), yiqi = new JsonObject();
            data.addProperty("jyeoo", jyeoo(state).get("tags").toString());
            yiqi.add("data", tiku(state).get("tags"));
            data.addProperty("yiqiInfo", yiqi.toString());
            return StubResponse.ok(data);
        }));
        // questions of a chapter (categoryId) or of a knowledge point (p1-p3), of a type (cate) if one is asked for
        StubServer.Handler jyeooQuestions = StartChainRoutes.authed((req, state) -> {
            String point = req.param("p3", "").isEmpty() ? req.param("p2", "").isEmpty() ? req.param("p1", "") : req.param("p2", "") : req.param("p3", "");
            String cate = req.param("cate", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : bySubject(jyeoo(state), "questions", req.param("subjectId", ""))) {
                JsonObject q = e.getAsJsonObject();
                boolean in = req.param("categoryId", "").isEmpty() ? q.get("pointId").getAsString().equals(point)
                        : q.get("categoryId").getAsString().equals(req.param("categoryId", ""));
                if (in && (cate.isEmpty() || q.get("Cate").getAsString().equals(cate))) rows.add(q);
            }
            JsonObject data = new JsonObject();
            data.add("Data", page(rows, req));
            return StubResponse.ok(data);
        });
        server.route("/questionbank/jyeooques/getQuesByCategoryId", jyeooQuestions);
        server.route("/questionbank/jyeooques/getQuesByPointId", jyeooQuestions);
        // how many of the teacher's homework hold each question
        server.route("/questionbank/questionWork/getTeaQuestionUseData", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (String id : req.param("questionIds", "").split(",")) {
                if (id.isEmpty()) continue;
                int count = 0;
                for (JsonElement hw : HomeworkRoutes.homework(state)) {
                    JsonObject h = hw.getAsJsonObject();
                    if (h.has("workJson") && h.get("workJson").getAsString().contains("\"" + id + "\"")) count++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("questionId", id);
                item.addProperty("useCount", count);
                item.addProperty("subjectId", req.param("subjectId", ""));
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // the synced bank: the textbook versions of a subject, the teacher's own (the first until one is chosen)
        server.route("/questionbank/17question/getUserPress", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.add("textbook_vers", tiku(state).get("textbookVersions"));
            return StubResponse.ok(data);
        }));
        server.route("/questionbank/17question/getUserInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject(), area = new JsonObject();
            data.addProperty("texbook_ver", press(state, req.param("subjectId", "")));
            data.addProperty("subject", req.param("subjectId", ""));
            data.addProperty("schooling_stage", state.school().get("phase").getAsInt());
            area.addProperty("province_name", "");
            area.addProperty("city_name", "");
            area.addProperty("county", "");
            data.add("area_info", area);
            return StubResponse.ok(data);
        }));
        server.route("/questionbank/17question/updateUserPress", StartChainRoutes.authed((req, state) -> {
            if (!tiku(state).has("userPress")) tiku(state).add("userPress", new JsonObject());
            tiku(state).getAsJsonObject("userPress").addProperty(req.param("subjectId", ""), req.param("testbook", ""));
            return StubResponse.ok(null);
        }));
        // the chapters of the teacher's textbook version: textbooks and sections as one list of nodes
        server.route("/questionbank/17question/getUserTextbooks", StartChainRoutes.authed((req, state) -> {
            JsonArray nodes = new JsonArray();
            String press = press(state, req.param("subjectId", ""));
            for (JsonElement e : bySubject(tiku(state), "textbooks", req.param("subjectId", ""))) {
                if (e.getAsJsonObject().get("version").getAsString().equals(press)) nodes.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("textbooks", nodes);
            return StubResponse.ok(data);
        }));
        server.route("/questionbank/17question/getKnowLedgeInfos", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.add("tags", bySubject(tiku(state), "knowledgeTags", req.param("subjectId", "")));
            return StubResponse.ok(data);
        }));
        // suit papers and supplements: the seed has none
        StubServer.Handler papers = StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.add("suit_papers", new JsonArray());
            return StubResponse.ok(data);
        });
        server.route("/questionbank/17question/getSuitPapers", papers);
        server.route("/questionbank/17question/teachingSupplementsPaper", papers);
        server.route("/questionbank/17question/getPaperTags", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("subject", req.param("subjectId", ""));
            data.add("years", new JsonArray());
            data.add("companies", new JsonArray());
            data.add("provinces", new JsonArray());
            return StubResponse.ok(data);
        }));
        // questions of a chapter (idList) or of a knowledge tag (tageId), of a type if one is asked for
        StubServer.Handler tikuQuestions = StartChainRoutes.authed((req, state) -> {
            String node = req.param("idList", req.param("tageId", "")), type = req.param("type", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : bySubject(tiku(state), "questions", req.param("subjectId", ""))) {
                JsonObject q = e.getAsJsonObject();
                if (!q.getAsJsonArray("nodes").contains(new com.google.gson.JsonPrimitive(node))) continue;
                if (type.isEmpty() || q.getAsJsonObject("data").get("type").getAsString().equals(type)) rows.add(q);
            }
            JsonObject data = new JsonObject();
            data.add("items", page(rows, req));
            return StubResponse.ok(data);
        });
        server.route("/questionbank/17question/questionList", tikuQuestions);
        server.route("/questionbank/17question/getQuesByKnowLedge", tikuQuestions);

        // the school's own bank (SchoolQuestionFragment): its knowledge point tree, the filter tags (given as the
        // body itself) and the questions of the points picked (knowledgeCode, comma separated), or of the chapters
        // (chapterId) or topics (dirId) of the school's catalogues
        server.route("/testbank/point/getSubPointTree", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(bySubject(school(state), "points", req.param("subId", "")))));
        server.route("/ptask/baseDictionary/getDictionaryInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject body = school(state).getAsJsonObject("tags").deepCopy();
            body.addProperty("code", StubResponse.OK);
            body.addProperty("msg", "");
            return StubResponse.json(body);
        }));
        server.route("/pbook/search/getQuesWithPoint", StartChainRoutes.authed((req, state) -> {
            String[] codes = req.param("knowledgeCode", req.param("chapterId", req.param("dirId", ""))).split(",");
            String type = req.param("quesType", "");
            JsonArray rows = new JsonArray();
            for (JsonElement e : bySubject(school(state), "questions", req.param("subjectId", ""))) {
                JsonObject q = e.getAsJsonObject();
                boolean in = false;
                // a point's code heads the codes of the points under it
                for (JsonElement node : q.getAsJsonArray("nodes")) {
                    for (String code : codes) in |= !code.isEmpty() && node.getAsString().startsWith(code);
                }
                if (in && (type.isEmpty() || q.getAsJsonObject("data").get("type").getAsString().equals(type))) rows.add(q);
            }
            int size = Integer.parseInt(req.param("pageSize", "10")), from = (Integer.parseInt(req.param("page", "1")) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
            JsonObject data = new JsonObject();
            data.add("rows", list);
            data.addProperty("total_rows", rows.size());
            return StubResponse.ok(data);
        }));
        // 教材章节: the school's teaching outlines of a subject, and an outline's chapter tree (parentId)
        server.route("/pbook/teachingProgress/schChapter", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(bySubject(school(state), "chapters", req.param("subjectId", "")))));
        server.route("/ptask/teachingProgress/getTeachingCatalog", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(keyed(school(state), "teachingCatalogs", req.param("parentId", "")))));
        // a book's catalogue tree (the topic books of 专题目录, the workbooks of 校本教辅): ResourceRoutes' getBookCatalogue
        // 校本教辅: the grades and subjects to filter by, and the school's workbooks with questions
        server.route("/testbank/testBank/getSchoolPaperGrade", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("grades")) {
                JsonObject grade = new JsonObject();
                grade.addProperty("id", e.getAsJsonObject().get("gradeNum").getAsString());
                grade.addProperty("code", e.getAsJsonObject().get("gradeNum").getAsString());
                grade.addProperty("name", e.getAsJsonObject().get("gradeName").getAsString());
                list.add(grade);
            }
            return StubResponse.ok(list);
        }));
        server.route("/resource/subject/getAllSubjectList", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.subjects()) {
                JsonObject s = e.getAsJsonObject(), subject = new JsonObject();
                if (!req.param("phase", s.get("phase").getAsString()).equals(s.get("phase").getAsString())) continue;
                subject.addProperty("subject_code", s.get("code").getAsString());
                subject.addProperty("subject_name", s.get("name").getAsString());
                subject.addProperty("phase", s.get("phase").getAsInt());
                list.add(subject);
            }
            return StubResponse.ok(list);
        }));
        server.route("/testbank/testBank/getSchoolPaperSubject", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.subjects()) {
                JsonObject subject = new JsonObject();
                subject.addProperty("id", e.getAsJsonObject().get("id").getAsString());
                subject.addProperty("code", e.getAsJsonObject().get("code").getAsString());
                subject.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                list.add(subject);
            }
            return StubResponse.ok(list);
        }));
        server.route("/testbank/QuestionBookSchool/findAllQuestionSchoolBook", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : school(state).getAsJsonArray("books")) {
                JsonObject book = e.getAsJsonObject();
                if (matches(book, req, "subjectCode", "gradeCode") && book.get("bookName").getAsString().contains(req.param("keyWord", ""))) rows.add(book);
            }
            return pageList(rows, req);
        }));
        // a catalogue node's questions, and their outline: one big question a question type
        server.route("/testbank/TBQuestion/getQueListByCatalog", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(withNode(state, req.param("code", "")))));
        server.route("/testbank/TBQuestion/getQueStructureByCatalog", StartChainRoutes.authed((req, state) -> {
            JsonObject bigs = new JsonObject();
            for (JsonElement e : withNode(state, req.param("code", ""))) {
                JsonObject data = e.getAsJsonObject().getAsJsonObject("data"), small = new JsonObject();
                String type = data.get("type").getAsString();
                if (!bigs.has(type)) {
                    JsonObject big = new JsonObject();
                    big.addProperty("Id", type);
                    big.addProperty("Name", data.get("typeName").getAsString());
                    big.addProperty("Sort", bigs.size() + 1);
                    big.add("smallList", new JsonArray());
                    bigs.add(type, big);
                }
                JsonArray smalls = bigs.getAsJsonObject(type).getAsJsonArray("smallList");
                small.addProperty("Id", e.getAsJsonObject().get("qId").getAsString());
                small.addProperty("BigQuestionId", type);
                small.addProperty("Number", String.valueOf(smalls.size() + 1));
                small.addProperty("TypeCode", data.get("type").getAsInt());
                smalls.add(small);
            }
            JsonObject data = new JsonObject();
            data.add("bigList", new JsonArray());
            bigs.entrySet().forEach(big -> data.getAsJsonArray("bigList").add(big.getValue()));
            return StubResponse.ok(data);
        }));
        // 校本卷库 and 我的卷库: the filters (grades, subjects, paper types), the teacher's grades, subjects and
        // school roles, the papers (type 1: shared to the school from the sources asked for; 0: the teacher's
        // own) and a paper's questions
        server.route("/testbank/testBank/getTestBankSearchInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("phase", state.school().get("phase").getAsInt());
            data.add("subList", new JsonArray());
            for (JsonElement e : state.subjects()) {
                JsonObject subject = new JsonObject();
                subject.addProperty("subjectId", e.getAsJsonObject().get("id").getAsString());
                subject.addProperty("subjectName", e.getAsJsonObject().get("name").getAsString());
                data.getAsJsonArray("subList").add(subject);
            }
            data.add("gradeList", new JsonArray());
            for (JsonElement e : state.seed.getAsJsonArray("grades")) {
                JsonObject grade = new JsonObject();
                grade.addProperty("greadeCode", e.getAsJsonObject().get("gradeNum").getAsString());
                grade.addProperty("greadeName", e.getAsJsonObject().get("gradeName").getAsString());
                data.getAsJsonArray("gradeList").add(grade);
            }
            data.add("sources", school(state).get("paperTypes"));
            data.add("years", new JsonArray());
            return StubResponse.ok(data);
        }));
        server.route("/userMgr/teachManage/getUserGradeSubjectList", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.add("gradeList", new JsonArray());
            for (JsonElement e : state.seed.getAsJsonArray("grades")) {
                JsonObject grade = new JsonObject();
                grade.addProperty("gradeId", e.getAsJsonObject().get("gradeNum").getAsString());
                grade.addProperty("gradeName", e.getAsJsonObject().get("gradeName").getAsString());
                grade.addProperty("phase", e.getAsJsonObject().get("phase").getAsString());
                data.getAsJsonArray("gradeList").add(grade);
            }
            data.add("subjectList", new JsonArray());
            for (JsonElement id : state.teacher().getAsJsonArray("subjectIds")) {
                JsonObject s = state.subject(id.getAsString()), subject = new JsonObject();
                subject.addProperty("subjectId", id.getAsString());
                subject.addProperty("subjectName", s.get("name").getAsString());
                subject.addProperty("phase", s.get("phase").getAsString());
                data.getAsJsonArray("subjectList").add(subject);
            }
            data.add("groupList", new JsonArray());
            for (JsonElement e : state.seed.getAsJsonArray("schoolRoles")) {
                JsonObject role = e.getAsJsonObject(), group = new JsonObject();
                if (!role.get("user_id").getAsString().equals(req.param("userId", ""))) continue;
                group.addProperty("id", role.get("id").getAsString());
                group.addProperty("roleType", role.get("role_type").getAsInt());
                group.addProperty("schoolId", role.get("school_id").getAsString());
                group.addProperty("phase", role.get("phase").getAsString());
                group.addProperty("subjectId", role.get("subject_id").getAsString());
                data.getAsJsonArray("groupList").add(group);
            }
            return StubResponse.ok(data);
        }));
        server.route("/testbank/testBank/getPaperList", StartChainRoutes.authed((req, state) -> {
            java.util.List<String> sources = java.util.Arrays.asList(req.param("source", "").split(","));
            JsonArray rows = new JsonArray();
            for (JsonElement e : school(state).getAsJsonArray("papers")) {
                JsonObject paper = e.getAsJsonObject();
                boolean in = req.param("type", "").equals("0") ? paper.get("creatorId").getAsString().equals(req.param("userId", ""))
                        : sources.contains(paper.get("source").getAsString());
                if (in && matches(paper, req, "subjectCode", "typeCode", "gradeCode")) rows.add(paper);
            }
            return pageList(rows, req);
        }));
        server.route("/testbank/TBQuestion/getTestBankQuestionInfo", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(withNode(state, req.param("testBankId", "")))));
    }

    /** The school's questions under a node: a point, chapter, catalogue entry or paper. */
    static JsonArray withNode(StubState state, String node) {
        JsonArray list = new JsonArray();
        for (JsonElement e : school(state).getAsJsonArray("questions")) {
            if (e.getAsJsonObject().getAsJsonArray("nodes").contains(new com.google.gson.JsonPrimitive(node))) list.add(e);
        }
        return list;
    }

    /** The list under key of a seed part's map, empty for an unknown key. */
    static JsonElement keyed(JsonObject part, String map, String key) {
        return part.getAsJsonObject(map).has(key) ? part.getAsJsonObject(map).get(key) : new JsonArray();
    }

    /** Whether the item has each value the request asks for. */
    static boolean matches(JsonObject item, StubRequest req, String... keys) {
        for (String key : keys) {
            String value = req.param(key, "");
            if (!value.isEmpty() && !(item.has(key) && value.equals(item.get(key).getAsString()))) return false;
        }
        return true;
    }

    /** One page (page, limit) of rows as the app's page lists read them. */
    static StubResponse pageList(JsonArray rows, StubRequest req) {
        JsonObject data = new JsonObject();
        data.add("rows", page(rows, req));
        data.addProperty("total", rows.size());
        return StubResponse.ok(data);
    }

    static JsonObject bank(StubState state) {
        if (!state.seed.has("questionBank")) state.seed.add("questionBank", new JsonObject());
        return state.seed.getAsJsonObject("questionBank");
    }

    static JsonObject jyeoo(StubState state) {
        return bank(state).getAsJsonObject("jyeoo");
    }

    static JsonObject tiku(StubState state) {
        return bank(state).getAsJsonObject("tiku");
    }

    static JsonObject school(StubState state) {
        return bank(state).getAsJsonObject("school");
    }

    /** The entries under key of the subject asked for (all when none is asked for). */
    static JsonArray bySubject(JsonObject part, String key, String subjectId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : part.getAsJsonArray(key)) {
            JsonObject item = e.getAsJsonObject();
            if (subjectId.isEmpty() || !item.has("subjectId") || item.get("subjectId").getAsString().equals(subjectId)) list.add(item);
        }
        return list;
    }

    /** The teacher's textbook version of a subject: the one chosen, else the first. */
    static String press(StubState state, String subjectId) {
        JsonObject chosen = tiku(state).has("userPress") ? tiku(state).getAsJsonObject("userPress") : new JsonObject();
        return chosen.has(subjectId) ? chosen.get(subjectId).getAsString() : tiku(state).getAsJsonArray("textbookVersions").get(0).getAsString();
    }

    static JsonArray page(JsonArray rows, StubRequest req) {
        int limit = Integer.parseInt(req.param("limit", "10")), from = (Integer.parseInt(req.param("page", "1")) - 1) * limit;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(rows.size(), from + limit); i++) list.add(rows.get(i));
        return list;
    }
}
