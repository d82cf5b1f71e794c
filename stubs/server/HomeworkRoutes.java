// Stands in for the school platform's REST API, the homework endpoints: the teacher's homework list
// by state (HomeWorkListFragment), one homework, rename and delete, drafts, groups and sending
// (HomeWorkHttp), and the school roles that decide the leaders' tab (HomeWorkEntryChecker). The homework
// lives in the seed's "homework" array and changes with what the app sends.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class HomeworkRoutes {

    /** List states as HomeWorkListFragment asks them: 0 waiting to be sent, 1 sent, 2 drafts. */
    static final String UNSENT = "0", SENT = "1", DRAFT = "2";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private HomeworkRoutes() {
    }

    static void register(StubServer server) {
        server.route("/homework/teahomework/getTeaHomeWorkList", StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("keyWord", "");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : homework(state)) {
                JsonObject hw = e.getAsJsonObject();
                if (!hw.get("state").getAsString().equals(req.param("state", SENT))) continue;
                // the pen homework (firstType 5) only in the list that asks for it (ViewReportFragment)
                if (!(hw.has("firstType") ? hw.get("firstType").getAsString() : "0").equals(req.param("firstType", "0"))) continue;
                if (!keyword.isEmpty() && !hw.get("title").getAsString().contains(keyword)) continue;
                rows.add(counted(state, hw));
            }
            int limit = Integer.parseInt(req.param("limit", "10"));
            int from = Math.min(rows.size(), (Integer.parseInt(req.param("page", "1")) - 1) * limit);
            JsonObject data = new JsonObject();
            data.add("rows", StubResponse.GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + limit))));
            data.addProperty("total_rows", rows.size());
            return StubResponse.ok(data);
        }));

        // one homework, as the body itself (HomeWorkListFragment's counts) and as its data (HomeWorkHttp)
        server.route("/homework/teahomework/getTeaHomeWorkById", StartChainRoutes.authed((req, state) -> {
            JsonObject hw = find(state, req.param("workId"));
            if (hw == null) return StubResponse.fail(0, "作业不存在");
            JsonObject body = counted(state, hw).deepCopy();
            body.addProperty("code", StubResponse.OK);
            body.addProperty("msg", "success");
            body.add("data", hw);
            return StubResponse.json(body);
        }));

        server.route("/homework/teaHomeworkDarft/renameDarftById", StartChainRoutes.authed((req, state) -> {
            JsonObject hw = find(state, req.param("darftId", req.param("id", "")));
            if (hw == null) return StubResponse.fail(0, "作业不存在");
            hw.addProperty("title", req.param("workTitle", req.param("title", "")));
            return StubResponse.ok(null);
        }));
        StubServer.Handler delete = StartChainRoutes.authed((req, state) -> {
            JsonObject hw = find(state, req.param("id", req.param("workId")));
            if (hw == null) return StubResponse.fail(0, "作业不存在");
            homework(state).remove(hw);
            recycleBin(state).add(recycled(hw));
            return StubResponse.ok(null);
        });
        server.route("/homework/teaHomeworkDarft/delDarftById", delete);
        server.route("/homework/teahomework/delHomeworkById", delete);
        server.route("/homeworkstatic/analysis/delHomeWork", delete);

        // the history (HomeWorkHistoryFragment): the school years of the seed's "schoolYears", and the sent homework
        // of the year asked for (sendtime within it), of the firstType asked for (none: 0) and of the subject, if one is asked for
        server.route("/homeworkstatic/common/getSchoolYearList", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(state.seed.has("schoolYears") ? state.seed.getAsJsonArray("schoolYears") : new JsonArray())));
        server.route("/homeworkstatic/analysis/getHistoryTeaHomeWorkList", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            String from = req.param("startTime", ""), to = req.param("endTime", "9999"), subject = req.param("subjectId", "");
            for (JsonElement e : homework(state)) {
                JsonObject hw = e.getAsJsonObject();
                String sent = hw.get("sendtime").getAsString();
                if (!hw.get("state").getAsString().equals(SENT) || sent.compareTo(from) < 0 || sent.compareTo(to) > 0) continue;
                if (!(hw.has("firstType") ? hw.get("firstType").getAsString() : "0").equals(req.param("firstType", "0"))) continue;
                if (subject.isEmpty() || hw.get("bankid").getAsString().equals(subject)) rows.add(counted(state, hw));
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            data.addProperty("total_rows", rows.size());
            return StubResponse.ok(data);
        }));

        // the recycle bin (HomeWorkRecyclerFragment, HomeWorkRecyclerEntity): deleted homework, kept in the seed's
        // "homeworkRecycleBin" with the homework itself; reverting answers the list type it goes back to
        server.route("/homework/teahomework/getRecycleBinWorkList", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : recycleBin(state)) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                if (!entry.get("firstType").getAsString().equals(req.param("firstType", "0"))) continue;
                entry.remove("homework");
                rows.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            data.addProperty("total_rows", rows.size());
            return StubResponse.ok(data);
        }));
        server.route("/homework/teahomework/deleteRecycleBinWork", StartChainRoutes.authed((req, state) -> {
            JsonObject entry = recycledEntry(state, req.param("workId", ""));
            if (entry == null) return StubResponse.fail(0, "作业不存在");
            recycleBin(state).remove(entry);
            return StubResponse.ok(null);
        }));
        server.route("/homework/teahomework/reductionRecycleBinWork", StartChainRoutes.authed((req, state) -> {
            JsonObject entry = recycledEntry(state, req.param("workId", ""));
            if (entry == null) return StubResponse.fail(0, "作业不存在");
            recycleBin(state).remove(entry);
            homework(state).add(entry.get("homework"));
            return StubResponse.ok(entry.getAsJsonObject("homework").get("state").getAsString());
        }));

        // the question types of a homework type for a subject (CommonQuesTypeBean): the seed's "quesTypes" by hwTypeCode
        server.route("/questionbank/17question/getQueTypeListBySubId", StartChainRoutes.authed((req, state) -> {
            JsonObject types = state.seed.has("quesTypes") ? state.seed.getAsJsonObject("quesTypes") : new JsonObject();
            String code = req.param("hwTypeCode", "");
            return StubResponse.ok(types.has(code) ? types.get(code) : new JsonArray());
        }));

        // the correct settings of a homework (HomeWorkCorrectTypeFragment): type 0 teacher, 1 class, 2 student
        server.route("/homework/teahomework/setCorrectType", StartChainRoutes.authed((req, state) -> {
            JsonObject hw = find(state, req.param("workId", ""));
            if (hw == null) return StubResponse.fail(0, "作业不存在");
            hw.addProperty("correctType", Integer.parseInt(req.param("type", "0")));
            return StubResponse.ok(null);
        }));

        // drafts and sent homework read back for editing or sending again (DraftResponse.DataBean)
        StubServer.Handler detail = StartChainRoutes.authed((req, state) -> {
            JsonObject hw = find(state, req.param("id"));
            if (hw == null) return StubResponse.fail(0, "作业不存在");
            JsonObject data = new JsonObject();
            data.addProperty("workJson", hw.has("workJson") ? hw.get("workJson").getAsString() : "{}");
            data.addProperty("bankId", hw.get("bankid").getAsString());
            data.addProperty("year", hw.get("year").getAsInt());
            return StubResponse.ok(data);
        });
        server.route("/homework/teaHomeworkDarft/getDarftById", detail);
        server.route("/homework/teaHomeworkDarft/getQuesDarftById", detail);
        server.route("/homework/teahomework/getWorkInfoByWorkId", detail);
        server.route("/homework/quesTeaHomeWork/getQueWorkInfoByWorkId", detail);

        // the groups asked for by id (ClassGroupInfoBean); an unknown id comes back deleted
        server.route("/userMgr/classGroup/getGroupInfoByIds", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (String id : req.param("ids", "").split(",")) {
                if (id.isEmpty()) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("isDelete", 1);
                for (JsonElement c : state.classes()) {
                    for (JsonElement g : c.getAsJsonObject().getAsJsonArray("groups")) {
                        JsonObject group = g.getAsJsonObject();
                        if (!group.get("id").getAsString().equals(id)) continue;
                        item.addProperty("groupName", group.get("name").getAsString());
                        item.addProperty("classId", c.getAsJsonObject().get("id").getAsString());
                        item.addProperty("isDelete", 0);
                        item.addProperty("studentCount", group.getAsJsonArray("studentIds").size());
                    }
                }
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // the group scheme chosen for each class (ClassWithSelectedGroupBean): a class's groups in the seed make
        // its one scheme
        server.route("/userMgr/baseGroupScheme/getChooseGroupSchemeList", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(chosenSchemes(state, req))));

        // a class's group schemes (SchemeListBean, GroupListModel): its groups in the seed make its one public scheme
        server.route("/userMgr/baseGroupScheme/getGroupSchemeList", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : state.classes()) {
                JsonObject clazz = c.getAsJsonObject(), item = new JsonObject();
                if (!clazz.get("id").getAsString().equals(req.param("classId", "")) || clazz.getAsJsonArray("groups").size() == 0) continue;
                item.addProperty("id", "scheme-" + clazz.get("id").getAsString());
                item.addProperty("schemeName", "班级分组");
                item.addProperty("schemeType", 1);
                item.addProperty("createTime", "2026-01-01 08:00:00");
                item.addProperty("teacherId", clazz.get("leaderId").getAsString());
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // the teacher's school roles of one type (UserRoleDataBean); role type 2 makes a leader, who gets the
        // unified homework tab
        server.route("/userMgr/baseSchoolRole/getUserRole", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            if (state.seed.has("schoolRoles")) {
                for (JsonElement e : state.seed.getAsJsonArray("schoolRoles")) {
                    JsonObject role = e.getAsJsonObject();
                    if (role.get("user_id").getAsString().equals(req.param("userId", ""))
                            && role.get("role_type").getAsString().equals(req.param("roleType", ""))) list.add(role);
                }
            }
            return StubResponse.ok(list);
        }));

        // saving a draft and sending: workJson's sendType says which (1 now, 0 at sendTime, 2 draft)
        StubServer.Handler create = StartChainRoutes.authed((req, state) -> {
            JsonObject work;
            try {
                work = JsonParser.parseString(req.param("workJson", "")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubResponse.fail(0, "作业数据格式错误");
            }
            String title = work.has("title") ? work.get("title").getAsString() : "";
            if (title.isEmpty()) return StubResponse.fail(0, "作业名称不能为空");
            int sendType = work.has("sendType") ? work.get("sendType").getAsInt() : 2;
            // a draft is saved over or sent; a sent homework forwarded (darftId its id) is a new homework
            JsonObject hw = find(state, req.param("darftId", ""));
            if (hw != null && !DRAFT.equals(hw.get("state").getAsString())) hw = null;
            boolean added = hw == null;
            if (added) {
                hw = new JsonObject();
                hw.addProperty("id", "hw" + (1000 + NEXT_ID.getAndIncrement()));
            }
            hw.addProperty("Id", hw.get("id").getAsString().hashCode() & 0xffff);
            hw.addProperty("title", title);
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            hw.addProperty("update_time", now);
            hw.addProperty("hwtypecode", work.has("hwTypeCode") ? work.get("hwTypeCode").getAsString() : "");
            hw.addProperty("bankid", req.param("subjectId", ""));
            hw.addProperty("year", work.has("year") ? work.get("year").getAsInt() : 0);
            // sent at once without a time: the server stamps it now
            String sendTime = work.has("sendTime") ? work.get("sendTime").getAsString() : "";
            hw.addProperty("sendtime", sendTime.isEmpty() && sendType == 1 ? now : sendTime);
            hw.addProperty("endtime", work.has("endtime") ? work.get("endtime").getAsString() : "");
            hw.addProperty("correctType", Integer.parseInt(req.param("correctType", "0")));
            hw.addProperty("workJson", work.toString());
            // the send objects (SendObjectModelNew): type 1 a whole class, 2 a group, 3 one student
            List<String> names = new ArrayList<>();
            int students = 0;
            if (work.has("objectList") && work.getAsJsonArray("objectList").size() > 0) {
                for (JsonElement e : work.getAsJsonArray("objectList")) {
                    JsonObject object = e.getAsJsonObject();
                    for (JsonElement c : state.classes()) {
                        JsonObject clazz = c.getAsJsonObject();
                        if (!object.has("classId") || !clazz.get("id").getAsString().equals(object.get("classId").getAsString())) continue;
                        if (!names.contains(clazz.get("name").getAsString())) names.add(clazz.get("name").getAsString());
                        int type = object.has("type") ? object.get("type").getAsInt() : 1;
                        if (type == 3) students++;
                        else if (type == 1) students += clazz.getAsJsonArray("students").size();
                        else for (JsonElement g : clazz.getAsJsonArray("groups")) {
                            JsonObject group = g.getAsJsonObject();
                            if (object.has("groupId") && group.get("id").getAsString().equals(object.get("groupId").getAsString())) {
                                students += group.getAsJsonArray("studentIds").size();
                            }
                        }
                    }
                }
            } else if (work.has("classes")) {
                for (JsonElement id : work.getAsJsonArray("classes")) {
                    for (JsonElement c : state.classes()) {
                        JsonObject clazz = c.getAsJsonObject();
                        if (!clazz.get("id").getAsString().equals(id.getAsString())) continue;
                        names.add(clazz.get("name").getAsString());
                        students += clazz.getAsJsonArray("students").size();
                    }
                }
            }
            hw.addProperty("classnames", String.join(",", names));
            hw.addProperty("stucount", students);
            hw.addProperty("submitcount", 0);
            // its state last and listed once whole, so a reader never sees it half filled
            hw.addProperty("state", sendType == 1 ? SENT : sendType == 0 ? UNSENT : DRAFT);
            if (added) homework(state).add(hw);
            return StubResponse.ok(hw.get("id").getAsString());
        });
        // a file uploaded from the custom editor kept as a homework resource (UploadResponseBean.DataBean), in the
        // seed's "homeworkResources"; the draft then names it by id in its docids
        server.route("/homework/teaWorkResource/saveResourse", StartChainRoutes.authed((req, state) -> {
            if (state.getFile(req.param("url", "")) == null) return StubResponse.fail(0, "文件未上传");
            if (!state.seed.has("homeworkResources")) state.seed.add("homeworkResources", new JsonArray());
            JsonObject resource = new JsonObject();
            resource.addProperty("id", "res" + (1000 + NEXT_ID.getAndIncrement()));
            for (String key : new String[] {"url", "title", "md5", "userId", "fileId"}) resource.addProperty(key, req.param(key, ""));
            state.seed.getAsJsonArray("homeworkResources").add(resource);
            return StubResponse.ok(resource);
        }));
        server.route("/homework/teahomework/createHomework", create);
        server.route("/homework/quesTeaHomeWork/createQuesHomework", create);

        // sharing a homework to other teachers' drafts (HomeWorkShareTeacherFragment): the school's grades, its
        // teachers of a subject, and the shares, kept in the seed's "homeworkShares"
        server.route("/userMgr/basegrade/getGradeListBySchoolId", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(state.seed.has("grades") ? state.seed.getAsJsonArray("grades") : new JsonArray())));
        server.route("/userMgr/baselogin/getTeacherListSupportSubjectAndGrade", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            if (state.seed.has("schoolTeachers")) {
                for (JsonElement e : state.seed.getAsJsonArray("schoolTeachers")) {
                    JsonObject t = e.getAsJsonObject();
                    String subjectId = req.param("subjectId", ""), phase = req.param("phase", "");
                    if ((subjectId.isEmpty() || t.get("subjectId").getAsString().equals(subjectId))
                            && (phase.isEmpty() || t.get("phase").getAsString().equals(phase))) rows.add(t);
                }
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            data.addProperty("total_rows", rows.size());
            return StubResponse.ok(data);
        }));
        server.route("/homework/quesTeaHomeWork/shareTeaHomeWork", StartChainRoutes.authed((req, state) -> {
            if (find(state, req.param("workId", "")) == null) return StubResponse.fail(0, "作业不存在");
            if (req.param("idList", "").isEmpty()) return StubResponse.fail(0, "请选择老师");
            if (!state.seed.has("homeworkShares")) state.seed.add("homeworkShares", new JsonArray());
            JsonObject share = new JsonObject();
            share.addProperty("workId", req.param("workId"));
            share.addProperty("idList", req.param("idList"));
            share.addProperty("from", req.param("userId", ""));
            state.seed.getAsJsonArray("homeworkShares").add(share);
            return StubResponse.ok(null);
        }));

        // the classes a homework can be sent to (ClassAPI.requestClassTypeList, FenleLioClassResponse, given both as
        // the whole body and as its data): the seed's classes as administrative classes
        server.route("/userMgr/baseclass/getClassListBySubjectId", StartChainRoutes.authed((req, state) -> {
            JsonArray xz = new JsonArray();
            for (JsonElement e : state.classes()) {
                JsonObject c = e.getAsJsonObject(), item = new JsonObject();
                item.addProperty("id", c.get("id").getAsString());
                item.addProperty("className", c.get("name").getAsString());
                item.addProperty("fullClassName", c.get("name").getAsString());
                item.addProperty("classType", c.get("type").getAsInt());
                item.addProperty("studentCount", c.getAsJsonArray("students").size());
                // a class whose smart guidance is off (SmartOpen false in the seed) is listed as closed
                if (c.has("SmartOpen")) item.add("SmartOpen", c.get("SmartOpen"));
                xz.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", StubResponse.OK);
            body.addProperty("msg", "");
            body.add("xzList", xz);
            body.add("fcList", new JsonArray());
            body.add("data", body.deepCopy());
            return StubResponse.json(body);
        }));

        // photo search (PhotoSearchFragment): the photo must have been uploaded; it "finds" the seed's ocrQuestions
        server.route("/questionbank/jyeooques/ocrSearchQues", StartChainRoutes.authed((req, state) -> {
            String path = java.net.URI.create(req.param("imgUrl", "")).getPath();
            path = path == null ? "" : path.replaceFirst("^/+", "");
            while (!path.isEmpty() && state.getFile(path) == null) {
                path = path.contains("/") ? path.substring(path.indexOf('/') + 1) : "";
            }
            if (path.isEmpty()) return StubResponse.fail(0, "图片不存在");
            return StubResponse.ok(state.seed.has("ocrQuestions") ? state.seed.getAsJsonArray("ocrQuestions") : new JsonArray());
        }));

        // English word homework (WordAPI): publishers and grades, the books of the seed's "wordBooks", a book's
        // catalogue; the chosen book is the teacher's common cache (insertCommonCatch / getCommonCatchList)
        server.route("/resource/pointReader/getPublishList", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(state.seed.has("wordPublish") ? state.seed.getAsJsonObject("wordPublish") : new JsonObject())));
        server.route("/resource/pointReader/getBookList", StartChainRoutes.authed((req, state) -> {
            JsonArray groups = new JsonArray();
            String level = req.param("clazzLevel", "");
            if (state.seed.has("wordBooks")) {
                for (JsonElement e : state.seed.getAsJsonArray("wordBooks")) {
                    JsonObject group = e.getAsJsonObject().deepCopy();
                    JsonArray books = new JsonArray();
                    for (JsonElement b : group.getAsJsonArray("books")) {
                        if (level.isEmpty() || b.getAsJsonObject().get("clazz_level").getAsString().equals(level)) books.add(b);
                    }
                    group.add("books", books);
                    if (books.size() > 0) groups.add(group);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("clazz_level", level);
            data.add("book_list", groups);
            return StubResponse.ok(data);
        }));
        server.route("/resource/pointReader/getBookCatalog", StartChainRoutes.authed((req, state) -> {
            JsonObject catalogs = state.seed.has("wordCatalogs") ? state.seed.getAsJsonObject("wordCatalogs") : new JsonObject();
            String book = req.param("bookId", "");
            return catalogs.has(book) ? StubResponse.ok(catalogs.get(book)) : StubResponse.fail(0, "教材不存在");
        }));
        // a lesson's words (WordBean): the seed's "wordLists" by catalogue id
        server.route("/resource/pointReader/getWordList", StartChainRoutes.authed((req, state) -> {
            JsonObject lists = state.seed.has("wordLists") ? state.seed.getAsJsonObject("wordLists") : new JsonObject();
            String catalog = req.param("catalogId", "");
            return lists.has(catalog) ? StubResponse.ok(lists.get(catalog)) : StubResponse.ok(new JsonArray());
        }));
        // the teacher's saved settings by uId and appType (catch_list the setting's JSON text); before one is
        // saved, the school's from the seed's "commonCatch" by appType (606: teachers may add their own tags)
        server.route("/public/catch/insertCommonCatch", StartChainRoutes.authed((req, state) -> {
            if (!state.seed.has("commonCache")) state.seed.add("commonCache", new JsonObject());
            state.seed.getAsJsonObject("commonCache").addProperty(req.param("uId", "") + "/" + req.param("appType", ""), req.param("catchList", ""));
            return StubResponse.ok(null);
        }));
        server.route("/public/catch/getCommonCatchList", StartChainRoutes.authed((req, state) -> {
            String key = req.param("uId", "") + "/" + req.param("appType", "");
            JsonObject cache = state.seed.has("commonCache") ? state.seed.getAsJsonObject("commonCache") : new JsonObject();
            JsonObject data = new JsonObject();
            data.addProperty("uid", req.param("uId", ""));
            data.addProperty("app_type", req.param("appType", ""));
            JsonObject seeded = state.seed.has("commonCatch") ? state.seed.getAsJsonObject("commonCatch") : new JsonObject();
            if (cache.has(key)) data.addProperty("catch_list", cache.get(key).getAsString());
            else if (seeded.has(req.param("appType", ""))) data.add("catch_list", seeded.getAsJsonObject(req.param("appType", "")).get("catch_list"));
            return StubResponse.ok(data);
        }));

        // dictionary entries by type code (FeedbackWordBean, DictModel): the seed's "dicts" object, keyed by code
        server.route("/userMgr/basedict/getDictList", StartChainRoutes.authed((req, state) -> {
            JsonObject dicts = state.seed.has("dicts") ? state.seed.getAsJsonObject("dicts") : new JsonObject();
            JsonArray rows = dicts.has(req.param("typecode", "")) ? dicts.getAsJsonArray(req.param("typecode", "")) : new JsonArray();
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            data.addProperty("total_rows", rows.size());
            return StubResponse.ok(data);
        }));
    }

    static JsonArray homework(StubState state) {
        if (!state.seed.has("homework")) state.seed.add("homework", new JsonArray());
        return state.seed.getAsJsonArray("homework");
    }

    /** The homework with its completecount from its answers (seed correction), if it has any. */
    private static JsonObject counted(StubState state, JsonObject hw) {
        String id = hw.get("id").getAsString();
        if (CorrectionRoutes.work(state, id) != null) hw.addProperty("completecount", PenRoutes.completed(state, id));
        return hw;
    }

    static JsonArray recycleBin(StubState state) {
        if (!state.seed.has("homeworkRecycleBin")) state.seed.add("homeworkRecycleBin", new JsonArray());
        return state.seed.getAsJsonArray("homeworkRecycleBin");
    }

    /** A deleted homework as the recycle bin lists it. */
    static JsonObject recycled(JsonObject hw) {
        JsonObject entry = new JsonObject();
        entry.addProperty("workId", hw.get("id").getAsString());
        entry.addProperty("workTitle", hw.get("title").getAsString());
        entry.addProperty("objectNames", hw.has("classnames") ? hw.get("classnames").getAsString() : "");
        entry.addProperty("subjectId", hw.has("bankid") ? hw.get("bankid").getAsString() : "");
        entry.addProperty("hwTypeCode", hw.has("hwtypecode") ? hw.get("hwtypecode").getAsString() : "");
        entry.addProperty("hwSendTime", hw.has("sendtime") ? hw.get("sendtime").getAsString() : "");
        entry.addProperty("deleteTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        entry.addProperty("isDraftWork", DRAFT.equals(hw.get("state").getAsString()) ? 1 : 0);
        entry.addProperty("hwState", Integer.parseInt(hw.get("state").getAsString()));
        entry.addProperty("hwType", 0);
        entry.addProperty("firstType", 0);
        entry.addProperty("workVersion", 0);
        entry.addProperty("isLeaderWork", 0);
        entry.addProperty("queSource", 0);
        entry.addProperty("markingType", 3);
        entry.add("homework", hw);
        return entry;
    }

    static JsonObject recycledEntry(StubState state, String workId) {
        for (JsonElement e : recycleBin(state)) {
            if (e.getAsJsonObject().get("workId").getAsString().equals(workId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject find(StubState state, String id) {
        if (id == null || id.isEmpty()) return null;
        for (JsonElement e : homework(state)) {
            JsonObject hw = e.getAsJsonObject();
            // drafts are also asked for by their numeric Id (HomeWorkDraftEntity)
            if (hw.get("id").getAsString().equals(id) || hw.has("Id") && hw.get("Id").getAsString().equals(id)) return hw;
        }
        return null;
    }

    /** Each class with groups and its one scheme (ClassWithSelectedGroupBean) for the asked businessType. */
    static JsonArray chosenSchemes(StubState state, StubRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement c : state.classes()) {
            JsonObject clazz = c.getAsJsonObject(), item = new JsonObject();
            if (clazz.getAsJsonArray("groups").size() == 0) continue;
            item.addProperty("id", "scheme-" + clazz.get("id").getAsString());
            item.addProperty("schemeName", "班级分组");
            item.addProperty("classId", clazz.get("id").getAsString());
            item.addProperty("businessType", Integer.parseInt(req.param("businessType", "1")));
            item.addProperty("schemeType", 1);
            list.add(item);
        }
        return list;
    }
}
