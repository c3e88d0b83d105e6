/*
 * Provides a pull-to-refresh header view that reacts to PtrUIHandler callbacks from
 * PtrFrameLayout. During a drag, onUIPositionChange turns the distance into an index into 16 still
 * images and reports each position to the IOnChangeStatusBar listener. A release-mode refresh
 * starts a looping 22-frame AnimationDrawable behind the image, and completion or reset shows the
 * first still image again. Every callback works on the same AnimationDrawable, TextView and
 * ImageView, and initView sets these up from init before any callback can arrive.
 */
package com.nordavia.android.App.utils.refresh

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.company.common.utils.LogUtils
import com.nordavia.android.App.R

import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrUIHandler
import `in`.srain.cube.views.ptr.indicator.PtrIndicator

/**
 * The constructor listener is stored once in init and receives every header position.
 */
class RefreshHeadWhite(context: Context, sIOnChangeStatusBar: RefreshHeadWhite.IOnChangeStatusBar) : FrameLayout(context), PtrUIHandler {
    private var mText: TextView? = null
    private var mPush: ImageView? = null

    /**
     * Images stepped through while pulling. The first one is the resting image used on reset,
     * prepare, refresh begin and stop.
     */
    private val mHeadImgList = intArrayOf(R.drawable.icon0, R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5, R.drawable.icon6, R.drawable.icon7, R.drawable.icon8, R.drawable.icon9, R.drawable.icon10, R.drawable.icon11, R.drawable.icon12, R.drawable.icon13, R.drawable.icon14, R.drawable.icon15)
    /**
     * Frames of the loading loop, which startLoading appends in this order.
     */
    private val mHeadImgList2 = intArrayOf(R.drawable.icon16, R.drawable.icon17, R.drawable.icon18, R.drawable.icon19, R.drawable.icon20, R.drawable.icon21, R.drawable.icon22, R.drawable.icon23, R.drawable.icon24, R.drawable.icon25, R.drawable.icon26, R.drawable.icon27, R.drawable.icon28, R.drawable.icon29, R.drawable.icon30, R.drawable.icon31, R.drawable.icon32, R.drawable.icon33, R.drawable.icon34, R.drawable.icon35, R.drawable.icon36, R.drawable.icon37)
    /**
     * Starts empty from initAnimLoading. Calling initAnimLoading again swaps in an empty drawable
     * that the next startLoading fills again.
     */
    private lateinit var mLoadingAnim: AnimationDrawable
    private var sIOnChangeStatusBar: RefreshHeadWhite.IOnChangeStatusBar

    /**
     * initView never uses the listener, so running it before the listener is assigned is fine.
     */
    init {
        initView()
        this.sIOnChangeStatusBar = sIOnChangeStatusBar
    }

