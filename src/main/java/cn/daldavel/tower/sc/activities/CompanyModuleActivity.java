/*
 * Shows one company's data inside a single feature module fragment, chosen by the PermissionEnum
 * in the launching Intent, with a title, a collect toggle, a module switch button and a manual
 * refresh control. onCreate binds the views, sets the title and calls initModule. initModule
 * either loads only the banner, when the company already carries the module's id, or first asks
 * the server whether the module exists and then loads the company status and the banner in
 * parallel. The two loads meet through the companyInfoLoaded and bannerLoaded flags, so whichever
 * finishes second hides the loading icon and calls loadModuleFragment. Hosted fragments report
 * back through the OnModuleListener and IOperateListener callbacks, which end the refresh pulse,
 * set the update time and flip the collect state; subscriptions and the refresh timer are released
 * in onDestroy.
 */
package cn.daldavel.tower.sc.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.ICollectProvider;
import cn.daldavel.core.IProvider.IGroupProvider;
import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.bean.CompanyBannerInfo;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.bean.enums.MonitorStatus;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.IOperateListener;
import cn.daldavel.core.port.OnModuleListener;
import cn.daldavel.core.port.OnModuleRefreshListener;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.network.ApiHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_analysis.fragment.AnalysisHomeFragment;
import com.dorlania.module_monitor.fragment.MonitorHomeFragment;
import com.dorlania.network.fragment.ChartFragment;
import com.dorlania.tax_check.fragment.AddTaxCheckFragment;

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
 * Registered with ARouter under this route; the company and module type are read from the Intent
 * extras under BUNDLE_KEY_COMPANY_INFO and BUNDLE_KEY_APPLICATION_TYPE.
 */
