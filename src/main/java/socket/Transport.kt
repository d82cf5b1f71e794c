/*
 * Opens one OkHttp WebSocket per connect call and turns its callbacks into Listener calls:
 * onSubscribed on open, onMessage for each text or binary frame that WsMessage.parse accepts, and
 * onClosed when the socket closes or fails. Outgoing frames are JSON arrays whose first item is
 * the command, "send" or "upload", followed by the classId given to connect. serverUrl and the
 * receiver should be set before connect, and setSignal before sendMessage, since the id it sets
 * goes into each send frame. Sends made while no socket is held are dropped.
 */
package socket

import android.content.Context
import android.util.Base64
import message.WsMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * 与 ns 的 WebSocket 连接：每条消息是一个 JSON 数组，第 0 项为指令
 */
class Transport(private val context: Context) {

    interface Listener {
        fun onSubscribed(transport: Transport)

        fun onClosed(errorCode: Int, errorReason: String, transport: Transport)

        fun onMessage(transport: Transport, message: WsMessage)
    }

    var serverUrl: String? = null
    private var receiver: Listener? = null
    private var webSocket: WebSocket? = null
    private var client: OkHttpClient? = null
    private var classId: String = ""
    private var clientId: String = ""
    private var mode: Int = 0

    /**
     * ns 分配的会话 id
     */
    var id: String = ""
        private set

    @Volatile
    var isActive = false
        private set

    fun setReceiver(receiver: Listener) {
        this.receiver = receiver
    }

    fun setSignal(signal: String) {
        id = signal
    }

    /**
     * timeoutSeconds limits only the connect phase; null ids are stored as empty strings.
     */
    fun connect(classId: String?, clientId: String?, mode: Int, timeoutSeconds: Int) {
        this.classId = classId.orEmpty()
        this.clientId = clientId.orEmpty()
        this.mode = mode
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .build()
        client = okHttpClient
        webSocket = okHttpClient.newWebSocket(Request.Builder().url(serverUrl.orEmpty()).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // the socket can open before newWebSocket has returned it to the field
                this@Transport.webSocket = webSocket
                // Written through a volatile field, so other threads reading isActive see the open
                // at once.
                isActive = true
                receiver?.onSubscribed(this@Transport)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                WsMessage.parse(text)?.let { receiver?.onMessage(this@Transport, it) }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                // Binary frames are decoded as UTF-8 and handled exactly like text frames.
                onMessage(webSocket, bytes.utf8())
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answering with the peer's own code and reason completes the close handshake,
                // after which onClosed arrives.
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                closed(code, reason)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // A failure reports code -1 with the exception's message, or an empty reason when
                // it has none.
                closed(-1, t.message.orEmpty())
            }
        })
    }

    private fun closed(code: Int, reason: String) {
        // Runs only while a socket is open or still held: after disconnect, or after a first close
        // report, later close and failure callbacks are dropped. After close, the socket is still
        // held, so its onClosed is still reported.
        if (!isActive && webSocket == null) {
            return
        }
        isActive = false
        webSocket = null
        receiver?.onClosed(code, reason, this)
    }

    fun sendBytes(data: ByteArray) {
        webSocket?.send(ByteString.of(*data))
    }

    fun sendMessage(event: String, keepAlive: Boolean, sendMode: String) {
        // Booleans go as strings: classId "c1", id "s9", event "e", keepAlive true and mode
        // "reliable" give ["send","c1","s9","e","true","reliable"].
        val array = JSONArray().put("send").put(classId).put(id).put(event).put(keepAlive.toString()).put(sendMode)
        webSocket?.send(array.toString())
    }

    fun sendFile(buff: ByteArray, offset: Long, fileHash: String, command: String) {
        // The chunk goes as Base64 without line breaks and the offset as a decimal string: bytes
        // {1,2,3} at offset 0 give [...,"0",command,"AQID"].
        val array = JSONArray().put("upload").put(classId).put(fileHash).put(offset.toString()).put(command)
            .put(Base64.encodeToString(buff, Base64.NO_WRAP))
        webSocket?.send(array.toString())
    }

    /**
     * 正常关闭连接
     */
    fun close() {
        // Unlike disconnect, the socket is kept until onClosed arrives, so the receiver still
        // hears the close.
        isActive = false
        webSocket?.close(1000, "close")
    }

    /**
     * 立即断开并释放连接
     */
    fun disconnect() {
        isActive = false
        // cancel drops the socket with no close handshake; clearing the field makes closed ignore
        // the callbacks that follow.
        webSocket?.cancel()
        webSocket = null
        // Stops this client's dispatcher threads; the next connect builds a new client, so this
        // one is not reused.
        client?.dispatcher?.executorService?.shutdown()
    }
}
