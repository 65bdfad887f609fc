/*
 * Shows one row of a rule's results. setContent resets two title strings, lets fillByPattern write
 * a key/value line into txtTitle according to the record's pattern, then writes a pattern-specific
 * date label and value into txtTime. fillByPattern records the section name in activityTitle
 * through setRow, and for news it stores the first dimension group in subActivityTitle; callers
 * read both through the getters. Patterns without a case leave txtTitle unchanged and fall back to
 * alterDt for the date.
 */
package com.dorlania.module_monitor.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.event.EntWarInfo;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.MyRuleListInfo;

public class MyRuleItemView extends LinearLayout {
    public TextView txtTitle;
    public TextView txtTime;
    /**
     * Set by setRow to the section name of the last pattern filled; it stays empty after
     * setContent when the pattern has no case.
     */
    public String activityTitle;
    public String subActivityTitle;

    public MyRuleItemView(Context context) {
        this(context, null);
    }

    public MyRuleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRuleItemView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_my_rule, this);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtTime = (TextView) view.findViewById(R.id.txt_time);
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getSubActivityTitle() {
        return subActivityTitle;
    }

    public final void fillByPattern(Pattern pattern, MyRuleListInfo.ContentBean contentBean) {
        // A null pattern throws here, because a switch on an enum calls its ordinal.
        switch (pattern) {
            case CORP_EQUITY_PLEDGE:
                // 股权质押
                setRow("股权质押", "股权质押数额：", EventDetailListUtil.getSharesPledgeNewMoney(contentBean.getImpawnNewListBean().getImpAm(), contentBean.getImpawnNewListBean().getImpAmUnit()
                ));
                break;

            case CORP_EXTERNAL_GUARANTEE:
                // 对外担保
                setRow("对外担保", "主债券数额(万元)：", contentBean.getEntWarInfo().getWarAm());
                break;
            case CORP_MOVABLES_V2:
                // 动产抵押
                setRow("动产抵押", "被担保债权数额(万元)：", contentBean.getMovablesBeanV2().getWarAm());
                break;
            case CORP_MOVABLES:
                // 动产抵押
                setRow("动产抵押", "被担保债权数额(万元)：", contentBean.getMovablesBean().getPriClaSecAm());
                break;
            case CORP_ALTER:
                // 工商变更
                String altAf = contentBean.getCorpAlter().getAltAf().
                        replace("class='alter-add'", "color=#FF666666 font-weight=bold").
                        replace("class='alter-delete'", "color=#FF666666 font-weight=bold").replace("span", "font");

                setRow("工商变更", "变更后信息：", altAf);
                // setRow has already set plain text and recorded the title; these two lines
                // replace txtTitle with the key followed by the HTML-rendered value, so the tags
                // show as styling rather than as raw text.
                txtTitle.setText(StringUtils.trimOrPlaceholder("变更后信息："));
                txtTitle.append(Html.fromHtml(StringUtils.trimOrPlaceholder(altAf)));
                break;
            case COURT_CASE:
                // 案件信息
                setRow("案件信息", "案件字号：", contentBean.getCaseBean().getCaseCode());
                break;
            case COURT_ANNOUNCEMENT:
                // 法院公告
                setRow("法院公告", "公告内容：", contentBean.getAnnouncement().getContent());
                break;
            case COURT_JUDICIAL_SALE:
                // 司法拍卖
                setRow("司法拍卖", "拍卖项目：", contentBean.getLitigationBean().getSaleProject());
                break;
            case JUDGMENT:
                // 判决文书
                setRow("判决文书", "文书标题：", contentBean.getJudgment().getTitle());
                break;
            case DISHONESTY:
                // 失信信息
                setRow("失信信息", "失信被执行人行为具体情形：", contentBean.getDishonesty().getDisruptTypeName());
                break;
            case EXECUTE:
                //被执行人信息
                setRow("被执行人信息", "执行标的（元）：", String.valueOf(contentBean.getExecute().getExecMoney()));
                break;
            case NEWS:
                // 新闻信息
                String[] split = contentBean.getDimensionGroup().split(",");
                subActivityTitle = split.length > 0 ? split[0] != null ? split[0] : "" : "";
                setRow("新闻信息", "新闻标题：", contentBean.getNews().getTitle());
                break;
            case COURT_NOTICE:
                // 开庭公告
                String detail = StringUtils.isBlank(contentBean.getNotice().getDetail()) ? "暂无" : contentBean.getNotice().getDetail().replace("\n", "").replace("\t", "");
                setRow("开庭公告", "公告内容：", detail);
                break;
            case CORP_CHECK:
                // 抽查检查
                setRow("抽查检查", "结果：", contentBean.getCorpCheck().getCheckResult());
                break;
            case CORP_ABNORMAL:
                // 经营异常
                setRow("经营异常", "列入经营异常名录原因：", contentBean.getCorpAbnormal().getSpecause());
                break;
            // Patterns not listed here leave txtTitle and activityTitle as they were before this
            // call.
            default:
                break;
        }
    }

    /**
     * Every case of fillByPattern calls this; the key and the value are appended as two separate
     * pieces, and each one passes through trimOrPlaceholder.
     */
    public final void setRow(String title, String key, String value) {
        activityTitle = title;
        txtTitle.setText(StringUtils.trimOrPlaceholder(key));
        txtTitle.append(StringUtils.trimOrPlaceholder(value));
    }

    public void setContent(MyRuleListInfo.ContentBean contentBean) {
        // Cleared before filling so titles from a previously bound record do not remain when the
        // new pattern does not set them.
        subActivityTitle = "";
        activityTitle = "";
        fillByPattern(contentBean.getPattern(), contentBean);
        String tag = "";
        String date = "";
        switch (contentBean.getPattern()) {
            case CORP_EXTERNAL_GUARANTEE:
                EntWarInfo entWarInfo = contentBean.getEntWarInfo();
                tag = "履行债务期限：";
                // Shows the dash placeholder only when both ends are blank; if either end is
                // present, both ends are formatted and joined with 至.
                date = StringUtils.isBlank(entWarInfo.getPefPerFrom()) && StringUtils.isBlank(entWarInfo.getPefPerTo()) ?
                        StringUtils.placeholderDash() :
                        (DateUtils.formatDateOrEmpty(entWarInfo.getPefPerFrom()) + "至" + DateUtils.formatDateOrEmpty(entWarInfo.getPefPerTo()));
                break;
            case CORP_EQUITY_PLEDGE:
                tag = "登记日期：";
                date = DateUtils.formatDateOrPlaceholder(contentBean.getImpawnNewListBean().getEquPleDate());
                break;
            case CORP_MOVABLES_V2:
                tag = "登记日期：";
                date = DateUtils.formatDateOrPlaceholder(contentBean.getMovablesBeanV2().getRegDate());
                break;
            case CORP_MOVABLES:
                tag = "登记日期：";
                date = DateUtils.formatDateOrPlaceholder(contentBean.getMovablesBean().getRegiDate());
                break;
            case COURT_CASE:
                date = DateUtils.formatDateOrPlaceholder(contentBean.getCaseBean().getCaseDate());
                tag = "立案日期：";
                break;
            case COURT_JUDICIAL_SALE:
                date = DateUtils.formatDateOrPlaceholder(contentBean.getLitigationBean().getPublishDate());
                tag = "发布日期：";
                break;
            // Every other pattern, including ones filled above that have no date case of their
            // own, uses alterDt under the generic 日期： label.
            default:
                date = DateUtils.formatDateOrPlaceholder(contentBean.getAlterDt());
                tag = "日期：";
                break;
        }
        // Calling setText before append replaces the previous tag and date instead of adding to
        // them.
        txtTime.setText(tag);
        txtTime.append(date);
    }
}
