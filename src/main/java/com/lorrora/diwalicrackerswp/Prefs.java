/*
 * Settings screen for the wallpaper, built from the prefs XML and bound to the same "myPrefs"
 * store that the wallpaper engine reads. Choosing a background decodes the matching drawable
 * straight into the shared LiveWallpaper fields, so the running engine draws it on its next frame
 * without reloading preferences. Each valid choice also bumps the shared click counter and, with
 * even odds, asks the shared AdLoader for an ad. A chosen speed is saved through the store, where
 * the engine's own listener picks up the new delay.
 */
package com.lorrora.diwalicrackerswp;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import java.util.Random;

public class Prefs extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    public ListPreference backgroundList,speedList;
    AdLoader adLoader= AdLoader.getAdLoader();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before addPreferencesFromResource so the inflated preferences save into the
        // engine's store rather than the default one.
        getPreferenceManager().setSharedPreferencesName(MyWallpaperService.SHARED_PREFS_NAME);
        addPreferencesFromResource(R.xml.prefs);
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // Keys must match the XML; findPreference returns null for an unknown key, and the
        // listener setup below would then throw.
        backgroundList=(ListPreference)findPreference("bakground_images");
        speedList=(ListPreference)findPreference("speed");
        backgroundList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Log.e("APp","new value is:"+newValue.toString());
                LiveWallpaper.wallpapername = newValue.toString();
                // The entry value is parsed as the image index, and a non-numeric value throws
                // NumberFormatException. Setting currentWallpaper also moves the engine's frame
                // cycle: after choosing 4, the next frame advances to 5 and draws c6.
                LiveWallpaper.currentWallpaper =  Integer.parseInt(newValue.toString());
                // Indices 0 to 13 map to drawables c1 to c14 and count as a click with a possible
                // ad; any other index falls back to c1 without either.
                switch (LiveWallpaper.currentWallpaper){
                    case 0:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.c1);
                        break;
                    case 1:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c2);
                        break;
                    case 2:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c3);
                        break;
                    case 3:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c4);
                        break;
                    case 4:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c5);
                        break;
                    case 5:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c6);
                        break;
                    case 6:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c7);
                        break;
                    case 7:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.c8);
                        break;
                    case 8:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c9);
                        break;
                    case 9:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage= BitmapFactory.decodeResource(getResources(), R.drawable.c10);
                        break;
                    case 10:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage=BitmapFactory.decodeResource(getResources(), R.drawable.c11);
                        break;
                    case 11:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage=BitmapFactory.decodeResource(getResources(),R.drawable.c12);
                        break;
                    case 12:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage=BitmapFactory.decodeResource(getResources(),R.drawable.c13);
                        break;
                    case 13:
                        LiveWallpaper.totalClick++;
                        loadAds();
                        LiveWallpaper.backgroundImage=BitmapFactory.decodeResource(getResources(),R.drawable.c14);
                        break;
                    default:
                        LiveWallpaper.backgroundImage = BitmapFactory.decodeResource(getResources(), R.drawable.c1);
                }
                // srcRect must follow the new bitmap's size; otherwise drawBG would map the new
                // image using the previous image's bounds.
                LiveWallpaper.srcRect = new Rect(0,0, LiveWallpaper.backgroundImage.getWidth(),  LiveWallpaper.backgroundImage.getHeight());
                // Returning true lets the preference store the new value.
                return true;
            }
        });
        speedList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Log.e("APp","new value is:"+newValue.toString());
                LiveWallpaper.wallpapername = newValue.toString();
                // The speed value is also written into the shared index; for example, 5000 makes
                // the next frame index 5001 % 14 = 3, which draws c4.
                LiveWallpaper.currentWallpaper = Integer.parseInt(newValue.toString());
                // Returning true saves the value, which triggers the engine's listener to re-read
                // the delay.
                return true;
            }
        });
    }
    public void loadAds(){
        // nextInt(2) yields 0 or 1, so an ad is requested on about half of the choices.
        if (new Random().nextInt(2)==0) {
            adLoader.loadAd(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate so the destroyed activity is removed from the
        // store's listener set.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }
}
