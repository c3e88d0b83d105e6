/*
 * Draws a string vertically, one character per fixed-size cell, filling each column top to bottom
 * and laying columns out from the left or right edge, with an optional vertical line beside every
 * cell. Cell size comes from measuring one template character with the shared Paint, plus the
 * horizontal and vertical margins. onMeasure derives the height from the text length and stores it
 * in mHeight, and from that gets the characters per column and the column count that give the
 * width. onDraw reuses mHeight and mWidth to place each character through drawWord. When a cut
 * string is set, the text is split on it literally and each piece starts a new column.
 */
package com.company.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.company.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;

/**
 * 绘制竖排文字的view
 */

public class VerticalTextView extends View {
    /**
     * Column order for mTextStartOrientation: drawWord fills columns from x = 0 for
     * TEXT_START_LEFT and from the right edge (mWidth) for any other value.
     */
    public static final int TEXT_START_LEFT = 1;
    public static final int TEXT_START_RIGHT = 2;

    /**
     * 定义字符串开始的方向常量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TEXT_START_ORIENTATION {
    }

    /**
     * Where drawWord strokes a vertical line in each cell; only LINE_LEFT and LINE_RIGHT draw, and
     * any other value draws nothing.
     */
    public static final int LINE_NONE = 0;
    public static final int LINE_LEFT = 1;
    public static final int LINE_RIGHT = 2;

    /**
     * 定义线条方向常量
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LINE_ORIENTATION {
    }

    private String mText = "";
    private float mTextSize=56;
    private int mTextColor=Color.BLACK;
    private int mTextStartOrientation = TEXT_START_LEFT;
    /**
     * Field initializers run after the View super constructor, so getContext() is available here;
     * these dp values are the defaults the attribute lookups fall back to.
     */
    private float mTextHorizontalMargin = dp2px(getContext(), 4);
    private float mTextVerticalMargin = dp2px(getContext(), 3);
    private float mLineWidth = dp2px(getContext(), 0.5f);
    private int mLineColor = Color.BLACK;
    private
    @LINE_ORIENTATION
    int mLineOrientation = LINE_NONE;
    /**
     * -1 means unset, and drawWord replaces it with half the line width on the first draw; the
     * attribute constructor always computes it, so only the code-only constructor reaches that
     * path.
     */
    private float mLineTextMargin = -1;
    private Paint mPaint;
    /**
     * -1 until the first measure; getSingleColumnWordCount reads it both while measuring and while
     * drawing.
     */
    private int mHeight = -1;
    /**
     * Measured width, used by drawWord to place right-started columns.
     */
    private int mWidth;
    //识别中文的单位长宽模板，代表一个汉字
    private String mOneWord = "我";
    /**
     * Null draws the text as one run; otherwise each piece between cut strings starts a fresh
     * column.
     */
    private String mCutChar;


    public VerticalTextView(Context context) {
        super(context);
        initPaint();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        String text = typedArray.getString(R.styleable.VerticalTextView_vtvText);
        if (text != null) {
            mText = text;
        }
        mTextSize = typedArray.getDimension(R.styleable.VerticalTextView_vtvTextSize, mTextSize);
        mTextColor = typedArray.getColor(R.styleable.VerticalTextView_vtvTextColor, mTextColor);
        mTextStartOrientation =
                typedArray.getInt(R.styleable.VerticalTextView_vtvTextStartOrientation, mTextStartOrientation);
        mTextHorizontalMargin =
                typedArray.getDimension(R.styleable.VerticalTextView_vtvTextHorizontalMargin, mTextHorizontalMargin);
        mTextVerticalMargin = typedArray.getDimension(R.styleable.VerticalTextView_vtvTextVerticalMargin, mTextVerticalMargin);
        mLineWidth = typedArray.getDimension(R.styleable.VerticalTextView_vtvLineWidth, mLineWidth);
        mLineColor = typedArray.getColor(R.styleable.VerticalTextView_vtvLineColor, mLineColor);
        mLineOrientation = typedArray.getInt(R.styleable.VerticalTextView_vtvLineOrientation, mLineOrientation);
        mLineTextMargin = mTextHorizontalMargin / 2 + mLineWidth / 2 -
                typedArray.getDimension(R.styleable.VerticalTextView_vtvLineTextMargin, 0);
        mCutChar = typedArray.getString(R.styleable.VerticalTextView_vtvCutChar);

        // The Paint is built after the attributes are read, so it picks up the styled text size
        // and color.
        initPaint();
    }

    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        // Cell measurements read the text size from mPaint, so it must be updated here, and a new
        // cell size needs a relayout.
        mPaint.setTextSize(mTextSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextHorizontalMargin(float margin) {
        mTextHorizontalMargin = margin;
        invalidate();
    }

    public void setTextVerticalMargin(float margin) {
        mTextVerticalMargin = margin;
        invalidate();
    }

    public void setTextStartOrientation(@TEXT_START_ORIENTATION int orientation) {
        mTextStartOrientation = orientation;
        invalidate();
    }


    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }

