/*
 * Launcher screen with two buttons: one opens the system live wallpaper chooser preselected on
 * this app's wallpaper service, and the other closes the screen. A banner is placed in a hidden
 * bar and requested at once; the bar becomes visible only when its handler receives message 121.
 * Both buttons bump the shared click counter.
 */
package com.lorrora.diwalicrackerswp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

    Button btnGoToWall,btnClose;
    AdLoader adLoader=AdLoader.getAdLoader();
    FrameLayout adBar;
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnGoToWall=findViewById(R.id.btnGoToWall);
        btnClose=findViewById(R.id.btnClose);
        adBar=findViewById(R.id.adbar);
        // An ad is requested through the shared loader on start and again after each chooser
        // launch.
        adLoader.loadAd(getApplicationContext());
        // Kept hidden until the handler below shows it, so an empty bar takes no layout space.
        adBar.setVisibility(View.GONE);
        LoadBannerAd(adBar);


        btnGoToWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWallpaper.totalClick++;
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(getApplicationContext(), MyWallpaperService.class));
                startActivity(intent);
                adLoader.loadAd(getApplicationContext());
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWallpaper.totalClick++;
                finish();
            }
        });
    }





    private Handler handler;
    AdView adView;
    private void LoadBannerAd(FrameLayout frame)
    {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only code 121 reveals the bar; returning false lets the Handler's own
                // handleMessage still run.
                if (message.what == 121)
                {
                    adBar.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
        adView=new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new Banner(this,handler));
        // Wrap-content size, centred horizontally within the frame.
        FrameLayout.LayoutParams fmp=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_HORIZONTAL);

        frame.addView(adView, fmp);
        adView.loadAd(new AdRequest.Builder()
                .build());
        System.out.println("admob called");
    }

    @Override
    protected void onDestroy() {
        // adView is assigned in onCreate through LoadBannerAd, so it is set here; destroying it
        // releases the banner along with the activity.
        adView.destroy();
        super.onDestroy();
    }
}
