/*
 * Binds the recycler_view view into the list fragment when the binding is built, and clears that
 * field on unbind after the base binding has unbound.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class TimeLineListDetailFragment_ViewBinding<T extends TimeLineListDetailFragment> extends BaseFragment_ViewBinding<T> {

    public TimeLineListDetailFragment_ViewBinding(T target, View source) {
        super(target, source);
        // A layout without a RecyclerView under this id fails here, when the binding is built.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TimeLineListDetailFragment target = (TimeLineListDetailFragment) this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
