/*
 * Drives one native stream player, identified by m_id, on the looper passed to the constructor,
 * and feeds its video to an H264Decoder. The chained setters supply the settings, and start posts
 * MSG_START, which builds and starts the native player and publishes this instance in sPlayer. The
 * static callbacks reach the current instance only through sPlayer. onConnect arms a MSG_TICK
 * watchdog that restarts the connection when server messages or video data stop arriving. A
 * restart posts MSG_STOP with a connection type: this tears everything down, quits the looper and
 * then asks the master handler for MSG_RECONNECT.
 */
package com.brasavia.rtsp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.TextureView;

import com.brasavia.screenrecorder.X264Encoder;
import com.drabelia.mkbase.utils.FileUtils2;
import com.drabelia.mkbase.utils.LogUtils;

import org.json.JSONObject;

public class MediaPlayer extends Handler {
    private final static String TAG = "MediaPlayer";
    public static final String CONNRCT_TYPE = "tcp";
    private static final int MSG_RELEASE = 4;
    private static final int MSG_STOP = 3;
    public static final int MSG_START = 1;
    private static final int MSG_TICK = 2;
    public static final int MSG_RECONNECT = 5;//重连
    public static final int MSG_KEY_FRAME = 6;
    /**
     * Holds milliseconds. It is compared with differences of System.currentTimeMillis() values.
     */
    public static final int MAX_RECONNECT_SEC = 15000;//连接重试超时
    /**
     * After this many milliseconds without a decoded buffer, checkPlayer reads the loss rate.
     */
    private static final int MAX_LOST_SEC = 3000;//无视频数据时检查丢包率
    private final Handler mMaster;
    private final Looper mLooper;

    /**
     * The connection type passed to the native player, and the default type for reConnect().
     * checkPlayer resets it to CONNRCT_TYPE when loss is high.
     */
    private String mType = CONNRCT_TYPE;

    /**
     * Zero means no native player exists. stopPlayer, releasePlayer and getVideoLostRate skip the
     * native call in that case.
     */
    private long m_id = 0;
    private String mRole;
    private String mUid;
    private String mUName;
    /**
     * Set by initPlayer and cleared by releasePlayer. Only the most recently started instance
     * receives native callbacks.
     */
    public static MediaPlayer sPlayer;
    private H264Decoder mH264Decoder = null;
    private int mWidth = 0;
    private int mHeight = 0;
    private long mLastRecvMsgTick = 0;//上次接收到服务器消息的时间(毫秒)
    private long mLastLostTick = 0;//上次接收到视频的时间(毫秒)
    private String mUrl;

    private int multiPort;//组播端口
    private String multiIp;//组播ip

    private int boardPort;
    private String boardIp;
    private TextureView mTextureView = null;


    static {
        X264Encoder.loadSo();
    }


