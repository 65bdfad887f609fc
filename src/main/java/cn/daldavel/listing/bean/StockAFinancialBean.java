/*
 * Holds one company's financial statement data as three lists of plain record objects: balance
 * sheet rows, cash flow rows, and income rows stored under the name profile. The outer object only
 * stores and hands back those lists. Nothing here fetches, parses, sums or sorts them, so every
 * figure is whatever text a caller put in. Each nested record class keeps its values as public
 * String fields with JavaBeans-style get/set methods, and every field starts as null until
 * something writes it. There is no required call order: a list or value can be set, replaced or
 * read at any time, and reading before setting yields null.
 */
package cn.daldavel.listing.bean;

import java.util.ArrayList;

/**
 * Container for the three statement lists. It declares no constructor, so the implicit no-argument
 * one leaves all three lists null. It also defines no equals, hashCode or toString, so two
 * instances holding equal lists still compare by identity.
 */
public class StockAFinancialBean {
    /**
     * This field is public, so code can assign it directly and skip setBalance. Both routes have
     * the same effect because the setter does nothing beyond the assignment.
     */
    public ArrayList<StockABalanceBean> balance;
    /**
     * Holds the cash flow rows; like balance, it is public and null until assigned.
     */
    public ArrayList<StockACaseFlowBean> caseFlow;

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes what this object holds. A null result means no list was ever set, or null was set
     * explicitly.
     */
    public ArrayList<StockABalanceBean> getBalance() {
        return balance;
    }

    /**
     * Shares the list the same way getBalance does: the caller gets the live list, and a null
     * return has to be checked before iterating.
     */
    public ArrayList<StockACaseFlowBean> getCaseFlow() {
        return caseFlow;
    }

    /**
     * The income rows are exposed under the name profile while their element type is
     * StockAIncomeBean, so code looking for an income accessor has to call this one. It reads a
     * field declared further down, which Java allows because instance methods may refer to fields
     * anywhere in the class body.
     */
    public ArrayList<StockAIncomeBean> getProfile() {
        return profile;
    }

    /**
     * Declared after the accessors above; its position has no effect, since the field exists from
     * construction and starts null.
     */
    public ArrayList<StockAIncomeBean> profile;

    /**
     * Stores the caller's list reference as is. The previous list is dropped rather than merged,
     * and passing null empties the slot. Later changes the caller makes to the same list show up
     * through getBalance: after setBalance(a) and then a.add(row), getBalance().size() equals the
     * new size of a.
     */
    public void setBalance(ArrayList<StockABalanceBean> balance) {
        this.balance = balance;
    }

    /**
     * Replaces the cash flow list with the given reference, with the same sharing and null
     * behaviour as setBalance.
     */
    public void setCaseFlow(ArrayList<StockACaseFlowBean> caseFlow) {
        this.caseFlow = caseFlow;
    }

    /**
     * Replaces the income list held under the profile name. No check ties its rows to those in
     * balance or caseFlow, for example by matching reportDate values.
     */
    public void setProfile(ArrayList<StockAIncomeBean> profile) {
        this.profile = profile;
    }

    /**
     * One income statement record. The class is static, so it can be created with new
     * StockAFinancialBean.StockAIncomeBean() without an outer instance. Every field is a String,
     * so numbers, dates and identifiers stay as the text supplied. Any arithmetic means parsing
     * first, and passing a null field to Double.parseDouble or new BigDecimal throws a
     * NullPointerException.
     */
    public static class StockAIncomeBean {
        /**
         * Kept as raw text. Nothing here parses it or orders records by it, so a list of these
         * records keeps whatever order it was built in.
         */
        public String reportDate;
        public String operateReve;
        /**
         * A separate field from commReve below: the two names differ by one letter and each has
         * its own get/set pair. Reading one never returns the other's value.
         */
        public String commnReve;
        /**
         * Distinct from sumCincome, othercIncome and minorityCincome. Each of these has its own
         * storage and accessors, and none is filled from another.
         */
        public String parnetCincome;
        public String incomeTax;
        /**
         * Stored independently of netProfit and parentNetProfit. This class computes none of them
         * from the others, so they agree only if the source data does.
         */
        public String combinednetProfit;
        public String parentNetProfit;
        public String sumCincome;
        /**
         * Not linked to the surrenderpremium field of StockABalanceBean: the names differ in case
         * and belong to different classes, so a value set on one never reaches the other.
         */
        public String surrenderPremium;
        public String netContactReserve;
        public String policyDiviExp;
        /**
         * Independent of dilutedEps; no relation between the two values is checked.
         */
        public String basicEps;
        public String nonOperateExp;
        public String reDxp;
        /**
         * Separate from minorityCincome, which is declared in the field block at the end of the
         * class, and from minorityOtheRcIncome.
         */
        public String minorityIncome;
        public String nonLassetnetLoss;
        public String operateTax;
        public String totalOperateExp;
        public String otherReve;
        /**
         * The accessors are getKcfjcxsyjr and setKcfjcxsyjr, formed like all the others by
         * prefixing the field name with its first letter capitalised. Renaming the field means
         * renaming both methods to keep the pairing.
         */
        public String kcfjcxsyjr;
        public String commExp;
        public String commReve;
        /**
         * Separate from intnReve, which is declared in the block at the end of this class.
         */
        public String intReve;
        public String totalOperateReve;
        /**
         * Holds a value of its own. Setting totalOperateReve, totalOperateExp or operateProfit
         * does not update it, and setting it does not update them.
         */
        public String netProfit;
        public String nonOperateReve;
        /**
         * The capital letters inside the name carry into the accessor names
         * getMinorityOtheRcIncome and setMinorityOtheRcIncome, so callers must use those exact
         * spellings.
         */
        public String minorityOtheRcIncome;
        /**
         * Likewise, the capital M inside the name appears unchanged in getPreMiumEarned and
         * setPreMiumEarned.
         */
        public String preMiumEarned;
        public String assetDeValueLoss;
        public String exchangeIncome;
        public String investJoinIncome;
        public String saleExp;
        public String parentOtheRcIncome;
        public String financeExp;
        public String intExp;
        public String riExp;
        public String dilutedEps;
        public String fvalueIncome;
        public String othercIncome;
        public String manageExp;
        public String netIndemnityExp;
        /**
         * Like reportDate, it is stored as text with no check for presence or uniqueness, so two
         * records may carry the same value.
         */
        public String scDataId;
        public String operateProfit;

        /**
         * Each getter below returns its field unchanged, so it yields null until the matching
         * setter runs or the public field is assigned.
         */
        public String getReportDate() {
            return reportDate;
        }

        public String getOperateReve() {
            return operateReve;
        }

        public String getCommnReve() {
            return commnReve;
        }

        public String getParnetCincome() {
            return parnetCincome;
        }

        public String getIncomeTax() {
            return incomeTax;
        }

        public String getCombinednetProfit() {
            return combinednetProfit;
        }

        public String getParentNetProfit() {
            return parentNetProfit;
        }

        public String getSumCincome() {
            return sumCincome;
        }

        public String getSurrenderPremium() {
            return surrenderPremium;
        }

        public String getNetContactReserve() {
            return netContactReserve;
        }

        public String getPolicyDiviExp() {
            return policyDiviExp;
        }

        public String getBasicEps() {
            return basicEps;
        }

        public String getNonOperateExp() {
            return nonOperateExp;
        }

