/*
 * Groups five borrowing-risk detail objects, one per category. Some getter names differ from their
 * fields: getLoanRecord returns loanData and getLendRegister returns registerData. Any field never
 * assigned stays null.
 */
package cn.daldavel.module_anti_fraud.bean.response;

public class RiskBorrowDetail {

    public RiskLoanApplyInfo loanApplicationData;
    public RiskLoanHistoryInfo loanData;
    public RiskLoanRejectInfo loanRejectData;
    public RiskLoanOverdueInfo overduePlatformData;
    public RiskLoanRegisterInfo registerData;

    public RiskLoanApplyInfo getLoanApplication() {
        return loanApplicationData;
    }

    public RiskLoanHistoryInfo getLoanRecord() {
        return loanData;
    }

    public RiskLoanRejectInfo getLoanReject() {
        return loanRejectData;
    }

    public RiskLoanOverdueInfo getOverduePlatform() {
        return overduePlatformData;
    }

    public RiskLoanRegisterInfo getLendRegister() {
        return registerData;
    }
}
