// Stands in for the school platform's REST API: the stub server's in-memory state (school,
// teacher account, subjects, classes with students and groups, theme, apps, stored uploads),
// seeded from stubs/server/seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StubState {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** e.g. http://127.0.0.1:8090; "{base}" in the seed stands for it. */
    public final String baseUrl;
    /** The whole seed; routes read and change it under this object's lock. */
    public final JsonObject seed;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    private StubState(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.seed = seed;
    }

    /**
     * Reads seedPath, else the file named by -Dstub.seed, else server/seed.json on the classpath,
     * else stubs/server/seed.json under the working directory (the project root).
     */
    static StubState load(String seedPath, String baseUrl) throws IOException {
        String text = null;
        if (seedPath == null) seedPath = System.getProperty("stub.seed");
        if (seedPath == null) {
            try (InputStream in = StubState.class.getResourceAsStream("/server/seed.json")) {
                if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        if (text == null) {
            Path path = Paths.get(seedPath != null ? seedPath : DEFAULT_SEED);
            if (!Files.exists(path)) throw new FileNotFoundException("stub seed not found: " + path.toAbsolutePath());
            text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        }
        return new StubState(baseUrl, JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject());
    }

    public JsonObject school() {
        return seed.getAsJsonObject("school");
    }

    public JsonObject teacher() {
        return seed.getAsJsonObject("teacher");
    }

    public JsonArray subjects() {
        return seed.getAsJsonArray("subjects");
    }

    public JsonArray classes() {
        return seed.getAsJsonArray("classes");
    }

    public String teacherAccount() {
        return teacher().get("account").getAsString();
    }

    public String teacherId() {
        return teacher().get("id").getAsString();
    }

    /** A new token for the seeded name (or mobile) and password, else null. */
    public String login(String account, String password) {
        JsonObject teacher = teacher();
        if (account == null || password == null
                || !account.equals(teacher.get("account").getAsString())
                        && !account.equals(teacher.get("mobile").getAsString())
                || !password.equals(teacher.get("password").getAsString())) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacherId());
        return token;
    }

    /** A new token for the user id, as a sign-in elsewhere (an SSO portal's ticket) gives it. */
    public String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user id the token was given to, or null. */
    public String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public boolean isValidToken(String token) {
        return userOf(token) != null;
    }

    public JsonObject subject(String id) {
        for (JsonElement s : subjects()) {
            if (s.getAsJsonObject().get("id").getAsString().equals(id)) return s.getAsJsonObject();
        }
        return null;
    }

    /** The teacher as com.brasavia.common.user.tchuser.UserBean reads it. */
    public JsonObject userBean(String token) {
        JsonObject t = teacher();
        JsonObject school = school();
        JsonObject subject = subject(t.get("subjectId").getAsString());
        JsonObject bean = new JsonObject();
        bean.addProperty("id", t.get("id").getAsString());
        bean.addProperty("user_name", t.get("account").getAsString());
        bean.addProperty("user_type", 1);
        bean.addProperty("avatar", t.get("avatar").getAsString());
        bean.addProperty("realname", t.get("realname").getAsString());
        bean.addProperty("token", token);
        bean.addProperty("mobile", t.get("mobile").getAsString());
        bean.addProperty("sex", t.get("sex").getAsString());
        bean.addProperty("phase", school.get("phase").getAsString());
        bean.addProperty("school_name", school.get("name").getAsString());
        bean.addProperty("schoolid", school.get("id").getAsString());
        bean.addProperty("school_type", school.get("type").getAsInt());
        bean.addProperty("expire_type", "unlimit");
        bean.addProperty("state", 1);
        bean.addProperty("subjectid", subject.get("id").getAsString());
        bean.addProperty("sub_list", subject.get("id").getAsString());
        bean.addProperty("sub_name_list", subject.get("name").getAsString());
        return bean;
    }

    /** Stores bytes under key and gives the URL that serves them back. */
    public String putFile(String key, String contentType, byte[] bytes) {
        key = key.replaceAll("^/+", "");
        files.put(key, new StoredFile(contentType, bytes));
        return fileUrl(key);
    }

    public StoredFile getFile(String key) {
        return files.get(key.replaceAll("^/+", ""));
    }

    public String fileUrl(String key) {
        return baseUrl + UploadRoutes.FILES + key.replaceAll("^/+", "");
    }
}
