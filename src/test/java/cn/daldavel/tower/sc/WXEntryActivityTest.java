/*
 * Fakes a WeChat share reply and checks how WXEntryActivity handles it. callback() packs a
 * SendMessageToWX.Resp with the given error code into a bundle and sends it through the WeChat
 * SDK's MMessageActV2 to the app's package. It then builds the activity from the intent that send
 * started. The test reads the toast for a success and for a user cancel, and expects the activity
 * to be finishing after setup.
 */
package cn.daldavel.tower.sc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.daldavel.tower.sc.wxapi.WXEntryActivity;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat calls the app back after a share; the entry activity tells the result and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareResultIsShownAndTheScreenCloses() {
        assertEquals("分享成功", callback(BaseResp.ErrCode.ERR_OK));
        assertEquals("已取消分享", callback(BaseResp.ErrCode.ERR_USER_CANCEL));
    }

    /** A share answer as WeChat sends it back: through the SDK's channel, with WeChat's token; starts the activity it names. */
    static String callback(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is serialized to a bundle, the form in which it travels to the app.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "cn.daldavel.tower.sc";
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=test";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
