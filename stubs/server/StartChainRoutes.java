// Stands in for the school platform's REST API, the endpoints of the app's start chain: sign-in
// (com.drabelia.tchlogin LoginAPI), user and school info, the teacher theme with the main screen's
// tabs and tiles (ThemeAPI), school settings, subjects, the version check and the tip popup.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class StartChainRoutes {

    /** The login screen shows this msg for a wrong name or password. */
    static final String WRONG_PASSWORD = "账号或密码错误";
    /** Path of api.ApiUrls.getUserUseThemeByVersionCode(), which ThemeAPI.requestUserUseTheme calls. */
    static final String APP_THEME = "/appmgr/theme/getUserUseThemeByVersionCode";

    private StartChainRoutes() {
    }

    /** Answers only calls that carry a token the server gave out; others get code 401. */
    static StubServer.Handler authed(StubServer.Handler handler) {
        return (req, state) -> state.isValidToken(req.token())
                ? handler.handle(req, state)
                : StubResponse.fail(StubResponse.TOKEN_EXPIRED, "登录过期，请重新登录");
    }

    static void register(StubServer server) {
        // sign-in: loginByAccount sends account/passWord; gzzd, leZhi and xhwl send username/password
        StubServer.Handler login = (req, state) -> {
            String account = req.param("account", req.param("username"));
            String password = req.param("passWord", req.param("password"));
            String token = state.login(account, password);
            return token == null ? StubResponse.fail(0, WRONG_PASSWORD) : StubResponse.ok(state.userBean(token));
        };
        server.route("/base/baselogin/login", login);
        server.route("/userMgr/baselogin/gzzdUserLogin", login);
        server.route("/base/baselogin/leZhiLogin", login);
        server.route("/userMgr/baselogin/xhwlLogin", login);

        server.route("/base/baselogin/validateToken", (req, state) -> state.isValidToken(req.param("token"))
                ? StubResponse.ok(true) : StubResponse.fail(0, "token无效"));
        server.route("/userMgr/baselogin/checkUserEnabled", (req, state) -> state.teacherId().equals(req.param("userId"))
                ? StubResponse.ok(state.userBean(req.token())) : StubResponse.fail(0, "账号不存在或已停用"));
        // a sign-in through a portal's ticket comes without a token: the user gets one here
        server.route("/userMgr/baselogin/getLoginUserInfo", (req, state) -> state.teacherId().equals(req.param("userId"))
                ? StubResponse.ok(state.userBean(state.isValidToken(req.token()) ? req.token() : state.newToken(state.teacherId())))
                : StubResponse.fail(0, "用户不存在"));
        server.route("/userMgr/baselogin/getUserInfoByJlwxTokenId", (req, state) -> state.isValidToken(req.param("tokenId"))
                ? StubResponse.ok(state.userBean(req.param("tokenId"))) : StubResponse.fail(0, "token无效"));
        server.route("/screen/Msg/bindDevice", (req, state) -> StubResponse.ok(null));
        server.route("/screen/Msg/unBindDevice", (req, state) -> StubResponse.ok(null));
        // the home tab's unread counts (UnreadTipsDataBean, read as the whole body): the students' messages to the
        // teacher not read yet, and the unread school notices
        server.route("/screen/Msg/findPersonalUnreadTips", authed((req, state) -> {
            int messages = 0, notices = 0;
            synchronized (state) {
                for (JsonElement e : InteractionRoutes.array(state, "interactions")) {
                    JsonObject m = e.getAsJsonObject();
                    if (m.get("sendRole").getAsInt() == InteractionRoutes.ROLE_STUDENT && m.get("isRead").getAsInt() == 0
                            && (!m.has("teaId") || m.get("teaId").getAsString().equals(state.teacherId()))) messages++;
                }
                for (JsonElement e : InteractionRoutes.array(state, "schoolNotices")) notices += 1 - e.getAsJsonObject().get("is_read").getAsInt();
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", StubResponse.OK);
            body.addProperty("msg", "success");
            body.addProperty("unReadCount", messages);
            body.addProperty("unReadIntCount", 0);
            body.addProperty("unReadNoticeCount", notices);
            body.addProperty("existUnRead", "");
            return StubResponse.json(body);
        }));

        // school settings ("school info"): the asked dictCodes that the school has set
        server.route("/public/config/getPublicConfigBySchoolInfo", authed((req, state) -> {
            JsonObject settings = state.seed.getAsJsonObject("settings");
            JsonArray list = new JsonArray();
            for (String code : csv(req.param("dictCode", ""))) {
                if (!settings.has(code)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("dictCode", code);
                item.addProperty("state", settings.get(code).getAsString());
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // subjects: the teacher's subjects and the selected one (FenleLioListModel / FenleLioModel)
        StubServer.Handler teacherSubjects = authed((req, state) -> {
            JsonArray taught = new JsonArray();
            for (JsonElement id : state.teacher().getAsJsonArray("subjectIds")) {
                taught.add(subjectModel(state, id.getAsString()));
            }
            JsonObject data = new JsonObject();
            data.add("substituteSubjectList", taught);
            // the subjects whose lesson-prep group the teacher leads: the teacher's "lessonSubjectIds", if any
            JsonArray lessons = new JsonArray();
            if (state.teacher().has("lessonSubjectIds")) {
                for (JsonElement id : state.teacher().getAsJsonArray("lessonSubjectIds")) lessons.add(subjectModel(state, id.getAsString()));
            }
            data.add("lessonsSubjectList", lessons);
            data.add("selectedSubject", subjectModel(state, state.teacher().get("subjectId").getAsString()));
            return StubResponse.ok(data);
        });
        server.route("/userMgr/baselogin/getTeacherSubjectList", teacherSubjects);
        server.route("/userMgr/baselogin/getTeacherSubjectListNew", teacherSubjects);
        server.route("/userMgr/catch/getSelectedSubject", authed((req, state) ->
                StubResponse.ok(subjectModel(state, state.teacher().get("subjectId").getAsString()))));
        server.route("/userMgr/basesubject/getSubjectSortByIds", authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (String id : csv(req.param("ids", ""))) {
                JsonObject s = state.subject(id);
                if (s == null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", s.get("id").getAsString());
                item.addProperty("subjectName", s.get("name").getAsString());
                item.addProperty("subjectCode", s.get("code").getAsString());
                item.addProperty("phase", s.get("phase").getAsInt());
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // classes the teacher leads (LeaderClassEntity); asked with a businessType (the evaluation's groups), each
        // class with groups and its chosen scheme (ClassWithSelectedGroupBean) as getChooseGroupSchemeList gives them
        server.route("/base/baseclass/getClassListByLeaderId", authed((req, state) -> {
            if (req.param("businessType") != null) return StubResponse.ok(HomeworkRoutes.chosenSchemes(state, req));
            JsonArray list = new JsonArray();
            for (JsonElement e : state.classes()) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("leaderId").getAsString().equals(req.param("leaderId"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", c.get("id").getAsString());
                item.addProperty("year", c.get("year").getAsInt());
                item.addProperty("system_code", c.get("systemCode").getAsString());
                item.addProperty("class_name", c.get("name").getAsString());
                item.addProperty("class_order", c.get("order").getAsInt());
                item.addProperty("class_type", c.get("type").getAsInt());
                list.add(item);
            }
            return StubResponse.ok(list);
        }));

        // theme: data.json is the ThemeModel as a string (ThemeModelResponse.ThemeModelJson)
        server.route(APP_THEME, authed((req, state) -> {
            JsonObject data = new JsonObject();
            data.addProperty("json", state.seed.getAsJsonObject("theme").toString());
            return StubResponse.ok(data);
        }));
        // the apps of each asked section (ThemeCategoryModel with CategoryAppModel entries)
        server.route("/appmgr/desktopapp/getAppAndVersionByCptTypeCodes", authed((req, state) -> {
            JsonObject apps = state.seed.getAsJsonObject("apps");
            JsonArray list = new JsonArray();
            for (String code : csv(req.param("cptTypeCodes", ""))) {
                if (!apps.has(code)) continue;
                JsonObject category = new JsonObject();
                category.addProperty("cptTypeCode", code);
                category.add("appList", apps.get(code));
                list.add(category);
            }
            return StubResponse.ok(list);
        }));
        // version records of in-app tiles newer than the installed build (CategoryAppVersionModel)
        server.route("/appmgr/appversion/getInsideAppVersionByVersionCode", authed((req, state) -> {
            Set<String> ids = new HashSet<>(csv(req.param("appIds", "")));
            JsonArray list = new JsonArray();
            for (var section : state.seed.getAsJsonObject("apps").entrySet()) {
                for (JsonElement e : section.getValue().getAsJsonArray()) {
                    JsonObject app = e.getAsJsonObject();
                    if (!ids.remove(app.get("id").getAsString())) continue;
                    JsonObject v = new JsonObject();
                    v.addProperty("id", app.get("id").getAsString());
                    v.addProperty("title", app.get("title").getAsString());
                    v.addProperty("typeCode", app.get("typeCode").getAsString());
                    v.addProperty("packageName", app.get("packageName").getAsString());
                    v.addProperty("version_code", app.has("versionCode") ? app.get("versionCode").getAsInt() : 0);
                    v.addProperty("app_version", app.has("version") ? app.get("version").getAsString() : "");
                    v.addProperty("url", app.has("url") ? app.get("url").getAsString() : "");
                    list.add(v);
                }
            }
            return StubResponse.ok(list);
        }));

        // the app's new package that its app-store entry names, downloaded by the update dialog
        server.state.putFile("static/pptAssistant.apk", "application/vnd.android.package-archive", new byte[64 * 1024]);
        // version check (the app's own package) and tip popup (com.drabelia.home.activity): AppCloudModel
        server.route("/appmgr/school/getAppinfoByPackageName", authed((req, state) -> {
            Set<String> names = new HashSet<>(csv(req.param("packageNames", "")));
            JsonArray list = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("appStore")) {
                if (names.contains(e.getAsJsonObject().get("packageName").getAsString())) list.add(e);
            }
            return StubResponse.ok(list);
        }));
    }

    /** A subject as com.brasavia.pptAssistant.fenlelio.model.FenleLioModel reads it. */
    private static JsonObject subjectModel(StubState state, String subjectId) {
        JsonObject s = state.subject(subjectId);
        JsonObject model = new JsonObject();
        model.addProperty("phase", s.get("phase").getAsInt());
        model.addProperty("sort", s.get("sort").getAsInt());
        model.addProperty("subjectCode", s.get("code").getAsString());
        model.addProperty("subjectId", s.get("id").getAsString());
        model.addProperty("subjectName", s.get("name").getAsString());
        model.addProperty("systemCode", "");
        model.addProperty("year", state.classes().get(0).getAsJsonObject().get("year").getAsInt());
        model.addProperty("subjectType", 1);
        return model;
    }

    private static java.util.List<String> csv(String text) {
        return text.isEmpty() ? java.util.List.of() : Arrays.asList(text.split(","));
    }
}
