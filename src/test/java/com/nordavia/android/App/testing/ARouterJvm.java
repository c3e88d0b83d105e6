package com.nordavia.android.App.testing;

import android.app.Application;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.TreeSet;

/**
 * The host's part of ARouter on a plain JVM (Robolectric). On a device ARouter.init() finds its
 * generated ARouter$$Root/Providers/Interceptors classes in the APK's dex files; here there are none,
 * so this hands the generated classes found on the class path to LogisticsCenter.register(), as the
 * arouter-register Gradle plugin does at build time. The app's own code still calls ARouter.init().
 */
public final class ARouterJvm {
    static final String PKG = "com/alibaba/android/arouter/routes";

    private ARouterJvm() {
    }

    /** Registers the route classes for this application; ARouter's statics outlive a Robolectric test. */
    public static void register(Application app) {
        try {
            Class<?> impl = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            setStatic(ARouter.class, "hasInit", false);
            setStatic(impl, "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            ARouter.init(app);
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String n : routeClasses()) register.invoke(null, n);
            Method afterInit = impl.getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("ARouter JVM init failed", e);
        }
    }

    static void setStatic(Class<?> c, String name, Object v) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, v);
    }

    /** ARouter$$Root$$x, ARouter$$Providers$$x and ARouter$$Interceptors$$x of the app's own classes. */
    static Set<String> routeClasses() throws java.io.IOException, java.net.URISyntaxException {
        Set<String> out = new TreeSet<>();
        java.util.Enumeration<java.net.URL> urls = ARouterJvm.class.getClassLoader().getResources(PKG);
        while (urls.hasMoreElements()) {
            java.net.URL u = urls.nextElement();
            if (!"file".equals(u.getProtocol())) continue;
            String[] files = new File(u.toURI()).list();
            if (files == null) continue;
            for (String f : files) {
                for (String kind : new String[] {"Root", "Providers", "Interceptors"}) {
                    String prefix = "ARouter$$" + kind + "$$";
                    if (f.startsWith(prefix) && f.endsWith(".class") && f.indexOf('$', prefix.length()) < 0) {
                        out.add(PKG.replace('/', '.') + "." + f.substring(0, f.length() - 6));
                    }
                }
            }
        }
        return out;
    }
}
