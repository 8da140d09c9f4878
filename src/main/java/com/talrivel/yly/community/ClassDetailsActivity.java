/*
 * Shows a class's header and a paged topic list, and lets the user join or leave, post a topic and
 * open the class's course. initView reads the class id, name and icon from the intent and sets up
 * the list. initData asks the presenter for the details and page 1 of topics, and results come
 * back through the ClassDetailsContract.View callbacks. currentPage decides whether a topic page
 * replaces or extends the list, and classBean, filled by showDataSuccess, gates joining,
 * publishing and the course button. A join or leave posts MyClassListRefreshEvent, which this
 * activity also receives to reload page 1.
 */
package com.talrivel.yly.community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.CourseDetailActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.community.fragment.ClassHotFragment;
import com.talrivel.yly.contract.ClassDetailsContract;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.MyClassListRefreshEvent;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.presenter.ClassDetailsPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.UriUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级详情: the class header with join/quit, its topics paged, posting a topic and the class's
 * course. Started with Constant.CLASS_ID_KEY, Constant.CLASS_NAME and Constant.USER_HEAD_URL.
 */
public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, BaseBean<ClassAllEntity.EntityBean.ListBean>> implements ClassDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.class_details_icon)
    SimpleDraweeView classDetailsIcon;
    @BindView(R.id.class_details_name)
    TextView classDetailsName;
    @BindView(R.id.class_details_num)
    TextView classDetailsNum;
    @BindView(R.id.class_details_join)
    TextView classDetailsJoin;
    @BindView(R.id.class_details_course)
    TextView classDetailsCourse;
    @BindView(R.id.class_details_publish)
    ImageView classDetailsPublish;
    @BindView(R.id.class_list_recyclerView)
    RecyclerView classListRecyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout classListRefresh;
    private ClassDetailsPresenter presenter;
    private ClassHotFragment.TopicAdapter adapter;
    private String classId;
    private ClassAllEntity.EntityBean.ListBean classBean;
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    public ClassDetailsPresenter getPresenter() {
        // The presenter is created and stored here; initView calls attachView on this field, so it
        // relies on it being set.
        presenter = new ClassDetailsPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_list_refresh);
    }

    @Override
    protected void initView() {
        // Guarded so a repeated initView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.attachView(this, this);
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
        // The intent's name is shown at once and replaced by the server's class name when the
        // details arrive.
        classDetailsName.setText(getIntent().getStringExtra(Constant.CLASS_NAME));
        String icon = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        if (icon != null) {
            classDetailsIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, icon));
        }
        classListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        classListRefresh.setDelegate(this);
        adapter = new ClassHotFragment.TopicAdapter(this);
        classListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.getClassDetails(classId);
        // Reset before the request so onTopicListResult replaces the list instead of appending to
        // it.
        currentPage = 1;
        presenter.getClassTopicList(classId, currentPage);
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    /**
     * A topic was posted in this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyClassListRefreshEvent event) {
        // Also fires after this screen's own join or leave, since onAddClassSuccess posts the same
        // event.
        currentPage = 1;
        presenter.getClassTopicList(classId, currentPage);
    }

    @OnClick({R.id.class_details_back, R.id.class_details_join, R.id.class_details_course, R.id.class_details_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.class_details_back:
                finish();
                break;
            case R.id.class_details_join:
                // A user id equal to Constant.USERDEFAULTID means no one is signed in, so the
                // login screen opens instead.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // 1 joins, 2 leaves.
                presenter.addClass(classId, classBean != null && classBean.isJoin() ? 2 : 1);
                break;
            case R.id.class_details_course:
                // Only once details are loaded and the class has a course, matching when the
                // course button is visible.
                if (classBean != null && classBean.getCourseId() != 0) {
                    presenter.getCourseInfo(String.valueOf(classBean.getCourseId()));
                }
                break;
            case R.id.class_details_publish:
                // Before the details arrive classBean is null, which blocks publishing just like
                // not being a member.
                if (classBean == null || !classBean.isJoin()) {
                    showShortToast("加入班级后才能发布话题");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                startActivity(PublishTopicActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showDataSuccess(BaseBean<ClassAllEntity.EntityBean.ListBean> entity) {
        classBean = entity.getEntity();
        // With no entity the header keeps the intent values and classBean stays null, so join
        // sends 1 and publishing stays blocked.
        if (classBean == null) {
            return;
        }
        classDetailsName.setText(classBean.getClassName());
        // For example 12 members shows "12人已加入".
        classDetailsNum.setText(classBean.getUserNum() + "人已加入");
        classDetailsJoin.setText(classBean.isJoin() ? "退出班级" : "加入班级");
        classDetailsCourse.setVisibility(classBean.getCourseId() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTopicListResult(TopicEntity entity) {
        // Page 1 comes from initData, a pull-down or a refresh event; any higher page comes from
        // load-more.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void onEmpty() {
        // Clears the list and closes both refresh indicators.
        adapter.setNewData(null);
        applyResult();
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
        showShortToast(entity.getMessage());
        EventBus.getDefault().post(new MyClassListRefreshEvent());
        // Reloads the details so the button text and member count follow the new membership.
        presenter.getClassDetails(classId);
    }

    @Override
    public void onAddClassFailed() {
        showShortToast("操作失败,请稍后重试");
    }

    @Override
    public void onCourseInfoSuccess(CourseDetailEntity.DetailEntity entity) {
        Bundle bundle = new Bundle();
        // Uses classBean's course id, which the click handler checked is non-zero before
        // requesting the course.
        bundle.putInt(Constant.COURSEID, classBean.getCourseId());
        bundle.putString(Constant.COURSE_TYPE_KEY, entity.getEntity().getCourseTypeKey());
        bundle.putString(Constant.COURSE_NAME, entity.getEntity().getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    public void applyResult() {
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // A failed load-more steps the page back so the next load-more asks for it again: failing
        // on page 3 leaves currentPage at 2, and the next attempt requests 3.
        if (classListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        applyResult();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isMore is set by the presenter from the page count of the last answer.
        if (!presenter.isMore) {
            // Returning false tells BGARefreshLayout there is nothing more to load, and
            // currentPage stays unchanged.
            return false;
        }
        // Incremented before the request; showDataError undoes this if the page fails.
        currentPage++;
        presenter.getClassTopicList(classId, currentPage);
        return true;
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    public void setAdapter() {
    }
}