        public String getReDxp() {
            return reDxp;
        }

        public String getMinorityIncome() {
            return minorityIncome;
        }

        public String getNonLassetnetLoss() {
            return nonLassetnetLoss;
        }

        public String getOperateTax() {
            return operateTax;
        }

        public String getTotalOperateExp() {
            return totalOperateExp;
        }

        public String getOtherReve() {
            return otherReve;
        }

        public String getKcfjcxsyjr() {
            return kcfjcxsyjr;
        }

        public String getCommExp() {
            return commExp;
        }

        public String getCommReve() {
            return commReve;
        }

        public String getIntReve() {
            return intReve;
        }

        public String getTotalOperateReve() {
            return totalOperateReve;
        }

        public String getNetProfit() {
            return netProfit;
        }

        public String getNonOperateReve() {
            return nonOperateReve;
        }

        public String getMinorityOtheRcIncome() {
            return minorityOtheRcIncome;
        }

        public String getPreMiumEarned() {
            return preMiumEarned;
        }

        public String getAssetDeValueLoss() {
            return assetDeValueLoss;
        }

        public String getExchangeIncome() {
            return exchangeIncome;
        }

        public String getInvestJoinIncome() {
            return investJoinIncome;
        }

        public String getSaleExp() {
            return saleExp;
        }

        public String getParentOtheRcIncome() {
            return parentOtheRcIncome;
        }

        public String getFinanceExp() {
            return financeExp;
        }

        public String getIntExp() {
            return intExp;
        }

        public String getRiExp() {
            return riExp;
        }

        public String getDilutedEps() {
            return dilutedEps;
        }

        public String getFvalueIncome() {
            return fvalueIncome;
        }

        public String getOthercIncome() {
            return othercIncome;
        }

        public String getManageExp() {
            return manageExp;
        }

        public String getScDataId() {
            return scDataId;
        }

        /**
         * Reads a field from the block declared after the setters; methods may use fields declared
         * later in the class body.
         */
        public String getNonLassetReve() {
            return nonLassetReve;
        }

        public String getIntnReve() {
            return intnReve;
        }

        public String getNetIndemnityExp() {
            return netIndemnityExp;
        }

        public String getOperateProfit() {
            return operateProfit;
        }

        /**
         * Returns operateExp, a field of its own. It is neither totalOperateExp nor derived from
         * it.
         */
        public String getOperateExp() {
            return operateExp;
        }

        public String getOperateManageExp() {
            return operateManageExp;
        }

        public String getMinorityCincome() {
            return minorityCincome;
        }

        public String getInvestIncome() {
            return investIncome;
        }

        /**
         * Returns the stored text only; no total is worked out from the other profit fields.
         */
        public String getSumProfit() {
            return sumProfit;
        }

        public String getOtherExp() {
            return otherExp;
        }

        /**
         * The setters below store the argument untouched, with no trimming, no number check and no
         * null rejection. So setReportDate(null) clears the value, and a non-numeric string is
         * accepted as readily as a numeric one.
         */
        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public void setOperateReve(String operateReve) {
            this.operateReve = operateReve;
        }

        public void setCommnReve(String commnReve) {
            this.commnReve = commnReve;
        }

        public void setParnetCincome(String parnetCincome) {
            this.parnetCincome = parnetCincome;
        }

        public void setIncomeTax(String incomeTax) {
            this.incomeTax = incomeTax;
        }

        public void setCombinednetProfit(String combinednetProfit) {
            this.combinednetProfit = combinednetProfit;
        }

        public void setParentNetProfit(String parentNetProfit) {
            this.parentNetProfit = parentNetProfit;
        }

        public void setSumCincome(String sumCincome) {
            this.sumCincome = sumCincome;
        }

        public void setSurrenderPremium(String surrenderPremium) {
            this.surrenderPremium = surrenderPremium;
        }

        public void setNetContactReserve(String netContactReserve) {
            this.netContactReserve = netContactReserve;
        }

        public void setPolicyDiviExp(String policyDiviExp) {
            this.policyDiviExp = policyDiviExp;
        }

        public void setBasicEps(String basicEps) {
            this.basicEps = basicEps;
        }

        public void setNonOperateExp(String nonOperateExp) {
            this.nonOperateExp = nonOperateExp;
        }

        public void setReDxp(String reDxp) {
            this.reDxp = reDxp;
        }

        public void setMinorityIncome(String minorityIncome) {
            this.minorityIncome = minorityIncome;
        }

        public void setNonLassetnetLoss(String nonLassetnetLoss) {
            this.nonLassetnetLoss = nonLassetnetLoss;
        }

        public void setOperateTax(String operateTax) {
            this.operateTax = operateTax;
        }

        public void setTotalOperateExp(String totalOperateExp) {
            this.totalOperateExp = totalOperateExp;
        }

        public void setOtherReve(String otherReve) {
            this.otherReve = otherReve;
        }

        public void setKcfjcxsyjr(String kcfjcxsyjr) {
            this.kcfjcxsyjr = kcfjcxsyjr;
        }

        public void setCommExp(String commExp) {
            this.commExp = commExp;
        }

        public void setCommReve(String commReve) {
            this.commReve = commReve;
        }

        public void setIntReve(String intReve) {
            this.intReve = intReve;
        }

        public void setTotalOperateReve(String totalOperateReve) {
            this.totalOperateReve = totalOperateReve;
        }

        public void setNetProfit(String netProfit) {
            this.netProfit = netProfit;
        }

        public void setNonOperateReve(String nonOperateReve) {
            this.nonOperateReve = nonOperateReve;
        }

        public void setMinorityOtheRcIncome(String minorityOtheRcIncome) {
            this.minorityOtheRcIncome = minorityOtheRcIncome;
        }

        public void setPreMiumEarned(String preMiumEarned) {
            this.preMiumEarned = preMiumEarned;
        }

        public void setAssetDeValueLoss(String assetDeValueLoss) {
            this.assetDeValueLoss = assetDeValueLoss;
        }

        public void setExchangeIncome(String exchangeIncome) {
            this.exchangeIncome = exchangeIncome;
        }

        public void setInvestJoinIncome(String investJoinIncome) {
            this.investJoinIncome = investJoinIncome;
        }

        public void setSaleExp(String saleExp) {
            this.saleExp = saleExp;
        }

        public void setParentOtheRcIncome(String parentOtheRcIncome) {
            this.parentOtheRcIncome = parentOtheRcIncome;
        }

        public void setFinanceExp(String financeExp) {
            this.financeExp = financeExp;
        }

        public void setIntExp(String intExp) {
            this.intExp = intExp;
        }

        public void setRiExp(String riExp) {
            this.riExp = riExp;
        }

        public void setDilutedEps(String dilutedEps) {
            this.dilutedEps = dilutedEps;
        }

        public void setFvalueIncome(String fvalueIncome) {
            this.fvalueIncome = fvalueIncome;
        }

        public void setOthercIncome(String othercIncome) {
            this.othercIncome = othercIncome;
        }

        public void setManageExp(String manageExp) {
            this.manageExp = manageExp;
        }

        public void setScDataId(String scDataId) {
            this.scDataId = scDataId;
        }

        /**
         * Writes one of the fields declared after this block; the later declaration does not
         * change what the setter does.
         */
        public void setNonLassetReve(String nonLassetReve) {
            this.nonLassetReve = nonLassetReve;
        }

