/*
 * Same accelerating down-left motion as the rain-drop streak, but with a long thin bitmap scaled
 * by scaleBmp4 to 4 by 71 dp. It ends once it is fully past the left edge.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.SizeUtils;
import com.nordavia.android.App.R;

public class LineSprite2 extends LineAnimSprite {

	public LineSprite2(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);

		srcBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_red_lx2);
		srcBmp = scaleBmp4(srcBmp, (int) SizeUtils.dp2px(4), (int) SizeUtils.dp2px(71), true, 1 * 15);
		point = newPosition(true, 0, 0);

		mAx = -0.2f;
		mAy = 0.9f;
	}

	@Override
	protected void updatePosition() {
		super.updatePosition();
		double vx = mAx * time * 0.8;
		double vy = mAy * time * 0.8;
		point[0] += vx;
		point[1] += vy;

		// Only the left edge is checked. Moving below the screen does not end the sprite.
		if (point[0] + srcBmp.getWidth() < 0) {
			isOver = true;
		}
	}

	@Override
	public void reset() {
		super.reset();
		point = newPosition(true, 0, 0);
		// time restarts at zero, so the next fall begins slowly again.
		time = 0;
	}

}
