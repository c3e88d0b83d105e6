/*
 * Radio button that positions its compound drawable and its text together as one block, placed by
 * a content gravity rather than with the drawable pinned to an edge. During layout it reads the
 * drawables and sets the gravity toward the drawable's side, measuring a line height for vertical
 * layouts. During drawing it measures the block and translates the canvas, so the superclass draws
 * the same content shifted. Drawables are checked in the order left, right, top, bottom, and only
 * the first one found is handled.
 */
package com.company.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.company.common.R;

public class DrawableCenterRadioButton extends AppCompatRadioButton {

    /**
     * Left, top, right, bottom, as returned by getCompoundDrawables; refreshed on each layout and
     * read by onDraw.
     */
    private Drawable[] mDrawables;

    private float mOffSize;

    /**
     * Only set when a top or bottom drawable exists without a left or right one.
     */
    private float mFontHeight;

    /**
     * Defaults to 0 from the attribute, which matches none of the compared gravities, so the
     * content centers.
     */
    private int mContentGravity;

    public DrawableCenterRadioButton(Context context) {
        super(context);
        init();
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initAttrs(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mDrawables = getCompoundDrawables();
        // Anchoring to the drawable's side makes the unshifted block start at a known edge, which
        // the offset math in onDraw relies on.
        if(mDrawables[0] != null || mDrawables[2] != null){
            setGravity((mDrawables[0] != null ?(Gravity.LEFT) : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        }else if(mDrawables[1] != null || mDrawables[3] != null){
            setGravity((mDrawables[1] != null ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);

            Paint.FontMetrics fm = getPaint().getFontMetrics();
            mFontHeight = (float) Math.ceil(fm.descent - fm.ascent);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int padding = getCompoundDrawablePadding();
        if(mDrawables[0] != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float drawableWidth = mDrawables[0].getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + padding;

            // With no text, the text width and padding drop out, so only the drawable is
            // positioned.
            if(TextUtils.isEmpty(getText())){
                bodyWidth = drawableWidth;
            }

            if(mContentGravity == Gravity.LEFT){
                mOffSize = getPaddingLeft();

            }else if(mContentGravity == Gravity.RIGHT){
                mOffSize = getWidth() - bodyWidth - getPaddingRight();

            }else{
                // Example: width 200, text 60, drawable 24 and padding 8 give a body of 92 and an
                // offset of (200 - 92) / 2 = 54.
                mOffSize = (getWidth() - bodyWidth) / 2;
            }

            canvas.translate(mOffSize, 0);
        } else if (mDrawables[2] != null) {
            // content is right-aligned here, so offsets move it leftwards
            float textWidth = getPaint().measureText(getText().toString());
            float drawableWidth = mDrawables[2].getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + padding;

            if(TextUtils.isEmpty(getText())){
                bodyWidth = drawableWidth;
            }

            if(mContentGravity == Gravity.LEFT){

                mOffSize = bodyWidth - getWidth() + getPaddingLeft();

            }else if(mContentGravity == Gravity.RIGHT){
                mOffSize = -getPaddingRight();

            }else{
                // The same numbers give (92 - 200) / 2 = -54, shifting the right-anchored block
                // left to the middle.
                mOffSize = (bodyWidth - getWidth()) / 2;
            }

            canvas.translate(mOffSize, 0);
        } else if(mDrawables[1] != null) {

            float drawableHeight = mDrawables[1].getIntrinsicHeight();
            // Vertical block height counts a single line of text from the font metrics.
            float bodyHeight = drawableHeight + mFontHeight + padding;

            if(TextUtils.isEmpty(getText())){
                bodyHeight = drawableHeight;
            }

            if(mContentGravity == Gravity.TOP){
                mOffSize = getPaddingTop();

            }else if(mContentGravity == Gravity.BOTTOM){
                mOffSize = getHeight() - bodyHeight - getPaddingBottom();

            }else{
                mOffSize = (getHeight() - bodyHeight) / 2;
            }
            canvas.translate(0, mOffSize);

        } else if(mDrawables[3] != null) {

            float drawableHeight = mDrawables[3].getIntrinsicHeight();
            float bodyHeight = drawableHeight + mFontHeight + padding;

            if(TextUtils.isEmpty(getText())){
                bodyHeight = drawableHeight;
            }

            if(mContentGravity == Gravity.TOP){
                mOffSize = bodyHeight - getHeight() + getPaddingTop();

            }else if(mContentGravity == Gravity.BOTTOM){
                mOffSize = -getPaddingBottom();

            }else{
                mOffSize = (bodyHeight - getHeight()) / 2;
            }
            canvas.translate(0, mOffSize);


        }

        // The superclass draws into the translated canvas, so the text and the drawable move
        // together.
        super.onDraw(canvas);
    }

    /**
     * Last offset computed in onDraw; 0 before the first draw.
     */
    protected float getOffSize(){
        return mOffSize;
    }

    void init(){

    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableCenterRadioButton);
        mContentGravity = typedArray.getInt(R.styleable.DrawableCenterRadioButton_contentGravity, 0);
        typedArray.recycle();
    }

    public void setContentGravity(int gravity){
        mContentGravity = gravity;
    }
}
