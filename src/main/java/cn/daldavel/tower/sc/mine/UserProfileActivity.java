/*
 * Account screen: it adds an AccountFragment into the container given by getFragmentContainerId
 * under the "账号" title. It registers with AppManager in onCreate and closes through it. The header
 * back button and the hardware back key behave the same way.
 */
package cn.daldavel.tower.sc.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.mine.fragment.AccountFragment;

/**
 * 用于展示用户账号信息
 */
public class UserProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        setHeaderTitle("账号");
        // The fragment is added and committed in onCreate after the header is set up.
        getSupportFragmentManager()
                .beginTransaction()
                .add(getFragmentContainerId(), new AccountFragment())
                .commit();
    }

    @Override
    public void onClickHeaderLeft(View view) {
        super.onClickHeaderLeft(view);
        // Closing goes through AppManager, matching the registration in onCreate.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after finishCurrentActivity stops the default back handling from also
        // running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