        public void setIntnReve(String intnReve) {
            this.intnReve = intnReve;
        }

        public void setNetIndemnityExp(String netIndemnityExp) {
            this.netIndemnityExp = netIndemnityExp;
        }

        public void setOperateProfit(String operateProfit) {
            this.operateProfit = operateProfit;
        }

        public void setOperateExp(String operateExp) {
            this.operateExp = operateExp;
        }

        public void setOperateManageExp(String operateManageExp) {
            this.operateManageExp = operateManageExp;
        }

        public void setMinorityCincome(String minorityCincome) {
            this.minorityCincome = minorityCincome;
        }

        public void setInvestIncome(String investIncome) {
            this.investIncome = investIncome;
        }

        public void setSumProfit(String sumProfit) {
            this.sumProfit = sumProfit;
        }

        public void setOtherExp(String otherExp) {
            this.otherExp = otherExp;
        }

        /**
         * Further fields of the same kind as those at the top of the class. Where they are
         * declared has no effect on construction, default values or accessors.
         */
        public String nonLassetReve;
        public String intnReve;
        public String operateExp;
        public String operateManageExp;
        public String minorityCincome;
        public String investIncome;
        public String sumProfit;
        public String otherExp;
    }

    /**
     * One cash flow statement record, built like the income record: a static class of public
     * String fields with get/set pairs, no declared constructor and no computed values. Its fields
     * sit in several blocks, and some are declared only after the setters at the end of the class.
     */
    public static class StockACaseFlowBean {
        public String reportDate;
        /**
         * This inflow total is held as given, not summed from the receipt fields beside it;
         * sumInvFlowOut and netInvCashFlow are likewise stored rather than computed. For example,
         * setting sumInvFlowIn to "100" and sumInvFlowOut to "40" leaves netInvCashFlow at
         * whatever it held before, which is null on a fresh object.
         */
        public String sumInvFlowIn;
        public String scDataId;
        public String disposalInvRec;
        public String invIncomeRec;
        public String dispFilAssetRec;
        public String dispSubsidiaryRec;
        public String reducePlegetdeposit;
        public String otherInvRec;
        public String sumInvFlowOut;
        public String buyFilAssetPay;
        public String invPay;
        /**
         * This field's own name starts with get, so its accessors are getGetSubsidiaryPay and
         * setGetSubsidiaryPay. It is distinct from subSidiaryPay and buySubsidiaryPay, and each of
         * the three is read and written only through its own pair.
         */
        public String getSubsidiaryPay;
        public String otherInvPay;
        public String niInsuredDepositInv;
        public String addPlegetdeposit;
        public String netInvCashFlow;
        /**
         * cashEquiBeginning, niCashEqui and cashEquiEnding are stored separately. Nothing here
         * checks any arithmetic relation among them, so setting the first two does not fill in the
         * third.
         */
        public String cashEquiBeginning;
        public String niCashEqui;
        /**
         * The "in" here is spelled with a lowercase i, while its counterpart is sumFinaFlowOut.
         * The accessors copy these spellings exactly: getSumFinaFlowin and getSumFinaFlowOut.
         */
        public String sumFinaFlowin;
        public String issueDondRec;

        public String niDispTradefAsset;
        /**
         * sumOperateFlowin, sumOperateFlowOut and netOperateCashFlow are three independent
         * strings, and none is recalculated when another changes.
         */
        public String sumOperateFlowin;
        public String repayDebtPay;
        public String diviProfitorintPay;
        public String saleGoodsServiceRec;
        public String loanRec;
        public String taxReturnRec;
        public String sumOperateFlowOut;
        public String niPledgeloan;

        /**
         * Its companion niBorrowFromfi is declared in the last field block of this class, after
         * the setters; both are ordinary fields with their own accessors.
         */
        public String niBorrowFromcbank;

        public String niBorrowFund;
        public String buyGoodsServicePay;
        public String employeePay;

        public String indemnityPay;

        public String taxPay;
        public String otherOperatePay;
        public String otherOperateRev;
        public String netOperateCashFlow;
        /**
         * Capitalised differently from getSubsidiaryPay and buySubsidiaryPay, and a separate value
         * from both.
         */
        public String subSidiaryPay;
        public String effectExchangeRate;
        public String otherFinaPay;
        public String netFinaCashFlow;
        /**
         * Not the same field as niLoanAdvances below: the names differ in their first letters, and
         * the values are kept apart.
         */
        public String ndLoanAdvances;
        public String intandcommPay;
        public String cashEquiEnding;
        public String subsidiaryReductCapital;
        /**
         * StockABalanceBean has a field with the same name, but the two classes are unrelated, so
         * a value set on one record never appears on the other.
         */
        public String premiumRec;
        public String netriRec;
        public String diviPay;
        public String intandcommRec;
        public String subsidiaryAccept;
        /**
         * Separate from niDeposiTincBankfi, which is declared a few lines below.
         */
        public String niDeposit;


        /**
         * Belongs to a small block of fields declared just before the getters; like the rest,
         * these fields start null.
         */
        public String acceptInvRec;
        public String niLoanAdvances;
        public String niDeposiTincBankfi;


        /**
         * Each getter below returns its field as is, with no fallback or default text, so unset
         * values come back as null.
         */
        public String getReportDate() {
            return reportDate;
        }

        public String getSumInvFlowIn() {
            return sumInvFlowIn;
        }

        public String getNetInvCashFlow() {
            return netInvCashFlow;
        }

        public String getCashEquiBeginning() {
            return cashEquiBeginning;
        }

        public String getCashEquiEnding() {
            return cashEquiEnding;
        }

        public String getNiCashEqui() {
            return niCashEqui;
        }

        public String getSumFinaFlowin() {
            return sumFinaFlowin;
        }

        public String getIssueDondRec() {
            return issueDondRec;
        }

        public String getNiDispTradefAsset() {
            return niDispTradefAsset;
        }

        public String getSumOperateFlowin() {
            return sumOperateFlowin;
        }

        public String getRepayDebtPay() {
            return repayDebtPay;
        }

        public String getDiviProfitorintPay() {
            return diviProfitorintPay;
        }

        public String getSaleGoodsServiceRec() {
            return saleGoodsServiceRec;
        }

        public String getTaxReturnRec() {
            return taxReturnRec;
        }

        public String getSumOperateFlowOut() {
            return sumOperateFlowOut;
        }

        public String getNiPledgeloan() {
            return niPledgeloan;
        }

        public String getNiBorrowFromcbank() {
            return niBorrowFromcbank;
        }

        /**
         * Reads niBorrowFromfi, which is declared at the end of the class.
         */
        public String getNiBorrowFromfi() {
            return niBorrowFromfi;
        }

        public String getNiDeposit() {
            return niDeposit;
        }

        public String getNetriRec() {
            return netriRec;
        }

        public String getNiDeposiTincBankfi() {
            return niDeposiTincBankfi;
        }

        public String getNiBorrowFund() {
            return niBorrowFund;
        }

        public String getBuyGoodsServicePay() {
            return buyGoodsServicePay;
        }

        public String getEmployeePay() {
            return employeePay;
        }

        public String getTaxPay() {
            return taxPay;
        }

        public String getNetOperateCashFlow() {
            return netOperateCashFlow;
        }

        public String getInvIncomeRec() {
            return invIncomeRec;
        }

        public String getBuyFilAssetPay() {
            return buyFilAssetPay;
        }

