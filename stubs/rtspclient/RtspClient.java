// Stands in for the native part of the screen cast's encoder library (rtsp_client, a device), which
// is not there; MediaRecorder's native methods reach it (under Robolectric through
// src/test/java/rtspclient/ShadowRecorderNatives). It pushes to the rtsp:// address as a recording
// client on one TCP connection: OPTIONS, ANNOUNCE (an H.264 SDP), SETUP (RTP interleaved), RECORD;
// an answered RECORD is onConnect and then onStartEncode. The session's messages go out as
// SET_PARAMETER ("name: value" in text/parameters), the RTP packets it is handed interleaved, and
// the stop as TEARDOWN. A SET_PARAMETER from the receiver comes back through onBCMethod. It encodes
// nothing: the media settings and ARGB frames are taken and dropped.
package rtspclient;

import com.brasavia.rtsp.MediaRecorder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RtspClient {
    private static final Map<Long, RtspClient> clients = new ConcurrentHashMap<>();
    private static final AtomicLong handles = new AtomicLong();

    private final long handle;
    private volatile String url = "";
    private String uid = "";
    private String name = "";
    private String role = "";
    private Socket socket;
    private OutputStream out;
    private int cseq;
    private String session;
    private volatile boolean alive;

    private RtspClient(long handle) {
        this.handle = handle;
    }

    public static long create() {
        long handle = handles.incrementAndGet();
        clients.put(handle, new RtspClient(handle));
        return handle;
    }

    /** The client of a handle; a released or unknown handle gives a client that is not connected. */
    public static RtspClient of(long handle) {
        RtspClient client = clients.get(handle);
        return client != null ? client : new RtspClient(handle);
    }

    public static void release(long handle) {
        RtspClient client = clients.remove(handle);
        if (client != null) {
            client.stop();
        }
    }

    public int setUrl(String url) {
        this.url = url == null ? "" : url;
        return 0;
    }

    public int setData(String uid, String name, String role) {
        this.uid = uid;
        this.name = name;
        this.role = role;
        return 0;
    }

    public boolean isAlive() {
        return alive;
    }

    /** Connects and records on a thread of its own, as the library does; the outcome comes back by the callbacks. */
    public int start(String type) {
        Thread thread = new Thread(() -> run(type), "rtsp-client-" + handle);
        thread.setDaemon(true);
        thread.start();
        return 0;
    }

    private void run(String type) {
        try {
            URI uri = URI.create(url);
            synchronized (this) {
                socket = new Socket(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 554);
                out = socket.getOutputStream();
            }
            InputStream in = socket.getInputStream();
            String sdp = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=" + name + "\r\nc=IN IP4 " + uri.getHost()
                    + "\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\na=control:trackID=0\r\n";
            int code = answer(in, request("OPTIONS", url, null, null));
            if (code == 200) {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Client", type + "; uid=" + uid + "; role=" + role);
                code = answer(in, request("ANNOUNCE", url, headers, sdp));
            }
            if (code == 200) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Transport", "RTP/AVP/TCP;unicast;interleaved=0-1;mode=record");
                code = answer(in, request("SETUP", url + "/trackID=0", headers, null));
            }
            if (code == 200) {
                code = answer(in, request("RECORD", url, null, null));
            }
            if (code != 200) {
                callback("onDisConnect", code);
                close();
                return;
            }
            alive = true;
            callback("onConnect", 0);
            MediaRecorder.onStartEncode(handle, uri.getHost());
            listen(in);
        } catch (Exception e) {
            callback("onDisConnect", -1);
        } finally {
            alive = false;
        }
    }

    /** What the receiver sends once recording: its requests are answered and handed on, the answers to ours read. */
    private void listen(InputStream in) throws IOException {
        while (true) {
            String line = readLine(in);
            if (line == null) {
                return;
            }
            if (line.isEmpty()) {
                continue;
            }
            Map<String, String> headers = readHeaders(in);
            String body = readBody(in, headers);
            if (line.startsWith("RTSP/")) {
                continue;
            }
            String method = line.split(" ")[0];
            for (String param : body.split("\r\n")) {
                int colon = param.indexOf(':');
                if (colon > 0) {
                    MediaRecorder.onBCMethod(handle, method, param.substring(0, colon).trim(), param.substring(colon + 1).trim());
                }
            }
            write(("RTSP/1.0 200 OK\r\nCSeq: " + headers.getOrDefault("cseq", "0") + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    public int setParameter(int cid, String name, String desc, String arg) {
        if (!alive) {
            return -1;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/parameters");
        headers.put("X-Channel", cid + "; to=" + arg);
        return request("SET_PARAMETER", url, headers, name + ": " + desc + "\r\n") > 0 ? 0 : -1;
    }

    public int sendInterleaved(byte[] header, int headerLength, byte[] data, int length) {
        if (!alive) {
            return -1;
        }
        byte[] packet = new byte[headerLength + length];
        System.arraycopy(header, 0, packet, 0, headerLength);
        System.arraycopy(data, 0, packet, headerLength, length);
        return write(packet) ? 0 : -1;
    }

    public synchronized int stop() {
        if (alive) {
            request("TEARDOWN", url, null, null);
            alive = false;
        }
        close();
        return 0;
    }

    private synchronized void close() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
        socket = null;
        out = null;
    }

    /** Sends a request; gives its CSeq, or -1 when it could not be written. */
    private synchronized int request(String method, String uri, Map<String, String> headers, String body) {
        int seq = ++cseq;
        StringBuilder text = new StringBuilder(method + " " + uri + " RTSP/1.0\r\nCSeq: " + seq + "\r\nUser-Agent: rtsp_client\r\n");
        if (session != null) {
            text.append("Session: ").append(session).append("\r\n");
        }
        if (headers != null) {
            headers.forEach((k, v) -> text.append(k).append(": ").append(v).append("\r\n"));
        }
        byte[] content = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            if (headers == null || !headers.containsKey("Content-Type")) {
                text.append("Content-Type: application/sdp\r\n");
            }
            text.append("Content-Length: ").append(content.length).append("\r\n");
        }
        text.append("\r\n");
        byte[] head = text.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(head, 0, head.length);
        bytes.write(content, 0, content.length);
        return write(bytes.toByteArray()) ? seq : -1;
    }

    private synchronized boolean write(byte[] bytes) {
        if (out == null) {
            return false;
        }
        try {
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Reads the answer to the request just sent; keeps the session it gives. */
    private int answer(InputStream in, int seq) throws IOException {
        if (seq < 0) {
            return -1;
        }
        String status = readLine(in);
        if (status == null || !status.startsWith("RTSP/")) {
            return -1;
        }
        Map<String, String> headers = readHeaders(in);
        readBody(in, headers);
        String id = headers.get("session");
        if (id != null) {
            session = id.split(";")[0].trim();
        }
        String[] parts = status.split(" ");
        return parts.length > 1 ? Integer.parseInt(parts[1]) : -1;
    }

    private void callback(String method, int code) {
        try {
            Method callback = MediaRecorder.class.getDeclaredMethod(method, long.class, int.class);
            callback.setAccessible(true);
            callback.invoke(null, handle, code);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static String readBody(InputStream in, Map<String, String> headers) throws IOException {
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return new String(body, 0, read, StandardCharsets.UTF_8);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8.name());
    }
}
