/*
 * Shows one detail page of a company's risk scan result: its main company, its related companies
 * or its risky companies. The static factories pack the company, a count, a description, a type
 * and a title resource into the intent, and onCreate reads them back. The count decides the
 * header's selected state, whether the scan hint shows, and whether a result fragment or an empty
 * view fills the content panel.
 */
package cn.daldavel.module_anti_fraud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiDataUtil;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_anti_fraud.enums.AntiFraudHomeInfoType;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudEmptyFragment;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudMainFragment;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudRelatedFragment;
import cn.daldavel.module_anti_fraud.fragment.AntiFraudRiskFragment;

public class AntiFraudResultDetailActivity extends AppCompatActivity {

    /**
     * These five keys must match the ones onCreate reads. The type is stored as a Serializable,
     * and the title as a string resource id.
     */
    public static Intent createIntent(Context context, CompanyInfo companyInfo,
                                      int modelCount, String countDesc, AntiFraudHomeInfoType type, int pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_COUNT",modelCount);
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO",companyInfo);
        bundle.putString("BUNDLE_KEY_DESC", countDesc);
        bundle.putSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", type);
        bundle.putInt("BUNDLE_KEY_PAGE_TITLE", pageTitle);

        Intent intent = new Intent(context, AntiFraudResultDetailActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createMainIntent(Context context,CompanyInfo companyInfo,
                                          int modelCount, String countDesc) {
        // Each helper pairs one type with its title string: main with company_main, related with
        // company_related and risk with company_risky.
        return createIntent(context, companyInfo,
                modelCount, countDesc, AntiFraudHomeInfoType.MAIN_COMPANY, R.string.company_main);
    }

    public static Intent createRelatedIntent(Context context,CompanyInfo companyInfo,
                                             int modelCount, String countDesc) {
        return createIntent(context, companyInfo,
                modelCount, countDesc, AntiFraudHomeInfoType.RELATED_COMPANY, R.string.company_related);
    }

    public static Intent createRiskIntent(Context context,CompanyInfo companyInfo,
                                           int modelCount, String countDesc) {
        return createIntent(context, companyInfo,
                modelCount, countDesc, AntiFraudHomeInfoType.RISK_COMPANY, R.string.company_risky);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_anti_fraud_detail);
        AppManager.getInstance().push(this);
        if (StatusBarHelper.isAtLeastMarshmallow()) {
            StatusBarHelper.setTranslucentStatus(this, true);
        } else {
            StatusBarHelper.setLightStatusBar(true, this);
        }
        CompanyInfo companyInfo = getIntent().getExtras().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        int modelCount = getIntent().getExtras().getInt("BUNDLE_KEY_COUNT");
        int pageTitle = getIntent().getExtras().getInt("BUNDLE_KEY_PAGE_TITLE");
        String countDesc = getIntent().getExtras().getString("BUNDLE_KEY_DESC");
        AntiFraudHomeInfoType type = (AntiFraudHomeInfoType) getIntent().getExtras().getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");

        RelativeLayout headerPanel = findViewById(R.id.header_panel);
        int height = UiUtils.dpToPx(getResources(),138f);
        // The header height is 138dp plus the status bar height when the status bar is
        // translucent. With 138dp at 3x density (414px) and a 72px bar, it comes to 486px, with
        // 72px of top padding.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (StatusBarHelper.isTranslucent(this) ? UiDataUtil.getStatusBarHeight(this) : 0) + height);
        headerPanel.setLayoutParams(layoutParams);
        // A positive count selects the header, so its drawable can change to the look for having
        // results.
        headerPanel.setSelected(modelCount > 0);
        headerPanel.setPadding(0, StatusBarHelper.isTranslucent(this) ? UiDataUtil.getStatusBarHeight(this) : 0, 0, 0);
        TextView resultText = findViewById(R.id.txt_result);
        resultText.setText(countDesc);
        TextView resultTypeText = findViewById(R.id.txt_company_type);
        resultTypeText.setText(pageTitle);
        View scanText = findViewById(R.id.txt_scan);
        // The scan hint shows only when the count is zero, although the risk type hides it in
        // every case further down.
        scanText.setVisibility(modelCount>0?View.GONE:View.VISIBLE);
        View emptyText = findViewById(R.id.txt_empty);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishCurrentActivity();
            }
        });

        // Without a type the page keeps its header and back button but gets no content.
        if (type == null) {
            return;
        }
        boolean itIsMainCompany = false;
        Fragment fragment = null;
        // Main and related show their result fragment when the count is positive and an
        // AntiFraudEmptyFragment otherwise. Risk has no empty fragment: with a zero count it shows
        // emptyText, and fragment stays null.
        if (AntiFraudHomeInfoType.MAIN_COMPANY == type) {
            fragment = modelCount>0? new AntiFraudMainFragment():new AntiFraudEmptyFragment();
            itIsMainCompany = true;
        } else if (AntiFraudHomeInfoType.RELATED_COMPANY == type) {
            fragment = modelCount>0?new AntiFraudRelatedFragment():new AntiFraudEmptyFragment();
        } else if (AntiFraudHomeInfoType.RISK_COMPANY == type) {
            scanText.setVisibility(View.GONE);
            if (modelCount>0){
                fragment = new AntiFraudRiskFragment();
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }

        // On recreation the fragment manager restores the fragment itself, so a new one is added
        // only on a fresh start. The main-company flag is true only for the MAIN_COMPANY type.
        if (fragment != null && savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo);

            bundle.putBoolean("ANTI_FRAUD_IS_MAIN_COMPANY", itIsMainCompany);
            fragment.setArguments(bundle);

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.content_panel, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed so that AppManager closes the activity, the same way the
                // header's back button does.
                AppManager.getInstance().finishCurrentActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
