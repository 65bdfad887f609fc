/*
 * Turns the app's record beans into ordered lists of label/value DetailBean rows for a detail
 * screen. The records cover court cases, executions, dishonesty lists, share freezes and pledges,
 * chattel mortgages, tax notices, penalties, personnel-risk entries and consumption records. Most
 * methods create a fresh ArrayList, append rows in a fixed order under Chinese labels, and return
 * it, so list order is display order. Date fields go through DateFormatUtil.formatDate and money
 * fields through StringUtils helpers, while some methods add rows only when data exists or switch
 * field sets on a type or source value. Several overloads delegate to a fuller variant with
 * default arguments, and the only state is two static int constants.
 */
package cn.daldavel.tower.sc.models.view;

import android.text.TextUtils;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.models.DetailBean;
import cn.daldavel.tower.sc.models.event.BiddingBean;
import cn.daldavel.tower.sc.models.event.BusinessBean;
import cn.daldavel.tower.sc.models.event.ChattelFinanceBean;
import cn.daldavel.tower.sc.models.event.CorpAbnormal;
import cn.daldavel.tower.sc.models.event.CorpCheckBean;
import cn.daldavel.tower.sc.models.event.CorpIllegalBean;
import cn.daldavel.tower.sc.models.event.CourtAnnouncementBean;
import cn.daldavel.tower.sc.models.event.CourtCaseBean;
import cn.daldavel.tower.sc.models.event.CourtLitigationBean;
import cn.daldavel.tower.sc.models.event.CourtNoticeBean;
import cn.daldavel.tower.sc.models.event.DishonestyBean;
import cn.daldavel.tower.sc.models.event.ExecuteBean;
import cn.daldavel.tower.sc.models.event.JudgmentBean;
import cn.daldavel.tower.sc.models.event.LitigantBean;
import cn.daldavel.tower.sc.models.event.MovablesBean;
import cn.daldavel.tower.sc.models.event.NewsBean;
import cn.daldavel.tower.sc.models.event.PunishBean;
import cn.daldavel.tower.sc.models.event.PunishmentBean;
import cn.daldavel.tower.sc.models.event.ResumeDimission;
import cn.daldavel.tower.sc.models.event.SharesFreezeListBean;
import cn.daldavel.tower.sc.models.event.SharesFrostListBean;
import cn.daldavel.tower.sc.models.event.SharesImpawnListBean;
import cn.daldavel.tower.sc.models.event.SharesImpawnNewListBean;
import cn.daldavel.tower.sc.models.event.SharesTransferListBean;
import cn.daldavel.tower.sc.models.event.TaxationBean;
import cn.daldavel.tower.sc.models.response.InvestigationRiskInfo;
import cn.daldavel.tower.sc.models.response.LendsDetail;
import cn.daldavel.tower.sc.models.response.P2bDetail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static members and no instance fields, so nothing carries over between calls and each
 * returned list belongs to the caller alone.
 */
public class EventDetailListUtil {
    /**
     * Passed as the third DetailBean argument by getRecord when the consumption content does not
     * start with "企业"; being private, getRecord is its only user.
     */
    private static final int CLICK_DEFAULT = -1;
    /**
     * Passed as the third DetailBean argument by getRecord when the consumption content starts
     * with "企业"; it is public, so other classes can read the same value.
     */
    public static final int CLICK_COMPANY_HOME = 18;

    /**
     * Joins litigants into one line: each entry is the name, then "(type)" when a type exists,
     * then a full-width comma, and the last comma is dropped. Example: [A with type 原告, B with no
     * type] builds "A(原告)，B(no parens)，" and returns "A(原告)，B". A null or empty list returns ""
     * without building anything.
     */
    private static String formatLitigant(List<LitigantBean> litigantBeans) {
        if (litigantBeans == null || litigantBeans.isEmpty()) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (LitigantBean bean : litigantBeans) {
            stringBuilder.append(bean.getLitigantName());
            // Null and empty types are both skipped, so no bare "()" is ever appended after a
            // name.
            if (bean.getLitigantType() != null && !bean.getLitigantType().isEmpty()) {
                stringBuilder.append("(")
                        .append(bean.getLitigantType())
                        .append(")");
            }
            stringBuilder.append("，");
        }
        // Every loop pass ends with the one-char "，", so removing the final char strips only that
        // last separator and leaves the last name intact.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Formats a pledge amount by handing the raw money, "万", the record's own unit and "元" to
     * StringUtils.formatAmountWithCurrency. The movables and share-freeze rows call that same
     * helper with a currency field instead of a unit; getSharesPledgeNew uses this method for its
     * amount row.
     */
    public static String getSharesPledgeNewMoney(String money, String unit) {
        return StringUtils.formatAmountWithCurrency(money, "万", unit, "元");
    }


    /**
     * Builds six execution rows. The filing date is formatted, the money is turned into text with
     * String.valueOf, and the case state is mapped through StringUtils.formatCaseState.
     * getEventExecute shows the same six labels but reads getPname, getExecCourtName and
     * getExecMoney instead, so a label change here must be copied there.
     */
    public static ArrayList<DetailBean> getExecute(ExecuteBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("被执行人姓名/名称", bean.getPName()));
        detailBeans.add(new DetailBean("执行法院", bean.getExecuteCourtName()));
        detailBeans.add(new DetailBean("立案日期", DateFormatUtil.formatDate(bean.getCaseCreateTime())));
        detailBeans.add(new DetailBean("案号", bean.getCaseCode()));
        detailBeans.add(new DetailBean("执行标的（元）", String.valueOf(bean.getExecuteMoney())));
        detailBeans.add(new DetailBean("案件状态", StringUtils.formatCaseState(bean.getCaseState())));
        return detailBeans;
    }

