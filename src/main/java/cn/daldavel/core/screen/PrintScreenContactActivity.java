/*
 * Previews a screenshot stored as a private app file, then saves it to the gallery or opens a
 * share dialog. Both buttons set isShare and go through the storage permission check. Either
 * shareOrSave runs at once, or it runs after the grant arrives in onRequestPermissionsResult. The
 * temporary file named by bitmapPath is deleted when the page is left by the header button, the
 * back key or destruction.
 */
package cn.daldavel.core.screen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.daldavel.core.R;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.module_share.ShareDialogFragment;

import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * 截图后预览图片
 */

public class PrintScreenContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 保存
     */
    public Button saveButton;
    /**
     * 分享
     */
    public Button shareButton;
    /**
     * 预览的图片
     */
    public LargeImageView photoView;

    /**
     * 压缩图片路径
     */
    public String bitmapPath;
    /**
     * 保存图片路径
     */
    public String savedPath;
    /**
     * 是否是分享
     */
    public boolean isShare;

    /**
     * 截图 - 创建 intent
     */
    public static Intent createIntent(Context context, String bitmapPath) {
        // The extra key here must match the one read back in onCreate, or the preview opens empty.
        LogUtil.logVerbose("预览截图", "设置bundle");
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_BITMAP", bitmapPath);

        Intent intent = new Intent(context, PrintScreenContactActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * isShare is a field because the decision must survive the asynchronous permission round trip.
     * onClick sets it before the request and this method reads it after the grant.
     */
    public final void shareOrSave() {
        if (isShare) {
            CoreShareDialogFragment shareDialogFragment = new CoreShareDialogFragment();
            // savedPath is still null here if the user has not pressed save first, so the share
            // arguments may carry only the private temp file.
            shareDialogFragment.setArguments(ShareDialogFragment.pictureShareArguments(bitmapPath, savedPath));
            shareDialogFragment.show(getSupportFragmentManager(), "SHARE_DIALOG_FRAGMENT_DOWNLOAD");
        } else {
            saveImage();
        }
    }

    public final void checkPermissionThenShare() {
        // Saving and sharing both go through this check, so share is also blocked until external
        // storage may be written.
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            // 申请授权
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Request code 102 must match the value tested in onRequestPermissionsResult, or the
            // grant is never acted on.
            ActivityCompat.requestPermissions(this, permissions, 102);
        } else {
            // 已经有权限
            shareOrSave();
        }
    }

    public final void saveImage() {
        // With no screenshot name from the intent there is nothing to copy.
        if (null == bitmapPath || bitmapPath.isEmpty()) {
            return;
        }
        // A non-null savedPath means this screenshot was already copied, so pressing save again
        // only repeats the toast and makes no second gallery file.
        if (null != savedPath) {
            Toast.makeText(this, "已保存到图库", Toast.LENGTH_SHORT).show();
            return;
        }
        // saveToGallery returns null on any failure, which leaves savedPath null so a later press
        // can retry.
        savedPath = PrintScreenUtil.saveToGallery(this, bitmapPath);
        if (null == savedPath) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        } else {//扫描图库
            // Asks the media scanner to index the new file so it appears in gallery apps straight
            // away.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath)));
            Toast.makeText(this, "已保存到图库", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickHeaderLeft(View v) {
        // The temporary screenshot is removed before the page closes, because nothing else refers
        // to it once the preview is gone.
        deleteTempFile(bitmapPath);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClick(View v) {
        // Only the save and share buttons are registered with this listener. Any other id falls
        // through both branches and does nothing.
        int i = v.getId();
        if (R.id.btn_save == i) {
            isShare = false;
            checkPermissionThenShare();
        } else if (R.id.btn_share == i) {
            isShare = true;
            checkPermissionThenShare();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logVerbose("预览截图", "onCreate");

        // Registering with AppManager lets finishCurrentActivity close this page from the header
        // button and the back key.
        AppManager.getInstance().push(this);

        setContentView(R.layout.activity_print_screen);

        setTitle("图片预览");
        pageHeader.setLeftButtonVisible(R.mipmap.btn_cancel_page);

        saveButton = (Button) findViewById(R.id.btn_save);
        shareButton = (Button) findViewById(R.id.btn_share);
        photoView = (LargeImageView) findViewById(R.id.photo_view);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        if (null != getIntent() && null != getIntent().getExtras()) {
            bitmapPath = getIntent().getExtras().getString("BUNDLE_KEY_BITMAP");
            // getFileStreamPath resolves the name inside the app's private files directory, where
            // saveBitmapToTempFile wrote it. LargeImageView then decodes the file region by
            // region, so very tall screenshots can be shown.
            if (null != bitmapPath && !bitmapPath.isEmpty())
                photoView.setImage(new FileBitmapDecoderFactory(getFileStreamPath(bitmapPath)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs even after the header or back handlers already deleted the file. deleteFile on
        // a missing name just returns false.
        deleteTempFile(bitmapPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back deletes the temp file and closes the page through AppManager, and the key
                // event is still passed to the superclass.
                deleteTempFile(bitmapPath);
                AppManager.getInstance().finishCurrentActivity();
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断回调
        if (requestCode == 102) {
            // An empty grantResults array, which happens when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 成功授权后的操作
                shareOrSave();
            } else {
                // After a denial, a false rationale result means the user chose not to be asked
                // again. A new request would be refused silently, so the dialog points to the
                // system settings instead.
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    LogUtil.logWarning(PrintScreenContactActivity.class.getName(), "拒绝授权且不再提示!");
                    // 已拒绝且不再提示，引导用户去设置
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("请前往设置打开应用权限");
                    alertDialog.setNegativeButton(R.string.action_click_confirm_2, null).create().show();
                } else {
                    LogUtil.logWarning(PrintScreenContactActivity.class.getName(), "拒绝授权");
                }
            }
        }

    }

    /**
     * 删除临时文件
     */
    public final void deleteTempFile(String name) {
        // A null or empty name means no screenshot was loaded, so there is nothing to remove.
        if (null != name && !name.isEmpty()) {
            deleteFile(name);
        }
    }
}
