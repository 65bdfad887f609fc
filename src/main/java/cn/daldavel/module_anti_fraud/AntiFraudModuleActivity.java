/*
 * Loads a company's risk scan page by going through up to three network calls, and they all report
 * back on the main thread. loadContent is the entry point: a company that already has an
 * antiFraudId only needs its banner, and any other company first goes through checkAntiFraud. When
 * that check passes, loadCompanyInfo and loadBanner run in parallel. The infoReady and bannerReady
 * flags make sure that whichever reply arrives second is the one that hides the loading image and
 * calls showFragment. Every subscription is stored in disposables so that onDestroy can release
 * it. The listener callbacks later update the collect state, the permission buttons and the
 * background selection in response to the fragment and the dialogs.
 */
package cn.daldavel.module_anti_fraud;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import cn.daldavel.core.IProvider.ICompanyBannerProvider;
import cn.daldavel.core.IProvider.IGroupProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.BooleanResponse;
import cn.daldavel.core.bean.CompanyBannerInfo;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.event.CollectGroupBean;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.port.IOperateListener;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudFragment;
import cn.daldavel.module_anti_fraud.port.OnChangeListener;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Company page of the risk scan module. A pulsing loading image shows until both the company info
 * and the banner have arrived, and then AntiFraudFragment is added. If the company lacks the
 * RISK_SCAN permission, or a request fails, a no-company text takes the place of the content.
 */
