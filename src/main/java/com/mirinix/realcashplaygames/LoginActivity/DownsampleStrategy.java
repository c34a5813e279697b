/*
 * Lists three scaling choices that optionalTransform accepts together with a Transformation.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public enum DownsampleStrategy {
    CENTER_OUTSIDE, CENTER_INSIDE, FIT_CENTER
}
