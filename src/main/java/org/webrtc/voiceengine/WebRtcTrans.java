/*
 * Wraps a native WebRTC voice engine behind a Java object that owns one native handle and a table
 * of numbered audio channels. startAudio creates the handle and applies echo, noise, gain and
 * delay settings, and stopAudio tears everything down. Channels are created lazily by the
 * per-channel setters and start methods, and each channel's AudioItem flags mirror which native
 * send, receive and playout streams are running, so start and stop calls can skip repeats. Encoded
 * buffers come back through the static onSendBuffer, which finds the instance by handle and
 * forwards them to the registered sink. A Handler-driven heartbeat repeats once a second while any
 * channel sends or receives.
 */
package org.webrtc.voiceengine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.drabelia.mkbase.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebRtcTrans {
    /**
     * Returns the UDP constant, so the UDP-only branches in sendAudioBuffer and sendHeartBeat are
     * the ones taken.
     */
    public static String getTcpUpdFlag()
    {
        return PROTOCEL_RTP_UDP;
    }
    /**
     * Receives each buffer that sendAudioBuffer decides to forward, tagged with RTP_WEBRTC_AUDIO.
     */
    public interface IAudio_Trans_Sink
    {
        void sendRawStream(String flag, boolean sz42, int sz, byte[] audio_data, int offset);
    }

    /**
     * Minimum gap in milliseconds between retransmissions of failed buffers in sendAudioBuffer;
     * startAudio sets it back to 40.
     */
    private int audioSendTime = 40;
    public static final String PROTOCEL_RTP_UDP = "rtp";
    public static final String PROTOCEL_RTP_TCP = "rtp/tcp";
    private static final boolean DEFAULT_RTCP_OPEN = true;
    public static final int DEFAULT_PORT = 19300;
    private static final int LOCAL_PORT = 19302;
    public static final String DEFAULT_WEBRTC_IP = "192.168.0.139";
    public static final float MIC_VOLUME_RATE = 0.6f;
    public static final float PLAYOUT_VOLUME_RATE = 0.6f;
    /**
     * Native engine handle; 0 means no engine, and every wrapper below returns early or a failure
     * value while it is 0.
     */
    private long mHandle = 0;
    /**
     * 最后一个通道
     */
    private int mLastChannel = -1;

    /**
     * Keyed by channel number; entries are added by buildChannel and removed by deleteChannel or
     * clearAllChannels.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, AudioItem> mChannels = new HashMap<Integer, AudioItem>();
    /**
     * 编码类型
     */
    private int mPltype = 120;
    /**
     * Payload type handed to SetSendCodec each time createChannel makes a native channel.
     */
    private IAudio_Trans_Sink mTransSink = null;

    /**
     * Only records the payload type; no native work happens until startAudio.
     */
    public WebRtcTrans(int pltype) {
        mPltype = pltype;
    }

    /**
     * Per-channel addresses plus flags that track native state: Webrtc is set once the native
     * channel exists, and the other three flags are set by the matching start methods and cleared
     * by the stop methods.
     */
    public class AudioItem
    {
        /**
         * 发送IP
         */
        public String mSendIp;
        /**
         * 发送端口
         */
        public int mSendPort;
        /**
         * 接收端口
         */
        public int mReceivePort;

        public boolean Receive;

        public boolean Send;

        public boolean Playout;

        public boolean Webrtc;
        public AudioItem()
        {
            mSendIp = DEFAULT_WEBRTC_IP;
            mSendPort = DEFAULT_PORT;
            mReceivePort = LOCAL_PORT;

            Receive = false;
            Send = false;
            Playout = false;

            Webrtc = false;
        }

        /**
         * Restores only the addresses; the state flags are left unchanged.
         */
        public void reset()
        {
            mSendIp = DEFAULT_WEBRTC_IP;
            mSendPort = DEFAULT_PORT;
            mReceivePort = LOCAL_PORT;
        }
    }
    private int mMicVolume = 0;
    private int mSpeakerVolume = 0;
    public static final String RTP_WEBRTC_AUDIO = "webrtc_audio";
    // Hisense F20T
    public static final String HisenseMark = "Hisense F20T";
    private Handler mHandler=null;
    private boolean mIsHeartBeat=false;

    /**
     * Heartbeat tick; it calls sendHeartBeat again, which reposts this runnable, so the beat keeps
     * repeating until sendHeartBeat returns early.
     */
    Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            sendHeartBeat(mHandler,false,false);
        }
    };
    public static final String TAG = "WebRtcTrans";
    protected native static long nativeCreateAudio(Context context);
    protected native static void nativeStartAudio(long hObject, String name, String uid, String session);
    /**
     * This setter and the other private processing setters below are used by startAudio and do
     * nothing while there is no handle.
     */
    private void SetECStatus(boolean z, int mode) {
        if (mHandle == 0) return;
        nativeSetECStatus(mHandle, z, mode);
    }
    protected native static int nativeSetECStatus(long hObject, boolean z, int mode);
    private void SetAgcStatus(boolean z, int mode) {
        if (mHandle == 0) return;
        nativeSetAgcStatus(mHandle, z, mode);
    }
    protected native static int nativeSetAgcStatus(long hObject, boolean z, int mode);
    private void SetNsStatus(boolean z, int mode) {
        if (mHandle == 0) return;
        nativeSetNsStatus(mHandle, z, mode);
    }
    protected native static int nativeSetNsStatus(long hObject, boolean z, int mode);
    private void SetDelayOffsetMs(int ms) {
        if (mHandle == 0) return;
        nativeSetDelayOffsetMs(mHandle, ms);
    }
    protected native static int nativeSetDelayOffsetMs(long hObject, int ms);
    private void SetAecmMode(boolean z, int mode) {
        if (mHandle == 0) return;
        nativeSetAecmMode(mHandle, z, mode);
    }
    protected native static int nativeSetAecmMode(long hObject, boolean z, int mode);
    /**
     * Stops playout, then receive, then send, and only then deletes the native channel, clearing
     * each flag as it goes so a repeat call makes no native calls. Returns false without a handle
     * or for an unknown channel, and never removes the map entry itself.
     */
    private boolean deleteChannel_i(int channel) {
        if (mHandle == 0) return false;
        AudioItem item = mChannels.get(channel);
        if (item == null) {
            return false;
        }
        if (item.Playout) {
            nativeStopPlayout(mHandle, channel);
            item.Playout = false;
        }
        if (item.Receive) {
            nativeStopReceive(mHandle, channel);
            item.Receive = false;
        }
        if (item.Send) {
            nativeStopSend(mHandle, channel);
            item.Send = false;
        }
        if (item.Webrtc) {
            nativeDeleteChannel(mHandle, channel);
            item.Webrtc = false;
        }

        LogUtils.i(TAG, "deleteChannel_i, channel: " + channel);

        return true;
    }
    protected native static int nativeDeleteChannel(long hObject, int ch);
    /**
     * Shared by all instances, mapping a native handle to its owner so the static onSendBuffer can
     * reach the right object.
     */
    private static Map<Long, WebRtcTrans> mTrans = new HashMap<Long, WebRtcTrans>();
    /**
     * Creates the engine only when no handle exists, so repeated startAudio calls reuse one engine
     * until release clears the handle.
     */
    private void create(Context context) {
        if (mHandle == 0) {
            long handle = 0;
            handle = nativeCreateAudio(context);
            mHandle = handle;
            mTrans.put(Long.valueOf(mHandle), this);
        }
    }
    /**
     * Get-or-create for the channel entry; it also keeps mLastChannel at the highest number seen,
     * e.g. building 2 and then 5 leaves it at 5, and building 3 afterwards leaves it at 5.
     */
    private AudioItem buildChannel(int channel) {
        if (mLastChannel < channel) {
            mLastChannel = channel;
        }

        AudioItem item = null;
        if (!mChannels.containsKey(channel)) {
            item = new AudioItem();
            mChannels.put(channel, item);
        }
        else {
            item = mChannels.get(channel);
        }

        return item;
    }
    /**
     * The address is stored in the item first, but it reaches the engine only if the native
     * channel exists after createChannel; without a handle the values just stay in the item.
     */
    public void setRemoteDestination(int channel, String ip, int port) {
        AudioItem item = buildChannel(channel);
        item.mSendIp = ip;
        item.mSendPort = port;

        createChannel(channel);
        if (item.Webrtc) {
            SetSendDestination(channel, item.mSendPort, item.mSendIp);

            LogUtils.i(TAG, "setRemoteDestination, channel: " + channel + ", ip: " + item.mSendIp + ", port: " + item.mSendPort);
        }
    }
    protected native static int nativeSetSendDestination(long hObject, int channel, int port, String ip);
    public int SetSendDestination(int channel, int port, String ip) {
        if (mHandle == 0) return -1;
        return nativeSetSendDestination(mHandle, channel, port, ip);
    }
    /**
     * 设置本地端口
     */
    public void SetLocalReceiver(int channel, int port) {
        // Same pattern as setRemoteDestination: the port is recorded first and pushed to the
        // engine only when the channel is created.
        AudioItem item = buildChannel(channel);
        item.mReceivePort = port;

        createChannel(channel);
        if (item.Webrtc) {
            SetLocalReceiver_i(channel, item.mReceivePort);

            LogUtils.i(TAG, "SetLocalReceiver, channel: " + channel + ", port: " + item.mReceivePort);
        }
    }
    protected native static int nativeSetLocalReceiver(long hObject, int channel, int port);
    private int SetLocalReceiver_i(int channel, int port) {
        if (mHandle == 0) return -1;

        // start listen
        return nativeSetLocalReceiver(mHandle, channel, port);
    }
    /**
     * 删除通道
     */
    public boolean deleteChannel(int ch) {
        // The map entry is removed only when deleteChannel_i succeeds, but mLastChannel is reset
        // whenever it matches. It falls to -1 rather than to another live channel: with channels 1
        // and 3, deleting 3 leaves it at -1.
        boolean set = false;
        if (deleteChannel_i(ch)) {
            mChannels.remove(ch);
            set = true;
        }

        if (mLastChannel == ch) {
            mLastChannel = -1;
        }

        return set;
    }
    protected native static void nativeStopAudio(long hObject);
    /**
     * @return Greater than or equal to 0 if OK, -1 in case of failure
     * @function:接收流到达时模块调用此方法.
     * @param data 接收到的数据.
     * @param length 接收到的数据长度.
     */
    public int OnReceiveData(byte[] data, int length) {
        // Hands received bytes to the engine; returns -1 when there is no handle.
        if (mHandle == 0) return -1;
        return nativeOnReceiveData(mHandle, data, length);
    }
    protected native static int nativeOnReceiveData(long hObject, byte[] data, int length);
    /**
     * 最后一个通道ID,没有通道时为-1
     */
    public int getLastChannel() {
        // The file-playing methods below act on this channel and refuse to run while it is -1.
        return mLastChannel;
    }
    public boolean isReceiveChannel(int ch) {
        AudioItem item = mChannels.get(ch);
        if (item != null)
            return item.Receive;
        return false;
    }
    public boolean isSendChannel(int ch) {
        AudioItem item = mChannels.get(ch);
        if (item != null)
            return item.Send;
        return false;
    }
    public boolean isPlayoutChannel(int ch) {
        AudioItem item = mChannels.get(ch);
        if (item != null)
            return item.Playout;
        return false;
    }

    /**
     * The native calls must run in this order: create the engine, start it, then apply the
     * processing settings, each of which needs a non-zero handle. The result is 0 whenever a
     * handle exists, whatever the native calls return.
     */
    public int startAudio(Context context, String ip, String uid, String sess) {
        create(context);
        if (mHandle == 0)
            return -1;

        // Called before nativeStartAudio so capture uses index 0.
        WebRtcAudioRecord.setAudioIndex(0);

        nativeStartAudio(mHandle, ip, uid, sess);

        SetAecmMode(true, 4);

        boolean hasAec = false;
        // An exception from the probe is logged and treated as no built-in echo canceller, which
        // selects mode 3.
        try {
            hasAec = WebRtcAudioRecord.BuiltInAECIsAvailable();
        } catch (Exception e) {
            LogUtils.i(TAG, e.toString());
        }
        // 有系统自带回声消除时用模式1,否则用模式3
        if (hasAec) {
            SetECStatus(true, 1);
        } else {
            SetECStatus(true, 3);
        }

        SetNsStatus(true, 5);
        SetAgcStatus(true, 3);
        SetDelayOffsetMs(140);

        LogUtils.i(TAG, "Not Haixin 140");

        audioSendTime = 40;
        LogUtils.i(TAG, "startAudio, name: " + ip + ", uid: " + uid + ", sess: " + sess
                +",audioSendTime=" + audioSendTime);

        return 0;
    }
    protected native static int nativeStartSend(long hObject, int ch);
    /**
     * Idempotent: returns 0 if already sending. The Send flag is set before the native call and
     * stays set whatever that call returns.
     */
    private int StartSend(int ch) {
        if (mHandle == 0)
            return -1;
        AudioItem item = mChannels.get(ch);
        if (item == null)
            return -1;
        if (item.Send)
            return 0;
        item.Send = true;

        LogUtils.i(TAG, "StartSend, channel: " + ch);
        return nativeStartSend(mHandle, ch);
    }
    protected native static int nativeStopSend(long hObject, int ch);
    /**
     * Returns 0 without a native call if the channel is not sending, so deleteChannel_i and
     * stopSendAudio can both call into it safely.
     */
    private int StopSend(int ch) {
        if (mHandle == 0)
            return -1;
        AudioItem item = mChannels.get(ch);
        if (item == null)
            return -1;
        if (!item.Send)
            return 0;
        item.Send = false;
        LogUtils.i(TAG, "StopSend, channel: " + ch);
        return nativeStopSend(mHandle, ch);
    }
    protected native static int nativeStartPlayout(long hObject, int ch);
    /**
     * Unlike StartReceiveAudio, this does not create the channel; it returns -1 unless the entry
     * already exists.
     */
    public int StartPlayout(int ch) {
        if (mHandle == 0)
            return -1;
        AudioItem item = mChannels.get(ch);
        if (item == null)
            return -1;
        if (item.Playout)
            return 0;
        item.Playout = true;

        LogUtils.i(TAG, "StartPlayout, channel: " + ch);
        return nativeStartPlayout(mHandle, ch);
    }
    protected native static int nativeStopPlayout(long hObject, int ch);
    private int StopPlayout(int ch) {
        if (mHandle == 0)
            return -1;
        AudioItem item = mChannels.get(ch);
        if (item == null)
            return -1;
        if (!item.Playout)
            return 0;
        item.Playout = false;

        LogUtils.i(TAG, "StopPlayout, channel: " + ch);
        return nativeStopPlayout(mHandle, ch);
    }
    protected native static int nativeSetRTCPStatus(long hObject, int channel, boolean enable);
    public int SetRTCPStatus(int channel, boolean enable) {
        if (mHandle == 0)
            return -1;
        return nativeSetRTCPStatus(mHandle, channel, enable);
    }
    /**
     * Channels are cleared while the handle is still valid, because deleteChannel_i needs it. Then
     * the engine is stopped, the 500 ms sleep gives it time to wind down, the pending heartbeat is
     * cancelled, and the handle is released last.
     */
    public void stopAudio() {
        if (mHandle == 0)
            return;

        clearAllChannels();
        try {
            nativeStopAudio(mHandle);
        } catch (Exception e) {
            LogUtils.i(TAG, e.toString());
        }

        // 延时等待
        try {
            // Blocks the calling thread for half a second.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if(mHandler!=null) {
            // Removes the queued tick so a later run cannot reschedule against a released engine.
            mHandler.removeCallbacks(mRunnable);
            mIsHeartBeat = false;
        }
        // Runs even if nativeStopAudio threw, because that exception is caught above.
        release();

        LogUtils.i(TAG, "stopAudio");
    }
    // isCreated
    public boolean isCreated() {
        boolean cd = (mHandle != 0);
        return cd;
    }
    /**
     * True only once the native channel exists, not merely once the map entry has been built.
     */
    public boolean isCreateChannel(int channel) {
        AudioItem item = mChannels.get(channel);
        if (item != null) {
            return item.Webrtc;
        }
        return false;
    }


    public void SetSink(IAudio_Trans_Sink sink) {
        mTransSink = sink;
    }

    /**
     * Reads the sink field once into a local, so a sink replaced by SetSink during the call cannot
     * cause a null dereference after the check.
     */
    private void sendRawStream(String flag, boolean sz42, int sz, byte[] audio_data, int offset) {
        IAudio_Trans_Sink sink = mTransSink;
        if (sink != null) {
            sink.sendRawStream(flag, sz42, sz, audio_data, offset);
        }
    }

    /**
     * Successful buffers always go to the sink. A failed buffer is forwarded only if the engine
     * reports pending NACKs and at least audioSendTime ms have passed since the last
     * retransmission. Example with 40 ms: last at 1000, a failure at 1030 is dropped, and one at
     * 1045 is sent and moves the mark to 1045. The first call seeds the mark with the current
     * time, so an immediate failure gives a gap of 0 and is not resent.
     */
    private void sendAudioBuffer(byte[] audio_data, int len, int type, boolean success) {
        long now = System.currentTimeMillis();
        if (mLastTimeMillis == 0) {
            mLastTimeMillis = now;
        }
        boolean resend = false;
        if (!success && PROTOCEL_RTP_UDP.equals(getTcpUpdFlag())) {
            // The 64-slot buffer is reused on every call and filled by the engine.
            int[] nacks = mNacks;
            int i = ExitNacks(audio_data, len, nacks, nacks.length);
            if (i > 0) {
                if ((now - mLastTimeMillis) >= audioSendTime) {
                    mLastTimeMillis = now;
                    resend = true;
                }
            }
        }
        if (success || resend) {
            sendRawStream(RTP_WEBRTC_AUDIO, success, type, audio_data, len);
        }
    }

    /**
     * Returns 0 without a handle, which counts as no pending NACKs, so nothing is resent.
     */
    private int ExitNacks(byte[] audio_data, int len, int nacks[], int sz)
    {
        if (mHandle == 0)
            return 0;
        return nativeExitNacks(mHandle, audio_data, len, nacks, sz);
    }
    protected native static int nativeExitNacks(long hObject, byte[] audio_data, int len, int nacks[], int sz);
    // send audio buffer
    private static void onSendBuffer(long hWebrtc, byte[] audio_data, int len, int type, boolean ret) {
        // Buffers for a handle that is not registered, such as after release has removed it, are
        // silently dropped.
        WebRtcTrans trans = mTrans.get(Long.valueOf(hWebrtc));
        if (trans == null) {
            return;
        }
        trans.sendAudioBuffer(audio_data, len, type, ret);
    }

    private int[] mNacks = new int[64];
    /**
     * 0 means no buffer has been seen yet; sendAudioBuffer seeds it on first use.
     */
    private long mLastTimeMillis = 0;

    static {
        // A load failure is only printed; any native method called later would then throw
        // UnsatisfiedLinkError.
        try {
            /**
             * webrtc_audio_preprocessing to lib webrtc_audio_preprocessing.so
             */
            System.loadLibrary("webrtc_audio_preprocessing");
        } catch (UnsatisfiedLinkError ex) {
            System.err.println("WARNING: Could not load " + "webrtc_audio_preprocessing" + ".so");
        }
    }
    private void clearAllChannels() {
        if (mHandle == 0)
            return;
        // Iterating the key set directly is fine because deleteChannel_i never changes the map;
        // entries are removed all at once afterwards.
        Set<Integer> keys = mChannels.keySet();
        try {
            for (Integer key : keys) {
                deleteChannel_i(key);
            }
        } catch (Exception ex) {
            LogUtils.i(TAG, "异常："+ex.toString());
        }
        // Runs even after an exception in the loop, so the table is always emptied while a handle
        // exists.
        mChannels.clear();

        LogUtils.i(TAG, "clearAllChannels");
    }
    protected native static int nativeCreateChannel(long hObject);
    /**
     * Returns ch on success or if the channel already exists, and -1 with no handle or on native
     * failure. The engine picks its own channel number, so the request succeeds only when that
     * number equals ch.
     */
    public int createChannel(int ch) {
        if (mHandle == 0)
            return -1;

        AudioItem item = buildChannel(ch);

        if (!item.Webrtc) {
            int channel = nativeCreateChannel(mHandle);
            if (channel < 0) {
                return -1;
            }
            // 底层分配的通道号与请求的不一致时删除该通道
            if (channel != ch) {
                // A temporary entry marked as native lets deleteChannel drop the extra engine
                // channel through the normal path. It may raise mLastChannel, which deleteChannel
                // then resets to -1. The entry for ch remains with Webrtc false.
                buildChannel(channel).Webrtc = true;
                deleteChannel(channel);
                return -1;
            }

            // Codec and RTCP are applied before the Webrtc flag is set, so the flag marks a fully
            // configured channel.
            SetSendCodec(ch, mPltype);
            SetRTCPStatus(ch, DEFAULT_RTCP_OPEN);

            item.Webrtc = true;

            LogUtils.i(TAG, "createChannel, channel: " + ch);
        }
        return ch;
    }
    protected native static void nativeReleaseAudio(long hObject);
    /**
     * Unregisters the handle before freeing it, so onSendBuffer no longer reaches this instance.
     * Zeroing the handle turns every wrapper into a no-op until create runs again.
     */
    private void release() {
        if (mHandle != 0) {
            mTrans.remove(Long.valueOf(mHandle));
            nativeReleaseAudio(mHandle);
            mHandle = 0;
        }
    }
    protected native static int nativeSetSendCodec(long hObject, int channel, int plType);
    public int SetSendCodec(int channel, int plType) {
        if (mHandle == 0)
            return -1;
        return nativeSetSendCodec(mHandle, channel, plType);
    }
    protected native static int nativeSetMicVolume(long hObject, int volumne);
    public int SetMicVolume(int vol) {
        if (mHandle == 0)
            return -1;
        return nativeSetMicVolume(mHandle, vol);
    }
    protected native static int nativeSetSpeakerVolume(long hObject, int volumne);
    public int SetSpeakerVolume(int vol) {
        if (mHandle == 0)
            return -1;
        return nativeSetSpeakerVolume(mHandle, vol);
    }

    /**
     * Adjusts the speaker volume around 153 before receiving. Levels from 143 to 163 are left
     * alone, anything lower or higher is set to 153 (e.g. 100 and 200 both become 153, 150 stays).
     * The createChannel result is not checked, and StartReceive finds the entry that buildChannel
     * made either way.
     */
    public int StartReceiveAudio(int ch) {
        if (mHandle == 0)
            return -1;

        // GetSpeakerVolume
        mSpeakerVolume = GetSpeakerVolume();
        int vol = mSpeakerVolume;
        if (vol - 10 <= 153) {
            vol += 10;
            if (vol < 153) {
                mSpeakerVolume = 153;
                SetSpeakerVolume(153);
            }
        } else {
            mSpeakerVolume = 153;
            SetSpeakerVolume(153);
        }

        createChannel(ch);

        LogUtils.i(TAG, "StartReceiveAudio, channel: " + ch);

        return StartReceive(ch);
    }
    protected native static int nativeStartReceive(long hObject, int ch);
    protected native static int nativeGetSpeakerVolume(long hObject);
    public int GetSpeakerVolume() {
        // Returns 0 rather than -1 when there is no engine, so callers cannot tell an error from a
        // silent level.
        if (mHandle == 0)
            return 0;
        return nativeGetSpeakerVolume(mHandle);
    }
    /**
     * Idempotent like StartSend; the Receive flag is set before the native call whatever its
     * result.
     */
    public int StartReceive(int ch) {
        if (mHandle == 0)
            return -1;
        AudioItem item = mChannels.get(ch);
        if (item == null)
            return -1;
        if (item.Receive)
            return 0;
        item.Receive = true;

        LogUtils.i(TAG, "StartReceive, channel: " + ch);
        return nativeStartReceive(mHandle, ch);
    }
    private int StopReceive(int ch) {
        if (mHandle == 0)
            return -1;
        AudioItem item = mChannels.get(ch);
        if (item == null)
            return -1;
        if (!item.Receive)
            return 0;
        item.Receive = false;

        LogUtils.i(TAG, "StopReceive, channel: " + ch);
        return nativeStopReceive(mHandle, ch);
    }
    protected native static int nativeSetNACKStatus(long hObject, int channel, boolean enable, int maxNumberOfPackets);
    private int SetNACKStatus(int channel, boolean enable, int maxNumberOfPackets) {
        if (mHandle == 0)
            return 0;
        return nativeSetNACKStatus(mHandle, channel, enable, maxNumberOfPackets);
    }
    protected native static int nativeStartPlayingFileAsMicrophone(long hObject, int channel, String fileNameUTF8, boolean loop);
    protected native static int nativeGetMicVolume(long hObject);
    public int GetMicVolume() {
        if (mHandle == 0)
            return 0;
        return nativeGetMicVolume(mHandle);
    }
    /**
     * Uses the same rule around 153 as StartReceiveAudio, here for the microphone level: 143 to
     * 163 unchanged, anything else set to 153.
     */
    public int StartSendAudio(int ch) {
        if (mHandle == 0)
            return -1;

        mMicVolume = GetMicVolume();

        int vol = mMicVolume;
        if (vol - 10 <= 153) {
            vol += 10;
            if (vol < 153) {
                mMicVolume = 153;
                SetMicVolume(153);
            }
        } else {
            mMicVolume = 153;
            SetMicVolume(153);
        }

        createChannel(ch);

        LogUtils.i(TAG, "StartSendAudio, channel: " + ch);

        return StartSend(ch);
    }
    public int StopPlayingFileAsMicrophone(String fileNameUTF8, boolean loop) {
        // This and the three file methods below act only on the most recently built channel and
        // need a handle and mLastChannel of at least 0.
        if (mHandle == 0 || mLastChannel < 0)
            return -1;

        return nativeStopPlayingFileAsMicrophone(mHandle, mLastChannel);
    }
    protected native static int nativeStopReceive(long hObject, int ch);
    public int StartPlayingFileAsMicrophone(String fileNameUTF8, boolean loop) {
        if (mHandle == 0 || mLastChannel < 0)
            return -1;

        return nativeStartPlayingFileAsMicrophone(mHandle, mLastChannel, fileNameUTF8, loop);
    }
    protected native static int nativeStopPlayingFileAsMicrophone(long hObject, int channel);
    protected native static int nativeStopPlayingFileLocally(long hObject, int channel);
    public int StopPlayingFileLocally(String fileNameUTF8, boolean loop) {
        if (mHandle == 0 || mLastChannel < 0)
            return -1;

        return nativeStopPlayingFileLocally(mHandle, mLastChannel);
    }
    protected native static int nativeStartPlayingFileLocally(long hObject, int channel, String fileNameUTF8, boolean loop);
    public int StartPlayingFileLocally(String fileNameUTF8, boolean loop) {
        if (mHandle == 0 || mLastChannel < 0)
            return -1;

        return nativeStartPlayingFileLocally(mHandle, mLastChannel, fileNameUTF8, loop);
    }
    /**
     * Playout is stopped before receive, the same order deleteChannel_i uses.
     */
    public void stopReceiveAudio(int ch) {
        if (mHandle == 0)
            return;

        // 播放
        StopPlayout(ch);

        // 接收
        StopReceive(ch);

        LogUtils.i(TAG, "stopReceiveAudio, channel: " + ch);
    }
    public void stopSendAudio(int ch) {
        if (mHandle == 0)
            return;

        // 发送
        StopSend(ch);
        LogUtils.i(TAG, "stopSendAudio, channel: " + ch);
    }

    // 心跳
    public boolean isHeartBeat() {
        return mIsHeartBeat;
    }
    /**
     * True as soon as any channel is receiving or sending; playout alone does not keep the
     * heartbeat going.
     */
    public boolean isNeedSendHeartBeat() {
        boolean isNeed = false;
        if(isNeed == false) {
            for (AudioItem item : mChannels.values()) {
                if (item.Receive) {
                    isNeed = true;
                    break;
                } else if (item.Send) {
                    isNeed = true;
                    break;
                }
            }
        }
        return isNeed;
    }
    /**
     * The handler must be non-null when a beat is due, because it is dereferenced right away.
     * Removing the pending runnable first keeps at most one tick queued. Each beat posts the next
     * one 1000 ms later on the same handler, so the loop ends only when the handle is gone or no
     * channel is sending or receiving, and either case clears mIsHeartBeat.
     */
    public int sendHeartBeat(Handler handler, boolean isRecv, final boolean isTick)
    {
        if(mHandle == 0)
        {
            mIsHeartBeat = false;
            return -1;
        }
        if(isNeedSendHeartBeat()==false)
        {
            mIsHeartBeat = false;
            return -1;
        }
        mHandler = handler;
        mHandler.removeCallbacks(mRunnable);
        if (PROTOCEL_RTP_UDP.equals(getTcpUpdFlag()))
        {
            nativeSendHeartBeat(mHandle, isRecv);
            mHandler.postDelayed(mRunnable, 1*1000);
            // 重新启动
            mIsHeartBeat=true;
        }
        return 0;
    }
    protected native static int nativeSendHeartBeat(long hObject, boolean isRecv);
    protected native static boolean nativeIsSendHeartBeat(long hObject);
    /**
     * Returns an empty string instead of calling the engine when no handle exists.
     */
    public String GetCodecName(int ch)
    {
        if (mHandle == 0)
        {
            return "";
        }
        return nativeGetCodecName(mHandle, ch);
    }
    protected native static String nativeGetCodecName(long hObject, int ch);

    protected native static int nativeIsacInit(long hObject);
    protected native static int nativeIsacClose(long hObject);
    protected native static int nativeIsacDecode(long hObject, byte[] encoded, int encodedLength, byte[] decoded, int decodedLength);
    protected native static int nativeIsacSeqNum(long hObject);

}
