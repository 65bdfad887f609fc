/*
 * Drives the anti-fraud scan screen for one company. It either resumes an existing report, when
 * the company already has a positive anti-fraud id, or creates a new report and then follows it.
 * onCreate reads the company and the host callback, initViews builds the menu list, and
 * onContentViewCreated chooses between the two paths. Both paths end in pollScanStatus, which
 * reschedules itself on a timer until every scan item reports done, then shows the result and the
 * scan time. Every request and timer is kept in disposables and cancelled in onDestroyView. Header
 * colour changes are sent to the host through homeCallback.
 */
package cn.daldavel.tower.sc.antifraud.fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.network.exception.ApiException;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DateFormatUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.antifraud.adapter.AntiFraudAdapter;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.callback.AnalysisHost;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AccountType;
import cn.daldavel.tower.sc.models.enums.AntiFraudScanType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.CreateReportRequest;
import cn.daldavel.tower.sc.models.response.AntiFraudStatus;
import cn.daldavel.tower.sc.models.response.UpdateTimeInfo;
import cn.daldavel.tower.sc.models.view.AntiFraudMenuBean;
import cn.daldavel.tower.sc.report.fragment.ReportHomeFragment;
import cn.daldavel.tower.sc.views.widgets.LoadingView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All request callbacks observe on the main thread, so the fields below are only read and written
 * on the UI thread.
 */
public class AntiFraudFragment extends BaseFragment {

