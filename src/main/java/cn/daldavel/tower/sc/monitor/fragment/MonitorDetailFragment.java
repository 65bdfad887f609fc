/*
 * Shows a company's monitoring period (start date, expiry date and remaining days) and lets the
 * user renew it for one of six preset lengths. onCreate takes the company and monitor models from
 * the arguments, and initViews draws them through refreshMonitorInfo. Tapping a period opens a
 * renewal dialog. renewMonitor, the MonitorRenewalListener callback, receives a period id, posts
 * the renewal, reloads the monitor info, redraws the fields and broadcasts a refresh action.
 * loadingHelper and disposables are created in onContentViewCreated; every renewal subscription is
 * collected in disposables and disposed in onDestroyView.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.error.ErrorHandler;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.DisposableUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.CompanyMonitorStatus;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.MonitorRenewalRequest;
import cn.daldavel.tower.sc.models.response.MonitorHomeInfo;
import cn.daldavel.tower.sc.monitor.dialog.MonitorRenewalDialogFragment;
import cn.daldavel.tower.sc.monitor.listener.MonitorRenewalListener;
import cn.daldavel.tower.sc.network.ApiErrorConsumer;
import cn.daldavel.tower.sc.network.ApiHelper;
import cn.daldavel.tower.sc.widget.dialog.LoadingDialogHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorDetailFragment extends BaseFragment implements MonitorRenewalListener {
    /**
     * Supplies getMonitorId for both the renewal request and the follow-up info request.
     */
    CompanyInfo companyInfo;
    /**
     * Holds the data behind the three date and day fields; renewMonitor replaces it with the
     * server's reply.
     */
    MonitorHomeInfo monitorHomeInfo;

    LoadingDialogHelper loadingHelper;

    /**
     * Holds every renewal subscription, including the repeats from doAfterLogin, so onDestroyView
     * can dispose them together.
     */
    List<Disposable> disposables;

    @BindView(R.id.txt_monitor_date)
    TextView txtMonitorDate;

    @BindView(R.id.txt_expire_date)
    TextView txtExpireDate;

    @BindView(R.id.txt_remain_days)
    TextView txtRemainDays;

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

    @BindView(R.id.txt_detail_title)
    TextView txtDetailTitle;

    /**
     * Index into the six-entry arrays of showRenewalDialog, from 0 to 5, stored on each period
     * tap.
     */
    int selectedMonthIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both models become empty objects rather than null.
        if (getArguments() == null) {
            companyInfo = new CompanyInfo();
            monitorHomeInfo = new MonitorHomeInfo();
        } else {
            Bundle bundle = getArguments();
            companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
            monitorHomeInfo = bundle.getParcelable("BUNDLE_KEY_MONITOR_DETAIL");
        }
    }

    /**
     * monthIndex selects matching entries from two parallel arrays, so it must be 0 to 5; for
     * example, 3 gives the id "SIX_MONTH" and the label "6个月". Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    void showRenewalDialog(int monthIndex) {
        selectedMonthIndex = monthIndex;
        String[] monthIds = new String[]{"ONE_MONTH", "TWO_MONTH", "THREE_MONTH", "SIX_MONTH", "NINE_MONTH", "ONE_YEAR"};
        String[] months = new String[]{"1个月", "2个月", "3个月", "6个月", "9个月", "12个月"};

        MonitorRenewalDialogFragment fragment = new MonitorRenewalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_VALUE_DIALOG_UPGRADE", monthIds[monthIndex]);
        bundle.putString("BUNDLE_KEY_SELECTED_MONTH_DESC", months[monthIndex]);
        fragment.setArguments(bundle);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        fragment.show(getChildFragmentManager(), "MONITOR_RENEWAL_DIALOG_FRAGMENT");
    }

    /**
     * The six period handlers pass fixed indexes: one month 0, two 1, three 2, six 3, nine 4 and
     * one year 5.
     */
    @OnClick(R.id.txt_one_month)
    void selectedOneMonth() {
        showRenewalDialog(0);
    }

    @OnClick(R.id.txt_two_month)
    void selectedTwoMonth() {
        showRenewalDialog(1);
    }

    @OnClick(R.id.txt_three_month)
    void selectedThreeMonth() {
        showRenewalDialog(2);
    }

    @OnClick(R.id.txt_six_month)
    void selectedSixMonth() {
        showRenewalDialog(3);
    }

    @OnClick(R.id.txt_nine_month)
    void selectedNineMonth() {
        showRenewalDialog(4);
    }

    @OnClick(R.id.txt_one_year)
    void selectedOneYear() {
        showRenewalDialog(5);
    }

    /**
     * renewalPeriod is the period id placed in the request body. The chain posts the renewal for
     * the company's monitor id and then fetches the current monitor info. The screen therefore
     * shows server values, not locally computed dates.
     */
    @Override
    public void renewMonitor(String renewalPeriod) {
        MonitorRenewalRequest request = new MonitorRenewalRequest(renewalPeriod);

        Disposable disposable = ApiHelper.getInstance().postMonitorRenewal(companyInfo.getMonitorId(), request)
                .d(Schedulers.zs())
                .b(new Consumer<Disposable>() {
                    // Receives the request's Disposable and only opens the renewal_ing loading
                    // dialog.
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading(disposable);
                    }

                    public void showLoading(Disposable disposable) {
                        loadingHelper.show(R.string.renewal_ing, false);
                    }
                })
                .d(AndroidSchedulers.mainThread())
                .a(new Function<String, Observable<MonitorHomeInfo>>() {
                    @Override
                    public Observable<MonitorHomeInfo> apply(String pay) {
                        return fetchMonitorHomeInfo(pay);
                    }

                    // The event map records the chosen period rather than the renewal response,
                    // under the key "时长".
                    public Observable<MonitorHomeInfo> fetchMonitorHomeInfo(String pay) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("时长", renewalPeriod);
                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_MONITOR_RENEWAL.getEventID(), TalkingDataEvent.CHARGE_MONITOR_RENEWAL.getLabel(), map);
                        return ApiHelper.getInstance().getMonitorHomeInfo(companyInfo.getMonitorId());
                    }
                })
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<MonitorHomeInfo>() {
                    @Override
                    public void accept(MonitorHomeInfo monitorHomeInfo) {
                        onRenewed(monitorHomeInfo);
                    }

                    // The status is forced to MONITOR before the redraw. Otherwise a monitor that
                    // was EXPIRED before renewal would still show "0天" in refreshMonitorInfo.
                    public void onRenewed(MonitorHomeInfo monitorHomeInfo) {
                        MonitorDetailFragment.this.monitorHomeInfo = monitorHomeInfo;
                        loadingHelper.dismiss();
                        MonitorDetailFragment.this.monitorHomeInfo.setMonitorStatus(CompanyMonitorStatus.MONITOR);
                        refreshMonitorInfo();

                        // getActivity() is null once the fragment is detached, and the broadcast
                        // is skipped in that case.
                        if (getActivity() != null) {
                            LocalBroadcastManager.getInstance(getActivity())
                                    .c(new Intent("ACTION_RECEIVER_REFRESH_MONITOR_DETAIL"));
                        }
                    }
                }, new ApiErrorConsumer(true) {
                    // Every error path closes the loading dialog opened when the request started.
                    @Override
                    public void onError(Throwable e) {
                        loadingHelper.dismiss();
                        ErrorHandler.handleError(getActivity(), e);
                    }

                    @Override
                    public void doAfterLogin() {
                        // Runs the whole renewal again with the same period, which creates and
                        // stores a new subscription.
                        renewMonitor(renewalPeriod);
                    }

                    @Override
                    public void onDialogCancel() {
                        loadingHelper.dismiss();
                    }
                });
        // Registering the subscription lets onDestroyView stop a late result from reaching views
        // that are no longer bound.
        disposables.add(disposable);
    }

    /**
     * Needs both the bound text views and monitorHomeInfo. For example, remainDay 15 shows "15天",
     * but an EXPIRED status overrides the count with "0天".
     */
    private void refreshMonitorInfo() {
        txtExpireDate.setText(DateUtils.formatDate(monitorHomeInfo.getExpireDt()));

        txtMonitorDate.setText(DateUtils.formatDate(monitorHomeInfo.getStartTm()));

        txtRemainDays.setText(String.valueOf(monitorHomeInfo.getRemainDay()));
        txtRemainDays.append("天");
        if (CompanyMonitorStatus.EXPIRED == monitorHomeInfo.getMonitorStatus())
            txtRemainDays.setText("0天");
    }

    @Override
    public void onClickHeaderLeft(View v) {
        // The back button finishes the current activity through AppManager, not just this
        // fragment.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean isHeaderVisibleByDefault() {
        return true;
    }

    @Override
    public void initViews() {
        setHeaderTitle("监控详情");
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        refreshMonitorInfo();

        // The title is set in code rather than from the layout.
        txtDetailTitle.setText("选择续期时间：");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_monitor_detail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending renewal chains after the view is torn down, so their callbacks don't touch
        // released views.
        DisposableUtils.disposeAll(disposables);
    }

    @Override
    public void onContentViewCreated() {
        // Both objects must exist before renewMonitor runs, because it uses them without null
        // checks.
        loadingHelper = new LoadingDialogHelper(getActivity());
        disposables = new ArrayList<>();
    }
}
