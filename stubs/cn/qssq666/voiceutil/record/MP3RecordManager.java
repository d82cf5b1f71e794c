// Stands in for qssq666's MP3RecordManager: records the microphone with MediaRecorder (AAC; no MP3 encoder) into
// MediaFileManager's mp3 file, reports progress and volume while recording, and stops itself at the time limit.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

import app.media2.MediaFileManager;
import recorder.Recorder;

public class MP3RecordManager implements recorder.c {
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
            if (maxSeconds > 0 && elapsedSeconds >= maxSeconds) b();
            else handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public boolean a(int seconds) throws IOException {
        if (mediaRecorder != null) return false;
        maxSeconds = seconds;
        file = MediaFileManager.getMp3File();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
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
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        mediaRecorder = recorder;
        startedAt = SystemClock.elapsedRealtime();
        elapsedSeconds = 0;
        handler.postDelayed(tick, TICK_MS);
        return true;
    }

    @Override
    public boolean b() {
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
    public File c() {
        return file;
    }

    @Override
    public void d(Recorder.ProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public int e() {
        return elapsedSeconds;
    }

    @Override
    public void f(Recorder.StopListener listener) {
        stopListener = listener;
    }

    @Override
    public void g(Recorder.AmplitudeListener listener) {
        amplitudeListener = listener;
    }

    @Override
    public boolean h() {
        return mediaRecorder != null;
    }

    @Override
    public int t() {
        return MAX_VOLUME;
    }

    /** The current volume, 0..t(). */
    public int u() {
        if (mediaRecorder == null) return 0;
        return mediaRecorder.getMaxAmplitude() * MAX_VOLUME / 32768;
    }
}
