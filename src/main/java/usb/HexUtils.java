package usb;

/**
 * Hex text of pen packets and the check of a pen's advertising record.
 */
public final class HexUtils {

    private HexUtils() {
    }

    /**
     * Upper-case hex, two digits per byte, separated by spaces, e.g. {0x0A, (byte) 0xFF} gives
     * "0A FF". Null gives "".
     */
    public static String toHexString(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * The first len bytes as a MAC address, e.g. "AA:BB:CC:DD:EE:FF".
     */
    public static String toMacString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len && i < data.length; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * A pen advertises a manufacturer-specific entry (type 0xFF) with 16 bytes of data, the entry
     * BleScanner reads. The record is walked as length, type, data entries; a zero length ends it.
     */
    public static boolean isPenRecord(byte[] record) {
        if (record == null) return false;
        int i = 0;
        while (i + 1 < record.length) {
            int length = record[i] & 0xFF;
            if (length == 0) break;
            if ((record[i + 1] & 0xFF) == 0xFF && length - 1 == 16 && i + 1 + length <= record.length) {
                return true;
            }
            i += length + 1;
        }
        return false;
    }
}
