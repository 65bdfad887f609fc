// Stand-in for the JPush receiver base class (not served by Maven Central): a broadcast receiver for push broadcasts; the app refers only to the class.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
}
