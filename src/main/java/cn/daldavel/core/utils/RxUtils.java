/*
 * Null-tolerant disposal helpers; disposeAll skips a null list and null entries, disposes each
 * live entry and leaves the list itself unchanged.
 */
package cn.daldavel.core.utils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RxUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void disposeAll(List<Disposable> disposableList) {
        if (disposableList != null) {
            for (Disposable disposable : disposableList) {
                dispose(disposable);
            }
        }
    }
}
