/*
 * Holds fixed GATT UUIDs as shared, immutable public constants: one descriptor plus three groups,
 * each made of a service UUID and two characteristic UUIDs.
 */
package app.bluetooth;

import java.util.UUID;

public class GattUuids {
    /**
     * Parsed once at class load; a malformed string would make UUID.fromString throw and fail
     * class initialization.
     */
    public static final UUID clientConfigDescriptor =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final UUID service = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID writeCharacteristic = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID notifyCharacteristic = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    /**
     * All UUIDs here share one trailing part and differ only in the first group.
     */
    public static final UUID serviceF100 = UUID.fromString("0000f100-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicF102 = UUID.fromString("0000f102-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicF101 = UUID.fromString("0000f101-0000-1000-8000-00805f9b34fb");

    public static final UUID serviceF200 = UUID.fromString("0000f200-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicF201 = UUID.fromString("0000f201-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicF202 = UUID.fromString("0000f202-0000-1000-8000-00805f9b34fb");
}
