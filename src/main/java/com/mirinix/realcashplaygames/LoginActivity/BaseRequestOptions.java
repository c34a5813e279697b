/*
 * Holds image request options as a bit set, two flags and a signature key; RequestBuilder extends
 * it and merges other options' bits into its own.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class BaseRequestOptions {
    /** Bits of the options set so far; 2048 means a transformation is set. */
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnly;
    public CacheKey signature;

    /**
     * Example: fields 2048 with flag 2048 gives true, and with flag 4 gives false.
     */
    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /**
     * Only records that a transformation is set: the ImageView's own scale type, from which the
     * caller picks the transformation, already scales the drawable that way.
     */
    public BaseRequestOptions optionalTransform(DownsampleStrategy strategy, Transformation transformation) {
        fields |= 2048;
        return this;
    }
}
