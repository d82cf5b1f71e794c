// Stands in for the school platform's REST API, the resource library endpoints: the teacher's cloud
// drive list (folders and files, by parent, keyword, kind of file and lesson-preparation type; parent "0" is the top
// folder), its quota and used space, new folders, rename, move and delete (ResCourseAPI). The files live
// in the seed's "resources" array and change with what the app sends. The school's textbooks (grade,
// subject, edition, book, a book's catalogue) and the resources shared to a book or public under it: the
// seed's "schoolTextbooks", "schoolResources" (with the teacher's files shared to the school) and
// "publicResources". The school's teaching topics, their catalogues and resources: the seed's "thematics" and
// "thematicResources". The teacher's micro-lessons: the seed's "microCourses" and those saved after an upload.
// The teacher's whiteboards (screen/base): the seed's "whiteboards"; those shared to the school
// (screen/schoolWhiteboard): the seed's "schoolWhiteboards".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

final class ResourceRoutes {

    private ResourceRoutes() {
    }

    static void register(StubServer server) {
        // the seeded files of the drive, the school and the public resources are stored objects of their
        // size, served like uploaded ones; a converted video also as its folder's video.mp4, a class
        // activity also as its data and its player's page, as the app opens them
        for (String kind : new String[] {"resources", "schoolResources", "publicResources", "thematicResources"}) {
            for (JsonElement e : server.state.seed.getAsJsonArray(kind)) {
                JsonObject res = e.getAsJsonObject();
                if (res.has("isFolder") && res.get("isFolder").getAsInt() == 1) continue;
                byte[] bytes = new byte[res.get("fileSize").getAsInt()];
                server.state.putFile(key(server.state, res.get("fileUrl").getAsString()), "application/octet-stream", bytes);
                if (res.has("resultUrl") && res.get("fileExt").getAsString().equals("mp4")) {
                    server.state.putFile(key(server.state, res.get("resultUrl").getAsString()) + "/video.mp4", "video/mp4", bytes);
                }
                if (res.has("resType")) {
                    server.state.putFile(res.get("resultUrl").getAsString(), "application/json", res.toString().getBytes(StandardCharsets.UTF_8));
                    server.state.putFile("znbk/resources/oldresources/" + res.get("resType").getAsString() + "/" + res.get("resVersion").getAsString()
                            + "/main.html", "text/html", ("<html><body>" + res.get("title").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        server.route("/resource/center/getResourceList", StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("keyWord", "");
            String parentId = top(req.param("parentId", ""));
            String bkType = req.param("bkType", "");
            String isFolder = req.param("isFolder", "");
            boolean noVideo = req.param("notContainSuffix", "").contains("video");
            // fileType 2 (the drive's 微课) asks for videos only
            boolean onlyVideo = "2".equals(req.param("fileType", ""));
            List<String> kinds = Arrays.asList(req.param("suffix", "").split(","));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : resources(state)) {
                JsonObject res = e.getAsJsonObject();
                if (!parentId.equals(res.get("parentId").getAsString())) continue;
                if (!inBook(res, req)) continue;
                if (!keyword.isEmpty() && !res.get("title").getAsString().contains(keyword)) continue;
                if (!bkType.isEmpty() && !bkType.equals(res.get("bkType").getAsString())) continue;
                if ("1".equals(isFolder) && res.get("isFolder").getAsInt() != 1) continue;
                // folders only when asked for: isFolder 1 folders, -1 both, 0 or none files
                if (!"1".equals(isFolder) && !"-1".equals(isFolder) && res.get("isFolder").getAsInt() == 1) continue;
                if (noVideo && res.get("fileExt").getAsString().equals("mp4")) continue;
                if (onlyVideo && !kind(res.get("fileExt").getAsString()).equals("video")) continue;
                if (!kinds.contains("") && !kinds.contains("all") && res.get("isFolder").getAsInt() != 1 && !kinds.contains(kind(res.get("fileExt").getAsString()))) continue;
                rows.add(res);
            }
            return StubResponse.ok(rowsOfPage(rows, req));
        }));

        server.route("/resource/center/getUserCapacityLimit", StartChainRoutes.authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("total", state.seed.getAsJsonObject("resourceQuota").get("total").getAsDouble());
            return StubResponse.ok(data);
        }));
        server.route("/resource/center/getUserUseCapacity", StartChainRoutes.authed((req, state) -> {
            double bytes = 0;
            for (JsonElement e : resources(state)) bytes += e.getAsJsonObject().get("fileSize").getAsDouble();
            JsonObject data = new JsonObject();
            // both sides in GB, as the drive shows them
            data.addProperty("useTotal", Math.round(bytes / (1 << 30) * 100) / 100.0);
            return StubResponse.ok(data);
        }));

        server.route("/resource/resource/rename", StartChainRoutes.authed((req, state) -> {
            String title = req.param("title", "");
            if (title.trim().isEmpty()) return StubResponse.fail(0, "名称不能为空");
            JsonObject res = find(state, req.param("id"));
            if (res == null) return StubResponse.fail(0, "资源不存在");
            res.addProperty("title", title);
            return StubResponse.ok(null);
        }));
        server.route("/resource/resource/move", StartChainRoutes.authed((req, state) -> {
            for (String id : ids(req)) {
                JsonObject res = find(state, id);
                if (res == null) return StubResponse.fail(0, "资源不存在");
                res.addProperty("parentId", top(req.param("targetId", "")));
            }
            return StubResponse.ok(null);
        }));
        server.route("/resource/resource/deleteByIds", StartChainRoutes.authed((req, state) -> {
            for (String id : ids(req)) {
                JsonObject res = find(state, id);
                if (res == null) return StubResponse.fail(0, "资源不存在");
                resources(state).remove(res);
            }
            return StubResponse.ok(null);
        }));
        // shares of the teacher's files: type 1 courseware, 2 micro-lessons; lessonLeaderShare 1 the
        // lesson leader's shares, -1 all
        server.route("/resource/share/getShareList", StartChainRoutes.authed((req, state) -> {
            String type = req.param("type", "1");
            String leader = req.param("lessonLeaderShare", "-1");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : state.seed.getAsJsonArray("resourceShares")) {
                JsonObject share = e.getAsJsonObject();
                if (!type.equals(share.get("type").getAsString())) continue;
                if (!"-1".equals(leader) && !leader.equals(share.get("lessonLeaderShare").getAsString())) continue;
                rows.add(share);
            }
            return StubResponse.ok(rowsOfPage(rows, req));
        }));
        // who has looked at a share, by class: type 0 the students who have not, 1-3 their answers
        // (no feedback, not understood, understood); the seed's "shareSituations" keyed by share id
        server.route("/resource/share/getStuSituation", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            JsonElement classes = state.seed.getAsJsonObject("shareSituations").get(req.param("id", ""));
            if (classes == null) return StubResponse.ok(rows);
            int type = Integer.parseInt(req.param("type", "0"));
            for (JsonElement e : classes.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonArray students = new JsonArray();
                for (JsonElement s : row.getAsJsonArray("students")) {
                    if (s.getAsJsonObject().get("state").getAsInt() == type) students.add(s);
                }
                row.add("students", students);
                rows.add(row);
            }
            return StubResponse.ok(rows);
        }));
        // a share of resources to classes, students or groups: "recordList" holds one record per
        // target and resource; kept under "shareRecords", and listed with "resourceShares"
        server.route("/resource/share/addShareRecord", StartChainRoutes.authed((req, state) -> {
            JsonArray records = JsonParser.parseString(req.param("recordList", "[]")).getAsJsonArray();
            if (records.size() == 0) return StubResponse.fail(0, "请先选择要分享的对象");
            if (!state.seed.has("shareRecords")) state.seed.add("shareRecords", new JsonArray());
            for (JsonElement e : records) {
                JsonObject record = e.getAsJsonObject();
                record.addProperty("tag", req.param("tag", ""));
                record.addProperty("lookTime", req.param("lookTime", ""));
                state.seed.getAsJsonArray("shareRecords").add(record);
            }
            // each shared file becomes a share of the list, its classes' students (or the chosen
            // ones) not having seen it yet
            for (String objectId : req.param("objectId", "").split(",")) {
                JsonObject res = find(state, objectId);
                if (res == null) continue;
                String id = "sh" + UUID.randomUUID().toString().substring(0, 8);
                JsonArray classes = new JsonArray();
                List<String> names = new ArrayList<>();
                int unseen = 0;
                for (JsonElement c : state.seed.getAsJsonArray("classes")) {
                    JsonObject cls = c.getAsJsonObject();
                    JsonArray students = new JsonArray();
                    for (JsonElement r : records) {
                        JsonObject record = r.getAsJsonObject();
                        if (!record.get("objectId").getAsString().equals(objectId)
                                || !record.get("classId").getAsString().equals(cls.get("id").getAsString())) continue;
                        for (JsonElement st : cls.getAsJsonArray("students")) {
                            String stuId = st.getAsJsonObject().get("id").getAsString();
                            boolean chosen = record.has("shareType") && record.get("shareType").getAsInt() == 2;
                            if (chosen && !record.get("userId").getAsString().equals(stuId)) continue;
                            JsonObject student = new JsonObject();
                            student.addProperty("id", stuId);
                            student.addProperty("realname", st.getAsJsonObject().get("name").getAsString());
                            student.addProperty("state", 0);
                            students.add(student);
                        }
                    }
                    if (students.size() == 0) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", cls.get("id").getAsString());
                    row.addProperty("class_name", cls.get("name").getAsString());
                    row.addProperty("gradeName", "");
                    row.addProperty("type", 0);
                    row.add("students", students);
                    classes.add(row);
                    names.add(cls.get("name").getAsString());
                    unseen += students.size();
                }
                JsonObject share = new JsonObject();
                share.addProperty("id", id);
                share.addProperty("share_id", id);
                share.addProperty("title", res.get("title").getAsString());
                share.addProperty("file_url", res.get("fileUrl").getAsString());
                share.addProperty("gmt_create", "2026-12-15 09:00:00");
                share.addProperty("shareTime", "2026-12-15 09:00:00");
                share.addProperty("class_names", String.join(",", names));
                share.addProperty("classNames", String.join(",", names));
                share.addProperty("know", 0);
                share.addProperty("unknow", 0);
                share.addProperty("unseen", unseen);
                // a share names micro-lessons 1 and courseware 2, the share list the other way round
                int type = Integer.parseInt(req.param("type", "2"));
                share.addProperty("type", type == 1 ? 2 : type == 2 ? 1 : type);
                share.addProperty("lessonLeaderShare", "1".equals(req.param("createType", "0")) ? 1 : 0);
                JsonArray shares = new JsonArray();
                shares.add(share);
                shares.addAll(state.seed.getAsJsonArray("resourceShares"));
                state.seed.add("resourceShares", shares);
                state.seed.getAsJsonObject("shareSituations").add(id, classes);
            }
            return StubResponse.ok(null);
        }));
        // the teacher's micro-lessons: the seed's "microCourses" and those saved after an upload
        // ("savedMicroCourses"), newest first, by title keyword "wd"
        server.route("/resource/microcourse/getMicroList", StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("wd", "");
            List<JsonElement> rows = new ArrayList<>();
            if (state.seed.has("savedMicroCourses")) {
                for (JsonElement e : state.seed.getAsJsonArray("savedMicroCourses")) {
                    JsonObject saved = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("id", saved.get("id").getAsString());
                    row.addProperty("title", saved.get("title").getAsString());
                    // the app saves the object key; the list gives the address that serves it
                    String url = saved.get("microCourseUrl").getAsString();
                    row.addProperty("file1", url.startsWith("http") ? url : state.fileUrl(url));
                    row.addProperty("file_size", saved.has("fileSize") ? saved.get("fileSize").getAsLong() : 0);
                    row.addProperty("time_long", saved.has("duration") ? saved.get("duration").getAsString() : "");
                    row.addProperty("created_at", saved.get("createTime").getAsString());
                    row.addProperty("status", 0);
                    rows.add(0, row);
                }
            }
            state.seed.getAsJsonArray("microCourses").forEach(rows::add);
            rows.removeIf(row -> !row.getAsJsonObject().get("title").getAsString().contains(keyword));
            return StubResponse.ok(rowsOfPage(rows, req));
        }));
        // a recorded micro-lesson saved for a student's question; kept under "savedMicroCourses"
        server.route("/homework/teahomework/saveHomeWorkMicroCourse", StartChainRoutes.authed((req, state) -> {
            if (req.param("microCourseUrl", "").isEmpty()) return StubResponse.fail(0, "微课地址不能为空");
            if (!state.seed.has("savedMicroCourses")) state.seed.add("savedMicroCourses", new JsonArray());
            JsonObject saved = new JsonObject();
            saved.addProperty("id", "mc" + UUID.randomUUID().toString().substring(0, 8));
            saved.addProperty("createTime", "2026-12-15 09:00:00");
            saved.addProperty("title", req.param("title", ""));
            saved.addProperty("microCourseUrl", req.param("microCourseUrl"));
            saved.addProperty("duration", req.param("duration", ""));
            saved.addProperty("fileSize", req.param("fileSize", "0"));
            state.seed.getAsJsonArray("savedMicroCourses").add(saved);
            return StubResponse.ok(saved);
        }));
        // an uploaded file becomes a cloud-drive entry: "files" is the JSON list the app uploaded; an entry
        // with a title only is a new folder
        server.route("/resource/center/batchInsertResource", StartChainRoutes.authed((req, state) -> {
            JsonArray saved = new JsonArray();
            for (JsonElement e : JsonParser.parseString(req.param("files", "[]")).getAsJsonArray()) {
                JsonObject file = e.getAsJsonObject();
                JsonObject res = new JsonObject();
                res.addProperty("id", "res" + UUID.randomUUID().toString().substring(0, 8));
                res.addProperty("title", file.get("title").getAsString());
                res.addProperty("isFolder", file.has("url") ? 0 : 1);
                res.addProperty("parentId", top(req.param("parentId", "")));
                res.addProperty("fileExt", file.has("ext") ? file.get("ext").getAsString() : "");
                res.addProperty("fileUrl", file.has("url") ? file.get("url").getAsString() : "");
                res.addProperty("fileSize", file.has("size") ? file.get("size").getAsDouble() : 0);
                res.addProperty("fileMd5", file.has("md5") ? file.get("md5").getAsString() : "");
                res.addProperty("bkType", "");
                res.addProperty("bookCode", req.param("bookCode", ""));
                res.addProperty("catalogCode", req.param("catalogCode", ""));
                res.addProperty("createTime", "2026-12-15 09:00:00");
                res.addProperty("userId", state.userOf(req.token()));
                res.addProperty("fileType", file.has("url") ? 1 : 0);
                // no converter here: a stored file counts as converted, a video "transcoded" into
                // its folder's video.mp4 as the app plays converted videos
                res.addProperty("convertState", 1);
                String key = key(state, res.get("fileUrl").getAsString());
                StubState.StoredFile stored = state.getFile(key);
                if (stored != null && res.get("fileExt").getAsString().equals("mp4")) {
                    String folder = key.substring(0, Math.max(0, key.lastIndexOf('/')));
                    state.putFile(folder + "/video.mp4", stored.contentType, stored.bytes);
                    res.addProperty("resultUrl", state.fileUrl(folder));
                }
                resources(state).add(res);
                JsonObject id = new JsonObject();
                id.addProperty("id", res.get("id").getAsString());
                saved.add(id);
            }
            return StubResponse.ok(saved);
        }));
        // the md5s of "md5List" already stored: those files are not uploaded again
        server.route("/resource/resource/validatemd5", StartChainRoutes.authed((req, state) -> {
            JsonArray known = new JsonArray();
            for (JsonElement md5 : JsonParser.parseString(req.param("md5List", "[]")).getAsJsonArray()) {
                for (JsonElement e : resources(state)) {
                    JsonElement stored = e.getAsJsonObject().get("fileMd5");
                    if (stored != null && stored.getAsString().equals(md5.getAsString())) known.add(md5);
                }
            }
            return StubResponse.ok(known);
        }));
        // type "downloads" or "previews": the resource's count of that kind goes up by one
        server.route("/resource/resource/addDownloadsOrPreviews", StartChainRoutes.authed((req, state) -> {
            JsonObject res = find(state, req.param("id", ""));
            if (res == null) return StubResponse.fail(0, "资源不存在");
            String type = req.param("type", "downloads");
            res.addProperty(type, (res.has(type) ? res.get(type).getAsInt() : 0) + 1);
            return StubResponse.ok(null);
        }));
        // a class-activity resource of the drive: its player type, version and data address
        server.route("/resource/classMaterial/getClassMaterialById", StartChainRoutes.authed((req, state) -> {
            JsonObject res = find(state, req.param("resId", ""));
            if (res == null || !res.has("resType")) return StubResponse.fail(0, "资源不存在");
            JsonObject data = new JsonObject();
            for (String key : new String[] {"fileUrl", "resType", "resVersion", "resultUrl"}) data.add(key, res.get(key));
            return StubResponse.ok(data);
        }));
        // the textbook choice: grades, a grade's subjects, their editions, then the books of all three
        server.route("/resource/grade/list", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(textbooks(state, "grades", req))));
        server.route("/resource/subject/list", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(textbooks(state, "subjects", req, "gradeCode"))));
        server.route("/resource/edition/list", StartChainRoutes.authed((req, state) ->
                StubResponse.ok(textbooks(state, "editions", req, "gradeCode", "subjectCode"))));
        // the school's books of the type asked for (2 textbooks, 6 topic books): as a list for the textbook choice, as a page when asked by page
        server.route("/resource/book/getSchoolBookList", StartChainRoutes.authed((req, state) -> {
            JsonArray books = textbooks(state, "books", req, "gradeCode", "subjectCode", "editionCode", "type");
            if (req.param("page") == null) return StubResponse.ok(books);
            List<JsonElement> rows = new ArrayList<>();
            books.forEach(rows::add);
            return StubResponse.page(rows);
        }));
        // a book added to the teacher's books; kept under "userBooks"
        server.route("/resource/userbook/insert", StartChainRoutes.authed((req, state) -> {
            if (req.param("bookCode", "").isEmpty()) return StubResponse.fail(0, "请先选择教材");
            if (!state.seed.has("userBooks")) state.seed.add("userBooks", new JsonArray());
            JsonObject book = new JsonObject();
            for (String key : new String[] {"userId", "gradeCode", "subjectCode", "editionCode", "bookCode", "bookName"}) {
                book.addProperty(key, req.param(key, ""));
            }
            state.seed.getAsJsonArray("userBooks").add(book);
            return StubResponse.ok(null);
        }));
        // the resources shared to the school, and the public (synchronised) ones, under a book and catalogue
        server.route("/resource/school/getSchoolResourseList", bookResources("schoolResources"));
        server.route("/resource/public/getList", bookResources("publicResources"));
        // the teacher's files ("resourceIds") shared to the school under a book and catalogue: they join
        // "schoolResources", the teacher named as their sharer
        server.route("/resource/center/shareToSchool", StartChainRoutes.authed((req, state) -> {
            if (req.param("bookCode", "").isEmpty()) return StubResponse.fail(0, "请先选择教材");
            for (String id : req.param("resourceIds", "").split(",")) {
                JsonObject res = find(state, id);
                if (res == null) return StubResponse.fail(0, "资源不存在");
                JsonObject shared = res.deepCopy();
                shared.addProperty("id", "sr" + UUID.randomUUID().toString().substring(0, 8));
                shared.addProperty("bookCode", req.param("bookCode"));
                shared.addProperty("catalogCode", req.param("catalogCode", ""));
                shared.addProperty("userRealname", state.seed.getAsJsonObject("teacher").get("realname").getAsString());
                state.seed.getAsJsonArray("schoolResources").add(shared);
            }
            return StubResponse.ok(null);
        }));
        // the school's subjects for the courseware centre's textbook choice (a numeric id)
        server.route("/resource/subject/getSchoolSubjectList", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            java.util.Set<String> codes = new java.util.HashSet<>();
            for (JsonElement e : state.seed.getAsJsonObject("schoolTextbooks").getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                if (!codes.add(subject.get("code").getAsString())) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", Integer.parseInt(subject.get("id").getAsString().replaceAll("\\D", "")));
                row.addProperty("subject_code", subject.get("code").getAsString());
                row.addProperty("subject_name", subject.get("name").getAsString());
                rows.add(row);
            }
            return StubResponse.ok(rows);
        }));
        // a book's catalogue tree, textbooks, topic books and workbooks alike (the seed's "schoolTextbooks" "catalogues" by book code)
        server.route("/resource/catalog/getBookCatalogue", StartChainRoutes.authed((req, state) -> {
            JsonElement tree = state.seed.getAsJsonObject("schoolTextbooks").getAsJsonObject("catalogues").get(req.param("bookCode", ""));
            return StubResponse.ok(tree == null ? new JsonArray() : tree);
        }));
        // the school's teaching topics (seed "thematics") by keyword, grade and subject, with their count of
        // resources; a topic's views, its catalogue tree, and its resources (seed "thematicResources") under a
        // catalogue node of any rank, their files' addresses served
        server.route("/regionResource/thematicManagement/screenQueryThematicManagement", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("thematics")) {
                JsonObject topic = e.getAsJsonObject();
                if (!topic.get("title").getAsString().contains(req.param("keyWord", "")) || !QuestionBankRoutes.matches(topic, req, "gradeId", "subjectId")) continue;
                JsonObject row = topic.deepCopy();
                row.remove("catalogues");
                int count = 0;
                for (JsonElement r : state.seed.getAsJsonArray("thematicResources")) {
                    if (r.getAsJsonObject().get("thematicId").getAsString().equals(topic.get("id").getAsString())) count++;
                }
                row.addProperty("resourceCount", count);
                rows.add(row);
            }
            return QuestionBankRoutes.pageList(rows, req);
        }));
        server.route("/regionResource/thematicManagement/addThematicViews", StartChainRoutes.authed((req, state) -> {
            JsonObject topic = thematic(state, req.param("id", ""));
            if (topic == null) return StubResponse.fail(0, "专题不存在");
            topic.addProperty("previews", topic.get("previews").getAsInt() + 1);
            return StubResponse.ok(null);
        }));
        server.route("/regionResource/thematicResource/queryScreenThematicCatalogue", StartChainRoutes.authed((req, state) -> {
            JsonObject topic = thematic(state, req.param("thematicId", ""));
            return StubResponse.ok(topic == null ? new JsonArray() : topic.get("catalogues"));
        }));
        server.route("/regionResource/thematicResource/queryScreenThematicResourceList", StartChainRoutes.authed((req, state) -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("thematicResources")) {
                JsonObject res = e.getAsJsonObject();
                if (!QuestionBankRoutes.matches(res, req, "thematicId", "parentCatalogueId", "catalogueId", "threeCatalogueId", "fourCatalogueId", "fiveCatalogueId")
                        || !res.get("title").getAsString().contains(req.param("keyWord", ""))) continue;
                JsonObject row = res.deepCopy();
                row.addProperty("fileUrl", state.fileUrl(res.get("fileUrl").getAsString()));
                rows.add(row);
            }
            return QuestionBankRoutes.pageList(rows, req);
        }));
        // files ("files", by originId) joined to a book and catalogue: the teacher's own file is put there; a school
        // or topic resource or a school whiteboard joins the teacher's files in lesson preparation (bkType 1) as sent
        server.route("/resource/center/batchJoinResource", StartChainRoutes.authed((req, state) -> {
            if (req.param("bookCode", "").isEmpty()) return StubResponse.fail(0, "请先选择教材");
            for (JsonElement e : JsonParser.parseString(req.param("files", "[]")).getAsJsonArray()) {
                JsonObject file = e.getAsJsonObject();
                JsonObject res = find(state, file.get("originId").getAsString());
                if (res == null) {
                    res = new JsonObject();
                    res.addProperty("id", "res" + UUID.randomUUID().toString().substring(0, 8));
                    res.addProperty("isFolder", 0);
                    res.addProperty("parentId", "");
                    res.addProperty("bkType", "1");
                    res.addProperty("createTime", "2026-12-15 09:00:00");
                    res.addProperty("userId", state.userOf(req.token()));
                    res.addProperty("fileType", 1);
                    res.addProperty("convertState", 1);
                    for (String[] k : new String[][] {{"title", "title"}, {"fileExt", "ext"}, {"fileUrl", "url"}, {"fileSize", "size"}, {"fileMd5", "md5"}}) res.add(k[0], file.get(k[1]));
                    resources(state).add(res);
                }
                res.addProperty("bookCode", req.param("bookCode"));
                res.addProperty("catalogCode", req.param("catalogCode", ""));
            }
            return StubResponse.ok(null);
        }));
        // the teacher's whiteboards (the seed's "whiteboards"), their pictures stored objects: by user and
        // title keyword, a page of them; rename and delete
        for (JsonElement e : server.state.seed.getAsJsonArray("whiteboards")) {
            for (String key : new String[] {"sourcePicture", "thumbnail"}) {
                server.state.putFile(e.getAsJsonObject().get(key).getAsString(), "image/png", UploadRoutes.PIXEL);
            }
        }
        server.route("/screen/base/getWhiteboardList", StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("keyWord", "");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : state.seed.getAsJsonArray("whiteboards")) {
                JsonObject board = e.getAsJsonObject();
                if (!req.param("userid", "").equals(board.get("userid").getAsString())) continue;
                if (!board.get("title").getAsString().contains(keyword)) continue;
                rows.add(board);
            }
            return StubResponse.ok(rowsOfPage(rows, req));
        }));
        server.route("/screen/base/renameWhiteboard", StartChainRoutes.authed((req, state) -> {
            String title = req.param("title", "");
            if (title.trim().isEmpty()) return StubResponse.fail(0, "名称不能为空");
            JsonObject board = whiteboard(state, "whiteboards", req.param("id", ""));
            if (board == null) return StubResponse.fail(0, "板书不存在");
            board.addProperty("title", title);
            return StubResponse.ok(null);
        }));
        server.route("/screen/base/deleteWhiteboard", StartChainRoutes.authed((req, state) -> {
            for (String id : ids(req)) {
                JsonObject board = whiteboard(state, "whiteboards", id);
                if (board == null) return StubResponse.fail(0, "板书不存在");
                state.seed.getAsJsonArray("whiteboards").remove(board);
            }
            return StubResponse.ok(null);
        }));
        // the whiteboards shared to the school (the seed's "schoolWhiteboards", pictures among the stored
        // whiteboard images): by book and catalogue, sharer ("userId", the share centre's own shares) and
        // title keyword, a page of them; cancelling a share by id, an open (actionType 2) counted as a preview
        server.route("/screen/schoolWhiteboard/getSchoolWhiteboardList", StartChainRoutes.authed((req, state) -> {
            String userId = req.param("userId", "");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : state.seed.getAsJsonArray("schoolWhiteboards")) {
                JsonObject board = e.getAsJsonObject();
                if (!inBook(board, req) || !board.get("title").getAsString().contains(req.param("keyWord", ""))) continue;
                if (!userId.isEmpty() && !userId.equals(board.get("userid").getAsString())) continue;
                rows.add(board);
            }
            return StubResponse.ok(rowsOfPage(rows, req));
        }));
        server.route("/screen/schoolWhiteboard/deleteSchoolWhiteBoardCloud", StartChainRoutes.authed((req, state) -> {
            JsonObject board = whiteboard(state, "schoolWhiteboards", req.param("id", ""));
            if (board == null) return StubResponse.fail(0, "板书不存在");
            state.seed.getAsJsonArray("schoolWhiteboards").remove(board);
            return StubResponse.ok(null);
        }));
        server.route("/screen/schoolWhiteboard/recordOperationAction", StartChainRoutes.authed((req, state) -> {
            JsonObject board = whiteboard(state, "schoolWhiteboards", req.param("id", ""));
            if (board == null) return StubResponse.fail(0, "板书不存在");
            if ("2".equals(req.param("actionType", ""))) board.addProperty("previews", board.get("previews").getAsInt() + 1);
            return StubResponse.ok(null);
        }));
    }

    private static JsonObject whiteboard(StubState state, String kind, String id) {
        for (JsonElement e : state.seed.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The seed's list of kind under the request's book (and catalogue), by keyword, a page of it. */
    private static StubServer.Handler bookResources(String kind) {
        return StartChainRoutes.authed((req, state) -> {
            String keyword = req.param("keyWord", "");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : state.seed.getAsJsonArray(kind)) {
                JsonObject res = e.getAsJsonObject();
                if (!req.param("bookCode", "").equals(res.get("bookCode").getAsString()) || !inBook(res, req)) continue;
                if (!keyword.isEmpty() && !res.get("title").getAsString().contains(keyword)) continue;
                rows.add(res);
            }
            int limit = Integer.parseInt(req.param("limit", "10"));
            int from = Math.min(rows.size(), (Integer.parseInt(req.param("page", "1")) - 1) * limit);
            return StubResponse.page(rows.subList(from, Math.min(rows.size(), from + limit)));
        });
    }

    /** Whether a resource lies in the book and catalogue the request names (when it names them). */
    private static boolean inBook(JsonObject res, StubRequest req) {
        return QuestionBankRoutes.matches(res, req, "bookCode", "catalogCode");
    }

    private static JsonObject thematic(StubState state, String id) {
        for (JsonElement e : state.seed.getAsJsonArray("thematics")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The page of rows that the request's page and limit ask for, with the count of all rows. */
    private static JsonObject rowsOfPage(List<JsonElement> rows, StubRequest req) {
        int limit = Integer.parseInt(req.param("limit", "10"));
        int from = Math.min(rows.size(), (Integer.parseInt(req.param("page", "1")) - 1) * limit);
        JsonObject data = new JsonObject();
        data.add("rows", StubResponse.GSON.toJsonTree(rows.subList(from, Math.min(rows.size(), from + limit))));
        data.addProperty("total_rows", rows.size());
        return data;
    }

    /** The seed's "schoolTextbooks" entries of one kind that match every given parameter the app sent. */
    private static JsonArray textbooks(StubState state, String kind, StubRequest req, String... keys) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonObject("schoolTextbooks").getAsJsonArray(kind)) {
            boolean match = true;
            for (String key : keys) {
                String value = req.param(key, "");
                if (!value.isEmpty() && e.getAsJsonObject().has(key) && !value.equals(e.getAsJsonObject().get(key).getAsString())) match = false;
            }
            if (match) rows.add(e);
        }
        return rows;
    }

    /** The stored object's key of a file's address (the whole URL or the key itself). */
    private static String key(StubState state, String url) {
        return url.replaceFirst("^" + Pattern.quote(state.baseUrl) + "(/oss)?/?", "");
    }

    /** The kind of file that a list's suffix filter names (ppt, word, image, music, video, pdf, excel, txt; "all" or none: any). */
    private static String kind(String ext) {
        switch (ext.toLowerCase()) {
            case "ppt": case "pptx": return "ppt";
            case "doc": case "docx": return "word";
            case "png": case "jpg": case "jpeg": case "gif": case "bmp": return "image";
            case "mp3": case "wav": case "m4a": case "aac": return "music";
            case "mp4": case "avi": case "mov": case "flv": return "video";
            case "xls": case "xlsx": return "excel";
            default: return ext;
        }
    }

    /** The app names the drive's top folder "0" or "". */
    private static String top(String parentId) {
        return "0".equals(parentId) ? "" : parentId;
    }

    private static List<String> ids(StubRequest req) {
        return Arrays.asList(req.param("ids", "").split(","));
    }

    private static JsonArray resources(StubState state) {
        return state.seed.getAsJsonArray("resources");
    }

    private static JsonObject find(StubState state, String id) {
        for (JsonElement e : resources(state)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
