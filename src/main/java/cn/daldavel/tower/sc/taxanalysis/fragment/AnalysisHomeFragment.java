/*
 * Shows the tax analysis home for one company passed in through arguments, and makes sure a
 * server-side analysis exists before its data is used. When the view is created, a positive tax id
 * leads to recording browse history and loading the update time. Otherwise createAnalysis asks the
 * server to create an analysis. On success, or on an error that carries an existing id, it stores
 * the id on companyInfo and runs the same two steps. Results go to an optional AnalysisHost, and
 * each request's handle is kept in disposables, which onDestroy hands to RxUtils.dispose.
 */
package cn.daldavel.tower.sc.taxanalysis.fragment;

import a.a.b.b_2;
import a.a.d.d_2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldavel.core.api.exception.ApiException;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiClient;
import cn.daldavel.tower.sc.api.RequestCallback;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.listener.AnalysisHost;
import cn.daldavel.tower.sc.listener.HomeView;
import cn.daldavel.tower.sc.mine.UserManager;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AccountType;
import cn.daldavel.tower.sc.models.enums.AnalysisHomeInfoType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;
import cn.daldavel.tower.sc.models.enums.TalkingDataEvent;
import cn.daldavel.tower.sc.models.request.CreateAnalysisRequest;
import cn.daldavel.tower.sc.models.response.UpdateTimeInfo;
import cn.daldavel.tower.sc.report.fragment.ReportHomeFragment;
import cn.daldavel.tower.sc.taxanalysis.AnalysisDetailActivity;
import cn.daldavel.tower.sc.widget.dialog.LoadingHelper;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHomeFragment extends BaseFragment implements HomeView {
    @BindView(R.id.btn_profit)
    TextView btnProfit;

    @BindView(R.id.btn_operation)
    TextView btnOperation;

    @BindView(R.id.btn_growing)
    TextView btnGrowing;

    /**
     * Receives refresh state, update time and readiness; stays null when neither the activity nor
     * the parent fragment implements AnalysisHost, so each use below is null-checked.
     */
    AnalysisHost host;

    /**
     * Read from arguments in onCreate; a tax id of zero or less means no analysis exists yet, and
     * the id is overwritten once one is created or found.
     */
    CompanyInfo companyInfo;

    /**
     * Created in onContentViewCreated, so the request methods that add to this list may only run
     * after the content view exists.
     */
    List<b_2> disposables;
    LoadingHelper loadingDialog;

    /**
     * Builds the bundle onCreate reads; the key string must match the one used there.
     */
    public static Bundle createArguments(CompanyInfo companyInfo) {
        Bundle args = new Bundle();
        args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_analysis_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof AnalysisHost) {
            host = (AnalysisHost) getActivity();
        }
        // Checked after the activity, so a parent fragment implementing AnalysisHost replaces the
        // activity as host.
        if (getParentFragment() instanceof AnalysisHost){
            host = (AnalysisHost) getParentFragment();
        }
        // companyInfo then stays null, yet onContentViewCreated reads it unchecked, so callers are
        // expected to supply arguments from createArguments.
        if (getArguments() == null) return;
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onContentViewCreated() {
        disposables = new ArrayList<>();
        loadingDialog = new LoadingHelper(getActivity());

        // Example: a tax id of 42 skips creation and loads directly; 0 or -1 starts
        // createAnalysis, whose success path performs the same two loads once it has an id.
        if (companyInfo.getTaxId() > 0) {
            recordBrowseHistory();
            loadUpdateTime();
        } else {
            createAnalysis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "经营分析-功能页");//统计页面，第一个参数为页面名称，可自定义
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page period begun in onResume, so both page-name strings must stay identical.
        TCAgent.onPageEnd(getContext(), "经营分析-功能页");
    }

    /**
     * Sends the company name to the browse history endpoint and only logs the result; when
     * RequestCallback calls doAfterLogin, the same request is issued again.
     */
    private void recordBrowseHistory() {
        b_2 disposable = ApiClient.getInstance().addBrowseHistory(companyInfo.getCompanyName())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<String>() {
                    @Override
                    public void accept(String s) {
                        Log.v(ReportHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new RequestCallback() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void doAfterLogin() {
                        recordBrowseHistory();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void refreshAnalysis() {
        if (companyInfo.getTaxId() <= 0) {
            if (host != null) host.setRefreshing(false);
            return;
        }
        b_2 disposable = ApiClient.getInstance().refreshTaxAnalysis(companyInfo.getTaxId())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<String>() {
                    @Override
                    public void accept(String s) {
                        loadUpdateTime();
                        if (host != null) host.onRefreshed();
                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_TAX_ANALYSIS_REFRESH.getEventID());
                    }
                }, new RequestCallback(UserManager.getInstance().getUserInfo().getAccountType() == AccountType.BUSINESS) {
                    @Override
                    public void onError(Throwable t) {
                        if (host != null) host.setRefreshing(false);
                    }

                    @Override
                    public void doAfterLogin() {
                        refreshAnalysis();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        if (host != null) host.setRefreshing(false);
                    }

                    @Override
                    public void onDialogCancel() {
                        if (host != null) host.setRefreshing(false);
                    }
                });
        disposables.add(disposable);
    }

    @OnClick(R.id.btn_profit)
    void analysisProfit() {
        openDetail(AnalysisHomeInfoType.TAX_PROFIT);
    }

    @OnClick(R.id.btn_operation)
    void analysisOperation() {
        openDetail(AnalysisHomeInfoType.TAX_OPERATION);
    }

    @OnClick(R.id.btn_growing)
    void analysisGrowing() {
        openDetail(AnalysisHomeInfoType.TAX_GROWING);
    }

    /**
     * All three buttons funnel here; an empty company name shows a loading hint toast instead of
     * opening the detail screen for the chosen type.
     */
    private void openDetail(AnalysisHomeInfoType type) {
        if (StringUtils.isEmpty(companyInfo.getCompanyName())) {
            Toast.makeText(getActivity(), R.string.info_hint_loading, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(AnalysisDetailActivity.newIntent(getContext(), type, companyInfo));
        }
    }

    /**
     * Fetches the last-modified timestamp for the current tax id and forwards it to the host, so
     * companyInfo must already carry the id to query.
     */
    private void loadUpdateTime() {
        b_2 disposable = ApiClient.getInstance().getTaxUpdateTime(companyInfo.getTaxId())
                .d(a.a.i.a_2.zs())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2() {
                          @Override
                          public void accept(Object o) {
                              renderUpdateTime((UpdateTimeInfo) o);
                          }

                          void renderUpdateTime(UpdateTimeInfo updateTime) {
                              if (host != null) host.setUpdateTime(updateTime.getLastModifiedTs());
                          }
                      },
                        new RequestCallback() {
                            @Override
                            public void onError(Throwable t) {
                                t.printStackTrace();
                            }

                            @Override
                            public void doAfterLogin() {
                                loadUpdateTime();
                            }
                        });
        disposables.add(disposable);
    }

    @Override
    public void initViews() {
        btnProfit.setTag(AnalysisHomeInfoType.TAX_PROFIT);
        btnOperation.setTag(AnalysisHomeInfoType.TAX_OPERATION);
        btnGrowing.setTag(AnalysisHomeInfoType.TAX_GROWING);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(disposables);
    }

    /**
     * Requests an analysis covering PROFIT, OPERATION and GROWING for the company name. The
     * callback passed to b shows a loading dialog, which is dismissed on success, on error and
     * when the dialog is not cancelled.
     */
    private void createAnalysis() {
        b_2 disposable = ApiClient.getInstance().createTaxAnalysis(new CreateAnalysisRequest(companyInfo.getCompanyName(),
                new String[]{"PROFIT", "OPERATION", "GROWING"}))
                .d(a.a.i.a_2.zs())
                .b(new d_2<b_2>() {
                    @Override
                    public void accept(b_2 disposable) {
                        showCreatingProgress(disposable);
                    }

                    protected void showCreatingProgress(b_2 disposable) {
                        loadingDialog.show(R.string.info_creating_analysis, false);
                    }
                })
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a(new d_2<Long>() {
                    @Override
                    public void accept(Long taxId) {
                        recordBrowseHistory();
                        loadingDialog.dismiss();
                        // Must come before loadUpdateTime, which reads the tax id;
                        // recordBrowseHistory above uses only the company name, so its position
                        // does not matter.
                        companyInfo.setTaxId(taxId);
                        loadUpdateTime();
                        // Tells the host the operate index is ready, now with the new tax id in
                        // companyInfo.
                        if (host != null) host.onApplicationReady(HomeApplicationItem.OPERATE_INDEX, companyInfo);
                        TCAgent.onEvent(getContext(), TalkingDataEvent.CHARGE_TAX_ANALYSIS_CREATE.getEventID());
                    }
                }, new RequestCallback(false) {
                    @Override
                    public void onError(Throwable t) {
                        loadingDialog.dismiss();
                        handleCreateError(t);
                    }

                    @Override
                    public void doAfterLogin() {
                        createAnalysis();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        loadingDialog.dismiss();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Example: an ApiException whose data holds orderListId 17 makes 17 the tax id and follows the
     * same steps as a successful create.
     */
    private void handleCreateError(Throwable throwable) {
        // An already existing analysis comes back as an error carrying its id
        if (throwable instanceof ApiException
                && ((ApiException) throwable).getData() != null
                && ((ApiException) throwable).getData().optLong("orderListId") > 0) {
            recordBrowseHistory();
            companyInfo.setTaxId(((ApiException) throwable).getData().optLong("orderListId"));
            loadUpdateTime();
            if (host != null)
                host.onApplicationReady(HomeApplicationItem.OPERATE_INDEX, companyInfo);
            return;
        }
        // Any other throwable, missing data or an orderListId of 0 or less falls through to a
        // dialog offering a retry or leaving the current activity.
        new android.support.v7.app.a_2.a_3(getContext())
                .j("进入模块失败，请重试")
                .a(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry starts a fresh create, which shows the loading dialog again and
                        // adds a new handle to disposables.
                        createAnalysis();
                        dialog.dismiss();
                    }
                })
                .b(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the current activity through AppManager rather than
                        // staying on a home with no analysis.
                        AppManager.getInstance().finishCurrentActivity();
                    }
                })
                .L(false)
                .fz()
                .show();
    }
}
