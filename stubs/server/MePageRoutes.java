// Stands in for the school platform's REST API, the endpoints of the Me page part: the feedback a teacher
// sends (FeedbackActivity), the support hotline the about page shows and the user agreement it opens (AboutActivity).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MePageRoutes {

    private MePageRoutes() {
    }

    static void register(StubServer server) {
        // the user agreement, a page of the file host
        server.state.putFile("aliba/privacyAgreeHtml/teacherAppServiceAgree.html", "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>用户协议</body></html>"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // kept in the seed's feedback, newest last
        server.route("/base/feedback/addFeedBack", StartChainRoutes.authed((req, state) -> {
            String description = req.param("description", "").trim();
            if (description.isEmpty()) return StubResponse.fail(0, "反馈内容不能为空");
            JsonObject item = new JsonObject();
            item.addProperty("creatorId", req.param("creatorId", ""));
            item.addProperty("creator", req.param("creator", ""));
            item.addProperty("description", description);
            item.addProperty("imgUrl", req.param("imgUrl", ""));
            synchronized (state) {
                InteractionRoutes.array(state, "feedback").add(item);
            }
            return StubResponse.ok(null);
        }));
        // the support contacts of the asked app type, from the seed's supportPhones
        server.route("/public/commonPublic/getTechnicalSupport", (req, state) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : InteractionRoutes.array(state, "supportPhones")) {
                if (e.getAsJsonObject().get("appType").getAsString().equals(req.param("appType", ""))) list.add(e);
            }
            return StubResponse.ok(list);
        });
    }
}
