/*
 * Hosts one ExternalGuaranteeFragment in a BaseActivity with a gray back button. It registers
 * itself with AppManager's stack, and both the hardware back key and the header's left button
 * close it through AppManager.finishCurrentActivity.
 */
package cn.daldavel.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.detail.fragment.ExternalGuaranteeFragment;

public class ExternalGuaranteeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The activity is pushed onto AppManager's stack so that the later finishCurrentActivity
        // calls can close it.
        AppManager.getInstance().push(this);
        setTitleAndShadow("对外担保", false);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);

        // The fragment is added only on a fresh start; after a recreation the fragment manager
        // restores the existing fragment, and adding another would stack a duplicate.
        if (bundle == null) {
            ExternalGuaranteeFragment fragment = new ExternalGuaranteeFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(getContentViewId(), fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClickHeaderLeft(View v) {
        super.onClickHeaderLeft(v);
        AppManager.getInstance().finishCurrentActivity();
    }
}
