/*
 * Connects the fragment's recyclerView field to the inflated view through a required lookup, and
 * clears the field again on unbind.
 */
package cn.daldavel.tower.sc.investigation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class InvestigationBasicFragment_ViewBinding<T extends InvestigationBasicFragment> extends BaseFragment_ViewBinding<T> {

    public InvestigationBasicFragment_ViewBinding(T fragment, View source) {
        super(fragment, source);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }
    @Override
    public void unbind() {
        T target = (T) this.target;
        super.unbind();
        // Cleared after the base unbind, so the fragment no longer holds the released view.
        target.recyclerView = null;
    }
}
