/*
 * Shows the user's course play history as a paged list, and each row's buttons open the course or
 * its exam report. initData wires up the adapter, its child-click handler and the refresh
 * delegate, then requests the first page. The delegate resets page to 1 on refresh and increments
 * it on load-more only while presenter.isLoad is true. showDataSuccess replaces the list for page
 * 1 and appends otherwise, and showDataError steps a failed page back. Each button builds a Bundle
 * of course fields plus the saved play position in milliseconds before starting the next screen.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.MyPlayHistoryAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.MyPlayHistoryContract;
import com.talrivel.yly.entity.MyPlayHistoryEntity;
import com.talrivel.yly.presenter.MyPlayHistoryPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;

/*
* 播放记录
* */
public class MyPlayHisToryAct extends BaseActivity<MyPlayHistoryPresenter, MyPlayHistoryEntity> implements MyPlayHistoryContract.View {
    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.ll_live_list_activity)
    LinearLayout llLiveListActivity;
    @BindView(R.id.rec_plau)
    RecyclerView recPlau;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.course_list_stateView)
    RelativeLayout courseListStateView;
    /**
     * Assigned only in getPresenter, and initData calls attachView on it first, so getPresenter
     * must have run before initData.
     */
    private MyPlayHistoryPresenter presenter;
    private MyPlayHistoryAdapter adapter;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Holds the play position of the row tapped last. Each tap overwrites it before it goes into a
     * bundle, so no value carries over from one row to another.
     */
    private long hTimess;
    @Override
    public MyPlayHistoryPresenter getPresenter() {
        presenter = new MyPlayHistoryPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        //绑定视图
        presenter.attachView(this,this);

        toolbarPublicTitle.setText("学习记录");
        recPlau.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Turning nested scrolling off stops the list from passing its scroll to a
        // nested-scrolling parent.
        recPlau.setNestedScrollingEnabled(false);
        // Created with only a layout id; rows arrive later through setNewData and addData.
        adapter = new MyPlayHistoryAdapter(R.layout.item_my_play_history);
        recPlau.setAdapter(adapter);
        // The row is looked up by position, and a null item does nothing. The branch is chosen by
        // the id of the clicked child view; any id other than the two below is ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyPlayHistoryEntity.EntityBean.ListBean item = (MyPlayHistoryEntity.EntityBean.ListBean) adapter.getItem(position);
            if (item != null) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    //去学习
                    case R.id.toStudy:
                        // Without buyCourse there are no course fields to pass, so a toast is
                        // shown instead of opening the course.
                        if (item.getBuyCourse() != null) {
                            //课程id
                            bundle.putInt(Constant.COURSEID, item.getBuyCourse().getId());
                            //课程类型
                            bundle.putString(Constant.COURSE_TYPE_KEY, item.getBuyCourse().getCourseTypeKey());
                            //图片地址
                            bundle.putString(Constant.COURSE_IMG_KEY, item.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                            bundle.putString(Constant.COURSE_NAME, item.getBuyCourse().getCourseName());

                            bundle.putInt("catalogId", item.getCourseCatalog().getId());
                            //播放进度换算为毫秒
                            if (item.getDurationMap() != null) {
                                //时
                                long hTime = Long.parseLong(item.getDurationMap().getH()) * 60 * 60 * 1000;
                                //分
                                long mTime = Long.parseLong(item.getDurationMap().getM()) * 60 * 1000;
                                //秒
                                long sTime = Long.parseLong(item.getDurationMap().getS()) * 1000;
                                // Each part goes through Long.parseLong, so the arithmetic is done
                                // in long. For example, H 1, M 2 and S 3 give 3,600,000 + 120,000
                                // + 3,000 = 3,723,000 ms. A part that is not a decimal integer
                                // throws NumberFormatException.
                                hTimess = hTime + mTime + sTime;
                            } else {
                                // With no duration map, the position sent is 0.
                                hTimess = 0;
                            }
                            //传递播放时间
                            bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                            startActivity(CourseDetailActivity.class, bundle);
                        }else {
                            ToastUtil.show("记录数据异常", Toast.LENGTH_SHORT);
                        }
                        break;
                    //查看报告
                    case R.id.goto_exam:
                        // A passed row opens the exam report; a row not yet passed falls back to
                        // the same course detail screen as toStudy.
                        if (item.isPass()) {
                            if (item.getBuyCourse() == null) {
                                ToastUtil.show("记录数据异常", Toast.LENGTH_SHORT);
                                // break leaves the switch, so nothing else runs for this click.
                                break;
                            }
                            //传递一下参数
                            Bundle bundles = new Bundle();
                            // The report gets the practice id as examRecordId and the row's update
                            // time as examTime, plus the same course fields and play position that
                            // the detail screen receives.
                            bundles.putString("examRecordId", item.getPracticeId());
                            bundles.putString("examTime", item.getUpdateTime());

                            bundles.putString("scorePercent", item.getScorePercent());

                            //课程id
                            bundles.putInt(Constant.COURSEID, item.getBuyCourse().getId());
                            //课程类型
                            bundles.putString(Constant.COURSE_TYPE_KEY, item.getBuyCourse().getCourseTypeKey());
                            //图片地址
                            bundles.putString(Constant.COURSE_IMG_KEY, item.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                            bundles.putString(Constant.COURSE_NAME, item.getBuyCourse().getCourseName());

                            bundles.putInt("catalogId", item.getCourseCatalog().getId());
                            //播放进度换算为毫秒
                            if (item.getDurationMap() != null) {
                                //时
                                long hTime = Long.parseLong(item.getDurationMap().getH()) * 60 * 60 * 1000L;
                                //分
                                long mTime = Long.parseLong(item.getDurationMap().getM()) * 60 * 1000;
                                //秒
                                long sTime = Long.parseLong(item.getDurationMap().getS()) * 1000;
                                // Same conversion as in toStudy; the 1000L changes nothing,
                                // because parseLong already yields a long.
                                hTimess = hTime + mTime + sTime;
                            } else {
                                hTimess = 0;
                            }
                            //传递播放时间
                            bundles.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                            startActivity(CourseExamReportActivity.class, bundles);

                        }else {
                            // Same as the toStudy branch, filling the outer bundle.
                            if (item.getBuyCourse() != null) {
                                //课程id
                                bundle.putInt(Constant.COURSEID, item.getBuyCourse().getId());
                                //课程类型
                                bundle.putString(Constant.COURSE_TYPE_KEY, item.getBuyCourse().getCourseTypeKey());
                                //图片地址
                                bundle.putString(Constant.COURSE_IMG_KEY, item.getBuyCourse().getImageMap().getMobileUrlMap().getLarge());
                                bundle.putString(Constant.COURSE_NAME, item.getBuyCourse().getCourseName());

                                bundle.putInt("catalogId", item.getCourseCatalog().getId());
                                //播放进度换算为毫秒
                                if (item.getDurationMap() != null) {
                                    //时
                                    long hTime = Long.parseLong(item.getDurationMap().getH()) * 60 * 60 * 1000;
                                    //分
                                    long mTime = Long.parseLong(item.getDurationMap().getM()) * 60 * 1000;
                                    //秒
                                    long sTime = Long.parseLong(item.getDurationMap().getS()) * 1000;
                                    hTimess = hTime + mTime + sTime;
                                } else {
                                    hTimess = 0;
                                }
                                //传递播放时间
                                bundle.putLong(Constant.COURSE_PLAY_HISTORY_TIME, hTimess);
                                startActivity(CourseDetailActivity.class, bundle);
                            }else {
                                ToastUtil.show("记录数据异常", Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                }
            }
        });
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);
        courseListRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                page = 1;
                presenter.getDataList(String.valueOf(page));
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // presenter.isLoad decides whether another page may be requested. When it is
                // false, page stays unchanged and returning false tells the layout that no load
                // was started.
                if (presenter.isLoad) {
                    page++;
                    // page is raised before the request. If the request fails, showDataError
                    // lowers it again, so the next load-more retries the same page.
                    presenter.getDataList(String.valueOf(page));
                    return true;
                }else {
                    return false;
                }
            }
        });

        // The initial request uses page, which starts at 1.
        presenter.getDataList(String.valueOf(page));
    }

    @Override
    protected void onResume() {
        // Only calls super, so the list is not reloaded when the user returns to this screen.
        super.onResume();
    }

    @Override
    public void showDataSuccess(MyPlayHistoryEntity entity) {
        if (page == 1) {
            // Page 1 replaces the rows, so a refresh discards the old ones; later pages are
            // appended.
            adapter.setNewData(entity.getEntity().getList());
        }else {
            adapter.addData(entity.getEntity().getList());
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorResult) {
        // On error the spinners stop and a failed load-more page is stepped back. The list is left
        // as it is, and no message is shown.
        if (page > 1) {
            page--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_paly_history;
    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        // Closes this screen.
        finish();
    }
}
