/*
 * Turns anti-fraud response beans into ordered lists of label/value DetailBean rows for detail
 * screens, and maps a risk-level description to a display word plus a high-risk flag. Each build
 * method creates a new ArrayList, adds one row per field in a fixed order under a Chinese label,
 * and returns it, so no state is shared between calls. Dates go through
 * DateUtils.formatDateOrEmpty, counts through String.valueOf, money and percentages through
 * StringUtils helpers, and range-style amounts through formatRange. All other fields go into
 * DetailBean as the bean returns them.
 */
package cn.daldavel.module_anti_fraud.util;

import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.event.P2bDetail;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.module_anti_fraud.bean.response.BusinessBean;
import cn.daldavel.module_anti_fraud.bean.response.InvestigationRiskInfo;
import cn.daldavel.module_anti_fraud.bean.response.RiskLoanApplyInfo;
import cn.daldavel.module_anti_fraud.bean.response.RiskLoanHistoryInfo;
import cn.daldavel.module_anti_fraud.bean.response.RiskLoanOverdueInfo;
import cn.daldavel.module_anti_fraud.bean.response.RiskLoanRegisterInfo;
import cn.daldavel.module_anti_fraud.bean.response.RiskLoanRejectInfo;
import cn.daldavel.module_anti_fraud.enums.RiskRank;

import java.util.ArrayList;

import kotlin.Pair;

public class EventDetailListUtil {

    /**
     * Converts an interval string into a display range. Blank input gives the dash placeholder.
     * Otherwise one leading ( or [ and one trailing ) or ] are dropped, and every comma becomes "
     * ~ ". For example, (0,5W] becomes 0 ~ 5W, and a value with no brackets or commas, such as 5W,
     * comes back unchanged.
     */
    public static String formatRange(String range) {
        if (StringUtils.isBlank(range)) {
            return StringUtils.placeholderDash();
        }
        StringBuilder str = new StringBuilder(range);
        // [8W,20W) -> 8W ~ 20W
        if (range.startsWith("(") || range.startsWith("[")) {
            str.deleteCharAt(0);
        }
        if (range.endsWith(")") || range.endsWith("]")) {
            // str.length() - 1 is taken after any leading deletion, so it still points at the
            // final character.
            str.deleteCharAt(str.length() - 1);
        }
        return str.toString().replace(",", " ~ ");
    }

