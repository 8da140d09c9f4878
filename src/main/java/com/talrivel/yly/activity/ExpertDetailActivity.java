/*
 * Shows one teacher's profile, course list and answered-question list, and lets a signed-in user
 * ask that teacher a question. initView fills the header at once from the list row in the intent,
 * builds both adapters with their tap handlers and sets the ask button's visibility. initData then
 * sends three presenter requests, whose replies arrive at showTeacherInfoSuccess,
 * showTeacherCourseListSuccess, and showDataSuccess or showExperAmmountEmpty. The teacher id and
 * question flag read in initView are shared by all three requests and by the ask button.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.CourseListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.ExpertDetailActivityContract;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.ExperListEntity;
import com.talrivel.yly.entity.ExpertQuestionListEntity;
import com.talrivel.yly.entity.TeacherInfoEntity;
import com.talrivel.yly.presenter.ExpertDetailActivityPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 讲师详情: the teacher's profile, courses and answered questions. Started with the list row in
 * "teacherBean", Constant.TEACHERID_KEY and Constant.IS_QUESTION.
 */
public class ExpertDetailActivity extends BaseActivity<ExpertDetailActivityPresenter, ExpertQuestionListEntity> implements ExpertDetailActivityContract.View {
    @BindView(R.id.expert_back)
    ImageView expertBack;
    @BindView(R.id.expert_avatar)
    SimpleDraweeView expertAvatar;
    @BindView(R.id.expert_name)
    TextView expertName;
    @BindView(R.id.expert_career)
    TextView expertCareer;
    @BindView(R.id.expert_intro)
    TextView expertIntro;
    @BindView(R.id.expert_ask)
    TextView expertAsk;
    @BindView(R.id.expert_course_recyclerView)
    RecyclerView expertCourseRecyclerView;
    @BindView(R.id.expert_question_recyclerView)
    RecyclerView expertQuestionRecyclerView;
    /**
     * Assigned only in getPresenter; initView and initData use it, so that call must come first.
     */
    private ExpertDetailActivityPresenter presenter;
    /**
     * Falls back to Constant.TEACHERID_DEFAULT when the intent has no id; every request and the
     * ask screen use this value.
     */
    private int teacherId;
    /**
     * Defaults to 0 when absent, which hides the ask button; any other value is passed on
     * unchanged to PutQuestionActivity.
     */
    private int isQuestion;
    private CourseListAdapter courseAdapter;
    private BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder> questionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    @Override
    public ExpertDetailActivityPresenter getPresenter() {
        presenter = new ExpertDetailActivityPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.expert_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        isQuestion = getIntent().getIntExtra(Constant.IS_QUESTION, 0);
        ExperListEntity.EntityBean.ListBean bean = (ExperListEntity.EntityBean.ListBean) getIntent().getSerializableExtra("teacherBean");
        // The row from the previous list lets the name, career and avatar show before the server's
        // teacher info arrives; without it the header stays blank until showTeacherInfoSuccess.
        if (bean != null) {
            expertName.setText(bean.getTeacherName());
            expertCareer.setText(bean.getCareer());
            expertAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, bean.getAvatar()));
        }
        // Only teachers who take questions get the ask button.
        expertAsk.setVisibility(isQuestion == 0 ? View.GONE : View.VISIBLE);
        courseAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
        // A course tap opens CourseDetailActivity with the id, type key and name taken from the
        // tapped row.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListEntity.EntityBean.ListBean item = courseAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, item.getId());
            bundle.putString(Constant.COURSE_TYPE_KEY, item.getCourseTypeKey());
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        });
        expertCourseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is switched off on both lists, so neither list takes part in nested
        // scrolling with a scrolling parent.
        expertCourseRecyclerView.setNestedScrollingEnabled(false);
        expertCourseRecyclerView.setAdapter(courseAdapter);
        questionAdapter = new BaseQuickAdapter<ExpertQuestionListEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_my_question) {
            @Override
            protected void convert(BaseViewHolder helper, ExpertQuestionListEntity.EntityBean.ListBean item) {
                helper.setText(R.id.item_question_content, item.getContent())
                        .setText(R.id.item_question_time, item.getCreateTime());
            }
        };
        // A question tap opens QuestionDetailActivity with the tapped question's id.
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.QUESTIONID_KEY, questionAdapter.getItem(position).getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });
        expertQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        expertQuestionRecyclerView.setNestedScrollingEnabled(false);
        expertQuestionRecyclerView.setAdapter(questionAdapter);
    }

    @Override
    protected void initData() {
        // Courses and questions both ask for page "1", and nothing here asks for a later page.
        presenter.getExperInfoData(String.valueOf(teacherId));
        presenter.getTeacherCourseListData(String.valueOf(teacherId), "1");
        presenter.getExperDetailData(String.valueOf(teacherId), "1");
    }

    @Override
    protected void reloadActivity() {
        // A reload repeats all three requests, not only the one that failed.
        initData();
    }

    @OnClick({R.id.expert_back, R.id.expert_ask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expert_back:
                finish();
                break;
            case R.id.expert_ask:
                // A local user id equal to Constant.USERDEFAULTID sends the tap to LoginActivity
                // instead of the question form.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IS_QUESTION, isQuestion);
                bundle.putInt(Constant.TEACHERID_KEY, teacherId);
                startActivity(PutQuestionActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showTeacherInfoSuccess(TeacherInfoEntity entity) {
        // Server data overwrites the header that was set from the intent row, and the intro line
        // shows the education field. A reply with no entity leaves the header as it was.
        TeacherInfoEntity.EntityBean teacher = entity.getEntity();
        if (teacher == null) {
            return;
        }
        expertName.setText(teacher.getName());
        expertCareer.setText(teacher.getCareer());
        expertIntro.setText(teacher.getEducation());
        expertAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, teacher.getPicPath()));
    }

    @Override
    public void showTeacherCourseListSuccess(CourseListEntity entity) {
        // A reply with no entity keeps the current course list.
        if (entity.getEntity() != null) {
            courseAdapter.setNewData(entity.getEntity().getList());
        }
    }

    @Override
    public void showDataSuccess(ExpertQuestionListEntity entity) {
        questionAdapter.setNewData(entity.getEntity().getList());
    }

    @Override
    public void showExperAmmountEmpty() {
        // Setting null data empties the question list.
        questionAdapter.setNewData(null);
    }

    @Override
    public void showDataError(String msg) {
        // Errors only show a toast; the header and both lists keep what they already show.
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
