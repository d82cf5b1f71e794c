// Stands in for the recorder library's MP3 writer thread (LAME). No MP3 encoder is served by a registry: like
// encoding.EncodeThread, which it extends, it writes the 16-bit mono PCM as a WAV file under the caller's name.
package mp3;

import java.io.File;
import java.io.FileNotFoundException;

import cn.qssq666.audio.AudioManager;
import encoding.EncodeThread;

public class Mp3Writer extends EncodeThread {
    public Mp3Writer(File file, int bufferSize, AudioManager audioManager) throws FileNotFoundException {
        super(file, bufferSize, audioManager);
    }

    public void enqueue(short[] data, int count) {
        addData(data, count);
    }

    public void finish() {
        stopEncoding();
    }
}
