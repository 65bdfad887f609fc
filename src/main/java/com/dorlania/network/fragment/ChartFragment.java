/*
 * Shows a company's relationship chart in a web view and keeps it in step with the server.
 * onCreate reads the CompanyInfo from the arguments and picks a host listener. onViewCreated then
 * loads an existing chart when the network id is positive, or asks the server to create one first.
 * Each request is an RxJava chain run on the io scheduler and observed on the main thread, and its
 * Disposable goes into one list that onDestroyView disposes. Progress, refresh and update-time
 * results go back to the host through OnModuleListener, and page script can open a company through
 * the injected JavaScript bridge.
 */
package com.dorlania.network.fragment;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ResultLong;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.port.OnModuleListener;
import cn.daldavel.core.port.OnModuleRefreshListener;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.X5WebView;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.network.R;
import com.dorlania.network.bean.CreateCompanyModule;
import com.dorlania.network.bean.UpdateTimeInfo;
import com.dorlania.network.network.ApiHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends Fragment implements OnModuleRefreshListener {

    private static final String BUNDLE_KEY_COMPANY_INFO = "BUNDLE_KEY_COMPANY_INFO";

    /**
     * Builds the argument bundle this fragment needs. onCreate reads the CompanyInfo back under
     * the same key, so a fragment created without these arguments gets a null getArguments() and
     * fails there.
     */
    @NonNull
    public static Bundle newArguments(CompanyInfo companyInfo) {
        final Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_COMPANY_INFO, companyInfo);
        return args;
    }

    public X5WebView webView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The chart's company. Its network id is overwritten once a chart is created or found, and
     * every later request and chart URL reads that id.
     */
    public CompanyInfo companyInfo;
    /**
     * Host callback, which may stay null when neither the activity nor the parent fragment
     * implements OnModuleListener; every use checks for null.
     */
    public OnModuleListener moduleListener;

    /**
     * Created in onCreateView, so requests may only start once the view exists. All entries are
     * disposed together in onDestroyView, so responses stop reaching a destroyed view.
     */
    public List<Disposable> disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 调试版本启用WebView调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getActivity() != null
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // setWebContentsDebuggingEnabled is static and available from API 19, hence the KITKAT
            // check; it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (getActivity() instanceof OnModuleListener) {
            moduleListener = (OnModuleListener) getActivity();
        }
        // When both the activity and a parent fragment implement OnModuleListener, the parent
        // fragment wins because it is assigned second.
        if (getParentFragment() instanceof OnModuleListener) {
            moduleListener = (OnModuleListener) getParentFragment();
        }
        companyInfo = getArguments().getParcelable(BUNDLE_KEY_COMPANY_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_chart, container, false);

        webView = rootView.findViewById(R.id.web_view);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        // Swipe gestures are off; the layout serves only as a progress indicator, driven by
        // setLoading and the error handlers.
        refreshLayout.setEnabled(false);

        disposables = new ArrayList<>();

        // The shared android.webkit CookieManager is told to refuse cookies before any chart page
        // loads.
        CookieManager.getInstance().setAcceptCookie(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Page script reaches the bridge under the name checkCompany, so it calls
        // checkCompany.startCompanyHomePage(name).
        webView.addJavascriptInterface(new JavaScriptInterface(), "checkCompany");

        return rootView;
    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void startCompanyHomePage(String companyName){
            LogUtil.logError(ChartFragment.class.toString(), "companyName=" + companyName);
            try {
                // Opens the company through the application provider, using the current user's
                // permission and a CompanyInfo built from the name alone. Only
                // NumberFormatException is caught and logged; any other exception propagates.
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(companyName));
            } catch (NumberFormatException e) {
                LogUtil.logException(e);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-duration analytics: onResume starts and onPause ends a page named after the NETWORK
        // item plus 首页, so the two names must stay identical.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.NETWORK.getResTypeName()) + "首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.NETWORK.getResTypeName()) + "首页");
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // A positive id means the chart exists: record the browse, fetch its update time and load
        // its URL. Otherwise createNetwork must first obtain an id. For example, id 0 goes to
        // createNetwork, while id 57 loads the chart for 57 directly.
        if (companyInfo.getNetworkId() > 0) {
            loadNetworkDetail();
            loadUpdateTime();
            webView.loadUrl(ApiPathConfig.getAssociatedChartUrl(companyInfo.getNetworkId()));
        } else {
            createNetwork();
        }
    }

    @Override
    public void onRefresh2() {
        // Without a chart id there is nothing to update, so the only action is to clear the host's
        // loading state.
        if (companyInfo.getNetworkId() <= 0) {
            if (moduleListener != null) {
                moduleListener.onLoadingChanged(false);
            }
            return;
        }
        Disposable disposable = ApiHelper.createServiceApi()
                .updateNetwork(companyInfo.getNetworkId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {
                        // After a successful update, the host is told first, then the update time
                        // is re-read and the chart URL is reloaded so the page shows the new data.
                        if (moduleListener != null) {
                            moduleListener.onRefresh();
                        }
                        loadUpdateTime();
                        webView.loadUrl(ApiPathConfig.getAssociatedChartUrl(companyInfo.getNetworkId()));
                    }
                }, new NetworkExceptionHandler(AccountType.BUSINESS == ARouter.getInstance().navigation(IUserInfoProvider.class).getAccountType()) {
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
                    @Override
                    public void doAfterLogin() {
                        onRefresh2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (moduleListener != null) {
                            moduleListener.onLoadingChanged(false);
                        }
                    }
                });
        disposables.add(disposable);
    }

    // 载入人脉图详情
    public final void loadNetworkDetail() {
        // Sends the company name to browseNetwork. Errors are only logged, and after a re-login
        // the same call is repeated.
        Disposable disposable = ApiHelper.createServiceApi()
                .browseNetwork(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) {

                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        loadNetworkDetail();
                    }
                });
        disposables.add(disposable);
    }

    // 错误处理
    public final void handleError(Throwable e) {

        // Decides what a failed createNetwork means, checking in order. Individual users get a
        // non-cancelable notice whose confirm button closes the activity. An error whose data
        // carries a positive orderListId means the chart already exists. Anything else gets a
        // retry or cancel dialog.
        if (e instanceof ApiException) {
            ApiException throwable = (ApiException) e;
            if (ApiErrorCodeMap.INDIVIDUAL_CAN_NOT_CREATE.isCodeEquals(throwable.getCode())) {  // 个人用户不能创建人脉图
                // 不能创建
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.info_individual_can_not_create);
                builder.setNegativeButton(R.string.action_click_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppManager.getInstance().finishCurrentActivity();
                            }
                        });
                builder.setCancelable(false);
                final AlertDialog alert = builder.create();
                alert.show();
                return;
            }

            // Example: data holding orderListId 42 makes 42 the network id. The update time and
            // chart URL for 42 then load, and the host is told NETWORK is ready, the same as after
            // a successful create.
            if (throwable.getData() != null && throwable.getData().optLong("orderListId") > 0) {
                // 已经存在了一次
                loadNetworkDetail();
                companyInfo.setNetworkId(throwable.getData().optLong("orderListId"));
                webView.loadUrl(ApiPathConfig.getAssociatedChartUrl(companyInfo.getNetworkId()));
                loadUpdateTime();
                if (moduleListener != null) {
                    moduleListener.onPermissionLoaded(PermissionEnum.NETWORK, companyInfo);
                }
                return;
            }
        }

        // 错误
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("进入模块失败，请重试");
        builder.setPositiveButton(R.string.action_click_try_again,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        createNetwork();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.action_click_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppManager.getInstance().finishCurrentActivity();
                    }
                });
        builder.setCancelable(false);
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks the server to create a chart for the company name and adopts the returned id as the
     * network id.
     */
    public final void createNetwork() {
        Disposable disposable = ApiHelper.createServiceApi()
                .createNetwork(new CreateCompanyModule(companyInfo.getCompanyName()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        setLoading(true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<ResultLong>>() {
                    @Override
                    public void accept(BaseResponse<ResultLong> beanBaseResponse) {
                        loadNetworkDetail();
                        setLoading(false);
                        // The new id must be stored before loadUpdateTime and loadUrl, because
                        // both read it; loadNetworkDetail uses only the company name, so it can
                        // run first.
                        companyInfo.setNetworkId(beanBaseResponse.getData().getResult());
                        loadUpdateTime();
                        webView.loadUrl(ApiPathConfig.getAssociatedChartUrl(companyInfo.getNetworkId()));
                        if (moduleListener != null) {
                            moduleListener.onPermissionLoaded(PermissionEnum.NETWORK, companyInfo);
                        }
                    }
                }, new NetworkExceptionHandler(false) {

                    @Override
                    public void onError(Throwable e) {
                        // The spinner is cleared and the chart made visible again before
                        // handleError decides which dialog to show.
                        setLoading(false);
                        handleError(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        // After a re-login the creation is retried from the start, including the
                        // loading state.
                        createNetwork();
                    }

                    @Override
                    public void onDialogUnCancel() {
                        refreshLayout.setRefreshing(false);
                    }
                });
        disposables.add(disposable);
    }

    //载入最新更新时间
    public final void loadUpdateTime() {
        // Fetches the chart's last-modified time by network id and passes it to the host's
        // onMessage; errors are only logged. After a re-login it runs again and also reloads the
        // chart page.
        Disposable disposable = ApiHelper.createServiceApi()
                .getUpdateTimeInfo(companyInfo.getNetworkId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UpdateTimeInfo>>() {
                    @Override
                    public void accept(BaseResponse<UpdateTimeInfo> info) {
                        if (moduleListener != null) {
                            moduleListener.onMessage(info.getData().getLastModifiedTs());
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                    }

                    @Override
                    public void doAfterLogin() {
                        loadUpdateTime();
                        webView.loadUrl(ApiPathConfig.getAssociatedChartUrl(companyInfo.getNetworkId()));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Shows the spinner and hides the chart while loading, and does the reverse otherwise; GONE
     * also removes the chart from the layout while it is hidden.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            refreshLayout.setRefreshing(true);
            webView.setVisibility(View.GONE);
        } else {
            refreshLayout.setRefreshing(false);
            webView.setVisibility(View.VISIBLE);
        }
    }

}
