/*
 * Builds the ordered home-page statistic lists for each report section: basic, bond, individual
 * basic, operation, property, risk, and two stock variants. Each static factory creates a new
 * ArrayList of fresh ReportStatistic objects that set only infoType, leaving total 0, completed
 * false and tag null by Java defaults unless the factory sets them. The instance getters and
 * setters then let callers read or fill in each entry, and list order follows the order of the add
 * calls.
 */
package cn.daldavel.report.bean.statistic;

import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.enums.ReportModuleTag;

import java.util.ArrayList;
import java.util.List;

public class ReportStatistic {
    /**
     * Section this entry counts; a type is unique within a list but can recur across lists, e.g.
     * CORP_INFO and ANNUAL_REPORT appear in both getBasic and getIndividualBasic.
     */
    public ReportHomeInfoType infoType;
    /**
     * Item count for the section, 0 unless set.
     */
    public int total;
    public boolean completed;
    /**
     * No factory here sets a tag, so it stays null until setTag is called.
     */
    public ReportModuleTag tag;

    /**
     * Returns seven entries in this order: CORP_INFO, INVEST_OFFICE, INVEST_OFFICE_MANAGEMENT,
     * INVEST_OFFICE_SHARE_HOLDER, SHARING_STRUCTURE, CORP_ALTER, ANNUAL_REPORT. Each call builds a
     * new list, so changing one result does not affect the next call.
     */
    public static List<ReportStatistic> getBasic() {
        List<ReportStatistic> groups = new ArrayList<>();
        // The local is reassigned to a new object before every add; reusing one object would put
        // the same entry in the list several times, and the last setInfoType would win for all of
        // them.
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.CORP_INFO);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.INVEST_OFFICE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.SHARING_STRUCTURE);
        // SHARING_STRUCTURE is the one entry any factory presets: completed true with total 1,
        // while every other entry starts at false and 0.
        statistic.setCompleted(true);
        statistic.setTotal(1);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.CORP_ALTER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.ANNUAL_REPORT);
        groups.add(statistic);
        return groups;
    }

    /**
     * Two entries, STOCK_BOND_INFO then STOCK_BOND_ANNOUNCEMENT, both at default counts.
     */
    public static List<ReportStatistic> getBond() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_BOND_INFO);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_BOND_ANNOUNCEMENT);
        groups.add(statistic);
        return groups;
    }

    /**
     * Four entries; against getBasic it drops the three INVEST_OFFICE entries and
     * SHARING_STRUCTURE and adds INDIVIDUAL_CORP_ABNORMAL between CORP_ALTER and ANNUAL_REPORT, so
     * nothing in this list starts completed.
     */
    public static List<ReportStatistic> getIndividualBasic() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.CORP_INFO);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.CORP_ALTER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.INDIVIDUAL_CORP_ABNORMAL);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.ANNUAL_REPORT);
        groups.add(statistic);
        return groups;
    }

    /**
     * Three entries in order: NEWS, BIDDING, PATENT.
     */
    public static List<ReportStatistic> getOperation() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.NEWS);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.BIDDING);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.PATENT);
        groups.add(statistic);
        return groups;
    }

    /**
     * Four entries: the two share entries SHARES_IMPAWN and SHARES_TRANSFER, then MOVABLES and
     * CHATTEL_FINANCE.
     */
    public static List<ReportStatistic> getProperty() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.SHARES_IMPAWN);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.SHARES_TRANSFER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.MOVABLES);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.CHATTEL_FINANCE);
        groups.add(statistic);
        return groups;
    }

    /**
     * Twelve entries, the longest list here: six court and legal types from COURT_CASE to
     * LEGAL_EXECUTE, then CORP_ABNORMAL, CORP_CHECK, COURT_AUCTION, ILLEGAL, TAXATION and
     * PUNISHMENT.
     */
    public static List<ReportStatistic> getRisk() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.COURT_CASE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.LEGAL_JUDGE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.LEGAL_NOTICE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.LEGAL_ANNOUNCEMNET);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.LEGAL_DISHONESTY);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.LEGAL_EXECUTE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        // This is CORP_ABNORMAL, not the INDIVIDUAL_CORP_ABNORMAL type that only
        // getIndividualBasic uses.
        statistic.setInfoType(ReportHomeInfoType.CORP_ABNORMAL);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.CORP_CHECK);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.COURT_AUCTION);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.ILLEGAL);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.TAXATION);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.PUNISHMENT);
        groups.add(statistic);
        return groups;
    }

    /**
     * Seven entries; it equals getStockXSB with STOCK_CIRCLE_HOLDER inserted after
     * STOCK_SHARE_HOLDER and STOCK_REPORT appended at the end.
     */
    public static List<ReportStatistic> getStockA() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_BASIC);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_SHARE_HOLDER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_CIRCLE_HOLDER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_MANAGER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_NOTICE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_FINANCE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_REPORT);
        groups.add(statistic);
        return groups;
    }

    /**
     * Five entries that keep getStockA's relative order, so the shared stock types line up the
     * same way in both lists.
     */
    public static List<ReportStatistic> getStockXSB() {
        List<ReportStatistic> groups = new ArrayList<>();
        ReportStatistic statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_BASIC);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_SHARE_HOLDER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_MANAGER);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_NOTICE);
        groups.add(statistic);
        statistic = new ReportStatistic();
        statistic.setInfoType(ReportHomeInfoType.STOCK_FINANCE);
        groups.add(statistic);
        return groups;
    }

    public ReportHomeInfoType getInfoType() {
        return infoType;
    }

    public ReportModuleTag getTag() {
        return tag;
    }

    public int getTotal() {
        return total;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * The setters write the public fields directly with no checks, so a negative total or a null
     * type is stored as given.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setInfoType(ReportHomeInfoType infoType) {
        this.infoType = infoType;
    }

    public void setTag(ReportModuleTag tag) {
        this.tag = tag;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
