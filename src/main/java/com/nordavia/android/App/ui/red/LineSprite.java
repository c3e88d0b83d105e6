/*
 * A rain-drop streak that falls down and to the left, speeding up every frame, and ends once it
 * has fully crossed the left edge. reset restarts it from a fresh position with its speed cleared.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.SizeUtils;
import com.nordavia.android.App.R;

import java.util.Random;

public class LineSprite extends LineAnimSprite {
	private int[] mImgIds = new int[]{
			R.drawable.icon_rain_xx,
	};

	private Random mRandom = new Random();

	public LineSprite(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);
		mRandom.nextInt(mImgIds.length);
		srcBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_rain_xx);

		srcBmp = scaleBmp(srcBmp, (int) SizeUtils.dp2px(16), true);
		point = newPosition(true, 0, 0);

		mAx = -0.2f;
		mAy = 0.9f;
	}

	@Override
	protected void updatePosition() {
		super.updatePosition();
		// The extra step grows with time, which the base call has already incremented. At time 10
		// it adds -1.6 and 7.2, so that frame moves -3.8 px and 20.1 px in total.
		double vx = mAx * time * 0.8;
		double vy = mAy * time * 0.8;
		point[0] += vx;
		point[1] += vy;

		if (point[0] + srcBmp.getWidth() < 0) {
			isOver = true;
		}
	}

	@Override
	public void reset() {
		super.reset();
		point = newPosition(true, 0, 0);
		// Zeroing time drops the added speed back to its starting value.
		time = 0;
	}

}
