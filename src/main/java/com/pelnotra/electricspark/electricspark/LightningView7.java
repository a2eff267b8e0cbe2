/*
 * Animates lightning that runs from a random point on a circle of radius about a quarter of the
 * view width into the view centre. The start alternates frame by frame between the lower and upper
 * half of the circle. onMeasure stores the centre in the hosting MainActivity's x and y and
 * prepares a glowing paint. onDraw builds a 65-point bolt by six rounds of midpoint displacement,
 * strokes it and calls postInvalidate so drawing repeats.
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

public class LightningView7 extends View {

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
    /**
     * Chooses which half of the circle the next start point uses; it is flipped on every frame.
     */
    public boolean tf;

    public boolean isWhiteWord;
    public boolean isGlint;

    public int discolourType;

    private int Discolour = 0;
    MainActivity context;

    public LightningView7(Context context) {
        super(context);
        this.context = (MainActivity)context;
        mPaint = new Paint();
        path = new Path();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        iterations = new int[2][64+1];
        newiterations = new int[2][64+1];

        half = new Point();

        context.x = getMeasuredWidth() / 2;
        context.y = getMeasuredHeight() / 2 + 100;
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        context.x1 = 0;
        context.y1 = height;
        // These replace the values set just above; onDraw uses the centre both as the circle's
        // centre and as the bolt's end point.
        context.x = width/2;//画布中心的x坐标
        context.y = height/2;//画布中心的y坐标

        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setMaskFilter(new BlurMaskFilter(12, BlurMaskFilter.Blur.SOLID));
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

        if(discolourType==1){
            color=Color.rgb(255, 247, 195);
        }
        else if(discolourType==2){
            color =Color.rgb(Color.red(color1),Color.green(color1),Color.blue(color1));
        }else if(discolourType==3){//变色
            // Counts frames so the random colour changes every 60th frame; in between, the colour
            // stays as it was.
            Discolour++;
            if(Discolour ==60){
                Discolour =0;
                color=Color.rgb((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));
            }
        }else if(discolourType==4){//随机
            // Each channel of color1 is multiplied by its own random factor in [0,1), giving a
            // darker shade of it that flickers each frame.
            color =Color.rgb((int)(Color.red(color1)*Math.random()),(int)(Color.green(color1)*Math.random()),(int)(Color.blue(color1)*Math.random()));

        }else if(discolourType==5){//随机
            color =Color.rgb((int)(255*Math.random()),(int)(255*Math.random()),(int)(255*Math.random()));
        }

        mPaint.setColor(color);

        if(isWhiteWord){
            // Alpha is 0 in both branches, which leaves the view transparent at the start of each
            // frame and undoes any glint tint.
            setBackgroundColor(Color.argb(0, 255,255,255));
        }else {
            setBackgroundColor(Color.argb(0, 0,0,0));
        }

        // 起点交替落在圆的下半部和上半部
        if(tf){
            iterations[0][0] = (context.x-width/4+(int) (Math.random() * width / 2.0));   // x坐标设置为随机数
            // Half the root of w²/4 − 4(x−cx)² is the vertical distance from the centre to a
            // circle of radius w/4 at x.
            iterations[1][0] = (context.y+(int)(Math.sqrt(-4*iterations[0][0]*iterations[0][0]+8*context.x*iterations[0][0]+width*width/4-4*context.x*context.x)/2));                  // y坐标取圆上对应的点
            tf=!tf;
        }
        else{
            iterations[0][0] = (context.x-width/4+(int) (Math.random() * width / 2.0));   // x坐标设置为随机数
            iterations[1][0] = (context.y+(int)((-1)*Math.sqrt(-4*iterations[0][0]*iterations[0][0]+8*context.x*iterations[0][0]+width*width/4-4*context.x*context.x)/2));                  // y坐标取圆上对应的点
            tf=!tf;
        }

        iterations[0][1] = (context.x); //终点为画布中心
        iterations[1][1] = (context.y);

        news = 0;

        length = 2;

        // Point 0 is fixed across passes, so it is copied once here and the inner loop writes from
        // index 1 via pre-increment.
        newiterations[0][0] = iterations[0][0];
        newiterations[1][0] = iterations[1][0];

        for (int i = 0; i < 6; i++) {

            news = 0;

            for (int j = 1; j < length; j++) {
                angle = Math.atan2(iterations[1][j] - iterations[1][j - 1], (iterations[0][j] - iterations[0][j - 1])) + Math.PI / 2;
                half.x = (iterations[0][j] - iterations[0][j - 1]) / 2 + iterations[0][j - 1];
                half.y = (iterations[1][j] - iterations[1][j - 1]) / 2 + iterations[1][j - 1];
                // The amplitude is 200/(i²+1): 200, 100, 40, 20, 11, 7, so later passes add finer
                // jitter.
                offset = (int)((Math.random() - 0.5) * (200 / (i * i + 1)));    // 振幅随着i的增加而逐渐减小
                newiterations[0][++news] = (int) (half.x + offset * Math.cos(angle));
                newiterations[1][news] = (int) (half.y + offset * Math.sin(angle));
                newiterations[0][++news] = iterations[0][j];
                newiterations[1][news] = iterations[1][j];
            }

            // Segments double each pass, so the point count goes 2, 3, 5, 9, 17, 33, 65.
            length = (length) * 2 - 1;

            for (int l = 0; l < length; l++) {
                iterations[0][l] = newiterations[0][l];
                iterations[1][l] = newiterations[1][l];
            }
        }

        // (int)(random*3+1) is 1 to 3, so the width is 2, 4 or 6.
        mPaint.setStrokeWidth(((int)(Math.random() * 3+1))*2);


        path.moveTo(iterations[0][0], iterations[1][0]);
        for (int i = 1; i < length; i++) {
            path.lineTo(iterations[0][i], iterations[1][i]);
        }


        canvas.drawPath(path, mPaint);
        path.reset();

        // With glint on, the background takes the bolt colour at alpha 51 until the next frame
        // clears it, giving a brief flash.
        if(isGlint){
            mPaint.setAlpha((int)(255*0.2));
            setBackgroundColor(mPaint.getColor());
            mPaint.setAlpha(255);
        }
        postInvalidate();
    }
}