    public void setLineOrientation(@LINE_ORIENTATION int lineOrientation) {
        mLineOrientation = lineOrientation;
        invalidate();
    }

    public void setLineTextMargin(float lineTextMargin) {
        // Uses the current horizontal margin and line width, so set those first; changing them
        // later does not update this value.
        mLineTextMargin = mTextHorizontalMargin / 2 + mLineWidth / 2 - lineTextMargin;
        invalidate();
    }

    public void setCutChar(String cutChar){
        mCutChar = cutChar;
        invalidate();
    }

    /**
     * 计算宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // EXACTLY keeps the spec; otherwise the text wants length × cell height, capped under
        // AT_MOST. E.g. 10 characters at 60 px want 600; AT_MOST 400 yields 400.
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight != MeasureSpec.EXACTLY) {
            int expectHeight =(int)( mText.length() * measureOneWordHeightWithMargin());
            if (modeHeight == MeasureSpec.AT_MOST) {
                sizeHeight = Math.min(expectHeight, sizeHeight);
            } else {
                sizeHeight = expectHeight;
            }
        }

        // mHeight is taken from the first measure that gives a height and afterwards can only
        // shrink, never grow; column layout depends on it.
        if (mHeight <= 0) {
            mHeight = sizeHeight;
        } else if(mHeight>sizeHeight) {
            mHeight = sizeHeight;
        }

        // Width is worked out after mHeight because the column count depends on how many cells fit
        // in that height.
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (modeWidth == MeasureSpec.EXACTLY) {
            mWidth = sizeWidth;
        } else {
            if(getColumnNum()==1) {
                mWidth =(int) (measureOneWordWidthWithMargin() + getPaddingLeft() + getPaddingRight());
            }
            // A non-exact width is one cell width per column plus horizontal padding, e.g. 3
            // columns of 40 px with 8 px padding on each side give 136.
            mWidth = (int)(measureOneWordWidthWithMargin() * getColumnNum() + getPaddingLeft() + getPaddingRight());
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //必须是正数
        int wordPerColumn = getSingleColumnWordCount();
        int column =getColumnNum();
        String reg =mCutChar == null ? null:(mCutChar+"|");
        // Index of the first column free for the next piece.
        int wordcount = 0;
        if(reg!=null){
            //使用!= null ,因为要考虑到为 空串的情况
                String[] tempTexts = mText.split(Pattern.quote(mCutChar));
                for (int i = 0, len = tempTexts.length; i < len; i++) {
                    String cellText = tempTexts[i];
                    int wordposition = 0;
                    int columnposition = 0;
                    for (int j = 0, cellTextLen = cellText.length(); j < cellTextLen; j++) {
                        String word = String.valueOf(cellText.charAt(j));
                        wordposition = j % wordPerColumn;
                        // With a single column overall, the row is just the index within the piece
                        // and the column stays 0.
                        if (column == 1) {
                            wordposition = j;
                        }
                        if(column>1){
                            // Each piece's columns continue after the previous piece's. E.g. 3
                            // rows per column with pieces "abcde" and "fg": a to c go to column 0,
                            // d and e to column 1, then f and g start at column 2.
                            columnposition = j / wordPerColumn +wordcount;
                        }
                        drawWord(columnposition, wordposition, word, canvas);
                        if (j + 1 == cellTextLen) {
                            wordcount = columnposition + 1;
                        }
                    }
                }
        }else{
            // Without a cut string, characters wrap purely by index: with 3 rows, index 7 goes to
            // column 2, row 1.
            for (int j = 0, textLen = mText.length(); j < textLen; j++) {
                int columnposition = j / wordPerColumn;
                int wordposition = j % wordPerColumn;
                String word = String.valueOf(mText.charAt(j));
                drawWord(columnposition, wordposition, word, canvas);
            }
        }

    }

    private float getTextBaseLine(RectF rectF) {
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Centres the text vertically: the glyph box spans baseline+top to baseline+bottom, so
        // setting its midpoint equal to the rect's gives this. E.g. rect 0..60, top -50, bottom 12
        // gives baseline 49.
        return (rectF.top + rectF.bottom - fontMetricsInt.top - fontMetricsInt.bottom) / 2;

    }

    private int getColumnNum() {
        int wordPerColumn = getSingleColumnWordCount();
        int column;
        // Each piece takes ceil(length / rows) columns and at least one; String.split drops
        // trailing empty pieces. E.g. "abcde|fg" cut on "|" with 3 rows gives 2 + 1 = 3.
        if (mCutChar != null) {
            column = 0;
            String[] tempTexts = mText.split(Pattern.quote(mCutChar));
            for (int i = 0, len = tempTexts.length; i < len; i++) {
                if (tempTexts[i].length() > wordPerColumn) {

                    column+=tempTexts[i].length() / wordPerColumn;
                    if((tempTexts[i].length()% wordPerColumn)>0){
                        column+=1;
                    }
                }else{
                    column+=1;
                }
            }
        } else {
            // ceil(length / rows); empty text gives 0 columns.
            column = mText.length() / wordPerColumn;
            if ((mText.length() % wordPerColumn) > 0) {
                column += 1;
            }
        }
        return column;
    }

    private int getSingleColumnWordCount(){
        // At least one word a column, also when the height is below one word's
        return Math.max(1, (int) ((mHeight) / measureOneWordHeightWithMargin()));
    }

    /**
     * 单独的一个字的整体宽度
     */
    private float measureOneWordWidthWithMargin() {
        // Advance width of the template character, so every character, Latin or not, gets this
        // same cell width.
        return mPaint.measureText(mOneWord) + mTextHorizontalMargin;
    }

