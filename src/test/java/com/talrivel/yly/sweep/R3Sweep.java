package com.talrivel.yly.sweep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Throwaway runtime sweep of the exam and community screens (helper R3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class R3Sweep {
    static final List<String> FAILS = new ArrayList<>();

    @Before
    public void login() {
        AppRunner.server();
        android.content.Context c = RuntimeEnvironment.application;
        PreferencesUtils.putInt(c, Constant.USERIDKEY, 1);
        PreferencesUtils.putString(c, Constant.USER_NAME_KEY, "张三");
        PreferencesUtils.putString(c, Constant.USER_NAME, "张三");
        PreferencesUtils.putString(c, Constant.USER_LOGIN_TOKEN, "t");
        PreferencesUtils.putString(c, Constant.SESSIONID, "t");
    }

    interface Step {
        Object run() throws Throwable;
    }

    static Object step(String name, Step s) {
        try {
            Object o = s.run();
            AppRunner.settle();
            System.out.println("OK   " + name + (o instanceof Activity ? " -> " + o.getClass().getSimpleName() : ""));
            return o;
        } catch (Throwable t) {
            System.out.println("FAIL " + name + ": " + t);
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
            Activity a = AppRunner.launch(type, i);
            show(a);
            return a;
        });
    }

    static void show(Activity a) {
        System.out.println("  [" + a.getClass().getSimpleName() + "] " + AppRunner.texts(a));
    }

    /** Clicks the view with the id and starts what it asked for. */
    static Activity click(Activity a, int id) {
        if (a == null) {
            return null;
        }
        String name = a.getClass().getSimpleName() + " click " + RuntimeEnvironment.application.getResources().getResourceEntryName(id);
        return (Activity) step(name, () -> {
            View v = a.findViewById(id);
            if (v == null) {
                throw new IllegalStateException("no view");
            }
            v.performClick();
            AppRunner.settle();
            Activity next = AppRunner.follow(a);
            if (next != null) {
                show(next);
            } else {
                show(a);
            }
            return next;
        });
    }

    static Activity clickView(Activity a, String name, View v) {
        return (Activity) step(a.getClass().getSimpleName() + " " + name, () -> {
            v.performClick();
            AppRunner.settle();
            Activity next = AppRunner.follow(a);
            show(next != null ? next : a);
            return next;
        });
    }

    /** Clicks the first row of the first list on screen. */
    static Activity clickRow(Activity a, int listId, int pos) {
        return clickRow(a, listId, pos, 0);
    }

    static Activity clickRow(Activity a, int listId, int pos, int child) {
        if (a == null) {
            return null;
        }
        return (Activity) step(a.getClass().getSimpleName() + " row " + pos, () -> {
            View l = listId == 0 ? first(a.getWindow().getDecorView()) : a.findViewById(listId);
            if (l instanceof RecyclerView) {
                RecyclerView r = (RecyclerView) l;
                r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                r.layout(0, 0, 720, 1280);
                RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(pos);
                System.out.println("  rows=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()));
                if (h == null) {
                    throw new IllegalStateException("no row " + pos);
                }
                (child == 0 ? h.itemView : h.itemView.findViewById(child)).performClick();
            } else if (l instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) l;
                System.out.println("  rows=" + av.getCount());
                av.performItemClick(av.getChildAt(pos), pos, av.getItemIdAtPosition(pos));
            } else {
                throw new IllegalStateException("no list " + l);
            }
            AppRunner.settle();
            Activity next = AppRunner.follow(a);
            show(next != null ? next : a);
            return next;
        });
    }

    static View findText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            return c.isClickable() ? c : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the (first) view showing the text, on the screen or, with pop, in the latest popup. */
    static Activity clickText(Activity a, String text, boolean pop) {
        if (a == null) {
            return null;
        }
        return (Activity) step(a.getClass().getSimpleName() + (pop ? " popup " : " text ") + text, () -> {
            View root = pop ? shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView() : a.getWindow().getDecorView();
            if (pop) {
                System.out.println("  popup: " + texts(root));
            }
            View v = findText(root, text);
            if (v == null) {
                throw new IllegalStateException("no text " + text);
            }
            v.performClick();
            AppRunner.settle();
            Activity next = AppRunner.follow(a);
            show(next != null ? next : a);
            return next;
        });
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof android.widget.TextView) {
            out.add(String.valueOf(((android.widget.TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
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

    /** Answers the first question, opens card and settings, submits, and walks the report and analysis. */
    static void exam(Activity begin) {
        if (!(begin instanceof com.talrivel.yly.exam.acticity.ExamBeginAcitivity)) {
            System.out.println("  not an exam: " + begin);
            return;
        }
        clickRow(begin, R.id.exam_option_recyclerView, 0);
        click(begin, R.id.exam_question_card);
        Activity set = click(begin, R.id.exam_setting);
        click(set, R.id.exam_setting_show_answer_layout);
        back(set);
        click(begin, R.id.exam_answer_time);
        click(begin, R.id.exam_answer_time);
        click(begin, R.id.exam_put_question);
        Activity rep = clickText(begin, "交卷", true);
        if (rep instanceof com.talrivel.yly.exam.acticity.SelfEvaluationActivity) {
            Activity r2 = click(rep, R.id.self_eval_skip);
            rep = r2 != null ? r2 : rep;
        }
        if (rep instanceof com.talrivel.yly.exam.acticity.ExamExerciseReportActivity) {
            Activity an = click(rep, R.id.exam_report_analysis);
            if (an != null) {
                click(an, R.id.analysis_question_card);
                Activity corr = click(an, R.id.analysis_question_correction);
                if (corr != null) {
                    type(corr, R.id.error_correction_describe, "题目答案有误");
                    click(corr, R.id.put_error_question_btn);
                }
                click(an, R.id.exam_bottom_eval);
                click(an, R.id.analysis_to_report);
            }
            click(rep, R.id.exam_report_wrong_again);
            click(rep, R.id.exam_report_again);
        }
    }

    static void report() {
        System.out.println("==== R3 FAILS (" + FAILS.size() + ")");
        for (String f : FAILS) {
            System.out.println("  " + f);
        }
    }

    /** Hosts one tab fragment the way MainActivity does (MainActivity's first tab fails elsewhere). */
    public static class Host extends android.support.v7.app.AppCompatActivity {
        static Class<? extends Fragment> frag;

        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            android.widget.FrameLayout f = new android.widget.FrameLayout(this);
            f.setId(0x7f7f0001);
            setContentView(f);
            try {
                getSupportFragmentManager().beginTransaction().add(0x7f7f0001, frag.newInstance()).commit();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static Activity host(Class<? extends Fragment> f) {
        Host.frag = f;
        return open(Host.class, null);
    }

    @Test
    public void exams() {
        Activity main = host(com.talrivel.yly.main.ExamMainNewFragment.class);
        Activity subj = click(main, R.id.to_subject_major);
        back(subj);
        Activity hist = click(main, R.id.exam_time);
        Activity pr = click(main, R.id.test_sites);
        Activity wr = click(main, R.id.wrong_test);
        Activity free = click(main, R.id.free_group);
        Activity real = click(main, R.id.real_test);
        Activity begin = clickRow(real, R.id.real_topic_recyclerView, 0, R.id.exam_now_in);
        exam(begin);
        for (Activity a : new Activity[]{hist, pr, wr, free}) {
            if (a != null) a.finish();
        }
        clickRow(hist = click(main, R.id.exam_time), 0, 0);
        // practice and wrong-question practice
        exam(clickText(pr, "练习", false));
        exam(click(wr, R.id.error_test_practice));
        exam(click(wr, R.id.error_test_exam));
        // free paper
        Activity next = click(free, R.id.freedom_next_step);
        exam(click(next, R.id.freedom_begin_exam));
        // subject choice
        Activity subj2 = click(main, R.id.to_subject_major);
        clickText(subj2, "建筑工程", false);
        clickText(subj2, "一级建造师", false);
        main.getWindow().getDecorView();
        show(main);
        report();
    }
}
