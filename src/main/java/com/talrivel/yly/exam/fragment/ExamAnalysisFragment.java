/*
 * initData builds the page once from the fragment's arguments and makes no network call, so the
 * base-class data callbacks stay empty. The answer area takes one of two forms. Option or blank
 * answers appear as horizontal lists compared by exact list equality. Subjective answers, and
 * questions without a right-answer list, appear as text. All HTML goes through setRich, which
 * renders it with RichText. When the score box is shown, scoreWatcher posts an ExamEvalMsg and an
 * android.os.Message on the default EventBus after each edit.
 */
package com.talrivel.yly.exam.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.exam.entity.ExamEvalMsg;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.util.Constant;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One question of the answer analysis: the question, the right answer and the user's, whether it
 * was right, the analysis and the knowledge points. In evaluation mode a subjective question takes
 * the user's own score, sent to ExamAnalysisActivity as an ExamEvalMsg. Arguments as set by
 * ExamAnalysisActivity; given a sub-trunk index, a composite question shows and scores only that
 * sub-trunk.
 */
public class ExamAnalysisFragment extends BaseFragment {
    /**
     * Template type codes compared with getType(). 5 selects text answers and self-scoring. 6
     * selects a list of sub-trunk rows.
     */
    private static final int TYPE_SUBJECTIVE = 5;
    private static final int TYPE_COMPOSITE = 6;
    @BindView(R.id.analysis_typeName)
    TextView analysisTypeName;
    @BindView(R.id.analysis_question_index)
    TextView analysisQuestionIndex;
    @BindView(R.id.analysis_totalquestionCount)
    TextView analysisTotalquestionCount;
    @BindView(R.id.analysis_content_toolBar)
    Toolbar analysisContentToolBar;
    @BindView(R.id.analysis_question_content_tv)
    TextView analysisQuestionContentTv;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.user_exam_grade)
    TextView userExamGrade;
    @BindView(R.id.answer_list)
    RecyclerView rightAnswerList;
    @BindView(R.id.user_answer_list)
    RecyclerView userAnswerList;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.user_exam_grade_layout)
    LinearLayout userExamGradeLayout;
    @BindView(R.id.answer_list_layout)
    LinearLayout answerListLayout;
    @BindView(R.id.user_answer_list_layout)
    LinearLayout userAnswerListLayout;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.analysis_content)
    TextView analysisContent;
    @BindView(R.id.exam_point_title)
    TextView examPointTitle;
    @BindView(R.id.exam_point_content)
    TextView examPointContent;
    @BindView(R.id.analysis_answerType_layout)
    NestedScrollView analysisAnswerTypeLayout;
    @BindView(R.id.analysis_recyclerView)
    RecyclerView analysisRecyclerView;
    @BindView(R.id.exam_score_user)
    EditText examScoreUser;
    @BindView(R.id.user_input_score)
    LinearLayout userInputScore;
    @BindView(R.id.exam_score_trunk)
    TextView examScoreTrunk;
    /**
     * Set in initData and read later by scoreWatcher on each edit. It stays null if the arguments
     * are missing.
     */
    private ExamQuestionEntity.EntityBean.ListBean question;
    /**
     * Page number shown on screen. When no sub-trunk is given, it also yields the score index as
     * nowNum - 1.
     */
    private int nowNum;
    /**
     * -1 means the whole question. Any other value selects one sub-trunk of a composite question.
     */
    private int subIndex;

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_analysis;
    }

    @Override
    protected void initView() {
        // The RichText cache directory must be set before any HTML is rendered into the views.
        RichText.initCacheDir(getActivity());
        rightAnswerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        userAnswerList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        analysisRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, this list scrolls together with the enclosing
        // NestedScrollView instead of on its own.
        analysisRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the page stays empty, and question stays null.
        if (args == null) {
            return;
        }
        nowNum = args.getInt(Constant.EXAM_NOW_NUM, 0);
        subIndex = args.getInt(Constant.EXAM_SUB_INDEX, -1);
        boolean isEval = args.getBoolean(Constant.EXAM_EVAL_KEY, false);
        question = (ExamQuestionEntity.EntityBean.ListBean) args.getSerializable(Constant.EXAM_DATA);
        // The index and total are shown before the null check, so they appear even when no
        // question was passed.
        analysisQuestionIndex.setText(String.valueOf(nowNum));
        analysisTotalquestionCount.setText(String.valueOf(args.getInt(Constant.EXAM_TOTAL_NUM, 0)));
        if (question == null) {
            return;
        }
        analysisTypeName.setText(question.getTemplateName());
        // Requires getExamQuestion() and its template content to be non-null, since nothing checks
        // them. The user's answer may be null when the question was not answered.
        ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean content = question.getExamQuestion().getTemplateContent();
        ExamQuestionEntity.EntityBean.ListBean.UserAnswerJsonBean user = question.getUserAnswerJson();
        setRich(content.getTrunk(), analysisQuestionContentTv);
        setRich(content.getAnalyzeContext(), analysisContent);
        showPoints();
        if (content.getType() == TYPE_COMPOSITE) {
            // For subIndex 2, subList(2, 3) gives a one-row list holding the third sub-trunk. That
            // row is numbered "1." because showSubTrunks numbers rows by adapter position.
            // subIndex must be below the list size, or subList throws.
            showSubTrunks(subIndex < 0 ? content.getSubTrunkList() : content.getSubTrunkList().subList(subIndex, subIndex + 1));
        } else if (content.getOptionContextList() != null) {
            showOptions(content.getOptionContextList());
        }
        // Option answers take priority over blank answers, for both the right answer and the
        // user's answer.
        List<String> right = content.getAnswerOptList() != null ? content.getAnswerOptList() : content.getAnswerBlankList();
        List<String> mine = user == null ? null : (user.getAnswerOptList() != null ? user.getAnswerOptList() : user.getAnswerBlankList());
        if (content.getType() == TYPE_SUBJECTIVE || right == null) {
            // A subjective answer is shown as text, and its rightness is not judged here.
            answerListLayout.setVisibility(View.GONE);
            userAnswerListLayout.setVisibility(View.GONE);
            examIsRight.setVisibility(View.GONE);
            examYourIsRight.setVisibility(View.GONE);
            setRich(content.getSpecialAnswer(), examRightAnswer);
            examYourAnswer.setText(user == null || TextUtils.isEmpty(user.getUserSpecialAnswer()) ? "未作答" : user.getUserSpecialAnswer());
        } else {
            examRightAnswerLl.setVisibility(View.GONE);
            examYourAnswerLl.setVisibility(View.GONE);
            rightAnswerList.setAdapter(newAnswerAdapter(right));
            userAnswerList.setAdapter(newAnswerAdapter(mine == null ? new ArrayList<>() : mine));
            // List.equals compares elements in order and by exact text, so ["A","B"] against
            // ["B","A"] counts as wrong. An unanswered question (mine null) also counts as wrong.
            boolean isRight = mine != null && mine.equals(right);
            examIsRight.setImageResource(isRight ? R.drawable.exam_answer_right : R.drawable.exam_answer_wrong);
        }
        // The grade row is hidden in every case.
        userExamGradeLayout.setVisibility(View.GONE);
        // && binds tighter than ||, so this means: a subjective question, or a selected sub-trunk
        // that is subjective. Either way, isEval must also be true. For example, a composite
        // question with subIndex 1 whose second sub-trunk has type 5 shows the score box.
        boolean evalHere = isEval && (content.getType() == TYPE_SUBJECTIVE
                || subIndex >= 0 && content.getSubTrunkList().get(subIndex).getType() == TYPE_SUBJECTIVE);
        userInputScore.setVisibility(evalHere ? View.VISIBLE : View.GONE);
        if (evalHere) {
            examScoreTrunk.setText("请根据参考答案为自己打分");
            // The watcher is attached only when the score box is shown, so other pages post no
            // score messages.
            examScoreUser.addTextChangedListener(scoreWatcher);
        }
    }

    /**
     * Field initializers run at construction, so the watcher exists before initData attaches it.
     */
    private final TextWatcher scoreWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * A whole number is sent as the score and clears the error flag (124); anything else
         * sets it (123) with this page's number, which holds the pager on this page.
         */
        @Override
        public void afterTextChanged(Editable s) {
            Message message = new Message();
            String text = s.toString().trim();
            // isDigitsOnly returns true for an empty string, which is why the empty check comes
            // first. Fewer than six digits caps the score at 99999, so parseInt cannot overflow.
            // Input such as "2.5" or "-1" takes the 123 branch.
            if (!text.isEmpty() && TextUtils.isDigitsOnly(text) && text.length() < 6) {
                ExamEvalMsg evalMsg = new ExamEvalMsg();
                evalMsg.questionId = question.getId();
                evalMsg.type = question.getExamQuestion().getTemplateContent().getType();
                // A sub-trunk uses its own index. Otherwise the 1-based page number is shifted to
                // 0-based, so nowNum 3 gives index 2.
                evalMsg.index = subIndex < 0 ? nowNum - 1 : subIndex;
                evalMsg.self_score = Integer.parseInt(text);
                EventBus.getDefault().post(evalMsg);
                message.what = 124;
            } else {
                message.what = 123;
                message.arg1 = nowNum;
            }
            EventBus.getDefault().post(message);
        }
    };

    /**
     * The answers are copied into a new ArrayList, so changes inside the adapter never touch the
     * question's own lists.
     */
    private BaseQuickAdapter<String, BaseViewHolder> newAnswerAdapter(List<String> answers) {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_exam_answer_option, new ArrayList<>(answers)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.exam_answer_option, item);
            }
        };
    }

    /**
     * Each option is rendered as HTML in the form "key. value", so key "A" and value "x" give "A.
     * x".
     */
    private void showOptions(List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> options) {
        analysisRecyclerView.setAdapter(new BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean, BaseViewHolder>(R.layout.item_exam_analysis_row, options) {
            @Override
            protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean item) {
                setRich(item.getKey() + ". " + item.getValue(), helper.getView(R.id.exam_analysis_row_text));
            }
        });
    }

    /**
     * A null list leaves the rows empty. Each row is its 1-based position, the trunk, and, if
     * present, the analysis after a line break.
     */
    private void showSubTrunks(List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunks) {
        if (subTrunks == null) {
            return;
        }
        analysisRecyclerView.setAdapter(new BaseQuickAdapter<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean, BaseViewHolder>(R.layout.item_exam_analysis_row, subTrunks) {
            @Override
            protected void convert(BaseViewHolder helper, ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean item) {
                String analyze = TextUtils.isEmpty(item.getAnalyzeContext()) ? "" : "<br/>解析: " + item.getAnalyzeContext();
                setRich((helper.getAdapterPosition() + 1) + ". " + item.getTrunk() + analyze, helper.getView(R.id.exam_analysis_row_text));
            }
        });
    }

    /**
     * Only the map's values are shown, joined by newlines in the map's iteration order. The values
     * "x" and "y" give "x\ny". A null or empty map hides both the title and the content.
     */
    private void showPoints() {
        if (question.getLoresetDataMap() == null || question.getLoresetDataMap().isEmpty()) {
            examPointTitle.setVisibility(View.GONE);
            examPointContent.setVisibility(View.GONE);
            return;
        }
        StringBuilder points = new StringBuilder();
        for (String point : question.getLoresetDataMap().values()) {
            points.append(points.length() == 0 ? "" : "\n").append(point);
        }
        examPointContent.setText(points);
    }

    /**
     * An empty or null string clears the view instead of being handed to RichText.
     */
    private void setRich(String html, TextView view) {
        if (TextUtils.isEmpty(html)) {
            view.setText("");
        } else {
            RichText.fromHtml(html).into(view);
        }
    }

    @Override
    public void onDestroyView() {
        RichText.clear(this);
        super.onDestroyView();
    }

    /**
     * These base-class callbacks are left empty because this page takes all its data from its
     * arguments.
     */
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
