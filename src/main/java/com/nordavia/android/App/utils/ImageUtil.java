/*
 * saveImage writes a bitmap to dir/fileName, creating dir through FileUtil.buildFile, then
 * broadcasts a media-scan request so gallery apps pick the file up. The other methods decode files
 * and render drawables into bitmaps.
 */
package com.nordavia.android.App.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：保存到相册、读取本地图片、Drawable 转 Bitmap
 */
public class ImageUtil {

    public static File saveImage(Context context, Bitmap bmp, String dir, String fileName) throws IOException {
        FileUtil.buildFile(dir, true);
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // The suffix check is case-sensitive: "a.png" is written as PNG, while "a.PNG" or
            // "a.jpg" becomes JPEG at quality 100.
            bmp.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * decodeFile returns null when the file is missing or cannot be decoded.
     */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1 and are clamped
        // to a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
