/*
 * Shows the shared share dialog full screen with no title, then has UiUtils adjust its window once
 * the host activity exists.
 */
package cn.daldavel.core.screen;

import android.os.Bundle;

import cn.daldavel.core.R;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_share.ShareDialogFragment;

public class CoreShareDialogFragment extends ShareDialogFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window only exists once the dialog is created, so the window setup waits for
        // this callback instead of running in onCreate.
        UiUtils.setupDialogWindow(getContext(), getDialog().getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }
}
