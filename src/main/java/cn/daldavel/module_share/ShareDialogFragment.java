/*
 * Shows a share dialog that sends either a web link or a local image to WeChat chat, WeChat
 * Moments or QQ. Callers build its arguments with one of the two static factories. onCreate reads
 * them back into the public fields, takes the SDK result listener from the host activity or parent
 * fragment, and then builds a ShareHelper from app ids in the manifest meta-data. Each button in
 * the inflated layout goes through onClick to one of the share methods. Those methods check the
 * target app, hand the content to ShareHelper and close the dialog.
 */
package cn.daldavel.module_share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.daldavel.module_share.util.SaveImageUtil;
import cn.daldavel.module_share.util.ShareHelper;

import com.tencent.tauth.IUiListener;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by the two factory methods and read back in onCreate; both sides must
     * use the same key or the value arrives as its default.
     */
    private static final String BUNDLE_KEY_SHARE_TYPE = "BUNDLE_KEY_SHARE_TYPE";
    private static final String BUNDLE_KEY_SHARE_PICTURES_PATH = "BUNDLE_KEY_SHARE_PICTURES_PATH";
    private static final String BUNDLE_KEY_SHARE_PICTURES_URI = "BUNDLE_KEY_SHARE_PICTURES_URI";

    private static final String BUNDLE_KEY_WEB_LOGO_RES_ID = "BUNDLE_KEY_WEB_LOGO_RES_ID";
    private static final String BUNDLE_KEY_DOWNLOAD_TITLE = "BUNDLE_KEY_DOWNLOAD_TITLE";
    private static final String BUNDLE_KEY_DOWNLOAD_DESCRIPTION = "BUNDLE_KEY_DOWNLOAD_DESCRIPTION";
    private static final String BUNDLE_KEY_DOWNLOAD_URL = "BUNDLE_KEY_DOWNLOAD_URL";

    /**
     * Built in initShareHelper; it stays null if onCreate returned early or the package lookup
     * failed.
     */
    public ShareHelper shareHelper;
    /**
     * Holds SHARE_TYPE_LINK or SHARE_TYPE_PICTURES, and each share method switches on it to choose
     * link or image sharing.
     */
    public String shareType;
    public IUiListener uiListener;

    public int webLogoResId;
    public String downloadTitle;
    public String downloadDescription;
    public String downloadUrl;
    public String picturesPath;
    /**
     * Shareable path of the image copy; when empty, a share method fills it from picturesPath and
     * keeps it, so a later tap reuses the same copy.
     */
    public String picturesUri;

    private static final String SHARE_TYPE_PICTURES = "SHARE_TYPE_PICTURES";
    private static final String SHARE_TYPE_LINK = "SHARE_TYPE_LINK";

    /**
     * Builds the arguments for a link share, meant for setArguments before the dialog is shown;
     * webLogoResId is an image resource decoded as the Moments thumbnail.
     */
    public static Bundle linkShareArguments(int webLogoResId, String downloadUrl, String downloadTitle, String downloadDescription) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SHARE_TYPE, SHARE_TYPE_LINK);
        bundle.putString(BUNDLE_KEY_DOWNLOAD_URL, downloadUrl);
        bundle.putString(BUNDLE_KEY_DOWNLOAD_TITLE, downloadTitle);
        bundle.putString(BUNDLE_KEY_DOWNLOAD_DESCRIPTION, downloadDescription);
        bundle.putInt(BUNDLE_KEY_WEB_LOGO_RES_ID, webLogoResId);
        return bundle;
    }

    /**
     * Builds the arguments for an image share: picturesPath is a file name in the app's private
     * files directory, and a non-empty picturesUri is used as is, skipping the copy.
     */
    public static Bundle pictureShareArguments(String picturesPath,String picturesUri) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SHARE_TYPE, SHARE_TYPE_PICTURES);
        bundle.putString(BUNDLE_KEY_SHARE_PICTURES_PATH, picturesPath);
        bundle.putString(BUNDLE_KEY_SHARE_PICTURES_URI, picturesUri);
        return bundle;
    }

    /**
     * Moments needs WeChat installed and a client whose API level supports timeline sharing; each
     * failed check shows a toast and leaves the dialog open, while a sent share dismisses it.
     */
    public final void shareToMoments() {
        if (!shareHelper.isWxInstalled()) {
            Toast.makeText(getContext(), "未安装此应用", Toast.LENGTH_SHORT).show();
        } else if (!shareHelper.isWxApiSupported()) {
            Toast.makeText(getContext(), "当前版本过低，不支持此类消息分享", Toast.LENGTH_SHORT).show();
        } else {
            switch (shareType) {
                case SHARE_TYPE_LINK:
                    shareHelper.shareLinkToMoments(webLogoResId, downloadTitle, downloadDescription, downloadUrl);
                    break;
                case SHARE_TYPE_PICTURES:
                    // If the copy fails, picturesUri becomes null, so the next tap tries the copy
                    // again.
                    if (picturesUri == null || picturesUri.isEmpty()) {
                        picturesUri = SaveImageUtil.copyFileToDownloads(getContext(), picturesPath);
                    }
                    shareHelper.shareImageToMoments(picturesUri);
                    break;
            }
            dismiss();
        }
    }

    /**
     * Unlike shareToMoments, chat sharing only checks that WeChat is installed, not the client API
     * level.
     */
    public final void shareToWechat() {
        if (!shareHelper.isWxInstalled()) {
            Toast.makeText(getContext(), "未安装此应用", Toast.LENGTH_SHORT).show();
        } else {
            switch (shareType) {
                case SHARE_TYPE_LINK:
                    shareHelper.shareLinkToWechat(webLogoResId, downloadTitle, downloadDescription, downloadUrl);
                    break;
                case SHARE_TYPE_PICTURES:
                    if (picturesUri == null || picturesUri.isEmpty()) {
                        picturesUri = SaveImageUtil.copyFileToDownloads(getContext(), picturesPath);
                    }
                    shareHelper.shareImageToWechat(picturesUri);
                    break;
            }
            dismiss();
        }
    }

    /**
     * Returns without any toast when the fragment has no activity, because both the install
     * check's toast and the SDK call need it.
     */
    public void shareToQq() {
        if (getActivity() == null) {
            return;
        }
        if (!shareHelper.isQqInstalled()) {
            Toast.makeText(getActivity(), "未安装此应用", Toast.LENGTH_SHORT).show();
        } else {
            switch (shareType) {
                case SHARE_TYPE_LINK:
                    shareHelper.shareLinkToQq(downloadTitle, downloadDescription, downloadUrl);
                    break;
                case SHARE_TYPE_PICTURES:
                    if (picturesUri == null || picturesUri.isEmpty()) {
                        picturesUri = SaveImageUtil.copyFileToDownloads(getContext(), picturesPath);
                    }
                    shareHelper.shareImageToQq(picturesUri);
                    break;
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The view_empty area and Cancel only close the dialog; clicks from other view ids are
        // ignored.
        if (R.id.view_empty == id || R.id.btn_cancel == id) {
            dismiss();
        } else if (R.id.btn_moments == id) {
            shareToMoments();
        } else if (R.id.btn_wechat == id) {
            shareToWechat();
        } else if (R.id.btn_qq == id) {
            shareToQq();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or a context nothing is read and initShareHelper is never reached.
        if (getArguments() == null || getContext() == null) {
            return;
        }

        // Resolved before initShareHelper because the builder copies uiListener at build time;
        // changing this field later does not reach ShareHelper.
        if (getActivity() != null && getActivity() instanceof IUiListener) {
            this.uiListener = (IUiListener) getActivity();
        }
        //如果父级也有uiListener，以父级为准
        if (getParentFragment() != null && getParentFragment() instanceof IUiListener) {
            this.uiListener = (IUiListener) getParentFragment();
        }

        // A missing type falls back to the link type. For example, arguments from
        // pictureShareArguments fill only the two picture fields, while anything else reads the
        // four link values.
        shareType = getArguments().getString(BUNDLE_KEY_SHARE_TYPE, SHARE_TYPE_LINK);

        if (shareType.equals(SHARE_TYPE_PICTURES)) {
            // Empty-string defaults let the share methods' isEmpty checks decide whether a copy is
            // needed.
            this.picturesPath = getArguments().getString(BUNDLE_KEY_SHARE_PICTURES_PATH,"");
            this.picturesUri = getArguments().getString(BUNDLE_KEY_SHARE_PICTURES_URI, "");
        } else {
            this.downloadUrl = getArguments().getString(BUNDLE_KEY_DOWNLOAD_URL);
            this.webLogoResId = getArguments().getInt(BUNDLE_KEY_WEB_LOGO_RES_ID);
            this.downloadDescription = getArguments().getString(BUNDLE_KEY_DOWNLOAD_DESCRIPTION);
            this.downloadTitle = getArguments().getString(BUNDLE_KEY_DOWNLOAD_TITLE);
        }

        initShareHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every clickable view is routed to this fragment's onClick, which dispatches by view id.
        View inflate = inflater.inflate(R.layout.dialog_fragment_share, container, false);

        inflate.findViewById(R.id.view_empty).setOnClickListener(this);
        inflate.findViewById(R.id.btn_cancel).setOnClickListener(this);

        inflate.findViewById(R.id.btn_moments).setOnClickListener(this);
        inflate.findViewById(R.id.btn_wechat).setOnClickListener(this);
        inflate.findViewById(R.id.btn_qq).setOnClickListener(this);
        return inflate;
    }

    /**
     * Reads WX_APP_ID as a string and QQ_APP_ID as an int from the application's meta-data. The QQ
     * id is turned into its decimal string, so a missing key becomes "0".
     */
    public final void initShareHelper() {
        if (getActivity() == null) {
            return;
        }
        try {
            Context applicationContext = getActivity().getApplicationContext();
            PackageManager pm = applicationContext.getPackageManager();
            String packageName = applicationContext.getPackageName();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String wxAppId = ai.metaData.getString("WX_APP_ID");
            String qqAppId = String.valueOf(ai.metaData.getInt("QQ_APP_ID"));

            ShareHelper.Builder builder = new ShareHelper.Builder(getActivity());
            builder.setUiListener(uiListener);
            builder.setWxAppId(wxAppId);
            builder.setQqAppId(qqAppId);

            shareHelper = builder.build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "平台id错误", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    }
}
