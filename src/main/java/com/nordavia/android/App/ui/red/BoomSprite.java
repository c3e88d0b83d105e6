/*
 * Plays a five-frame explosion at a fixed point. The constructor decodes and scales every frame
 * once, setPosition places the centre, and each draw call shows the next frame. Once all five
 * frames are used, the sprite is flagged as over.
 */
package com.nordavia.android.App.ui.red;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.nordavia.android.App.R;

import java.util.ArrayList;

public class BoomSprite extends BaseSprite {
    private int scale = 0;
    private int[] booms = new int[]{
            R.drawable.img_red_packet_boom_1,
            R.drawable.img_red_packet_boom_2,
            R.drawable.img_red_packet_boom_3,
            R.drawable.img_red_packet_boom_4,
            R.drawable.img_red_packet_boom_5
    };

    public BoomSprite(Context context, int width, int height) {
        super(context, width, height);
        bitmaps = new ArrayList<Bitmap>();
        for (int drawableId : booms) {
            Bitmap img = BitmapFactory.decodeResource(context.getResources(), drawableId);
            // Each frame is run through scaleBmp with the same 150 dp size.
            img = scaleBmp(img, DensityUtil.dp2px(context, 150), true);
            bitmaps.add(img);
        }
    }

    public void setPosition(int originX, int originY) {
        point[0] = originX;
        point[1] = originY;
    }

    @Override
    public void draw(Canvas canvas) {
        // The limit 5 equals the number of frames. The sixth draw only sets isOver and paints
        // nothing.
        if (scale >= 5) {
            isOver = true;
            return;
        }
        canvas.save();
        try {
            Bitmap img = bitmaps.get(scale);
            scale++;
            // Subtracting half the bitmap size centres the frame on point rather than placing its
            // corner there.
            canvas.drawBitmap(img, point[0] - img.getWidth() / 2, point[1] - img.getHeight() / 2, paint);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stop() {
    }

}
