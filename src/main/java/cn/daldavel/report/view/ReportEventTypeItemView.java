/*
 * Fills one event row for one of three patterns. bindEventInfo resets the panel background and the
 * subtitle. bindPattern then sends DISHONESTY and EXECUTE to bindLegalDetail and BIDDING to
 * setBidding, and other patterns change nothing. Each path sets titleText and the visible title, a
 * first line in contentView and a second line in timeView. Each key is drawn in a lighter color by
 * createLabelSpan. getTitle and getSubTitle return the texts chosen by the last bind.
 */
package cn.daldavel.report.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ReportEventInfo;
import cn.daldavel.report.enums.ReportHomeInfoType;

public class ReportEventTypeItemView extends LinearLayout {

    public ImageView centerIcon;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
    public ImageView centerTopIcon;
    public RelativeLayout titlePanel;

    /**
     * Keeps its value from the last handled pattern, because bindEventInfo resets only
     * subTitleText.
     */
    public String titleText = "";
    public String subTitleText = "";
    /**
     * Computed once at construction from 15 and 12 dp through UiUtils.dpToPx, and applied to the
     * title panel only by setBidding.
     */
    public final int paddingHorizontal = UiUtils.dpToPx(getResources(), 15.0F);
    public final int paddingVertical = UiUtils.dpToPx(getResources(), 12.0F);

    public ReportEventTypeItemView(Context context) {
        this(context, null);
    }

