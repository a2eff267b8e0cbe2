/*
 * Animates lightning whose two endpoints are random x positions at the bottom edge of the view,
 * with a new bolt each frame. onMeasure writes the view width and height into the hosting
 * MainActivity's x and y and sets up a glowing paint. onDraw uses context.y as the shared y of
 * both endpoints, refines the line by seven rounds of midpoint displacement into 129 points,
 * strokes it and schedules the next frame.
 */
package com.pelnotra.electricspark.electricspark;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.pelnotra.electricspark.MainActivity;

public class LightningView8 extends View {

    Paint mPaint = null;
    Path path;

    int width, height;

    int[][] iterations;
    int[][] newiterations;

    int length;
    int news;
    double angle;
    Point half;
    public int offset;
    public int color;
    public int color1;

    public boolean isWhiteWord;
    public boolean isGlint;

    public int discolourType;

    private int Discolour = 0;
    MainActivity context;

    public LightningView8(Context context) {
        super(context);
        this.context = (MainActivity)context;

        mPaint = new Paint();

        path = new Path();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Seven passes produce 2^7+1 = 129 points, which both buffers must hold.
        iterations = new int[2][128+1];
        newiterations = new int[2][128+1];

        half = new Point();

        context.x = getMeasuredWidth() / 2;
        context.y = getMeasuredHeight() / 2 + 100;
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        context.x1 = width;
        context.y1 = height;
        // These replace the half-size values above; onDraw reads y as the bottom edge for both
        // endpoints.
        context.x = width;//画布的宽
        context.y = height;//画布的高


        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);


        mPaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.SOLID));
        // 20% alpha (51 of 255) gives a faint tint of the paint colour as the first background;
        // alpha is reset to 255 before drawing.
        mPaint.setAlpha((int)(255*0.2));
        setBackgroundColor(mPaint.getColor());
        mPaint.setAlpha(255);
    }




    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        color=context.color1;
        color1 = context.color1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Types: 1 is a fixed pale yellow, 2 is color1 at full alpha, 3 is random every 60 frames,
        // 4 is a random darkening of color1 and 5 is random each frame. Other values keep the last
        // colour.
        if(discolourType==1){
            color=Color.rgb(255, 247, 195);
        }
        else if(discolourType==2){
            color =Color.rgb(Color.red(color1),Color.green(color1),Color.blue(color1));
        }else if(discolourType==3){
            Discolour++;
            if(Discolour ==60){
                Discolour =0;
                color=Color.rgb((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));
            }
        }else if(discolourType==4){
            color =Color.rgb((int)(Color.red(color1)*Math.random()),(int)(Color.green(color1)*Math.random()),(int)(Color.blue(color1)*Math.random()));

        }else if(discolourType==5){
            color =Color.rgb((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));
        }

        mPaint.setColor(color);

        if(isWhiteWord){
            setBackgroundColor(Color.argb(0, 255,255,255));
        }else {
            setBackgroundColor(Color.argb(0, 0,0,0));
        }

        // With both ends at the same height, the first pass's normal is vertical, so early offsets
        // move points straight up or down.
        iterations[0][0] = ( (int) (Math.random() * (width )));   // x坐标设置为随机数
        iterations[1][0] = (context.y);                  // y坐标设置为画布底部

        iterations[0][1] = ( (int) (Math.random() * (width )));   // x坐标设置为随机数
        iterations[1][1] = (context.y);                  // y坐标设置为画布底部

        news = 0;

        length = 2;

        newiterations[0][0] = iterations[0][0];
        newiterations[1][0] = iterations[1][0];

        for (int i = 0; i < 7; i++) {

            news = 0;

            for (int j = 1; j < length; j++) {
                angle = Math.atan2(iterations[1][j] - iterations[1][j - 1], (iterations[0][j] - iterations[0][j - 1])) + Math.PI / 2;
                half.x = (iterations[0][j] - iterations[0][j - 1]) / 2 + iterations[0][j - 1];
                half.y = (iterations[1][j] - iterations[1][j - 1]) / 2 + iterations[1][j - 1];
                // The amplitude is 800/(i²+1): 800, 400, 160, 80, 47, 30, 21 for passes 0 to 6.
                // The offset stays within ±half that.
                offset = (int)((Math.random() - 0.5) * (800 / (i * i + 1)));    // 振幅随着i的增加而逐渐减小
                // The midpoint is written first, then the segment's old end point, which keeps the
                // points in order.
                newiterations[0][++news] = (int) (half.x + offset * Math.cos(angle));
                newiterations[1][news] = (int) (half.y + offset * Math.sin(angle));
                newiterations[0][++news] = iterations[0][j];
                newiterations[1][news] = iterations[1][j];
            }

            length = (length) * 2 - 1;

            for (int l = 0; l < length; l++) {
                iterations[0][l] = newiterations[0][l];
                iterations[1][l] = newiterations[1][l];
            }
        }

        mPaint.setStrokeWidth(((int)(Math.random() * 3+1))*2);


        path.moveTo(iterations[0][0], iterations[1][0]);
        for (int i = 1; i < length; i++) {
            path.lineTo(iterations[0][i], iterations[1][i]);
        }


        canvas.drawPath(path, mPaint);
        path.reset();

        // Glint tints the whole background with the bolt colour at 20% alpha; the transparent
        // reset at the start of the next frame removes it.
        if(isGlint){
            mPaint.setAlpha((int)(255*0.2));
            setBackgroundColor(mPaint.getColor());
            mPaint.setAlpha(255);
        }
        // Schedules the next onDraw, so a new random bolt is built continuously.
        postInvalidate();
    }
}
