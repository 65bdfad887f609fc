/*
 * Shows the alert list for one company. createIntent packs the alert display type, the company and
 * a localized page title into the extras, and onCreate reads them back through handleIntent, which
 * hands the company to an AlertListFragment in R.id.sub_view_content. The activity registers
 * itself with AppManager when created. Both the header back button and the hardware back key leave
 * through AppManager's popActivity.
 */
package cn.daldavel.tower.sc.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.CompanyType;
import cn.daldavel.tower.sc.models.enums.MonitorHomeInfoType;
import cn.daldavel.tower.sc.monitor.fragment.alert.AlertListFragment;

public class AlertAnalysisListActivity extends BaseActivity {
    /**
     * True when onCreate received a saved state, so handleIntent skips adding a second fragment
     * after recreation.
     */
    private boolean mRestored;

    @Override
    public void onClickHeaderLeft(View v) {
        AppManager.getInstance().popActivity();
    }

    public static Intent createIntent(Context context, CompanyInfo companyInfo) {
        Bundle args = new Bundle();
        // The title is resolved here from the same MONITOR_ALERT type, so callers only supply the
        // company.
        args.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", MonitorHomeInfoType.MONITOR_ALERT);
        args.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        args.putString("BUNDLE_KEY_PAGE_TITLE", context.getString(MonitorHomeInfoType.MONITOR_ALERT.getStrResId()));

        Intent intent = new Intent(context, AlertAnalysisListActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().pushActivity(this);

        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);
        // Must be set before handleIntent runs, because it decides whether a new fragment is
        // added.
        mRestored = savedInstanceState != null;
        handleIntent(getIntent());
    }

    private void handleIntent(Intent intent) {
        Bundle args = intent.getExtras();
        if (args == null) return;

        // The title is applied even when the company is missing; only the fragment depends on the
        // company.
        setPageTitle(args.getString("BUNDLE_KEY_PAGE_TITLE"));
        CompanyInfo companyInfo = args.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        if (companyInfo == null) return;

        Bundle mArguments = new Bundle();
        mArguments.putSerializable("BUNDLE_KEY_COMPANY_TYPE", CompanyType.MONITOR_MAIN);
        mArguments.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        mArguments.putBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", false);
        mArguments.putBoolean("BUNDLE_KEY_IS_SHOW_MORE", true); // 告诉碎片显示更多预警

        // After recreation the fragment manager restores the existing list fragment.
        if (mRestored) return;
        AlertListFragment fragment = new AlertListFragment();
        fragment.setArguments(mArguments);
        cl().cs().a(R.id.sub_view_content, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so AppManager's pop replaces the default handling, matching
        // onClickHeaderLeft.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().popActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
