/*
 * Keeps one Toast per helper instance, so later messages replace the text of the shown toast
 * rather than stacking new ones. The first show creates it and records its default gravity and
 * offsets, and each later call either centers it or restores those recorded values.
 */
package cn.daldavel.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Null until the first show, so cancel does nothing before then.
     */
    public Toast toast;

    private int defaultGravity;
    private int defaultXOffset;
    private int defaultYOffset;

    public void cancel() {
        if (toast == null) {
            return;
        }
        toast.cancel();
    }

    public void showLong(Context context, String msg) {
        // Passes center=true; both variants still show for LENGTH_SHORT, which show sets.
        show(context, msg, true);
    }

    public void showShort(Context context, String msg) {
        show(context, msg, false);
    }


    @SuppressLint("ShowToast")
    public final void show(Context context, String msg, boolean center) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            // Captured only from the first toast, so non-centered calls can restore the position
            // the platform picked.
            defaultGravity = toast.getGravity();
            defaultXOffset = toast.getXOffset();
            defaultYOffset = toast.getYOffset();
       } else {
            toast.setText(msg);
        }
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setGravity(defaultGravity, defaultXOffset, defaultYOffset);
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
