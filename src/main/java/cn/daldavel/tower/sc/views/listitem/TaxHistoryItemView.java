/*
 * Shows one row of a tax history list, either an analysis record or a check record, with the
 * company name, a formatted timestamp and one of two dividers. Both bind methods write the same
 * three views and differ only in which bean timestamp they format. The two set methods are
 * shortcuts that always choose the bottom divider.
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

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.response.TaxAnalysisHistoryPageBean;
import cn.daldavel.tower.sc.models.response.TaxCheckHistoryPageBean;

public class TaxHistoryItemView extends RelativeLayout {
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_divider_top)
    TextView txtDividerTop;
    @BindView(R.id.txt_divider_bottom)
    TextView txtDividerBottom;

    public TaxHistoryItemView(Context context) {
        this(context, null);
    }

    public TaxHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaxHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The inflated layout is attached to this view, and bind then fills the four fields
        // through TaxHistoryItemView_ViewBinding.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tax_company_main_history, this);
        ButterKnife.bind(view);
    }

    public void bindAnalysisHistory(TaxAnalysisHistoryPageBean bean, boolean hasTopDivider) {
        txtCompanyName.setText(bean.getCompanyName());
        // The two dividers are mutually exclusive: true shows only the top one, false shows only
        // the bottom one.
        txtDividerTop.setVisibility(hasTopDivider ? VISIBLE : GONE);
        txtDividerBottom.setVisibility(hasTopDivider ? GONE : VISIBLE);
        txtDate.setText(DateFormatUtil.formatDateTime(bean.getLastModifiedTs()));
    }

    public void setCompanyInfo(TaxAnalysisHistoryPageBean bean) {
        bindAnalysisHistory(bean, false);
    }

    public void bindCheckHistory(TaxCheckHistoryPageBean bean, boolean hasTopDivider) {
        txtCompanyName.setText(bean.getCompanyName());
        txtDividerTop.setVisibility(hasTopDivider ? VISIBLE : GONE);
        txtDividerBottom.setVisibility(hasTopDivider ? GONE : VISIBLE);
        // Check records format the check time where analysis records format the last-modified
        // timestamp.
        txtDate.setText(DateFormatUtil.formatDateTime(bean.getCheckTime()));
    }

    public void setTaxCheckCompanyInfo(TaxCheckHistoryPageBean bean) {
        bindCheckHistory(bean, false);
    }
}
