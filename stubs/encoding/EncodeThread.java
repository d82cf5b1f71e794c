// Stands in for the recorder library's MP3 encoding thread (LAME). No MP3 encoder is served by a registry, so this
// writes the 16-bit mono PCM it is given as a WAV file (RIFF header, sample rate from the AudioManager's settings)
// under the file name the caller chose; Android's MediaPlayer plays it like the MP3 it stands for.
package encoding;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import cn.qssq666.audio.AudioManager;

public class EncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final int HEADER_SIZE = 44;

    private final RandomAccessFile out;
    private final int sampleRate;
    private final List<short[]> pending = new ArrayList<>();
    private Handler handler;
    private long dataBytes;

    public EncodeThread(File file, int bufferSize, AudioManager audioManager) throws FileNotFoundException {
        super("EncodeThread");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        out = new RandomAccessFile(file, "rw");
        sampleRate = audioManager.getOutSampleRate();
        try {
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    public Handler getHandler() {
        if (handler == null) handler = new Handler(getLooper());
        return handler;
    }

    public void addData(short[] data, int count) {
        short[] copy = new short[count];
        System.arraycopy(data, 0, copy, 0, count);
        synchronized (pending) {
            pending.add(copy);
        }
    }

    public void stopEncoding() {
        getHandler().post(() -> {
            drain();
            try {
                out.seek(0);
                out.write(header());
                out.close();
            } catch (IOException ignored) {
            }
            quit();
        });
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        drain();
    }

    private void drain() {
        List<short[]> chunks;
        synchronized (pending) {
            chunks = new ArrayList<>(pending);
            pending.clear();
        }
        try {
            for (short[] chunk : chunks) {
                byte[] bytes = new byte[chunk.length * 2];
                for (int i = 0; i < chunk.length; i++) {
                    bytes[2 * i] = (byte) chunk[i];
                    bytes[2 * i + 1] = (byte) (chunk[i] >> 8);
                }
                out.write(bytes);
                dataBytes += bytes.length;
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * The sizes are known only once stopEncoding has drained every chunk, so the constructor
     * reserves 44 zero bytes that this header overwrites; for example, one second at 44100 Hz
     * gives dataBytes 88200, a RIFF size of 88236 and a byte rate of 88200.
     */
    private byte[] header() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(HEADER_SIZE).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataBytes);
        return b.array();
    }
}
