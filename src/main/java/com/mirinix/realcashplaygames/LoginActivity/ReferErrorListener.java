/*
 * Inherits ErrorListener's logging, tagged with this class's simple name.
 */
package com.mirinix.realcashplaygames.LoginActivity;

public class ReferErrorListener extends ErrorListener {
}
