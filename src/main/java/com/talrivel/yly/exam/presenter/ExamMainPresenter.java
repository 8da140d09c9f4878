/*
 * Presenter for the exam main screen, built from a context and holding an ExamMainModel created in
 * the constructor; it gets its view field and subscription handling from BasePresenter like the
 * other exam presenters.
 */
package com.talrivel.yly.exam.presenter;

import android.content.Context;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.exam.contract.ExamMainContract;
import com.talrivel.yly.exam.model.ExamMainModel;

/**
 * 考试模块界面
 */

public class ExamMainPresenter extends BasePresenter<ExamMainContract.View> implements ExamMainContract.Presenter {

    private final ExamMainModel examMainModel;
    private final Context mContext;
    private String userId;

    public ExamMainPresenter(Context context) {
        this.mContext = context;
        examMainModel = new ExamMainModel();
    }

    @Override
    public void getExamData() {

    }
}
