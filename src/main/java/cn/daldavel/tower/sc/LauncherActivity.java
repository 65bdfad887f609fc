package cn.daldavel.tower.sc;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.core.IProvider.IMainProvider;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiDataUtil;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 启动页：应用唯一的入口。已登录时打开主页，否则打开登录页；推送等带来的参数原样交给下一页。
 * 同时记下屏幕与状态栏高度，供对话框窗口使用。
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        UiDataUtil.saveStatusBarHeight(this, statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : frame.top);
        UiDataUtil.saveScreenHeight(this, getResources().getDisplayMetrics().heightPixels);

        // A stored session is one whose credentials the silent re-login can use, as NetworkExceptionHandler.autoLogin.
        ILoginProvider loginProvider = ARouter.getInstance().navigation(ILoginProvider.class);
        String path = !StringUtils.isBlank(loginProvider.getLoginPassword())
                ? ARouter.getInstance().navigation(IMainProvider.class).getMainPath()
                : loginProvider.getLoginPath();
        Postcard postcard = ARouter.getInstance().build(path);
        if (getIntent().getExtras() != null) {
            postcard.with(getIntent().getExtras());
        }
        postcard.navigation(this);
        finish();
    }
}
