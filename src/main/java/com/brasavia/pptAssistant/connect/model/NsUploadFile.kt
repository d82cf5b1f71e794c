/*
 * Pushes a file to a connected PC peer and reports the outcome through an RxJava Observable of
 * this same mutable object. For local paths, the constructor derives md5, extension, name and
 * length. Subscribing to upload() then sends an upload request. PC replies passed to processParam
 * either finish at once, when the PC already holds the md5, or send one chunk of at most 64 KiB
 * from the offset the PC asks for. For paths starting with "http", an openPPT JSON command is sent
 * instead, and completion then comes only from values given to processProgress. The companion
 * holds the single current upload, routes messages and progress to it, and wraps it as a suspend
 * call.
 */
package com.brasavia.pptAssistant.connect.model

import session2.UserInfo
import android.text.TextUtils
import com.brasavia.pptAssistant.connect.ConnectClient
import com.brasavia.pptAssistant.connect.ConnectManager
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import app.AppFlags
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import protocol.MessageFactory
import message.WsMessage
import socket.SendMode
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.min

/**
 * 向pc端推送文件
 */
data class NsUploadFile(var path: String, var title: String = "", val channel: String = "ps") {
    /**
     * Fraction between 0 and 1; on resume it is set from offset divided by length.
     */
    var progress: Float = 0f
    var md5: String = ""
    var type: String = ""

    //文件名称，由md5和文件后缀组成
    var name: String = ""
    var length: Long = 0

    /**
     * Set inside the subscription in upload(); onProgress, onSuccess and onFail all use it.
     */
    private lateinit var emitter: ObservableEmitter<NsUploadFile>

    //发送状态，STATE_PROGRESS 推送进度 STATE_SUCCESS 推送成功 STATE_FAIL 推送失败
    var state: String = STATE_INIT

    init {
        // Remote URLs skip this block, so md5, type and name stay empty and length stays 0.
        if (isLocalFile(path)) {
            // Reads the whole file on the constructing thread. For a file "a.pptx", name becomes
            // the lowercase md5 followed by ".pptx".
            md5 = FileUtils2.getFileMD5ToString(path).lowercase()
            type = FileUtils2.getFileExtension(path)
            name = md5 + "." + type
            length = FileUtils2.getFileLength(path)
        }
    }

    /**
     * Emits the same instance each time, so a subscriber always sees its latest state and
     * progress.
     */
    private fun onProgress(progress: Float) {
        state = STATE_PROGRESS
        this.progress = progress
        emitter.onNext(this)
    }

    private fun onSuccess() {
        state = STATE_SUCCESS
        emitter.onNext(this)
        emitter.onComplete()
    }

    private fun onFail(msg: String?) {
        // State is set before onError so that isDisposed reports true from here on and later PC
        // messages are dropped.
        state = STATE_FAIL
        emitter.onError(Throwable(msg))
    }

    /**
     * 处理进度更新
     */
    private fun processProgress(f: Float) {
        if (isDisposed()) {
            return
        }
        // 1f completes the upload, -1f fails it, and any other value, for example 0.5f, is emitted
        // as progress.
        when (f) {
            1f -> {
                onSuccess()
            }
            -1f -> {
                onFail("下载失败")
            }
            else -> {
                onProgress(f)
            }
        }
    }

    /**
     * 检测发送端是否可用
     */
    private fun checkSenderNotNull(): ConnectClient? {
        // null.apply runs onFail as a side effect and yields null. A missing client and an offline
        // client both end the Observable with "sender not alive" and return null, so callers
        // return early.
        return (ConnectManager.getInstance().client ?: null.apply {
            onFail("sender not alive")
        })?.let {
            if (!it.isOnline) {
                null.apply {
                    onFail("sender not alive")
                }
            } else {
                it
            }
        }
    }


