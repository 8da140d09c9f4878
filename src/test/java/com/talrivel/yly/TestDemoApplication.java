package com.talrivel.yly;

import com.facebook.soloader.SoLoader;
import com.talrivel.yly.app.DemoApplication;

/** The app's own application, with Fresco's native loader in its test mode (no .so files on the JVM). */
public class TestDemoApplication extends DemoApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
