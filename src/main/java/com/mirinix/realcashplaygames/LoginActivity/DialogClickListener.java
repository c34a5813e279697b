/*
 * Forwards a dialog click to an OptionsOwner by passing it the stored item and option list. Which
 * button or list position was clicked is ignored, so every click applies the same pair.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.content.DialogInterface;

import java.util.List;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final OptionsOwner owner;
    public final OptionItem item;
    public final List availableOptions;

    public DialogClickListener(OptionsOwner owner, OptionItem item, List availableOptions) {
        this.owner = owner;
        this.item = item;
        this.availableOptions = availableOptions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.applyOptions(item, availableOptions);
    }
}
