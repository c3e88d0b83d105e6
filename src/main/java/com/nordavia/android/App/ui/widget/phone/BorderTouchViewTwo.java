/*
 * Draws a fixed pattern of dots and thin guide lines inside a rectangle inset from the view edges
 * and split into 4 columns and 6 rows, and lays thick rounded strokes over the path the user
 * drags. onSizeChanged computes all geometry and rebuilds the dot and guide lists. onTouchEvent
 * routes down, move and up to touchDown, touchMove and touchUp, which share mStartX/mStartY as the
 * previous touch point. touchMove marks slots in nine boolean arrays via setBorderFlag and
 * setBorderFlag2 and appends stroke segments to mRedLine. touchUp reports completion to the change
 * listener once, when checkBorders finds every slot marked.
 */
package com.nordavia.android.App.ui.widget.phone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.company.common.utils.LogUtils;
import com.nordavia.android.App.R;
import com.nordavia.android.App.ui.widget.phone.entity.CustomCircleEntity;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * 音条貌树画第二步
 */
public class BorderTouchViewTwo extends View {

    /**
     * Dots built in onSizeChanged and drawn as filled circles; only x, y and radius are read when
     * drawing.
     */
    private List<CustomCircleEntity> mCircleList;
    /**
     * Fixed guide segments from (x, y) to (endX, endY), rebuilt on each size change.
     */
    private List<CustomCircleEntity> mLineList;
    /**
     * Stroke segments added while dragging; this class only appends to it, so strokes survive a
     * size change even though the flags are reset.
     */
    private List<CustomCircleEntity> mRedLine;
    private Paint mPaint;
    /**
     * Slot sizes that turn a touch coordinate into an index for the edge arrays: width / 12 and
     * (height - 4 * commonSize) / 18.
     */
    private int mRectWidth, mRectHeight;
    /**
     * One flag per slot, set true as the drag covers it; completion needs all 12 + 12 + 18 + 18 +
     * 5 * 7 = 95 set.
     */
    private boolean[] mNorthFlags, mSouthFlags, mWestFlags, mEastFlags,
            mTopVerFlags, mCenterVerFlags, mBottomVerFlags, mUpleftFlags, mDownrightFlags;
    private boolean mIsRepetition = true;
    /**
     * Previous touch point; each new segment starts here and each handler moves it to the current
     * point.
     */
    private int mStartX = 0;
    private int mStartY = 0;
    /**
     * Hold the view's pixel width and height as passed to onSizeChanged.
     */
    private float mDensityW = 0, mDensityH = 0;
    //公共尺寸
    private float commonSize = 0;
    //宽高虚拟正方形像素
    private float virtualW = 0;
    private float virtualH = 0;
    //虚拟正方形分4和6份 横线(阴) 和竖线(阳) 数量
    private float aPartW = 0, aPartH = 0;
    //每个连线小圆点: 半径和点击区域
    private float commonSizeHalf = 0, mCircleRadius = 0, commonWH = 0;
    /**
     * Receives onTouchFinish; touchUp calls it without a null check, so it must be set before a
     * drag can mark every slot.
     */
    private OnTouchChangedListener mListener;
    private int mMaxDistance;
    /**
     * Width of each of the 7 slots along an inner horizontal line: two column widths divided by 7.
     */
    private float mCenterHeight;
    private boolean mDistanceValid = true;//判断动作是否有效
    /**
     * Height of each of the 7 slots along an inner vertical line, used by setBorderFlag2.
     */
    private float mVersHeight;
    /**
     * Called on the first touch-down that arrives while it is set.
     */
    private OnTouchClicListener mTvListener;
    /**
     * Set to false after the first completion, so onTouchFinish fires only once.
     */
    private boolean mShowOne = true;//是否执行点击或完成画线
    private boolean mIsFirstOnClick = true;
    public boolean isX = true;

    public BorderTouchViewTwo(Context context) {
        super(context);
        initView();
    }

    /**
     * This is the inflation path. Both constructors create the paint and the lists.
     */
    public BorderTouchViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setOnTouchChangedListener(OnTouchChangedListener listener) {
        this.mListener = listener;
    }

