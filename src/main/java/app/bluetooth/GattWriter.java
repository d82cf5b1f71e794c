package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import java.util.UUID;

import app.listener.BleNotifyListener;
import usb.Logger;

/**
 * Writes one command to a pen's characteristic. The result comes back through the link's
 * BleGattCallback to the attached listener; a write that cannot start is reported at once.
 * Empty UUIDs mean the pen's command characteristic.
 */
public class GattWriter {

    private BleNotifyListener listener;

    public GattWriter(BleNotifyListener listener) {
        this.listener = listener;
    }

    public void attach(BleNotifyListener listener) {
        this.listener = listener;
    }

    public void write(BluetoothGatt gatt, BleGattCallback callback, String serviceUuid, String characteristicUuid, byte[] data) {
        if (callback != null) {
            callback.setWriteListener(listener);
        }
        UUID service = TextUtils.isEmpty(serviceUuid) ? GattUuids.serviceF100 : UUID.fromString(serviceUuid);
        UUID characteristic = TextUtils.isEmpty(characteristicUuid) ? GattUuids.characteristicF102 : UUID.fromString(characteristicUuid);
        BluetoothGattService gattService = gatt == null ? null : gatt.getService(service);
        BluetoothGattCharacteristic target = gattService == null ? null : gattService.getCharacteristic(characteristic);
        if (target == null) {
            Logger.error("GattWriter", "write: no characteristic " + characteristic);
            if (listener != null) listener.onWriteDataFailure(new BleError("写数据失败"));
            return;
        }
        target.setValue(data);
        if (!gatt.writeCharacteristic(target) && listener != null) {
            listener.onWriteDataFailure(new BleError("写数据失败"));
        }
    }
}
