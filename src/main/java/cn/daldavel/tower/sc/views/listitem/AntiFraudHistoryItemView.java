/*
 * A list row that shows one company's anti-fraud scan. Each constructor chains to the
 * three-argument one, which inflates item_anti_fraud_main_history into this view and binds its
 * text fields. bindData then fills them either with finished-scan results or with in-progress
 * placeholders. setCompanyInfo is the same call with fromFavorite false.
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
import cn.daldavel.tower.sc.models.response.AntiFraudListBean;

public class AntiFraudHistoryItemView extends RelativeLayout {

    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;

    @BindView(R.id.txt_company_status)
    TextView txtCompanyStatus;

    @BindView(R.id.txt_scan_date)
    TextView txtScanDate;

    @BindView(R.id.txt_main)
    TextView txtMain;

    @BindView(R.id.txt_related)
    TextView txtRelated;

    @BindView(R.id.txt_chain)
    TextView txtChain;
    @BindView(R.id.txt_divider_top)
    TextView txtDividerTop;
    @BindView(R.id.txt_divider_bottom)
    TextView txtDividerBottom;

    public AntiFraudHistoryItemView(Context context) {
        this(context, null);
    }

    public AntiFraudHistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AntiFraudHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because the layout is inflated here, creating the view in code is enough. It does not
        // need to come from XML.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_anti_fraud_main_history, this);
        ButterKnife.bind(this);
    }

    public void bindData(AntiFraudListBean antiFraudListBean, boolean fromFavorite) {
        txtCompanyName.setText(antiFraudListBean.getCompanyName());
        // The flag chooses which divider shows: the top one when fromFavorite is true, the bottom
        // one otherwise. Exactly one of the two is visible.
        txtDividerTop.setVisibility(fromFavorite ? VISIBLE : GONE);
        txtDividerBottom.setVisibility(fromFavorite ? GONE : VISIBLE);
        //设置扫描状态
        if (antiFraudListBean.isAntiRiskFraudCompleted()) {
            txtScanDate.setSelected(false);
            txtScanDate.setText(DateFormatUtil.formatDateTime(antiFraudListBean.getAntiFraudDate()));
            // True when any of the three counts is above zero. In that case the status reads
            // "存在异常" and is marked selected; otherwise it reads "暂无异常".
            boolean notContainExceptions = antiFraudListBean.getAntiFraudCount() > 0 ||
                    antiFraudListBean.getAntiRelatedFraudCount() > 0 ||
                    antiFraudListBean.getAntiRiskFraudCount() > 0;
            txtCompanyStatus.setText(notContainExceptions ? "存在异常" : "暂无异常");
            txtCompanyStatus.setEnabled(true);
            txtCompanyStatus.setSelected(notContainExceptions);
            // Each count is shown as a number only when it is positive, otherwise as "暂无", and a
            // positive count also marks its field selected. For example, counts of 2, 0 and 0 give
            // "2" selected, then "暂无" and "暂无" unselected.
            txtMain.setText(antiFraudListBean.getAntiFraudCount() > 0 ? "" + antiFraudListBean.getAntiFraudCount() : "暂无");
            txtRelated.setText(antiFraudListBean.getAntiRelatedFraudCount() > 0 ? "" + antiFraudListBean.getAntiRelatedFraudCount() : "暂无");
            txtChain.setText(antiFraudListBean.getAntiRiskFraudCount() > 0 ? "" + antiFraudListBean.getAntiRiskFraudCount() : "暂无");
            txtMain.setSelected(antiFraudListBean.getAntiFraudCount() > 0);
            txtRelated.setSelected(antiFraudListBean.getAntiRelatedFraudCount() > 0);
            txtChain.setSelected(antiFraudListBean.getAntiRiskFraudCount() > 0);
        } else {
            // While the scan is running, every count field and the status show "扫描中...". The
            // status is disabled and unselected, and the date line is selected and reads as a
            // prompt to open the details.
            txtScanDate.setSelected(true);
            txtScanDate.setText("正在扫描，点击查看详情");
            txtCompanyStatus.setEnabled(false);
            txtCompanyStatus.setSelected(false);
            txtCompanyStatus.setText("扫描中...");
            txtMain.setText("扫描中...");
            txtRelated.setText("扫描中...");
            txtChain.setText("扫描中...");
            txtMain.setSelected(false);
            txtRelated.setSelected(false);
            txtChain.setSelected(false);
        }
    }

    public void setCompanyInfo(AntiFraudListBean companyInfo) {
        // Passes fromFavorite as false, so the bottom divider is shown.
        bindData(companyInfo, false);
    }
}
