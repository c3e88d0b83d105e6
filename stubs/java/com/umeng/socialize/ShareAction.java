// Stand-in for Umeng U-Share's ShareAction (not served here; a share service). share() assembles
// the share (platform, text, media) and reports it to the listener: onStart, then onResult, or
// onError when there is nothing to share; no platform app is reached. The last share is kept for
// whoever checks what was shared. open() shows the share board as a plain list dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private static ShareAction sLastShared;
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private Object mMedia;
    private UMShareListener mListener;
    private final List<SHARE_MEDIA> mDisplayList = new ArrayList<>();
    private final List<SnsPlatform> mButtons = new ArrayList<>();
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public static ShareAction getLastShared() {
        return sLastShared;
    }

    public String getText() {
        return mText;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        mMedia = min;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList.addAll(Arrays.asList(list));
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mButtons.add(new SnsPlatform(keyword, showWord));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * Never reaches a platform app, unlike U-Share, which hands the content to the chosen
     * platform's app or SDK; here onResult follows at once whenever text or media is set.
     */
    public void share() {
        if (mListener != null) mListener.onStart(mPlatform);
        if (mMedia == null && (mText == null || mText.isEmpty())) {
            if (mListener != null) mListener.onError(mPlatform, new IllegalArgumentException("nothing to share"));
            return;
        }
        sLastShared = this;
        if (mListener != null) mListener.onResult(mPlatform);
    }

    /**
     * The config is ignored and the board is a plain AlertDialog list of enum names and button
     * labels with no icons, where U-Share shows its own icon panel.
     */
    public void open(ShareBoardConfig config) {
        final List<String> labels = new ArrayList<>();
        for (SHARE_MEDIA m : mDisplayList) labels.add(m.name());
        for (SnsPlatform p : mButtons) labels.add(p.mShowWord);
        new AlertDialog.Builder(mActivity)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (mBoardListener == null) return;
                    if (which < mDisplayList.size()) {
                        SHARE_MEDIA media = mDisplayList.get(which);
                        mBoardListener.onclick(new SnsPlatform(media.name(), media.name()), media);
                    } else {
                        mBoardListener.onclick(mButtons.get(which - mDisplayList.size()), null);
                    }
                })
                .show();
    }
}
