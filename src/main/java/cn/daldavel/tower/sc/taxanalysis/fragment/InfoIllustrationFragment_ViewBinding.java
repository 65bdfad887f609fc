/*
 * Binds InfoIllustrationFragment's recyclerView from the inflated view and clears it on unbind,
 * after the base binding handles its own setup and teardown.
 */
package cn.daldavel.tower.sc.taxanalysis.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class InfoIllustrationFragment_ViewBinding<T extends InfoIllustrationFragment> extends BaseFragment_ViewBinding<T> {
    public InfoIllustrationFragment_ViewBinding(T target, View source) {
        super(target, source);
        // Throws if the view is absent or not a RecyclerView; the string names the field in that
        // error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() so the field can still be nulled even if the base call
        // resets this.target.
        T target = this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
