/*
 * Groups balance, profit and cash-flow rows into three public lists, each null until assigned.
 * Profit rows sit in the field named profile, and each getter returns the list it holds, not a
 * copy.
 */
package cn.daldavel.listing.bean.reponse;

import java.util.List;

public class StockXsbFinanceDetail {

    public List<StockXsbBalance> balance;
    public List<StockXsbProfit> profile;
    public List<StockXsbCashFlow> cashFlow;

    public List<StockXsbBalance> getBalance() {
        return balance;
    }

    public List<StockXsbCashFlow> getCashFlow() {
        return cashFlow;
    }

    public List<StockXsbProfit> getProfile() {
        return profile;
    }
}