    /**
     * 处理来自pc端的信息，并做出反应
     */
    fun processParam(param: WsMessage) {
        if (isDisposed()) {
            return
        }
        // Command names are compared ignoring case; the mcast and chat variants are handled the
        // same way.
        val sortId = param.getCommand()
        when {
            sortId.equals("mcast.on_pull_req", true) || sortId.equals("chat.onupload_req", true) -> {
                // Arg 2 must echo this file's name. Arg 3 holds the PC's md5 in a request reply
                // and the resume offset in a pull.
                val pcPath = param.getArg(2)
                val pcMsg = param.getArg(3)
                if (TextUtils.equals(pcPath, name)) {
                    //比较pc返回的md5,如果相同，则直接推送成功
                    if (TextUtils.equals(pcMsg, md5)) {
                        LogUtils.i(TAG, "文件pc端已经存在,推送成功")
                        uploadFinish()
                        return
                    }
                    // The PC holds no copy, or a different one, so the upload starts from byte 0.
                    upload(path, 0L, 0f)
                } else {
                    onFail("文件错误 $pcPath")
                }
            }
            sortId.equals("mcast.on_pull", true) || sortId.equals("chat.onupload", true) -> {
                val pcPath = param.getArg(2)
                val pcMsg = param.getArg(3)
                if (TextUtils.equals(pcPath, name)) {
                    //1 如果pc返回的是"" 就说明是首次上传
                    if (TextUtils.equals("", pcMsg)) {
                        upload(path, 0L, 0f)
                    } else {
                        //2 如果pc返回的是长度,就从该位置继续上传
                        val offset = pcMsg.toLong()
                        // For a length of 200000 and a reply of "65536", progress is 0.32768 and
                        // the chunk starting at byte 65536 is sent next.
                        val fileLength: Long = length
                        val progress = offset / fileLength.toFloat()
                        upload(path, offset, progress)
                    }
                } else {
                    onFail("文件错误 $name")
                }
            }
            else -> {
            }
        }
    }

