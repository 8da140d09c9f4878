/*
 * Headline ticker built on a TextSwitcher. setText(float,int,int) stores the style, and
 * setAnimTime installs a view factory that uses that style and sets slide-up animations.
 * setTextList loads the lines, and startAutoScroll posts a main-thread task that shows the next
 * line every stillTime milliseconds. A click reports the shown line's index. The style must be set
 * before setAnimTime, and startAutoScroll does nothing until setAnimTime has created the children.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 竖直滚动的文字轮播（头条），点击回调当前条目的序号
 */
public class VerticalTextview extends TextSwitcher {
    private float textSize = 16;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private ArrayList<String> textList = new ArrayList<>();
    /**
     * Index of the line now shown, -1 before the first one; clicks are ignored while it is -1.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Advances cyclically: with three lines, currentId goes -1, 0, 1, 2, 0 and so on. It keeps
     * rescheduling even on an empty list, so lines set later appear without another start call.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 文字大小（sp）、内边距（px）和颜色，需在 setAnimTime 之前设置
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    public void setAnimTime(long animDuration) {
        // Only the first call installs the factory, because setFactory adds the two child views;
        // later calls just replace the animations.
        if (getChildCount() == 0) {
            setFactory(() -> {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                t.setMaxLines(1);
                t.setPadding(padding, padding, padding, padding);
                t.setTextColor(textColor);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                t.setClickable(true);
                t.setOnClickListener(v -> {
                    if (itemClickListener != null && textList.size() > 0 && currentId != -1) {
                        itemClickListener.onItemClick(currentId % textList.size());
                    }
                });
                return t;
            });
        }
        // In slides up from one own height below; out moves up by one own height, so the old line
        // leaves at the top.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Reset so the next tick shows the first new line.
        currentId = -1;
    }

    public void startAutoScroll() {
        handler.removeCallbacks(scrollTask);
        // With no children yet, nothing is posted; removing first keeps repeated starts from
        // running two loops.
        if (getChildCount() > 0) handler.post(scrollTask);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
