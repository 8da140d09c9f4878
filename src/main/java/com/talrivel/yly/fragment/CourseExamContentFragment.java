/*
 * Renders one exam question from the fragment arguments and reports the learner's choices over
 * EventBus. initView reads the question, its answer-card entry, its position and the total count.
 * It then picks one of three layouts by question type: an option list with the stem in a header
 * row, a fill-in list built from the answer blanks, or a list of sub questions. Option clicks come
 * back through onItemClick, which stores the choice in the option adapter, updates the shared card
 * entry's finished flag and posts a message. Stem HTML is drawn by RichText, whose cache is set up
 * in initView and released in unRegisterSomething.
 */
package com.talrivel.yly.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talrivel.yly.adapter.CourseExamFillInAdapter;
import com.talrivel.yly.adapter.CourseExamOptionAdapter;
import com.talrivel.yly.adapter.CourseExamSubTrunkAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.entity.CourseExamEntity;
import com.talrivel.yly.entity.CourseExamSection;
import com.talrivel.yly.exam.acticity.ExamPhotoActivity;
import com.talrivel.yly.exam.entity.ExamAnswerEntity;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.exam.entity.ExamMultiOptionEntity;
import com.talrivel.yly.exam.entity.ExamSubCountMessage;
import com.talrivel.yly.exam.entity.FillInEntity;
import com.talrivel.yly.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 试题内容的碎片
 */
