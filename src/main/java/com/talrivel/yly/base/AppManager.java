/*
 * Keeps a process-wide stack of live activities so they can be finished by class or all at once.
 * BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
package com.talrivel.yly.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    /**
     * Static and shared by all callers through the single instance; insertion order follows
     * activity creation.
     */
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy so removing from the stack inside the loop does not break
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // finish only requests closing, and onDestroy's removeActivity runs later; clearing
        // afterwards empties the stack right away.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 退出应用
     */
    public void AppExit() {
        // Exiting the app is only finishing every tracked activity; the process itself is not
        // stopped here.
        finishAllActivity();
    }
}
