/*
 * Robolectric tests of the launcher screen. launch() resolves the package's launch intent and
 * builds MainActivity from it; each test then drives the activity with create() only or with the
 * full setup(). The tests check that the ad bar appears once the banner's message is processed,
 * that both buttons raise LiveWallpaper's static click counter, and that the AdLoader singleton
 * requests an ad first and shows it on the next call. Static state persists between tests, so each
 * test compares against values it read at its own start.
 */
package com.lorrora.diwalicrackerswp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity the way the launcher does, from the manifest's MAIN/LAUNCHER entry. */
    static ActivityController<MainActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails before any activity is built if the manifest's launcher entry names another
        // activity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent);
    }

    @Test
    public void mainScreenShowsAdBarOnceTheBannerHasLoaded() {
        // With create() only, the banner's message is still queued, so the bar stays GONE until
        // the looper is idled below.
        MainActivity activity = launch().create().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnGoToWall).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClose).getVisibility());
        assertEquals(View.GONE, activity.adBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adBar.getVisibility());
    }

    @Test
    public void setWallpaperOpensTheLiveWallpaperPickerWithThisService() {
        MainActivity activity = launch().setup().get();
        // totalClick is static and shared with other tests, so the test checks how much it
        // changes, not its value.
        int clicks = LiveWallpaper.totalClick;
        activity.btnGoToWall.performClick();
        // The picker intent must name this app's service as the live wallpaper to preselect.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(clicks + 1, LiveWallpaper.totalClick);
    }

    @Test
    public void closeFinishesTheActivity() {
        MainActivity activity = launch().setup().get();
        int clicks = LiveWallpaper.totalClick;
        activity.btnClose.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(clicks + 1, LiveWallpaper.totalClick);
    }

    @Test
    public void interstitialIsRequestedAtStartAndShownOnTheNextCall() {
        AdLoader adLoader = AdLoader.getAdLoader();
        // Clearing the singleton's ad makes setup's loadAd take the request branch, instead of
        // showing an ad left by an earlier test.
        adLoader.interstitialAd = null; // as at the app's first start
        MainActivity activity = launch().setup().get();
        assertSame(adLoader, activity.adLoader);
        InterstitialAd requested = adLoader.interstitialAd;
        // The stub loads at once, so the ad requested during setup is already loaded.
        assertTrue(requested.isLoaded());

        // The click shows the loaded ad instead of replacing it, and show clears its loaded flag.
        activity.btnGoToWall.performClick();
        assertSame(requested, adLoader.interstitialAd);
        assertFalse(requested.isLoaded());

        // Nothing is loaded now, so this call builds a fresh ad and requests it.
        adLoader.loadAd(activity);
        assertNotSame(requested, adLoader.interstitialAd);
        assertTrue(adLoader.interstitialAd.isLoaded());
    }
}