public class CourseExamContentFragment extends BaseFragment implements OnImageClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.exam_typeName)
    TextView examTypeName;
    @BindView(R.id.exam_question_index)
    TextView examQuestionIndex;
    @BindView(R.id.exam_totalquestionCount)
    TextView examTotalquestionCount;
    @BindView(R.id.exam_question_content_tv)
    TextView examQuestionContentTv;
    @BindView(R.id.exam_sub_question_recyclerview)
    RecyclerView examSubQuestionRecyclerview;
    @BindView(R.id.exam_splitview_rl)
    RelativeLayout examSplitviewRl;
    @BindView(R.id.exam_option_recyclerView)
    RecyclerView examOptionRecyclerView;
    @BindView(R.id.exam_answer_edit)
    EditText examAnswerEdit;
    @BindView(R.id.exam_right_answer)
    TextView examRightAnswer;
    @BindView(R.id.exam_is_right)
    ImageView examIsRight;
    @BindView(R.id.exam_right_answer_ll)
    LinearLayout examRightAnswerLl;
    @BindView(R.id.exam_your_answer)
    TextView examYourAnswer;
    @BindView(R.id.exam_your_is_right)
    ImageView examYourIsRight;
    @BindView(R.id.exam_your_answer_ll)
    LinearLayout examYourAnswerLl;
    @BindView(R.id.analysis_content)
    TextView answerAnalysisContent;
    @BindView(R.id.exam_point_content)
    TextView answerExamPointContent;
    @BindView(R.id.exam_answer_layout)
    LinearLayout examAnswerLayout;
    /**
     * One-based position shown to the user; sentToNext posts it minus one.
     */
    private int examIndex;//当前试题的索引
    private CourseExamEntity.EntityBean.QuestionMapListBean questionMapListBean;
    private CourseExamOptionAdapter courseExamOptionAdapter;
    private CourseExamFillInAdapter courseExamFillInAdapter;
    private CourseExamSubTrunkAdapter courseExamSubTrunkAdapter;
    /**
     * Answer-card entry taken from the arguments and handed to whichever adapter is built; option
     * clicks set its finished flag.
     */
    private ExamCardEntity examCardEntity;
    /**
     * Stem view inside the option list's header row; it stays null until getHeaderView runs.
     */
    private TextView examOptionTv;
    private int questionType; // 1-单选题;2-多选题;3-判断题;4-填空题;其他-综合题;
    private View headView;

    @Override
    protected void initView() {
        // Must run before any RichText.from call in setRichTextContent.
        RichText.initCacheDir(getActivity());//初始化缓存目录
        // Missing arguments fall back to 0 for both the total and the current index.
        int examTotalCount = getArguments().getInt(Constant.EXAM_TOTAL_NUM, 0);
        examTotalquestionCount.setText(String.valueOf(examTotalCount));
        examIndex = getArguments().getInt(Constant.EXAM_NOW_NUM, 0);
        examQuestionIndex.setText(String.valueOf(examIndex));
        // initView uses this bean straight away, so callers must supply EXAM_DATA.
        questionMapListBean = (CourseExamEntity.EntityBean.QuestionMapListBean) getArguments().getSerializable(Constant.EXAM_DATA);
        examCardEntity = (ExamCardEntity) getArguments().getSerializable(Constant.EXAM_CARD_DATA);
        //设置试题类型名称
        examTypeName.setText(questionMapListBean.getExamQuestionType().getName());
        //设置试题内容
        questionType = questionMapListBean.getExamQuestionContent().getType();
        // Types 1 and 3 share the single-select path, and any type outside 1 to 4 is shown as a
        // question with sub questions.
        switch (questionType) {
            case 1://单选题
                showQuestion(false);
                break;
            case 2://多选题

                showQuestion(true);
                break;
            case 3://判断题
                showQuestion(false);
                break;
            case 4://填空题
                showFillInQuestion();
                break;
            default://综合题
                showSubTrunkTypeQuestion();
                break;
        }

    }

    /**
     * Option keys become the rows, in the map's insertion order; the adapter also receives the
     * whole map, the card entry and the single or multi flag.
     */
    private void showQuestion(boolean isMultiSelect) {
        examSplitviewRl.setVisibility(View.GONE);
        examOptionRecyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examOptionRecyclerView.setLayoutManager(linearLayoutManager);
        LinkedHashMap<String, String> optionMap = questionMapListBean.getExamQuestionContent().getOptions();
        //设置数据源
        ArrayList<String> data = new ArrayList<>(optionMap.keySet());
        courseExamOptionAdapter = new CourseExamOptionAdapter(R.layout.item_exam_begin_tab, data, getActivity(), optionMap, examCardEntity, isMultiSelect);
        courseExamOptionAdapter.setOnItemClickListener(this);
        // The header must be built before setRichTextContent, because getHeaderView is what
        // assigns examOptionTv.
        initHead();
        setRichTextContent(questionMapListBean.getExamQuestionContent().getTrunk(), examOptionTv);
        examOptionRecyclerView.setAdapter(courseExamOptionAdapter);
    }

    /**
     * 头部
     */
    private void initHead() {
        View headerView = getHeaderView();
        courseExamOptionAdapter.addHeaderView(headerView);
    }

    private View getHeaderView() {
        // Inflating against the recycler's parent with attachToRoot false gives the header layout
        // params without adding it there; the adapter adds it as a header.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_exam, (ViewGroup) examOptionRecyclerView.getParent(), false);
        examOptionTv = headView.findViewById(R.id.exam_option_content);
        return headView;
    }

    /**
     * 显示填空题
     */
    private void showFillInQuestion() {
        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        //显示填空问题
        setRichTextContent(questionMapListBean.getTrunk(), examQuestionContentTv);
        //显示填空答案
        String[] answerList = questionMapListBean.getAnswer().split("@");
        ArrayList<FillInEntity> optionList = new ArrayList<>();
        int index = 0;
        for (String s : answerList) {
            optionList.add(new FillInEntity(++index + ",", ""));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(linearLayoutManager);
        courseExamFillInAdapter = new CourseExamFillInAdapter(R.layout.item_fill_in_answer, optionList, questionMapListBean.getId(), -1, examCardEntity);
        examSubQuestionRecyclerview.setAdapter(courseExamFillInAdapter);
    }

    /**
     * 显示综合题目
     */
    private void showSubTrunkTypeQuestion() {

        examSplitviewRl.setVisibility(View.VISIBLE);
        examOptionRecyclerView.setVisibility(View.GONE);
        examAnswerEdit.setVisibility(View.GONE);
        examSubQuestionRecyclerview.setVisibility(View.VISIBLE);
        setRichTextContent(questionMapListBean.getTrunk(), examQuestionContentTv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        examSubQuestionRecyclerview.setLayoutManager(linearLayoutManager);
        List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean> list = questionMapListBean.getSubTrunks();
        // The sub-question count is posted under flag 110 with this question's id before the list
        // is built, so listeners learn how many sub answers to expect.
        ExamSubCountMessage examSubCountMessage = new ExamSubCountMessage();
        examSubCountMessage.msgFlag = 110;// 小题数量消息
        examSubCountMessage.subSize = list.size();
        examSubCountMessage.questionId = questionMapListBean.getId();
        EventBus.getDefault().post(examSubCountMessage);
        ArrayList<CourseExamSection> mList = new ArrayList<>();
        // Each sub question adds two rows, a header holding its stem and a body holding the sub
        // question, so three sub questions give six rows.
        for (int i = 0; i < list.size(); i++) {
            mList.add(new CourseExamSection(true, list.get(i).getTrunk()));
            mList.add(new CourseExamSection(list.get(i)));
        }
        courseExamSubTrunkAdapter = new CourseExamSubTrunkAdapter(R.layout.item_sub_trunk, R.layout.item_sub_head_exam, mList, questionMapListBean.getId(), examCardEntity);
        examSubQuestionRecyclerview.setAdapter(courseExamSubTrunkAdapter);
    }

    /**
     * 使用RichText加载html标签
     *
     * @param content
     * @param textView
     */
    private void setRichTextContent(String content, TextView textView) {
        // Null content is shown as "无", and any exception from parsing or loading also falls back
        // to plain "无".
        try {
            if (null == content)
                content = "无";
            RichText.from(content).clickable(true)
                    .scaleType(ImageHolder.ScaleType.fit_center)
                    .errorImage(new DrawableGetter() {
                        @Override
                        public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                            return getResources().getDrawable(R.drawable.richtext_placeholder);
                        }
                    })
                    .fix(imageFixCallback).imageClick(this).into(textView);
        } catch (Exception e) {
            textView.setText("无");
        }

    }

    /**
     * ImageFixCallback监听图片加载结果并调整图片大小
     */
    private ImageFixCallback imageFixCallback = new ImageFixCallback() {
        @Override
        public void onInit(ImageHolder holder) {
            int imageWidth = holder.getWidth();
            int imageHeight = holder.getHeight();
        }

        @Override
        public void onLoading(ImageHolder holder) {
            int imageWidth = holder.getWidth();
            int imageHeight = holder.getHeight();
        }

        @Override
        public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
            imageWidth = sizeHolder.getWidth();
            imageHeight = sizeHolder.getHeight();
            sizeHolder.setSize(300, 300);
        }

        @Override
        public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
            imageWidth = holder.getWidth();
            imageHeight = holder.getHeight();
            holder.setSize(imageWidth, imageHeight);
        }

        @Override
        public void onFailure(ImageHolder holder, Exception e) {

        }
    };

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exam_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void unRegisterSomething() {
        RichText.recycle();//释放RichText资源
    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String erroeMsg) {

    }


    /**
     * 点击图片的回调
     *
     * @param urlList  图片链接
     * @param position 点击的位置
     */
    @Override
    public void imageClicked(List<String> urlList, int position) {
        // position indexes the URL list RichText collected from the content; only the tapped URL
        // is passed on.
        startShowBigPhoto(urlList.get(position));
    }

    /**
     * 点击图片进入大图模式
     *
     * @param s 图片链接
     */
    private void startShowBigPhoto(String s) {
        // The viewer receives a single URL under EXAM_PHOTOS.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ExamPhotoActivity.class);
        intent.putExtra(Constant.EXAM_PHOTOS, s);
        startActivity(intent);
    }

    /**
     * 选项的点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the option adapter registers this listener, so only types 1 to 3 arrive here; other
        // types fall to default.
        switch (questionType) {
            case 1: {//单选题
                // 若为单选,则保存用户选择的结果,然后传递给下一道题
                String optionsString = courseExamOptionAdapter.getItem(position);
                courseExamOptionAdapter.setUserAnswer(optionsString);
                courseExamOptionAdapter.notifyDataSetChanged();
                // Single-choice questions count as finished after one click and at once post the
                // move-to-next message.
                examCardEntity.setFinish(true);
                sentToNext();
            }
            break;
            case 2: {//多选题
                // 若为多选,则切换当前选项是否选中
                StringBuilder tempStringBuilder = new StringBuilder();
                //当前答案,用户选择的
                String myChoiceStr = courseExamOptionAdapter.getUserAnswer();
                //当前单击的答案
                String currentSelectStr = courseExamOptionAdapter.getItem(position);
                // Toggles by substring. With "AB" stored, clicking "B" leaves "A" and clicking "C"
                // gives "ABC". Choices are kept in click order, not sorted.
                if (!TextUtils.isEmpty(myChoiceStr) && myChoiceStr.contains(currentSelectStr)) {
                    tempStringBuilder.append(myChoiceStr.replace(currentSelectStr, ""));
                } else {
                    tempStringBuilder.append(myChoiceStr).append(currentSelectStr);
                }
                courseExamOptionAdapter.setUserAnswer(tempStringBuilder.toString());
                courseExamOptionAdapter.notifyDataSetChanged();
                //发送多选题的答案
                sendToMultiOptionData();
            }
            break;

            case 3://判断题
                String optionsString = courseExamOptionAdapter.getItem(position);
                courseExamOptionAdapter.setUserAnswer(optionsString);
                courseExamOptionAdapter.notifyDataSetChanged();
                // True/false questions follow the same one-click path as single choice: stored
                // answer, finished card, next-question message.
                examCardEntity.setFinish(true);
                sentToNext();
                break;
            default:
                break;
        }
    }

    /**
     * 发送EventBus,为多选题
     */
    private void sendToMultiOptionData() {
        // Posted on every toggle under flag 103 rather than 102, so a multi-choice question never
        // advances by itself. The card counts as finished only while at least one option is
        // chosen.
        ExamMultiOptionEntity examAnswerEntity = new ExamMultiOptionEntity();
        examAnswerEntity.msgFlag = 103;// 多选题结果消息
        examAnswerEntity.questionId = questionMapListBean.getId();
        // Carries the joined choice string, for example "AC", not a list.
        examAnswerEntity.optionsBeanCList = courseExamOptionAdapter.getUserAnswer();
        String userAnswer = courseExamOptionAdapter.getUserAnswer();
        if (TextUtils.isEmpty(userAnswer)) {
            examCardEntity.setFinish(false);
            examAnswerEntity.isFinish = false;
        } else {
            examCardEntity.setFinish(true);
            examAnswerEntity.isFinish = true;
        }
        EventBus.getDefault().post(examAnswerEntity);
    }

    /**
     * 将选好后的答案发送给下一个界面
     */
    private void sentToNext() {
        // Reads the answer that onItemClick has just stored, so setUserAnswer must come first.
        String userAnswer = courseExamOptionAdapter.getUserAnswer();
        ExamAnswerEntity examAnswerEntity = new ExamAnswerEntity();
        examAnswerEntity.msgFlag = 102;// 跳转下一题消息
        // Converts the one-based display number to a zero-based index: question 3 posts index 2.
        examAnswerEntity.index = examIndex - 1;
        examAnswerEntity.questionId = questionMapListBean.getId();
        // Fills the answers object the entity already holds, then sets it back before posting.
        ExamAnswerEntity.Answers answers = examAnswerEntity.getAnswers();
        answers.answer = userAnswer;
        examAnswerEntity.setAnswers(answers);
        EventBus.getDefault().post(examAnswerEntity);
    }
}
