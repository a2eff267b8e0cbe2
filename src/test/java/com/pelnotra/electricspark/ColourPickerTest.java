/*
 * Drives the colour tab through Robolectric. Tapping tab 1 must show the dialog tagged colorpicker
 * over the spark page. A swatch tap must close it, save the colour under color1, set discolourType
 * to 2 and make the spark view draw in that colour. The helpers find swatches by walking the
 * dialog's view tree and read each swatch's colour from its drawn centre pixel, since
 * ColorPickerSwatch keeps its colour private. The second test checks that a picker restored after
 * recreation is dropped and that a newly opened one still reaches the shown pages.
 */
package com.pelnotra.electricspark;

import static com.pelnotra.electricspark.MainScreenTest.PALE_YELLOW;
import static com.pelnotra.electricspark.UserActions.frame;
import static com.pelnotra.electricspark.UserActions.idle;
import static com.pelnotra.electricspark.UserActions.pixels;
import static com.pelnotra.electricspark.UserActions.saved;
import static com.pelnotra.electricspark.UserActions.sparkView;
import static com.pelnotra.electricspark.UserActions.start;
import static com.pelnotra.electricspark.UserActions.tap;
import static com.pelnotra.electricspark.UserActions.tapTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelnotra.electricspark.color.colorpicker.ColorPickerSwatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColourPickerTest {

    @Test
    public void aPickedColourIsSavedMarkedAndDrawnInColourMode2() {
        // Both colours must be among the picker's swatches, because the test finds them by drawn
        // colour.
        int savedColour = Color.rgb(0, 153, 255);
        int picked = Color.rgb(255, 0, 153);
        saved().edit().putInt("color1", savedColour).commit();
        MainActivity activity = start();
        // With color1 saved but no mode picked, the bolt is still PALE_YELLOW, so a saved colour
        // alone does not recolour it.
        assertTrue(pixels(frame(sparkView(activity)), PALE_YELLOW) > 0);

        tapTab(activity, 1);
        // The colour tab leaves both the pager and the tab bar on page 0, so the picker opens over
        // the spark page.
        assertEquals(0, activity.vp_main.getCurrentItem());
        assertEquals(0, ((CommonTabLayout) activity.findViewById(R.id.tl_main)).getCurrentTab());
        List<ColorPickerSwatch> swatches = swatches(activity);
        assertEquals(28, swatches.size());
        assertEquals(4, ((GridLayout) swatches.get(0).getParent()).getColumnCount());
        assertEquals(Arrays.asList(savedColour), selectedColours(swatches));

        for (ColorPickerSwatch swatch : swatches) {
            // Swatches are matched by drawn colour. If picked were missing, nothing would be
            // tapped and the asserts below would fail.
            if (colourOf(swatch) == picked) {
                tap(swatch);
            }
        }
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("colorpicker"));
        assertEquals(picked, saved().getInt("color1", 0));
        assertEquals(2, saved().getInt("discolourType", 0));
        assertTrue(pixels(frame(sparkView(activity)), picked) > 0);

        // Tab 2 is the type page, whose sbColor2 switch must now show mode 2, which the pick
        // chose.
        tapTab(activity, 2);
        assertTrue(((SwitchButton) activity.typeFragment.getView().findViewById(R.id.sbColor2)).isChecked());
        tapTab(activity, 1);
        assertEquals(Arrays.asList(picked), selectedColours(swatches(activity)));

        // A new start reads color1 and the mode back from the preferences, so the pick survives a
        // restart.
        assertTrue(pixels(frame(sparkView(start())), picked) > 0);
    }

    @Test
    public void afterTheActivityIsRecreatedAPickStillReachesTheShownPages() {
        // The picker is opened before recreate, so the restored copy goes through the dismissal in
        // ColorPickerDialog.onCreate.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(controller.get().getWindow().getDecorView());
        tapTab(controller.get(), 2);
        tapTab(controller.get(), 1);
        MainActivity activity = controller.recreate().get();
        idle(activity.getWindow().getDecorView());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("colorpicker"));

        tapTab(activity, 1);
        tap(swatches(activity).get(3));
        // Index 3 must hold this colour, so this test fixes the order of the picker's colours.
        assertEquals(Color.rgb(204, 0, 51), saved().getInt("color1", 0));
        assertEquals(2, saved().getInt("discolourType", 0));
        assertTrue(pixels(frame(sparkView(activity)), Color.rgb(204, 0, 51)) > 0);
    }

    private static List<ColorPickerSwatch> swatches(MainActivity activity) {
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("colorpicker");
        // Fails here, rather than returning an empty list, when no dialog is showing.
        assertTrue(picker.getDialog().isShowing());
        List<ColorPickerSwatch> swatches = new ArrayList<>();
        collect(picker.getDialog().getWindow().getDecorView(), swatches);
        return swatches;
    }

    /**
     * Visits children depth-first and in order, so swatches come out in grid order; the index used
     * above depends on this.
     */
    private static void collect(View view, List<ColorPickerSwatch> swatches) {
        if (view instanceof ColorPickerSwatch) {
            swatches.add((ColorPickerSwatch) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), swatches);
            }
        }
    }

    /** The colour that the swatch shows at its centre. */
    private static int colourOf(ColorPickerSwatch swatch) {
        // The centre is never covered by the selection ring. For a 40 px swatch the radius is 20
        // and the ring spans 8 to 12 px out, so the centre shows the fill colour.
        return frame(swatch).getPixel(swatch.getWidth() / 2, swatch.getHeight() / 2);
    }

    private static List<Integer> selectedColours(List<ColorPickerSwatch> swatches) {
        List<Integer> selected = new ArrayList<>();
        for (ColorPickerSwatch swatch : swatches) {
            if (swatch.isSelected()) {
                selected.add(colourOf(swatch));
            }
        }
        return selected;
    }
}
