/*
 * Downloads an APK from a URL carried by an Intent, reports progress through a notification and a
 * local broadcast, and then either launches the installer or offers it from the notification.
 * onHandleIntent reads the extras, builds the notification, and starts the RxJava chain in
 * startUpgrade. That chain picks and clears the target file in public Downloads, asks the server
 * for the content length, streams the bytes with runDownload, and hands a success flag to the
 * subscriber. No schedulers are set, so everything up to the subscriber runs on the IntentService
 * worker thread inside onHandleIntent. initNotificationBuilder must run before updateProgress,
 * which refreshes notification 0 and calls sendProgressBroadcast.
 */
package cn.daldavel.core.upgrade;

import android.annotation.SuppressLint;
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
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import cn.daldavel.core.R;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.module_basis.network.HttpRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

public class DownloadService extends IntentService {
    /**
     * Set in onCreate and used with id 0 for both the progress updates and the finished-download
     * notification.
     */
    public NotificationManager mNotificationManager;
    public NotificationCompat.Builder mNotificationCompatBuilder;
    /**
     * Collects the subscription from each handled Intent so that onDestroy can dispose them
     * together.
     */
    public List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Taken from the FORCE_UPGRADE extra for each Intent and read later by the install step to
     * choose between launching the installer and notifying.
     */
    public boolean forceUpgrade;


    /**
     * No-argument constructor the system uses to create the service; it names the worker thread
     * after the class.
     */
    public DownloadService() {
        this(DownloadService.class.getName());
    }

