/*
 * An adapter over a fixed string array that shows each entry in the platform's single-line list
 * row.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per string, showing it.
 */
public class TextListAdapter extends ArrayAdapter<String> {
    public TextListAdapter(Context context, String[] strings) {
        // simple_list_item_1 is a lone TextView, so ArrayAdapter fills it with each string's text
        // and needs no field id.
        super(context, android.R.layout.simple_list_item_1, strings);
    }
}
