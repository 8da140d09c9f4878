/*
 * Runs one exam or in-course practice session. It loads the session header, then every page of
 * questions and the answer card through ExamBeginPresenter, builds one ExamContentFragment per
 * question inside a ViewPager, and keeps a one-second clock ticking through a Handler. Answers
 * arrive from the fragments as EventBus messages; each one updates the answer card, rewrites the
 * AnswerBean at that position and sends it to the server as URL-encoded JSON. questionsList,
 * fragments and answerList are filled in the same order, so one pager position indexes all three.
 * Popups pause the clock, and submitting, exiting or timing out reports the cost through
 * saveExamRecord, or through saveCourseExam for course practice.
 */
package com.talrivel.yly.exam.acticity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.ExamForCourseEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.adapter.QuestionPagerAdapter;
import com.talrivel.yly.exam.contract.ExamBeginContract;
import com.talrivel.yly.exam.entity.AnswerBean;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity2;
import com.talrivel.yly.exam.entity.ExamCardSection;
import com.talrivel.yly.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.ExamQusDetailsEntity;
import com.talrivel.yly.exam.entity.ExamSubAnswerMessage;
import com.talrivel.yly.exam.fragment.ExamContentFragment;
import com.talrivel.yly.exam.presenter.ExamBeginPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.TimeUtils;
import com.talrivel.yly.widget.CourseExamPop;
import com.talrivel.yly.widget.CourseExamSuccessPop;
import com.talrivel.yly.widget.ExamCardPop;
import com.talrivel.yly.widget.ExamErrorPop;
import com.talrivel.yly.widget.ExamExitPop;
import com.talrivel.yly.widget.ExamFinishPop;
import com.talrivel.yly.widget.ExamPausePop;
import com.talrivel.yly.widget.ExamTimeFinishPop;
import com.talrivel.yly.widget.ExamUnFinishPop;
import com.zzhoujay.richtext.RichText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Each popup calls back into this activity through the listener interface it implements here, and
 * the value of mode decides whether the clock counts down (mode 1, message 26) or counts up
 * (message 25).
 */
