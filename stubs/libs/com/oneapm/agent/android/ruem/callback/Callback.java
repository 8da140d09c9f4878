// Stand-in for the OneAPM agent: the lifecycle and click hooks do nothing (no analytics here).
package com.oneapm.agent.android.ruem.callback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Callback {
    public static void onCreate(Activity activity) {
    }

    public static void onPostCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPostResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onClick_ENTER(View view) {
    }

    public static void onClick_EXIT() {
    }
}
