/*
 * Turns failures from RxJava streams into app-level reactions: it checks the API error code and
 * shows a blocking dialog, starts a silent re-login, or passes the error to the subclass's
 * onError. Handlers hit by a token or single-login error register themselves in the static
 * errorHandler map under the current activity's class. After a re-login, onRefreshChanged
 * refreshes user info, checks for a forced upgrade, calls doAfterLogin on each registered handler
 * whose activity class AppManager still finds, and then empties the map. Subscriptions for login,
 * update and user-info calls go into the shared static disposables list. startLoginActivity
 * disposes them, logs out and sends the user to the login screen.
 */
package cn.daldavel.core.network;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.HtmlMarketingActivity;
import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.R;
import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.UpdateApkInfo;
import cn.daldavel.core.bean.enums.AccountType;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.port.LoginInterface;
import cn.daldavel.core.upgrade.UpgradeDialogFragment;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.module_basis.network.HttpRepository;
import cn.daldavel.module_basis.network.ex.ApiException;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.HttpException;

public abstract class NetworkExceptionHandler implements Consumer<Throwable> {
    /**
     * The dialog fields are static, so all handlers share them. Each one is rebuilt when its owner
     * activity is not the current one, and its button handler sets the field back to null.
     */
    public static AlertDialog accountExpiredDialog;
    public static AlertDialog singleLoginDialog;
    public static AlertDialog nonBusinessDialog;
    public static AlertDialog nonBusinessFundsDialog;
    public static AlertDialog fundsDialog;
    public static AlertDialog limitedDialog;
    /**
     * Gates the balance/point check in handleException. The no-arg constructor sets it false and
     * the one-arg constructor sets it true.
     */
    public boolean isNeedJudgePoint;
    public ILoginProvider loginProvider;
    /**
     * Used after either funds dialog closes: true calls onDialogCancel; false calls
     * onDialogUnCancel and then finishes the current activity.
     */
    public boolean isCancel;
    /**
     * Keyed by activity class, not by instance. Filled by putNetworkExceptionHandler, drained by
     * onRefreshChanged, and cleared by startLoginActivity.
     */
    public static HashMap<Class, List<NetworkExceptionHandler>> errorHandler = new HashMap<>();

    /**
     * Shared by every handler. It is passed to RxUtils.disposeAll before an auto-login starts and
     * again in startLoginActivity.
     */
    public static List<Disposable> disposables = new ArrayList<>();

    /**
     * The callback that autoLogin hands to loginProvider.requestLogin. Which methods fire, and
     * when, is up to the provider. Most of them end in startLoginActivity.
     */
    public LoginInterface mLoginInterface = new LoginInterface() {
        @Override
        public boolean isLoggedIn() {
            return true;
        }

        // Whatever the result flag, this removes the push alias keyed by the stored user id and
        // then goes to the login screen.
        @Override
        public void onLoginResult(boolean result) {
            //取消别名推送
            JPushInterface.deleteAlias(AppContentWrapper.getInstance().getAppContext(), (int) loginProvider.getId());
            //回到登录页面
            startLoginActivity();
        }

        @Override
        public void onError(Throwable t) {
            startLoginActivity();

        }

        // The success path of a silent re-login. Example: handlers h1 and h2 are registered under
        // activity class A, and h3 under class B, which has since finished. h1 and h2 get
        // doAfterLogin, h3 is skipped, and the map is then cleared, so h3 is dropped as well.
        @Override
        public void onRefreshChanged(boolean isTimeOut) {
            getUserInfo();
            checkUpdate();
            for (Class activityInstance : errorHandler.keySet()) {
                if (AppManager.getInstance().findActivity(activityInstance) != null
                        && !errorHandler.get(activityInstance).isEmpty()) {
                    for (NetworkExceptionHandler handler : errorHandler.get(activityInstance)) {
                        handler.doAfterLogin();
                    }
                }
            }
            // Clearing only after the loop makes each registered handler replay at most once per
            // refresh.
            errorHandler.clear();
        }

        @Override
        public boolean validateAccount(String account) {
            // The new login answer replaces the stored one, so the replayed requests carry its token.
            Context context = AppContentWrapper.getInstance().getAppContext();
            // The stored login type picks the save call that matches how autoLogin replays the
            // login. Token logins keep the phone number; the other types keep the input account
            // and the password.
            if ("token".equals(loginProvider.getLoginType())) {
                loginProvider.saveTokenLogin(context, loginProvider.getLoginPhone(), account);
            } else {
                loginProvider.savePasswordLogin(context, account, loginProvider.getLoginInputAccount(), loginProvider.getLoginPassword());
            }
            return false;
        }

        // Acts like onLoginResult: it removes the push alias and then goes to the login screen.
        @Override
        public void onLoadingChanged(boolean isLoading) {
            //取消别名推送
            JPushInterface.deleteAlias(AppContentWrapper.getInstance().getAppContext(),(int) loginProvider.getId());
            startLoginActivity();
        }

        @Override
        public void onLoginSuccess() {
        }
    };

