/*
 * Shares either a download link or a local picture to WeChat chat, WeChat Moments or QQ from a
 * dialog. Callers build its arguments with linkShareArguments or picturesShareArguments. onCreate
 * reads them and creates the WeChat and QQ API objects that each share method uses. A click lands
 * in an annotated method, which checks that the target app is installed, builds a request for the
 * share type and dismisses the dialog. Picture shares resolve a shareable path lazily and cache it
 * in picturesUri.
 */
package cn.daldavel.tower.sc.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.daldavel.core.app.AppContentWrapper;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.common.utils.ScreenUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;

public class ShareDialogFragment extends DialogFragment {
    public static final String BUNDLE_KEY_SHARE_TYPE = "BUNDLE_KEY_SHARE_TYPE";
    public static final String SHARE_TYPE_LINK = "SHARE_TYPE_LINK";
    public static final String SHARE_TYPE_PICTURES = "SHARE_TYPE_PICTURES";

    public static final String BUNDLE_KEY_SHARE_PICTURES_PATH = "BUNDLE_KEY_SHARE_PICTURES_PATH";
    public static final String BUNDLE_KEY_SHARE_PICTURES_URI = "BUNDLE_KEY_SHARE_PICTURES_URI";

    String shareType;
    private String shareTitle;
    private String shareDescription;
    /**
     * File name under the app's private files directory. The WeChat thumbnail is decoded from
     * getFileStreamPath of this name.
     */
    private String picturesPath;
    /**
     * Shareable path of the picture. It stays empty until passed in or resolved through
     * ImageFiles, and is then reused by later shares.
     */
    private String picturesUri;

    private IWXAPI wxApi;
    private Tencent tencent;

    Unbinder unbinder;

