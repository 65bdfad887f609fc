/*
 * Runs and shows a risk scan for one company. onCreate reads the CompanyInfo from the arguments
 * and picks the change listener. onViewCreated then calls initScan, which either polls an existing
 * task (antiFraudId > 0) or creates one through createAndScan and then polls. pollStatus schedules
 * itself again with timers until the status reports every item finished; showResult and
 * loadScanTime then fill in the verdict and the scan date. retryScan asks the server to rescan and
 * resumes polling. Every request and timer is kept in disposables, and every subscriber observes
 * on the main thread.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ResultLong;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.widget.LoadingView;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.adapter.AntiFraudAdapter;
import cn.daldavel.module_anti_fraud.bean.AntiFraudMenuBean;
import cn.daldavel.module_anti_fraud.bean.request.CreateRequest;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudStatus;
import cn.daldavel.module_anti_fraud.bean.response.UpdateTimeInfo;
import cn.daldavel.module_anti_fraud.enums.AntiFraudScanType;
import cn.daldavel.module_anti_fraud.network.ApiHelper;
import cn.daldavel.module_anti_fraud.port.OnChangeListener;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Hosting screens learn about risk and permission changes through OnChangeListener. When neither
 * the activity nor the parent fragment implements it, those callbacks are skipped.
 */
