/*
 * Gathers static helpers for the screens: the home grid's icon and title tables, keyboard hiding,
 * showing the balance from CoinStore, emptying the transactions list, and a connectivity check
 * with its dialog. icons and titles are read together by index, so both must keep the same length
 * and order as ItemClickListener.screens.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.elvelor.daily.Json;
import com.elvelor.daily.R;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {
    /**
     * Static, so it lives as long as the process and every screen shares it; ArrayList is not
     * synchronized, so it should be used from one thread.
     */
    public static final List<OtpEntry> otpList = new ArrayList<>();

    /**
     * The home grid's tasks, in the order that ItemClickListener opens them.
     */
    public static final Integer[] icons = {R.drawable.ic_spin, R.drawable.ic_scratch, R.drawable.ic_lucky_spin,
            R.drawable.ic_super_offer, R.drawable.ic_transactions, R.drawable.ic_withdraw, R.drawable.ic_profile,
            R.drawable.ic_refer, R.drawable.ic_howtouse, R.drawable.ic_text_list};
    /**
     * Labels for icons, index by index: 0 is Spin Wheel and 9 is Texts.
     */
    public static final String[] titles = {"Spin Wheel", "Scratch Card", "Lucky Spin", "Super Offer",
            "Transactions", "Withdraw", "Profile", "Refer Code", "How to Use", "Texts"};

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the balance, else its fallback, else "00".
     */
    public static void showTotalCoins(CoinStore coinStore, TextView textView) {
        String total = coinStore.getCoinTotal();
        String count = coinStore.getCoinCount();
        // Example: with no coins row and history amounts summing to 40, the text is 40; with
        // neither, it is 00.
        textView.setText(total != null ? total : count != null ? count : "00");
    }

    /**
     * The home screen starts the session's transactions list anew.
     */
    public static void init(Activity activity, List<WithdrawRecord> transactions) {
        transactions.clear();
    }

    /**
     * Lists the logged-in number's records from the backend, once each.
     */
    public static void showTransactions(Activity activity, List<WithdrawRecord> transactions) {
        transactions.clear();
        Json.fetchTransactions(activity);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternetDialog(Activity activity) {
        // OK has no listener, so it only closes the dialog and leaves the screen as it was.
        new AlertDialog.Builder(activity)
                .setTitle("No internet")
                .setMessage("Check your connection and try again.")
                .setPositiveButton("OK", null)
                .show();
    }
}
