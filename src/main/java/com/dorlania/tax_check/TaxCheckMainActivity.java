/*
 * Gates entry to tax checking behind two server checks made one after the other, then shows the
 * history list. onCreate sets up the header and the disposable list, then calls
 * checkModuleAvailable. Only if the four tax-related modules are available does it call
 * checkPermission. Only if the user is company-certified, business-enabled and audited does it
 * place a TaxCheckHistoryFragment in the content view. A refusal, or an error reaching onError,
 * shows a non-cancelable dialog that closes the activity, and each request's Disposable is kept so
 * onDestroy can dispose them together.
 */
package com.dorlania.tax_check;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.bean.UserPermission;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiHelper;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.tax_check.fragment.TaxCheckHistoryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/taxCheck/TaxCheckMainActivity")
public class TaxCheckMainActivity extends BaseActivity {

    /**
     * Collects the subscriptions from both checks, including repeats triggered by doAfterLogin. It
     * is created in onCreate before the first request and disposed in onDestroy.
     */
    public List<Disposable> disposables;


    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing; it is paired with onPageEnd in onPause under the same page
        // name.
        TCAgent.onPageStart(this, getResources().getString(HomeApplicationItem.TAX_CHECK.getResTypeName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, getResources().getString(HomeApplicationItem.TAX_CHECK.getResTypeName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);

        setTitleRes(PermissionEnum.TAX_CHECK.getResTypeName());
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.btn_search_gray);

        // Must exist before checkModuleAvailable runs, because that method adds its Disposable to
        // this list.
        disposables = new ArrayList<>();
        checkModuleAvailable();
    }

    public final void checkModuleAvailable() {
        // Runs the module query on the io scheduler and delivers the result on the main thread,
        // where dialogs and fragment transactions can be made.
        Disposable disposable = CoreApiHelper.getServiceApi().getModuleInfo()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<BaseListResponse<ModuleAvailableInfo>>>() {
                    @Override
                    public void accept(BaseResponse<BaseListResponse<ModuleAvailableInfo>> baseObject) throws Exception {
                        // The response's content list is judged by isModuleAvailable. Only a true
                        // result moves on to the permission request, so the module check always
                        // comes first.
                        boolean result = isModuleAvailable(baseObject.getData().getContent());
                        if (result) {
                            checkPermission();
                        } else {
                            showDialog(getString(R.string.info_hint_non_available), "知道了");
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        checkModuleAvailable();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                        showDialog(getString(R.string.info_error), getString(R.string.action_click_confirm_2));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 四个模块中只要有一个模块将不可以用,则不能纳税核验
     */
    public boolean isModuleAvailable(List<ModuleAvailableInfo> moduleInfoList) {
        // Starts true, so an empty list, or one without any of the four checked modules, counts as
        // available. Modules other than TAX, GROWING, OPERATION and PROFIT are ignored. Once one
        // of those four is unavailable, the result becomes false and stays false. Example: TAX
        // available plus PROFIT unavailable gives false.
        boolean result = true;
        for (ModuleAvailableInfo moduleAvailableInfo : moduleInfoList) {
            ModuleAvailableInfo.ModuleInfo mInfo = moduleAvailableInfo.getModule();
            if ((ModuleAvailableInfo.ModuleInfo.TAX == mInfo
                    || ModuleAvailableInfo.ModuleInfo.GROWING == mInfo
                    || ModuleAvailableInfo.ModuleInfo.OPERATION == mInfo
                    || ModuleAvailableInfo.ModuleInfo.PROFIT == mInfo)
                    && (!result || !moduleAvailableInfo.isAvailable())){
                result = false;
            }
        }
        return result;
    }


    public final void checkPermission() {
        Disposable disposable = CoreApiHelper.getServiceApi().getUserPermission()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<UserPermission>>() {
                    @Override
                    public void accept(BaseResponse<UserPermission> baseObject) throws Exception {
                        UserPermission userPermission = baseObject.getData();
                        // All three flags must hold. For example, a certified and audited user
                        // without business rights fails here and sees the hint chosen by
                        // getPermissionHintRes.
                        boolean result = userPermission.isCompanyCertify() && userPermission.isBusiness() && userPermission.isAudited();
                        if (result) {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            Fragment fragment = new TaxCheckHistoryFragment();
                            fragmentTransaction.replace(getContentViewId(), fragment);
                            // commitAllowingStateLoss lets the transaction go through even if the
                            // response arrives after the activity has saved its state, where a
                            // plain commit would throw.
                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            showDialog(getString(getPermissionHintRes(userPermission)), getString(R.string.action_click_confirm_2));
                        }
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void doAfterLogin() {
                        checkPermission();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(e);
                        showDialog(getString(R.string.info_error), getString(R.string.action_click_confirm_2));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Checks the flags in the order business, certification, audit and returns the message for the
     * first one that fails. If all three pass, it returns info_hint_empty. Example: a user with
     * business rights but no certification gets info_company_certify_main.
     */
    public final int getPermissionHintRes(UserPermission permission) {
        if (!permission.isBusiness()) {
            return R.string.info_business_forbidden_tax;
        } else if (!permission.isCompanyCertify()) {
            return R.string.info_company_certify_main;
        } else if (!permission.isAudited()) {
            return R.string.info_business_forbidden_tax;
        }
        return R.string.info_hint_empty;
    }

    public final void showDialog(String message, String positive) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("亲爱的用户");
        builder.setMessage(message);
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Back presses and outside touches do not close the dialog. The positive button finishes
        // the activity, and the dismiss listener also finishes the current activity through
        // AppManager.
        builder.setCancelable(false);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppManager.getInstance().finishCurrentActivity();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onClickHeaderRight(View v) {
        // Logs a search event under the tax check page name before opening the search screen for
        // the TAX_CHECK permission type.
        TCAgent.onEvent(this, getResources().getString(HomeApplicationItem.TAX_CHECK.getResTypeName()), "搜索");
        UiHelper.navigateSearch(PermissionEnum.TAX_CHECK);
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed and the activity is finished through AppManager, the same path
                // as the header back button.
                AppManager.getInstance().finishCurrentActivity();
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscriptions from both checks and their repeats together with the activity,
        // through RxUtils.disposeAll.
        RxUtils.disposeAll(disposables);
    }
}
