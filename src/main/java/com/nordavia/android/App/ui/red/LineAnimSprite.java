/*
 * Base for falling streak sprites. Each draw advances the position through updatePosition, then
 * paints srcBmp at its top-left corner with bitmap filtering and anti-aliasing. Subclasses supply
 * the bitmap and start point and add to the motion.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

public class LineAnimSprite extends BaseSprite {

	protected float mAx = -0.2f;
	protected float mAy = 0.9f;

	public LineAnimSprite(Context context, int screenWidth, int screenHeight) {
		super(context, screenWidth, screenHeight);
	}

	public LineAnimSprite(Context context, int screenWidth, int screenHeight, int type) {
		super(context, screenWidth, screenHeight, type);
	}
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		updatePosition();
		try {
			PaintFlagsDrawFilter mPFDF = new PaintFlagsDrawFilter(
					0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
			canvas.setDrawFilter(mPFDF);
			canvas.drawBitmap(srcBmp, point[0], point[1], paint);
			canvas.restore();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	protected void updatePosition() {
		time ++;
		// Constant drift per frame: with the default factors, -2.2 px horizontally and 12.9 px
		// down. time counts frames for subclasses.
		point[0] += (-2) + mAx;
		point[1] += 12 + mAy;

	}

	@Override
	public void recycle() {

	}

	@Override
	public void stop() {
		// Only flags the sprite as finished. No bitmap is released here.
		isOver = true;
	}

	public void reset() {
	}
}
