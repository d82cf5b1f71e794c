/*
 * Runs an LE scan through the system BluetoothLeScanner, using itself as the ScanCallback. It
 * keeps only results that HexUtils.isPenRecord accepts and reports them to a ScanListener.
 * startScan posts a timeout on the main thread; when it fires, it reports an error and then stops
 * the scan. stopScan cancels that timeout and clears the listener, so setListener must be called
 * again before a new scan can report anything. Each accepted record is also parsed to remember one
 * manufacturer-data byte per device address.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import usb.HexUtils;
import usb.Logger;

@SuppressLint("NewApi")
public class BleScanner extends ScanCallback {

    private final static String TAG = "BLEScanner";

    private ScanListener listener;

    private BluetoothLeScanner scanner;
    private boolean scanning = false;

    /**
     * Timeout in milliseconds; zero or a negative value means startScan posts no timeout.
     */
    private int scanTimeoutMs = 10000;
    /**
     * Bound to the main looper, so the timeout runs on the main thread whatever thread started the
     * scan.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keys are upper-cased MAC addresses. A later sighting of the same device overwrites its
     * earlier byte.
     */
    private HashMap<String, Byte> byteByAddress = new HashMap<String, Byte>();

    public interface ScanListener {
        void onDeviceFound(BluetoothDevice mac, int rssi, byte[] scanRecord);
        void onError(BleError error);
    }

    public BleScanner(int scanTimeoutMs, ScanListener listener)
    {
        this.scanTimeoutMs = scanTimeoutMs;
        this.listener = listener;
        ensureScanner();

    }

    /**
     * Walks the advertising structures in the record. Each structure starts with a length byte
     * that covers the type byte plus the data. For example, 0x11, 0xFF and then 16 data bytes
     * gives length 17, which becomes 16 once the type byte is subtracted.
     */
    private void parseScanRecord(ScanResult result) {
        byte[] scanRecord = result.getScanRecord().getBytes();

        ByteBuffer buffer = ByteBuffer.wrap(scanRecord).order(ByteOrder.LITTLE_ENDIAN);
        // At least three bytes must remain to read a length, a type and some data. A zero length
        // marks padding and ends the walk.
        while(buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) break;

            byte type = buffer.get();
            length -= 1;

            switch (type) {
                case (byte)0xFF: // Manufacturer Specific Data
                    // A manufacturer structure whose data is not exactly 16 bytes ends parsing of
                    // the whole record.
                    if (length != 16)
                        return;
                    for (int i = 0; i < 16; ++i)
                    {
                        byte b = buffer.get();
                        // Only the data byte at zero-based offset 11 is stored.
                        if (i == 11) {
                            byteByAddress.put(result.getDevice().getAddress().toUpperCase(), b);
                        }
                    }
                    break;
                default: // skip
                    break;
            }

            if (length > 0) {
                // Parsing stops rather than moving the position beyond offset 62.
                if ((buffer.position() + length) > 62)return;

                buffer.position(buffer.position() + length);
            }
        }
    }

    private void ensureScanner() {
        if (null == scanner) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            scanner = bluetoothAdapter.getBluetoothLeScanner();
        }
    }

    /**
     * A single Runnable instance, so removeCallbacks in stopScan cancels exactly the task that
     * startScan posted.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onScanTimeout();
        }
    };

    private void onScanTimeout() {
        Logger.error(TAG, "scanTimeOut");
        if (null != listener) {
            listener.onError(new BleError("扫描超时"));
        }
        stopScan();
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    public void setScanTimeout(int timeoutMs) {
        this.scanTimeoutMs = timeoutMs;
    }

    public void startScan() {
        ensureScanner();
        Logger.error(TAG, "startScan");
        // getBluetoothLeScanner returns null while Bluetooth is off. In that case the start does
        // nothing and posts no timeout.
        if (null == this.scanner) return;

        scanner.startScan(this);

        scanning = true;
        if (this.scanTimeoutMs > 0) {
            handler.postDelayed(timeoutTask, this.scanTimeoutMs);
        }
    }

    public void stopScan() {
        Logger.error(TAG, "stopScan");
        this.listener = null;
        ensureScanner();
        scanning = false;
        handler.removeCallbacks(timeoutTask);

        if (null==scanner) return;
        // The flag, the timeout and the listener are reset even when Bluetooth is off. The system
        // scan is stopped only while the adapter is enabled.
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            scanner.stopScan(this);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
        // getScanRecord can return null. The resulting NullPointerException is caught and logged,
        // and that result is dropped.
        try {
            byte[] bytes = result.getScanRecord().getBytes();
            if (HexUtils.isPenRecord(bytes)) {
                if (null != listener) {
                    listener.onDeviceFound(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
                // Runs after the listener call, so the listener sees the device before its byte is
                // stored.
                parseScanRecord(result);
            }
        } catch (NullPointerException npe) {
            Log.e(TAG, "" + npe.toString());
        }
    }

}
