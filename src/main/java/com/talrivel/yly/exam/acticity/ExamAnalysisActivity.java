/*
 * Shows an exam paper's question analyses as swipeable ViewPager pages, one ExamAnalysisFragment
 * per page, and in self-evaluation mode lets the user score questions and submit them. initView
 * reads the intent extras, registers on EventBus, which hands over the sticky DataEvent holding
 * the question list, and asks the presenter for the answer card that setExamCard turns into a
 * popup. initData then builds the pages from that list. Scores arrive as ExamEvalMsg events and go
 * to the presenter one at a time; input-error messages pin the pager to the faulty page, and a
 * successful submit opens the report screen.
 */
package com.talrivel.yly.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.adapter.QuestionPagerAdapter;
import com.talrivel.yly.exam.contract.ExamSelfEvalContract;
import com.talrivel.yly.exam.entity.DataEvent;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;
import com.talrivel.yly.exam.entity.ExamCardSection;
import com.talrivel.yly.exam.entity.ExamEvalMsg;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.QuestionContentEntity;
import com.talrivel.yly.exam.fragment.ExamAnalysisFragment;
import com.talrivel.yly.exam.presenter.ExamSelfEvalPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.widget.ExamAnalysisCardPop;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view and as its own pager listener, so every page change reaches
 * onPageSelected.
 */
