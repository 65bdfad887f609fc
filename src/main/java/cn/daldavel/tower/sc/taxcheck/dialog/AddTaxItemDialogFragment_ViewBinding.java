/*
 * Binds AddTaxItemDialogFragment's two wheel fields and routes clicks on confirm, cancel and the
 * empty area to its confirm, closeDialog and clickEmptyToCloseDialog methods; unbind reverses all
 * of this.
 */
package cn.daldavel.tower.sc.taxcheck.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.core.view.WheelView;
import cn.daldavel.tower.sc.R;

public class AddTaxItemDialogFragment_ViewBinding<T extends AddTaxItemDialogFragment> implements Unbinder {
    protected T target;

    private View viewConfirm;
    private View viewCancel;
    private View viewEmpty;

    public AddTaxItemDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequired calls throw when an id is missing from the inflated layout, and the message
        // names the field or method.
        target.pickerYear = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'pickerYear'", WheelView.class);
        target.pickerTaxIndex = Utils.findRequiredViewAsType(source, R.id.picker_tax_index, "field 'pickerTaxIndex'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        viewConfirm = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not call confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'closeDialog'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_empty, "method 'clickEmptyToCloseDialog'");
        viewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEmptyToCloseDialog();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pickerYear = null;
        target.pickerTaxIndex = null;

        // Listeners are detached before the view references are dropped, so the views stop calling
        // into the fragment.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;

        this.target = null;
    }
}
