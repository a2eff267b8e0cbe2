/*
 * Drives the type page, tab 2, through its rows and switches. Tapping a type row saves that type,
 * checks only its switch, and returns to the spark page holding the matching LightningView.
 * Tapping a switch saves and checks it but stays on the page. Colour rows choose the discolourType
 * that LightningView1 draws in; the test checks this by sampling its color field over 120 frames.
 * checked reports which switches of a group are on, numbered from 1, so each group must show
 * exactly one.
 */
package com.pelnotra.electricspark;

import static com.pelnotra.electricspark.MainScreenTest.PALE_YELLOW;
import static com.pelnotra.electricspark.UserActions.frame;
import static com.pelnotra.electricspark.UserActions.pixels;
import static com.pelnotra.electricspark.UserActions.saved;
import static com.pelnotra.electricspark.UserActions.sparkView;
import static com.pelnotra.electricspark.UserActions.start;
import static com.pelnotra.electricspark.UserActions.tap;
import static com.pelnotra.electricspark.UserActions.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelnotra.electricspark.electricspark.LightningView1;
import com.pelnotra.electricspark.electricspark.LightningView5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypePageTest {

    /**
     * The index is the type number minus one: TYPE_SWITCHES[4] is sb5, for type 5.
     */
    private static final int[] TYPE_SWITCHES = {R.id.sb1, R.id.sb2, R.id.sb3, R.id.sb4, R.id.sb5, R.id.sb6, R.id.sb7, R.id.sb8};
    private static final int[] COLOUR_SWITCHES = {R.id.sbColor1, R.id.sbColor2, R.id.sbColor3, R.id.sbColor4, R.id.sbColor5};
    /**
     * Rows, not switches, for the five colour modes; COLOUR_ROWS[mode - 1] selects a mode.
     */
    private static final int[] COLOUR_ROWS = {R.id.llColor1, R.id.llColor2, R.id.llColor3, R.id.llColor4, R.id.llColor5};

    @Test
    public void aRowChoosesTheTypeAndReturnsToTheSparkPageWhileASwitchStaysOnThePage() {
        MainActivity activity = start();
        tapTab(activity, 2);
        View page = activity.typeFragment.getView();
        tap(page.findViewById(R.id.ll5));
        assertEquals(Arrays.asList(5), checked(page, TYPE_SWITCHES));
        assertEquals(5, saved().getInt("type", 0));
        assertEquals(0, activity.vp_main.getCurrentItem());
        assertTrue(sparkView(activity) instanceof LightningView5);

        tapTab(activity, 2);
        page = activity.typeFragment.getView();
        tap(page.findViewById(R.id.sb7));
        assertEquals(Arrays.asList(7), checked(page, TYPE_SWITCHES));
        assertEquals(7, saved().getInt("type", 0));
        // A switch tap also updates MainActivity.mSettingsData, not only the preferences.
        assertEquals(7, activity.mSettingsData.type);
        assertEquals(2, activity.vp_main.getCurrentItem());
        tap(page.findViewById(R.id.sbColor4));
        assertEquals(4, activity.mSettingsData.discolourType);

        // Tapping the row of the type already chosen keeps it chosen instead of turning it off.
        tap(page.findViewById(R.id.ll7));
        assertEquals(Arrays.asList(7), checked(page, TYPE_SWITCHES));
        assertEquals(7, saved().getInt("type", 0));
    }

    @Test
    public void aColourRowChoosesTheModeThatTheSparkPageDrawsIn() {
        int picked = Color.rgb(204, 102, 255);
        // color1 is saved before start so that mode 2 has a known colour.
        saved().edit().putInt("color1", picked).commit();
        MainActivity activity = start();
        for (int mode = 1; mode <= 5; mode++) {
            tapTab(activity, 2);
            View page = activity.typeFragment.getView();
            tap(page.findViewById(COLOUR_ROWS[mode - 1]));
            assertEquals(Arrays.asList(mode), checked(page, COLOUR_SWITCHES));
            assertEquals(mode, saved().getInt("discolourType", 0));
            assertEquals(0, activity.vp_main.getCurrentItem());

            LightningView1 view = (LightningView1) sparkView(activity);
            List<Integer> colours = new ArrayList<>();
            // One draw per frame, reading view.color after each.
            for (int frame = 0; frame < 120; frame++) {
                frame(view);
                colours.add(view.color);
            }
            Set<Integer> distinct = new HashSet<>(colours);
            if (mode == 1) {
                // Mode 1 must keep PALE_YELLOW, and mode 2 the saved colour, in every one of the
                // 120 frames.
                assertEquals(new HashSet<>(Arrays.asList(PALE_YELLOW)), distinct);
                assertTrue(pixels(frame(view), PALE_YELLOW) > 0);
            } else if (mode == 2) {
                assertEquals(new HashSet<>(Arrays.asList(picked)), distinct);
                assertTrue(pixels(frame(view), picked) > 0);
            } else if (mode == 3) {
                // Counts adjacent frames whose colours differ. Mode 3 must change exactly twice,
                // giving three runs of one colour each.
                int changes = 0;
                for (int i = 1; i < colours.size(); i++) {
                    changes += colours.get(i).equals(colours.get(i - 1)) ? 0 : 1;
                }
                assertEquals(2, changes);
            } else if (mode == 4) {
                for (int colour : colours) {
                    // Mode 4 stays within the saved colour's red 204 and green 102, yet shows more
                    // than 100 distinct colours.
                    assertTrue(Color.red(colour) <= 204 && Color.green(colour) <= 102);
                }
                assertTrue(distinct.size() > 100);
            } else {
                // Mode 5 only needs more than 100 distinct colours in 120 frames.
                assertTrue(distinct.size() > 100);
            }
        }
    }

    @Test
    public void theTypePageOpensWithTheSavedChoicesChecked() {
        // Both choices are saved before start, so the page must load them when first shown.
        saved().edit().putInt("type", 4).putInt("discolourType", 3).commit();
        MainActivity activity = start();
        tapTab(activity, 2);
        View page = activity.typeFragment.getView();
        assertEquals(Arrays.asList(4), checked(page, TYPE_SWITCHES));
        assertEquals(Arrays.asList(3), checked(page, COLOUR_SWITCHES));
    }

    /** The numbers, from 1, of the switches that are checked. */
    private static List<Integer> checked(View page, int[] switches) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < switches.length; i++) {
            // Numbering from 1 matches the type and mode values that are saved.
            if (((SwitchButton) page.findViewById(switches[i])).isChecked()) {
                checked.add(i + 1);
            }
        }
        return checked;
    }
}
