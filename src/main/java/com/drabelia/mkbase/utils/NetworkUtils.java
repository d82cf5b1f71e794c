/*
 * Finds one IPv4 address of the device by scanning the network interfaces that are up and not
 * loopback. That address is shown as text and also supplies the prefix length that isSameSegment
 * masks with. Both public paths go through localAddress, so each call scans the interfaces again.
 * Any exception during the scan gives no address, which becomes "" for the text or a /24 mask for
 * the comparison.
 */
package com.drabelia.mkbase.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's local IPv4 address and whether another address is on the same subnet.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Returns the first IPv4 address on an interface whose name starts with wlan or eth as soon as
     * it is found. Otherwise it keeps the first IPv4 address seen on any other up, non-loopback
     * interface and returns that once the scan ends, or null if there was none.
     */
    private static InterfaceAddress localAddress() {
        try {
            InterfaceAddress fallback = null;
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) continue;
                for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                    if (!(ia.getAddress() instanceof Inet4Address)) continue;
                    if (ni.getName().startsWith("wlan") || ni.getName().startsWith("eth")) return ia;
                    if (fallback == null) fallback = ia;
                }
            }
            return fallback;
        } catch (Exception e) {
            return null;
        }
    }

    /** "192.168.1.23", or "" with no network. */
    public static String getIpAddress() {
        InterfaceAddress ia = localAddress();
        return ia == null ? "" : ia.getAddress().getHostAddress();
    }

    public static String getIpAddress(Context context) { return getIpAddress(); }
    public static String getHostIP() { return getIpAddress(); }

    /** Whether two IPv4 addresses share this device's subnet (a /24 when the prefix is unknown). */
    public static boolean isSameSegment(Context context, String ip1, String ip2) {
        try {
            InterfaceAddress ia = localAddress();
            int prefix = ia == null || ia.getNetworkPrefixLength() <= 0 || ia.getNetworkPrefixLength() > 32 ? 24 : ia.getNetworkPrefixLength();
            int mask = prefix == 0 ? 0 : -1 << (32 - prefix);
            return (toInt(ip1) & mask) == (toInt(ip2) & mask);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Packs the first four address bytes big-endian into an int, and & 0xff stops bytes above 127
     * from being sign-extended. Text that does not resolve throws, and isSameSegment turns that
     * into false.
     */
    private static int toInt(String ip) throws Exception {
        byte[] b = InetAddress.getByName(ip).getAddress();
        return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
    }
}
