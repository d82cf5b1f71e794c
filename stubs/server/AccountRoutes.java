// Stands in for the school platform's REST API, the account endpoints of the login part: the captcha
// id, the safety id and SMS code, the SMS code check and the password reset by mobile (register and
// forgot password), and the change of password (com.drabelia.tchlogin, ModifyPasswordActivity).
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

    private static String teacherMobile(StubState state) {
        return state.teacher().get("mobile").getAsString();
    }
}
