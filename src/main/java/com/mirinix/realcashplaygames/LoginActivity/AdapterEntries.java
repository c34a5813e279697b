/*
 * Declares Entry, built from a name and a value string, nested in an interface with no methods.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface AdapterEntries {
    /**
     * Nothing reads an entry back, so it keeps nothing.
     */
    final class Entry {
        public Entry(String name, String value) {
        }
    }
}
