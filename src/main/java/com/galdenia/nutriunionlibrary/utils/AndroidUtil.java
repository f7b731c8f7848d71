/*
 * Reads the Wi-Fi hardware address without phone permissions. Before Android 6 it asks
 * WifiManager; from Android 6 on it scans the network interfaces for wlan0 and formats that
 * interface's bytes itself. Either path yields null on failure, and getMacAddress maps null and
 * the platform placeholder to "" and lowercases anything else.
 */
package com.galdenia.nutriunionlibrary.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Device details that need no phone permission.
 */
public class AndroidUtil {

    /**
     * Placeholder the platform returns instead of the real address from Android 6 on.
     */
    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    /**
     * Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", or "" when the system hides it (the placeholder
     * 02:00:00:00:00:00 counts as hidden), so callers can fall back to another device id.
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
                mac = info == null ? null : info.getMacAddress();
            } else {
                mac = readInterfaceMac("wlan0");
            }
        } catch (SecurityException e) {
            mac = null;
        } catch (RuntimeException e) {
            mac = null;
        }
        if (mac == null || HIDDEN_MAC.equals(mac)) {
            return "";
        }
        return mac.toLowerCase();
    }

    /**
     * Returns null when no interface of that name exists, when it has no hardware address, or when
     * enumeration throws.
     */
    private static String readInterfaceMac(String name) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!name.equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] bytes = networkInterface.getHardwareAddress();
                if (bytes == null || bytes.length == 0) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : bytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff turns the signed byte into 0..255, so a byte of -84 prints
                    // as "ac" and not as a sign-extended value; %02x pads small values, so 5
                    // becomes "05".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
