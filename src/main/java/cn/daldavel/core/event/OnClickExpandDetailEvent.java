/*
 * Concrete AdapterViewEvent that pairs a plain View with a String value.
 */
package cn.daldavel.core.event;

import android.view.View;

public class OnClickExpandDetailEvent extends AdapterViewEvent<View, String> {

    public OnClickExpandDetailEvent(View view, int position, String string) {
        super(view, position, string);
    }
}
