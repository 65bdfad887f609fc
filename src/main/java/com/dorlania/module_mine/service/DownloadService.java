/*
 * Downloads an APK whose URL arrives as an intent extra, and then offers it for installation.
 * IntentService runs onHandleIntent on its worker thread. onCreate first obtains the
 * NotificationManager. onHandleIntent reads the extras and builds the notification, and
 * downloadApk then streams the file into the public Downloads directory while updating progress.
 * createInstallIntent wraps the resulting file. The builder and manager fields are shared state:
 * createNotification must run before downloadApk, which dereferences the builder. Every notify
 * call uses id 0, so each update replaces the same notification.
 */
package com.dorlania.module_mine.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.LogUtil;

import com.dorlania.module_mine.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APP 下载 Service
 */
public class DownloadService extends IntentService {
    /**
     * Null until createNotification runs; downloadApk and onHandleIntent both update this builder.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Assigned in onCreate, before any intent is handled.
     */
    public NotificationManager notificationManager;
    /**
     * Holds the result of the last download, or null when it failed.
     */
    public File downloadedFile;
    /**
     * Read from the FORCE_UPGRADE extra and defaults to false when the extra is absent.
     */
    public boolean forceUpgrade;

    /**
     * Android creates services through a public no-argument constructor; the class name becomes
     * the IntentService worker name.
     */
    public DownloadService() {
        this(DownloadService.class.getName());
    }

    public DownloadService(String name) {
        super(name);
    }

    /**
     * 下载
     *
     * @param url 下载地址
     * @return file 返回文件
     */
    public final File downloadApk(String url) {
        // Any IOException from opening, reading or writing lands in the catch below, which reports
        // failure and returns null.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL downLoadUrl = new URL(url);
                HttpURLConnection con = (HttpURLConnection) downLoadUrl.openConnection();
                InputStream in = null;
                FileOutputStream apk = null;
                try {
                    //get request 要在下一句的 connection.getInputStream() 函数中才被真正发出去
                    con.setConnectTimeout(10 * 1000);


                    in = con.getInputStream();
                    // The file name is fixed and this FileOutputStream constructor truncates, so
                    // each download overwrites the previous APK.
                    File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "烽火台.apk");
                    apk = new FileOutputStream(f);//写入到文件中去

                    BufferedInputStream inStream = new BufferedInputStream(in);
                    byte[] buf = new byte[1024];
                    int length;
                    long totalLength = 0;
                    // getContentLength returns -1 when the server sends no length, so the progress
                    // bar switches to indeterminate mode.
                    int maxLength = con.getContentLength();
                    int per = 0;
                    if (maxLength <= 0) {
                        notificationBuilder.setProgress(0, 0, true);
                        notificationBuilder.g("下载进度");
                        notificationManager.notify(0, notificationBuilder.a());
                    }
                    while ((length = inStream.read(buf)) != -1) {
                        apk.write(buf, 0, length);
                        totalLength += length;

                        // Progress advances in steps of 10, at most one step per chunk. 100L keeps
                        // the product in long so that large files cannot overflow int. For
                        // example, with maxLength 100000 the first 1024-byte chunk already shows
                        // 10% (per was 0). The next update comes once the percent reaches 20, for
                        // instance at 20000 bytes, since 20 - 10 >= 10.
                        if (maxLength > 0 && (per == 0 || ((int) ((float) (100L * totalLength) / maxLength)) - 10 >= per)) {
                            per += 10;
                            //更新进度
                            notificationBuilder.setProgress(100, per, false);
                            notificationBuilder.g("下载进度" + per + "%");
                            notificationManager.notify(0, notificationBuilder.a());
                            LogUtil.logVerbose("当前下载总量", String.valueOf(totalLength));
                        }
                    }
                    apk.close();
                    inStream.close();
                    in.close();
                    return f;
                } finally {
                    // Runs on success and on failure, so the streams are closed again and close
                    // errors are ignored.
                    if (apk != null) {
                        try {
                            apk.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Releases the HTTP connection on every path out of the try.
                    con.disconnect();
                }
            } else {
                //更新进度
                notificationBuilder.setProgress(100, 0, false);
                notificationBuilder.g("下载失败");
                notificationManager.notify(0, notificationBuilder.a());
                return null;
            }
        } catch (IOException e) {
            // A failed download leaves a "failed" notification with zero progress, and the method
            // returns null.
            LogUtil.logException(e);
            //更新进度
            notificationBuilder.setProgress(100, 0, false);
            notificationBuilder.g("下载失败");
            notificationManager.notify(0, notificationBuilder.a());
            return null;
        }
    }

    /**
     * create intent by file
     *
     * @param file file to intent
     * @return app install intent
     */
    public final Intent createInstallIntent(final Context context, File file) {
        // A null or missing file yields null, which onHandleIntent treats as nothing to install.
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file));
            } else {
                // Before API 24 a plain file URI with the APK MIME type is enough for the
                // installer.
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return intent;
        }
        return null;
    }

    /**
     * create notification for upgrade
     */
    public final void createNotification() {
        final NotificationCompat.Builder builder;
        // Android O and later refuse to post a notification without a registered channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";// 渠道id
            NotificationChannel channel = new NotificationChannel(channelId, "下载新版本", NotificationManager.IMPORTANCE_LOW);

            // 注册通道，注册后除非卸载再安装否则不改变
            notificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            // Below O, the channel id passed to NotificationCompat is ignored.
            builder = new NotificationCompat.Builder(this, "my_channel_01");
        }

        builder.h("下载新版本");
        builder.g("下载进度");
        builder.d(true);
        builder.e("my_channel_01");
        builder.k(R.mipmap.ic_launcher);

        // Stored here so that downloadApk and onHandleIntent update this same notification.
        notificationBuilder = builder;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // createNotification needs this manager to register the channel on O and later.
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // An intent without a URL is dropped without posting any notification.
        if (!intent.hasExtra("DOWNLOAD_URL") || intent.getStringExtra("DOWNLOAD_URL") == null) {
            return;
        }

        forceUpgrade = intent.getBooleanExtra("FORCE_UPGRADE", false);
        // Must run before downloadApk, which uses notificationBuilder.
        createNotification();

        downloadedFile = downloadApk(intent.getStringExtra("DOWNLOAD_URL"));
        // When the download failed, downloadedFile is null, so installIntent is null and the
        // failure notification stays as it is.
        Intent installIntent = createInstallIntent(getApplicationContext(), downloadedFile);

        if (installIntent != null) {
            // A forced upgrade opens the installer immediately and then logs out through
            // AppManager.
            if (forceUpgrade) {
                startActivity(installIntent);
                AppManager.getInstance().logout();
            } else {
                Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
                notificationBuilder.g("下载完成，点击安装");

                // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with request code 0 but
                // replaces its extras with those of installIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder.f(pendingIntent);
                // Reusing id 0 turns the progress notification into the tappable install
                // notification.
                notificationManager.notify(0, notificationBuilder.a());
            }
        }
    }
}
