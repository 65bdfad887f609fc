/*
 * Shows a company's report as a vertical list and keeps filling it while the server finishes
 * building the report's parts. When the company has no report id yet, createReport asks the server
 * for one, and loadReport runs again with the new id. Otherwise loadReport binds the company to
 * the adapter and presenter, starts polling and records browse history. Each poll compares the new
 * completion flags with those kept in pollState and starts the management, shareholder or
 * main-info load when a flag changes from false to true, then schedules another poll until all
 * parts are complete. Every request, retry and timer handle goes into the shared disposables list,
 * which reloadAll and onDestroyView pass to RxUtils.dispose.
 */
package cn.daldavel.tower.sc.report.fragment;

import a.a.h_2;
import a.a.b.b_2;
import a.a.d.d_2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.network.ErrorMessages;
import cn.daldavel.core.network.exception.ApiException;
import cn.daldavel.core.utils.DisplayUtils;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.listener.AnalysisHost;
import cn.daldavel.tower.sc.listener.Refreshable;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AccountType;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.ReportHomeInfoType;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.CreateCompanyModule;
import cn.daldavel.tower.sc.models.response.CreateSuccessModel;
import cn.daldavel.tower.sc.models.response.ManagementNames;
import cn.daldavel.tower.sc.models.response.ReportHomeInfo;
import cn.daldavel.tower.sc.models.statistic.PollCompletedBean;
import cn.daldavel.tower.sc.network.ApiClient;
import cn.daldavel.tower.sc.network.RequestCallback;
import cn.daldavel.tower.sc.report.ReportPresenter;
import cn.daldavel.tower.sc.report.adapter.ReportAdapter;
import cn.daldavel.tower.sc.ui.dialog.LoadingHelper;
import cn.daldavel.tower.sc.views.widgets.GridDividerDecoration;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements Refreshable so a host can call refreshReport; results and failures go back through
 * the AnalysisHost listener.
 */
public class ReportHomeFragment extends BaseFragment implements Refreshable {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initViews; loadReport returns early while it is still null, and every load writes
     * its results into it.
     */
    ReportAdapter reportAdapter;

    CompanyInfo companyInfo;
    /**
     * Host resolved in onCreate; it may stay null, so each use is guarded.
     */
    AnalysisHost listener;
    LoadingHelper progressDialog;
    /**
     * Shared with ReportPresenter; each request, login retry and poll timer adds its handle here
     * so one RxUtils.dispose call reaches them all.
     */
    List<b_2> disposables;

    /**
     * Counts pollReportState calls over the fragment's whole life and is never reset, so after the
     * fifth poll every later wait is 2 seconds, including polls started by a refresh.
     */
    int pollCount = 0;

    // detail is loading
    boolean detailPending;

    ReportPresenter reportPresenter;

    /**
     * Completion flags from the last non-null poll response; reloadAll replaces it, and handlePoll
     * compares each new response against it.
     */
    PollCompletedBean pollState;

    /**
     * Packs the company under the same key that onCreate reads back.
     */
    public static Bundle createArguments(CompanyInfo companyInfo) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");

        if (getActivity() instanceof AnalysisHost) {
            listener = (AnalysisHost) this.getActivity();
        }

        // The parent fragment is checked second, so when both it and the activity implement
        // AnalysisHost, the parent fragment wins.
        if (getParentFragment() instanceof AnalysisHost) {
            listener = (AnalysisHost) this.getParentFragment();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initViews() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts as NON_REPORT; loadReport switches it to REPORT_MAIN once a report id
        // exists.
        reportAdapter = new ReportAdapter(getActivity(), CompanyType.NON_REPORT);
        recyclerView.setAdapter(reportAdapter);

        // Divider of 10 dp in the DIVIDER color, converted to pixels from the current resources.
        GridDividerDecoration divider = new GridDividerDecoration(
                DisplayUtils.dpToPx(getResources(), 10.0F), ThemeColors.DIVIDER, false
        );
        recyclerView.a(divider);
    }

