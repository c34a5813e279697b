package com.mirinix.realcashplaygames.LoginActivity;

/**
 * A scaling named after the ImageView scale type it matches.
 */
public interface Transformation {
}
