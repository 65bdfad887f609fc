/*
 * Hides or shows the soft keyboard. hideKeyboard acts at once on the window that currently has
 * focus, while showKeyboard sends its show request 200 ms later on the main thread.
 */
package cn.daldavel.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class InputManagerUtil {
    
    public static void hideKeyboard(Activity context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the manager is inactive or no view has focus, because the focused
        // view supplies the window token.
        if (imm != null && imm.isActive() && context.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("CheckResult")
    public static void showKeyboard(final Context context, final View view) {
        // After 200 ms, observeOn moves the callback to the main thread, where showSoftInput is
        // called for the given view with no flags.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(view, 0);
                    }
                });
    }
}
