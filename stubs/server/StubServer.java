// Stands in for the school platform's REST API (the backend behind api.ApiUrls, api.WebPath,
// app.api.ApiUrls, app.config.ApiUrls and EvmeRexUrls): a small HTTP server on 127.0.0.1 over
// in-memory state seeded from stubs/server/seed.json.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes are "METHOD path" (method "*" for any) or path prefixes; each part's routes live in a
 * class with a static register(StubServer) that {@link #registerAll} calls.
 */
public final class StubServer {

    public interface Handler {
        StubResponse handle(StubRequest request, StubState state) throws IOException;
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Map.Entry<String, Handler>> prefixes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    public final StubState state;

    private StubServer(int port, String seedPath) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = StubState.load(seedPath, "http://127.0.0.1:" + http.getAddress().getPort());
        registerAll();
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
    }

    private void registerAll() {
        StartChainRoutes.register(this);
        UploadRoutes.register(this);
        InteractionRoutes.register(this);
        AccountRoutes.register(this);
        HomeworkRoutes.register(this);
        MePageRoutes.register(this);
        EvaluationRoutes.register(this);
        ResourceRoutes.register(this);
        CorrectionRoutes.register(this);
        ExamRoutes.register(this);
        PenRoutes.register(this);
        WebAppRoutes.register(this);
        GroupRoutes.register(this);
        QuestionBankRoutes.register(this);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. seedPath null reads the default seed. */
    public static StubServer start(int port, String seedPath) throws IOException {
        StubServer server = new StubServer(port, seedPath);
        server.http.start();
        return server;
    }

    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8090, the value for the app's environment setting (custom URL). */
    public String baseUrl() {
        return state.baseUrl;
    }

    public StubServer route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        return this;
    }

    /** Any method, for endpoints the app reaches both by GET and by form POST. */
    public StubServer route(String path, Handler handler) {
        return route("*", path, handler);
    }

    public StubServer prefix(String method, String pathPrefix, Handler handler) {
        prefixes.add(Map.entry(method + " " + pathPrefix, handler));
        return this;
    }

    private Handler find(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        if (handler == null) handler = routes.get("* " + path);
        if (handler != null) return handler;
        for (Map.Entry<String, Handler> entry : prefixes) {
            String key = entry.getKey();
            int space = key.indexOf(' ');
            String m = key.substring(0, space);
            if ((m.equals("*") || m.equals(method)) && path.startsWith(key.substring(space + 1))) {
                return entry.getValue();
            }
        }
        return null;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        StubResponse response;
        try {
            StubRequest request = StubRequest.read(exchange);
            // "//x" and "/x" reach the same handler: some URL builders join base and path with an
            // extra slash.
            String path = request.path.replaceAll("/{2,}", "/");
            Handler handler = find(request.method, path);
            response = handler == null
                    ? StubResponse.status(404, "no stub for " + request.method + " " + path)
                    : handler.handle(request, state);
        } catch (Exception e) {
            e.printStackTrace();
            response = StubResponse.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        byte[] body = response.body;
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs alone until killed: java -cp target/classes:gson.jar server.StubServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = start(port, args.length > 1 ? args[1] : null);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub school platform on " + server.baseUrl() + " (account "
                + server.state.teacherAccount() + ")");
    }
}