public class AntiFraudFragment extends Fragment implements View.OnClickListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView scanAgainButton;
    public TextView resultText;
    public TextView scanTimeText;
    public LoadingView loadingView;
    public ConstraintLayout headerPanel;
    public RecyclerView recyclerView;
    public AntiFraudAdapter adapter;
    /**
     * Set in onCreate. Its antiFraudId is overwritten whenever a task is created or found, and
     * every status, time and update request reads that id.
     */
    public CompanyInfo companyInfo;
    /**
     * Created in bindViews, so requests may only start after the view is bound. Finished entries
     * stay in the list until onDestroyView disposes them all together.
     */
    public List<Disposable> disposables;
    /**
     * When both implement the interface, the parent fragment wins over the activity. The field may
     * stay null.
     */
    public OnChangeListener listener;
    /**
     * Set only by initScan for an existing task. While it is true, showResult leaves the loading
     * view in place and retryScan skips its view reset. It is cleared once a poll sees all items
     * finished.
     */
    public boolean scanning;
    /**
     * Shared with the adapter. pollStatus updates the items in place, while retryScan replaces the
     * whole array and passes the new one to the adapter.
     */
    public AntiFraudMenuBean[] menuBeans;
    /**
     * Makes the first unfinished poll of an existing task switch to the scanning view, once. If
     * the very first poll already reports finished, the scanning view is never shown.
     */
    public boolean showScanPending;
    /**
     * Counts pollStatus calls over the fragment's whole life and is never reset. After a retry,
     * polling therefore keeps the slower interval.
     */
    public int pollCount = 0;

    /**
     * Builds the arguments onCreate expects. The key must match the one read there.
     */
    public static Bundle createArguments(CompanyInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", info);
        return bundle;
    }

    /**
     * Records a browse of this company by name. Success and failure are only logged and never
     * affect the scan. After a login the handler calls this method again.
     */
    public final void addBrowseHistory() {
        Disposable disposable = ApiHelper.getAntiFraudApi()
                .browse(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        LogUtil.logError(AntiFraudFragment.class.toString(), "添加了浏览历史");
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        addBrowseHistory();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Each call asks once for the status of task antiFraudId. While not all items are finished, it
     * schedules itself again on a timer instead of looping.
     */
    public final void pollStatus() {
        // The counter is pre-incremented, so calls 1 to 5 wait 1 second before the next poll and
        // later calls wait 2. For example, pollCount 5 becomes 6, and 6 > 5 gives an interval of
        // 2.
        final int interval = ++pollCount > 5 ? 2 : 1;
        Disposable disposable = ApiHelper.getAntiFraudApi()
                .getStatus(companyInfo.getAntiFraudId(), AntiFraudScanType.getAntiFraudTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<AntiFraudStatus>, AntiFraudStatus>() {
                    @Override
                    public AntiFraudStatus apply(BaseResponse<AntiFraudStatus> antiFraudStatusResponse) {
                        return antiFraudStatusResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AntiFraudStatus>() {
                    @Override
                    public void accept(AntiFraudStatus antiFraudStatus) {

                        if (antiFraudStatus != null) {
                            // Items are updated inside the shared array, so notifyDataSetChanged
                            // is enough to redraw them. The header shows risk found so far,
                            // passing success false.
                            AntiFraudMenuBean.update(menuBeans, antiFraudStatus);
                            updateHeader(false, antiFraudStatus.hasRisk());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A missing status is replaced by a default object, and that object
                            // decides below whether polling stops.
                            antiFraudStatus = new AntiFraudStatus();
                        }

                        if (antiFraudStatus.isAllFinish()) {
                            // scanning must be cleared before showResult. Otherwise showResult
                            // would skip hiding the loading view and showing the result panel.
                            scanning = false;
                            // 扫描完成
                            showResult(true, antiFraudStatus.hasRisk());
                            loadScanTime();
                        } else {
                            // Only true on the initScan path for an existing task.
                            if (showScanPending) {
                                showScanPending = false;
                                showScanning();
                            }
                            // The next poll waits the interval computed at the start of this call.
                            Disposable disposable = Observable.timer(interval, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long l) {
                                            pollStatus();
                                        }
                                    });
                            disposables.add(disposable);
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        // After a login the poll is retried after the same delay, not at once.
                        Disposable disposable = Observable.timer(interval, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long l) {
                                        pollStatus();
                                    }
                                });
                        disposables.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 扫描失败
                        showResult(false, false);
                    }
                });

        disposables.add(disposable);
    }

    /**
     * When not scanning, replaces the loading view with the result text and the animated
     * scan-again button, then updates the header. After that it writes the verdict on success. On
     * failure it opens a non-cancelable dialog that either finishes the current activity or calls
     * retryScan.
     */
    public final void showResult(boolean success, boolean hasRisk) {
        if (!scanning) {
            adapter.setVisible(true);
            loadingView.stopAnimation();
            loadingView.setVisibility(View.INVISIBLE);
            resultText.setVisibility(View.VISIBLE);
            scanAgainButton.setVisibility(View.VISIBLE);
            Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.show_animator);
            animator.setTarget(scanAgainButton);
            animator.start();
            updateHeader(success, hasRisk);
        }

        if (success) {
            resultText.setText(hasRisk ? "企业存在异常" : "企业暂无异常");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage("网络异常，请稍后再试");
            builder.setNegativeButton(R.string.action_click_back, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getInstance().finishCurrentActivity();
                }
            });
            builder.setPositiveButton(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    retryScan();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Handles a failed task creation in three cases. An ApiException with the individual-account
     * code shows a dialog whose only button closes the activity. An ApiException whose data
     * carries orderListId > 0 is treated as an existing task and continues exactly like a
     * successful create. Anything else offers to run createAndScan again or to leave.
     */
    public final void handleError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            if (ApiErrorCodeMap.INDIVIDUAL_CAN_NOT_CREATE.isCodeEquals(ex.getCode())) {
                AlertDialog.Builder individualBuilder = new AlertDialog.Builder(getContext());
                individualBuilder.setMessage(R.string.info_individual_can_not_create);
                individualBuilder.setNegativeButton(R.string.action_click_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().finishCurrentActivity();
                    }
                });
                individualBuilder.setCancelable(false);
                individualBuilder.create().show();
                return;
            }
            // optLong reads a missing key as 0, so only a positive id takes this path. For
            // example, orderListId 42 sets antiFraudId to 42 and starts polling that task.
            if (ex.getData() != null && ex.getData().optLong("orderListId") > 0) {
                addBrowseHistory();
                companyInfo.setAntiFraudId(ex.getData().optLong("orderListId"));
                pollStatus();

                if (listener != null) {
                    listener.onPermissionChanged(PermissionEnum.RISK_SCAN, companyInfo);
                }

                return;
            }
        }

        AlertDialog.Builder retryBuilder = new AlertDialog.Builder(getContext());
        retryBuilder.setMessage("进入模块失败，请重试");
        retryBuilder.setPositiveButton(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retrying here creates the task again.
                createAndScan();
                dialog.dismiss();
            }
        });
        retryBuilder.setNegativeButton(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.getInstance().finishCurrentActivity();
            }
        });

        retryBuilder.setCancelable(false);
        AlertDialog dialog = retryBuilder.create();
        dialog.show();
    }

    /**
     * Creates a scan task for the company name, then records the browse, stores the task id,
     * starts polling and tells the listener that the risk-scan permission changed. The handler is
     * built with false, and its onDialogUnCancel callback shows a finished no-risk result without
     * polling.
     */
    public final void createAndScan() {
        Disposable disposable = ApiHelper.getAntiFraudApi().createAntiFraud(new CreateRequest(companyInfo.getCompanyName()))
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<ResultLong>, Long>() {
                    @Override
                    public Long apply(BaseResponse<ResultLong> resultLongBaseResponse) {
                        return resultLongBaseResponse.getData().getResult();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long taskId) {
                        addBrowseHistory();
                        // Must come before pollStatus, which requests the status for
                        // companyInfo.getAntiFraudId().
                        companyInfo.setAntiFraudId(taskId);
                        pollStatus();

                        if (listener != null) {
                            listener.onPermissionChanged(PermissionEnum.RISK_SCAN, companyInfo);
                        }
                    }
                }, new NetworkExceptionHandler(false) {
                    @Override
                    public void doAfterLogin() {
                        createAndScan();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        // 点数不足
                        showResult(true, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(e);
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Shows the task's last-modified time after a fixed prefix, formatted as yyyy.MM.dd. On
     * failure the time text is left as it was and the error is only logged.
     */
    public final void loadScanTime() {
        Disposable disposable = ApiHelper.getAntiFraudApi()
                .getUpdateTimeInfo(companyInfo.getAntiFraudId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<UpdateTimeInfo>, UpdateTimeInfo>() {
                    @Override
                    public UpdateTimeInfo apply(BaseResponse<UpdateTimeInfo> updateTimeInfoResponse) {
                        return updateTimeInfoResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateTimeInfo>() {
                    @Override
                    public void accept(UpdateTimeInfo updateTimeInfo) {
                        scanTimeText.setVisibility(View.VISIBLE);
                        scanTimeText.setText("扫描时间 ");
                        scanTimeText.append(DateUtils.formatDateOrHint(updateTimeInfo.getLastModifiedTs(), "yyyy.MM.dd", false));
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        loadScanTime();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Chooses by antiFraudId. A positive id means a task already exists, so it polls with scanning
     * set and leaves the scanning view to the first unfinished poll. Otherwise it shows the
     * scanning view at once and creates a task, which records the browse only after creation
     * succeeds.
     */
    public void initScan() {
        if (companyInfo.getAntiFraudId() > 0) {
            // 有扫描记录
            addBrowseHistory();
            scanning = true;
            showScanPending = true;
            pollStatus();
        } else {
            // 无扫描记录
            showScanning();
            createAndScan();
        }
    }

    /**
     * Must run before any request, because it creates disposables, the menu items and the adapter.
     * The list starts hidden until showScanning or showResult makes it visible. Pull-to-refresh is
     * turned off.
     */
    public void bindViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        scanAgainButton = view.findViewById(R.id.btn_scan_again);
        resultText = view.findViewById(R.id.txt_result);
        scanTimeText = view.findViewById(R.id.txt_scan_time);
        loadingView = view.findViewById(R.id.loading_view);
        headerPanel = view.findViewById(R.id.header_panel);
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout.setEnabled(false);
        disposables = new ArrayList<>();
        menuBeans = AntiFraudMenuBean.getAntiFraudMenuBeen();
        adapter = new AntiFraudAdapter(getContext(), menuBeans, companyInfo);
        adapter.setVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        scanAgainButton.setOnClickListener(this);
    }

    /**
     * Asks the server to rescan task antiFraudId. On success it restarts polling and logs an
     * analytics event under the risk-scan name.
     */
    public void retryScan() {
        Disposable disposable = ApiHelper.getAntiFraudApi().updateAntiFraud(companyInfo.getAntiFraudId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Skipped while an existing task is still being polled from initScan, so a
                        // retry in that phase leaves the current view unchanged.
                        if (!scanning) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.startAnimation();
                            resultText.setText("正在扫描");
                            scanAgainButton.setVisibility(View.INVISIBLE);
                            scanTimeText.setVisibility(View.INVISIBLE);
                            headerPanel.setSelected(false);
                            // A fresh array discards the old results; pollStatus then updates this
                            // new array.
                            menuBeans = AntiFraudMenuBean.getAntiFraudMenuBeen();
                            adapter.setMenus(menuBeans);

                            if (listener != null) {
                                listener.onStateChanged(false);
                            }
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String processId) {
                        pollStatus();
                        TCAgent.onEvent(getContext(), getString(HomeApplicationItem.RISK_SCAN.getResTypeName()), "重新扫描");
                    }
                }, new NetworkExceptionHandler(AccountType.BUSINESS == ARouter.getInstance().navigation(IUserInfoProvider.class).getAccountType()) {
                    @Override
                    public void doAfterLogin() {
                        retryScan();
                    }

                    // Cancelling the handler's dialog still resumes polling the existing task.
                    @Override
                    public void onDialogCancel() {
                        pollStatus();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        // 点数不足
                        LogUtil.logError(AntiFraudFragment.class.toString(), "点数不足，失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 扫描失败
                        showResult(false, false);
                    }
                });

        disposables.add(disposable);
    }

    /**
     * Shows the list, the scanning text and the running loading animation. The scan-again button
     * and the time text are left as they are.
     */
    public final void showScanning() {
        adapter.setVisible(true);
        resultText.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        resultText.setText("正在扫描");
        loadingView.startAnimation();
    }

    /**
     * In both branches, the panel's selected state and the value sent to the listener end up equal
     * to hasRisk; success only picks the branch. For example, success false with hasRisk false
     * selects false and reports false.
     */
    public final void updateHeader(boolean success, boolean hasRisk) {
        if (success && !hasRisk) {
            headerPanel.setSelected(false);

            if (listener != null) {
                listener.onStateChanged(false);
            }
        } else {
            headerPanel.setSelected(hasRisk);
            if (listener != null) {
                listener.onStateChanged(hasRisk);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan_again) {
            retryScan();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof OnChangeListener) {
            listener = (OnChangeListener) getActivity();
        }

        // This check runs second, so the parent fragment replaces the activity when both implement
        // OnChangeListener.
        if (getParentFragment() instanceof OnChangeListener) {
            listener = (OnChangeListener) getParentFragment();
        }

        Bundle arguments = getArguments();

        // Without arguments a new CompanyInfo is used, and its antiFraudId decides in initScan
        // whether a task is created.
        if (arguments != null) {
            companyInfo = arguments.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        } else {
            companyInfo = new CompanyInfo();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with the AntiFraudMain theme over the application context, so the
        // layout takes that theme rather than the host activity's.
        LayoutInflater themedInflater = inflater
                .cloneInContext(new ContextThemeWrapper(getActivity().getApplicationContext(), R.style.AntiFraudMain));
        ViewGroup viewGroup = (ViewGroup) themedInflater.inflate(R.layout.fragment_anti_fraud, null, false);
        bindViews(viewGroup);
        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes every request and timer so that no callback touches the views after they are
        // destroyed.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume and must use the same page name: the risk-scan title
        // plus a fixed suffix.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "首页");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scanning starts only here because every callback writes to the views bound in
        // onCreateView.
        initScan();
    }
}