    /**
     * Five rows for a business-risk hit; the caller's title is appended as the final list-type row
     * rather than read from the bean.
     */
    public static ArrayList<DetailBean> buildBusinessDetails(String title, BusinessBean item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("旗下P2P平台名称", item.getPlatformName()));//平台名称
        beans.add(new DetailBean("命中风险类型", item.getEventType()));//命中风险类型
        beans.add(new DetailBean("P2P平台上线日期", DateUtils.formatDateOrEmpty(item.getOnlineTime())));
        beans.add(new DetailBean("命中风险日期", DateUtils.formatDateOrEmpty(item.getProblemTime())));
        beans.add(new DetailBean("名单类型", title));
        return beans;
    }

    /**
     * Rows for one business-license bad-list record, with only the publish date formatted.
     */
    public static ArrayList<DetailBean> buildLicenseBadListDetails(
            InvestigationRiskInfo.BusinessLicenseBadListBean item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("处罚编号", item.getPublishmentNo()));
        beans.add(new DetailBean("公示日期", DateUtils.formatDateOrEmpty(item.getPublishDate())));
        beans.add(new DetailBean("处罚部门", item.getHandleOrgName()));
        beans.add(new DetailBean("执行原因", item.getMajorFact()));
        beans.add(new DetailBean("处罚内容", item.getPunishmentContent()));
        return beans;
    }

    // 失信被执行人信息
    public static ArrayList<DetailBean> buildDishonestyDetails(InvestigationRiskInfo.DishonestyBean item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("案件编号", item.getCaseCode()));//案件编号
        beans.add(new DetailBean("失信人类型", item.getExecuteType()));//失信人类型
        beans.add(new DetailBean("立案时间", DateUtils.formatDateOrEmpty(item.getRegisterDate())));//立案时间
        beans.add(new DetailBean("执行依据文号", item.getExecuteBasisNumber()));//执行依据文号
        // The stored duty text holds literal backslash-r and backslash-n pairs. Replacing them
        // with real carriage-return and newline characters lets the value show as several lines.
        // No other field in these builders is rewritten this way.
        String legalDuty = item.getLegalDuty().replace("\\r", "\r").replace("\\n", "\n");
        beans.add(new DetailBean("生效法律文书确定的义务", legalDuty));//生效法律文书确定的义务
        beans.add(new DetailBean("执行法院", item.getCourtName()));//执行法院
        beans.add(new DetailBean("被执行人的履行情况", item.getPerformedReport()));//被执行人的履行情况
        beans.add(new DetailBean("退出日期", DateUtils.formatDateOrEmpty(item.getExitDate())));//退出日期
        beans.add(new DetailBean("失信被执行人行为具体情形", item.getDisruptTypeName()));//失信被执行人行为具体情形
        return beans;
    }

    // 被执行人信息
    public static ArrayList<DetailBean> buildExecutedDetails(InvestigationRiskInfo.ExecutedBean item) {
        // Only the execution amount is formatted, through StringUtils.formatMoney, and the
        // register date through formatDateOrEmpty; the remaining text fields are added unchanged.
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("案件状态", item.getCaseState()));
        beans.add(new DetailBean("执行法院", item.getCourtName()));
        beans.add(new DetailBean("执行案号", item.getCaseCode()));
        beans.add(new DetailBean("立案时间", DateUtils.formatDateOrEmpty(item.getRegisterDate())));
        beans.add(new DetailBean("执行标的（元）", StringUtils.formatMoney(item.getExecuteMoney())));
        return beans;
    }

    /**
     * Registration rows give the total platform count, the latest date, then the 12-month and
     * 1-month counts, in that order.
     */
    public static ArrayList<DetailBean> buildRegisterDetails(RiskLoanRegisterInfo item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("注册平台总数", String.valueOf(item.getCount())));
        beans.add(new DetailBean("最近一次注册日期", DateUtils.formatDateOrEmpty(item.getLatestTime())));
        beans.add(new DetailBean("近12个月注册平台数", String.valueOf(item.getLatest12MonthCount())));
        beans.add(new DetailBean("近1个月注册平台数", String.valueOf(item.getLatest1MonthCount())));
        return beans;
    }

    /**
     * Same four-row shape as the registration builder, filled from the apply record.
     */
    public static ArrayList<DetailBean> buildApplyDetails(RiskLoanApplyInfo item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("申请平台总数", String.valueOf(item.getCount())));
        beans.add(new DetailBean("最近一次申请日期", DateUtils.formatDateOrEmpty(item.getLatestTime())));
        beans.add(new DetailBean("近12个月申请平台数", String.valueOf(item.getLatest12MonthCount())));
        beans.add(new DetailBean("近1个月申请平台数", String.valueOf(item.getLatest1MonthCount())));
        return beans;
    }

    /**
     * Loan-history rows are grouped as totals, then the last 12 months, then the last month, each
     * with count, amount range and pass rate. The latest loan time and the largest single amount
     * follow. Every amount is a range string passed through formatRange, and every rate goes
     * through formatPercentValue.
     */
    public static ArrayList<DetailBean> buildLoanHistoryDetails(RiskLoanHistoryInfo item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("放款平台总数", String.valueOf(item.getCount())));
        beans.add(new DetailBean("累计放款金额", formatRange(item.getTotalAmount())));
        beans.add(new DetailBean("放款通过率", StringUtils.formatPercentValue(item.getPassPercent())));

        beans.add(new DetailBean("近12月放款平台数", String.valueOf(item.getLatest12MonthCount())));
        beans.add(new DetailBean("近12月放款金额", formatRange(item.getLatest12MonthAmount())));
        beans.add(new DetailBean("近12月放款通过率", StringUtils.formatPercentValue(item.getLatest12MonthPassPercent())));

        beans.add(new DetailBean("近1月放款平台数", String.valueOf(item.getLatest1MonthCount())));
        beans.add(new DetailBean("近1月放款金额", formatRange(item.getLatest1MonthAmount())));
        beans.add(new DetailBean("近1月放款通过率", StringUtils.formatPercentValue(item.getLatest1MonthPassPercent())));

        beans.add(new DetailBean("最近一次放款时间", DateUtils.formatDateOrEmpty(item.getLatestTime())));
        beans.add(new DetailBean("最大单笔放款金额", formatRange(item.getMaxSimpleAmount())));
        return beans;
    }

    /**
     * Uses the same period grouping as loan history, but with rejection counts and rates only and
     * no amounts. The latest rejection date comes last.
     */
    public static ArrayList<DetailBean> buildRejectDetails(RiskLoanRejectInfo item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("申请驳回平台总数", String.valueOf(item.getCount())));
        beans.add(new DetailBean("申请驳回率", StringUtils.formatPercentValue(item.getRejectPercent())));

        beans.add(new DetailBean("近12个月申请驳回平台数", String.valueOf(item.getLatest12MonthCount())));
        beans.add(new DetailBean("近12个月申请驳回率", StringUtils.formatPercentValue(item.getLatest12MonthRejectPercent())));

        beans.add(new DetailBean("近1个月申请平台数", String.valueOf(item.getLatest1MonthCount())));
        beans.add(new DetailBean("近1个月申请驳回率", StringUtils.formatPercentValue(item.getLatest1MonthRejectPercent())));

        beans.add(new DetailBean("最近一次申请驳回日期", DateUtils.formatDateOrEmpty(item.getLatestTime())));
        return beans;
    }

    /**
     * Mirrors the loan-history layout without rates: a count and a formatRange amount for each
     * period, then the latest overdue time and the largest single overdue amount.
     */
    public static ArrayList<DetailBean> buildOverdueDetails(RiskLoanOverdueInfo item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("逾期平台总数", String.valueOf(item.getCount())));
        beans.add(new DetailBean("累计逾期金额", formatRange(item.getTotalAmount())));

        beans.add(new DetailBean("近12月逾期平台数", String.valueOf(item.getLatest12MonthCount())));
        beans.add(new DetailBean("近12月逾期金额", formatRange(item.getLatest12MonthAmount())));

        beans.add(new DetailBean("近1月逾期平台数", String.valueOf(item.getLatest1MonthCount())));
        beans.add(new DetailBean("近1月逾期金额", formatRange(item.getLatest1MonthAmount())));

        beans.add(new DetailBean("最近一次逾期时间", DateUtils.formatDateOrEmpty(item.getLatestTime())));
        beans.add(new DetailBean("最大单笔逾期金额", formatRange(item.getMaxSimpleAmount())));
        return beans;
    }

    /**
     * The two dates are formatted, and the loan amount goes through formatMoneyUnit with an empty
     * second argument and 元 as the last one. The overdue amount, term and state are added exactly
     * as returned.
     */
    public static ArrayList<DetailBean> buildP2bDetails(P2bDetail item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("贷款平台", item.getPublishSource()));
        beans.add(new DetailBean("处罚日期", DateUtils.formatDateOrEmpty(item.getPublishDate())));
        beans.add(new DetailBean("贷款金额", StringUtils.formatMoneyUnit(item.getLoanAmount(), "", "元")));
        beans.add(new DetailBean("贷款日期", DateUtils.formatDateOrEmpty(item.getLoanDate())));
        beans.add(new DetailBean("还款状态", item.getState()));
        beans.add(new DetailBean("贷款期限", item.getLoanTerm()));
        beans.add(new DetailBean("逾期金额", item.getOverAmount()));
        beans.add(new DetailBean("逾期日期", DateUtils.formatDateOrEmpty(item.getOverDate())));
        return beans;
    }

    // 行政处罚信息
    public static ArrayList<DetailBean> buildAdminPenalDetails(InvestigationRiskInfo.AdmPenalInfoListBean item) {
        // Eleven rows for an administrative penalty. The penalty amount sits under a label in
        // ten-thousand-yuan units but is added as raw text with no conversion or money formatting.
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("案由", item.getCaseReason()));
        beans.add(new DetailBean("案发时间", DateUtils.formatDateOrEmpty(item.getCaseTime())));
        beans.add(new DetailBean("处罚金额（万元）", item.getPenalAmount()));
        beans.add(new DetailBean("处罚种类", item.getPenalType()));
        beans.add(new DetailBean("处罚机关", item.getPenalDecisionOrg()));
        beans.add(new DetailBean("处罚依据", item.getPenalBasis()));
        beans.add(new DetailBean("处罚日期", DateUtils.formatDateOrEmpty(item.getPenalDecisionDate())));
        beans.add(new DetailBean("处罚执行情况", item.getPenalExecution()));
        beans.add(new DetailBean("违法行为类型", item.getCaseType()));
        beans.add(new DetailBean("主要违法事实", item.getIllegalFact()));
        beans.add(new DetailBean("处罚决定文书", item.getPenalDecision()));
        return beans;
    }

    /**
     * The freeze amount is added as raw text, unlike the money-formatted amounts in other
     * builders.
     */
    public static ArrayList<DetailBean> buildShareFreezeDetails(InvestigationRiskInfo.ShareFreezeListBean item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("处罚编号", item.getPublishmentNo()));
        beans.add(new DetailBean("执行法院", item.getExecuteCourt()));
        beans.add(new DetailBean("冻结金额", item.getFreezeAmount()));
        beans.add(new DetailBean("处罚公开时间", DateUtils.formatDateOrEmpty(item.getPublishDate())));
        beans.add(new DetailBean("企业名称", item.getCorporationName()));
        return beans;
    }

    /**
     * Three rows for a tax-evasion record, with no date row.
     */
    public static ArrayList<DetailBean> buildEvadeTaxDetails(InvestigationRiskInfo.EvadeTaxListBean item) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("纳税识别号", item.getTaxpayerID()));
        beans.add(new DetailBean("公开机构", item.getInfoSource()));
        beans.add(new DetailBean("主要原因", item.getMajorFact()));
        return beans;
    }

    // 风险等级描述 -> (显示文字, 是否高风险)
    public static Pair<String, Boolean> toRiskRankPair(String levelDesc) {
        // Blank input is answered with the lowest rank before any comparison is made.
        if (StringUtils.isBlank(levelDesc)) {
            return new Pair<>("极低", false);
        }
        // Matching uses exact string equality against each RiskRank description, tried from
        // highest to lowest. Only the top three ranks set the flag to true. For example, the
        // HIGH_RISK description yields (次高, true) and the NORMAL_RISK one yields (一般, false).
        if (levelDesc.equals(RiskRank.HIGHEST_RISK.getDesc())) {
            return new Pair<>("极高", true);
        } else if (levelDesc.equals(RiskRank.HIGHER_RISK.getDesc())) {
            return new Pair<>("高", true);
        } else if (levelDesc.equals(RiskRank.HIGH_RISK.getDesc())) {
            return new Pair<>("次高", true);
        } else if (levelDesc.equals(RiskRank.NORMAL_RISK.getDesc())) {
            return new Pair<>("一般", false);
        } else if (levelDesc.equals(RiskRank.LOW_RISK.getDesc())) {
            return new Pair<>("低", false);
        } else if (levelDesc.equals(RiskRank.LOWEST_RISK.getDesc())) {
            return new Pair<>("极低", false);
        }
        // Any description that matches no RiskRank falls back to the same pair as LOWEST_RISK.
        return new Pair<>("极低", false);
    }
}
