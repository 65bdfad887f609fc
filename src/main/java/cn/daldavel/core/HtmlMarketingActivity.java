/*
 * Opens promotion pages in a WebView with a title bar and a contact button. Static helpers choose
 * a URL from ApiPathConfig and a title, then launch passes both as string extras. onCreate reads
 * them back, enables JavaScript and zoom, and loads the URL. JPush lifecycle hooks are called on
 * pause and resume, and both back and the header button close the screen through AppManager.
 */
package cn.daldavel.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.ApiPathConfig;
import cn.daldavel.core.utils.UiHelper;

public class HtmlMarketingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 启动页面，使用网页打开
     */
    public static void launch(Context context, String content, String title) {
        // These literal keys must match the ones read in onCreate.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", content);
        bundle.putString("BUNDLE_KEY_PAGE_TITLE", title);
        Intent intent = new Intent(context, HtmlMarketingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开运营指数页面
     */
    public static void openOperateIndex(Context ctx) {
        // The title comes from the string resource linked to the permission enum entry.
        launch(ctx, ApiPathConfig.getPromotionAnalysisUrl(), ctx.getString(PermissionEnum.OPERATE_INDEX.getResTypeName()));
    }

    /**
     * 打开税票核验
     */
    public static void openTaxCheck(Context ctx) {
        launch(ctx, ApiPathConfig.getPromotionVerificationUrl(), ctx.getString(PermissionEnum.TAX_CHECK.getResTypeName()));
    }

    /**
     * 打开企业尽调
     */
    public static void openInvestigation(Context ctx) {
        launch(ctx, ApiPathConfig.getPromotionExecutiveUrl(), ctx.getString(PermissionEnum.INVESTIGATION.getResTypeName()));
    }

    /**
     * 打开企业升级页面
     */
    public static void openUpgradeAccount(Context ctx) {
        launch(ctx, ApiPathConfig.getPromotionCorporateUrl(), "升级企业帐号");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        setContentView(R.layout.activity_html_marketing);
        String title = "详情";
        // The defaults apply only when there are no extras; if extras exist but lack a key,
        // Bundle.getString returns null.
        String website = "";
        if (null != getIntent() && null != getIntent().getExtras()) {
            title = getIntent().getExtras().getString("BUNDLE_KEY_PAGE_TITLE");
            website = getIntent().getExtras().getString("BUNDLE_KEY_ORIGINAL_WEBSITE");
        }
        setTitleAndShadow(title, true);
        // 配置标题栏左侧返回按钮
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        findViewById(R.id.btn_contact).setOnClickListener(this);
        WebView pageWeb = findViewById(R.id.web_view);
        // The pages need JavaScript, and the wide viewport with overview mode scales them to the
        // screen width.
        pageWeb.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        pageWeb.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
        pageWeb.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //支持缩放，默认为true。是下面那个的前提。
        pageWeb.getSettings().setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        pageWeb.getSettings().setBuiltInZoomControls(true);
        pageWeb.loadUrl(website);
    }

    @Override
    public void onPause() {
        super.onPause();
        // JPush's onPause and onResume are called in pairs with the activity lifecycle.
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    /**
     * 标题栏左侧按钮点击后的回调，即当前Activity结束
     */
    @Override
    public void onClickHeaderLeft(View head) {
        // 结束当前页面
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_contact == v.getId()) {
            // 唤起拨号列表
            UiHelper.showCallDialog(this, getString(R.string.info_contact_phone));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The screen is closed through AppManager, and the key event is still passed on to
            // super.
            AppManager.getInstance().finishCurrentActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
