// Stands in for qssq666's MP3RecordManager: records the microphone with MediaRecorder (AAC; no MP3 encoder) into
// MediaFileManager's mp3 file, reports progress and volume while recording, and stops itself at the time limit.
// It implements the tree's recorder.Recorder; a failed start throws FileNotFoundException, as Recorder declares.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.media2.MediaFileManager;
import recorder.Recorder;

public class MP3RecordManager implements Recorder {
    private static final int MAX_VOLUME = 2000;
    private static final long TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private File file;
    private long startedAt;
    private int elapsedSeconds;
    private int maxSeconds;
    private Recorder.ProgressListener progressListener;
    private Recorder.StopListener stopListener;
    private Recorder.AmplitudeListener amplitudeListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) return;
            long elapsedMs = SystemClock.elapsedRealtime() - startedAt;
            elapsedSeconds = (int) (elapsedMs / 1000);
            if (progressListener != null) progressListener.onProgress((int) elapsedMs);
            if (maxSeconds > 0 && elapsedSeconds >= maxSeconds) stop();
            else handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public boolean start2(int seconds) throws FileNotFoundException {
        if (mediaRecorder != null) return false;
        maxSeconds = seconds;
        file = MediaFileManager.getMp3File();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder writes an MPEG-4 container here, unlike the library, which writes a raw
        // MP3 stream from LAME, so anything reading this file as MP3 frames finds none.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(32000);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            if (e instanceof FileNotFoundException) throw (FileNotFoundException) e;
            throw (FileNotFoundException) new FileNotFoundException(e.getMessage()).initCause(e);
        }
        mediaRecorder = recorder;
        startedAt = SystemClock.elapsedRealtime();
        elapsedSeconds = 0;
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    @Override
    public boolean stop() {
        if (mediaRecorder == null) return false;
        handler.removeCallbacks(tick);
        elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
        boolean ok = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (stopListener != null) stopListener.onStop();
        return ok;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public void setProgressListener(Recorder.ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public int getElapsed() {
        return elapsedSeconds;
    }

    @Override
    public void setStopListener(Recorder.StopListener listener) {
        stopListener = listener;
    }

    @Override
    public void setAmplitudeListener(Recorder.AmplitudeListener listener) {
        amplitudeListener = listener;
    }

    @Override
    public boolean isRecording() {
        return mediaRecorder != null;
    }

    /** The largest value getVolume() gives. */
    public int getMaxVolume() {
        return MAX_VOLUME;
    }

    /** The current volume, 0..getMaxVolume(). */
    public int getVolume() {
        if (mediaRecorder == null) return 0;
        return mediaRecorder.getMaxAmplitude() * MAX_VOLUME / 32768;
    }
}