public class ExamAnalysisActivity extends BaseActivity<ExamSelfEvalPresenter, PublicEntity> implements ExamSelfEvalContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.analysis_viewpager)
    ViewPager analysisViewpager;
    @BindView(R.id.analysis_to_report_tv)
    TextView analysisToReportTv;
    @BindView(R.id.analysis_to_report)
    LinearLayout analysisToReport;
    @BindView(R.id.exam_bottom_btn)
    LinearLayout examBottomBtn;
    @BindView(R.id.exam_bottom_eval)
    Button examBottomEval;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    /**
     * Read from the intent with 0 as default; 1 relabels the report button, and the value is
     * passed on to the report screen.
     */
    private int examType;
    /**
     * isEval switches between self-evaluation and plain analysis; isHistoryFrom is only read
     * outside self-evaluation and decides whether the report button opens the report or just
     * closes this screen.
     */
    private boolean isEval, isHistoryFrom;
    /**
     * Set only by onDataEvent; initData reads it and needs it to be non-null by then.
     */
    private List<ExamQuestionEntity.EntityBean.ListBean> datas;// 试卷所有的试题
    private ArrayList<QuestionContentEntity.EntityBean.ExamPaperQuestionTypeListBean.ExamPaperQuestionListBean> questionsBeanArrayList;
    /**
     * Kept in pager order, because the correction button reads a page's question from the fragment
     * at the pager's current index.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Counts the self-evaluated questions. initData recounts it and gives every page the final
     * count.
     */
    private int questionCount; // 试卷自评总题数
    private ExamSelfEvalPresenter examSelfEvalPresenter;
    /**
     * Comes from the intent, with -1 when absent; it is sent to getExamCard and examMark and
     * passed to the report screen.
     */
    private int recordId;
    /**
     * Maps a question id to its latest self score; initData creates it only in self-evaluation
     * mode, and while it is empty submission is refused.
     */
    private Map<Integer, Integer> selfEvalMap;
    /**
     * Stays null until setExamCard runs, so the answer-card button does nothing before the card
     * has loaded.
     */
    private ExamAnalysisCardPop examCardPop;
    /**
     * 1-based number of the page with the bad score, taken from the error message's arg1; it is
     * shifted down by one before being used as a pager index.
     */
    private int pageIndex;
    /**
     * Set by message 123 and cleared by 124; while it is set, submission is refused and every page
     * change is undone.
     */
    private boolean isInputError;
    private boolean booleanExtra;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.analysis_stateView);
    }

    @Override
    public ExamSelfEvalPresenter getPresenter() {
        // Keeps the new presenter in a field so initView can attach it and the submit button can
        // call it.
        examSelfEvalPresenter = new ExamSelfEvalPresenter(this);
        return examSelfEvalPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setExamCard(ExamCardEntity2 examCardEntity2) {
        // Flattens the layered card data into one list: a header entry with each layer's template
        // name, then one entry per card with its index and score state. Two layers of 3 and 2
        // cards give 2 + 5 = 7 entries.
        ArrayList<ExamCardSection> sectionArrayList = new ArrayList<>();
        int size2 = examCardEntity2.getEntity().getLayeredCardDataList().size();
        for (int q = 0; q < size2; q++) {
            sectionArrayList.add(new ExamCardSection(true, examCardEntity2.getEntity().getLayeredCardDataList().get(q).getTemplateName()));
            int size1 = examCardEntity2.getEntity().getLayeredCardDataList().get(q).getCardList().size();
            for (int i = 0; i < size1; i++) {
                sectionArrayList.add(new ExamCardSection(new ExamCardEntity(examCardEntity2.getEntity().getLayeredCardDataList().get(q).getCardList().get(i).getOrderlyIndex(),
                        examCardEntity2.getEntity().getLayeredCardDataList().get(q).getCardList().get(i).getScoreState())));
            }
        }
        examCardPop = new ExamAnalysisCardPop(this, sectionArrayList);
        // The popup's position is one more than the pager index, so position 1 opens page 0; the
        // jump is made without a scroll animation.
        examCardPop.setOnCardItemClickListener(position -> analysisViewpager.setCurrentItem(position - 1, false));
    }

    /**
     * 自评试卷使用,返回自评试卷的总题数
     */
    public int getTotalQuestion() {
        // Only meaningful after initData has built the self-evaluation pages; outside that mode it
        // stays 0.
        return questionCount;
    }

    @Override
    protected void initView() {
        // Sets RichText's cache directory before any page is shown; unRegisterSomething clears and
        // recycles it again.
        RichText.initCacheDir(this);
        examSelfEvalPresenter.attachView(this, this);
        // EventBus rejects a second registration with an exception, hence the check; registering
        // also delivers the pending sticky DataEvent at once, which fills datas.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        examType = getIntent().getIntExtra(Constant.EXAM_TYPE_KEY, 0);
        recordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        isEval = getIntent().getBooleanExtra(Constant.EXAM_EVAL_KEY, false);
        // Self-evaluation shows the submit button in place of the normal bottom bar.
        if (isEval) {
            examTitleName.setText("真题自评");
            examBottomBtn.setVisibility(View.GONE);
            examBottomEval.setVisibility(View.VISIBLE);
        } else {
            isHistoryFrom = getIntent().getBooleanExtra(Constant.HISTORY_TO_ANALYSIS, false);
            if (examType == 1) {
                analysisToReportTv.setText(getString(R.string.exam_report));
            }
        }
        // The reply comes back through setExamCard.
        examSelfEvalPresenter.getExamCard(recordId);
    }

    @Override
    protected void initData() {
        // Reuses and empties the lists, so running initData again does not stack duplicate pages.
        if (questionsBeanArrayList == null) {
            questionsBeanArrayList = new ArrayList<>();
        } else {
            questionsBeanArrayList.clear();
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        /**
         * 处理ViewPager的切换事件
         */
        analysisViewpager.addOnPageChangeListener(this);
        /**
         *只显示需要自评的试题
         */
        if (isEval) {
            // A new map each time, so scores from an earlier build are dropped.
            selfEvalMap = new HashMap<>();
            questionCount = 0;
            int questionNum = 0;
            for (int i = 0; i < datas.size(); i++) {
                // Type 5 questions get a page. A type 6 question gets one page for each type 5
                // sub-trunk, and each of those pages carries the parent question and that sub-trunk's
                // index.
                if (datas.get(i).getExamQuestion().getTemplateContent().getType() == 5) {
                    questionCount++;
                    questionNum++;
                    ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
                    Bundle bundle = new Bundle();
                    // This is only the running count; the loop after this one overwrites it with
                    // the final total.
                    bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                    bundle.putInt(Constant.EXAM_NOW_NUM, questionNum);
                    bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                    bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                    examAnalysisFragment.setArguments(bundle);
                    fragments.add(examAnalysisFragment);
                } else if (datas.get(i).getExamQuestion().getTemplateContent().getType() == 6) {
                    int size = datas.get(i).getExamQuestion().getTemplateContent().getSubTrunkList().size();
                    for (int j = 0; j < size; j++) {
                        if (datas.get(i).getExamQuestion().getTemplateContent().getSubTrunkList().get(j).getType() == 5) {
                            questionCount++;
                            questionNum++;
                            ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
                            bundle.putInt(Constant.EXAM_NOW_NUM, questionNum);
                            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
                            bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                            bundle.putInt(Constant.EXAM_SUB_INDEX, j);
                            examAnalysisFragment.setArguments(bundle);
                            fragments.add(examAnalysisFragment);
                        }
                    }
                }
            }
            // Fixes the totals once all pages exist: with three pages the bundles first hold 1, 2
            // and 3, and afterwards all hold 3.
            for (Fragment fragment : fragments) {
                fragment.getArguments().putInt(Constant.EXAM_TOTAL_NUM, questionCount);
            }
            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(questionPagerAdapter);
        } else {
            // Every question gets a page here, numbered 1 to datas.size().
            int totalNum = datas.size();
            int questionNum = 0;
            for (int i = 0, size = datas.size(); i < size; i++) {
                questionNum++;
                ExamAnalysisFragment examAnalysisFragment = new ExamAnalysisFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TOTAL_NUM, totalNum);
                bundle.putInt(Constant.EXAM_NOW_NUM, questionNum);
                bundle.putSerializable(Constant.EXAM_DATA, datas.get(i));
                examAnalysisFragment.setArguments(bundle);
                fragments.add(examAnalysisFragment);
            }
            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            analysisViewpager.setAdapter(questionPagerAdapter);
            // The intent's question index is 1-based, so index 4 opens page 3.
            int questionIndex = getIntent().getIntExtra(Constant.EXAM_QUESTION_INDEX, -1);
            analysisViewpager.setCurrentItem(questionIndex - 1, false);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        // Reached when the presenter reports success; opens the report for the same record and
        // type, then finishes so back does not return here.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        startActivity(ExamExerciseReportActivity.class, bundle);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evalError(Message messageEvent) {
        // Code 123 marks a bad score and carries the faulty page number in arg1; 124 clears the
        // error; any other code is ignored.
        if (messageEvent.what == 123) {
            pageIndex = messageEvent.arg1;
            Log.i("zqmsg", "evalError: ---" + pageIndex);
            isInputError = true;
        } else if (messageEvent.what == 124) {
            isInputError = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelfScore(ExamEvalMsg examEvalMsg) {
        // Keyed by question id, so scoring the same question again replaces its entry; each score
        // is also sent through the presenter right away, apart from the final submit.
        selfEvalMap.put(examEvalMsg.questionId, examEvalMsg.self_score);
        Logger.i("试题记录的ID" + examEvalMsg.questionId);
        mPresenter.examMarkScore(String.valueOf(examEvalMsg.questionId), String.valueOf(examEvalMsg.type)
                , String.valueOf(examEvalMsg.index), String.valueOf(examEvalMsg.self_score));
    }

    @Override
    public void showDataError(String text) {
        showShortToast(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_analysis;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void unRegisterSomething() {
        // Frees RichText's cache and unregisters, so the closing activity stops receiving events.
        RichText.clear(this);
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.analysis_back, R.id.analysis_question_correction, R.id.analysis_question_card
            , R.id.analysis_to_report, R.id.exam_bottom_eval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.analysis_back:
                finish();
                break;
            case R.id.analysis_question_correction://纠错
                // In self-evaluation every page of one type 6 question holds the parent question,
                // so they all report the same id.
                int currentItem = analysisViewpager.getCurrentItem();
                // Reads the question that the current page was built from.
                int questionId = ((ExamQuestionEntity.EntityBean.ListBean) fragments.get(currentItem).getArguments()
                        .getSerializable(Constant.EXAM_DATA)).getQuestionId();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionId);
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
            case R.id.analysis_question_card://答题卡
                // Null until the answer card has loaded.
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.analysis_to_report://考试报告
                // Coming from history, the report is opened with ANALYSIS_TO_REPORT set before
                // closing; otherwise closing returns to the previous screen.
                if (isHistoryFrom) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean(Constant.ANALYSIS_TO_REPORT, true);
                    bundle1.putInt(Constant.EXAM_TYPE_KEY, examType);
                    bundle1.putInt(Constant.EXAM_RECORD_ID, recordId);
                    startActivity(ExamExerciseReportActivity.class, bundle1);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.exam_bottom_eval://提交自评
                // Submission needs at least one score and no pending input error; only then is the
                // whole record marked through the presenter.
                if (selfEvalMap.isEmpty()) {
                    showShortToast("您还没有任何自评分数!");
                } else {
                    if (isInputError) {
                        showShortToast("您输入的分值有误,请检查重新输入");
                    } else {
                        examSelfEvalPresenter.examMark(String.valueOf(recordId));
                    }
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // While a score is invalid, any page change is undone: 300 ms later the pager jumps back
        // to page pageIndex - 1 and asks the user to fix the value. The jump is posted with a
        // delay rather than made inside this callback, on a Handler bound to the UI thread that
        // runs this listener.
        if (isInputError) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    analysisViewpager.setCurrentItem(pageIndex - 1, false);
                    showShortToast("请修改您输入的分值");
                }
            }, 300);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(DataEvent dataEvent) {
        // Sticky, so an event posted before this activity registered is still delivered when it
        // registers; it replaces the list but does not rebuild the pages.
        datas = dataEvent.getData();
    }
}
