// Stands in for the school platform's REST API, the endpoints of interaction and notices: the
// teacher's class notices (send, list, delete, who read them), the school notices of the message
// centre (list, read), and the teacher-student messages (the teacher's and the student's lists,
// conversation, send, read, top, mute, blacklist, hide, clear). Notices and messages live in the seed's "classNotices", "schoolNotices" and
// "interactions" arrays, which these calls change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InteractionRoutes {

    /** sendRole of a message written by the teacher (InteractiveDataManager sends role 1). */
    static final int ROLE_TEACHER = 1;
    static final int ROLE_STUDENT = 2;

    private InteractionRoutes() {
    }

    static void register(StubServer server) {
        // class notices: NoticeCreateFragment posts the form; NoticeListFragment pages by the last noticeId
        server.route("/public/teaSendNotice", StartChainRoutes.authed((req, state) -> {
            String content = req.param("content", "");
            if (content.isEmpty() || req.param("classes", "[]").equals("[]")) {
                return StubResponse.fail(0, "通知内容和班级不能为空");
            }
            synchronized (state) {
                JsonArray notices = array(state, "classNotices");
                JsonObject notice = new JsonObject();
                notice.addProperty("id", "ntc" + (System.nanoTime() % 1_000_000_000L));
                notice.addProperty("tea_id", req.param("teaId", state.teacherId()));
                notice.addProperty("teaName", state.teacher().get("realname").getAsString());
                notice.addProperty("teaAvatar", "");
                notice.addProperty("content", content);
                notice.addProperty("fileIds", "");
                notice.addProperty("createTime", now());
                notice.addProperty("sendTime", req.param("sendTime", ""));
                notice.add("classes", JsonParser.parseString(req.param("classes")));
                notice.add("stuList", JsonParser.parseString(req.param("stuList", "[]")));
                notice.addProperty("subjectId", req.param("subjectId", ""));
                notice.add("readStuIds", new JsonArray());
                notices.add(notice);
            }
            return StubResponse.ok(null);
        }));
        server.route("/public/getTeaSendNoticeList", StartChainRoutes.authed((req, state) -> {
            String after = req.param("noticeId", "");
            int limit = Integer.parseInt(req.param("limit", "10"));
            List<JsonElement> rows = new ArrayList<>();
            int total = 0;
            synchronized (state) {
                JsonArray notices = array(state, "classNotices");
                boolean started = after.isEmpty();
                // newest first
                for (int i = notices.size() - 1; i >= 0; i--) {
                    JsonObject n = notices.get(i).getAsJsonObject();
                    if (!n.get("tea_id").getAsString().equals(req.param("teaId"))) continue;
                    total++;
                    if (!started) {
                        started = n.get("id").getAsString().equals(after);
                        continue;
                    }
                    if (rows.size() < limit) rows.add(noticeRow(state, n, rows.size() + 1));
                }
            }
            JsonObject data = new JsonObject();
            data.add("rows", StubResponse.GSON.toJsonTree(rows));
            data.addProperty("total", total);
            data.addProperty("total_rows", total);
            return StubResponse.ok(data);
        }));
        server.route("/public/deleteNoticeId", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                JsonArray notices = array(state, "classNotices");
                for (int i = 0; i < notices.size(); i++) {
                    if (notices.get(i).getAsJsonObject().get("id").getAsString().equals(req.param("noticeId"))) {
                        notices.remove(i);
                        return StubResponse.ok(null);
                    }
                }
            }
            return StubResponse.fail(0, "通知不存在");
        }));
        server.route("/public/getPublicNoticeInfo", StartChainRoutes.authed((req, state) -> {
            JsonObject notice = notice(state, req.param("noticeId", ""));
            return notice == null ? StubResponse.fail(0, "通知不存在") : StubResponse.ok(noticeRow(state, notice, 1));
        }));
        // who read a class notice: its classes with the count of students in the asked state
        // (1 read, -1 unread), then those students of one class
        server.route("/public/getNoticeClassList", StartChainRoutes.authed((req, state) -> {
            JsonObject notice = notice(state, req.param("noticeId", ""));
            boolean wantRead = req.param("state", "1").equals("1");
            JsonArray list = new JsonArray();
            if (notice == null) return StubResponse.ok(list);
            for (JsonElement id : notice.getAsJsonArray("classes")) {
                JsonObject c = clazz(state, id.getAsString());
                if (c == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("classId", c.get("id").getAsString());
                item.addProperty("className", c.get("name").getAsString());
                int count = 0;
                for (JsonElement s : c.getAsJsonArray("students")) {
                    if (notice.getAsJsonArray("readStuIds").contains(s.getAsJsonObject().get("id")) == wantRead) count++;
                }
                item.addProperty("count", String.valueOf(count));
                list.add(item);
            }
            return StubResponse.ok(list);
        }));
        server.route("/public/getNoticeStuList", StartChainRoutes.authed((req, state) -> {
            JsonObject notice = notice(state, req.param("noticeId", ""));
            JsonObject c = clazz(state, req.param("classId", ""));
            JsonArray list = new JsonArray();
            if (notice == null || c == null) return StubResponse.ok(list);
            int wanted = req.param("state", "1").equals("1") ? 1 : -1;
            for (JsonElement e : c.getAsJsonArray("students")) {
                JsonObject s = e.getAsJsonObject();
                int read = notice.getAsJsonArray("readStuIds").contains(s.get("id")) ? 1 : -1;
                if (read != wanted) continue;
                JsonObject item = new JsonObject();
                item.addProperty("stuId", s.get("id").getAsString());
                item.addProperty("stuName", s.get("name").getAsString());
                item.addProperty("classId", c.get("id").getAsString());
                item.addProperty("className", c.get("name").getAsString());
                item.addProperty("state", read);
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // school notices of the message centre (NotificationRowsBean), paged; readState 0 = unread only
        server.route("/screen/Msg/getMsgList", StartChainRoutes.authed((req, state) -> {
            int page = Integer.parseInt(req.param("page", "1"));
            int limit = Integer.parseInt(req.param("limit", "10"));
            String readState = req.param("readState", "");
            List<JsonElement> all = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : array(state, "schoolNotices")) {
                    JsonObject n = e.getAsJsonObject();
                    if (readState.equals("0") && n.get("is_read").getAsInt() == 1) continue;
                    if (readState.equals("1") && n.get("is_read").getAsInt() == 0) continue;
                    all.add(n.deepCopy());
                }
            }
            int from = Math.min((page - 1) * limit, all.size());
            return StubResponse.page(all.subList(from, Math.min(from + limit, all.size())));
        }));
        StubServer.Handler readSchoolNotice = StartChainRoutes.authed((req, state) -> {
            String id = req.param("noticeIds", req.param("noticeId", req.param("id", req.param("messageId", ""))));
            synchronized (state) {
                for (JsonElement e : array(state, "schoolNotices")) {
                    JsonObject n = e.getAsJsonObject();
                    if (id.isEmpty() || id.equals(n.get("notice_id").getAsString()) || id.equals(n.get("id").getAsString())) {
                        n.addProperty("is_read", 1);
                    }
                }
            }
            return StubResponse.ok(null);
        });
        server.route("/public/readNotice", readSchoolNotice);
        server.route("/screen/Msg/updateReadState", readSchoolNotice);

        // the teacher's classes (ClassResponse: administrative and elective), each with its leaders
        server.route("/userMgr/baseclass/getTeacherClassList", StartChainRoutes.authed((req, state) -> {
            JsonArray xz = new JsonArray();
            for (JsonElement e : state.classes()) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", c.get("id").getAsString());
                item.addProperty("class_name", c.get("name").getAsString());
                item.addProperty("gradename", "");
                item.addProperty("student_count", c.getAsJsonArray("students").size());
                item.addProperty("leader_ids", c.get("leaderId").getAsString());
                // a class with groups has its one public scheme (as getGroupSchemeList answers it)
                if (c.getAsJsonArray("groups").size() > 0) {
                    item.addProperty("schemeId", "scheme-" + c.get("id").getAsString());
                    item.addProperty("schemeName", "班级分组");
                }
                xz.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("xzList", xz);
            data.add("fcList", new JsonArray());
            return StubResponse.ok(data);
        }));

        // messages: one row per student who wrote (MessageStudentModel), newest conversation first
        StubServer.Handler interactList = StartChainRoutes.authed((req, state) -> {
            String classId = req.param("classId", "");
            int page = Integer.parseInt(req.param("page", "1"));
            int limit = Integer.parseInt(req.param("limit", "20"));
            Map<String, JsonObject> byStudent = new LinkedHashMap<>();
            synchronized (state) {
                JsonArray messages = array(state, "interactions");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i).getAsJsonObject();
                    if (!classId.isEmpty() && !classId.equals(m.get("classId").getAsString())) continue;
                    if (flag(m, "hidden") == 1) continue;
                    String stuId = m.get("stuId").getAsString();
                    JsonObject row = byStudent.get(stuId);
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("id", m.get("id").getAsLong());
                        row.addProperty("stuId", stuId);
                        row.addProperty("stuName", m.get("stuName").getAsString());
                        row.addProperty("classId", m.get("classId").getAsString());
                        row.addProperty("content", m.get("content").getAsString());
                        row.addProperty("type", m.get("type").getAsInt());
                        row.addProperty("sendTime", m.get("createTime").getAsString());
                        row.addProperty("sendRole", m.get("sendRole").getAsInt());
                        row.addProperty("avatar", "");
                        row.addProperty("isRead", 1);
                        JsonObject flags = studentFlags(state, stuId);
                        row.addProperty("top", flag(flags, "top"));
                        row.addProperty("isProhibit", flag(flags, "isProhibit"));
                        row.addProperty("isBlacklist", flag(flags, "isBlacklist"));
                        byStudent.put(stuId, row);
                    }
                    if (m.get("sendRole").getAsInt() == ROLE_STUDENT && flag(m, "isRead") == 0) row.addProperty("isRead", 0);
                }
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject row : byStudent.values()) if (row.get("top").getAsInt() == 1) rows.add(row);
            for (JsonObject row : byStudent.values()) if (row.get("top").getAsInt() != 1) rows.add(row);
            int from = Math.min((page - 1) * limit, rows.size());
            return StubResponse.page(rows.subList(from, Math.min(from + limit, rows.size())));
        });
        server.route("/public/interact/getTeacherInteractList", interactList);
        // one conversation (MessageItemModel rows), oldest first: type 1 the messages after id, type 2
        // those before it (id 0: up to the newest); limit keeps the newest that many (-1 all).
        // Reading marks the other side's messages read, unless isRead is 0 (a peek for a list row).
        StubServer.Handler conversation = StartChainRoutes.authed((req, state) -> {
            String stuId = req.param("stuId", "");
            String teaId = req.param("teaId", "");
            long id = Long.parseLong(req.param("id", "0"));
            boolean after = req.param("type", "2").equals("1");
            int limit = Integer.parseInt(req.param("limit", "-1"));
            int reader = Integer.parseInt(req.param("role", String.valueOf(ROLE_TEACHER)));
            boolean markRead = !req.param("isRead", "").equals("0");
            List<JsonObject> picked = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : array(state, "interactions")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!stuId.equals(m.get("stuId").getAsString()) || flag(m, "cleared") == 1) continue;
                    if (!teaId.isEmpty() && m.has("teaId") && !teaId.equals(m.get("teaId").getAsString())) continue;
                    long mid = m.get("id").getAsLong();
                    if (after ? mid <= id : id != 0 && mid >= id) continue;
                    picked.add(m);
                }
                if (limit >= 0 && picked.size() > limit) picked = picked.subList(picked.size() - limit, picked.size());
                List<JsonElement> rows = new ArrayList<>();
                for (JsonObject m : picked) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("timeStamp", millis(m.get("createTime").getAsString()));
                    row.addProperty("sendTime", m.get("createTime").getAsString());
                    rows.add(row);
                    if (markRead && m.get("sendRole").getAsInt() != reader) m.addProperty("isRead", 1);
                }
                return StubResponse.page(rows);
            }
        });
        server.route("/public/interact/getTeaStuInteractContent", conversation);
        // the student's side (InteractiveTeacherModel): one row per teacher, with the newest message
        server.route("/public/interact/getStuInteractList", StartChainRoutes.authed((req, state) -> {
            String stuId = req.param("stuId", "");
            Map<String, JsonObject> byTeacher = new LinkedHashMap<>();
            synchronized (state) {
                JsonArray messages = array(state, "interactions");
                JsonObject flags = studentFlags(state, stuId);
                for (int i = messages.size() - 1; i >= 0; i--) {
                    JsonObject m = messages.get(i).getAsJsonObject();
                    if (!stuId.equals(m.get("stuId").getAsString())) continue;
                    String teaId = m.has("teaId") ? m.get("teaId").getAsString() : state.teacherId();
                    JsonObject row = byTeacher.get(teaId);
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("id", m.get("id").getAsLong());
                        row.addProperty("teaId", teaId);
                        row.addProperty("teaName", teacherName(state, teaId));
                        row.addProperty("teaRealName", teacherName(state, teaId));
                        row.addProperty("content", m.get("content").getAsString());
                        row.addProperty("type", m.get("type").getAsInt());
                        row.addProperty("sendRole", m.get("sendRole").getAsInt());
                        row.addProperty("createTime", m.get("createTime").getAsString());
                        row.addProperty("timeStamp", millis(m.get("createTime").getAsString()));
                        row.addProperty("avatar", "");
                        row.addProperty("isRead", 1);
                        row.addProperty("isProhibit", flag(flags, "isProhibit"));
                        row.addProperty("isBlacklist", flag(flags, "isBlacklist"));
                        byTeacher.put(teaId, row);
                    }
                    if (m.get("sendRole").getAsInt() == ROLE_TEACHER && flag(m, "isRead") == 0) row.addProperty("isRead", 0);
                }
            }
            return StubResponse.page(new ArrayList<>(byTeacher.values()));
        }));
        // without a stuId: the message list's rows (type 2 all classes, 1 one class)
        server.route("/public/interact/getTeaStuInteractRecord",
                (req, state) -> (req.param("stuId", "").isEmpty() ? interactList : conversation).handle(req, state));
        server.route("/public/interact/saveInteractContent", StartChainRoutes.authed((req, state) -> {
            String stuId = req.param("stuId", "");
            String content = req.param("content", "");
            if (stuId.isEmpty() || content.isEmpty()) return StubResponse.fail(0, "消息内容不能为空");
            JsonObject m = new JsonObject();
            synchronized (state) {
                JsonArray messages = array(state, "interactions");
                if (flag(studentFlags(state, stuId), "isBlacklist") == 1 && "2".equals(req.param("role"))) {
                    return StubResponse.fail(0, "你已被老师拉黑");
                }
                m.addProperty("id", messages.size() + 1000);
                m.addProperty("stuId", stuId);
                m.addProperty("stuName", req.param("stuName", ""));
                m.addProperty("teaId", req.param("teaId", state.teacherId()));
                m.addProperty("classId", classOfStudent(state, stuId));
                m.addProperty("type", Integer.parseInt(req.param("type", "1")));
                m.addProperty("content", content);
                m.addProperty("timeLength", Integer.parseInt(req.param("timeLength", "0")));
                m.addProperty("sendRole", Integer.parseInt(req.param("role", String.valueOf(ROLE_TEACHER))));
                m.addProperty("createTime", now());
                m.addProperty("isRead", 0);
                messages.add(m);
            }
            return StubResponse.ok(m.get("id"));
        }));
        server.route("/public/interact/clearRead", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                for (JsonElement e : array(state, "interactions")) e.getAsJsonObject().addProperty("isRead", 1);
            }
            return StubResponse.ok(null);
        }));
        // per-student switches: top, isProhibit (muted), isBlacklist
        server.route("/public/interact/setTopChat", StartChainRoutes.authed((req, state) -> setFlag(req, state, "top", "top")));
        server.route("/public/interact/setStuProhibit", StartChainRoutes.authed((req, state) -> setFlag(req, state, "isProhibit", "isProhibit")));
        // blacklist one student, or with an empty studentId every student of classId
        server.route("/public/interact/setStudentBlackList", StartChainRoutes.authed((req, state) -> {
            String stuId = req.param("studentId", "");
            JsonObject c = clazz(state, req.param("classId", ""));
            if (stuId.isEmpty() && c == null) return StubResponse.fail(0, "学生不能为空");
            int value = Integer.parseInt(req.param("isBlacklist", "1"));
            synchronized (state) {
                if (!stuId.isEmpty()) {
                    studentFlags(state, stuId).addProperty("isBlacklist", value);
                } else {
                    for (JsonElement s : c.getAsJsonArray("students")) {
                        studentFlags(state, s.getAsJsonObject().get("id").getAsString()).addProperty("isBlacklist", value);
                    }
                }
            }
            return StubResponse.ok(null);
        }));
        server.route("/public/interact/setClassBatchProhibit", StartChainRoutes.authed((req, state) -> {
            synchronized (state) {
                int value = Integer.parseInt(req.param("isProhibit", "1"));
                array(state, "prohibitedClasses").remove(new com.google.gson.JsonPrimitive(req.param("classId", "")));
                if (value == 1) array(state, "prohibitedClasses").add(req.param("classId", ""));
            }
            return StubResponse.ok(null);
        }));
        server.route("/public/interact/getClassIsProhibit", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            synchronized (state) {
                for (String id : req.param("classIdList", "").split(",")) {
                    if (id.isEmpty()) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("classId", id);
                    item.addProperty("isProhibit", array(state, "prohibitedClasses").contains(
                            new com.google.gson.JsonPrimitive(id)) ? 1 : 0);
                    list.add(item);
                }
            }
            return StubResponse.ok(list);
        }));
        // delete messages by id; relay (forward) them to a class, one copy per student
        server.route("/public/interact/removeChatMessage", StartChainRoutes.authed((req, state) -> {
            List<String> ids = java.util.Arrays.asList(req.param("ids", "").split(","));
            synchronized (state) {
                JsonArray messages = array(state, "interactions");
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (ids.contains(messages.get(i).getAsJsonObject().get("id").getAsString())) messages.remove(i);
                }
            }
            return StubResponse.ok(null);
        }));
        server.route("/public/interact/relayInteractContent", StartChainRoutes.authed((req, state) -> {
            List<String> ids = java.util.Arrays.asList(req.param("ids", "").split(","));
            JsonObject c = clazz(state, req.param("classId", ""));
            if (c == null || ids.isEmpty()) return StubResponse.fail(0, "请选择转发的班级和消息");
            synchronized (state) {
                JsonArray messages = array(state, "interactions");
                List<JsonObject> picked = new ArrayList<>();
                for (JsonElement e : messages) {
                    if (ids.contains(e.getAsJsonObject().get("id").getAsString())) picked.add(e.getAsJsonObject());
                }
                for (JsonElement s : c.getAsJsonArray("students")) {
                    for (JsonObject m : picked) {
                        JsonObject copy = m.deepCopy();
                        copy.addProperty("id", messages.size() + 1000);
                        copy.addProperty("stuId", s.getAsJsonObject().get("id").getAsString());
                        copy.addProperty("stuName", s.getAsJsonObject().get("name").getAsString());
                        copy.addProperty("classId", c.get("id").getAsString());
                        copy.addProperty("sendRole", ROLE_TEACHER);
                        copy.addProperty("createTime", now());
                        messages.add(copy);
                    }
                }
            }
            return StubResponse.ok(null);
        }));
        // hide takes the conversation off the list; clear empties it
        server.route("/public/interact/hideChattingRecords", StartChainRoutes.authed((req, state) -> markConversation(req, state, "hidden")));
        server.route("/public/interact/clearChattingRecords", StartChainRoutes.authed((req, state) -> markConversation(req, state, "cleared")));
    }

    private static StubResponse setFlag(StubRequest req, StubState state, String param, String flag) {
        String stuId = req.param("stuId", "");
        if (stuId.isEmpty()) return StubResponse.fail(0, "学生不能为空");
        synchronized (state) {
            studentFlags(state, stuId).addProperty(flag, Integer.parseInt(req.param(param, req.param("state", "1"))));
        }
        return StubResponse.ok(null);
    }

    private static StubResponse markConversation(StubRequest req, StubState state, String mark) {
        synchronized (state) {
            for (JsonElement e : array(state, "interactions")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("stuId").getAsString().equals(req.param("stuId"))) m.addProperty(mark, 1);
            }
        }
        return StubResponse.ok(null);
    }

    private static JsonObject noticeRow(StubState state, JsonObject n, int rowNum) {
        JsonObject row = n.deepCopy();
        int students = 0;
        for (JsonElement id : n.getAsJsonArray("classes")) {
            JsonObject c = clazz(state, id.getAsString());
            if (c != null) students += c.getAsJsonArray("students").size();
        }
        students += n.getAsJsonArray("stuList").size();
        int read = n.getAsJsonArray("readStuIds").size();
        row.addProperty("rowNum", rowNum);
        // the list shows 已读 readCount /isReadCount: the readers out of all receivers
        row.addProperty("readCount", String.valueOf(read));
        row.addProperty("isReadCount", students);
        // a notice sent at once went out when it was created, and its row shows that date
        if (n.get("sendTime").getAsString().isEmpty()) row.addProperty("sendTime", n.get("createTime").getAsString());
        return row;
    }

    static JsonArray array(StubState state, String name) {
        if (!state.seed.has(name)) state.seed.add(name, new JsonArray());
        return state.seed.getAsJsonArray(name);
    }

    private static JsonObject studentFlags(StubState state, String stuId) {
        if (!state.seed.has("studentFlags")) state.seed.add("studentFlags", new JsonObject());
        JsonObject all = state.seed.getAsJsonObject("studentFlags");
        if (!all.has(stuId)) all.add(stuId, new JsonObject());
        return all.getAsJsonObject(stuId);
    }

    private static int flag(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    private static JsonObject notice(StubState state, String id) {
        synchronized (state) {
            for (JsonElement e : array(state, "classNotices")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject clazz(StubState state, String id) {
        for (JsonElement e : state.classes()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String classOfStudent(StubState state, String stuId) {
        for (JsonElement e : state.classes()) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("students")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(stuId)) {
                    return e.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        return "";
    }

    private static String teacherName(StubState state, String teaId) {
        for (JsonElement e : array(state, "schoolTeachers")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsString().equals(teaId)) return t.get("realName").getAsString();
        }
        return teaId.equals(state.teacherId()) ? state.teacher().get("realname").getAsString() : "";
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
