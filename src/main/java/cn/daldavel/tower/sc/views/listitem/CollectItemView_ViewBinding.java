/*
 * Assigns the five TextViews of a CollectItemView from the source view by id and sets them back to
 * null on unbind. A second unbind throws because the target is already cleared.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class CollectItemView_ViewBinding<T extends CollectItemView> implements Unbinder {
	protected T target;

	public CollectItemView_ViewBinding(T target, View source) {
		this.target = target;

		// A missing id, or a view that is not a TextView, fails the lookup with the quoted field
		// name in its message.
		target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyName'", TextView.class);
		target.mRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'mRegisterDate'", TextView.class);
		target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mCompanyAddress'", TextView.class);
		target.mCollectGroup = Utils.findRequiredViewAsType(source, R.id.tv_collection_group, "field 'mCollectGroup'", TextView.class);
		target.mCollectTip = Utils.findRequiredViewAsType(source, R.id.tv_collection_tip, "field 'mCollectTip'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind sets the target to null, so a repeated call stops here with
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mCompanyName = null;
		target.mRegisterDate = null;
		target.mCompanyAddress = null;
		target.mCollectGroup = null;
		target.mCollectTip = null;

		this.target = null;
	}
}
