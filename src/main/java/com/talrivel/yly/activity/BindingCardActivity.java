/*
 * Inflates activity_binding_card and otherwise only forwards lifecycle events: each override calls
 * the Activity superclass first and then reports the same event, with the activity, to Callback.
 */
package com.talrivel.yly.activity;

import android.app.Activity;
import android.os.Bundle;

import com.blueware.agent.android.instrumentation.Instrumented;
import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

/**
 * 绑定银行卡
 */
@Instrumented
public class BindingCardActivity extends Activity {

    public void onCreate() {
        Callback.onCreate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callback is notified of creation after super.onCreate and before the layout is set, so
        // it sees the activity before its views exist.
        Callback.onCreate(this);
        setContentView(R.layout.activity_binding_card);
    }

    @Override
    public void onPause() {
        super.onPause();
        Callback.onPause(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate also passes on the saved state bundle, which is null when the activity
        // starts fresh.
        Callback.onPostCreate(this,savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Callback.onPostResume(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Callback.onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Callback.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Callback.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Callback.onStop(this);
    }
}
