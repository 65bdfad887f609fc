/*
 * Application subclass that runs one-time setup when the process starts. onCreate first stores
 * this object in the static instance, then initializes push, analytics, activity lifecycle
 * tracking, pinyin conversion with a city lexicon, routing and the X5 web core, in that order.
 * getInstance returns null until onCreate has run.
 */
package cn.daldavel.core.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.daldavel.core.utils.LogUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;

/**
 * 全局上下文
 */
public class AppContentWrapper extends MultiDexApplication {
    public SimpleActivityLifecycle activityLifecycle;

    public static AppContentWrapper instance;

    public static synchronized AppContentWrapper getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public SimpleActivityLifecycle getActivityLifecycle() {
        return activityLifecycle;
    }

    /**
     * The tracker is created only once, but it is registered on every call; onCreate makes that
     * call once.
     */
    public final void initActivityLifecycle() {
        if (activityLifecycle == null) {
            activityLifecycle = new SimpleActivityLifecycle();
        }
        this.registerActivityLifecycleCallbacks(activityLifecycle);
    }

    public final void initX5Environment() {

        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // The tag is the name of the anonymous callback class, and the message is true or
                // false according to the flag the SDK reports.
                LogUtil.logDebug(getClass().getName(), String.valueOf(isX5Core));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is assigned before the other SDKs start, so any of them that calls getInstance
        // during setup already sees this object.
        instance = this;
        //推送注册
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //统计
        TCAgent.init(this);

        //Activity生命周期监听
        initActivityLifecycle();

        Pinyin.Config config = Pinyin.newConfig();
        // The city lexicon is added to the config before Pinyin.init, because the config is only
        // read at init time.
        config.with(CnCityDict.getInstance(this));
        Pinyin.init(config);

        // 上报未捕获的异常
        TCAgent.setReportUncaughtExceptions(true);

        // ARouter
        RouteTables.register();
        ARouter.init(this);

        // 腾讯x5
        initX5Environment();
    }
}
