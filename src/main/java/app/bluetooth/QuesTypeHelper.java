package app.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

/**
 * Turns on notifications of one characteristic: enables them locally and writes the descriptor.
 * False when the service, characteristic or descriptor is missing or the write cannot start.
 */
public class QuesTypeHelper {

    public boolean write(BluetoothGatt gatt, String serviceUuid, String characteristicUuid, String descriptorUuid) {
        if (gatt == null) return false;
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
        if (service == null) return false;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUuid));
        if (characteristic == null) return false;
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(descriptorUuid));
        if (descriptor == null) return false;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }
}
