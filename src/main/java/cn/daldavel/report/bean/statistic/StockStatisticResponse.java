/*
 * Mixes boolean flags (basic, tenHolders, circleHolders, finance) with integer counts
 * (announcement, newAnnouncement, manager, report) for a stock; every field is public, and the
 * class offers getters but no setters.
 */
package cn.daldavel.report.bean.statistic;

public class StockStatisticResponse {
    /**
     * Booleans default to false and ints to 0, so an unfilled response reads as all false and
     * zero.
     */
    public boolean basic;
    public int announcement;
    public int newAnnouncement;
    public boolean tenHolders;
    public boolean circleHolders;
    public int manager;
    public boolean finance;
    public int report;

    public int getAnnouncement() {
        return announcement;
    }

    public int getManager() {
        return manager;
    }

    public int getNewAnnouncement() {
        return newAnnouncement;
    }

    public int getReport() {
        return report;
    }

    public boolean isBasic() {
        return basic;
    }

    public boolean isCircleHolders() {
        return circleHolders;
    }

    public boolean isFinance() {
        return finance;
    }

    public boolean isTenHolders() {
        return tenHolders;
    }
}