    public DownloadService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxUtils.disposeAll(mDisposables);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // An Intent without a non-null DOWNLOAD_URL is ignored, so no notification is built or
        // shown for it.
        if (intent.hasExtra("DOWNLOAD_URL") && intent.getStringExtra("DOWNLOAD_URL") != null) {
            forceUpgrade = intent.getBooleanExtra("FORCE_UPGRADE", false);
            // This must come before startUpgrade, because updateProgress and the completion step
            // dereference the builder.
            initNotificationBuilder();
            Disposable disposable = startUpgrade(intent.getStringExtra("DOWNLOAD_URL"));
            mDisposables.add(disposable);
        }
    }

    /**
     * 开始下载任务
     *
     * @param downloadUrl 下载地址
     */
    public final Disposable startUpgrade(String downloadUrl) {
        // Each stage passes on what the next one needs: first the URL with a file, then the URL,
        // length and file, then a success flag with the file. A length of -1 or a null file marks
        // failure, and the download is skipped.
        return Observable.just(downloadUrl)
                .map(new Function<String, Pair<String, File>>() {
                    @Override
                    public Pair<String, File> apply(String url) throws Exception {
                        File apkFile = null;
                        // Without mounted external storage the file stays null, and the later
                        // stages turn that into a failed result.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "星盘.apk");
                            // Deleting an old copy gives the file length 0, so runDownload
                            // requests the range from byte 0 instead of appending to a stale file.
                            if (apkFile.exists()) {
                                apkFile.delete();
                            }
                        }
                        return new Pair<>(url, apkFile);
                    }
                })
                .flatMap(new Function<Pair<String, File>, ObservableSource<Triple<String, Integer, File>>>() {
                    @Override
                    public ObservableSource<Triple<String, Integer, File>> apply(final Pair<String, File> input) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Triple<String, Integer, File>>() {
                            @Override
                            public void subscribe(ObservableEmitter<Triple<String, Integer, File>> emitter) throws Exception {
                                if (input.second == null) {
                                    emitter.onNext(new Triple<>(input.first, -1, input.second));
                                    emitter.onComplete();
                                    return;
                                }
                                HttpURLConnection httpURLConnection = null;
                                try {
                                    // getContentLength sends the request and returns -1 when the
                                    // server sends no length. Only the headers are used here, and
                                    // the connection is closed in finally.
                                    httpURLConnection = (HttpURLConnection) new URL(input.first).openConnection();
                                    int contentLength = httpURLConnection.getContentLength();
                                    emitter.onNext(new Triple<>(input.first, contentLength, input.second));
                                } catch (IOException e) {
                                    // A network error is reported as length -1 rather than as an
                                    // error signal, so the subscriber still receives a failed
                                    // result.
                                    emitter.onNext(new Triple<>(input.first, -1, input.second));
                                } finally {
                                    if (httpURLConnection != null) {
                                        httpURLConnection.disconnect();
                                    }
                                    emitter.onComplete();
                                }
                            }
                        });
                    }
                })
                .flatMap(new Function<Triple<String, Integer, File>, ObservableSource<Pair<Boolean, File>>>() {
                    @Override
                    public ObservableSource<Pair<Boolean, File>> apply(final Triple<String, Integer, File> input) throws Exception {
                        return Observable.create(new ObservableOnSubscribe<Pair<Boolean, File>>() {
                            @Override
                            public void subscribe(ObservableEmitter<Pair<Boolean, File>> emitter) throws Exception {
                                // Either value leads to false, which the subscriber shows as a
                                // failed download.
                                if (input.getSecond() == -1 || input.getThird() == null) {
                                    emitter.onNext(new Pair<Boolean, File>(false, input.getThird()));
                                    emitter.onComplete();
                                } else {
                                    // runDownload emits the result and completes this emitter
                                    // itself.
                                    runDownload(input.getFirst(), input.getSecond(), input.getThird(), emitter);
                                }
                            }
                        });
                    }
                })
                .subscribe(new Consumer<Pair<Boolean, File>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Pair<Boolean, File> value) throws Exception {
                        // false covers missing storage, an unknown length and I/O failures during
                        // the download.
                        if (!value.first) {
                            updateProgress(0, "下载失败");
                        } else {
                            final Intent intent = createInstallIntent(DownloadService.this.getApplicationContext(), value.second);
                            // interval with zero initial delay followed by take(1) fires exactly
                            // once, at once, on RxJava's computation scheduler. The install step
                            // therefore runs off the service worker thread, and the 300 ms period
                            // never comes into play.
                            Observable.interval(0, 300, TimeUnit.MILLISECONDS).take(1).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // createInstallIntent returns null when the file is missing;
                                    // in that case neither branch runs and the notification keeps
                                    // its last progress text.
                                    if (intent != null) {
                                        // A forced upgrade opens the installer directly, finishes
                                        // the tracked activities and resets the shared
                                        // HttpRepository. Otherwise the progress notification
                                        // becomes a tap-to-install notification.
                                        if (forceUpgrade) {
                                            startActivity(intent);
                                            AppManager.getInstance().finishAllActivities();
                                            HttpRepository.getInstance(false, "https://host.example", "scm-token",
                                                    "{\"scm-source\":\"SC_ANDROID\",\"scm-version\":\"7.2.4\"}").reset();
                                        } else {
                                            mNotificationCompatBuilder.setContentText("下载完成，点击安装");
                                            // FLAG_UPDATE_CURRENT with request code 0 replaces the
                                            // extras of an existing matching pending intent
                                            // instead of keeping the old ones.
                                            mNotificationCompatBuilder.setContentIntent(PendingIntent.getActivity(DownloadService.this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                                            mNotificationManager.notify(0, mNotificationCompatBuilder.build());
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 执行下载任务
     */
    public final void runDownload(String path, long totalLength, File targetFile, ObservableEmitter<Pair<Boolean, File>> emitter) {
        // Writes from the file's current length and sends a matching HTTP Range header, so a
        // repeated call resumes rather than restarts. On ProtocolException it closes its resources
        // and calls itself again until the file length equals totalLength. Success and other I/O
        // failures each emit one Pair, and finally completes the emitter.
        byte[] bytes = new byte[8192];
        RandomAccessFile randomAccessFile = null;
        BufferedInputStream bis = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // In rwd mode each write of file content goes synchronously to the storage device,
            // which keeps length() current for both progress and resume offsets.
            randomAccessFile = new RandomAccessFile(targetFile, "rwd");
            httpURLConnection = (HttpURLConnection) new URL(path).openConnection();
            // Only the connect timeout is set; reads use the connection's default timeout.
            httpURLConnection.setConnectTimeout(10 * 1000);
            // The Range start and the seek offset are the same value, so resumed bytes land right
            // after those already written. For example, a 4096-byte file requests bytes=4096- and
            // writes from offset 4096.
            long start = targetFile.length();
            httpURLConnection.setRequestProperty("Range", "bytes=" + start + "-");
            randomAccessFile.seek(start);
            httpURLConnection.connect();
            bis = new BufferedInputStream(httpURLConnection.getInputStream());
            int bytesRead;
            while (-1 != (bytesRead = bis.read(bytes))) {
                randomAccessFile.write(bytes, 0, bytesRead);
                // The percentage comes from the whole file length rather than the bytes read in
                // this pass, so a resumed download still reports overall progress. For example,
                // 4096 of 16384 bytes gives 100*4096/16384 = 25.
                float percent = (float) (100L * randomAccessFile.length()) / totalLength;
                updateProgress((int) percent, "下载进度" + (int) percent + "%");
            }
            // After the stream ends the notification shows 100, whatever the last computed
            // percentage was.
            updateProgress(100, "下载完成");
            emitter.onNext(new Pair<Boolean, File>(true, targetFile));
        } catch (ProtocolException e) {
            // 协议异常时关闭资源，文件未下载完整则从已下载的位置继续下载
            try {
                randomAccessFile.close();
                if (bis != null) {
                    bis.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // A file of the expected length counts as success. Otherwise a nested call resumes
            // from the current length and uses the same emitter.
            if (targetFile.length() != totalLength) {
                runDownload(path, totalLength, targetFile, emitter);
            } else {
                emitter.onNext(new Pair<Boolean, File>(true, targetFile));
            }
        } catch (IOException e) {
            // Any other I/O failure, such as a failed connect or a timeout, yields false together
            // with the partial file.
            emitter.onNext(new Pair<Boolean, File>(false, targetFile));
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Completion is signalled here for both success and failure, after the resources are
            // closed.
            emitter.onComplete();
        }

    }

    /**
     * Returns null for a null or missing file. From Android N on, the APK is shared through
     * FileProvider with read permission granted, under the authority of the package name plus
     * .provider, which must match a provider declared for the app. Older versions pass a file URI
     * with the APK MIME type. NEW_TASK is needed because the intent may be started from a
     * non-activity context.
     */
    public final Intent createInstallIntent(Context context, File file) {
        if (file == null || !file.exists()) return null;
        Intent installIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
            installIntent.setData(apkUri);
        } else {
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return installIntent;
    }


    /**
     * 发送通知给UI
     * @param progress 下载进度
     */
    public final void sendProgressBroadcast(int progress) {
        // UpgradeDialogFragment's ProgressBroadcastReceiver receives this, having registered for
        // the same action through LocalBroadcastManager.
        Intent intent = new Intent("ACTION_TYPE_THREAD");
        intent.putExtra("ACTION_TYPE_PROGRESS", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 初始化通知栏
     */
    public final void initNotificationBuilder() {
        // Notification channels exist only from Android O, and low importance keeps the frequent
        // progress updates silent. On older versions the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "my_channel_01";
            CharSequence name = "下载新版本";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);

            mNotificationCompatBuilder = new NotificationCompat.Builder(this, id);

        } else {
            mNotificationCompatBuilder = new NotificationCompat.Builder(this, "my_channel_01");
        }
        // setAutoCancel lets a tap on the finished notification dismiss it when it opens the
        // installer.
        mNotificationCompatBuilder
                .setContentTitle("下载新版本")
                .setContentText("下载进度")
                .setAutoCancel(true)
                .setChannelId("my_channel_01")
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    public final void updateProgress(int progress, String content) {
        // The maximum is fixed at 100, so progress is a percentage. Reusing id 0 replaces the
        // previous notification instead of adding another.
        mNotificationCompatBuilder.setProgress(100, progress, false);
        mNotificationCompatBuilder.setContentText(content);
        mNotificationManager.notify(0, mNotificationCompatBuilder.build());
        sendProgressBroadcast(progress);
    }
}