    private fun initView() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.item_refresh_head, this)
        mPush = rootView.findViewById(R.id.iv_refresh_head) as ImageView
        mText = rootView.findViewById(R.id.tv_refresh_head) as TextView
        initAnimLoading()
    }

    fun initAnimLoading() {
        mLoadingAnim = AnimationDrawable()

    }

    /**
     * The animation becomes the ImageView background and plays behind the image set with
     * setImageResource.
     */
    fun startLoading() {
        // The 22 frames run 50 ms each, so one cycle takes 1100 ms. Frames are appended to the
        // same drawable on the first call only.
        if (mLoadingAnim.numberOfFrames == 0) {
            for (index in mHeadImgList2) {
                mLoadingAnim.addFrame(resources.getDrawable(index), 50)
            }
        }
        mPush?.setBackgroundDrawable(mLoadingAnim)
        mLoadingAnim.start()
    }

    /**
     * The foreground goes back to the first pull image, while the stopped animation stays as the
     * background until onUIRefreshPrepare clears it.
     */
    fun stopLoading() {
        mPush?.setImageResource(mHeadImgList[0])
        mPush?.setBackgroundDrawable(mLoadingAnim)
        mLoadingAnim.stop()
    }

    override fun onUIReset(frame: PtrFrameLayout) {
        LogUtils.d("onUIReset")
        mText!!.text = "下拉刷新"
        mPush?.setImageResource(mHeadImgList[0])
    }

    /**
     * Removing the background leaves only the still images visible for the next drag.
     */
    override fun onUIRefreshPrepare(frame: PtrFrameLayout) {
        LogUtils.d("onUIRefreshPrepare")
        mPush?.setImageResource(mHeadImgList[0])
        mPush?.setBackgroundDrawable(null)
    }

    /**
     * In release mode (not pull-to-refresh) the loading loop starts. In pull-to-refresh mode it is
     * stopped.
     */
    override fun onUIRefreshBegin(frame: PtrFrameLayout) {
        LogUtils.d("onUIRefreshBegin：" + frame.isPullToRefresh)
        mPush?.setImageResource(mHeadImgList[0])
        if (frame.isPullToRefresh) {
            stopLoading()
            mText!!.text = "onUIRefreshBegin释放刷新"
        } else {
            startLoading()
            mText!!.text = "onUIRefreshBegin加载中..."
        }
    }

    override fun onUIRefreshComplete(frame: PtrFrameLayout) {
        LogUtils.d("onUIRefreshComplete")
        mText!!.text = "onUIRefreshComplete加载完成"
        stopLoading()
    }

    /**
     * The progress image changes only in the prepare state. The label changes only when the finger
     * is down and the position crosses offsetToRefresh in either direction.
     */
    override fun onUIPositionChange(frame: PtrFrameLayout, isUnderTouch: Boolean, status: Byte, ptrIndicator: PtrIndicator) {
        val mOffsetToRefresh = frame.offsetToRefresh
        val currentPos = ptrIndicator.currentPosY
        val lastPos = ptrIndicator.lastPosY

        // Runs ahead of all status checks, so positions reported during refresh and release reach
        // the listener as well.
        sIOnChangeStatusBar.onChangeStatusBar(currentPos)

        var index = 0

        // Images start to step once the pull passes half of the refresh offset. Below that point
        // the image is not touched.
        if (currentPos > mOffsetToRefresh / 2 && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            // 加载头部图片时下拉距离
            val dis: Int
            val disCC = mOffsetToRefresh / 2
            // Step size in pixels: half the refresh distance divided into 15 steps. With
            // offsetToRefresh 400, disCC is 200 and dis is 13, so currentPos 266 gives index 66/13
            // = 5.
            dis = disCC / (mHeadImgList.size - 1)
            index = (currentPos - disCC) / dis
            // Past the refresh offset the index keeps growing. In that example, currentPos 420
            // gives 16, which is clamped to the last index, 15.
            if (index >= mHeadImgList.size - 1) {
                index = mHeadImgList.size - 1
            }

            LogUtils.d("dis:" + dis + "||mOffsetToRefresh:" + mOffsetToRefresh + "||currentPos:" + currentPos + "||index:" + index)
            mPush?.setImageResource(mHeadImgList[index])
        }

        // Moving back inside the offset: the last position was at or beyond it, and the current
        // one is short of it.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {//下拉超过刷新距离到偏移刷新像素之内
            //放开刷新-（下拉刷新）
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mPush?.setImageResource(mHeadImgList[0])
                crossRotateLineFromBottomUnderTouch(frame)
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {//刷新中偏移刷新像素到刷新上拉 -（放开加载）
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mPush?.setImageResource(mHeadImgList[0])
                crossRotateLineFromTopUnderTouch(frame)
            }
        }
    }

    /**
     * 从顶部滑动"刷新"未出现---"释放刷新"未完成
     *
     * @param frame
     */
    private fun crossRotateLineFromTopUnderTouch(frame: PtrFrameLayout) {
        // Sets the label only in release mode. Pull-to-refresh mode keeps its current text.
        if (!frame.isPullToRefresh) {
            LogUtils.d("crossRotateLineFromTopUnderTouch")
            mText!!.text = "onUIPositionChange Top释放刷新"
        }
    }

    /**
     * 从底部滑动，"下拉加载"到-----"释放刷新"未完成
     *
     * @param frame
     */
    private fun crossRotateLineFromBottomUnderTouch(frame: PtrFrameLayout) {
        // Either mode updates the label, each with its own text.
        LogUtils.d("crossRotateLineFromBottomUnderTouch")
        if (frame.isPullToRefresh) {
            mText!!.text = "onUIPositionChange Bottom释放刷新"
        } else {
            mText!!.text = "onUIPositionChange Bottom下拉加载"
        }
    }

    /**
     * 头部动画回调白色
     */
    interface IOnChangeStatusBar {
        /**
         * Called with ptrIndicator.currentPosY from each onUIPositionChange.
         */
        fun onChangeStatusBar(currentPos: Int)
    }

}
