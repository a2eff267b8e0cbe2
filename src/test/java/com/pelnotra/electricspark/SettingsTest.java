/*
 * Opens SettingsActivity as the app does: it taps the row on the more page and builds the activity
 * from the intent MainActivity started. A row tap flips its switch and saves the flag in the user
 * preferences. The status bar switch also changes the settings window at once, while MainActivity
 * picks up any change only on its next tab tap. With nothing saved, the switches must read true,
 * false and true, and the toolbar's back arrow must finish the activity.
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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelnotra.electricspark.more.MoreFragment;
import com.pelnotra.electricspark.more.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void theMoreRowOpensSettingsWithTheSavedValuesAndTheBackArrowClosesIt() {
        SettingsActivity settings = openSettings(start());
        assertArrayEquals(new boolean[]{true, false, true}, new boolean[]{
                switchOf(settings, R.id.sb).isChecked(), switchOf(settings, R.id.sb2).isChecked(), switchOf(settings, R.id.sb3).isChecked()});

        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        // The back arrow is found as the toolbar's ImageButton child, not by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
            }
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theStatusBarSwitchSavesAndAppliesFullscreenHereAndOnTheNextTab() {
        MainActivity activity = start();
        SettingsActivity settings = openSettings(activity);
        SwitchButton statusBar = switchOf(settings, R.id.sb);
        // Tapping the row, not the switch itself, toggles the switch.
        tap(settings.findViewById(R.id.ll));
        assertFalse(statusBar.isChecked());
        assertFalse(saved().getBoolean("isStatusbar", true));
        assertTrue(fullscreen(settings));

        // A tap on the switch itself toggles it back and saves again.
        tap(statusBar);
        assertTrue(statusBar.isChecked());
        assertTrue(saved().getBoolean("isStatusbar", false));
        assertFalse(fullscreen(settings));

        // Toggled off once more before finishing, so the saved value is false while MainActivity
        // still shows the old state.
        tap(settings.findViewById(R.id.ll));
        settings.finish();
        // MainActivity's window stays as it was until a tab tap reapplies the saved settings.
        assertFalse(fullscreen(activity));
        tapTab(activity, 0);
        assertTrue(fullscreen(activity));
    }

    @Test
    public void theWhiteBackgroundSwitchPaintsTheSparkPageWhiteBehindTheBoltsOnTheNextTab() {
        MainActivity activity = start();
        SettingsActivity settings = openSettings(activity);
        tap(settings.findViewById(R.id.ll2));
        assertTrue(switchOf(settings, R.id.sb2).isChecked());
        assertTrue(saved().getBoolean("isWhiteWord", false));
        settings.finish();

        tapTab(activity, 0);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.lightningFragment.ll.getBackground()).getColor());
        // The bolts are still drawn in PALE_YELLOW over the white layout.
        assertTrue(pixels(frame(activity.lightningFragment.ll), PALE_YELLOW) > 0);
    }

    @Test
    public void theGlintSwitchTurnsTheSparkViewsTintOffOnTheNextTab() {
        MainActivity activity = start();
        frame(sparkView(activity));
        // With glint on, the view's background has alpha 51. After glint is switched off and a tab
        // is tapped, the alpha must be 0.
        assertEquals(51, Color.alpha(((ColorDrawable) sparkView(activity).getBackground()).getColor()));
        SettingsActivity settings = openSettings(activity);
        tap(settings.findViewById(R.id.ll3));
        assertFalse(switchOf(settings, R.id.sb3).isChecked());
        assertFalse(saved().getBoolean("isGlint", true));
        settings.finish();

        tapTab(activity, 0);
        frame(sparkView(activity));
        assertEquals(0, Color.alpha(((ColorDrawable) sparkView(activity).getBackground()).getColor()));
    }

    private static SettingsActivity openSettings(MainActivity activity) {
        tapTab(activity, 3);
        // Tab 3 must show pager page 3 before its row can be tapped.
        assertEquals(3, activity.vp_main.getCurrentItem());
        // The more page is found among the fragment manager's fragments by its class.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MoreFragment) {
                tap(page.getView().findViewById(R.id.ll));
            }
        }
        // Robolectric records the started intent instead of launching it, so the activity is built
        // here from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static SwitchButton switchOf(Activity activity, int id) {
        return (SwitchButton) activity.findViewById(id);
    }

    /**
     * True when FLAG_FULLSCREEN is set on the activity's window.
     */
    private static boolean fullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
