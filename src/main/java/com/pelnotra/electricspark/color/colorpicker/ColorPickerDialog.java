/*
 * Builds the colour picker from the values that initialize stores. onCreateDialog turns mColors
 * into a grid of ColorPickerSwatch views sized by mSize, and each swatch reports its tap back to
 * this dialog. onColorSelected then hands the colour to the listener from
 * setOnColorSelectedListener and dismisses. Both setters must run before the dialog is shown:
 * neither value goes into the saved instance state, and onColorSelected calls mListener directly.
 */
package com.pelnotra.electricspark.color.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;

import com.pelnotra.electricspark.R;

/**
 * Shows the colours given to initialize as swatches in a grid, the selected one marked. A tap on a
 * swatch hands its colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {

    /**
     * Any mSize other than SIZE_LARGE, including SIZE_SMALL or an unset 0, takes the small swatch
     * dimension.
     */
    public static final int SIZE_LARGE = 1;
    public static final int SIZE_SMALL = 2;

    private int mTitleResId;
    private int[] mColors;
    private int mSelectedColor;
    private int mColumns;
    private int mSize;
    private ColorPickerSwatch.OnColorSelectedListener mListener;

    public ColorPickerDialog() {
    }

    /**
     * Stores the array as given. mColumns becomes the grid's column count, so 28 colours in 4
     * columns lay out as 7 rows.
     */
    public void initialize(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        mTitleResId = titleResId;
        mColors = colors;
        mSelectedColor = selectedColor;
        mColumns = columns;
        mSize = size;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored after the activity was recreated: initialize and the listener never reached
        // this instance, so it closes instead of showing.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        int side = getResources().getDimensionPixelSize(mSize == SIZE_LARGE ? R.dimen.color_swatch_large : R.dimen.color_swatch_small);
        int margin = getResources().getDimensionPixelSize(R.dimen.color_swatch_margin);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(mColumns);
        // A swatch is marked selected by exact int equality with mSelectedColor, so every copy of
        // a repeated colour would be marked.
        for (int color : mColors) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(new ColorPickerSwatch(context, color, color == mSelectedColor, this), params);
        }
        // The grid sits in a scroll view, so rows below the dialog's visible height can still be
        // scrolled to.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(grid, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        return new AlertDialog.Builder(context).setTitle(mTitleResId).setView(scrollView).create();
    }

    @Override
    public void onColorSelected(int color) {
        // The listener runs before dismiss, so it gets the colour while the dialog is still
        // attached.
        mListener.onColorSelected(color);
        dismiss();
    }
}
