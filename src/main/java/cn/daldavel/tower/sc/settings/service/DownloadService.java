/*
 * Downloads an APK from the URL in an intent extra into the public Downloads folder, on the
 * IntentService worker thread, and reports progress through one notification with ID 0 that each
 * step reuses. onHandleIntent sets up the notification first, then downloadApk streams the file,
 * then buildInstallIntent turns the file into an installer intent. With the force-upgrade extra
 * the installer opens at once and the app exits. Otherwise the finished notification carries the
 * installer as its tap action.
 */
package cn.daldavel.tower.sc.settings.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.x;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.tower.sc.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
    /**
     * Fetched in onCreate, and every notify call in this service goes through it with ID 0, so
     * each update replaces the previous one.
     */
    private NotificationManager notificationManager;
    /**
     * Rebuilt by setupNotification for each handled intent, then changed and re-posted by
     * downloadApk and onHandleIntent.
     */
    private x.b_2 notificationBuilder;

    /**
     * Holds the result of the last download, or null when the download failed or storage was not
     * mounted.
     */
    File apkFile;
    boolean forceUpgrade;

    public DownloadService(String name) {
        super(name);
    }

    public DownloadService() {
        this(DownloadService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing or null URL ends the intent with no notification, because setupNotification
        // has not run yet.
        if (!intent.hasExtra("DOWNLOAD_URL") || intent.getStringExtra("DOWNLOAD_URL") == null) {
            return;
        }

        forceUpgrade = intent.getBooleanExtra("FORCE_UPGRADE", false);
        // This must come before downloadApk, which dereferences notificationBuilder on every path,
        // including the failure paths.
        setupNotification();
        apkFile = downloadApk(intent.getStringExtra("DOWNLOAD_URL"));

        // buildInstallIntent returns null for a null or absent file, so a failed download skips
        // both branches and leaves the failure notification that downloadApk posted.
        Intent installIntent = buildInstallIntent(getApplicationContext(), apkFile);
        if (installIntent != null) {
            if (forceUpgrade) {
                startActivity(installIntent);
                AppManager.getInstance().exitApp();
            } else {
                Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
                notificationBuilder.b("下载完成，点击安装");
                // Request code 0 with FLAG_UPDATE_CURRENT makes a repeated download update the
                // extras of the earlier pending intent instead of keeping the stale one.
                notificationBuilder.a(PendingIntent.getActivity(getApplicationContext(), 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT));
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }

    private File downloadApk(String path) {
        try {
            // If external storage is not mounted, nothing is downloaded: the else branch posts the
            // failure text and null is returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL url = new URL(path);
                //创建连接
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                InputStream is = null;
                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                try {
                    connection.setConnectTimeout(10000);
                    is = connection.getInputStream();
                    File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "烽火台.apk");
                    fos = new FileOutputStream(apk);
                    bis = new BufferedInputStream(is);

                    byte[] buffer = new byte[1024];
                    int len;
                    long total = 0;
                    int progress = 0;
                    int currentProgress;
                    // getContentLength returns -1 when the server sends no length. In that case
                    // the notification is posted once here, and the size > 0 guard in the loop
                    // keeps per-chunk updates off.
                    final int size = connection.getContentLength();
                    if (size <= 0) {
                        notificationBuilder.a(0, 0, true);
                        notificationBuilder.b("下载进度");
                        notificationManager.notify(0, notificationBuilder.build());
                    }
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        //每下载约10%更新一次通知
                        currentProgress = (int) ((float) (100L * total) / size) - 10;
                        if (size > 0 && (progress == 0 || currentProgress >= progress)) {
                            progress += 10;
                            notificationBuilder.a(100, progress, false);
                            notificationBuilder.b("下载进度" + progress + "%");
                            notificationManager.notify(0, notificationBuilder.build());
                            System.out.println("当前下载总量：" + total);
                        }
                    }
                    fos.close();
                    bis.close();
                    is.close();
                    return apk;
                } finally {
                    closeQuietly(fos);
                    closeQuietly(bis);
                    closeQuietly(is);
                    connection.disconnect();
                }
            } else {
                notificationBuilder.a(100, 0, false);
                notificationBuilder.b("下载失败");
                notificationManager.notify(0, notificationBuilder.build());
            }
        } catch (IOException e) {
            e.printStackTrace();

            notificationBuilder.a(100, 0, false);
            notificationBuilder.b("下载失败");
            notificationManager.notify(0, notificationBuilder.build());
        }
        return null;
    }

    /**
     * Close errors are swallowed so that cleanup in finally cannot replace the exception in flight
     * or the returned file.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void setupNotification() {
        // Channels exist only from API 26, and the channel must be registered before notifications
        // posted with its ID can appear. Low importance keeps the repeated progress updates
        // silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            String channelName = "下载新版本";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        final String channelId = "my_channel_01";

        notificationBuilder = new x.b_2(this, channelId)
                .a("下载新版本")
                .b("下载进度")
                .u(true)
                .F(channelId)
                .R(R.mipmap.ic_launcher); //设置通知图标;
    }

    /**
     * Returns null when the download failed or the file no longer exists; onHandleIntent uses that
     * to skip installation.
     */
    private Intent buildInstallIntent(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return null;
        }

        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.setAction("android.intent.action.INSTALL_PACKAGE");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile));
        } else {
            // Older versions open the raw file URI with the APK MIME type. FLAG_ACTIVITY_NEW_TASK
            // is required because a service, not an activity, starts this intent.
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        return intent;
    }
}
