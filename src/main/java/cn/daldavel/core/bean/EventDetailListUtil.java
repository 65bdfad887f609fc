/*
 * Turns one record bean of a legal, regulatory, tax, pledge, bidding or news event into an ordered
 * ArrayList of DetailBean label/value rows, with one static builder per record kind. Each builder
 * creates a fresh list, appends rows in a fixed sequence and returns it, and keeps nothing between
 * calls, so builders can be called in any order. Dates pass through DateUtils, and amounts or
 * blank text pass through StringUtils, before they become row values. formatLitigant and
 * getSharesPledgeNewMoney are shared helpers that flatten nested data into one string. Several
 * builders branch on a field of the record to choose which rows appear, and some set flags on
 * particular rows, such as HTML parsing, title-right text, or line and divider visibility.
 */
package cn.daldavel.core.bean;

import android.text.TextUtils;

import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.core.bean.event.ChattelFinanceBean;
import cn.daldavel.core.bean.event.CorpAbnormal;
import cn.daldavel.core.bean.event.CorpCheckBean;
import cn.daldavel.core.bean.event.CorpIllegalBean;
import cn.daldavel.core.bean.event.CourtAnnouncementBean;
import cn.daldavel.core.bean.event.CourtCaseBean;
import cn.daldavel.core.bean.event.CourtLitigationBean;
import cn.daldavel.core.bean.event.CourtNoticeBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.EntWarInfo;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.bean.event.LitigantBean;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.bean.event.PunishBean;
import cn.daldavel.core.bean.event.SharesImpawnListBean;
import cn.daldavel.core.bean.event.SharesImpawnNewListBean;
import cn.daldavel.core.bean.event.TaxationBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members and no mutable state. Every builder calls getters on its argument
 * straight away, so a null bean throws NullPointerException before any row is built.
 */
public class EventDetailListUtil {

    public static final int CLICK_COMPANY_HOME = 18;

