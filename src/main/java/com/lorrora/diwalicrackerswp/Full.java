package com.lorrora.diwalicrackerswp;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Creates an event listener that intercepts ad notifications
 **/

public class Full extends AdListener {

    private Context mContext;

    public Full(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Codes outside the four listed fall through the switch with no effect.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                // Error 0 and 1
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                // Error 2
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                // Error 3
                break;
        }
    }

    @Override
    public void onAdOpened() {
        // When an ad is opened
    }

    @Override
    public void onAdClosed() {
        // When a user is about to return to application after clicking on an ad.
    }

    @Override
    public void onAdLeftApplication() {
        // When ad put app on background.
    }
}
