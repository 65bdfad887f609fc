/*
 * Inflates a corporate-change list row and fills it in one of two ways: from an alert-rule detail
 * through setAlertAnalysisCropAlter, or from a change record through setTopCorpAlter. The alert
 * path sets the before and after texts in posted runnables, stores their line counts in
 * beforeLines and afterLines, and clips both texts to five lines. toggleExpand later reads those
 * counts to show the full text or clip it again. The change-record path renders both texts as HTML
 * and keeps txtMore hidden, so expanding only applies after the alert path has recorded line
 * counts.
 */
package com.dorlania.module_monitor.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemRuleNineBean;

public class CorpAlterItemView extends LinearLayout {
    public TextView txtBefore;
    public TextView txtAfter;
    public TextView txtMore;
    public int beforeLines;
    public int afterLines;
    /**
     * Starts false in the constructor and is set back to false on each alert bind, which matches
     * the collapsed label and arrow set there.
     */
    public boolean isExpand;
    public TextView txtAlterType;
    public TextView txtAlterTime;
    public TextView txt1;
    public TextView txt2;
    public TextView txt0;
    public TextView txt_split;
    public RelativeLayout alterPanel;
    public TextView txt_date;
    public TextView txt_alertDate;

    public CorpAlterItemView(Context context) {
        this(context, null);
    }

