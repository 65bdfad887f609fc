/*
 * Shows a company's monitoring status panel and opens the monitor screens, or a create-monitor
 * dialog when the company has no monitor yet. onCreate reads the CompanyInfo, registers a local
 * refresh receiver and picks the host listener; onContentViewCreated then records a browse entry
 * and loads monitor info when a monitor id exists. createMonitor sends a creation request, and on
 * success, or on an error reply that carries an existing monitorId, stores the id, reloads the
 * info and notifies the host. Each request's handle goes into one shared list that onDestroyView
 * hands to RxUtils.disposeAll, and the receiver is unregistered in onDestroy.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import a.a.b.b;
import a.a.d.d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.error.ErrorMessages;
import cn.daldavel.core.error.exception.ApiException;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.listener.AnalysisHost;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.MonitorHomeInfoType;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.CreateMonitorRequest;
import cn.daldavel.tower.sc.models.response.CreateSuccessModel;
import cn.daldavel.tower.sc.models.response.MonitorHomeInfo;
import cn.daldavel.tower.sc.monitor.AlertAnalysisListActivity;
import cn.daldavel.tower.sc.monitor.TimeLineActivity;
import cn.daldavel.tower.sc.monitor.dialog.CreateMonitorDialogFragment;
import cn.daldavel.tower.sc.monitor.listener.MonitorAddListener;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.report.fragment.ReportHomeFragment;
import cn.daldavel.tower.sc.widget.loading.LoadingHelper;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorHomeFragment extends BaseFragment implements MonitorAddListener {

    @BindView(R.id.monitor_status)
    LinearLayout monitorStatusPanel;
    @BindView(R.id.txt_monitor_status)
    TextView txtMonitorStatus;
    @BindView(R.id.txt_monitor_time)
    TextView txtMonitorTime;

    /**
     * Set in onCreate from the arguments, or a fresh CompanyInfo when there are none; the methods
     * here treat a monitorId above zero as an existing monitor, and createMonitor and
     * handleCreateError overwrite that id.
     */
    CompanyInfo companyInfo;//  企业信息。

    /**
     * Host told about a created monitor; it stays null when neither the activity nor the parent
     * fragment implements AnalysisHost.
     */
    AnalysisHost listener;

    LoadingHelper loadingHelper;

    /**
     * Created in onContentViewCreated, so none of the request methods may run before then, since
     * each adds its handle here.
     */
    List<b> disposables;

    /**
     * Null until the first load succeeds; while it is null, tapping the status panel opens the
     * create dialog instead of the details screen.
     */
    MonitorHomeInfo monitorHomeInfo;

    RefreshReceiver refreshReceiver;

    /**
     * The key must match the one onCreate reads back.
     */
    public static Bundle createArguments(CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered only while an activity is attached; onDestroy unregisters it under the same
        // check.
        if (getActivity() != null) {
            refreshReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(refreshReceiver, new IntentFilter("ACTION_RECEIVER_REFRESH_MONITOR_DETAIL"));
        }

        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        } else {
            companyInfo = new CompanyInfo();
        }

        if (getActivity() instanceof AnalysisHost) {
            listener = ((AnalysisHost) getActivity());
        }

        // Checked after the activity, so a parent fragment that implements AnalysisHost replaces
        // an activity that also does.
        if (getParentFragment() instanceof AnalysisHost) {
            listener = ((AnalysisHost) getParentFragment());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_monitor_home;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated() {

        loadingHelper = new LoadingHelper(getActivity());

        // Must exist before the request calls below, which add their handles to it.
        disposables = new ArrayList<>();

        if (companyInfo.getMonitorId() > 0) {
            addBrowseHistory();
            loadMonitorInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause under the same page name.
        TCAgent.onPageStart(getContext(), "风险监控-功能页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "风险监控-功能页");
    }

    /**
     * Records a browse entry by company name; success is only logged, a failure only prints its
     * stack trace, and after a login the whole call runs again, adding a new handle.
     */
    private void addBrowseHistory() {
        b disposable = ApiClient.getInstance().addBrowseHistory(companyInfo.getCompanyName())
                .d(a.a.i.a.zs())
                .c(a.a.a.b.a.yC())
                .a(new d<String>() {
                    @Override
                    public void accept(String nothing) {
                        Log.v(ReportHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        addBrowseHistory();
                    }
                });
        disposables.add(disposable);
    }

    @OnClick(R.id.monitor_status)
    void operateMonitorStatus() {
        // Falls back to the create dialog not only without a monitor id but also while the info is
        // still loading or after its load failed.
        if (companyInfo.getMonitorId() <= 0 || monitorHomeInfo == null) {
            new CreateMonitorDialogFragment().show(getChildFragmentManager(), "CREATE_MONITOR_DIALOG_FRAGMENT");
        } else {
            Intent intent = DetailsActivity.newIntent(getActivity(), companyInfo, monitorHomeInfo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_time_line)
    void monitorTimeLine() {
        openMonitorFeature(MonitorHomeInfoType.MONITOR_TIME_LINE);
    }

    @OnClick(R.id.btn_alert)
    void monitorAlert() {
        openMonitorFeature(MonitorHomeInfoType.MONITOR_ALERT);
    }

    /**
     * Checks only the monitor id, not monitorHomeInfo, so these screens open before the info has
     * loaded; any type other than MONITOR_TIME_LINE opens the alert list.
     */
    private void openMonitorFeature(MonitorHomeInfoType infoType) {
        if (companyInfo.getMonitorId() <= 0) {
            new CreateMonitorDialogFragment().show(getChildFragmentManager(), "CREATE_MONITOR_DIALOG_FRAGMENT");
        } else if (MonitorHomeInfoType.MONITOR_TIME_LINE == infoType) {
            Intent intent = TimeLineActivity.newIntent(getActivity(), companyInfo, CompanyType.MONITOR_MAIN);
            startActivity(intent);
        } else {
            Intent intent = AlertAnalysisListActivity.newIntent(getContext(), companyInfo);
            startActivity(intent);
        }
    }

    @Override
    public void createMonitor(final String duration) {
        // The duration goes both into the request and into the analytics event on success, and the
        // same duration is reused on every retry.
        b disposable = ApiClient.getInstance().createMonitor(new CreateMonitorRequest(companyInfo.getCompanyName(), duration))
                .d(a.a.i.a.zs())
                .b(new d<b>() {
                    @Override
                    public void accept(b nothing) {
                        loadingHelper.showLoading(R.string.info_creating_monitor, false);
                    }
                })
                .d(a.a.a.b.a.yC())
                .c(a.a.a.b.a.yC())
                .a(new d<CreateSuccessModel>() {
                    @Override
                    public void accept(CreateSuccessModel createSuccessModel) {

                        addBrowseHistory();
                        loadingHelper.dismissLoading();
                        // The id must be stored before loadMonitorInfo, which reads it for the
                        // request; addBrowseHistory above needs only the company name.
                        companyInfo.setMonitorId(createSuccessModel.getMonitorId());
                        loadMonitorInfo();

                        if (listener != null) {
                            listener.onApplicationUpdated(HomeApplicationItem.MONITOR, companyInfo);
                        }

                        // The reply can arrive after the fragment is detached, when getContext()
                        // is null, so the list refresh broadcast is skipped then.
                        if (getContext() != null) {
                            LocalBroadcastManager.getInstance(getContext()).c(new Intent("ACTION_REFRESH_MONITOR_LIST"));
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("时长", duration);
                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_MONITOR_CREATE.getEventID(),
                                TalkingDataEvent.CHARGE_MONITOR_CREATE.getLabel(), params);
                    }
                }, new RequestCallback(true) {
                    @Override
                    public void onError(Throwable e) {
                        loadingHelper.dismissLoading();
                        handleCreateError(e, duration);
                    }

                    @Override
                    public void doAfterLogin() {
                        createMonitor(duration);
                    }

                    // Cancelling the error dialog only hides the loading view; no retry is made.
                    @Override
                    public void onDialogCancel() {
                        loadingHelper.dismissLoading();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * An ApiException whose response JSON has a positive monitorId means the monitor already
     * exists, and it is handled like a success without the list broadcast or analytics event;
     * optLong gives 0 for a missing key, so a reply of {"monitorId": 42} adopts id 42, while a
     * reply without the key falls through to the retry dialog.
     */
    private void handleCreateError(Throwable e, final String duration) {
        // 已经存在的监控
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            if (exception.getResponseJson() != null && exception.getResponseJson().optLong("monitorId") > 0) {
                addBrowseHistory();
                companyInfo.setMonitorId(exception.getResponseJson().optLong("monitorId"));
                loadMonitorInfo();
                if (listener != null) {
                    listener.onApplicationUpdated(HomeApplicationItem.MONITOR, companyInfo);
                }
                return;
            }
        }

        // 普通错误
        new AlertDialog.Builder(getContext())
                .j("进入模块失败，请重试")
                .a(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying reuses the same duration; createMonitor shows the loading view
                        // again.
                        createMonitor(duration);
                        dialog.dismiss();
                    }
                })
                .b(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the screen entirely rather than just closing the
                        // dialog.
                        AppManager.getInstance().finishCurrentActivity();
                    }
                })
                .L(false)
                .fz()
                .show();
    }

    /**
     * Makes the panel visible before the request, so it shows even if the load then fails; the
     * request uses whatever monitorId is current at call time.
     */
    private void loadMonitorInfo() {
        monitorStatusPanel.setVisibility(View.VISIBLE);
        b disposable = ApiClient.getInstance().getMonitorHomeInfo(companyInfo.getMonitorId())
                .d(a.a.i.a.zs())
                .c(a.a.a.b.a.yC())
                .a(new d<MonitorHomeInfo>() {
                    @Override
                    public void accept(MonitorHomeInfo monitorInfo) {
                        handleMonitorInfo(monitorInfo);
                    }


                    public void handleMonitorInfo(MonitorHomeInfo monitorInfo) {
                        // Stored before redrawing, since updateStatusViews reads this field.
                        monitorHomeInfo = monitorInfo;
                        updateStatusViews();
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.showError(getActivity(), e);
                    }

                    @Override
                    public void doAfterLogin() {
                        loadMonitorInfo();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * A null status means the company is not monitored and skips the expiry text; otherwise
     * remainDay from 1 to 7 shows the expiring-soon text, 8 to 30 shows the count, as 12 giving
     * "12天后到期", and 0, a negative value or more than 30 keeps "查看详情". MONITOR and PAUSE share one
     * label, and a status that no case matches leaves both texts unchanged.
     */
    private void updateStatusViews() {
        // 未加入监控 状态
        if (monitorHomeInfo.getMonitorStatus() == null) {
            txtMonitorStatus.setText("未加入监控");
            txtMonitorTime.setText("开启监控");
            return;
        }

        String timeText = "查看详情";
        int remainDay = monitorHomeInfo.getRemainDay();
        if (remainDay > 0 && remainDay <= 7) {// 监控即将到期
            timeText = "即将到期";
        } else if (remainDay > 0 && remainDay <= 30) {// 监控在剩余天数后到期
            timeText = remainDay + "天后到期";
        }
        switch (monitorHomeInfo.getMonitorStatus()) {
            case MONITOR:
            case PAUSE:// 正在监控
                txtMonitorStatus.setText("正在监控中");
                txtMonitorTime.setText(timeText);
                break;
            case STOP:// 监控已暂停
                txtMonitorStatus.setText("监控已暂停");
                txtMonitorTime.setText(timeText);
                break;
            case EXPIRED:// 监控已到期
                txtMonitorStatus.setText("监控已到期");
                txtMonitorTime.setText(timeText);
                break;
        }
    }

    /**
     * Reloads the monitor info on a local refresh broadcast; the disposables check also ignores
     * broadcasts that arrive before onContentViewCreated has run.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, even though the filter only admits this action.
            // Ignored while there is no view; onContentViewCreated loads again when it is recreated.
            if (intent != null && "ACTION_RECEIVER_REFRESH_MONITOR_DETAIL".equals(intent.getAction())
                    && getView() != null && disposables != null) {
                loadMonitorInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in onCreate; with no activity attached, the receiver
        // stays registered.
        if (refreshReceiver != null && getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is tied to the view; onContentViewCreated builds a new one when the view is
        // recreated.
        RxUtils.disposeAll(disposables);
    }
}