    /**
     * 上传文件
     */
    fun upload(): Observable<NsUploadFile> {
        LogUtils.i(TAG, "开始上传文件,info=$this")
        // The emitter is assigned only when a subscriber subscribes; until then isDisposed()
        // reports true, so processParam() and processProgress() ignore incoming messages.
        // The request therefore goes out on subscription, so that the PC's answer finds the emitter.
        return Observable.create<NsUploadFile> {
            emitter = it
            // A local file must have a non-empty md5 and extension and must still exist; otherwise
            // the Observable fails at once.
            if (isLocalFile(path)) {
                if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(type) || !FileUtils2.isFileExists(path)) {
                    LogUtils.i(TAG, "文件不存在")
                    onFail("文件不存在")
                } else {
                    sendUploadReqCommand()
                }
            } else {
                sendOpenPPTCommand(path, title)
            }
        }
    }

    /**
     * 取消上传
     */
    fun dispose() {
        onFail("手动取消上传")
    }

    /**
     * 判断是否是本地文件
     */
    private fun isLocalFile(path: String): Boolean {
        // Any path starting with "http", including "https", is treated as remote.
        return !path.startsWith("http")
    }

    /**
     * 向pc发送打开ppt指令
     * {"type":"ps","sortid":"openPPT","target":"ppt","url":"xxxx","fileName":"xxxx"}
     */
    private fun sendOpenPPTCommand(url: String, fileName: String) {
        val sender = checkSenderNotNull() ?: return
        LogUtils.i(TAG, "尝试打开ppt,url=$url&name=$fileName")
        val obj = JSONObject()
        try {
            obj.put("type", "ps")
            obj.put("sortid", "openPPT")
            obj.put("target", "ppt")
            obj.put("url", url)
            // Only the file name is URL-encoded as UTF-8; the url goes in as given.
            obj.put("fileName", URLEncoder.encode(fileName, "utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtils.i(TAG, "sendOpenPPTCommand-data=$obj")
        //通过连接发送这个json的字符串消息
        sender.sendMessage(obj.toString())
    }

    /**
     * 文件上传成功
     */
    private fun uploadFinish() {
        val sender = checkSenderNotNull() ?: return
        LogUtils.i(TAG, "文件上传完成$name")
        val obj = JSONObject()
        try {
            obj.put("type", channel)
            obj.put("sortid", "uploadFinish")
            // Target is "ppt" only on the "ps" channel and empty on the others.
            obj.put("target", if ("ps" == channel) "ppt" else "")
            obj.put("fileType", type)
            obj.put("md5", md5)
            obj.put("fileName", URLEncoder.encode(FileUtils2.getFileName(path), "utf-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtils.i("上传成功 $obj")
        sender.sendCommand(obj.toString(), false, SendMode.QUEUE)
        // Success is emitted and the Observable completes right after the command is queued;
        // nothing here waits for the PC to confirm.
        onSuccess()
    }

    /**
     * 发送上传请求指令
     */
    private fun sendUploadReqCommand() {
        // The request carries the class id, user id, name and length as text; chat mode picks the
        // chat command name. The PC answers with the matching *_req reply.
        val sender = checkSenderNotNull() ?: return
        //通过连接发送这个byte的字节数组消息
        sender.sendBytes(
            if (AppFlags.isChatMode) MessageFactory.create("chat.onupload_req", sender.classId, UserInfo.getUserId(), name, length.toString(), "file", false)
            else MessageFactory.create("mcast.on_pull_req", sender.classId, UserInfo.getUserId(), name, length.toString(), "file", false)
        )
        LogUtils.i(TAG, "发送上传请求,name=$name")
    }

    /**
     * 通过ws方式上传
     */
    private fun upload(filePath: String, offset: Long, progress: Float) {
        val sender = checkSenderNotNull() ?: return
        val file = File(filePath)
        LogUtils.i(TAG, "推送中 filePath=$filePath，offset = $offset, fileLength= ${file.length()} ,推送进度 progress=$progress")
        // An offset at or past the file's end means the PC already has every byte, so the finish
        // command is sent instead of data.
        if (file.length() <= offset) {
            uploadFinish()
            return
        }

        var inputStream: FileInputStream? = null
        try {
            // Only one chunk is sent per call. The next chunk goes out when the PC replies with a
            // new offset through processParam.
            inputStream = FileInputStream(file)
            inputStream.skip(offset)
            //防止文件长度不够的情况
            val remain = file.length() - offset
            // Caps the chunk at 65536 bytes; with 10 bytes left, the buffer is 10 bytes.
            val max = min(upload_by_ws_size.toLong(), remain).toInt()
            val buffer = ByteArray(max)
            val len = inputStream.read(buffer)
            // read may return fewer bytes than asked, so only the len bytes actually read are
            // sent.
            val realBuffer = ByteArray(len)
            System.arraycopy(buffer, 0, realBuffer, 0, len)
            //通过连接发送这个byte的字节数组消息
            sender.sendFile(realBuffer, offset, name, "file")
            //更新进度
            onProgress(progress)
        } catch (e: IOException) {
            onFail(e.message)
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Equality and hashCode use only path, title and channel; progress, state and the md5 fields
     * do not count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NsUploadFile) return false

        if (path != other.path) return false
        if (title != other.title) return false
        if (channel != other.channel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + channel.hashCode()
        return result
    }

    fun isDisposed(): Boolean {
        // True before any subscription, after success or failure, or once the subscriber has
        // disposed.
        return STATE_SUCCESS == state || STATE_FAIL == state || !::emitter.isInitialized || emitter.isDisposed
    }

    companion object {
        const val STATE_INIT = "STATE_INIT"
        const val STATE_PROGRESS = "STATE_PROGRESS"
        const val STATE_SUCCESS = "STATE_SUCCESS"
        const val STATE_FAIL = "STATE_FAIL"
        private const val TAG = "NsUploadFile"

        //每次上传的最大字节数
        private const val upload_by_ws_size = 65536

        /**
         * Only one upload is tracked. Starting another replaces it, and the earlier one stops
         * receiving messages and progress.
         */
        var file: NsUploadFile? = null

        fun upload(file: NsUploadFile): Observable<NsUploadFile> {
            this.file = file
            return file.upload()
        }

        fun processProgress(f: Float) {
            file?.processProgress(f)
        }

        fun isDisposed(): Boolean {
            // With no current file, this counts as disposed.
            return file?.isDisposed() != false
        }

        fun dispose() {
            if (!isDisposed()) {
                file?.dispose()
            }
        }

        /**
         * The IO dispatcher replaces Main, so each message gets its own coroutine on the IO pool.
         * This code does not serialize those coroutines.
         */
        private val scope by lazy {
            MainScope() + Dispatchers.IO
        }

        fun processParam(param: WsMessage) {
            scope.launch {
                file?.processParam(param)
            }
        }

        suspend fun toUpload(file: NsUploadFile): String {
            return suspendCancellableCoroutine { con ->
                  upload(file)
                    .filter { it.state == STATE_SUCCESS }
                    .subscribe({
                        // The filter drops progress emissions, so the coroutine resumes once, with
                        // the file name, on success.
                        con.resume(it.name)
                    }, {
                        con.resumeWithException(it)
                    }).apply {
                        // Cancelling the coroutine fails the current upload, but only if it has
                        // not already finished.
                        con.invokeOnCancellation {
                            dispose()
                        }
                    }
            }
        }
    }
}
