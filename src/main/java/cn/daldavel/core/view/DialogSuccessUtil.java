/*
 * Shows a message-only AlertDialog and dismisses it on the main thread after SHOW_MILLIS (1.5 s).
 * The dismiss listener runs whether the timer or the user closes the dialog.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

/**
 * 操作成功提示: shows the message for a moment, then closes by itself and calls the dismiss listener.
 */
public class DialogSuccessUtil {

    public static final long SHOW_MILLIS = 1500;

    public void show(Context context, String message, DialogInterface.OnDismissListener onDismissListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).create();
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked first, because the user may already have closed the dialog.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
