/*
 * Runs a screen-cast sending session on a native recorder, which the MediaRecorder static calls
 * address by the id stored in config. The constructor chooses a CPU or GPU MediaUseCase. connect
 * creates the recorder, starts it and arms a 5-second timeout that reports failure through
 * CallBack. The package-private callbacks carry the session forward: onConnect announces the cast,
 * cancels the timeout and starts a once-per-second tick that watches for server silence.
 * onStartEncode starts encoding on its own HandlerThread, and when that work ends it closes audio
 * and the connection. The connection id in config is shared with a background release thread,
 * which resets it to zero.
 */
package com.brasavia.rtsp;

import android.content.Context;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.drabelia.mkbase.utils.AppContextHolder;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkbase.utils.LogUtils;
import com.drabelia.mkbase.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.device.RTPAudioDevice;

public class MediaRecordSession {
    private final static String TAG = "MediaRecordSession";
    public static final boolean DEFAULT_ENCODING = true;
    public static final boolean DEFAULT_RESOLUTION = false;
    /**
     * Preference key for the CPU-encoding flag, read and written through SpUtils.
     */
    public static final String ENCODING = "ENCODING";
    public static final String RESOLUTION = "RESOLUTION";
    /**
     * Read once at construction, and again by getUseCPU. When true, it forces MediaRecordCPU and
     * the "pc" start tag.
     */
    private boolean useCUP = SpUtils.getInstance().getBoolean(ENCODING, false);
    private boolean mIsPause = false;
    private static final int MSG_TIME_OUT = 1;
    private static final int MSG_TICK = 2;
    private long mLastRecvMsgTime = 0;//上次接收到服务器消息的时间(毫秒)
    private Handler mHandler;
    private CallBack mCallBack;
    private RTPAudioDevice mRtpAudio = null;
    /**
     * Holds the native recorder id (0 when none), the URL, user fields, video size and audio flag.
     * The getters below read it.
     */
    private final MediaUseCase.MediaConfig config = new MediaUseCase.MediaConfig();

    private boolean mAudioCapture = false;
    private final AudioManager mAudioManager;
    private HandlerThread mVideoHandlerThread;
    private Handler mVideoHandler;
    private boolean useAudio = false;
    /**
     * In milliseconds. Once this much time passes without a server message, MSG_TICK stops
     * re-arming.
     */
    public static final int MAX_RECONNECT_SEC = 12000;//连接重试超时
    private AudioRecordingTask audioRecordingTask;
    private MediaUseCase mUseCase;
    /**
     * Volatile because the video thread clears it while onStartEncode reads it under the lock.
     */
    private volatile boolean mEncodeStarting = false;

