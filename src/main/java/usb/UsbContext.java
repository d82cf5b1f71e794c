package usb;

import android.content.Context;

/**
 * The application context that the pen connection code works with.
 */
public final class UsbContext {

    public static Context context;

    private UsbContext() {
    }
}
