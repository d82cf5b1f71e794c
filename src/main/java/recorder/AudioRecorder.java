/*
 * Records mono microphone audio into an MP3 file from MediaFileManager for a fixed number of
 * seconds. start2 resets the counter, picks the file and calls beginRecording. beginRecording
 * creates the AudioRecord and a started Mp3Writer, then runs a reader thread that passes each
 * filled PCM buffer to the writer and tracks an RMS level. A Handler ticker reports progress every
 * second and calls stop once the duration has passed. stop clears the volatile flag, joins both
 * threads so the file is complete, then notifies the StopListener.
 */
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Process;

import app.media2.MediaFileManager;
import cn.qssq666.audio.AudioManager;
import cn.qssq666.voiceutil.record.mp3.PCMFormat;
import mp3.Mp3Writer;

import java.io.File;
import java.io.FileNotFoundException;

public class AudioRecorder implements Recorder {

    private static final PCMFormat PCM_FORMAT = PCMFormat.PCM_16BIT;


    Recorder.ProgressListener progressListener;
    Recorder.StopListener stopListener;
    private File file;
    /**
     * Whole seconds counted by the ticker since start2. It is reset to 0 on each start.
     */
    private int elapsed;

    private int durationSeconds;

    private AudioRecord recorder = null;
    private int amplitude;
    /**
     * volatile because stop writes it on the caller's thread while the reader thread polls it to
     * end its loop.
     */
    private volatile boolean recording = false;
    private int bufferSize;
    private short[] buffer;

    private Mp3Writer writer;
    private Thread thread;

    /**
     * A Handler built without a Looper argument binds to the thread that constructs the recorder.
     * The ticker, and any stop it triggers, run there.
     */
    private final Handler handler = new Handler();
    private Runnable ticker = new Runnable() {
        public void run() {

            // Example with durationSeconds 3: ticks at 1, 2 and 3 seconds report 1000, 2000 and
            // 3000. The tick at 4 seconds finds elapsed equal to 3 and calls stop().
            if (elapsed < durationSeconds) {
                elapsed++;
                handler.postDelayed(this, 1000);

                if (progressListener != null) {
                    progressListener.onProgress(elapsed * 1000);
                }
            } else {
                stop();
            }
        }
    };

    private void initRecorder() throws FileNotFoundException {
        PCMFormat pcmFormat = PCM_FORMAT;
        // 44100 Hz mono in the PCM format's encoding; the platform returns the smallest workable
        // buffer in bytes.
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, pcmFormat.getAudioFormat());

        // round the buffer up to a whole multiple of 160 frames
        int bytesPerFrame = pcmFormat.getBytesPerFrame();
        int minNumberOfFrames = bufferSize / bytesPerFrame;

        if (minNumberOfFrames % 160 != 0) {
            // Example: 3584 bytes at 2 bytes per frame is 1792 frames. 1792 % 160 is 32, so 128
            // frames are added, giving 1920 frames, or 3840 bytes. Exact multiples are left as
            // they are.
            bufferSize = (minNumberOfFrames + (160 - minNumberOfFrames % 160)) * bytesPerFrame;
        }

        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO, pcmFormat.getAudioFormat(),
                bufferSize);
        // The array holds bufferSize shorts, matching the count requested from read().
        buffer = new short[bufferSize];


        AudioManager audioManager = new AudioManager();
        audioManager.init(44100, 1, 44100, 32, 7);
        writer = new Mp3Writer(file, bufferSize, audioManager);
        writer.start();

        // The writer receives record-position callbacks on its own handler, every 160 frames, as
        // set next.
        recorder.setRecordPositionUpdateListener(writer, writer.getHandler());
        recorder.setPositionNotificationPeriod(160);
    }

    @Override
    public boolean start2(int durationSeconds) throws FileNotFoundException {
        // start2 returns false whether it starts or not, so callers should use isRecording() to
        // learn the state.
        if (recording) return false;
        this.durationSeconds = durationSeconds;
        elapsed = 0;

        file = MediaFileManager.getMp3File();

        // If this throws, the method exits before the ticker is posted, and no timeout is ever
        // scheduled.
        beginRecording();

        // The first tick comes one second after recording begins.
        handler.postDelayed(ticker, 1000);

        return false;
    }

    @Override
    public boolean stop() {
        // Clears the flag and waits for the recording thread to stop the AudioRecord and the
        // writer to finish, so the file is whole when onStop runs.
        markStopped();
        try {
            // If stop runs from the ticker, the handler's thread blocks here until the reader
            // thread has released the AudioRecord and the writer has finished.
            if (thread != null) thread.join();
            if (writer != null) writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // The listener is called after both joins, so the file is complete, and before the ticker
        // is removed.
        if (stopListener != null) {
            stopListener.onStop();

        }

        // cancel the ticker
        handler.removeCallbacks(ticker);

        return false;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public int getElapsed() {
        return elapsed;
    }

    @Override
    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    @Override
    public void setAmplitudeListener(Recorder.AmplitudeListener listener) {

    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    public int getMaxDuration() {
        // A fixed value that does not depend on the duration passed to start2.
        return 2000;
    }

    public int getAmplitude() {
        return amplitude;
    }


    public void beginRecording() throws FileNotFoundException {
        if (recording) {
            return;
        }
        // Set before init, so a second call returns early. It is reset below if init fails.
        recording = true;
        try {
            initRecorder();
        } catch (FileNotFoundException e) {
            // Undoes the partial setup. The AudioRecord is released and the flag is cleared, so a
            // later start can try again before the exception goes to the caller.
            recorder.release();
            recorder = null;
            recording = false;
            throw e;
        }
        recorder.startRecording();
        thread = new Thread() {
            private void computeAmplitude(short[] buffer, int readCount) {
                double amplitude = 0; // amplitude is actually power, but same difference
                for (int i = 0; i < readCount; i++) {
                    // Each product is computed in int. The largest, 32768 squared, is 1073741824,
                    // which fits, and the sum is held in a double.
                    amplitude += buffer[i] * buffer[i];
                }
                if (readCount > 0) {
                    // RMS over the samples read. Example: samples 3 and -4 give (9 + 16) / 2 =
                    // 12.5, and the square root of 12.5 is about 3.54, truncated to 3. A read of 0
                    // leaves the last level unchanged.
                    AudioRecorder.this.amplitude = (int) Math.sqrt(amplitude / readCount);
                }
            }

            @Override
            public void run() {
                // Raised priority keeps the read loop keeping pace with the microphone.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                int readCount = 0;
                while (recording) {
                    readCount = recorder.read(buffer, 0, bufferSize);

                    if (readCount > 0) {
                        // write starting from the beginning of the array
                        writer.enqueue(buffer, readCount);
                        computeAmplitude(buffer, readCount);
                    }
                }
                // The AudioRecord is stopped and released on this thread after the loop sees the
                // flag cleared. The writer is told to finish only after that, so no buffer is
                // enqueued after finish.
                recorder.stop();
                recorder.release();
                recorder = null;
                writer.finish();
            }
        };
        thread.start();

    }

    public void markStopped() {
        recording = false;
    }

}
