/*
 * Shows one entry of a company network history: the company name, a formatted date, and four
 * counts for personal shareholders, company shareholders, executives and investments. The
 * constructor inflates item_network_main_history into this view and binds its fields; bindData
 * then fills them. In each item, exactly one of the two dividers is visible.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.response.NetworkHistoryListBean;

public class NetworkHistoryItemView extends RelativeLayout {

    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_personal_shareholder)
    TextView txtPersonalShareholder;
    @BindView(R.id.txt_company_shareholder)
    TextView txtCompanyShareholder;
    @BindView(R.id.txt_company_executives)
    TextView txtCompanyExecutives;
    @BindView(R.id.txt_company_invest)
    TextView txtCompanyInvest;
    @BindView(R.id.txt_divider_top)
    TextView txtDividerTop;
    @BindView(R.id.txt_divider_bottom)
    TextView txtDividerBottom;

    public NetworkHistoryItemView(Context context) {
        this(context, null);
    }

    public NetworkHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as root returns this view, so the bound fields belong to the
        // item itself.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.item_network_main_history, this));
    }

    public void bindData(NetworkHistoryListBean networkHistoryListBean, boolean isFirst) {
        txtCompanyName.setText(networkHistoryListBean.getCompanyName());
        // The first item shows only the top divider; every other item shows only the bottom one.
        txtDividerTop.setVisibility(isFirst ? VISIBLE : GONE);
        txtDividerBottom.setVisibility(!isFirst ? VISIBLE : GONE);
        txtDate.setText(DateFormatUtil.formatDate(networkHistoryListBean.getNetworkDate()));
        // String.valueOf makes the counts text, so setText never treats a number as a resource id.
        txtPersonalShareholder.setText(String.valueOf(networkHistoryListBean.getShareHolder()));
        txtCompanyShareholder.setText(String.valueOf(networkHistoryListBean.getEntShareHolder()));
        txtCompanyExecutives.setText(String.valueOf(networkHistoryListBean.getSeniorExecutive()));
        txtCompanyInvest.setText(String.valueOf(networkHistoryListBean.getInvestment()));
    }

    public void setCompanyInfo(NetworkHistoryListBean networkHistoryListBean) {
        // Binds as a non-first item, so the bottom divider is shown.
        bindData(networkHistoryListBean, false);
    }


}