    /**
     * 列表适配器
     */
    AntiFraudAdapter adapter;
    /**
     * 展示信息
     */
    AntiFraudMenuBean[] menuBeans;
    /**
     * 查询任务队列
     */
    List<Disposable> disposables;
    /**
     * 记录重查次数
     */
    int pollCount = 0;
    /**
     * 标记是否正在扫描中
     */
    boolean scanInProgress;
    /**
     * 标记是否需要显示扫描中状态
     */
    boolean shouldStartScan;
    /**
     * 标记公司信息
     */
    CompanyInfo companyInfo;
    /**
     * 与主Fragment沟通更新状态
     */
    AnalysisHost homeCallback;
    /**
     * view binding
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The view fields are filled by the binding class from the content layout, and they are nulled
     * again when it unbinds.
     */
    @BindView(R.id.btn_scan_again)
    TextView btnScanAgain;
    @BindView(R.id.txt_result)
    TextView txtResult;
    @BindView(R.id.txt_scan_time)
    TextView txtScanTime;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.header_panel)
    RelativeLayout headerPanel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The key must match the one read in onCreate, or the fragment falls back to an empty
     * CompanyInfo.
     */
    public static Bundle createArguments(CompanyInfo companyInfo) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return arguments;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_anti_fraud;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If both the activity and the parent fragment implement AnalysisHost, the parent fragment
        // wins because it is checked second; if neither does, homeCallback stays null and every
        // use of it is guarded.
        super.onCreate(savedInstanceState);
        //注册沟通机制
        if (getActivity() instanceof AnalysisHost)
            homeCallback = (AnalysisHost) getActivity();
        if (getParentFragment() instanceof AnalysisHost)
            homeCallback = (AnalysisHost) getParentFragment();
        //接受引用
        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        } else {
            // Without arguments a blank CompanyInfo is used, so its antiFraudId alone decides the
            // path taken in onContentViewCreated.
            companyInfo = new CompanyInfo();
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public void initViews() {
        // Pull-to-refresh is turned off; this screen refreshes only by polling and by the rescan
        // button.
        refreshLayout.setEnabled(false);
        disposables = new ArrayList<>();
        menuBeans = AntiFraudMenuBean.getAntiFraudMenuBeen();
        adapter = new AntiFraudAdapter(getContext(), menuBeans, companyInfo);
        // The item list stays hidden until showScanningState or showScanResult reveals it.
        adapter.setShowList(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * start loading(controller)
     */
    @Override
    public void onContentViewCreated() {
        // A positive id means a report already exists. Polling starts without the scanning
        // display, and shouldStartScan defers that display until the first status comes back
        // unfinished, so a finished report goes straight to its result.
        if (companyInfo.getAntiFraudId() > 0) {
            addBrowseHistory();
            scanInProgress = true;
            shouldStartScan = true;
            pollScanStatus();
        } else {
            // With no id yet, the scanning state is shown at once, and polling starts only after
            // createReport obtains an id.
            showScanningState();
            createReport();
        }
    }

    private void showScanningState() {
        adapter.setShowList(true);
        txtResult.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        txtResult.setText("正在扫描");
        loadingView.startLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "企业反欺诈-功能页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "企业反欺诈-功能页");
    }


    /**
     * The response is only logged. When the request callback reports a completed login, the same
     * request is sent again.
     */
    private void addBrowseHistory() {
        Disposable subscribe = ApiClient.getApi().addBrowseHistory(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        Log.v(ReportHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        addBrowseHistory();
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Fetches the report's last-modified timestamp and shows it as "yyyy.MM.dd" after the label.
     * It is called only once a scan has finished.
     */
    private void refreshScanTime() {
        Disposable subscribe = ApiClient.getApi().getAntiFraudUpdateTime(companyInfo.getAntiFraudId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateTimeInfo>() {
                    @Override
                    public void accept(UpdateTimeInfo updateTimeInfo) {
                        showScanTime(updateTimeInfo);
                    }

                    public void showScanTime(UpdateTimeInfo updateTimeInfo) {
                        txtScanTime.setVisibility(View.VISIBLE);
                        txtScanTime.setText("扫描时间 ");
                        txtScanTime.append(DateFormatUtil.formatDate(updateTimeInfo.getLastModifiedTs(), "yyyy.MM.dd", false));
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        refreshScanTime();
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * Polls are chained rather than overlapped: each response schedules at most one further poll,
     * and only while the status is not all done.
     */
    private void pollScanStatus() {
        pollCount++;
        // The delay is fixed when the poll is sent. pollCount is never reset, so polls 1 to 5
        // retry after 1 second and poll 6 onwards after 2 seconds, even across rescans.
        final int retryInSeconds = pollCount > 5 ? 2 : 1;
        Disposable disposable = ApiClient.getApi().getAntiFraudStatus(companyInfo.getAntiFraudId(), AntiFraudScanType.getAntiFraudTypes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AntiFraudStatus>() {
                    @Override
                    public void accept(AntiFraudStatus antiFraudStatus) {
                        handleScanStatus(antiFraudStatus);
                    }

                    public void handleScanStatus(AntiFraudStatus antiFraudStatus) {
                        // A null response skips the list and header update and is replaced by a
                        // default status, which is then checked for completion like any other.
                        if (antiFraudStatus != null) {
                            //更新数据
                            AntiFraudMenuBean.update(menuBeans, antiFraudStatus);
                            //更新状态（有风险或无风险）
                            updateHeaderState(false, antiFraudStatus.hasRisk());
                            //更新界面
                            adapter.notifyDataSetChanged();
                        } else {
                            //无返回数据时使用默认状态
                            antiFraudStatus = new AntiFraudStatus();
                        }
                        //判断扫描是否完成
                        if (antiFraudStatus.isAllTrue()) {
                            // scanInProgress must be cleared before showScanResult, or that method
                            // would skip revealing the list, stopping the loader and showing the
                            // rescan button.
                            scanInProgress = false;
                            //改变状态
                            showScanResult(true, antiFraudStatus.hasRisk());
                            //刷新扫描时间
                            refreshScanTime();
                            // Returning here is what ends the polling chain.
                            return;
                        }
                        //首次查询时，显示列表加载状态
                        if (shouldStartScan) {
                            // The flag is cleared first, so the scanning display is shown at most
                            // once per resumed report.
                            shouldStartScan = false;
                            showScanningState();
                        }
                        //延时重查
                        Disposable retry = Observable.timer(retryInSeconds, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        pollScanStatus();
                                    }
                                });
                        // Retry timers are tracked as well, so a pending retry is cancelled when
                        // the view is destroyed.
                        disposables.add(retry);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed poll ends the chain and shows the network-error dialog.
                        showScanResult(false, false);
                    }

                    // After a login the same poll is retried with the same delay that was fixed
                    // for this attempt.
                    @Override
                    public void doAfterLogin() {
                        //延时重查
                        Disposable retry = Observable.timer(retryInSeconds, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        pollScanStatus();
                                    }
                                });
                        disposables.add(retry);
                    }
                });
        disposables.add(disposable);
    }

    @OnClick(R.id.btn_scan_again)
    void scanAgain() {
        // The second subscribeOn(main) makes the doOnSubscribe block run on the main thread,
        // because it runs where the io subscribeOn is subscribed. This lets it touch views, while
        // the request itself still runs on io. Polling starts only after the rescan request
        // succeeds.
        Disposable disposable = ApiClient.getApi().rescanAntiFraud(companyInfo.getAntiFraudId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        onScanStarted(disposable);
                    }

                    public void onScanStarted(Disposable disposable) {
                        // While a resumed scan is still being polled, the display is left alone,
                        // because polling already shows progress.
                        if (!scanInProgress) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.startLoading();
                            txtResult.setText("正在扫描");
                            btnScanAgain.setVisibility(View.INVISIBLE);
                            txtScanTime.setVisibility(View.INVISIBLE);
                            headerPanel.setSelected(false);
                            // Fresh menu beans replace the previous results, so every item starts
                            // again from its initial state.
                            menuBeans = AntiFraudMenuBean.getAntiFraudMenuBeen();
                            adapter.setData(menuBeans);
                            if (homeCallback != null)
                                homeCallback.setHeaderBackground(R.drawable.solid_blue);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        pollScanStatus();
                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_ANTI_FRAUD_REFRESH.getEventID());
                    }
                }, new RequestCallback(UserManager.getInstance().getUserInfo().getAccountType() == AccountType.BUSINESS) {
                    @Override
                    public void onError(Throwable throwable) {
                        showScanResult(false, false);
                    }

                    @Override
                    public void doAfterLogin() {
                        scanAgain();
                    }

                    // The user declined the dialog offered for this failure. Nothing is resent and
                    // only a log line is written.
                    @Override
                    public void onDialogUnCancel() {
                        Log.v(AntiFraudFragment.class.toString(), "点数不足，失败");
                    }

                    @Override
                    public void onDialogCancel() {
                        // Cancelling the dialog falls back to polling the current status of the
                        // existing report.
                        pollScanStatus();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Creates a report for the company name. The returned id is stored before polling starts,
     * because pollScanStatus reads it from companyInfo.
     */
    private void createReport() {
        Disposable disposable = ApiClient.getApi().createAntiFraud(new CreateReportRequest(companyInfo.getCompanyName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long antiFraudId) {
                        addBrowseHistory();
                        companyInfo.setAntiFraudId(antiFraudId);
                        pollScanStatus();
                        if (homeCallback != null)
                            homeCallback.onApplicationUpdated(HomeApplicationItem.RISK_SCAN, companyInfo);
                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_ANTI_FRAUD_CREATE.getEventID());
                    }
                }, new RequestCallback(false) {
                    @Override
                    public void onError(Throwable throwable) {
                        handleCreateError(throwable);
                    }

                    @Override
                    public void doAfterLogin() {
                        createReport();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        // Declining the dialog shows a finished, no-risk result and sends no
                        // further requests.
                        showScanResult(true, false);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * An error can still point to a usable report. For example, error data {"orderListId": 42}
     * sets id 42 and starts polling exactly as a success would. A missing key, or 0, makes optLong
     * return 0, which falls through to the retry dialog.
     */
    private void handleCreateError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            if (apiException.getErrorData() != null && apiException.getErrorData().optLong("orderListId") > 0) {
                addBrowseHistory();
                companyInfo.setAntiFraudId(apiException.getErrorData().optLong("orderListId"));
                pollScanStatus();
                if (homeCallback != null)
                    homeCallback.onApplicationUpdated(HomeApplicationItem.RISK_SCAN, companyInfo);
                return;
            }
        }

        //未创建，提示错误弹窗
        new AlertDialog.Builder(getContext())
                .setMessage("进入模块失败，请重试")
                .setPositiveButton(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying calls createReport again, which can bring this dialog back if
                        // it fails again.
                        createReport();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the whole current activity, not just this fragment.
                        AppManager.getInstance().finishCurrentActivity();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 显示扫描结果
     */
    private void showScanResult(boolean isDone, boolean hasRisk) {
        // The view reset runs only when no scan is in progress. After a poll error on a resumed
        // scan, scanInProgress is still true, so only the text and the dialog below change.
        if (!scanInProgress) {
            //显示列表
            adapter.setShowList(true);
            //停止loading
            loadingView.stopLoading();
            //隐藏loading
            loadingView.setVisibility(View.INVISIBLE);
            //改变标题
            txtResult.setVisibility(View.VISIBLE);
            //开启重查按钮
            btnScanAgain.setVisibility(View.VISIBLE);
            //开启重查按钮渐入动画
            Animator anim = AnimatorInflater.loadAnimator(getContext(), R.animator.show_animator);
            // The fade-in animator is loaded again on every call and targets the rescan button.
            anim.setTarget(btnScanAgain);
            anim.start();
            //更新状态
            updateHeaderState(isDone, hasRisk);
        }
        // The dialog cannot be cancelled, so the user must either retry, which calls scanAgain, or
        // go back, which finishes the activity.
        if (isDone)
            txtResult.setText(hasRisk ? "企业存在异常" : "企业暂无异常");
        else {
            //显示错误弹出框
            new AlertDialog.Builder(getContext())
                    .setCancelable(false)
                    .setMessage("网络异常，请稍后再试")
                    .setNegativeButton(R.string.action_click_back, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppManager.getInstance().finishCurrentActivity();
                        }
                    })
                    .setPositiveButton(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            scanAgain();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * 根据结果显示状态颜色
     */
    private void updateHeaderState(boolean isDone, boolean hasRisk) {
        // Both branches depend only on hasRisk. With no risk, done or not, the panel is unselected
        // and the host gets solid blue; with risk, the panel is selected and the host gets the red
        // gradient.
        if (isDone && !hasRisk) {
            headerPanel.setSelected(false);
            if (homeCallback != null)
                homeCallback.setHeaderBackground(R.drawable.solid_blue);
        } else {
            headerPanel.setSelected(hasRisk);
            if (homeCallback != null)
                homeCallback.setHeaderBackground(hasRisk ? R.drawable.gradient_red : R.drawable.solid_blue);
        }
    }

    /**
     * 取消未完成的请求
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing every tracked request and timer stops later callbacks from touching views that
        // have already been destroyed.
        RxUtils.dispose(disposables);
    }
}
