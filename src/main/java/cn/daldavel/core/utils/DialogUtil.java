/*
 * Keeps at most one progress dialog per instance, built from the dialog_progressbar layout, and
 * lets callers show, update and dismiss it. The show methods create the dialog on first use and
 * reuse it afterwards. dismissProgress hides it and drops the reference, so the next show builds a
 * fresh one.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.R;

/**
 * Dialog 相关工具类
 */
public class DialogUtil {
    public Context context;
    /**
     * Null until the first show and again after a dismiss; while it is non-null, the show methods
     * reuse it instead of building a new one.
     */
    public AlertDialog progressDialog;

    public DialogUtil(Context context) {
        this.context = context;
    }

    public void dismissProgress() {
        // A dialog that exists but is hidden is not dismissed here and keeps its reference, so a
        // later show reuses it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgress(int msgId) {
        showProgressCancelable(msgId, true);
    }

    public void showProgressCancelable(int msgId, boolean cancelable) {

        if (progressDialog == null) {//不存在的时候创建
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progressbar, null, false);
            TextView txt_hint = (TextView) view.findViewById(R.id.txt_hint);
            // A msgId of 0 leaves the layout's own hint text.
            if (msgId != 0) txt_hint.setText(msgId);
            builder.setView(view);
            progressDialog = builder.create();
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        } else {//存在则刷新参数
            // An existing dialog is updated and shown again if hidden. A msgId of 0 leaves its current
            // text.
            progressDialog.setCancelable(cancelable);
            if (!progressDialog.isShowing()) progressDialog.show();
            TextView txt_hint = (TextView) progressDialog.findViewById(R.id.txt_hint);
            if (txt_hint != null && msgId != 0) {
                txt_hint.setText(msgId);
            }
        }
    }
}
