// Stands in for the school platform's REST API, the group manager's endpoints (GroupManagerChildFragment,
// GroupMemberFragment) and the evaluation's (GroupManageFragment, GroupEditFragment): a class's groups, saving
// them and deleting groups, kept in the seed's classes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.sourceforge.pinyin4j.PinyinHelper;

final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register(StubServer server) {
        // the class's groups (NewGroupEntity) with their students, then the ungrouped students
        server.route("/userMgr/classGroup/getClassGroupList", StartChainRoutes.authed((req, state) -> {
            List<JsonObject> rows = new ArrayList<>();
            synchronized (state) {
                JsonObject c = classOf(state, req.param("classId", ""));
                if (c == null) return StubResponse.page(rows);
                Set<String> grouped = new HashSet<>();
                for (JsonElement g : c.getAsJsonArray("groups")) {
                    JsonObject group = g.getAsJsonObject();
                    List<String> ids = new ArrayList<>();
                    for (JsonElement id : group.getAsJsonArray("studentIds")) ids.add(id.getAsString());
                    grouped.addAll(ids);
                    rows.add(row(c, group.get("id").getAsString(), group.get("name").getAsString(), ids, rows.size() + 1));
                }
                if ("1".equals(req.param("needUngrouped", "0"))) {
                    List<String> rest = new ArrayList<>();
                    for (JsonElement s : c.getAsJsonArray("students")) {
                        String id = s.getAsJsonObject().get("id").getAsString();
                        if (!grouped.contains(id)) rest.add(id);
                    }
                    rows.add(row(c, "ungrouped", "未分组", rest, rows.size() + 1));
                }
            }
            return StubResponse.page(rows);
        }));
        // the evaluation's groups (GroupEntity) with their students, and the students in no group
        server.route("/userMgr/group/getGroupStuByClassId", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            JsonArray groups = new JsonArray(), rest = new JsonArray();
            synchronized (state) {
                JsonObject c = classOf(state, req.param("classId", ""));
                if (c == null) return StubResponse.fail(0, "班级不存在");
                Set<String> grouped = new HashSet<>();
                for (JsonElement g : c.getAsJsonArray("groups")) {
                    JsonObject group = g.getAsJsonObject(), item = new JsonObject();
                    List<String> ids = new ArrayList<>();
                    for (JsonElement id : group.getAsJsonArray("studentIds")) ids.add(id.getAsString());
                    grouped.addAll(ids);
                    item.addProperty("id", group.get("id").getAsString());
                    item.addProperty("title", group.get("name").getAsString());
                    JsonArray students = new JsonArray();
                    for (String id : ids) students.add(student(c, id));
                    item.add("students", students);
                    groups.add(item);
                }
                for (JsonElement s : c.getAsJsonArray("students")) {
                    String id = s.getAsJsonObject().get("id").getAsString();
                    if (!grouped.contains(id)) rest.add(student(c, id));
                }
            }
            data.add("groups", groups);
            data.add("no_groups", rest);
            return StubResponse.ok(data);
        }));
        // all groups of the class go
        server.route("/userMgr/group/delGroupByClassId", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                JsonObject c = classOf(state, req.param("classId", ""));
                if (c == null) return StubResponse.fail(0, "班级不存在");
                c.add("groups", new JsonArray());
            }
            return StubResponse.ok(null);
        }));
        // the class's groups as sent (groupList: NewGroupEntity json, or list: the evaluation's GroupEntity
        // json); a group without an id gets one
        server.route("/userMgr/group/saveGroupList", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                JsonObject c = classOf(state, req.param("classId", ""));
                if (c == null) return StubResponse.fail(0, "班级不存在");
                if (req.param("list") != null) {
                    c.add("groups", evaluationGroups(req.param("list")));
                    return StubResponse.ok(null);
                }
                JsonArray groups = new JsonArray();
                for (JsonElement e : JsonParser.parseString(req.param("groupList", "[]")).getAsJsonArray()) {
                    JsonObject sent = e.getAsJsonObject();
                    String id = sent.has("id") ? sent.get("id").getAsString() : "";
                    if ("ungrouped".equals(id)) continue;
                    JsonObject group = new JsonObject();
                    group.addProperty("id", id.isEmpty() ? "grp" + System.nanoTime() : id);
                    group.addProperty("name", sent.get("groupName").getAsString());
                    group.addProperty("pinyinFirst", pinyinFirst(sent.get("groupName").getAsString()));
                    JsonArray ids = new JsonArray();
                    if (sent.has("studentList")) {
                        for (JsonElement s : sent.getAsJsonArray("studentList")) ids.add(s.getAsJsonObject().get("userId"));
                    }
                    group.add("studentIds", ids);
                    groups.add(group);
                }
                c.add("groups", groups);
            }
            return StubResponse.ok(null);
        }));
        // the groups named in groupIds (comma separated) leave their classes
        server.route("/userMgr/group/delGroupByIds", StartChainRoutes.authed((req, state) -> {
            Set<String> ids = new HashSet<>(Arrays.asList(req.param("groupIds", "").split(",")));
            synchronized (state) {
                for (JsonElement c : state.classes()) {
                    JsonArray groups = c.getAsJsonObject().getAsJsonArray("groups");
                    for (int i = groups.size() - 1; i >= 0; i--) {
                        if (ids.contains(groups.get(i).getAsJsonObject().get("id").getAsString())) groups.remove(i);
                    }
                }
            }
            return StubResponse.ok(null);
        }));
    }

    private static JsonArray evaluationGroups(String list) {
        JsonArray groups = new JsonArray();
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject sent = e.getAsJsonObject(), group = new JsonObject();
            String id = sent.has("id") ? sent.get("id").getAsString() : "";
            group.addProperty("id", id.isEmpty() ? "grp" + System.nanoTime() : id);
            group.addProperty("name", sent.get("title").getAsString());
            group.addProperty("pinyinFirst", pinyinFirst(sent.get("title").getAsString()));
            JsonArray ids = new JsonArray();
            for (JsonElement s : sent.getAsJsonArray("students")) ids.add(s.getAsJsonObject().get("id"));
            group.add("studentIds", ids);
            groups.add(group);
        }
        return groups;
    }

    /** A group's pinyin initials from its name, as the seed's pinyinFirst (第二组 → DEZ). */
    private static String pinyinFirst(String name) {
        StringBuilder initials = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(ch);
            initials.append(Character.toUpperCase(readings != null && readings.length > 0 ? readings[0].charAt(0) : ch));
        }
        return initials.toString();
    }

    /** A seed student as the evaluation's StudentEntity. */
    private static JsonObject student(JsonObject c, String id) {
        JsonObject item = new JsonObject();
        for (JsonElement s : c.getAsJsonArray("students")) {
            if (!s.getAsJsonObject().get("id").getAsString().equals(id)) continue;
            item.addProperty("id", id);
            item.addProperty("realname", s.getAsJsonObject().get("name").getAsString());
            item.addProperty("avatar", "");
        }
        return item;
    }

    private static JsonObject classOf(StubState state, String classId) {
        for (JsonElement c : state.classes()) {
            if (c.getAsJsonObject().get("id").getAsString().equals(classId)) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject row(JsonObject c, String id, String name, List<String> studentIds, int sort) {
        JsonArray students = new JsonArray();
        for (JsonElement s : c.getAsJsonArray("students")) {
            JsonObject student = s.getAsJsonObject();
            if (!studentIds.contains(student.get("id").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.addProperty("realName", student.get("name").getAsString());
            item.addProperty("userId", student.get("id").getAsString());
            item.addProperty("classId", c.get("id").getAsString());
            item.addProperty("groupId", id);
            students.add(item);
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("groupName", name);
        row.addProperty("groupType", 0);
        row.addProperty("createTime", "2026-01-01 08:00:00");
        row.add("studentList", students);
        row.addProperty("classId", c.get("id").getAsString());
        row.addProperty("sort", sort);
        return row;
    }
}
