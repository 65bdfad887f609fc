/*
 * Fills one timeline row that describes a monitored company's risk or news event, built from a
 * TimelineListInfo.ContentBean. The constructor inflates the row layout and caps the title and
 * abstract at two ellipsized lines. setEventInfo or bindEvent first clears the two activity
 * titles, then has bindPattern pick per-pattern labels and fields, which fillContent writes as
 * text while recording the activity title. bindEvent then fills the date, the subject-or-related
 * badge and the company name, and stores a CompanyInfo as the name view's tag. When the name is
 * tapped, companyClickListener reads that tag and opens the company through the ARouter-provided
 * application service.
 */
package com.dorlania.module_monitor.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.EllipsizeTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.TimelineListInfo;

public class TimeLineItemView extends LinearLayout {

    /**
     * Row child views, looked up once in the constructor and reused for every binding; they are
     * public, so callers may also change them directly.
     */
    public EllipsizeTextView titleView;
    public EllipsizeTextView abstractView;
    public TextView companyTypeView;
    public TextView companyNameView;
    public TextView statusView;
    public TextView updateTimeView;

    /**
     * Set on each bind: bindEvent resets both to empty, fillContent sets activityTitle, and
     * bindPattern sets subActivityTitle for only some patterns.
     */
    public String activityTitle;
    public String subActivityTitle;

    public TimeLineItemView(Context context) {
        this(context, null);
    }

