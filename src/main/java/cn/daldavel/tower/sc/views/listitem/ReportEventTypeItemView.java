/*
 * Binds one risk event into a list row: news, bidding, or one of five legal kinds (judgment,
 * dishonesty, execution, court notice, court announcement). bindContent first restores the shared
 * views to a neutral state, then bindByType hands off to setNews, setBidding or bindLegalDetail.
 * Those fill the title, content and time lines and pick which centre icon shows. Labels are
 * colored through highlightLabel and written either by appendLabeledValue into the content line or
 * by appendTimeField into the time line, which can cut long text to fit two lines. After binding,
 * getTitle and getSubTitle return the heading strings the per-type code chose.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.core.util.DateFormatUtil;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.enums.ReportHomeInfoType;
import cn.daldavel.tower.sc.models.event.BiddingBean;
import cn.daldavel.tower.sc.models.event.NewsBean;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;

public class ReportEventTypeItemView extends LinearLayout {
    @BindView(R.id.img_center)
    ImageView imgCenter;
    @BindView(R.id.img_center_bottom)
    ImageView imgCenterBottom;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_type)
    TextView txtType;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.img_center_Top)
    ImageView imgCenterTop;
    @BindView(R.id.title_panel)
    RelativeLayout titlePanel;
    @BindView(R.id.txt_more)
    TextView txtMore;

    /**
     * subTitleText is assigned only when a bidding type or news label exists. Otherwise it stays
     * empty.
     */
    String titleText = "";
    String subTitleText = "";

    /**
     * Left, top, right and bottom paddings of the title panel and content line as inflated. They
     * are kept so bindContent can undo the padding that setBidding applies.
     */
    private int[] titlePanelPadding;
    private int[] contentPadding;

    /**
     * 15dp in pixels, used by setBidding on all four sides of the title panel. This initializer
     * runs after the super constructor, so getResources is available.
     */
    final int edgePadding = DensityUtils.dp2px(getResources(), 15.0F);

    public ReportEventTypeItemView(Context context) {
        this(context, null);
    }

    public ReportEventTypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportEventTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_type, this);
        // The view returned by inflate with this as root is this view, so its annotated fields are
        // bound here.
        ButterKnife.bind(view);
        // Paddings are captured once, right after binding and before any bind call can change
        // them.
        titlePanelPadding = new int[]{titlePanel.getPaddingLeft(), titlePanel.getPaddingTop(),
                titlePanel.getPaddingRight(), titlePanel.getPaddingBottom()};
        contentPadding = new int[]{txtContent.getPaddingLeft(), txtContent.getPaddingTop(),
                txtContent.getPaddingRight(), txtContent.getPaddingBottom()};
    }

    /**
     * This resets the background, paddings, content line, centre icons and subtitle, and hides the
     * type and "more" views before per-type binding. Per-type code may set them again.
     */
    public void bindContent(EventType type, RiskyTopInfo.ContentBean contentBean) {
        titlePanel.setBackgroundResource(R.drawable.background_solid_white);
        titlePanel.setPadding(titlePanelPadding[0], titlePanelPadding[1], titlePanelPadding[2], titlePanelPadding[3]);
        txtContent.setPadding(contentPadding[0], contentPadding[1], contentPadding[2], contentPadding[3]);
        txtContent.setVisibility(VISIBLE);
        imgCenter.setVisibility(GONE);
        imgCenterTop.setVisibility(GONE);
        imgCenterBottom.setVisibility(GONE);
        subTitleText = "";
        txtType.setVisibility(GONE);
        txtMore.setVisibility(GONE);
        bindByType(type, contentBean);
    }

    /**
     * Each branch reads only the content bean getter for its own type; types not listed bind
     * nothing beyond the reset done in bindContent.
     */
    private void bindByType(EventType type, RiskyTopInfo.ContentBean contentBean) {
        switch (type) {
            case NEWS:
                setNews(contentBean.getNews());
                break;
            case JUDGMENT:
            case DISHONESTY:
            case EXECUTE:
            case COURT_ANNOUNCEMENT:
            case COURT_NOTICE:
                bindLegalDetail(type, contentBean);
                break;
            case BIDDING:
                setBidding(contentBean.getBidding());
                break;
        }
    }

    /**
     * Colors the whole label with LABEL_COLOR; SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after
     * it in the default color.
     */
    private SpannableString highlightLabel(String label) {
        SpannableString spannableString = new SpannableString(label);
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeColors.LABEL_COLOR);
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Hides txtType for null or empty text. Text longer than 10 characters is cut to its first 9
     * plus an ellipsis, so a 12-character label shows 9 characters and the ellipsis, while a
     * 10-character label shows whole.
     */
    private void setTxtType(String text) {
        if (text == null || text.length() <= 0) {
            txtType.setVisibility(GONE);
        } else {
            txtType.setVisibility(VISIBLE);
            if (text.length() > 10) {
                txtType.setText(text.substring(0, 9));
                txtType.append("\u2026");
            } else {
                txtType.setText(text);
            }
        }
    }

    /**
     * Bidding rows show the top icon, a bottom-left line and 15dp padding on the title panel, plus
     * a 5dp top padding on the content line. The publish date goes to the content line and the
     * bidding title to the time line, cut to fit two lines.
     */
    private void setBidding(BiddingBean bidding) {
        titleText = "招投标";
        imgCenterTop.setVisibility(VISIBLE);
        titlePanel.setBackgroundResource(R.drawable.line_white_bottom_left);
        titlePanel.setPadding(edgePadding, edgePadding, edgePadding, edgePadding);
        // When the bidding type is missing, the title falls back to a fixed heading and no
        // subtitle is set.
        if (bidding.getType() == null || bidding.getType().isEmpty()) {
            txtTitle.setText("招投标");
        } else {
            txtTitle.setText(bidding.getType());
            subTitleText = bidding.getType();
        }
        txtContent.setPadding(0, DensityUtils.dp2px(getResources(), 5.0F), 0, 0);
        appendLabeledValue("公告日期：", DateFormatUtil.formatDate(bidding.getPublishDate()));
        appendTimeField("公告标题：", StringUtils.formatValue(bidding.getTitle()), true);
    }

    /**
     * News rows hide the content line entirely. The title line carries a fixed prefix plus the
     * formatted title, and the time line a highlighted date label plus the date.
     */
    private void setNews(NewsBean news) {
        titleText = "新闻信息";
        // With no label, setTxtType(null) hides the type view.
        if (StringUtils.isEmpty(news.getLabel())) {
            setTxtType(null);
        } else {
            setTxtType(news.getLabel());
            subTitleText = news.getLabel();
        }
        txtTitle.setText("新闻标题：");
        txtTitle.append(StringUtils.formatTitle(news.getTitle()));

        txtContent.setVisibility(GONE);

        txtTime.setText(highlightLabel("日期："));
        txtTime.append(DateFormatUtil.formatDate(news.getDate()));
    }

    /**
     * Each legal case builds titleText from its string resource plus a fixed suffix and shows one
     * centre icon. It writes a highlighted first field into the content line and a plain second
     * field into the time line. Only judgments set txtType.
     */
    private void bindLegalDetail(EventType type, RiskyTopInfo.ContentBean contentBean) {
        switch (type) {
            case JUDGMENT:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_JUDGE.getStrResId()) + "详情";
                imgCenter.setVisibility(VISIBLE);
                txtTitle.setText(StringUtils.formatTitle(contentBean.getJudgment().getTitle()));
                appendLabeledValue("案由：", StringUtils.formatValue(contentBean.getJudgment().getCaseReason()));
                appendPlainValue("裁判日期：", DateFormatUtil.formatDate(contentBean.getJudgment().getTrailDate()));
                setTxtType(contentBean.getJudgment().getIdentity());
                break;
            case DISHONESTY:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_DISHONESTY.getStrResId()) + "详情";
                imgCenter.setVisibility(VISIBLE);
                appendLabeledValue("立案日期：", DateFormatUtil.formatDate(contentBean.getDishonesty().getRegDate()));
                appendPlainValue("失信被执行人行为具体情形：", StringUtils.formatValue(contentBean.getDishonesty().getDisruptTypeName()));
                // The case code becomes the title when present; otherwise a fixed heading is
                // shown. The execute case below follows the same rule.
                if (contentBean.getDishonesty().getCaseCode() == null || contentBean.getDishonesty().getCaseCode().isEmpty()) {
                    txtTitle.setText("失信被执行人信息");
                } else {
                    txtTitle.setText(contentBean.getDishonesty().getCaseCode());
                }
                break;
            case EXECUTE:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_EXECUTE.getStrResId()) + "详情";
                imgCenter.setVisibility(VISIBLE);
                appendLabeledValue("立案日期：", DateFormatUtil.formatDate(contentBean.getExecute().getCaseCreateTime()));
                appendPlainValue("执行标的（元）：", StringUtils.formatValue(String.valueOf(contentBean.getExecute().getExecMoney())));
                if (contentBean.getExecute().getCaseCode() == null || contentBean.getExecute().getCaseCode().isEmpty()) {
                    txtTitle.setText("被执行人信息");
                } else {
                    txtTitle.setText(contentBean.getExecute().getCaseCode());
                }
                break;
            case COURT_NOTICE:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_NOTICE.getStrResId()) + "详情";
                // Notices and announcements use the bottom centre icon instead of imgCenter.
                imgCenterBottom.setVisibility(VISIBLE);
                if (StringUtils.isEmpty(contentBean.getNotice().getDetail())) {
                    txtTitle.setText("暂无");
                } else {
                    // Newlines and tabs are removed so the notice detail reads as one run of text
                    // in the title line.
                    txtTitle.setText(contentBean.getNotice().getDetail().replace("\n", "").replace("\t", ""));
                }
                appendLabeledValue("案由：", StringUtils.formatValue(contentBean.getNotice().getCaseReason()));
                appendPlainValue("开庭日期：", DateFormatUtil.formatDate(contentBean.getNotice().getJudgeTime()));
                break;
            case COURT_ANNOUNCEMENT:
                titleText = getResources().getString(ReportHomeInfoType.LEGAL_ANNOUNCEMNET.getStrResId()) + "详情";
                imgCenterBottom.setVisibility(VISIBLE);
                txtTitle.setText(StringUtils.formatTitle(contentBean.getAnnouncement().getContent()));
                appendLabeledValue("案由：", StringUtils.formatValue(contentBean.getAnnouncement().getCaseReason()));
                appendPlainValue("公告时间：", DateFormatUtil.formatDate(contentBean.getAnnouncement().getPublishTime()));
                break;
        }
    }

    /**
     * setText replaces whatever the content line held, then the value follows the colored label.
     */
    private void appendLabeledValue(String label, String value) {
        txtContent.setText(highlightLabel(label));
        txtContent.append(value);
    }

    private void appendPlainValue(String label, String value) {
        appendTimeField(label, value, false);
    }

    /**
     * Without auto-ellipsize, label and value are written as they are. With it, the full text is
     * kept when its measured width is under two lines of (screen width minus 30dp). Otherwise it
     * is ellipsized at the end to that width, less the text size times (floor(density) + 1).
     * Example: a 1080px screen at density 3 gives (1080 - 90) * 2 = 1980px, so text measuring
     * 2500px with a 42px text size is cut to 1980 - 168 = 1812px.
     */
    private void appendTimeField(String label, String value, boolean isAutoEllipsize) {
        if (isAutoEllipsize) {
            int strWidth = DensityUtils.measureTextWidth(txtTime, label + value);
            boolean canSingle = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getResources(), 30.0F)) * 2 > strWidth;
            if (canSingle) {
                txtTime.setText(highlightLabel(label));
                txtTime.append(value);
            } else {
                // Leave room at the end of two lines and cut the text with an ellipsis
                int multiplier = (int) Math.floor(getResources().getDisplayMetrics().density) + 1;
                int measureMinus = (int) (txtTime.getTextSize() * multiplier);
                int width = (getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(getResources(), 30.0F)) * 2 - measureMinus;

                // The ellipsized string still begins with the plain label. The label is written
                // again as a colored span, and only the characters after it are appended.
                String str = String.valueOf(
                        TextUtils.ellipsize(label + value,
                                txtTime.getPaint(),
                                width, TextUtils.TruncateAt.END));
                txtTime.setText(highlightLabel(label));
                txtTime.append(str.substring(label.length(), str.length()));
            }
        } else {
            txtTime.setText(highlightLabel(label));
            txtTime.append(value);
        }
    }

    /**
     * Returns the heading set by the last per-type bind; bindContent does not clear it.
     */
    public String getTitle() {
        return titleText;
    }

    /**
     * Returns the bidding type or news label from the last bind, or an empty string.
     */
    public String getSubTitle() {
        return subTitleText;
    }
}