    public ReportEventTypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportEventTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View v = LayoutInflater.from(context).inflate(R.layout.item_info_type, this);
        centerIcon = v.findViewById(R.id.img_center);
        titleView = v.findViewById(R.id.txt_title);
        contentView = v.findViewById(R.id.txt_content);
        timeView = v.findViewById(R.id.txt_time);
        centerTopIcon = v.findViewById(R.id.img_center_Top);
        titlePanel = v.findViewById(R.id.title_panel);
    }

    public void bindEventInfo(Pattern pattern, ReportEventInfo.ContentBean content) {
        titlePanel.setBackgroundResource(R.drawable.background_solid_white);
        // Reset here because only setBidding sets it. Without the reset, a legal row bound after a
        // bidding row would report the old subtitle.
        subTitleText = "";
        bindPattern(pattern, content);

    }

    public final void bindPattern(Pattern pattern, ReportEventInfo.ContentBean content) {
        switch (pattern) {
            case DISHONESTY:
            case EXECUTE:
                bindLegalDetail(pattern, content);
                break;
            case BIDDING:
                // content must carry the bean for its pattern; a null bidding, execute or
                // dishonesty bean makes the bind throw.
                BiddingBean biddingResult = content.getBidding();
                setBidding(biddingResult);
                break;
            default:
        }
    }

    public final void bindLegalDetail(Pattern pattern, ReportEventInfo.ContentBean content) {
        switch (pattern) {
            case EXECUTE:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_EXECUTE.getStrResId()) + "详情";
                centerIcon.setVisibility(View.VISIBLE);
                appendContent("立案日期：", DateUtils.formatDateOrEmpty(content.getExecute().getCaseCreateTime()));
                addLine("执行标的（元）：", StringUtils.trimOrPlaceholder(String.valueOf(content.getExecute().getExecMoney())));
                // A missing or empty case code falls back to a fixed heading instead of a blank
                // title.
                if (content.getExecute().getCaseCode() == null || content.getExecute().getCaseCode().isEmpty()) {
                    titleView.setText("被执行人信息");
                } else {
                    titleView.setText(content.getExecute().getCaseCode());
                }
                break;
            case DISHONESTY:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_DISHONESTY.getStrResId()) + "详情";
                centerIcon.setVisibility(View.VISIBLE);
                appendContent("立案日期：", DateUtils.formatDateOrEmpty(content.getDishonesty().getRegDate()));
                addLine("失信被执行人行为具体情形：", StringUtils.trimOrPlaceholder(content.getDishonesty().getDisruptTypeName()));
                if (content.getDishonesty().getCaseCode() == null || content.getDishonesty().getCaseCode().isEmpty()) {
                    titleView.setText("失信被执行人信息");
                } else {
                    titleView.setText(content.getDishonesty().getCaseCode());
                }
                break;
            default:
        }
    }

    private void setBidding(BiddingBean bidding) {
        titleText = "招投标";
        centerTopIcon.setVisibility(View.VISIBLE);
        // Bidding rows replace the background set by bindEventInfo and add padding around the
        // title panel.
        titlePanel.setBackgroundResource(R.drawable.line_white_bottom_left);
        titlePanel.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        // subTitleText is set only when a type is present; otherwise it stays empty.
        if (bidding.getType() == null || bidding.getType().isEmpty()) {
            titleView.setText("招投标");
        } else {
            titleView.setText(bidding.getType());
            subTitleText = bidding.getType();
        }
        contentView.setPadding(0, UiUtils.dpToPx(getResources(), 5.0F), 0, 0);
        appendContent("公告日期：", DateUtils.formatDateOrEmpty(bidding.getPublishDate()));
        // Passing true lets a long announcement title be shortened to about two lines.
        appendInfoLine("公告标题：", StringUtils.trimOrPlaceholder(bidding.getTitle()), true);
    }

    /**
     * Replaces contentView's text with the colored key and then appends the plain value, so each
     * call leaves exactly one key-value pair.
     */
    public final void appendContent(String key, String value) {
        contentView.setText(createLabelSpan(key));
        contentView.append(value);
    }

    public final void addLine(String key, String value) {
        appendInfoLine(key, value, false);
    }

    /**
     * With isEndLine false the pair is shown in full. With true, it is limited to roughly two
     * lines of the screen width minus 30 dp.
     */
    public final void appendInfoLine(String key, String value, boolean isEndLine) {
        if (isEndLine) {

            // The pixel width of key plus value in timeView's paint, compared below against twice
            // the usable width.
            int lineLenth = UiUtils.measureTextWidth(timeView, key + value);
            int widthMinus30Dp = getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(getResources(), 30.0F);
            // True when the text fits in two lines. For example, with a usable width of 1000 px,
            // text 1800 px wide is shown in full, while text 2100 px wide goes to the ellipsizing
            // branch.
            boolean isTwoLine = (widthMinus30Dp * 2 > lineLenth);
            if (isTwoLine) {
                timeView.setText(createLabelSpan(key));
                timeView.append(value);
            } else {
                float density = getResources().getDisplayMetrics().density;
                // Room for floor(density) + 1 characters at the text size is reserved from the
                // two-line width. For example, density 2.75 and text size 40 px reserve 3 × 40 =
                // 120 px, so with 1000 px usable the text is cut to fit 1880 px.
                int reservedSizes = (int) Math.floor(density);
                reservedSizes += 1;
                int replaceTextLenth = (int) (timeView.getTextSize() * reservedSizes);
                String fullText = key + value;
                String ellipsizedText = TextUtils.ellipsize(fullText, timeView.getPaint(), widthMinus30Dp * 2 - replaceTextLenth,
                    TextUtils.TruncateAt.END).toString();
                timeView.setText(createLabelSpan(key));
                // Ellipsizing measures key and value together. The key's characters are then
                // dropped and re-added as the colored span, leaving what survives of the value
                // plus the ellipsis.
                timeView.append(ellipsizedText.substring(key.length()));
            }


        } else {

            timeView.setText(createLabelSpan(key));
            timeView.append(value);
        }


    }

    public final SpannableString createLabelSpan(String key) {
        SpannableString contentSpanLabel = new SpannableString(key);
        // The span covers the whole key, and EXCLUSIVE_EXCLUSIVE keeps it from spreading onto the
        // value appended after it.
        contentSpanLabel.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_black_lightest)), 0, contentSpanLabel
            .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return contentSpanLabel;
    }

    public String getTitle() {
        return titleText;
    }

    public String getSubTitle() {
        return subTitleText;
    }
}
