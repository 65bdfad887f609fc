/*
 * A dialog holding only a spinner on a transparent window without a title. The back key and taps
 * outside cannot close it, so the caller must call dismiss() when the work ends.
 */
package cn.daldavel.core.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框: a spinner over the screen while a request runs; show() and dismiss().
 */
public class Loading extends Dialog {

    public Loading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
