/*
 * Connects each annotated field of SearchResultItemView to its view under the inflated layout and,
 * through ButterKnife's Unbinder contract, clears them again.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.views.widgets.FontLabel;

public class SearchResultItemView_ViewBinding<T extends SearchResultItemView> implements Unbinder {
    protected T target;

    /**
     * Each lookup searches under source by id and casts to the field's type; a missing id fails
     * with an exception whose message quotes the field label passed here, so the layout must
     * contain every listed id.
     */
    public SearchResultItemView_ViewBinding(T target, View source) {
        this.target = target;

        target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
        target.txtRegisterDate = Utils.findRequiredViewAsType(source, R.id.txt_register_date, "field 'txtRegisterDate'", TextView.class);
        target.txtRegisterAddress = Utils.findRequiredViewAsType(source, R.id.txt_register_address, "field 'txtRegisterAddress'", TextView.class);
        // line is declared as a plain View, so this lookup asks for no cast.
        target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
        target.highLight = Utils.findRequiredViewAsType(source, R.id.txt_high_light, "field 'highLight'", TextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'textView'", FontLabel.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'tag'", ImageView.class);
        target.collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'collect'", TextView.class);
        target.tvDeb = Utils.findRequiredViewAsType(source, R.id.tv_deb, "field 'tvDeb'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind works once: target is cleared at the end, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtCompanyName = null;
        target.txtRegisterDate = null;
        target.txtRegisterAddress = null;
        target.line = null;
        target.highLight = null;
        target.textView = null;
        target.tag = null;
        target.collect = null;
        target.tvDeb = null;

        this.target = null;
    }
}
