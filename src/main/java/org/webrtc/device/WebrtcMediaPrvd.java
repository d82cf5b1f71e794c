/*
 * Drives a WebRtcTrans audio engine for one recording session: it creates and starts the engine
 * with room, user and session ids, opens send and receive channels, sets network endpoints, and
 * forwards outgoing RTP through the session's TCP sender. setRtspSession asks the engine for the
 * codec of payload type 120 and caches its channel count, sample rate and codec id for the
 * getters. Methods that start, configure or bind first call createWebRtcTrans, so any of them can
 * be the first call. Stop, query and receive methods instead return early when no engine exists.
 * stopAudio drops the engine and resets the destination, so the next setup call rebuilds it from
 * scratch.
 */
package org.webrtc.device;

import android.content.Context;
import android.os.Handler;

import com.brasavia.rtsp.MediaRecordSession;
import com.drabelia.mkbase.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.voiceengine.WebRtcTrans;

public class WebrtcMediaPrvd {

    private static final String TAG = "WebrtcMediaPrvd";
    public static final long FLV_CODECID_ISAC = 0x69736163;
    public static final long FLV_CODECID_OPUS = 0x6F707573;
    public static final String AUDIO_TAG = "audio";


    private Context mContext = null;
    private WebRtcTrans mWebRtcTrans = null;
    private Handler mHandler = null;
    private String mSendIp = "192.168.0.139";
    private int mSendPort = 19300;
    private boolean mIsValid = false;
    private int mPltype = 120;
    private MediaRecordSession mRecordSession = null;
    private boolean mIsSend = false;
    private String mCodecName = "";

    /**
     * These three are filled only by setRtspSession and stay 0 until it runs.
     */
    private int m_sample_rate;
    private int m_sample_channel;
    private long m_mediaCodec;



