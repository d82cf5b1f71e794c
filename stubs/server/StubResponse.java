// Stands in for the school platform's REST API: one reply of the stub server, with the JSON
// envelope that com.drabelia.mkbase.http.ResponseParser reads (code 1 = success, msg, data).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class StubResponse {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Business code the app's ResponseParser takes as success (200 is taken too). */
    public static final int OK = 1;
    /** Business code that TokenAndLogInterceptor takes as an expired token. */
    public static final int TOKEN_EXPIRED = 401;

    public final int status;
    public final String contentType;
    public final byte[] body;

    public StubResponse(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static StubResponse json(Object value) {
        return new StubResponse(200, "application/json; charset=utf-8",
                GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** {"code":1,"msg":"success","data":data}; null data becomes {} so asResponse2(Any) gets a value. */
    public static StubResponse ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", OK);
        envelope.addProperty("msg", "success");
        envelope.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        return json(envelope);
    }

    /** A list page as asPageList reads it: data {rows, total}. */
    public static StubResponse page(List<? extends JsonElement> rows) {
        JsonObject data = new JsonObject();
        data.add("rows", GSON.toJsonTree(rows));
        data.addProperty("total", rows.size());
        return ok(data);
    }

    /** A business error: HTTP 200 with a code other than 1/200; the app shows msg. */
    public static StubResponse fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", null);
        return json(envelope);
    }

    public static StubResponse status(int status, String text) {
        return new StubResponse(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static StubResponse bytes(String contentType, byte[] body) {
        return new StubResponse(200, contentType, body);
    }
}
