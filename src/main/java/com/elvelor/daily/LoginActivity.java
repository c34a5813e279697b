/*
 * Collects a name and phone number, requires the terms box to be ticked, posts them to the login
 * endpoint, and once the server answers stores the user as logged in and moves on to the next
 * screen. onCreate wires everything: two banner ads, touch listeners that hide the keyboard, a
 * terms dialog whose Done button ticks the checkbox, the get-OTP button that validates the fields
 * and sends the request, and the SMS permission requests. The login state goes into AppPreferences
 * and is read by other screens; Json, for example, sends the saved usernumber. The stored
 * referCodeActivityCheck flag picks the next screen: 2 leads to MainActivity, any other value to
 * ReferCollectActivity.
 */
package com.elvelor.daily;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.mirinix.realcashplaygames.LoginActivity.LoginErrorListener;
import com.mirinix.realcashplaygames.LoginActivity.LoginResponseListener;
import com.mirinix.realcashplaygames.LoginActivity.PermissionChecker;
import com.mirinix.realcashplaygames.LoginActivity.PermissionRequester;
import com.mirinix.realcashplaygames.LoginActivity.Request;
import com.mirinix.realcashplaygames.LoginActivity.StringRequest;
import com.mirinix.realcashplaygames.LoginActivity.Util;

public class LoginActivity extends BaseActivity {

    public EditText nameEditText, phoneEditText;
    public TextView termsTextView;
    public Button getOtpButton;

    /**
     * Static, so it outlives this activity instance. It is overwritten on every get-OTP tap before
     * validation, so it can hold an empty or rejected value.
     */
    public static String phoneNumber;

    public String userName;

    public CheckBox termsCheckBox;

    public AdView bannerAd;
    public AdView secondBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both instances are discarded; they are created before any listener uses
        // AppPreferences.editor or prefs.
        new CoinStore(this);

        new AppPreferences(this);

