/*
 * Shows a full-screen splash and, 4000 ms later, routes the user onward. onCreate reads two login
 * flags from AppPreferences into fields and schedules routeFromSplash, and onDestroy cancels that
 * schedule. routeFromSplash queues a disable-check request and, when a non-default phone number is
 * stored, a login request. It then checks Wi-Fi and mobile connectivity. When online it opens
 * MainActivity or LoginActivity and finishes the splash; when offline it shows a retry dialog
 * whose buttons and cancel action are handled by listeners that receive this activity.
 */
package com.elvelor.daily;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;
import com.mirinix.realcashplaygames.LoginActivity.DialogCancelListener;
import com.mirinix.realcashplaygames.LoginActivity.DisableErrorListener;
import com.mirinix.realcashplaygames.LoginActivity.DisableResponseListener;
import com.mirinix.realcashplaygames.LoginActivity.LoginErrorListener;
import com.mirinix.realcashplaygames.LoginActivity.LoginResponseListener;
import com.mirinix.realcashplaygames.LoginActivity.OpenDataClickListener;
import com.mirinix.realcashplaygames.LoginActivity.RefreshClickListener;
import com.mirinix.realcashplaygames.LoginActivity.Util;
import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.StringRequest;

import java.util.Objects;

public class SplashActivity extends BaseActivity {


    public Dialog dialog;
    public Button refreshButton, openDataButton;
    /**
     * Read from "LoginORnot", with -1 when the key is absent; only the value 1 sends the user to
     * MainActivity, and any other value sends them to LoginActivity.
     */
    public int loginStatus;
    /**
     * Read from "referCodeActivityCheck" with -1 as the default; routeFromSplash branches on the
     * value 2, but both branches open the same screen.
     */
    public int referCodeCheck;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new AppPreferences( this );

        loginStatus = AppPreferences.prefs.getInt( "LoginORnot", -1 );
        referCodeCheck = AppPreferences.prefs.getInt( "referCodeActivityCheck", -1 );

        // The runnable keeps a reference to this activity until it runs, 4000 ms after onCreate,
        // or until onDestroy drops it.
        handler = new Handler();
        handler.postDelayed( new Runnable() {
            @Override
            public void run() {
                routeFromSplash(SplashActivity.this);
            }

        }, 4000 );
    }

    /**
     * A splash left within the four seconds (back, rotation) routes no more: a new one does.
     */
    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // routing runnable posted in onCreate.
        handler.removeCallbacksAndMessages( null );
        super.onDestroy();
    }

    /**
     * Static, and works only through the passed activity, so the network listeners and dialog
     * listeners all hold that activity. Both requests are queued before the connectivity check, so
     * they are queued even when the device is offline.
     */
    public static void routeFromSplash(SplashActivity activity) {


        Request disableRequest = new StringRequest( 1, "https://backend.example/JSONDisable.php", new DisableResponseListener(activity),
                new DisableErrorListener() );
        // "8888888888" is the fallback when no number is stored, and the disable request still
        // sends it as umno.
        String umno = AppPreferences.prefs.getString("usernumber", "8888888888");
        Util.putFormPart( "text/plain", umno, disableRequest.formParts, "umno" );
        // The JSON content type travels as one more form part keyed "Content-Type", alongside
        // umno.
        disableRequest.formParts.put( "Content-Type", new Request.FormPart( "text/plain", "application/json; charset=utf-8" ) );

        MyApplication.getInstance().addToRequestQueue( disableRequest );
        Log.e( "Res", "OTPJson:  " + umno
        );


        Request loginRequest = new StringRequest( 1, "https://backend.example/JSONLogin.php", new LoginResponseListener(activity),
                new LoginErrorListener() );
        String number = AppPreferences.prefs.getString("usernumber", "8888888888");
        String name = AppPreferences.prefs.getString("username", "Name");

        // Only this branch queues the login request, while the disable request above is queued
        // unconditionally.
        if (number != "8888888888") {
            Util.putFormPart( "text/plain", name, loginRequest.formParts, "name" );
            Util.putFormPart( "text/plain", number, loginRequest.formParts, "umno" );
            loginRequest.formParts.put( "Content-Type", new Request.FormPart( "text/plain", "application/json; charset=utf-8" ) );
            MyApplication.getInstance().addToRequestQueue( loginRequest );
        }



        Log.e( "Res", "OTPJson: " );



        // The dialog is built on every call, even when online, so the refresh and open-data
        // buttons exist before the offline branch wires them; touches outside it do not dismiss
        // it.
        activity.dialog = new Dialog( activity );
        Objects.requireNonNull( activity.dialog.getWindow() ).setBackgroundDrawableResource( android.R.color.transparent );
        activity.dialog.setContentView( R.layout.nointernet_dilog_item );
        activity.dialog.setCanceledOnTouchOutside( false );
        activity.dialog.setOnCancelListener(new DialogCancelListener(activity));
        activity.refreshButton = activity.dialog.findViewById( R.id.refreshButton );
        activity.openDataButton = activity.dialog.findViewById( R.id.openDataButton );

        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo wifiNetwork = conMgr.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
        NetworkInfo mobileNetwork = conMgr.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );

        // The single "|" evaluates both network checks, and either connected network is enough to
        // continue.
        if ((wifiNetwork != null && wifiNetwork.isConnected()) | (mobileNetwork != null && mobileNetwork.isConnected())) {
            if (activity.dialog.isShowing())
                activity.dialog.dismiss();

            // loginStatus 1 leads to MainActivity whatever referCodeCheck holds; -1 or any other
            // value leads to LoginActivity. finish() keeps the splash out of the back stack in
            // both cases.
            if (activity.loginStatus == 1) {

                if (activity.referCodeCheck == 2) {
                    activity.startActivity( new Intent( activity, MainActivity.class ) );
                    activity.finish();
                } else {
                    activity.startActivity( new Intent( activity, MainActivity.class ) );
                    activity.finish();
                }
            } else {

                activity.startActivity( new Intent( activity, LoginActivity.class ) );
                activity.finish();
            }
        } else {

            // Offline path: the activity stays open behind the dialog, and the button listeners
            // receive the activity for whatever they do next.
            activity.dialog.show();
            activity.refreshButton.setOnClickListener(new RefreshClickListener(activity));
            activity.openDataButton.setOnClickListener(new OpenDataClickListener(activity));
        }

    }
}
