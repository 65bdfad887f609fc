/*
 * Shows an app upgrade prompt built from an UpdateApkInfo passed in the arguments. onCreate reads
 * that info and the remember-on-close flag. onCreateView fills in the version label and one text
 * line per detail entry, and the two button handlers either start DownloadService or close the
 * dialog. Whether the upgrade is forced changes both paths: a forced upgrade keeps the dialog up
 * with a spinning loader after the download starts, and cancelling exits the app instead of
 * dismissing. The dialog cannot be cancelled by back press or an outside touch.
 */
package cn.daldavel.tower.sc.settings.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.utils.common.ScreenUtils;
import cn.daldavel.tower.sc.models.response.UpdateApkInfo;
import cn.daldavel.tower.sc.settings.service.DownloadService;

public class UpgradeDialogFragment extends DialogFragment {
    @BindView(R.id.upgrade_content)
    protected LinearLayout upgradeContent;

    @BindView(R.id.btn_upgrade)
    protected TextView btnUpgrade;
    @BindView(R.id.btn_cancel)
    protected TextView btnCancel;
    @BindView(R.id.txt_new_version)
    protected TextView txtNewVersion;
    @BindView(R.id.img_loading)
    ImageView imgLoading;

    private UpdateApkInfo updateInfo;
    /**
     * Copied from updateInfo in onCreate. It changes the cancel label, adds a warning line, keeps
     * the dialog open after upgrade and makes cancel exit the app.
     */
    private boolean forceUpgrade;

    Unbinder unbinder;
    /**
     * When true, closing via the cancel button stores the offered version through
     * ScreenUtils.saveIgnoredVersion.
     */
    private boolean rememberVersionOnClose;

    /**
     * Builds the arguments onCreate expects; both keys must match the ones read there.
     */
    public static Bundle createArguments(UpdateApkInfo updateInfo, boolean rememberVersionOnClose) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_APK_UPDATE_INFO", updateInfo);
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN", rememberVersionOnClose);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            updateInfo = getArguments().getParcelable("BUNDLE_KEY_APK_UPDATE_INFO");
            rememberVersionOnClose = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN");
        }
        // Missing arguments or info fall back to a fresh UpdateApkInfo, so the getters used later
        // always have an object to call on.
        if (updateInfo == null) {
            updateInfo = new UpdateApkInfo();
        }
        forceUpgrade = updateInfo.isAndroidForceUpgrade();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upgrade, container, false);
        unbinder = ButterKnife.bind(this, view);
        txtNewVersion.setText("V");
        // The label reads "V" followed by the version, so version 2.1 shows as V2.1.
        txtNewVersion.append(updateInfo.getAndroidVersion());
        btnCancel.setText(forceUpgrade ? "退出" : "考虑一下");
        // Detail lines appear only when a download URL exists and detail text is present. The text
        // is split on "&&", so "Fix A&&Fix B" gives two lines at size 14.
        if (!TextUtils.isEmpty(updateInfo.getAndroidDownloadUrl()) && updateInfo.getAndroidUpdateDetail() != null) {
            String[] contents = updateInfo.getAndroidUpdateDetail().split("&&");
            for (String content : contents) {
                addDetailLine(content, ThemeColors.textPrimary, 14);
            }
        }
        if (forceUpgrade) {
            // The forced-upgrade notice is appended after any detail lines, in the highlight color
            // at size 11.
            addDetailLine(getString(R.string.info_force_upgrade), ThemeColors.textHighlight, 11);
        }
        setCancelable(false);
        return view;
    }

    /**
     * Adds one TextView to upgradeContent with an 8dp top margin; -1 and -2 are MATCH_PARENT width
     * and WRAP_CONTENT height.
     */
    private void addDetailLine(String string, int colorId, int size) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(size);
        textView.setTextColor(colorId);
        textView.setText(string);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, DensityUtils.dp2px(getResources(), 8f), 0, 0);
        textView.setLayoutParams(layoutParams);
        upgradeContent.addView(textView);
    }

    @OnClick(R.id.btn_upgrade)
    void upgrade() {
        // Without an attached activity no service is started, and the dialog just dismisses.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DownloadService.class);
            intent.putExtra("DOWNLOAD_URL", updateInfo.getAndroidDownloadUrl());
            intent.putExtra("FORCE_UPGRADE", updateInfo.isAndroidForceUpgrade());
            getActivity().startService(intent);

            // For a forced upgrade, both buttons are hidden and the loader spins around its center
            // endlessly, one turn every 400 ms. The early return skips dismiss, so the dialog
            // stays open.
            if (forceUpgrade) {
                btnUpgrade.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                imgLoading.setVisibility(View.VISIBLE);
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimation.setInterpolator(lin);
                rotateAnimation.setDuration(400);//设置动画持续时间
                rotateAnimation.setRepeatCount(-1);//设置重复次数
                imgLoading.setAnimation(rotateAnimation);
                imgLoading.startAnimation(rotateAnimation);
                return;
            }
        }
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    void closeDialog() {
        // The version is saved before the branch, so it is stored even when a forced upgrade then
        // exits the app.
        if (rememberVersionOnClose) {
            ScreenUtils.saveIgnoredVersion(getContext(), updateInfo.getAndroidVersion());
        }
        if (forceUpgrade) {
            AppManager.getInstance().exitApp();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onActivityCreated, which sets the
        // dialog's content view; requesting it afterwards would fail.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (getContext() == null) {
            return;
        }
        // Sets a transparent background and a full-width window whose height is the screen height
        // minus the status bar. A difference of 0 is turned into -1 (MATCH_PARENT), so the window
        // is never given zero height.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        int diff = getResources().getDisplayMetrics().heightPixels - ScreenUtils.getStatusBarHeight(getContext());
        diff = diff == 0 ? -1 : diff;
        getDialog().getWindow().setLayout(-1, diff);
    }
}
