/*
 * Sets the activity's RecyclerView and SwipeRefreshLayout fields by looking them up by id in the
 * source view when constructed, and sets them to null again on unbind.
 */
package cn.daldavel.tower.sc.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CollectGroupActivity_ViewBinding<T extends CollectGroupActivity> implements Unbinder {
    protected T target;

    public CollectGroupActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        this.target = null;
    }
}
