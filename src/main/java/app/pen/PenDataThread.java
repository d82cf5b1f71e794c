package app.pen;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.LinkedBlockingQueue;

import usb.HexUtils;
import usb.Logger;

/**
 * Appends the raw pen packets handed to it to a record file under TQL/ on external storage, one
 * line per packet, off the caller's thread.
 */
public class PenDataThread extends Thread {

    private final LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();

    public PenDataThread() {
        setDaemon(true);
    }

    public void enqueue(byte[] data, boolean isOnline) {
        queue.offer((isOnline ? "online " : "offline ") + HexUtils.toHexString(data) + "\n");
    }

    @Override
    public void run() {
        File dir = new File(Environment.getExternalStorageDirectory(), "TQL");
        while (!isInterrupted()) {
            try {
                String line = queue.take();
                dir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(new File(dir, "pen_record.txt"), true)) {
                    out.write(line.getBytes());
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                Logger.error("PenDataThread", "record: " + e.getMessage());
            }
        }
    }
}
