/*
 * Shows one entry of the report history list: company name, last-modified time, registration date
 * and registered address, with a colored placeholder for each missing value. init inflates the
 * layout into this view and binds the fields through ButterKnife. bind fills them from a
 * ReportHistoryListBean and picks which divider shows; setCompanyInfo is bind with the bottom
 * divider.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.core.util.DateFormatUtil;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.core.util.DensityUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.response.ReportHistoryListBean;

public class ReportHistoryItemView extends RelativeLayout {
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_register_date)
    TextView txtRegisterDate;
    @BindView(R.id.txt_divider_top)
    TextView txtDividerTop;
    @BindView(R.id.txt_divider_bottom)
    TextView txtDividerBottom;
    @BindView(R.id.txt_register_address)
    TextView txtRegisterAddress;

    public ReportHistoryItemView(Context context) {
        this(context, null);
    }

    public ReportHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_report_company_main_history, this);
        ButterKnife.bind(view);
    }

    /**
     * Exactly one divider is visible: the top one when showTopDivider is true, the bottom one
     * otherwise.
     */
    public void bind(ReportHistoryListBean reportHistoryListBean, boolean showTopDivider) {
        txtCompanyName.setText(reportHistoryListBean.getCompanyName());
        txtDividerTop.setVisibility(showTopDivider ? VISIBLE : GONE);
        txtDividerBottom.setVisibility(!showTopDivider ? VISIBLE : GONE);
        txtDate.setText(DateFormatUtil.formatTimestamp(reportHistoryListBean.getLastModifiedTs()));
        // A date or address that is null or only whitespace counts as missing and gets placeholder
        // text colored with LABEL_COLOR; other values go through the date or value formatter.
        if (reportHistoryListBean.getRegDt() == null || reportHistoryListBean.getRegDt().trim().isEmpty()) {
            txtRegisterDate.setText(DensityUtils.colorText(ThemeColors.LABEL_COLOR, "暂无"));
        } else {
            txtRegisterDate.setText(DateFormatUtil.formatDate(reportHistoryListBean.getRegDt()));
        }
        if (reportHistoryListBean.getAddress() == null || reportHistoryListBean.getAddress().trim().isEmpty()) {
            txtRegisterAddress.setText(DensityUtils.colorText(ThemeColors.LABEL_COLOR, "暂无"));
        } else {
            txtRegisterAddress.setText(StringUtils.formatValue(reportHistoryListBean.getAddress()));
        }
    }

    /**
     * Same as bind with showTopDivider false, so only the bottom divider shows.
     */
    public void setCompanyInfo(ReportHistoryListBean reportHistoryListBean) {
        bind(reportHistoryListBean, false);
    }
}