        public String getSubSidiaryPay() {
            return subSidiaryPay;
        }

        public String getDispFilAssetRec() {
            return dispFilAssetRec;
        }

        public String getNiLoanAdvances() {
            return niLoanAdvances;
        }

        public String getLoanRec() {
            return loanRec;
        }

        public String getOtherFinaPay() {
            return otherFinaPay;
        }

        public String getReducePlegetdeposit() {
            return reducePlegetdeposit;
        }

        public String getAddPlegetdeposit() {
            return addPlegetdeposit;
        }

        public String getEffectExchangeRate() {
            return effectExchangeRate;
        }

        public String getNetFinaCashFlow() {
            return netFinaCashFlow;
        }

        public String getOtherInvPay() {
            return otherInvPay;
        }

        public String getOtherInvRec() {
            return otherInvRec;
        }

        public String getDispSubsidiaryRec() {
            return dispSubsidiaryRec;
        }

        public String getNdLoanAdvances() {
            return ndLoanAdvances;
        }

        public String getScDataId() {
            return scDataId;
        }

        public String getIntandcommPay() {
            return intandcommPay;
        }

        public String getSubsidiaryReductCapital() {
            return subsidiaryReductCapital;
        }

        public String getPremiumRec() {
            return premiumRec;
        }

        public String getOtherOperatePay() {
            return otherOperatePay;
        }

        public String getDisposalInvRec() {
            return disposalInvRec;
        }

        public String getDiviPay() {
            return diviPay;
        }

        public String getIntandcommRec() {
            return intandcommRec;
        }

        /**
         * Returns buySubsidiaryPay, one of the fields from the closing block. It does not consult
         * getSubsidiaryPay or subSidiaryPay.
         */
        public String getBuySubsidiaryPay() {
            return buySubsidiaryPay;
        }

        public String getAcceptInvRec() {
            return acceptInvRec;
        }

        /**
         * Reads otherInaRec, which is also in the closing field block.
         */
        public String getOtherInaRec() {
            return otherInaRec;
        }

        public String getNiInsuredDepositInv() {
            return niInsuredDepositInv;
        }

        /**
         * The doubled "get" comes from prefixing get to the field name getSubsidiaryPay. A caller
         * wanting that value calls this method; getSubsidiaryPay itself is a field, not a method.
         */
        public String getGetSubsidiaryPay() {
            return getSubsidiaryPay;
        }

        public String getInvPay() {
            return invPay;
        }

        public String getIndemnityPay() {
            return indemnityPay;
        }

        public String getOtherOperateRev() {
            return otherOperateRev;
        }

        public String getSumInvFlowOut() {
            return sumInvFlowOut;
        }

        /**
         * Returns niBuyBackFund, which is declared among the fields after the setters.
         */
        public String getNiBuyBackFund() {
            return niBuyBackFund;
        }

        /**
         * Reads sumFinaFlowOut. Nothing pairs it with sumFinaFlowin or netFinaCashFlow to check
         * that the figures balance.
         */
        public String getSumFinaFlowOut() {
            return sumFinaFlowOut;
        }

        public String getSubsidiaryAccept() {
            return subsidiaryAccept;
        }

        /**
         * The setters below assign the argument directly. A caller may instead write the public
         * fields, with the same result.
         */
        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public void setSumInvFlowIn(String sumInvFlowIn) {
            this.sumInvFlowIn = sumInvFlowIn;
        }

        public void setNetInvCashFlow(String netInvCashFlow) {
            this.netInvCashFlow = netInvCashFlow;
        }

        public void setCashEquiBeginning(String cashEquiBeginning) {
            this.cashEquiBeginning = cashEquiBeginning;
        }

        public void setCashEquiEnding(String cashEquiEnding) {
            this.cashEquiEnding = cashEquiEnding;
        }

        public void setNiCashEqui(String niCashEqui) {
            this.niCashEqui = niCashEqui;
        }

        public void setSumFinaFlowin(String sumFinaFlowin) {
            this.sumFinaFlowin = sumFinaFlowin;
        }

        public void setIssueDondRec(String issueDondRec) {
            this.issueDondRec = issueDondRec;
        }

        public void setNiDispTradefAsset(String niDispTradefAsset) {
            this.niDispTradefAsset = niDispTradefAsset;
        }

        public void setSumOperateFlowin(String sumOperateFlowin) {
            this.sumOperateFlowin = sumOperateFlowin;
        }

        public void setRepayDebtPay(String repayDebtPay) {
            this.repayDebtPay = repayDebtPay;
        }

        public void setDiviProfitorintPay(String diviProfitorintPay) {
            this.diviProfitorintPay = diviProfitorintPay;
        }

        public void setSaleGoodsServiceRec(String saleGoodsServiceRec) {
            this.saleGoodsServiceRec = saleGoodsServiceRec;
        }

        public void setTaxReturnRec(String taxReturnRec) {
            this.taxReturnRec = taxReturnRec;
        }

        public void setSumOperateFlowOut(String sumOperateFlowOut) {
            this.sumOperateFlowOut = sumOperateFlowOut;
        }

        public void setNiPledgeloan(String niPledgeloan) {
            this.niPledgeloan = niPledgeloan;
        }

        public void setNiBorrowFromcbank(String niBorrowFromcbank) {
            this.niBorrowFromcbank = niBorrowFromcbank;
        }

        public void setNiBorrowFromfi(String niBorrowFromfi) {
            this.niBorrowFromfi = niBorrowFromfi;
        }

        public void setNiDeposit(String niDeposit) {
            this.niDeposit = niDeposit;
        }

        public void setNetriRec(String netriRec) {
            this.netriRec = netriRec;
        }

        public void setNiDeposiTincBankfi(String niDeposiTincBankfi) {
            this.niDeposiTincBankfi = niDeposiTincBankfi;
        }

        public void setNiBorrowFund(String niBorrowFund) {
            this.niBorrowFund = niBorrowFund;
        }

        public void setBuyGoodsServicePay(String buyGoodsServicePay) {
            this.buyGoodsServicePay = buyGoodsServicePay;
        }

        public void setEmployeePay(String employeePay) {
            this.employeePay = employeePay;
        }

        public void setTaxPay(String taxPay) {
            this.taxPay = taxPay;
        }

        public void setNetOperateCashFlow(String netOperateCashFlow) {
            this.netOperateCashFlow = netOperateCashFlow;
        }

        public void setInvIncomeRec(String invIncomeRec) {
            this.invIncomeRec = invIncomeRec;
        }

        public void setBuyFilAssetPay(String buyFilAssetPay) {
            this.buyFilAssetPay = buyFilAssetPay;
        }

        public void setSubSidiaryPay(String subSidiaryPay) {
            this.subSidiaryPay = subSidiaryPay;
        }

        public void setDispFilAssetRec(String dispFilAssetRec) {
            this.dispFilAssetRec = dispFilAssetRec;
        }

        public void setNiLoanAdvances(String niLoanAdvances) {
            this.niLoanAdvances = niLoanAdvances;
        }

        public void setLoanRec(String loanRec) {
            this.loanRec = loanRec;
        }

        public void setOtherFinaPay(String otherFinaPay) {
            this.otherFinaPay = otherFinaPay;
        }

        public void setReducePlegetdeposit(String reducePlegetdeposit) {
            this.reducePlegetdeposit = reducePlegetdeposit;
        }

