// Stands in for the school platform's REST API, the question banks a homework is picked from: the
// preferred bank (HomeWorkJyeooHomeFragment: editions, their books, a book's chapters, knowledge points,
// ChooseJyeooFragment's questions by chapter or point) and the synced bank (HomeWorkSyncFragment,
// HomeWorkReviewFragment: the teacher's textbook version, its chapters, knowledge tags, suit papers,
// ChooseQuestionFragment's questions by chapter or tag), the school's bank by knowledge point, with their
// filter tags and how often the teacher's homework used each question. Seed key "questionBank" ("jyeoo",
// "tiku" and "school"); the questions
// carry the chapter, point or tag they belong to and are filtered by what the request asks.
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
        // body itself) and the questions of the points picked (knowledgeCode, comma separated)
        server.route("/testbank/point/getSubPointTree", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(bySubject(school(state), "points", req.param("subId", "")))));
        server.route("/ptask/baseDictionary/getDictionaryInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject body = school(state).getAsJsonObject("tags").deepCopy();
            body.addProperty("code", StubResponse.OK);
            body.addProperty("msg", "");
            return StubResponse.json(body);
        }));
        server.route("/pbook/search/getQuesWithPoint", StartChainRoutes.authed((req, state) -> {
            String[] codes = req.param("knowledgeCode", "").split(",");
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