    /**
     * Builds nine dishonesty-list rows. Only the filing date and the publish date are formatted;
     * case number, basis document number, court, issuing unit, behaviour, performance and duty are
     * shown as the bean returns them.
     */
    public static ArrayList<DetailBean> getDishonesty(DishonestyBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("案号", bean.getCaseCode()));
        detailBeans.add(new DetailBean("执行依据文号", bean.getGistId()));
        detailBeans.add(new DetailBean("执行法院", bean.getCourtName()));
        detailBeans.add(new DetailBean("作出执行依据单位", bean.getGistUnit()));
        detailBeans.add(new DetailBean("立案日期", DateFormatUtil.formatDate(bean.getRegDate())));
        detailBeans.add(new DetailBean("发布日期", DateFormatUtil.formatDate(bean.getPublishDate())));
        detailBeans.add(new DetailBean("失信被执行人行为具体情形", bean.getDisruptTypeName()));
        detailBeans.add(new DetailBean("被执行履行情况", bean.getPerformance()));
        detailBeans.add(new DetailBean("生效法律文书确定的义务", bean.getDuty()));
        return detailBeans;
    }

    /**
     * Two rows, title and formatted news time. getEventNews reads other getters and shows the date
     * in the title row's right slot instead of as its own row.
     */
    public static ArrayList<DetailBean> getNews(NewsBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("新闻标题", bean.getNewsTitle()));
        detailBeans.add(new DetailBean("发布日期", DateFormatUtil.formatDate(bean.getNewsTime())));
        return detailBeans;
    }

    /**
     * Seven court-announcement rows. The parties row goes through formatLitigant, so a null or
     * empty litigant list shows as "" rather than failing.
     */
    public static ArrayList<DetailBean> getCourtAnnouncement(CourtAnnouncementBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("公告类型", bean.getDocType()));
        detailBeans.add(new DetailBean("公告日期", DateFormatUtil.formatDate(bean.getPublishTime())));
        detailBeans.add(new DetailBean("本案身份", bean.getIdentity()));
        detailBeans.add(new DetailBean("案由", bean.getCaseReason()));
        detailBeans.add(new DetailBean("公告法院", bean.getCourt()));
        detailBeans.add(new DetailBean("当事方", formatLitigant(bean.getLitigant())));
        detailBeans.add(new DetailBean("公告内容", bean.getContent()));
        return detailBeans;
    }

    /**
     * Five plain rows, then the content row, which is the only row in this file flagged with
     * setParseHtml(true). The flag is set before the row is added, so the view receives it already
     * marked.
     */
    public static ArrayList<DetailBean> getCourtNotice(CourtNoticeBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("本案身份", bean.getIdentity()));
        detailBeans.add(new DetailBean("案由", bean.getCaseReason()));
        detailBeans.add(new DetailBean("开庭日期", DateFormatUtil.formatDate(bean.getJudgeTime())));
        detailBeans.add(new DetailBean("公告法院", bean.getCourt()));
        detailBeans.add(new DetailBean("当事方", formatLitigant(bean.getLitigant())));
        DetailBean detailBean = new DetailBean("公告内容", bean.getDetail());
        detailBean.setParseHtml(true);
        detailBeans.add(detailBean);
        return detailBeans;
    }

    /**
     * Auction rows. The starting, appraised and final prices each go to StringUtils.formatAmount
     * with "万" and "元", and the publish and auction dates are formatted separately.
     */
    public static ArrayList<DetailBean> getLitigation(CourtLitigationBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("拍卖项目", bean.getSaleProject()));
        detailBeans.add(new DetailBean("发布日期", DateFormatUtil.formatDate(bean.getPublishDate())));
        detailBeans.add(new DetailBean("拍卖日期", DateFormatUtil.formatDate(bean.getOpenTime())));
        detailBeans.add(new DetailBean("起拍价", StringUtils.formatAmount(bean.getMinPrice(), "万", "元")));
        detailBeans.add(new DetailBean("评估价", StringUtils.formatAmount(bean.getCommonPrice(), "万", "元")));
        detailBeans.add(new DetailBean("成交价", StringUtils.formatAmount(bean.getSellPrice(), "万", "元")));
        detailBeans.add(new DetailBean("处置法院", bean.getCourtName()));
        return detailBeans;
    }

    /**
     * Same six labels and order as getExecute, but the name, court and money come from the
     * getPname, getExecCourtName and getExecMoney getters.
     */
    public static ArrayList<DetailBean> getEventExecute(ExecuteBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("被执行人姓名/名称", bean.getPname()));
        detailBeans.add(new DetailBean("执行法院", bean.getExecCourtName()));
        detailBeans.add(new DetailBean("立案日期", DateFormatUtil.formatDate(bean.getCaseCreateTime())));
        detailBeans.add(new DetailBean("案号", bean.getCaseCode()));
        detailBeans.add(new DetailBean("执行标的（元）", String.valueOf(bean.getExecMoney())));
        detailBeans.add(new DetailBean("案件状态", StringUtils.formatCaseState(bean.getCaseState())));
        return detailBeans;
    }

    /**
     * Eight case rows. The status row shows getCaseSchedul as given, unlike the execution rows,
     * which map state through formatCaseState. The parties row uses formatLitigant.
     */
    public static ArrayList<DetailBean> getCourtCase(CourtCaseBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("本案身份", bean.getLitigantType()));
        detailBeans.add(new DetailBean("案由", bean.getCaseReason()));
        detailBeans.add(new DetailBean("受理法院", bean.getCourt()));
        detailBeans.add(new DetailBean("立案日期", DateFormatUtil.formatDate(bean.getCaseDate())));
        detailBeans.add(new DetailBean("案件字号", bean.getCaseCode()));
        detailBeans.add(new DetailBean("案件状态", bean.getCaseSchedul()));
        detailBeans.add(new DetailBean("当事方", formatLitigant(bean.getLitigant())));
        detailBeans.add(new DetailBean("案件信息内容", bean.getContent()));
        return detailBeans;
    }

    /**
     * useRole decides where the identity row comes from: true takes getRole and false takes
     * getIdentity. The other seven rows are the same in both cases, and the one-argument overload
     * always passes true.
     */
    public static ArrayList<DetailBean> getJudgment(boolean useRole, JudgmentBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("文书标题", bean.getTitle()));
        detailBeans.add(new DetailBean("本案身份", useRole ? bean.getRole() : bean.getIdentity()));
        detailBeans.add(new DetailBean("案由", bean.getCaseReason()));
        detailBeans.add(new DetailBean("裁判日期", DateFormatUtil.formatDate(bean.getTrailDate())));
        detailBeans.add(new DetailBean("发布日期", DateFormatUtil.formatDate(bean.getPublishDate())));
        detailBeans.add(new DetailBean("案件字号", bean.getCaseCode()));
        detailBeans.add(new DetailBean("判决法院", bean.getCourt()));
        detailBeans.add(new DetailBean("当事方", formatLitigant(bean.getLitigant())));
        return detailBeans;
    }

    /**
     * Share-transfer rows. The transfer date is read from getPledgeDate, the ratio goes through
     * StringUtils.formatRatio, and the transferred amount is shown raw.
     */
    public static ArrayList<DetailBean> getSharesTransfer(SharesTransferListBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("受让人", bean.getAssignee()));
        detailBeans.add(new DetailBean("转让类型", bean.getTransferType()));
        detailBeans.add(new DetailBean("转让日期", DateFormatUtil.formatDate(bean.getPledgeDate())));
        detailBeans.add(new DetailBean("股权转让数额", bean.getPledgedAmount()));
        detailBeans.add(new DetailBean("转让额所占比例", StringUtils.formatRatio(bean.getTransfersRatio())));
        return detailBeans;
    }


    /**
     * Report-style freeze rows with the freeze amount shown raw. getAntiFraudSharesFrost instead
     * substitutes "暂无" for an empty amount and formats a present one.
     */
    public static ArrayList<DetailBean> getReportSharesFrost(SharesFrostListBean bean) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("股权冻结数额", bean.getFreMoney()));
        detailBeans.add(new DetailBean("冻结机关", bean.getFreOrgName()));
        detailBeans.add(new DetailBean("冻结文号", bean.getFreDocId()));
        detailBeans.add(new DetailBean("冻结开始日期", DateFormatUtil.formatDate(bean.getFreFromDate())));
        detailBeans.add(new DetailBean("冻结截止日期", DateFormatUtil.formatDate(bean.getFreToDate())));
        return detailBeans;
    }

    /**
     * Delegates with an empty publishDate and antiFraudType false. The fuller method reads
     * publishDate only when antiFraudType is true, so that argument has no effect on this path.
     */
    public static ArrayList<DetailBean> getSharesFrostNew(SharesFreezeListBean bean) {
        return getSharesFrostNew(bean, "", false);
    }


    /**
     * Seven report-style pledge rows: pledgee, type, amount, approving body, then the record, end
     * and approval dates, all three formatted.
     */
    public static ArrayList<DetailBean> getReportSharesPledge(SharesImpawnListBean bean) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("质权人姓名", bean.getImporg()));
        beans.add(new DetailBean("出质人类别", bean.getImporgType()));
        beans.add(new DetailBean("出质金额", bean.getImporgAmount()));
        beans.add(new DetailBean("出质审批部门", bean.getImporgAthOrg()));
        beans.add(new DetailBean("出质备案日期", DateFormatUtil.formatDate(bean.getImporgRecordDate())));
        beans.add(new DetailBean("出质截止日期", DateFormatUtil.formatDate(bean.getImporgTo())));
        beans.add(new DetailBean("出质批准日期", DateFormatUtil.formatDate(bean.getImporgDate())));
        return beans;
    }


    /**
     * Delegates with antiFraudType false, so any change rows come from the nested
     * getvStakQualitInfoAlt object rather than the bean's own getAltDate and getAlt.
     */
    public static ArrayList<DetailBean> getSharesPledgeNew(SharesImpawnNewListBean bean) {
        return getSharesPledgeNew(bean, false);
    }

    /**
     * Always returns 16 rows in a fixed order. A missing nested info object yields "" values
     * instead of dropped rows, so the layout never shifts. getMovables builds the same labels from
     * a flat bean.
     */
    public static ArrayList<DetailBean> getReportMovables(MovablesBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        //公共部分
        beans.add(new DetailBean("被担保债权数额", (StringUtils.formatAmountWithCurrency(b.getPriClaSecAm(), "万", b.getRegCapCurCn(), "元"))));
        // Debt period: null creditor info, or both ends empty, gives "". Otherwise the value is
        // "from 至 to", each end passed through formatDateOrDefault with "—" as its fallback, so a
        // record with only a start date still shows both halves.
        if (b.getMortCreditorRightInfo() == null) {
            beans.add(new DetailBean("履行债务期限", ""));
        } else if (TextUtils.isEmpty(b.getMortCreditorRightInfo().getPefPerTo()) && TextUtils.isEmpty(b.getMortCreditorRightInfo().getPefPerForm())) {
            beans.add(new DetailBean("履行债务期限", ""));
        } else {
            beans.add(new DetailBean("履行债务期限", (DateFormatUtil.formatDateOrDefault(b.getMortCreditorRightInfo().getPefPerForm(), "—") + " 至 " + DateFormatUtil.formatDateOrDefault(b.getMortCreditorRightInfo().getPefPerTo(), "—"))));
        }
        // Status is shown as the raw type value and does not depend on any of the nested objects.
        beans.add(new DetailBean("状态", b.getType()));
        //债权
        if (b.getMortCreditorRightInfo() == null) {
            beans.add(new DetailBean("担保范围", ""));
            beans.add(new DetailBean("被担保债权种类", ""));
            beans.add(new DetailBean("被担保债权备注", ""));
        } else {
            beans.add(new DetailBean("担保范围", b.getMortCreditorRightInfo().getWarCov()));
            beans.add(new DetailBean("被担保债权种类", b.getMortCreditorRightInfo().getPriClaSecKindCN()));
            beans.add(new DetailBean("被担保债权备注", b.getMortCreditorRightInfo().getRemark()));
        }
        //担保
        if (b.getMortGuaranteeInfo() == null) {
            beans.add(new DetailBean("抵押物名称", ""));
            beans.add(new DetailBean("抵押物所有权归属", ""));
        } else {
            beans.add(new DetailBean("抵押物名称", b.getMortGuaranteeInfo().getGuaName()));
            beans.add(new DetailBean("抵押物所有权归属", b.getMortGuaranteeInfo().getOwn()));
        }
        //抵押权人信息
        if (b.getMortregpersonInfo() == null) {
            beans.add(new DetailBean("抵押权人名称", ""));
        } else {
            beans.add(new DetailBean("抵押权人名称", b.getMortregpersonInfo().getMore()));
        }
        //抵押物备注
        if (b.getMortGuaranteeInfo() == null) {
            beans.add(new DetailBean("抵押物备注", ""));
        } else if (TextUtils.isEmpty(b.getMortGuaranteeInfo().getGuaDes())) {
            beans.add(new DetailBean("抵押物备注", b.getMortGuaranteeInfo().getRemark()));
        } else if (TextUtils.isEmpty(b.getMortGuaranteeInfo().getRemark())) {
            beans.add(new DetailBean("抵押物备注", b.getMortGuaranteeInfo().getGuaDes()));
        } else {
            beans.add(new DetailBean("抵押物备注", b.getMortGuaranteeInfo().getGuaDes() + "；" + b.getMortGuaranteeInfo().getRemark()));
        }
        // Registration number and formatted registration date come from the outer bean, so they
        // show even when every nested object is null.
        beans.add(new DetailBean("登记编号", b.getMorRegCNo()));
        beans.add(new DetailBean("登记日期", DateFormatUtil.formatDate(b.getRegiDate())));
        //变更
        if (b.getMortAltItemInfo() == null) {
            beans.add(new DetailBean("变更日期", ""));
            beans.add(new DetailBean("变更内容", ""));
        } else {
            beans.add(new DetailBean("变更日期", DateFormatUtil.formatDate(b.getMortAltItemInfo().getAltDate())));
            beans.add(new DetailBean("变更内容", b.getMortAltItemInfo().getAlt()));
        }
        //注销
        if (b.getMortRegCancelInfo() == null) {
            beans.add(new DetailBean("注销日期", ""));
            beans.add(new DetailBean("注销原因", ""));
        } else {
            beans.add(new DetailBean("注销日期", DateFormatUtil.formatDate(b.getMortRegCancelInfo().getCanDate())));
            beans.add(new DetailBean("注销原因", b.getMortRegCancelInfo().getMorCanReaCN()));
        }
        return beans;
    }

    /**
     * Branches on getSource. "yc" shows evalDate unformatted followed by case type, facts and
     * result. Any other source, null included because equals is called on the literal, shows the
     * formatted date, tax office, office class, tax type and amount. Both branches start with the
     * notice-type row.
     */
    public static ArrayList<DetailBean> getEventTaxDetail(TaxationBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        String source = b.getSource();
        beans.add(new DetailBean("公告类型", b.getBlackType()));
        if ("yc".equals(source)) {
            beans.add(new DetailBean("公告时间", b.getEvalDate()));
            beans.add(new DetailBean("案件性质", b.getCaseType()));
            beans.add(new DetailBean("主要违法事实", b.getCaseReason()));
            beans.add(new DetailBean("相关法律依据及税务处理处罚情况", b.getCaseResult()));
        } else {
            beans.add(new DetailBean("公告时间", DateFormatUtil.formatDate(b.getEvalDate())));
            beans.add(new DetailBean("公告税务局", b.getTaxOrg()));
            beans.add(new DetailBean("税务局分类", b.getTaxOrgType()));
            beans.add(new DetailBean("税种", b.getTaxType()));
            beans.add(new DetailBean("金额（元）", b.getTaxSum()));
        }
        return beans;
    }

    /**
     * Chattel-finance rows: registration number and transaction type, one row per party, then date
     * and term, then either a full detail block or a single registration-type row.
     */
    public static ArrayList<DetailBean> getChattelFinanceDetails(ChattelFinanceBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("登记编号", b.getRegistrationNumber()));
        beans.add(new DetailBean("交易业务类型", b.getTransactionTypes()));

        if (b.getParty() != null && !b.getParty().isEmpty()) {
            // Party rows take their label from StringUtils.formatValue of the party type, so the
            // number and labels of these rows depend on the data.
            for (ChattelFinanceBean.PartyBean party : b.getParty()) {
                beans.add(new DetailBean(StringUtils.formatValue(party.getType()), party.getName()));
            }
        }
        beans.add(new DetailBean("登记日期", DateFormatUtil.formatDate(b.getRegistrationDate())));
        beans.add(new DetailBean("履行期限", b.getPerformanceTerm()));
        // A null, blank or "--" registration type selects the full block of authority, debt,
        // scope, cancellation and mortgages. Any other value shows only a "登记种类" row holding that
        // type.
        if (b.getRegistrationType() == null || b.getRegistrationType().trim().isEmpty() || "--".equals(b.getRegistrationType())) {
            beans.add(new DetailBean("登记机关", b.getRegistrationAuthority()));
            beans.add(new DetailBean("债权数额", b.getDebtAmount()));
            beans.add(new DetailBean("债权种类", b.getDebtType()));
            beans.add(new DetailBean("担保范围", b.getSecurityScope()));
            beans.add(new DetailBean("注销原因", b.getCauseOfCancellation()));
            DetailBean logoutDate = new DetailBean("注销日期", b.getLogoutDate());
            // With no mortgages the logout-date row is added unchanged. Otherwise its line is
            // hidden first and the mortgage rows follow it.
            if (b.getMortgages() == null || b.getMortgages().isEmpty()) {
                beans.add(logoutDate);
            } else {
                logoutDate.setShowLine(false);//不显示分割线，显示抵押物的分割线代替
                beans.add(logoutDate);
                // Each mortgage adds four rows: name, ownership, description and remark. Only the
                // first mortgage's name row has setShowDivider(true). The first three rows use the
                // three-argument constructor with false, and the remark row uses the two-argument
                // one.
                for (int i = 0; i < b.getMortgages().size(); i++) {
                    ChattelFinanceBean.MortgagesBean mortage = b.getMortgages().get(i);
                    DetailBean bean1 = new DetailBean("抵押物名称", mortage.getName(), false);
                    bean1.setShowDivider(i == 0);
                    beans.add(bean1);
                    beans.add(new DetailBean("所有权归属", mortage.getOwnerShip(), false));
                    beans.add(new DetailBean("数量，质量，状态，所在地情况", mortage.getSource(), false));
                    beans.add(new DetailBean("备注信息", mortage.getRemark()));
                }
            }
        } else {
            beans.add(new DetailBean("登记种类", b.getRegistrationType()));
        }
        return beans;
    }


    /**
     * Two rows: the title, run through formatText, with the formatted publish date in its right
     * slot, and a multi-line participants row.
     */
    public static ArrayList<DetailBean> getEventBidding(BiddingBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        DetailBean title = new DetailBean("招投标标题", StringUtils.formatText(b.getTitle()));
        title.setTitleRight(DateFormatUtil.formatTitleDate(b.getPublishDate()));
        beans.add(title);
        //招投标方
        StringBuilder sb = new StringBuilder();
        // Per participant: company, a newline, then when roles exist "(role1，role2" plus an
        // optional "，amount+unit", then ")" and a newline. Example: X with roles [A,B], amount 100
        // and unit 万元 gives "X\n(A，B，100万元)". A participant with no roles adds only "X\n".
        if (b.getParticipatorObject() != null) {
            for (BiddingBean.ParticipatorObjectBean object : b.getParticipatorObject()) {
                sb.append(object.getWinningCompany()).append("\n");
                if (object.getRoleName() != null && !object.getRoleName().isEmpty()) {
                    sb.append("(");
                    for (String oo : object.getRoleName()) {
                        sb.append(oo).append("，");
                    }
                    // The role list is non-empty here, so this removes exactly the "，" left after
                    // the last role name.
                    sb.deleteCharAt(sb.length() - 1);
                    if (object.getWinningAmount() != null && !object.getWinningAmount().isEmpty()) {
                        sb.append("，").append(object.getWinningAmount());
                        // An empty or null unit appends nothing, so the amount stands alone. A
                        // missing amount skips both the amount and the unit.
                        sb.append(object.getUnit() != null && !object.getUnit().isEmpty() ? object.getUnit() : "");
                    }
                    sb.append(")").append("\n");
                }
            }
            // Drops the final newline. A null participant list skips the loop, and the
            // participants row then holds "".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        beans.add(new DetailBean("投标方", sb.toString()));

        return beans;
    }


    /**
     * One row: the news title with the formatted date shown in the title row's right slot rather
     * than as a separate row.
     */
    public static ArrayList<DetailBean> getEventNews(NewsBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        DetailBean title = new DetailBean("新闻标题", b.getTitle());
        title.setTitleRight(DateFormatUtil.formatTitleDate(b.getDate()));
        beans.add(title);
        return beans;
    }

    /**
     * Five abnormal-list rows. The listing date comes from getAbntime and the deciding body from
     * getDecorg, whereas getCorpAbnormal uses getDate and getInstitution under the same labels.
     */
    public static ArrayList<DetailBean> getEventCorpAbnormal(CorpAbnormal b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("列入日期", DateFormatUtil.formatDate(b.getAbntime())));
        beans.add(new DetailBean("移除日期", DateFormatUtil.formatDate(b.getReTime())));
        beans.add(new DetailBean("移除经营异常名录原因", b.getRecause()));
        beans.add(new DetailBean("作出决定机关", b.getDecorg()));
        beans.add(new DetailBean("列入经营异常名录原因", b.getSpecause()));
        return beans;
    }

    /**
     * All four rows are built first and then added in display order: date, agency, result, type.
     * The result comes from getCheckResult and the type from getCheckType.
     */
    public static ArrayList<DetailBean> getEventCorpCheck(CorpCheckBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        DetailBean date = new DetailBean("日期", DateFormatUtil.formatDate(b.getCheckDate()));
        DetailBean institution = new DetailBean("检查实施机关", b.getInstitution());
        DetailBean result = new DetailBean("结果", b.getCheckResult());
        DetailBean type = new DetailBean("类型", b.getCheckType());
        beans.add(date);
        beans.add(institution);
        beans.add(result);
        beans.add(type);
        return beans;
    }

    /**
     * Joins departures as "name（count人）；" lines. Example: [A:3, B:1] builds "A（3人）；\nB（1人）；\n" and
     * ends as "A（3人）；\nB（1人）". getDimissions is iterated directly, so it has to be non-null.
     */
    public static ArrayList<DetailBean> getResumeDimission(ResumeDimission b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (ResumeDimission.DimissionsBean db : b.getDimissions()) {
            sb.append(db.getName())
                    .append("（")
                    .append(db.getValue())
                    .append("人）；\n");
        }
        // The last two chars are always "；\n". The length check skips trimming when the list was
        // empty, leaving "".
        if (sb.length() > 2) {
            sb.delete(sb.length() - 2, sb.length());
        }
        // The date row is added before the text row even though the text was built first; the list
        // order, not the build order, sets what shows on screen.
        beans.add(new DetailBean("新增时间", DateFormatUtil.formatDate(b.getKey())));
        beans.add(new DetailBean("在职员工刷新求职简历", sb.toString()));
        return beans;
    }

    /**
     * Anti-fraud freeze rows. An empty amount shows "暂无"; otherwise formatAmount is called with ""
     * and "万元". The institution comes from getInstitution, unlike the report variant's
     * getFreOrgName.
     */
    public static ArrayList<DetailBean> getAntiFraudSharesFrost(SharesFrostListBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        if (TextUtils.isEmpty(b.getFreMoney())) {
            detailBeans.add(new DetailBean("冻结金额", "暂无"));
        } else {
            detailBeans.add(new DetailBean("冻结金额", StringUtils.formatAmount(b.getFreMoney(), "", "万元")));
        }
        detailBeans.add(new DetailBean("冻结起始日期", DateFormatUtil.formatDate(b.getFreFromDate())));
        detailBeans.add(new DetailBean("冻结截止日期", DateFormatUtil.formatDate(b.getFreToDate())));
        detailBeans.add(new DetailBean("冻结机关", b.getInstitution()));
        detailBeans.add(new DetailBean("冻结文号", b.getFreDocId()));
        // The four unfreeze rows are added together when any one of the four fields is non-empty,
        // so the list has either 5 or 9 rows and some of the four may be blank.
        if (!TextUtils.isEmpty(b.getUnfreOrgName()) || !TextUtils.isEmpty(b.getUnfreDocId()) ||
                !TextUtils.isEmpty(b.getUnfreDate()) || !TextUtils.isEmpty(b.getUnfreInfo())) {
            detailBeans.add(new DetailBean("解冻机关", b.getUnfreOrgName()));
            detailBeans.add(new DetailBean("解冻文号", b.getUnfreDocId()));
            detailBeans.add(new DetailBean("解冻日期", DateFormatUtil.formatDate(b.getUnfreDate())));
            detailBeans.add(new DetailBean("解冻说明", b.getUnfreInfo()));
        }
        return detailBeans;
    }

    /**
     * Anti-fraud pledge rows. An empty amount shows "暂无"; otherwise the raw amount gets the
     * literal suffix "(万元/万股)", with no numeric formatting.
     */
    public static ArrayList<DetailBean> getAntiFraudSharesPledge(SharesImpawnListBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        if (TextUtils.isEmpty(b.getImporgAmount())) {
            beans.add(new DetailBean("股权质押数额", "暂无"));
        } else {
            beans.add(new DetailBean("股权质押数额", b.getImporgAmount() + "(万元/万股)"));
        }
        beans.add(new DetailBean("质权人", b.getImporg()));
        beans.add(new DetailBean("质权人类别", b.getImporgType()));
        beans.add(new DetailBean("质押审批部门", b.getImporgAthOrg()));
        beans.add(new DetailBean("质押备案日期", DateFormatUtil.formatDate(b.getImporgRecordDate())));
        beans.add(new DetailBean("质押批准日期", DateFormatUtil.formatDate(b.getImporgDate())));
        beans.add(new DetailBean("质押截至日期", DateFormatUtil.formatDate(b.getImporgTo())));
        return beans;
    }

    /**
     * Four illegal-activity rows with the penalty date from getPenaltyDate; getCorpIllegal shows
     * the same labels but reads getDate.
     */
    public static ArrayList<DetailBean> getEventCorpIllegal(CorpIllegalBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("工商违法行为", b.getIllegalActivities()));
        beans.add(new DetailBean("处罚执行情况", b.getPunishmentExecution()));
        beans.add(new DetailBean("处罚决定书签发日期", DateFormatUtil.formatDate(b.getPenaltyDate())));
        beans.add(new DetailBean("主要违法事实", b.getIllegalFacts()));
        return beans;
    }

    /**
     * Branches on the notice type itself. "重大税收违法案件" shows getDisplayTime unformatted plus case
     * type, facts and result. Any other type, null included, shows the formatted evalDate with the
     * tax fields. getEventTaxDetail makes the same split on the source field instead.
     */
    public static ArrayList<DetailBean> getTaxation(TaxationBean b) {
        ArrayList<DetailBean> tax = new ArrayList<>();
        String type = b.getBlackType();
        tax.add(new DetailBean("公告类型", type));
        if ("重大税收违法案件".equals(type)) {
            tax.add(new DetailBean("公告时间", b.getDisplayTime()));
            tax.add(new DetailBean("案件性质", b.getCaseType()));
            tax.add(new DetailBean("主要违法事实", b.getCaseReason()));
            tax.add(new DetailBean("相关法律依据及税务处理处罚情况", b.getCaseResult()));
        } else {
            tax.add(new DetailBean("公告时间", DateFormatUtil.formatDate(b.getEvalDate())));
            tax.add(new DetailBean("公告税务局", b.getTaxOrg()));
            tax.add(new DetailBean("税务局分类", b.getTaxOrgType()));
            tax.add(new DetailBean("税种", b.getTaxType()));
            tax.add(new DetailBean("金额（元）", b.getTaxSum()));
        }
        return tax;
    }

    /**
     * Flat-bean counterpart of getReportMovables, with the same 16 labels in the same order. The
     * fields sit on the bean itself, so there are no null checks on nested objects, and missing
     * period ends fall back to "--" instead of "—".
     */
    public static ArrayList<DetailBean> getMovables(MovablesBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("被担保债权数额", (StringUtils.formatAmountWithCurrency(b.getPriClaSecAm(), "万", b.getRegCapCurCn(), "元"))));
        // 起始日 - 结束日
        if (TextUtils.isEmpty(b.getPefPerTo()) && TextUtils.isEmpty(b.getPefPerForm())) {
            beans.add(new DetailBean("履行债务期限", ""));
        } else {
            beans.add(new DetailBean("履行债务期限", (DateFormatUtil.formatDateOrDefault(b.getPefPerForm(), "--") + " 至 " + DateFormatUtil.formatDateOrDefault(b.getPefPerTo(), "--"))));
        }
        beans.add(new DetailBean("状态", b.getType()));
        beans.add(new DetailBean("担保范围", b.getWarCov()));
        beans.add(new DetailBean("被担保债权种类", b.getPriClaSecKindCN()));
        beans.add(new DetailBean("被担保债权备注", b.getPriClaSeRemark()));
        beans.add(new DetailBean("抵押物名称", b.getGuaName()));
        beans.add(new DetailBean("抵押物所有权归属", b.getOwn()));
        beans.add(new DetailBean("抵押权人名称", b.getMore()));
        //其它
        if (TextUtils.isEmpty(b.getGuaDes())) {
            beans.add(new DetailBean("抵押物备注", b.getGuaNameRemark()));
        } else if (TextUtils.isEmpty(b.getGuaNameRemark())) {
            beans.add(new DetailBean("抵押物备注", b.getGuaDes()));
        } else {
            beans.add(new DetailBean("抵押物备注", b.getGuaDes() + "；" + b.getGuaNameRemark()));
        }
        beans.add(new DetailBean("登记编号", b.getMorRegCNo()));
        beans.add(new DetailBean("登记日期", DateFormatUtil.formatDate(b.getRegDate())));
        beans.add(new DetailBean("变更日期", DateFormatUtil.formatDate(b.getAltDate())));
        beans.add(new DetailBean("变更内容", b.getAlt()));
        beans.add(new DetailBean("注销日期", DateFormatUtil.formatDate(b.getCanDate())));
        beans.add(new DetailBean("注销原因", b.getMorCanReaCN()));
        return beans;
    }


    /**
     * Seven penalty rows with the text fields shown as returned. getPunishment covers the same
     * fields in a different order and passes them through formatValue and formatText.
     */
    public static ArrayList<DetailBean> getPunish(PunishBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();

        beans.add(new DetailBean("处罚名称", b.getCaseName()));
        beans.add(new DetailBean("处罚机关", b.getPunishOffices()));
        beans.add(new DetailBean("行政处罚案号", b.getCaseCode()));
        beans.add(new DetailBean("处罚日期", DateFormatUtil.formatDate(b.getPunishDate())));
        beans.add(new DetailBean("发布日期", DateFormatUtil.formatDate(b.getPublishDate())));
        beans.add(new DetailBean("违法事实", b.getPunishReason()));
        beans.add(new DetailBean("处罚结果", b.getPunishResult()));

        return beans;
    }

    /**
     * Two rows taken straight from the arguments, with no formatting.
     */
    public static ArrayList<DetailBean> getSaicstatus(String companyName, String operationName) {
        ArrayList<DetailBean> detailsbeans = new ArrayList<>();
        detailsbeans.add(new DetailBean("企业名称", companyName));
        detailsbeans.add(new DetailBean("经营状态", operationName));
        return detailsbeans;
    }

    /**
     * Same five labels as getEventCorpAbnormal, but the listing date comes from getDate and the
     * deciding body from getInstitution.
     */
    public static ArrayList<DetailBean> getCorpAbnormal(CorpAbnormal b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("列入日期", DateFormatUtil.formatDate(b.getDate())));
        beans.add(new DetailBean("移除日期", DateFormatUtil.formatDate(b.getReTime())));
        beans.add(new DetailBean("移除经营异常名录原因", b.getRecause()));
        beans.add(new DetailBean("作出决定机关", b.getInstitution()));
        beans.add(new DetailBean("列入经营异常名录原因", b.getSpecause()));
        return beans;
    }

    /**
     * Same four labels as getEventCorpIllegal, with the issue date read from getDate.
     */
    public static ArrayList<DetailBean> getCorpIllegal(CorpIllegalBean b) {
        ArrayList<DetailBean> detailsbeans = new ArrayList<>();
        detailsbeans.add(new DetailBean("工商违法行为", b.getIllegalActivities()));
        detailsbeans.add(new DetailBean("处罚执行情况", b.getPunishmentExecution()));
        detailsbeans.add(new DetailBean("处罚决定书签发日期", DateFormatUtil.formatDate(b.getDate())));
        detailsbeans.add(new DetailBean("主要违法事实", b.getIllegalFacts()));
        return detailsbeans;
    }

    /**
     * Same layout as getEventCorpCheck, with the result from getInitialInfo and the type from
     * getType.
     */
    public static ArrayList<DetailBean> getCorpCheck(CorpCheckBean b) {
        ArrayList<DetailBean> beans = new ArrayList<>();
        DetailBean date = new DetailBean("日期", DateFormatUtil.formatDate(b.getDate()));
        DetailBean institution = new DetailBean("检查实施机关", b.getInstitution());
        DetailBean result = new DetailBean("结果", b.getInitialInfo());
        DetailBean type = new DetailBean("类型", b.getType());
        beans.add(date);
        beans.add(institution);
        beans.add(result);
        beans.add(type);
        return beans;
    }

    /**
     * Picks one of three layouts in a fixed order: lost effect first, then thaw, then freeze, so a
     * record with both lost-effect and thaw data shows the lost-effect one. One Gson instance is
     * passed to every has* and getAntiFraud* call. antiFraudType chooses, field by field, between
     * the anti-fraud getters and the plain getters and formatting.
     */
    public static ArrayList<DetailBean> getSharesFrostNew(SharesFreezeListBean b, String publishDate, boolean antiFraudType) {
        Gson gson = new Gson();
        ArrayList<DetailBean> beans = new ArrayList<>();
        String exeNo;
        String inv;
        String froAth;
        String froAm;
        String froStat;
        String date;
        String item;
        String froDocNo;
        String keepFrom;
        String keepTo;
        // Lost-effect layout, 7 rows: the five shared rows, then the reason and the formatted loss
        // date. Here `date` holds the reason text and `item` holds the date, so the labels define
        // what each row shows.
        if (b.hasLoseEff(gson)) {//失效股权冻结
            exeNo = antiFraudType ? b.getLoseEff().getExecuteNo() : b.getExecuteNo();
            beans.add(new DetailBean("执行通知文书号", exeNo));
            inv = antiFraudType ? b.getAntiFraudIv(gson) : b.getInv();
            beans.add(new DetailBean("被执行人", inv));
            froAth = antiFraudType ? b.getAntiFraudFroAuth(gson) : b.getFroAuth();
            beans.add(new DetailBean("执行法院", froAth));
            // In plain mode the amount goes through formatAmountWithCurrency with "万", the
            // currency field and "元"; anti-fraud mode uses the bean's own formatAntiFraudFroAm
            // instead.
            froAm = antiFraudType ? b.formatAntiFraudFroAm() : StringUtils.formatAmountWithCurrency(b.getFroAm(), "万", b.getRegCapCurCN(), "元");
            beans.add(new DetailBean("股权数额", froAm));
            froStat = antiFraudType ? b.getAntiFraudFrozStateCN(gson) : b.getFrozStateCN();
            beans.add(new DetailBean("状态", froStat));
            date = antiFraudType ? b.getLoseEff().getLoseEffRes() : b.getLoseEff().getLoseEffResCN();
            beans.add(new DetailBean("失效原因", date));
            item = DateFormatUtil.formatDate(b.getLoseEff().getLoseEffDate());
            beans.add(new DetailBean("失效日期", item));
        } else if (b.hasThaw(gson)) {//解冻
            exeNo = antiFraudType ? b.getThaw().getExecuteNo() : b.getExecuteNo();
            beans.add(new DetailBean("执行通知文书号", exeNo));
            inv = antiFraudType ? b.getAntiFraudIv(gson) : b.getInv();
            beans.add(new DetailBean("被执行人", inv));
            froAth = antiFraudType ? b.getAntiFraudFroAuth(gson) : b.getFroAuth();
            beans.add(new DetailBean("执行法院", froAth));
            froAm = antiFraudType ? b.formatAntiFraudFroAm() : StringUtils.formatAmountWithCurrency(b.getFroAm(), "万", b.getRegCapCurCN(), "元");
            beans.add(new DetailBean("股权数额", froAm));
            froStat = antiFraudType ? b.getAntiFraudFrozStateCN(gson) : b.getFrozStateCN();
            beans.add(new DetailBean("状态", froStat));
            date = DateFormatUtil.formatDate(antiFraudType ? publishDate : b.getThaw().getPublicDate());
            beans.add(new DetailBean("公示日期", date));
            item = antiFraudType ? b.getThaw().getExecuteItem() : b.getThaw().getExecuteItemCN();
            beans.add(new DetailBean("执行事项", item));
            // froDocNo is reused: it first holds the ruling number, then the formatted thaw date
            // for the final row.
            froDocNo = b.getThaw().getFroDocNo();
            beans.add(new DetailBean("执行裁定书文号", froDocNo));
            froDocNo = DateFormatUtil.formatDate(b.getThaw().getThawDate());
            beans.add(new DetailBean("解冻日期", froDocNo));
        } else {//冻结
            boolean normal = b.hasFreeze(gson);
            // Reads as antiFraudType ? (normal ? freeze's executeNo : "") : b.getExecuteNo().
            // Plain mode therefore always shows the bean's own number, even without freeze data.
            exeNo = antiFraudType ? normal ? b.getFreeze().getExecuteNo() : "" : b.getExecuteNo();
            beans.add(new DetailBean("执行通知文书号", exeNo));
            inv = antiFraudType ? b.getAntiFraudIv(gson) : b.getInv();
            beans.add(new DetailBean("被执行人", inv));
            froAth = antiFraudType ? b.getAntiFraudFroAuth(gson) : b.getFroAuth();
            beans.add(new DetailBean("执行法院", froAth));
            froAm = antiFraudType ? b.formatAntiFraudFroAm() : StringUtils.formatAmountWithCurrency(b.getFroAm(), "万", b.getRegCapCurCN(), "元");
            beans.add(new DetailBean("股权数额", froAm));
            froStat = antiFraudType ? b.getAntiFraudFrozStateCN(gson) : b.getFrozStateCN();
            beans.add(new DetailBean("状态", froStat));
            date = normal ? DateFormatUtil.formatDate(antiFraudType ? publishDate : b.getFreeze().getPublicDate()) : "";
            beans.add(new DetailBean("公示日期", date));
            // Same nesting: without freeze data the value is ""; otherwise anti-fraud mode takes
            // getExecuteItem and plain mode takes getExecuteItemCN.
            item = normal ? antiFraudType ? b.getFreeze().getExecuteItem() : b.getFreeze().getExecuteItemCN() : "";
            beans.add(new DetailBean("执行事项", item));
            froDocNo = normal ? b.getFreeze().getFroDocNo() : "";
            beans.add(new DetailBean("执行裁定书文号", froDocNo));
            keepFrom = normal ? DateFormatUtil.formatDate(b.getFreeze().getKeepFroFrom()) : "";
            beans.add(new DetailBean("冻结开始日期", keepFrom));
            keepTo = normal ? DateFormatUtil.formatDate(b.getFreeze().getKeepFroTo()) : "";
            beans.add(new DetailBean("冻结结束日期", keepTo));
        }
        return beans;
    }

    //股权出质
    public static ArrayList<DetailBean> getSharesPledgeNew(SharesImpawnNewListBean b, boolean antiFraudType) {
        // Seven fixed rows: number, pledgor, pledgee, amount, status, and the registration and
        // publish dates. Cancellation and revocation dates and reasons each add a row only when
        // their field is non-empty, so the list length varies with the data.
        ArrayList<DetailBean> beans = new ArrayList<>();
        beans.add(new DetailBean("登记编号", b.getEquityNo()));
        beans.add(new DetailBean("出质人", b.getPledgor()));
        beans.add(new DetailBean("质权人", b.getImpOrg()));
        beans.add(new DetailBean("股权质押数额", getSharesPledgeNewMoney(b.getImpAm(), b.getPledAmUnit())));
        beans.add(new DetailBean("状态", b.getType()));
        beans.add(new DetailBean("登记日期", DateFormatUtil.formatDate(b.getEquPleDate())));
        beans.add(new DetailBean("公示日期", DateFormatUtil.formatDate(b.getPublicDate())));
        if (!TextUtils.isEmpty(b.getCanDate())) {
            beans.add(new DetailBean("注销日期", DateFormatUtil.formatDate(b.getCanDate())));
        }
        if (!TextUtils.isEmpty(b.getEquPleCanRea())) {
            beans.add(new DetailBean("注销原因", b.getEquPleCanRea()));
        }
        if (!TextUtils.isEmpty(b.getCancelDate())) {
            beans.add(new DetailBean("撤销日期", DateFormatUtil.formatDate(b.getCancelDate())));
        }
        if (!TextUtils.isEmpty(b.getCancelRea())) {
            beans.add(new DetailBean("撤销原因", b.getCancelRea()));
        }
        // Anti-fraud mode reads the change date and reason from the bean itself. Plain mode reads
        // them from getvStakQualitInfoAlt and adds no change rows when that object is null. Each
        // row is still skipped when its own field is empty.
        if (antiFraudType) {
            if (!TextUtils.isEmpty(b.getAltDate())) {
                beans.add(new DetailBean("变更日期", DateFormatUtil.formatDate(b.getAltDate())));
            }
            if (!TextUtils.isEmpty(b.getAlt())) {
                beans.add(new DetailBean("变更原因", b.getAlt()));
            }
        } else if (b.getvStakQualitInfoAlt() != null) {
            if (!TextUtils.isEmpty(b.getvStakQualitInfoAlt().getAltDate())) {
                beans.add(new DetailBean("变更日期", DateFormatUtil.formatDate(b.getvStakQualitInfoAlt().getAltDate())));
            }
            if (!TextUtils.isEmpty(b.getvStakQualitInfoAlt().getAlt())) {
                beans.add(new DetailBean("变更原因", b.getvStakQualitInfoAlt().getAlt()));
            }
        }

        return beans;
    }

    /**
     * Defaults useRole to true, so the identity row comes from getRole.
     */
    public static ArrayList<DetailBean> getJudgment(JudgmentBean bean) {
        return getJudgment(true, bean);
    }

    /**
     * The type is compared case-insensitively with "P2P平台黑名单", so letter case in "P2P" does not
     * matter. The blacklist branch gives 5 rows and any other type gives 8, and both echo the
     * passed type under "名单类型".
     */
    public static ArrayList<DetailBean> getBusiness(String type, BusinessBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        if ("P2P平台黑名单".equalsIgnoreCase(type)) {
            detailBeans.add(new DetailBean("旗下P2P平台名称", b.getPlatformName()));//旗下P2P平台名称
            detailBeans.add(new DetailBean("命中风险类型", b.getEventType()));//命中风险类型
            detailBeans.add(new DetailBean("P2P平台上线日期", DateFormatUtil.formatDate(b.getOnlineTime())));//P2P平台上线日期
            detailBeans.add(new DetailBean("命中风险日期", DateFormatUtil.formatDate(b.getProblemTime())));//命中风险日期

            detailBeans.add(new DetailBean("名单类型", type));//名单类型
        } else {
            detailBeans.add(new DetailBean("风险类型", b.getRiskType()));
            detailBeans.add(new DetailBean("风险等级", b.getRiskLevel()));
            detailBeans.add(new DetailBean("法人代表", b.getFrName()));
            detailBeans.add(new DetailBean("法人证件类型", b.getFrIdType()));

            detailBeans.add(new DetailBean("发布日期", DateFormatUtil.formatDate(b.getUploadTime())));
            detailBeans.add(new DetailBean("名单类型", type));//名单类型
            detailBeans.add(new DetailBean("有效性", b.getValidityType()));//有效性
            detailBeans.add(new DetailBean("有效期", DateFormatUtil.formatDate(b.getValidity())));//有效期
        }
        return detailBeans;
    }

    /**
     * Ten dishonesty rows for a personnel-risk check. The legal-duty text is adjusted before use,
     * and the register and exit dates are formatted.
     */
    public static ArrayList<DetailBean> getPersonnelRiskDishonesty(InvestigationRiskInfo.DishonestyBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("案件编号", b.getCaseCode()));
        detailBeans.add(new DetailBean("失信人类型", b.getExecuteType()));
        detailBeans.add(new DetailBean("立案时间", DateFormatUtil.formatDate(b.getRegisterDate())));
        detailBeans.add(new DetailBean("执行依据文号", b.getExecuteBasisNumber()));
        // Turns the literal two-char sequences backslash-r and backslash-n into real carriage
        // returns and line feeds so the duty text breaks into lines. getLegalDuty must be non-null
        // because replace is called on it directly.
        String legalDuty = b.getLegalDuty().replace("\\r", "\r").replace("\\n", "\n");
        detailBeans.add(new DetailBean("生效法律文书确定的义务", legalDuty));
        detailBeans.add(new DetailBean("执行法院", b.getCourtName()));
        detailBeans.add(new DetailBean("被执行人的履行情况", b.getPerformedReport()));
        detailBeans.add(new DetailBean("退出日期", DateFormatUtil.formatDate(b.getExitDate())));
        detailBeans.add(new DetailBean("失信被执行人行为具体情形", b.getDisruptTypeName()));

        return detailBeans;
    }

    /**
     * Five execution rows. The money goes through StringUtils.formatMoney, while the case state is
     * shown raw, unlike the formatCaseState mapping in getExecute.
     */
    public static ArrayList<DetailBean> getPersonnelRiskExecute(InvestigationRiskInfo.ExecutedBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("案件状态", b.getCaseState()));
        detailBeans.add(new DetailBean("执行法院", b.getCourtName()));
        detailBeans.add(new DetailBean("执行案号", b.getCaseCode()));
        detailBeans.add(new DetailBean("立案时间", DateFormatUtil.formatDate(b.getRegisterDate())));
        detailBeans.add(new DetailBean("执行标的（元）", StringUtils.formatMoney(b.getExecuteMoney())));

        return detailBeans;
    }

    /**
     * Eleven penalty rows. The amount is shown as returned, and the "（万元）" in the label supplies
     * the unit instead of any formatting.
     */
    public static ArrayList<DetailBean> getPersonnelRiskPunish(InvestigationRiskInfo.AdmPenalInfoListBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("案由", b.getCaseReason()));
        detailBeans.add(new DetailBean("案发时间", DateFormatUtil.formatDate(b.getCaseTime())));
        detailBeans.add(new DetailBean("处罚金额（万元）", b.getPenalAmount()));
        detailBeans.add(new DetailBean("处罚种类", b.getPenalType()));
        detailBeans.add(new DetailBean("处罚机关", b.getPenalDecisionOrg()));
        detailBeans.add(new DetailBean("处罚依据", b.getPenalBasis()));
        detailBeans.add(new DetailBean("处罚日期", DateFormatUtil.formatDate(b.getPenalDecisionDate())));
        detailBeans.add(new DetailBean("处罚执行情况", b.getPenalExecution()));
        detailBeans.add(new DetailBean("违法行为类型", b.getCaseType()));
        detailBeans.add(new DetailBean("主要违法事实", b.getIllegalFact()));
        detailBeans.add(new DetailBean("处罚决定文书", b.getPenalDecision()));

        return detailBeans;
    }

    /**
     * Three tax rows with no dates or amounts, so no formatter is called.
     */
    public static ArrayList<DetailBean> getPersonnelRiskTax(InvestigationRiskInfo.EvadeTaxListBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("纳税识别号", b.getTaxpayerID()));
        detailBeans.add(new DetailBean("公开机构", b.getInfoSource()));
        detailBeans.add(new DetailBean("主要原因", b.getMajorFact()));

        return detailBeans;
    }

    /**
     * Five licence-penalty rows; only the publish date is formatted.
     */
    public static ArrayList<DetailBean> getPersonnelRiskBusinessLicense(InvestigationRiskInfo.BusinessLicenseBadListBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("处罚编号", b.getPublishmentNo()));
        detailBeans.add(new DetailBean("公示日期", DateFormatUtil.formatDate(b.getPublishDate())));
        detailBeans.add(new DetailBean("处罚部门", b.getHandleOrgName()));
        detailBeans.add(new DetailBean("执行原因", b.getMajorFact()));
        detailBeans.add(new DetailBean("处罚内容", b.getPunishmentContent()));

        return detailBeans;
    }

    /**
     * Five share-freeze rows; the freeze amount is shown raw and only the publish date is
     * formatted.
     */
    public static ArrayList<DetailBean> getPersonnelRiskShareFreeze(InvestigationRiskInfo.ShareFreezeListBean b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("处罚编号", b.getPublishmentNo()));
        detailBeans.add(new DetailBean("执行法院", b.getExecuteCourt()));
        detailBeans.add(new DetailBean("冻结金额", b.getFreezeAmount()));
        detailBeans.add(new DetailBean("处罚公开时间", DateFormatUtil.formatDate(b.getPublishDate())));
        detailBeans.add(new DetailBean("企业名称", b.getCorporationName()));

        return detailBeans;
    }

    /**
     * Eight loan rows. The loan amount goes through formatAmount with "" and "元", while the
     * overdue amount stays raw. The publish, loan and overdue dates are formatted.
     */
    public static ArrayList<DetailBean> getPersonnelRiskP2b(P2bDetail b) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("贷款平台", b.getPublishSource()));
        detailBeans.add(new DetailBean("处罚日期", DateFormatUtil.formatDate(b.getPublishDate())));
        detailBeans.add(new DetailBean("贷款金额", StringUtils.formatAmount(b.getLoanAmount(), "", "元")));
        detailBeans.add(new DetailBean("贷款日期", DateFormatUtil.formatDate(b.getLoanDate())));
        detailBeans.add(new DetailBean("还款状态", b.getState()));
        detailBeans.add(new DetailBean("贷款期限", b.getLoanTerm()));
        detailBeans.add(new DetailBean("逾期金额", b.getOverAmount()));
        detailBeans.add(new DetailBean("逾期日期", DateFormatUtil.formatDate(b.getOverDate())));

        return detailBeans;
    }

    /**
     * The count is turned into text with String.valueOf, and the query date comes from the
     * caller's checkedDate, not from the list item.
     */
    public static ArrayList<DetailBean> getPersonnelRiskLends(LendsDetail.ListBean b, String checkedDate) {
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        detailBeans.add(new DetailBean("类型", b.getBlackFactsType()));
        detailBeans.add(new DetailBean("多头借贷笔数", String.valueOf(b.getCountNo())));
        detailBeans.add(new DetailBean("命中详情", b.getBlackFacts()));
        detailBeans.add(new DetailBean("查询日期", DateFormatUtil.formatDate(checkedDate)));

        return detailBeans;
    }

    /**
     * Seven penalty rows. The case number goes through formatText and the other text fields
     * through formatValue; the dates use formatDate as elsewhere.
     */
    public static ArrayList<DetailBean> getPunishment(PunishmentBean b) {
        ArrayList<DetailBean> punishmentDatas = new ArrayList<>();

        punishmentDatas.add(new DetailBean("行政处罚案号", StringUtils.formatText(b.getCaseCode())));
        punishmentDatas.add(new DetailBean("违法事实", StringUtils.formatValue(b.getPunishReason())));
        punishmentDatas.add(new DetailBean("处罚机关", StringUtils.formatValue(b.getPunishOffices())));
        punishmentDatas.add(new DetailBean("处罚名称", StringUtils.formatValue(b.getCaseName())));
        punishmentDatas.add(new DetailBean("处罚日期", DateFormatUtil.formatDate(b.getPunishDate())));
        punishmentDatas.add(new DetailBean("发布日期", DateFormatUtil.formatDate(b.getPublishDate())));
        punishmentDatas.add(new DetailBean("处罚结果", StringUtils.formatValue(b.getPunishResult())));

        return punishmentDatas;
    }

    /**
     * Builds consumption-record rows with the operation time shown raw. The content row's third
     * argument is CLICK_COMPANY_HOME when the content starts with "企业", else CLICK_DEFAULT, so
     * content_consume must be non-null. The points row is added only when isPresonal is true,
     * giving 4 or 5 rows.
     */
    public static ArrayList<DetailBean> getRecord(String consumeName, String namber_consume,
                                                  String content_consume, String time_consume,
                                                  String points_consume, boolean isPresonal) {
        ArrayList<DetailBean> records = new ArrayList<>();

        records.add(new DetailBean("消费类型", StringUtils.formatText(consumeName)));//消费类型
        records.add(new DetailBean("消费编号", StringUtils.formatValue(namber_consume)));//消费编号
        records.add(new DetailBean("消费内容", StringUtils.formatValue(content_consume),
                content_consume.startsWith("企业") ? CLICK_COMPANY_HOME : CLICK_DEFAULT));//消费内容
        records.add(new DetailBean("操作时间", time_consume));//操作时间
        if (isPresonal) records.add(new DetailBean("消费点数", StringUtils.formatValue(points_consume)));//消费点数

        return records;
    }

}
