package com.mirinix.realcashplaygames.LoginActivity;

/**
 * Stands for one row of OTPTB in AppUtils.otpList.
 */
public class OtpEntry {
}
