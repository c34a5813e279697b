/*
 * Keeps the balance as text in a single coins row with id 1, while recordEarning appends history
 * rows and addCoins ties both together and shows a toast. Every read goes through readText and
 * every write closes the helper afterwards, so each call opens the database again. A balance is
 * parsed only after getCoinTotal is non-null, which recordEarning makes sure of. addTransaction
 * instead feeds Json.transactions and the on-screen RecyclerView.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elvelor.daily.Json;
import com.elvelor.daily.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's database: the coin balance (one number, kept in "coins"), the history of earnings
 * and withdrawals ("tranjection"), the withdraw requests ("withdraw") and OTPTB. The constructor
 * only keeps the context, so it may run before an activity has one.
 */
public class CoinStore extends SQLiteOpenHelper {
    public final Context context;

    public CoinStore(Context context) {
        // Database version 1: onCreate runs only when the file does not exist yet, so changing the
        // tables needs a higher version and steps in onUpgrade.
        super(context, "coins.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // total is TEXT, so the balance comes back as a string and callers parse it.
        db.execSQL("CREATE TABLE coins (id INTEGER PRIMARY KEY, total TEXT)");
        // date and time are stored as text already formatted by recordEarning, not as timestamps.
        db.execSQL("CREATE TABLE tranjection (id INTEGER PRIMARY KEY AUTOINCREMENT, main_cat TEXT, amount INTEGER, date TEXT, time TEXT)");
        db.execSQL("CREATE TABLE withdraw (id INTEGER PRIMARY KEY AUTOINCREMENT, wamount INTEGER, woption TEXT, date TEXT, time TEXT)");
        db.execSQL("CREATE TABLE OTPTB (id INTEGER PRIMARY KEY AUTOINCREMENT, otp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The balance, or null while nothing has been credited on this install.
     */
    public String getCoinTotal() {
        // setTotalCoins only ever writes row 1, replacing it each time.
        return readText("SELECT total FROM coins WHERE id = 1");
    }

    /**
     * The fallback that the screens show when there is no balance: the coins of the history rows,
     * or null while the history is empty.
     */
    public String getCoinCount() {
        // SUM over no rows still yields one row holding NULL, which getString returns as null.
        return readText("SELECT SUM(amount) FROM tranjection");
    }

    public void setTotalCoins(int total) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("total", String.valueOf(total));
        // CONFLICT_REPLACE makes the first write an insert and later ones an overwrite of row 1,
        // so there is never more than one row.
        getWritableDatabase().insertWithOnConflict("coins", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    /**
     * Keeps a win as a history row. The screens then add it with setTotalCoins, so the balance is
     * made a number here if nothing was credited before.
     */
    public void recordEarning(Activity activity, String task, int coins) {
        ContentValues values = new ContentValues();
        values.put("main_cat", task);
        values.put("amount", coins);
        // SimpleDateFormat uses the default locale and time zone; hh is the 12-hour clock paired
        // with the a marker, giving for example 03:15:09 PM.
        values.put("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        values.put("time", new SimpleDateFormat("hh:mm:ss a").format(new Date()));
        getWritableDatabase().insert("tranjection", null, values);
        close();
        // Checked after the insert: on a fresh install total is still null, so it becomes 0 and
        // addCoins can parse it.
        if (getCoinTotal() == null) {
            setTotalCoins(0);
        }
    }

    /**
     * A reward: keeps its row, adds it to the balance and tells the user.
     */
    public void addCoins(Activity activity, String task, int coins) {
        recordEarning(activity, task, coins);
        // Example: a balance of 50 and a win of 10 stores 60; on first use recordEarning has set
        // 0, giving 10.
        setTotalCoins(Integer.parseInt(getCoinTotal()) + coins);
        // Showing a Toast needs a thread with a Looper, such as the main thread.
        Toast.makeText(activity, task + ": " + coins + " coins added", Toast.LENGTH_SHORT).show();
    }

    public void resetCoins() {
        setTotalCoins(0);
    }

    /**
     * Makes the balance the amount left by the latest withdraw request.
     */
    public void refreshCoins() {
        // The highest id is the newest request; a last row with wamount 120 sets the balance to
        // 120, and with no withdraw rows nothing changes.
        String left = readText("SELECT wamount FROM withdraw ORDER BY id DESC LIMIT 1");
        if (left != null) {
            setTotalCoins(Integer.parseInt(left));
        }
    }

    /**
     * Adds one of the backend's records to Json.transactions and to the transactions list on
     * screen, when this store belongs to that screen.
     */
    public void addTransaction(String id, String date, String time, String task, String coin) {
        // The parameters arrive in a different order from the record's, which is built as id,
        // task, coin, date, time.
        Json.transactions.add(new WithdrawRecord(id, task, coin, date, time));
        // Only an Activity context has views to find; with any other context only the list grows.
        if (context instanceof Activity) {
            RecyclerView list = ((Activity) context).findViewById(R.id.trans_recycle);
            if (list != null && list.getAdapter() != null) {
                // size minus one is the index of the record just added, so only that row is
                // announced to the adapter.
                list.getAdapter().notifyItemInserted(Json.transactions.size() - 1);
            }
        }
    }

    private String readText(String sql) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            // Only the first column of the first row is read; no row gives null, and so does a
            // NULL value.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The finally block closes both the cursor and the helper even when the read throws.
            cursor.close();
            close();
        }
    }
}
