/*
 * Holds a single read-only integer count, with a getter and no setter.
 */
package cn.daldavel.tower.sc.models.statistic;

public class SingleCountBean {
    private int dataCount ;

    public int getDataCount() {
        return dataCount;
    }
}
