/*
 * Preference row that shows an ad banner inside a settings screen: when the row's view is built, a
 * smart-size banner using the banner unit id from resources is appended to it, and a request is
 * sent.
 */
package com.lorrora.diwalicrackerswp;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd extends Preference {
    public BannerAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerAd(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);
        // The context is cast to Activity, so this preference works only when inflated by an
        // activity; any other context throws ClassCastException.
        Activity activity =(Activity)getContext();
        AdView adview=new AdView(activity);
        adview.setAdUnitId(activity.getResources().getString(R.string.banner));
        adview.setAdSize(AdSize.SMART_BANNER);
        adview.setAdListener(new Banner(activity,null));

        ( (LinearLayout) view).addView(adview);    // Add banner ad to the view


        adview.loadAd(new AdRequest.Builder()
                .build());
        return view;
    }
}
