/*
 * Callbacks for a Bluetooth GATT link: connected, disconnected, connection failed with an error,
 * services discovered and connection lost, each given the gatt handle and status codes.
 */
package app.listener;

import android.bluetooth.BluetoothGatt;

import app.bluetooth.BleError;

/**
 * GATT connection events that BleGattCallback forwards.
 */
public interface BleConnectListener {

    void onConnectSuccess(BluetoothGatt gatt, int status, int newState);

    void onDisConnected(BluetoothGatt gatt, int status, int newState);

    void onConnectFailure(BluetoothGatt gatt, BleError error, int status);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onConnectionLost(BluetoothGatt gatt, int error);
}
