/*
 * Callback for when a screenshot is taken.
 */
package cn.daldavel.core.screen;

/**
 * 截图回调监听
 */
public interface OnPrintScreenListener {
    void onPrint();
}
