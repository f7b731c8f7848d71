package com.galdenia.nutriunionlibrary.utils;

/**
 * Display forms of mobile numbers. Text that is not an 11-digit number is returned as it is
 * (null as "").
 */
public class StringFormatUtil {

    /**
     * Groups as 3-4-4 for reading: "13812345678" gives "138 1234 5678".
     */
    public static String FormatMobilePhoneNum(String phone) {
        String number = phone == null ? "" : phone.trim();
        if (!number.matches("\\d{11}")) {
            return number;
        }
        return number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
    }

    /**
     * Hides the middle four digits: "13812345678" gives "138****5678".
     */
    public static String FormatMobilePhoneNum_type2(String phone) {
        String number = phone == null ? "" : phone.trim();
        if (!number.matches("\\d{11}")) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(7);
    }
}
