/*
 * Entry page for tax analysis, opened through its ARouter path, that puts its content behind two
 * server checks run one after the other. onCreate prepares the subscription list and calls
 * checkModuleAvailable. If the tax, growing, operation and profit modules pass,
 * checkUserPermission runs, and TaxAnalysisHistoryFragment is shown only when the user is
 * certified, business-enabled and audited. Each rejected check, and each error passed to onError,
 * ends in showErrorDialog, whose only button closes the page. Every subscription is kept in
 * disposables and disposed in onDestroy.
 */
package com.dorlania.module_analysis;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.dorlania.module_analysis.fragment.TaxAnalysisHistoryFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/taxAnalysis/TaxAnalysisMainActivity")
public class TaxAnalysisMainActivity extends BaseActivity {

    /**
     * Created in onCreate before the first request. Each check adds its subscription here, so a
     * request issued earlier would fail on a null list.
     */
    public List<Disposable> disposables;

    /**
     * doAfterLogin reruns this check from the start; onError shows the error dialog, which closes
     * the page.
     */
    public final void checkModuleAvailable() {
        // The response is delivered on the main thread, so the callbacks can show dialogs and
        // change fragments directly.
        Disposable disposable = CoreApiHelper.getServiceApi().getModuleInfo().subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<BaseListResponse<ModuleAvailableInfo>>>() {
            @Override
            public void accept(BaseResponse<BaseListResponse<ModuleAvailableInfo>> baseResponse) throws Exception {
                // Only a passing module check leads to the permission request, so the two requests
                // run in sequence and never in parallel.
                if (hasAvailableModule(baseResponse.getData().getContent())) {
                    checkUserPermission();
                } else {
                    showErrorDialog(getString(R.string.info_hint_non_available));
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
                showErrorDialog(getString(R.string.info_error));
            }
        });

        disposables.add(disposable);
    }

    // True unless one of the tax related modules is unavailable
    public boolean hasAvailableModule(List<ModuleAvailableInfo> moduleAvailableInfoList) {

        // Starts true, so an empty list, or one without any of the four modules, counts as
        // available.
        boolean isAvailable = true;
        ModuleAvailableInfo.ModuleInfo moduleInfo;

        for (ModuleAvailableInfo moduleAvailableInfo : moduleAvailableInfoList) {
            moduleInfo = moduleAvailableInfo.getModule();
            if (ModuleAvailableInfo.ModuleInfo.TAX == moduleInfo ||
                    ModuleAvailableInfo.ModuleInfo.GROWING == moduleInfo ||
                    ModuleAvailableInfo.ModuleInfo.OPERATION == moduleInfo ||
                    ModuleAvailableInfo.ModuleInfo.PROFIT == moduleInfo) {

                // Once false, it stays false for the rest of the loop. Example: TAX available,
                // then PROFIT unavailable, then GROWING available gives false. Entries for other
                // modules are ignored.
                if (isAvailable && moduleAvailableInfo.isAvailable()) {
                    continue;
                } else {
                    isAvailable = false;
                }
            }
        }


        return isAvailable;
    }

    public final void checkUserPermission() {
        Disposable disposable = CoreApiHelper.getServiceApi().getUserPermission().subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponse<UserPermission>>() {
            @Override
            public void accept(BaseResponse<UserPermission> baseResponse) throws Exception {
                UserPermission permission = baseResponse.getData();
                // All three flags must hold. Any one of them false leads to the hint dialog.
                boolean isWork = permission.isCompanyCertify()
                        && permission.isBusiness()
                        && permission.isAudited();

                if (isWork) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(getContentViewId(), new TaxAnalysisHistoryFragment());
                    // commitAllowingStateLoss is used because the response can arrive after the
                    // activity has saved its state, when a plain commit would throw.
                    ft.commitAllowingStateLoss();
                } else {
                    showErrorDialog(getString(getPermissionHintRes(permission)));
                }
            }
        }, new NetworkExceptionHandler() {
            @Override
            public void doAfterLogin() {
                checkUserPermission();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logException(e);
                showErrorDialog(getString(R.string.info_error));
            }
        });

        disposables.add(disposable);
    }

    /**
     * The checks run in a fixed order, and the first false flag picks the message. Business and
     * audit failures share one string. Example: business true and certify false gives
     * info_company_certify_main. When called from checkUserPermission at least one flag is false,
     * so the final info_error is reached only from other callers.
     */
    public final int getPermissionHintRes(UserPermission permission) {
        if (!permission.isBusiness()) {
            return R.string.info_business_forbidden_tax;
        }

        if (!permission.isCompanyCertify()) {
            return R.string.info_company_certify_main;
        }

        if (!permission.isAudited()) {
            return R.string.info_business_forbidden_tax;
        }

        return R.string.info_error;
    }

    public final void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("亲爱的用户");
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TaxAnalysisMainActivity.this.finish();
            }
        });
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it, and the
        // confirm button is the way out. The click calls finish(), and the dismiss that follows
        // also runs finishCurrentActivity.
        builder.setCancelable(false);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppManager.getInstance().finishCurrentActivity();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View v) {
        // Records an analytics event labelled with the operate-index name before opening search
        // scoped to OPERATE_INDEX.
        TCAgent.onEvent(this, getString(HomeApplicationItem.OPERATE_INDEX.getResTypeName()), "搜索");
        UiHelper.navigateSearch(PermissionEnum.OPERATE_INDEX);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);

        setTitleRes(PermissionEnum.OPERATE_INDEX.getResTypeName());

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.btn_search_gray);

        disposables = new ArrayList<>();
        checkModuleAvailable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending requests from calling back into a destroyed activity.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