    public static Bundle linkShareArguments() {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SHARE_TYPE, SHARE_TYPE_LINK);
        return bundle;
    }

    public static Bundle picturesShareArguments(String picturesPath, String picturesUri) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SHARE_TYPE, SHARE_TYPE_PICTURES);
        bundle.putString(BUNDLE_KEY_SHARE_PICTURES_PATH, picturesPath);
        bundle.putString(BUNDLE_KEY_SHARE_PICTURES_URI, picturesUri);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, including both API objects.
        if (getArguments() == null) {
            return;
        }

        shareType = getArguments().getString(BUNDLE_KEY_SHARE_TYPE);
        // Bundle.getString with a default also returns the default for a stored null, so a null
        // savedPath from the caller becomes an empty string here.
        picturesPath = getArguments().getString(BUNDLE_KEY_SHARE_PICTURES_PATH, "");
        picturesUri = getArguments().getString(BUNDLE_KEY_SHARE_PICTURES_URI, "");

        shareDescription = getString(R.string.share_download_desc);
        shareTitle = getString(R.string.share_download_title);

        // The WeChat API is created and registered once per fragment, before any click handler
        // calls sendReq.
        wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppContentWrapper.getInstance().getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.view_empty, R.id.btn_cancel})
    void clickEmptyToCloseDialog() {
        dismiss();
    }

    @OnClick(R.id.btn_moments)
    void shareToMoments() {
        sendWeChatMessage(false);
    }

    @OnClick(R.id.btn_wechat)
    void shareToWeChat() {
        sendWeChatMessage(true);
    }

    @OnClick(R.id.btn_qq)
    void shareToQQ() {
        if (getContext() == null) {
            return;
        }

        if (!tencent.isQQInstalled(getContext())) {
            Toast.makeText(getContext(), "未安装此应用", Toast.LENGTH_SHORT).show();
            return;
        }

        // Any share type other than pictures, including a missing one, is sent to QQ as a link
        // share.
        shareViaQQ(!SHARE_TYPE_PICTURES.equals(shareType));
        dismiss();
    }

    private void sendWeChatMessage(boolean isSession) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(getContext(), "未安装此应用", Toast.LENGTH_SHORT).show();
            return;
        }

        // isWXAppSupportAPI rejects WeChat versions too old for this message API. The user gets a
        // toast and the dialog stays open.
        if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(getContext(), "当前版本过低，不支持此类消息分享", Toast.LENGTH_SHORT).show();
            return;
        }

        // An unknown type sends nothing but still dismisses the dialog.
        switch (shareType) {
            case SHARE_TYPE_LINK:
                wxApi.sendReq(buildWeChatLinkRequest(isSession));
                break;
            case SHARE_TYPE_PICTURES:
                wxApi.sendReq(buildWeChatImageRequest(isSession));
                break;
            default:
                break;
        }
        dismiss();
    }

    private SendMessageToWX.Req buildWeChatLinkRequest(boolean isSession) {
        WXWebpageObject webpageMessage = new WXWebpageObject();
        webpageMessage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.daldavel.tower.sc";

        WXMediaMessage message = new WXMediaMessage(webpageMessage);
        message.title = shareTitle;
        message.description = shareDescription;
        // Only the Moments request gets a thumbnail; a chat link share is sent without one.
        if (!isSession) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_moments_logo);
            message.thumbData = compressThumbnail(bitmap);
            // compressThumbnail already recycles the bitmap, so this check avoids recycling it a
            // second time.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        return req;
    }

    private SendMessageToWX.Req buildWeChatImageRequest(boolean isSession) {
        if (getContext() == null) {
            // Without a context, a request with no message is returned.
            return new SendMessageToWX.Req();
        }

        if (picturesUri == null || picturesUri.isEmpty()) {
            picturesUri = ImageFiles.getShareImagePath(getContext(), picturesPath);
        }

        WXImageObject imageMessage = new WXImageObject();
        if (picturesUri != null && !picturesUri.isEmpty()) {
            imageMessage.imagePath = picturesUri;
        }

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageMessage;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into options, so calculateSampleSize can pick
        // a subsample before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(getContext().getFileStreamPath(picturesPath).getAbsolutePath(), options);
        options.inSampleSize = calculateSampleSize(options, 150);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(getContext().getFileStreamPath(picturesPath).getAbsolutePath(), options);
        if (bitmap != null) {
            // createScaledBitmap to exactly 150×150 does not keep the aspect ratio. The result is
            // compressed into thumbData.
            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            message.thumbData = compressThumbnail(bitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        return req;
    }

    private void shareViaQQ(boolean isLink) {
        Bundle params;
        if (isLink) {
            params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareDescription);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://a.app.qq.com/o/simple.jsp?pkgname=cn.daldavel.tower.sc");
        } else {
            if (getContext() == null) {
                return;
            }
            if (picturesUri == null || picturesUri.isEmpty()) {
                picturesUri = ImageFiles.getShareImagePath(getContext(), picturesPath);
            }
            // If no shareable path can be resolved, nothing is sent to QQ, but shareToQQ still
            // dismisses the dialog.
            if (picturesUri == null || picturesUri.isEmpty()) {
                return;
            }
            params = new Bundle();
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, picturesUri);
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        }

        // QQ runs on top of the host activity, and its outcome arrives in qqListener.
        tencent.shareToQQ(getActivity(), params, qqListener);
    }

    /**
     * Reports the QQ outcome with toasts; onError also logs the code, message and detail.
     */
    IUiListener qqListener = new IUiListener() {
        @Override
        public void onCancel() {
            Toast.makeText(getContext(), "已取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object response) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(UiError e) {
            Log.d(ShareDialogFragment.class.getName(), "QQ分享错误　errorCode = " + e.errorCode);
            Log.d(ShareDialogFragment.class.getName(), "QQ分享错误　errorMessage = " + e.errorMessage);
            Log.d(ShareDialogFragment.class.getName(), "QQ分享错误　errorDetail = " + e.errorDetail);
            Toast.makeText(getContext(), e.errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Encodes at quality 30. Then, while the result is over 32 KB and quality is above 0, it
     * re-encodes at the current quality and lowers quality by 5. The size is counted in whole KB
     * by integer division, so up to 33,791 bytes passes. If every pass stays too large, the
     * qualities tried are 30, 30, 25, 20, 15, 10 and 5. The bitmap is recycled here, so callers
     * must not draw it afterwards.
     */
    private byte[] compressThumbnail(Bitmap bitmap) {
        int quality = 30;
        int thumbnailMaxKb = 32;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.toByteArray().length / 1024 > thumbnailMaxKb && quality > 0) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 5;
        }
        bitmap.recycle();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature throws once the dialog content is set, which the superclass does, so it
        // must come before super.onActivityCreated.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);

        if (getContext() == null) {
            return;
        }

        // A transparent window background, so only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Screen height minus status bar height, for example 1920 − 72 = 1848 px. A result of 0
        // falls back to MATCH_PARENT.
        int height = getResources().getDisplayMetrics().heightPixels - ScreenUtils.getStatusBarHeight(getContext());
        if (height == 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    /**
     * Returns the width ratio rounded to the nearest integer, or 1 when the image is no wider than
     * r. For a 1080 px wide image and r = 150, 1080 / 150 = 7.2 rounds to 7. Only the width is
     * checked.
     */
    private int calculateSampleSize(BitmapFactory.Options options, int r) {
        int width = options.outWidth;
        if (width > r) {
            return Math.round((float) width / (float) r);
        }
        return 1;
    }
}
