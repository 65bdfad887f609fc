/*
 * Hosts a shared dialog shell: onCreateView inflates a common frame, nests the subclass layout
 * from getLayoutResId inside its custom panel, binds views with ButterKnife, then calls initData,
 * and initViews follows later from onViewCreated. Taps on the close button or the outside area
 * dismiss the dialog, and the disclaimer link opens a details screen. onActivityCreated turns the
 * dialog window into a title-less, transparent sheet that fills the screen below the status bar.
 * Subclasses supply the layout and the two setup hooks.
 */
package cn.daldavel.tower.sc.monitor.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.DetailsActivity;
import cn.daldavel.tower.sc.api.ApiUrls;
import cn.daldavel.tower.sc.utils.screen.ScreenUtils;

/**
 * 公用的
 */
public abstract class BaseCreateDialogFragment extends DialogFragment {

    @BindView(R.id.txt_title)
    protected TextView txtTitle;
    @BindView(R.id.btn_confirm)
    protected TextView btnConfirm;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.dialog_fragment_base, container, false);
        //Base上的customPanel布局
        FrameLayout customPanel = (FrameLayout) rootView
                .findViewById(R.id.custom_panel);
        // Inflated with the panel as parent but not attached, so the panel's layout params apply;
        // it is then added by hand.
        View customView = inflater
                .inflate(getLayoutResId(), customPanel, false);
        customPanel.addView(customView);
        // Binding comes after the custom view is added so the subclass's view ids inside it are
        // found; initData may therefore use bound views, and it runs before initViews.
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @OnClick(R.id.btn_close)
    void closeDialog() {
        dismiss();
    }

    /**
     * 点击透明地方，关闭弹框
     */
    @OnClick(R.id.txt_empty)
    void clickEmptyToCloseDialog() {
        dismiss();
    }

    @OnClick(R.id.txt_info_disclaimer)
    void goDisclaimer() {
        Intent intent = DetailsActivity.createIntent(getActivity(),
                ApiUrls.getDisclaimerUrl(), "免责声明");
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super, because super sets the dialog's
        // content view and window features cannot be requested after content is added.
        if (this.getDialog() != null &&
                this.getDialog().getWindow() != null) {
            this.getDialog().getWindow()
                    .requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        this.getDialog().getWindow()
                .setBackgroundDrawable(new ColorDrawable(0));
        // Example: a 1920-pixel display with a 72-pixel status bar gives a window height of 1848;
        // a result of exactly 0 falls back to MATCH_PARENT.
        int height = getResources().getDisplayMetrics().heightPixels -
                ScreenUtils.getStatusBarHeight(getContext());
        getDialog().getWindow().
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ?
                        ViewGroup.LayoutParams.MATCH_PARENT : height);
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();
}
