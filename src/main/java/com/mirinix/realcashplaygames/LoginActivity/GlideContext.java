/*
 * Holds one ImageViewTargetFactory, an empty class, made once per GlideContext and so once per
 * Glide instance.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class GlideContext {
    public final ImageViewTargetFactory imageViewTargetFactory = new ImageViewTargetFactory();

    /**
     * Callers only check that it is there; they pick the target for the view themselves.
     */
    public static final class ImageViewTargetFactory {
    }
}