@Route(path = "/module/CompanyModuleActivity")
public class CompanyModuleActivity extends AppCompatActivity implements OnModuleListener, View.OnClickListener,
        IOperateListener {
    public ImageView loadingIcon;
    public TextView title, collect, confirmTime;
    public TextView refreshStatusView;
    public ImageView refreshIcon;
    public FrameLayout fragment;
    public TextView errorContent;
    public TextView switchApp;
    /**
     * Holds the network and collect subscriptions so onDestroy can dispose them together; it must
     * exist before initModule issues its first request.
     */
    public List<Disposable> disposables;
    /**
     * The company shown; loadCompanyInfo replaces it with the server's copy, while
     * onPermissionLoaded copies a single module id into it.
     */
    public CompanyInfo companyInfo;
    /**
     * Selects the module: it drives the id check in initModule, the fragment built in
     * loadModuleFragment, the parameter sent by loadBanner and checkPermission, and the title.
     */
    public PermissionEnum applicationType;
    /**
     * Rendezvous flags for the parallel status and banner loads: each callback sets its own flag
     * only when the other load has not finished yet, and the callback that finds the other flag
     * already set shows the module.
     */
    public boolean companyInfoLoaded;
    public boolean bannerLoaded;
    /**
     * Collect state mirrored by the collect button's selected state; first taken from the banner
     * response, then flipped by toggleCollect.
     */
    public boolean collectFlag;
    /**
     * Taken from the banner, like stockType, and put into the report module's bundle, so the
     * REPORT fragment must not be built before the banner has loaded.
     */
    public boolean debtIssuanceFlag;
    /**
     * Set by onLoadingChanged or onRefresh when the fragment finishes a refresh; the refresh timer
     * polls it to stop the pulse.
     */
    public boolean updateFinished;
    /**
     * Blocks a second refresh while one runs; only the refresh timer clears it, once it sees
     * updateFinished.
     */
    public boolean refreshing;
    /**
     * Refresh hook of the current fragment, set only when that fragment implements
     * OnModuleRefreshListener; while it is null the refresh control does nothing.
     */
    public OnModuleRefreshListener refreshListener;
    /**
     * A single 1500 ms pulse of the refresh icon that the refresh timer replays; it is separate
     * from loadingAnimatorSet, which repeats forever on the loading icon.
     */
    public AnimatorSet animatorSet;
    public StockType stockType;
    public View footerView;
    public Disposable refreshTimer;
    public LinearLayout functionLayout;
    /**
     * Kept only so onDestroy can cancel the endlessly repeating loading pulse.
     */
    private AnimatorSet loadingAnimatorSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        // Registers the activity with AppManager, whose finishCurrentActivity is what the back key
        // and the back icon use to close it.
        AppManager.getInstance().push(this);
        // Without extras the company is an empty CompanyInfo and applicationType stays null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            applicationType = (PermissionEnum) getIntent().getExtras().getSerializable("BUNDLE_KEY_APPLICATION_TYPE");
        } else {
            companyInfo = new CompanyInfo();
        }
        setContentView(R.layout.activity_company_module);
        initViews();
        setupStatusBarAndTitle(R.drawable.soild_white);
        // Created before initModule because every request it starts adds its subscription here.
        disposables = new ArrayList<>();
        // The refresh pulse shrinks the icon to half size and half opacity and back over 1500 ms;
        // it has no repeat count, so it runs once per start.
        ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(refreshIcon, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(refreshIcon, "scaleY", 1f, 0.5f, 1f);
        ObjectAnimator iconAlphaAnimator = ObjectAnimator.ofFloat(refreshIcon, "alpha", 1f, 0.5f, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.play(iconScaleXAnimator).with(iconScaleYAnimator).with(iconAlphaAnimator);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        initModule();
    }

    /**
     * Ticks every 1650 ms, the first tick at once, while a refresh runs; each tick replays the
     * 1500 ms pulse if it has stopped, so pulses start at about 0, 1650 and 3300 ms with a short
     * pause between them. The pulse can run on for up to 1650 ms after the fragment reports
     * completion, because the flag is only checked on a tick.
     */
    public final void startRefreshTimer() {
        refreshTimer = Observable.interval(0, 1650, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        LogUtil.logError(CompanyModuleActivity.class.toString(), "startAnimatorTimer");
                        if (updateFinished) {
                            // The timer disposes itself and swaps the icon back for the status
                            // text, which by now holds the message set by the completion callback.
                            RxUtils.dispose(refreshTimer);
                            refreshIcon.setVisibility(View.INVISIBLE);
                            refreshStatusView.setVisibility(View.VISIBLE);
                            // Clearing this lets onClick accept the next refresh.
                            refreshing = false;
                        } else {
                            if (!animatorSet.isRunning()) {
                                animatorSet.start();
                            }
                        }
                    }
                });
    }

    /**
     * 启动加载中的动画
     */
    public final void startAnimation() {
        ObjectAnimator iconScaleXAnimator = ObjectAnimator.ofFloat(loadingIcon, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator iconScaleYAnimator = ObjectAnimator.ofFloat(loadingIcon, "scaleY", 1f, 0.5f, 1f);
        ObjectAnimator iconAlphaAnimator = ObjectAnimator.ofFloat(loadingIcon, "alpha", 1f, 0.5f, 1f);
        // Every animator repeats without end, so the loading icon keeps pulsing until it is hidden
        // or cancelled in onDestroy.
        iconScaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        iconScaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        iconAlphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(iconScaleXAnimator).with(iconScaleYAnimator).with(iconAlphaAnimator);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        loadingAnimatorSet = animatorSet;
    }

    /**
     * 初始化模块
     */
    public final void initModule() {
        // Started first so the loading icon pulses while the requests below are outstanding.
        startAnimation();
        // The id checked differs per module: TAX_CHECK uses the company id and OPERATE_INDEX the
        // tax id; any other enum value leaves this false.
        boolean hasModule = false;
        switch (applicationType) {
            case MONITOR:
                hasModule = companyInfo.getMonitorId() > 0;
                break;
            case REPORT:
                hasModule = companyInfo.getReportId() > 0;
                break;
            case NETWORK:
                hasModule = companyInfo.getNetworkId() > 0;
                break;
            case TAX_CHECK:
                hasModule = companyInfo.getCompanyId() > 0;
                break;
            case OPERATE_INDEX:
                hasModule = companyInfo.getTaxId() > 0;
                break;
        }
        // A positive id means the passed company is already usable, so companyInfoLoaded is set in
        // advance and the banner callback shows the module directly; otherwise the server is asked
        // first.
        if (hasModule) {
            companyInfoLoaded = true;
            loadBanner();
        } else {
            checkPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(disposables);
        RxUtils.dispose(refreshTimer);
        if (null != loadingAnimatorSet) {
            loadingAnimatorSet.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the screen through AppManager, like the back icon, and is
            // consumed so the default handling does not also run.
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the fragment for applicationType, sets control visibility and puts the fragment into
     * the container. Here hasModule judges whether the company really has the module; for MONITOR
     * a DELETED monitor counts as missing even with a positive id.
     */
    public final void loadModuleFragment() {
        Fragment fragment = null;
        boolean hasModule = false;
        switch (applicationType) {
            case MONITOR:
                hasModule = !MonitorStatus.DELETED.equals(companyInfo.getMonitorStatus()) && (companyInfo.getMonitorId() > 0);
                fragment = new MonitorHomeFragment();
                fragment.setArguments(MonitorHomeFragment.Companion.createArguments(companyInfo));
                functionLayout.setVisibility(View.GONE);
                break;
            case REPORT:
                hasModule = companyInfo.getReportId() > 0;
                // The report fragment comes from the report provider's route, with a bundle built
                // from the company plus the banner's debt issuance flag and stock type.
                Postcard postcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IReportProvider.class).getReportHomePath());
                postcard.with(ARouter.getInstance().navigation(IReportProvider.class).createStockReportBundle(companyInfo, debtIssuanceFlag, stockType));
                fragment = (Fragment) postcard.navigation();
                functionLayout.setVisibility(View.VISIBLE);
                break;
            case NETWORK:
                hasModule = companyInfo.getNetworkId() > 0;
                fragment = new ChartFragment();
                fragment.setArguments(ChartFragment.newArguments(companyInfo));
                // The function bar keeps its space but is hidden when the company has no network
                // id.
                functionLayout.setVisibility(companyInfo.getNetworkId() > 0 ? View.VISIBLE : View.INVISIBLE);
                break;
            case TAX_CHECK:
                hasModule = companyInfo.getCompanyId() > 0;
                fragment = new AddTaxCheckFragment();
                fragment.setArguments(AddTaxCheckFragment.createArguments(companyInfo));
                functionLayout.setVisibility(View.GONE);
                break;
            case OPERATE_INDEX:
                hasModule = companyInfo.getTaxId() > 0;
                fragment = new AnalysisHomeFragment();
                fragment.setArguments(AnalysisHomeFragment.newArguments(companyInfo));
                functionLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Without the module the footer and collect button are removed, while the switch button
        // only turns invisible and keeps its space.
        footerView.setVisibility(hasModule ? View.VISIBLE : View.GONE);
        collect.setVisibility(hasModule ? View.VISIBLE : View.GONE);
        switchApp.setVisibility(hasModule ? View.VISIBLE : View.INVISIBLE);
        if (fragment instanceof OnModuleRefreshListener) {
            refreshListener = (OnModuleRefreshListener) fragment;
        }
        if (null != fragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment the container held, so a repeated call swaps the
            // module rather than stacking a second one.
            fragmentTransaction.replace(R.id.fragment, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Fetches banner data by company name and module enum name. Clearing bannerLoaded first keeps
     * a flag from an earlier load from triggering the rendezvous too soon.
     */
    public final void loadBanner() {
        bannerLoaded = false;
        Disposable disposable = ApiHelper.createServiceApi().getCompanyBannerInfo(companyInfo.getCompanyName(), applicationType.name())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<CompanyBannerInfo>, CompanyBannerInfo>() {
                    @Override
                    public CompanyBannerInfo apply(BaseResponse<CompanyBannerInfo> companyBannerInfoBaseResponse) throws Exception {
                        return companyBannerInfoBaseResponse.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyBannerInfo>() {
                    @Override
                    public void accept(CompanyBannerInfo companyBannerInfo) {
                        debtIssuanceFlag = companyBannerInfo.isDebtIssuanceFlag();
                        collectFlag = companyBannerInfo.isCollection();
                        // A missing stock type becomes StockType.NON before it reaches the report
                        // bundle.
                        stockType = null == companyBannerInfo.getStockType() ? StockType.NON : companyBannerInfo.getStockType();
                        if (companyInfoLoaded) {
                            loadingIcon.setVisibility(View.GONE);
                            collect.setSelected(collectFlag);
                            loadModuleFragment();
                        } else {
                            bannerLoaded = true;
                        }
                    }
                }, new NetworkExceptionHandler() {
                    // A failure replaces the content with an error message, resolved from the
                    // throwable with the no-company-info type as fallback, and hides both the
                    // loading icon and the fragment container.
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logException(throwable);
                        errorContent.setVisibility(View.VISIBLE);
                        errorContent.setText(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoCompanyInfo()).getErrorMessage());
                        loadingIcon.setVisibility(View.GONE);
                        fragment.setVisibility(View.GONE);
                    }

                    // The same request is reissued from this hook.
                    @Override
                    public void doAfterLogin() {
                        CompanyModuleActivity.this.loadBanner();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Flips only the local flag and the button state; callers are the successful remove in
     * onCollectClick and onGroupOperate.
     */
    public final void toggleCollect() {
        collectFlag = !collectFlag;
        collect.setSelected(collectFlag);
    }

    /**
     * Fetches the company status by name; the response data replaces companyInfo wholesale, so any
     * ids that came with the Intent are overwritten by the server's.
     */
    public final void loadCompanyInfo() {
        companyInfoLoaded = false;
        Disposable disposable = CoreApiHelper.getServiceApi().getCompanyStatus(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<CompanyInfo>>() {
                    @Override
                    public void accept(BaseResponse<CompanyInfo> companyInfoBaseResponse) {
                        companyInfo = companyInfoBaseResponse.getData();
                        if (bannerLoaded) {
                            loadingIcon.setVisibility(View.GONE);
                            collect.setSelected(collectFlag);
                            loadModuleFragment();
                        } else {
                            companyInfoLoaded = true;
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logException(throwable);
                        errorContent.setVisibility(View.VISIBLE);
                        errorContent.setText(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoCompanyInfo()).getErrorMessage());
                        loadingIcon.setVisibility(View.GONE);
                        fragment.setVisibility(View.GONE);
                    }

                    @Override
                    public void doAfterLogin() {
                        CompanyModuleActivity.this.loadCompanyInfo();
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Binds the views this class updates and routes the back icon, switch, collect and refresh
     * status clicks to onClick; it must run before setupStatusBarAndTitle and before any request
     * callback, since all of them touch these fields.
     */
    public final void initViews() {
        fragment = (FrameLayout) findViewById(R.id.fragment);
        errorContent = (TextView) findViewById(R.id.errorContent);
        title = (TextView) findViewById(R.id.title);
        collect = (TextView) findViewById(R.id.collect);
        switchApp = (TextView) findViewById(R.id.switchApp);
        functionLayout = findViewById(R.id.functionLayout);
        refreshStatusView = (TextView) findViewById(R.id.refreshStatus);
        refreshIcon = (ImageView) findViewById(R.id.refreshIcon);
        loadingIcon = (ImageView) findViewById(R.id.loadingIcon);
        confirmTime = (TextView) findViewById(R.id.confirmTime);
        footerView = findViewById(R.id.module_footer);
        findViewById(R.id.back_icon).setOnClickListener(this);
        switchApp.setOnClickListener(this);
        collect.setOnClickListener(this);
        refreshStatusView.setOnClickListener(this);
    }

    /**
     * Asks the server whether the module exists for this company. On true both loads start
     * together; each resets its own flag at once, before any response, because responses are
     * delivered on the main thread only after this callback returns.
     */
    public final void checkPermission() {
        Disposable disposable = CoreApiHelper.getServiceApi().checkModuleExist(companyInfo.getCompanyName(), applicationType.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BooleanResponse>>() {
                    @Override
                    public void accept(BaseResponse<BooleanResponse> booleanResponseBaseResponse) {
                        if (booleanResponseBaseResponse.getData().isResult()) {
                            loadCompanyInfo();
                            loadBanner();
                        } else {
                            // A false result shows the error view with whatever text it already
                            // holds, without resolving an error message.
                            errorContent.setVisibility(View.VISIBLE);
                            loadingIcon.setVisibility(View.GONE);
                            fragment.setVisibility(View.GONE);
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable throwable) {
                        errorContent.setVisibility(View.VISIBLE);
                        errorContent.setText(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoCompanyInfo()).getErrorMessage());
                        loadingIcon.setVisibility(View.GONE);
                        fragment.setVisibility(View.GONE);
                    }

                    @Override
                    public void doAfterLogin() {
                        checkPermission();
                    }
                });
        disposables.add(disposable);
    }

    public void setupStatusBarAndTitle(int titlePic) {
        StatusBarHelper.setLightStatusBar(true, this);
        // The REPORT module titles the screen with its module type name; every other module shows
        // the company name.
        title.setText((PermissionEnum.REPORT == applicationType) ? getString(applicationType.getResTypeName()) : companyInfo.getCompanyName());
    }

    @Override
    public void onLoadingChanged(boolean success) {
        // Marks the refresh done for the timer and sets the status text, green on success and red
        // on failure; the text becomes visible on the timer's next tick.
        updateFinished = true;
        refreshStatusView.setText(success ? UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_green), "已是最新信息") :
                UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_red_lighter), "更新失败"));
    }

    @Override
    public void onMessage(String updateTime) {
        // The fragment's raw update time is turned into a friendlier date before display.
        String time = DateUtils.formatFriendlyDate(updateTime);
        confirmTime.setText(time);
    }

    @Override
    public void onPermissionLoaded(PermissionEnum applicationType, CompanyInfo companyInfo) {
        // Reveals the title and footer controls, reports RESULT_OK to the caller and copies only
        // the current module's id from the argument into this companyInfo, matching the ids
        // initModule checks. MONITOR and any unlisted module, such as TAX_CHECK, hide the function
        // bar again. The switch reads this.applicationType, not the parameter.
        functionLayout.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        collect.setVisibility(View.VISIBLE);
        switchApp.setVisibility(View.VISIBLE);
        switch (this.applicationType) {
            case MONITOR:
                setResult(Activity.RESULT_OK);
                this.companyInfo.setMonitorId(companyInfo.getMonitorId());
                functionLayout.setVisibility(View.GONE);
                break;
            case OPERATE_INDEX:
                setResult(Activity.RESULT_OK);
                this.companyInfo.setTaxId(companyInfo.getTaxId());
                break;
            case REPORT:
                setResult(Activity.RESULT_OK);
                this.companyInfo.setReportId(companyInfo.getReportId());
                break;
            case NETWORK:
                setResult(Activity.RESULT_OK);
                this.companyInfo.setNetworkId(companyInfo.getNetworkId());
                break;
            default:
                setResult(Activity.RESULT_OK);
                functionLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onGroupOperate(CollectGroupBean collectGroupBean) {
        // Any group operation flips the collect state, whatever the bean holds.
        toggleCollect();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                AppManager.getInstance().finishCurrentActivity();
                break;
            case R.id.collect:
                onCollectClick();
                break;
            case R.id.switchApp:
                // Opens the module switch dialog for the current module and company.
                ARouter.getInstance().navigation(ISCApplicationProvider.class).createPermissionDialog(applicationType, companyInfo, true)
                        .show(getSupportFragmentManager(), "SWITCH_MODULE_DIALOG_FRAGMENT");
                break;
            case R.id.refreshStatus:
                // Starts a refresh only when the fragment supports it and none is running.
                // updateFinished is reset before the timer starts, so the immediate first tick
                // pulses instead of ending the refresh at once; then the fragment is asked to
                // refresh and the status text gives way to the pulsing icon.
                if (null != refreshListener && !refreshing) {
                    refreshing = true;
                    updateFinished = false;
                    startRefreshTimer();
                    refreshListener.onRefresh2();
                    refreshStatusView.setVisibility(View.INVISIBLE);
                    refreshIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * A collected company is removed through the collect provider by name; retry() resubscribes
     * after every error, and the local state flips only when the result is true. An uncollected
     * company instead opens the add-to-group dialog, and nothing is flipped here.
     */
    public final void onCollectClick() {
        if (collectFlag) {
            ArrayList<String> companyNames = new ArrayList<>();
            companyNames.add(companyInfo.getCompanyName());
            Disposable collectDisposable = ARouter.getInstance()
                    .navigation(ICollectProvider.class)
                    .batchRemoveCollect(this, companyNames)
                    .retry()
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean needUpdate) {
                            if (needUpdate) {
                                toggleCollect();
                            }
                        }
                    });
            disposables.add(collectDisposable);
        } else {
            ARouter.getInstance()
                    .navigation(IGroupProvider.class)
                    .createAddToGroupDialog(companyInfo)
                    .show(getSupportFragmentManager(), "SWITCH_MODULE_DIALOG_FRAGMENT");
        }
    }

    @Override
    public void onRefresh() {
        // The other completion path: marks the refresh done and sets a green updated message, with
        // no failure variant.
        updateFinished = true;
        refreshStatusView.setText(UiUtils.colorSpan(ContextCompat.getColor(this, R.color.color_green), "已更新"));
    }
}
