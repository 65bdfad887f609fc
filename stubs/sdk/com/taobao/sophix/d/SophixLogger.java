// Stand-in for the Sophix hot-fix SDK logger (not served by Maven Central), under the name com.ta.utdid2.device.SophixInvoker imports: writes to the Android log.
package com.taobao.sophix.d;

import android.util.Log;

public class SophixLogger {
    public static void log(String tag, String message) {
        Log.i("Sophix." + tag, message);
    }
}
