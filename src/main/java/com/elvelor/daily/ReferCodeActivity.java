/*
 * Shows the referral code stored in preferences, copies it to the clipboard when tapped, and
 * shares it through a chooser along with a store link. The code is read once in onCreate, and both
 * click handlers use that value. One banner ad is loaded into its container.
 */
package com.elvelor.daily;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.mirinix.realcashplaygames.LoginActivity.AppPreferences;
import com.mirinix.realcashplaygames.LoginActivity.BaseActivity;

public class ReferCodeActivity extends BaseActivity {
    public AdView bannerAdView;
    public Button shareButton;
    public TextView referCodeTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_code);
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout=findViewById(R.id.adView);
        // Constructed before AppPreferences.prefs is read on the next lines.
        new AppPreferences(ReferCodeActivity.this);

        // Without a stored code, the default string is shown and shared.
        String referCode=AppPreferences.prefs.getString("refercode", "edocr");
        String disableStatus=AppPreferences.prefs.getString("disable","czxcx");

        bannerAdView=new AdView(this,"YOUR_BANNER_PLACEMENT_ID",AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        linearLayout.addView(bannerAdView);
        // Request an ad
        bannerAdView.loadAd();

        referCodeTextView=findViewById(R.id.referCodetextview);
        referCodeTextView.setText(referCode);
        shareButton=findViewById(R.id.referCodeShareButton);

        referCodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies whatever the view shows, which is the stored code or its default.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(referCodeTextView.getText());

                Toast.makeText(ReferCodeActivity.this, "Copied to clipboard", Toast.LENGTH_SHORT).show();

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while building or starting the share is caught and dropped, so a
                // failure shows nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "My application ");
                    // Uses referCode as read in onCreate, not the text in the view.
                    String smg="You can Earn More Cash By This app\n Use Below Refer Code and get More Coins.\n\n"+" Refer Code : " + referCode+" \n\n";
                    String shareSub = smg;
                    // The store link follows the message and the code.
                    intent.putExtra(Intent.EXTRA_TEXT, shareSub+"https://play.google.com/store/apps/details?id=com.elvelor.daily\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception e) {}
            }
        });


    }
}
