/*
 * Holds one public boolean flag per report section and decides from those flags whether every
 * section a given company needs is set. Each flag is a plain public field that can be set directly
 * and read through its is-getter. isAllTrue combines a fixed set of common flags with up to three
 * optional groups: A-share, NEEQ and bond. Three private helpers each reduce one optional group to
 * a single answer. isAllTrue consults a helper only when the stock type or debt issuance argument
 * makes that group apply.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.bean.StockType;

public class PollCompletedBean {
    /**
     * 工商基本信息
     **/
    public boolean corpDetail;
    /**
     * 工商登记
     **/
    public boolean corpCheck;
    /**
     * 对外投资
     **/
    public boolean invPos;
    /**
     * 欠税公告
     **/
    public boolean taxation;
    /**
     * 裁判文书
     **/
    public boolean courtJudgement;
    /**
     * 法院公告
     **/
    public boolean courtNotice;
    /**
     * 失信名单
     **/
    public boolean courtDishonesty;
    /**
     * 执行公告
     **/
    public boolean courtExecute;
    /**
     * 司法拍卖
     **/
    public boolean courtJudicialSale;
    public boolean pledgeEquity;
    /**
     * 该行业最新资讯
     **/
    public boolean news;
    /**
     * 该行业招投标信息
     **/
    public boolean operationBidding;
    /**
     * 该行业高发专利
     **/
    public boolean operationPatent;
    /**
     * 股权结构
     **/
    public boolean shareHolder;
    /**
     * 动产抵押
     **/
    public boolean chattelFinance;
    /**
     * 企业年报（上市公司信息）
     **/
    public boolean annualReport;
    /**
     * 法院诉讼
     **/
    public boolean courtCase;
    /**
     * isAllTrue accepts either flag of this pair, so only one of newPunish and punish needs to be
     * set.
     */
    public boolean newPunish;
    public boolean punish;
    /**
     * 动产抵押
     **/
    public boolean movables;
    /**
     * A股
     **/
    public boolean stockABasic;
    /**
     * The A-share group only counts in isAllTrue when the stock type is StockType.A, and the two
     * announcement flags in it can stand in for each other.
     */
    public boolean stockAFinance;
    public boolean stockATenHolders;
    public boolean stockACircleHolders;
    public boolean stockAManager;
    public boolean stockAReport;
    public boolean stockAAnnouncement;
    public boolean stockANewAnnouncement;
    /**
     * New三板
     **/
    public boolean stockXSBFinance;
    /**
     * The XSB group only counts when the stock type is StockType.NEEQ, and either of its two
     * announcement flags satisfies the announcement requirement.
     */
    public boolean stockXSBTenHolders;
    public boolean stockXSBBasic;
    public boolean stockXSBManager;
    public boolean stockXSBAnnouncement;
    public boolean stockXSBNewAnnouncement;
    /**
     * 债券列表
     **/
    public boolean bondList;
    /**
     * 债券通告
     **/
    public boolean bondAnnouncement;

    public boolean isAnnualReport() {
        return annualReport;
    }

    public boolean isBondAnnouncement() {
        return bondAnnouncement;
    }

    public boolean isBondList() {
        return bondList;
    }

    public boolean isChattelFinance() {
        return chattelFinance;
    }

    public boolean isCorpCheck() {
        return corpCheck;
    }

    public boolean isCorpDetail() {
        return corpDetail;
    }

    public boolean isCourtAnnouncement() {
        return courtAnnouncement;
    }

    public boolean isCourtCase() {
        return courtCase;
    }

    public boolean isCourtDishonesty() {
        return courtDishonesty;
    }

    public boolean isCourtExecute() {
        return courtExecute;
    }

    public boolean isCourtJudgement() {
        return courtJudgement;
    }

    public boolean isCourtJudicialSale() {
        return courtJudicialSale;
    }

    /**
     * This flag is only read through isCourtAnnouncement; isAllTrue does not include it, so it has
     * no effect on the overall result.
     */
    public boolean courtAnnouncement;

    public boolean isCourtNotice() {
        return courtNotice;
    }

    public boolean isInvPos() {
        return invPos;
    }

    public boolean isMovables() {
        return movables;
    }

    public boolean isNewPunish() {
        return newPunish;
    }

    public boolean isNews() {
        return news;
    }

    public boolean isOperationBidding() {
        return operationBidding;
    }

    public boolean isOperationPatent() {
        return operationPatent;
    }

    public boolean isPledgeEquity() {
        return pledgeEquity;
    }

    public boolean isPunish() {
        return punish;
    }

    public boolean isShareHolder() {
        return shareHolder;
    }

    public boolean isTaxation() {
        return taxation;
    }

    /**
     * True only when all six non-announcement A-share flags are set and at least one of the two
     * announcement flags is set.
     */
    private boolean isStockATrue() {
        return stockATenHolders && stockABasic && stockACircleHolders
                && (stockAAnnouncement || stockANewAnnouncement)
                && stockAFinance && stockAManager && stockAReport;
    }

    /**
     * Both bond flags must be set; one alone is not enough.
     */
    private boolean isStockBondTrue() {
        return bondAnnouncement && bondList;
    }

    /**
     * Needs the XSB basic, finance, manager and ten-holder flags, plus either of the two
     * announcement flags.
     */
    private boolean isStockXSBTrue() {
        return (stockXSBAnnouncement || stockXSBNewAnnouncement) && stockXSBBasic && stockXSBFinance && stockXSBManager && stockXSBTenHolders;
    }

    /**
     * Returns true only when all eighteen common flags and at least one punishment flag are set,
     * and each optional group that applies is complete. Example: with stockType NEEQ,
     * isDebtIssuance false and every A-share flag false, isStockA and isBond are still true. Only
     * the XSB group can then fail the result.
     */
    public boolean isAllTrue(StockType stockType, boolean isDebtIssuance) {
        // Reads as true unless the company is A-share and its group is incomplete; a null or any
        // other stock type fails the equality test, so the group is skipped.
        boolean isStockA = !(stockType == StockType.A && !isStockATrue());

        boolean isNEEQ = !(stockType == StockType.NEEQ && !isStockXSBTrue());

        // Without debt issuance the bond flags are ignored entirely.
        boolean isBond = !(isDebtIssuance && !isStockBondTrue());

        return (corpDetail
                && corpCheck
                && invPos
                && taxation
                && courtJudgement
                && courtNotice
                && courtDishonesty
                && courtExecute
                && courtJudicialSale
                && pledgeEquity
                && news
                && operationBidding
                && operationPatent
                && shareHolder
                && chattelFinance
                && annualReport
                && movables
                && courtCase
                && (newPunish || punish)
                && isBond
                && isStockA
                && isNEEQ);

    }

    public boolean isStockABasic() {
        return stockABasic;
    }

    public boolean isStockAFinance() {
        return stockAFinance;
    }

    public boolean isStockATenHolders() {
        return stockATenHolders;
    }

    public boolean isStockACircleHolders() {
        return stockACircleHolders;
    }

    public boolean isStockAManager() {
        return stockAManager;
    }

    public boolean isStockAReport() {
        return stockAReport;
    }

    public boolean isStockAAnnouncement() {
        return stockAAnnouncement;
    }

    public boolean isStockANewAnnouncement() {
        return stockANewAnnouncement;
    }

    public boolean isStockXSBFinance() {
        return stockXSBFinance;
    }

    public boolean isStockXSBTenHolders() {
        return stockXSBTenHolders;
    }

    public boolean isStockXSBBasic() {
        return stockXSBBasic;
    }

    public boolean isStockXSBManager() {
        return stockXSBManager;
    }

    public boolean isStockXSBAnnouncement() {
        return stockXSBAnnouncement;
    }

    public boolean isStockXSBNewAnnouncement() {
        return stockXSBNewAnnouncement;
    }
}
