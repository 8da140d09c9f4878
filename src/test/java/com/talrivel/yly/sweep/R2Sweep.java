package com.talrivel.yly.sweep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.talrivel.yly.AppRunner;
import com.talrivel.yly.R;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Throwaway runtime sweep of the course, live, teacher, article and download screens (helper R2). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class R2Sweep {
    static final List<String> FAILS = new ArrayList<>();

    static boolean logged;

    /** Wraps each route of the backend stand-in to print the call and a failed reply. */
    @SuppressWarnings("unchecked")
    static void logCalls() {
        if (logged) {
            return;
        }
        logged = true;
        try {
            java.lang.reflect.Field f = backend.BackendServer.class.getDeclaredField("routes");
            f.setAccessible(true);
            java.util.Map<String, backend.BackendServer.Handler> routes = (java.util.Map<String, backend.BackendServer.Handler>) f.get(AppRunner.server());
            for (java.util.Map.Entry<String, backend.BackendServer.Handler> e : routes.entrySet()) {
                backend.BackendServer.Handler h = e.getValue();
                String name = e.getKey();
                e.setValue(r -> {
                    Object out = h.handle(r);
                    java.lang.reflect.Field pf = r.getClass().getDeclaredField("params");
                    pf.setAccessible(true);
                    String o = String.valueOf(out);
                    System.out.println("R2CALL " + name + " " + pf.get(r) + " -> " + (o.length() > 160 ? o.substring(0, 160) : o));
                    return out;
                });
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    static void login(int userId, String name) {
        AppRunner.server();
        logCalls();
        android.content.Context c = RuntimeEnvironment.application;
        PreferencesUtils.putInt(c, Constant.USERIDKEY, userId);
        PreferencesUtils.putString(c, Constant.USER_NAME_KEY, name);
        PreferencesUtils.putString(c, Constant.USER_NAME, name);
        PreferencesUtils.putString(c, Constant.USER_LOGIN_TOKEN, "t" + userId);
        PreferencesUtils.putString(c, Constant.SESSIONID, "t" + userId);
        com.talrivel.yly.app.DemoApplication.userLoginToken = "t" + userId;
    }

    interface Step {
        Object run() throws Throwable;
    }

    static Object step(String name, Step s) {
        try {
            Object o = s.run();
            AppRunner.settle();
            System.out.println("R2OK   " + name + (o instanceof Activity ? " -> " + o.getClass().getSimpleName() : ""));
            return o;
        } catch (Throwable t) {
            System.out.println("R2FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
            FAILS.add(name + ": " + t);
            return null;
        }
    }

    static Activity open(Class<? extends Activity> type, Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.application, type);
        if (extras != null) {
            i.putExtras(extras);
        }
        return (Activity) step("open " + type.getSimpleName(), () -> {
            Activity a = launch(type, i);
            show(a);
            return a;
        });
    }

    static final List<org.robolectric.android.controller.ActivityController<?>> LIVE = new ArrayList<>();

    static <A extends Activity> A launch(Class<A> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<A> c = org.robolectric.Robolectric.buildActivity(type, intent);
        LIVE.add(c);
        c.setup();
        AppRunner.settle();
        drainServices();
        AppRunner.settle();
        return c.get();
    }

    /** Destroys every screen the sweep started, as leaving them would. */
    static void closeAll() {
        for (int k = LIVE.size() - 1; k >= 0; k--) {
            try {
                LIVE.get(k).pause().stop().destroy();
            } catch (Throwable t) {
                System.out.println("R2  close " + LIVE.get(k).get().getClass().getSimpleName() + ": " + t);
            }
        }
        LIVE.clear();
        AppRunner.settle();
    }

    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> SERVICES = new java.util.HashMap<>();

    /** Lets startService and bindService reach the app's audio services, as the host's system would. */
    static void services() {
        SERVICES.clear();
        Class<?>[] types = {com.talrivel.yly.service.CourseAudioPlayService.class, com.talrivel.yly.service.LocalAudioPlayService.class};
        android.app.Application app = RuntimeEnvironment.application;
        for (Class<?> t : types) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> st = (Class<? extends android.app.Service>) t;
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = org.robolectric.Robolectric.buildService(st).create();
            SERVICES.put(st.getName(), c);
            android.content.ComponentName cn = new android.content.ComponentName(app, st);
            android.os.IBinder binder = c.get().onBind(new Intent(app, st));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, st), cn, binder);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, st).setAction("STOP.SERVICE.COURSEAUDIOPLAYSERVICE"), cn, binder);
        }
    }

    /** Hands the intents of startService calls to the services' onStartCommand. */
    static void drainServices() {
        Intent i;
        int id = 1;
        while ((i = shadowOf(RuntimeEnvironment.application).getNextStartedService()) != null) {
            org.robolectric.android.controller.ServiceController<?> c = i.getComponent() == null ? null : SERVICES.get(i.getComponent().getClassName());
            System.out.println("R2  startService " + i.getComponent() + (c == null ? " (not run)" : ""));
            if (c != null) {
                c.withIntent(i).startCommand(0, id++);
            }
        }
    }

    static void show(Activity a) {
        System.out.println("R2  [" + a.getClass().getSimpleName() + "] " + AppRunner.texts(a));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("R2  dialog: " + texts(d.getWindow().getDecorView()));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("R2  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static Activity after(Activity a) {
        AppRunner.settle();
        drainServices();
        AppRunner.settle();
        Activity next;
        try {
            next = follow(a);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        show(next != null ? next : a);
        return next;
    }

    /** Clicks the view with the id (inside root when given) and starts what it asked for. */
    static Activity click(Activity a, View root, int id) {
        if (a == null) {
            return null;
        }
        String name = a.getClass().getSimpleName() + " click " + RuntimeEnvironment.application.getResources().getResourceEntryName(id);
        return (Activity) step(name, () -> {
            View v = root != null ? root.findViewById(id) : a.findViewById(id);
            if (v == null) {
                throw new IllegalStateException("no view");
            }
            if (!v.isShown()) {
                System.out.println("R2  hidden, not clicked");
                return null;
            }
            v.performClick();
            return after(a);
        });
    }

    static Activity click(Activity a, int id) {
        return click(a, null, id);
    }

    static Activity clickDialog(Activity a, int id) {
        return (Activity) step("dialog click " + RuntimeEnvironment.application.getResources().getResourceEntryName(id), () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            d.findViewById(id).performClick();
            return after(a);
        });
    }

    /** Clicks the row of the list with the id (or the first list inside root / the screen). */
    static Activity clickRow(Activity a, View root, int listId, int pos) {
        if (a == null) {
            return null;
        }
        return (Activity) step(a.getClass().getSimpleName() + " row " + pos, () -> {
            View base = root != null ? root : a.getWindow().getDecorView();
            View l = listId == 0 ? first(base) : base.findViewById(listId);
            if (l != null && !(l instanceof RecyclerView || l instanceof AdapterView)) {
                l = first(l);
            }
            if (l instanceof RecyclerView) {
                RecyclerView r = (RecyclerView) l;
                r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                r.layout(0, 0, 720, 1280);
                RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(pos);
                System.out.println("R2  rows=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()));
                if (h == null) {
                    throw new IllegalStateException("no row " + pos);
                }
                h.itemView.performClick();
            } else if (l instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) l;
                System.out.println("R2  rows=" + av.getCount());
                if (av.getCount() <= pos) {
                    throw new IllegalStateException("no row " + pos);
                }
                av.performItemClick(av.getChildAt(pos), pos, av.getItemIdAtPosition(pos));
            } else {
                throw new IllegalStateException("no list " + l);
            }
            return after(a);
        });
    }

    static Activity clickRow(Activity a, int pos) {
        return clickRow(a, null, 0, pos);
    }

    static View first(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = first(g.getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Shows each page of the pager with the id and returns the page fragments' views. */
    static List<View> pages(Activity a, int pagerId) {
        List<View> out = new ArrayList<>();
        if (a == null) {
            return out;
        }
        View pv = a.findViewById(pagerId);
        ViewPager p = pv instanceof ViewPager ? (ViewPager) pv : pv instanceof ViewGroup ? (ViewPager) ((ViewGroup) pv).getChildAt(0) : null;
        if (p == null || p.getAdapter() == null) {
            FAILS.add(a.getClass().getSimpleName() + " no pager");
            return out;
        }
        for (int k = 0; k < p.getAdapter().getCount(); k++) {
            int page = k;
            step(a.getClass().getSimpleName() + " page " + k, () -> {
                p.setCurrentItem(page);
                AppRunner.settle();
                Object f = p.getAdapter() instanceof android.support.v4.app.FragmentPagerAdapter
                        ? ((android.support.v4.app.FragmentPagerAdapter) p.getAdapter()).getItem(page)
                        : p.getAdapter() instanceof android.support.v4.app.FragmentStatePagerAdapter
                        ? ((android.support.v4.app.FragmentStatePagerAdapter) p.getAdapter()).getItem(page) : null;
                View v = null;
                for (Fragment fr : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                    if (f != null && fr.getClass() == f.getClass() && fr.getView() != null) {
                        v = fr.getView();
                    }
                }
                System.out.println("R2  page " + page + " " + (f == null ? "?" : f.getClass().getSimpleName()) + ": " + (v == null ? "no view" : texts(v)));
                out.add(v);
                return null;
            });
        }
        return out;
    }

    static void type(Activity a, int id, String text) {
        step("type " + text, () -> {
            ((EditText) a.findViewById(id)).setText(text);
            return null;
        });
    }

    static void back(Activity a) {
        if (a != null) {
            step(a.getClass().getSimpleName() + " back", () -> {
                a.onBackPressed();
                return null;
            });
        }
    }

    @After
    public void report() {
        closeAll();
        System.out.println("R2==== FAILS (" + FAILS.size() + ")");
        for (String f : FAILS) {
            System.out.println("R2  " + f);
        }
        FAILS.clear();
    }

    /** Hosts one fragment the way its activity does. */
    public static class Host extends android.support.v7.app.AppCompatActivity {
        static Fragment frag;

        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            android.widget.FrameLayout f = new android.widget.FrameLayout(this);
            f.setId(0x7f7f0001);
            setContentView(f);
            getSupportFragmentManager().beginTransaction().add(0x7f7f0001, frag).commit();
        }
    }

    static Activity host(Fragment f) {
        Host.frag = f;
        return open(Host.class, null);
    }

    static Bundle b(Object... kv) {
        Bundle b = new Bundle();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof Integer) {
                b.putInt((String) kv[k], (Integer) v);
            } else if (v instanceof Long) {
                b.putLong((String) kv[k], (Long) v);
            } else if (v instanceof Boolean) {
                b.putBoolean((String) kv[k], (Boolean) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String)) {
                b.putSerializable((String) kv[k], (java.io.Serializable) v);
            } else {
                b.putString((String) kv[k], (String) v);
            }
        }
        return b;
    }

    @Test
    public void courses() {
        login(1, "张三");
        Activity list = open(com.talrivel.yly.activity.CourseListActivity.class, b(Constant.COURSEID, 0));
        click(list, R.id.sort_layout);
        click(list, R.id.classification_layout);
        click(list, R.id.filter_layout);
        Activity detail = clickRow(list, null, R.id.courseList_recyclerView, 0);
        courseDetail(detail);
    }

    static void courseDetail(Activity detail) {
        List<View> ps = pages(detail, R.id.course_detail_viewpager);
        if (ps.size() > 0 && ps.get(0) != null) {
            back(click(detail, ps.get(0), R.id.go_play));
            back(click(detail, ps.get(0), R.id.member_btn));
            back(click(detail, ps.get(0), R.id.take_coupon));
        }
        if (ps.size() > 1 && ps.get(1) != null) {
            back(clickRow(detail, ps.get(1), R.id.course_detail_directory_recyclerView, 0));
            back(clickRow(detail, ps.get(1), R.id.course_detail_directory_recyclerView, 1));
            back(click(detail, ps.get(1), R.id.course_detail_directory_download_rbt));
            back(click(detail, ps.get(1), R.id.course_detail_directory_feedback_rbt));
        }
        if (ps.size() > 2 && ps.get(2) != null) {
            back(click(detail, ps.get(2), R.id.course_detail_directory_feedback_rbt));
        }
    }

    @Test
    public void coursesLocked() {
        login(2, "李四");
        String[] types = {"", "VIDEO", "LIVE", "VIDEO", "COLUMNS", "VIDEO", "PACKAGE"};
        for (int id = 1; id <= 6; id++) {
            Activity d = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, id, Constant.COURSE_NAME, "c" + id, Constant.COURSE_TYPE_KEY, types[id]));
            courseDetail(d);
        }
    }

    /** Clicks the child view with the id inside a row of the list. */
    static Activity clickInRow(Activity a, View root, int listId, int pos, int childId) {
        if (a == null) {
            return null;
        }
        return (Activity) step(a.getClass().getSimpleName() + " row " + pos + " child", () -> {
            View base = root != null ? root : a.getWindow().getDecorView();
            View l = base.findViewById(listId);
            if (!(l instanceof RecyclerView)) {
                l = first(l);
            }
            RecyclerView r = (RecyclerView) l;
            r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            r.layout(0, 0, 720, 1280);
            r.findViewHolderForAdapterPosition(pos).itemView.findViewById(childId).performClick();
            return after(a);
        });
    }

    /** Clicks each row of the directory (page 1) of a course detail screen and the controls of what it opens. */
    static void playAll(Activity detail, int rows) {
        for (int k = 0; k < rows; k++) {
            List<View> ps = pages(detail, R.id.course_detail_viewpager);
            if (ps.size() > 1 && ps.get(1) != null) {
                Activity next = clickRow(detail, ps.get(1), R.id.course_detail_directory_recyclerView, k);
                if (next instanceof com.talrivel.yly.activity.AudioPlayActivity) {
                    for (int id : new int[]{R.id.audio_play, R.id.audio_pause, R.id.audio_play_next, R.id.audio_play_last, R.id.audioplay_single_loop,
                            R.id.audioplay_list_loop, R.id.audio_play_directory, R.id.course_detail_directory_download_rbt,
                            R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_question_rbt, R.id.audio_play_back_to_videoplay}) {
                        back(click(next, id));
                    }
                } else if (next instanceof com.talrivel.yly.activity.DocDetailActivity) {
                    for (int id : new int[]{R.id.audio_play, R.id.audio_pause, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt}) {
                        back(click(next, id));
                    }
                }
                if (next != null) {
                    back(next);
                }
                Dialog dl = ShadowDialog.getLatestDialog();
                if (dl != null && dl.isShowing()) {
                    dl.dismiss();
                }
            }
        }
        step("player state", () -> {
            System.out.println("R2  video url: " + ((com.talrivel.yly.widget.SampleControlVideo) detail.findViewById(R.id.detail_player)));
            return null;
        });
    }

    @Test
    public void play() {
        login(1, "张三");
        services();
        Activity d = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 1, Constant.COURSE_NAME, "初级会计实务精讲", Constant.COURSE_TYPE_KEY, "VIDEO"));
        playAll(d, 7);
        closeAll();
        Activity d4 = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 4, Constant.COURSE_NAME, "中级会计专栏", Constant.COURSE_TYPE_KEY, "COLUMNS"));
        playAll(d4, 3);
        closeAll();
        Activity d2 = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 2, Constant.COURSE_NAME, "经济法基础串讲", Constant.COURSE_TYPE_KEY, "LIVE"));
        playAll(d2, 3);
        closeAll();
        Activity d6 = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 6, Constant.COURSE_NAME, "会计全科套餐", Constant.COURSE_TYPE_KEY, "PACKAGE"));
        playAll(d6, 2);
    }

    @Test
    public void playLocked() {
        login(2, "李四");
        services();
        Activity d = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 1, Constant.COURSE_NAME, "初级会计实务精讲", Constant.COURSE_TYPE_KEY, "VIDEO"));
        playAll(d, 7);
        closeAll();
        Activity d4 = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 4, Constant.COURSE_NAME, "中级会计专栏", Constant.COURSE_TYPE_KEY, "COLUMNS"));
        playAll(d4, 3);
    }

    @Test
    public void lives() {
        login(1, "张三");
        Activity list = open(com.talrivel.yly.main.LiveListNewAct.class, null);
        click(list, R.id.classification_layout);
        click(list, R.id.sort_layout);
        Activity d = clickRow(list, null, R.id.rec_live, 0);
        liveDetail(d);
        for (int id = 1; id <= 6; id++) {
            liveDetail(open(com.talrivel.yly.main.LiveDetailNewAct.class, b("courseId", id)));
        }
        Activity h = open(com.talrivel.yly.activity.HistoryLiveActivity.class, b("Year", 2026, "Month", 12, "Day", 20));
        clickRow(h, 0);
        Activity h10 = open(com.talrivel.yly.activity.HistoryLiveActivity.class, b("Year", 2026, "Month", 12, "Day", 10));
        clickRow(h10, 0);
        Activity f = host(com.talrivel.yly.fragment.FreeLiveFragment.getInstance());
        clickRow(f, 0);
        clickRow(f, 1);
    }

    static void liveDetail(Activity d) {
        List<View> ps = pages(d, R.id.live_detail_viewpager);
        back(click(d, R.id.tv_joinBtn));
        for (View v : ps) {
            if (v != null && first(v) != null) {
                back(clickRow(d, v, 0, 0));
            }
        }
    }

    @Test
    public void teachers() {
        login(1, "张三");
        Activity t = open(com.talrivel.yly.activity.TeacherActivity.class, null);
        Activity e = clickRow(t, 0);
        if (e != null) {
            click(e, R.id.expert_ask);
            back(clickRow(e, null, R.id.expert_course_recyclerView, 0));
        }
        Activity tl = open(com.talrivel.yly.activity.TeacherListAct.class, null);
        Activity e2 = clickRow(tl, 1);
        if (e2 != null) {
            clickRow(e2, null, R.id.expert_course_recyclerView, 0);
        }
        open(com.talrivel.yly.activity.ExpertDetailActivity.class, b(Constant.TEACHERID_KEY, 2, Constant.IS_QUESTION, 0));
    }

    @Test
    public void articles() {
        login(1, "张三");
        Activity l = open(com.talrivel.yly.activity.InformationListActivity.class, null);
        Activity d = clickRow(l, 0);
        if (d != null) {
            click(d, R.id.info_share);
            click(d, R.id.btn_share);
            clickRow(d, null, R.id.rcl, 0);
        }
        Activity s = open(com.talrivel.yly.activity.SearchCourseActivity.class, null);
        type(s, R.id.search_course, "会计");
        click(s, R.id.search_btn);
        back(clickRow(s, null, R.id.search_recyclerView, 0));
        type(s, R.id.search_course, "不存在的课");
        click(s, R.id.search_btn);
    }

    @Test
    public void mine() {
        login(1, "张三");
        Activity m = open(com.talrivel.yly.activity.MyCourseAct.class, null);
        Activity d = clickRow(m, 0);
        back(d);
        Activity h = open(com.talrivel.yly.activity.MyPlayHisToryAct.class, null);
        clickInRow(h, null, R.id.rec_plau, 0, R.id.toStudy);
        clickInRow(h, null, R.id.rec_plau, 0, R.id.goto_exam);
        open(com.talrivel.yly.activity.ActivationCourseActivity.class, b(Constant.COURSEID, 6, Constant.COURSE_NAME, "会计全科套餐", Constant.ORDER_NUM, 1));
        open(com.talrivel.yly.activity.ACActivity.class, b(Constant.ORDER_TO_ACTIVITY_DATA, new ArrayList<>()));
        open(com.talrivel.yly.activity.ClassDetailActivity.class, null);
        open(com.talrivel.yly.community.ClassAllCommentActivity.class, b(Constant.TOPIC_ID, "1", Constant.TARGET_REPLY_ID, "1", "targetId", 1L, "rootId", 1L,
                Constant.USER_NAME_KEY, "李四", Constant.TIME_STAMP, "2026-12-01", Constant.TEXT, "评论"));
        login(3, "王五");
        open(com.talrivel.yly.activity.MyCourseAct.class, null);
        open(com.talrivel.yly.activity.MyPlayHisToryAct.class, null);
    }

    @Test
    public void downloads() {
        login(1, "张三");
        services();
        shadowOf(RuntimeEnvironment.application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        open(com.talrivel.yly.activity.MainActivity.class, null);
        Activity d = open(com.talrivel.yly.activity.CourseDetailActivity.class, b(Constant.COURSEID, 1, Constant.COURSE_NAME, "初级会计实务精讲", Constant.COURSE_TYPE_KEY, "VIDEO"));
        List<View> ps = pages(d, R.id.course_detail_viewpager);
        Activity sel = ps.size() > 1 ? click(d, ps.get(1), R.id.course_detail_directory_download_rbt) : null;
        clickInRow(sel, null, R.id.download_select_recyclerView, 1, R.id.item_child_video_layout);
        clickInRow(sel, null, R.id.download_select_recyclerView, 2, R.id.item_child_video_layout);
        clickInRow(sel, null, R.id.download_select_recyclerView, 5, R.id.item_child_audio_layout);
        AppRunner.idleUntil(() -> com.talrivel.yly.model.DownloadModel.getDownloadingNum() == 0);
        Activity ing = click(sel, R.id.download_select_manage);
        click(ing, R.id.downloading_edit_btn);
        click(ing, R.id.downloading_all_ckb);
        Activity f = host(com.talrivel.yly.fragment.DownloadFragment.getInstance());
        Activity done = clickRow(f, 0);
        if (done == null) {
            done = open(com.talrivel.yly.activity.DownloadedNewActivity.class, b(Constant.COURSE_NAME, "初级会计实务精讲", Constant.COURSEID, "1", Constant.COURSE_DIR_INDEX, 0));
        }
        back(clickRow(done, 1));
        click(done, R.id.download_ed_edit);
        click(done, R.id.downloading_more);
        open(com.talrivel.yly.activity.DownloadingActivity.class, null);
        open(com.talrivel.yly.course96k.LocalVideoPlayActivity.class, b(Constant.COURSE_NAME, "1.1", Constant.DOWNLOAD_VIDEOCODE, "nosuch", Constant.COURSEID, "1"));
        Activity al = open(com.talrivel.yly.activity.AudioLocalPlayActivity.class, b(Constant.COURSE_NAME, "初级会计实务精讲", Constant.CATALOG_NAME, "2.2",
                Constant.COURSE_URL_KEY, "nosuch.mp3", Constant.PARENT_INDEX, 1, Constant.COURSE_IMG_KEY, "", Constant.COURSEID, "1"));
        click(al, R.id.audio_play);
        click(al, R.id.audio_play_directory);
        open(com.talrivel.yly.activity.PDFViewActivity.class, b("PDF_URL", AppRunner.server().url() + "img/x.pdf", "PDF_NAME", "讲义"));
    }

    @Test
    public void doc() {
        login(1, "张三");
        services();
        Activity d = open(com.talrivel.yly.activity.DocDetailActivity.class, b(Constant.COURSE_NAME, "2.3 本章讲义", Constant.COURSE_URL_KEY, "", Constant.COURSE_TIME, "2026-01-10",
                Constant.COURSE_STU_NUM, 0, Constant.COURSE_CONTENT, "<p>讲义</p>", Constant.COURSEID, 1, Constant.CATALOG_ID, 1023, Constant.ORDER_NUM_KEY, 1));
        step("vis", () -> {
            for (View v = d.findViewById(R.id.audio_pause); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                System.out.println("R2  " + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " id=" + v.getId());
            }
            return null;
        });
        click(d, R.id.audio_pause);
    }
}
