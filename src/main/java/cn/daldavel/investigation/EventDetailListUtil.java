/*
 * Turns each kind of investigation risk record into a list of label/value DetailBean rows with
 * Chinese labels. Each method creates a new list, adds rows in a fixed order and returns it, so
 * the add calls set the row order. Dates go through DateUtils.formatDateOrEmpty and the
 * executed-person amount through StringUtils.formatMoney; every other value is passed through as
 * the bean returns it.
 */
package cn.daldavel.investigation;

import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.investigation.bean.InvestigationRiskInfo;

import java.util.ArrayList;

public class EventDetailListUtil {

    /**
     * Tax evasion record: three rows for taxpayer ID, publishing body and main reason, none
     * reformatted.
     */
    public static ArrayList<DetailBean> getEvadeTaxDetails(InvestigationRiskInfo.EvadeTaxListBean bean) {
        ArrayList<DetailBean> list = new ArrayList<>();
        list.add(new DetailBean("纳税识别号", bean.getTaxpayerID()));
        list.add(new DetailBean("公开机构", bean.getInfoSource()));
        list.add(new DetailBean("主要原因", bean.getMajorFact()));
        return list;
    }

    /**
     * Share freeze rows; the freeze amount is passed through as given, not run through
     * formatMoney, and only the publish date is formatted.
     */
    public static ArrayList<DetailBean> getShareFreezeDetails(InvestigationRiskInfo.ShareFreezeListBean bean) {
        ArrayList<DetailBean> list = new ArrayList<>();
        list.add(new DetailBean("处罚编号", bean.getPublishmentNo()));
        list.add(new DetailBean("执行法院", bean.getExecuteCourt()));
        list.add(new DetailBean("冻结金额", bean.getFreezeAmount()));
        list.add(new DetailBean("处罚公开时间", DateUtils.formatDateOrEmpty(bean.getPublishDate())));
        list.add(new DetailBean("企业名称", bean.getCorporationName()));
        return list;
    }

    /**
     * Eleven rows for an administrative penalty; only the case time and decision date are
     * formatted, and the amount label states ten-thousands of yuan while the value itself is
     * passed unchanged.
     */
    public static ArrayList<DetailBean> getAdmPenalDetails(InvestigationRiskInfo.AdmPenalInfoListBean bean) {
        ArrayList<DetailBean> list = new ArrayList<>();
        list.add(new DetailBean("案由", bean.getCaseReason()));
        list.add(new DetailBean("案发时间", DateUtils.formatDateOrEmpty(bean.getCaseTime())));
        list.add(new DetailBean("处罚金额（万元）", bean.getPenalAmount()));
        list.add(new DetailBean("处罚种类", bean.getPenalType()));
        list.add(new DetailBean("处罚机关", bean.getPenalDecisionOrg()));
        list.add(new DetailBean("处罚依据", bean.getPenalBasis()));
        list.add(new DetailBean("处罚日期", DateUtils.formatDateOrEmpty(bean.getPenalDecisionDate())));
        list.add(new DetailBean("处罚执行情况", bean.getPenalExecution()));
        list.add(new DetailBean("违法行为类型", bean.getCaseType()));
        list.add(new DetailBean("主要违法事实", bean.getIllegalFact()));
        list.add(new DetailBean("处罚决定文书", bean.getPenalDecision()));
        return list;
    }

    /**
     * 获取被执行人信息的详细数据
     */
    public static ArrayList<DetailBean> getExecutedDetails(InvestigationRiskInfo.ExecutedBean bean) {
        // Only this list runs its amount through formatMoney, unlike the freeze and penalty
        // amounts elsewhere in this class.
        ArrayList<DetailBean> list = new ArrayList<>();
        list.add(new DetailBean("案件状态", bean.getCaseState()));
        list.add(new DetailBean("执行法院", bean.getCourtName()));
        list.add(new DetailBean("执行案号", bean.getCaseCode()));
        list.add(new DetailBean("立案时间", DateUtils.formatDateOrEmpty(bean.getRegisterDate())));
        list.add(new DetailBean("执行标的（元）", StringUtils.formatMoney(bean.getExecuteMoney())));
        return list;
    }

    /**
     * 获取失信被执行人信息的详细数据
     */
    public static ArrayList<DetailBean> getDishonestyDetails(InvestigationRiskInfo.DishonestyBean bean) {
        ArrayList<DetailBean> list = new ArrayList<>();
        list.add(new DetailBean("案件编号", bean.getCaseCode()));
        list.add(new DetailBean("失信人类型", bean.getExecuteType()));
        list.add(new DetailBean("立案时间", DateUtils.formatDateOrEmpty(bean.getRegisterDate())));
        list.add(new DetailBean("执行依据文号", bean.getExecuteBasisNumber()));
        // The legal duty text may hold a backslash followed by r or n as two plain characters;
        // these are turned into real carriage returns and line feeds. Example: text reading pay,
        // backslash, n, rent becomes pay and rent on two lines.
        String legalDuty = bean.getLegalDuty().replace("\\r", "\r").replace("\\n", "\n");
        list.add(new DetailBean("生效法律文书确定的义务", legalDuty));
        list.add(new DetailBean("执行法院", bean.getCourtName()));
        list.add(new DetailBean("被执行人的履行情况", bean.getPerformedReport()));
        list.add(new DetailBean("退出日期", DateUtils.formatDateOrEmpty(bean.getExitDate())));
        list.add(new DetailBean("失信被执行人行为具体情形", bean.getDisruptTypeName()));
        return list;
    }

    /**
     * 工商处罚
     */
    public static ArrayList<DetailBean> getBusinessLicenseBadDetails(InvestigationRiskInfo.BusinessLicenseBadListBean bean) {
        // Business licence penalty rows; the publish date is the only formatted field.
        ArrayList<DetailBean> list = new ArrayList<>();
        list.add(new DetailBean("处罚编号", bean.getPublishmentNo()));
        list.add(new DetailBean("公示日期", DateUtils.formatDateOrEmpty(bean.getPublishDate())));
        list.add(new DetailBean("处罚部门", bean.getHandleOrgName()));
        list.add(new DetailBean("执行原因", bean.getMajorFact()));
        list.add(new DetailBean("处罚内容", bean.getPunishmentContent()));
        return list;
    }
}