        public void setAddPlegetdeposit(String addPlegetdeposit) {
            this.addPlegetdeposit = addPlegetdeposit;
        }

        public void setEffectExchangeRate(String effectExchangeRate) {
            this.effectExchangeRate = effectExchangeRate;
        }

        public void setNetFinaCashFlow(String netFinaCashFlow) {
            this.netFinaCashFlow = netFinaCashFlow;
        }

        public void setOtherInvPay(String otherInvPay) {
            this.otherInvPay = otherInvPay;
        }

        public void setOtherInvRec(String otherInvRec) {
            this.otherInvRec = otherInvRec;
        }

        public void setDispSubsidiaryRec(String dispSubsidiaryRec) {
            this.dispSubsidiaryRec = dispSubsidiaryRec;
        }

        public void setNdLoanAdvances(String ndLoanAdvances) {
            this.ndLoanAdvances = ndLoanAdvances;
        }

        public void setScDataId(String scDataId) {
            this.scDataId = scDataId;
        }

        public void setIntandcommPay(String intandcommPay) {
            this.intandcommPay = intandcommPay;
        }

        public void setSubsidiaryReductCapital(String subsidiaryReductCapital) {
            this.subsidiaryReductCapital = subsidiaryReductCapital;
        }

        public void setPremiumRec(String premiumRec) {
            this.premiumRec = premiumRec;
        }

        public void setOtherOperatePay(String otherOperatePay) {
            this.otherOperatePay = otherOperatePay;
        }

        public void setDisposalInvRec(String disposalInvRec) {
            this.disposalInvRec = disposalInvRec;
        }

        public void setDiviPay(String diviPay) {
            this.diviPay = diviPay;
        }

        public void setIntandcommRec(String intandcommRec) {
            this.intandcommRec = intandcommRec;
        }

        /**
         * Writes buySubsidiaryPay only; the similarly named subsidiary fields keep their own
         * values.
         */
        public void setBuySubsidiaryPay(String buySubsidiaryPay) {
            this.buySubsidiaryPay = buySubsidiaryPay;
        }

        public void setAcceptInvRec(String acceptInvRec) {
            this.acceptInvRec = acceptInvRec;
        }

        public void setOtherInaRec(String otherInaRec) {
            this.otherInaRec = otherInaRec;
        }

        public void setNiInsuredDepositInv(String niInsuredDepositInv) {
            this.niInsuredDepositInv = niInsuredDepositInv;
        }

        /**
         * Setter for the field named getSubsidiaryPay. Like the getter, its name repeats the
         * prefix because the field's own name begins with get.
         */
        public void setGetSubsidiaryPay(String getSubsidiaryPay) {
            this.getSubsidiaryPay = getSubsidiaryPay;
        }

        public void setInvPay(String invPay) {
            this.invPay = invPay;
        }

        public void setIndemnityPay(String indemnityPay) {
            this.indemnityPay = indemnityPay;
        }

        public void setOtherOperateRev(String otherOperateRev) {
            this.otherOperateRev = otherOperateRev;
        }

        public void setSumInvFlowOut(String sumInvFlowOut) {
            this.sumInvFlowOut = sumInvFlowOut;
        }

        public void setNiBuyBackFund(String niBuyBackFund) {
            this.niBuyBackFund = niBuyBackFund;
        }

        public void setSumFinaFlowOut(String sumFinaFlowOut) {
            this.sumFinaFlowOut = sumFinaFlowOut;
        }

        public void setSubsidiaryAccept(String subsidiaryAccept) {
            this.subsidiaryAccept = subsidiaryAccept;
        }

        /**
         * These fields are used by accessors higher up; a declaration after the methods behaves
         * exactly like one before them.
         */
        public String niBuyBackFund;
        public String sumFinaFlowOut;
        public String buySubsidiaryPay;
        public String niBorrowFromfi;
        public String otherInaRec;

    }

    /**
     * One balance sheet record: a static class whose public String fields are declared first in a
     * roughly alphabetical list, followed by the getters and then the setters in the same order.
     * The fValuedAsset pair is placed last in each method group. As in the other records, every
     * value is text, unset values are null, and no total is derived from its parts.
     */
    public static class StockABalanceBean {
        public String accountPay;
        public String accountRec;
        public String advancePay;
        public String advanceRceive;
        public String agentTradeSecurity;
        public String agentUwSecurity;
        /**
         * anticiPatelliab and anticipateLiab are two separate fields that differ only in
         * capitalisation. Each has its own get/set pair, and writing one leaves the other
         * untouched.
         */
        public String anticiPatelliab;
        public String anticipateLiab;
        public String billPay;
        public String billRec;
        public String bondPay;
        public String borrowFromcBank;
        public String borrowFund;
        public String buySellBackAsset;
        public String capitalReserve;
        /**
         * clHeldSaleAss and clheldSaleLiab differ in capitalisation as well as in suffix, and
         * their accessors copy each spelling exactly.
         */
        public String clHeldSaleAss;
        public String clheldSaleLiab;
        public String commPay;
        /**
         * Written in lower case, unlike commnReve in StockAIncomeBean. The two classes share no
         * code, so copying values between them needs explicit mapping of names.
         */
        public String commnreve;
        public String constructIonMaterial;
        public String constructIonProgress;
        public String contactReserve;
        public String decelOpExp;
        public String deferIncome;
        public String deferIncomeOneYear;
        public String deferIncomeTaxLiab;
        public String defineValueAsset;
        public String defineValueFliab;
        public String defrIncomeTaxAsset;
        public String deposit;
        public String diffConversionfc;
        public String dividendPay;
        public String dividendRec;
        public String estateInvest;
        public String exportRebateRec;
        /**
         * The name starts with a single lowercase letter followed by a capital, so the accessors
         * are getfValuedAsset and setfValuedAsset, keeping the f lowercase after the prefix. They
         * sit at the end of the getter and setter lists rather than in alphabetical place.
         */
        public String fValuedAsset;
        public String fixedAsset;
        public String fvalueFliab;
        public String generalRiskPrepare;
        public String goodWill;
        public String heldMaturityInv;
        public String intangibleAsset;
        public String interestPay;
        public String interestRec;
        public String internalPay;
        public String internalRec;
        /**
         * The same name as intnReve in the income record but in lower case. The classes are
         * independent, so no value is shared.
         */
        public String intnreve;
        /**
         * Its accessors use the name exactly as written here: getInventort and setInventort.
         */
        public String inventort;
        public String inventoryShare;
        /**
         * Likewise used unchanged in getItherNonLliab and setItherNonLliab.
         */
        public String itherNonLliab;
        public String lendFund;
        public String liquidateFixedAsset;
        public String loanAdvances;
        public String ltAccountPay;
        public String ltBorrow;
        public String ltDeferAsset;
        public String ltEquityInv;
        public String ltRec;
        public String ltSalaryPay;
        public String minorityEquity;
        public String monetaryFund;
        public String nonAssetOneYear;
        public String nonLliabOneYear;
        /**
         * nonoperatereve, operatemanageexp and otherexp below keep all-lowercase names. Their
         * accessors are therefore getNonoperatereve, getOperatemanageexp and getOtherexp, not
         * camel-cased forms.
         */
        public String nonoperatereve;
        public String oilgasAsset;
        public String operatemanageexp;
        public String otherAsset;
        public String otherEquityOther;
        public String otherLliab;
        public String otherNonlAsset;
        /**
         * Its accessors are getOtherOuity and setOtherOuity, matching this spelling.
         */
        public String otherOuity;
        public String otherPay;
        public String otherRec;
        public String otherexp;
        public String parentothercincome;
        public String planCashdivi;
        public String preferStocBond;
        public String preferredStock;
        public String premiumRec;
        public String productBiologyAsset;
        /**
         * Each balance record carries its own reportDate text. The outer object does not match it
         * against the dates in the cash flow or income lists.
         */
        public String reportDate;
        public String retaineDearning;
        public String riContactReserveRec;
        public String riPay;
        public String riRce;
        public String salaryPay;
        public String saleAbleAsset;
        /**
         * Held as text with no uniqueness enforced across the balance list, so duplicate values
         * are accepted.
         */
        public String scDataId;
        public String sellBuyBackAsset;
        public String settlementProvision;
        public String shareCapital;
        public String specialPay;
        public String specialReserve;
        public String stBondRec;
        public String stBorrow;
        public String subsidyRec;
        /**
         * sumAsset, sumLiab, sumLiabshEquity and the other sum fields are stored values, not
         * computed from the item fields. For example, setting sumAsset to "500" and
         * sumLiabshEquity to "480" is accepted as is, with no comparison between them.
         */
        public String sumAsset;
        public String sumLiab;
        public String sumLiabshEquity;
        public String sumLliab;
        public String sumNonlAsset;
        public String sumParentEquity;
        public String sumlAsset;
        public String sumninLliab;
        public String sumshEquity;
        public String surplusReserve;
        public String surrenderpremium;
        public String sustainAbleDebt;
        public String sustainBond;
        /**
         * StockACaseFlowBean also has a taxPay field; the two are separate fields on separate
         * classes.
         */
        public String taxPay;
        /**
         * The lower-case spelling carries into getTotaloperatereve and setTotaloperatereve.
         */
        public String totaloperatereve;
        public String tradeAsset;
        public String tradeFliab;
        public String unConfirmInvloss;

