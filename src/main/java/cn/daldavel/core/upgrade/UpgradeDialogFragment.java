/*
 * Shows a full-width upgrade dialog built from an UpdateApkInfo passed in its arguments, lists the
 * release notes, and starts DownloadService when the user accepts. newArguments builds the
 * arguments and onCreate reads them. onCreate also registers a local receiver for the service's
 * progress broadcasts, and onDestroy unregisters it. In a forced upgrade the dialog stays open,
 * swaps its buttons for a progress view fed by that receiver, and the cancel button logs out
 * instead of dismissing.
 */
package cn.daldavel.core.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.UpdateApkInfo;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.utils.UiUtils;

public class UpgradeDialogFragment extends DialogFragment {
    public LinearLayout contentLayout;
    public TextView upgradeButton;
    public TextView cancelButton;
    public TextView newVersionText;
    public ConstraintLayout progressContainer;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Never null after onCreate; an empty UpdateApkInfo is used when the arguments carry none.
     */
    public UpdateApkInfo apkInfo;
    public ProgressBroadcastReceiver progressReceiver;
    /**
     * When true, cancelling records the offered version through UiDataUtil.saveNewVersion.
     */
    public boolean reportEnabled;
    public boolean forceUpgrade;

    /**
     * The keys must match the ones read in onCreate. The forced flag is not stored here; it comes
     * from apkInfo.
     */
    public static Bundle newArguments(UpdateApkInfo apkInfo, boolean reportEnabled) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_APK_UPDATE_INFO", apkInfo);
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN", reportEnabled);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature has to run before super.onActivityCreated, which sets the dialog's
            // content view; requesting a feature after that throws.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);

        if (getContext() == null) return;
        //去掉window的默认背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置window的宽高
        int statusBarHeight = UiDataUtil.getStatusBarHeight(getContext());
        // The window height is the screen height minus the status bar, for example 1920 - 72 =
        // 1848 px. A difference of zero falls back to MATCH_PARENT.
        int contentHeight = getResources().getDisplayMetrics().heightPixels;
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (contentHeight - statusBarHeight) == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : contentHeight - statusBarHeight);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            apkInfo = getArguments().getParcelable("BUNDLE_KEY_APK_UPDATE_INFO");
            reportEnabled = getArguments().getBoolean("BUNDLE_KEY_BOOLEAN");
        }
        if (apkInfo == null) {
            apkInfo = new UpdateApkInfo();
        }
        forceUpgrade = apkInfo.isAndroidForceUpgrade();
        progressReceiver = new ProgressBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_TYPE_THREAD");
        // The receiver stays registered until onDestroy, so progress reaches the views for as long
        // as the fragment exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(progressReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_upgrade, container, false);
        contentLayout = rootView.findViewById(R.id.upgrade_content);
        upgradeButton = rootView.findViewById(R.id.btn_upgrade);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        newVersionText = rootView.findViewById(R.id.txt_new_version);
        progressContainer = rootView.findViewById(R.id.progress_container);
        progressBar = rootView.findViewById(R.id.progress_circular);
        progressText = rootView.findViewById(R.id.txt_progress);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClicked();
            }
        });
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownloadService();
            }
        });

        newVersionText.setText("V");
        newVersionText.append(apkInfo.getAndroidVersion());
        // A forced upgrade labels the cancel button as exit, because cancelling then logs out.
        cancelButton.setText(forceUpgrade ? "退出" : "考虑一下");

        // Release notes are split on &&, so "Fix login&&Faster sync" becomes two 14sp lines. They
        // are shown only when a download URL is present.
        if (!TextUtils.isEmpty(apkInfo.getAndroidDownloadUrl()) && apkInfo.getAndroidUpdateDetail() != null) {
            String[] array = apkInfo.getAndroidUpdateDetail().split("&&");
            for (String item : array) {
                addDetailView(item, ContextCompat.getColor(getContext(), R.color.color_black_main), 14);
            }
        }

        if (forceUpgrade) {
            addDetailView(getString(R.string.info_force_upgrade), ContextCompat.getColor(getContext(), R.color.color_black_lightest), 11);
        }

        // Because the dialog is not cancelable, back presses and outside taps cannot close it;
        // only the buttons can.
        setCancelable(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(progressReceiver);
    }

    public final void addDetailView(String item, int color, int size) {
        TextView txtView = new TextView(getContext());
        txtView.setTextSize(size);
        txtView.setTextColor(color);
        txtView.setText(item);
        LinearLayout.LayoutParams txtViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtViewParams.setMargins(0, UiUtils.dpToPx(getResources(), 8), 0, 0);
        txtView.setLayoutParams(txtViewParams);
        contentLayout.addView(txtView);
    }


    public void onCancelClicked() {
        if (reportEnabled) {
            UiDataUtil.saveNewVersion(getContext(), apkInfo.getAndroidVersion());
        }
        // A forced upgrade logs out instead of letting the user continue with the old version.
        if (forceUpgrade) {
            AppManager.getInstance().logout();
        } else {
            dismiss();
        }
    }

    public final void startDownloadService() {
        // Without an attached activity there is no context to start the service from, so the
        // dialog simply closes.
        if (getActivity() == null) {
            dismiss();
            return;
        }
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.putExtra("DOWNLOAD_URL", apkInfo.getAndroidDownloadUrl());
        // The service reads this flag to decide whether to launch the installer directly or post a
        // tap-to-install notification.
        intent.putExtra("FORCE_UPGRADE", apkInfo.isAndroidForceUpgrade());
        getActivity().startService(intent);
        // Only a forced upgrade keeps the dialog open to show progress; otherwise progress appears
        // only in the notification.
        if (forceUpgrade) {
            upgradeButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
    }

    /**
     * Updates the circular bar and its text from the integer percentage, and a missing extra reads
     * as 0. It writes to views bound in onCreateView, so it depends on broadcasts arriving after
     * that.
     */
    public class ProgressBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_TYPE_THREAD".equals(intent.getAction())) {
                int progress = intent.getIntExtra("ACTION_TYPE_PROGRESS", 0);
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        }
    }
}
