// Stand-in for the QQ open SDK entry point (not served by Maven Central): checks that QQ is installed and hands the share to it with an ordinary send intent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Hands a share to QQ as a plain send intent without the app id; the real SDK passes the app id to
 * QQ through its own protocol.
 */
public class Tencent {

    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    public static final int ERROR_PARAM = -5;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Image shares need an existing local file; link shares need a title and a target url. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        int type = params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE);
        if (type == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
            String path = params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
            if (path == null || !new File(path).isFile()) {
                fail(listener, ERROR_PARAM, "分享图片不存在", path);
                return;
            }
            intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        } else {
            String title = params.getString(QQShare.SHARE_TO_QQ_TITLE);
            String url = params.getString(QQShare.SHARE_TO_QQ_TARGET_URL);
            if (title == null || title.isEmpty() || url == null || url.isEmpty()) {
                fail(listener, ERROR_PARAM, "分享标题或链接为空", null);
                return;
            }
            String summary = params.getString(QQShare.SHARE_TO_QQ_SUMMARY);
            intent.setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, (summary == null ? "" : summary + "\n") + url);
        }
        if (!isQQInstalled(activity)) {
            fail(listener, ERROR_QQ_NOT_INSTALLED, "未安装QQ", QQ_PACKAGE);
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(listener, ERROR_QQ_NOT_INSTALLED, "未安装QQ", e.getMessage());
            return;
        }
        // Success is reported as soon as QQ starts, and onCancel is never called; the real SDK
        // reports the outcome only once QQ returns, through onActivityResultData.
        if (listener != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("ret", 0);
            } catch (JSONException ignored) {
                // put with a literal key and int value does not throw
            }
            listener.onComplete(result);
        }
    }

    private static void fail(IUiListener listener, int code, String message, String detail) {
        if (listener != null) {
            listener.onError(new UiError(code, message, detail));
        }
    }
}
