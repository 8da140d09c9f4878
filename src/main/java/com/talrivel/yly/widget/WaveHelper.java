/*
 * Drives a WaveView with three animators played together. The first is a one-second linear loop
 * for the wave shift. The second is a single ten-second decelerating rise of the water level from
 * 0 to the given ratio. The third is an amplitude that swings back and forth every five seconds.
 * The set is built once in the constructor; start turns the wave on and runs it, and cancel stops
 * it.
 */
package com.talrivel.yly.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波进度动画：水位从 0 升到给定比例，波浪持续平移、振幅往复
 */
public class WaveHelper {
    private WaveView waveView;
    /**
     * Final water level ratio that the rise ends at; read only when the animators are built.
     */
    private float level;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView, float level) {
        this.waveView = waveView;
        this.level = level;
        initAnimation();
    }

    public void start() {
        waveView.setShowWave(true);
        if (animatorSet != null) animatorSet.start();
    }

    public void cancel() {
        if (animatorSet != null) animatorSet.cancel();
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();

        ValueAnimator shift = ValueAnimator.ofFloat(0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        shift.addUpdateListener(a -> waveView.setWaveShiftRatio((float) a.getAnimatedValue()));
        animators.add(shift);

        ValueAnimator water = ValueAnimator.ofFloat(0f, level);
        water.setDuration(10000);
        water.setInterpolator(new DecelerateInterpolator());
        water.addUpdateListener(a -> waveView.setWaterLevelRatio((float) a.getAnimatedValue()));
        animators.add(water);

        // REVERSE mode runs 0.0001 up to 0.05 over 5 s, then back down over the next 5 s, without
        // end.
        ValueAnimator amplitude = ValueAnimator.ofFloat(0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        amplitude.addUpdateListener(a -> waveView.setAmplitudeRatio((float) a.getAnimatedValue()));
        animators.add(amplitude);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }
}
