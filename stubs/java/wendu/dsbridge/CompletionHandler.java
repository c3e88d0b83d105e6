// Stand-in for DSBridge-Android (wendu.dsbridge) CompletionHandler: how an asynchronous
// @JavascriptInterface method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void setProgressData(T value);
}