    /**
     * Example: useCUP false on API 29 gives MediaRecordGPU. Any device below API 26 gets
     * MediaRecordCPU whatever the preference says.
     */
    public MediaRecordSession() {
        if (useCUP || Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            mUseCase = new MediaRecordCPU();
        else
            mUseCase = new MediaRecordGPU();
        mAudioManager = (AudioManager) AppContextHolder.get().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * mCallBack is set before the handler because the timeout branch reads it. initHandler must
     * run before _connect, which uses mHandler. The audio task starts only when useAudio is set
     * and the device is on API 29 or later.
     */
    public MediaRecordSession connect(Context context, CallBack callBack) {
        mCallBack = callBack;
        initHandler(context);
        _connect();
        if (useAudio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioRecordingTask = new AudioRecordingTask(config);
            audioRecordingTask.execute();
        }
        return this;
    }


    private void _connect() {
        LogUtils.i(TAG, "开始连接RTSP服务...");
        // Old timers are cleared so a repeated connect does not leave a stale timeout or tick
        // behind.
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_TICK);
        FileUtils2.initLog(FileUtils2.rootPath + "/datedu/rtsp_play.log");
        // The session is marked paused until onConnect calls onResume.
        onPause();
        // The new id is stored in config before anything else, because every following native call
        // reads it through getId().
        config.setId(MediaRecorder.nativeCreateRecorder(null));
        MediaRecorder.nativeSetURL(getId(), getUrl());
        MediaRecorder.nativeSetData(getId(), getUid(), getUName(), getRole());
        MediaRecorder.nativeStartRecorder(getId(), 0, useCUP ? "pc" : "android");
        Message msg = Message.obtain();
        msg.what = MSG_TIME_OUT;
        // onConnect removes this timeout. Otherwise, after 5 seconds, the MSG_TIME_OUT branch
        // tears the session down.
        mHandler.sendMessageDelayed(msg, 5000);
    }


    private void initHandler(Context context) {
        LogUtils.i(TAG, "初始化Handler");
        // No looper is passed, so the handler binds to the calling thread's looper. connect must
        // therefore run on a thread that has one.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case MSG_TIME_OUT:
                    // The timeout acts only when a callback is set. It releases MediaRecorder,
                    // stops audio, closes the connection and reports failure.
                    if (mCallBack != null) {
                        LogUtils.i(TAG, "onConnect timeout");
                        MediaRecorder.release();
                        closeAudio();
                        closeConnect();
                        mCallBack.onConnect(false);
                    }
                    break;

                case MSG_TICK:
                    // Example: last message at 0 and a tick at 12000 gives lost = 12000, so it
                    // logs "12s" and stops ticking. No teardown happens here.
                    long lost = System.currentTimeMillis() - mLastRecvMsgTime;
                    if (lost >= MediaRecordSession.MAX_RECONNECT_SEC) {
                        LogUtils.i(TAG, "连接超时 lost = " + lost / 1000 + "s");
                    } else
                        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    break;
            }

            return true;
        });
        initAudio(context, mHandler);
    }

    /**
     * 关闭连接
     */
    private synchronized void closeConnect() {
        // Sends stop_cast at once, then stops and releases the native recorder 500 ms later on a
        // new thread. The id is captured so the config id is reset only if no newer recorder has
        // replaced it in the meantime.
        if (getId() != 0) {
            final long id = getId();
            LogUtils.i(TAG, "关闭连接 SendStopRecorder id: " + getId());
            MediaRecorder.nativeSendSetParameter(getId(), 3,
                    "client_cast_player", "{\"sort\":\"stop_cast\"}", "all");
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                    LogUtils.i(TAG, "nativeReleaseRecorder");
                    MediaRecorder.nativeStopRecorder(id);
                    MediaRecorder.nativeReleaseRecorder(id);
                    if (getId() == id) getConfig().setId(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }


    /**
     * Releases the use case and the audio task and quits the video thread after its queued work.
     * It does not call closeConnect itself.
     */
    public void close() {
        mHandler.removeMessages(MSG_TICK);
        mHandler.removeMessages(MSG_TIME_OUT);
        mUseCase.release();
        if (audioRecordingTask != null) {
            audioRecordingTask.cancel();
        }
        if (mVideoHandlerThread != null) {
            mVideoHandlerThread.quitSafely();
            mVideoHandlerThread = null;
        }
        LogUtils.i(TAG, "关闭MediaEncoder");
    }


    private void initAudio(Context context, Handler handler) {
        // Any running capture is stopped before the device is recreated. A device is built only
        // when recordAudio was enabled.
        closeAudio();
        if (getConfig().getRecordAudio()) {
            mRtpAudio = new RTPAudioDevice(context, handler, this, 19300);
        }
    }

    public void closeAudio() {
        // Acts only after startAudio set mAudioCapture. Resetting the flag turns repeated calls
        // into no-ops. It also reverts the audio manager parameter that startAudio set.
        if (mAudioCapture && mRtpAudio != null) {
            mRtpAudio.setSendState(false);
            mRtpAudio.Stop();
            mAudioCapture = false;
            if (mAudioManager != null) {
                mAudioManager.setParameters("hmct_wfd=0");
            }
        }
    }

    public MediaRecordSession setUseAudio(boolean useAudio) {
        this.useAudio = useAudio;
        return this;
    }


    public void startAudio() {
        // Starts only when a device exists and is not already capturing, so repeated calls do not
        // start a second capture.
        if (mRtpAudio != null && !mRtpAudio.IsAudioCapture()) {
            mRtpAudio.setSendState(true);
            mRtpAudio.StartCapture();
            mAudioCapture = true;
            if (mAudioManager != null) {
                mAudioManager.setParameters("hmct_wfd=1");
            }
        }
    }



    public boolean isEncoding() {
        return mUseCase.isRecording();
    }

    public MediaUseCase.MediaConfig getConfig() {
        return config;
    }

    public String getUrl() {
        return getConfig().getUrl();
    }

    /**
     * Accepts the codec parameters and ignores them.
     */
    public void SetAudioCodec(int audioCodec, long xmax, int audioSampleRate, int audioChannel) {
        // Do nothing

    }

    public String getSessionId() {
        return "";
    }


    public int getWidth() {
        return getConfig().getWidth();
    }

    public int getHeight() {
        return getConfig().getHeight();
    }

    public long getId() {
        return getConfig().getId();
    }

    public String getUName() {
        return getConfig().getUName();
    }

    public String getUid() {
        return getConfig().getUid();
    }

    public String getRole() {
        return getConfig().getRole();
    }

    public MediaRecordSession setMediaProjection(MediaProjection mp) {
        getConfig().setMp(mp);
        return this;
    }

    /**
     * Refreshes useCUP from the preference. mUseCase, chosen at construction, stays the same.
     */
    public Boolean getUseCPU() {
        return useCUP = SpUtils.getInstance().getBoolean(ENCODING, false);
    }

    /**
     * Persists the flag. It changes the start tag on the next _connect, and the encoder choice
     * only for sessions constructed later.
     */
    public void setUseCPU(Boolean bool) {
        SpUtils.getInstance().putBoolean(ENCODING, bool);
        useCUP = bool;
    }

    public MediaRecordSession setUrl(String url) {
        getConfig().setUrl(url);
        return this;
    }

    public MediaRecordSession setUname(String uname) {
        getConfig().setUName(uname);
        return this;
    }

    public MediaRecordSession recordAudio(boolean recordAudio) {
        getConfig().setRecordAudio(recordAudio);
        return this;
    }

    public MediaRecordSession setUid(String uid) {
        getConfig().setUid(uid);
        return this;
    }

    public MediaRecordSession setRole(String role) {
        getConfig().setRole(role);
        return this;
    }

    /**
     * Returns -1 when no native recorder exists.
     */
    public int sendTcpRTP(byte[] streamId, int length, byte[] data, int length1) {
        if (getId() == 0)
            return -1;
        return MediaRecorder.nativeSendTcpRTP(getId(), streamId, length, data, length1);
    }

    public String getRoom() {
        String tempUrl = getUrl();
        // Takes the text after the last '/'. For example, a URL ending in "/live/1234" gives
        // "1234", and a URL with no slash gives "".
        int index = tempUrl.lastIndexOf("/");
        return index >= 0 ? tempUrl.substring(index + 1) : "";
    }


    public boolean isPause() {
        return mIsPause;
    }

    public void sendSetParameter(String msg) {
        LogUtils.i(TAG, "sendSetParameter" + msg);
        // Unlike sendTcpRTP, this does not check for a zero id.
        MediaRecorder.nativeSendSetParameter(getId(), 1, "client_uid", msg, "all");
    }

    public boolean isSessionAlive() {
        if (getId() == 0)
            return false;
        return MediaRecorder.nativeIsAlive(getId());
    }

    //媒体编码处理回调
    void onStartEncode(String ip) {
        // The lock and mEncodeStarting together let only one encoder start, even before
        // isRecording() turns true.
        synchronized (this) {
            if (isEncoding() || mEncodeStarting) {
                return;
            }
            mEncodeStarting = true;
            LogUtils.i(TAG, "视频参数：" + getConfig());
            // Media parameters go to the recorder before the encoder is created. Audio is set to
            // 48000 Hz with 2 channels only when useAudio is set.
            MediaRecorder.nativeSetMediaInfo(getId(), getWidth(), getHeight(), getConfig().getFrameRate(), getConfig().getBitRate(), getConfig().getGop());
            if (useAudio) {
                MediaRecorder.nativeSetAudioInfo(getId(), 48000, 2);
            }
            // A new thread is created for each start, and close() quits it.
            mVideoHandlerThread = new HandlerThread("MediaRecordSession" + "video encoding thread");
            mVideoHandlerThread.start();
            mVideoHandler = new Handler(mVideoHandlerThread.getLooper());
            // Whether the encoder setup returns or throws, finally clears the start flag and
            // closes audio and the connection. This ends the native session together with the
            // encoding task.
            mVideoHandler.post(() -> {
                try {
                    startAudio();
                    mUseCase.createEncoder(getConfig());
                    mUseCase.videoEncode();
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtils.e(TAG, "video error = " + e.getMessage());
                } finally {
                    mEncodeStarting = false;
                    closeAudio();
                    closeConnect();
                }
            });
        }
    }

    void onResume() {
        mIsPause = false;
        LogUtils.i(TAG, "MediaRecorder Resume id: " + getId());
    }

    void onPause() {
        mIsPause = true;
        LogUtils.i(TAG, "MediaRecorder Pause id: " + getId());
    }

    void onBCMethod(String action, String cmd, String data) {
        // Every server message refreshes the timestamp that the MSG_TICK check compares against.
        mLastRecvMsgTime = System.currentTimeMillis();
        LogUtils.i(TAG, "action = " + action + " cmd =" + cmd + " id" + getId() + " data" + data + " mLastRecvMsgTime=" + mLastRecvMsgTime);
        if (TextUtils.equals("client_cast_player", cmd) && !TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String s = object.optString("sort");
                // A "quit_play" sort is reported as onConnect(false). Any teardown is left to the
                // callback.
                if (TextUtils.equals("quit_play", s)) {
                    //主控端要求退出投屏
                    if (mCallBack != null) {
                        mCallBack.onConnect(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void onConnect(int code) {
        // JSONObject.quote escapes the uid and name. For example, uid "u1" and name "A" produce
        // "uid": "u1", "name": "A".
        String startMsg = String.format("{\"sort\": \"start_cast\"," +
                        "\"uid\": %s," +
                        "\"name\": %s," +
                        "\"os\": \"android\"}",
                JSONObject.quote(getConfig().getUid()), JSONObject.quote(getConfig().getUName()));
        LogUtils.i(TAG, "连接成功，onConnect " + startMsg + " m_id = " + getId());
        MediaRecorder.nativeSendSetParameter(getId(), 1, "client_cast_player", startMsg, "all");
        onResume();
        if (mCallBack != null) {
            mCallBack.onConnect(true);
        }

        mLastRecvMsgTime = System.currentTimeMillis();
        // Cancels the 5-second connect timeout and restarts the silence tick one second later.
        mHandler.removeMessages(MSG_TIME_OUT);
        mHandler.removeMessages(MSG_TICK);
        mHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    void onDisConnect(int code) {
        // Only logs. The session state stays as it is.
        LogUtils.i(TAG, "MediaRecorder onDisConnect_i error: " + code);
    }



    /**
     * Reports true when the connection succeeds, and false on timeout or when the server sends
     * quit_play.
     */
    public interface CallBack {
        void onConnect(boolean success);
    }
}
