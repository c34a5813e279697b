/*
 * Shows a drawable in an ImageView by drawing it into a bitmap first, as a Target that
 * RequestBuilder.into can hand drawables to.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapTarget implements Target {
    public final ImageView view;

    public BitmapTarget(ImageView view) {
        this.view = view;
    }

    /**
     * Draws the drawable at its own size (at least 1x1) into a bitmap and shows that.
     */
    @Override
    public void setDrawable(Drawable drawable) {
        // Drawables with no intrinsic size report -1, which max turns into 1, because createBitmap
        // rejects a width or height below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap, or the drawable draws at its old bounds, which may be
        // empty.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        view.setImageBitmap(bitmap);
    }
}
