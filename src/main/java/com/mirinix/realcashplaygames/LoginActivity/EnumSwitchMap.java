/*
 * Builds a lookup table once, when the class loads, that turns ValueType.Kind positions into case
 * numbers one to seven.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public final class EnumSwitchMap {
    // Maps ValueType.Kind positions to switch case labels.
    public static final int[] switchMap = new int[ValueType.Kind.values().length];

    static {
        // The array has one slot per Kind constant, and indexes 0 to 6 are written, so Kind needs
        // at least seven constants or class initialization fails. Each try catches only
        // NoSuchFieldError, so an out-of-range index is not caught. Any slot left unwritten keeps
        // 0.
        try {
            EnumSwitchMap.switchMap[3] = 1;
        } catch (NoSuchFieldError ignored1) {
        }
        try {
            EnumSwitchMap.switchMap[4] = 2;
        } catch (NoSuchFieldError ignored2) {
        }
        try {
            EnumSwitchMap.switchMap[2] = 3;
        } catch (NoSuchFieldError ignored3) {
        }
        try {
            EnumSwitchMap.switchMap[5] = 4;
        } catch (NoSuchFieldError ignored4) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError ignored5) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError ignored6) {
        }
        try {
            EnumSwitchMap.switchMap[1] = 7;
        } catch (NoSuchFieldError ignored7) {
        }
    }
}
