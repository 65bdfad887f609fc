/*
 * Thin subclass of the Tencent X5 SDK WebView that adds no behaviour of its own; only the two
 * constructors are passed through.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯x5内核的WebView, usable from layouts.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