    public CorpAlterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CorpAlterItemView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        isExpand = false;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_corp_alter, this);
        txtAlterType = (TextView) view.findViewById(R.id.txt_alter_type);
        txtBefore = (TextView) view.findViewById(R.id.txt_alter_before);
        txtAfter = (TextView) view.findViewById(R.id.txt_alter_after);
        txtAlterTime = (TextView) view.findViewById(R.id.txt_alter_time);
        txtMore = (TextView) view.findViewById(R.id.txt_more);
        txt1 = (TextView) view.findViewById(R.id.txt_title_1);
        txt2 = (TextView) view.findViewById(R.id.txt_title_2);
        txt0 = (TextView) view.findViewById(R.id.txt_title_0);
        txt_date = (TextView) view.findViewById(R.id.txt_alter_time_1);
        txt_alertDate = (TextView) view.findViewById(R.id.txt_alert_date);
        alterPanel = (RelativeLayout) view.findViewById(R.id.alter_panel);
        txt_split = (TextView) view.findViewById(R.id.txt_line);

        // A click flips between collapsed and expanded; only the alert path makes this label
        // visible, and only when a text runs past five lines.
        view.findViewById(R.id.txt_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        txtBefore.measure(w, h);
        txtBefore.getMeasuredWidth();
        // Hidden by default; only setAlertAnalysisCropAlter shows the split line.
        txt_split.setVisibility(GONE);
    }

    // Switches between the collapsed (5 lines) and fully expanded before/after texts.
    public void toggleExpand() {
        isExpand = !isExpand;
        txtMore.setText(isExpand ? R.string.info_pack_up : R.string.info_alter_more);
        txtMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpand ? R.drawable.ic_arrow_up_gray_small : R.drawable.ic_arrow_down_gray_small, 0);
        // beforeLines and afterLines come from the posted runnables; with 8 lines of before text,
        // expanding sets 8 max lines and collapsing returns it to 5.
        txtBefore.setMaxLines(isExpand ? beforeLines : 5);
        txtAfter.setMaxLines(isExpand ? afterLines : 5);
    }


    public void setAlertAnalysisCropAlter(final SystemRuleNineBean.DetailBean detail) {
        txtAlterTime.setVisibility(GONE);
        txt_split.setVisibility(VISIBLE);
        alterPanel.setBackgroundResource(R.drawable.line_white_bottom_left);
        // Each bind starts collapsed, so a label or arrow left expanded by an earlier toggle does
        // not carry over; txtMore stays hidden until a runnable finds more than five lines.
        isExpand = false;
        txtMore.setText(R.string.info_alter_more);
        txtMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_gray_small, 0);
        txtMore.setVisibility(GONE);

        txt1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_main));
        txt1.setTextSize(14F);
        txt2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_main));
        txt2.setTextSize(14F);
        txtAlterType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black_main));
        txtAlterType.setTextSize(14F);
        txtAlterType.setText("变更事项：");
        String altItem = detail.getAltItem();
        // A null or empty change item shows 暂无 after the label.
        if (altItem==null||altItem.isEmpty()){
            altItem="暂无";
        }
        txt_date.setVisibility(VISIBLE);
        txtAlterType.append(altItem);
        txt_date.setText("变更日期：");
        txt_date.append(DateUtils.formatDateOrPlaceholder(detail.getEventTime()));

        txt_alertDate.setVisibility(VISIBLE);
        txt_alertDate.setText("预警日期：");
        txt_alertDate.append(DateUtils.formatDateOrEmpty(detail.getTime()));

        // Posted so the text is set and counted after the view has been laid out, when
        // getLineCount reflects the real width; text wrapping to 3 lines keeps max lines at 3,
        // while 8 lines records 8 and clips to 5.
        txtBefore.post(new Runnable() {
            @Override
            public void run() {
                txtBefore.setText(StringUtils.trimOrPlaceholder(detail.getAltBe()));
                beforeLines = txtBefore.getLineCount();
                // Both runnables recompute txtMore from both counts, so whichever runs second
                // decides visibility using this bind's counts for both texts.
                txtMore.setVisibility(beforeLines > 5 || afterLines > 5 ? VISIBLE : GONE);
                txtBefore.setMaxLines(beforeLines <= 5 ? beforeLines : 5);
            }
        });

        txtAfter.post(new Runnable() {
            @Override
            public void run() {
                String altAf = detail.getAltAf();
                txtAfter.setText(StringUtils.trimOrPlaceholder(altAf));
                afterLines = txtAfter.getLineCount();
                txtMore.setVisibility(beforeLines > 5 || afterLines > 5 ? VISIBLE : GONE);
                txtAfter.setMaxLines(afterLines <= 5 ? afterLines : 5);
            }
        });
    }


    public void setTopCorpAlter(CorpAlterBean bean) {
        txtMore.setVisibility(GONE);
        txtAlterType.setTextSize(14F);
        txtAlterTime.setTextSize(14F);
        txtBefore.setTextSize(14F);
        txtAfter.setTextSize(14F);
        txt1.setTextSize(14F);
        txt2.setTextSize(14F);
        txt0.setVisibility(VISIBLE);
        SpannableString spannableString = new SpannableString(StringUtils.trimOrPlaceholder(bean.getAltItem()));
        // Colors the whole change-item text, from index 0 to its length, in the lightest black.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_black_lightest)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt0.setText("变更事项：");
        txtAlterType.setText(spannableString);
        txtAlterTime.setText("变更日期：");
        txtAlterTime.append(DateUtils.formatDateOrPlaceholder(bean.getAltDate()));
        // Turns the change markers into font tags that carry a color attribute so Html.fromHtml
        // can render them: <span class='alter-add'>X</span> becomes <font color=#FF666666
        // font-weight=bold>X</font>.
        String beforeHtml = StringUtils.trimOrPlaceholder(bean.getAltBe()).replace("class='alter-add'", "color=#FF666666 font-weight=bold").replace("class='alter-delete'", "color=#FF666666 font-weight=bold").replace("span", "font");
        txtBefore.setText(Html.fromHtml(StringUtils.trimOrPlaceholder(beforeHtml)));
        String afterHtml = StringUtils.trimOrPlaceholder(bean.getAltAf()).replace("class='alter-add'", "color=#FF666666 font-weight=bold").replace("class='alter-delete'", "color=#FF666666 font-weight=bold").replace("span", "font");
        // No lines are counted on this path, so txtMore stays hidden and its click cannot reach
        // toggleExpand.
        txtAfter.setText(Html.fromHtml(StringUtils.trimOrPlaceholder(afterHtml)));

    }
}
