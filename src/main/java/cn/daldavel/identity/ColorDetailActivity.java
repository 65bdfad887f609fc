/*
 * Shows one identity check result in a page whose header colours and back button come from intent
 * extras. newIntent packs an IdCheckPageBean with the header colour, status-bar value, back icon,
 * light status-bar text and the ID_CHECK_DETAIL type. onCreate reads those extras into fields and
 * styles pageHeader. On first creation it hands the same extras to IdCheckDetailFragment through
 * addDetailFragment. The back key and the header back button both finish the activity through
 * AppManager.
 */
package cn.daldavel.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.identity.bean.IdCheckPageBean;
import cn.daldavel.identity.fragment.IdCheckDetailFragment;

public class ColorDetailActivity extends BaseActivity {

    /**
     * Selects which fragment addDetailFragment builds; ID_CHECK_DETAIL is its only value.
     */
    public enum DetailType {
        ID_CHECK_DETAIL
    }

    public int statusBarColor = android.R.color.white;
    public String pageTitle;
    public int titleColor;
    public int headerBackgroundColor;
    /**
     * -1 keeps the header's left button hidden, but it stays -1 only when the intent has no extras
     * at all.
     */
    public int leftButtonImage = -1;
    public boolean darkMode = true;
    public DetailType detailType;

    public static Intent newIntent(Context context, IdCheckPageBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", bean);
        // The header is blue for a matching check and red for a mismatch. The page title and title
        // colour are not put, so onCreate reads them back as null and 0.
        bundle.putInt("BUNDLE_KEY_HEADER_BACKGROUND_COLOR", ContextCompat.getColor(context, bean.isMatch() ?
                R.color.color_blue : R.color.color_red));
        bundle.putInt("BUNDLE_KEY_STATUS_BAR_COLOR", bean.isMatch() ?
                R.color.color_blue : R.color.color_red);
        bundle.putInt("BUNDLE_KEY_LEFT_BUTTON_IMAGE", R.mipmap.btn_back_white);
        bundle.putBoolean("BUNDLE_KEY_DARK_MODE", false);
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", DetailType.ID_CHECK_DETAIL);
        Intent intent = new Intent(context, ColorDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getStatusBarColor() {
        return statusBarColor;
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so getStatusBarColor and isStatusBarDarkText
        // already return the intent's values if the base class calls them during that call.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageTitle = getIntent().getExtras().getString("BUNDLE_KEY_PAGE_TITLE");
            titleColor = getIntent().getExtras().getInt("BUNDLE_KEY_TITLE_COLOR");
            headerBackgroundColor = getIntent().getExtras().getInt("BUNDLE_KEY_HEADER_BACKGROUND_COLOR");
            statusBarColor = getIntent().getExtras().getInt("BUNDLE_KEY_STATUS_BAR_COLOR");

            leftButtonImage = getIntent().getExtras().getInt("BUNDLE_KEY_LEFT_BUTTON_IMAGE");
            darkMode = getIntent().getExtras().getBoolean("BUNDLE_KEY_DARK_MODE");
            detailType = (DetailType) getIntent().getExtras().getSerializable("BUNDLE_KEY_DETAIL_TYPE");
        }
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setTitleAndShadow(pageTitle, false);
        pageHeader.setBackgroundColor(headerBackgroundColor);
        pageHeader.setTitleColor(titleColor);
        if (leftButtonImage != -1) {
            pageHeader.setLeftButtonVisible(leftButtonImage);
        }
        // After recreation the fragment manager restores the earlier fragment, so adding again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            addDetailFragment(getIntent());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isStatusBarDarkText() {
        return darkMode;
    }

    /**
     * Builds the fragment for detailType and passes it the full intent extras as arguments, which
     * is where IdCheckDetailFragment finds its bean. A null or unmatched detailType returns
     * without adding anything.
     */
    public final void addDetailFragment(Intent intent) {
        Fragment fragment = null;
        if (detailType == DetailType.ID_CHECK_DETAIL) {
            fragment = new IdCheckDetailFragment();
        }
        if (fragment == null) {
            return;
        }
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(getContentViewId(), fragment);
        fragmentTransaction.commit();
    }
}
