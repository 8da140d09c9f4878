package com.talrivel.yly.sweep;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.yly.AppRunner;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.ForgetPwdActivity;
import com.talrivel.yly.activity.GuideChooseLessonActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.activity.SplashActivity;
import com.talrivel.yly.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Throwaway sweep R1: start path, main tabs, login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class R1Sweep {

    static void show(String tag, Activity a) {
        System.out.println("R1== " + tag + " : " + (a == null ? null : a.getClass().getName()));
        if (a != null) {
            StringBuilder b = new StringBuilder();
            for (String t : AppRunner.texts(a)) {
                b.append(t.replace('\n', ' ')).append(" | ");
            }
            System.out.println("R1   " + b);
            if (a instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    System.out.println("R1   frag " + f.getClass().getSimpleName() + " hidden=" + f.isHidden());
                }
            }
        }
    }

    static void shot(Activity a, String name) {
        try {
            AppRunner.screenshot(a, name);
        } catch (Throwable t) {
            System.out.println("R1!! shot " + name + " " + t);
        }
    }

    static Activity follow(Activity from) {
        Intent next = org.robolectric.Shadows.shadowOf(from).peekNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
            System.out.println("R1   implicit intent: " + next);
            return follow(from);
        }
        return AppRunner.follow(from);
    }

    static RecyclerView rv(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = rv(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    static void toast() {
        System.out.println("R1   toast: " + ShadowToast.getTextOfLatestToast());
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRunner.settle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void clickItem(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        System.out.println("R1   item " + pos + " of " + (rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount()) + " holder=" + h);
        if (h != null) {
            h.itemView.performClick();
            AppRunner.settle();
        }
    }

    /** Logs every call the server refuses or fails (sweep only). */
    @org.junit.Before
    public void logCalls() throws Exception {
        AppRunner.server();
        String host = com.talrivel.yly.constant.Address.getHost();
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Response res = chain.proceed(chain.request());
            String body = res.peekBody(4096).string();
            if (res.code() != 200 || body.contains("\"success\":false") || chain.request().url().encodedPath().contains("MyClass")) {
                System.out.println("R1 API " + chain.request().url().encodedPath() + " -> " + res.code() + " " + body.substring(0, Math.min(160, body.length())));
            }
            return res;
        }).build();
        Object api = new retrofit2.Retrofit.Builder().baseUrl(host).client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build().create(com.talrivel.yly.util.DemoApi.class);
        java.lang.reflect.Field f = com.talrivel.yly.util.RetrofitUtil.class.getDeclaredField("demoApi");
        f.setAccessible(true);
        f.set(null, api);
        java.lang.reflect.Field h = com.talrivel.yly.util.RetrofitUtil.class.getDeclaredField("host");
        h.setAccessible(true);
        h.set(null, host);
    }

    @Test
    public void startPath() throws Exception {
        AppRunner.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity guide = follow(splash);
        show("guide", guide);
        RecyclerView pages = guide.findViewById(R.id.splash_viewPager);
        for (int i = 0; i < 3; i++) {
            pages.scrollToPosition(i);
            AppRunner.settle();
            shot(guide, "R1_guide" + i);
        }
        pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_into).performClick();
        Activity main = follow(guide);
        show("main", main);
        int[] tabs = {R.id.main_two_lin, R.id.main_three_lin, R.id.main_four_lin, R.id.main_five_lin, R.id.main_one_lin};
        shot(main, "R1_tab0");
        for (int i = 0; i < tabs.length; i++) {
            try {
                click(main, tabs[i]);
                show("tab" + (i + 1) % 5, main);
                shot(main, "R1_tab" + (i + 1) % 5 + (i == 4 ? "b" : ""));
            } catch (Throwable t) {
                System.out.println("R1!! tab" + (i + 1));
                t.printStackTrace(System.out);
            }
        }
        int[] ids = {R.id.public_title_checkIn, R.id.btn_search, R.id.broad_more, R.id.course_more, R.id.course_hot_more, R.id.to_live_list_icon, R.id.live_free_more, R.id.public_title_right};
        for (int id : ids) {
            click(main, id);
            Intent n = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
            System.out.println("R1   click " + main.getResources().getResourceEntryName(id) + " -> " + (n == null ? null : n.getComponent()));
        }
        click(main, R.id.main_four_lin);
        android.support.v4.view.ViewPager vp = main.findViewById(R.id.class_viewpager);
        for (int i = 0; i < 3; i++) {
            vp.setCurrentItem(i, false);
            AppRunner.settle();
            show("class page " + i, main);
            shot(main, "R1_class" + i);
        }
        Activity splash2 = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        show("second start", follow(splash2));
    }

    @Test
    public void login() throws Exception {
        AppRunner.server();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(RuntimeEnvironment.application, MainActivity.class));
        click(main, R.id.main_five_lin);
        click(main, R.id.me_my_course);
        Activity login = follow(main);
        show("login", login);
        shot(login, "R1_login");
        type(login, R.id.login_account_edt, "13800000001");
        type(login, R.id.login_pwd_edt, "wrong-pass");
        click(login, R.id.login_tv);
        toast();
        System.out.println("R1   finishing after wrong pwd: " + login.isFinishing());
        type(login, R.id.login_pwd_edt, "abc12345");
        click(login, R.id.login_tv);
        toast();
        System.out.println("R1   finishing after right pwd: " + login.isFinishing() + " next=" + follow(login));
        AppRunner.settle();
        click(main, R.id.main_one_lin);
        click(main, R.id.main_five_lin);
        show("me after login", main);
        shot(main, "R1_me_loggedin");
        click(main, R.id.main_one_lin);
        show("study after login", main);
        shot(main, "R1_study_loggedin");
        click(main, R.id.main_three_lin);
        show("exam after login", main);
        shot(main, "R1_exam_loggedin");
        click(main, R.id.main_four_lin);
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.class_viewpager)).setCurrentItem(2, false);
        AppRunner.settle();
        shot(main, "R1_classmy_loggedin");
        show("classmy logged in", main);
    }

    @Test
    public void register() throws Exception {
        AppRunner.server();
        Intent in = new Intent(RuntimeEnvironment.application, LoginActivity.class).putExtra(Constant.TO_LOGIN_TYPE, 2);
        Activity login = AppRunner.launch(LoginActivity.class, in);
        click(login, R.id.login_register_tv);
        Activity reg = follow(login);
        show("register", reg);
        shot(reg, "R1_register");
        String mobile = "13900000009";
        type(reg, R.id.register_account_edt, mobile);
        click(reg, R.id.register_getVerfication);
        toast();
        String code = AppRunner.server().sentCode(mobile);
        System.out.println("R1   code " + code);
        type(reg, R.id.register_verification_edt, code);
        type(reg, R.id.register_pwd_edt, "pass1234");
        ((CheckBox) reg.findViewById(R.id.register_yes_ckb)).setChecked(true);
        click(reg, R.id.register_success_tv);
        toast();
        Activity next = follow(reg);
        show("after register", next);
        if (next instanceof GuideChooseLessonActivity) {
            guideChoose((GuideChooseLessonActivity) next);
        }
    }

    private void guideChoose(GuideChooseLessonActivity g) {
        shot(g, "R1_guidechoose1");
        Fragment f = g.getSupportFragmentManager().getFragments().get(0);
        clickItem(rv(f.getView()), 0);
        show("guide choose 2", g);
        shot(g, "R1_guidechoose2");
        Fragment f2 = g.getSupportFragmentManager().getFragments().get(0);
        clickItem(rv(f2.getView()), 0);
        View ok = f2.getView().findViewById(R.id.guide_choose_ok);
        if (ok != null) {
            ok.performClick();
            AppRunner.settle();
        }
        toast();
        System.out.println("R1   guide finishing: " + g.isFinishing() + " next=" + follow(g));
    }

    @Test
    public void guideChooseDirect() throws Exception {
        AppRunner.server();
        Intent in = new Intent(RuntimeEnvironment.application, GuideChooseLessonActivity.class).putExtra(Constant.TO_LOGIN_TYPE, 1);
        GuideChooseLessonActivity g = AppRunner.launch(GuideChooseLessonActivity.class, in);
        show("guide choose", g);
        guideChoose(g);
    }

    @Test
    public void forget() throws Exception {
        AppRunner.server();
        Activity login = AppRunner.launch(LoginActivity.class, new Intent(RuntimeEnvironment.application, LoginActivity.class));
        click(login, R.id.login_forget_pwd_tv);
        Activity fp = follow(login);
        show("forget 1", fp);
        shot(fp, "R1_forget1");
        String mobile = "13800000002";
        type(fp, R.id.forget_phone_edt, mobile);
        click(fp, R.id.forget_next_one);
        toast();
        show("forget 2", fp);
        shot(fp, "R1_forget2");
        type(fp, R.id.forget_code_edt, String.valueOf(AppRunner.server().sentCode(mobile)));
        click(fp, R.id.forget_next_two);
        toast();
        show("forget 3", fp);
        shot(fp, "R1_forget3");
        type(fp, R.id.forget_pwd_edt, "newpass88");
        type(fp, R.id.forget_pwd_again_edt, "newpass88");
        click(fp, R.id.forget_finish);
        toast();
        System.out.println("R1   forget finishing: " + fp.isFinishing() + " next=" + follow(fp));
        Activity login2 = AppRunner.launch(LoginActivity.class, new Intent(RuntimeEnvironment.application, LoginActivity.class));
        type(login2, R.id.login_account_edt, mobile);
        type(login2, R.id.login_pwd_edt, "newpass88");
        click(login2, R.id.login_tv);
        toast();
        System.out.println("R1   login with new pwd finishing: " + login2.isFinishing());
    }
}
