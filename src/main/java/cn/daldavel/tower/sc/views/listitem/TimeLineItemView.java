/*
 * Renders one event on a risk timeline: a title line, a two-line abstract, a tag saying whether
 * the event belongs to the main or a related company, the company name and the update time.
 * setEventInfo resets the per-row labels, lets bindEventByType choose the texts by event pattern
 * and pass them to fillContent, then fills the company part. A tap on the company name opens the
 * company screen through ModuleNavigator. getActivityTitle and getSubActivityTitle expose the
 * labels chosen during the last bind.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.helpers.navigation.ModuleNavigator;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.MainMonitorBean;
import cn.daldavel.tower.sc.models.event.ResumeDimission;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;
import cn.daldavel.tower.sc.views.widgets.EllipsizeTextView;

public class TimeLineItemView extends LinearLayout {

    @BindView(R.id.txt_title)
    EllipsizeTextView txtTile;
    @BindView(R.id.txt_abstract)
    EllipsizeTextView txtAbstract;
    @BindView(R.id.txt_company_type)
    TextView txtCompanyType;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_update_time)
    TextView txtUpdateTime;

    boolean isExpand = false;

    /**
     * Secondary label, set only by the news, bidding and three team-change branches; it is empty
     * after any other bind.
     */
    String subActivityTitle;
    /**
     * First argument of the last fillContent call; it stays empty when the event type has no case.
     */
    String activityTitle;

    public TimeLineItemView(Context context) {
        this(context, null);
    }

    public TimeLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.item_risky_top, this);
        ButterKnife.bind(view);
        // Both text views are limited to two lines ending in an ellipsis; this is set once here,
        // not on each bind.
        txtTile.setMaxLines(2);
        txtTile.setEllipsize(TextUtils.TruncateAt.END);
        txtAbstract.setMaxLines(2);
        txtAbstract.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setEventInfo(RiskyTopInfo.ContentBean contentBean) {
        // The bean's alteration date is used as the update time shown on the row.
        bindInfo(contentBean, contentBean.getAlterDt());
    }

    /**
     * The tag decides the target: a CompanyInfo or a MainMonitorBean yields a new CompanyInfo
     * carrying only the company name, so a monitor id on the tag is not passed on; any other tag,
     * or none, does nothing.
     */
    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }

            Object object = v.getTag();

            if (object instanceof MainMonitorBean) {
                getContext().startActivity(ModuleNavigator.createCompanyIntent(getContext(), new CompanyInfo(((MainMonitorBean) object).getMainMonitorComName())));
            } else if (object instanceof CompanyInfo) {
                getContext().startActivity(ModuleNavigator.createCompanyIntent(getContext(), new CompanyInfo(((CompanyInfo) object).getCompanyName())));
            }

        }
    };

    private void bindInfo(final RiskyTopInfo.ContentBean contentBean, String updateTime) {
        // Labels are reset before the switch so values from an earlier bind of this view do not
        // carry into event types that never set them.
        isExpand = false;
        subActivityTitle = "";
        activityTitle = "";
        bindEventByType(contentBean.getPattern(), contentBean);

        String relatedName = contentBean.getRelatedCompanyName();
        // A non-empty related company name marks the event as related: both tag views get the
        // selected state and the tag text switches from the main-company label to the related
        // label.
        boolean isRelated = relatedName.length() > 0;

        txtUpdateTime.setText(DateFormatUtil.formatTime(updateTime));

        txtStatus.setSelected(isRelated);
        txtCompanyType.setSelected(isRelated);

        txtCompanyType.setText(isRelated ? "关联" : "主体");

        CompanyInfo companyInfo = new CompanyInfo();
        // The shown company prefers the main company name with its monitor id and falls back to
        // the related name with the related monitor id; if both are empty the CompanyInfo stays as
        // constructed.
        if (!StringUtils.isEmpty(contentBean.getCompanyName())) {
            companyInfo.setMonitorId(contentBean.getMonitorId());
            companyInfo.setCompanyName(contentBean.getCompanyName());
        } else if (!StringUtils.isEmpty(relatedName)) {
            companyInfo.setMonitorId(contentBean.getRelatedMonitorId());
            companyInfo.setCompanyName(relatedName);
        }

        txtCompanyName.setText(companyInfo.getCompanyName());
        txtCompanyName.setTag(companyInfo);
        // The listener reads the tag at click time, so a later bind that replaces the tag also
        // changes where the tap leads.
        txtCompanyName.setOnClickListener(clickListener);

    }

    private void fillContent(String activity,
                             String title,
                             String status,
                             String type,
                             String abstractTitle,
                             String abstractContent) {
        activityTitle = activity;

        // The title is the base text, then " | status" and " | type" for each part that is
        // non-empty; a judgment with case reason R gives 法务 | 判决文书 | R.
        txtTile.setText(StringUtils.cleanText(title));

        if (!StringUtils.isEmpty(status)) {
            txtTile.append(" | ");
            txtTile.append(status);
        }

        if (!StringUtils.isEmpty(type)) {
            txtTile.append(" | ");
            txtTile.append(type);
        }

        // The abstract is the label followed directly by the content, with no separator, and both
        // pass through the same cleanText call.
        txtAbstract.setText(StringUtils.cleanText(abstractTitle));
        txtAbstract.append(StringUtils.cleanText(abstractContent));
    }

    private void bindEventByType(EventType type, RiskyTopInfo.ContentBean contentBean) {

        // Event types without a case leave the title and abstract views holding their previous
        // text.
        switch (type) {
            case CORP_ALTER: {
                String altItem = contentBean.getCorpAlter().getAltItem();

                // A null or empty altered item makes the placeholder text the status part of the
                // title.
                if (altItem == null || altItem.length() <= 0) {
                    altItem = "暂无";
                }

                // Turn the highlight spans into font tags for HTML rendering
                fillContent("工商变更", "工商", altItem, "", "变更后信息：",
                        contentBean.getCorpAlter().getAltAf()
                                .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                                .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                                .replace("span", "font"));
            }
            break;
            case CORP_ABNORMAL:
                fillContent("经营异常", "工商", "经营异常信息", "", "列入经营异常名录原因：",
                        contentBean.getCorpAbnormal().getSpecause());
                break;
            case CORP_CHECK:
                fillContent("抽查检查", "工商", "抽查检查信息", "", "结果：", contentBean.getCorpCheck().getCheckResult());
                break;
            case NEWS:
                // An empty news label becomes "", so the title then gets no status part.
                subActivityTitle = StringUtils.isEmpty(contentBean.getNews().getLabel()) ? "" : contentBean.getNews().getLabel();
                fillContent("新闻信息", "新闻", subActivityTitle, "", "新闻标题：", contentBean.getNews().getTitle());
                break;
            case JUDGMENT:
                fillContent("判决文书", "法务", "判决文书", contentBean.getJudgment().getCaseReason(), "文书标题：", contentBean.getJudgment().getTitle());
                break;
            case DISHONESTY:
                fillContent("失信信息", "法务", "失信被执行人信息", "", "失信被执行人行为具体情形：", contentBean.getDishonesty().getDisruptTypeName());
                break;
            case EXECUTE:
                fillContent("被执行人信息", "法务", "被执行人信息", "", "执行标的（元）：", String.valueOf(contentBean.getExecute().getExecMoney()));
                break;
            case COURT_NOTICE: {
                // Empty notice details show the placeholder; otherwise newlines and tabs are
                // removed so the text reads as one line.
                String notice = StringUtils.isEmpty(contentBean.getNotice().getDetail()) ? "暂无" : contentBean.getNotice().getDetail().replace("\n", "").replace("\t", "");
                fillContent("开庭公告", "法务", "开庭公告", contentBean.getNotice().getCaseReason(), "公告内容：", notice);
            }
            break;
            case COURT_ANNOUNCEMENT:
                fillContent("法院公告", "法务", "法院公告", contentBean.getAnnouncement().getCaseReason(), "公告内容：", contentBean.getAnnouncement().getContent());
                break;
            case BIDDING:
                subActivityTitle = contentBean.getBidding().getType();
                fillContent("招投标", "经营", "招投标", contentBean.getBidding().getType(), "标题：", contentBean.getBidding().getTitle());
                break;
            case PATENT:
                fillContent("专利公布", "经营", "专利公布", "", "专利名称：", StringUtils.displayText(contentBean.getPatentBean().getTitle()));
                break;
            case TRADEMARK:
                fillContent("商标更新", "经营", "商标更新", "", "商标名称：", StringUtils.displayText(contentBean.getTrademarkBean().getName()));
                break;
            case RECRUITMENT_LOCATION:
                subActivityTitle = "新增招聘地点";
                fillContent("团队变更", "团队", subActivityTitle, "", "新增招聘地点（首次招聘）：",
                        StringUtils.displayText(StringUtils.join(contentBean.getLocationBean().getLocations(), "；")));
                break;
            case RECRUITMENT_POST:
                subActivityTitle = "新增招聘岗位";
                fillContent("团队变更", "团队", subActivityTitle, "", "新增岗位（首次招聘）：",
                        StringUtils.displayText(StringUtils.join(contentBean.getPostBean().getPosts(), "；")));
                break;
            case DIMISSION_INTENTION:
                subActivityTitle = "新增离职意向";
                StringBuilder builder = new StringBuilder();
                // Each entry becomes name（count人） followed by a full-width comma; entries A with 3
                // and B with 5 give A（3人），B（5人） once the last comma is dropped.
                for (ResumeDimission.DimissionsBean bean : contentBean.getDimissionBean().getDimissions()) {
                    builder.append(bean.getName());
                    builder.append("（");
                    builder.append(bean.getValue());
                    builder.append("人）");
                    builder.append("，");
                }
                // Drop the trailing separator
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                fillContent("团队变更", "团队", subActivityTitle, "",
                        "在职员工刷新求职简历：",
                        StringUtils.displayText(builder.toString()));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the label from the last bind, or an empty string if its event type matched no case.
     */
    public String getActivityTitle() {
        return activityTitle;
    }

    public String getSubActivityTitle() {
        return subActivityTitle;
    }
}
