/*
 * Linear layout manager that declines every request to bring a child's rectangle on screen, so a
 * child gaining focus or asking to be shown does not make the list scroll.
 */
package cn.daldavel.car;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FoucsLinearLayoutManager extends LinearLayoutManager {
    public FoucsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Never scroll a child into view when it requests a rectangle on screen
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return false;
    }

    /**
     * The overload with focusedChildVisible also returns false, so neither path scrolls.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
