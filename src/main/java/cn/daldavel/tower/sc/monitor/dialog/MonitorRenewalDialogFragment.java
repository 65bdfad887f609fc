/*
 * Confirms renewal of a monitor: onCreate reads a renewal value and a month description from the
 * arguments and takes a listener. initData shows the description, and confirm hands the value to
 * the listener before dismissing.
 */
package cn.daldavel.tower.sc.monitor.dialog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.monitor.listener.MonitorRenewalListener;

/**
 * 监控续期
 */
public class MonitorRenewalDialogFragment extends BaseCreateDialogFragment {

    /**
     * Set in onCreate. A parent fragment that implements MonitorRenewalListener overrides the
     * activity.
     */
    MonitorRenewalListener listener;
    @BindView(R.id.txt_selected_month)
    TextView txtSelectedMonth;
    String renewalValue;
    String selectedMonthDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied when the dialog is created; a null bundle would fail on the
        // next line.
        Bundle bundle = getArguments();
        renewalValue = bundle.getString("BUNDLE_VALUE_DIALOG_UPGRADE");
        selectedMonthDesc = bundle.getString("BUNDLE_KEY_SELECTED_MONTH_DESC");
        if (getActivity() instanceof MonitorRenewalListener) {
            listener = (MonitorRenewalListener) getActivity();
        }
        if (getParentFragment() instanceof MonitorRenewalListener) {
            listener = (MonitorRenewalListener) getParentFragment();
        }

    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        if (listener != null) {
            // renewalValue is null if its argument key was absent, and it is passed on as is.
            listener.renewMonitor(renewalValue);
        }
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_fragment_renewal;
    }

    @Override
    public void initViews() {
        txtTitle.setText("续期");
        btnConfirm.setText("确认续期");
    }

    @Override
    public void initData() {
        // selectedMonthDesc is already set, since onCreate precedes onCreateView, which calls
        // initData.
        txtSelectedMonth.setText(selectedMonthDesc);
    }
}
