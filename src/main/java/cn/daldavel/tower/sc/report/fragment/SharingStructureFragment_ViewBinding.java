/*
 * Butter Knife binding for SharingStructureFragment. The constructor looks up each required view
 * in the inflated source and assigns it to the fragment's fields, groups the three legend labels
 * into txtTypes in id order, and attaches debounced click listeners that call restore and
 * downloadScreenPrint. The two clicked views are kept so that unbind, after the base unbind and
 * after nulling the fields, can remove their listeners.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class SharingStructureFragment_ViewBinding<T extends SharingStructureFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the restore button's listener.
     */
    private View view2131230834;
    /**
     * Kept only so unbind can detach the download button's listener.
     */
    private View view2131230798;
    
    public SharingStructureFragment_ViewBinding(final T target, View source) {
        super(target, source);
        
        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
        // Found once, cast for the field, and reused for the listener. A missing view fails here
        // with the quoted description.
        View view = Utils.findRequiredView(source, R.id.btn_restore, "field 'btnRestore' and method 'restore'");
        target.btnRestore = Utils.castView(view, R.id.btn_restore, "field 'btnRestore'", TextView.class);
        view2131230834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.restore();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'downloadScreenPrint'");
        target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", TextView.class);
        view2131230798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.downloadScreenPrint();
            }
        });
        // This order sets the indexes 0, 1 and 2 that the fragment uses.
        target.txtTypes = Utils.listOf(
            Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtTypes'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.txt_type_1, "field 'txtTypes'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.txt_type_2, "field 'txtTypes'", TextView.class));
    }
    
    @Override
    public void unbind() {
        // Captured before the base unbind runs, so the fields can still be cleared afterwards.
        SharingStructureFragment target = (SharingStructureFragment) this.target;
        
        super.unbind();
        
        target.txtCompanyName = null;
        target.recyclerView = null;
        target.imgEmpty = null;
        target.btnRestore = null;
        target.btnDownload = null;
        target.txtTypes = null;
        
        // Removing the listeners drops the references to the fragment that they capture.
        view2131230834.setOnClickListener(null);
        view2131230834 = null;
        view2131230798.setOnClickListener(null);
        view2131230798 = null;
    }
}
