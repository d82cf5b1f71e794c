package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerLoginTest {

    private StubServer server;
    private final OkHttpClient client = new OkHttpClient();

    @Before
    public void start() throws IOException {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject post(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).post(body.build());
        if (token != null) request.header("token", token);
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void seededAccountGetsATokenThatLaterCallsCarry() throws IOException {
        JsonObject login = post("/base/baselogin/login", null, "account", "teacher01", "passWord", "123456");
        assertEquals(1, login.get("code").getAsInt());
        String token = login.getAsJsonObject("data").get("token").getAsString();
        assertFalse(token.isEmpty());
        assertEquals("teacher01", login.getAsJsonObject("data").get("user_name").getAsString());

        assertEquals(1, post(StartChainRoutes.APP_THEME, token).get("code").getAsInt());
        assertEquals(401, post(StartChainRoutes.APP_THEME, "not-a-token").get("code").getAsInt());
    }

    @Test
    public void wrongPasswordGetsTheLoginScreensError() throws IOException {
        JsonObject login = post("/base/baselogin/login", null, "account", "teacher01", "passWord", "wrong");
        assertEquals(0, login.get("code").getAsInt());
        assertEquals(StartChainRoutes.WRONG_PASSWORD, login.get("msg").getAsString());
    }
}
