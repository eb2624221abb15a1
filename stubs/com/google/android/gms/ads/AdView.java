// Stand-in for the ad service (play-services-ads, not served here): a banner that shows the word
// "Ad" and tells its listener it has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Loads at once and calls onAdLoaded before returning, unlike the real AdView, which requests
     * over the network and reports later.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
        if (listener != null)
            listener.onAdLoaded();
    }

    public void destroy() {
        listener = null;
    }
}
