/*
 * Shows one category of an anti-fraud result (main, risky or related companies) below a header
 * whose height, selected state and labels come from intent extras. The three static factories all
 * go through createIntent. createIntent sets the extra keys and a title string and icon resource
 * for each category, and onCreate reads the same keys back. Depending on the category and whether
 * count is positive, onCreate adds a list fragment or an empty-state fragment to content_panel, or
 * only reveals an empty text view. Any fragment receives the company info and a main-company flag.
 * Back, by button or by key, calls AppManager.getInstance().exit().
 */
package cn.daldavel.tower.sc.antifraud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.antifraud.fragment.AntiFraudEmptyFragment;
import cn.daldavel.tower.sc.antifraud.fragment.MainCompanyFragment;
import cn.daldavel.tower.sc.antifraud.fragment.RelatedCompanyFragment;
import cn.daldavel.tower.sc.antifraud.fragment.RiskCompanyFragment;
import cn.daldavel.tower.sc.utils.common.ScreenUtils;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.AntiFraudHomeInfoType;

public class AntiFraudResultDetailActivity extends AppCompatActivity {
    /**
     * companyName is stored under BUNDLE_KEY_DESC and is later shown as the result text, not as a
     * title.
     */
    public static Intent createMainCompanyIntent(Context context, CompanyInfo companyInfo, int count, String companyName) {
        return createIntent(context, companyInfo, count, companyName, AntiFraudHomeInfoType.MAIN_COMPANY, R.string.company_main, R.mipmap.ic_detail_main_company);
    }

    public static Intent createRiskCompanyIntent(Context context, CompanyInfo companyInfo, int count, String companyName) {
        return createIntent(context, companyInfo, count, companyName, AntiFraudHomeInfoType.RISK_COMPANY, R.string.company_risky, R.mipmap.ic_detail_risk_company);
    }

    public static Intent createRelatedCompanyIntent(Context context, CompanyInfo companyInfo, int count, String companyName) {
        return createIntent(context, companyInfo, count, companyName, AntiFraudHomeInfoType.RELATED_COMPANY, R.string.company_related, R.mipmap.ic_detail_related_company);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_fraud_main_detail);
        // Registers this activity with AppManager, whose exit() is what both back paths call.
        AppManager.getInstance().register(this);
        if (StatusBarHelper.isStatusBarSupported()) {
            StatusBarHelper.setLightStatusBar(this, true);
        } else
            StatusBarHelper.setLightStatusBar(true, this);

        // Requires an intent built by one of the factories, since the extras are read without a
        // null check.
        CompanyInfo companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        int count = getIntent().getExtras().getInt("BUNDLE_KEY_COUNT");
        int pageTitle = getIntent().getExtras().getInt("BUNDLE_KEY_PAGE_TITLE");
        int pageTitleImage = getIntent().getExtras().getInt("BUNDLE_KEY_PAGE_TITLE_IMAGE");
        String desc = getIntent().getExtras().getString("BUNDLE_KEY_DESC");
        AntiFraudHomeInfoType type = (AntiFraudHomeInfoType) getIntent().getExtras().getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");

        // The header is 118dp tall. When hasNavigationBar is true, the status bar height is added
        // to it and also used as top padding on header_panel, which keeps the header content below
        // the status bar. For example, at density 3.0, 118dp is 354px, and a 72px status bar makes
        // it 426px.
        int headerHeight = DensityUtils.dp2px(getResources(), 118.0F);

        headerHeight = headerHeight + (StatusBarHelper.hasNavigationBar(this) ? ScreenUtils.getStatusBarHeight(this) : 0);

        FrameLayout background = (FrameLayout) findViewById(R.id.background);
        background.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // The selected state marks a non-empty result, so state-dependent resources on the
        // background can differ between empty and non-empty results.
        background.setSelected(count > 0);

        ((RelativeLayout) findViewById(R.id.header_panel)).setPadding(0, StatusBarHelper.hasNavigationBar(this) ? ScreenUtils.getStatusBarHeight(this) : 0, 0, 0);

        TextView txtResult = (TextView) findViewById(R.id.txt_result);
        txtResult.setText(desc);

        TextView txtCompanyType = (TextView) findViewById(R.id.txt_company_type);
        txtCompanyType.setText(pageTitle);
        txtCompanyType.setCompoundDrawablesWithIntrinsicBounds(pageTitleImage, 0, 0, 0);

        // 实际上只有空状态才会显示这个按钮
        findViewById(R.id.txt_scan).setVisibility(count > 0 ? View.GONE : View.VISIBLE);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().exit();
            }
        });

        // Without a type, the header is filled in but no content is added.
        if (null == type) {
            return;
        }

        Fragment fragment = null;
        boolean isMainCompany = false;
        switch (type) {
            case MAIN_COMPANY:
                // MAIN_COMPANY is the only case that sets the flag passed to the fragment.
                isMainCompany = true;
                fragment = count > 0 ? new MainCompanyFragment() : new AntiFraudEmptyFragment();
                break;
            case RELATED_COMPANY:
                fragment = count > 0 ? new RelatedCompanyFragment() : new AntiFraudEmptyFragment();
                break;
            case RISK_COMPANY:
                // The risk category always hides the scan button, even when empty. Its empty state
                // is the txt_empty view rather than a fragment, so fragment stays null and nothing
                // is committed.
                findViewById(R.id.txt_scan).setVisibility(View.GONE);
                if (count > 0) {
                    fragment = new RiskCompanyFragment();
                } else {
                    findViewById(R.id.txt_empty).setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        if (null != fragment) {
            // The fragment gets the company info under the same key the activity read it from,
            // plus the main-company flag.
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
            bundle.putBoolean("ANTI_FRAUD_IS_MAIN_COMPANY", isMainCompany);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().a(R.id.content_panel, fragment).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and treated the same as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The only place these extra keys are written; onCreate reads them back with the same string
     * literals, so a key renamed here must also be renamed there. pageTitle and pageTitlteImage
     * are resource ids used for the title text and its left drawable.
     */
    private static Intent createIntent(Context context, CompanyInfo companyInfo, int count, String companyName, AntiFraudHomeInfoType type, int pageTitle, int pageTitlteImage) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_COUNT", count);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);
        bundle.putString("BUNDLE_KEY_DESC", companyName);
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", type);
        bundle.putInt("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        bundle.putInt("BUNDLE_KEY_PAGE_TITLE_IMAGE", pageTitlteImage);
        Intent intent = new Intent(context, AntiFraudResultDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
