/*
 * Checks the spark page as launched: four tab titles, page 0 in both pager and tab bar, and a
 * LightningView1 that draws PALE_YELLOW bolts with a different frame on each draw over a mostly
 * dark window. Further tests check that the saved type decides which LightningView class the page
 * holds. They also check that the first two touch pointers land in MainActivity's x, y, x1 and y1
 * and bound the bolt, and that a tab tap reapplies saved settings. Touches are built by touch and
 * dispatched to the window's decor view.
 */
package com.pelnotra.electricspark;

import static com.pelnotra.electricspark.UserActions.frame;
import static com.pelnotra.electricspark.UserActions.pixels;
import static com.pelnotra.electricspark.UserActions.saved;
import static com.pelnotra.electricspark.UserActions.sparkView;
import static com.pelnotra.electricspark.UserActions.start;
import static com.pelnotra.electricspark.UserActions.tapTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.flyco.tablayout.CommonTabLayout;
import com.pelnotra.electricspark.electricspark.LightningView1;
import com.pelnotra.electricspark.electricspark.LightningView3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Default bolt colour; the other test classes import it.
     */
    static final int PALE_YELLOW = Color.rgb(255, 247, 195);

    @Test
    public void startsOnTheSparkPageWithFourTabsAndANewPaleYellowBoltEachFrame() {
        MainActivity activity = start();
        CommonTabLayout tabs = (CommonTabLayout) activity.findViewById(R.id.tl_main);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTitleView(i).getText().toString();
        }
        assertArrayEquals(new String[]{"电火花", "颜色", "种类", "更多"}, titles);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals(0, activity.vp_main.getCurrentItem());

        View view = sparkView(activity);
        assertTrue(view instanceof LightningView1);
        assertTrue(view.isShown());
        Bitmap first = frame(view);
        assertTrue(pixels(first, PALE_YELLOW) > 0);
        // Two draws in a row must differ, so every draw makes a new bolt.
        assertFalse(first.sameAs(frame(view)));

        Bitmap window = frame(activity.getWindow().getDecorView());
        int dark = 0;
        for (int x = 0; x < window.getWidth(); x++) {
            for (int y = 0; y < window.getHeight(); y++) {
                // Counts pixels with luminance below 0.2. More than half must be dark: for a
                // 100×50 window that means at least 2501 of 5000.
                dark += Color.luminance(window.getPixel(x, y)) < 0.2f ? 1 : 0;
            }
        }
        assertTrue(dark > window.getWidth() * window.getHeight() / 2);
    }

    @Test
    public void theSavedTypeChoosesTheLightningViewAndEachDrawsItsBolts() {
        // Each type 1 to 8 must give LightningView followed by that number. A new start per type
        // reads the value just saved.
        for (int type = 1; type <= 8; type++) {
            saved().edit().putInt("type", type).commit();
            View view = sparkView(start());
            assertEquals("LightningView" + type, view.getClass().getSimpleName());
            assertTrue("type " + type, pixels(frame(view), PALE_YELLOW) > 0);
        }
        // Type 9 is outside that range and leaves the spark layout with no child.
        saved().edit().putInt("type", 9).commit();
        assertEquals(0, start().lightningFragment.ll.getChildCount());
    }

    @Test
    public void theFirstFingerSetsXYTheSecondX1Y1AndLightningView1DrawsBetweenThem() {
        MainActivity activity = start();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 250, 100));
        // Second pointer down. The action carries pointer index 1 in its index bits, and the event
        // holds both pointers' positions.
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 250, 100, 60, 300));
        assertArrayEquals(new int[]{250, 100, 60, 300}, new int[]{activity.x, activity.y, activity.x1, activity.y1});

        View view = sparkView(activity);
        for (int i = 0; i < 5; i++) {
            Bitmap bolt = frame(view);
            // Looks in the 7×7 square of radius 3 around each end point in each of five frames, so
            // every bolt must reach both points.
            assertTrue(pixels(bolt, PALE_YELLOW, 60, 300, 3) > 0);
            assertTrue(pixels(bolt, PALE_YELLOW, 250, 100, 3) > 0);
        }
    }

    @Test
    public void aTabShowsItsPageAndReappliesTheSavedSettings() {
        MainActivity activity = start();
        // Saved after start, so only the tab taps below can apply these values.
        saved().edit().putInt("type", 3).putInt("discolourType", 5).putBoolean("isGlint", false)
                .putBoolean("isWhiteWord", true).putBoolean("isStatusbar", false).commit();
        tapTab(activity, 2);
        assertEquals(2, activity.vp_main.getCurrentItem());
        // Any tab tap reapplies the settings: isStatusbar false already sets FLAG_FULLSCREEN while
        // the type page shows.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        tapTab(activity, 0);
        assertEquals(0, activity.vp_main.getCurrentItem());
        LightningView3 view = (LightningView3) sparkView(activity);
        assertEquals(5, view.discolourType);
        assertFalse(view.isGlint);
        assertTrue(view.isWhiteWord);
        // isWhiteWord true paints the spark layout white.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.lightningFragment.ll.getBackground()).getColor());
    }

    /**
     * xy holds x, y pairs, one pair per finger, with pointer ids counting from 0. Integer division
     * drops an odd trailing value.
     */
    private static MotionEvent touch(int action, float... xy) {
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time, event time, meta state and flags are 0; precision and size are 1.
        return MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
