/*
 * Converts drawables to bitmaps and builds square icons by centring an icon on a background of the
 * theme colour. Any bitmap these methods create is ARGB_8888.
 */
package com.melnotec.gamesforgirl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.melnotec.gamesforgirl.R;

public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that has a bitmap hands back that bitmap, and no new one is drawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables without one, such as plain colours, and
        // createBitmap rejects sizes below 1, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; without them the drawable draws into an empty rectangle.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new bitmap, half as large again as the icon, filled with the theme's primary
     * colour and with the icon drawn in its centre.
     */
    public static Bitmap addBackgroundToIcon(Context context, Bitmap icon) {
        // Multiplying before dividing keeps integer precision: a 100 x 80 icon gives a 150 x 150
        // bitmap, and a side of 101 gives 151.
        int size = Math.max(icon.getWidth(), icon.getHeight()) * 3 / 2;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        TypedValue color = new TypedValue();
        // Passing true follows references, so color.data holds the final colour value of the
        // active theme.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, color, true);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color.data);
        // The offsets centre the icon: a 100 x 80 icon in a 150 square is drawn at (25, 35).
        canvas.drawBitmap(icon, (size - icon.getWidth()) / 2f, (size - icon.getHeight()) / 2f, null);
        return result;
    }
}
