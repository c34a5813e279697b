/*
 * Shows a drawable in its ImageView as it is, without the bitmap copy that BitmapTarget makes.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableTarget implements Target {
    public final ImageView view;

    public DrawableTarget(ImageView view) {
        this.view = view;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
