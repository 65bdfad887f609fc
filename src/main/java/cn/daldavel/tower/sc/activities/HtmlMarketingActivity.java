/*
 * Shows one web page in a WebView under a titled header, with a contact button that places a phone
 * call. Callers get a ready Intent from one of the static factories. Each factory pairs a URL from
 * ApiUrls with a title and passes both through buildIntent as extras. onCreate reads the same two
 * keys back, so the key strings in both methods must stay identical. The activity registers with
 * AppManager on creation and leaves through AppManager.finishCurrent from both the header back
 * button and the back key.
 */
package cn.daldavel.tower.sc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.api.ApiUrls;
import cn.daldavel.tower.sc.utils.navigation.ModuleNavigator;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;

public class HtmlMarketingActivity extends BaseActivity implements View.OnClickListener{

    public static Intent getUpgradeEnterpriseIntent(Context context) {
        String url = ApiUrls.getUpgradeEnterpriseUrl();
        // The title here is a fixed literal, while the other factories read theirs from the string
        // resource of the matching HomeApplicationItem.
        return buildIntent(context, url, "升级企业帐号");
    }

    public static Intent getTaxCheckIntent(Context context) {
        String url = ApiUrls.getTaxCheckUrl();
        String title = context.getString(HomeApplicationItem.TAX_CHECK.getResTypeName());
        return buildIntent(context, url, title);
    }

    public static Intent getOperateIndexIntent(Context context) {
        String url = ApiUrls.getOperateIndexUrl();
        String title = context.getString(HomeApplicationItem.OPERATE_INDEX.getResTypeName());
        return buildIntent(context, url, title);
    }

    public static Intent getInvestigationIntent(Context context){
        String url = ApiUrls.getInvestigationUrl();
        String title = context.getString(HomeApplicationItem.INVESTIGATION.getResTypeName());
        return buildIntent(context, url, title);
    }

    /**
     * Stores the URL and title under the two keys onCreate reads; the intent carries no other
     * extras.
     */
    private static Intent buildIntent(Context context, String originalWebsite, String pageTitle){
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", originalWebsite);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", pageTitle);
        Intent intent = new Intent(context,HtmlMarketingActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().register(this);
        setContentView(R.layout.activity_html_marketing);

        // These defaults survive only when the intent has no extras at all; if extras exist but a
        // key is missing, Bundle.getString returns null and replaces the default.
        String pageTitle = "详情";
        String strWebsite = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageTitle = getIntent().getExtras().getString("BUNDLE_KEY_PAGE_TITLE");
            strWebsite = getIntent().getExtras().getString("BUNDLE_KEY_ORIGINAL_WEBSITE");
        }

        initActivityHeader(pageTitle, true);
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black);

        findViewById(R.id.btn_contact).setOnClickListener(this);

        WebView webView = (WebView) findViewById(R.id.web_view);
        // Scripts are turned on, and the page is laid out at its wide viewport and zoomed out to
        // fit the screen width, with pinch zoom and the built-in zoom controls allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.loadUrl(strWebsite);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_contact) {
            // The dialled number comes from an app string resource, not from the loaded page.
            ModuleNavigator.callPhone(this, getString(R.string.info_contact_phone));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with JPushInterface.onPause in onPause, so push statistics see the page as active
        // only while it is resumed.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onClickHeaderLeft(View view) {
        AppManager.getInstance().finishCurrent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through AppManager, yet every key, back included, is still handed to
        // super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrent();
        }
        return super.onKeyDown(keyCode, event);
    }
}
