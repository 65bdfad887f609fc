/*
 * Checks an 18-character ID number for its format, the month and day ranges, and the weighted
 * check character. The input is trimmed and upper-cased first, so a lower-case x passes.
 */
package cn.daldavel.core.utils;

/**
 * 身份证号校验: 18 characters, 17 digits of region, birth date (yyyyMMdd) and sequence, then the check
 * character of GB 11643 (0-9 or X).
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CHARS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || !idCard.trim().toUpperCase().matches("\\d{17}[\\dX]")) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        // Characters 6 to 13 hold yyyyMMdd, so month and day sit at 10–11 and 12–13; 19900315
        // gives 3 and 15.
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each digit is multiplied by its weight and the products are summed; the sum modulo 11
        // picks the expected check character.
        return CHECK_CHARS[sum % 11] == id.charAt(17);
    }
}
