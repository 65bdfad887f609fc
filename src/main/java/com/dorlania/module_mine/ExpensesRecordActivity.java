/*
 * Screen that hosts the expense-record fragment under a header with a back button and the page
 * title. On creation it registers itself with the AppManager stack and fills the content
 * container. The header's left button and the hardware back key both close it through AppManager.
 * Resume and pause report page start and end to TCAgent under the same string as the title.
 */
package com.dorlania.module_mine;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;

import com.tendcloud.tenddata.TCAgent;
import com.dorlania.module_mine.R;
import com.dorlania.module_mine.fragment.ExpensesRecordFragment;

public class ExpensesRecordActivity extends BaseActivity {

    @Override
    public void onClickHeaderLeft(View v) {
        super.onClickHeaderLeft(v);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setupRecordFragment();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            // Returning true marks the back key as handled; any other key goes to the default
            // handling.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "消费记录");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "消费记录");
    }

    public final void setupRecordFragment() {
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setTitle("消费记录");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever already sits in the content container, so a second call does
        // not stack fragments.
        transaction.replace(getContentViewId(), new ExpensesRecordFragment());
        transaction.commit();
    }
}
