// Stand-in for the Audience Network ad SDK's banner AdView: there is no ad network here, so the
// banner is a plain grey bar of the size's height with the word "Ad", showing where the ad goes.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    /**
     * The placement id is ignored here, while the SDK's AdView uses it when loadAd() requests a
     * banner for that placement.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.getHeight() * density)));
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    /**
     * There is nothing to fetch: the bar stays as it is.
     */
    public void loadAd() {
    }
}
