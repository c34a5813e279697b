/*
 * Names a Transformation that adds no methods, of the kind optionalTransform takes.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class FitCenter implements Transformation {
}
