// Stands in for the school platform's REST API: one call the app makes to the stub server, with
// its parameters from the query, a form body, a JSON body or multipart parts.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the whole request body into memory, then fills one params map in order: first the query
 * string, then either a urlencoded form body, the top-level fields of a JSON object body
 * (non-primitive values kept as their JSON text), or the parts of a multipart body split on its
 * boundary, where parts with a filename go to files and other parts to params. A later source
 * overwrites an earlier key of the same name. Handlers read values through param (the two-argument
 * form treats an empty value as missing), token (the header, then the token, then the tokenId
 * parameter) and file (the first uploaded part).
 */
public final class StubRequest {

    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<Part> files = new ArrayList<>();
    private final HttpExchange exchange;
    private JsonElement json;

    private StubRequest(HttpExchange exchange, byte[] body) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        this.contentType = type == null ? "" : type;
        this.body = body;
    }

    static StubRequest read(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        StubRequest request = new StubRequest(exchange, body);
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.contains("json") && body.length > 0) {
            request.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (request.json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    request.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else if (type.startsWith("multipart/")) {
            request.parseMultipart();
        }
        return request;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The JSON body of a postJson call, or null. */
    public JsonElement json() {
        return json;
    }

    /** The token the app sends: the "token" header, else a token or tokenId parameter. */
    public String token() {
        String token = header("token");
        if (token == null || token.isEmpty()) token = param("token");
        if (token == null || token.isEmpty()) token = param("tokenId");
        return token;
    }

    public Part file() {
        return files.isEmpty() ? null : files.get(0);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart() {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') break;
            headersStart += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) break;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2); // CRLF before the delimiter
            addPart(headers, content);
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (fileName != null) {
            files.add(new Part(name, fileName, type, content));
        } else if (name != null) {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The request's JSON body as an object, or an empty one. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }
}
