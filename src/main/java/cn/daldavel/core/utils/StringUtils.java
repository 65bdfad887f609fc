/*
 * Static helpers for checking and formatting display strings. They cover regex checks for phone
 * numbers, email addresses, Chinese text and numbers, blank-aware trimming, money, amount and
 * percentage formatting through BigDecimal, start and end timestamps for the day, week and month
 * through Calendar, and dotted version comparison. Most methods first call isBlank, which treats
 * null, whitespace, "null" in any case, "无" and "空" alike, so those strings get the same fallback
 * as null. The number formatters catch NumberFormatException and return the raw input unchanged.
 * getAppVersion feeds isNewerThanAppVersion, which compares the installed version, cut at its last
 * '-', with a candidate.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Uses the default-locale NumberFormat, so separators follow the device locale, and the value
     * is not multiplied by 100: 1234.5 prints as "1,234.5%" in an English locale, with at most two
     * fraction digits.
     */
    public static String formatPercent(double n) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        return nf.format(n) + "%";
    }

    public static boolean isPhoneNumber(String number) {
        // Requires exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more;
        // number must be non-null or matcher throws.
        String rex = "^1(3|4|5|6|7|8|9)[0-9]{9}$";
        Pattern pattern = Pattern.compile(rex);
        Matcher matcher = pattern.matcher(number);
        return matcher.matches();
    }

    public static boolean isNameLengthValid(String name) {
        // Sentinels that isBlank accepts, such as "null" or "无", are rejected; the limit counts
        // UTF-16 chars.
        return !isBlank(name) && name.length() <= 32;
    }

    public static String getAppVersion(Context context) {
        return getAppVersionOrDefault(context,null);
    }

    public static String getAppVersionOrDefault(Context context,String defaultValue) {
        try {
            // Any lookup failure is caught and logged and yields defaultValue, as does a null or
            // empty versionName.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if(packageInfo.versionName==null|| packageInfo.versionName.length()<=0) {
                return defaultValue;
            }
            // Cuts at the last '-', so "2.3.1-beta" gives "2.3.1" and "1-2-3" gives "1-2".
            int lastLineIndex = packageInfo.versionName.lastIndexOf("-");
            if(lastLineIndex!=-1){
                return packageInfo.versionName.substring(0, lastLineIndex);
            }
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            LogUtil.logException(e);
        }
        return defaultValue;
    }


    public static String placeholderDash(){
        return "--";
    }

    /**
     * 生成4位随机码（大写字母或数字）
     */
    public static String generateRandomCode() {
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 4; i++) {
            // Each of the four positions is a letter or a digit with equal odds.
            String type = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(type)) {
                // 65 is 'A', so nextInt(26)+65 spans 'A' to 'Z'.
                stringBuilder.append((char) (random.nextInt(26) + 65));
            } else {
                stringBuilder.append(String.valueOf(random.nextInt(10)));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 是否纯中文验证
     */
    public static boolean isChineseOnly(String input) {
        // Only U+4E00..U+9FA5 ideographs match; the * quantifier lets the empty string match too,
        // and null input throws.
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isChineseOrLetterName(String input) {
        // Needs 2 to 20 chars, each an ideograph in that range, an underscore or an ASCII letter;
        // digits and spaces fail.
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z]{2,20}$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static String joinList(List<String> list, String delimiter) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                // Appends the delimiter after every item and then deletes one trailing char, so
                // ["a","b"] with "," gives "a,b"; a null list gives "" and a null item appears as
                // "null".
                stringBuilder.append(item).append(delimiter);
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    public static String joinChineseNames(List<String> list, String delimiter) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                // Items failing isChineseOnly are skipped, but "" passes it and still adds a
                // delimiter.
                boolean isChinese = StringUtils.isChineseOnly(item);
                if (isChinese) {
                    stringBuilder.append(item).append(delimiter);
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 是否企业名称验证
     */
    public static boolean isCompany(String entityName) {
        // An empty type makes isCompanyType fall through to the name rule alone.
        return isCompanyType(entityName, "");
    }

    public static boolean isCompanyType(String entityName, String entityType) {
        String[] companyTypes = new String[]{"法人股东", "企业法人", "社团法人", "外商投资企业", "合伙企业", "内资合伙企业", "外商投资合伙企业", "个人独资企业"};
        // A non-blank type decides alone by exact match against the eight labels, ignoring the
        // name. Otherwise the name must be non-blank, at least 6 chars long and end with "公司".
        if (!isBlank(entityType)) {
            List<String> list = Arrays.asList(companyTypes);
            return list.contains(entityType);

        } else if (!isBlank(entityName) && entityName.length() >= 6 && entityName.endsWith("公司")) {
            return true;
        }
        return false;
    }


    /**
     * 是否邮箱验证
     */
    public static boolean isEmail(String strEmail) {
        if (strEmail == null || "".equals(strEmail)) {
            return false;
        }
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    public static boolean isBlank(String input) {
        // null is tested first, so the later calls never see null.
        return input == null || input.isEmpty() || input.trim().isEmpty() || input.equalsIgnoreCase("null") || input.equals("无") || input.equals("空");
    }

    public static boolean isNumeric(String input) {
        // Optional sign, digits, then an optional single dot and more digits: "1." and "-3" match,
        // ".5" and "1e3" don't; null throws.
        Pattern pattern = Pattern.compile("^[-+]?[0-9]+\\.?[0-9]*$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static String trimOrDefault(String input, String defaultString) {
        // Non-blank input comes back trimmed; blank input, "null" included, gets the default.
        return isBlank(input) ? defaultString : input.trim();
    }

    public static String trimOrEmpty(String input) {
        return isBlank(input) ? "" : input.trim();
    }

    public static String trimOrPlaceholder(String input) {
        return trimOrDefault(input, "暂无");
    }

    public static String formatTodayStart(String pattern) {
        // Calendar.getInstance uses the default time zone; only the output text uses Locale.CHINA.
        return formatStartOfDay(Calendar.getInstance(), pattern);
    }

    public static String formatStartOfDay(Calendar calendar, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Mutates the caller's calendar in place: it stays at 00:00:00.000 afterwards.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return sdf.format(calendar.getTime());
    }

    public static String formatTodayEnd(String pattern) {
        return formatEndOfDay(Calendar.getInstance(), pattern);
    }

    public static String formatEndOfDay(Calendar calendar, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Also mutates the passed calendar, leaving it at 23:59:59.999.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return sdf.format(calendar.getTime());
    }

    public static String formatMonthStart(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // getActualMinimum(DATE) is 1 for the Gregorian calendar, so this is the first of the
        // current month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DATE));
        return formatStartOfDay(calendar, pattern);
    }

    public static String formatMonthEnd(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Last day of the current month, e.g. 29 for February of a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
        return formatEndOfDay(calendar, pattern);
    }

    public static String formatWeekStart(String pattern) {
        // Offset trace for the step below: on Sunday (1) it is (1+5)%7 = 6 days back, on Monday
        // (2) it is 0, and on Saturday (7) it is 5.
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK constants start at SUNDAY=1. This steps back to the Monday of the current
        // week, whatever the locale's first day.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return formatStartOfDay(calendar, pattern);
    }

    public static String formatWeekEnd(String pattern) {
        Calendar calendar = Calendar.getInstance();
        // On a Sunday this moves back 6 days and the next line moves forward 6, so the end is that
        // same Sunday.
        calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // Six days after the start day computed above, so Monday to Sunday.
        calendar.add(Calendar.DATE, 6);
        return formatEndOfDay(calendar, pattern);
    }

    public static String formatAmount(String input, int scale) {
        if (isBlank(input)) {
            return "--";
        }
        try {
            String amountPattern = "#,##0.00";
            BigDecimal bigDecimal = new BigDecimal(input);
            DecimalFormat df = new DecimalFormat(amountPattern);
            // The pattern always prints two decimals with default-locale separators: "1234567.891"
            // at scale 2 gives "1,234,567.89", and at scale 0 gives "1,234,568.00". Non-numeric
            // input falls through unchanged.
            return df.format(bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP));

        } catch (NumberFormatException ignored) {
        }
        return input;
    }

    public static String formatMoney(String input) {
        return formatMoneyOr(input, "暂无");
    }

    public static String formatMoneyOr(String input, String resultIfBlank) {
        if (isBlank(input)) {
            return resultIfBlank;
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(input);
            // Two decimals, HALF_UP, in plain notation: "2.345" gives "2.35" and "1E3" gives
            // "1000.00".
            return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

        } catch (NumberFormatException ignored) {
        }
        return input;
    }

    public static String formatMoneyOrZero(String input, String separator, String defaultUnit) {
        return formatMoneyOrZeroWith(input, separator, defaultUnit, "元");
    }
    public static String formatMoneyOrZeroWith(String input, String separator, String defaultUnit, String defaultSec) {
        // Blank input or any value that formats to 0.00 gives "0元". Non-numeric text passes
        // through formatMoney unchanged and still gets the unit appended.
        if (isBlank(input)) {
            return "0元";
        }
        String money = formatMoney(input);
        if (money.equals("0") || money.equals("0.0") || "0.00".equals(money)) {
            return "0元";
        }
        // null, "null", empty, anything containing "货币" or exactly "人民币" becomes defaultSec;
        // otherwise "人民币元" is replaced by "元". So ("1500", " ", "人民币元") gives "1500.00 元".
        if (defaultUnit == null || defaultUnit.equalsIgnoreCase("null") || defaultUnit.isEmpty() || defaultUnit.contains("货币") || defaultUnit.equals("人民币")) {
            defaultUnit = defaultSec;
        }else if(defaultUnit.contains("人民币元")){
            defaultUnit = defaultUnit.replace("人民币元","元");
        }
        return money + separator + defaultUnit;
    }


    public static String formatMoneyUnit(String input, String separator, String defaultUnit) {
        return formatMoneyUnitWith(input, separator, defaultUnit,"元");
    }
    /**
     * Same steps as formatMoneyOrZeroWith, except that blank or zero input yields "暂无" instead of
     * "0元".
     */
    public static String formatMoneyUnitWith(String input, String separator, String defaultUnit,String defaultSec) {
        if (isBlank(input)) {
            return "暂无";
        }
        String money = formatMoney(input);
        if (money.equals("0") || money.equals("0.0") || "0.00".equals(money)) {
            return "暂无";
        }
        if (defaultUnit == null || defaultUnit.equalsIgnoreCase("null") || defaultUnit.isEmpty() || defaultUnit.contains("货币") || defaultUnit.equals("人民币")) {
            defaultUnit = defaultSec;
        }else if(defaultUnit.contains("人民币元")){
            defaultUnit = defaultUnit.replace("人民币元","元");
        }
        return money + separator + defaultUnit;
    }

    /**
     * 格式化 金额（单位亿） m/1亿(100000000) 保留 scale 位小数
     */
    public static String formatYiAmount(String input, int scale) {
        if (isBlank(input)) {
            return "--";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(input);
            BigDecimal bigDecimalUnit = new BigDecimal(100000000);
            // The division already rounds HALF_UP at scale, so the setScale that follows changes
            // nothing: "123456789" at scale 2 gives "1.23".
            return bigDecimal.divide(bigDecimalUnit, scale, BigDecimal.ROUND_HALF_UP).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException ignored) {
        }
        return input;
    }

    public static String formatWanAmount(String input) {
        if (isBlank(input)) {
            return "--";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(input);
            BigDecimal bigDecimalUnit = new BigDecimal(10000);
            // First divides to 4 places HALF_EVEN, then rounds to 2 places HALF_UP: "12345" gives
            // 1.2345, then "1.23"; "12350" gives 1.2350, then "1.24".
            return bigDecimal.divide(bigDecimalUnit, 4, BigDecimal.ROUND_HALF_EVEN).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException ignored) {
        }
        return input;
    }

    public static String formatDecimalPlaces(String input, int scale) {
        if (isBlank(input)) {
            return "";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(input);
            return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException ignored) {
        }
        return input;
    }

    /**
     * toFixed 保留2位小数
     */
    public static String toFixed2(double number) {
        // valueOf goes through Double.toString, so 2.675 is taken as exactly 2.675 and gives
        // "2.68". NaN or infinity throws NumberFormatException.
        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatPercentValue(String percent) {
        if (isBlank(percent)) {
            return "暂无";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(percent);

            // Input is a fraction. "0.12345" gives 12.345, then "12.35%". setScale(2) restores the
            // zeros that stripTrailingZeros removed, so "0.5" gives "50.00%" and "1" gives
            // "100.00%", which is shortened to "100%".
            String value = String.format("%s%%", bigDecimal.multiply(new BigDecimal("100")).stripTrailingZeros().setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            return value.equals("100.00%") ? "100%" : value;
        } catch (NumberFormatException ex) {
            LogUtil.logError(StringUtils.class.toString(), "格式化失败");
        }
        // Reached for non-numeric input, e.g. "100.00%", which is returned as given apart from the
        // same 100% shortening.
        return percent.equals("100.00%") ? "100%" : percent;
    }

    public static String formatPercentOrDefault(String percent) {
        if (isBlank(percent)) {
            return "暂无";
        }
        // Gives the same results as formatPercentValue, including "暂无" for blank input.
        return formatPercentValue(percent);
    }


    public static String displayPercent(String percent) {
        if (isBlank(percent)) {
            return "暂无";
        }
        // No parsing here: only the exact string "100.00%" is shortened.
        return percent.equals("100.00%") ? "100%" : percent;
    }


    public static boolean isNewerThanAppVersion(Context context, String newVersion) {
        String appVersion = getAppVersion(context);
        return isNewerVersion(appVersion, newVersion);
    }

    /**
     * Order of rules: blank new gives false, blank current gives true, and equal strings give
     * false. After that, the dot-separated parts are compared as integers over the shorter count.
     * A part that fails parseInt is caught and logged and gives false.
     */
    public static boolean isNewerVersion(String curVersion, String newVersion) {
        try {
            if(isBlank(newVersion)){
                return  false;
            }
            if (isBlank(curVersion)) {
                return true;
            }
            if (newVersion.equals(curVersion)) {
                return false;
            }
            String[] currents = isBlank(curVersion) ? new String[0] : curVersion.split("\\.");
            int length;
            String[] news = newVersion.split("\\.");
          // length is the smaller part count, so the indexing below stays in range for both
          // arrays.
          if (news.length > currents.length) {
               length = currents.length;
           }else{
              length=news.length;
           }

            boolean newer = true;//如果小版本最后一位相等还需要判断是否大于0
            for (int i =0;i<length;i++) {
                int current = Integer.parseInt(currents[i]);
                int newOne = Integer.parseInt(news[i]);
                // When the new version has more parts, matching shared parts leave newer true and
                // the trailing parts decide below.
                if (news.length > currents.length) {
                    if (newOne > current) {
                        return true;
                    }else if(newOne<current){
                        newer = false;
                        break;
                    }
                } else {
                    if (newOne > current) {
                        return true;
                    }else if(newOne<current){
                        newer = false;
                        break;
                    }
                    // When the new version has no extra parts, an equal part clears newer: "1.2.3"
                    // against "1.2" gives false and against "1.3" gives true.
                    newer = false;
                }
            }
            // The extra parts must include one above zero: "1.2" against "1.2.0" gives false and
            // against "1.2.1" gives true.
            if (news.length > currents.length && newer) {
                boolean check = false;
                for (int i = length; i < news.length; i++) {
                    int newOne = Integer.parseInt(news[i]);
                    if (newOne > 0) {
                        check=true;
                        break;
                    }
                }
                return check;
            }

            return newer;
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return false;
    }

    /**
     * url 编码
     */
    public static String urlEncode(String input){
        try {
            // Form encoding, so a space becomes '+'. Any exception is logged and the input is
            // returned unencoded.
            return URLEncoder.encode(input,"utf-8");
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return input;
    }

    public static String formatPhoneNumber(String input, String separator) {
        // Splits 3-4-rest: "13812345678" with "-" gives "138-1234-5678". Longer inputs keep every
        // remaining char in the last group, and shorter ones come back unchanged.
        if (input != null && input.length() >= 11) {
            input = input.substring(0, 3) + separator + input.substring(3, 7) + separator + input.substring(7, input.length());
        }
        return input;
    }

    public static String formatWithSeparator(String input, String separator) {
        // Separates each of the first three chars and keeps the rest whole: "ABCDEF" with " "
        // gives "A B C DEF".
        if (input != null && input.length() >= 4) {
            input =  input.substring(0, 1) + separator + input.substring(1, 2) + separator + input.substring(2, 3) + separator + input.substring(3, input.length());
        }
        return input;
    }
}
