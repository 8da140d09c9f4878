/*
 * Drives the app from SplashActivity twice against AppRunner's server and prints every screen it
 * reaches. For each screen it prints the class name, the texts on screen and the path of a saved
 * screenshot. If the first start lands on the guide, it taps through the guide's last page and
 * shows the screen after it; the second start then shows where a returning user lands.
 */
package com.talrivel.yly;

import android.app.Activity;

import android.support.v7.widget.RecyclerView;

import com.talrivel.yly.activity.GuideActivity;
import com.talrivel.yly.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The start launcher (README): runs the app from its launcher activity against the backend
 * stand-in, prints the screen it reaches and saves it as a PNG. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppRunner.server().url());
        System.out.println("== first start");
        Activity guide = show(launch());
        // On a start that does not reach the guide, the guide steps are skipped and the run goes
        // straight to the second start.
        if (guide instanceof GuideActivity) {
            // the guide's last page holds the button that enters the app
            RecyclerView pages = guide.findViewById(R.id.splash_viewPager);
            // The last page's view holder exists only after scrolling there and settling; before
            // that, findViewHolderForAdapterPosition gives null.
            pages.scrollToPosition(2);
            AppRunner.settle();
            pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_into).performClick();
            System.out.println("== after the guide's last page");
            show(AppRunner.follow(guide));
        }
        System.out.println("== second start");
        show(launch());
    }

    private static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of main-looper time covers the splash's delay before it starts the next
        // screen.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity reached = AppRunner.follow(splash);
        // follow gives null when the splash started nothing, and then the splash itself is shown.
        return reached == null ? splash : reached;
    }

    private static Activity show(Activity reached) throws Exception {
        System.out.println("reached: " + reached.getClass().getName());
        for (String text : AppRunner.texts(reached)) {
            System.out.println("  " + text);
        }
        File png = AppRunner.screenshot(reached, reached.getClass().getSimpleName());
        System.out.println("screen saved to " + png.getAbsolutePath());
        return reached;
    }
}
