/*
 * Base for the sprites of the red-packet rain. It holds the screen size, a top-left position in
 * point, the bitmap srcBmp that hit tests use, and the isOver flag that MeteorShowerSurface checks
 * after each draw to drop the sprite. Subclasses implement draw and stop and use the scaling and
 * start-position helpers here.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.List;
import java.util.Random;

/**
 * 红包雨里的一个精灵：位置 point、图片 srcBmp（或逐帧 bitmaps）、帧数 time，画完后 isOver。
 */
public abstract class BaseSprite {

    /**
     * One static Random is shared by all sprites.
     */
    protected static final Random RANDOM = new Random();

    protected Context context;
    protected int screenWidth;
    protected int screenHeight;
    protected int type;
    /**
     * Holds {x, y} of the top-left corner, which contains and the surface's off-screen check
     * measure from.
     */
    protected float[] point = new float[2];
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap srcBmp;
    protected List<Bitmap> bitmaps;
    protected boolean isOver;
    protected int time;

    protected BaseSprite(Context context, int screenWidth, int screenHeight) {
        this(context, screenWidth, screenHeight, 0);
    }

    protected BaseSprite(Context context, int screenWidth, int screenHeight, int type) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.type = type;
    }

    /**
     * 按宽度 size 缩放；keepRatio 为 false 时缩成 size×size 的方图。
     */
    protected Bitmap scaleBmp(Bitmap bmp, int size, boolean keepRatio) {
        // With keepRatio the height follows the aspect ratio in integer math, so a 200×100 bitmap
        // at size 50 gives 100*50/200 = 25, never less than 1.
        int h = keepRatio ? Math.max(1, bmp.getHeight() * size / Math.max(1, bmp.getWidth())) : size;
        return Bitmap.createScaledBitmap(bmp, Math.max(1, size), h, true);
    }

    /**
     * 缩放到 w×h 后旋转 degrees 度。
     */
    protected Bitmap scaleBmp4(Bitmap bmp, int w, int h, boolean filter, int degrees) {
        // Sizes are floored to 1 because createScaledBitmap rejects zero or negative sizes.
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, w), Math.max(1, h), filter);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation is applied to the scaled copy, so for angles that are not multiples of 90
        // the result is larger than w×h to hold the turned corners.
        return Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, filter);
    }

    /**
     * 新的起点：fromTop 时在屏幕上方随机横坐标（向右多留出漂移的距离），否则在 (x, y)。
     */
    protected float[] newPosition(boolean fromTop, int x, int y) {
        if (!fromTop) {
            return new float[]{x, y};
        }
        int h = srcBmp != null ? srcBmp.getHeight() : 0;
        // x is drawn from [0, screenWidth + screenWidth/3), so a width of 900 gives 0 to 1199, and
        // y is minus the bitmap height so the sprite starts just above the top edge, or at 0 with
        // no bitmap.
        return new float[]{RANDOM.nextInt(Math.max(1, screenWidth + screenWidth / 3)), -h};
    }

    public boolean contains(float x, float y) {
        // The hit box is the bitmap's rectangle at point, and with no srcBmp nothing is ever hit.
        return srcBmp != null && x >= point[0] && x <= point[0] + srcBmp.getWidth()
                && y >= point[1] && y <= point[1] + srcBmp.getHeight();
    }

    public abstract void draw(Canvas canvas);

    public abstract void stop();

    public void recycle() {
    }
}