    /**
     * 单独的一个字的整体高度
     */
    private float measureOneWordHeightWithMargin() {
        // Uses the template's tight ink bounds rather than the font's line height, then adds the
        // vertical margin.
        Rect bounds = new Rect();
        mPaint.getTextBounds(mOneWord, 0, 1,bounds);
        return bounds.height() + mTextVerticalMargin;
    }

    private void drawWord(int column, int position, String word, Canvas canvas) {
        RectF position1 = null;
        float widthWithMargin = measureOneWordWidthWithMargin();
        float heightWithMargin = measureOneWordHeightWithMargin();
        // A left start places column c at c × cell width; a right start mirrors it against mWidth.
        // E.g. cell 40, mWidth 120: column 0 spans 0..40 from the left, or 80..120 from the right.
        if (mTextStartOrientation == TEXT_START_LEFT) {
            float left = column * widthWithMargin;
            float top = position * heightWithMargin;
            position1 = new RectF(left, top, widthWithMargin + left,
                    heightWithMargin + top);
        } else {
            float offset = (column + 1) * widthWithMargin;
            float top = position * heightWithMargin;
            position1 = new RectF(mWidth - offset, top, mWidth - offset + widthWithMargin,
                    heightWithMargin + top);
        }
        // The paint is shared with the line drawing below, so color and style are reset for every
        // character; x is the centre because initPaint sets CENTER alignment.
        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(word, position1.centerX(), getTextBaseLine(position1), mPaint);


        mPaint.setColor(mLineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        // Resolved once; the write persists for later draws.
        if (mLineTextMargin == -1) {
            mLineTextMargin = 1f * mLineWidth / 2;
        }
        // The line runs the full cell height, inset by mLineTextMargin from the chosen side.
        if (mLineOrientation == LINE_RIGHT) {
            Path path = new Path();
            path.moveTo(position1.right - mLineTextMargin, position1.top);
            path.lineTo(position1.right - mLineTextMargin, position1.bottom);
            canvas.drawPath(path, mPaint);
        } else if (mLineOrientation == LINE_LEFT) {
            Path path = new Path();
            path.moveTo(position1.left + mLineTextMargin, position1.top);
            path.lineTo(position1.left + mLineTextMargin, position1.bottom);
            canvas.drawPath(path, mPaint);
        }
    }

    private int dp2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 0.5 dp at density 3 gives
        // 2.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * 初始化Paint
     */
    private void initPaint() {
        mPaint = new Paint();
        // A non-positive size leaves the Paint's default text size.
        if (mTextSize > 0) {
            mPaint.setTextSize(mTextSize);
        }
        mPaint.setColor(mTextColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }


}
