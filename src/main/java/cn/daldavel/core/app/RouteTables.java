package cn.daldavel.core.app;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;

import java.lang.reflect.Method;

/**
 * 注册 ARouter 路由表。arouter-compiler 在编译时生成这些表；ARouter 平时扫描 dex 找它们，
 * JVM 上没有 dex，所以像 ARouter 的编译期注册插件那样，按类名逐个交给 LogisticsCenter.register。
 */
final class RouteTables {
    /** The tables of ARouter itself (its interceptor service) and of this app (module name "app"). */
    private static final String[] NAMES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    private RouteTables() {
    }

    /** Runs before ARouter.init, which then finds them in place; register logs through ARouter's logger. */
    static void register() {
        if (ARouter.logger == null) {
            ARouter.logger = new DefaultLogger();
        }
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : NAMES) {
                register.invoke(null, name);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
    }
}
