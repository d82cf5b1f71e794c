/*
 * Opens a direct (non-auto-connect) GATT connection to a device given by its address. It returns
 * the BluetoothGatt handle, or logs and returns null when the device or the connection can't be
 * obtained. Later connection events go to the supplied callback.
 */
package app.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import usb.Logger;

public class BleConnector {
    /**
     * 连接ble
     */
    public BluetoothGatt connect(Context context, String addr, BluetoothGattCallback gattCallback) {
        BluetoothGatt gatt;
        // An address that is not a valid MAC string makes getRemoteDevice throw instead of
        // returning null.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(addr);
        if (device == null) {
            Logger.error("BLEConnect", "Bluetooth connect getRemoteDevice failure");
            return null;
        }
        // Above API 23 the transport is forced to LE; older versions use the overload that has no
        // transport argument.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(context, false, gattCallback);
        }
        if (gatt == null) {
            Logger.error("BLEConnect", "Bluetooth connect connectGatt failure");
            return null;
        }
        return gatt;
    }


}
