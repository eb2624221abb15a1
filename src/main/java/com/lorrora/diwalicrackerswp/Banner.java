/*
 * Ad listener for a banner that, once the ad loads, sends empty message 121 to the handler it was
 * given; with a null handler the event is dropped.
 */
package com.lorrora.diwalicrackerswp;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to a banner ad and tells the handler, when there is one, that the ad has loaded
 **/

public class Banner extends AdListener {

    private Context mContext;
    private Handler mHandler;

    public Banner(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onAdLoaded() {
        if (mHandler != null)
            mHandler.sendEmptyMessage(121);
    }
}
