/*
 * Keeps one interstitial for the whole app through a lazily created singleton. Each loadAd call
 * shows the current ad if an earlier request has finished loading. Otherwise it drops that ad and
 * starts a new request with the app's unit id and a Full listener. So the first call only
 * requests, and a later call shows.
 */
package com.lorrora.diwalicrackerswp;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial shared by the whole app: each call shows the ad that an earlier call loaded,
 * or else requests a new one.
 */
public class AdLoader {
    private static AdLoader adLoader;
    InterstitialAd interstitialAd;

    public static AdLoader getAdLoader() {
        if (adLoader == null)
            adLoader = new AdLoader();
        return adLoader;
    }

    public void loadAd(Context context) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }
        // Replaces an ad that is still loading or already shown, since show leaves isLoaded false.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial));
        interstitialAd.setAdListener(new Full(context));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
