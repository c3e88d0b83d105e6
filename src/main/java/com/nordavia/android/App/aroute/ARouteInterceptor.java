/*
 * Sends every route whose group is "needlogin" to the login page instead of its target, and lets
 * every other route through unchanged. ARouter runs this interceptor on each navigation and waits
 * for exactly one callback.
 */
package com.nordavia.android.App.aroute;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Arouter 拦截器，group 为 needlogin 的跳转先转到登录界面
 */
@Interceptor(name = "登录拦截", priority = 1)
public class ARouteInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if ("needlogin".equals(postcard.getGroup())) {// 根据group进行判断拦截
            Log.e("你需要登录", "你需要登录");
            ARouter.getInstance().build("/app/login").navigation();
            // Interrupting stops the requested navigation, so the user ends up only on the login
            // page just opened above.
            callback.onInterrupt(null);
        }else{
          callback.onContinue(postcard);// 处理完成，交还控制权

        }


    }

    @Override
    public void init(Context context) {
        // 拦截器的初始化，会在sdk初始化的时候调用该方法，仅会调用一次
    }
}
