/*
 * Shows a screenshot stored as a file in the app's private files directory and lets the user save
 * it to the gallery or share it. Both buttons go through the same storage-permission check. The
 * shareRequested flag set by the click decides whether proceedWithAction saves or opens
 * ShareDialogFragment, both right away and after a later grant. savedPath caches the gallery copy
 * so it is written once and passed to the share dialog. The private file is deleted on the header
 * button, the back key and onDestroy.
 */
package cn.daldavel.tower.sc.share;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.tower.sc.R;

import com.shizhefei.view.largeimage.LargeImageView;

public class PrintScreenContactActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key for a file name under the app's private files directory, not a full path, since
     * onCreate resolves it with getFileStreamPath.
     */
    public static final String BUNDLE_KEY_BITMAP = "BUNDLE_KEY_BITMAP";

    Button saveButton;
    Button shareButton;
    LargeImageView photoView;

    String imagePath;
    /**
     * Null until a save succeeds. A non-null value makes further saves only show the saved
     * message.
     */
    String savedPath;
    /**
     * Remembers which button started the permission request, so the result callback resumes the
     * same action.
     */
    boolean shareRequested;

    public static Intent createIntent(Context context, String bitmapUri) {
        Log.d("预览截图", "设置bundle");
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_BITMAP, bitmapUri);

        Intent intent = new Intent(context, PrintScreenContactActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("预览截图", "onCreate");
        // Registered with AppManager, whose removeActivity the back handlers call.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_print_screen);
        setHeaderTitle("图片预览");
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_cancel_page);

        saveButton = (Button) findViewById(R.id.btn_save);
        shareButton = (Button) findViewById(R.id.btn_share);
        photoView = (LargeImageView) findViewById(R.id.photo_view);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            imagePath = getIntent().getExtras().getString(BUNDLE_KEY_BITMAP);
            // A missing or empty name leaves the view blank, and saveToGallery returns early on
            // the same check.
            if (imagePath != null && !imagePath.isEmpty()) {
                photoView.setImage(new com.shizhefei.view.largeimage.a.b_2(getFileStreamPath(imagePath)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                shareRequested = false;
                checkStoragePermission();
                break;
            case R.id.btn_share:
                shareRequested = true;
                checkStoragePermission();
                break;
            default:

        }
    }

    private void saveToGallery() {
        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }

        if (savedPath != null) {
            Toast.makeText(this, "已保存到图库", Toast.LENGTH_SHORT).show();
            return;
        }

        // A null result leaves savedPath null, so a later tap retries the save.
        savedPath = ImageFiles.saveImageToGallery(this, imagePath);
        if (savedPath == null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath)));
            Toast.makeText(this, "已保存到图库", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkStoragePermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 102 must match the check in onRequestPermissionsResult, which
                // resumes proceedWithAction on a grant.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            } else {
                proceedWithAction();
            }
        } else {
            proceedWithAction();
        }
    }

    private void proceedWithAction() {
        if (shareRequested) {
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            // savedPath is null if the image was never saved. ShareDialogFragment then reads the
            // URI as empty and resolves one itself.
            shareDialogFragment.setArguments(ShareDialogFragment.picturesShareArguments(imagePath, savedPath));
            shareDialogFragment.show(getSupportFragmentManager(), "SHARE_DIALOG_FRAGMENT_DOWNLOAD");
        } else {
            saveToGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                proceedWithAction();
            } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                Log.i(PrintScreenContactActivity.class.getName(), "拒绝授权且不再提示!");
                new android.support.v7.app.a_2.a_3(this)
                        .j("请前往设置打开应用权限")
                        .b(R.string.action_click_confirm_2, null)
                        .fz()
                        .show();
            } else {
                Log.i(PrintScreenContactActivity.class.getName(), "拒绝授权");
            }
        }
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // The file is deleted before the activity is removed. onDestroy deletes it again, and
        // deleteFile simply returns false for a missing file.
        deleteTempFile(imagePath);
        AppManager.getInstance().removeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        deleteTempFile(imagePath);
    }

    private void deleteTempFile(String filename) {
        if (filename == null || filename.isEmpty()) {
            return;
        }
        deleteFile(filename);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deleteTempFile(imagePath);
            AppManager.getInstance().removeActivity();
        }
        // The event still reaches the superclass, so normal back handling runs after the cleanup.
        return super.onKeyDown(keyCode, event);
    }
}
