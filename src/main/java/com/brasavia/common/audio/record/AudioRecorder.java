/*
 * Records mono PCM from the microphone at 44100 Hz and passes each read buffer to an EncodeThread
 * that writes the output file. startWithLimit picks the file and sets the time limit before
 * startRecording builds the AudioRecord and encoder and starts a background reader thread. A
 * Handler ticks once per second to report progress and to stop at the limit. Stopping only clears
 * the volatile recording flag, and the reader thread then tears everything down.
 */
package com.brasavia.common.audio.record;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import cn.qssq666.audio.AudioManager;
import cn.qssq666.voiceutil.record.mp3.PCMFormat;

import encoding.EncodeThread;

import app.media2.MediaFileManager;

import recorder.Recorder;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 功  能:录音工具类
 */
public class AudioRecorder {

  private AudioRecord audioRecord = null;

  private static final PCMFormat PCM_FORMAT = PCMFormat.PCM_16BIT;
  private int bufferSize;
  private short[] buffer;
  private EncodeThread encoder;
  /**
   * Volatile because the reader thread polls it while other threads set or clear it.
   */
  private volatile boolean recording = false;
  /**
   * Written by the reader thread and read by getVolume on the caller's thread.
   */
  private int volume;
  private boolean paused = false;

  private File outputFile;

  private int maxSeconds;
  private int elapsedSeconds;

  /**
   * new Handler() binds to the constructing thread's Looper, so the object must be created on a
   * looper thread; timer ticks and onStop run there.
   */
  private final Handler handler = new Handler();

  /**
   * 计时器
   */
  private final Runnable timerTask = new Runnable() {
    @Override
    public void run() {
      // With maxSeconds 60, the runs at 1 to 60 seconds report 1000 to 60000 ms, and the run at 61
      // seconds stops recording.
      if (elapsedSeconds < maxSeconds) {
        elapsedSeconds += 1;
        handler.postDelayed(this, 1000);
        if (progressListener != null) {
          progressListener.onProgress(elapsedSeconds * 1000);
        }
      } else {
        stopRecording();
      }
    }
  };

  /**
   * 计算音量
   */
  private void computeVolume(short[] data, int cnt) {
    // Root mean square of the samples: for 3 and -4, sqrt((9+16)/2) ≈ 3.54 gives 3. A squared
    // short is at most 1073741824, which fits in an int. With cnt 0, volume keeps its last value.
    double sum = 0;
    for (int i = 0; i < cnt; i++) {
      sum += (data[i] * data[i]);
    }
    if (cnt > 0) {
      volume = (int) Math.sqrt(sum / cnt);
    }
  }

  /**
   * 初始化录制器
   */
  @SuppressLint("MissingPermission")
  private void prepareRecorder() throws FileNotFoundException {
    bufferSize =
        AudioRecord.getMinBufferSize(
            44100,
            AudioFormat.CHANNEL_IN_MONO,
            PCM_FORMAT.getAudioFormat());

    // 缓冲区大小对齐到 160 帧的整数倍
    int frameSize = bufferSize / PCM_FORMAT.getBytesPerFrame();
    // Example with 2 bytes per frame: 3528 bytes is 1764 frames, and 1764 % 160 = 4, so 156 frames
    // are added for 1920 frames or 3840 bytes.
    if (frameSize % 160 != 0) {
      frameSize += (160 - frameSize % 160);
      bufferSize = frameSize * PCM_FORMAT.getBytesPerFrame();
    }
    audioRecord =
        new AudioRecord(
            MediaRecorder.AudioSource.MIC,
            44100,
            AudioFormat.CHANNEL_IN_MONO,
            PCM_FORMAT.getAudioFormat(),
            bufferSize);
    buffer = new short[bufferSize];
    AudioManager audioManager = new AudioManager();
    audioManager.init(44100, 1, 44100, 32, 7);
    encoder = new EncodeThread(outputFile, bufferSize, audioManager);
    encoder.start();
    // The encoder receives position callbacks on its own handler every 160 frames, and the aligned
    // buffer holds a whole number of these periods.
    audioRecord.setRecordPositionUpdateListener(encoder, encoder.getHandler());
    audioRecord.setPositionNotificationPeriod(160);
  }

