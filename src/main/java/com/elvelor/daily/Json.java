/*
 * Fetches the current user's transaction history from the server and copies every returned entry
 * into CoinStore. fetchTransactions builds a form request carrying the stored phone number, puts
 * it on the application's request queue and returns at once. The success listener later parses the
 * "AllTransData" array and adds each object as one transaction, while failures are only logged.
 * The static transactions list is never filled by this class.
 */
package com.elvelor.daily;

import android.app.Activity;
import android.util.Log;

import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.CoinStore;
import com.mirinix.realcashplaygames.LoginActivity.Callbacks;
import com.mirinix.realcashplaygames.LoginActivity.NetworkError;
import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.StringRequest;
import com.mirinix.realcashplaygames.LoginActivity.WithdrawRecord;
import com.mirinix.realcashplaygames.LoginActivity.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json {

   public static List<WithdrawRecord> transactions = new ArrayList<>();

    public static void fetchTransactions(Activity context) {
        Request postReq = new StringRequest(1, "https://rewards.example/JSONAllTrans.php",
                new Callbacks.SuccessListener() {
                    @Override
                    public void onResponse(Object result) {
                        String response = (String) result;
                        Log.e("Response", "onResponse: " + response);

                        // A malformed body or a missing key stops the loop at that entry. Objects
                        // already added stay stored, later ones are skipped, and the error is only
                        // printed.
                        try {
                            JSONObject obj = new JSONObject(response);

                            JSONArray jsonArray = obj.getJSONArray("AllTransData");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                Log.e("Response value", "onResponse: " + jsonObj);

                                // The JSON keys chid, date, time, task and coin map to tid, name,
                                // mob, address and amount, and they are passed to addTransaction
                                // in that order.
                                String tid = jsonObj.getString("chid");
                                String name = jsonObj.getString("date");
                                String mob = jsonObj.getString("time");
                                String address = jsonObj.getString("task");
                                String amount = jsonObj.getString("coin");

                                Log.e("DATA", "onResponse: " + name + "  " + address + " " + amount);
                                // A new CoinStore is made for every entry. Nothing here checks for
                                // transactions that already exist, so calling fetchTransactions
                                // twice passes each entry to addTransaction twice.
                                CoinStore coinstore = new CoinStore(context);
                                coinstore.addTransaction(tid,name, mob, address, amount);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Callbacks.FailureListener() {
                    @Override
                    public void onErrorResponse(NetworkError error) {
                        Log.e("Error", Util.startBuilder("onErrorResponse: ").append(error.getMessage()).toString());
                    }
                });


        // The instance is discarded; it is constructed before the static AppPreferences.prefs read
        // on the next line.
        new AppPreferences(context);

        // If login has not saved a number, a fixed fallback number is sent instead.
        String num = AppPreferences.prefs.getString("usernumber","8888888888");

        Log.e("Res", "OTPJson: " + num );


        // The number goes under form key "mno", while the login request sends it under "umno".
        Util.putFormPart("text/plain", num, postReq.formParts, "mno");
        postReq.formParts.put("Content-Type", new Request.FormPart("text/plain", "application/json; charset=utf-8"));


        // The call returns at once, and the listeners run when the response arrives, possibly
        // after the calling activity has gone.
        MyApplication.getInstance().addToRequestQueue(postReq);
    }
}
