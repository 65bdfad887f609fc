/*
 * Implements ButterKnife's Unbinder for ReportEventTypeItemView. The constructor looks up each
 * annotated view under source by its id and stores it in the matching package-private field of
 * target. unbind clears those fields and releases target. ButterKnife.bind in the view's
 * constructor creates this binder, and unbind can run only once.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class ReportEventTypeItemView_ViewBinding<T extends ReportEventTypeItemView> implements Unbinder {
    protected T target;

    public ReportEventTypeItemView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type, so each of these ids must exist in the bound layout.
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
        target.imgCenterBottom = Utils.findRequiredViewAsType(source, R.id.img_center_bottom, "field 'imgCenterBottom'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.imgCenterTop = Utils.findRequiredViewAsType(source, R.id.img_center_Top, "field 'imgCenterTop'", ImageView.class);
        target.titlePanel = Utils.findRequiredViewAsType(source, R.id.title_panel, "field 'titlePanel'", RelativeLayout.class);
        target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgCenter = null;
        target.imgCenterBottom = null;
        target.txtTitle = null;
        target.txtContent = null;
        target.txtType = null;
        target.txtTime = null;
        target.imgCenterTop = null;
        target.titlePanel = null;
        target.txtMore = null;

        this.target = null;
    }
}
