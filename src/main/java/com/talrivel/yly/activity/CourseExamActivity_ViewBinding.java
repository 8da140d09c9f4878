/*
 * Binds a CourseExamActivity to its layout. The constructor puts the title text and the view pager
 * into the activity's fields, and sends clicks on the back, question card and put-question views
 * to the one onViewClicked handler, which tells them apart by view id. unbind undoes all of this
 * and may run only once.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class CourseExamActivity_ViewBinding<T extends CourseExamActivity> implements Unbinder {
    protected T target;

    /**
     * Click-bound views are held here only so unbind can detach their listeners; the activity has
     * no field for them.
     */
    private View examBackView;

    private View examQuestionCardView;

    private View examPutQuestionView;

    @UiThread
    public CourseExamActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws right away, so a layout without these views
        // fails at bind time instead of later.
        target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
        target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
        examBackView = view;
        // The debouncing listener drops clicks that arrive before it has re-enabled itself after
        // the previous one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
        examQuestionCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
        examPutQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.examTitleName = null;
        target.examViewpager = null;

        examBackView.setOnClickListener(null);
        examBackView = null;
        examQuestionCardView.setOnClickListener(null);
        examQuestionCardView = null;
        examPutQuestionView.setOnClickListener(null);
        examPutQuestionView = null;

        this.target = null;
    }
}
