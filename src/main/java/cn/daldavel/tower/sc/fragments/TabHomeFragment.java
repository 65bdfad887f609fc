/*
 * Hosts the home tab. On its first data load it either logs in again with the stored credentials
 * or, when auto-login is off, refreshes the stored user profile and checks for an app update.
 * Update checks try the V1 version endpoint first and fall back to the older endpoint only on an
 * HTTP 404; either result goes through showUpgradeDialog, which chooses between a forced and an
 * optional upgrade dialog. Scrolling the nested scroll view past a threshold fades a title bar in
 * or out. While the fragment is started it listens on RxBus for search-type events that open the
 * search screen. Network subscriptions are collected in disposables and released in onDestroy,
 * while the bus subscription lasts from onStart to onStop.
 */
package cn.daldavel.tower.sc.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.UpdateApkInfo;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.upgrade.UpgradeDialogFragment;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.search.SearchActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.HomeAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_user.LoginActivity;
import com.dorlania.module_user.utils.UserSpUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class TabHomeFragment extends BaseFragment implements LoginInterface {

    /**
     * Each network and login subscription this fragment starts is added here so that onDestroy can
     * dispose them together; the list only grows, so repeated refreshes add entries until then.
     */
    public List<Disposable> disposables = new ArrayList<>();

    /**
     * Created in onStart and disposed in onStop, so bus events are handled only while the fragment
     * is started.
     */
    public Disposable busSubscription;
    public Disposable pendingDisposable;

    public HomeAdapter homeAdapter;
    public RecyclerView recyclerView;
    public RelativeLayout titleBar;
    /**
     * Records whether the title bar should be shown. The scroll listener changes it only when the
     * threshold is crossed, so the fade starts once per crossing rather than on every scroll
     * event.
     */
    public boolean titleVisible = false;
    /**
     * Read from the fragment arguments in onCreate. It stays false when there are no arguments,
     * which sends initData down the refresh path.
     */
    public boolean autoLogin;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        autoLoginOrRefresh();
    }

    /**
     * Chooses the start-up path. With autoLogin, the login provider sends a fresh login request
     * with this fragment as the LoginInterface callback; otherwise user info and update info are
     * requested directly.
     */
    public final void autoLoginOrRefresh() {
        if (autoLogin) {
            ILoginProvider loginProvider = ARouter.getInstance().navigation(ILoginProvider.class);
            final Disposable disposable;
            // 密码登录
            if(loginProvider.getLoginType().endsWith("password")){
                // Login types ending in "password" send the account and password. Every other type
                // sends the stored phone, a null middle argument and the password, through the
                // provider's other overload.
                disposable = loginProvider.requestLogin(getContext(),true,this, loginProvider.getLoginType(), loginProvider.getLoginInputAccount(), loginProvider.getLoginPassword());
            }else{
                disposable = loginProvider.requestLogin(getContext(),true,this, loginProvider.getLoginType(), loginProvider.getLoginPhone(), null, loginProvider.getLoginPassword());
            }
            // Kept so that the login request is disposed with the rest in onDestroy.
            disposables.add(disposable);
        } else {
            refreshUserInfo();
            fetchUpdateInfoWithFallback();
        }
    }

    @Override
    public void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The list sits inside a NestedScrollView, so its own nested scrolling is off and the
        // outer view drives both scrolling and the title-bar listener.
        recyclerView.setNestedScrollingEnabled(false);
        titleBar = (RelativeLayout) view.findViewById(R.id.title_bar);
        view.findViewById(R.id.linear_layout_search).setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        homeAdapter = new HomeAdapter(getActivity());
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // With a translucent status bar, the title bar must reach under it. For example, a 24 px
        // status bar plus 44 dp at density 3 (132 px) gives a 156 px bar with 24 px top padding;
        // otherwise statusHeight stays 0 and the bar is exactly 44 dp.
        boolean translucent = StatusBarHelper.isTranslucent(getActivity());
        int statusHeight = 0;
        if (translucent) {
            statusHeight = UiDataUtil.getStatusBarHeight(getActivity());
        }
        int actionBarHeight = UiUtils.dpToPx(getResources(), 44);
        // Made final so the anonymous scroll listener can read it; it holds only the status-bar
        // part, not the full bar height.
        final int headerHeight = statusHeight;
        int height = statusHeight + actionBarHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        titleBar.setLayoutParams(params);
        titleBar.setPadding(0, translucent ? statusHeight : 0, 0, 0);
        ((NestedScrollView) view.findViewById(R.id.nested_scroll_view)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is the status-bar height plus 95 dp, recomputed on each scroll
                // event; for example, 24 px + 285 px at density 3 gives 309 px.
                final int fullHeight = headerHeight + UiUtils.dpToPx(getResources(), 95);
                // Only a change of side calls updateTitleBarVisibility, so scrolling that stays on
                // one side of the threshold never restarts the animation.
                if (scrollY >= fullHeight && !titleVisible) {
                    titleVisible = true;
                    updateTitleBarVisibility();
                } else if (scrollY < fullHeight && titleVisible) {
                    titleVisible = false;
                    updateTitleBarVisibility();
                }
            }
        });
    }

    /**
     * Queries the older version endpoint. It is reached only through dispatchUpdateNotFound after
     * the V1 endpoint answers 404, and an error here is only logged, with no further fallback.
     */
    public final void fetchUpdateInfo() {
        disposables.add(CoreApiHelper.getServiceApi()
                .getApkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UpdateApkInfo>>() {
                               @Override
                               public void accept(BaseResponse<UpdateApkInfo> response) throws Exception {
                                   // getData() may be null; showUpgradeDialog returns early in
                                   // that case.
                                   dispatchUpdateInfo(TabHomeFragment.this, response.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                LogUtil.logException(t);
                            }
                        }));
    }

    /**
     * The primary update check, run at start-up and on refresh; on success the result goes to
     * dispatchUpdateInfo.
     */
    public final void fetchUpdateInfoWithFallback() {
        disposables.add(CoreApiHelper.getServiceApi()
                .getApkVersionV1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UpdateApkInfo>>() {
                               @Override
                               public void accept(BaseResponse<UpdateApkInfo> response) throws Exception {
                                   dispatchUpdateInfo(TabHomeFragment.this, response.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                // Only an HttpException with status 404 starts the fallback; other
                                // failures, such as timeouts, are only logged. The error is logged
                                // in both cases.
                                if (t instanceof HttpException && ((HttpException) t).code() == 404) {
                                    // 404 时改为请求另一个更新接口
                                    dispatchUpdateNotFound(TabHomeFragment.this);
                                }
                                LogUtil.logException(t);
                            }
                        }));
    }

    /**
     * Fetches the profile string from the user-info provider, saves it in the user preferences,
     * and sends ACTION_UPDATE_PROFILE over the local broadcast manager bound to AppContentWrapper.
     */
    public final void refreshUserInfo() {
        IUserInfoProvider userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider.class);
        disposables.add(userInfoProvider
                .observeUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        UserSpUtil.getInstance().saveUserInfo(s);
                        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(new Intent("ACTION_UPDATE_PROFILE"));
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.logException(t);
                    }

                    @Override
                    public void doAfterLogin() {
                        dispatchUserRefresh(TabHomeFragment.this);
                    }
                }));
    }

    /**
     * Shows nothing unless the data is present, has a download URL and names a version newer than
     * the installed app. A forced upgrade always opens the dialog with false as the second
     * argument. A non-forced upgrade opens it with true only if UiDataUtil.isNewerVersion also
     * agrees, so two version checks must both pass in that case.
     */
    public final void showUpgradeDialog(UpdateApkInfo updateApkInfo) {
        if (updateApkInfo == null
                || updateApkInfo.getAndroidDownloadUrl() == null
                || !StringUtils.isNewerThanAppVersion(AppContentWrapper.getInstance().getAppContext(), updateApkInfo.getAndroidVersion())) {
            return;
        }
        UpgradeDialogFragment dialogFragment = new UpgradeDialogFragment();
        if (updateApkInfo.isAndroidForceUpgrade()) {
            dialogFragment.setArguments(UpgradeDialogFragment.newArguments(updateApkInfo, false));
            dialogFragment.show(getChildFragmentManager(), "UPGRADE_DIALOG_FRAGMENT");
        } else if (UiDataUtil.isNewerVersion(AppContentWrapper.getInstance().getAppContext(), updateApkInfo.getAndroidVersion())) {
            dialogFragment.setArguments(UpgradeDialogFragment.newArguments(updateApkInfo, true));
            dialogFragment.show(getChildFragmentManager(), "UPGRADE_DIALOG_FRAGMENT");
        }
    }

    @Override
    public void onRefreshChanged(boolean refreshing) {
        // A refresh repeats the non-auto-login start-up work, a profile refresh and an update
        // check; the refreshing flag is not read.
        refreshUserInfo();
        fetchUpdateInfoWithFallback();
    }

    /**
     * The animator is built from the current titleVisible value, so callers must set the flag
     * first.
     */
    public void updateTitleBarVisibility() {
        ObjectAnimator valueAnimator =
                titleVisible
                        ? ObjectAnimator.ofFloat(titleBar, "alpha", 0f, 1f)
                        : ObjectAnimator.ofFloat(titleBar, "alpha", 1f, 0f);
        // The bar becomes visible at once and is hidden after the fade-out. The alpha is animated over 300 ms.
        if (titleVisible) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checked again at the end because the user may scroll back before the 300 ms
                    // fade-out finishes; without this check, a bar that had just faded back in
                    // would be hidden.
                    if (!titleVisible) {
                        titleBar.setVisibility(View.GONE);
                    }
                }
            });
        }
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // leave it blank
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the search row is handled: it opens a search across all types and records a TCAgent
        // event.
        switch (v.getId()) {
            case R.id.linear_layout_search:
                startSearch(SearchType.ALL);
                // 首页搜索统计
                TCAgent.onEvent(getContext(), "首页", "搜索");
                break;
            default:
                break;
        }
    }

    public final void startSearch(SearchType searchType) {
        Intent intent = SearchActivity.createIntent(getActivity(), searchType, null);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() == null ){
            return;
        }
        // A missing key also reads as false.
        autoLogin = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the collected network and login subscriptions, along with pendingDisposable,
        // when the fragment is destroyed.
        RxUtils.disposeAll(disposables);
        RxUtils.dispose(pendingDisposable);
    }

    /**
     * Rebinds only adapter position 0; the other rows keep their bound data.
     */
    public void refreshHome() {
        // This runs on every onResume, so the search row re-reads the unread count each time the
        // tab comes back.
        homeAdapter.notifyItemChanged(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "首页");//手动统计页面("pageName"为页面名称)
        refreshHome();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page session opened in onResume under the same page name, so each start has a
        // matching end.
        TCAgent.onPageEnd(getContext(), "首页");//("pageName"为页面名称)
    }

    @Override
    public boolean isLoggedIn() {
        // Always reports not logged in to the login flow.
        return false;
    }

    @Override
    public void onLoginResult(boolean success) {
    }

    /**
     * Called during login with the token. It sets the push alias to the provider's user id as a
     * string, with the id cast to int as the sequence, and then returns false.
     */
    @Override
    public boolean validateAccount(String token) {
        // 以用户 id 作为极光推送别名
        ILoginProvider provider = ARouter.getInstance().navigation(ILoginProvider.class);
        JPushInterface.setAlias(AppContentWrapper.getInstance().getAppContext(), (int)provider.getId(), String.valueOf(provider.getId()));
        return false;
    }

    @Override
    public void onLoginSuccess() {

    }

    /**
     * These static dispatchers forward to instance methods; the network callbacks reach the
     * fragment through them with TabHomeFragment.this.
     */
    public static void dispatchUserRefresh(TabHomeFragment fragment) {
        fragment.refreshUserInfo();
    }

    public static void dispatchUpdateInfo(TabHomeFragment fragment, UpdateApkInfo updateApkInfo) {
        fragment.showUpgradeDialog(updateApkInfo);
    }

    public static void dispatchUpdateNotFound(TabHomeFragment fragment) {
        fragment.fetchUpdateInfo();
    }

    public static void dispatchSearchType(TabHomeFragment fragment, SearchType type) {
        fragment.startSearch(type);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new subscription is made on every start and onStop disposes it, so starts and stops
        // must pair or listeners would stack.
        busSubscription = RxBus
                .getInstance()
                .asFlowable()
                .subscribe(new Consumer() {

                    @Override
                    public void accept(Object event) throws Exception {
                        LogUtil.logError(TabHomeFragment.class.toString(), "搜索");
                        // Only SearchType events of the four listed kinds open search; other event
                        // objects and other SearchType values are ignored, though the log line is
                        // written for every event.
                        if (event instanceof SearchType) {
                            if (event.equals(SearchType.COMPANY_NAME) ||
                                    event.equals(SearchType.PERSON) ||
                                    event.equals(SearchType.CORP_CODE) ||
                                    event.equals(SearchType.ALL)) {
                                dispatchSearchType(TabHomeFragment.this, (SearchType) event);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtils.dispose(busSubscription);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logException(e);
        startActivity(new Intent(this.getActivity(), LoginActivity.class));
        AppManager.getInstance().finishCurrentActivity();
    }
}
