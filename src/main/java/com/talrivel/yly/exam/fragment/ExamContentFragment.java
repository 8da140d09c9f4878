/*
 * Shows one exam question and picks its layout from the question's template type. Every answer
 * change is posted on the EventBus as an ExamNormalAnswerMessage. initView reads the total count,
 * the question number and the serialized question from the arguments. It then sends types 1–3 to
 * an option list, 4 to fill-in blanks, 5 to a free-text box and anything else to grouped
 * sub-questions. initAnalysis runs from initData and again whenever a Message with what 101
 * arrives; it adds or removes an answer-and-analysis footer on whichever adapter that type uses,
 * and tapping an image in the rich text opens ExamPhotoActivity.
 */
package com.talrivel.yly.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.exam.acticity.ExamPhotoActivity;
import com.talrivel.yly.exam.adapter.ExamFillInAdapter;
import com.talrivel.yly.exam.adapter.ExamOptionAdapter;
import com.talrivel.yly.exam.adapter.ExamSubTrunkAdapter;
import com.talrivel.yly.exam.entity.ExamNormalAnswerMessage;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.ExamSection2;
import com.talrivel.yly.exam.entity.FillInEntity;
import com.talrivel.yly.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Exam用的fragment
 */
public class ExamContentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnImageClickListener {
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_typeName)
    TextView examTypeName;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    /**
     * Lives in the inflated head_exam header, not the fragment layout, so it is only set once
     * getHeaderView runs; showQuestion renders the question text into it.
     */
    private TextView examOptionTv;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    private ExamOptionAdapter examOptionAdapter;
    private View headView;
    /**
     * The most recently inflated foot_exam view. getFooterView replaces it, together with the
     * answer, analysis and point fields below, on every call.
     */
    private View botoomView;
    /**
     * The sub_foot_exam view used for sub-question types; it holds only the knowledge-point text.
     */
    private View subBotoomView;
    private TextView examPointContent;
    private TextView subExamPointContent;
    private TextView analysisContent;
    private TextView footAnswerContent;
    private LinearLayout rightLl;
    private TextView rightAnswer;
    private ImageView rightImg;
    private LinearLayout yourLl;
    private TextView yourAnswer;
    private ImageView yourImg;
    private int questionType;//type
    /**
     * Question read from the EXAM_DATA argument. Every render path and every posted answer take
     * the question id and exam record id from it.
     */
    private ExamQuestionEntity.EntityBean.ListBean questionsBean;
    /**
     * Question number from EXAM_NOW_NUM, shown as-is in the index label. Posted answers use
     * examIndex - 1 as their position.
     */
    private int examIndex;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.answer_content)
    TextView answerContent;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;
    @BindView(R.id.answer_content_layout)
    LinearLayout answerContentLayout;
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    /**
     * Part of the foot_exam footer; it stays hidden until a branch that fills footAnswerContent
     * makes it visible.
     */
    private LinearLayout footAnswerContentLayout;
    private ExamSubTrunkAdapter examSubTrunkAdapter;
    private ExamFillInAdapter examFillInAdapter;

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // Sets up RichText's cache in the host activity before any rich content is rendered below.
        RichText.initCacheDir(getActivity());
        // initData repeats this guarded registration; the isRegistered check keeps the subscriber
        // from being registered twice, whichever runs first.
        if (!EventBus.getDefault().isRegistered(ExamContentFragment.this))
            EventBus.getDefault().register(ExamContentFragment.this);
        // Both the total and the current number fall back to 0 when the argument is missing.
        String totalCount = String.valueOf(getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0));
        examTotalquestionCount.setText(totalCount);
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        String indexCount = String.valueOf(examIndex);
        examQuestionIndex.setText(indexCount);
        // The question must be present, because its template name and type are read right away
        // with no null check.
        questionsBean = (ExamQuestionEntity.EntityBean.ListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        examTypeName.setText(questionsBean.getTemplateName());

        questionType = questionsBean.getExamQuestion().getTemplateContent().getType();
        // Cases 1 and 2 fall through to 3, so single choice, multiple choice and true/false share
        // the option list. Any type other than 1–5 is treated as a question with sub-trunks.
        switch (questionType) {
            case 1:
                //单选
            case 2:
                //多选
            case 3:
                //判断
                showQuestion();
                break;
            case 4:
                //填空
                showFillInQuestion();
                break;
            case 5:
                //问答
                showAnswerTypeQuestion();
                break;
            default:
                showSubTrunkTypeQuestion();
                break;
        }
    }

    private void showSubTrunkTypeQuestion() {
        // Shows the split area with the sub-question list and hides the option list and the
        // free-text box.
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        examSubQuestionRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.SubTrunkListBean> subTrunkList = questionsBean.getExamQuestion().getTemplateContent().getSubTrunkList();
        List<ExamSection2> studyExamSections = new ArrayList<>();
        // Each sub-trunk becomes two sections: a header built from its trunk text, then an item
        // holding the sub-trunk itself. So n sub-trunks give 2n rows; for example, 3 sub-trunks
        // give header, item, header, item, header, item.
        for (int i = 0; i < subTrunkList.size(); i++) {
            studyExamSections.add(new ExamSection2(true, subTrunkList.get(i).getTrunk()));
            studyExamSections.add(new ExamSection2(subTrunkList.get(i)));
        }
        // Besides the sections, the adapter receives the question number, the record id and the
        // question id.
        examSubTrunkAdapter = new ExamSubTrunkAdapter(R.layout.item_sub_trunk, R.layout.item_sub_head_exam, studyExamSections, examIndex, questionsBean.getExamRecordId(), questionsBean.getId());
        examSubQuestionRecyclerview.setAdapter(examSubTrunkAdapter);
    }

    private void showAnswerTypeQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examAnswerEdit.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.GONE);
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        // Restores a previously saved free-text answer. This runs before the watcher is attached,
        // so restoring does not post a message.
        if (questionsBean.getUserAnswerJson() != null)
            examAnswerEdit.setText(questionsBean.getUserAnswerJson().getUserSpecialAnswer());
        examAnswerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts the full current text rather than only the change, tagged with
                // this question's ids and type.
                ExamNormalAnswerMessage examNormalAnswerMessage = new ExamNormalAnswerMessage();
                // Position is the question number minus one; for example, question 3 is sent as
                // position 2.
                examNormalAnswerMessage.position = examIndex - 1;
                examNormalAnswerMessage.answer = s.toString();
                examNormalAnswerMessage.questionId = questionsBean.getId();
                examNormalAnswerMessage.examRecordId = questionsBean.getExamRecordId();
                examNormalAnswerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
                EventBus.getDefault().post(examNormalAnswerMessage);
            }
        });
    }

    private void showFillInQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        //填空题
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examQuestionContentTv);
        List<String> optionList = questionsBean.getExamQuestion().getTemplateContent().getOptionList();
        List<String> answerBlankList = null;
        if (questionsBean.getUserAnswerJson() != null)
            answerBlankList = questionsBean.getUserAnswerJson().getAnswerBlankList();
        List<FillInEntity> fillInEntities = new ArrayList<>();
        // Saved blanks take priority. Otherwise there is one empty blank per entry in optionList,
        // so 3 options give 3 empty blanks. Labels are the 1-based index followed by a comma, so
        // two saved answers give entries "1," and "2,".
        if (answerBlankList != null && answerBlankList.size() > 0) {
            for (int j = 0; j < answerBlankList.size(); j++) {
                fillInEntities.add(new FillInEntity((j + 1)+",", answerBlankList.get(j)));
            }
        } else {
            for (int i = 0; i < optionList.size(); i++) {
                fillInEntities.add(new FillInEntity((i + 1)+",", ""));
            }
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(layoutManager);
        // Besides the blank entries, the adapter receives the question number, the record id and
        // the question id.
        examFillInAdapter = new ExamFillInAdapter(R.layout.item_fill_in_answer, fillInEntities, examIndex, -1, questionsBean.getExamRecordId(), questionsBean.getId(), 0);
        // Any child click inside a blank row scrolls the list back to its first row, whichever row
        // was tapped.
        examFillInAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            moveToPosition(layoutManager, examSubQuestionRecyclerview, 0);
        });
        examSubQuestionRecyclerview.setAdapter(examFillInAdapter);
    }

    private void showQuestion() {
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examOptionRecyclerView.setLayoutManager(layoutManager);

        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> optionContextListBeans = questionsBean.getExamQuestion().getTemplateContent().getOptionContextList();
        //设置点击效果
        List<String> optionAnswerList = new ArrayList<>();
        // optionAnswerList starts empty, so a question with no saved answer marks nothing.
        if (questionsBean.getUserAnswerJson() != null)
            optionAnswerList = questionsBean.getUserAnswerJson().getAnswerOptList();
        // Each saved key is compared with every option's key, and matches are marked as clicked so
        // the adapter draws the earlier selection. For example, saved ["B"] marks only the option
        // keyed B; duplicate option keys would all be marked.
        for (String op : optionAnswerList) {
            int size = optionContextListBeans.size();
            for (int i = 0; i < size; i++) {
                if (op.equals(optionContextListBeans.get(i).getKey())) {
                    optionContextListBeans.get(i).setClick(true);
                }
            }
        }
        examOptionAdapter = new ExamOptionAdapter(R.layout.item_exam_begin_tab, optionContextListBeans, getActivity());
        examOptionAdapter.setOnItemClickListener(ExamContentFragment.this);
        // initHead must run before the next line, because getHeaderView is what assigns
        // examOptionTv. The question text for option types is shown in the list header, not in
        // examQuestionContentTv.
        initHead();
        setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getTrunk(), examOptionTv);
        examOptionRecyclerView.setAdapter(examOptionAdapter);
    }

    /**
     * 是否显示答案
     */
    public void setShowAnswer(boolean showAnswer) {
        // Only stores the flag. Nothing is redrawn until initAnalysis runs, either from initData
        // or from a what-101 Message.
        isShowAnswer = showAnswer;
    }

    private boolean isShowAnswer;

    /**
     * Delivered on the main thread because it changes views. Only messages whose what equals 101
     * are handled, and their obj is cast to boolean, so it has to be a Boolean. The new flag is
     * applied at once through initAnalysis.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isShowAnswer(Message message) {
        if (message.what == 101) {
            isShowAnswer = (boolean) message.obj;
            initAnalysis();
        }
    }

    /**
     * html文本框
     */
    private void setRichTextContent(String richContent, TextView textView) {
        try {
            // A null body renders the text 无 instead, and any exception while building the render
            // falls back to the same text.
            if (richContent == null) richContent = "无";
            RichText.from(richContent)
                    .clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .errorImage((imageHolder, bitmapPool, into) -> getResources().getDrawable(R.drawable.richtext_placeholder))
                    .fix(new ImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder imageHolder) {

                        }

                        @Override
                        public void onLoading(ImageHolder imageHolder) {
                        }

                        @Override
                        public void onImageReady(ImageHolder imageHolder, int width, int height) {
                            // Sizes each image to the width and height reported once it has
                            // loaded.
                            imageHolder.setSize(width, height);
                        }

                        @Override
                        public void onFailure(ImageHolder imageHolder, Exception e) {
                        }

                        @Override
                        public void onSizeReady(ImageHolder imageHolder, int width, int height, ImageHolder.SizeHolder sizeHolder) {
                        }
                    })
                    .imageClick(ExamContentFragment.this)
                    .into(textView);
        } catch (Exception e) {
            textView.setText("无");
        }
    }

    /**
     * 图片点击
     */
    private void startShowBigPhoto(String imageUrls) {
        // Hands a single image URL to ExamPhotoActivity under the EXAM_PHOTOS extra.
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls);
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化选择题头布局
     */
    private void initHead() {
        View headerView = getHeaderView();
        // Adds a freshly inflated header on each call. showQuestion is the only caller.
        examOptionAdapter.addHeaderView(headerView);
    }

    /**
     * 获取选择题头布局View
     */
    private View getHeaderView() {
        // Inflated against the list's parent to get layout params but not attached (false); the
        // adapter attaches it as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        return headView;
    }

    /**
     * 添加尾部布局
     */
    private void addFoot() {
        // The footer is inflated and the footer fields are reassigned before the count check. When
        // one footer is already attached, nothing further happens.
        View footerView = getFooterView();
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {

        } else if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 0) {
            // yourLl is hidden, so this footer shows the correct answer and never the user's.
            examOptionAdapter.addFooterView(footerView);
            yourLl.setVisibility(View.GONE);
            //解析
            switch (questionType) {
                // Single choice and true/false show only the first entry of answerOptList; an
                // empty list throws at get(0).
                case 1:
                case 3:
                    rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0));
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList().get(0), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Joins the correct keys with commas, so [A, C, D] becomes "A,C,D". A comma is
                    // only added once the builder holds text, so an empty first key gets no
                    // separator after it.
                    StringBuilder answerBuilder = new StringBuilder();
                    for (String str : questionsBean.getExamQuestion().getTemplateContent().getAnswerOptList()) {
                        if (!TextUtils.isEmpty(answerBuilder)) {
                            answerBuilder.append(",");
                            answerBuilder.append(str);
                        } else {
                            answerBuilder.append(str);
                        }
                    }
                    rightAnswer.setText(answerBuilder.toString());
                    setRichTextContent(answerBuilder.toString(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    //填空
                    StringBuilder answerBlankListBuilder = new StringBuilder();
                    for (String str : questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList()) {
                        if (!TextUtils.isEmpty(answerBlankListBuilder)) {
                            answerBlankListBuilder.append(",");
                            answerBlankListBuilder.append(str);
                        } else {
                            answerBlankListBuilder.append(str);
                        }
                    }
                    rightAnswer.setText(answerBlankListBuilder.toString());
                    setRichTextContent(answerBlankListBuilder.toString(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    //问答
                    rightAnswer.setText(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer());
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), footAnswerContent);
                    footAnswerContentLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // The analysis text is rendered for every type, including ones that matched no case
            // above.
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
            //文本框
            LinkedHashMap<String, String> module = questionsBean.getLoresetDataMap();
            StringBuilder builder = new StringBuilder();
            if (module != null) {
                for (Map.Entry<String, String> entry : module.entrySet()) {
                    builder.append(entry.getValue());
                    builder.append("\n");
                }
                setRichTextContent(builder.toString(), examPointContent);
            }
        }
    }

    private void removeFoot() {
        // Removes footers only when exactly one is attached, which restores the bare option list.
        if (examOptionAdapter != null && examOptionAdapter.getFooterLayoutCount() == 1) {
            examOptionAdapter.removeAllFooterView();
        }
    }

    private void addSubFoot() {
        // Only the sub-foot view is added to the adapter; the getFooterView call just repoints the
        // foot_exam fields.
        View subFootView = getSubFootView();
        getFooterView();
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {

        } else if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 0) {
            // This footer carries only the knowledge points; initAnalysis separately passes the
            // show flag to the sub-trunk adapter.
            examSubTrunkAdapter.addFooterView(subFootView);
            //文本框
            LinkedHashMap<String, String> module = questionsBean.getLoresetDataMap();
            StringBuilder builder = new StringBuilder();
            if (module != null) {
                for (Map.Entry<String, String> entry : module.entrySet()) {
                    builder.append(entry.getValue());
                    builder.append("\n");
                }
                setRichTextContent(builder.toString(), subExamPointContent);
            }
        }
    }

    private void removeSubFoot() {
        if (examSubTrunkAdapter != null && examSubTrunkAdapter.getFooterLayoutCount() == 1) {
            examSubTrunkAdapter.removeAllFooterView();
        }
    }

    private View getFooterView() {
        // Each call inflates a new foot_exam view and repoints every footer field at it. Callers
        // therefore fill the fields after this call, and before any later inflation.
        botoomView = getActivity().getLayoutInflater().inflate(R.layout.foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        rightLl = botoomView.findViewById(R.id.exam_right_answer_ll);
        rightAnswer = botoomView.findViewById(R.id.exam_right_answer);
        rightImg = botoomView.findViewById(R.id.exam_is_right);
        yourLl = botoomView.findViewById(R.id.exam_your_answer_ll);
        yourAnswer = botoomView.findViewById(R.id.exam_your_answer);
        yourImg = botoomView.findViewById(R.id.exam_your_is_right);
        analysisContent = botoomView.findViewById(R.id.analysis_content);
        examPointContent = (TextView) botoomView.findViewById(R.id.exam_point_content);
        footAnswerContent = botoomView.findViewById(R.id.answer_content);
        footAnswerContentLayout = botoomView.findViewById(R.id.answer_content_layout);
        return botoomView;
    }

    private View getSubFootView() {
        // Inflated against the option list's parent for layout params, like the header and the
        // other footer.
        subBotoomView = getActivity().getLayoutInflater().inflate(R.layout.sub_foot_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        subExamPointContent = (TextView) subBotoomView.findViewById(R.id.sub_exam_point_content);
        return subBotoomView;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs questionType and questionsBean from initView. The initAnalysis call here applies
        // whatever flag setShowAnswer stored.
        if (!EventBus.getDefault().isRegistered(ExamContentFragment.this))
            EventBus.getDefault().register(ExamContentFragment.this);
        initAnalysis();
    }

    private void initAnalysis() {
        // Each type family owns its own footer pair. Option types use addFoot/removeFoot and
        // fill-in uses the fill-in pair. Free text toggles a section of the fragment layout, and
        // sub-trunk types use the sub-foot pair and also forward the flag.
        switch (questionType) {
            case 1:
                //单选
            case 2:
                //多选
            case 3:
                //判断
                if (isShowAnswer) {
                    addFoot();
                } else {
                    removeFoot();
                }
                break;
            case 4:
                //填空
                if (isShowAnswer) {
                    addFillInFoot();
                } else {
                    removeFillInFoot();
                }
                break;
            case 5:
                //问答
                if (isShowAnswer) {
                    // Unlike the other branches, this fills views bound from the fragment layout
                    // itself (examAnswerLayout and its children), not an adapter footer. The
                    // user's answer row and the correctness icon are hidden.
                    getFooterView();
                    examAnswerLayout.setVisibility(View.VISIBLE);
                    examYourAnswerLl.setVisibility(View.GONE);
                    examIsRight.setVisibility(View.GONE);
                    // The reference answer is rendered twice, into the right-answer line and into
                    // the answer content block.
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), examRightAnswer);
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getSpecialAnswer(), answerContent);
                    answerContentLayout.setVisibility(View.VISIBLE);
                    setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), answerAnalysisContent);
                    //文本框
                    LinkedHashMap<String, String> module = questionsBean.getLoresetDataMap();
                    StringBuilder builder = new StringBuilder();
                    if (module != null) {
                        for (Map.Entry<String, String> entry : module.entrySet()) {
                            builder.append(entry.getValue());
                            builder.append("\n");
                        }
                        setRichTextContent(builder.toString(), answerExamPointContent);
                    }
                } else {
                    // Hiding the section conceals the answer; texts rendered by an earlier show
                    // stay in place for the next time it is shown.
                    examAnswerLayout.setVisibility(View.GONE);
                }
                break;
            default:
                if (isShowAnswer) {
                    addSubFoot();
                } else {
                    removeSubFoot();
                }
                // Reached for every type outside 1–5, so examSubTrunkAdapter must already exist
                // from showSubTrunkTypeQuestion.
                examSubTrunkAdapter.setIsShowAnswer(isShowAnswer);
                break;
        }
    }

    private void removeFillInFoot() {
        // Removes footers only when exactly one is attached, so repeated hide calls are harmless.
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {
            examFillInAdapter.removeAllFooterView();
        }
    }

    private void addFillInFoot() {
        View footerView = getFooterView();
        if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 1) {

        } else if (examFillInAdapter != null && examFillInAdapter.getFooterLayoutCount() == 0) {
            examFillInAdapter.addFooterView(footerView);
            // Hides both the user's answer row and the correctness icon, leaving only the correct
            // blanks and the analysis.
            yourLl.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
            if (questionType == 4) {
                //填空
                StringBuilder answerBlankListBuilder = new StringBuilder();
                // Correct blanks are joined with commas; for example, [x, 2y] shows "x,2y".
                for (String str : questionsBean.getExamQuestion().getTemplateContent().getAnswerBlankList()) {
                    if (!TextUtils.isEmpty(answerBlankListBuilder)) {
                        answerBlankListBuilder.append(",");
                        answerBlankListBuilder.append(str);
                    } else {
                        answerBlankListBuilder.append(str);
                    }
                }
                rightAnswer.setText(answerBlankListBuilder.toString());
                setRichTextContent(answerBlankListBuilder.toString(), footAnswerContent);
                footAnswerContentLayout.setVisibility(View.VISIBLE);
            }
            setRichTextContent(questionsBean.getExamQuestion().getTemplateContent().getAnalyzeContext(), analysisContent);
            //文本框
            LinkedHashMap<String, String> module = questionsBean.getLoresetDataMap();
            StringBuilder builder = new StringBuilder();
            if (module != null) {
                for (Map.Entry<String, String> entry : module.entrySet()) {
                    builder.append(entry.getValue());
                    builder.append("\n");
                }
                setRichTextContent(builder.toString(), examPointContent);
            }
        }
    }

    /**
     * 设置adapter
     */
    @Override
    public void setAdapter() {
    }

    /**
     * 重试
     */
    @Override
    protected void doRetry() {
    }

    /**
     * 显示数据错误
     */
    @Override
    public void showDataError(String message) {
    }

    /**
     * 显示数据
     */
    @Override
    public void showDataSuccess(Object object) {
    }

    /**
     * 应用结果
     */
    @Override
    public void applyResult() {
    }

    /**
     * 取消注册的东东
     */
    @Override
    public void unRegisterSomething() {
        // Releases RichText's resources and drops the EventBus subscription, so neither answer
        // toggles nor other messages reach this fragment afterwards.
        RichText.recycle();
        if (EventBus.getDefault().isRegistered(ExamContentFragment.this))
            EventBus.getDefault().unregister(ExamContentFragment.this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Types 1 and 3 select a single option and post its key. Type 2 toggles the tapped option
        // and posts every selected key. Other types have no option list, so clicks are ignored.
        switch (questionType) {
            case 1:
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
            case 2:
                examOptionAdapter.setMultiCheckPosition(true, position);
                sendToMultiOptionData(examOptionAdapter, position);
                break;
            case 3:
                examOptionAdapter.setCheckPosition(position);
                sentToNext(examOptionAdapter, position);
                break;
            default:
                break;
        }
    }

    private void sendToMultiOptionData(ExamOptionAdapter examOptionAdapter, int position) {
        List<ExamQuestionEntity.EntityBean.ListBean.ExamQuestionBean.TemplateContentBean.OptionContextListBean> data =
                examOptionAdapter.getData();
        // Keys are collected in option order, not tap order; for example, tapping C then A sends
        // [A, C].
        List<String> answerList = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i).isClick()) {
                answerList.add(data.get(i).getKey());
            }
        }
        ExamNormalAnswerMessage examNormalAnswerMessage = new ExamNormalAnswerMessage();
        examNormalAnswerMessage.position = examIndex - 1;
        examNormalAnswerMessage.questionId = questionsBean.getId();
        examNormalAnswerMessage.examRecordId = questionsBean.getExamRecordId();
        examNormalAnswerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        // Multiple choice sends its answer in multi and leaves answer unset.
        examNormalAnswerMessage.multi = answerList;
        EventBus.getDefault().post(examNormalAnswerMessage);
    }

    /**
     * 发送信息到上层
     */
    private void sentToNext(ExamOptionAdapter examOptionAdapter, int position) {
        ExamNormalAnswerMessage examNormalAnswerMessage = new ExamNormalAnswerMessage();
        examNormalAnswerMessage.position = examIndex - 1;
        // The key of the option at the adapter position given to onItemClick is sent as the
        // answer.
        examNormalAnswerMessage.answer = examOptionAdapter.getItem(position).getKey();
        examNormalAnswerMessage.questionId = questionsBean.getId();
        examNormalAnswerMessage.examRecordId = questionsBean.getExamRecordId();
        examNormalAnswerMessage.type = questionsBean.getExamQuestion().getTemplateContent().getType();
        EventBus.getDefault().post(examNormalAnswerMessage);
    }


    /**
     * 注入targets
     */
    @Override
    protected int injectTarget() {
        return 0;
    }

    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    private void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {

        //先从RecyclerView的LayoutManager中获取首项和末项的Position
        int firstItem = manager.findFirstVisibleItemPosition();
        // There are three cases. A target at or before the first visible row, or past the last
        // visible row, uses scrollToPosition. A visible target is found among the children counted
        // from the first visible row, then scrolled by its top offset to reach the top edge; for
        // example, target 4 with first visible row 2 is child 2. It is only called with 0 here.
        int lastItem = manager.findLastVisibleItemPosition();

        //然后区分情况
        if (position <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        // RichText passes the whole image list of the text; only the tapped image is opened.
        startShowBigPhoto(imageUrls.get(position));
    }

}