@Route(path = "/antiFraud/AntiFraudModuleActivity")
public class AntiFraudModuleActivity extends AppCompatActivity implements
        OnChangeListener, View.OnClickListener, IOperateListener {

    public FrameLayout fragmentContainer;
    public TextView noCorpText;
    public TextView collectButton;
    public TextView menuButton;
    public ImageView loadingImage;
    public ImageView bgImage;
    public View emptyView;

    public CompanyInfo companyInfo;
    // The fragment is shown once both the company info and the banner have loaded
    public boolean infoReady;
    public boolean bannerReady;
    public boolean collected;
    public List<Disposable> disposables;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        if (StatusBarHelper.isAtLeastMarshmallow()) {
            StatusBarHelper.setTranslucentStatus(this, true);
        } else {
            StatusBarHelper.setLightStatusBar(true, this);
        }
        // An empty CompanyInfo is used only when there is no intent or no extras at all. Otherwise
        // the company comes from the parcelable extra.
        companyInfo = getIntent()==null||getIntent().getExtras()==null?new CompanyInfo():getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        setContentView(R.layout.activity_anti_fraud_module);
        // The list must exist before loadContent runs, because every request it starts is added to
        // this list.
        disposables = new ArrayList<>();
        // Views are looked up before loading begins, since the animation and every callback work
        // on these fields.
        initViews();
        loadContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subscriptions that are still pending are handed to RxUtils.disposeAll, so late replies
        // do not touch the views of a destroyed activity.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AppManager.getInstance().finishCurrentActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A positive antiFraudId means the passed-in company already has the module, so its info
     * counts as ready and only the banner is fetched. A zero or negative id sends the flow through
     * the server check first.
     */
    public final void loadContent() {
        startLoadingAnimation();
        if (companyInfo.getAntiFraudId() > 0) {
            infoReady = true;
            loadBanner();
        } else {
            checkAntiFraud();
        }
    }

    /**
     * With no antiFraudId the collect and empty views are removed entirely. The menu button
     * becomes INVISIBLE, so it still keeps its place in the title row. Using replace instead of
     * add means repeated calls leave only one fragment in the container.
     */
    public final void showFragment() {
        boolean enabled = companyInfo.getAntiFraudId() > 0;
        emptyView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        collectButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        menuButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        Fragment fragment = new AntiFraudFragment();
        fragment.setArguments(AntiFraudFragment.createArguments(companyInfo));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment_module, fragment);
        transaction.commit();
    }

    /**
     * The provider observable is only moved to the main thread here, and where it does its work is
     * up to the provider. Trace: if the banner arrives while infoReady is false, bannerReady
     * becomes true. The later company info reply then sees that flag and shows the fragment.
     */
    public final void loadBanner() {
        bannerReady = false;
        Disposable disposable = ARouter.getInstance().navigation(ICompanyBannerProvider.class)
                .getCompanyBanner(companyInfo.getCompanyName(), PermissionEnum.RISK_SCAN)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompanyBannerInfo>() {
                    @Override
                    public void accept(CompanyBannerInfo companyBannerInfo) {
                        // The collect state is saved even when the info isn't ready yet, so the
                        // info callback can still apply it to the button later.
                        collected = companyBannerInfo.isCollection();
                        if (infoReady) {
                            loadingImage.setVisibility(View.GONE);
                            collectButton.setSelected(collected);
                            showFragment();
                        } else {
                            bannerReady = true;
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        // After a login, the same banner request is issued again from the start,
                        // which also resets bannerReady.
                        loadBanner();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure replaces the loading image with the error text. The ready
                        // flag stays unset, so a later company info does not show the fragment.
                        LogUtil.logException(e);
                        noCorpText.setVisibility(View.VISIBLE);
                        noCorpText.setText(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoCompanyInfo()).getErrorMessage());
                        loadingImage.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Resetting infoReady at the start means a reply from an earlier call cannot count as the
     * current one.
     */
    public final void loadCompanyInfo() {
        infoReady = false;
        Disposable disposable = CoreApiHelper.getServiceApi().getCompanyStatus(companyInfo.getCompanyName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<CompanyInfo>>() {
                    @Override
                    public void accept(BaseResponse<CompanyInfo> companyInfoBaseResponse) {
                        // The server copy replaces the field before the ready check, so the
                        // fragment is always built from this newer data.
                        companyInfo = companyInfoBaseResponse.getData();
                        if (!bannerReady) {
                            infoReady = true;
                            return;
                        }
                        loadingImage.setVisibility(View.GONE);
                        collectButton.setSelected(collected);
                        showFragment();
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        loadCompanyInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in loadBanner: the error text shows and infoReady stays unset.
                        LogUtil.logException(e);
                        noCorpText.setVisibility(View.VISIBLE);
                        noCorpText.setText(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoCompanyInfo()).getErrorMessage());
                        loadingImage.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * The server is asked whether this company has the RISK_SCAN module, using the enum name. Both
     * flags are reset when the two follow-up loads start. Their replies come back later through
     * the main-thread scheduler, so neither flag is set before both requests are under way.
     */
    public final void checkAntiFraud() {
        Disposable disposable = CoreApiHelper.getServiceApi().checkModuleExist(companyInfo.getCompanyName(), PermissionEnum.RISK_SCAN.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BooleanResponse>>() {
                    @Override
                    public void accept(BaseResponse<BooleanResponse> response) {
                        if (response.getData().isResult()) {
                            loadCompanyInfo();
                            loadBanner();
                        } else {
                            // No text is set in this branch, so the no-company view keeps the text
                            // it already has.
                            noCorpText.setVisibility(View.VISIBLE);
                            loadingImage.setVisibility(View.GONE);
                            fragmentContainer.setVisibility(View.GONE);
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        checkAntiFraud();
                    }

                    @Override
                    public void onError(Throwable e) {
                        noCorpText.setVisibility(View.VISIBLE);
                        noCorpText.setText(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoCompanyInfo()).getErrorMessage());
                        loadingImage.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
                    }
                });
        disposables.add(disposable);
    }

    /**
     * RESULT_OK tells the calling screen that something changed. Only the antiFraudId is copied
     * into the field, because the parameter hides the field's name. The buttons are then shown the
     * same way showFragment shows them for an enabled company, without building the fragment
     * again.
     */
    @Override
    public void onPermissionChanged(PermissionEnum permission, CompanyInfo companyInfo) {
        setResult(RESULT_OK);
        this.companyInfo.setAntiFraudId(companyInfo.getAntiFraudId());
        emptyView.setVisibility(View.VISIBLE);
        collectButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
    }

    /**
     * The selected state lets the background drawable switch its look to match the state the
     * fragment reports.
     */
    @Override
    public void onStateChanged(boolean state) {
        bgImage.setSelected(state);
    }

    @Override
    public void onGroupOperate(CollectGroupBean collectGroupBean) {
        // The group bean is ignored here and only the collect flag flips.
        toggleCollected();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            AppManager.getInstance().finishCurrentActivity();
        } else if (view.getId() == R.id.btn_menu) {
            // The menu opens the permission dialog for RISK_SCAN with the current company.
            ARouter.getInstance().navigation(ISCApplicationProvider.class)
                    .createPermissionDialog(PermissionEnum.RISK_SCAN, companyInfo, true)
                    .show(getSupportFragmentManager(), "SWITCH_MODULE_DIALOG_FRAGMENT");
        } else if (view.getId() == R.id.btn_collect) {
            onCollectClicked();
        }
    }

    public final void initViews() {
        fragmentContainer = findViewById(R.id.fragment_module);
        noCorpText = findViewById(R.id.txt_no_corp);
        LinearLayout titlePanel = findViewById(R.id.title_panel);
        TextView companyNameText = findViewById(R.id.txt_company_name);
        collectButton = findViewById(R.id.btn_collect);
        menuButton = findViewById(R.id.btn_menu);
        TextView backButton = findViewById(R.id.btn_back);
        loadingImage = findViewById(R.id.img_loading);
        bgImage = findViewById(R.id.img_bg);
        emptyView = findViewById(R.id.v_empty);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        companyNameText.setText(companyInfo.getCompanyName());
        // The title height is the default icon size, plus the status bar height when the status
        // bar is translucent. For example, 48px plus 24px gives 72px, and the 24px top padding
        // below keeps the buttons under the status bar.
        titlePanel.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, UiUtils.getDefaultIconSize(getResources()) + (StatusBarHelper.isTranslucent(this) ? UiDataUtil.getStatusBarHeight(this) : 0)));
        titlePanel.setPadding(0, StatusBarHelper.isTranslucent(this) ? UiDataUtil.getStatusBarHeight(this) : 0, 0, 0);
        // The background keeps a base height of 153dp and grows by the status bar height in the
        // same way the title does.
        bgImage.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(getResources(), 153f) + (StatusBarHelper.isTranslucent(this) ? UiDataUtil.getStatusBarHeight(this) : 0)));
    }

    public final void toggleCollected() {
        // Assigning inside the call keeps the field and the button's selected state the same after
        // every toggle.
        collectButton.setSelected(collected = !collected);
    }

    /**
     * Each property goes 1, then 0.5, then 1, with a cycle of 1500ms that repeats without end. The
     * set is not stored and nothing stops it, so it is hiding the image that ends the visible
     * pulse.
     */
    public final void startLoadingAnimation() {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(loadingImage, "scaleX", 1f, 0.5f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(loadingImage, "scaleY", 1f, 0.5f, 1f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(loadingImage, "alpha", 1f, 0.5f, 1f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
        animatorSet.setDuration(1500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    public final void onCollectClicked() {
        // When already collected, batchRemoveCollect removes the company by name, and the flag
        // flips only when it emits true. retry() resubscribes after every error with no limit.
        if (collected) {
            ArrayList<String> keys = new ArrayList<>();
            keys.add(companyInfo.getCompanyName());
            Disposable disposable = ARouter.getInstance().navigation(ICollectProvider.class)
                    .batchRemoveCollect(this, keys).retry()
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                toggleCollected();
                            }
                        }
                    });
            disposables.add(disposable);
        } else {
            ARouter.getInstance()
                    .navigation(IGroupProvider.class)
                    .createAddToGroupDialog(companyInfo)
                    .show(getSupportFragmentManager(), "SWITCH_MODULE_DIALOG_FRAGMENT");
        }
    }
}