    /**
     * The master handler receives MSG_RECONNECT after a stop. The looper is kept so that MSG_STOP
     * can quit it.
     */
    public MediaPlayer(Looper looper, Handler master) {
        super(looper);
        mMaster = master;
        mLooper = looper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START:
                initPlayer();
                break;
            case MSG_STOP:
                // The tick is removed first so the watchdog cannot fire during teardown. The
                // decoder is then closed before the native player is stopped and released.
                removeMessages(MSG_TICK);
                closeDecoder();
                stopPlayer();
                releasePlayer();
                // Once the looper quits, this handler gets no more messages, so any restart has to
                // come from the master.
                mLooper.quit();
                LogUtils.i(TAG, "MSG_STOP  obj = " + ( msg.obj != null ) );
                // obj is the connection type set by reConnect. A plain stop() leaves it null, so
                // no reconnect is requested. For example, a timeout with mType "tcp" reaches the
                // master as MSG_RECONNECT carrying "tcp" 200 ms later.
                if (msg.obj != null) {
                    Message mseq = Message.obtain(mMaster, MSG_RECONNECT, msg.obj);
                    mMaster.sendMessageDelayed(mseq, 200);
                }
                break;
            case MSG_TICK:
                // The tick re-arms only while checkPlayer returns true. Once a reconnect is
                // triggered, the chain ends.
                if (checkPlayer()) {
                    sendEmptyMessageDelayed(MSG_TICK, 3000);
                }
                break;
        }
    }


    /**
     * A zero tick means onConnect has not run yet, so both checks are skipped. Example: last
     * server message at 0 and a tick at 15000 gives 15000 ≥ MAX_RECONNECT_SEC, so it reconnects
     * with mType. If the loss rate is 80 or more and the type is already CONNRCT_TYPE, nothing
     * happens and ticking continues.
     */
    private boolean checkPlayer() {
        long now = System.currentTimeMillis();
        long connectTimeOut = now - mLastRecvMsgTick;
        long lostTimeOut = now - mLastLostTick;

        if (mLastRecvMsgTick > 0 && connectTimeOut >= MAX_RECONNECT_SEC) {
            LogUtils.i(TAG, "checkPlayer timeout ,time = " + connectTimeOut);
            reConnect();
            return false;
        }
        if (mLastLostTick > 0 && lostTimeOut >= MAX_LOST_SEC) {
            int rate = getVideoLostRate();
            LogUtils.i(TAG, "checkPlayer lostout ,time = " + lostTimeOut + "  rate = " + rate);
            if (rate >= 80) {
                if (!mType.equals(CONNRCT_TYPE)) {
                    mType = CONNRCT_TYPE;
                    reConnect(CONNRCT_TYPE);
                    return false;
                }
            }
        }
        return true;
    }

    public void reConnect() {
        reConnect(mType);
    }

    /**
     * Teardown does not run here. It posts MSG_STOP, so stopping runs on this handler's looper in
     * order with the other messages.
     */
    public void reConnect(String type) {
        LogUtils.i(TAG, "reConnect type: " + type);
        Message msg = Message.obtain();
        msg.what = MSG_STOP;
        msg.obj = type;
        sendMessage(msg);
    }

    private void initPlayer() {
        LogUtils.i(TAG, "initPlayer,mType=" + mType + " --start");
        // A zero id aborts setup. In that case sPlayer is never set, so no callback, tick or
        // decoder follows.
        m_id = nativeCreatePlayer(null, mType);
        if (m_id == 0) return;
        FileUtils2.initLog(FileUtils2.rootPath + "/datedu/rtsp_play.log");
        // Multicast and board addresses use the same native setter. Each is applied only when its
        // IP is non-empty, multicast first.
        if (!TextUtils.isEmpty(multiIp))
            nativeSetMutliAddress(m_id, multiIp, multiPort);
        if (!TextUtils.isEmpty(boardIp))
            nativeSetMutliAddress(m_id, boardIp, boardPort);
        nativeSetURL(m_id, mUrl);
        nativeSetData(m_id, mUid, mUName, mRole);
        mH264Decoder = new H264Decoder(mMaster);
        int ret = nativeStartPlayer(m_id);
        // Assigned after the native start, so callbacks arriving before this point do not reach
        // this instance.
        sPlayer = this;
        LogUtils.i(TAG, "initPlayer id: " + m_id + " ret = " + ret + " --end");
    }

    /**
     * Returns 0 when there is no native player. checkPlayer treats 80 or more as high loss.
     */
    private int getVideoLostRate() {
        if (m_id == 0)
            return 0;
        return nativeGetVideoLostRate(m_id);
    }

    private void stopPlayer() {
        if (m_id == 0) {
            return;
        }
        nativeStopPlayer(m_id);
        LogUtils.i(TAG, "StopPlayer id: " + m_id);
    }

    private void releasePlayer() {
        if (m_id == 0) return;
        // sPlayer is cleared before the native release, so callbacks that arrive during release
        // are ignored.
        sPlayer = null;
        nativeReleasePlayer(m_id);
        LogUtils.i(TAG, "ReleasePlayer id: " + m_id );
    }

    private void closeDecoder() {
        if (mH264Decoder != null) {
            mH264Decoder.closeDecoder();
        }
    }

    /**
     * Setup runs on this handler's looper after delayMS milliseconds. The setters must be called
     * before then, because initPlayer reads them only once.
     */
    public void start(int delayMS) {
        sendEmptyMessageDelayed(MSG_START, delayMS);
    }

    /**
     * Posts MSG_STOP with a null obj, so the master is not asked to reconnect.
     */
    public void stop() {
        sendEmptyMessage(MSG_STOP);
    }

    private static native long nativeCreatePlayer(Context context, String connectType);

    private static native void nativeReleasePlayer(long m_id);

    private static native int nativeSetData(long m_id, String uid, String uname, String role);

    private static native int nativeSetURL(long m_id, String url);

    private static native int nativeSetMutliAddress(long m_id, String address, int port);

    private static native int nativeSetAudioAndVideo(long m_id, boolean bAudio, boolean bVideo);

    private static native int nativeStartPlayer(long m_id);

    private static native int nativeStopPlayer(long m_id);

    private static native boolean nativeIsAlive(long m_id);

    private static native int nativeSendTcpRTP(long mId, byte[] streamId, int length, byte[] data, int length1);

    private static native int nativeGetVideoLostRate(long mId);

    public MediaPlayer setUrl(String uri) {
        mUrl = uri;
        return this;
    }

    public MediaPlayer setRole(String role) {
        mRole = role;
        return this;
    }

    public MediaPlayer setUID(String uid) {
        mUid = uid;
        return this;
    }

    public MediaPlayer setUName(String name) {
        mUName = name;
        return this;
    }

    public MediaPlayer setMultiIp(String ip) {
        multiIp = ip;
        return this;
    }

    public MediaPlayer setMultiPort(int port) {
        this.multiPort = port;
        return this;
    }

    public MediaPlayer setBoardIp(String ip) {
        this.boardIp = ip;
        return this;
    }

    public MediaPlayer setBoardPort(int port) {
        this.boardPort = port;
        return this;
    }

    /**
     * Sets the type for the next initPlayer. A later reConnect() without an argument also uses it.
     */
    public MediaPlayer setType(String type) {
        mType = type;
        return this;
    }

    /**
     * Read when frames and media info arrive, not at start. A null view makes every frame be
     * dropped.
     */
    public MediaPlayer setTextureView(TextureView textureView) {
        mTextureView = textureView;
        return this;
    }


    /**
     * Entry point for the native side. mid is ignored and the call is forwarded to sPlayer.
     * Exceptions are logged and not rethrown, and the other static callbacks follow the same
     * pattern.
     */
    public static void onConnect(long mid, int ret) {
        try {
            MediaPlayer player = sPlayer;
            if (player != null) {
                player.onConnect_i(ret);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, "onConnect error: " + e.toString());
        }
    }

    /**
     * ret is ignored. Both timestamps are reset so the watchdog measures from the connection. Any
     * pending tick is replaced by one a second later.
     */
    private void onConnect_i(int ret) {
        mLastRecvMsgTick = System.currentTimeMillis();
        mLastLostTick = System.currentTimeMillis();
        removeMessages(MSG_TICK);
        sendEmptyMessageDelayed(MSG_TICK, 1000);
        LogUtils.i(TAG, "onConnect");
    }

    public static void onDecodeBuffer(long mid, byte[] seq, int len, int len2, long timestamp) {
        try {
            MediaPlayer player = sPlayer;
            if (player != null) {
                player.onDecodeBuffer_i(seq, len, len2, timestamp);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, "onDecodeBuffer error: " + e.toString());
        }
    }

    private void onDecodeBuffer_i(byte[] seq, int len, int len2, long timestamp) {
        // This return comes before mLastLostTick is refreshed, so frames dropped here still count
        // toward the 3-second loss check.
        if (mTextureView == null) {
            LogUtils.e(TAG, "mTextureView == null  id=" + m_id);
            return;
        }
        mLastLostTick = System.currentTimeMillis();
        // The view's context is cast to Activity. A frame that arrives while that activity is
        // finishing still counts as received but is not decoded.
        if ((( Activity )mTextureView.getContext()).isFinishing())
            return;
        mH264Decoder.syncDecode(len2, timestamp, seq, len);
    }

    public static void onBCMethod(long mid, String cmd, String method, String data) {
        try {
            MediaPlayer player = sPlayer;
            if (player != null) {
                player.onBCMethod_i(cmd, method, data);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, "onBCMethod error: " + e.toString());
        }
    }

    /**
     * Every broadcast message refreshes the connection watchdog. Only "record_media_info" is acted
     * on.
     */
    private void onBCMethod_i(String cmd, String method, String data) {
        mLastRecvMsgTick = System.currentTimeMillis();
        LogUtils.i(TAG, "onBCMethod_i action = " + cmd + " cmd =" + method + " id = " + m_id);
        if (method.contentEquals("record_media_info")) {
            recordMediaInfo(data);
        }
    }

    public static void onDisConnect(long mid, int ret) {
        try {
            MediaPlayer player = sPlayer;
            if (player != null) {
                player.onDisConnect_i(ret);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, "onDisConnect error: " + e.toString());
        }
    }

    /**
     * Only logs. Recovery after a disconnect relies on the MSG_TICK watchdog.
     */
    private void onDisConnect_i(int ret) {
        LogUtils.i(TAG, "onDisConnect_i error: " + ret);
    }

    /**
     * For example, data {"w":1280,"h":720} initializes the decoder at 1280x720 on mTextureView. If
     * "h" is missing or the JSON is bad, the exception is logged, mWidth may already have been
     * updated, and the decoder is not initialized.
     */
    private void recordMediaInfo(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            mWidth = jsonObject.getInt("w");
            mHeight = jsonObject.getInt("h");
            mH264Decoder.init(mWidth, mHeight,  mTextureView);
        } catch (Exception e) {
            LogUtils.i(TAG, "recordMediaInfo " + e.toString());
        }
    }
}
