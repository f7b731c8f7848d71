package com.galdenia.nutriunionlibrary.utils;

/**
 * Base64 text of byte data; flags as in android.util.Base64 (2 = NO_WRAP).
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
