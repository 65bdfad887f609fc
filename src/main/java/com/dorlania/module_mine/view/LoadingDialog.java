/*
 * Shows a dialog with a progress spinner and a message. The views are bound in onCreate, which
 * Dialog runs during the first show(). showLoading therefore calls show() before touching them,
 * while showMessage depends on the dialog having been shown already.
 */
package com.dorlania.module_mine.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlania.module_mine.R;

/**
 * loading progress dialog
 */
public class LoadingDialog extends Dialog {
    public TextView messageView;
    public ProgressBar progressBar;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showLoading(String message) {
        // show() must come first, because it triggers onCreate, which assigns progressBar and
        // messageView.
        this.show();

        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(message);
        setCancelable(true);
        // While loading, Back can cancel the dialog but a tap outside cannot.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Does not call show(); if the dialog was never shown, both views are still null.
     */
    public void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        messageView.setText(message);
        setCancelable(true);
        // A plain message can be dismissed by Back or by a tap outside.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_upgrade_loading);

        messageView = findViewById(R.id.txt_msg);
        progressBar = findViewById(R.id.progress_bar);
    }
}
