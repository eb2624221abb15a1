/*
 * Live wallpaper that redraws on a timer. Each frame fills the screen black, stretches a shared
 * background bitmap over it and, unless the "cloud" preference is off, stretches the next of
 * fourteen drawables on top. The engine reads its frame delay and touch flag from the "myPrefs"
 * preferences and re-reads them whenever they change. A Handler loop drives drawing: draw posts
 * itself again after mSpeed milliseconds while the engine is visible, and hiding the wallpaper,
 * destroying the surface or destroying the engine removes the pending call. The background bitmap,
 * its rectangles and the frame index live in static fields of LiveWallpaper, which the settings
 * screen also writes.
 */
package com.lorrora.diwalicrackerswp;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class MyWallpaperService extends WallpaperService {
    /**
     * Preferences file name; the settings screen uses the same name, so both sides read and write
     * one store.
     */
    public static final String SHARED_PREFS_NAME = "myPrefs";
    public boolean runUp=true;
    public boolean touchEnabled = true;

    /**
     * Delay in milliseconds between redraws; overwritten from the "speed" preference when the
     * engine starts.
     */
    public int mSpeed = 5000;
    public int bgNumber = 0;
    public int bgFrame=0;
    public int bgFrameMax=20;
    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    /**
     * Engine that owns the redraw loop and listens for preference changes for its whole lifetime.
     */
    private class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        private static final int Wallpaper = 0;
        private boolean mVisible = false;
        /**
         * Schedules mUpdateDisplay; every redraw after the one started by a visibility change
         * arrives through it.
         */
        private final Handler mHandler = new Handler();
        private SharedPreferences mPrefs;

        private Bitmap backgroundImage ,backgroundImage1;
        private final Runnable mUpdateDisplay = new Runnable() {
            public void run() {
                draw();
            }
        };

        double fX,fY;

        WallpaperEngine() {
            mPrefs = MyWallpaperService.this.getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            // Called once with a null key to load the delay and touch flag before the first draw,
            // since the listener fires only on later changes.
            onSharedPreferenceChanged(mPrefs, null);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            try {
                // lockCanvas may return null; then this frame is skipped, but the next redraw is
                // still scheduled.
                c = holder.lockCanvas();
                if (c != null) {
                    // Recomputed every frame so the background fills the current surface size;
                    // drawBG relies on this being set first.
                    LiveWallpaper.destRect = new Rect(0, 0, c.getWidth(), c.getHeight());
                    //background
                    Paint p = new Paint();
                    p.setColor(Color.BLACK);
                    c.drawRect(0,0,c.getWidth(),c.getHeight(),p);
                    drawBG(c);
                    //background ends
                    if (mPrefs.getBoolean("cloud", true))
                        drawspeed(c);
                    // Integer division happens before widening to double: a 1080-pixel width gives
                    // 43, not 43.2.
                    fX = c.getWidth() / 25;
                    fY = c.getHeight() / 5;
                }
            } finally {
                // Posting in finally returns the canvas even if a draw step throws.
                if (c != null)
                    holder.unlockCanvasAndPost(c);
            }
            // Removing before posting keeps at most one pending redraw, so calls from
            // onVisibilityChanged and from the loop don't stack up.
            mHandler.removeCallbacks(mUpdateDisplay);
            if (mVisible) {
                mHandler.postDelayed(mUpdateDisplay, mSpeed);
            }
        }
        @Override
        public void onTouchEvent(MotionEvent event){
            if(touchEnabled)
                bgNumber =0;
        }
        public void drawBG(Canvas c){
            // Decoded lazily on first use when the settings screen has not yet chosen an image;
            // srcRect is set alongside it so it covers the whole bitmap.
            if (LiveWallpaper.backgroundImage ==null){
                LiveWallpaper.backgroundImage =BitmapFactory.decodeResource(getResources(),R.drawable.c1);
                LiveWallpaper.srcRect = new Rect(0,0, LiveWallpaper.backgroundImage.getWidth(), LiveWallpaper.backgroundImage.getHeight());

            }


            c.drawBitmap(LiveWallpaper.backgroundImage, LiveWallpaper.srcRect, LiveWallpaper.destRect, null);
        }
        public void drawspeed(Canvas c){
            // Advances the shared index through 0 to 13, wrapping: 13 becomes 0, which draws c1. A
            // negative index can stay negative under Java's %, e.g. -5 gives -4, and falls to the
            // default case.
            LiveWallpaper.currentWallpaper =  (LiveWallpaper.currentWallpaper +1)%14;
            switch (LiveWallpaper.currentWallpaper){
                case 0:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c1);
                // Each case decodes its drawable afresh and stretches the whole image over the
                // canvas.
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 1:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c2);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 2:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c3);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 3:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c4);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 4:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c5);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 5:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c6);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 6:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c7);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 7:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c8);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 8:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c9);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 9:
                backgroundImage1= BitmapFactory.decodeResource(getResources(), R.drawable.c10);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 10:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c11);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 11:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c12);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 12:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c13);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                case 13:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c14);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
                break;
                default:
                backgroundImage1=BitmapFactory.decodeResource(getResources(),R.drawable.c1);
                c.drawBitmap(backgroundImage1, new Rect(0,0,backgroundImage1.getWidth(),backgroundImage1.getHeight()), new Rect(0,0,c.getWidth(),c.getHeight()),null);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
            if (visible) {
                // Drawing at once also starts the timed loop, since draw posts the next call while
                // visible.
                draw();
            } else {
                mHandler.removeCallbacks(mUpdateDisplay);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing the flag stops draw from rescheduling if a call is already running.
            mVisible = false;
            mHandler.removeCallbacks(mUpdateDisplay);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mVisible = false;
            mHandler.removeCallbacks(mUpdateDisplay);
            // Undoes the registration made in the constructor.
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The speed is stored as a string; a value that is not an integer makes parseInt throw
            // NumberFormatException. Missing keys default to 5000 ms and to touch enabled.
            mSpeed = Integer.parseInt(sharedPreferences.getString("speed", "5000"));
            touchEnabled = sharedPreferences.getBoolean("touch", true);
        }
    }
    public void onPause() {
        super.onDestroy();
    }

}