        /**
         * Each getter below reads one field and returns it directly. A null result means the field
         * was never set or was set to null.
         */
        public String getAccountPay() {
            return accountPay;
        }

        public String getAccountRec() {
            return accountRec;
        }

        public String getAdvancePay() {
            return advancePay;
        }

        public String getAdvanceRceive() {
            return advanceRceive;
        }

        public String getAgentTradeSecurity() {
            return agentTradeSecurity;
        }

        public String getAgentUwSecurity() {
            return agentUwSecurity;
        }

        /**
         * Returns anticiPatelliab; getAnticipateLiab, right after it, reads the other, separately
         * stored field.
         */
        public String getAnticiPatelliab() {
            return anticiPatelliab;
        }

        public String getAnticipateLiab() {
            return anticipateLiab;
        }

        public String getBillPay() {
            return billPay;
        }

        public String getBillRec() {
            return billRec;
        }

        public String getBondPay() {
            return bondPay;
        }

        public String getBorrowFromcBank() {
            return borrowFromcBank;
        }

        public String getBorrowFund() {
            return borrowFund;
        }

        public String getBuySellBackAsset() {
            return buySellBackAsset;
        }

        public String getCapitalReserve() {
            return capitalReserve;
        }

        public String getClHeldSaleAss() {
            return clHeldSaleAss;
        }

        public String getClheldSaleLiab() {
            return clheldSaleLiab;
        }

        public String getCommPay() {
            return commPay;
        }

        public String getCommnreve() {
            return commnreve;
        }

        public String getConstructIonMaterial() {
            return constructIonMaterial;
        }

        public String getConstructIonProgress() {
            return constructIonProgress;
        }

        public String getContactReserve() {
            return contactReserve;
        }

        public String getDecelOpExp() {
            return decelOpExp;
        }

        public String getDeferIncome() {
            return deferIncome;
        }

        public String getDeferIncomeOneYear() {
            return deferIncomeOneYear;
        }

        public String getDeferIncomeTaxLiab() {
            return deferIncomeTaxLiab;
        }

        public String getDefineValueAsset() {
            return defineValueAsset;
        }

        public String getDefineValueFliab() {
            return defineValueFliab;
        }

