/*
 * Binds ExamMainNewFragment to its layout. The constructor looks up each view by id, stores it in
 * the matching fragment field and, for six clickable views, installs a debounced listener that
 * forwards to onViewClicked. Those clickable views are also kept here so that unbind can detach
 * their listeners. unbind then nulls every bound field and this binding's own references, and a
 * second call throws.
 */
package com.talrivel.yly.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.yly.R;

public class ExamMainNewFragment_ViewBinding<T extends ExamMainNewFragment> implements Unbinder {
    /**
     * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove this view's click listener; the five View fields below
     * serve the same purpose.
     */
    private View toSubjectMajorView;

    private View exam_timeView;

    private View test_sitesView;

    private View wrong_testView;

    private View free_groupView;

    private View real_testView;

    @UiThread
    public ExamMainNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbarPublicBack = Utils.findRequiredViewAsType(source, R.id.toolbar_public_back, "field 'toolbarPublicBack'", ImageView.class);
        target.toolbarPublicTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_public_title, "field 'toolbarPublicTitle'", TextView.class);
        // Clickable views are first fetched as plain View, so one reference serves both the typed
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.to_subject_major, "field 'toSubjectMajor' and method 'onViewClicked'");
        target.toSubjectMajor = Utils.castView(view, R.id.to_subject_major, "field 'toSubjectMajor'", TextView.class);
        toSubjectMajorView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after one it has handled,
        // so rapid taps cannot launch the same screen twice. Every clickable view forwards to the
        // single onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
        target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
        target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
        target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
        target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exam_time, "field 'exam_time' and method 'onViewClicked'");
        target.exam_time = Utils.castView(view, R.id.exam_time, "field 'exam_time'", LinearLayout.class);
        exam_timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_sites, "field 'test_sites' and method 'onViewClicked'");
        target.test_sites = Utils.castView(view, R.id.test_sites, "field 'test_sites'", LinearLayout.class);
        test_sitesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wrong_test, "field 'wrong_test' and method 'onViewClicked'");
        target.wrong_test = Utils.castView(view, R.id.wrong_test, "field 'wrong_test'", LinearLayout.class);
        wrong_testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.free_group, "field 'free_group' and method 'onViewClicked'");
        target.free_group = Utils.castView(view, R.id.free_group, "field 'free_group'", LinearLayout.class);
        free_groupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_test, "field 'real_test' and method 'onViewClicked'");
        target.real_test = Utils.castView(view, R.id.real_test, "field 'real_test'", LinearLayout.class);
        real_testView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title_lin is bound to its field but gets no listener.
        target.title_lin = Utils.findRequiredViewAsType(source, R.id.title_lin, "field 'title_lin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared before this.target is set to null at the end.
        T target = this.target;
        // Calling unbind a second time is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbarPublicBack = null;
        target.toolbarPublicTitle = null;
        target.toSubjectMajor = null;
        target.circleWaveview = null;
        target.examRightPercent = null;
        target.examTotalNum = null;
        target.examScore = null;
        target.examPaperNum = null;
        target.num = null;
        target.exam_time = null;
        target.test_sites = null;
        target.wrong_test = null;
        target.free_group = null;
        target.real_test = null;
        target.title_lin = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so these
        // views no longer refer to it.
        toSubjectMajorView.setOnClickListener(null);
        toSubjectMajorView = null;
        exam_timeView.setOnClickListener(null);
        exam_timeView = null;
        test_sitesView.setOnClickListener(null);
        test_sitesView = null;
        wrong_testView.setOnClickListener(null);
        wrong_testView = null;
        free_groupView.setOnClickListener(null);
        free_groupView = null;
        real_testView.setOnClickListener(null);
        real_testView = null;

        // Cleared last, so any later unbind hits the check above.
        this.target = null;
    }
}
