/*
 * An edit text that shows a clear icon as its right compound drawable while it is focused and
 * non-empty. A tap in the icon's area empties the text, and every change is passed to an
 * IOnTextChange after it is applied. It listens to itself as its own TextWatcher, registered in
 * the constructor.
 */
package com.nordavia.android.App.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nordavia.android.App.R;

/**
 * Edit text with a clear button on the right that reports every text change.
 */
public class ExtendEditText extends AppCompatEditText implements TextWatcher {

    public interface IOnTextChange {
        void onTextChange();
    }

    private Drawable mClearDrawable;
    private IOnTextChange mOnTextChange;

    public ExtendEditText(Context context) {
        this(context, null);
    }

    public ExtendEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExtendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_login_close);
        // The icon is a square 1.2 times the text size, so 40 px text gives 48 px. setBounds is
        // required because setCompoundDrawables draws with the bounds as set.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(this);
    }

    public void setOnTextChange(IOnTextChange onTextChange) {
        mOnTextChange = onTextChange;
    }

    public void setDrawableVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The area is everything right of the icon's left edge, padding included; only ACTION_UP
        // clears, and down and move events still reach the edit text.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Setting empty text fires the watcher, so the icon hides if focused and onTextChange
            // is called.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon is left as it is, so text set while unfocused does not show it.
        if (hasFocus()) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mOnTextChange != null) {
            mOnTextChange.onTextChange();
        }
    }
}
