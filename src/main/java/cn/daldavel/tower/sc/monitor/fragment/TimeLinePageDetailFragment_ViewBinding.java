/*
 * Binds the recycler view and the content panel into the page fragment when the binding is built,
 * and clears both fields on unbind after the base binding has unbound.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class TimeLinePageDetailFragment_ViewBinding<T extends TimeLinePageDetailFragment> extends BaseFragment_ViewBinding<T> {

    public TimeLinePageDetailFragment_ViewBinding(T target, View source) {
        super(target, source);
        // Both views are required, so a layout missing either id, or holding a view of a different
        // type under it, fails when the binding is built.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.contentPanel = Utils.findRequiredViewAsType(source, R.id.content_panel, "field 'contentPanel'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TimeLinePageDetailFragment target = (TimeLinePageDetailFragment) this.target;
        super.unbind();
        target.recyclerView = null;
        target.contentPanel = null;
    }
}
