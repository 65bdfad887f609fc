/*
 * Holds one year label with its monthDays strings, plus two static helpers that flatten a list of
 * these groups. Both helpers return a new list, empty for a null or empty input, and skip groups
 * whose monthDays is null or empty, so they agree on which groups count.
 */
package com.dorlania.module_monitor.bean.response;

import java.util.ArrayList;
import java.util.List;

public class TimelineBean {
    public List<String> monthDays;
    public String year;

    /**
     * 从该list中提取{@link #monthDays}的数据，并组合成一个list
     *
     * @param timelineBeans 集合
     * @return {@link #monthDays}集合
     */
    public static List<String> getDates(List<TimelineBean> timelineBeans) {
        List<String> dates = new ArrayList<>();
        if (timelineBeans == null || timelineBeans.isEmpty()) {
            return dates;
        }

        for (TimelineBean timeline : timelineBeans) {
            if (timeline.getMonthDays() != null && timeline.getMonthDays().size() > 0) {
                dates.addAll(timeline.getMonthDays());
            }
        }

        return dates;
    }

    /**
     * 从该list中提取{@link #year}的数据，并组合成一个list
     *
     * @param timelineBeans 集合
     * @return {@link #year}集合
     */
    public static List<String> getYears(List<TimelineBean> timelineBeans) {
        List<String> years = new ArrayList<>();
        if (timelineBeans == null || timelineBeans.isEmpty()) {
            return years;
        }

        for (TimelineBean timeline : timelineBeans) {
            // A year is added only when its group has at least one monthDay, whether or not year
            // is set. For groups A (two days), B (none) and C (one day), getDates gives three
            // entries and getYears gives the years of A and C in that order; a null year is added
            // as null.
            if (timeline.getMonthDays() != null && timeline.getMonthDays().size() > 0) {
                years.add(timeline.getYear());
            }
        }

        return years;
    }

    public List<String> getMonthDays() {
        return monthDays;
    }

    public String getYear() {
        return year;
    }

    public void setMonthDays(List<String> monthDays) {
        this.monthDays = monthDays;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