    /**
     * Builds a single row. The title is its value, and the date is set as the row's title-right
     * text, formatted by DateUtils.formatDateWithFallback with the pattern yyyy-MM-dd, instead of
     * getting a row of its own as it does in getNews.
     */
    public static ArrayList<DetailBean> getEventNews(NewsBean newsBean) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean titleBean = new DetailBean("新闻标题", newsBean.getTitle());
        titleBean.setTitleRight(DateUtils.formatDateWithFallback(newsBean.getDate(), "yyyy-MM-dd"));
        mDetailList.add(titleBean);
        return mDetailList;
    }


    /**
     * Joins the parties into one line. Each name is followed by its type in half-width parentheses
     * when the type is non-null and non-empty, and then by a full-width comma. A null or empty
     * list returns an empty string before any builder is created. Example: A with type 原告 and B
     * with a null type give A(原告)，B.
     */
    public static String formatLitigant(List<LitigantBean> litigantBeanList) {
        if (litigantBeanList == null || litigantBeanList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (LitigantBean item : litigantBeanList) {
            sb.append(item.getName());
            if (item.getType() != null && !item.getType().isEmpty()) {
                sb.append("(");
                sb.append(item.getType());
                sb.append(")");
            }
            sb.append("，");
        }
        // Every item appends a comma, so for a non-empty list the last character is always the
        // trailing separator. Removing it leaves separators only between parties. The length guard
        // keeps deleteCharAt from throwing on an empty builder.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return sb.toString();
    }

    //法律文书
    public static ArrayList<DetailBean> getJudgment(JudgmentBean judgment) {
        // Builds eight rows in a fixed order. The party list is flattened by formatLitigant, so a
        // missing litigant list still adds the 当事方 row, with an empty value.
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        /**
         * 每一条TITLE下的内容
         */
        DetailBean dTitle = new DetailBean("文书标题", judgment.getTitle());
        mDetailList.add(dTitle);

        DetailBean dLitigantType = new DetailBean("本案身份", judgment.getLitigantType());

        mDetailList.add(dLitigantType);

        DetailBean dcaseReason = new DetailBean("案由", judgment.getCaseReason());

        mDetailList.add(dcaseReason);

        // Both dates here go through formatDateOrEmpty. Only the title-right dates and the closing
        // date in getEventExecute use formatDateWithFallback with an explicit pattern.
        DetailBean dTrailDate = new DetailBean("裁判日期", DateUtils.formatDateOrEmpty(judgment.getTrailDate()));

        mDetailList.add(dTrailDate);
        DetailBean dPublishDate = new DetailBean("发布日期", DateUtils.formatDateOrEmpty(judgment.getPublishDate()));

        mDetailList.add(dPublishDate);

        DetailBean dcaseCode = new DetailBean("案件字号", judgment.getCaseCode());

        mDetailList.add(dcaseCode);
        DetailBean dcourt = new DetailBean("判决法院", judgment.getCourt());

        mDetailList.add(dcourt);

        String litigant = formatLitigant(judgment.getLitigant());
        DetailBean dlitigant = new DetailBean("当事方", litigant);
        mDetailList.add(dlitigant);

        return mDetailList;
    }

    //法院公告-开庭公告
    public static ArrayList<DetailBean> getCourtNotice(CourtNoticeBean courtNotice) {
        // Uses the same party flattening as getJudgment. The hearing date comes from getJudgeTime,
        // and the notice body is the last row.
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dIdentity = new DetailBean("本案身份", courtNotice.getIdentity());

        mDetailList.add(dIdentity);

        DetailBean dcaseReason = new DetailBean("案由", courtNotice.getCaseReason());
        mDetailList.add(dcaseReason);

        DetailBean dcourt = new DetailBean("公告法院", courtNotice.getCourt());
        mDetailList.add(dcourt);

        DetailBean dJudgeTime = new DetailBean("开庭日期", DateUtils.formatDateOrEmpty(courtNotice.getJudgeTime()));
        mDetailList.add(dJudgeTime);

        String litigant = formatLitigant(courtNotice.getLitigant());
        DetailBean dlitigant = new DetailBean("当事方", litigant);
        mDetailList.add(dlitigant);

        DetailBean dDetail = new DetailBean("公告内容", courtNotice.getDetail());
        // Of all rows built in this class, only this notice body is flagged with
        // setParseHtml(true). The 公告内容 row in getCourtAnnouncement and the 案件信息内容 row in
        // getCourtCase are added without the flag.
        dDetail.setParseHtml(true);
        mDetailList.add(dDetail);


        return mDetailList;
    }

    //法院公告-立案信息
    public static ArrayList<DetailBean> getCourtCase(CourtCaseBean courtCase) {
        // Builds filing-information rows. The labels and their order match getTimeLineCourtCase;
        // the only difference is that the filing date is read from getCaseCreateDate rather than
        // getCaseDate.
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dLitigantType = new DetailBean("本案身份", courtCase.getLitigantType());

        mDetailList.add(dLitigantType);

        DetailBean dcaseReason = new DetailBean("案由", courtCase.getCaseReason());
        mDetailList.add(dcaseReason);

        DetailBean dCourt = new DetailBean("受理法院", courtCase.getCourt());

        mDetailList.add(dCourt);
        DetailBean dCaseCreateDate = new DetailBean("立案日期", DateUtils.formatDateOrEmpty(courtCase.getCaseCreateDate()));

        mDetailList.add(dCaseCreateDate);
        DetailBean dCaseCode = new DetailBean("案件字号", courtCase.getCaseCode());

        mDetailList.add(dCaseCode);


        DetailBean dCaseStatus = new DetailBean("案件状态", courtCase.getCaseStatus());
        mDetailList.add(dCaseStatus);
        String litigant = formatLitigant(courtCase.getLitigant());

        DetailBean dLitigant = new DetailBean("当事方", litigant);
        mDetailList.add(dLitigant);

        DetailBean dDetail = new DetailBean("案件信息内容", courtCase.getDetail());
        mDetailList.add(dDetail);

        return mDetailList;
    }

    //法院公告-法院公告
    public static ArrayList<DetailBean> getCourtAnnouncement(CourtAnnouncementBean courtAnnouncement) {
        // Announcement type and date come first, followed by party role, cause, court, the
        // flattened parties and the body.
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dDocType = new DetailBean("公告类型", courtAnnouncement.getDocType());

        mDetailList.add(dDocType);

        DetailBean dPublishTime = new DetailBean("公告日期", DateUtils.formatDateOrEmpty(courtAnnouncement.getPublishTime()));

        mDetailList.add(dPublishTime);

        DetailBean dIdentity = new DetailBean("本案身份", courtAnnouncement.getIdentity());

        mDetailList.add(dIdentity);

        DetailBean dcaseReason = new DetailBean("案由", courtAnnouncement.getCaseReason());

        mDetailList.add(dcaseReason);
        DetailBean dCourt = new DetailBean("公告法院", courtAnnouncement.getCourt());

        mDetailList.add(dCourt);
        String litigant = formatLitigant(courtAnnouncement.getLitigant());

        DetailBean dLitigant = new DetailBean("当事方", litigant);
        mDetailList.add(dLitigant);
        DetailBean dDetail = new DetailBean("公告内容", courtAnnouncement.getDetail());
        mDetailList.add(dDetail);

        return mDetailList;

    }

    //法院公告-法院诉讼信息
    public static ArrayList<DetailBean> getLitigation(CourtLitigationBean litigation) {
        // Builds auction rows. After the publish and auction dates, the starting, appraised and
        // sale prices each go through StringUtils.formatMoneyUnit with the arguments 万 and 元, and
        // the disposing court comes last.
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dSaleProject = new DetailBean("拍卖项目", litigation.getSaleProject());

        mDetailList.add(dSaleProject);

        DetailBean dPublishDate = new DetailBean("发布日期", DateUtils.formatDateOrEmpty(litigation.getPublishDate()));
        mDetailList.add(dPublishDate);

        DetailBean dOpenTime = new DetailBean("拍卖日期", DateUtils.formatDateOrEmpty(litigation.getOpenTime()));
        mDetailList.add(dOpenTime);
        DetailBean dMinPrice = new DetailBean("起拍价", StringUtils.formatMoneyUnit(litigation.getMinPrice(), "万", "元"));
        mDetailList.add(dMinPrice);
        DetailBean dCommonPrice = new DetailBean("评估价", StringUtils.formatMoneyUnit(litigation.getCommonPrice(), "万", "元"));
        mDetailList.add(dCommonPrice);
        DetailBean dSellPrice = new DetailBean("成交价", StringUtils.formatMoneyUnit(litigation.getSellPrice(), "万", "元"));
        mDetailList.add(dSellPrice);
        DetailBean dCourtName = new DetailBean("处置法院", litigation.getCourtName());
        mDetailList.add(dCourtName);

        return mDetailList;
    }

    /**
     * Builds dishonest-debtor rows. The first eight rows are fixed, the performance section
     * depends on the related end date, and the obligation row always comes last.
     */
    public static ArrayList<DetailBean> getDishonesty(DishonestyBean dishonesty) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dCaseCode = new DetailBean("案件字号", dishonesty.getCaseCode());
        mDetailList.add(dCaseCode);
        DetailBean dGistId = new DetailBean("执行依据文号", dishonesty.getGistId());
        mDetailList.add(dGistId);
        DetailBean dCourtName = new DetailBean("执行法院", dishonesty.getCourtName());
        mDetailList.add(dCourtName);
        DetailBean dGistUnit = new DetailBean("作出执行依据单位", dishonesty.getGistUnit());
        mDetailList.add(dGistUnit);
        DetailBean dRegDate = new DetailBean("立案日期", DateUtils.formatDateOrEmpty(dishonesty.getRegDate()));
        mDetailList.add(dRegDate);
        DetailBean dPublishDate = new DetailBean("发布日期", DateUtils.formatDateOrEmpty(dishonesty.getPublishDate()));
        mDetailList.add(dPublishDate);
        DetailBean dCaseStatus = new DetailBean("公示状态", dishonesty.getCaseStatus());
        mDetailList.add(dCaseStatus);
        DetailBean dDisruptTypeName = new DetailBean("失信被执行人行为具体情形", dishonesty.getDisruptTypeName());
        mDetailList.add(dDisruptTypeName);

        // A blank related end date shows the bean's own performance text as one row. Otherwise
        // that text is replaced by the fixed 已结案, followed by the closing date and the unperformed
        // amount, which is formatted by formatMoneyOrZero with 元. A closed case therefore adds
        // three rows here and an open one adds one.
        if (StringUtils.isBlank(dishonesty.getRelatedZbEndDate())) {
            DetailBean dPerformance = new DetailBean("被执行履行情况", dishonesty.getPerformance());
            mDetailList.add(dPerformance);
        } else {
            DetailBean dPerformance = new DetailBean("被执行履行情况", "已结案");
            mDetailList.add(dPerformance);
            DetailBean dEndDate = new DetailBean("结案日期", DateUtils.formatDateOrEmpty(dishonesty.getRelatedZbEndDate()));
            mDetailList.add(dEndDate);
            DetailBean dUnperformanceMoney = new DetailBean("未履行金额", StringUtils.formatMoneyOrZero(dishonesty.getRelatedZbMoney(), "", "元"));
            mDetailList.add(dUnperformanceMoney);
        }

        DetailBean dDuty = new DetailBean("生效法律文书确定的义务", dishonesty.getDuty());
        mDetailList.add(dDuty);
        return mDetailList;
    }


    /**
     * Builds enforcement rows with the same open/closed split as getDishonesty, keyed on
     * getEndTime instead of the related end date.
     */
    public static ArrayList<DetailBean> getEventExecute(ExecutedBeanV2 executed) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dPname = new DetailBean("被执行人姓名/名称", executed.getPname());
        mDetailList.add(dPname);

        DetailBean dExecCourtName = new DetailBean("执行法院", executed.getExecCourtName());
        mDetailList.add(dExecCourtName);
        DetailBean dCaseCreateTime = new DetailBean("立案日期", DateUtils.formatDateOrEmpty(executed.getCaseCreateTime()));
        mDetailList.add(dCaseCreateTime);

        DetailBean dCaseCode = new DetailBean("案号", executed.getCaseCode());
        mDetailList.add(dCaseCode);
        // The amount is converted with String.valueOf and gets no unit helper; the unit appears
        // only in the label 执行标的（元）.
        DetailBean dExecMoney = new DetailBean("执行标的（元）", String.valueOf(executed.getExecMoney()));
        mDetailList.add(dExecMoney);


        // A non-blank end time forces the status to 已结案 whatever getCaseStatus holds, then adds
        // the end date and the unperformed amount. The end date goes through
        // formatDateWithFallback with yyyy-MM-dd, while the filing date above goes through
        // formatDateOrEmpty.
        if (StringUtils.isBlank(executed.getEndTime())) {
            DetailBean dCaseStatus = new DetailBean("案件状态", executed.getCaseStatus());
            mDetailList.add(dCaseStatus);
        } else {
            DetailBean dCaseStatus = new DetailBean("案件状态", "已结案");
            mDetailList.add(dCaseStatus);

            DetailBean dEndTime = new DetailBean("结案日期", DateUtils.formatDateWithFallback(executed.getEndTime(), "yyyy-MM-dd"));
            mDetailList.add(dEndTime);


            DetailBean dUnperformanceMoney = new DetailBean("未履行金额", StringUtils.formatMoneyOrZero(executed.getUnperformanceMoney(), "", "元"));

            mDetailList.add(dUnperformanceMoney);
        }
        return mDetailList;

    }

    /**
     * Builds four rows for an administrative violation. Unlike getCorpIllegal, the penalty date is
     * read straight from getPenaltyDate rather than chosen between new and old date fields.
     */
    public static ArrayList<DetailBean> getEventCorpIllegal(CorpIllegalBean corpIllegal) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dIllegalActivities = new DetailBean("工商违法行为", corpIllegal.getIllegalActivities());
        mDetailList.add(dIllegalActivities);

        DetailBean dPunishmentExecution = new DetailBean("处罚执行情况", corpIllegal.getPunishmentExecution());
        mDetailList.add(dPunishmentExecution);

        DetailBean dPenaltyDate = new DetailBean("处罚决定书签发日期", DateUtils.formatDateOrEmpty(corpIllegal.getPenaltyDate()));
        mDetailList.add(dPenaltyDate);
        DetailBean dIllegalFacts = new DetailBean("主要违法事实", corpIllegal.getIllegalFacts());
        mDetailList.add(dIllegalFacts);
        return mDetailList;
    }

    /**
     * Builds inspection rows with the date first. getCorpCheck is the variant that chooses between
     * new and old fields for the date and type and reads the result from getInitialInfo.
     */
    public static ArrayList<DetailBean> getEventCorpCheck(CorpCheckBean corpCheck) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dData = new DetailBean("日期", DateUtils.formatDateOrEmpty(corpCheck.getCheckDate()));

        mDetailList.add(dData);

        DetailBean dInstitution = new DetailBean("检查实施机关", corpCheck.getInstitution());

        mDetailList.add(dInstitution);

        DetailBean dCheckResult = new DetailBean("结果", corpCheck.getCheckResult());

        mDetailList.add(dCheckResult);

        DetailBean type = new DetailBean("类型", corpCheck.getCheckType());
        mDetailList.add(type);
        return mDetailList;
    }

    /**
     * Builds abnormal-operation rows. The listing date comes from getAbntime and the deciding
     * authority from getDecorg; getCorpAbnormal fills the same labels from other getters.
     */
    public static ArrayList<DetailBean> getEventCorpAbnormal(CorpAbnormal corpAbnormal) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dAbntime = new DetailBean("列入日期", DateUtils.formatDateOrEmpty(corpAbnormal.getAbntime()));

        mDetailList.add(dAbntime);

        DetailBean dReTime = new DetailBean("移除日期", DateUtils.formatDateOrEmpty(corpAbnormal.getReTime()));
        mDetailList.add(dReTime);
        DetailBean dReCause = new DetailBean("移除经营异常名录原因", corpAbnormal.getRecause());
        mDetailList.add(dReCause);
        DetailBean dDecOrg = new DetailBean("作出决定机关", corpAbnormal.getDecorg());
        mDetailList.add(dDecOrg);
        DetailBean dSpeCause = new DetailBean("列入经营异常名录原因", corpAbnormal.getSpecause());
        mDetailList.add(dSpeCause);
        return mDetailList;
    }

    /**
     * Builds two rows. The first holds the trimmed title with the formatted publish date as its
     * title-right text; the second, 投标方, holds all participants as one multi-line string. A null
     * participant list leaves that second value empty.
     */
    public static ArrayList<DetailBean> getEventBidding(BiddingBean biddingBean) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dTitle = new DetailBean("招投标标题", StringUtils.trimOrEmpty(biddingBean.getTitle()));
        dTitle.setTitleRight(DateUtils.formatDateWithFallback(biddingBean.getPublishDate(), "yyyy-MM-dd"));
        mDetailList.add(dTitle);

        StringBuilder sb = new StringBuilder();


        // Each participant adds its company and a newline. When it has roles, a parenthesised line
        // follows with the roles joined by full-width commas and, if present, the winning amount
        // and unit. Example: company X, roles [中标], amount 100 and unit 万元 give X, a newline,
        // (中标，100万元), and a newline.
        if (biddingBean.getParticipatorObject() != null) {
            for (BiddingBean.ParticipatorObjectBean item : biddingBean.getParticipatorObject()) {
                sb.append(item.getWinningCompany());
                sb.append("\n");
                if (item.getRoleName() != null && !item.getRoleName().isEmpty()) {
                    sb.append("(");
                    for (String role : item.getRoleName()) {
                        sb.append(role);
                        sb.append("，");
                    }
                    // The role list was checked to be non-empty, so its loop ran at least once and
                    // the last character is that loop's trailing comma. Removing it leaves commas
                    // only between roles, before any amount is appended.
                    sb.deleteCharAt(sb.length() - 1);
                    if (item.getWinningAmount() != null && !item.getWinningAmount().isEmpty()) {
                        sb.append("，");
                        sb.append(item.getWinningAmount());
                        // A null or empty unit appends nothing, so the amount stands alone before
                        // the closing parenthesis.
                        sb.append(item.getUnit() != null && !item.getUnit().isEmpty() ? item.getUnit() : "");
                    }
                    sb.append(")\n");
                }
            }
            // Every participant ends with a newline, so this removes only the final one. The guard
            // matters when the list is present but empty, which leaves the builder at length zero.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        DetailBean dParticipatorObject = new DetailBean("投标方", sb.toString());
        mDetailList.add(dParticipatorObject);
        return mDetailList;
    }

    /**
     * Builds two rows, the title and the date passed through formatDateOrEmpty, in contrast to the
     * single-row layout of getEventNews.
     */
    public static ArrayList<DetailBean> getNews(NewsBean newsBean) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dtitle = new DetailBean("新闻标题", newsBean.getTitle());

        mDetailList.add(dtitle);

        DetailBean dDate = new DetailBean("发布日期", DateUtils.formatDateOrEmpty(newsBean.getDate()));

        mDetailList.add(dDate);

        return mDetailList;
    }


    /**
     * Builds tax-notice rows whose layout is chosen by getSource, while getTaxation chooses
     * between the same two layouts by getBlackType. The notice-type row is always first.
     */
    public static ArrayList<DetailBean> getEventTaxDetail(TaxationBean taxation) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        String source = taxation.getSource();
        DetailBean blackType = new DetailBean("公告类型", taxation.getBlackType());

        mDetailList.add(blackType);

        // The source value yc selects the case rows, and its evaluation date is passed raw,
        // without DateUtils. Any other source, null included, gets the tax-office rows with a
        // formatted date. Calling equals on the literal lets a null source take the else branch
        // without throwing.
        if ("yc".equals(source)) {

            DetailBean dEvalDate = new DetailBean("公告时间", taxation.getEvalDate());

            mDetailList.add(dEvalDate);

            DetailBean dCaseType = new DetailBean("案件性质", taxation.getCaseType());

            mDetailList.add(dCaseType);

            DetailBean dCaseReason = new DetailBean("主要违法事实", taxation.getCaseReason());

            mDetailList.add(dCaseReason);

            DetailBean dCaseResult = new DetailBean("相关法律依据及税务处理处罚情况", taxation.getCaseResult());

            mDetailList.add(dCaseResult);

        } else {
            DetailBean dEvalDate = new DetailBean("公告时间", DateUtils.formatDateOrEmpty(taxation.getEvalDate()));

            mDetailList.add(dEvalDate);

            DetailBean dTaxOrg = new DetailBean("公告税务局", taxation.getTaxOrg());

            mDetailList.add(dTaxOrg);

            DetailBean dTaxOrgType = new DetailBean("税务局分类", taxation.getTaxOrgType());

            mDetailList.add(dTaxOrgType);

            DetailBean dTaxType = new DetailBean("税种", taxation.getTaxType());

            mDetailList.add(dTaxType);

            DetailBean dTaxSum = new DetailBean("金额（元）", taxation.getTaxSum());

            mDetailList.add(dTaxSum);
        }
        return mDetailList;
    }

    public static ArrayList<DetailBean> getTaxation(TaxationBean taxation) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        String blackType = taxation.getBlackType();

        DetailBean titleT = new DetailBean("公告类型", blackType);
        mDetailList.add(titleT);

        // Only an exact match of this type string selects the case layout, whose date comes
        // unformatted from getDisplayTime. Any other value, null included, gets getEvalDate
        // formatted, plus the tax office, its category, the tax kind and the amount.
        if ("重大税收违法案件".equals(blackType)) {
            DetailBean evalDate = new DetailBean("公告时间", taxation.getDisplayTime());
            mDetailList.add(evalDate);
            DetailBean caseType = new DetailBean("案件性质", taxation.getCaseType());
            mDetailList.add(caseType);
            DetailBean caseReason = new DetailBean("主要违法事实", taxation.getCaseReason());
            mDetailList.add(caseReason);
            DetailBean caseResult = new DetailBean("相关法律依据及税务处理处罚情况", taxation.getCaseResult());
            mDetailList.add(caseResult);
        } else {
            DetailBean evalDate = new DetailBean("公告时间", DateUtils.formatDateOrEmpty(taxation.getEvalDate()));
            mDetailList.add(evalDate);
            DetailBean taxOrg = new DetailBean("公告税务局", taxation.getTaxOrg());
            mDetailList.add(taxOrg);
            DetailBean taxOrgType = new DetailBean("税务局分类", taxation.getTaxOrgType());
            mDetailList.add(taxOrgType);
            DetailBean taxType = new DetailBean("税种", taxation.getTaxType());
            mDetailList.add(taxType);
            DetailBean taxSum = new DetailBean("金额（元）", taxation.getTaxSum());
            mDetailList.add(taxSum);

        }
        return mDetailList;
    }

    public static ArrayList<DetailBean> getTimeLineCourtCase(CourtCaseBean bean) {
        // Produces the same eight labels in the same order as getCourtCase and differs only in the
        // date getter, so a label change in one leaves the two out of step unless both are edited.
        ArrayList<DetailBean> detailBeans = new ArrayList<>();
        DetailBean dLitigantType = new DetailBean("本案身份", bean.getLitigantType());

        detailBeans.add(dLitigantType);

        DetailBean dcaseReason = new DetailBean("案由", bean.getCaseReason());
        detailBeans.add(dcaseReason);

        DetailBean dCourt = new DetailBean("受理法院", bean.getCourt());

        detailBeans.add(dCourt);
        DetailBean dCaseCreateDate = new DetailBean("立案日期", DateUtils.formatDateOrEmpty(bean.getCaseDate()));

        detailBeans.add(dCaseCreateDate);
        DetailBean dCaseCode = new DetailBean("案件字号", bean.getCaseCode());

        detailBeans.add(dCaseCode);


        DetailBean dCaseStatus = new DetailBean("案件状态", bean.getCaseStatus());
        detailBeans.add(dCaseStatus);
        String litigant = formatLitigant(bean.getLitigant());

        DetailBean dLitigant = new DetailBean("当事方", litigant);
        detailBeans.add(dLitigant);

        DetailBean dDetail = new DetailBean("案件信息内容", bean.getDetail());
        detailBeans.add(dDetail);

        return detailBeans;
    }

    public static ArrayList<DetailBean> getAntiFraudSharesPledge(SharesImpawnListBean sharesPledge) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        // TextUtils.isEmpty treats null and a zero-length string alike, and both give the fixed
        // value 暂无. Otherwise the raw amount gets a suffix: 500 becomes 500(万元/万股). A string of
        // spaces is not empty here and also gets the suffix.
        if (TextUtils.isEmpty(sharesPledge.getImporgAmount())) {
            DetailBean dImporgAmount = new DetailBean("股权质押数额", "暂无");
            mDetailList.add(dImporgAmount);
        } else {
            DetailBean dImporgAmount = new DetailBean("股权质押数额", sharesPledge.getImporgAmount() + "(万元/万股)");
            mDetailList.add(dImporgAmount);
        }
        DetailBean dImporg = new DetailBean("质权人", sharesPledge.getImporg());
        mDetailList.add(dImporg);

        DetailBean dImporgType = new DetailBean("质权人类别", sharesPledge.getImporgType());
        mDetailList.add(dImporgType);

        DetailBean dImporgAthOrg = new DetailBean("质押审批部门", sharesPledge.getImporgAthOrg());
        mDetailList.add(dImporgAthOrg);

        DetailBean dImporgRecordDate = new DetailBean("质押备案日期", DateUtils.formatDateOrEmpty(sharesPledge.getImporgRecordDate()));
        mDetailList.add(dImporgRecordDate);

        DetailBean dImporgDate = new DetailBean("质押批准日期", DateUtils.formatDateOrEmpty(sharesPledge.getImporgDate()));
        mDetailList.add(dImporgDate);
        DetailBean dImporgTo = new DetailBean("质押截至日期", DateUtils.formatDateOrEmpty(sharesPledge.getImporgTo()));
        mDetailList.add(dImporgTo);
        return mDetailList;
    }

    /**
     * Reads the same getters as getAntiFraudSharesPledge but with different labels and order. The
     * amount row shows the raw value, with no empty check and no suffix.
     */
    public static ArrayList<DetailBean> getReportSharesPledge(SharesImpawnListBean sharesPledge) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dImporg = new DetailBean("质权人姓名", sharesPledge.getImporg());
        mDetailList.add(dImporg);

        DetailBean dImporgType = new DetailBean("出质人类别", sharesPledge.getImporgType());
        mDetailList.add(dImporgType);

        DetailBean dImporgAmount = new DetailBean("出质金额", sharesPledge.getImporgAmount());
        mDetailList.add(dImporgAmount);

        DetailBean dImporgAthOrg = new DetailBean("出质审批部门", sharesPledge.getImporgAthOrg());
        mDetailList.add(dImporgAthOrg);

        DetailBean dImporgRecordDate = new DetailBean("出质备案日期", DateUtils.formatDateOrEmpty(sharesPledge.getImporgRecordDate()));
        mDetailList.add(dImporgRecordDate);

        DetailBean dImporgTo = new DetailBean("出质截止日期", DateUtils.formatDateOrEmpty(sharesPledge.getImporgTo()));
        mDetailList.add(dImporgTo);

        DetailBean dImporgDate = new DetailBean("出质批准日期", DateUtils.formatDateOrEmpty(sharesPledge.getImporgDate()));
        mDetailList.add(dImporgDate);

        return mDetailList;
    }


    /**
     * Unlike getNews, the title and the date come from getNewsTitle and getNewsTime.
     */
    public static ArrayList<DetailBean> getAntiFraudNews(NewsBean newsBean) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dTitle = new DetailBean("新闻标题", newsBean.getNewsTitle());
        mDetailList.add(dTitle);
        DetailBean dTime = new DetailBean("发布日期", DateUtils.formatDateOrEmpty(newsBean.getNewsTime()));
        mDetailList.add(dTime);
        return mDetailList;
    }

    /**
     * Builds chattel-mortgage rows. Registration number and transaction type come first, then one
     * row per party, then the registration date and performance term, and last a section chosen by
     * the registration type.
     */
    public static ArrayList<DetailBean> getChattelFinanceDetails(ChattelFinanceBean chattelFinanceBean) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dRegistrationNumber = new DetailBean("登记编号", chattelFinanceBean.getRegistrationNumber());
        mDetailList.add(dRegistrationNumber);
        DetailBean dTransactionTypes = new DetailBean("交易业务类型", chattelFinanceBean.getTransactionTypes());
        mDetailList.add(dTransactionTypes);
        // Each party becomes its own row, labelled by its type passed through
        // StringUtils.trimOrPlaceholder, so this adds as many rows as there are parties. A null or
        // empty list adds none.
        if (chattelFinanceBean.getParty() != null && !chattelFinanceBean.getParty().isEmpty()) {
            for (ChattelFinanceBean.PartyBean item : chattelFinanceBean.getParty()) {
                DetailBean dpTitle = new DetailBean(StringUtils.trimOrPlaceholder(item.getType()), item.getName());
                mDetailList.add(dpTitle);
            }
        }
        DetailBean dRegistrationDate = new DetailBean("登记日期", DateUtils.formatDateOrEmpty(chattelFinanceBean.getRegistrationDate()));
        mDetailList.add(dRegistrationDate);
        DetailBean dPerformanceTerm = new DetailBean("履行期限", chattelFinanceBean.getPerformanceTerm());
        mDetailList.add(dPerformanceTerm);
        // A null, whitespace-only or exactly -- registration type selects the full section:
        // authority, debt amount and kind, scope, cancellation cause and date, then any
        // collateral. Any other value is shown alone as the 登记种类 row, and all of those fields are
        // skipped.
        if (chattelFinanceBean.getRegistrationType() == null ||
                chattelFinanceBean.getRegistrationType().trim().isEmpty() ||
                "--".equals(chattelFinanceBean.getRegistrationType())) {
            DetailBean dRegistrationAuthority = new DetailBean("登记机关", chattelFinanceBean.getRegistrationAuthority());
            mDetailList.add(dRegistrationAuthority);
            DetailBean dDebtAmount = new DetailBean("债权数额", chattelFinanceBean.getDebtAmount());
            mDetailList.add(dDebtAmount);
            DetailBean dDebtType = new DetailBean("债权种类", chattelFinanceBean.getDebtType());
            mDetailList.add(dDebtType);
            DetailBean dSecurityScope = new DetailBean("担保范围", chattelFinanceBean.getSecurityScope());
            mDetailList.add(dSecurityScope);
            DetailBean dCauseOfCancellation = new DetailBean("注销原因", chattelFinanceBean.getCauseOfCancellation());
            mDetailList.add(dCauseOfCancellation);
            DetailBean dLogoutDate = new DetailBean("注销日期", chattelFinanceBean.getLogoutDate());
            // With collateral present, the cancellation-date row gets setShowLine(false) before it
            // is added. Without collateral it is added unchanged in the else branch.
            if (chattelFinanceBean.getMortgages() != null && !chattelFinanceBean.getMortgages().isEmpty()) {
                dLogoutDate.setShowLine(false);
                mDetailList.add(dLogoutDate);
                // Each collateral item adds four rows. Name, ownership and description are built
                // with the three-argument constructor passing false, and the remark with the
                // two-argument one. Only the first item's name row gets setShowDivider(true), so
                // for three items the flags run true, false, false.
                for (int i = 0; i < chattelFinanceBean.getMortgages().size(); i++) {
                    ChattelFinanceBean.MortgagesBean item = chattelFinanceBean.getMortgages().get(i);
                    DetailBean topTitle = new DetailBean("抵押物名称", item.getName(), false);
                    topTitle.setShowDivider(i == 0);
                    mDetailList.add(topTitle);
                    DetailBean dOwnerShip = new DetailBean("所有权归属", item.getOwnerShip(), false);
                    mDetailList.add(dOwnerShip);
                    DetailBean dSource = new DetailBean("数量，质量，状态，所在地情况", item.getSource(), false);
                    mDetailList.add(dSource);
                    DetailBean remark = new DetailBean("备注信息", item.getRemark());
                    mDetailList.add(remark);

                }
            } else {
                mDetailList.add(dLogoutDate);
            }
        } else {
            DetailBean dRegistrationType = new DetailBean("登记种类", chattelFinanceBean.getRegistrationType());
            mDetailList.add(dRegistrationType);
        }
        return mDetailList;
    }

    public static ArrayList<DetailBean> getCorpAbnormal(CorpAbnormal corpAbnormal) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        // The new date wins unless StringUtils.isBlank reports it blank. In that case the old date
        // is used as is, even if it is blank too. getCorpCheck and getCorpIllegal choose their
        // dates the same way.
        String dateStr = StringUtils.isBlank(corpAbnormal.getNewDate()) ? corpAbnormal.getOldDate() : corpAbnormal.getNewDate();
        DetailBean dData = new DetailBean("列入日期", DateUtils.formatDateOrEmpty(dateStr));

        mDetailList.add(dData);

        DetailBean dReTime = new DetailBean("移除日期", DateUtils.formatDateOrEmpty(corpAbnormal.getReTime()));

        mDetailList.add(dReTime);

        DetailBean dReCause = new DetailBean("移除经营异常名录原因", corpAbnormal.getRecause());

        mDetailList.add(dReCause);
        DetailBean dRegInstitution = new DetailBean("作出决定机关", corpAbnormal.getInstitution());

        mDetailList.add(dRegInstitution);

        DetailBean dSpeCause = new DetailBean("列入经营异常名录原因", corpAbnormal.getSpecause());

        mDetailList.add(dSpeCause);

        return mDetailList;
    }

    public static ArrayList<DetailBean> getCorpCheck(CorpCheckBean corpCheck) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        String dateStr = StringUtils.isBlank(corpCheck.getNewDate()) ? corpCheck.getOldDate() : corpCheck.getNewDate();
        DetailBean dData = new DetailBean("日期", DateUtils.formatDateOrEmpty(dateStr));

        mDetailList.add(dData);

        DetailBean dInstitution = new DetailBean("检查实施机关", corpCheck.getInstitution());

        mDetailList.add(dInstitution);

        DetailBean dCheckResult = new DetailBean("结果", corpCheck.getInitialInfo());

        mDetailList.add(dCheckResult);

        // Two getters that differ only in letter case are read. The lowercase gettype wins when it
        // is not blank; otherwise getType supplies the value. The result row above reads
        // getInitialInfo rather than getCheckResult.
        String typeStr = StringUtils.isBlank(corpCheck.gettype()) ? corpCheck.getType() : corpCheck.gettype();
        DetailBean type = new DetailBean("类型", typeStr);
        mDetailList.add(type);

        return mDetailList;
    }

    public static ArrayList<DetailBean> getCorpIllegal(CorpIllegalBean corpIllegal) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dIllegalActivities = new DetailBean("工商违法行为", corpIllegal.getIllegalActivities());
        mDetailList.add(dIllegalActivities);

        DetailBean dPunishmentExecution = new DetailBean("处罚执行情况", corpIllegal.getPunishmentExecution());
        mDetailList.add(dPunishmentExecution);

        String dateStr = StringUtils.isBlank(corpIllegal.getNewDate()) ? corpIllegal.getOldDate() : corpIllegal.getNewDate();

        // The chosen date, new if non-blank and otherwise old, is the only date this builder
        // formats.
        DetailBean dPenaltyDate = new DetailBean("处罚决定书签发日期", DateUtils.formatDateOrEmpty(dateStr));
        mDetailList.add(dPenaltyDate);
        DetailBean dIllegalFacts = new DetailBean("主要违法事实", corpIllegal.getIllegalFacts());
        mDetailList.add(dIllegalFacts);

        return mDetailList;

    }

    public static ArrayList<DetailBean> getSharesPledgeNew(SharesImpawnNewListBean sharesImpawnNewListBean) {
        // Defaults isCompany to false, so the alteration rows are read from the nested
        // getvStakQualitInfoAlt object.
        return getSharesPledgeNew(sharesImpawnNewListBean, false);
    }

    public static ArrayList<DetailBean> getSharesPledgeNew(SharesImpawnNewListBean sharesImpawnNewListBean, boolean isCompany) {
        // Six fixed rows come first: registration number, pledgor, pledgee, amount from
        // getSharesPledgeNewMoney, status and registration date. Cancellation and revocation dates
        // and reasons follow, each only when TextUtils.isEmpty is false, so a record with none of
        // them has just the six fixed rows before the alteration part.
        ArrayList<DetailBean> mDetailList = new ArrayList<>();

        DetailBean dEquityNo = new DetailBean("登记编号", sharesImpawnNewListBean.getEquityNo());
        mDetailList.add(dEquityNo);

        DetailBean dPledgor = new DetailBean("出质人", sharesImpawnNewListBean.getPledgor());
        mDetailList.add(dPledgor);
        DetailBean dImporg = new DetailBean("质权人", sharesImpawnNewListBean.getImpOrg());
        mDetailList.add(dImporg);

        DetailBean dImporgAmount = new DetailBean("股权质押数额",
                getSharesPledgeNewMoney(sharesImpawnNewListBean.getImpAm(), sharesImpawnNewListBean.getImpAmUnit()));
        mDetailList.add(dImporgAmount);

        DetailBean dImporgType = new DetailBean("状态", sharesImpawnNewListBean.getType());
        mDetailList.add(dImporgType);

        DetailBean dImporgRecordDate = new DetailBean("登记日期", DateUtils.formatDateOrEmpty(sharesImpawnNewListBean.getEquPleDate()));
        mDetailList.add(dImporgRecordDate);

        if (!TextUtils.isEmpty(sharesImpawnNewListBean.getCanDate())) {
            DetailBean changeDate = new DetailBean("注销日期", DateUtils.formatDateOrEmpty(sharesImpawnNewListBean.getCanDate()));
            mDetailList.add(changeDate);
        }

        if (!TextUtils.isEmpty(sharesImpawnNewListBean.getEquPleCanRea())) {
            DetailBean equPleCanRea = new DetailBean("注销原因", sharesImpawnNewListBean.getEquPleCanRea());
            mDetailList.add(equPleCanRea);
        }

        if (!TextUtils.isEmpty(sharesImpawnNewListBean.getCancelDate())) {
            DetailBean cancelDate = new DetailBean("撤销日期", DateUtils.formatDateOrEmpty(sharesImpawnNewListBean.getCancelDate()));
            mDetailList.add(cancelDate);
        }

        if (!TextUtils.isEmpty(sharesImpawnNewListBean.getCancelRea())) {
            DetailBean cancelRea = new DetailBean("撤销原因", sharesImpawnNewListBean.getCancelRea());
            mDetailList.add(cancelRea);
        }


        // The company form reads the alteration date and reason from the bean itself. The other
        // form reads them from the nested object and adds nothing when that object is null. In
        // both forms, each row is added only when its own value is non-empty.
        if (isCompany) {
            if (!TextUtils.isEmpty(sharesImpawnNewListBean.getAltDate())) {
                DetailBean altDate = new DetailBean("变更日期", DateUtils.formatDateOrEmpty(sharesImpawnNewListBean.getAltDate()));
                mDetailList.add(altDate);
            }

            if (!TextUtils.isEmpty(sharesImpawnNewListBean.getAlt())) {
                DetailBean alt = new DetailBean("变更原因", sharesImpawnNewListBean.getAlt());
                mDetailList.add(alt);
            }
        } else {
            if (sharesImpawnNewListBean.getvStakQualitInfoAlt() != null) {

                if (!TextUtils.isEmpty(sharesImpawnNewListBean.getvStakQualitInfoAlt().getAltDate())) {
                    DetailBean altDate = new DetailBean("变更日期", DateUtils.formatDateOrEmpty(sharesImpawnNewListBean.getvStakQualitInfoAlt().getAltDate()));
                    mDetailList.add(altDate);
                }

                if (!TextUtils.isEmpty(sharesImpawnNewListBean.getvStakQualitInfoAlt().getAlt())) {
                    DetailBean alt = new DetailBean("变更原因", sharesImpawnNewListBean.getvStakQualitInfoAlt().getAlt());
                    mDetailList.add(alt);
                }
            }
        }


        return mDetailList;
    }

    /**
     * 单位以“万”开头时去掉“万”，再按“万”与“股”拼接金额
     */
    public static String getSharesPledgeNewMoney(String ImpAmStr, String ImpAmUnit) {
        // A unit that starts with 万 loses every 万 it contains, because String.replace replaces all
        // occurrences: 万股 becomes 股. A null unit skips the check and is passed on as null.
        if (ImpAmUnit != null && ImpAmUnit.startsWith("万")) {
            ImpAmUnit = ImpAmUnit.replace("万", "");
        }
        return StringUtils.formatMoneyUnitWith(ImpAmStr, "万", ImpAmUnit, "股");
    }

    /**
     * The case number goes through trimOrEmpty, while reason, office, name and result go through
     * trimOrPlaceholder, so blank values take a different helper depending on the row. Both dates
     * use formatDateOrEmpty.
     */
    public static ArrayList<DetailBean> getPunishment(PunishBean punishEntity) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean caseCode = new DetailBean("行政处罚案号", StringUtils.trimOrEmpty(punishEntity.getCaseCode()));
        mDetailList.add(caseCode);
        DetailBean reason = new DetailBean("违法事实", StringUtils.trimOrPlaceholder(punishEntity.getPunishReason()));
        mDetailList.add(reason);
        DetailBean org = new DetailBean("处罚机关", StringUtils.trimOrPlaceholder(punishEntity.getPunishOffices()));
        mDetailList.add(org);
        DetailBean caseName = new DetailBean("处罚名称", StringUtils.trimOrPlaceholder(punishEntity.getCaseName()));
        mDetailList.add(caseName);
        DetailBean date = new DetailBean("处罚日期", DateUtils.formatDateOrEmpty(punishEntity.getPunishDate()));
        mDetailList.add(date);
        DetailBean pDate = new DetailBean("发布日期", DateUtils.formatDateOrEmpty(punishEntity.getPublishDate()));
        mDetailList.add(pDate);
        DetailBean result = new DetailBean("处罚结果", StringUtils.trimOrPlaceholder(punishEntity.getPunishResult()));
        mDetailList.add(result);
        return mDetailList;
    }

    /**
     * Builds guarantee rows: debtor, main debt kind and amount, performance period, guarantee
     * period and guarantee method.
     */
    public static ArrayList<DetailBean> getEntWarInfo(EntWarInfo entWarInfo) {
        ArrayList<DetailBean> mDetailList = new ArrayList<>();
        DetailBean dMortgagor = new DetailBean(
                "债务人",
                StringUtils.trimOrEmpty(entWarInfo.getMortgagor()));
        mDetailList.add(dMortgagor);

        DetailBean dMortType = new DetailBean(
                "主债券种类",
                StringUtils.trimOrPlaceholder(entWarInfo.getMortType()));
        mDetailList.add(dMortType);

        DetailBean dWarAm = new DetailBean(
                "主债权数额(万元)",
                StringUtils.trimOrPlaceholder(entWarInfo.getWarAm()));
        mDetailList.add(dWarAm);
        // Only when both ends are blank does the period row get StringUtils.placeholderDash. If
        // either end has a value, both ends go through formatDateOrEmpty and are joined by 至, so
        // an open end contributes whatever that helper returns for a blank date.
        if (StringUtils.isBlank(entWarInfo.getPefPerFrom())
                && StringUtils.isBlank(entWarInfo.getPefPerTo())) {
            DetailBean dPerFrom = new DetailBean(
                    "履行债务期限",
                    StringUtils.placeholderDash());
            mDetailList.add(dPerFrom);
        } else {
            String date = DateUtils.formatDateOrEmpty(entWarInfo.getPefPerFrom())
                    + "至"
                    + DateUtils.formatDateOrEmpty(entWarInfo.getPefPerTo());
            DetailBean dDate = new DetailBean("履行债务期限", date);
            mDetailList.add(dDate);
        }
        DetailBean dWarPeriod = new DetailBean(
                "担保时间",
                DateUtils.formatDateOrEmpty(entWarInfo.getWarPeriod()));
        mDetailList.add(dWarPeriod);

        DetailBean dWarType = new DetailBean(
                "担保方式",
                StringUtils.trimOrPlaceholder(entWarInfo.getWarType()));
        mDetailList.add(dWarType);
        return mDetailList;
    }

}
