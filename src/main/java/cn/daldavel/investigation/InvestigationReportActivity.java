/*
 * Shows an InvestigationReportFragment under a blue header titled with a person's name. Callers
 * build the launch Intent with createIntent, and the same extras become the fragment's arguments.
 * When no extras arrive, the title falls back to a fixed default.
 */
package cn.daldavel.investigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.InputManagerUtil;
import cn.daldavel.investigation.fragment.InvestigationReportFragment;

public class InvestigationReportActivity extends BaseActivity {
    /**
     * Packs the title and detail id into the extras; onCreate reads the title for the header and
     * passes the whole bundle on to the fragment.
     */
    public static Intent createIntent(Context context, String title, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PERSON_NAME", title);
        bundle.putLong("BUNDLE_KEY_DETAIL_ID", id);
        Intent intent = new Intent(context, InvestigationReportActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.color_blue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        if (getIntent() == null || getIntent().getExtras() == null) {
            setTitleAndShadow("个人背调报告", false);
        } else {
            setTitleAndShadow(getIntent().getExtras().getString("BUNDLE_KEY_PERSON_NAME"), false);
        }
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        pageHeader.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        pageHeader.setTitleColor(Color.WHITE);
        // After recreation the fragment manager restores the fragment it already holds, so only a
        // fresh start adds one; adding it again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new InvestigationReportFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment fills the content container that BaseActivity reports through
        // getContentViewId.
        transaction.add(getContentViewId(), fragment);
        transaction.commit();
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here just as on the list screen: the keyboard is hidden, then the
        // screen is closed through AppManager.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputManagerUtil.hideKeyboard(this);
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isStatusBarDarkText() {
        return false;
    }
}
