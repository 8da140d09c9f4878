/*
 * ImageView whose height follows its width by a fixed width-to-height ratio and that darkens its
 * image while pressed. The ratio comes from the layout attribute in the two-argument constructor
 * or from setRatio, and onMeasure applies it. A ratio of 0 leaves the height to the parent's
 * measure spec.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.yly.R;

/**
 * 宽高比率
 */
public class RatioImageView extends ImageView {
    private float mRatio = 0;

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatioImageView(Context context) {
        super(context);
    }


    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the styled attribute; index 0 with a default of 0 means no
        // ratio is applied.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = tp.getFloat(0, 0);
        tp.recycle();
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 300 and a ratio of 1.5 give an exact height of 200; with a ratio of
        // 0 the incoming height spec is passed through unchanged.
        int height = mRatio == 0 ? heightMeasureSpec : View.MeasureSpec.makeMeasureSpec((int) (width / mRatio), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // mutate keeps the gray multiply filter from changing drawable state shared
                    // with other views; UP and CANCEL clear the filter, and super still handles
                    // the click.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Drawable drawable2 = getDrawable();
                if (drawable2 != null) {
                    drawable2.mutate().clearColorFilter();
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
