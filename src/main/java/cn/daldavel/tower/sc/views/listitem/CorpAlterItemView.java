/*
 * Shows one change record for a company: the changed item, its date and the before and after
 * texts, in three layouts chosen by which setter is called. setTopCorpAlter and setCropAlter read
 * a CorpAlterBean whose before and after texts carry span markup, which is rewritten into font
 * tags for Html.fromHtml. setAlertAnalysisCropAlter reads a SystemRuleNineBean.DetailBean and
 * shows plain text with a separate change date and alert date. setCropAlter and
 * setAlertAnalysisCropAlter count lines after layout, and the txt_more toggle, handled by
 * flodInfo, switches both texts between five lines and their full length.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.alert.SystemRuleNineBean;
import cn.daldavel.tower.sc.models.event.CorpAlterBean;

public class CorpAlterItemView extends LinearLayout {
    @BindView(R.id.txt_alter_after)
    TextView txtAlterAfter;
    @BindView(R.id.txt_alter_type)
    TextView txtAlterType;
    @BindView(R.id.txt_alter_before)
    TextView txtAlterBefore;
    @BindView(R.id.txt_alter_time)
    TextView txtAlterTime;
    @BindView(R.id.txt_title_0)
    TextView txtTitle0;
    @BindView(R.id.txt_title_1)
    TextView txtTitle1;
    @BindView(R.id.txt_title_2)
    TextView txtTitle2;

    @BindView(R.id.txt_alter_time_1)
    TextView txtAlterTime1;
    @BindView(R.id.txt_alert_date)
    TextView txtAlertDate;

    @BindView(R.id.alter_panel)
    RelativeLayout alterPanel;

    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.txt_line)
    TextView txtDivider;


    /**
     * True while both texts show all their lines; false means each is capped at five.
     */
    boolean expanded = false;
    /**
     * Full line count of the before text, taken after layout inside the posted runnables and
     * restored by flodInfo on expand; it keeps the last bound record's value until the next
     * runnable runs.
     */
    int maxLinesBefore;
    int maxLinesAfter;
    int beforeWidth;


    public CorpAlterItemView(Context context) {
        this(context, null);
    }

    public CorpAlterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorpAlterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.item_corp_alter, this));
        // Both specs are UNSPECIFIED, so the size 0 is ignored and the text view measures to its
        // natural width with no parent limit.
        int ws = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int hs = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        txtAlterBefore.measure(ws, hs);
        beforeWidth = txtAlterBefore.getMeasuredWidth();
        // The divider starts hidden; only setAlertAnalysisCropAlter shows it.
        txtDivider.setVisibility(GONE);
    }

    @OnClick(R.id.txt_more)
    void flodInfo() {
        // Expanding restores the full counts measured after layout; collapsing caps both texts at
        // five. Example: before 9 lines, after 3: expand gives limits 9 and 3, collapse gives 5
        // and 5, and 5 on a three-line text changes nothing visible.
        expanded = !expanded;
        txtMore.setText(expanded ? R.string.info_pack_up : R.string.info_alter_more);
        txtMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.ic_arrow_up_gray_small : R.drawable.ic_arrow_down_gray_small, 0);
        txtAlterBefore.setMaxLines(expanded ? maxLinesBefore : 5);
        txtAlterAfter.setMaxLines(expanded ? maxLinesAfter : 5);
    }

    public void setTopCorpAlter(CorpAlterBean corpAlterBean) {
        // Top variant: the toggle stays hidden and no lines are counted, so both texts show in
        // full at size 14, with the item in the warning color.
        txtMore.setVisibility(GONE);
        txtAlterType.setTextSize(14);
        txtAlterTime.setTextSize(14);
        txtAlterBefore.setTextSize(14);
        txtAlterAfter.setTextSize(14);
        txtTitle1.setTextSize(14);
        txtTitle2.setTextSize(14);
        txtTitle0.setVisibility(VISIBLE);
        SpannableString ss1 = new SpannableString(StringUtils.safeString(corpAlterBean.getAltItem()));
        ss1.setSpan(new ForegroundColorSpan(ThemeColors.warningColor), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTitle0.setText("变更事项：");
        txtAlterType.setText(ss1);
        txtAlterTime.setText("变更日期：");
        txtAlterTime.append(DateFormatUtil.formatDate(corpAlterBean.getAltDate()));
        // Rewrites the markup for Html.fromHtml: the class attributes become a color attribute and
        // every span becomes font, so <span class='alter-add'>x</span> turns into <font
        // color=#FF666666 font-weight=bold>x</font>. The span replace hits every occurrence,
        // including any inside the text itself.
        String before = StringUtils.safeString(corpAlterBean.getAltBe())
                .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                .replace("span", "font");
        txtAlterBefore.setText(Html.fromHtml(StringUtils.safeString(before)));
        String after = StringUtils.safeString(corpAlterBean.getAltAf())
                .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                .replace("span", "font");
        txtAlterAfter.setText(Html.fromHtml(StringUtils.safeString(after)));

    }

    public void setCropAlter(CorpAlterBean corpAlterBean) {
        // Resets the toggle to collapsed, since a reused view may still be expanded from its
        // previous record; the toggle stays hidden until counting finds a text over five lines.
        expanded = false;
        txtMore.setText(R.string.info_alter_more);
        txtMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray_small, 0);
        txtMore.setVisibility(GONE);
        txtAlterType.setText("变更事项：");
        SpannableString alterItem = null;
        // A null or empty item shows a placeholder label instead, still in the accent color.
        if (corpAlterBean.getAltItem() != null && corpAlterBean.getAltItem().length() > 0) {
            alterItem = new SpannableString(corpAlterBean.getAltItem());
        } else {
            alterItem = new SpannableString("暂无");
        }
        alterItem.setSpan(new ForegroundColorSpan(ThemeColors.accentColor), 0, alterItem.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtAlterType.append(alterItem);
        txtAlterTime.setText("变更日期：");
        txtAlterTime.append(DateFormatUtil.formatDate(corpAlterBean.getAltDate()));
        // Text is set and counted inside post so getLineCount runs once layout exists; before
        // layout it returns 0. The two runnables run in posting order, so the second sees both
        // fresh counts and leaves txtMore right. Example: before 8 lines, after 3: the first run
        // shows the toggle and caps before at 5; the second keeps it visible and sets after to 3.
        txtAlterBefore.post(new Runnable() {
            @Override
            public void run() {
                String before = StringUtils.safeString(corpAlterBean.getAltBe())
                        .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                        .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                        .replace("span", "font");
                txtAlterBefore.setText(Html.fromHtml(StringUtils.safeString(before)));
                maxLinesBefore = txtAlterBefore.getLineCount();
                txtMore.setVisibility((maxLinesBefore > 5 || maxLinesAfter > 5) ? VISIBLE : GONE);
                // Caps at five only when the text is longer; a shorter text keeps its own count as
                // the limit.
                txtAlterBefore.setMaxLines((maxLinesBefore > 5) ? 5 : maxLinesBefore);
            }
        });
        txtAlterAfter.post(new Runnable() {
            @Override
            public void run() {
                String after = StringUtils.safeString(corpAlterBean.getAltAf())
                        .replace("class='alter-add'", "color=#FF666666 font-weight=bold")
                        .replace("class='alter-delete'", "color=#FF666666 font-weight=bold")
                        .replace("span", "font");
                txtAlterAfter.setText(Html.fromHtml(StringUtils.safeString(after)));
                maxLinesAfter = txtAlterAfter.getLineCount();
                txtMore.setVisibility((maxLinesBefore > 5 || maxLinesAfter > 5) ? VISIBLE : GONE);
                txtAlterAfter.setMaxLines((maxLinesAfter > 5) ? 5 : maxLinesAfter);
            }
        });

    }

    /**
     * Alert-analysis variant: hides the usual date, shows the divider, a separate change date and
     * a full alert date, and sets the before and after texts as plain strings, so no markup is
     * rewritten.
     */
    public void setAlertAnalysisCropAlter(final SystemRuleNineBean.DetailBean detail) {
        txtAlterTime.setVisibility(GONE);
        txtDivider.setVisibility(VISIBLE);
        alterPanel.setBackgroundResource(R.drawable.line_white_bottom_left);
        expanded = false;
        txtMore.setText(R.string.info_alter_more);
        txtMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray_small, 0);
        txtMore.setVisibility(GONE);
        txtTitle1.setTextColor(ThemeColors.titleColor);
        txtTitle1.setTextSize(14);
        txtTitle2.setTextColor(ThemeColors.titleColor);
        txtTitle2.setTextSize(14);
        txtAlterType.setTextColor(ThemeColors.titleColor);
        txtAlterType.setTextSize(14);
        txtAlterType.setText("变更事项：");
        String alterItem = detail.getAltItem();
        if (null == alterItem || alterItem.isEmpty()) {
            alterItem = "暂无";
        }
        txtAlterTime1.setVisibility(View.VISIBLE);
        txtAlterType.append(alterItem);
        txtAlterTime1.setText("变更日期：");
        txtAlterTime1.append(DateFormatUtil.formatDate(detail.getEventTime()));
        txtAlertDate.setVisibility(View.VISIBLE);
        txtAlertDate.setText("预警日期：");
        txtAlertDate.append(DateFormatUtil.formatFullDate(detail.getTime()));
        // Same post-and-count scheme as setCropAlter, so the toggle appears when either text runs
        // over five lines.
        txtAlterBefore.post(new Runnable() {
            @Override
            public void run() {
                txtAlterBefore.setText(StringUtils.safeString(detail.getAltBe()));
                maxLinesBefore = txtAlterBefore.getLineCount();
                txtMore.setVisibility(maxLinesBefore > 5 || maxLinesAfter > 5 ? VISIBLE : GONE);
                txtAlterBefore.setMaxLines(maxLinesBefore > 5 ? 5 : maxLinesBefore);
            }
        });
        txtAlterAfter.post(new Runnable() {
            @Override
            public void run() {
                txtAlterAfter.setText(StringUtils.safeString(detail.getAltAf()));
                maxLinesAfter = txtAlterAfter.getLineCount();
                txtMore.setVisibility(maxLinesBefore > 5 || maxLinesAfter > 5 ? VISIBLE : GONE);
                txtAlterAfter.setMaxLines(maxLinesAfter > 5 ? 5 : maxLinesAfter);
            }
        });
    }
}
