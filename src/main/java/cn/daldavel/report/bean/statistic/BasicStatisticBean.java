/*
 * Holds the corpBasic flag and corpAlter count; the fields are public, and only getters exist.
 */
package cn.daldavel.report.bean.statistic;

public class BasicStatisticBean {
    public boolean corpBasic;
    public int corpAlter;

    public int getCorpAlter() {
        return corpAlter;
    }

    public boolean isCorpBasic() {
        return corpBasic;
    }
}