    public TimeLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the returned view is this row and the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_risky_top, this);

        titleView = view.findViewById(R.id.txt_title);
        abstractView = view.findViewById(R.id.txt_abstract);
        companyTypeView = view.findViewById(R.id.txt_company_type);
        companyNameView = view.findViewById(R.id.txt_company_name);
        statusView = view.findViewById(R.id.txt_status);
        updateTimeView = view.findViewById(R.id.txt_update_time);

        // Title and abstract are held to two lines with a trailing ellipsis, so a long subtitle
        // chain or a multi-line abstract is cut off rather than making the row taller.
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        abstractView.setMaxLines(2);
        abstractView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Builds the title as title, subTitle and buttonContent joined by " | ", skipping empty parts.
     * For example, ("工商", "股东变更", "") gives "工商 | 股东变更". The abstract is the label directly
     * followed by the content, with no separator. Only title, abstractLabel and abstractContent go
     * through trimOrPlaceholder; subTitle and buttonContent are appended as given.
     */
    public final void fillContent(String activityTitle, String title, String subTitle, String buttonContent, String abstractLabel, String abstractContent) {
        // This value is what getActivityTitle returns once a bind has finished.
        this.activityTitle = activityTitle;

        // setText replaces any earlier title, so each fillContent call starts the title fresh; the
        // appends below then extend it.
        titleView.setText(StringUtils.trimOrPlaceholder(title));
        if (!StringUtils.isBlank(subTitle)) {
            titleView.append(" | ");
            titleView.append(subTitle);
        }
        if (!StringUtils.isBlank(buttonContent)) {
            titleView.append(" | ");
            titleView.append(buttonContent);
        }

        abstractView.setText(StringUtils.trimOrPlaceholder(abstractLabel));
        abstractView.append(StringUtils.trimOrPlaceholder(abstractContent));
    }


    /**
     * Binds one event: labels from the pattern, then date, badge and company. Both titles are
     * reset first, so when this view is reused they hold only what this event's pattern sets; a
     * pattern with no case in bindPattern leaves them empty and leaves the title and abstract text
     * as they were.
     */
    public final void bindEvent(TimelineListInfo.ContentBean contentBean, String alterDt) {
        this.subActivityTitle = "";
        this.activityTitle = "";
        bindPattern(contentBean.getPattern(), contentBean);

        String relatedCompanyName = contentBean.getRelatedCompanyName();
        // A non-blank related company name marks this as an event on a related company rather than
        // on the monitored subject itself.
        boolean hasRelatedCompany = !StringUtils.isBlank(relatedCompanyName);
        updateTimeView.setText(DateUtils.formatDateOrEmpty(alterDt));

        // Selected state is true only for related-company events, so any state-dependent styling
        // in the layout can set the two views apart.
        statusView.setSelected(hasRelatedCompany);
        companyTypeView.setSelected(hasRelatedCompany);
        companyTypeView.setText(hasRelatedCompany ? "关联" : "主体");
        // The company name wins over the related name. If both are blank, the CompanyInfo is left
        // as newly built and its default name is what the row shows.
        CompanyInfo company = new CompanyInfo(); //公司信息
        if (!StringUtils.isBlank(contentBean.getCompanyName())) {
            company.setMonitorId(contentBean.getMonitorId());
            company.setCompanyName(contentBean.getCompanyName());
        } else if (!StringUtils.isBlank(relatedCompanyName)) {
            try {
                // The name is set before the id is parsed, so when Long.valueOf fails the related
                // name is still shown and used on click, and only the monitor id is missing; the
                // failure is logged and not rethrown.
                company.setCompanyName(relatedCompanyName);
                company.setMonitorId(Long.valueOf(contentBean.getRelatedMonitorId()));
            } catch (NumberFormatException exception) {
                LogUtil.logException(exception);
            }
        }

        companyNameView.setText(company.getCompanyName());
        // The tag carries the CompanyInfo to companyClickListener, which reads nothing else from
        // the row.
        companyNameView.setTag(company);
        companyNameView.setOnClickListener(companyClickListener);
    }

    /**
     * Shared by every binding. It acts only on a MainMonitorBean or CompanyInfo tag, ignores any
     * other tag type and does nothing when the tag is null. In both handled cases a new
     * CompanyInfo holding just the name is passed on together with the user's permission from
     * IUserInfoProvider, so the monitor id is not forwarded.
     */
    public OnClickListener companyClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Object value = view.getTag();
            if (value == null) {
                return;
            }
            if (value instanceof MainMonitorBean) {
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(((MainMonitorBean) value).getMainMonitorComName()));
            } else if (value instanceof CompanyInfo) {
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(((CompanyInfo) value).getCompanyName()));
            }
        }
    };

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getSubActivityTitle() {
        return subActivityTitle;
    }

    /**
     * Same as bindEvent, with the time taken from the bean's own alterDt.
     */
    public void setEventInfo(TimelineListInfo.ContentBean contentBean) {

        bindEvent(contentBean, contentBean.getAlterDt());
    }

    /**
     * Starts a new abstract line holding the label and then the content, each passed through
     * trimOrPlaceholder.
     */
    public final void appendAbstract(String title, String content) {
        // The newline starts a new abstract line. Because the abstract is capped at two lines,
        // this added line is visible only when the text before it fits on one line.
        abstractView.append("\n");
        abstractView.append(StringUtils.trimOrPlaceholder(title));
        abstractView.append(StringUtils.trimOrPlaceholder(content));
    }

    /**
     * Picks one card layout per pattern: title words, subtitle, an optional extra title part, the
     * abstract label and the bean field shown after it. A null pattern makes this enum switch
     * throw a NullPointerException. Each case reads only the sub-bean for its own pattern.
     */
    public final void bindPattern(Pattern pattern, TimelineListInfo.ContentBean contentBean) {

        switch (pattern) {
            case CORP_ALTER://工商变更
                String subTitle = contentBean.getCorpAlter().getAltItem();
                // Only null or empty gets the placeholder; a whitespace-only item is kept as it
                // is.
                if (subTitle == null || subTitle.length() <= 0) {
                    subTitle = "暂无";
                }
                // Rewrites the markup into font tags that Html.fromHtml can render. Every "span"
                // is replaced, closing tags included, so "<span class='alter-add'>A</span>"
                // becomes "<font color=#FF666666 font-weight=bold>A</font>".
                String altAf = contentBean.getCorpAlter().getAltAf()
                        .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                        .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                        .replace("span", "font");
                fillContent(
                        "工商变更",
                        "工商",
                        subTitle,
                        "",
                        "变更后信息：",
                        altAf
                );
                // The abstract that fillContent just wrote shows altAf as raw markup, so it is
                // rebuilt here with the content parsed as HTML; fillContent is still needed for
                // the title and activity title.
                abstractView.setText(StringUtils.trimOrPlaceholder("变更后信息："));
                abstractView.append(Html.fromHtml(StringUtils.trimOrPlaceholder(altAf)));
                break;
            case CORP_ABNORMAL: //经营异常
                fillContent(
                        "经营异常",
                        "工商",
                        "经营异常信息",
                        "",
                        "列入经营异常名录原因：",
                        contentBean.getCorpAbnormal().getSpecause()
                );
                break;
            case CORP_CHECK: //抽查检查
                fillContent(
                        "抽查检查",
                        "工商",
                        "抽查检查信息",
                        "",
                        "结果：",
                        contentBean.getCorpCheck().getCheckResult()
                );
                break;
            case JUDGMENT: //裁判文书
                fillContent(
                        "判决文书",
                        "法务",
                        "判决文书",
                        contentBean.getJudgment().getCaseReason(),
                        "文书标题：",
                        contentBean.getJudgment().getTitle()
                );
                break;
            case DISHONESTY: //失信信息
                fillContent(
                        "失信信息",
                        "法务",
                        "失信被执行人信息",
                        "",
                        "失信被执行人行为具体情形：",
                        contentBean.getDishonesty().getDisruptTypeName()
                );
                break;
            case EXECUTE://被执行人
                fillContent(
                        "被执行人信息",
                        "法务",
                        "被执行人信息",
                        "",
                        "执行标的（元）：",
                        String.valueOf(contentBean.getExecute().getExecMoney())
                );
                break;
            case COURT_NOTICE://开庭公告
                String detail = "暂无";
                // A blank detail shows the placeholder; otherwise newlines and tabs are removed,
                // so the text runs on inside the two-line abstract instead of breaking early.
                if (!StringUtils.isBlank(contentBean.getNotice().getDetail())) {
                    detail =
                            contentBean.getNotice().getDetail()
                                    .replace("\n", "")
                                    .replace("\t", "");
                }
                fillContent(
                        "开庭公告",
                        "法务",
                        "开庭公告",
                        contentBean.getNotice().getCaseReason(),
                        "公告内容：",
                        detail
                );
                break;
            case COURT_ANNOUNCEMENT://法院公告
                fillContent(
                        "法院公告",
                        "法务",
                        "法院公告",
                        contentBean.getAnnouncement().getCaseReason(),
                        "公告内容：",
                        StringUtils.isBlank(contentBean.getAnnouncement().getDetail()) ? contentBean.getAnnouncement().getContent() : contentBean.getAnnouncement().getDetail()
                );
                break;
            case NEWS://新闻资讯
                // This reuses the subTitle local declared in the CORP_ALTER case; it is in scope
                // across the whole switch but must be assigned again here. A blank label leaves it
                // empty, so the title is just "新闻".
                subTitle = "";
                if (!StringUtils.isBlank(contentBean.getNews().getLabel())) {
                    // The chained assignment gives the label to both the title and
                    // subActivityTitle.
                    subTitle = this.subActivityTitle = contentBean.getNews().getLabel();
                }

                fillContent(
                        "新闻信息",
                        "新闻",
                        subTitle,
                        "",
                        "新闻标题：",
                        contentBean.getNews().getTitle()
                );
                break;
            case BIDDING://招投标
                // The bidding type serves as both subActivityTitle and the third title part, so
                // type "中标" gives the title "经营 | 招投标 | 中标".
                this.subActivityTitle = contentBean.getBidding().getType();

                fillContent(
                        "招投标",
                        "经营",
                        "招投标",
                        contentBean.getBidding().getType(),
                        "标题：",
                        contentBean.getBidding().getTitle()
                );
                break;
            case PATENT://专利公布
                fillContent(
                        "专利公布",
                        "经营",
                        "专利公布",
                        "",
                        "专利名称：",
                        StringUtils.trimOrPlaceholder(
                                contentBean.getPatent().getTitle()
                        )
                );
                break;
            case COURT_CASE://案件信息
                fillContent(
                        "案件信息",
                        "法务",
                        "案件信息",
                        contentBean.getCaseBean().getCaseReason(),
                        "案件信息内容：",
                        contentBean.getCaseBean().getDetail()
                );
                break;
            case COURT_JUDICIAL_SALE://司法拍卖
                fillContent(
                        "司法拍卖",
                        "法务",
                        "司法拍卖",
                        "",
                        "拍卖项目：",
                        contentBean.getLitigationBean().getSaleProject()
                );
                break;
            case NEGATIVE_PUNISH://行政处罚
                fillContent(
                        "行政处罚",
                        "行政处罚",
                        "",
                        "",
                        "处罚名称：",
                        contentBean.getPunishBean().getCaseName()
                );
                break;
            case CORP_EQUITY_PLEDGE: //股权质押
                fillContent(
                        "股权质押",
                        "工商",
                        "股权质押",
                        "",
                        "股权质押数额：",
                        EventDetailListUtil.getSharesPledgeNewMoney(contentBean.getImpawnNewListBean().getImpAm(), contentBean.getImpawnNewListBean().getImpAmUnit())
                );
                break;
            case CORP_MOVABLES_V2:
                // Same labels as CORP_MOVABLES, but the amount is read from the V2 bean's warAm
                // field instead of priClaSecAm.
                fillContent(
                        "动产抵押",
                        "工商",
                        "动产抵押",
                        "",
                        "被担保债权数额(万元)：",
                        contentBean.getMovablesBeanV2().getWarAm()
                );
                break;
            case CORP_MOVABLES://动产抵押
                fillContent(
                        "动产抵押",
                        "工商",
                        "动产抵押",
                        "",
                        "被担保债权数额(万元)：",
                        contentBean.getMovablesBean().getPriClaSecAm()
                );
                break;
            case TAXATION:
                fillContent(
                        "税务负面信息",
                        "税务负面信息",
                        "",
                        "",
                        "案件性质：",
                        contentBean.getTaxationBean().getCaseType()
                );
                break;
            case NEGATIVE_P2P_BLACKLIST://P2P平台黑名单
                fillContent(
                        "P2P平台黑名单",
                        "P2P平台黑名单",
                        "",
                        "",
                        "旗下P2P平台名称：",
                        contentBean.getP2bDetail().getPlatformName()
                );
                // Adds the matched risk type as a second abstract line under the platform name.
                appendAbstract("命中风险类型：", contentBean.getP2bDetail().getEventType());
                break;
            case STOCK_A_ANNOUNCEMENT: // 上市公告
                // The document type becomes the subtitle and is dropped from the title when it is
                // blank.
                fillContent("上市公告", "上市公告", contentBean.getAnnouncementBean().getDocType(), "", "公告标题：", contentBean.getAnnouncementBean().getTitle());
                break;
            case STOCK_NEW_BOND_ANNOUNCEMENT: // 债券公告
                fillContent("债券公告", "债券公告", "", "", "公告标题：", contentBean.getBondAnnouncementInfo().getTitle());
                break;
            case CORP_EXTERNAL_GUARANTEE: //对外担保
                fillContent("对外担保", "工商", "对外担保", "", "主债券数额(万元)：", contentBean.getEntWarInfo().getWarAm());
                break;
        }
    }
}