    @Override
    public void onContentViewCreated() {

        // Must exist before loadReport runs, because loadReport may call createReport at once and
        // that shows this dialog.
        progressDialog = new LoadingHelper(getActivity());

        // Created before the presenter, which receives the same list; loadReport runs last because
        // its requests add their handles to this list.
        disposables = new ArrayList<>();
        reportPresenter = new ReportPresenter(reportAdapter, disposables);

        loadReport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        TCAgent.onPageStart(getContext(), "信息报告-功能页");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "信息报告-功能页");
    }

    private void loadReport() {
        if (reportAdapter == null) return;
        // A report id above 0 means the report exists; 0 or less means it must be created first,
        // and createReport calls loadReport again once it has an id.
        if (companyInfo.getReportId() > 0) {
            reportAdapter.setCompany(CompanyType.REPORT_MAIN, companyInfo);
            reportPresenter.bindCompany(companyInfo);

            reloadAll();
            // record browse history
            recordBrowseHistory();
        } else {
            // Set before creating, so the reloadAll that follows skips loadReportInfo; the main
            // info is then loaded by the poll once corp detail is complete.
            detailPending = true;
            createReport();
        }
    }

    private void reloadAll() {
        // Earlier handles, including a running poll chain and its timer, are handed to
        // RxUtils.dispose before a new poll starts.
        RxUtils.dispose(disposables);

        // A new bean gives a fresh baseline, so flag changes are measured from it instead of from
        // the previous load's last response.
        pollState = new PollCompletedBean();
        disposables.add(pollReportState());

        // While detailPending is true the main info waits for the poll to report corp detail
        // complete.
        if (!detailPending) disposables.add(loadReportInfo());
    }

    private void recordBrowseHistory() {
        // Failures are only printed; after a login the whole call is repeated.
        b_2 disposable = ApiClient.getInstance()
                .addBrowseHistory(companyInfo.getCompanyName())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Log.v(ReportHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        recordBrowseHistory();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Returns the request handle to the caller, which adds it to disposables.
     */
    private b_2 loadManagement(ReportHomeInfoType type) {
        // type picks both the endpoint and the adapter setter; any value other than the
        // shareholder type goes to managements.
        final boolean shareHolder = ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER == type;

        h_2<List<ManagementNames>> observable = shareHolder ?
                ApiClient.getInstance()
                        .getShareHolderNames(companyInfo.getReportId()) :
                ApiClient.getInstance()
                        .getManagementNames(companyInfo.getReportId());

        return observable.d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<List<ManagementNames>>() {
                    @Override
                    public void accept(List<ManagementNames> managementNames) {
                        updateList(managementNames);
                    }

                    void updateList(List<ManagementNames> managementNames) {
                        if (shareHolder) {
                            reportAdapter.setShareHolders(managementNames);
                        } else {
                            reportAdapter.setManagements(managementNames);
                        }
                    }
                }, new RequestCallback() {
                    // On failure the same setter receives null.
                    @Override
                    public void onError(Throwable e) {
                        if (shareHolder) {
                            reportAdapter.setShareHolders(null);
                        } else {
                            reportAdapter.setManagements(null);
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        // The retry's handle is added here directly because no caller receives it.
                        disposables.add(loadManagement(type));
                    }
                });
    }

    /**
     * Returns the request handle to the caller; only the login retry adds its own handle.
     */
    private b_2 loadReportInfo() {
        return ApiClient.getInstance()
                .getReportHomeInfo(companyInfo.getReportId())
                .d(a.a.i.a_2.zs())
                .b(new d_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        reportAdapter.setReportHomeInfo((ReportHomeInfo) null);
                    }
                })
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<ReportHomeInfo>() {
                    @Override
                    public void accept(ReportHomeInfo info) {
                        showInfo(info);
                    }

                    void showInfo(ReportHomeInfo info) {
                        // update last report date
                        if (listener != null && info != null) {
                            listener.setLastModifiedTime(info.getLastModifiedTs());
                        }
                        // The adapter receives info even when it is null; only the listener update
                        // is skipped.
                        reportAdapter.setReportHomeInfo(info);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // Unlike polling and browse history, a failure here is shown to the user.
                        ErrorMessages.show(getActivity(), e);
                    }

                    @Override
                    public void doAfterLogin() {
                        disposables.add(loadReportInfo());
                    }
                });
    }

    /**
     * Each call issues one request; handlePoll decides whether another poll follows.
     */
    private b_2 pollReportState() {
        pollCount++;
        // Example: calls 1 to 5 wait 1 second before the next poll, the 6th and later wait 2;
        // being final, the login retry reuses it.
        final int delay = pollCount > 5 ? 2 : 1;

        return ApiClient.getInstance()
                .getPollCompleted(companyInfo.getReportId())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<PollCompletedBean>() {
                    @Override
                    public void accept(PollCompletedBean state) {
                        handlePoll(state);
                    }

                    void handlePoll(PollCompletedBean state) {
                        if (state != null) {
                            // Each load starts only when its flag is false in pollState and true
                            // in the new state, so repeated true responses do not load again.
                            if (state.isInvPos() && !pollState.isInvPos()) {
                                // load management
                                disposables.add(loadManagement(ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT));
                            }

                            // Also requires detailPending, which is cleared at once, so this path
                            // loads the main info a single time, and only for a report that was
                            // just created.
                            if (state.isCorpDetail() && !pollState.isCorpDetail() && detailPending) {
                                // load main
                                detailPending = false;
                                disposables.add(loadReportInfo());
                            }

                            if (state.isShareHolder() && !pollState.isShareHolder()) {
                                // load share holder
                                disposables.add(loadManagement(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER));
                            }
                            // The presenter gets the old and new states before pollState is
                            // overwritten.
                            reportPresenter.onPollUpdated(pollState, state);
                            pollState = state;
                        } else {
                            // A null response leaves pollState unchanged; the new bean only feeds
                            // the completion check below.
                            state = new PollCompletedBean();
                        }

                        // stop polling once every part is complete
                        if (state.isAllTrue()) return;

                        // poll again after a delay
                        b_2 disposable = h_2.d(delay, TimeUnit.SECONDS)
                                .c(a.a.a.b.a_2.yC())
                                .a(new d_2<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        disposables.add(pollReportState());
                                    }
                                });
                        disposables.add(disposable);
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable e) {
                        // No new poll is scheduled here, so a failed poll ends the chain until
                        // reloadAll starts another.
                        e.printStackTrace();
                    }

                    // After a login the poll is retried with the same delay instead of at once.
                    @Override
                    public void doAfterLogin() {
                        // poll again after a delay
                        b_2 disposable = h_2.d(delay, TimeUnit.SECONDS)
                                .c(a.a.a.b.a_2.yC())
                                .a(new d_2<Long>() {
                                    @Override
                                    public void accept(Long aLong) {
                                        disposables.add(pollReportState());
                                    }
                                });
                        disposables.add(disposable);
                    }
                });
    }

    @Override
    public void refreshReport() {
        // Without a report id nothing is sent, and the host is told the refresh failed with false.
        if (companyInfo.getReportId() <= 0) {
            if (listener != null) {
                listener.onRefreshFailed(false);
            }
            return;
        }
        b_2 disposable = ApiClient.getInstance()
                .refreshReport(companyInfo.getReportId())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<String>() {
                    @Override
                    public void accept(String str) {
                        // resetData empties the adapter before reloadAll starts loading it again
                        // through the poll.
                        if (reportAdapter != null) {
                            reportAdapter.resetData();
                        }

                        if (listener != null) {
                            listener.onRefreshSucceeded();
                        }

                        reloadAll();

                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_REPORT_REFRESH.getEventID());
                    }
                }, new RequestCallback(UserManager.getInstance().getUser().getAccountType() == AccountType.BUSINESS) {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // An ApiException with error code 403218 reports failure with true and
                            // returns before the error message; with a null listener the message
                            // is shown for every error.
                            if (e instanceof ApiException && ((ApiException) e).getErrorCode() == 403218) {
                                listener.onRefreshFailed(true);
                                return;
                            }
                            listener.onRefreshFailed(false);
                        }

                        ErrorMessages.show(getActivity(), e);
                    }

                    @Override
                    public void doAfterLogin() {
                        refreshReport();
                    }

                    // Both dialog outcomes report a plain failure with false.
                    @Override
                    public void onDialogUnCancel() {
                        if (listener != null) {
                            listener.onRefreshFailed(false);
                        }
                    }

                    @Override
                    public void onDialogCancel() {
                        if (listener != null) {
                            listener.onRefreshFailed(false);
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Public; it is also what the failure dialog's retry button and doAfterLogin call.
     */
    public void createReport() {
        // The request carries only the company name.
        final CreateCompanyModule module = new CreateCompanyModule(companyInfo.getCompanyName());
        b_2 disposable = ApiClient.getInstance()
                .createReport(module)
                .d(a.a.i.a_2.zs())
                .b(new d_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        // A progress dialog is shown when this callback receives the handle;
                        // success, onError and onDialogUnCancel each dismiss it.
                        progressDialog.show(R.string.info_creating_report, false);
                    }
                })
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<CreateSuccessModel>() {
                    @Override
                    public void accept(CreateSuccessModel createSuccessModel) {
                        handleCreated(createSuccessModel);
                    }

                    void handleCreated(CreateSuccessModel createSuccessModel) {
                        recordBrowseHistory();
                        progressDialog.dismiss();

                        // Storing the new id makes loadReport take its report branch;
                        // detailPending is still true, so the main info waits for the poll.
                        companyInfo.setReportId(createSuccessModel.getReportId());
                        loadReport();

                        if (listener != null) {
                            listener.onApplicationUpdated(HomeApplicationItem.REPORT, companyInfo);
                        }

                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_REPORT_CREATE.getEventID());
                    }
                }, new RequestCallback(false) {
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        handleLoadError(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        createReport();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        progressDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Handles a failed create: it either recovers an existing report id from the error or offers a
     * retry.
     */
    private void handleLoadError(Throwable e) {
        if (e instanceof ApiException) {

            ApiException exception = (ApiException) e;
            // An error whose data holds an orderListId above 0 is handled like a successful
            // create: that id becomes the report id and the same loads and host update follow,
            // without the create event.
            if (exception.getErrorData() != null && exception.getErrorData().optLong("orderListId") > 0) {
                // record browse history
                recordBrowseHistory();

                companyInfo.setReportId(exception.getErrorData().optLong("orderListId"));
                loadReport();
                if (listener != null) {
                    listener.onApplicationUpdated(HomeApplicationItem.REPORT, companyInfo);
                }
                return;
            }
        }

        // Any other failure shows a dialog: retry calls createReport again, and cancel exits the
        // whole app through AppManager.
        new AlertDialog.Builder(getContext())
                .j("进入模块失败，请重试")
                .a(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createReport();
                        dialog.dismiss();
                    }
                })
                .b(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().exitApp();
                    }
                })
                .L(false)
                .fz().show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands every collected handle to RxUtils.dispose when the view goes away, including
        // pending poll timers and login retries.
        RxUtils.dispose(disposables);
    }
}
