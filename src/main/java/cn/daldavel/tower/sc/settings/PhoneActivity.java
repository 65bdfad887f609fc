/*
 * Hosts one phone-related screen, chosen by an integer display type carried in the launching
 * intent's extras. Each static factory builds such an intent, putting a display type and keys such
 * as the phone number, verification code and boolean flags into one bundle. onCreate reads the
 * type and a header-hiding flag from that bundle and sets up or hides the header.
 * showDisplayFragment then adds the matching fragment and passes it the whole extras bundle as
 * arguments. Back navigation goes through AppManager, and for type 1 the back key also opens
 * MainActivity.
 */
package cn.daldavel.tower.sc.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.settings.fragment.BindPhoneFragment;
import cn.daldavel.tower.sc.settings.fragment.ForgetPasswordOneFragment;
import cn.daldavel.tower.sc.settings.fragment.ForgetPasswordThreeFragment;
import cn.daldavel.tower.sc.settings.fragment.SendVerifyCodeFragment;
import cn.daldavel.tower.sc.settings.fragment.UnbindFragment;

public class PhoneActivity extends BaseActivity {
    /**
     * Read from the extras in onCreate and 0 when the extras or the key are absent; onKeyDown also
     * checks it, and type 1 adds a jump to MainActivity there.
     */
    int displayDetailType = 0;

    /**
     * Taken from BUNDLE_KEY_BOOLEAN; when true the header is hidden. Factories that omit the key
     * leave it false.
     */
    boolean simpleMode = false;

    /**
     * Type 7 opens ForgetPasswordThreeFragment, which receives the phone, code and auto-login flag
     * through these extras.
     */
    public static Intent createVerifyCodeIntent(Context context, String phone, String code, boolean autoLogin) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 7);
        args.putString("BUNDLE_KEY_PHONE", phone);
        args.putString("BUNDLE_KEY_VERIFICATION_CODE", code);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN", autoLogin);
        Intent intent = new Intent(context, PhoneActivity.class);

        intent.putExtras(args);
        return intent;
    }

    /**
     * Type 6 shows SendVerifyCodeFragment with the header visible, because BUNDLE_KEY_BOOLEAN is
     * false; the bind flag is also false, unlike the type 3 intent.
     */
    public static Intent createPhoneAutoLoginIntent(Context context, String phone, boolean autoLogin) {
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_PHONE", phone);
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 6);
        args.putBoolean("BUNDLE_KEY_BOOLEAN", false);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_BIND", false);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN", autoLogin);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    public static Intent createForgetPasswordWithCloseIntent(Context context, boolean autoLogin) {
        // Same as createForgetPasswordIntent with showCloseIcon set to true.
        return createForgetPasswordIntent(context, autoLogin, true);
    }

    public static Intent createForgetPasswordIntent(Context context, boolean autoLogin, boolean showCloseIcon) {
        // Type 5 opens ForgetPasswordOneFragment; BUNDLE_KEY_BOOLEAN is not set, so the header
        // stays visible.
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 5);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN", autoLogin);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_SHOW_CLOSE_ICON", showCloseIcon);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    /**
     * 跳转到绑定手机页面
     */
    public static Intent createStartMainIntent(Context context) {
        // Type 1 with the header hidden; beyond the fragment, this type makes the back key also
        // start MainActivity.
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_KEY_BOOLEAN", true);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_START_MAIN", true);
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 1);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    /**
     * 跳转到绑定手机页面
     */
    public static Intent createBindPhoneIntent(Context context) {
        // Type 0 shows the same BindPhoneFragment as type 1 with the header hidden, but here the
        // back key does not open MainActivity.
        Bundle args = new Bundle();
        args.putBoolean("BUNDLE_KEY_BOOLEAN", true);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_START_MAIN", false);
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 0);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    /**
     * 跳转到绑定手机页面
     */
    public static Intent createBindPhoneOnlyIntent(Context context) {
        // Type 2 also shows BindPhoneFragment; only the type is put in the extras, so the header
        // is shown.
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 2);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    public static Intent createBindVerifyIntent(Context context, String phone, boolean autoLogin, boolean toMain) {
        // Type 3 shows SendVerifyCodeFragment; autoLogin is stored under BUNDLE_KEY_BOOLEAN, so it
        // also decides whether the header is hidden.
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_PHONE", phone);
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 3);
        args.putBoolean("BUNDLE_KEY_BOOLEAN", autoLogin);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_START_MAIN", toMain);
        args.putBoolean("BUNDLE_KEY_BOOLEAN_BIND", true);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    public static Intent createUnbindIntent(Context context) {
        // Type 4 shows UnbindFragment with the header visible.
        Bundle args = new Bundle();
        args.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 4);
        Intent intent = new Intent(context, PhoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with AppManager, whose finishActivity the back handlers below
        // call.
        AppManager.getInstance().addActivity(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            simpleMode = getIntent().getExtras().getBoolean("BUNDLE_KEY_BOOLEAN", false);
            // getInt without a default yields 0 when the key is missing, so an intent without a
            // type falls back to BindPhoneFragment.
            displayDetailType = getIntent().getExtras().getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        }

        if (simpleMode) {
            hideHeader();
        } else {
            setHeader("", false);
            mActivityHeader.setLeftDrawablePadding(DensityUtils.dp2px(getResources(), 10f));
            mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
            mActivityHeader.setLeftTextVisible(R.string.action_click_back);
        }

        // Passes the full extras so each fragment can read its own keys; with no extras the bundle
        // is null and the fragment gets null arguments.
        showDisplayFragment(displayDetailType, getIntent().getExtras());
    }

    /**
     * Types 0, 1 and 2 map to BindPhoneFragment, 3 and 6 to SendVerifyCodeFragment, 4 to
     * UnbindFragment, and 5 and 7 to the two forget-password fragments. Any other value leaves the
     * fragment null, and nothing is added.
     */
    private void showDisplayFragment(int type, Bundle bundle) {
        Fragment fragment = null;
        switch (type) {
            case 0:
            case 1:
                fragment = new BindPhoneFragment();
                break;
            case 2:
                fragment = new BindPhoneFragment();
                break;
            case 6:
                fragment = new SendVerifyCodeFragment();
                break;
            case 3:
                fragment = new SendVerifyCodeFragment();
                break;
            case 4:
                fragment = new UnbindFragment();
                break;
            case 5:
                fragment = new ForgetPasswordOneFragment();
                break;
            case 7:
                fragment = new ForgetPasswordThreeFragment();
                break;
            default:
                break;
        }

        // Adds the fragment into the activity's container view and commits the transaction.
        if (fragment != null) {
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .a(getContainerId(), fragment)
                    .commit();
        }
    }

    /**
     * The header's back button runs the base handler and then AppManager's finishActivity, without
     * the MainActivity jump that the back key adds for type 1.
     */
    @Override
    public void onClickHeaderLeft(View view) {
        super.onClickHeaderLeft(view);
        AppManager.getInstance().finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets extra handling: finishActivity runs first, then type 1 starts
        // MainActivity. Every key event still reaches the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishActivity();
            if (1 == displayDetailType) {
                startActivity(MainActivity.createIntent(this, false));
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
