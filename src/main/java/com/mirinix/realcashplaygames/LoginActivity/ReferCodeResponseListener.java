/*
 * Handles the reply to a referral-code check. It parses the reply string as JSON and reads STATUS
 * from the first object in the CheckRC array. When STATUS is exactly "true", it credits 300 coins
 * under "ReferCode" through a CoinStore built on the stored activity.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.app.Activity;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReferCodeResponseListener implements Callbacks.SuccessListener {
    public final Activity activity;

    public ReferCodeResponseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The result must be a String, or a ClassCastException is thrown, which the JSONException
        // handler below does not catch.
        String response = (String) result;

        Log.e("ResponseL", "onResponse: "+response  );
        try {
            JSONObject answer = new JSONObject(response);

            // For example, {"CheckRC":[{"STATUS":"true"}]} adds the coins. A missing key, an empty
            // array or a body that is not JSON throws JSONException, which is only printed, so no
            // coins are added.
            JSONArray jsonArray = answer.getJSONArray("CheckRC");
            JSONObject jResult = jsonArray.getJSONObject(0);
            String status = jResult.getString("STATUS");

            // The comparison is case-sensitive, so "True" or "1" adds nothing.
            if("true".equals(status))
            {
                CoinStore coinStore = new CoinStore(activity);
                coinStore.addCoins(activity,"ReferCode",300);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
