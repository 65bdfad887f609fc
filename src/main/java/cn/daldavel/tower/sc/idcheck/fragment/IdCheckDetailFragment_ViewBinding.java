/*
 * Connects IdCheckDetailFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor runs the base binding first, then looks up each id in source and
 * assigns the view to the matching field. unbind runs the base unbind and then nulls the same ten
 * fields, so both lists must stay in step with the fragment's @BindView fields.
 */
package cn.daldavel.tower.sc.idcheck.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;

public class IdCheckDetailFragment_ViewBinding<T extends IdCheckDetailFragment> extends BaseFragment_ViewBinding<T> {
    public IdCheckDetailFragment_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when an id is missing from source or the view is not of
        // the given class, and the quoted field text goes into that error.
        target.resultPanel = Utils.findRequiredViewAsType(source, R.id.result_panel, "field 'resultPanel'", RelativeLayout.class);
        target.txtResultTitle = Utils.findRequiredViewAsType(source, R.id.txt_result_title, "field 'txtResultTitle'", TextView.class);
        target.txtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtId = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txtId'", TextView.class);
        target.phonePanel = Utils.findRequiredViewAsType(source, R.id.phone_panel, "field 'phonePanel'", LinearLayout.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.backPanel = Utils.findRequiredViewAsType(source, R.id.bank_panel, "field 'backPanel'", LinearLayout.class);
        target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind so the clearing below acts on this instance,
        // whatever the base class does to its own target field.
        T target = this.target;

        super.unbind();

        // Dropping these references stops the fragment from holding on to views after unbinding.
        target.resultPanel = null;
        target.txtResultTitle = null;
        target.txtResult = null;
        target.txtName = null;
        target.txtId = null;
        target.phonePanel = null;
        target.txtPhone = null;
        target.backPanel = null;
        target.txtBank = null;
        target.txtTime = null;

    }
}
