/*
 * A callback interface whose one method receives the Drawable to display.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.graphics.drawable.Drawable;

public interface Target {
    void setDrawable(Drawable drawable);
}
