package com.galdenia.nutriunionlibrary.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Checks for empty values and for the formats typed into the forms (mobile number, password,
 * ID card, bank card, URL).
 */
public class CheckUtil {

    /**
     * A full URL with scheme, host (name, IPv4 or bracketed IPv6), optional port and optional
     * path, query or fragment. "http://127.0.0.1:8080" and "https://a.b.com/x?y=1" pass, a local
     * path such as "/storage/emulated/0/a.jpg" or a bare "www.a.com" does not.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^(https?|ftp)://([\\p{L}\\p{N}_-]+(\\.[\\p{L}\\p{N}_-]+)*|\\[[0-9a-fA-F:.]+\\])(:\\d{1,5})?([/?#]\\S*)?$",
            Pattern.CASE_INSENSITIVE);

    /** 11 digits starting with 1 and a second digit from 3 to 9. */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /** Letters and digits only, with at least one of each. */
    private static final Pattern PWD_PATTERN = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]+$");

    private static final Pattern ID_18_PATTERN = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final Pattern ID_15_PATTERN = Pattern.compile("^\\d{15}$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static final Pattern BANK_CARD_PATTERN = Pattern.compile("^\\d{16,19}$");

    /**
     * True for null or a zero-length text. Blank text such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null or a collection without elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True for null or an array without elements.
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isURL(String url) {
        if (isEmpty(url)) {
            return false;
        }
        return URL_PATTERN.matcher(url.trim()).matches();
    }

    /**
     * Password rule: letters and digits only, at least one of each. The 6 to 16 length limit is
     * checked by the callers before this.
     */
    public static boolean isPWD(String pwd) {
        if (isEmpty(pwd)) {
            return false;
        }
        return PWD_PATTERN.matcher(pwd).matches();
    }

    /**
     * Mainland mobile number, e.g. "13812345678".
     */
    public static boolean isMobileNO(String mobile) {
        if (isEmpty(mobile)) {
            return false;
        }
        return MOBILE_PATTERN.matcher(mobile.trim()).matches();
    }

    /**
     * Resident ID card number: 18 characters with a valid birth date and GB 11643 check
     * character (a trailing "x" counts as "X"), or the old 15-digit form with a valid birth date.
     */
    public static boolean isIdCard(String idCard) {
        if (isEmpty(idCard)) {
            return false;
        }
        String id = idCard.trim();
        if (ID_18_PATTERN.matcher(id).matches()) {
            if (!isValidDate(id.substring(6, 14))) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
        }
        if (ID_15_PATTERN.matcher(id).matches()) {
            return isValidDate("19" + id.substring(6, 12));
        }
        return false;
    }

    /**
     * Bank card number: 16 to 19 digits passing the Luhn check.
     */
    public static boolean isBankCard(String cardNo) {
        if (isEmpty(cardNo)) {
            return false;
        }
        String no = cardNo.trim();
        if (!BANK_CARD_PATTERN.matcher(no).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = no.length() - 1; i >= 0; i--) {
            int digit = no.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * yyyyMMdd, year from 1900 up to this year, a real calendar day.
     */
    private static boolean isValidDate(String yyyyMMdd) {
        try {
            int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
            int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
            int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
            int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
            if (year < 1900 || year > thisYear || month < 1 || month > 12 || day < 1) {
                return false;
            }
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            return day <= calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
