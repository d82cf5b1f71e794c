/*
 * Records audio to an MP3 file through one shared AudioRecorder, fed either by its own PcmRecorder
 * capturing from the device or by bytes pushed through the IWebrtcRecording returned from
 * startWebrtcRecording. In self mode, start opens the output file, calls the encoder's init and
 * creates a PcmRecorder whose AudioRecord notifications deliver short PCM blocks on a handler
 * thread; RecorderListenerAdapter downmixes each block to mono, encodes it and appends it to the
 * file. stop clears mIsRecording before stopping the device, so the final onRecordEnd runs
 * recordEnd, which flushes, closes the file, posts MSG_REC_STOPPED and releases the recorder.
 * Errors are posted as messages to the Handler given to setHandle rather than thrown.
 */
package org.webrtc.device;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.drabelia.mkbase.utils.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class AudioRecorder {

    private static final String TAG = "AudioRecorder";
    /**
     * True after start has launched device capture; stop and stopRecorder clear it, and
     * startWebrtcRecording checks it to stop device capture when switching to pushed data.
     */
    private boolean          mIsSelfRecording = false;

    public final int MSG_REC_STARTED  = 0;                          // 开始录音
    public final static int MSG_REC_STOPPED  = 1;                   // 结束录音
    public final static int MSG_REC_PAUSE    = 9;
    public final static int MSG_ERROR_CREATE_FILE   = 3;
    public final static int MSG_ERROR_AUDIO_RECORD  = 5;
    public final static int MSG_ERROR_AUDIO_ENCODE  = 6;
    public final static int MSG_ERROR_WRITE_FILE    = 7;
    public final static int MSG_ERROR_CLOSE_FILE    = 8;
    public final static int MSG_ERROR_GET_MIN_BUFFERSIZE = 2;
    public final static int MSG_ERROR_REC_START     = 4;
    public final static int      VOICE_CHANGE_SIZE_MSG          = 16;

    public final static int RECORD_BUFFER_TIMES_FOR_FRAME = 10;
    /**
     * Notification period in milliseconds used by PcmRecorder(boolean); at 48000 Hz it gives 48000
     * * 50 / 1000 = 2400 frames per callback.
     */
    public final static int DEFAULE_TIMES_INTERVAL = 50;

    public final static short SPK_CHANNELS = 2;
    public final static short MIC_CHANNELS = 1;
    public final static short DEFAULT_BIT_SAMPLES = 16;
    public final static int   SAMPLE_RATE_HZ = 16 * 1000;

    /**
     * Selects the AudioRecord source; the value 8 makes the two getters below report two channels
     * at 48000 Hz, and any other value reports mono at SAMPLE_RATE_HZ. PcmRecorder and the encoder
     * setup both read it through those getters.
     */
    public static int MEDIA_AUDIO_SOURCE = 8;
    public static short GetNativeChannelNum()
    {
        return (MEDIA_AUDIO_SOURCE == 8)? SPK_CHANNELS : MIC_CHANNELS;
    }
    public static int GetNativeSampleRate()
    {
        return (MEDIA_AUDIO_SOURCE == 8)? 48000 : SAMPLE_RATE_HZ;
    }

    private PcmRecorder mAudioRecord        = null;
    private String              mFilePath         = null;
    private FileOutputStream    mOutput           = null;
    private Handler             mHandler          = null;
    /**
     * Encoder output buffer, sized in initRecording to twice the PcmRecorder's AudioRecord buffer
     * size in bytes and reused by every encode and by the final flush.
     */
    private byte[] mMp3buffer       = null;

    private boolean             mIsRecording      = false;
    private boolean             mIsPause          = false;
    private int                 mSampleRate       = 0;

    private IRecorderListener   mRecordListener   = new RecorderListenerAdapter();
    private IWebrtcRecording    mWebrtcRecording  = null;
    /**
     * Shared instance handed out by instance and create; start and startWebrtcRecording
     * synchronize on it.
     */
    private static AudioRecorder audioRecorder    = null;
    private Context              _context         = null;
    private int mDuration;


    private OnMp3CompletionListener mMp3CompletionListener;

    class RecorderListenerAdapter implements IRecorderListener{
        @Override
        public void onRecordBegin() {}

        @Override
        public void hasRecordData(byte[] data, int bytes) {}

        @Override
        public void hasRecordData(short[] data, int bytes) {
            // readSize may be a negative AudioRecord.read result; recordAudio skips anything not
            // above zero.
            recordAudio(data, bytes, mOutput);
        }

        @Override
        public void onRecordEnd() {
            if( !mIsRecording ){
                recordEnd();
            }
        }
    };

    public class WebrtcRecording implements  IWebrtcRecording
    {
        private AudioRecorder mMp3Recorder;

        public WebrtcRecording(AudioRecorder recorder)
        {
            mMp3Recorder = recorder;
        }

        @Override
        public void hasRecordData(byte[] data, int bytes) {
            // Pushed bytes are dropped while paused, and once stop or stopWebrtcRecording has
            // cleared the recording flag.
            if( mMp3Recorder.isRecording()
                && !mMp3Recorder.isPause() ){
                mMp3Recorder.recordAudio( data, bytes );
            }
        }
    }

    /**
     * 录音数据回调接口
     */
    public interface IRecorderListener {
        void onRecordBegin();
        void hasRecordData( byte[] data, int bytes);
        void hasRecordData( short[] data, int bytes);
        void onRecordEnd();
    }

    /**
     * 录音数据回调接口
     */
    public interface IWebrtcRecording {
            void hasRecordData( byte[] data, int bytes);
    }

    private AudioRecorder( Context context, String filePath, int sampleRateInHz )
    {
        // Zero or negative rates are rejected before anything is stored; the file is not opened
        // until initRecording.
        if (sampleRateInHz <= 0) {
            throw new InvalidParameterException("Invalid sample rate specified.");
        }
        mFilePath = filePath;
        mSampleRate = sampleRateInHz;
        _context = context;
    }

    /**
     * Builds the shared recorder on first use with an empty path and the native rate; later calls
     * return it unchanged and ignore context, so setFilePath or create must supply a path before
     * start.
     */
    public static AudioRecorder instance( Context context ){
        if( null == audioRecorder ){
            audioRecorder = new AudioRecorder( context, "", GetNativeSampleRate() );
        }
        return audioRecorder;
    }

    /**
     * @param filePath the file path of the output mp3
     * @param sampleRateInHz the sample rate of the recorded audio
     * @return the AudioRecorder instance
     * @throws InvalidParameterException if sampleRateInHz <= 0
     */
    public static AudioRecorder create(Context context, String filePath, int sampleRateInHz) {
        // Reuses the shared instance: an existing one is stopped before its path and rate change,
        // and the completion listener is reset on both branches. Example: create(ctx, p, 0) on an
        // existing instance throws before stop runs, leaving it untouched.
        if( null == audioRecorder) {
            audioRecorder = new AudioRecorder( context, filePath, sampleRateInHz );
        }else {
             if (sampleRateInHz <= 0) {
                 throw new InvalidParameterException("Invalid sample rate specified.");
             }
             audioRecorder.stop();
             audioRecorder.mFilePath = filePath;
             audioRecorder.mSampleRate = sampleRateInHz;
        }
        audioRecorder.mMp3CompletionListener = null;
        return audioRecorder;
    }

    private void initRecording(){

        // Does nothing while mIsRecording is set, so repeated starts keep the open file and
        // recorder. The file is opened first, so a bad path aborts before any encoder or
        // AudioRecord exists.
        if (!mIsRecording) {
            try {
                mOutput = new FileOutputStream(new File(mFilePath));
            } catch (FileNotFoundException e) {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_ERROR_CREATE_FILE);
                return;
            }
            // Encoder takes mono at the PcmRecorder's rate (GetNativeSampleRate) and writes
            // mSampleRate. recordAudio averages the recorder's interleaved channels
            // (GetNativeChannelNum) into those mono samples.
            SimpleLame.init(GetNativeSampleRate(), MIC_CHANNELS, mSampleRate, 32);

            try {
                // Short mode makes readRecordData hand short[] blocks to the listener. If
                // getMinBufferSize failed inside PcmRecorder its byte buffer is null, so the
                // short-buffer allocation throws and lands in the catch below.
                mAudioRecord = new PcmRecorder( true );
                mMp3buffer = new byte[ mAudioRecord.getRecordBufferSize() * 2];
                mAudioRecord.setRecordListener( mRecordListener );
            } catch (Exception e) {
                e.printStackTrace();
                // With a WebRTC source registered the device recorder is not needed, so the
                // failure is tolerated and recording still starts; otherwise the file and encoder
                // are closed again and MSG_ERROR_AUDIO_RECORD is posted.
                if (mWebrtcRecording == null) {
                    try {
                        mOutput.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    mOutput = null;
                    SimpleLame.close();
                    if (mHandler != null) mHandler.sendEmptyMessage(MSG_ERROR_AUDIO_RECORD);
                    return;
                }
            }
            mIsRecording = true;
        }
    }

    public boolean isRecording() { return mIsRecording; }

    public boolean isPause() { return mIsPause; }
    public boolean isSelfRecording() { return mIsSelfRecording; }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setHandle(Handler handle) {
        mHandler = handle;
    }

    // 执行录音计算
    private int recordAudio(short[] buffer, int readSize, FileOutputStream output){

        if( readSize > 0 ){
                // Writing buffer[i] in place works because frame i reads only from index i *
                // channels onward. Example with 2 channels and readSize 9600: 4800 frames,
                // buffer[1] = (buffer[2] + buffer[3]) / 2; the int sum keeps 30000 + 30000 from
                // wrapping before the division.
                int channels = GetNativeChannelNum();
                int frames = readSize / channels;
                for (int i = 0; i < frames; i++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) sum += buffer[i * channels + c];
                    buffer[i] = (short) (sum / channels);
                }
                // The same array goes in for both channel arguments since the data is now mono; a
                // zero result means no encoded bytes to write yet.
                int encRsult = SimpleLame.encode(buffer,
                        buffer,frames, mMp3buffer);

                if (encRsult < 0) {
                        return encRsult;
                }
                if (encRsult != 0 && output != null) {
                    try {
                        output.write(mMp3buffer, 0, encRsult);
                    } catch (IOException e) {
                        return -1;
                    }
                }

        }
        return readSize;
    }

    /**
     * Path for bytes pushed by WebrtcRecording; they reach encodeByte as given, with no downmix,
     * and length is passed as the samples argument.
     */
    protected int recordAudio(byte[] buffer, int length){

        if( length > 0 ){
            int encRsult = SimpleLame.encodeByte(buffer,
                    buffer,length, mMp3buffer);

            if (encRsult < 0) {
                return encRsult;
            }

            if (encRsult != 0 ) {
                try {
                    if(mOutput != null)
                        mOutput.write(mMp3buffer, 0, encRsult);
                } catch (IOException e) {
                    return -1;
                }
            }
        }
        return length;
    }

    // 录音结束后处理
    private void recordEnd(){
        int flushResult =  SimpleLame.flush(mMp3buffer);
        if( flushResult < 0  ){
            if (mHandler != null) mHandler.sendEmptyMessage(MSG_ERROR_AUDIO_ENCODE);
        }
        else if (flushResult != 0) {
            try {
                if( null != mOutput )
                    mOutput.write(mMp3buffer, 0, flushResult);
            } catch (Exception e) {
                if (mHandler != null) mHandler.sendEmptyMessage(MSG_ERROR_WRITE_FILE);
            }
        }
        try{
            if( null != mOutput ) mOutput.close();
        }catch( IOException e ){
            if (mHandler != null) mHandler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
        }catch( Exception e ){
            if (mHandler != null) mHandler.sendEmptyMessage(MSG_ERROR_CLOSE_FILE);
        }

        if( mHandler != null ) mHandler.sendEmptyMessage(MSG_REC_STOPPED);

        if( null != mAudioRecord )
        {
            mAudioRecord.release();
            mAudioRecord = null;
        }

        SimpleLame.close();

        if( null != mMp3CompletionListener ) mMp3CompletionListener.onCompletion( mFilePath );
    }

    /**
     * Leaves mIsRecording alone, so stopRecording's onRecordEnd finishes the file only if the
     * caller cleared that flag first. The handler thread quits first, and stopRecording then does
     * its last read and end callback on the calling thread.
     */
    protected void stopRecorder(){
        mIsPause = false;
        mIsSelfRecording = false;

        if( null != mAudioRecord ){
            mAudioRecord.quitThread();
            mAudioRecord.stopRecording();
        }
    }

    public void stop() {
        // Must come before stopRecorder: the adapter's onRecordEnd runs recordEnd only when this
        // flag is already false.
        mIsRecording = false;
        mIsSelfRecording = false;
        stopRecorder();
    }

    public void pause(){
        // In self mode the AudioRecord is stopped, which still delivers its last block plus an
        // onRecordEnd that leaves the file open; in WebRTC mode only the flag changes and
        // WebrtcRecording drops incoming data.
        mIsPause = true;

        if (null != mAudioRecord && mWebrtcRecording == null ) {
            mAudioRecord.stopRecording();
        }
    }

    public void reStart(){
        // Resumes only the device recorder, whose startRecording fires onRecordBegin and reads one
        // block at once; in WebRTC mode clearing the flag alone lets pushed data flow again.
        mIsPause = false;
        if (null != mAudioRecord && mWebrtcRecording == null ) {
            mAudioRecord.startRecording();
        }
    }

    /**
     * Switches the shared recorder to pushed input: the wrapper is created once and reused,
     * initRecording opens the file if needed, and running self capture is stopped so the device
     * does not feed the same file.
     */
    public IWebrtcRecording startWebrtcRecording()
    {
        synchronized( AudioRecorder.audioRecorder ) {
            if (null == mWebrtcRecording) mWebrtcRecording = new WebrtcRecording( this );
            initRecording();
            if (this.isSelfRecording())
                this.stopRecorder();
            return mWebrtcRecording;
        }
    }

    /**
     * Finishes the file only if recording was active, then drops the wrapper so pause, reStart and
     * start_i drive the device recorder again.
     */
    public void stopWebrtcRecording()
    {
        if( mWebrtcRecording != null ){
            if( this.mIsRecording ){
                this.recordEnd();
            }
            mWebrtcRecording = null;
        }
        mIsRecording = false;
    }

    /**
     * In WebRTC mode only the file and encoder are prepared. Otherwise the handler thread starts
     * before startRecording so periodic notifications arrive on it; mIsSelfRecording is set even
     * if the recorder is null or starting throws.
     */
    private void start_i(){
        initRecording();
        if (mWebrtcRecording != null) return;

        try {
            if( null != mAudioRecord ){
                    mAudioRecord.startThread();
                    mAudioRecord.startRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIsSelfRecording = true;
    }
    public  void start(){

            synchronized (AudioRecorder.audioRecorder) {
                start_i();
            }
      }

    /**
     * Stopping first closes the file through recordEnd before it is deleted.
     */
    public void cancel() {
        this.stop();
        File f = new File(this.mFilePath);
        if (f.exists())
            f.delete();
    }

    /**
     * Reads the length from MediaPlayer in milliseconds and truncates to whole seconds: 2500 ms
     * gives 2. Any failure, such as a missing file, returns 0, and the player is released on every
     * path.
     */
    public int getDuration()
    {
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(this.mFilePath);
            mp.prepare();
            this.mDuration = mp.getDuration();
            this.mDuration /= 1000;

            return this.mDuration;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mp.release();
            System.gc();
        }
        return 0;
    }

    public interface OnMp3CompletionListener
    {
        void  onCompletion(String FilePath);
    }

    /**
     * Wraps an AudioRecord that is read once per notification period and passes each block to
     * every registered listener, as bytes or, in short mode, as shorts.
     */
    public class  PcmRecorder  {

        private AudioRecord         _mRecorder           =  null;
        private byte[]                _byteDataBuffer    =  null;
        private short[]               _shortDataBuffer   =  null;
        private List<IRecorderListener>  _recordListeners =
                new ArrayList<IRecorderListener>();
        private short                 _channels          =  0;
        private short                 _bitSamples        =  0;
        private int                   _sampleRate        =  0;
        private int                   _recordBufferSize  =  0;
        private boolean               _isShortBytes      =  false;

        private HandlerThread mHandlerThread;
        private AudioRecord.OnRecordPositionUpdateListener
                _mRecordListener  = new AudioRecord.OnRecordPositionUpdateListener() {

            @Override
            public void onMarkerReached(AudioRecord recorder) { }

            @Override
            public void onPeriodicNotification(AudioRecord recorder) {
                readRecordData();
            }
        };

        public PcmRecorder( ) throws Exception
        {
            this( false );
        }

        public PcmRecorder( boolean IsShortBytes ) throws Exception
        {
            this(GetNativeChannelNum(), DEFAULT_BIT_SAMPLES, GetNativeSampleRate(), DEFAULE_TIMES_INTERVAL);
            _isShortBytes = IsShortBytes;

            if( IsShortBytes )
            {
                // Allocates as many shorts as the byte buffer had bytes, so each read takes up to
                // twice one period: 9600 shorts are 4800 stereo frames, 100 ms at 48000 Hz.
                _shortDataBuffer = new short[_byteDataBuffer.length];
                _byteDataBuffer  = null;
            }
        }

        /**
         * Sizes everything from one period. With 2 channels, 16 bits, 48000 Hz and 50 ms:
         * recordConstSamples is 2400 frames, the AudioRecord buffer 2400 * 10 * 16 * 2 / 8 =
         * 192000 bytes, raised to getMinBufferSize if smaller, and each read buffer 2400 * 2 * 16
         * / 8 = 9600 bytes. On ERROR_BAD_VALUE no AudioRecord or buffer is created and nothing is
         * thrown.
         */
        public PcmRecorder( short channels, short bitSamples, int sampleRateInHz, int recordTimesInterval ) throws Exception
        {
            _channels   = channels;
            _bitSamples = bitSamples;
            _sampleRate = sampleRateInHz;

            final int recordConstSamples = sampleRateInHz * recordTimesInterval / 1000;
            _recordBufferSize = recordConstSamples * 10 * _bitSamples * _channels / 8;

            int channel_config;
            if( channels == 1 ){
                channel_config = AudioFormat.CHANNEL_IN_MONO;
            }else{
                channel_config = AudioFormat.CHANNEL_IN_STEREO;
            }

            int audio_format;
            if( bitSamples == 16 ){
                audio_format = AudioFormat.ENCODING_PCM_16BIT;
            }else{
                audio_format = AudioFormat.ENCODING_PCM_8BIT;
            }

            int recordMinBuffer = AudioRecord.getMinBufferSize(sampleRateInHz, channel_config, audio_format);
            if ( AudioRecord.ERROR_BAD_VALUE != recordMinBuffer ){

                if( _recordBufferSize < recordMinBuffer ){
                    _recordBufferSize = recordMinBuffer;
                    LogUtils.i(TAG, "Increasing buffer size to " + Integer.toString(_recordBufferSize) );
                }

                _mRecorder = new AudioRecord( MEDIA_AUDIO_SOURCE, _sampleRate,
                        channel_config, audio_format, _recordBufferSize );

                // An AudioRecord that failed to initialize is released and reported by exception,
                // so no caller keeps a half-built recorder.
                if( AudioRecord.STATE_INITIALIZED != _mRecorder.getState() ){
                    LogUtils.i(TAG, "create AudioRecord error");
                    _mRecorder.release();
                    _mRecorder = null;
                    throw new Exception("create AudioRecord error");
                }

                _mRecorder.setRecordPositionUpdateListener( _mRecordListener );
                // The period counts frames, so onPeriodicNotification, and with it readRecordData,
                // fires about once per recordTimesInterval milliseconds of audio.
                _mRecorder.setPositionNotificationPeriod( recordConstSamples );

                _byteDataBuffer = new byte[ recordConstSamples * _channels * _bitSamples / 8 ];
            }else{
                LogUtils.e(TAG, "create getMinBufferSize error");
            }
        }

        public void setRecordListener( IRecorderListener listener ){
            // Registering the same listener twice has no effect.
            if( !_recordListeners.contains( listener ) ){
                _recordListeners.add( listener );
            }
        }

        public int getRecordBufferSize()
        {
            return _recordBufferSize;
        }

        public int getRecordingState(){
            if( null != _mRecorder ){
                return  _mRecorder.getRecordingState();
            }else{
                return AudioRecord.RECORDSTATE_STOPPED;
            }
        }

        public void startRecording(){

            if( null != _mRecorder ){
                // Listeners hear onRecordBegin before capture starts, and one block is read right
                // away besides the later periodic reads.
                onRecordBegin();
                _mRecorder.startRecording();
                readRecordData();
                LogUtils.i(TAG, "startRecording");
            }
        }

        public void startThread() {
            // Replaces any earlier handler thread; the listener is detached while the new
            // urgent-audio thread starts, then reattached with a Handler on that thread's looper,
            // so later notifications run there.
            quitThread();
            if( null != _mRecorder ){
                _mRecorder.setRecordPositionUpdateListener(null);
                mHandlerThread   = new HandlerThread("RecordThread", Process.THREAD_PRIORITY_URGENT_AUDIO);
                mHandlerThread.start();
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Handler handler = new Handler( mHandlerThread.getLooper());

                _mRecorder.setRecordPositionUpdateListener(_mRecordListener,handler);
            }
        }

        public void quitThread() {
            if (null != mHandlerThread) {
                mHandlerThread.quit(); /* 调用退出 */
                mHandlerThread = null;
            }
        }

        public void stopRecording(){
            if( null != _mRecorder ){
                try {
                    // A stop that throws IllegalStateException is only logged; the remaining data
                    // is still read and every listener still gets onRecordEnd on the calling
                    // thread.
                    _mRecorder.stop();
                    LogUtils.i(TAG, "stopRecording");
                }catch ( IllegalStateException e ){
                    LogUtils.e(TAG, e.toString());
                }

                readRecordData();
                onRecordEnd();
            }
        }

        public void release(){
            if( null != _mRecorder ){
                _mRecorder.release();
                _mRecorder = null;
            }
        }

        private void onRecordBegin( ){
            synchronized (this){
                for( int i = 0; i < _recordListeners.size(); i++ ){
                    _recordListeners.get(i).onRecordBegin();
                }
            }
        }

        private void readRecordData( ){
            // Synchronized with the begin and end callbacks, so a notification on the handler
            // thread and the final read from stopRecording never interleave. The raw read result
            // reaches listeners even when negative; in short mode it counts shorts, not bytes.
            synchronized (this){

                if( null == _mRecorder ) return;
                int bufferReadResult   = 0;
                if( _isShortBytes ) {
                    bufferReadResult = _mRecorder.read(_shortDataBuffer, 0, _shortDataBuffer.length);
                    for (int i = 0; i < _recordListeners.size(); i++) {
                        _recordListeners.get(i).hasRecordData(_shortDataBuffer, bufferReadResult);
                    }
                }else
                {
                    bufferReadResult = _mRecorder.read(_byteDataBuffer, 0, _byteDataBuffer.length);
                    for (int i = 0; i < _recordListeners.size(); i++) {
                        _recordListeners.get(i).hasRecordData(_byteDataBuffer, bufferReadResult);
                    }
                }
            }
        }

        private void onRecordEnd(){
            synchronized (this){
                for( int i = 0; i < _recordListeners.size(); i++ ){
                    _recordListeners.get(i).onRecordEnd();
                }
            }
        }
    }

    /**
     * Callers use it in a fixed order: init once in initRecording, encode or encodeByte per block,
     * then flush and close in recordEnd; a negative return is treated as an error and a positive
     * one as the count of bytes placed in mp3buf.
     */
    public static  class  SimpleLame
    {
        public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate)
        {

        }

        public static int encode( short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf )
        {
            return 0;
        }

        public static int encodeByte( byte[] fileData, byte[] buffer_r, int samples, byte[] mp3buf )
        {
            return 0;
        }

        public static int flush(byte[] mp3buf)
        {
            return 0;
        }

        public static void  close()
        {

        }
    }


}
