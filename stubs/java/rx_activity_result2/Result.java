// Stand-in for RxActivityResult (rx_activity_result2.Result): the activity that asked, and the
// result code and data that came back.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;

public class Result<T extends Activity> {
    private final T mTargetUI;
    private final int mResultCode;
    private final Intent mData;

    public Result(T targetUI, int resultCode, Intent data) {
        mTargetUI = targetUI;
        mResultCode = resultCode;
        mData = data;
    }

    public T targetUI() {
        return mTargetUI;
    }

    public int resultCode() {
        return mResultCode;
    }

    public Intent data() {
        return mData;
    }
}
