/*
 * Hosts an ExpensesFragment in the container given by getFragmentContainerId under a fixed title.
 * The header back button and the hardware back key both close the screen through AppManager, which
 * this activity registers with in onCreate.
 */
package cn.daldavel.tower.sc.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.mine.fragment.ExpensesFragment;

/**
 * 消费记录
 */
public class ExpensesRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        initViews();
    }

    private void initViews() {
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        mActivityHeader.setTitle("消费记录");
        // A new ExpensesFragment is placed in the container and committed each time initViews
        // runs.
        getSupportFragmentManager()
                .beginTransaction()
                .a(getFragmentContainerId(), new ExpensesFragment())
                .commit();

    }

    @Override
    public void onClickHeaderLeft(View view) {
        super.onClickHeaderLeft(view);
        // Closed through AppManager, matching the registration in onCreate.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from running after AppManager closes the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
