/*
 * Carries three FilterBean lists, for court, price ranges and sale time, each a public field with
 * a plain getter and setter; all stay null until assigned.
 */
package cn.daldavel.core.bean.filter;

import java.util.ArrayList;

public class CourtAuctionAggrBean {

    /**
     * Setters store the caller's list reference, not a copy.
     */
    public ArrayList<FilterBean> court;
    public ArrayList<FilterBean> priceRanges;
    public ArrayList<FilterBean> saleTime;

    public ArrayList<FilterBean> getCourt() {
        return court;
    }

    public ArrayList<FilterBean> getPriceRanges() {
        return priceRanges;
    }

    public ArrayList<FilterBean> getSaleTime() {
        return saleTime;
    }

    public void setCourt(ArrayList<FilterBean> court) {
        this.court = court;
    }

    public void setPriceRanges(ArrayList<FilterBean> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setSaleTime(ArrayList<FilterBean> saleTime) {
        this.saleTime = saleTime;
    }
}
