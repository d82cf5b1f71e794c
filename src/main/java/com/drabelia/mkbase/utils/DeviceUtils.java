/*
 * Reads identifiers of this device from Build, Settings.Secure and the network interfaces. Every
 * getter returns a plain string, and the ones that can fail or find nothing return "" instead of
 * null. The short-named methods only forward to the full ones.
 */
package com.drabelia.mkbase.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Identity of this device: model, Android ID, serial number and Wi-Fi MAC address.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static String getDeviceName() {
        // Joins manufacturer and model with one space, so a manufacturer "Acme" and model "X1"
        // give "Acme X1".
        return Build.MANUFACTURER + " " + getModel();
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        String id = Settings.Secure.getString(AppContextHolder.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString can return null here, and callers get "" instead.
        return id == null ? "" : id;
    }

    public static String getDeviceId() { return getAndroidID(); }

    /** The hardware serial where the app may read it, else "". */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerialNumber() {
        String serial;
        try {
            // From Android O the serial comes from Build.getSerial, which throws SecurityException
            // when the app lacks permission to read the serial. That case falls back to the
            // Build.SERIAL field.
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            serial = Build.SERIAL;
        }
        // Build.UNKNOWN and null are both reported as "".
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    public static String deviceSerial() { return getSerialNumber(); }

    /** The MAC address of wlan0 (or the first interface that has one) as "aa:bb:…", else "". */
    public static String getMacAddress() {
        try {
            String found = "";
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // Each byte becomes two lowercase hex digits, including bytes with the sign
                    // bit set: a byte of -1 prints as "ff".
                    sb.append(String.format("%02x", b));
                }
                // wlan0 wins wherever it is in the list. Otherwise the first interface that has an
                // address is kept.
                if ("wlan0".equals(ni.getName())) return sb.toString();
                if (found.isEmpty()) found = sb.toString();
            }
            return found;
        } catch (Exception e) {
            // Any failure while listing or reading the interfaces gives "".
            return "";
        }
    }

    public static String macAddress() { return getMacAddress(); }
}