public class ExamBeginAcitivity extends BaseActivity<ExamBeginPresenter, ExamQusDetailsEntity>
        implements ExamBeginContract.View, ExamCardPop.OnCardItemClickLister, ExamPausePop.OnIsContinueClickListener,
        ExamFinishPop.OnExamFinishClickListener, ExamUnFinishPop.OnExamUnFinishClickListener,
        ExamExitPop.OnExamExitClickListener, ExamTimeFinishPop.OnExamTimeFinishClickListener, ExamErrorPop.OnExamErrorClickListener {

    @BindView(R.id.exam_bottom_btn)
    LinearLayout bottomBtn;
    @BindView(R.id.exam_setting)
    ImageView examSetting;
    @BindView(R.id.exam_answer_time)
    TextView examAnswerTime;
    @BindView(R.id.exam_viewpager)
    ViewPager examViewpager;
    @BindView(R.id.exam_change_answer)
    LinearLayout examChangeAnswer;
    @BindView(R.id.exam_titleName)
    TextView examTitleName;
    @BindView(R.id.exam_true_answer_time)
    TextView examTrueAnswerTime;
    /**
     * examType and Id come from the header entity in showDataSuccess; Id is passed to both the
     * question-page and answer-card requests. packCourseId is -1 when the intent carries no such
     * extra.
     */
    private int examType, Id, packCourseId;
    private boolean isShowAnswer;
    private ExamCardPop examCardPop;
    private List<ExamQuestionEntity.EntityBean.ListBean> questionsList;
    private int paperId;
    private int examRecordId;
    private int questionCount;
    private int courseId, catalogId, currentPage = 1;
    private ArrayList<Fragment> fragments;
    private ExamBeginPresenter examBeginPresenter;
    /**
     * startTime is the elapsed count-up time in milliseconds. answerTimeMillis is the countdown's
     * remaining time, and trueAnswerTime is the time elapsed in countdown mode during this screen.
     * examTimeMillis is already-spent time from the header, and only the mode 1 branch of
     * showDataSuccess sets it, so in other modes it stays 0.
     */
    private long startTime = 0, answerTimeMillis, trueAnswerTime, examTimeMillis;
    /**
     * mode is compared to 1 for the countdown clock. Most branches treat any other value as the
     * count-up clock, but onRestart, onPause, onViewClicked and showPauseWindowPop act only on
     * mode 2.
     */
    private int recordId, type, answerTime, mode;
    private boolean isCourse;
    private ExamPausePop examPausePop;
    private ExamFinishPop examFinishPop;
    private ExamUnFinishPop examUnFinishPop;
    private ExamExitPop examExitPop;
    /**
     * Holds one AnswerBean per question, at the same position as in questionsList and fragments.
     * Each EventBus answer handler edits the entry at message.position in place before sending it.
     */
    private List<AnswerBean> answerList;
    private ExamErrorPop examErrorPop;
    /**
     * Holds the message from the last error response. onExamErrorClick compares it with the known
     * constants to choose where to go next.
     */
    private String examErrorMessage;

    /**
     * Resumes whichever clock matches mode. Each update method cancels its own pending tick first,
     * so calling this while a tick is queued does not start a second chain.
     */
    @Override
    public void applyResult() {
        if (mode == 1) {
            updateTrueExamTime();
        } else {
            updateExamTime();
        }
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_stateView);
    }

    /**
     * Rereads the record id under Constant.EXAM_RECORD_ID, defaulting to -1, and requests the
     * session header again. On success showDataSuccess restarts the page chain.
     */
    @Override
    protected void reloadActivity() {
        int examRecordId = getIntent().getIntExtra(Constant.EXAM_RECORD_ID, -1);
        examBeginPresenter.startExam(examRecordId + "");
    }

    /**
     * With only a record id, initData later reads paperId as its default of 0, which gotoBuy would
     * then pass on.
     */
    public static void start(Context context, int examRecordId) {
        Intent starter = new Intent(context, ExamBeginAcitivity.class);
        starter.putExtra("examRecordId", examRecordId);
        context.startActivity(starter);
    }

    /**
     * paperId is read by initData and used only by gotoBuy when the error popup leads to the
     * purchase screen.
     */
    public static void start(Context context, int examRecordId, int paperId) {
        Intent starter = new Intent(context, ExamBeginAcitivity.class);
        starter.putExtra("examRecordId", examRecordId);
        starter.putExtra("paperId", paperId);
        context.startActivity(starter);
    }

    /**
     * The isRegistered guard keeps a repeated call from registering this subscriber twice. The
     * subscriber methods getNormalAnswer and getSubAnswer depend on this registration.
     */
    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qusList = new ArrayList<>();
        // Dereferences examBeginPresenter, which only getPresenter assigns, so this method relies
        // on getPresenter having run first.
        examBeginPresenter.attachView(this, this);
        // The pause popup starts with the clock text as it is now. showPauseWindowPop replaces
        // that text with the current time before each showing.
        examPausePop = new ExamPausePop(this, examAnswerTime.getText().toString());
        examFinishPop = new ExamFinishPop(this);
        // The finish, unfinished, exit and pause popups all share onDismissListener, which
        // restarts the clock whenever one of them closes.
        examFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop = new ExamUnFinishPop(this);
        examExitPop = new ExamExitPop(this);
        examErrorPop = new ExamErrorPop(this);
        examErrorPop.setOnExamErrorClickListener(this);
        examTimeFinishPop = new ExamTimeFinishPop(this);
        examTimeFinishPop.setOnExamTimeFinishClickListener(this);
        examExitPop.setOnDismissListener(onDismissListener);
        examExitPop.setOnExamExitClickListener(this);
        examUnFinishPop.setOnDismissListener(onDismissListener);
        examUnFinishPop.setOnExamUnFinishClickListener(this);
        examFinishPop.setOnExamFinishClickListener(this);
        examPausePop.setOnIsContinueClickListener(this);
        examPausePop.setOnDismissListener(onDismissListener);
    }

    private List<ExamQuestionEntity.EntityBean.ListBean> qusList;
    int index = 0;

    /**
     * Creates the presenter and also keeps it in examBeginPresenter, which initView, initData and
     * the popup callbacks use directly.
     */
    @Override
    public ExamBeginPresenter getPresenter() {
        examBeginPresenter = new ExamBeginPresenter(this);
        return examBeginPresenter;
    }

    /**
     * Reads the launch extras. Missing course, catalog and pack ids become -1, and a missing
     * record or paper id becomes 0.
     */
    @Override
    protected void initData() {
        examRecordId = getIntent().getIntExtra("examRecordId", 0);
        paperId = getIntent().getIntExtra("paperId", 0);
        getIntent().getStringExtra(Constant.COURSE_NAME);
        courseId = getIntent().getIntExtra(Constant.COURSEID, -1);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, -1);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, -1);
        isCourse = getIntent().getBooleanExtra("Course", false);
        // A single Message is created here and reused by every showAnswer call as the EventBus
        // payload.
        message = new Message();
        questionsList = new ArrayList<>();
        answerList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Course practice asks for the course exam by course and catalog id, and sends null
        // instead of the pack id when the extra was absent (-1). Any other session starts from the
        // exam record id.
        if (isCourse) {
            examTitleName.setText("随堂练习");
            if (packCourseId != -1) {
                examBeginPresenter.getCourseExam(String.valueOf(courseId), String.valueOf(packCourseId), String.valueOf(catalogId));
            } else {
                examBeginPresenter.getCourseExam(String.valueOf(courseId), null, String.valueOf(catalogId));
            }
        } else {
            examBeginPresenter.startExam(examRecordId + "");
        }
    }

    /**
     * Used for header types 1 and 4. It hides the settings button and the count-up label and shows
     * the second timer label, which updateTrueExamTime also writes to.
     */
    private void changeSettingUI() {
        examSetting.setVisibility(View.GONE);
        examAnswerTime.setVisibility(View.GONE);
        examTrueAnswerTime.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the session header arrives. It stores the header's type and id, shows the loading
     * view, and starts the question page chain at currentPage (initially 1) and the answer-card
     * request. It then sets the title and starts the clock that matches mode.
     */
    @Override
    public void showDataSuccess(ExamQusDetailsEntity entity) {
        type = entity.getEntity().getType();
        Id = entity.getEntity().getId();
        showLoadingView();
        examBeginPresenter.getExamQuestion(type, Id, currentPage);
        //获取答题卡
        examBeginPresenter.getExamCard(Id);
        mode = entity.getEntity().getMode();
        examType = entity.getEntity().getType();
        // Types 1 and 4 use the header's name and the countdown-style layout, and type 3 uses a
        // fixed practice title. Any other type keeps the title the layout or initData set.
        switch (examType) {
            case 1:
                changeSettingUI();
                examTitleName.setText(entity.getEntity().getName());
                break;
            case 3:
                examTitleName.setText("错题练习");
                break;
            case 4:
                changeSettingUI();
                examTitleName.setText(entity.getEntity().getName());
                break;
        }
        if (mode == 1) {
            //仿真模式显示倒计时
            answerTime = entity.getEntity().getAnswerTime();
            // With an answer time of 60 minutes and 300 seconds already spent, examTimeMillis is
            // 300000 and answerTimeMillis is 3600000 - 300000 = 3300000 ms, so the countdown
            // starts at 55 minutes.
            examTimeMillis = entity.getEntity().getExamTime() * 1000;
            answerTimeMillis = answerTime * 1000 * 60 - examTimeMillis;
            updateTrueExamTime();
        } else {
            updateExamTime();
        }
        // questionCount is the total passed to every fragment as its denominator. recordId repeats
        // the header id and is what every save call sends.
        questionCount = entity.getEntity().getQuestionCount();
        recordId = entity.getEntity().getId();
    }

    /**
     * Flattens the layered card data into one list for ExamCardPop. Each layer adds a header entry
     * with its template name, followed by one entry per card holding its 1-based orderly index and
     * its answered flag. For two layers of 3 and 2 cards, the list has 2 + 5 = 7 entries.
     * examCardPop stays null until this runs, which is why several click branches check it.
     */
    @Override
    public void setExamCard(ExamCardEntity2 entity) {
        ArrayList<ExamCardSection> list = new ArrayList<>();
        int layeredCardDataListSize = entity.getEntity().getLayeredCardDataList().size();
        for (int i = 0; i < layeredCardDataListSize; i++) {
            list.add(new ExamCardSection(true, entity.getEntity().getLayeredCardDataList().get(i).getTemplateName()));
            int cardListSize = entity.getEntity().getLayeredCardDataList().get(i).getCardList().size();
            for (int j = 0; j < cardListSize; j++) {
                list.add(new ExamCardSection(new ExamCardEntity(entity.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).getOrderlyIndex(),
                        entity.getEntity().getLayeredCardDataList().get(i).getCardList().get(j).isAnswer())));
            }
        }

        examCardPop = new ExamCardPop(this, list);
        examCardPop.setOnCardItemClickListener(this);
    }

    /**
     * Handles one page of questions. For each question it appends the question, a new content
     * fragment and a rebuilt AnswerBean, keeping the three lists aligned by position.
     */
    @Override
    public void setExamQuestion(ExamQuestionEntity entity) {
        for (int i = 0; i < entity.getEntity().getList().size(); i++) {
            questionsList.add(entity.getEntity().getList().get(i));
            // index keeps counting across pages, so it gives the question's overall 1-based
            // number. With 10 questions per page, the first question on page 2 gets 11.
            index++;
            ExamQuestionEntity.EntityBean.ListBean data = entity.getEntity().getList().get(i);
            ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean answerJson = entity.getEntity().getList().get(i).getUserAnswerJson();
            ExamContentFragment examContentFragment = new ExamContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_TOTAL_NUM, questionCount);
            bundle.putInt(Constant.EXAM_NOW_NUM, index);
            bundle.putSerializable(Constant.EXAM_DATA, data);
            examContentFragment.setArguments(bundle);
            fragments.add(examContentFragment);

            //做题记录
            int answerType = answerJson.getType();
            AnswerBean answerBean = new AnswerBean();
            // Type 1 is a plain question. typeValue 1 to 3 keeps option lists, 4 keeps blank
            // answers and 5 keeps the special answer; any other typeValue stores no answer
            // content.
            if (answerType == 1) {
                answerBean.setType(1);
                answerBean.setTypeValue(answerJson.getTypeValue());
                switch (answerJson.getTypeValue()) {
                    case 1:
                    case 2:
                    case 3:
                        answerBean.setAnswerOptList(answerJson.getAnswerOptList());
                        break;
                    case 4:
                        answerBean.setAnswerBlankList(answerJson.getAnswerBlankList());
                        break;
                    case 5:
                        answerBean.setSpecialAnswer(answerJson.getUserSpecialAnswer());
                        break;
                }
            } else {
                // Any type other than 1 is treated as a question with sub-questions. It needs a
                // non-null sub-answer list, and each entry gets a 1-based index in list order.
                answerBean.setType(2);
                List<AnswerBean.SubAnswerListBean> subAnswerList = new ArrayList<>();
                int size = answerJson.getSubAnswerList().size();
                for (int m = 0; m < size; m++) {
                    AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
                    subAnswerListBean.setTypeValue(answerJson.getSubAnswerList().get(m).getTypeValue());
                    subAnswerListBean.setIndex(m+1);
                    subAnswerListBean.setType(1);
                    switch (answerJson.getSubAnswerList().get(m).getTypeValue()) {
                        case 1:
                        case 2:
                        case 3:
                            subAnswerListBean.setAnswerOptList(answerJson.getSubAnswerList().get(m).getAnswerOptList());
                            break;
                        case 4:
                            subAnswerListBean.setAnswerBlankList(answerJson.getSubAnswerList().get(m).getAnswerBlankList());
                            break;
                        case 5:
                            subAnswerListBean.setSpecialAnswer(answerJson.getSubAnswerList().get(m).getUserSpecialAnswer());
                            break;
                    }
                    subAnswerList.add(subAnswerListBean);
                }
                answerBean.setSubAnswerList(subAnswerList);
            }
            answerList.add(answerBean);

        }
        // Requests the next page until currentPage reaches the reported page count. The adapter is
        // therefore set only once, after the last page. With 3 pages, pages 2 and 3 are requested,
        // and the pager is filled after page 3 arrives.
        if (currentPage < entity.getEntity().getPages()) {
            currentPage += 1;
            examBeginPresenter.getExamQuestion(type, Id, currentPage);
        } else {
            QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), fragments);
            examViewpager.setAdapter(questionPagerAdapter);
            showContentView();
        }
    }

    /**
     * Shows the remaining time, then moves one second: remaining time down, elapsed time up. It
     * then schedules the next tick. Removing any pending message 26 first keeps only one chain of
     * ticks running.
     */
    private void updateTrueExamTime() {
        Log.i("wtf", "考试倒计时：" + TimeUtils.formateDuration(answerTimeMillis));
        examAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        if (examTrueAnswerTime.getVisibility() == View.VISIBLE) {//仿真模式显示倒计时
            examTrueAnswerTime.setText(TimeUtils.formateDuration(answerTimeMillis));
        }
        answerTimeMillis = answerTimeMillis - 1000;
        trueAnswerTime = trueAnswerTime + 1000;
        handler.removeMessages(26);
        handler.sendEmptyMessageDelayed(26, 1000);
        // If the value just shown was 1000 ms, the remaining time is now 0. The queued tick is
        // cancelled and the time-up popup appears, so the clock stops there.
        if (answerTimeMillis <= 0) {
            handler.removeMessages(26);
            examTimeFinishPop.showPopupWindow();
        }
    }

    /**
     * Shows the elapsed time and then adds one second. The first display after startTime is reset
     * reads zero.
     */
    private void updateExamTime() {
        examAnswerTime.setText(TimeUtils.formateDuration(startTime));
        startTime = startTime + 1000;
        /**
         * 发送延时一秒的Handler消息
         */
        handler.removeMessages(25);
        handler.sendEmptyMessageDelayed(25, 1000);
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    /**
     * Message 25 drives the count-up clock and message 26 drives the countdown. Each handler call
     * reschedules itself through the matching update method.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25:
                    updateExamTime();
                    break;
                case 26:
                    updateTrueExamTime();
                    break;
            }
        }
    };
    private Message message;
    /**
     * Request code sent with the settings screen; onActivityResult acts only on this code paired
     * with result code 802.
     */
    private int REQUESTCODE = 801;

    /**
     * Handles an answer to a question without sub-questions. The question's template type, looked
     * up by position, decides how the answer is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNormalAnswer(ExamNormalAnswerMessage message) {
        int position = message.position;
        int type = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        String answer = message.answer;
        // For template types 1 and 3, the pager moves to the next question after 100 ms unless
        // this is the last fragment.
        if (type == 1 || type == 3){
            if ((position < fragments.size() - 1)){
                Handler handler = new Handler();
                handler.postDelayed(()->{
                    examViewpager.setCurrentItem(position+1);
                },100);
            }
        }
        // The card counts as unanswered only when both the single answer text and the multi list
        // are empty. Card indices are 1-based, so position 0 updates card 1. message.multi must
        // not be null here.
        if (TextUtils.isEmpty(answer) && message.multi.size() <= 0) {
            examCardPop.updateCard(position + 1, false);
        } else {
            examCardPop.updateCard(position + 1, true);
        }

        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(1);
        switch (type) {
            case 1:
            case 3:
                List<String> answerOptList = new ArrayList<>();
                answerOptList.add(answer);
                answerBean.setAnswerOptList(answerOptList);
                break;
            case 2:
                answerBean.setAnswerOptList(message.multi);
                break;
            case 4:
                answerBean.setAnswerBlankList(message.multi);
                break;
            case 5:
                answerBean.setSpecialAnswer(answer);
                break;
            // Type 6 takes its stored typeValue from the message's own type and clears any
            // sub-answer list, then stores the answer in the list or field for that type. For type
            // 5 it also clears both lists.
            case 6:
                answerBean.setTypeValue(6);
                answerBean.setSubAnswerList(null);
                switch (message.type) {
                    case 1:
                        answerBean.setTypeValue(1);
                        List<String> list1 = new ArrayList<>();
                        list1.add(answer);
                        answerBean.setAnswerOptList(list1);
                        break;
                    case 2:
                        answerBean.setTypeValue(2);
                        answerBean.setAnswerOptList(message.multi);
                        break;
                    case 3:
                        answerBean.setTypeValue(3);
                        List<String> list3 = new ArrayList<>();
                        list3.add(answer);
                        answerBean.setAnswerOptList(list3);
                        break;
                    case 4:
                        answerBean.setTypeValue(4);
                        answerBean.setAnswerBlankList(message.multi);
                        break;
                    case 5:
                        answerBean.setTypeValue(5);
                        answerBean.setAnswerBlankList(null);
                        answerBean.setAnswerOptList(null);
                        answerBean.setSpecialAnswer(answer);
                        break;
                }
                break;
        }
        // The JSON is URL-encoded as UTF-8 before it goes to saveQuestionRecord. UTF-8 is a
        // charset every Java platform must support, so the catch branch is not expected to run.
        String json = new Gson().toJson(answerBean);
        try {
            String encode = URLEncoder.encode(json, "utf-8");
            Log.i("wtf", "无子题answerJson:" + json);
            mPresenter.saveQuestionRecord(String.valueOf(message.examRecordId), String.valueOf(message.questionId), encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + json);
        }

    }

    /**
     * Handles an answer to one sub-question. The entry is marked as type 2, with the parent
     * template type as its typeValue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSubAnswer(ExamSubAnswerMessage message) {
        int position = message.position;
        questionsList.get(position).getExamQuestion().getId();
        int type = questionsList.get(position).getExamQuestion().getTemplateContent().getType();
        if (TextUtils.isEmpty(message.answer) && message.multi.size() <= 0) {
            examCardPop.updateCard(position + 1, false);
        } else {
            examCardPop.updateCard(position + 1, true);
        }

        AnswerBean answerBean = answerList.get(position);
        answerBean.setType(2);
        answerBean.setTypeValue(type);
        // This local list shadows the answerList field. The record sent holds only the sub-answer
        // from this message, with the 1-based index the message carries.
        List<AnswerBean.SubAnswerListBean> answerList = new ArrayList<>();
        AnswerBean.SubAnswerListBean subAnswerListBean = new AnswerBean.SubAnswerListBean();
        subAnswerListBean.setIndex(message.index);
        subAnswerListBean.setType(1);
        subAnswerListBean.setTypeValue(message.type);

        switch (message.type) {
            case 1:
            case 3:
                List<String> answerOptList = new ArrayList<>();
                answerOptList.add(message.answer);
                subAnswerListBean.setAnswerOptList(answerOptList);
                break;
            case 2:
                subAnswerListBean.setAnswerOptList(message.multi);
                break;
            case 4:
                subAnswerListBean.setAnswerBlankList(message.multi);
                break;
            case 5:
                subAnswerListBean.setSpecialAnswer(message.answer);
                break;
        }
        answerList.add(subAnswerListBean);
        answerBean.setSubAnswerList(answerList);

        String json = new Gson().toJson(answerBean);
        try {
            String encode = URLEncoder.encode(json, "utf-8");
            Log.i("wtf", "有子题answerJson:" + json);
            mPresenter.saveQuestionRecord(String.valueOf(message.examRecordId), String.valueOf(message.questionId), encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.i("wtf", "转UTF-8失败" + json);
        }
    }


    /**
     * Unregisters from EventBus, resets the count-up time, and removes every pending message and
     * callback from the handler so no tick runs afterwards. It also clears RichText's state for
     * this activity.
     */
    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        startTime = 0;
        if (mode == 1) {
            handler.removeMessages(26);
        } else if (mode == 2) {
            handler.removeMessages(25);
        }
        handler.removeCallbacksAndMessages(null);
        //清除富文本
        RichText.clear(this);
        RichText.recycle();
    }


    /**
     * Restarts the clock when the activity returns after being stopped, matching the ticks that
     * onPause removed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (handler != null && mode == 1) {
            updateTrueExamTime();
        } else if (handler != null && mode == 2) {
            updateExamTime();
        }
    }

    /**
     * Stops the clock while the activity is not in the foreground. No time is counted until
     * onRestart or a popup callback restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null && mode == 1) {
            handler.removeMessages(26);
        } else if (handler != null && mode == 2) {
            handler.removeMessages(25);
        }
    }

    /**
     * Acts only on a result from the settings screen. showAnswer runs only when the returned
     * show-answer flag differs from the current one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 802 && requestCode == REQUESTCODE) {
            boolean isShow = data.getBooleanExtra(Constant.EXAM_SHOW_ANSWER, false);
            if (isShow != isShowAnswer) {
                isShowAnswer = isShow;
                showAnswer(isShowAnswer);
            }
        }
    }

    /**
     * Applies the flag to every question fragment and posts the shared message with what 101 and
     * the flag on EventBus. The cast assumes every entry in fragments is an ExamContentFragment,
     * which setExamQuestion ensures.
     */
    private void showAnswer(boolean isShow) {
        if (isShow) {
            examChangeAnswer.setVisibility(View.VISIBLE);
            for (Fragment fragment : fragments) {
                ((ExamContentFragment) fragment).setShowAnswer(isShow);
            }
            message.what = 101;
            message.obj = isShow;
            EventBus.getDefault().post(message);
        } else {
            examChangeAnswer.setVisibility(View.GONE);
            for (Fragment fragment : fragments) {
                ((ExamContentFragment) fragment).setShowAnswer(isShow);
            }
            message.what = 101;
            message.obj = isShow;
            EventBus.getDefault().post(message);
        }
    }


    /**
     * Back, submit and the timer labels pause the clock before showing a popup, and the popup's
     * dismiss listener restarts it. Settings and submit need the answer card to be loaded and
     * otherwise show a toast.
     */
    @OnClick({R.id.exam_back, R.id.exam_setting, R.id.exam_question_card, R.id.exam_put_question, R.id.exam_answer_time,
            R.id.exam_true_answer_time, R.id.exam_change_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_back:
                if (mode == 1) {
                    handler.removeMessages(26);
                } else if (mode == 2) {
                    handler.removeMessages(25);
                }
                if (examExitPop != null) {
                    examExitPop.showPopupWindow();
                } else {
                    finish();
                }
                break;
            case R.id.exam_setting:
                if (examCardPop != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(Constant.EXAM_SHOW_ANSWER, isShowAnswer);
                    startActivityForResult(ExamSettingActivity.class, bundle, REQUESTCODE);
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }
                break;
            case R.id.exam_question_card:
                if (examCardPop != null) {
                    examCardPop.showPopupWindow(view);
                }
                break;
            case R.id.exam_put_question:
                if (examCardPop != null) {
                    if (mode == 1) {
                        handler.removeMessages(26);
                    } else if (mode == 2) {
                        handler.removeMessages(25);
                    }
                    // If the card reports unanswered questions, the unfinished popup appears
                    // instead of the normal submit confirmation.
                    if (examCardPop.isExitUnFinishQuestion()) {
                        examUnFinishPop.showPopupWindow();
                    } else {
                        examFinishPop.showPopupWindow();
                    }
                } else {
                    showShortToast("数据请求失败,请稍后再试!");
                }
                break;
            case R.id.exam_answer_time:
            case R.id.exam_true_answer_time:
                showPauseWindowPop();
                break;
            // Opens the correction screen for the question on the current pager page, looked up in
            // questionsList at the same position.
            case R.id.exam_change_answer:
                int currentItem = examViewpager.getCurrentItem();
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_QUESTION_ID_KEY, questionsList.get(currentItem).getQuestionId());
                startActivity(ErrorCorrectionActivity.class, bundle);
                break;
        }
    }

    /**
     * Toggles the pause popup. In mode 1 the popup shows the elapsed countdown time from
     * trueAnswerTime rather than the remaining time; in mode 2 it shows the count-up label's text.
     */
    private void showPauseWindowPop() {
        if (examPausePop.isShowing()) {
            examPausePop.dismiss();
        } else {
            if (mode == 1) {
                handler.removeMessages(26);
                examPausePop.setPauseTime(TimeUtils.formateDuration(trueAnswerTime));
            } else if (mode == 2) {
                handler.removeMessages(25);
                examPausePop.setPauseTime(examAnswerTime.getText().toString());
            }
            examPausePop.showPopupWindow();
        }
    }


    /**
     * Does not call the superclass. Back stops the clock and opens the exit popup, or finishes if
     * that popup is missing, and the method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == 1) {
                handler.removeMessages(26);
            } else if (mode == 2) {
                handler.removeMessages(25);
            }
            if (examExitPop != null) {
                examExitPop.showPopupWindow();
            } else {
                finish();
            }
        }
        return false;
    }


    /**
     * Card entries use 1-based indices, so card 5 moves the pager to position 4, without
     * animation.
     */
    @Override
    public void onCardItemClick(int position) {
        examViewpager.setCurrentItem(position - 1, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_begin;
    }

    @Override
    public void setAdapter() {

    }

    /**
     * @param isContinue 继续
     */
    @Override
    public void onIsContinueClick(boolean isContinue) {
        // Leaving from the pause popup saves the record as unfinished and finishes, but only if
        // the card reports unanswered questions. Otherwise it just finishes. Continuing restarts
        // the clock for mode 1 or 2.
        if (!isContinue) {
            if (examCardPop != null && examCardPop.isExitUnFinishQuestion()) {
                if (mode == 1) {
                    // The cost sent is in seconds. With 120000 ms elapsed here and 300000 ms spent
                    // before, the cost is 120 + 300 = 420.
                    long trueCost = trueAnswerTime / 1000;
                    long costTime = trueCost + examTimeMillis / 1000;
                    if (!isCourse) {
                        examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_UN_FINISH);
                    } else {
                        examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                    }
                } else {
                    // The count-up cost adds examTimeMillis, which is 0 outside mode 1. So after
                    // 90000 ms the cost is 90.
                    long costTime = startTime / 1000 + examTimeMillis / 1000;
                    if (!isCourse) {
                        examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_UN_FINISH);
                    } else {
                        examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
                    }
                }
                finish();
            } else {
                finish();
            }
        } else {
            if (handler != null && mode == 1) {
                updateTrueExamTime();
            } else if (handler != null && mode == 2) {
                updateExamTime();
            }
        }
    }

    /**
     * Restarts the clock whenever a shared popup closes, except for header types 2 and 3. Both
     * update methods remove their pending tick first, so this cannot create a duplicate chain.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (examType != 2 && examType != 3) {
                if (mode == 1) {
                    updateTrueExamTime();
                } else {
                    updateExamTime();
                }
            }
        }
    };

    /**
     * A save result with status 1 just closes the screen. Otherwise the next screen depends on the
     * response: background review when marking is 1, self-evaluation when marked is 1, and the
     * report screen in every other case.
     */
    @Override
    public void saveExamRecordSuccess(PublicEntity entity) {
        if (entity.getEntity().getStatus() == 1) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            if (entity.getEntity().getMarking() == 1) {
                startActivity(BackstageReviewActivity.class);
            } else {
                if (entity.getEntity().getMarked() == 1) {
                    startActivity(SelfEvaluationActivity.class, bundle);
                } else {
                    startActivity(ExamExerciseReportActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Shows a pass popup when the course exam is adopted and a fail popup when it is not. Both
     * show the set and achieved score rates, and both close this screen when their exit is
     * clicked.
     */
    @Override
    public void saveCourseExam(ExamForCourseEntity entity) {
        if (entity.isAdopt()) {
            CourseExamSuccessPop pop = new CourseExamSuccessPop(this);
            pop.setOnExamExitClickListener(new CourseExamSuccessPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            pop.setInfo("设定得分率：" + entity.getScorePercent() + "%" + "，你的得分率：" + entity.getUserPercent() + "%");
            pop.showPopupWindow();
        } else {
            CourseExamPop pop = new CourseExamPop(this);
            pop.setOnExamExitClickListener(new CourseExamPop.OnExamExitClickListener() {
                @Override
                public void onExamExitClick() {
                    finish();
                }
            });
            pop.setInfo("设定得分率：" + entity.getScorePercent() + "%" + "，你的得分率：" + entity.getUserPercent() + "%");
            pop.showPopupWindow();
        }

    }

    /**
     * Keeps the error message for onExamErrorClick, puts it in the error popup's title and shows
     * the popup.
     */
    @Override
    public void showExamErrorData(ExamQusDetailsEntity entity) {
        examErrorMessage = entity.getMessage();
        if (entity.getEntity() == null) {
            examErrorPop.setErrorTitle(examErrorMessage);
        } else {
            examErrorPop.setErrorTitle(examErrorMessage);
        }
        examErrorPop.showPopupWindow();
    }

    /**
     * 交卷
     */
    @Override
    public void onExamFinishClick() {
        // Submits the exam as finished, using the same second-based cost as the other exit paths.
        // Course practice instead calls saveCourseExam, whose result goes to saveCourseExam above.
        if (mode == 1) {
            long trueCost = trueAnswerTime / 1000;
            long costTime = trueCost + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long costTime = startTime / 1000 + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examFinishPop.dismiss();
    }

    /**
     * Submits from the unfinished-questions popup, also passing Constant.EXAM_FINISH. The isCourse
     * test is written the other way round from onExamFinishClick, but it routes the same way.
     */
    @Override
    public void onExamUnFinishClick() {
        if (mode == 1) {
            long trueCost = trueAnswerTime / 1000;
            long costTime = trueCost + examTimeMillis / 1000;
            if (isCourse) {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            } else {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_FINISH);
            }
        } else {
            long costTime = startTime / 1000 + examTimeMillis / 1000;
            if (isCourse) {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            } else {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_FINISH);
            }
        }
        examUnFinishPop.dismiss();
    }

    /**
     * Schedules the next tick after one second without removing one first.
     */
    @Override
    public void onExamContinueClick() {
        if (mode == 1) {
            handler.sendEmptyMessageDelayed(26, 1000);
        } else {
            handler.sendEmptyMessageDelayed(25, 1000);
        }
    }

    @Override
    public void onExamDoneContinueClick() {
        if (mode == 1) {
            handler.sendEmptyMessageDelayed(26, 1000);
        } else {
            handler.sendEmptyMessageDelayed(25, 1000);
        }
    }

    /**
     * Clears any pending tick before scheduling one, so resuming from the exit popup leaves a
     * single tick queued.
     */
    @Override
    public void onExamExitContinueClick() {
        if (mode == 1) {
            handler.removeMessages(26);
            handler.sendEmptyMessageDelayed(26, 1000);
        } else {
            handler.removeMessages(25);
            handler.sendEmptyMessageDelayed(25, 1000);
        }
    }

    /**
     * Confirming exit saves the record as unfinished, or saves the course exam, then closes the
     * popup. The screen closes once the save result arrives.
     */
    @Override
    public void onExamExitClick() {
        if (mode == 1) {
            long trueCost = trueAnswerTime / 1000;
            long costTime = trueCost + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_UN_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        } else {
            long costTime = startTime / 1000 + examTimeMillis / 1000;
            if (!isCourse) {
                examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(costTime), Constant.EXAM_UN_FINISH);
            } else {
                examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
            }
        }
        examExitPop.dismiss();
    }

    /**
     * Created in initView; updateTrueExamTime shows it when the countdown reaches zero.
     */
    private ExamTimeFinishPop examTimeFinishPop;

    @Override
    public void onExamTimeFinishClick() {
        if (isCourse) {
            examBeginPresenter.saveCourseExam(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(recordId));
        } else {
            // At time-up the cost sent is the full allotted time in seconds, so 60 minutes gives
            // 3600, whatever the elapsed counters hold.
            examBeginPresenter.saveExamRecord(String.valueOf(recordId), String.valueOf(answerTime * 60), Constant.EXAM_FINISH);
        }
    }

    /**
     * 无试卷数据处理
     */
    @Override
    public void onExamErrorClick() {
        // examErrorMessage must be non-null here; only showExamErrorData sets it. Both
        // purchase-related messages open the order screen and close this one, the login message
        // opens the login screen, and any other message just closes.
        if (examErrorMessage.equals(Constant.EXAM_NO_BUY)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_BUY_AGAIN)) {
            gotoBuy();
            finish();
        } else if (examErrorMessage.equals(Constant.EXAM_NO_LOGIN)) {
            startActivity(LoginActivity.class, bundleHere);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Opens the order screen for this paper, using the paperId from the launch intent, which is 0
     * when it was launched without one.
     */
    private void gotoBuy() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.EXAM_TRUE_ID, paperId);
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
        startActivity(SubmitOrderActivity.class, bundle);
    }

}
