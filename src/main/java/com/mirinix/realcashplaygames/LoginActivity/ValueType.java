/*
 * A holder interface whose only member is the nested Kind enum, with seven positional constants.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public interface ValueType {
    /**
     * Named by position only: EnumSwitchMap relies on seven of them, 0 to 6.
     */
    enum Kind {
        KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6
    }
}