        bannerAd = new AdView(this, "YOUR_LOGIN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Uses the same placement id as the first banner but goes into the second container.
        secondBannerAd = new AdView(this, "YOUR_LOGIN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer1 = findViewById(R.id.banner_container1);
        adContainer1.addView(secondBannerAd);
        secondBannerAd.loadAd();

        nameEditText = findViewById(R.id.NameEdittext);
        phoneEditText = findViewById(R.id.PhoneEdittext);
        EditText otpEditText = findViewById(R.id.OtpEdittext);
        Button registerButton = findViewById(R.id.registerButton);
        getOtpButton = findViewById(R.id.getotpButton);
        termsCheckBox = findViewById(R.id.tcCheckBoc);
        termsTextView = findViewById(R.id.tcTextView);
        LinearLayout mainLayout = findViewById(R.id.mainLinearlayout);
        LinearLayout formLayout = findViewById(R.id.slinear);

        // Returning false leaves the touch unconsumed, so other touch handling still receives it.
        // Any touch on the layout, not only a tap, hides the keyboard.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(LoginActivity.this);
                return false;
            }
        });

        formLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(LoginActivity.this);
                return false;
            }
        });

        termsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap of the terms text.
                final Dialog dialog = new Dialog(LoginActivity.this);
                dialog.setContentView(R.layout.tc_item);

                TextView termsText = dialog.findViewById(R.id.tconditionTextview);
                Button doneButton = dialog.findViewById(R.id.doneButton);

                termsText.setTextColor(getResources().getColor(R.color.white));

                dialog.show();

                termsText.setText("Terms of Service\n" +
                        "\n" +
                        "Make Money Real Cash & Play Games Terms of Service\n" +
                        "\n" +
                        "India\n" +
                        "\n" +
                        "Make Money Real Cash & Play Games is a provided by \"Account name\", Located at 1 Sample Road,Sample City,Sample State,India.\n" +
                        "\n" +
                        "Your Use of Make Money Real Cash & Play Games\n" +
                        "\n" +
                        "You Must have a valid Make Money Real Cash & Play Games Account. You will receive notifications on the same device on which the Make Money Real Cash & Play Games app is installed.\n" +
                        "\n" +
                        "Information Collected from you\n" +
                        "\n" +
                        "Your Collected Information From Make Money Real Cash & Play Games is not provided to third party. If you send illegal(wrong) information may be your Make Money Real Cash & Play Games account is disabled by admin and you are responsible for that situations.\n" +
                        "May be you collect coins from illegal ways that time admin disable your accounts.\n" +
                        "\n" +
                        "Rewards & Redeem Coins\n" +
                        "\n" +
                        "If you collect coins by completing task after we send money as we decided. if you collect coin by wrong way that time we not able to send money of you or its happen again and again may be your account is disabled by us, so collect coins in right way to earn money.");

                // Done ticks the checkbox, so closing the terms this way counts as accepting them.
                // Ticking the box directly also passes the check below.
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        termsCheckBox.setChecked(true);
                        dialog.dismiss();

                    }
                });
            }
        });

        getOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (termsCheckBox.isChecked()) {
                    AppUtils.hideKeyboard(LoginActivity.this);
                    // The text is not trimmed, so a field that holds only spaces passes the empty
                    // check.
                    phoneNumber = phoneEditText.getText().toString();
                    userName = nameEditText.getText().toString();

                    // Both fields are checked separately, so both error messages can show at once.
                    if (phoneNumber.isEmpty() || userName.isEmpty()) {
                        if (phoneNumber.isEmpty()) {
                            phoneEditText.setError("Enter Numer");
                        }
                        if (userName.isEmpty()) {
                            nameEditText.setError("Enter Name");
                        }

                    } else {

                        if (termsCheckBox.isChecked()) {

                            // The anonymous listener captures these locals, so a later tap that
                            // reassigns phoneNumber or userName does not change what this request
                            // saves.
                            String name = userName;
                            String mo = phoneNumber;



                            // The number is logged in once the server has answered it with its refer code.
                            Request loginRequest = new StringRequest(1, "https://rewards.example/JSONLogin.php",
                                    new LoginResponseListener(LoginActivity.this) {
                                        @Override
                                        public void onKept(String referCode) {
                                            // A second tap's answer finds the screen already left.
                                            if (isFinishing()) {
                                                return;
                                            }
                                            // All three values are staged on the shared editor,
                                            // and commit() writes them synchronously before the
                                            // next screen starts and reads them.
                                            AppPreferences.editor.putInt("LoginORnot",1);
                                            AppPreferences.editor.putString("username", name);
                                            AppPreferences.editor.putString("usernumber", mo);

                                            AppPreferences.editor.commit();

                                            // The default -1 applies when the flag was never set,
                                            // and it leads to ReferCollectActivity.
                                            int referActivityCheck = AppPreferences.prefs.getInt("referCodeActivityCheck",-1);

                                            if (referActivityCheck==2){
                                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                finish();
                                            }
                                            else {
                                                startActivity(new Intent(LoginActivity.this, ReferCollectActivity.class));
                                                finish();
                                            }
                                        }
                                    },
                                    new LoginErrorListener());

                            // Sent under form keys "name" and "umno". The Content-Type entry is
                            // added as one more form part.
                            Util.putFormPart("text/plain", name, loginRequest.formParts, "name");
                            Util.putFormPart("text/plain", mo, loginRequest.formParts, "umno");
                            loginRequest.formParts.put("Content-Type", new Request.FormPart("text/plain", "application/json; charset=utf-8"));

                            // Nothing disables the button, so each valid tap queues another login
                            // request. Once the first answer calls finish(), isFinishing() makes
                            // later answers return early.
                            MyApplication.getInstance().addToRequestQueue(loginRequest);
                            Log.e("Res", "OTPJson: " + name + " " + mo);
                        }
                    }

                } else {
                    // Shown when the box is unticked; the fields are not read in that case.
                    Toast.makeText(LoginActivity.this, "Accept Terms and Conditions", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // READ_SMS and RECEIVE_SMS are requested separately, both under request code 99, and the
        // request repeats on every onCreate while the permission is still missing.
        if (PermissionChecker.checkPermission(this, android.Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (PermissionRequester.shouldShowRationale(LoginActivity.this, android.Manifest.permission.READ_SMS)) {
                PermissionRequester.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.READ_SMS}, 99);
            } else {
                PermissionRequester.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.READ_SMS}, 99);
            }
        }

        if (PermissionChecker.checkPermission(this, android.Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            if (PermissionRequester.shouldShowRationale(LoginActivity.this, android.Manifest.permission.RECEIVE_SMS)) {
                PermissionRequester.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.RECEIVE_SMS}, 99);
            } else {
                PermissionRequester.requestPermissions(LoginActivity.this, new String[]{android.Manifest.permission.RECEIVE_SMS}, 99);
            }
        }
    }
}
