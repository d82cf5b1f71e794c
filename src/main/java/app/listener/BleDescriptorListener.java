/*
 * Reports whether a GATT descriptor write succeeded, with the gatt, descriptor and status, or
 * failed with an error.
 */
package app.listener;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

import app.bluetooth.BleError;

/**
 * Results of descriptor writes.
 */
public interface BleDescriptorListener {

    void onWriteDescriptorSuccess(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onWriteDescriptorFailure(BleError error);
}
