/*
 * Runs a timed game on a translucent SurfaceView kept on top, driven by a Runnable reposted on the
 * view every 30 ms. Each tick updates the countdown, every 8th tick adds one packet and one streak
 * sprite, and then all sprites are redrawn, with finished or off-screen ones dropped. A tap on a
 * packet either ends the game through checkRed when its spawn number wins or scores a point with a
 * burst sprite. Configure it with the chained setters, then call start.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.nordavia.android.App.mvp.model.response.HomePageResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包雨：duration 毫秒内红包（LineSprite）和流光（LineSprite2）不断落下，倒计时写进 tvTime。
 * 点中第 n 个落下的红包时，n 在 reds 里（reds 为空则每个都算）就回调 checkRed，否则炸开（BoomSprite）计分。
 */
public class MeteorShowerSurface extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The tick delay in ms, so about 33 ticks a second before drawing time is counted.
     */
    private static final int FRAME = 30;
    /**
     * Spawning happens on ticks 0, 8, 16 and so on, about every 240 ms at 30 ms per tick.
     */
    private static final int SPAWN_EVERY = 8;

    private int mDuration = 10000;
    /**
     * Holds the 1-based spawn numbers that win; null or empty makes every packet a winner (see
     * isWin).
     */
    private int[] mReds;
    private List<HomePageResponse.DataBean.ListBean.ItemsBean> mRelData;
    private View mRelBg;
    private TextView mTvTime;
    private GameListener mGameListener;

    private final List<BaseSprite> mSprites = new ArrayList<>();
    /**
     * mPackets and mPacketNo are parallel: mPacketNo.get(i) is the spawn number of
     * mPackets.get(i), so the two lists are always added to and removed from together.
     */
    private final List<LineSprite> mPackets = new ArrayList<>();
    private final List<Integer> mPacketNo = new ArrayList<>();
    private long mEndTime;
    private int mFrame;
    private int mSpawned;
    private int mScore;
    private boolean mRunning;
    /**
     * An offscreen canvas takes the frame when the surface cannot be locked, so the draw and
     * removal pass still runs; surfaceChanged drops it so it is rebuilt at the new size.
     */
    private Canvas mScratch;

    public interface GameListener {
        void preGame();

        void inGameInterval();

        void postGame(int score);

        void checkRed(HomePageResponse.DataBean.ListBean.ItemsBean item);
    }

    public MeteorShowerSurface(Context context) {
        this(context, null);
    }

    public MeteorShowerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        getHolder().addCallback(this);
    }

    public void setmGameListener(GameListener listener) {
        mGameListener = listener;
    }

    public MeteorShowerSurface setDuration(int duration) {
        mDuration = duration;
        return this;
    }

    public MeteorShowerSurface setRedCount(int[] reds) {
        mReds = reds;
        return this;
    }

    public MeteorShowerSurface setRelData(List<HomePageResponse.DataBean.ListBean.ItemsBean> relData) {
        mRelData = relData;
        return this;
    }

    public MeteorShowerSurface setRelBg(View relBg) {
        mRelBg = relBg;
        return this;
    }

    public MeteorShowerSurface setTvTime(TextView tvTime) {
        mTvTime = tvTime;
        return this;
    }

    public MeteorShowerSurface start() {
        mSprites.clear();
        mPackets.clear();
        mPacketNo.clear();
        mFrame = 0;
        mSpawned = 0;
        mScore = 0;
        mRunning = true;
        // The deadline is on the uptime clock, and each tick measures the time left against it.
        mEndTime = SystemClock.uptimeMillis() + mDuration;
        setVisibility(VISIBLE);
        if (mRelBg != null) {
            mRelBg.setVisibility(VISIBLE);
        }
        if (mGameListener != null) {
            mGameListener.preGame();
        }
        // Removing a pending tick first keeps a second start from running two tick loops.
        removeCallbacks(mTick);
        post(mTick);
        return this;
    }

    public boolean isRunning() {
        return mRunning;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long left = mEndTime - SystemClock.uptimeMillis();
            if (left <= 0) {
                finish(true);
                return;
            }
            if (mTvTime != null) {
                // Rounds up to whole seconds: 1200 ms left shows "2S" and 1 ms shows "1S", and
                // "0S" never shows because the game ends at 0.
                mTvTime.setText((left + 999) / 1000 + "S");
            }
            // The post-increment tests the old count, so the very first tick spawns at once.
            if (mFrame++ % SPAWN_EVERY == 0) {
                spawn();
                if (mGameListener != null) {
                    mGameListener.inGameInterval();
                }
            }
            drawFrame();
            postDelayed(this, FRAME);
        }
    };

    private void spawn() {
        // Sizes are floored to 1 so sprites made before layout never get a zero screen size.
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        LineSprite packet = new LineSprite(getContext(), w, h);
        mSprites.add(packet);
        mPackets.add(packet);
        // Spawn numbers start at 1 and count every packet since start, including ones already
        // removed, so reds refer to the order of falling.
        mPacketNo.add(++mSpawned);
        mSprites.add(new LineSprite2(getContext(), w, h));
    }

    private void drawFrame() {
        SurfaceHolder holder = getHolder();
        // The surface is locked only when it is valid; otherwise the frame goes to mScratch and
        // nothing reaches the screen.
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        boolean locked = canvas != null;
        if (!locked) {
            if (mScratch == null) {
                mScratch = new Canvas(Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888));
            }
            canvas = mScratch;
        }
        // Clearing to transparent is needed because the surface is translucent, so without it
        // earlier frames would stay under the new one.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Iterating backwards lets remove delete the current sprite without skipping the next one.
        for (int i = mSprites.size() - 1; i >= 0; i--) {
            BaseSprite sprite = mSprites.get(i);
            sprite.draw(canvas);
            if (sprite.isOver || sprite.point[1] > getHeight()) {
                remove(sprite);
            }
        }
        if (locked) {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Removes the sprite from mSprites and, when it is a packet, from both parallel lists at the
     * same index, then lets it release its bitmaps.
     */
    private void remove(BaseSprite sprite) {
        mSprites.remove(sprite);
        int i = mPackets.indexOf(sprite);
        if (i >= 0) {
            mPackets.remove(i);
            mPacketNo.remove(i);
        }
        sprite.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While running, every event is consumed so the game keeps the whole gesture; when
        // stopped, false passes touches on.
        if (!mRunning || event.getAction() != MotionEvent.ACTION_DOWN) {
            return mRunning;
        }
        // The tap is tested at three points, exact, 24 dp up-left and 24 dp down-right, which
        // widens each packet's target on those sides.
        float slop = DensityUtil.dp2px(getContext(), 24);
        // Newest packets are checked first, and only the first one hit is taken.
        for (int i = mPackets.size() - 1; i >= 0; i--) {
            LineSprite packet = mPackets.get(i);
            if (packet.contains(event.getX() - slop, event.getY() - slop) || packet.contains(event.getX() + slop, event.getY() + slop)
                    || packet.contains(event.getX(), event.getY())) {
                // The number is read before remove because remove shifts both parallel lists.
                int no = mPacketNo.get(i);
                remove(packet);
                // A win ends the game without postGame and hands checkRed the first relData item,
                // or null when there is none.
                if (isWin(no)) {
                    finish(false);
                    if (mGameListener != null) {
                        mGameListener.checkRed(mRelData != null && !mRelData.isEmpty() ? mRelData.get(0) : null);
                    }
                } else {
                    mScore++;
                    BoomSprite boom = new BoomSprite(getContext(), getWidth(), getHeight());
                    boom.setPosition((int) event.getX(), (int) event.getY());
                    mSprites.add(boom);
                }
                return true;
            }
        }
        return true;
    }

    private boolean isWin(int no) {
        // With no reds list, the first packet tapped wins and ends the game.
        if (mReds == null || mReds.length == 0) {
            return true;
        }
        for (int red : mReds) {
            if (red == no) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops ticking, stops and recycles every sprite and empties all three lists; notify chooses
     * whether postGame reports the score.
     */
    private void finish(boolean notify) {
        mRunning = false;
        removeCallbacks(mTick);
        for (BaseSprite sprite : mSprites) {
            sprite.stop();
            sprite.recycle();
        }
        mSprites.clear();
        mPackets.clear();
        mPacketNo.clear();
        if (notify && mGameListener != null) {
            mGameListener.postGame(mScore);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mScratch = null;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the tick loop on detach without calling finish, so no listener callback fires.
        mRunning = false;
        removeCallbacks(mTick);
    }
}
