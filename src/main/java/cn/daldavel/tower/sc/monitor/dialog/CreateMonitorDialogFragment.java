/*
 * Lets the user pick a monitoring period from six options and confirm adding a monitor. The period
 * views and periodValues share one index order, and selectedIndex tracks the current choice.
 * confirm passes the matching value to a listener, taken in onCreate from the parent fragment or
 * else the host activity, and then dismisses the dialog.
 */
package cn.daldavel.tower.sc.monitor.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.monitor.callback.MonitorAddListener;

/**
 * 创建监控
 */
public class CreateMonitorDialogFragment extends BaseCreateDialogFragment {

    MonitorAddListener listener;
    @BindView(R.id.txt_one_month)
    TextView txtOneMonth;
    @BindView(R.id.txt_two_month)
    TextView txtTwoMonth;
    @BindView(R.id.txt_three_month)
    TextView txtThreeMonth;
    @BindView(R.id.txt_six_month)
    TextView txtSixMonth;
    @BindView(R.id.txt_nine_month)
    TextView txtNineMonth;
    @BindView(R.id.txt_one_year)
    TextView txtOneYear;

    /**
     * Order must match periodViews built in initData; index i here names the period of the i-th
     * view.
     */
    private final String[] periodValues = {
            "ONE_MONTH",
            "TWO_MONTH",
            "THREE_MONTH",
            "SIX_MONTH",
            "NINE_MONTH",
            "ONE_YEAR",
    };

    TextView[] periodViews;
    /**
     * Starts at 0 to agree with initData marking the one-month view selected.
     */
    int selectedIndex = 0;

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // With no listener found in onCreate the dialog simply closes without reporting a choice.
        if (listener != null) {
            listener.onAddMonitor(periodValues[selectedIndex]);
        }
        dismiss();
    }

    /**
     * Example: selectPeriod(3) stores 3, marks only the six-month view selected, and confirm then
     * reports SIX_MONTH.
     */
    void selectPeriod(int position) {
        this.selectedIndex = position;
        for (int i = 0; i < periodViews.length; i++) {
            periodViews[i].setSelected(position == i);
        }
    }

    @OnClick(R.id.txt_one_month)
    void selectedOneMonth() {
        selectPeriod(0);
    }

    @OnClick(R.id.txt_two_month)
    void selectedTwoMonth() {
        selectPeriod(1);
    }

    @OnClick(R.id.txt_three_month)
    void selectedThreeMonth() {
        selectPeriod(2);
    }

    @OnClick(R.id.txt_six_month)
    void selectedSixMonth() {
        selectPeriod(3);
    }

    @OnClick(R.id.txt_nine_month)
    void selectedNineMonth() {
        selectPeriod(4);
    }

    @OnClick(R.id.txt_one_year)
    void selectedOneYear() {
        selectPeriod(5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof MonitorAddListener) {
            listener = (MonitorAddListener) getActivity();
        }
        // Checked second so a listening parent fragment wins over a listening activity.
        if (getParentFragment() instanceof MonitorAddListener) {
            listener = (MonitorAddListener) getParentFragment();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_fragment_monitor;
    }

    @Override
    public void initViews() {
        txtTitle.setText("加入监控");
        btnConfirm.setText("确认加入");
    }

    @Override
    public void initData() {
        // initData runs from onCreateView after binding, so these fields are already set when the
        // array is built.
        periodViews = new TextView[]{
                txtOneMonth,
                txtTwoMonth,
                txtThreeMonth,
                txtSixMonth,
                txtNineMonth,
                txtOneYear,
        };
        txtOneMonth.setSelected(true);
    }
}