    /**
     * Shows an upgrade dialog only when all of these hold: the result is not null, the download
     * URL is not null, the upgrade is forced, and the version is newer than the installed app. In
     * any other case it does nothing.
     */
    private void onUpdateResult(UpdateApkInfo result) {
        if (result != null &&
                result.getAndroidDownloadUrl() != null &&
                result.isAndroidForceUpgrade()
                && StringUtils.isNewerThanAppVersion(AppContentWrapper.getInstance().getAppContext(), result.getAndroidVersion())) {
            // The dialog needs a support FragmentManager, so if the front activity is not a
            // FragmentActivity, no dialog appears.
            if (AppManager.getInstance().currentActivity() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) AppManager.getInstance().currentActivity();
                UpgradeDialogFragment upgradeDialogFragment = new UpgradeDialogFragment();
                upgradeDialogFragment.setArguments(UpgradeDialogFragment.newArguments(result, false));
                upgradeDialogFragment.show(activity.getSupportFragmentManager(), "UPGRADE_DIALOG_FRAGMENT");
            }

        }

    }

    /**
     * An empty hook that subclasses may override. It runs when a funds dialog is confirmed while
     * isCancel is true.
     */
    public void onDialogCancel() {

    }

    /**
     * An empty hook that runs when isCancel is false, just before the current activity is
     * finished.
     */
    public void onDialogUnCancel() {

    }

    /**
     * Sets isCancel to false and turns off the balance check.
     */
    public NetworkExceptionHandler() {
        this(false, false);
    }

    /**
     * Note that this constructor turns the balance check on.
     */
    public NetworkExceptionHandler(boolean isCancel) {
        this(isCancel, true);

    }


    public NetworkExceptionHandler(boolean isCancel, boolean isNeedJudgePoint) {
        this.isCancel = isCancel;
        this.isNeedJudgePoint = isNeedJudgePoint;
        // Each handler resolves its own login provider through ARouter when it is built.
        loginProvider = ARouter.getInstance().navigation(ILoginProvider.class);
    }

    /**
     * From a CompositeException only ApiException children are looked at, and other kinds are
     * skipped; with no ApiException child, onError gets the whole composite. The scan stops at the first child that gets handled.
     * Earlier unhandled ApiException children have each already reached onError.
     */
    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof CompositeException) {
            CompositeException exceptions = (CompositeException) throwable;
            boolean hasApiError = false;
            for (Throwable child : exceptions.getExceptions()) {
                // The OR keeps the flag true once any ApiException has been seen, even if it went
                // unhandled.
                hasApiError |= child instanceof ApiException;
                if (child instanceof ApiException && handleException(child)) {
                    return;
                }
            }
            if (!hasApiError) {
                onError(throwable);
            }
        } else {
            // A throwable that is not a CompositeException goes straight to handleException. That
            // method calls onError itself when it cannot handle the error, so its return value is
            // not needed here.
            handleException(throwable);
        }
    }


    /**
     * The code checks run in a fixed order, and the first match wins. A throwable that is not an
     * ApiException skips every check and goes to onError. Returns true only when one of the
     * branches handled the error.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            String code = apiException.getCode();

            if (ApiErrorCodeMap.ACCOUNT_EXPIRED_BUSINESS.isCodeEquals(code)) {
                //商务账号已过期
                showBusinessAccountExpiredDialog();
                return true;
            }


            // Registering before the dialog appears lets a re-login started from the dialog replay
            // this handler through doAfterLogin.
            if (ApiErrorCodeMap.SINGLE_LOGIN.isCodeEquals(code)) {
                //异地登录
                putNetworkExceptionHandler();
                // The "time" value from the error's data is shown in the dialog text.
                showSingleLoginDialog(apiException.getData().optString("time"));
                return true;

            }

            if (ApiErrorCodeMap.ACCOUNT_EXPIRED.isCodeEquals(code)) {
                //体验账号 过期
                showNonBusinessExpiredError();
                return true;
            }
            if (ApiErrorCodeMap.EQUIPMENT_LIMIT.isCodeEquals(code)) {
                //设备数量已达上限
                showLimitedDialog();
                return true;
            }


            // Existing subscriptions are disposed before autoLogin runs, so the new login
            // subscription it adds is not disposed with the others.
            if (isTokenError(code)) {
                putNetworkExceptionHandler();
                RxUtils.disposeAll(disposables);
                autoLogin();
                //自动登陆
                return true;
            }

            // Business accounts see the server's message, or the forbidden text. All other account
            // types get the upgrade-account dialog.
            if (isNeedJudgePoint && isPointLess(code)) {
                if (AccountType.BUSINESS.equals(ARouter.getInstance().navigation(IUserInfoProvider.class).getAccountType())) {
                    showNotSufficientFundsBusinessDialog(code, apiException.getMessage());

                } else {
                    showNonBusinessNotSufficientFundsError();
                }
                //提示 资金余额不足的dialog
                return true;
            }
        }
        //这里返回是否已处理此异常
        onError(throwable);
        return false;
    }

    /**
     * A linear scan of the point-error codes. Returns false when the list is empty or nothing
     * matches.
     */
    private boolean isPointLess(String code) {
        for (ApiErrorCodeMap apiErrorCodeMap : ApiErrorCodeMap.getPointError()) {
            if (apiErrorCodeMap.isCodeEquals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same scan as isPointLess, but over the token-error codes.
     */
    private boolean isTokenError(String code) {
        for (ApiErrorCodeMap apiErrorCodeMap : ApiErrorCodeMap.getTokenError()) {
            if (apiErrorCodeMap.isCodeEquals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Silent login with stored credentials. It needs a front activity and a non-blank login password;
     * without either it goes straight to the login screen.
     */
    public void autoLogin() {
        // With no front activity there is nothing to attach the login request to, so the user goes
        // straight to the login screen.
        Activity currentActivity = AppManager.getInstance().currentActivity();
        if (currentActivity == null) {
            startLoginActivity();
        } else {
            //这里会根据用户的登陆方式 选择自动登陆
            if (!StringUtils.isBlank(loginProvider.getLoginPassword())) {
                // An SMS (token) login is replayed with the phone, no code and the token.
                Disposable disposable = "token".equals(loginProvider.getLoginType())
                        ? loginProvider.requestLogin(currentActivity, true, mLoginInterface, "token",
                        loginProvider.getLoginPhone(), null, loginProvider.getLoginPassword())
                        : loginProvider.requestLogin(currentActivity, true, mLoginInterface,
                        loginProvider.getLoginType(), loginProvider.getLoginInputAccount(), loginProvider.getLoginPassword());
                // The disposable is tracked so that startLoginActivity, or a later token error,
                // can cancel a login that is still running.
                disposables.add(disposable);
            } else {
                startLoginActivity();
            }
        }
    }

    /**
     * The fallback to the older version endpoint. It is called only after the v1 request fails
     * with HTTP 404, and its own errors are only logged.
     */
    private void checkOldUpdate() {
        Disposable disposable = CoreApiHelper.getServiceApi().getApkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UpdateApkInfo>>() {
                    @Override
                    public void accept(BaseResponse<UpdateApkInfo> result) throws Exception {
                        onUpdateResult(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logDebug(NetworkExceptionHandler.class.getName(), "获取更新信息失败");
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Tries the v1 version endpoint first. Results are observed on the main thread because
     * onUpdateResult shows a fragment.
     */
    private void checkUpdate() {
        Disposable disposable = CoreApiHelper.getServiceApi().getApkVersionV1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UpdateApkInfo>>() {
                    @Override
                    public void accept(BaseResponse<UpdateApkInfo> result) throws Exception {
                        onUpdateResult(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a 404 falls back to the older endpoint. Every failure, including
                        // the 404, is also logged.
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 404) {
                            checkOldUpdate();
                        }
                        LogUtil.logDebug(NetworkExceptionHandler.class.getName(), "获取更新信息失败");

                    }
                });
        disposables.add(disposable);
    }

    /**
     * Refreshes the user info through the provider. Failures are only logged, and the returned
     * disposable joins the shared list.
     */
    private void getUserInfo() {
        IUserInfoProvider provider = ARouter.getInstance().navigation(IUserInfoProvider.class);
        Disposable disposable = provider.refreshUserInfo(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.logException(throwable);
            }
        });
        disposables.add(disposable);
    }

    /**
     * Gets every error handleException did not handle. For a composite with no ApiException child,
     * it gets the whole composite.
     */
    public abstract void onError(Throwable throwable);

    /**
     * Called from onRefreshChanged after a silent re-login, only if this handler was registered
     * and its activity class is still found.
     */
    public abstract void doAfterLogin();

    /**
     * Follows the same pattern as the other dialog methods. With no front activity it does
     * nothing; it builds the dialog when the field is null or owned elsewhere; it shows the dialog
     * only if it is not already showing. When several requests fail together, this keeps one
     * dialog per screen instead of a stack.
     */
    private void showBusinessAccountExpiredDialog() {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        // The dialog is built on the current activity, so a dialog left over from an earlier
        // screen is replaced rather than shown.
        if (accountExpiredDialog == null || accountExpiredDialog.getOwnerActivity() != activity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("帐号已过期");
            dialogBuilder.setMessage(R.string.info_business_account_expired);
            dialogBuilder.setNegativeButton(R.string.action_logout, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    accountExpiredDialog = null;
                    JPushInterface.deleteAlias(activity,(int) loginProvider.getId());
                    startLoginActivity();
                }
            });
            accountExpiredDialog = dialogBuilder.create();
            accountExpiredDialog.setOwnerActivity(activity);
        }

        if (accountExpiredDialog.getOwnerActivity() == activity
                && !accountExpiredDialog.isShowing()) {
            accountExpiredDialog.show();
        }
    }

    /**
     * Adds this handler to the list for the current activity's class, creating a new list when the
     * stored one is missing or empty. The same handler can be added more than once. With no front
     * activity nothing is registered, so doAfterLogin will not run for this handler.
     */
    private void putNetworkExceptionHandler() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null) {
            List<NetworkExceptionHandler> networkExceptionHandlers = errorHandler.get(activity.getClass());
            if (networkExceptionHandlers == null || networkExceptionHandlers.isEmpty()) {
                networkExceptionHandlers = new ArrayList<>();
            }
            networkExceptionHandlers.add(this);
            errorHandler.put(activity.getClass(), networkExceptionHandlers);
        }
    }

    private void showSingleLoginDialog(String time) {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        // Re-login is offered only for password logins. The logout button clears the push alias
        // before going to the login screen.
        if (singleLoginDialog == null || singleLoginDialog.getOwnerActivity() != activity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("下线通知");
            dialogBuilder.setMessage("您的账号于" + time + "在其他设备登录。如非本人操作，则密码可能已泄露，请及时修改密码。");
            dialogBuilder.setNegativeButton(R.string.action_logout, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    singleLoginDialog = null;
                    JPushInterface.deleteAlias(AppContentWrapper.getInstance().getAppContext(),(int) loginProvider.getId());
                    startLoginActivity();
                }
            });
            // Re-login is offered only when the stored login type equals "password"; otherwise
            // logging out is the only choice.
            if ("password".equals(loginProvider.getLoginType())) {
                dialogBuilder.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        singleLoginDialog = null;
                        autoLogin();
                    }
                });
            }
            singleLoginDialog = dialogBuilder.create();
            singleLoginDialog.setOwnerActivity(activity);
        } else {
            // A reused dialog keeps the text it was built with, so the message is reset to carry
            // the newest login time.
            singleLoginDialog.setMessage("您的账号于" + time + "在其他设备登录。如非本人操作，则密码可能已泄露，请及时修改密码。");
        }

        if (singleLoginDialog.getOwnerActivity() == activity
                && !singleLoginDialog.isShowing()) {
            singleLoginDialog.show();
        }
    }

    /**
     * Device limit reached: the only button removes the push alias and returns to the login
     * screen.
     */
    private void showLimitedDialog() {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        if (limitedDialog == null || limitedDialog.getOwnerActivity() != activity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("设备数量已达上限");
            dialogBuilder.setMessage("此设备无法登录，请前往PC端管理设备");
            dialogBuilder.setNegativeButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    limitedDialog = null;
                    JPushInterface.deleteAlias(AppContentWrapper.getInstance().getAppContext(),(int) loginProvider.getId());
                    startLoginActivity();
                }
            });
            limitedDialog = dialogBuilder.create();
            limitedDialog.setOwnerActivity(activity);
        }

        if (limitedDialog.getOwnerActivity() == activity
                && !limitedDialog.isShowing()) {
            limitedDialog.show();
        }
    }

    /**
     * Expired trial account: logout is the only choice, and it removes the push alias first.
     */
    private void showNonBusinessExpiredError() {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        if (nonBusinessDialog == null || nonBusinessDialog.getOwnerActivity() != activity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("体验帐号已过期");
            dialogBuilder.setMessage(R.string.info_non_business_error);
            dialogBuilder.setNegativeButton(R.string.action_logout, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    nonBusinessDialog = null;
                    JPushInterface.deleteAlias(activity,(int) loginProvider.getId());
                    startLoginActivity();
                }
            });
            nonBusinessDialog = dialogBuilder.create();
            nonBusinessDialog.setOwnerActivity(activity);
        }

        if (nonBusinessDialog.getOwnerActivity() == activity
                && !nonBusinessDialog.isShowing()) {
            nonBusinessDialog.show();
        }
    }

    /**
     * On confirm, opens the upgrade-account page from whichever activity is in front at that
     * moment, then applies the isCancel rule.
     */
    private void showNonBusinessNotSufficientFundsError() {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        if (nonBusinessFundsDialog == null || nonBusinessFundsDialog.getOwnerActivity() != activity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle("帐号余额不足");
            dialogBuilder.setMessage(R.string.info_non_business_error);
            dialogBuilder.setNegativeButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    nonBusinessFundsDialog = null;
                    //体验 - 跳转到商务-升级账号页面
                    final Activity activity = AppManager.getInstance().currentActivity();
                    if (activity != null) {
                        HtmlMarketingActivity.openUpgradeAccount(activity);
                    }
                    if (!isCancel) {
                        onDialogUnCancel();
                        AppManager.getInstance().finishCurrentActivity();
                    } else {
                        onDialogCancel();
                    }
                }
            });
            nonBusinessFundsDialog = dialogBuilder.create();
            nonBusinessFundsDialog.setOwnerActivity(activity);
        }

        if (nonBusinessFundsDialog.getOwnerActivity() == activity
                && !nonBusinessFundsDialog.isShowing()) {
            nonBusinessFundsDialog.show();
        }
    }

    /**
     * If the code is FORBIDDEN_PERMISSION, the dialog shows a fixed resource text; otherwise it
     * shows the server's message.
     */
    private void showNotSufficientFundsBusinessDialog(String code, String message) {
        final Activity activity = AppManager.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        boolean forbidden = ApiErrorCodeMap.FORBIDDEN_PERMISSION.isCodeEquals(code);
        if (fundsDialog == null || fundsDialog.getOwnerActivity() != activity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(forbidden ? "暂时不能分析" : "提示");
            dialogBuilder.setMessage(forbidden ? activity.getResources().getString(R.string.info_business_forbidden_tax) : message);
            dialogBuilder.setNegativeButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    fundsDialog = null;
                    if (!isCancel) {
                        onDialogUnCancel();
                        AppManager.getInstance().finishCurrentActivity();
                    } else {
                        onDialogCancel();
                    }
                }
            });
            fundsDialog = dialogBuilder.create();
            fundsDialog.setOwnerActivity(activity);
        }

        if (fundsDialog.getOwnerActivity() == activity
                && !fundsDialog.isShowing()) {
            // A reused dialog keeps its old title and message, so both are set again here for this
            // error.
            fundsDialog.setTitle(forbidden ? "暂时不能分析" : "提示");
            fundsDialog.setMessage(forbidden ? activity.getResources().getString(R.string.info_business_forbidden_tax) : message);
            fundsDialog.show();
        }
    }

    /**
     * The steps run in this order: clear the registry, dispose pending calls, log out, reset the
     * HTTP repository, open the login route from a newly resolved provider, and finish all
     * activities.
     */
    private void startLoginActivity() {
        errorHandler.clear();
        RxUtils.disposeAll(disposables);
        loginProvider.logout();
        HttpRepository httpRepository = HttpRepository.getInstance(false, "https://api.example",
                "scm-token", "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}");
        // The repository returned for these arguments is reset after logout and before the login
        // screen opens.
        httpRepository.reset();
        ARouter.getInstance().build(ARouter.getInstance().navigation(ILoginProvider.class).getLoginPath()).navigation();
        AppManager.getInstance().finishAllActivities();

    }
}
