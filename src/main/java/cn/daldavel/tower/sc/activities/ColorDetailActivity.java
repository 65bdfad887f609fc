/*
 * Shows a detail fragment under a header whose colours come from intent extras. newIntent builds
 * those extras from an IdCheckPageBean: a blue header and status bar when isMatch is true and red
 * otherwise, a white back arrow, dark mode off, and type ID_CHECK_DETAIL. onCreate reads every
 * extra before super.onCreate, so getStatusBarColor and isDarkMode already return the intent
 * values while the base onCreate runs. showDetailFragment then picks the fragment by type and
 * passes it all the extras as arguments.
 */
package cn.daldavel.tower.sc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.theme.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.idcheck.fragment.IdCheckDetailFragment;
import cn.daldavel.tower.sc.models.response.IdCheckPageBean;

/**
 * 标题配色背景详情页面
 */

public class ColorDetailActivity extends BaseActivity {
    /**
     * newIntent sets no title or title colour, so from that intent these read as null and 0.
     */
    String pageTitle;
    int titleColor;
    int headerBackgroundColor;
    int statusBarColor = android.R.color.white;
    /**
     * The -1 meaning "no left button" survives only when the intent has no extras; a missing key
     * read by getInt gives 0.
     */
    int leftButtonImage = -1;
    boolean darkMode = true;
    DetailType detailType;

    enum DetailType {
        // 身份证校验结果页面
        ID_CHECK_DETAIL,
    }

    public static Intent newIntent(Context activity, IdCheckPageBean idCheckPageBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", idCheckPageBean);
        // The header takes a ThemeColors value, while the status bar takes a color resource id.
        bundle.putInt("BUNDLE_KEY_HEADER_BACKGROUND_COLOR", idCheckPageBean.isMatch() ? ThemeColors.COLOR_BLUE : ThemeColors.COLOR_RED);
        bundle.putInt("BUNDLE_KEY_STATUS_BAR_COLOR", idCheckPageBean.isMatch() ? R.color.color_blue : R.color.color_red);
        bundle.putInt("BUNDLE_KEY_LEFT_BUTTON_IMAGE", R.mipmap.btn_back_white);
        bundle.putBoolean("BUNDLE_KEY_DARK_MODE", false);
        bundle.putSerializable("BUNDLE_KEY_DETAIL_TYPE", DetailType.ID_CHECK_DETAIL);
        Intent intent = new Intent(activity, ColorDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the overrides below see the intent values.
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
        AppManager.getInstance().addActivity(this);

        setHeaderTitle(pageTitle, false);
        mActivityHeader.setBackgroundColor(headerBackgroundColor);
        mActivityHeader.setTitleColor(titleColor);
        // Only adds a left button when a real image was supplied.
        if (leftButtonImage != -1) mActivityHeader.setLeftButtonVisible(leftButtonImage);

        showDetailFragment(getIntent());
    }

    /**
     * 根据详情类型显示不同详情fragment
     *
     * @param intent 数据
     */
    private void showDetailFragment(Intent intent) {
        Fragment detailFragment = null;
        // detailType must be non-null, as newIntent sets it; a switch on a null enum throws
        // NullPointerException.
        switch (detailType) {
            case ID_CHECK_DETAIL:
                detailFragment = new IdCheckDetailFragment();
                break;
        }

        Bundle bundle = (intent != null) ? intent.getExtras() : null;
        // The whole extras bundle, including the bean under BUNDLE_KEY_DISPLAY_DETAIL_VALUE,
        // becomes the fragment's arguments.
        if (bundle != null) detailFragment.setArguments(bundle);

        // The fragment is added into the container id supplied by the base class.
        getSupportFragmentManager()
                .beginTransaction()
                .add(getFragmentContainerId(), detailFragment)
                .commit();
    }

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().finishActivity();
    }

    @Override
    public int getStatusBarColor() {
        return statusBarColor;
    }

    @Override
    public boolean isDarkMode() {
        return darkMode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes through AppManager, matching the header's left
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
