/*
 * Renders three screens of the running app to PNG files. Both save overloads end in the bitmap
 * writer, and the activity overload first drains the main looper and draws the laid-out decor
 * view. The wallpaper frame has no surface to come from, so it is painted by calling the engine's
 * drawing steps through WallpaperTest.
 */
package com.lorrora.diwalicrackerswp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as Android would and writes what it shows under target/: main.png
 * (the launcher's MainActivity), settings.png (Prefs, the wallpaper's settings) and wallpaper.png
 * (one frame of the engine). Run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    /**
     * PNG is lossless, so the quality value 100 has no effect; the path is relative to the working
     * directory, and FileOutputStream throws if target/ does not exist yet.
     */
    static void save(Bitmap bitmap, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream("target/" + name)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/" + name);
    }

    static void save(Activity activity, String name) throws Exception {
        // Runs tasks already due on the main looper, such as the banner's loaded message, so
        // layout and visibility changes have taken effect before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        // The size comes from layout; a decor view that had not been laid out would have zero
        // width and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        save(bitmap, name);
    }

    @Test
    public void launch() throws Exception {
        save(MainActivityTest.launch().setup().get(), "main.png");

        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onVisibilityChanged(true);
        // The settings class is read from the wallpaper metadata rather than named directly, so
        // the screen saved is the one the picker would open.
        save(Robolectric.setupActivity(Class.forName(WallpaperTest.info().getSettingsActivity())
                .asSubclass(Activity.class)), "settings.png");

        // Robolectric gives the engine no surface, so its frame is drawn on a bitmap's canvas.
        Bitmap frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Black goes down first so any pixels the drawing steps leave untouched come out black,
        // not transparent, in the PNG.
        canvas.drawColor(Color.BLACK);
        WallpaperTest.draw(engine, "drawBG", canvas);
        WallpaperTest.draw(engine, "drawspeed", canvas);
        save(frame, "wallpaper.png");
    }
}
