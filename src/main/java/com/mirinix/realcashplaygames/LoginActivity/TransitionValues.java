/*
 * Holds a view, a map of named values and a list of targets. Equality and hashing use only the
 * view and the values map, so two instances with different targets can still be equal.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TransitionValues  {

    public final Map<String, Object> values = new HashMap<String, Object>();

    public View view;

    public final ArrayList<TransitionTarget> targets = new ArrayList<TransitionTarget>();
    public TransitionValues() {
    }

    @Override
    public boolean equals(Object o) {
        // The view is compared by reference, while the values map is compared by content through
        // Map.equals.
        return o instanceof TransitionValues && view == ((TransitionValues) o).view
                && values.equals(((TransitionValues) o).values);
    }

    @Override
    public int hashCode() {
        // view must be non-null here, or a NullPointerException is thrown. toString calls
        // hashCode, so it needs a view too.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String returnValue = "TransitionValues@" +
                Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Each entry is written as four spaces, then "key: value" and a newline. HashMap iteration
        // order decides the order of the entries.
        for (String s : values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
