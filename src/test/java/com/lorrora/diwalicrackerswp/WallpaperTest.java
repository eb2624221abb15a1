/*
 * Tests the live wallpaper service as the system finds and runs it. info() resolves the wallpaper
 * service from the manifest, checks it is guarded by the bind permission and parses its metadata.
 * draw() calls one engine drawing method by reflection after making LiveWallpaper's static
 * destination rect cover the canvas. The main test checks that visibility schedules a redraw every
 * mSpeed milliseconds and that hiding or destroying cancels it. It also checks that drawing cycles
 * the images and wraps around.
 */
package com.lorrora.diwalicrackerswp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Expected centre pixel colours of the images at indices 0, 4 and 13, read back with centre().
     */
    static final int C1 = 0xFFE61E1E, C5 = 0xFF00AA3C, C14 = 0xFF8C501E;

    /** Calls one of the engine's drawing steps on the canvas, as draw() does once it has one. */
    static void draw(WallpaperService.Engine engine, String step, Canvas canvas) throws Exception {
        // destRect is static and shared, so it is set first; otherwise a rect from another canvas
        // or test would stay in place.
        LiveWallpaper.destRect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        // getMethod finds public methods only, so the named step must stay public on the engine
        // class.
        Method method = engine.getClass().getMethod(step, Canvas.class);
        method.setAccessible(true);
        method.invoke(engine, canvas);
    }

    static int centre(Bitmap bitmap) {
        // For a 40x40 frame this reads pixel (20, 20).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The wallpaper as the picker finds it: through the manifest and its res/xml/wallpaper.xml. */
    static WallpaperInfo info() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo service = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        assertEquals(Manifest.permission.BIND_WALLPAPER, service.serviceInfo.permission);
        return new WallpaperInfo(context, service);
    }

    @Test
    public void engineDrawsTheNextImageEveryFrameWhileVisible() throws Exception {
        WallpaperInfo info = info();
        assertEquals(MyWallpaperService.class.getName(), info.getServiceName());
        assertEquals(Prefs.class.getName(), info.getSettingsActivity());
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        engine.onVisibilityChanged(true);
        // The first frame is due exactly mSpeed ahead; for example, with uptime 100 and mSpeed
        // 3000 it is due at 3100.
        assertEquals(SystemClock.uptimeMillis() + service.mSpeed, looper.getNextScheduledTaskTime().toMillis());
        // Once that delay passes, the frame runs and schedules the next one the same distance
        // ahead, so the loop keeps itself going.
        looper.idleFor(Duration.ofMillis(service.mSpeed));
        assertEquals(SystemClock.uptimeMillis() + service.mSpeed, looper.getNextScheduledTaskTime().toMillis());
        engine.onVisibilityChanged(false);
        // ZERO means no task is queued, so hiding the engine cancelled the pending frame.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        engine.onVisibilityChanged(true);
        // Destroying the engine while it is visible must also cancel the frame that visibility
        // just scheduled.
        engine.onDestroy();
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());

        Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // With no current image, drawBG loads the first one, so the centre is C1.
        LiveWallpaper.backgroundImage = null;
        draw(engine, "drawBG", canvas);
        assertEquals(C1, centre(frame));
        // From index 12, drawspeed moves to 13 (C14), and the next call wraps to 0 (C1), so 13 is
        // the last index.
        LiveWallpaper.currentWallpaper = 12;
        draw(engine, "drawspeed", canvas);
        assertEquals(C14, centre(frame));
        draw(engine, "drawspeed", canvas);
        assertEquals(C1, centre(frame));
        assertEquals(0, LiveWallpaper.currentWallpaper);
    }
}
