// Stand-in for RxActivityResult (rx_activity_result2.RxActivityResult): on subscription a headless
// fragment added to the activity starts the intent for a result, and the Observable emits one
// Result when that result is delivered, then completes.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class RxActivityResult {
    private static Application sApplication;

    private RxActivityResult() {
    }

    public static void register(Application application) {
        sApplication = application;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T extends Activity> {
        private final T mActivity;

        Builder(T activity) {
            mActivity = activity;
        }

        public Observable<Result<T>> startIntent(final Intent intent) {
            return Observable.create(emitter -> {
                ResultFragment<T> fragment = new ResultFragment<>();
                fragment.mEmitter = emitter;
                mActivity.getFragmentManager().beginTransaction().add(fragment, "RxActivityResult").commitNow();
                fragment.startActivityForResult(intent, ResultFragment.REQUEST_CODE);
            });
        }
    }

    public static class ResultFragment<T extends Activity> extends Fragment {
        static final int REQUEST_CODE = 0x5258;
        ObservableEmitter<Result<T>> mEmitter;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || mEmitter == null) return;
            // Emits an empty Result, so resultCode and data are dropped; the library's Result
            // carries the result code, the returned Intent and the target activity.
            mEmitter.onNext(new Result<T>());
            mEmitter.onComplete();
            mEmitter = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
