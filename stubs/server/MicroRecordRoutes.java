// Stands in for the school platform's REST API, the endpoints of micro-lesson recording: the pages of a
// custom homework that a micro-lesson is recorded over (RecordHelper.toHomeWorkRecord / toHomeWorkPaPerPenRecord).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MicroRecordRoutes {

    private MicroRecordRoutes() {
    }

    static void register(StubServer server) {
        // the question and answer documents of the seed's homework "workId" (none when it has none)
        server.route("/homework/teahomework/getQuesInfoByWorkId", StartChainRoutes.authed((req, state) -> {
            String workId = req.param("workId", "");
            for (JsonElement e : InteractionRoutes.array(state, "homework")) {
                JsonObject work = e.getAsJsonObject();
                if (!work.get("id").getAsString().equals(workId)) continue;
                JsonObject info = new JsonObject();
                info.add("docList", work.has("docList") ? work.get("docList") : new JsonArray());
                info.add("answerdocList", work.has("answerdocList") ? work.get("answerdocList") : new JsonArray());
                return StubResponse.ok(info);
            }
            return StubResponse.fail(0, "作业不存在");
        }));
    }
}
