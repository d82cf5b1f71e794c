package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;

import java.util.HashMap;
import java.util.Map;

import usb.UsbContext;

/**
 * The GATT link and its callback of each connected pen, keyed by upper-case MAC.
 */
public class GeometryUtils {

    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleGattCallback> callbacks = new HashMap<>();

    public synchronized void saveGatt(String mac, BluetoothGatt gatt, BleGattCallback callback) {
        gatts.put(mac.toUpperCase(), gatt);
        callbacks.put(mac.toUpperCase(), callback);
    }

    public synchronized BluetoothGatt getGatt(String mac) {
        return mac == null ? null : gatts.get(mac.toUpperCase());
    }

    public synchronized BleGattCallback getGattCallback(String mac) {
        return mac == null ? null : callbacks.get(mac.toUpperCase());
    }

    /**
     * Connected when a link is stored and the system reports its device connected over GATT.
     */
    public synchronized boolean isConnected(String mac) {
        BluetoothGatt gatt = getGatt(mac);
        if (gatt == null) return false;
        BluetoothManager manager = UsbContext.context == null ? null
                : (BluetoothManager) UsbContext.context.getSystemService(android.content.Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getConnectionState(gatt.getDevice(), BluetoothProfile.GATT)
                == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Disconnects and closes the link, and forgets it.
     */
    public synchronized void removeGatt(String mac) {
        BluetoothGatt gatt = gatts.remove(mac.toUpperCase());
        callbacks.remove(mac.toUpperCase());
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Closes the link and forgets it.
     */
    public synchronized void removeDevice(String mac) {
        BluetoothGatt gatt = gatts.remove(mac.toUpperCase());
        callbacks.remove(mac.toUpperCase());
        if (gatt != null) {
            gatt.close();
        }
    }

    public synchronized void clearAll() {
        for (BluetoothGatt gatt : gatts.values()) {
            gatt.close();
        }
        gatts.clear();
        callbacks.clear();
    }
}
