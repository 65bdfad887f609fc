/*
 * Shows one rule-triggered event as a summary line and a date line. setContent clears the two
 * title fields, then bindContent switches on the event's pattern to read the matching sub-record
 * of the content. It builds the summary through setHeader, which also sets activityTitle, and some
 * cases also set subActivityTitle. Callers read both titles back through the getters after
 * setContent, so they reflect only the latest bind. A pattern with no case leaves the summary text
 * from an earlier bind and both titles empty.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.ResumeDimission;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;

public class MyRuleItemView extends LinearLayout {
    @BindView(R.id.txt_title)
    TextView txtAbstract;
    @BindView(R.id.txt_time)
    TextView txtUpdateTime;

    /**
     * Both are null before the first setContent, and empty strings after it unless a case sets
     * them.
     */
    String activityTitle, subActivityTitle;

    public MyRuleItemView(Context context) {
        this(context, null);
    }

    public MyRuleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_my_rule, this));
    }

    public MyRuleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setContent(RiskyTopInfo.ContentBean content) {
        // Clears the titles first so a reused view does not keep the previous event's values.
        subActivityTitle = "";
        activityTitle = "";
        bindContent(content.getPattern(), content);

        // The date line is a fixed label followed by the formatted creation timestamp.
        txtUpdateTime.setText("日期：");
        txtUpdateTime.append(DateFormatUtil.formatTimestamp(content.getCreatedTs()));
    }

    private void setHeader(String activityTitle, String title, String value) {
        this.activityTitle = activityTitle;
        // Title and value are parsed as HTML separately, and the value is appended after the
        // title.
        txtAbstract.setText(StringUtils.fromHtml(title));
        txtAbstract.append(StringUtils.fromHtml(value));
    }

    private void bindContent(EventType pattern, RiskyTopInfo.ContentBean content) {
        // A null pattern makes the enum switch throw NullPointerException.
        switch (pattern) {
            case CORP_ALTER:
                // The class attributes become color attributes, then every "span" becomes "font".
                // For example, <span class='alter-add'>X</span> turns into <font color=#FF666666
                // font-weight=bold>X</font>.
                setHeader("工商变更", "变更后信息：",
                        content.getCorpAlter().getAltAf()
                                .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                                .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                                .replace("span", "font"));
                break;
            case CORP_ABNORMAL:
                setHeader("经营异常", "列入经营异常名录原因：",
                        content.getCorpAbnormal().getSpecause());
                break;
            case CORP_CHECK:
                setHeader("抽查检查", "结果：",
                        content.getCorpCheck().getCheckResult());
                break;
            case NEWS:
                // Only the first comma-separated group becomes the sub-title; for example, "A,B"
                // gives "A".
                final String[] dimensionGroups = content.getDimensionGroup().split(",");
                this.subActivityTitle = dimensionGroups.length > 0 && dimensionGroups[0] != null ?
                        dimensionGroups[0] : "";
                setHeader("新闻信息", "新闻标题：",
                        content.getNews().getTitle());
                break;
            case JUDGMENT:
                setHeader("判决文书", "文书标题：",
                        content.getJudgment().getTitle());
                break;
            case DISHONESTY:
                setHeader("失信信息", "失信被执行人行为具体情形：",
                        content.getDishonesty().getDisruptTypeName());
                break;
            case EXECUTE:
                setHeader("被执行人信息", "执行标的（元）：",
                        String.valueOf(content.getExecute().getExecMoney()));
                break;
            case COURT_NOTICE:
                setHeader("开庭公告", "公告内容：",
                        StringUtils.isEmpty(content.getNotice().getDetail()) ? "暂无"
                                : content.getNotice().getDetail().replace("\n", "").replace("\t", ""));
                break;
            case COURT_ANNOUNCEMENT:
                setHeader("法院公告", "公告内容：",
                        content.getAnnouncement().getContent());
                break;
            case BIDDING:
                // For bidding, the bid type itself becomes the sub-title.
                this.subActivityTitle = content.getBidding().getType();
                setHeader("招投标", "标题：",
                        content.getBidding().getTitle());
                break;
            case PATENT:
                setHeader("专利公布", "专利名称：",
                        StringUtils.defaultIfEmpty(content.getPatentBean().getTitle()));
                break;
            case TRADEMARK:
                setHeader("商标更新", "商标名称：",
                        StringUtils.defaultIfEmpty(content.getTrademarkBean().getName()));
                break;
            case RECRUITMENT_LOCATION:
                this.subActivityTitle = "新增招聘地点";
                setHeader("团队变更", "新增招聘地点（首次招聘）：",
                        StringUtils.defaultIfEmpty(StringUtils.join(content.getLocationBean().getLocations(), "；")));
                break;
            case RECRUITMENT_POST:
                this.subActivityTitle = "新增招聘岗位";
                setHeader("团队变更", "新增岗位（首次招聘）：",
                        StringUtils.defaultIfEmpty(StringUtils.join(content.getPostBean().getPosts(), "；")));
                break;
            case DIMISSION_INTENTION:
                this.subActivityTitle = "新增离职意向";
                // Each entry renders as name（value人）and is followed by a full-width comma. For
                // example, A with 3 and B with 1 give "A（3人），B（1人），", and the trailing comma is
                // then removed.
                final StringBuilder builder = new StringBuilder();
                for (ResumeDimission.DimissionsBean bean :
                        content.getDimissionBean().getDimissions()) {
                    builder.append(bean.getName()).append("（").append(bean.getValue()).append("人），");
                }
                // The length check keeps deleteCharAt from receiving index -1 when there are no
                // entries.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                setHeader("团队变更", "在职员工刷新求职简历：",
                        StringUtils.defaultIfEmpty(builder.toString()));
                break;
            default:
        }
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getSubActivityTitle() {
        return subActivityTitle;
    }
}
