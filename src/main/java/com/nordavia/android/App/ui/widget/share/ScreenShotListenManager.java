/*
 * Watches the internal and external image tables through two ContentObservers that run on the main
 * thread. On each change it queries the newest image row, checks its path and time, and reports a
 * match to the listener. mStartListenTime and mLastPath are the state that check shares. Calls go
 * newInstance on the main thread, then setListener, then startListen, and stopListen when done.
 */
package com.nordavia.android.App.ui.widget.share;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听：观察媒体库（内部、外部）图片的新增，路径像截屏图片时回调 onShot(path)
 */
public class ScreenShotListenManager {

    /**
     * Matched as substrings of the lowercased file path.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};

    private final Context mContext;
    /**
     * Passed to each observer, so onChange, the query and the listener callback all run on the
     * main thread.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private MediaObserver mInternalObserver;
    private MediaObserver mExternalObserver;
    private long mStartListenTime;
    /**
     * Path of the last reported screenshot; a later change whose newest image has the same path is
     * not reported again.
     */
    private String mLastPath;

    private ScreenShotListenManager(Context context) {
        // The application context is preferred so the manager does not keep an Activity alive
        // while registered.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 只能在主线程调用
     */
    public static ScreenShotListenManager newInstance(Context context) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call the method in the main thread.");
        }
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        // A second call while already registered does nothing and keeps the original start time.
        if (mInternalObserver != null) {
            return;
        }
        mStartListenTime = System.currentTimeMillis();
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
            mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the observers lets a later startListen register again; the start time goes back to
     * 0.
     */
    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mInternalObserver = null;
            mExternalObserver = null;
        }
        mStartListenTime = 0;
    }

    private void handleMediaContentChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Sorted newest first so moveToFirst lands on the most recently added image.
            cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds to compare with
            // System.currentTimeMillis.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            if (isScreenShot(path, dateAdded) && mListener != null) {
                mLastPath = path;
                mListener.onShot(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 监听开始之后、10秒内新增且路径含截屏关键字的图片才算截屏
     */
    private boolean isScreenShot(String path, long dateAdded) {
        // With listening started at T, an image added at T-0.5 s passes the one-second slack, one
        // added at T-1.5 s fails, and one added more than 10 s before now also fails.
        if (path == null || path.equals(mLastPath) || dateAdded < mStartListenTime - 1000
                || System.currentTimeMillis() - dateAdded > 10 * 1000) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {
        private final Uri mContentUri;

        MediaObserver(Uri contentUri) {
            super(mUiHandler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
