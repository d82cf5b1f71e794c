package app.listener;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Receives the characteristic notifications that BleGattCallback forwards.
 */
public interface BleFailureListener {

    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);
}
