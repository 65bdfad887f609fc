/*
 * Binds ResumeFragment's five views from the inflated layout by id, each required to exist and to
 * have the given type, and sets them back to null in unbind once the base bindings are released.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment_ViewBinding;
import cn.daldavel.tower.sc.views.widgets.VerticalHistogramView;

public class ResumeFragment_ViewBinding<T extends ResumeFragment> extends BaseFragment_ViewBinding<T> {
    public ResumeFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each quoted field name is used in the error that is raised when its view is missing or
        // has the wrong type.
        target.txtSchool = Utils.findRequiredViewAsType(source, R.id.txt_school, "field 'txtSchool'", TextView.class);
        target.histogramSchool = Utils.findRequiredViewAsType(source, R.id.histogram_school, "field 'histogramSchool'", VerticalHistogramView.class);
        target.txtMajorTitle = Utils.findRequiredViewAsType(source, R.id.txt_major_title, "field 'txtMajorTitle'", TextView.class);
        target.txtMajor = Utils.findRequiredViewAsType(source, R.id.txt_major, "field 'txtMajor'", TextView.class);
        target.histogramMajor = Utils.findRequiredViewAsType(source, R.id.histogram_major, "field 'histogramMajor'", VerticalHistogramView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        // target is read before super.unbind and then used to clear every field.
        super.unbind();

        target.txtSchool = null;
        target.histogramSchool = null;
        target.txtMajorTitle = null;
        target.txtMajor = null;
        target.histogramMajor = null;
    }
}
