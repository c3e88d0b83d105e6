// Stand-in for RxActivityResult (rx_activity_result2.Result): that a result came back. The app
// reads nothing from it.
package rx_activity_result2;

import android.app.Activity;

public class Result<T extends Activity> {
}
