/*
 * Declares one callback that takes an item and a raw list of the available options.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import java.util.List;

public interface OptionsOwner {
    void applyOptions(OptionItem item, List availableOptions);
}
