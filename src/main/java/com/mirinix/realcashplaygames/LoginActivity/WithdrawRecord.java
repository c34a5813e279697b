/*
 * An immutable value that holds the five text fields of one withdrawal, all kept as strings.
 */
package com.mirinix.realcashplaygames.LoginActivity;

/**
 * One row of the transactions screen, as the backend lists it.
 */
public class WithdrawRecord {
    public final String id;
    public final String cart;
    /**
     * The amount is a String, not a number, so it is stored exactly as received and is never
     * parsed here.
     */
    public final String amount;
    public final String date;
    public final String time;

    public WithdrawRecord(String id, String cart, String amount, String date, String time) {
        this.id = id;
        this.cart = cart;
        this.amount = amount;
        this.date = date;
        this.time = time;
    }
}
