/*
 * Assigns each TextView of an AntiFraudHistoryItemView from the given source view by id and clears
 * the assignments on unbind. The target is held between those two calls, and a second unbind
 * throws because the target is already gone.
 */
package cn.daldavel.tower.sc.views.listitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class AntiFraudHistoryItemView_ViewBinding<T extends AntiFraudHistoryItemView> implements Unbinder {
	protected T target;

	public AntiFraudHistoryItemView_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup fails with the quoted field description in its error if the id is missing,
		// or if the view found there is not a TextView.
		target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txtCompanyName'", TextView.class);
		target.txtCompanyStatus = Utils.findRequiredViewAsType(source, R.id.txt_company_status, "field 'txtCompanyStatus'", TextView.class);
		target.txtScanDate = Utils.findRequiredViewAsType(source, R.id.txt_scan_date, "field 'txtScanDate'", TextView.class);
		target.txtMain = Utils.findRequiredViewAsType(source, R.id.txt_main, "field 'txtMain'", TextView.class);
		target.txtRelated = Utils.findRequiredViewAsType(source, R.id.txt_related, "field 'txtRelated'", TextView.class);
		target.txtChain = Utils.findRequiredViewAsType(source, R.id.txt_chain, "field 'txtChain'", TextView.class);
		target.txtDividerTop = Utils.findRequiredViewAsType(source, R.id.txt_divider_top, "field 'txtDividerTop'", TextView.class);
		target.txtDividerBottom = Utils.findRequiredViewAsType(source, R.id.txt_divider_bottom, "field 'txtDividerBottom'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The target is set to null at the end of unbind, so calling unbind twice reaches this
		// throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.txtCompanyName = null;
		target.txtCompanyStatus = null;
		target.txtScanDate = null;
		target.txtMain = null;
		target.txtRelated = null;
		target.txtChain = null;
		target.txtDividerTop = null;
		target.txtDividerBottom = null;

		// Dropping the target lets the view be collected, and it marks these bindings as cleared.
		this.target = null;
	}
}
