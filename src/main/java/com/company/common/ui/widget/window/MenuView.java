/*
 * A text view that shows a menu icon on its right and, when tapped, opens its own MenuPopupWindow
 * anchored to itself. The constructor builds the popup and installs the click handler, so the
 * chained setters only change the icon, title or stored offsets that the next tap uses.
 */
package com.company.common.ui.widget.window;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.company.common.R;

/**
 * 自定义menu窗口样式的view
 */
public class MenuView extends AppCompatTextView{

    /**
     * Created once during construction, so it is non-null for the life of the view.
     */
    private MenuPopupWindow mMenuPopupWindow;
    /**
     * Read at click time, so a later setOffset call applies to the next tap.
     */
    private int mXOffset, mYOffset;

    public MenuView(Context context) {
        this(context,null);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView();
    }

    //初始化view
    private void iniView(){
        showMenuIcon(true);//默认显示菜单图标
        generateMenuPopupWindow();//生成浮窗对象
        mXOffset = mYOffset = 0; //将偏移量先初始化为0.
        //为当前view添加默认的点击事件,在点击后显示menupopupwindow
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示弹窗前移除头部和底部视图
                LinearLayout llRoot = (LinearLayout) mMenuPopupWindow.getContentView();
                // Head and foot views are detached before every show, so the popup shows only its
                // remaining content.
                if(llRoot != null){
                    llRoot.removeView(mMenuPopupWindow.getHeadView());
                    llRoot.removeView(mMenuPopupWindow.getFootView());
                }
                mMenuPopupWindow.showTopRightCornerToBottomCenter(v,mXOffset,mYOffset);//显示当前设置的菜单
            }
        });
    }

    //生成菜单浮窗对象
    private void  generateMenuPopupWindow(){
        if(mMenuPopupWindow == null){
            mMenuPopupWindow = new MenuPopupWindow(getContext());
        }
    }

    /**
     * 重新设置图标
     * @param iconRes 传入资源id设置到右侧，传入0不设置图标
     * @return 当前对象
     */
    public MenuView setDrawableMenu(@DrawableRes int iconRes){
        // The array holds the left, top, right and bottom drawables; only the right slot (index 2)
        // is replaced below.
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = null;
        // With iconRes 0 the right slot becomes null, which hides the icon while keeping the other
        // three drawables.
        if(iconRes != 0){
            // setCompoundDrawables uses the bounds as given, so they must be set from the minimum
            // size or the icon would not be drawn.
            leftDrawable = ContextCompat.getDrawable(getContext(),iconRes);
            //设置图标的绘制边界
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
        }
        setCompoundDrawables(drawables[0],drawables[1],leftDrawable,drawables[3]);//设置
        return  this;
    }

    //显示menu图标,show = false时将隐藏图标
    private void showMenuIcon(boolean show){
        Drawable drawable = null;
        if(show){
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.icon_menu_view_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Unlike setDrawableMenu, this clears all four slots, dropping any left, top or bottom
        // drawable.
        setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * 设置menu标题样式
     * @param title 展示的标题
     * @return 返回当前自身对象重新设置
     */
    public MenuView setMenuTitle(CharSequence title){
        setText(title);
        setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        // getDimension already returns pixels, so the size is passed as PX to avoid scaling it
        // twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,getContext().getResources().
                getDimension(R.dimen.menu_popup_window_menu_text_size));
        // A title replaces the icon, so the view shows only text.
        showMenuIcon(false);
        return this;
    }

    /**
     * 获取menu浮窗，用于个性化设置或设置布局、item等
     * @return 获取初始化的MenuPopupWindow
     */
    public MenuPopupWindow getMenuPopupWindow() {
        return mMenuPopupWindow;
    }

    /**
     * 设置显示偏移距离
     * @param x 水平偏移
     * @param y 垂直偏移
     * @return 当前对象
     */
    public MenuView setOffset(int x,int y){
        mXOffset = x;
        mYOffset = y;
        return this;
    }

}
