/*
 * Drives a screen with three buttons, each opening a detail activity for one analysis type of the
 * company passed in through the arguments. On start it either reuses an existing analysis, when
 * the company's tax id is above zero, or asks the server to create one. It then records a
 * browse-history entry and fetches the last-modified time for the listener. The tax id on the
 * shared companyInfo is the key state: a successful create, or a create error carrying an existing
 * orderListId, writes it, and the time fetch and the refresh read it. Every request's Disposable
 * goes into one list that onDestroy disposes. Results go to an optional module listener taken from
 * the activity or the parent fragment.
 */
package com.dorlania.module_analysis.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ResultLong;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.port.OnModuleListener;
import cn.daldavel.core.port.OnModuleRefreshListener;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_analysis.AnalysisDetailActivity;
import com.dorlania.module_analysis.R;
import com.dorlania.module_analysis.bean.AnalysisHomeInfoType;
import com.dorlania.module_analysis.bean.CreateAnalysisRequest;
import com.dorlania.module_analysis.bean.UpdateTimeInfo;
import com.dorlania.module_analysis.network.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AnalysisHomeFragment extends BaseFragment implements OnModuleRefreshListener {
    // Disposable 集合
    public List<Disposable> disposables;

    // 企业基础信息
    public CompanyInfo companyInfo;

    // 主要指标按钮
    public TextView profitButton;
    public TextView operationButton;
    public TextView growingButton;

    // 弹出框助手
    public DialogUtil dialogUtil;

    // 模块监听者
    public OnModuleListener moduleListener;

    /**
     * Stores the company under the same key that onCreate reads back into companyInfo, which
     * initData and every request dereference without a null check.
     */
    public static Bundle newArguments(CompanyInfo companyInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        return bundle;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_analysis_home;
    }

    @Override
    public void initData() {
        // The list and the dialog helper are created here, so every request method below relies on
        // initData having run first.
        disposables = new ArrayList<>();
        dialogUtil = new DialogUtil(getActivity());

        // A tax id above zero means an analysis already exists, so only history and update time
        // are fetched. Zero or below, e.g. a fresh company with id 0, goes to createAnalysis,
        // whose success path makes the same two calls afterwards.
        if (companyInfo.getTaxId() > 0) {
            addBrowseHistory();
            loadUpdateTime();
        } else {
            createAnalysis();
        }
    }

    @Override
    public void initViews(View rootView) {
        profitButton = (TextView) rootView.findViewById(R.id.btn_profit);
        operationButton = (TextView) rootView.findViewById(R.id.btn_operation);
        growingButton = (TextView) rootView.findViewById(R.id.btn_growing);

        // set analysis type data to tag
        profitButton.setTag(AnalysisHomeInfoType.TAX_PROFIT);
        operationButton.setTag(AnalysisHomeInfoType.TAX_OPERATION);
        growingButton.setTag(AnalysisHomeInfoType.TAX_GROWING);

        // set button click listener
        profitButton.setOnClickListener(this);
        // The fragment itself is the click listener; onClick dispatches by view id, not by the
        // tags set above.
        operationButton.setOnClickListener(this);
        growingButton.setOnClickListener(this);
    }

    /**
     * 跳转到详情界面
     *
     * @param analysisHomeInfoType AnalysisHomeInfoType
     */
    public final void openDetail(AnalysisHomeInfoType analysisHomeInfoType) {
        // can't jump to detail when company info is not load
        if (StringUtils.isBlank(companyInfo.getCompanyName())) {
            // A blank company name is treated as not yet loaded: a short toast is shown and no
            // detail activity starts.
            Toast.makeText(getActivity(), R.string.info_hint_loading, Toast.LENGTH_SHORT).show();
            return;
        }

        // jump to analysis detail
        startActivity(AnalysisDetailActivity.createIntent(getContext(), analysisHomeInfoType, companyInfo));
    }

    /**
     * 创建分析对象
     */
    public final void createAnalysis() {
        // Requests creation of an analysis for the company name covering three types. The progress
        // dialog appears on subscribe, and the response is reduced to its result long, which
        // becomes the new tax id.
        Disposable disposable = ApiHelper.createApi().createAnalysis(new CreateAnalysisRequest(companyInfo.getCompanyName(),
                new String[]{"PROFIT", "OPERATION", "GROWING"}))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        dialogUtil.showProgressCancelable(R.string.info_creating_analysis, false);
                    }
                })
                .map(new Function<BaseResponse<ResultLong>, Long>() {
                    @Override
                    public Long apply(BaseResponse<ResultLong> response) {
                        return response.getData().getResult();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(final Long taxId) {
                        // 将分析对象加入浏览历史
                        addBrowseHistory();

                        // The tax id must be stored before loadUpdateTime runs, because that call
                        // reads companyInfo.getTaxId(). Browse history only needs the company
                        // name, so it can go first.
                        dialogUtil.dismissProgress();
                        // 订单加入成功之后，更新本地数据
                        companyInfo.setTaxId(taxId);
                        // 更新分析时间
                        loadUpdateTime();

                        // 通知模块权限已加载
                        if (moduleListener != null) {
                            // The listener is optional; if neither the activity nor a parent
                            // fragment implements OnModuleListener, nothing is notified.
                            moduleListener.onPermissionLoaded(PermissionEnum.OPERATE_INDEX, companyInfo);
                        }

                        // 统计埋点
                        TCAgent.onEvent(getContext(), getString(HomeApplicationItem.OPERATE_INDEX.getResTypeName()), "创建");
                    }
                }, new NetworkExceptionHandler(false) {
                    @Override
                    public void onError(Throwable e) {
                        // Progress is closed before handleLoadError decides between adopting an
                        // existing analysis and showing the retry dialog.
                        dialogUtil.dismissProgress();
                        handleLoadError(e);
                    }

                    @Override
                    public void onDialogUnCancel() {
                        dialogUtil.dismissProgress();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Re-issues the whole creation request from scratch, adding a new
                        // Disposable to the list.
                        AnalysisHomeFragment.this.createAnalysis();
                    }
                });
        // Kept so onDestroy can dispose it, which stops callbacks from touching the dialog or the
        // listener after the fragment is gone.
        disposables.add(disposable);
    }

    /**
     * 处理创建分析对象失败
     *
     * @param e Throwable
     */
    public final void handleLoadError(final Throwable e) {
        // A create failure whose error data carries a positive orderListId is treated as the
        // analysis already existing. For orderListId 57, the tax id becomes 57 and the same
        // follow-up as a successful create runs. Any other error, including a non-API exception or
        // an orderListId of zero or below, goes to the retry dialog.
        if (e instanceof ApiException && ((ApiException) e).getData() != null
                && ((ApiException) e).getData().optLong("orderListId") > 0) {
            // 分析对象已经存在，将分析对象加入浏览历史
            addBrowseHistory();

            companyInfo.setTaxId(((ApiException) e).getData().optLong("orderListId"));
            // 更新分析时间
            loadUpdateTime();

            // 通知模块权限已加载
            if (moduleListener != null) {
                moduleListener.onPermissionLoaded(PermissionEnum.OPERATE_INDEX, companyInfo);
            }
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setMessage("进入模块失败，请重试");
            dialog.setPositiveButton(R.string.action_click_try_again, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    createAnalysis();
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton(R.string.action_click_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getInstance().finishCurrentActivity();
                }
            });
            // The dialog cannot be dismissed by back or an outside touch, so the user must either
            // retry creation or leave, which finishes the current activity.
            dialog.setCancelable(false);
            dialog.create().show();
        }
    }

    /**
     * 加载更新时间
     */
    public final void loadUpdateTime() {
        // Looks up the order by the current tax id and forwards only its lastModifiedTs string to
        // the listener via onMessage. Failures are only logged, so the rest of the screen keeps
        // working without a time.
        Disposable disposable = ApiHelper.createApi().getOrderInfo(companyInfo.getTaxId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<UpdateTimeInfo>, UpdateTimeInfo>() {
                    @Override
                    public UpdateTimeInfo apply(BaseResponse<UpdateTimeInfo> baseResponse) {
                        return baseResponse.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateTimeInfo>() {
                    @Override
                    public void accept(UpdateTimeInfo updateTimeInfo) {
                        if (moduleListener != null) {
                            moduleListener.onMessage(updateTimeInfo.getLastModifiedTs());
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        // Re-runs the same lookup, reading the tax id afresh.
                        AnalysisHomeFragment.this.loadUpdateTime();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 添加浏览历史
     */
    public final void addBrowseHistory() {
        // Fire-and-forget request keyed by company name; success and failure are only logged, and
        // no fragment state changes.
        Disposable disposable = ApiHelper.createApi()
                .browseCompany(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        LogUtil.logError(AnalysisHomeFragment.class.toString(), "添加了浏览历史");
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        AnalysisHomeFragment.this.addBrowseHistory();
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each button id maps to one analysis type; the early returns stop after the first match.
        if (v.getId() == R.id.btn_profit) {
            openDetail(AnalysisHomeInfoType.TAX_PROFIT);
            return;
        }

        if (v.getId() == R.id.btn_operation) {
            openDetail(AnalysisHomeInfoType.TAX_OPERATION);
            return;
        }

        if (v.getId() == R.id.btn_growing) {
            openDetail(AnalysisHomeInfoType.TAX_GROWING);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is checked second, so when both the activity and the parent fragment
        // implement OnModuleListener, the parent wins.
        if (getActivity() instanceof OnModuleListener) {
            this.moduleListener = (OnModuleListener) getActivity();
        }

        // 如果 parent fragment 是 OnModuleListener 类型，则将 module listener 指向 parent fragment
        if (getParentFragment() instanceof OnModuleListener) {
            this.moduleListener = (OnModuleListener) getParentFragment();
        }

        // Without arguments, companyInfo stays null, so the fragment must be given arguments built
        // by newArguments.
        if (getArguments() == null) {
            return;
        }
        this.companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every request this fragment started, including ones still in flight.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end here is paired with page start in onResume under the same OPERATE_INDEX page
        // name, so the tracked time covers only the periods between resume and pause.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.OPERATE_INDEX.getResTypeName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.OPERATE_INDEX.getResTypeName()));
    }

    /**
     * 获取刷新操作数据接口
     */
    private void loadUpdateOperationData() {
        // With no analysis yet (tax id zero or below), there is nothing to update, so the
        // listener's loading state is cleared and no request is made.
        if (companyInfo.getTaxId() <= 0) {
            if (moduleListener != null) {
                moduleListener.onLoadingChanged(false);
            }
            return;
        }

        // Asks the server to refresh the analysis. On success, the update time is reloaded, the
        // listener's onRefresh runs and an update event is recorded.
        Disposable disposable = ApiHelper.createApi().updateAnalysis(companyInfo.getTaxId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        loadUpdateTime();

                        if (moduleListener != null) moduleListener.onRefresh();

                        // 统计埋点
                        TCAgent.onEvent(getContext(), getString(HomeApplicationItem.OPERATE_INDEX.getResTypeName()),
                                "更新");
                    }
                }, new NetworkExceptionHandler(AccountType.BUSINESS == ARouter.getInstance().navigation(IUserInfoProvider.class).getAccountType()) {
                    // Each outcome other than success and re-login (dialog kept, dialog cancelled,
                    // or error) clears the listener's loading state so it is not left loading. The
                    // handler's flag depends on whether the current account type is BUSINESS,
                    // evaluated each time this method runs.
                    @Override
                    public void onDialogUnCancel() {
                        if (moduleListener != null) {
                            moduleListener.onLoadingChanged(false);
                        }
                    }

                    @Override
                    public void onDialogCancel() {
                        if (moduleListener != null) {
                            moduleListener.onLoadingChanged(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (moduleListener != null) {
                            moduleListener.onLoadingChanged(false);
                        }
                    }

                    @Override
                    public void doAfterLogin() {
                        // After login, the refresh is retried through onRefresh2, which re-checks
                        // the tax id before sending anything.
                        onRefresh2();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Refresh entry point from OnModuleRefreshListener. It delegates to loadUpdateOperationData,
     * which covers both the no-analysis case and the request case.
     */
    @Override
    public void onRefresh2() {
        loadUpdateOperationData();
    }
}
