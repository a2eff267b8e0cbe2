package com.wu.statusbarutil;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small working replacement for the StatusBarUtil library, which no registry here serves: only the
 * method that the app calls.
 */
public class StatusBarUtil {

    /**
     * Lets the window draw under a status bar of black at the given alpha (0 to 255), and moves
     * needOffsetView down by the status bar's height so that it starts below the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            Resources resources = activity.getResources();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            params.topMargin += resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
            needOffsetView.setLayoutParams(params);
        }
    }
}
