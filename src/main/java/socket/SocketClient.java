/*
 * Holds one process-wide WebSocket, reached through getInstance, and passes its open, text and
 * loss events to a single ConnectListener. connect opens a socket only when none is held, so
 * reconnecting needs lost or disconnect to clear the field first. send wraps a type and a data
 * string in one JSON object and drops it when no socket is held. connect, send, disconnect and
 * lost all lock the instance, so the socket field only changes under that lock.
 */
package socket;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 同屏讲评的 WebSocket 连接，地址后附带 token 参数
 */
public class SocketClient {
    /**
     * Both are read only when connect builds the URL, so they must be set before it.
     */
    public static String serverUrl = "";
    public static String token = "";

    private static volatile SocketClient instance;
    private final OkHttpClient client = new OkHttpClient();
    private WebSocket webSocket;
    private ConnectListener listener;

    public interface ConnectListener {
        void onConnectLost();

        void onConnect();

        void onMessageArrived(String message);
    }

    private SocketClient() {
    }

    /**
     * Double-checked creation; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient();
                }
            }
        }
        return instance;
    }

    public void setConnectListener(ConnectListener listener) {
        this.listener = listener;
    }

    public synchronized void connect() {
        if (webSocket != null) {
            return;
        }
        String url = serverUrl + (serverUrl.contains("?") ? "&" : "?") + token;
        webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(@NonNull WebSocket socket, @NonNull Response response) {
                if (listener != null) {
                    listener.onConnect();
                }
            }

            @Override
            public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
                if (listener != null) {
                    listener.onMessageArrived(text);
                }
            }

            @Override
            public void onClosed(@NonNull WebSocket socket, int code, @NonNull String reason) {
                lost(socket);
            }

            @Override
            public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, Response response) {
                lost(socket);
            }
        });
    }

    private synchronized void lost(WebSocket socket) {
        // Events from a socket that disconnect already cleared are ignored, so a late close
        // neither clears a newer socket nor reports a loss.
        if (webSocket != socket) {
            return;
        }
        webSocket = null;
        if (listener != null) {
            listener.onConnectLost();
        }
    }

    public synchronized void send(String type, String message) {
        if (webSocket == null) {
            return;
        }
        // The frame is {"type": type, "data": message}; it is sent even if a put fails, carrying
        // whatever fields were set.
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", type);
            obj.put("data", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webSocket.send(obj.toString());
    }

    public synchronized void disconnect() {
        if (webSocket != null) {
            // 1000 is the normal-closure code; clearing the field at once makes lost drop the
            // later onClosed, so the listener hears no loss.
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }
}
