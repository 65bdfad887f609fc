/*
 * Shows a company's report home page in a vertical list, and first creates the report on the
 * server when the company has no report id yet. onCreate reads the company, stock type and
 * simple-mode flag from the arguments. initViews builds the adapter, then initData calls
 * loadReportOrCreate, which either creates the report or starts loading. Once a report id exists,
 * reloadAll starts a status poll. applyPollResult compares each result with the previous one and
 * starts the management, shareholder, statistics and home-info loads as each part becomes ready.
 * Every request and timer goes into the shared disposables list, which reloadAll and onDestroyView
 * dispose.
 */
package cn.daldavel.report.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.IProvider.IIpoProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.StockATopTenHolderBean;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.bean.StockXsbTenHolders;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.OnModuleListener;
import cn.daldavel.core.port.OnModuleRefreshListener;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.module_basis.network.ex.ApiException;
import cn.daldavel.report.R;
import cn.daldavel.report.adapter.ReportDetailAdapter;
import cn.daldavel.report.bean.CreateCompanyBean;
import cn.daldavel.report.bean.ManagementNames;
import cn.daldavel.report.bean.PollCompletedBean;
import cn.daldavel.report.bean.ReportHomeHolderBean;
import cn.daldavel.report.bean.ReportHomeInfo;
import cn.daldavel.report.bean.ShareHolderNames;
import cn.daldavel.report.bean.req.CreateSuccessBean;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;
import cn.daldavel.report.util.GetStatisticUtil;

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
 * ARouter registers the fragment under this path. OnModuleRefreshListener supplies onRefresh2,
 * which asks the server to update the report and then reloads everything.
 */
@Route(path = "/report/ReportHomeFragment")
public class ReportHomeFragment extends BaseFragment implements OnModuleRefreshListener {

    //默认情况下，股票类型
    private StockType stockType = StockType.NON;

    /**
     * Shows and dismisses the progress dialog while createReport runs.
     */
    private DialogUtil dialogUtil;
    /**
     * Created in initViews. loadReportOrCreate does nothing while it is still null, and
     * statisticUtil receives this same reference in initData.
     */
    private ReportDetailAdapter adapter;
    /**
     * Read from the arguments in onCreate and changed in place: createReport and handleEnterError
     * write the report id into it, and loadReportOrCreate branches on whether that id is above
     * zero.
     */
    private CompanyInfo companyInfo;
    /**
     * Every request and poll timer started here is added to this list, so reloadAll and
     * onDestroyView can cancel them together. It is created in initData, so nothing may subscribe
     * before that.
     */
    private List<Disposable> disposables;

    //为true时，等待工商详情就绪后再加载报告首页信息
    private boolean corpDetailPending;

    //统计数量的类对象
    private GetStatisticUtil statisticUtil;

    /**
     * Host callback, taken in onCreate from the activity or, with priority, from the parent
     * fragment. It may stay null, so every use is null-checked.
     */
    private OnModuleListener moduleListener;

    //上一次与本次的轮询状态
    private PollCompletedBean previousPollState, currentPollState;

    //报告轮询中需要一个时间间隔，5次内轮询时间间隔是1s, 超过5次 轮询时间间隔是2s
    private int pollCount = 0;

    /**
     * 构建fragment参数
     */
    public static Bundle createArguments(CompanyInfo companyInfo, boolean isSimple, StockType stockType) {
        // These three keys must match the ones read in onCreate; stockType is stored as
        // Serializable and cast back there.
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN", isSimple);
        bundle.putSerializable("BUNDLE_KEY_STOCK_TYPE", stockType);
        return bundle;
    }

    /**
     * Passed to the adapter, and used by checkAllChanges and isAllTrue to decide which parts must
     * finish before polling stops.
     */
    private boolean simpleMode;

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initData() {
        dialogUtil = new DialogUtil(getActivity());
        disposables = new ArrayList<>();
        // Needs both the adapter built in initViews and the disposables list created just above,
        // so it must follow both. Anything statisticUtil adds to that list is disposed with the
        // rest.
        statisticUtil = new GetStatisticUtil(adapter, disposables);
        // Starts the first load; if the adapter is still null, nothing happens.
        loadReportOrCreate();
    }

