/*
 * Binds the recycler view of a NormalListDetailFragment and nulls it on unbind, around the base
 * class binding.
 */
package cn.daldavel.tower.sc.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class NormalListDetailFragment_ViewBinding<T extends NormalListDetailFragment> extends BaseFragment_ViewBinding<T> {
    public NormalListDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if R.id.recycler_view is missing or is not a RecyclerView, and names the field in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NormalListDetailFragment target = (NormalListDetailFragment) this.target;
        super.unbind();

        target.recyclerView = null;
    }
}