    public void setContext(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    public int getAudioChannel() {
        return m_sample_channel;
    }

    public int getAvgSimpleRate() {
        return m_sample_rate;
    }

    public long getAudioCodec() {
        return m_mediaCodec;
    }

    /**
     * Maps the cached codec to an RTP payload type; any other value, including 0 before
     * setRtspSession, gives 97.
     */
    public int getAudioCodecId() {
        if (FLV_CODECID_ISAC == m_mediaCodec) {
            return 103;
        } else if (FLV_CODECID_OPUS == m_mediaCodec) {
            return 120;
        } else {
            return 97;
        }
    }

    /**
     * The session is stored before the engine is created so its ids, not the fallbacks, are used
     * to start it.
     */
    public void SetSink(MediaRecordSession session,
                        WebRtcTrans.IAudio_Trans_Sink sink) {
        this.mRecordSession = session;
        createWebRtcTrans();
        mWebRtcTrans.SetSink(sink);
    }

    public void setRtspSession(MediaRecordSession recordSession) {
        this.mRecordSession = recordSession;
        createWebRtcTrans();
        // Reset first so a JSON parse failure matches no codec below and m_mediaCodec keeps its
        // previous value.
        mCodecName ="";
        String pcInfo = mWebRtcTrans.GetCodecName(mPltype);
        try {
            JSONObject jsonObject = new JSONObject(pcInfo);
            // optString/optInt yield "" or 0 for missing keys, so partial JSON leaves those fields
            // at those defaults.
            mCodecName = jsonObject.optString("name");
            m_sample_channel = jsonObject.optInt("channels");
            m_sample_rate = jsonObject.optInt("plfreq");
        } catch (JSONException ex) {

        }
        if(mCodecName.equals("ISAC")){
            m_mediaCodec = FLV_CODECID_ISAC;
        } else if (mCodecName.equals("opus")) {
            m_mediaCodec = FLV_CODECID_OPUS;
        }
        LogUtils.i( TAG, "setRtspSession, json: " + pcInfo);
    }
    private boolean isAlive(){
        if(mRecordSession!= null){
            return mRecordSession.isSessionAlive();
        }else{
            return false;
        }
    }
    /**
     * Creation and start are separate: the object is built once, and startAudio runs whenever the
     * engine reports it is not created. The ids are read from mRecordSession at that moment, so a
     * session set afterwards doesn't change them.
     */
    private void createWebRtcTrans(){
        if (mWebRtcTrans == null) {
            mWebRtcTrans = new WebRtcTrans(mPltype);
        }
        if(!mWebRtcTrans.isCreated()) {
            String strCls = getRoom();
            String strUid = getUId();
            String strSessId = getSessionId();
            LogUtils.i( TAG, "created cls: " + strCls + ", uid: " + strUid + ", sessId: " + strSessId);
            mWebRtcTrans.startAudio(mContext, strCls, strUid, strSessId);
        }
    }
    public void setSendState(boolean state) {
        this.mIsSend = state;
    }

    public boolean isSendAudioStream(int channel) {
        if (mWebRtcTrans == null) {
            return false;
        }
        return mWebRtcTrans.isSendChannel(channel);
    }

    public boolean isReceiveChannel(int channel) {
        if (mWebRtcTrans == null) {
            return false;
        }
        return mWebRtcTrans.isReceiveChannel(channel);
    }

    private String getRoom(){
        if(mRecordSession != null){
            return mRecordSession.getRoom();
        }else{
            return "m_tea";
        }
    }
    private String getUId(){
        if(mRecordSession != null){
            return mRecordSession.getUid();
        }else{
            return "1234";
        }
    }
    private String getSessionId(){
        if(mRecordSession != null){
            return mRecordSession.getSessionId();
        }else{
            return "";
        }
    }
    /**
     * Ensures channel 0 exists and starts the heartbeat only if one isn't already running, so
     * repeated start calls don't stack heartbeats.
     */
    private void sendHeartBeat() {
        if (mWebRtcTrans == null) {
            return;
        }
        if (!mWebRtcTrans.isCreateChannel(0)) {
            mWebRtcTrans.createChannel(0);
        }
        if (!mWebRtcTrans.isHeartBeat()) {
            mWebRtcTrans.sendHeartBeat(mHandler, true, true);
        }
    }
    public void setRemoteDestination(int channel, String ip, int iPort) {
        mSendIp = ip;
        mSendPort = iPort;
        // Set before the engine call, so isValid reports true even when that call throws and is
        // only logged.
        mIsValid = true;
        LogUtils.i(TAG, "setRemoteDestination ip: " + ip + ", port: " + iPort);
        try{
            createWebRtcTrans();
            mWebRtcTrans.setRemoteDestination(channel, ip, iPort);
        }catch(Exception e){
            LogUtils.i(TAG, "setRemoteDestination Exception:" + e.toString());
        }

    }

    public void setLocalReceive(int channel, int iPort) {
        // An active receiver is stopped first so the channel can be rebound to the new port.
        if(isReceiveChannel(channel)){
            LogUtils.i(TAG, "setRemoteDestination isReceiveChannel true  so stopReceiveAudio first");
            stopReceiveAudio(channel);
        }
        LogUtils.i(TAG, "setLocalReceive, channel: " + channel + ", port: " + iPort +" , Thread.currentThread().getId() = " + Thread.currentThread().getId() );
        createWebRtcTrans();
        mWebRtcTrans.SetLocalReceiver(channel, iPort);
    }

    public void sendWebrtcAudioStream(boolean start, String audioDir) {
        LogUtils.i( TAG, "sendWebrtcAudioStream, isAlive: " + isAlive());
        // Does nothing unless the record session exists and reports itself alive.
        if(!isAlive()) return;
        createWebRtcTrans();
        String audioname = mWebRtcTrans.GetCodecName(0);
        try {
            JSONObject json = new JSONObject(audioname);
            // On a parse failure audioname keeps the engine's raw string.
            audioname = json.optString("name");
        } catch (JSONException ex) {

        }
        // Builds a stream description keyed p, m, a, d and port; it is only logged here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p", WebRtcTrans.getTcpUpdFlag());
            jsonObject.put("m", audioname);
            jsonObject.put("a", "webrtc_audio");
            jsonObject.put("d", "audio");
            jsonObject.put("port", "CREATE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.i( TAG, "sendWebrtcAudioStream, action: webrtc_audio" + ", json: " + jsonObject);
    }

    public void startSendAudio(int channel) {
        LogUtils.i(TAG, "startSendAudio, channel: " + channel);
        createWebRtcTrans();
        // Each step is guarded by a state check, so calling this twice on one channel is harmless.
        if (!mWebRtcTrans.isCreateChannel(channel)) {
            mWebRtcTrans.createChannel(channel);
        }
        if (!mWebRtcTrans.isSendChannel(channel)) {
            mWebRtcTrans.StartSendAudio(channel);
        }
        sendHeartBeat();
    }

    public void startReceiveAudio(int channel, boolean startPlayout) {
        LogUtils.i(TAG, "startReceiveAudio, channel: " + channel);
        createWebRtcTrans();
        if (!mWebRtcTrans.isCreateChannel(channel)) {
            mWebRtcTrans.createChannel(channel);
        }
        if (!mWebRtcTrans.isReceiveChannel(channel)) {
            mWebRtcTrans.StartReceiveAudio(channel);
        }
        // Playout is optional: receiving can run without local playback when startPlayout is
        // false.
        if (startPlayout && !mWebRtcTrans.isPlayoutChannel(channel)) {
            mWebRtcTrans.StartPlayout(channel);
        }
        sendHeartBeat();
    }

    public void stopSendAudio(int channel) {
        if (mWebRtcTrans == null) {
            return;
        }
        if (mWebRtcTrans.isSendChannel(channel)) {
            mWebRtcTrans.stopSendAudio(channel);
        }
    }

    public void stopReceiveAudio(int channel) {
        if (mWebRtcTrans == null) {
            return;
        }
        if (mWebRtcTrans.isReceiveChannel(channel)) {
            mWebRtcTrans.stopReceiveAudio(channel);
        }
    }

    public void stopAudio() {
        if (mWebRtcTrans == null) {
            return;
        }
        // Clearing the engine makes the next create call build and start a new one; the
        // destination and validity flag return to their initial values.
        mWebRtcTrans.stopAudio();
        mWebRtcTrans = null;
        mSendIp = "192.168.0.139";
        mSendPort = 19300;
        mIsValid = false;
    }

    public void sendRawStream(String strTag, byte[] abyFrame, int iLen, byte[] rtcpData, int rtcpLen) {
        // RTP is forwarded only after setSendState(true) and while a session is set; otherwise
        // frames are dropped.
        if (this.mIsSend && this.mRecordSession != null) {
            this.mRecordSession.sendTcpRTP(abyFrame, iLen, rtcpData, rtcpLen);
        }
    }

    public boolean isValid() {
        return mIsValid;
    }

    public int OnReceiveData(byte[] pData, int iLen) {
        // -1 signals that no engine exists; otherwise the engine's own result is returned.
        if (mWebRtcTrans == null) return -1;
        return mWebRtcTrans.OnReceiveData(pData, iLen);
    }

    /**
     * Returns false when no engine exists; otherwise reports the engine's result.
     */
    public boolean DeleteChannel(int nChl){
        if (mWebRtcTrans == null) return false;
        return mWebRtcTrans.deleteChannel(nChl);
    }
}