    @Override
    public void initViews(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ReportDetailAdapter(getActivity(), companyInfo, stockType, simpleMode);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalItemDecoration(UiUtils.dpToPx(getResources(), 10), ContextCompat.getColor(getContext(), R.color.color_background_gray)));
    }

    /**
     * 重新加载
     */
    private void reloadAll() {
        // Cancels every outstanding request and poll timer first, so a reload never leaves an
        // older poll chain running beside the new one.
        RxUtils.disposeAll(disposables);
        statisticUtil.resetPunishFlag();
        // Fresh beans give a new baseline, so after a refresh each part's first ready result
        // triggers its load again.
        previousPollState = new PollCompletedBean();
        currentPollState = new PollCompletedBean();
        disposables.add(pollReportStatus());
        // When a report has just been created, home info is not requested here. applyPollResult
        // requests it once the corpDetail flag turns true.
        if (!corpDetailPending) {
            disposables.add(loadReportInfo());
        }
    }

    /**
     * 添加浏览历史
     */
    private void addBrowseHistory() {
        // Records the company name as browsed. Success is only logged, other failures are logged
        // and ignored, and doAfterLogin retries after a login.
        Disposable disposable = ApiHelper.getReportServiceApi()
                .browseReport(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        LogUtil.logError(ReportHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        addBrowseHistory();
                    }
                });
        disposables.add(disposable);
    }

    //轮询
    private Disposable pollReportStatus() {
        // delay is fixed when this poll starts. Calls one to five wait 1 second before the next
        // poll. For example, pollCount 5 becomes 6, and since 6 > 5 the delay is 2.
        int delay = ++pollCount > 5 ? 2 : 1;
        return ApiHelper.getReportServiceApi()
                .getCompletedStatistic(companyInfo.getReportId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<PollCompletedBean>, PollCompletedBean>() {
                    @Override
                    public PollCompletedBean apply(BaseResponse<PollCompletedBean> baseResponse) {
                        return baseResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<PollCompletedBean, Boolean>() {
                    @Override
                    public Boolean apply(PollCompletedBean data) {
                        return applyPollResult(data);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isEnd) {
                        // true means isAllTrue reported every needed part done, so no further poll
                        // is scheduled.
                        if (isEnd) {
                            return;
                        }
                        // Otherwise, wait delay seconds and start the next poll. Each poll is a
                        // one-shot request, so the chain continues only through this timer.
                        Disposable timer = Observable.timer(delay, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        disposables.add(pollReportStatus());
                                    }
                                });
                        disposables.add(timer);
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable t) {
                        // A failed poll is only logged and schedules no timer, so polling stops
                        // until reloadAll starts it again.
                        LogUtil.logException(t);
                    }

                    @Override
                    public void doAfterLogin() {
                        // After a login, the poll resumes with the same delay instead of stopping.
                        Disposable timer = Observable.timer(delay, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        disposables.add(pollReportStatus());
                                    }
                                });
                        disposables.add(timer);
                    }
                });
    }

    //轮询的结果
    private boolean applyPollResult(PollCompletedBean data) {
        // Returns whether polling can stop, and starts the loads for parts that have just become
        // ready.
        currentPollState = data;
        //高管
        if (currentPollState.isInvPos() && !previousPollState.isInvPos()) {
            loadHolderList(ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT);
        }
        //工商详情
        if (currentPollState.isCorpDetail() && !previousPollState.isCorpDetail() && corpDetailPending) {
            corpDetailPending = false;
            disposables.add(loadReportInfo());
        }
        //股东
        switch (stockType) {
            case NEEQ:
                if (currentPollState.isStockXSBTenHolders() && !previousPollState.isStockXSBTenHolders()) {
                    statisticUtil.loadStockStatistics(stockType);
                    loadHolderList(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER);
                }
                break;
            case A:
            case B:
                if (currentPollState.isStockATenHolders() && !previousPollState.isStockATenHolders()) {
                    statisticUtil.loadStockStatistics(stockType);
                    loadHolderList(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER);
                }
                break;
            default:
                if (currentPollState.isShareHolder() && !previousPollState.isShareHolder()) {
                    statisticUtil.loadStockStatistics(stockType);
                    loadHolderList(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER);
                }
                break;
        }
        //需要统计的项目
        statisticUtil.checkAllChanges(previousPollState, currentPollState, stockType, simpleMode);
        previousPollState = currentPollState;
        //判断是否停止轮询
        return previousPollState.isAllTrue(stockType, simpleMode);
    }

    private void handleEnterError(Throwable e) {
        // A failed creation whose ApiException data carries a positive orderListId is treated as
        // an existing report. That id becomes the report id, and loading continues as if creation
        // had succeeded.
        if (e instanceof ApiException
                && ((ApiException) e).getData() != null
                && ((ApiException) e).getData().optLong("orderListId") > 0) {
            companyInfo.setReportId(((ApiException) e).getData().optLong("orderListId"));
            // The report already exists, so there is no need to wait for its company detail and
            // reloadAll loads home info immediately.
            corpDetailPending = false;
            loadReportOrCreate();
            if (moduleListener != null) {
                moduleListener.onPermissionLoaded(PermissionEnum.REPORT, companyInfo);
            }
            return;
        }

        // Any other error shows a dialog that cannot be cancelled: retry calls createReport again,
        // and cancel finishes the current activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("进入模块失败，请重试");
        builder.setPositiveButton(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                createReport();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppManager.getInstance().finishCurrentActivity();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    //创建报告
    public void createReport() {
        // Posts the company name to create a report. On success it stores the returned id and
        // calls loadReportOrCreate again, which takes the loading branch when that id is positive.
        // corpDetailPending keeps the value set before creation.
        Disposable disposable = ApiHelper.getReportServiceApi()
                .createReport(new CreateCompanyBean(companyInfo.getCompanyName()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Because of the later subscribeOn(mainThread), this callback runs on the
                        // main thread while the request runs on io, so the dialog is shown from
                        // the UI thread.
                        dialogUtil.showProgressCancelable(R.string.info_creating_report, false);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<CreateSuccessBean>, CreateSuccessBean>() {
                    @Override
                    public CreateSuccessBean apply(BaseResponse<CreateSuccessBean> createSuccessBeanBaseResponse) {
                        return createSuccessBeanBaseResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CreateSuccessBean>() {
                    @Override
                    public void accept(CreateSuccessBean createSuccessBean) {
                        dialogUtil.dismissProgress();
                        companyInfo.setReportId(createSuccessBean.getReportId());
                        loadReportOrCreate();
                        if (moduleListener != null) {
                            moduleListener.onPermissionLoaded(PermissionEnum.REPORT, companyInfo);
                        }
                    }
                }, new NetworkExceptionHandler(false) {
                    @Override
                    public void onError(Throwable t) {
                        dialogUtil.dismissProgress();
                        // Handled after the dialog is gone, because handleEnterError may open its
                        // own dialog or restart loading.
                        handleEnterError(t);
                    }

                    @Override
                    public void doAfterLogin() {
                        createReport();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        // Also dismisses the progress dialog in this case, so it does not outlive
                        // the request.
                        dialogUtil.dismissProgress();
                    }
                });
        disposables.add(disposable);
    }

    private void loadHolderList(final ReportHomeInfoType type) {
        // INVEST_OFFICE_SHARE_HOLDER loads shareholders and any other type loads management. The
        // callbacks reuse this flag to choose the adapter setter.
        final boolean isShareHolder = ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == type;
        Observable<List<ReportHomeHolderBean>> observable = null;
        if (isShareHolder) {
            switch (stockType) {
                case NEEQ:
                    // NEEQ and A/B holders come from the IIpoProvider obtained through ARouter,
                    // keyed by the report id as a string. Only name and scale are copied into the
                    // common bean.
                    observable = ARouter.getInstance().navigation(IIpoProvider.class)
                            .fetchXsbTenHolders(String.valueOf(companyInfo.getReportId()))
                            .map(new Function<BaseResponse<BaseListResponse<StockXsbTenHolders>>, List<ReportHomeHolderBean>>() {
                                @Override
                                public List<ReportHomeHolderBean> apply(BaseResponse<BaseListResponse<StockXsbTenHolders>> baseListResponseBaseResponse) {
                                    List<ReportHomeHolderBean> beans = new ArrayList<>();
                                    for (StockXsbTenHolders holder : baseListResponseBaseResponse.getData().getContent()) {
                                        ReportHomeHolderBean bean = new ReportHomeHolderBean();
                                        bean.setName(holder.getName());
                                        bean.setRatio(holder.getScale());
                                        beans.add(bean);
                                    }
                                    return beans;
                                }
                            });
                    break;
                case A:
                case B:
                    observable = ARouter.getInstance().navigation(IIpoProvider.class)
                            .fetchATopTenHolders(String.valueOf(companyInfo.getReportId()))
                            .map(new Function<BaseResponse<BaseListResponse<StockATopTenHolderBean>>, List<ReportHomeHolderBean>>() {

                                @Override
                                public List<ReportHomeHolderBean> apply(BaseResponse<BaseListResponse<StockATopTenHolderBean>> baseListResponseBaseResponse) {
                                    List<ReportHomeHolderBean> beans = new ArrayList<>();
                                    for (StockATopTenHolderBean holder : baseListResponseBaseResponse.getData().getContent()) {
                                        ReportHomeHolderBean bean = new ReportHomeHolderBean();
                                        bean.setName(holder.getName());
                                        bean.setRatio(holder.getScale());
                                        beans.add(bean);
                                    }
                                    return beans;
                                }
                            });
                    break;
                default:
                    // Other stock types use the report service, which also supplies the
                    // shareholder type and related company count.
                    observable = ApiHelper.getReportServiceApi()
                            .getShareHolderNames(companyInfo.getReportId(), 1, 5)
                            .map(new Function<BaseResponse<BaseListResponse<ShareHolderNames>>, List<ReportHomeHolderBean>>() {
                                @Override
                                public List<ReportHomeHolderBean> apply(BaseResponse<BaseListResponse<ShareHolderNames>> baseListResponseBaseResponse) {
                                    List<ReportHomeHolderBean> beans = new ArrayList<>();
                                    for (ShareHolderNames shareHolderNames : baseListResponseBaseResponse.getData().getContent()) {
                                        ReportHomeHolderBean bean = new ReportHomeHolderBean();
                                        bean.setName(shareHolderNames.getName());
                                        bean.setRatio(shareHolderNames.getFundedRatio());
                                        bean.setShareHolderType(shareHolderNames.getShareHolderType());
                                        bean.setRelatedCompanyCount(shareHolderNames.getRelatedCompanyCount());
                                        beans.add(bean);
                                    }
                                    return beans;
                                }
                            });
                    break;
            }
        } else {
            // Management entries get their positions joined with commas into one string.
            observable = ApiHelper.getReportServiceApi()
                    .getManagementNames(companyInfo.getReportId(), 1, 5)
                    .map(new Function<BaseResponse<BaseListResponse<ManagementNames>>, List<ReportHomeHolderBean>>() {
                        @Override
                        public List<ReportHomeHolderBean> apply(BaseResponse<BaseListResponse<ManagementNames>> baseListResponseBaseResponse) {
                            List<ReportHomeHolderBean> beans = new ArrayList<>();
                            for (ManagementNames managementNames : baseListResponseBaseResponse.getData().getContent()) {
                                ReportHomeHolderBean bean = new ReportHomeHolderBean();
                                bean.setName(managementNames.getName());
                                bean.setPosition(StringUtils.joinChineseNames(managementNames.getPositions(), ","));
                                bean.setRelatedCompanyCount(managementNames.getRelatedCompanyCount());
                                beans.add(bean);
                            }
                            return beans;
                        }
                    });
        }
        if (observable == null) {
            return;
        }
        // The subscribeOn position does not matter here: the request runs on Schedulers.io() and
        // results arrive on the main thread.
        Disposable disposable = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ReportHomeHolderBean>>() {
                    @Override
                    public void accept(List<ReportHomeHolderBean> list) {
                        // Only the section chosen by type is replaced, so shareholder and
                        // management loads do not overwrite each other.
                        if (isShareHolder) {
                            adapter.setShareholders(list);
                        } else {
                            adapter.setManagements(list);
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable t) {
                        if (isShareHolder) {
                            // On failure the adapter receives null for that section.
                            adapter.setShareholders(null);
                        } else {
                            adapter.setManagements(null);
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        // Retries the same section after a login.
                        loadHolderList(type);
                    }
                });
        disposables.add(disposable);
    }

    //加载报告首页信息
    private Disposable loadReportInfo() {
        // Returns the subscription without adding it, so each caller adds it to disposables; the
        // doAfterLogin retry adds its own.
        return ApiHelper.getReportServiceApi()
                .getReportInfo(companyInfo.getReportId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Clears the previous home info when the request starts. The later
                        // subscribeOn(mainThread) runs this on the main thread while the request
                        // runs on io.
                        adapter.setHomeInfo(null);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResponse<ReportHomeInfo>, ReportHomeInfo>() {
                    @Override
                    public ReportHomeInfo apply(BaseResponse<ReportHomeInfo> reportHomeInfoBaseResponse) {
                        return reportHomeInfoBaseResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReportHomeInfo>() {
                    @Override
                    public void accept(ReportHomeInfo reportHomeInfo) {
                        adapter.setHomeInfo(reportHomeInfo);
                        if (moduleListener != null) {
                            // On success the host receives the report's last modified timestamp.
                            moduleListener.onMessage(reportHomeInfo.getLastModifiedTs());
                        }
                    }
                }, new NetworkExceptionHandler() {

                    @Override
                    public void onError(Throwable t) {
                        // A failure only shows a toast, so the home info cleared at subscription
                        // stays empty.
                        ShowErrorHelper.showErrorToast(getActivity(), t);
                    }

                    @Override
                    public void doAfterLogin() {
                        disposables.add(loadReportInfo());
                    }
                });
    }

    private void loadReportOrCreate() {
        // Called from initData and again after creation; it does nothing until initViews has built
        // the adapter.
        if (adapter == null) {
            return;
        }
        // A positive id means the report exists: pass it to the adapter and statisticUtil, start
        // polling and loading, and record the visit. Zero or less means the report must first be
        // created.
        if (companyInfo.getReportId() > 0) {
            adapter.setCompanyInfo(companyInfo);
            statisticUtil.setCompanyInfo(companyInfo);
            reloadAll();
            addBrowseHistory();
        } else {
            // Makes reloadAll skip home info after creation, so applyPollResult loads it when the
            // corpDetail flag turns true.
            corpDetailPending = true;
            createReport();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取bundle参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            companyInfo = arguments.getParcelable("BUNDLE_KEY_COMPANY_INFO");
            stockType = (StockType) arguments.getSerializable("BUNDLE_KEY_STOCK_TYPE");
            simpleMode = arguments.getBoolean("BUNDLE_KEY_BOOLEAN");
        }

        // A missing stock type falls back to NON, so every stockType switch here gets a non-null
        // value.
        if (stockType == null) {
            stockType = StockType.NON;
        }

        if (getActivity() instanceof OnModuleListener) {
            moduleListener = (OnModuleListener) getActivity();
        }
        // Checked after the activity, so a parent fragment that implements OnModuleListener takes
        // priority over the activity.
        if (getParentFragment() instanceof OnModuleListener) {
            moduleListener = (OnModuleListener) getParentFragment();
        }
    }

    //取消所有订阅
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels polling, timers and pending requests, so none of their callbacks reach the
        // adapter after the view is gone.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name built here must equal the one in onResume so the analytics agent can pair
        // the start and end of the visit.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "首页");
    }

    @Override
    public void onRefresh2() {
        // Without a report there is nothing to update, so the host is only told that loading has
        // finished.
        if (companyInfo.getReportId() <= 0) {
            if (moduleListener != null) {
                moduleListener.onLoadingChanged(false);
            }
            return;
        }
        // Asks the server to update the report. On success the adapter refreshes, the host is
        // notified, and reloadAll restarts polling and loading.
        Disposable disposable = ApiHelper.getReportServiceApi()
                .updateReport(companyInfo.getReportId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (null != adapter)
                            adapter.refresh();
                        if (moduleListener != null)
                            moduleListener.onRefresh();
                        reloadAll();
                    }
                }, new NetworkExceptionHandler(AccountType.BUSINESS == ARouter.getInstance().navigation(IUserInfoProvider.class).getAccountType()) {
                    @Override
                    public void doAfterLogin() {
                        onRefresh2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (moduleListener != null) {
                            // The error and both dialog outcomes each turn off the host's loading
                            // state, so the refresh indicator does not stay on after them.
                            moduleListener.onLoadingChanged(false);
                        }
                        ShowErrorHelper.showErrorToast(getActivity(), e);
                    }

                    @Override
                    public void onDialogCancel() {
                        if (moduleListener != null) {
                            moduleListener.onLoadingChanged(false);
                        }
                    }

                    @Override
                    public void onDialogUnCancel() {
                        if (moduleListener != null) {
                            moduleListener.onLoadingChanged(false);
                        }
                    }
                });
        disposables.add(disposable);
    }
}
