/*
 * Sets up the risk scan home page: a header with a back button and a search button, and an
 * AntiFraudHistoryFragment placed in the content area. AppManager keeps track of this activity,
 * and both the back button and the back key close it through AppManager.
 */
package cn.daldavel.module_anti_fraud;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudHistoryFragment;

import com.tendcloud.tenddata.TCAgent;

@Route(path = "/antiFraud/AntiFraudMainActivity")
public class AntiFraudMainActivity extends BaseActivity {
    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View view) {
        // The analytics event name is the RISK_SCAN title resource plus a fixed suffix. The search
        // then opens scoped to the RISK_SCAN permission.
        TCAgent.onEvent(this, getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "首页", "搜索");
        UiHelper.navigateSearch(PermissionEnum.RISK_SCAN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setTitleRes(PermissionEnum.RISK_SCAN.getResTypeName());
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.btn_search_gray);

        // The history fragment is added only on a fresh start. After recreation the fragment
        // manager restores the fragment it already holds, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(getContentViewId(), new AntiFraudHistoryFragment());
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so that AppManager closes the activity instead of the default
            // handling.
            case KeyEvent.KEYCODE_BACK:
                AppManager.getInstance().finishCurrentActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
