/*
 * Wraps the WeChat OpenSDK and the Tencent QQ SDK behind one object that the share dialog calls.
 * The Builder collects the activity, both app ids and the QQ result listener. The private
 * constructor then creates the WeChat API, registers the app id and creates the Tencent instance.
 * WeChat shares are built as SendMessageToWX requests whose scene is chat when isSession is true
 * and Moments otherwise, with thumbnails shrunk by bitmapToBytes. QQ shares are Bundles passed to
 * shareToQQ together with the stored listener.
 */
package cn.daldavel.module_share.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;

public class ShareHelper {

    public Activity activity;
    public IWXAPI wxApi;
    public Tencent tencent;
    public IUiListener uiListener;

    /**
     * 将bitmap转成byte[]
     */
    public final byte[] bitmapToBytes(Bitmap bitmap) {
        // Starts at JPEG quality 30 and recompresses 5 points lower on each pass while the result
        // is over 32 KB in whole kilobytes, that is at least 33792 bytes. The first pass repeats
        // quality 30 and the last one tried is 5, so a large image can still end above the limit.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        int options = 30;

        bitmap.compress(format, options, baos);

        while (baos.toByteArray().length / 1024 > 32 && options > 0) {
            //不断压缩到32以下
            baos.reset();
            bitmap.compress(format, options, baos);
            options -= 5;
        }
        //保存过就不用了
        bitmap.recycle();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // toByteArray still returns the data after close, since closing a ByteArrayOutputStream
        // has no effect.
        return baos.toByteArray();
    }

    /**
     * Rounds width / reqWidth when the image is wider than reqWidth, else returns 1; e.g. 600 px
     * with reqWidth 150 gives 4, and 400 px gives round(2.67) = 3.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth) {
        // Raw width of image
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (width > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        return inSampleSize;
    }

    /**
     * 微信图片分享
     *
     * @param localFileName 本次分享的图片文件名，根据文件名来获取本地图片发送给微信
     */
    public final SendMessageToWX.Req buildWxImageReq(boolean isSession, String localFileName) {
        // Without an activity the request carries no message at all.
        if (activity == null) {
            return new SendMessageToWX.Req();
        }

        WXImageObject imgObj = new WXImageObject();

        // A null or empty name leaves imagePath unset and only logs.
        if (localFileName != null && !localFileName.isEmpty()) {
            imgObj.imagePath = localFileName;
        } else {
            Log.d("ShareHelper", "图片地址是空字符串");
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The first decode reads only the bounds to pick the sample size, so a large photo is not
        // fully decoded just to make a thumbnail.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(localFileName, options);

        options.inSampleSize = calculateInSampleSize(options, 150);

        options.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeFile(localFileName, options);

        // 设置缩略图
        int height = 150;
        int width = 150;
        if (bmp != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
            msg.thumbData = bitmapToBytes(thumbBmp);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return req;
    }

    public final SendMessageToWX.Req buildWxWebpageReq(boolean isSession, int webLocalFileRes, String title, String description, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // Only Moments link shares get the resource thumbnail; chat link shares are sent without
        // thumbData.
        if (!isSession) {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), webLocalFileRes);
            msg.thumbData = bitmapToBytes(bmp);
            // bitmapToBytes has already recycled bmp, so this guard skips a second recycle.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return req;
    }

    public boolean isQqInstalled() {
        return tencent.isQQInstalled(activity);
    }

    public boolean isWxApiSupported() {
        // Moments sharing is allowed only when the installed client reports at least the SDK's
        // timeline-supported API level.
        return wxApi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public boolean isWxInstalled() {
        return wxApi.isWXAppInstalled();
    }

    public void shareImageToQq(String localFilePathName) {
        // A blank path only logs and sends nothing, so the QQ listener gets no callback.
        if (localFilePathName.trim().isEmpty()) {
            Log.d("ShareHelper", "图片地址是空字符串");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localFilePathName);
            bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);

            tencent.shareToQQ(activity, bundle, uiListener);
        }
    }

    public void shareImageToWechat(String localFilePathName) {
        wxApi.sendReq(buildWxImageReq(true, localFilePathName));
    }

    public void shareImageToMoments(String localFilePathName) {
        wxApi.sendReq(buildWxImageReq(false, localFilePathName));
    }

    public void shareLinkToQq(String title, String description, String targetUrl) {
        // QQ分享
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        tencent.shareToQQ(activity, params, uiListener);
    }

    public void shareLinkToWechat(int webLogoLocalFileRes, String title, String description, String url) {
        wxApi.sendReq(buildWxWebpageReq(true, webLogoLocalFileRes, title, description, url));
    }

    public void shareLinkToMoments(int webLogoLocalFileRes, String title, String description, String url) {
        wxApi.sendReq(buildWxWebpageReq(false, webLogoLocalFileRes, title, description, url));
    }

    /**
     * Both SDK objects get the application context. The app id is registered right after the
     * WeChat API is created, and the true argument asks that SDK to check the app signature.
     */
    private ShareHelper(Activity activity, String wxAppId, String QQAppId, IUiListener uiListener) {
        this.uiListener = uiListener;
        this.activity = activity;
        wxApi = WXAPIFactory.createWXAPI(activity.getApplicationContext(), wxAppId, true);
        wxApi.registerApp(wxAppId);

        tencent = Tencent.createInstance(QQAppId, activity.getApplicationContext());
    }

    /**
     * Holds the values for the private constructor; each setter returns the builder for chaining,
     * and ids that were never set reach the constructor as null.
     */
    public static final class Builder {
        public String wxAppId;
        public String qqAppId;
        public Activity activity;
        public IUiListener uiListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ShareHelper build() {
            return new ShareHelper(activity, wxAppId, qqAppId, uiListener);
        }

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setUiListener(IUiListener uiListener) {
            this.uiListener = uiListener;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }
    }
}
