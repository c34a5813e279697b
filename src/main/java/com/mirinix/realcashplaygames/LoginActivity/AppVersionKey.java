/*
 * Wraps a version string as a CacheKey; hashCode follows the string so that it agrees with equals
 * in hash maps such as AppSignatures.keys.
 */
package com.mirinix.realcashplaygames.LoginActivity;

/**
 * Equal when the versions are equal.
 */
public class AppVersionKey implements CacheKey {
    public final String version;

    public AppVersionKey(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        // A null version throws NullPointerException here and in hashCode.
        return o instanceof AppVersionKey && version.equals(((AppVersionKey) o).version);
    }

    @Override
    public int hashCode() {
        return version.hashCode();
    }
}