        public String getDefrIncomeTaxAsset() {
            return defrIncomeTaxAsset;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getDiffConversionfc() {
            return diffConversionfc;
        }

        public String getDividendPay() {
            return dividendPay;
        }

        public String getDividendRec() {
            return dividendRec;
        }

        public String getEstateInvest() {
            return estateInvest;
        }

        public String getExportRebateRec() {
            return exportRebateRec;
        }

        public String getFixedAsset() {
            return fixedAsset;
        }

        public String getFvalueFliab() {
            return fvalueFliab;
        }

        public String getGeneralRiskPrepare() {
            return generalRiskPrepare;
        }

        public String getGoodWill() {
            return goodWill;
        }

        public String getHeldMaturityInv() {
            return heldMaturityInv;
        }

        public String getIntangibleAsset() {
            return intangibleAsset;
        }

        public String getInterestPay() {
            return interestPay;
        }

        public String getInterestRec() {
            return interestRec;
        }

        public String getInternalPay() {
            return internalPay;
        }

        public String getInternalRec() {
            return internalRec;
        }

        public String getIntnreve() {
            return intnreve;
        }

        public String getInventort() {
            return inventort;
        }

        public String getInventoryShare() {
            return inventoryShare;
        }

        public String getItherNonLliab() {
            return itherNonLliab;
        }

        public String getLendFund() {
            return lendFund;
        }

        public String getLiquidateFixedAsset() {
            return liquidateFixedAsset;
        }

        public String getLoanAdvances() {
            return loanAdvances;
        }

        public String getLtAccountPay() {
            return ltAccountPay;
        }

        public String getLtBorrow() {
            return ltBorrow;
        }

        public String getLtDeferAsset() {
            return ltDeferAsset;
        }

        public String getLtEquityInv() {
            return ltEquityInv;
        }

        public String getLtRec() {
            return ltRec;
        }

        public String getLtSalaryPay() {
            return ltSalaryPay;
        }

        public String getMinorityEquity() {
            return minorityEquity;
        }

        public String getMonetaryFund() {
            return monetaryFund;
        }

        public String getNonAssetOneYear() {
            return nonAssetOneYear;
        }

        public String getNonLliabOneYear() {
            return nonLliabOneYear;
        }

        public String getNonoperatereve() {
            return nonoperatereve;
        }

        public String getOilgasAsset() {
            return oilgasAsset;
        }

        public String getOperatemanageexp() {
            return operatemanageexp;
        }

        public String getOtherAsset() {
            return otherAsset;
        }

        public String getOtherEquityOther() {
            return otherEquityOther;
        }

        public String getOtherLliab() {
            return otherLliab;
        }

        public String getOtherNonlAsset() {
            return otherNonlAsset;
        }

        public String getOtherOuity() {
            return otherOuity;
        }

        public String getOtherPay() {
            return otherPay;
        }

        public String getOtherRec() {
            return otherRec;
        }

        public String getOtherexp() {
            return otherexp;
        }

        public String getParentothercincome() {
            return parentothercincome;
        }

        public String getPlanCashdivi() {
            return planCashdivi;
        }

        public String getPreferStocBond() {
            return preferStocBond;
        }

        public String getPreferredStock() {
            return preferredStock;
        }

        public String getPremiumRec() {
            return premiumRec;
        }

        public String getProductBiologyAsset() {
            return productBiologyAsset;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getRetaineDearning() {
            return retaineDearning;
        }

        public String getRiContactReserveRec() {
            return riContactReserveRec;
        }

        public String getRiPay() {
            return riPay;
        }

        public String getRiRce() {
            return riRce;
        }

        public String getSalaryPay() {
            return salaryPay;
        }

        public String getSaleAbleAsset() {
            return saleAbleAsset;
        }

        public String getScDataId() {
            return scDataId;
        }

        public String getSellBuyBackAsset() {
            return sellBuyBackAsset;
        }

        public String getSettlementProvision() {
            return settlementProvision;
        }

        public String getShareCapital() {
            return shareCapital;
        }

        public String getSpecialPay() {
            return specialPay;
        }

        public String getSpecialReserve() {
            return specialReserve;
        }

        public String getStBondRec() {
            return stBondRec;
        }

        public String getStBorrow() {
            return stBorrow;
        }

        public String getSubsidyRec() {
            return subsidyRec;
        }

        public String getSumAsset() {
            return sumAsset;
        }

        public String getSumLiab() {
            return sumLiab;
        }

        public String getSumLiabshEquity() {
            return sumLiabshEquity;
        }

        public String getSumLliab() {
            return sumLliab;
        }

        public String getSumNonlAsset() {
            return sumNonlAsset;
        }

        public String getSumParentEquity() {
            return sumParentEquity;
        }

        public String getSumlAsset() {
            return sumlAsset;
        }

        public String getSumninLliab() {
            return sumninLliab;
        }

        public String getSumshEquity() {
            return sumshEquity;
        }

        public String getSurplusReserve() {
            return surplusReserve;
        }

        public String getSurrenderpremium() {
            return surrenderpremium;
        }

        public String getSustainAbleDebt() {
            return sustainAbleDebt;
        }

        public String getSustainBond() {
            return sustainBond;
        }

        public String getTaxPay() {
            return taxPay;
        }

        public String getTotaloperatereve() {
            return totaloperatereve;
        }

        public String getTradeAsset() {
            return tradeAsset;
        }

        public String getTradeFliab() {
            return tradeFliab;
        }

        public String getUnConfirmInvloss() {
            return unConfirmInvloss;
        }

        /**
         * Getter for fValuedAsset, named with a lowercase f after get and kept at the end of the
         * getter list, out of the alphabetical order used above.
         */
        public String getfValuedAsset() {
            return fValuedAsset;
        }

        /**
         * The setters below assign their argument without conversion or checks, so any string,
         * including one that is not a number, is stored.
         */
        public void setAccountPay(String accountPay) {
            this.accountPay = accountPay;
        }

        public void setAccountRec(String accountRec) {
            this.accountRec = accountRec;
        }

        public void setAdvancePay(String advancePay) {
            this.advancePay = advancePay;
        }

        public void setAdvanceRceive(String advanceRceive) {
            this.advanceRceive = advanceRceive;
        }

        public void setAgentTradeSecurity(String agentTradeSecurity) {
            this.agentTradeSecurity = agentTradeSecurity;
        }

        public void setAgentUwSecurity(String agentUwSecurity) {
            this.agentUwSecurity = agentUwSecurity;
        }

        public void setAnticiPatelliab(String anticiPatelliab) {
            this.anticiPatelliab = anticiPatelliab;
        }

        public void setAnticipateLiab(String anticipateLiab) {
            this.anticipateLiab = anticipateLiab;
        }

        public void setBillPay(String billPay) {
            this.billPay = billPay;
        }

        public void setBillRec(String billRec) {
            this.billRec = billRec;
        }

        public void setBondPay(String bondPay) {
            this.bondPay = bondPay;
        }

        public void setBorrowFromcBank(String borrowFromcBank) {
            this.borrowFromcBank = borrowFromcBank;
        }

        public void setBorrowFund(String borrowFund) {
            this.borrowFund = borrowFund;
        }

        public void setBuySellBackAsset(String buySellBackAsset) {
            this.buySellBackAsset = buySellBackAsset;
        }

        public void setCapitalReserve(String capitalReserve) {
            this.capitalReserve = capitalReserve;
        }

        public void setClHeldSaleAss(String clHeldSaleAss) {
            this.clHeldSaleAss = clHeldSaleAss;
        }

        public void setClheldSaleLiab(String clheldSaleLiab) {
            this.clheldSaleLiab = clheldSaleLiab;
        }

        public void setCommPay(String commPay) {
            this.commPay = commPay;
        }

        public void setCommnreve(String commnreve) {
            this.commnreve = commnreve;
        }

        public void setConstructIonMaterial(String constructIonMaterial) {
            this.constructIonMaterial = constructIonMaterial;
        }

        public void setConstructIonProgress(String constructIonProgress) {
            this.constructIonProgress = constructIonProgress;
        }

        public void setContactReserve(String contactReserve) {
            this.contactReserve = contactReserve;
        }

        public void setDecelOpExp(String decelOpExp) {
            this.decelOpExp = decelOpExp;
        }

        public void setDeferIncome(String deferIncome) {
            this.deferIncome = deferIncome;
        }

        public void setDeferIncomeOneYear(String deferIncomeOneYear) {
            this.deferIncomeOneYear = deferIncomeOneYear;
        }

        public void setDeferIncomeTaxLiab(String deferIncomeTaxLiab) {
            this.deferIncomeTaxLiab = deferIncomeTaxLiab;
        }

        public void setDefineValueAsset(String defineValueAsset) {
            this.defineValueAsset = defineValueAsset;
        }

        public void setDefineValueFliab(String defineValueFliab) {
            this.defineValueFliab = defineValueFliab;
        }

        public void setDefrIncomeTaxAsset(String defrIncomeTaxAsset) {
            this.defrIncomeTaxAsset = defrIncomeTaxAsset;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setDiffConversionfc(String diffConversionfc) {
            this.diffConversionfc = diffConversionfc;
        }

        public void setDividendPay(String dividendPay) {
            this.dividendPay = dividendPay;
        }

        public void setDividendRec(String dividendRec) {
            this.dividendRec = dividendRec;
        }

        public void setEstateInvest(String estateInvest) {
            this.estateInvest = estateInvest;
        }

        public void setExportRebateRec(String exportRebateRec) {
            this.exportRebateRec = exportRebateRec;
        }

        public void setFixedAsset(String fixedAsset) {
            this.fixedAsset = fixedAsset;
        }

        public void setFvalueFliab(String fvalueFliab) {
            this.fvalueFliab = fvalueFliab;
        }

        public void setGeneralRiskPrepare(String generalRiskPrepare) {
            this.generalRiskPrepare = generalRiskPrepare;
        }

        public void setGoodWill(String goodWill) {
            this.goodWill = goodWill;
        }

        public void setHeldMaturityInv(String heldMaturityInv) {
            this.heldMaturityInv = heldMaturityInv;
        }

        public void setIntangibleAsset(String intangibleAsset) {
            this.intangibleAsset = intangibleAsset;
        }

        public void setInterestPay(String interestPay) {
            this.interestPay = interestPay;
        }

        public void setInterestRec(String interestRec) {
            this.interestRec = interestRec;
        }

        public void setInternalPay(String internalPay) {
            this.internalPay = internalPay;
        }

        public void setInternalRec(String internalRec) {
            this.internalRec = internalRec;
        }

        public void setIntnreve(String intnreve) {
            this.intnreve = intnreve;
        }

        public void setInventort(String inventort) {
            this.inventort = inventort;
        }

        public void setInventoryShare(String inventoryShare) {
            this.inventoryShare = inventoryShare;
        }

        public void setItherNonLliab(String itherNonLliab) {
            this.itherNonLliab = itherNonLliab;
        }

        public void setLendFund(String lendFund) {
            this.lendFund = lendFund;
        }

        public void setLiquidateFixedAsset(String liquidateFixedAsset) {
            this.liquidateFixedAsset = liquidateFixedAsset;
        }

        public void setLoanAdvances(String loanAdvances) {
            this.loanAdvances = loanAdvances;
        }

        public void setLtAccountPay(String ltAccountPay) {
            this.ltAccountPay = ltAccountPay;
        }

        public void setLtBorrow(String ltBorrow) {
            this.ltBorrow = ltBorrow;
        }

        public void setLtDeferAsset(String ltDeferAsset) {
            this.ltDeferAsset = ltDeferAsset;
        }

        public void setLtEquityInv(String ltEquityInv) {
            this.ltEquityInv = ltEquityInv;
        }

        public void setLtRec(String ltRec) {
            this.ltRec = ltRec;
        }

        public void setLtSalaryPay(String ltSalaryPay) {
            this.ltSalaryPay = ltSalaryPay;
        }

        public void setMinorityEquity(String minorityEquity) {
            this.minorityEquity = minorityEquity;
        }

        public void setMonetaryFund(String monetaryFund) {
            this.monetaryFund = monetaryFund;
        }

        public void setNonAssetOneYear(String nonAssetOneYear) {
            this.nonAssetOneYear = nonAssetOneYear;
        }

        public void setNonLliabOneYear(String nonLliabOneYear) {
            this.nonLliabOneYear = nonLliabOneYear;
        }

        public void setNonoperatereve(String nonoperatereve) {
            this.nonoperatereve = nonoperatereve;
        }

        public void setOilgasAsset(String oilgasAsset) {
            this.oilgasAsset = oilgasAsset;
        }

        public void setOperatemanageexp(String operatemanageexp) {
            this.operatemanageexp = operatemanageexp;
        }

        public void setOtherAsset(String otherAsset) {
            this.otherAsset = otherAsset;
        }

        public void setOtherEquityOther(String otherEquityOther) {
            this.otherEquityOther = otherEquityOther;
        }

        public void setOtherLliab(String otherLliab) {
            this.otherLliab = otherLliab;
        }

        public void setOtherNonlAsset(String otherNonlAsset) {
            this.otherNonlAsset = otherNonlAsset;
        }

        public void setOtherOuity(String otherOuity) {
            this.otherOuity = otherOuity;
        }

        public void setOtherPay(String otherPay) {
            this.otherPay = otherPay;
        }

        public void setOtherRec(String otherRec) {
            this.otherRec = otherRec;
        }

        public void setOtherexp(String otherexp) {
            this.otherexp = otherexp;
        }

        public void setParentothercincome(String parentothercincome) {
            this.parentothercincome = parentothercincome;
        }

        public void setPlanCashdivi(String planCashdivi) {
            this.planCashdivi = planCashdivi;
        }

        public void setPreferStocBond(String preferStocBond) {
            this.preferStocBond = preferStocBond;
        }

        public void setPreferredStock(String preferredStock) {
            this.preferredStock = preferredStock;
        }

        public void setPremiumRec(String premiumRec) {
            this.premiumRec = premiumRec;
        }

        public void setProductBiologyAsset(String productBiologyAsset) {
            this.productBiologyAsset = productBiologyAsset;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

        public void setRetaineDearning(String retaineDearning) {
            this.retaineDearning = retaineDearning;
        }

        public void setRiContactReserveRec(String riContactReserveRec) {
            this.riContactReserveRec = riContactReserveRec;
        }

        public void setRiPay(String riPay) {
            this.riPay = riPay;
        }

        public void setRiRce(String riRce) {
            this.riRce = riRce;
        }

        public void setSalaryPay(String salaryPay) {
            this.salaryPay = salaryPay;
        }

        public void setSaleAbleAsset(String saleAbleAsset) {
            this.saleAbleAsset = saleAbleAsset;
        }

        public void setScDataId(String scDataId) {
            this.scDataId = scDataId;
        }

        public void setSellBuyBackAsset(String sellBuyBackAsset) {
            this.sellBuyBackAsset = sellBuyBackAsset;
        }

        public void setSettlementProvision(String settlementProvision) {
            this.settlementProvision = settlementProvision;
        }

        public void setShareCapital(String shareCapital) {
            this.shareCapital = shareCapital;
        }

        public void setSpecialPay(String specialPay) {
            this.specialPay = specialPay;
        }

        public void setSpecialReserve(String specialReserve) {
            this.specialReserve = specialReserve;
        }

        public void setStBondRec(String stBondRec) {
            this.stBondRec = stBondRec;
        }

        public void setStBorrow(String stBorrow) {
            this.stBorrow = stBorrow;
        }

        public void setSubsidyRec(String subsidyRec) {
            this.subsidyRec = subsidyRec;
        }

        public void setSumAsset(String sumAsset) {
            this.sumAsset = sumAsset;
        }

        public void setSumLiab(String sumLiab) {
            this.sumLiab = sumLiab;
        }

        public void setSumLiabshEquity(String sumLiabshEquity) {
            this.sumLiabshEquity = sumLiabshEquity;
        }

        public void setSumLliab(String sumLliab) {
            this.sumLliab = sumLliab;
        }

        public void setSumNonlAsset(String sumNonlAsset) {
            this.sumNonlAsset = sumNonlAsset;
        }

        public void setSumParentEquity(String sumParentEquity) {
            this.sumParentEquity = sumParentEquity;
        }

        public void setSumlAsset(String sumlAsset) {
            this.sumlAsset = sumlAsset;
        }

        public void setSumninLliab(String sumninLliab) {
            this.sumninLliab = sumninLliab;
        }

        public void setSumshEquity(String sumshEquity) {
            this.sumshEquity = sumshEquity;
        }

        public void setSurplusReserve(String surplusReserve) {
            this.surplusReserve = surplusReserve;
        }

        public void setSurrenderpremium(String surrenderpremium) {
            this.surrenderpremium = surrenderpremium;
        }

        public void setSustainAbleDebt(String sustainAbleDebt) {
            this.sustainAbleDebt = sustainAbleDebt;
        }

        public void setSustainBond(String sustainBond) {
            this.sustainBond = sustainBond;
        }

        public void setTaxPay(String taxPay) {
            this.taxPay = taxPay;
        }

        public void setTotaloperatereve(String totaloperatereve) {
            this.totaloperatereve = totaloperatereve;
        }

        public void setTradeAsset(String tradeAsset) {
            this.tradeAsset = tradeAsset;
        }

        public void setTradeFliab(String tradeFliab) {
            this.tradeFliab = tradeFliab;
        }

        public void setUnConfirmInvloss(String unConfirmInvloss) {
            this.unConfirmInvloss = unConfirmInvloss;
        }

        /**
         * Setter for fValuedAsset, using the same lowercase-f naming as its getter and likewise
         * placed after the alphabetical run.
         */
        public void setfValuedAsset(String fValuedAsset) {
            this.fValuedAsset = fValuedAsset;
        }
    }
}
