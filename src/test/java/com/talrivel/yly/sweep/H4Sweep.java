package com.talrivel.yly.sweep;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrivel.yly.AppRunner;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.CourseExamActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.QuestionDetailActivity;
import com.talrivel.yly.fragment.CourseExamContentFragment;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Throwaway: course practice submit -> report score; paid question view -> ATTEND order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class H4Sweep {

    static <A extends Activity> A open(Class<A> t, Intent i) {
        AppRunner.server();
        return AppRunner.launch(t, i.setClass(RuntimeEnvironment.application, t));
    }

    static void login(String m, String p, int id) {
        Activity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_account_edt)).setText(m);
        ((EditText) login.findViewById(R.id.login_pwd_edt)).setText(p);
        login.findViewById(R.id.login_tv).performClick();
        assertTrue(AppRunner.idleUntil(() -> PreferencesUtils.getInt(login, Constant.USERIDKEY) == id));
    }

    @Test
    public void courseExam() {
        login("13800000001", "abc12345", 1);
        Activity ce = open(CourseExamActivity.class, new Intent().putExtra(Constant.COURSEID, 1).putExtra(Constant.CATALOG_ID, 1011));
        AppRunner.settle();
        System.out.println("H4 exam texts: " + AppRunner.texts(ce));
        // answer the first question (single choice, right answer A)
        View page = null;
        for (Fragment f : ((FragmentActivity) ce).getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseExamContentFragment && f.getView() != null && page == null) {
                page = f.getView();
            }
        }
        java.util.List<CourseExamContentFragment> fs = new java.util.ArrayList<>();
        for (Fragment f : ((FragmentActivity) ce).getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseExamContentFragment) {
                fs.add((CourseExamContentFragment) f);
            }
        }
        System.out.println("H4 pages: " + fs.size());
        // question 1 (single, right A): A; question 2 (multi, right ABC): A only -> 2 of 4 points
        RecyclerView o1 = fs.get(0).getView().findViewById(R.id.exam_option_recyclerView);
        fs.get(0).onItemClick((com.chad.library.adapter.base.BaseQuickAdapter) o1.getAdapter(), null, 0);
        AppRunner.settle();
        RecyclerView o2 = fs.get(1).getView().findViewById(R.id.exam_option_recyclerView);
        fs.get(1).onItemClick((com.chad.library.adapter.base.BaseQuickAdapter) o2.getAdapter(), null, 0);
        AppRunner.settle();
        ce.findViewById(R.id.exam_put_question).performClick();
        AppRunner.settle();
        System.out.println("H4 toast: " + ShadowToast.getTextOfLatestToast());
        Activity report = AppRunner.follow(ce);
        System.out.println("H4 report: " + (report == null ? null : report.getIntent().getExtras()));
        AppRunner.settle();
        System.out.println("H4 report texts: " + AppRunner.texts(report));
        System.out.println("H4 records: " + AppRunner.server().store().table("examRecords"));
    }

    @Test
    public void payToViewQuestion() {
        login("13800000003", "wangwu123", 3);
        AppRunner.server().store().byId("qa", 1).addProperty("price", 9.9);
        Activity qd = open(QuestionDetailActivity.class, new Intent().putExtra(Constant.QUESTIONID_KEY, 1));
        AppRunner.settle();
        System.out.println("H4 qd texts: " + AppRunner.texts(qd));
        View pay = qd.findViewById(R.id.question_detail_pay_ask);
        System.out.println("H4 pay shown: " + (pay != null && pay.isShown()));
        for (View v = pay; v != null && v.getParent() instanceof View; v = (View) v.getParent()) {
            System.out.println("H4   " + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? qd.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility());
        }
        pay.performClick();
        AppRunner.settle();
        Activity order = AppRunner.follow(qd);
        AppRunner.settle();
        System.out.println("H4 order texts: " + AppRunner.texts(order) + " toast " + ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.pay_alipay_btn).performClick();
        AppRunner.settle();
        order.findViewById(R.id.pay_now_btn).performClick();
        AppRunner.settle();
        System.out.println("H4 after pay toast " + ShadowToast.getTextOfLatestToast() + " next " + AppRunner.follow(order));
        for (JsonObject o : AppRunner.server().store().table("orders")) {
            System.out.println("H4 order: " + o);
        }
        Activity again = open(QuestionDetailActivity.class, new Intent().putExtra(Constant.QUESTIONID_KEY, 1));
        AppRunner.settle();
        System.out.println("H4 qd again pay shown: " + again.findViewById(R.id.question_detail_pay_ask).isShown()
                + " attends " + AppRunner.server().store().byId("qa", 1).get("attends"));
    }
}
