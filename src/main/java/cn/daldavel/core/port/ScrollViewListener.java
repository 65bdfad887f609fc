/*
 * Receives an ObservableScrollView together with its new and previous x and y scroll positions.
 */
package cn.daldavel.core.port;

import cn.daldavel.core.view.ObservableScrollView;

/**
 * 自定义scrollView的滑动监听
 */

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldX, int oldY);
}
