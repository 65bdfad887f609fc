/*
 * Receives WeChat SDK callbacks: onCreate registers the app id and hands the launching Intent to
 * the SDK, which calls back onReq or onResp on this activity. onResp logs the error code, shows a
 * toast naming the share outcome and finishes, so the activity only passes through briefly.
 */
package cn.daldavel.tower.sc.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.UiUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        UiUtils.initEmptyWindow(getWindow());
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
        wxApi.registerApp(APP_ID);
        // handleIntent reads the SDK data in the Intent and dispatches to onReq or onResp with
        // this activity as handler; onNewIntent is not overridden, so only the creating Intent is
        // handled.
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.logVerbose(WXEntryActivity.class.getName(), "微信回调 errorCode=" + baseResp.errCode);
        // Each listed code gets its own message; any other code, such as ERR_COMM, falls through
        // to the generic failure toast.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WXEntryActivity.this, "已取消分享", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WXEntryActivity.this, "拒绝授权", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                Toast.makeText(WXEntryActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Toast.makeText(WXEntryActivity.this, "不支持当前分享", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
        // Runs after every response, whatever its code, so the user returns to the previous
        // screen.
        finish();
    }
}
