/*
 * Second step of composing a free exam: it receives the rule object from the previous screen, lets
 * the user set how many questions to draw, and asks the presenter to create the exam. The rule's
 * compose value picks the mode: 1 loads question types through the presenter into a list whose
 * adapter holds a count per type, while other values use a seek bar for one total. On start, the
 * counts are checked and the rule is serialized to JSON for the presenter, and showExam then
 * closes both composition screens and opens the exam.
 */
package com.talrivel.yly.exam.acticity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.yly.R;
import com.talrivel.yly.base.AppManager;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.exam.adapter.ExamFreeTestAdapter;
import com.talrivel.yly.exam.contract.ExamFreeNextContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.CustomQuestionEntity;
import com.talrivel.yly.exam.entity.QuestionType;
import com.talrivel.yly.exam.presenter.ExamFreeNextPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由组卷界面
 */
public class ExamFreeTestPaperNextActivity extends BaseActivity<ExamFreeNextPresenter, QuestionType> implements ExamFreeNextContract.View {
    @BindView(R.id.free_exam_RecyclerView)
    RecyclerView freeExamRecyclerView;
    @BindView(R.id.exam_totalNum)
    TextView examTotalNum;
    @BindView(R.id.exam_totalNum_seek)
    SeekBar examTotalNumSeek;
    @BindView(R.id.free_card_view)
    CardView freeCardView;
    private ExamFreeTestAdapter examFreeTestAdapter;
    /**
     * Only assigned in getPresenter, so initView relies on that having run first.
     */
    private ExamFreeNextPresenter examFreeNextPresenter;
    /**
     * Shared rule object; the seek bar listener and the start handler both change it in place
     * before it is serialized.
     */
    private CustomQuestionEntity questionEntity;
    /**
     * Compose mode parsed once in initView and read again by the start button, so both switches
     * must agree on its meaning.
     */
    private int value;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.free_state_view);
    }

    @Override
    public ExamFreeNextPresenter getPresenter() {
        examFreeNextPresenter = new ExamFreeNextPresenter(this);
        return examFreeNextPresenter;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Attached before any request so the presenter's later callbacks, such as showDataSuccess,
        // can reach this view.
        examFreeNextPresenter.attachView(this, this);
        freeExamRecyclerView.setHasFixedSize(true);
        freeExamRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //获取组卷方式
        questionEntity = (CustomQuestionEntity) getIntent().getSerializableExtra(Constant.EXAM_GROUP_KEY);
        // The mode arrives as a string, e.g. "1" gives 1 and the type list; a value other than 1
        // or 2 leaves both views as the layout sets them and installs no listener.
        value = Integer.parseInt(questionEntity.getCompose().getValue());

        switch (value) {
            case 1:
                freeCardView.setVisibility(View.GONE);
                freeExamRecyclerView.setVisibility(View.VISIBLE);
                examFreeNextPresenter.getExamQuestionType();
                break;
            case 2:
                freeCardView.setVisibility(View.VISIBLE);
                freeExamRecyclerView.setVisibility(View.GONE);
                examTotalNumSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress goes into both the label and the rule's number as a string,
                        // e.g. progress 15 sets "15" in both; the start button later checks the
                        // label, not the rule.
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        examTotalNum.setText(String.valueOf(seekBar.getProgress()));
                        questionEntity.getCompose().setNumber(String.valueOf(seekBar.getProgress()));
                    }
                });
                break;
        }

    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(QuestionType result) {
        Log.i("wtf", "size:" + result.getEntity().size());
        // The adapter is kept in a field because the start button reads the per-type counts from
        // it.
        examFreeTestAdapter = new ExamFreeTestAdapter(R.layout.item_free_test, result.getEntity(), freeExamRecyclerView);
        freeExamRecyclerView.setAdapter(examFreeTestAdapter);
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, 0);
    }

    @Override
    public void applyResult() {

    }


    @OnClick({R.id.freedom_back, R.id.freedom_begin_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.freedom_back:
                finish();
                break;
            case R.id.freedom_begin_exam:
                // Counts the types whose count is "0" to decide whether anything was chosen.
                int noQuestion = 0;
                switch (value) {
                    case 1:
                        //开始考试
                        if (examFreeTestAdapter == null) {
                            break;
                        }
                        for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                            if (examFreeTestAdapter.getTypeList().get(i).getNumber().equals(String.valueOf(0))) {
                                noQuestion++;
                            }
                        }
                        // Example: counts "0","5","0" give 2 zeros out of 3, so the rule is
                        // rewritten with just the type holding 5; an empty list also matches here,
                        // since 0 equals 0, and only the toast shows.
                        if (noQuestion == examFreeTestAdapter.getTypeList().size()) {
                            ToastUtil.showLong("请多添加几道试题");
                        } else {
                            List<CustomQuestionEntity.ComposeBean.TypeBean> listnew = new ArrayList();
                            for (int i = 0; i < examFreeTestAdapter.getTypeList().size(); i++) {
                                if (!("0").equals(examFreeTestAdapter.getTypeList().get(i).getNumber())) {
                                    listnew.add(examFreeTestAdapter.getTypeList().get(i));
                                }
                            }
                            // Replaces the rule's type list so the request carries only the types
                            // that have questions.
                            questionEntity.getCompose().setType(listnew);
                            startBeginExam();
                        }
                        break;
                    default:
                        // Mode 2 and any other mode land here and rely on the seek bar label.
                        if (!examTotalNum.getText().toString().equals("0")) {
                            startBeginExam();
                        } else {
                            ToastUtil.showLong("请多添加几道试题");
                        }
                        break;
                }
                break;
        }
    }

    private void startBeginExam() {
        // The whole rule object is sent, including the number set by the seek bar or the filtered
        // type list.
        String questionGroupStr = new Gson().toJson(questionEntity);
        Log.i("wtf", "自由组卷规则Json：" + questionGroupStr);
        //考试开始
        mPresenter.startExamFreeCustom(questionGroupStr);
    }

    @Override
    public void showExam(CreateCustomExamEntity createCustomExamEntity) {
        // Closes the first composition screen as well, so backing out of the exam does not return
        // to either step.
        AppManager.getAppManager().finishActivity(ExamFreeTestPaperActivity.class);
        ExamBeginAcitivity.start(ExamFreeTestPaperNextActivity.this, createCustomExamEntity.getEntity());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_free_testpaper_next;
    }
}
