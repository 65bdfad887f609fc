/*
 * Turns a list of year entries, each holding a year string and its monthDays strings, into flat
 * lists for a timeline. Both helpers skip entries whose monthDays is null or empty and return an
 * empty list for null or empty input.
 */
package cn.daldavel.tower.sc.models.response;

import java.util.ArrayList;
import java.util.List;

public class TimelineBean {
    private String year;
    private List<String> monthDays;

    public static List<String> getYears(List<TimelineBean> beans) {
        List<String> years = new ArrayList<>();
        if (beans == null || beans.isEmpty()) {
            return years;
        }
        for (TimelineBean bean : beans) {
            if (bean.getMonthDays() != null && bean.getMonthDays().size() > 0) {
                years.add(bean.getYear());
            }
        }
        return years;
    }
    /**
     * Concatenates monthDays in input order, so [{2019,[a,b]},{2020,[]}] gives [a,b] here and
     * ["2019"] from getYears.
     */
    public static List<String> getDates(List<TimelineBean> beans) {
        List<String> years = new ArrayList<>();
        if (beans == null || beans.isEmpty()) {
            return years;
        }
        for (TimelineBean bean : beans) {
            if (bean.getMonthDays() != null && bean.getMonthDays().size() > 0) {
                years.addAll(bean.getMonthDays());
            }
        }
        return years;
    }


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getMonthDays() {
        return monthDays;
    }

    public void setMonthDays(List<String> monthDays) {
        this.monthDays = monthDays;
    }
}
