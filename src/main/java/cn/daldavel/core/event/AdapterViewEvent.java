/*
 * Abstract holder that pairs a View with a typed data value; subclasses fix both types and pass
 * them in through the constructor.
 */
package cn.daldavel.core.event;

import android.view.View;

public abstract class AdapterViewEvent<V extends View, T> {

    public final V view;

    public final T data;

    public AdapterViewEvent(V view, int position, T t) {
        this.view = view;
        this.data = t;
    }

    public T getData() {
        return data;
    }
}
