/*
 * Receives RecyclerView scroll deltas dx and dy, and scroll-state changes, with the RecyclerView
 * they came from.
 */
package cn.daldavel.core.port;

import android.support.v7.widget.RecyclerView;

public interface OnScrollListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
