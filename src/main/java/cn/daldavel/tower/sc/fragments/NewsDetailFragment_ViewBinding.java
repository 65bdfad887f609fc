/*
 * Binds the refresh layout, WebView and error layout of a NewsDetailFragment from its inflated
 * view and nulls them in unbind. Each lookup throws if its id is missing or has the wrong view
 * type.
 */
package cn.daldavel.tower.sc.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class NewsDetailFragment_ViewBinding<T extends NewsDetailFragment> extends BaseFragment_ViewBinding<T> {
    public NewsDetailFragment_ViewBinding(T newsDetailFragment, View source) {
        super(newsDetailFragment, source);
        newsDetailFragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        newsDetailFragment.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        newsDetailFragment.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ErrorLayout.class);
    }

    @Override
    public void unbind() {
        NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.target;
        super.unbind();
        // With these cleared, updateRefreshState and showErrorState skip their work when a WebView
        // callback or the status check arrives after the view is gone.
        newsDetailFragment.refreshLayout = null;
        newsDetailFragment.webView = null;
        newsDetailFragment.errorLayout = null;
    }
}
