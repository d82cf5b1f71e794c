/*
 * Reports whether a GATT characteristic write succeeded, with its gatt, characteristic and status,
 * or failed with an error.
 */
package app.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth.BleError;

/**
 * Results of characteristic writes.
 */
public interface BleNotifyListener {

    void onWriteDataSuccess(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onWriteDataFailure(BleError error);
}
