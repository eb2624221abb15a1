/*
 * Application subclass holding static state shared by the settings screen and the wallpaper
 * engine: click counter, decoded background, chosen index and drawing rectangles.
 */
package com.lorrora.diwalicrackerswp;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;

public class LiveWallpaper extends Application {
    public static int totalClick=0;
    public static Bitmap backgroundImage ,backgroundImage1;

    public static String wallpapername="";
    public static int currentWallpaper = 0;

    public static Rect destRect = new Rect();
    public static Rect srcRect = new Rect();
}
