// Stands in for the school platform's file storage: the OSS bucket (object PUT by key) and the
// plain multipart upload, both stored in the stub server and served back by the URL it returns.
package server;

import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.UUID;

final class UploadRoutes {

    /** Stored objects are served at base + FILES + key. */
    static final String FILES = "/oss/";

    /** A 1x1 PNG, served as the seed's pictures (e.g. the tip popup's). */
    static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private UploadRoutes() {
    }

    static void register(StubServer server) {
        server.state.putFile("static/pixel.png", "image/png", PIXEL);

        // OSS: the object's bytes are the body, its key the path after /oss/
        server.prefix("PUT", FILES, (req, state) -> stored(state, req.path.substring(FILES.length()),
                req.contentType.isEmpty() ? "application/octet-stream" : req.contentType, req.body));
        server.prefix("GET", FILES, (req, state) -> {
            StubState.StoredFile file = state.getFile(req.path.substring(FILES.length()));
            return file == null ? StubResponse.status(404, "no such object") : StubResponse.bytes(file.contentType, file.bytes);
        });

        // plain multipart (and OssHelper's upload): a "file" part, an optional "dir" (or "objectKey") naming where it goes
        StubServer.Handler multipart = (req, state) -> {
            StubRequest.Part part = req.file();
            if (part == null) return StubResponse.fail(0, "没有上传文件");
            String key = req.param("objectKey");
            if (key == null || key.isEmpty()) {
                key = req.param("dir", "upload/" + UUID.randomUUID().toString().replace("-", "") + "/") + part.fileName;
            }
            return stored(state, key, part.contentType, part.bytes);
        };
        server.route("POST", "/upload", multipart);
        server.route("POST", "/oss/upload", multipart);
        server.route("POST", "/xcoffice/api/out/jiaoxue/uploadFile", multipart);
    }

    private static StubResponse stored(StubState state, String key, String contentType, byte[] bytes) {
        JsonObject data = new JsonObject();
        data.addProperty("url", state.putFile(key, contentType, bytes));
        data.addProperty("objectKey", key);
        data.addProperty("fileSize", bytes.length);
        return StubResponse.ok(data);
    }
}
