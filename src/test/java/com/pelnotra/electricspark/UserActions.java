package com.pelnotra.electricspark;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * What the tests do as a user would: start the app, tap tabs and views, and look at what a view
 * draws. Robolectric draws no frames itself, so the tests draw the window as a display would,
 * which also moves the pager's scrolling on.
 */
final class UserActions {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(activity.getWindow().getDecorView());
        return activity;
    }

    /** Lets half a second pass, drawing the window every 16 ms. */
    static void idle(View window) {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            frame(window);
        }
    }

    static void tap(View view) {
        View window = view.getRootView();
        view.performClick();
        idle(window);
    }

    static void tapTab(MainActivity activity, int position) {
        tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_main)).getChildAt(0)).getChildAt(position));
    }

    /** The "user" preferences that the app saves its settings in. */
    static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** The spark page's lightning view, the one child of its LinearLayout ll. */
    static View sparkView(MainActivity activity) {
        return activity.lightningFragment.ll.getChildAt(0);
    }

    /** One frame of the view, drawn as the window would draw it. */
    static Bitmap frame(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** How many pixels in the square of the given radius around (cx, cy) are exactly color. */
    static int pixels(Bitmap bitmap, int color, int cx, int cy, int radius) {
        int count = 0;
        for (int x = Math.max(0, cx - radius); x <= Math.min(bitmap.getWidth() - 1, cx + radius); x++) {
            for (int y = Math.max(0, cy - radius); y <= Math.min(bitmap.getHeight() - 1, cy + radius); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    static int pixels(Bitmap bitmap, int color) {
        return pixels(bitmap, color, 0, 0, Math.max(bitmap.getWidth(), bitmap.getHeight()));
    }
}
