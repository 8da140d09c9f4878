/*
 * Tests the start sequence. A first launch waits out the splash, goes through the three-page guide
 * into MainActivity on the study tab, and the "me" tab can then be selected. A second launch in
 * the same test goes straight to MainActivity. A second test checks that picking "my exams" opens
 * the exam tab, and that a MainActivity launched afterwards opens on that tab too. The page and
 * visible helpers scroll the guide and check which tab fragment is showing.
 */
package com.talrivel.yly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.yly.activity.GuideActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.SplashActivity;
import com.talrivel.yly.fragment.MeFragment;
import com.talrivel.yly.main.ExamMainNewFragment;
import com.talrivel.yly.main.StudyNewFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start: splash, the guide on the first start only, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void firstStartShowsTheGuideThenMainAndTheSecondStartGoesStraightToMain() {
        AppRunner.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds is less than the splash delay, so nothing may have started yet; another two
        // seconds (four in total) must pass it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull("the splash waits 3 s", shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity guide = AppRunner.follow(splash);
        assertTrue(guide instanceof GuideActivity);
        assertTrue(splash.isFinishing());

        RecyclerView pages = guide.findViewById(R.id.splash_viewPager);
        assertEquals(3, pages.getAdapter().getItemCount());
        // The enter button is hidden on the first page and is clicked on the third.
        assertEquals(View.GONE, page(pages, 0).findViewById(R.id.tv_into).getVisibility());
        page(pages, 2).findViewById(R.id.tv_into).performClick();
        Activity main = AppRunner.follow(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(guide.isFinishing());
        assertTrue(visible(main, StudyNewFragment.class));

        // main_five_lin is the tab button that must show MeFragment and hide the study tab.
        main.findViewById(R.id.main_five_lin).performClick();
        AppRunner.settle();
        assertTrue(visible(main, MeFragment.class));
        assertFalse(visible(main, StudyNewFragment.class));

        // Nothing is reset between the two starts, so this splash sees what the first start left
        // behind and must start MainActivity, not the guide.
        Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(second).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myExamsOpensTheExamTabAndAMainScreenStartedLaterOpensThereToo() {
        CourseTest.login();
        Activity main = AppRunner.launch(MainActivity.class, LoginTest.intent(MainActivity.class));
        try {
            main.findViewById(R.id.main_five_lin).performClick();
            AppRunner.settle();
            main.findViewById(R.id.me_my_exam).performClick();
            AppRunner.settle();
            assertTrue(visible(main, ExamMainNewFragment.class));
            // A fresh MainActivity must open on the exam tab without any click, carrying over the
            // earlier choice.
            Activity again = AppRunner.launch(MainActivity.class, LoginTest.intent(MainActivity.class));
            assertTrue(visible(again, ExamMainNewFragment.class));
        } finally {
            // Removing all sticky EventBus events keeps such a carried-over choice from reaching
            // the main screens of later tests.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /**
     * Scrolling and settling first is needed, because a position not yet laid out has no view
     * holder and the lookup would give null.
     */
    private static View page(RecyclerView pages, int position) {
        pages.scrollToPosition(position);
        AppRunner.settle();
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The fragment must be both of the given type and visible. A tab fragment kept in the manager
     * but hidden gives false, and so does an empty fragment list.
     */
    private static boolean visible(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
