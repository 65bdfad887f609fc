/*
 * Turns date strings in several loose formats into Date values and renders them as yyyy-MM-dd, as
 * a caller-given pattern, or as Chinese relative labels such as today, yesterday or a weekday. All
 * parsing goes through parseDate, which tries each regex in datePatterns in order and hands the
 * first full match to parseWithPattern. That method rewrites the text into compact zero-padded
 * digits with padDateParts or convertChineseDate before SimpleDateFormat parses it. The formatting
 * helpers differ mainly in what they return for empty or unparseable input: a fallback string, the
 * input unchanged, or a placeholder. No state is shared between calls; each one builds its own
 * SimpleDateFormat.
 */
package cn.daldavel.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 日期转换工具类
 */
public class DateUtils {

    /**
     * 获取今天或者昨天的显示
     */
    public static String toRelativeDay(String day) {
        // Empty input comes back as the placeholder, while unparseable text comes back unchanged
        // and so never equals today's or yesterday's text below.
        String ret = reformatDate(day, "yyyy-MM-dd", "暂无");
        if ("暂无".equals(ret)) {
            return ret;
        }
        long current = System.currentTimeMillis();
        // Today is rendered through formatDate so it has the same yyyy-MM-dd shape as ret; a real
        // current time is never 0, so the placeholder branch there is not hit.
        String todayStr = formatDate(current);
        if (todayStr.equals(ret)) {
            return "今天";
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar arithmetic rolls back across month and year boundaries, so on the 1st of a
        // month this gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        String yesterdayStr = formatDate(calendar.getTimeInMillis());
        if (yesterdayStr.equals(ret)) {
            return "昨天";
        }
        return ret;
    }

    /**
     * 格式化时间 yyyy-MM-dd
     */
    public static String formatDate(long dateTime) {
        // Zero is treated as "no value" rather than the epoch, so an unset long shows the
        // placeholder instead of the epoch day.
        if (dateTime == 0) {
            return "暂无";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(dateTime));
    }

    /**
     * 格式化时间
     */
    public static String formatDateWithPattern(long dateTime, String pattern) {
        if (dateTime == 0) {
            return "暂无";
        }
        // The pattern comes from the caller; an invalid one makes the SimpleDateFormat constructor
        // throw IllegalArgumentException, which is not caught here.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(dateTime));
    }

    /**
     * 日期格式化, 如果日期内容为空, 则返回"暂无"
     */
    public static String formatDateOrEmpty(String dateText) {
        return reformatDate(dateText, "yyyy-MM-dd", "暂无");
    }


    /**
     * 日期格式化, 如果日期内容为空, 则返回默认替代内容
     */
    public static String formatDateOrFallback(String dateText, String fallback) {
        return reformatDate(dateText, "yyyy-MM-dd", fallback);
    }


    /**
     * 日期格式化
     */
    public static String reformatDate(String dateText, String targetPattern, String fallback) {
        // Whitespace-only text also gets the fallback; non-blank text that matches no known format
        // is returned as-is further down.
        if (dateText == null || dateText.trim().isEmpty()) {
            return fallback;
        }
        Date date = parseDate(dateText);
        if (date == null) {
            return dateText;
        }
        // Output is always formatted with Locale.CHINA, whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(targetPattern, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 日期格式化 (如果为空, 则显示暂无)
     */
    public static String formatDateOrPlaceholder(String dateText) {
        return formatDateOrHint(dateText, "yyyy-MM-dd", false);
    }

    /**
     * Unlike reformatDate, this returns the same hint for both empty and unparseable input instead
     * of echoing the raw text; with placeholder true the hint is split over two lines.
     */
    public static String formatDateOrHint(String dateText, String targetPattern, boolean placeholder) {
        String targetText = placeholder ? "日期\n暂无" : "暂无";
        // Whitespace-only text is not caught here, but no pattern matches it, so parseDate returns
        // null and the hint is returned anyway.
        if (dateText == null || dateText.isEmpty()) {
            return targetText;
        }
        Date date = parseDate(dateText);
        if (date == null) {
            return targetText;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(targetPattern, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 支持解析的日期格式, 进行字符串匹配
     */
    public static final String datePatterns[] = new String[]{
            "\\d{8}",  // yyyyMMdd
            "\\d{4}\\.\\d{1,2}\\.\\d{1,2}",  //  yyyy.M.d --> yyyyMMdd
            "\\d{4}-\\d{1,2}-\\d{1,2}",  //  yyyy-M-d --> yyyyMMdd
            "\\d{4}/\\d{1,2}/\\d{1,2}",  // yyyy/M/d  --> yyyyMMdd
            "\\d{4}-\\d{1,2}-\\d{1,2}\\s\\d{1,2}:\\d{1,2}:\\d{1,2}", //  yyyy-M-d H:m:s --> yyyyMMdd HHmmss
            "\\d{4}年\\d{1,2}月\\d{1,2}日", // yyyy年M月d日 --> yyyyMMdd
            "\\d{4}年\\d{1,2}月\\d{1,2}", // yyyy年M月d --> yyyyMMdd
            "\\d{4}-\\d{1,2}-\\d{1,2}\\s\\d{1,2}:\\d{1,2}"  //  yyyy-M-d H:m --> yyyyMMdd HHmm
    };

    /**
     * 日期格式化
     */
    public static String formatDateWithFallback(String dateText, String targetPattern) {
        return reformatDate(dateText, targetPattern, "暂无");
    }

    /**
     * 通过给定的正则去解析时间
     */
    public static Date parseWithPattern(String pattern, String dateText) {
        try {
            Date date = null;
            SimpleDateFormat sdf = null; // 需要解析的日期格式
            // The case labels are the exact regex strings from datePatterns, so the two lists must
            // stay identical; a pattern without a case leaves sdf null and the method returns
            // null.
            switch (pattern) {
                case "\\d{8}":   // 字符串格式: yyyyMMdd
                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    break;

                case "\\d{4}\\.\\d{1,2}\\.\\d{1,2}": // 字符串格式: yyyy.M.d --> yyyyMMdd

                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    // padDateParts zero-pads month and day, e.g. 1234.3.5 becomes 12340305, which
                    // fits yyyyMMdd.
                    dateText = padDateParts(dateText, "\\.", false);
                    break;

                case "\\d{4}-\\d{1,2}-\\d{1,2}": // 字符串格式: yyyy-M-d --> yyyyMMdd

                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    dateText = padDateParts(dateText, "-", false);
                    break;

                case "\\d{4}/\\d{1,2}/\\d{1,2}": // 字符串格式: yyyy/M/d  --> yyyyMMdd

                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    dateText = padDateParts(dateText, "/", false);

                    break;

                case "\\d{4}-\\d{1,2}-\\d{1,2}\\s\\d{1,2}:\\d{1,2}:\\d{1,2}": // 字符串格式: yyyy-M-d H:m:s --> yyyyMMdd HHmmss

                    sdf = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.CHINA);
                    // The date and time halves are split on a space and padded separately, the
                    // time half with handleTime so the hour is padded too, e.g. 1234-3-5 8:4:9
                    // becomes 12340305 080409.
                    String[] dateSpaces = dateText.split(" ");

                    dateText = padDateParts(dateSpaces[0], "-", false) + " " +
                            padDateParts(dateSpaces[1], ":", true);

                    break;

                case "\\d{4}年\\d{1,2}月\\d{1,2}日": // 字符串格式: yyyy年M月d日  --> yyyyMMdd

                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    // convertChineseDate strips the year, month and day markers and pads month and
                    // day to two digits.
                    dateText = convertChineseDate(dateText, true);
                    break;

                case "\\d{4}年\\d{1,2}月\\d{1,2}":// 字符串格式: yyyy年M月d --> yyyyMMdd

                    sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    dateText = convertChineseDate(dateText, false);
                    break;

                case "\\d{4}-\\d{1,2}-\\d{1,2}\\s\\d{1,2}:\\d{1,2}":  // 字符串格式: yyyy-M-d H:m --> yyyyMMdd HHmm

                    // Same split as the H:m:s case but with two time parts, e.g. 1234-3-5 8:4
                    // becomes 12340305 0804.
                    sdf = new SimpleDateFormat("yyyyMMdd HHmm", Locale.CHINA);
                    String dateSpaces1[] = dateText.split(" ");
                    dateText = padDateParts(dateSpaces1[0], "-", false) + " " +
                            padDateParts(dateSpaces1[1], ":", true);
                    break;
            }

            if (sdf != null) {
                date = sdf.parse(dateText);
            }
            return date;
        } catch (Exception e) {
            // Any failure, such as a ParseException or an index error on malformed parts, is
            // logged and ends in a null result, the same as no match.
            LogUtil.logException(e);
        }
        return null;
    }

    /**
     * Splits on a regex separator and pads parts to two digits; the first part is padded only for
     * time text, since in a date it is the four-digit year. Two parts give e.g. 8:4 to 0804, three
     * give 8:4:9 to 080409; fewer than two parts throws ArrayIndexOutOfBoundsException.
     */
    public static String padDateParts(String dateText, String pattern, boolean handleTime) {
        String parts[] = dateText.split(pattern);
        String yearOrHour = parts[0], monthOrMinute = parts[1];
        if (handleTime && yearOrHour.length() < 2) {
            //yearOrHour 为小时
            yearOrHour = "0" + yearOrHour;
        }
        String datePart = yearOrHour + (monthOrMinute.length() < 2 ? "0" + monthOrMinute : monthOrMinute);

        if (parts.length > 2) {
            //如果为时间分割则小时分钟秒均需要检查
            String dayOrSec = parts[2];
            datePart += (dayOrSec.length() < 2 ? "0" + dayOrSec : dayOrSec);
        }
        return datePart;
    }

    /**
     * Cuts year, month and day at the last occurrence of each marker; without the day marker the
     * day runs to the end of the text. E.g. 1234年3月5日 gives 12340305.
     */
    public static String convertChineseDate(String dateText, boolean hasDay) {
        int index1 = dateText.lastIndexOf("年");
        int index2 = dateText.lastIndexOf("月");
        String year = dateText.substring(0, index1);
        String month = dateText.substring(index1 + 1, index2);
        String day;
        if (hasDay) {
            int index3 = dateText.lastIndexOf("日");
            day = dateText.substring(index2 + 1, index3);
        } else {
            day = dateText.substring(index2 + 1, dateText.length());
        }
        String dateFormat = year + (month.length() < 2 ? "0" + month : month) + (day.length() < 2 ? "0" + day : day);
        return dateFormat;
    }


    /**
     * 按照匹配的模式, 解析日期
     */
    public static Date parseDate(String dateText) {
        // Patterns are tried in array order and must match the whole string; the first match
        // decides the parser even if parsing then fails, so later patterns are never tried.
        if (dateText == null || dateText.isEmpty()) {
            return null;
        }
        for (String pattern : datePatterns) {
            // Each call recompiles every regex it tries.
            if (Pattern.compile(pattern).matcher(dateText).matches()) {
                return parseWithPattern(pattern, dateText);
            }
        }
        return null;
    }

    /**
     * 获取第二天
     */
    public static Calendar getNextDay(String dateText) {
        // Returns null when the text cannot be parsed; otherwise a Calendar one day later that
        // keeps any parsed time of day.
        Date date = parseDate(dateText);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            return calendar;
        }
        return null;
    }

    /**
     * 根据 日期
     *
     * @param timeStamp 日期字符串
     * @return 今天 几月几日   星期几 几月几日
     */
    public static String formatFriendlyDate(String timeStamp) {
        Date date = parseDate(timeStamp);
        if (date == null) {
            return timeStamp;
        }
        // calendarNow is mutated below, stepped back one and then six more days, and moved forward
        // seven days before the year check.
        Calendar calendarNow = Calendar.getInstance();
        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTime(date);

        String dateText = (calendarTarget.get(Calendar.MONTH) + 1) + "月" + calendarTarget.get(Calendar.DAY_OF_MONTH) + "日";
        if (isSameDay(calendarNow, calendarTarget)) {
            // 今天 x月x日
            return "今天 " + dateText;
        }

        calendarNow.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(calendarNow, calendarTarget)) {
            // 昨天 x月x日
            return "昨天 " + dateText;
        }

        // calendarNow is now exactly seven days before the current instant, and after() compares
        // instants, not days. So any target later than this that was not today or yesterday,
        // future dates included, gets a weekday label, while a date-only target seven days back
        // sits at midnight, before this instant, and does not.
        calendarNow.add(Calendar.DAY_OF_MONTH, -6); // 七天前
        boolean afterMonday = calendarTarget.after(calendarNow);
        if (afterMonday) {
            // 星期n x月x日
            return toChineseWeekday(dateText, calendarTarget.get(Calendar.DAY_OF_WEEK)) + " " + dateText;
        }
        calendarNow.add(Calendar.DAY_OF_MONTH, 7); // return to now value
        // Targets from an earlier year get a year prefix, e.g. 1234年3月5日; later or same-year
        // targets show month and day only.
        if (calendarTarget.get(Calendar.YEAR) < calendarNow.get(Calendar.YEAR)) {
            return calendarTarget.get(Calendar.YEAR) + "年" + dateText;
        } else {
            // x月x日
            return dateText;
        }
    }

    /**
     * Only the year, month and day fields are compared, so the time of day is ignored.
     */
    public static boolean isSameDay(Calendar calendarNow, Calendar calendarTarget) {
        int yn = calendarNow.get(Calendar.YEAR);
        int mn = calendarNow.get(Calendar.MONTH);
        int dn = calendarNow.get(Calendar.DAY_OF_MONTH);

        int yt = calendarTarget.get(Calendar.YEAR);
        int mt = calendarTarget.get(Calendar.MONTH);
        int dt = calendarTarget.get(Calendar.DAY_OF_MONTH);

        boolean isSameDay = (yn == yt) && (mn == mt) && (dn == dt);
        return isSameDay;
    }

    /**
     * Maps the Calendar DAY_OF_WEEK constants to Chinese labels; any other value falls back to
     * dateText.
     */
    public static String toChineseWeekday(String dateText, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                return "星期天";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
        }
        return dateText;
    }
}
