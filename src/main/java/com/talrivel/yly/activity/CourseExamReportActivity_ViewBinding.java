/*
 * Binds a CourseExamReportActivity to its layout. The constructor fills the nine annotated view
 * fields and attaches listeners to the back, again and continue views that forward to
 * onViewClicked. unbind clears the fields, removes those listeners and forgets the target, and may
 * be called only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class CourseExamReportActivity_ViewBinding<T extends CourseExamReportActivity> implements Unbinder {
    protected T target;

    /**
     * Views with listeners are held here as well as in the activity's fields, so unbind can still
     * detach them after clearing the activity's references.
     */
    private View toolbarPublicBackView;

    private View courseExamReportAgainView;

    private View courseExamReportContinueView;

    @UiThread
    public CourseExamReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once and then cast to its
        // declared type. The description names both uses, so an error for a missing id reports
        // each.
        view = Utils.findRequiredView(source, R.id.toolbar_public_back, "field 'toolbarPublicBack' and method 'onViewClicked'");
        target.toolbarPublicBack = Utils.castView(view, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        toolbarPublicBackView = view;
        // Debounced like the other two: repeat taps that come before the listener re-enables
        // itself are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler, including the rich-text target courseExamReportTest, are
        // only looked up and cast.
        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        target.courseExamReportScore = Utils.findRequiredViewAsType(source, R.id.course_exam_report_score, "field 'courseExamReportScore'", TextView.class);
        target.courseExamReportScoreDetail = Utils.findRequiredViewAsType(source, R.id.course_exam_report_score_detail, "field 'courseExamReportScoreDetail'", TextView.class);
        target.courseExamReportTime = Utils.findRequiredViewAsType(source, R.id.course_exam_report_time, "field 'courseExamReportTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.course_exam_report_again, "field 'courseExamReportAgain' and method 'onViewClicked'");
        target.courseExamReportAgain = Utils.castView(view, R.id.course_exam_report_again, "field 'courseExamReportAgain'", TextView.class);
        courseExamReportAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_exam_report_continue, "field 'courseExamReportContinue' and method 'onViewClicked'");
        target.courseExamReportContinue = Utils.castView(view, R.id.course_exam_report_continue, "field 'courseExamReportContinue'", TextView.class);
        courseExamReportContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.courseExamReportListView = Utils.findRequiredViewAsType(source, R.id.course_exam_report_list_view, "field 'courseExamReportListView'", RecyclerView.class);
        target.courseExamReportTest = Utils.findRequiredViewAsType(source, R.id.course_exam_report_test, "field 'courseExamReportTest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second call lands here and throws instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarPublicBack = null;
        target.toolbarPublicTitle = null;
        target.courseExamReportScore = null;
        target.courseExamReportScoreDetail = null;
        target.courseExamReportTime = null;
        target.courseExamReportAgain = null;
        target.courseExamReportContinue = null;
        target.courseExamReportListView = null;
        target.courseExamReportTest = null;

        // Listeners are removed so these views no longer call back into an activity whose fields
        // have been cleared.
        toolbarPublicBackView.setOnClickListener(null);
        toolbarPublicBackView = null;
        courseExamReportAgainView.setOnClickListener(null);
        courseExamReportAgainView = null;
        courseExamReportContinueView.setOnClickListener(null);
        courseExamReportContinueView = null;

        this.target = null;
    }
}
