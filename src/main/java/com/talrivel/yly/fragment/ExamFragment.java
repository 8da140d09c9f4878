/*
 * Places the exam home page as a child fragment in its container. It loads no data of its own, and
 * each view callback here is empty.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.exam.fragment.ExamMainFragment;

/**
 * 考试: hosts the exam home page as a child fragment.
 */
public class ExamFragment extends BaseFragment {
    private static ExamFragment instance;

    public static ExamFragment getInstance() {
        synchronized (ExamFragment.class) {
            if (instance == null) {
                instance = new ExamFragment();
            }
            return instance;
        }
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The check prevents adding a second ExamMainFragment when initData runs again, for
        // instance after the child manager restored the first from saved state.
        if (getChildFragmentManager().findFragmentById(R.id.exam_fragment_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.exam_fragment_container, new ExamMainFragment()).commit();
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
    }
}
