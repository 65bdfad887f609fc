/*
 * A bound service that downloads a PDF on a background thread into the cache directory and reports
 * the file path to a listener. A client binds with the URL in the BUNDLE_KEY_PDF_URL extra, and
 * onBind stores it in pdfUrl. The client then gets the service from DownloadPdfBinder and calls
 * startDownload. That starts a DownloadThread, which runs downloadPdf on the stored URL, so
 * binding must come first.
 */
package cn.daldavel.core.pdf;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import cn.daldavel.core.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPdfService extends Service {
    /**
     * PDF文件地址
     */
    public String pdfUrl;

    public DownloadPdfBinder binder = new DownloadPdfBinder();

    public class DownloadPdfBinder extends Binder {

        public DownloadPdfService getService() {
            return DownloadPdfService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // An intent without extras gets a null binder. A missing or null URL extra leaves pdfUrl
        // as it was.
        if (intent == null || intent.getExtras() == null) return null;
        if (intent.hasExtra("BUNDLE_KEY_PDF_URL"))
            if (intent.getStringExtra("BUNDLE_KEY_PDF_URL") != null) {
                pdfUrl = intent.getStringExtra("BUNDLE_KEY_PDF_URL");
            }
        return binder;
    }


    /**
     * 下载pdf
     */
    public final File downloadPdf(String pdfUrl) {
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            // If external storage does not report mounted, nothing is fetched and null is
            // returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL url = new URL(pdfUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10000);
                inputStream = conn.getInputStream();
                File file = new File(getCacheDir(), System.currentTimeMillis() + ".pdf");
                fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                byte[] buffer = new byte[1024];
                long mCurrent = 0;
                int len;
                int last = 0;
                int maxLength = conn.getContentLength();
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    mCurrent += len;
                    // 首次及每增加10%时记录一次下载量
                    if (last == 0 || (int) ((float) (mCurrent * 100) / maxLength) - 10 >= last) {
                        last += 10;
                        LogUtil.logError("当前下载量：",String.valueOf(mCurrent));
                    }

                }
                fos.close();
                bis.close();
                inputStream.close();
                return file;
            }
        } catch (IOException e) {
            LogUtil.logException(e);
        } finally {
            // Runs on every path and closes the streams again quietly, including when an exception
            // skipped the closes above.
            closeQuietly(fos);
            closeQuietly(inputStream);
            if (conn != null) conn.disconnect();
        }
        // Reached after an IOException or when storage is not mounted. The thread treats null as a
        // failed download.
        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            LogUtil.logException(e);
        }
    }


    public DownloadListener listener;

    /**
     * A later call replaces the listener seen by any running thread. Callbacks arrive on the
     * background thread, not the main thread.
     */
    public void startDownload(DownloadListener listener) {
        this.listener = listener;
        new DownloadThread().start();
    }

    public class DownloadThread extends Thread {
        @Override
        public void run() {
            File file = downloadPdf(pdfUrl);
            if (file != null && file.exists()) {
                LogUtil.logVerbose(DownloadPdfService.class.getSimpleName(), "下载成功=" + file.getAbsolutePath());
                if (listener != null) listener.onDownloadSuccess(file.getAbsolutePath());
            } else {
                LogUtil.logVerbose(DownloadPdfService.class.getSimpleName(), "下载失败");
                if (listener != null) listener.onDownloadFailed();
            }
        }
    }
}
