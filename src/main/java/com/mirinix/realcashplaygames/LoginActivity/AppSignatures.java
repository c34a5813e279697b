/*
 * Holds one map from package names to cache keys, shared app-wide and open to concurrent threads.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppSignatures {
    /** One version key per package name. */
    public static final ConcurrentMap<String, CacheKey> keys = new ConcurrentHashMap<>();
}
