/*
 * Shows the player's coin balance, lets them choose how many coins to cash out and to which payee,
 * and sends that claim to a server. onCreate reads the balance that AppUtils.showTotalCoins writes
 * into tv_spin and turns it into whole units by integer division by 1000. A text watcher keeps
 * Rs_coin in step as the coin field changes. A tap on btnwptm checks the network, the 30-unit
 * floor, the three text fields and the balance, then builds rows for the withdraw and tranjection
 * tables and queues a form request. Only the success callback writes those rows, re-reads the
 * balance and shows the completion dialog; the error callback only re-enables the button.
 */
package com.elvelor.daily;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.AppUtils;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;
import com.mirinix.realcashplaygames.LoginActivity.ErrorListener;
import com.mirinix.realcashplaygames.LoginActivity.NetworkError;
import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.ResponseListener;
import com.mirinix.realcashplaygames.LoginActivity.StringRequest;
import com.mirinix.realcashplaygames.LoginActivity.ToastHelper;
import com.mirinix.realcashplaygames.LoginActivity.Util;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Withdraw extends BaseActivity {
    /**
     * Created during field initialisation with this activity as context; both the balance display
     * and the success callback read and write through this one store.
     */
    public final CoinStore dbcoin = new CoinStore(this);
    public TextView tv_spin, tv_money;
    public Button btnwptm, b_home;
    public EditText input_coin, mobileno, ptmname;
    public AdView adWithdrawView;
    public String et_coin;
    /**
     * Shared by the text watcher and the click handler. The watcher overwrites it as the user
     * types, so the 30-unit check on tap uses the amount for the coins typed last. If the last
     * edit failed to parse or exceeded the balance, it keeps the previous amount.
     */
    public float Rs_coin;
    public TextView eamount;
    public int input_coinint;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is added to banner_container and loaded at once, before any balance work.
        adWithdrawView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adWithdrawView);
        adWithdrawView.loadAd();

        tv_spin = findViewById(R.id.total_spin);
        tv_money = findViewById(R.id.total_rupee);
        btnwptm = findViewById(R.id.btnwptm);
        LinearLayout paytmcard = findViewById(R.id.paytmcard);

        input_coin = findViewById(R.id.coin);
        eamount = findViewById(R.id.amount);
        mobileno = findViewById(R.id.mobileno);
        ptmname = findViewById(R.id.ptmname);

        // The new instance is discarded; only the static AppPreferences.prefs field is read after
        // this call.
        new AppPreferences(this);
        // When a key is absent, the default string is placed in the field as it stands, so it is
        // sent unless the user edits it.
        final String name = AppPreferences.prefs.getString("username", "nathi kevu");
        final String mno = AppPreferences.prefs.getString("usernumber", "kale Hatu ej");
        ptmname.setText(name);
        mobileno.setText(mno);

        AppUtils.showTotalCoins(dbcoin, tv_spin);
        // The balance is taken back from the text that showTotalCoins put into tv_spin, so
        // parseInt throws here if that text is not a plain integer. This value is captured once
        // and is not refreshed by later withdrawals.
        final int spin = Integer.parseInt(tv_spin.getText().toString());
        // The integer division runs before widening to float: 45999 coins give 45, not 45.999.
        Rs_coin = spin / 1000;
        // The watcher is attached below, so pre-filling the full balance here does not run
        // afterTextChanged.
        input_coin.setText(tv_spin.getText().toString());
        // Both branches show the same number; only the colours differ, with below 30 units marked
        // as not yet withdrawable.
        if (Rs_coin < 30) {
            tv_money.setText("" + Rs_coin);
            eamount.setText("" + Rs_coin);
            eamount.setTextColor(Color.parseColor("#FF5722"));
            btnwptm.setBackgroundColor(Color.parseColor("#FF5722"));
        } else {
            tv_money.setText("" + Rs_coin);
            eamount.setText("" + Rs_coin);
            eamount.setTextColor(Color.parseColor("#388E3C"));
            btnwptm.setBackgroundColor(Color.parseColor("#f893f8"));
        }

        input_coin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any parse failure, such as an empty field or a number beyond int range, is
                // caught here, which leaves Rs_coin and eamount at their previous values.
                try {
                    et_coin = input_coin.getText().toString();
                    input_coinint = Integer.parseInt(input_coin.getText().toString());
                    // The typed value is compared with the balance captured in onCreate, not with
                    // the current text of tv_spin.
                    if (input_coinint <= spin) {
                        Rs_coin = Integer.parseInt(et_coin) / 1000;
                        // The 10000 split changes only the colour of the amount, not its value.
                        if (Rs_coin < 10000) {
                            eamount.setText("" + Rs_coin);
                            eamount.setTextColor(Color.parseColor("#000033"));
                        } else {
                            eamount.setText("" + Rs_coin);
                            eamount.setTextColor(Color.parseColor("#388E3C"));
                        }
                    } else {
                        // When the input is over the balance, only a toast is shown, and Rs_coin
                        // still holds the amount from the last valid input.
                        ToastHelper.show(Withdraw.this, "Insufficient Coin for Withdraw Money.", Toast.LENGTH_SHORT, 3);
                    }

                } catch (Exception e) {
                }
            }
        });

        btnwptm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, nothing else runs: no validation, no rows and no request.
                if (!AppUtils.isNetworkConnected(Withdraw.this)) {
                    AppUtils.showNoInternetDialog(Withdraw.this);
                } else {

                    et_coin = input_coin.getText().toString();
                    String email = mobileno.getText().toString();
                    String ptm = ptmname.getText().toString();

                    // The checks run in order and the first that fails wins. For example, with
                    // Rs_coin at 25, an empty name is not flagged.
                    if (Rs_coin < 30) {
                        ToastHelper.show(Withdraw.this, "You Doesn't Reached Withdrawal Limit 30000 coins.", Toast.LENGTH_SHORT, 3);
                    } else if (et_coin.isEmpty()) {
                        input_coin.setError("Enter Coin");

                    } else if (email.isEmpty()) {
                        // The mobileno field is validated as an email here and is sent as the pmno
                        // part.
                        mobileno.setError("Enter Email");

                    } else if (ptm.isEmpty()) {
                        ptmname.setError("Enter Your Name");

                    } else if (new BigInteger(et_coin).compareTo(BigInteger.valueOf(Integer.parseInt(tv_spin.getText().toString()))) > 0) {
                        ToastHelper.show(Withdraw.this, "Insufficient Coin for Withdraw Money.", Toast.LENGTH_SHORT, 3);
                    } else {
                        // Re-reads the balance at tap time, which shadows the spin captured in
                        // onCreate. For example, a balance of 45000 and 30000 typed give a
                        // total_coin of 15000, which is stored as wamount.
                        final int spin = Integer.parseInt(tv_spin.getText().toString());
                        final int coin = Integer.parseInt(input_coin.getText().toString());
                        final int total_coin = spin - coin;

                        ContentValues cv = new ContentValues();
                        cv.put("wamount", total_coin);
                        cv.put("woption", "Paypal Withdraw");

                        // The date and time are formatted with the device's default locale and
                        // time zone and stored as text.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        String datalog = sdf.format(new Date());
                        cv.put("date", datalog);

                        Date date = new Date();
                        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm:ss a");
                        String timelog = sdfTime.format(date);
                        cv.put("time", timelog);
                        // A snapshot of Rs_coin, used for the log and the wrs form part.
                        float value = Rs_coin;

                        // The second row set, for tranjection, records the coins withdrawn rather
                        // than the remaining balance.
                        ContentValues cvh = new ContentValues();
                        cvh.put("main_cat", "Paypal Withdraw");
                        cvh.put("amount", coin);
                        SimpleDateFormat sdfh = new SimpleDateFormat("dd-MM-yyyy");
                        String datealog = sdfh.format(new Date());
                        cvh.put("date", datealog);
                        Date dateh = new Date();
                        SimpleDateFormat sdfhs = new SimpleDateFormat("hh:mm:ss a");
                        String timelogh = sdfhs.format(dateh);
                        cvh.put("time", timelogh);

                        Log.e("WITHDROW", "insert_trns: "  + "Paypal Withdraw" + "  " + coin + "  " + datealog + "  " + timelogh + " " + value + " " + ptm + "  " + email);

                        /* UPLOADING DATA ON SERVER */

                        // The withdrawal is kept and the coins taken only once the server has it.
                        Request jsonWithdraw = new StringRequest(1,
                                "https://withdraw-server.example/JSONWithdraw.php", new ResponseListener() {
                            @Override
                            public void onResponse(Object result) {
                                super.onResponse(result);
                                // With CONFLICT_REPLACE, a row that clashes on a unique constraint
                                // replaces the old one. The insert returns -1 on failure, and that
                                // value is only logged.
                                SQLiteDatabase dbhr = dbcoin.getReadableDatabase();
                                long insertwh = dbhr.insertWithOnConflict("withdraw", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
                                Log.e("withdraw", "insert_wh:" + insertwh + "   " + timelog + "      " + datalog);
                                dbhr.close();

                                // The coin store is refreshed between the two inserts, and
                                // showTotalCoins then re-reads the balance into tv_spin.
                                dbcoin.refreshCoins();
                                SQLiteDatabase dbh = dbcoin.getReadableDatabase();
                                long insertdbs = dbh.insertWithOnConflict("tranjection", null, cvh, SQLiteDatabase.CONFLICT_REPLACE);
                                Log.e("insert_db", "insert_data:" + insertdbs + "   " + timelogh + "      " + datealog + "  " + "Paypal Withdraw");
                                dbh.close();
                                /* ENDS (SAVE DATA ON DATABASE)*/


                                AppUtils.showTotalCoins(dbcoin, tv_spin);


                                LayoutInflater layoutInflater = getLayoutInflater();
                                View view2 = layoutInflater.inflate(R.layout.payment_done_dialog, null, false);

                                // The dialog is not cancelable, so its home button is the only way
                                // out, and it leads to MainActivity.
                                final Dialog dialog = new Dialog(Withdraw.this);
                                dialog.setContentView(view2);
                                dialog.setCancelable(false);

                                b_home = view2.findViewById(R.id.home);
                                b_home.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        startActivity(new Intent(Withdraw.this, MainActivity.class));
                                        finish();
                                    }
                                });

                                // The response can arrive after the activity has started
                                // finishing, and showing a dialog on a finishing activity fails,
                                // so it is skipped then.
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                            }
                        }, new ErrorListener() {
                            @Override
                            public void onErrorResponse(NetworkError error) {
                                super.onErrorResponse(error);
                                // Re-enabled here so the user can retry. After a success it stays
                                // disabled, because the dialog leads away from this screen.
                                btnwptm.setEnabled(true);
                            }
                        });

                        Log.e("Res", "OTPJson: " + datealog + " " + timelogh);

                        /* Adding parameters */

                        new AppPreferences(Withdraw.this);
                        // This fallback number is sent as umno when no stored number exists.
                        String usernumberes = AppPreferences.prefs.getString("usernumber", "8888888888");

                        final String coinses = String.valueOf(coin);
                        String ruppees = String.valueOf(value);

                        // Each value is added as a text/plain form part under the field name the
                        // server reads.
                        Util.putFormPart("text/plain", datealog, jsonWithdraw.formParts, "wdate");
                        Util.putFormPart("text/plain", timelogh, jsonWithdraw.formParts, "wtime");
                        Util.putFormPart("text/plain", coinses, jsonWithdraw.formParts, "wcoin");
                        Util.putFormPart("text/plain", usernumberes, jsonWithdraw.formParts, "umno");
                        Util.putFormPart("text/plain", email, jsonWithdraw.formParts, "pmno");
                        Util.putFormPart("text/plain", ptm, jsonWithdraw.formParts, "pname");
                        Util.putFormPart("text/plain", ruppees, jsonWithdraw.formParts, "wrs");

                        jsonWithdraw.formParts.put("Content-Type", new Request.FormPart("text/plain", "application/json; charset=utf-8"));

                        // One withdrawal a tap: the button waits for the answer.
                        btnwptm.setEnabled(false);
                        // The request is queued through the application-wide queue. Its callbacks
                        // run later, so nothing after this line sees the result.
                        MyApplication.getInstance().addToRequestQueue(jsonWithdraw);
                        Log.e("Res", "OTPJson: " + datealog + " " + timelogh + "  " + coinses + " " + usernumberes + "  " + email + "  " + ptm + "   " + ruppees);
                        /* ENDS (UPLOADING DATA ON SERVER)*/


                    }
                }

            }
        });
    }
}
