/*
 * Horizontal scroll view that, after the framework handles each scroll change, forwards it to one
 * optional listener set by field or setter; with no listener, nothing is reported.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import cn.daldavel.core.port.ScrollViewListener;

/**
 * 可监听滚动的水平滚动视图
 */

public class ObservableScrollView extends HorizontalScrollView {
    public ScrollViewListener scrollViewListener = null;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // Arguments go out in the order y, x, oldy, oldx.
            scrollViewListener.onScrollChanged(this, y, x, oldy, oldx);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

}
