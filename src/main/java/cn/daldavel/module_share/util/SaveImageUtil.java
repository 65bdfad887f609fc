/*
 * Copies an image from the app's private files directory into the public Downloads directory, so
 * another app can read it by path. It returns the new absolute path, or null on an empty name or
 * any failure.
 */
package cn.daldavel.module_share.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class SaveImageUtil {

    public static String copyFileToDownloads(Context context, String oldPath)
    {
        try {
            File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // The copy is named by the current time in milliseconds, with no file extension.
            File newFile = new File(downloadsDirectory, String.valueOf(System.currentTimeMillis()));

            FileOutputStream outputStream = new FileOutputStream(newFile);
            BufferedOutputStream outBuff = new BufferedOutputStream(outputStream);

            BufferedInputStream reader = null;
            byte[] buff = new byte[1024];
            int len;

            if (oldPath.isEmpty()) return null;

            // oldPath is a file name in the app's private files directory
            FileInputStream fileInputStream = context.openFileInput(oldPath);

            reader = new BufferedInputStream(fileInputStream);

            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream.
            while ((len = reader.read(buff)) != -1) {
                outBuff.write(buff, 0, len);
            }

            reader.close();
            outBuff.close();
            outputStream.close();

            return newFile.getAbsolutePath();
        } catch (Exception e) {
            Toast.makeText(context,"分享失败",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return null;
    }
}
