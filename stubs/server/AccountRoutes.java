// Stands in for the school platform's REST API, the account endpoints of the login part: the captcha
// id, the safety id and SMS code, the SMS code check and the password reset by mobile (register and
// forgot password), the register's cities, districts, schools and subjects and the new account (kept in the
// seed's "registered"), the SSO portals' tickets (validateTgt, refreshTgt: the seed's "ssoTickets" name the
// user each ticket stands for), and the change of password (com.drabelia.tchlogin, ModifyPasswordActivity).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AccountRoutes {

    /** The SMS code every mobile gets; the stand-in sends no SMS. */
    static final String SMS_CODE = "123456";

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        Map<String, String> guidOfMobile = new ConcurrentHashMap<>();

        server.route("/userMgr/register/getTencentAuthId", (req, state) -> StubResponse.ok("stub-captcha"));
        server.route("/userMgr/register/getsafetyid", (req, state) -> StubResponse.ok(UUID.randomUUID().toString()));
        server.route("/userMgr/register/getNewSMSCodeByMobile", (req, state) -> {
            String mobile = req.param("mobile", "");
            if (mobile.isEmpty() || req.param("guid", "").isEmpty()) return StubResponse.fail(0, "参数错误");
            if ("0".equals(req.param("isRegister")) && !mobile.equals(teacherMobile(state))) {
                return StubResponse.fail(0, "该手机号未注册");
            }
            if ("1".equals(req.param("isRegister")) && isRegistered(state, mobile)) {
                return StubResponse.fail(-1, "该手机号已注册");
            }
            guidOfMobile.put(mobile, req.param("guid"));
            return StubResponse.ok(null);
        });
        server.route("/base/register/checkMobileCode", (req, state) ->
                req.param("guid", "").equals(guidOfMobile.get(req.param("mobile", "")))
                        && SMS_CODE.equals(req.param("mobilecode"))
                        ? StubResponse.ok(null) : StubResponse.fail(0, "验证码错误"));
        server.route("/base/register/resetPassWordByMobile", (req, state) -> {
            String password = req.param("password", "");
            if (!req.param("guid", "").equals(guidOfMobile.get(req.param("mobile", "")))) {
                return StubResponse.fail(0, "验证信息已失效，请重新获取验证码");
            }
            if (password.isEmpty() || !password.equals(req.param("repassword"))) return StubResponse.fail(0, "两次密码不一致");
            state.teacher().addProperty("password", password);
            return StubResponse.ok(null);
        });
        // type 2: the cities; type 3: the districts of the city id
        server.route("/userMgr/baseregion/getRegion", (req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.seed.getAsJsonArray("regions")) {
                JsonObject city = e.getAsJsonObject();
                if ("2".equals(req.param("type"))) {
                    JsonObject item = city.deepCopy();
                    item.remove("districts");
                    list.add(item);
                } else if (city.get("id").getAsString().equals(req.param("id"))) {
                    list = city.getAsJsonArray("districts");
                }
            }
            return StubResponse.ok(list);
        });
        server.route("/base/baseschool/getZySchoolsByRegionCode", (req, state) -> {
            JsonArray list = new JsonArray();
            JsonObject school = state.school();
            if (school.get("regionCode").getAsString().equals(req.param("regionCode"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", school.get("id").getAsString());
                item.addProperty("name", school.get("name").getAsString());
                item.addProperty("level", school.get("phase").getAsString());
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubResponse.ok(data);
        });
        server.route("/base/basesubject/getSubjectListByPhase", (req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.subjects()) {
                JsonObject subject = e.getAsJsonObject(), item = new JsonObject();
                if (!subject.get("phase").getAsString().equals(req.param("phase"))) continue;
                item.addProperty("id", subject.get("id").getAsString());
                item.addProperty("subject_code", subject.get("code").getAsString());
                item.addProperty("subject_name", subject.get("name").getAsString());
                list.add(item);
            }
            return StubResponse.ok(list);
        });
        server.route("/base/register/registByMobile", (req, state) -> {
            String mobile = req.param("mobile", ""), password = req.param("password", "");
            if (!req.param("guid", "").equals(guidOfMobile.get(mobile))) {
                return StubResponse.fail(0, "验证信息已失效，请重新获取验证码");
            }
            if (password.isEmpty() || !password.equals(req.param("repassword"))) return StubResponse.fail(0, "两次密码不一致");
            synchronized (state) {
                if (isRegistered(state, mobile)) return StubResponse.fail(-1, "该手机号已注册");
                JsonObject account = new JsonObject();
                for (String key : new String[]{"mobile", "password", "realName", "schoolId", "subjectId"}) {
                    account.addProperty(key, req.param(key, ""));
                }
                state.seed.getAsJsonArray("registered").add(account);
            }
            return StubResponse.ok(null);
        });
        // the ticket an SSO portal handed the app: its user's id
        StubServer.Handler validateTgt = (req, state) -> {
            JsonObject tickets = state.seed.getAsJsonObject("ssoTickets");
            String tgt = req.param("tgt", "");
            return tickets.has(tgt) ? StubResponse.ok(tickets.get(tgt).getAsString()) : StubResponse.fail(0, "票据无效，请重新登录");
        };
        server.route("/userMgr/baselogin/validateTgt", validateTgt);
        server.route("/userMgr/baselogin/validateShenMuTgt", validateTgt);
        server.route("/userMgr/baselogin/refreshTgt", (req, state) -> state.seed.getAsJsonObject("ssoTickets").has(req.param("tgt", ""))
                ? StubResponse.ok(null) : StubResponse.fail(0, "票据无效，请重新登录"));
        server.route("/base/baselogin/modifyPassWord", StartChainRoutes.authed((req, state) -> {
            if (!state.teacherId().equals(req.param("userId"))) return StubResponse.fail(0, "用户不存在");
            if (!state.teacher().get("password").getAsString().equals(req.param("oldPassWord"))) {
                return StubResponse.fail(0, "原密码错误");
            }
            state.teacher().addProperty("password", req.param("newPassWord", ""));
            return StubResponse.ok(null);
        }));
        // the students of one class (CStudentEntity)
        server.route("/base/baseclass/getStuListByClassId", StartChainRoutes.authed((req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.classes()) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("id").getAsString().equals(req.param("classId"))) continue;
                for (JsonElement s : c.getAsJsonArray("students")) {
                    JsonObject stu = s.getAsJsonObject(), item = new JsonObject();
                    item.addProperty("id", stu.get("id").getAsString());
                    item.addProperty("realname", stu.get("name").getAsString());
                    item.addProperty("user_name", stu.get("stuNo").getAsString());
                    item.addProperty("classid", c.get("id").getAsString());
                    item.addProperty("class_name", c.get("name").getAsString());
                    list.add(item);
                }
            }
            return StubResponse.ok(list);
        }));
    }

    private static boolean isRegistered(StubState state, String mobile) {
        if (mobile.equals(teacherMobile(state))) return true;
        for (JsonElement e : state.seed.getAsJsonArray("registered")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return true;
        }
        return false;
    }

    private static String teacherMobile(StubState state) {
        return state.teacher().get("mobile").getAsString();
    }
}
