/*
 * Single-method callback that a list owner calls when the next page of data should be fetched.
 */
package cn.daldavel.core.base.port;

public interface OnLoadMoreListener {
    /**
     * 加载更多
     */
    void onLoadMore();
}
