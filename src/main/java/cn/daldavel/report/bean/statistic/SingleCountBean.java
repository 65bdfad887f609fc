/*
 * Wraps one public dataCount value, read back through its getter.
 */
package cn.daldavel.report.bean.statistic;

public class SingleCountBean {
    public int dataCount;

    public int getDataCount() {
        return dataCount;
    }
}
