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
        System.out.println("  [" + a.getClass().getSimpleName() + (a.isFinishing() ? " finishing" : "") + "] " + AppRunner.texts(a)
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
            if (!v.isShown()) {
                System.out.println("  hidden, not clicked");
                return null;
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
        clickRow(begin, R.id.exam_option_recyclerView, 1);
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

    /** The root view of the dialog on top (NiceDialog etc.). */
    static View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new IllegalStateException("no dialog");
        }
        return d.getWindow().getDecorView();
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
        back(clickText(hist, "解析", false));
        back(clickText(hist, "报告", false));
        exam(clickText(hist, "再来一次", false));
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
        type(free, R.id.free_exam_name, "我的组卷");
        type(free, R.id.free_exam_time, "30");
        Activity next = click(free, R.id.freedom_next_step);
        exam(next);
        free = click(main, R.id.free_group);
        type(free, R.id.free_exam_name, "自选组卷");
        type(free, R.id.free_exam_time, "20");
        click(free, R.id.question_custom_ll);
        next = click(free, R.id.freedom_next_step);
        Activity n2 = next;
        step("pick 2 single-choice questions", () -> {
            ((android.widget.SeekBar) n2.findViewById(R.id.free_test_type_seek)).setProgress(2);
            show(n2);
            return null;
        });
        exam(click(next, R.id.freedom_begin_exam));
        // subject choice
        Activity subj2 = click(main, R.id.to_subject_major);
        clickText(subj2, "建筑工程", false);
        clickText(subj2, "一级建造师", false);
        main.getWindow().getDecorView();
        show(main);
        report();
    }

    @Test
    public void examOthers() {
        Activity real = open(com.talrivel.yly.exam.acticity.ExamRealTopicTestActivity.class, null);
        click(real, R.id.real_classification_layout);
        click(real, R.id.real_sort_layout);
        click(real, R.id.real_filter_layout);
        clickRow(real, R.id.real_topic_recyclerView, 2, R.id.exam_now_in);
        clickRow(real, R.id.real_topic_recyclerView, 2, R.id.buy_now);
        clickRow(real, R.id.real_topic_recyclerView, 2, R.id.open_member);
        clickRow(real, R.id.real_topic_recyclerView, 1);
        Activity hist = open(com.talrivel.yly.exam.acticity.ExamMyHistoryActivity.class, null);
        click(hist, R.id.exam_history_type_layout);
        click(hist, R.id.exam_history_order_layout);
        exam(clickText(hist, "继续", false));
        Bundle b = new Bundle();
        b.putString(Constant.EXAM_PHOTOS, AppRunner.server().url() + "img/q1.png");
        open(com.talrivel.yly.exam.acticity.ExamPhotoActivity.class, b);
        Activity back = open(com.talrivel.yly.exam.acticity.BackstageReviewActivity.class, null);
        click(back, R.id.exam_i_know);
        b = new Bundle();
        b.putInt(Constant.EXAM_RECORD_ID, 1);
        b.putInt(Constant.EXAM_TYPE_KEY, 1);
        Activity self = open(com.talrivel.yly.exam.acticity.SelfEvaluationActivity.class, b);
        Activity an = click(self, R.id.self_eval_start);
        click(an, R.id.exam_bottom_eval);
        click(self, R.id.self_eval_skip);
        b = new Bundle();
        b.putInt(Constant.EXAM_QUESTION_ID_KEY, 1);
        Activity corr = open(com.talrivel.yly.exam.acticity.ErrorCorrectionActivity.class, b);
        click(corr, R.id.put_error_question_btn);
        open(com.talrivel.yly.main.ExamMyCollecAct.class, null);
        b = new Bundle();
        b.putInt(Constant.COURSEID, 1);
        b.putInt(Constant.CATALOG_ID, 1011);
        Activity ce = open(com.talrivel.yly.activity.CourseExamActivity.class, b);
        clickRow(ce, 0, 1);
        click(ce, R.id.exam_question_card);
        Activity cr = click(ce, R.id.exam_put_question);
        if (cr == null) {
            cr = clickText(ce, "交卷", true);
        }
        b = new Bundle();
        b.putString("examRecordId", "1");
        b.putString("examTime", "2026-12-16 20:05:00");
        b.putString("scorePercent", "50");
        b.putInt(Constant.COURSEID, 1);
        b.putString(Constant.COURSE_TYPE_KEY, "VIDEO");
        b.putString(Constant.COURSE_NAME, "初级会计实务精讲");
        b.putInt("catalogId", 1011);
        open(com.talrivel.yly.activity.CourseExamReportActivity.class, b);
        Activity em = host(com.talrivel.yly.exam.fragment.ExamMainFragment.class);
        back(click(em, R.id.exam_time));
        back(click(em, R.id.free_group));
        back(click(em, R.id.real_test));
        click(em, R.id.test_sites);
        click(em, R.id.wrong_test);
        report();
    }

    @Test
    public void community() {
        Activity cf = host(com.talrivel.yly.fragment.ClassFragment.class);
        ViewPager vp = cf == null ? null : cf.findViewById(R.id.class_viewpager);
        Activity cd = clickRow(cf, 0, 0);
        for (int t = 1; t < 3 && vp != null; t++) {
            int tab = t;
            step("tab " + t, () -> {
                vp.setCurrentItem(tab);
                return null;
            });
            show(cf);
        }
        step("tab 0", () -> {
            vp.setCurrentItem(0);
            return null;
        });
        if (cd == null) {
            Bundle b = new Bundle();
            b.putString(Constant.CLASS_ID_KEY, "1");
            b.putString(Constant.CLASS_NAME, "初级会计交流班");
            cd = open(com.talrivel.yly.community.ClassDetailsActivity.class, b);
        }
        click(cd, R.id.class_details_join);
        click(cd, R.id.class_details_join);
        Activity pub = click(cd, R.id.class_details_publish);
        if (pub != null) {
            type(pub, R.id.input_title, "请教一个问题");
            type(pub, R.id.input_content, "资产负债表怎么编？");
            click(pub, R.id.type);
            click(pub, R.id.submit);
        }
        click(cd, R.id.class_details_course);
        Activity td = clickRow(cd, R.id.class_list_recyclerView, 0);
        if (td == null) {
            Bundle b = new Bundle();
            b.putString(Constant.TOPIC_ID, "1");
            b.putString(Constant.CLASS_ID_KEY, "1");
            td = open(com.talrivel.yly.community.TopicDetailsActivity.class, b);
        }
        if (td != null) {
            Activity t2 = td;
            click(td, R.id.topic_like_num);
            click(td, R.id.topic_comment_num);
            step("comment dialog", () -> {
                View d = dialog();
                ((EditText) d.findViewById(R.id.edit_input)).setText("说得好");
                d.findViewById(R.id.send_cotense).performClick();
                AppRunner.settle();
                show(t2);
                return null;
            });
            clickRow(td, R.id.topic_comment_list_view, 1);
            click(td, R.id.report);
            step("report pop", () -> {
                View p = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
                p.findViewById(R.id.type2).performClick();
                ((EditText) p.findViewById(R.id.input_report)).setText("广告内容");
                p.findViewById(R.id.report).performClick();
                AppRunner.settle();
                show(t2);
                return null;
            });
            click(td, R.id.topic_share_num);
            step("share long image", () -> {
                View d = dialog();
                findText(d, "生成长图片").performClick();
                AppRunner.settle();
                Activity shot = AppRunner.follow(t2);
                show(shot);
                clickView(shot, "save", shot.findViewById(R.id.screen_shot_save));
                return shot;
            });
            click(td, R.id.toClass_lin);
        }
        Bundle b = new Bundle();
        b.putInt(Constant.QUESTIONID_KEY, 1);
        Activity qd = open(com.talrivel.yly.activity.QuestionDetailActivity.class, b);
        click(qd, R.id.question_detail_like);
        click(qd, R.id.question_detail_comment);
        step("qa comment dialog", () -> {
            View d = dialog();
            ((EditText) d.findViewById(R.id.edit_input)).setText("老师讲得很清楚");
            d.findViewById(R.id.send_cotense).performClick();
            AppRunner.settle();
            show(qd);
            return null;
        });
        click(qd, R.id.question_detail_ask_btn);
        step("ask again dialog", () -> {
            View d = dialog();
            System.out.println("  dialog: " + texts(d));
            ((EditText) d.findViewById(R.id.edit_input)).setText("还想再问一下");
            d.findViewById(R.id.send_cotense).performClick();
            AppRunner.settle();
            show(qd);
            return null;
        });
        clickRow(qd, R.id.question_detail_recyclerView, 1);
        click(qd, R.id.question_detail_botoom_btn);
        b = new Bundle();
        b.putInt(Constant.TARGET_REPLY_ID, 1);
        b.putInt(Constant.QUESTIONID_KEY, 1);
        b.putInt(Constant.TO_USER_ID, 2);
        open(com.talrivel.yly.activity.AllReplyActivity.class, b);
        b = new Bundle();
        b.putInt(Constant.TEACHERID_KEY, 1);
        Activity pq = open(com.talrivel.yly.activity.PutQuestionActivity.class, b);
        if (pq != null) {
            click(pq, R.id.put_question_classification);
            type(pq, R.id.put_question_describe, "会计分录怎么写？");
            click(pq, R.id.put_question_is_privte);
            click(pq, R.id.put_question_btn);
        }
        Activity mq = open(com.talrivel.yly.activity.MyQuestionActivity.class, null);
        clickRow(mq, 0, 0);
        click(mq, R.id.qus_more_gains);
        Activity mt = open(com.talrivel.yly.activity.MyTopicActivity.class, null);
        clickRow(mt, 0, 0);
        open(com.talrivel.yly.community.QuestionDetailsActivity.class, null);
        open(com.talrivel.yly.community.AskQuestionActivity.class, null);
        report();
    }
}
