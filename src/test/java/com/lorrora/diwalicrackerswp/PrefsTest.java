/*
 * Drives the wallpaper's settings screen the way a user would. Each test checks that the change
 * lands in shared preferences, in LiveWallpaper's static state and in the service's fields. Before
 * each test, a service, an engine and the Prefs activity are started and the looper is idled. The
 * test then opens the same preferences file the service uses. tap clicks a row by its preference
 * order, and choose also picks an item from the dialog that opens. Both idle the looper so change
 * listeners have run before the asserts.
 */
package com.lorrora.diwalicrackerswp;

import static com.lorrora.diwalicrackerswp.WallpaperTest.C1;
import static com.lorrora.diwalicrackerswp.WallpaperTest.C5;
import static com.lorrora.diwalicrackerswp.WallpaperTest.centre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrefsTest {
    MyWallpaperService service;
    Prefs prefs;
    SharedPreferences myPrefs;
    WallpaperService.Engine engine; // held as the wallpaper host holds it: preferences keep listeners weakly

    @Before
    public void startWallpaperAndSettings() {
        service = Robolectric.setupService(MyWallpaperService.class);
        engine = service.onCreateEngine();
        prefs = Robolectric.setupActivity(Prefs.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the service's own file name and mode, so the test reads the file that Prefs writes.
        myPrefs = service.getSharedPreferences(MyWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Taps the preference's row in the settings list. */
    void tap(String key) {
        // Relies on the preference's order matching its row position in the list; the view
        // argument is null because the click is dispatched by position.
        prefs.getListView().performItemClick(null, prefs.findPreference(key).getOrder(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list preference's row, then the entry at index in its dialog. */
    void choose(String key, int index) {
        tap(key);
        // Takes the most recent dialog, which is the one the tap just opened, and clicks the entry
        // at that position.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void choosingABackgroundShowsThatImage() {
        int clicks = LiveWallpaper.totalClick;
        // Entry 4 stores the string "4", shows the image whose centre is C5 and adds exactly one
        // click.
        choose("bakground_images", 4);
        assertEquals(C5, centre(LiveWallpaper.backgroundImage));
        assertEquals(4, LiveWallpaper.currentWallpaper);
        assertEquals("4", myPrefs.getString("bakground_images", null));
        assertEquals(clicks + 1, LiveWallpaper.totalClick);
    }

    @Test
    public void aBackgroundOutsideTheListFallsBackToTheFirstImage() {
        int clicks = LiveWallpaper.totalClick;
        // Calls the change listener directly with "20", a value no entry has, to reach the
        // fallback without a dialog; this path adds no click.
        prefs.backgroundList.getOnPreferenceChangeListener().onPreferenceChange(prefs.backgroundList, "20");
        assertEquals(C1, centre(LiveWallpaper.backgroundImage));
        assertEquals(clicks, LiveWallpaper.totalClick);
    }

    @Test
    public void choosingASpeedSetsTheEnginesFrameDelay() {
        // Entry 1 stores "3000", which the service turns into an mSpeed of 3000, its frame delay
        // in milliseconds.
        choose("speed", 1);
        assertEquals("3000", myPrefs.getString("speed", null));
        assertEquals(3000, service.mSpeed);
    }

    @Test
    public void slideshowAndTouchSwitchesReachTheEngine() {
        // After one tap each, both switches read false: cloud is checked in the file and touch in
        // the service.
        tap("cloud");
        tap("touch");
        assertFalse(myPrefs.getBoolean("cloud", true));
        assertFalse(service.touchEnabled);
    }

    @Test
    public void settingsListShowsTheBannerRow() {
        ListView list = prefs.getListView();
        // The banner row is expected to be the last visible child of the list, with the ad view as
        // the last child inside it.
        ViewGroup row = (ViewGroup) list.getChildAt(list.getChildCount() - 1);
        TextView title = row.findViewById(android.R.id.title);
        assertEquals("Sponsored", title.getText().toString());
        AdView banner = (AdView) row.getChildAt(row.getChildCount() - 1);
        assertEquals("Ad", banner.getText().toString());
        // The banner's top at or below the title's bottom means it sits under the title without
        // overlapping; this depends on the layout produced by setupActivity and the idle.
        assertTrue(banner.getTop() >= title.getBottom());
    }
}
