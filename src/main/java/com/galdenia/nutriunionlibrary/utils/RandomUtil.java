package com.galdenia.nutriunionlibrary.utils;

import java.security.SecureRandom;

/**
 * Random text.
 */
public class RandomUtil {

    private static final String NUMBERS_AND_LETTERS =
            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random characters from digits and upper- and lower-case letters; "" for a length
     * of 0 or less.
     */
    public static String getRandomNumbersAndLetters(int length) {
        if (length <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(NUMBERS_AND_LETTERS.charAt(RANDOM.nextInt(NUMBERS_AND_LETTERS.length())));
        }
        return sb.toString();
    }
}
