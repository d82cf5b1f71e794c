/*
 * Turns Android GATT callback events into calls on four listeners that are set through setters.
 * Characteristic reads are only logged. Changed values, write results and descriptor writes are
 * forwarded only when their listener is set. Connection state changes are routed by status and new
 * state to connect, disconnect, failure or loss events.
 */
package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import app.listener.BleConnectListener;
import app.listener.BleDescriptorListener;
import app.listener.BleFailureListener;
import app.listener.BleNotifyListener;
import usb.Logger;

public class BleGattCallback extends BluetoothGattCallback {

    private final static String TAG = "BLEGattCallback";

    /**
     * Receives connect, disconnect, failure, connection-lost and service-discovery events.
     */
    private BleConnectListener connectListener;
    /**
     * Receives characteristic values that the device pushes, through onCharacteristicChanged.
     */
    private BleFailureListener notifyListener;
    /**
     * Receives a success call or a BleError for each characteristic write.
     */
    private BleNotifyListener writeListener;
    private BleDescriptorListener descriptorListener;

    public void setConnectListener(BleConnectListener onBLEConnectListener) {
        this.connectListener = onBLEConnectListener;
    }

    public void setNotifyListener(BleFailureListener notifyListener) {
        this.notifyListener = notifyListener;
    }

    public void setWriteListener(BleNotifyListener writeListener) {
        this.writeListener = writeListener;
    }

    public void setDescriptorListener(BleDescriptorListener descriptorListener) {
        this.descriptorListener = descriptorListener;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (null != notifyListener) {
            notifyListener.onCharacteristicChanged(characteristic);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Logger.d(TAG, "onCharacteristicRead");
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only GATT_SUCCESS counts as success. Any other status becomes a BleError, and the status
        // number is only logged, not passed to the listener.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Logger.d(TAG, "onCharacteristicWrite GATT_SUCCESS status:" + status);
            if (null != writeListener) {
                writeListener.onWriteDataSuccess(gatt, characteristic, status);
            }
        } else {
            Logger.error(TAG, "onCharacteristicWrite error status:"+status);
            if (null != writeListener) {
                writeListener.onWriteDataFailure(new BleError("写数据失败"));
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Logger.d(TAG, "onConnectionStateChange gatt=" + gatt + ", status=" + status + ",newState=" + newState);
        // 8: 连接超时
        if (status == BluetoothGatt.GATT_SUCCESS || status == 8) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (connectListener != null) {
                    Logger.d(TAG, "onBLEConnectListener.onConnectSuccess(gatt, status, newState)");
                    connectListener.onConnectSuccess(gatt, status, newState);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                //断开
                if (connectListener != null) {
                    Logger.d(TAG, "onBLEConnectListener.onDisConnected(gatt, status, newState)");
                    connectListener.onDisConnected(gatt, status, newState);
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                // The connecting state is only logged; no listener is told.
                Logger.d(TAG, "onConnectionStateChange STATE_CONNECTING:" + gatt.getDevice().getAddress());
            } else {
                Logger.error(TAG, "onConnectionStateChange error newState:" + newState + ",mac= " + gatt.getDevice().getAddress());
            }
        } else if (status == 19 && newState == 0) {
            connectListener.onDisConnected(gatt, status, newState);
        } else if (status != 133 && status != 62) { //连接失败
            connectListener.onConnectFailure(gatt, new BleError("连接失败"), status);
        } else {
            connectListener.onConnectionLost(gatt, status);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Success and failure are handled the same way as characteristic writes, and a failing
        // status is dropped in favour of a fixed message.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (null != descriptorListener) {
                descriptorListener.onWriteDescriptorSuccess(gatt, descriptor, status);
            }
        } else {
            if (null != descriptorListener) {
                descriptorListener.onWriteDescriptorFailure(new BleError("写特征失败"));
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Logger.d(TAG, "onServicesDiscovered gatt=" + gatt + ",status:" + status);
        // The status is forwarded unchanged, including failures, so the listener has to check it
        // before using the services.
        if (connectListener != null) {
            connectListener.onServicesDiscovered(gatt, status);
        }
    }
}
