package com.pelnotra.electricspark.color.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One colour of the picker: a filled circle, with a ring inside when it is the selected colour. A
 * tap hands the colour to the listener.
 */
public class ColorPickerSwatch extends View implements View.OnClickListener {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private int mColor;
    private OnColorSelectedListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        mColor = color;
        mListener = listener;
        setSelected(checked);
        setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
        if (isSelected()) {
            // black on light colours, white on dark ones
            int luminance = (Color.red(mColor) * 299 + Color.green(mColor) * 587 + Color.blue(mColor) * 114) / 1000;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(radius / 5);
            mPaint.setColor(luminance > 128 ? Color.BLACK : Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius / 2, mPaint);
        }
    }

    @Override
    public void onClick(View v) {
        mListener.onColorSelected(mColor);
    }
}