    public void setOnTouchClickListener(OnTouchClicListener listener) {
        this.mTvListener = listener;
    }

    /**
     * Both lists start empty here, so a draw before the first size change paints nothing.
     */
    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        this.mCircleList = new ArrayList<>();
        this.mLineList = new ArrayList<>();
        this.mRedLine = new ArrayList<>();
    }

    /**
     * Recomputes all geometry and resets progress: guide and dot lists are rebuilt and every flag
     * array is reallocated, while mRedLine is kept.
     */
    @Override
    protected void onSizeChanged(int w, final int h, int oldW, int oldH) {
        mLineList.clear();
        mDensityW = w;
        mDensityH = h;
        LogUtils.e("wwwwwwwwwwwwwwwwwwwwwwwwww" + w);
        commonSize = DensityUtil.dp2px(22);
        mCircleRadius = DensityUtil.dp2px(10);
        virtualW = w - commonSize * 2;//虚拟正方形 宽
        virtualH = h - commonSize * 2;
        // Example: if dp2px(22) returns 66, a 1080 x 1500 view gives virtualW 948, aPartW 237,
        // virtualH 1368 and aPartH 228.
        aPartW = virtualW / 4;
        aPartH = virtualH / 6;
        commonWH = DensityUtil.dp2px(32);
        mRectWidth = w / 12;
        // The cast applies to commonSize before the multiply; with the numbers above, (1500 - 264)
        // / 18 truncates to 68.
        mRectHeight = (h - (int) commonSize * 4) / 18;
        mCenterHeight = aPartW * 2f / 7f;//中间7个竖线
        // With the same numbers and dp2px(10) at 30, (456 - 30) / 7 is about 60.86.
        mVersHeight = (aPartH * 2f - DensityUtil.dp2px(10)) / 7f;//外部切面7个竖线
        mNorthFlags = new boolean[12];
        mSouthFlags = new boolean[12];
        mWestFlags = new boolean[18];
        mEastFlags = new boolean[18];
        mTopVerFlags = new boolean[7];//7根线
        mCenterVerFlags = new boolean[7];
        mBottomVerFlags = new boolean[7];
        mUpleftFlags = new boolean[7];
        mDownrightFlags = new boolean[7];
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // density is truncated before multiplying, so a density of 2.75 yields 2 * 40 = 80.
        mMaxDistance = (int) dm.density * 40;
        for (int i = 0; i < mNorthFlags.length; i++)
            mNorthFlags[i] = false;
        for (int i = 0; i < mSouthFlags.length; i++)
            mSouthFlags[i] = false;
        for (int i = 0; i < mWestFlags.length; i++)
            mWestFlags[i] = false;
        for (int i = 0; i < mEastFlags.length; i++)
            mEastFlags[i] = false;
        for (int i = 0; i < mTopVerFlags.length; i++)
            mTopVerFlags[i] = false;
        for (int i = 0; i < mUpleftFlags.length; i++)
            mUpleftFlags[i] = false;
        for (int i = 0; i < mDownrightFlags.length; i++)
            mDownrightFlags[i] = false;

        // Row loop t = 0..6 along y; rows 0 and 6 give the outer top and bottom lines, rows 1, 3
        // and 5 give inner horizontals from column 1 to 3, and rows 2 and 4 give inner verticals.
        mCircleList = new ArrayList<>();
        for (int t = 0; t < 7; t++) {//画外面的切面的样式
            float y = commonSize + aPartH * t;
            if (t == 0 || t == 1) {//竖线
                CustomCircleEntity customCircleEntity = new CustomCircleEntity();
                // t is only 0 or 1 here, so 4 * t places the outer vertical at column 0 or column
                // 4.
                customCircleEntity.x = commonSize + aPartW * 4 * t;
                customCircleEntity.y = commonSize;
                customCircleEntity.endY = commonSize + aPartH * 6;
                customCircleEntity.endX = commonSize + aPartW * 4 * t;
                mLineList.add(customCircleEntity);
            }
            if (t == 0 || t == 6) {//横线
                CustomCircleEntity customCircleEntity = new CustomCircleEntity();
                customCircleEntity.y = y;
                customCircleEntity.endY = y;
                customCircleEntity.x = commonSize + aPartW * 0;
                customCircleEntity.endX = commonSize + aPartW * 4;
                mLineList.add(customCircleEntity);
            }
            if (t == 1 || t == 3 || t == 5) {//内部横线阴
                CustomCircleEntity customCircleEntity = new CustomCircleEntity();
                customCircleEntity.y = y;
                customCircleEntity.endY = y;
                customCircleEntity.x = commonSize + aPartW * 1;
                customCircleEntity.endX = commonSize + aPartW * 3;
                mLineList.add(customCircleEntity);
            }
            if (t == 2 || t == 4) {//内部阳竖线
                CustomCircleEntity customCircleEntity = new CustomCircleEntity();
                // For t = 2 this is column 1 spanning rows 1 to 3; for t = 4, column 3 spanning
                // rows 3 to 5.
                customCircleEntity.x = commonSize + aPartW * (t - 1);
                customCircleEntity.y = commonSize + aPartH * (t - 1);
                customCircleEntity.endX = commonSize + aPartW * (t - 1);
                customCircleEntity.endY = commonSize + aPartH * (t + 1);
                mLineList.add(customCircleEntity);
            }

            // An entity is built for every column but kept only at listed positions: columns 0, 2,
            // 4 on rows 0 and 6, columns 0 and 4 on rows 2 and 4, and columns 1 and 3 on rows 1, 3
            // and 5, 16 dots in all.
            for (int i = 0; i < 5; i++) {//圆点
                float x = commonSize + aPartW * i;
                CustomCircleEntity customCircleEntity = new CustomCircleEntity();
                customCircleEntity.x = x;
                customCircleEntity.y = y;
                customCircleEntity.radius = mCircleRadius;
                // onDraw never reads this field; it sets the paint colour itself.
                customCircleEntity.color = R.color.cccccc;
                if ((t == 0 || t == 6) && (i == 0 || i == 2 || i == 4)) {
                    mCircleList.add(customCircleEntity);
                }
                if ((t == 2 || t == 4) && (i == 0 || i == 4)) {
                    mCircleList.add(customCircleEntity);
                }
                if ((t == 1 || t == 3 || t == 5) && (i == 1 || i == 3)) {
                    mCircleList.add(customCircleEntity);
                }
            }
        }
    }

    /**
     * Draw order is dots, then guide lines, then strokes on top; the shared paint is reset at the
     * start because the previous pass left it in wide round STROKE mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.cccccc));
        for (CustomCircleEntity circle : mCircleList) {
            canvas.drawCircle(circle.x, circle.y, circle.radius, mPaint);
        }

        float lineWidth = DensityUtil.dp2px(1);
        mPaint.setStrokeWidth(lineWidth);
        //两圆点之间连接线
        for (CustomCircleEntity line : mLineList) {
            canvas.drawLine(line.x, line.y, line.endX, line.endY, mPaint);
        }
        mPaint.setColor(getResources().getColor(R.color.ff5e2c));
        mPaint.setStyle(Paint.Style.STROKE);
        // The 32 dp stroke matches commonWH, the width of the touch bands used in touchMove.
        mPaint.setStrokeWidth(DensityUtil.dp2px(32));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        for (CustomCircleEntity line : mRedLine) {
            canvas.drawLine(line.x, line.y, line.endX, line.endY, mPaint);
        }
    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture; actions other than
     * down, up and move, such as cancel, do nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int sx = (int) event.getX();
        int sy = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(sx, sy);//首次点击
                if (mTvListener != null) {
                    if (mIsFirstOnClick) {
                        mTvListener.onClicListener();
                        mIsFirstOnClick = false;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp(sx, sy);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(sx, sy);
                invalidate();
                break;
        }
        return true;
    }

    private void touchDown(int x, int y) {
        mDistanceValid = true;
        mStartX = x;
        mStartY = y;
    }

    /**
     * Flags are set first, while mStartX/mStartY still hold the previous point; then each band
     * test can append one segment locked to that band's line. Once a test moves the anchor, later
     * tests in the same call start from the current point, so a second match such as a corner adds
     * a zero-length segment.
     */
    private void touchMove(int x, int y) {
        int distanceX = Math.abs(x - mStartX);
        int distanceY = Math.abs(y - mStartY);
        // Must be set before setBorderFlag2 and the inner tests below read it.
        commonSizeHalf = commonWH / 2f;
        if (mDistanceValid) {
            setBorderFlag(x, y);//线段所有区域添加
            setBorderFlag2(x, y);
        }
        //外框四边区域连线
        if ((x <= commonWH * 2 && y > commonWH && y < mDensityH - commonWH / 2)) {
            CustomCircleEntity line = new CustomCircleEntity();
            line.x = commonWH / 2;
            line.y = mStartY;
            line.endX = commonWH / 2;
            line.endY = y;
            mRedLine.add(line);
            mStartX = x;
            mStartY = y;
        }
        if ((x >= mDensityW - commonWH && x <= mDensityW && y > commonWH && y < mDensityH - commonWH / 2)) {
            CustomCircleEntity line = new CustomCircleEntity();
            line.x = mDensityW - commonWH / 2;
            line.y = mStartY;
            line.endX = mDensityW - commonWH / 2;
            line.endY = y;
            mRedLine.add(line);
            mStartX = x;
            mStartY = y;
        }
        // The top band has no x limit; segments lie on y = commonWH / 2.
        if (y <= commonWH) {
            CustomCircleEntity line = new CustomCircleEntity();
            line.x = mStartX;
            line.y = commonWH / 2;
            line.endX = x;
            line.endY = commonWH / 2;
            mRedLine.add(line);
            mStartX = x;
            mStartY = y;
        }
        if (y >= mDensityH - commonWH && y <= mDensityH) {
            CustomCircleEntity line = new CustomCircleEntity();
            line.x = mStartX;
            line.y = mDensityH - commonWH / 2;
            line.endX = x;
            line.endY = mDensityH - commonWH / 2;
            mRedLine.add(line);
            mStartX = x;
            mStartY = y;
        }
        //内部三条横线区域连线
        if (mStartX >= commonSize + aPartW && mStartX <= commonSize + aPartW * 3
                && x >= commonSize + aPartW && x <= commonSize + aPartW * 3) {
            if (mStartY > commonSize + aPartH - commonSizeHalf && mStartY < commonSize + aPartH + commonSizeHalf) {
                CustomCircleEntity line = new CustomCircleEntity();
                line.x = mStartX;
                line.y = commonSize + aPartH;
                line.endX = x;
                line.endY = commonSize + aPartH;
                mRedLine.add(line);
                mStartX = x;
                mStartY = y;
            }
            if (mStartY > commonSize + aPartH * 3 - commonSizeHalf && mStartY < commonSize + aPartH * 3 + commonSizeHalf) {
                CustomCircleEntity line = new CustomCircleEntity();
                line.x = mStartX;
                line.y = commonSize + aPartH * 3;
                line.endX = x;
                line.endY = commonSize + aPartH * 3;
                mRedLine.add(line);
                mStartX = x;
                mStartY = y;
            }
            if (mStartY > commonSize + aPartH * 5 - commonSizeHalf && mStartY < commonSize + aPartH * 5 + commonSizeHalf) {
                CustomCircleEntity line = new CustomCircleEntity();
                line.x = mStartX;
                line.y = commonSize + aPartH * 5;
                line.endX = x;
                line.endY = commonSize + aPartH * 5;
                mRedLine.add(line);
                mStartX = x;
                mStartY = y;
            }
        }

        //左侧内部竖线区域连线
        if (mStartY > commonSize + aPartH && mStartY < commonSize + aPartH * 3 && y > commonSize + aPartH && y < commonSize + aPartH * 3
                && mStartX > commonSize + aPartW - commonSizeHalf && mStartX < commonSize + aPartW + commonSizeHalf && x > commonSize + aPartW - commonSizeHalf && x < commonSize + aPartW + commonSizeHalf
                ) {
            CustomCircleEntity line = new CustomCircleEntity();
            line.x = commonSize + aPartW * 1;
            line.y = mStartY;
            line.endX = commonSize + aPartW * 1;
            line.endY = y;
            mRedLine.add(line);
            mStartX = x;
            mStartY = y;
        }

        //右侧内部竖线区域连线
        if (mStartY > commonSize + aPartH * 3 && mStartY < commonSize + aPartH * 5 && y > commonSize + aPartH * 3 && y < commonSize + aPartH * 5
                && mStartX > commonSize + aPartW * 3 - commonSizeHalf && mStartX < commonSize + aPartW * 3 + commonSizeHalf && x > commonSize + aPartW * 3 - commonSizeHalf && x < commonSize + aPartW * 3 + commonSizeHalf) {
            CustomCircleEntity line = new CustomCircleEntity();
            line.x = commonSize + aPartW * 3;
            line.y = mStartY;
            line.endX = commonSize + aPartW * 3;
            line.endY = y;
            mRedLine.add(line);
            mStartX = x;
            mStartY = y;
        }
        // The anchor always advances, so a stretch that matched no band is not drawn later.
        mStartX = x;
        mStartY = y;
    }

    /**
     * checkBorders runs on every release, but mShowOne lets the change listener fire only the
     * first time it passes.
     */
    private void touchUp(int x, int y) {
        mStartX = x;
        mStartY = y;
        if (checkBorders()) {
            LogUtils.e("TRTRTRT");
            if (mShowOne) {
                mShowOne = false;
                mListener.onTouchFinish(BorderTouchViewTwo.this);
            }
        }
    }

    /**
     * The else-if chain lets only the first matching region mark a slot, in the order top, bottom,
     * left, right, inner; a region matches if either the current or previous point lies in it.
     * Only the current point is bucketed, so slots passed over between two move events stay unset.
     * Out-of-range indexes are ignored.
     */
    private void setBorderFlag(int x, final int y) {
        if ((y < commonSize * 2 || mStartY < commonSize * 2)) {//顶部宽的平面
            // With mRectWidth 90, x = 500 gives slot 5.
            int northIndex = x / mRectWidth;
            if (northIndex > -1 && northIndex < mNorthFlags.length) {
                mNorthFlags[northIndex] = true;
            }
        } else if (y > mDensityH - commonSize * 2 || mStartY > mDensityH - commonSize * 2) {//底部宽平面
            int southIndex = x / mRectWidth;
            if (southIndex > -1 && southIndex < mSouthFlags.length)
                mSouthFlags[southIndex] = true;
        } else if (x < commonSize * 2 || mStartX < commonSize * 2) {//左侧高平面
            // With commonSize 66 and mRectHeight 68, y = 700 gives (700 - 132) / 68 = 8.
            int westIndex = (y - (int) commonSize * 2) / mRectHeight;
            if (westIndex > -1 && westIndex < mWestFlags.length)
                mWestFlags[westIndex] = true;
        } else if (x > getWidth() - commonSize * 2 || mStartX > getWidth() - commonSize * 2) {//右侧高平面
            int eastIndex = (y - (int) commonSize * 2) / mRectHeight;
            if (eastIndex > -1 && eastIndex < mEastFlags.length)
                mEastFlags[eastIndex] = true;
        } else if (mStartX >= commonSize + aPartW - mCircleRadius && mStartX <= commonSize + aPartW * 3 + mCircleRadius && x >= commonSize + aPartW - mCircleRadius && x <= commonSize + aPartW * 3 + mCircleRadius) {
            float newCommonSizeHalf = DensityUtil.dp2px(32) / 2f;
            if (mStartY > commonSize + aPartH - newCommonSizeHalf && mStartY < commonSize + aPartH + newCommonSizeHalf) {
                // Offset from column 1 divided by the slot width; with the numbers above, x = 500
                // gives (500 - 303) / 67 = 2.
                int topIndex = (x - ((int) commonSize + (int) aPartW)) / (int) mCenterHeight;
                if (topIndex > -1 && topIndex < mTopVerFlags.length)
                    mTopVerFlags[topIndex] = true;
            }
            if (mStartY > commonSize + aPartH * 3 - newCommonSizeHalf && mStartY < commonSize + aPartH * 3 + newCommonSizeHalf) {
                int centerIndex = (x - ((int) commonSize + (int) aPartW)) / (int) mCenterHeight;
                if (centerIndex > -1 && centerIndex < mCenterVerFlags.length)
                    mCenterVerFlags[centerIndex] = true;
            }
            if (mStartY > commonSize + aPartH * 5 - newCommonSizeHalf && mStartY < commonSize + aPartH * 5 + newCommonSizeHalf) {
                int bottomIndex = (x - ((int) commonSize + (int) aPartW)) / (int) mCenterHeight;
                if (bottomIndex > -1 && bottomIndex < mBottomVerFlags.length) {
                    mBottomVerFlags[bottomIndex] = true;
                }
            }
        }
    }

    /**
     * Both points must be near the same inner vertical and inside its row span; the slot comes
     * from the previous point's y, measured from one dot radius below the upper row. The
     * int-to-float division truncates toward zero, so a y up to one slot above that start still
     * maps to slot 0.
     */
    private void setBorderFlag2(int x, int y) {
        if (mStartX > commonSize + aPartW - commonSizeHalf && mStartX < commonSize + aPartW + commonSizeHalf
                && x > commonSize + aPartW - commonSizeHalf && x < commonSize + aPartW + commonSizeHalf
                ) {//在大留白竖线/点击范围内
            if (mStartY > commonSize + aPartH && mStartY < commonSize + aPartH * 3 && y > commonSize + aPartH && y < commonSize + aPartH * 3) {
                int start = (int) (commonSize + aPartH + (mCircleRadius + 0));
                // With start 324 and mVersHeight about 60.86, mStartY = 450 gives 2.07, truncated
                // to slot 2.
                int startTopIndex = (int) ((mStartY - start) / (mVersHeight));
                if (startTopIndex > -1 && startTopIndex < mUpleftFlags.length) {
                    mUpleftFlags[startTopIndex] = true;
                }
            }
        } else if (mStartX > commonSize + aPartW * 3 - commonSizeHalf && mStartX < commonSize + aPartW * 3 + commonSizeHalf
                && x > commonSize + aPartW * 3 - commonSizeHalf && x < commonSize + aPartW * 3 + commonSizeHalf) {//(入：在最右侧大区域外线条按下)点击范围和拖动范围内
            if (mStartY > commonSize + aPartH * 3 && mStartY < commonSize + aPartH * 5 && y > commonSize + aPartH * 3 && y < commonSize + aPartH * 5) {
                LogUtils.e(Integer.valueOf(mStartY));
                int start = (int) (commonSize + aPartH * 3 + (mCircleRadius + 0));
                int startTopIndex = (int) ((mStartY - start) / (mVersHeight));
                if (startTopIndex > -1 && startTopIndex < mDownrightFlags.length) {
                    mDownrightFlags[startTopIndex] = true;
                }
            }
        }
    }

    /**
     * Returns false at the first unset flag in any of the nine arrays, and true only when all are
     * set.
     */
    private boolean checkBorders() {
        for (int i = 0; i < mNorthFlags.length; i++)
            if (!mNorthFlags[i])
                return false;
        for (int j = 0; j < mSouthFlags.length; j++)
            if (!mSouthFlags[j])
                return false;
        for (int k = 0; k < mWestFlags.length; k++)
            if (!mWestFlags[k])
                return false;
        for (int m = 0; m < mEastFlags.length; m++)
            if (!mEastFlags[m])
                return false;
        for (int m = 0; m < mTopVerFlags.length; m++)
            if (!mTopVerFlags[m])
                return false;
        for (int m = 0; m < mCenterVerFlags.length; m++)
            if (!mCenterVerFlags[m])
                return false;
        for (int m = 0; m < mBottomVerFlags.length; m++)
            if (!mBottomVerFlags[m])
                return false;
        for (int m = 0; m < mUpleftFlags.length; m++)
            if (!mUpleftFlags[m])
                return false;
        for (int m = 0; m < mDownrightFlags.length; m++)
            if (!mDownrightFlags[m])
                return false;
        return true;
    }

}
