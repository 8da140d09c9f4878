/*
 * Draws a white background and a circle split along a diagonal into two colored halves. The
 * circle's diameter is half the view width and its center is at (width/2, width/2). It is placed
 * using the width for both axes, whatever the view's height.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SemicircleView extends View{

    public SemicircleView(Context context) {
        super(context);
    }

    public SemicircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        init(canvas);
    }

    private void init(Canvas canvas)
    {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        //实例化画笔
        paint.setAntiAlias(true);
        //抗锯齿
        paint.setColor(Color.parseColor("#2bc8a0"));
        //设置颜色
        paint.setStyle(Paint.Style.STROKE);
        //设置画笔样式
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置实心
        paint.setStrokeWidth((float) 3.0);
        //设置线宽
        RectF rectF = new RectF();
        //矩形形状  构造一个矩形（左，上，右，下）

        int width = this.getWidth();
        // Example: a width of 400 gives the square from 100,100 to 300,300, which holds a circle
        // of diameter 200 centered at 200,200.
        rectF.set(width/2 - width/4, width/2 - width/4, width/2 + width/4, width/2 + width/4);

        /**
         * 绘制一个圆弧。
         *
         参数
         oval 定义扇形轮廓的边界。
         startAngle 扇形的起始角度，以度为单位。
         sweepAngle 要绘制的弧度（以度为单位）。
         useCenter 如果为 true，则包括该弧形内的中心点并关闭弧形。
         paint 要绘制弧形时使用的首选 Paint 对象。
         */
        canvas.drawArc(rectF, -45, 180, true, paint);

        paint.setColor(Color.parseColor("#ff5a5a"));
        // Both arcs start at -45 degrees. The first sweeps 180 degrees clockwise and this one
        // sweeps 180 the other way, so together they fill the circle as two differently colored
        // halves meeting on a diagonal.
        canvas.drawArc(rectF, -45, -180, true, paint);
    }

    public Drawable getBackground() {
        return super.getBackground();
    }
}
