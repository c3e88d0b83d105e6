// Stand-in for DSBridge-Android (wendu.dsbridge) OnReturnValue: the page's answer to callHandler.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
