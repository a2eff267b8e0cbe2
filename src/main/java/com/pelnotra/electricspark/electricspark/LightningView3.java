package com.pelnotra.electricspark.electricspark;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.pelnotra.electricspark.MainActivity;

/**
 * Draws a bolt across one of the view's two diagonals, changing diagonal every frame. It must be
 * built with a MainActivity, because it reads and writes that activity's coordinate and color1
 * fields.
 */
public class LightningView3 extends View {
    Paint mPaint = null;
    public boolean isWhiteWord;
    public int color, color1;
    private int Discolour = 0;
    public int discolourType;
    public boolean isGlint;
    MainActivity context;

    int width;
    int height;

    Path path;

    int length, news;
    double angle;
    public int offset;
    Point half;

    int[][] iterations;
    int[][] newiterations;
    // alternates the bolt direction on each frame
    public boolean tf;

    public LightningView3(Context c) {
        super(c);
        // This cast throws ClassCastException if the view is created with any other Context.
        context = (MainActivity) c;
        mPaint = new Paint();
        path = new Path();
    }
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // 129 slots hold exactly the points after 7 halving passes (2, 3, 5, 9, 17, 33, 65, 129),
        // so an eighth pass would overflow. onDraw needs these arrays allocated here first.
        iterations = new int[2][129];
        newiterations = new int[2][129];
        half = new Point();

        // set original coordinates for bolt
        context.x = (getMeasuredWidth() / 2);
        context.y = (getMeasuredHeight() / 2 + 100);

        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();


        // These are the view's corners: x and y are the bottom-right corner, and the origin is the
        // top-left.
        context.x1 = 0;
        context.y1 = 0;
        context.x = width;
        context.y = height;

        // set paint style
        mPaint.setStrokeWidth(5f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setMaskFilter(new BlurMaskFilter(12f, BlurMaskFilter.Blur.SOLID));
        // set background
        mPaint.setAlpha(51);
        this.setBackgroundColor(mPaint.getColor());
        mPaint.setAlpha(255);
    }

    @Override
    public void refreshDrawableState(){
        super.refreshDrawableState();

        // color1 keeps the base colour that modes 2 and 4 derive from.
        color = this.context.color1;
        color1 = this.context.color1;
    }


    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /*
        * After setting up the boundaries of the bolt, I use the total displacement
        * mechanism to turn this straight line into a bolt of lightning. The basic
        * idea is to find a bisector point between two points, and then make a
        * perpendicular offset with random length (You can think it as a result of
        * random force).
        *
        * During this process, the randomness becomes smaller and smaller. This
        * will avoid too much tearing of the bolt.
        */


        if(discolourType == 1) {
            // Modes: 1 is a fixed pale yellow, 2 is the base colour made opaque, 3 picks a random
            // colour every 60 frames, 4 scales each base channel by a random factor, and 5 picks a
            // random colour every frame. Other values keep the current colour.
            color = Color.rgb(255, 247, 195);
        }else if (discolourType == 2){
            color = Color.rgb(Color.red(color1),Color.green(color1),Color.blue(color1));
        }else if(discolourType == 3){
            Discolour=Discolour+1;
            if (Discolour == 60) {
                Discolour = 0;
                color = Color.rgb((int) (Math.random() * 255), (int) (Math.random() * 255), (int) (Math.random() * 255));
            }
        }else if(discolourType == 4){
            color=Color.rgb((int)(Color.red(color1)*Math.random()),(int)(Color.green(color1)*Math.random()),(int)(Color.blue(color1)*Math.random()));
        }else if(discolourType == 5){
            color=Color.rgb((int)(Math.random()*255),(int)(Math.random()*255),(int)(Math.random()*255));
        }

        mPaint.setColor(color);
        // transparent background
        if (isWhiteWord)
        {
            // Alpha is 0 in both branches, so the background is transparent unless the glint tint
            // replaces it.
            this.setBackgroundColor(Color.argb(0, 255, 255, 255));
        }else
        {
            this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }

        int i, j;
        // When true, the bolt runs from bottom-right to top-left, otherwise from bottom-left to
        // top-right. tf flips at the end of either branch.
        if(tf) {
            iterations[0][0] = context.x;
            iterations[1][0] = context.y;
            iterations[0][1] = 0;
            iterations[1][1] = 0;
            tf = !tf;

        }else{
            iterations[0][0] = 0;
            iterations[1][0] = context.y;
            iterations[0][1] = context.x;
            iterations[1][1] = 0;
            tf = !tf;
        }


        news = 0;
        length = 2;


        // Index 0 never moves, so it is copied once. Each pass writes from index 1 onwards.
        newiterations[0][0] = iterations[0][0];
        newiterations[1][0] = iterations[1][0];

        // use total displacement to implement
        for (i = 0; i < 7; i++)
        {
            news = 0;
            for (j = 1; j < length; j++)
            {
                // get the bisector point
                angle = Math.atan2(iterations[1][j] - iterations[1][j - 1], iterations[0][j] - iterations[0][j - 1])+(Math.PI / 2);
                half.x = (iterations[0][j] - iterations[0][j - 1]) / 2 + iterations[0][j - 1];
                half.y = (iterations[1][j] - iterations[1][j - 1]) / 2 + iterations[1][j - 1];
                // The amplitude is 400, 200, 80, 40, 23, 15, 10 for passes 0 to 6. The offset lies
                // within half of it on either side.
                offset = (int)((Math.random() - 0.5) * (400 / (i * i + 1)));
                // make half point to be the final result
                newiterations[0][++news] = (int)(Math.cos(angle) * offset + half.x);
                newiterations[1][news] = (int)(Math.sin(angle) * offset + half.y);

                // update the original point
                newiterations[0][++news] = iterations[0][j];
                newiterations[1][news] = iterations[1][j];
            }
            // transform to the new one
            length = length * 2 - 1;
            for (j = 0; j < length; j++)
            {
                iterations[0][j] = newiterations[0][j];
                iterations[1][j] = newiterations[1][j];
            }
        }
        // draw the lightning
        mPaint.setStrokeWidth(((int)(Math.random() * 3) + 1)*2);
        path.moveTo(iterations[0][0], iterations[1][0]);
        for (i = 1; i < length; i++)
        {
            path.lineTo(iterations[0][i], iterations[1][i]);
        }
        canvas.drawPath(path, mPaint);
        // Without this reset the next frame would append to this bolt.
        path.reset();

        // tint background when flashing
        if (isGlint)
        {
            mPaint.setAlpha(51);
            this.setBackgroundColor(mPaint.getColor());
            mPaint.setAlpha(255);
        }

        // This schedules the next frame, so the view redraws continuously.
        postInvalidate();
    }

}
