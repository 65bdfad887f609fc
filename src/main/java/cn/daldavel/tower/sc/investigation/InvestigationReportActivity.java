/*
 * Shows an InvestigationReportFragment under a white-on-primary header, titled with the person's
 * name from the launching intent. newIntent puts the name and the detail id into the extras.
 * onCreate passes that same extras bundle to the fragment as its arguments, so the fragment reads
 * the values under the same keys. Both the header back button and the hardware back key go through
 * AppManager.goBack, and onCreate registers the activity with AppManager.
 */
package cn.daldavel.tower.sc.investigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.KeyboardUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.investigation.fragment.InvestigationReportFragment;

public class InvestigationReportActivity extends BaseActivity {

    public static Intent newIntent(Context context, String personName, long detailId) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PERSON_NAME", personName);
        bundle.putLong("BUNDLE_KEY_DETAIL_ID", detailId);
        Intent intent = new Intent(context, InvestigationReportActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().register(this);
        // With no intent or no extras, a fixed default title is used instead of a person's name.
        if (getIntent() == null || getIntent().getExtras() == null) {
            setHeaderTitle("个人背调报告", false);
        } else {
            setHeaderTitle(getIntent().getExtras().getString("BUNDLE_KEY_PERSON_NAME"), false);
        }
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_white);
        mActivityHeader.setBackgroundColor(ThemeColors.PRIMARY);
        mActivityHeader.setTitleColor(Color.WHITE);
        InvestigationReportFragment fragment = new InvestigationReportFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getFragmentContainerId(), fragment).commit();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is turned off, so the user can leave only through the header button or the
        // back key.
        return false;
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id, not a resolved ARGB value.
        return R.color.color_blue_darker;
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().goBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the soft keyboard is hidden before navigating, and returning
        // true skips the default back handling. Any other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils.hideSoftInput(this);
            AppManager.getInstance().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