  public void startRecording() throws FileNotFoundException {
    if (recording) {
      return;
    }
    recording = true;
    // On FileNotFoundException the recorder is released and the flag is cleared before rethrowing,
    // so a later start is not blocked.
    try {
      prepareRecorder();
    } catch (FileNotFoundException e) {
      audioRecord.release();
      audioRecord = null;
      recording = false;
      throw e;
    }
    audioRecord.startRecording();

    // This reader thread owns the AudioRecord. Once the flag clears, it stops and releases the
    // recorder, then stops the encoder and, once the file is finished, posts onStop. While paused
    // it reads nothing but keeps looping.
    new Thread() {
      @Override
      public void run() {
        //设置线程的优先级
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        while (recording) {
          if (!paused) {
            int bufferRead = audioRecord.read(buffer, 0, bufferSize);
            // read returns 0 or a negative error code when it gets no data; only positive counts
            // reach the encoder and the volume.
            if (bufferRead > 0) {
              encoder.addData(buffer, bufferRead);
              computeVolume(buffer, bufferRead);
            }
          }
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        encoder.stopEncoding();
        try {
          // An interrupt while joining is ignored, and onStop is still posted.
          encoder.join();
        } catch (InterruptedException ignored) {
        }
        handler.post(() -> {
          if (stopListener != null) {
            stopListener.onStop();
          }
        });
      }
    }.start();
  }

  /**
   * 开始录音并限制时间
   *
   * @param maxSeconds 最大录音时长（秒）
   */
  public boolean startWithLimit(int maxSeconds) throws FileNotFoundException {
    if (recording) return false;
    this.maxSeconds = maxSeconds;
    elapsedSeconds = 0;
    // Each limited start takes a new output file, which getOutputFile returns afterwards.
    outputFile = MediaFileManager.getMp3File();
    startRecording();
    handler.postDelayed(timerTask, 1000);
    return false;
  }

  public void clearRecordingFlag() {
    recording = false;
  }

  /**
   * 停止录音
   */
  public boolean stopRecording() {
    // Only clears the flag; the reader thread releases the recorder and reports onStop later.
    clearRecordingFlag();
    // Pending ticks are removed so the limit timer stops along with the recording.
    handler.removeCallbacks(timerTask);
    return false;
  }

  public int getElapsedSeconds() {
    return elapsedSeconds;
  }

  public File getOutputFile() {
    return outputFile;
  }

  public int getUpdateInterval() {
    return 2000;
  }

  public int getVolume() {
    return volume;
  }

  public boolean isPaused() {
    return paused;
  }

  public boolean isRecording() {
    return recording;
  }

  public void pause() {
    if (!recording) {
      return;
    }
    paused = true;
    // elapsedSeconds is kept so resume continues the count; the recording flag stays set, and the
    // reader thread keeps running.
    handler.removeCallbacks(timerTask);
  }

  public void reset() {
    if (isRecording()) {
      stopRecording();
      // The listener is dropped before the reader thread reports the stop.
      setStopListener(null);
    }
  }

  public void resume() {
    // Only a paused recorder resumes. The timer restarts with a full one-second delay, so any part
    // of a second recorded before the pause is not counted.
    if (!paused) {
      return;
    }
    paused = false;
    recording = true;
    handler.postDelayed(timerTask, 1000);
  }

  public void setStopListener(Recorder.StopListener stopListener) {
    this.stopListener = stopListener;
  }

  public void setAmplitudeListener(Recorder.AmplitudeListener amplitudeListener) {
  }

  Recorder.StopListener stopListener;
  /**
   * onProgress receives milliseconds, a whole multiple of 1000 from the timer.
   */
  Recorder.ProgressListener progressListener;

  public void setProgressListener(Recorder.ProgressListener progressListener) {
    this.progressListener = progressListener;
  }

}
