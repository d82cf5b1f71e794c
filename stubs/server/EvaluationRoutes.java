// Stands in for the school platform's REST API, the student evaluation endpoints: the evaluation types by
// classify and praise (EvaluationAPI.getTypeListInClassify), adding or editing a type and the default icons it offers, the school's metrics
// tree with each classify's types and counts, adding, renaming and removing classifies and setting their
// types, rating students or groups (EvaluationNewDialog), a class's students and groups with their scores and deleting
// a record. Types and metrics come from the seed's "evaluationTypes" (classifyId "" for a type in no
// classify), "evaluationMetrics" and "evaluationIcons"; each rating is kept in "evaluations" with the score the app sent.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class EvaluationRoutes {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private EvaluationRoutes() {
    }

    static void register(StubServer server) {
        // praise 1 = praise, -1 = to improve, 0 = both; id = the classify ("" all); targetType 3 = any
        server.route("/screen/evaltype/getTypeList", StartChainRoutes.authed((req, state) -> {
            String praise = req.param("praise", "0"), classify = req.param("id", ""), target = req.param("targetType", "3");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : types(state)) {
                JsonObject t = e.getAsJsonObject();
                if (!"0".equals(praise) && !t.get("praise").getAsString().equals(praise)) continue;
                if (!classify.isEmpty() && !classify.equals(str(t, "classifyId"))) continue;
                if (!"3".equals(target) && !t.get("targetType").getAsString().equals(target)) continue;
                rows.add(t);
            }
            // a classify's types in the order it was given
            rows.sort(java.util.Comparator.comparingInt(t -> t.getAsJsonObject().has("sort") ? t.getAsJsonObject().get("sort").getAsInt() : 0));
            return StubResponse.page(rows);
        }));

        // the top metrics, each with its children (by parentId), its types and their counts
        server.route("/screen/evaltype/getSchoolMetrics", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(metricsUnder(state, ""))));

        // id "" adds a type, else the type of that id takes the values sent
        server.route("/screen/evaltype/addEvaType", StartChainRoutes.authed((req, state) -> {
            String name = req.param("name", "").trim();
            if (name.isEmpty()) return StubResponse.fail(0, "评价名称不能为空");
            JsonObject type = type(state, req.param("id", ""));
            if (type == null) {
                type = new JsonObject();
                String id = "evt" + NEXT_ID.getAndIncrement();
                type.addProperty("id", id);
                type.addProperty("typeId", id);
                types(state).add(type);
            }
            type.addProperty("name", name);
            type.addProperty("img", req.param("img", ""));
            for (String key : new String[]{"praise", "score", "targetType", "sourceType"}) {
                type.addProperty(key, Integer.parseInt(req.param(key, "0")));
            }
            type.addProperty("classifyId", req.param("classifyId", ""));
            return StubResponse.ok(type);
        }));

        // the default icons of a new type: type 1 praise, -1 to improve, 0 both (seed "evaluationIcons")
        server.route("/screen/evaltype/getDefaultImgList", StartChainRoutes.authed((req, state) -> {
            String praise = req.param("type", "0");
            JsonArray rows = new JsonArray();
            for (JsonElement e : array(state, "evaluationIcons")) {
                if ("0".equals(praise) || e.getAsJsonObject().get("praise").getAsString().equals(praise)) rows.add(e);
            }
            return StubResponse.ok(rows);
        }));

        server.route("/screen/evaltype/addClassify", StartChainRoutes.authed((req, state) -> {
            String title = req.param("title", "").trim();
            if (title.isEmpty()) return StubResponse.fail(0, "分类名称不能为空");
            JsonObject metric = new JsonObject();
            metric.addProperty("id", "mtr" + NEXT_ID.getAndIncrement());
            metric.addProperty("parentId", req.param("parentId", ""));
            metric.addProperty("title", title);
            metric.addProperty("schoolId", req.param("schoolId", ""));
            metric.addProperty("teacherId", req.param("teacherId", ""));
            // the teacher's own classify (0), which the teacher may edit; the seed's school metrics are 1
            metric.addProperty("targetType", 0);
            array(state, "evaluationMetrics").add(metric);
            setTypes(state, str(metric, "id"), req.param("typeJson", "[]"));
            return StubResponse.ok(metric);
        }));

        server.route("/screen/evaltype/modifyClassify", StartChainRoutes.authed((req, state) -> {
            String title = req.param("title", "").trim();
            if (title.isEmpty()) return StubResponse.fail(0, "分类名称不能为空");
            JsonObject metric = metric(state, req.param("id", ""));
            if (metric == null) return StubResponse.fail(0, "分类不存在");
            metric.addProperty("title", title);
            metric.addProperty("parentId", req.param("parentId", ""));
            return StubResponse.ok(null);
        }));

        // typeJson [{typeId, sort}] becomes the classify's types; its other types go back to no classify
        server.route("/screen/evaltype/batchModifyType", StartChainRoutes.authed((req, state) -> {
            if (metric(state, req.param("id", "")) == null) return StubResponse.fail(0, "分类不存在");
            release(state, req.param("id"));
            setTypes(state, req.param("id"), req.param("typeJson", "[]"));
            return StubResponse.ok(null);
        }));

        server.route("/screen/evaltype/deleteClassify", StartChainRoutes.authed((req, state) -> {
            JsonArray metrics = array(state, "evaluationMetrics");
            for (JsonElement e : metrics) {
                if (str(e.getAsJsonObject(), "id").equals(req.param("id"))) {
                    metrics.remove(e);
                    release(state, req.param("id"));
                    return StubResponse.ok(null);
                }
            }
            return StubResponse.fail(0, "分类不存在");
        }));

        server.route("/screen/evaluate/insert", StartChainRoutes.authed((req, state) ->
                rate(state, req, "students", "stuId", "stuName")));
        server.route("/screen/evagroup/insert", StartChainRoutes.authed((req, state) ->
                rate(state, req, "groups", "id", "title")));

        // the students of a class (classId) with their praise and to-improve counts and pinyin initials (seed pinyinFirst,
        // which quick search filters by), as StudentEntity rows;
        // sort praise / impro puts the most first, pingyin keeps the roster's order
        server.route("/screen/evaluate/getStuEvaList", StartChainRoutes.authed((req, state) -> {
            Map<String, JsonObject> perStudent = new LinkedHashMap<>();
            for (JsonElement c : state.classes()) {
                if (!str(c.getAsJsonObject(), "id").equals(req.param("classId", ""))) continue;
                for (JsonElement e : c.getAsJsonObject().getAsJsonArray("students")) {
                    JsonObject s = e.getAsJsonObject(), row = new JsonObject();
                    row.addProperty("id", str(s, "id"));
                    row.addProperty("realname", str(s, "name"));
                    row.addProperty("pinyin_first", str(s, "pinyinFirst"));
                    row.addProperty("avatar", "");
                    row.addProperty("praise", 0);
                    row.addProperty("impro", 0);
                    perStudent.put(str(s, "id"), row);
                }
            }
            for (JsonElement e : array(state, "evaluations")) {
                JsonObject r = e.getAsJsonObject(), row = perStudent.get(str(r, "targetId"));
                if (row == null || !req.param("classId", "").equals(str(r, "classId"))) continue;
                String count = "1".equals(str(r, "praise")) ? "praise" : "impro";
                row.addProperty(count, row.get(count).getAsInt() + Math.abs(r.get("evaScore").getAsInt()));
            }
            List<JsonObject> rows = new ArrayList<>(perStudent.values());
            String sort = req.param("sort", "pingyin");
            if (!"pingyin".equals(sort)) rows.sort((x, y) -> y.get(sort).getAsInt() - x.get(sort).getAsInt());
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return StubResponse.ok(list);
        }));

        // the groups of a class (classId) with their members, praise and to-improve counts and pinyin initials, as StudentGroupBean rows
        server.route("/screen/evagroup/getGroupEvaList", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : state.classes()) {
                if (!str(c.getAsJsonObject(), "id").equals(req.param("classId", ""))) continue;
                for (JsonElement g : c.getAsJsonObject().getAsJsonArray("groups")) {
                    JsonObject group = g.getAsJsonObject(), row = new JsonObject();
                    List<String> names = new ArrayList<>();
                    for (JsonElement id : group.getAsJsonArray("studentIds")) {
                        for (JsonElement st : c.getAsJsonObject().getAsJsonArray("students")) {
                            if (str(st.getAsJsonObject(), "id").equals(id.getAsString())) names.add(str(st.getAsJsonObject(), "name"));
                        }
                    }
                    int praise = 0, impro = 0;
                    for (JsonElement e : array(state, "evaluations")) {
                        JsonObject r = e.getAsJsonObject();
                        if (!str(r, "targetId").equals(str(group, "id"))) continue;
                        if ("1".equals(str(r, "praise"))) praise += Math.abs(r.get("evaScore").getAsInt());
                        else impro += Math.abs(r.get("evaScore").getAsInt());
                    }
                    row.addProperty("id", str(group, "id"));
                    row.addProperty("title", str(group, "name"));
                    row.addProperty("pinyin_first", str(group, "pinyinFirst"));
                    row.addProperty("img", "");
                    row.addProperty("students", String.join("、", names));
                    row.addProperty("student_count", names.size());
                    row.addProperty("praise", praise);
                    row.addProperty("impro", impro);
                    list.add(row);
                }
            }
            return StubResponse.ok(list);
        }));

        server.route("/screen/evaluate/delete", StartChainRoutes.authed((req, state) -> {
            JsonArray records = array(state, "evaluations");
            List<String> ids = List.of(req.param("ids", req.param("id", "")).split(","));
            List<JsonElement> gone = new ArrayList<>();
            for (JsonElement e : records) if (ids.contains(str(e.getAsJsonObject(), "id"))) gone.add(e);
            if (gone.isEmpty()) return StubResponse.fail(0, "评价记录不存在");
            for (JsonElement e : gone) records.remove(e);
            return StubResponse.ok(null);
        }));
    }

    /** One record per student (or group) in the JSON list named by listParam; answers EvaGroupBean. */
    private static StubResponse rate(StubState state, StubRequest req, String listParam, String idKey, String nameKey) {
        String typeId = req.param("evaTypeId", "");
        JsonArray targets;
        try {
            targets = JsonParser.parseString(req.param(listParam, "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubResponse.fail(0, "参数错误");
        }
        if (targets.isEmpty() || typeId.isEmpty()) return StubResponse.fail(0, "请选择评价对象和评价类型");
        int score;
        try {
            score = Integer.parseInt(req.param("evaScore", ""));
        } catch (NumberFormatException e) {
            return StubResponse.fail(0, "分值错误");
        }
        boolean praise = "1".equals(req.param("praise"));
        JsonArray records = array(state, "evaluations");
        JsonArray recordIds = new JsonArray(), ids = new JsonArray();
        for (JsonElement e : targets) {
            JsonObject target = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("id", "eva" + NEXT_ID.getAndIncrement());
            r.addProperty("targetId", str(target, idKey));
            r.addProperty("targetName", str(target, nameKey));
            r.addProperty("classId", req.param("classId", ""));
            r.addProperty("teaId", req.param("teaId", ""));
            r.addProperty("evaTypeId", typeId);
            r.addProperty("evaTypeName", req.param("evaTypeName", ""));
            r.addProperty("evaScore", praise ? Math.abs(score) : -Math.abs(score));
            r.addProperty("praise", praise ? "1" : "0");
            records.add(r);
            recordIds.add(r.get("id"));
            ids.add(r.get("targetId"));
        }
        JsonObject data = new JsonObject();
        data.add("stuEvaRecordIdList", recordIds);
        data.add("ids", ids);
        return StubResponse.ok(data);
    }

    /** Copies of the metrics under parentId, with their children, their types and the praise and improve counts. */
    private static JsonArray metricsUnder(StubState state, String parentId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : array(state, "evaluationMetrics")) {
            if (!str(e.getAsJsonObject(), "parentId").equals(parentId)) continue;
            JsonObject row = e.getAsJsonObject().deepCopy();
            JsonArray own = new JsonArray(), children = metricsUnder(state, str(row, "id"));
            int praise = 0, improve = 0;
            for (JsonElement t : types(state)) {
                if (!str(t.getAsJsonObject(), "classifyId").equals(str(row, "id"))) continue;
                own.add(t);
                if ("1".equals(str(t.getAsJsonObject(), "praise"))) praise++;
                else improve++;
            }
            for (JsonElement c : children) {
                praise += c.getAsJsonObject().get("praiseCount").getAsInt();
                improve += c.getAsJsonObject().get("improveCount").getAsInt();
            }
            row.add("screenEvaluateCustomTypeList", own);
            row.add("children", children);
            row.addProperty("praiseCount", praise);
            row.addProperty("improveCount", improve);
            rows.add(row);
        }
        return rows;
    }

    private static void setTypes(StubState state, String classifyId, String typeJson) {
        for (JsonElement e : JsonParser.parseString(typeJson).getAsJsonArray()) {
            JsonObject type = type(state, str(e.getAsJsonObject(), "typeId"));
            if (type == null) continue;
            type.addProperty("classifyId", classifyId);
            type.addProperty("sort", e.getAsJsonObject().get("sort").getAsInt());
        }
    }

    /** The classify's types go back to no classify. */
    private static void release(StubState state, String classifyId) {
        for (JsonElement e : types(state)) {
            if (str(e.getAsJsonObject(), "classifyId").equals(classifyId)) e.getAsJsonObject().addProperty("classifyId", "");
        }
    }

    private static JsonObject type(StubState state, String typeId) {
        for (JsonElement e : types(state)) {
            if (!typeId.isEmpty() && str(e.getAsJsonObject(), "typeId").equals(typeId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject metric(StubState state, String id) {
        for (JsonElement e : array(state, "evaluationMetrics")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray types(StubState state) {
        return array(state, "evaluationTypes");
    }

    private static JsonArray array(StubState state, String key) {
        if (!state.seed.has(key)) state.seed.add(key, new JsonArray());
        return state.seed.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
