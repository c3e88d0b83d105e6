// Stand-in for DSBridge-Android (wendu.dsbridge.DWebView). The page-side JavaScript bridge is not
// rebuilt: the registered objects are kept by namespace, and callJavascriptInterface calls their
// @JavascriptInterface methods by name as a page would, sync (Object) or async (Object,
// CompletionHandler). callHandler (native to page) has no page to run in: it does nothing.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> mJavaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) mJavaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
    }

    /**
     * Calls "method" or "namespace.method" with the page's argument. A synchronous method's
     * result is returned; an asynchronous one answers through the handler and null is returned.
     */
    public Object callJavascriptInterface(String method, Object arg, CompletionHandler handler) {
        int dot = method.lastIndexOf('.');
        Object target = mJavaScriptNamespaceInterfaces.get(dot < 0 ? "" : method.substring(0, dot));
        String name = method.substring(dot + 1);
        if (target == null) throw new IllegalArgumentException("no Java object for " + method);
        try {
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Class<?>[] params = m.getParameterTypes();
                if (params.length == 2 && params[1] == CompletionHandler.class) {
                    m.invoke(target, arg, handler);
                    return null;
                }
                if (params.length == 1) return m.invoke(target, arg);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no @JavascriptInterface method " + method);
    }
}
