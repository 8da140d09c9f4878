/*
 * Shows a paged list of live courses with pull-to-refresh, load-more, a subject filter and a sort
 * order. The presenter loads the subject tree and the course list. The list result comes back
 * through showDataSuccess or showDataError, and the subject tree through showVocationData.
 * currentPage, subjectIds, orderType and courseName form the query state shared by every fetch.
 * Filter and sort changes reset the query to page one through getLiveCourseAgain. Two popups share
 * one dismiss listener, and currentClick tells it which header arrow and label to restore.
 */
package com.talrivel.yly.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.MainNewTypeAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.LiveListNewActContract;
import com.talrivel.yly.entity.LiveCourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.LiveListNewActPresenter;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.widget.ClassificationPop;
import com.talrivel.yly.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 直播列表页
 */
public class LiveListNewAct extends BaseActivity<LiveListNewActPresenter,LiveCourseListEntity > implements LiveListNewActContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.rec_live)
    RecyclerView recLive;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    /**
     * Created in initView with no data; filled or extended by showDataSuccess.
     */
    private MainNewTypeAdapter typeAdapter;

    //弹出收起动画效果
    private RotateAnimation showArrowAnima, dismissArrowAnima;
    private SortPop sortPop;
    private ClassificationPop classificationPop;
    /**
     * Stays null until showVocationData runs, and the classification header refuses to open its
     * popup until then.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> datasVoactionkey;
    /**
     * One-based page index sent with every fetch; showDataSuccess uses page 1 to decide between
     * replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Empty means no subject filter; otherwise holds a single subject id as text.
     */
    private String subjectIds = "";
    private int orderType;//排序
    private String courseName = "";
    /**
     * While true, load-more requests are refused. Pull-to-refresh or a filter or sort change sets it back to false.
     */
    private boolean isLoadMore;//为true时不再加载更多
    private LiveListNewActPresenter presenter;
    /**
     * Which header opened the last popup: 0 none yet, 1 classification, 2 sort; read by the
     * dismiss listener.
     */
    private int currentClick = 0;

    //第一栏可展开控件关闭监听(收起动画效果)
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // The reverse rotation starts before the popup closes, so the arrow turns back while
            // the popup disappears.
            if (currentClick == 1) {

                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            }
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // After closing, the header label and arrow drawable go back to their idle look,
            // undoing startShowArrowAnima.
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    private void startDismissArrowAnima(ImageView imageView) {
        // Returns early when the view is null, so a late dismiss after views are released does not
        // crash.
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(dismissArrowAnima);
    }

    /**
     * 构建显示箭头动画
     */
    private void buildShowArrowAnima() {
        // Built once; the guard keeps repeated calls from replacing an animation that may be
        // playing.
        if (showArrowAnima != null) {
            return;
        }
        // Rotates the arrow 180 degrees about its centre over 450 ms; fillAfter keeps it turned
        // after the animation ends, until dismissArrowAnima turns it back.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * 构建隐藏箭头动画
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    @Override
    public void applyResult() {
        // From here on onBGARefreshLayoutBeginLoadingMore returns false until a refresh or
        // filter/sort change clears the flag; both spinners are stopped so neither stays visible.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        // Each call builds a new presenter and stores it, and initData works with the stored
        // instance.
        presenter = new LiveListNewActPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarPublicTitle.setText("直播列表");
        // Starts with no data; rows appear when showDataSuccess delivers page 1.
        typeAdapter = new MainNewTypeAdapter(this, R.layout.item_main_new_hot_live_list, null, localUserId);
        typeAdapter.setOnItemClickListener(this);
        recLive.setAdapter(typeAdapter);
    }

    @Override
    protected void initData() {
        // The presenter must be attached before the two requests at the end of this method.
        presenter.attachView(this, this);
        buildShowArrowAnima();
        buildDismissArrowAnima();
        /**
         * 设置下拉刷新和上拉加载更多的风格     参数：是否具有上拉加载更多功能
         */
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshViewHolder);
        courseListRefresh.setDelegate(this);
        recLive.setHasFixedSize(true);
        recLive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        // The subject tree and the first page are requested together; the classification header
        // works only after showVocationData has received the tree.
        presenter.getVocationData();
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    @Override
    public void showDataSuccess(LiveCourseListEntity entity) {
        // Page 1 replaces the whole list (first load, refresh, new filter or sort), while later
        // pages are appended.
        if (currentPage == 1)
            typeAdapter.setNewData(entity.getEntity().getList());
        else
            typeAdapter.addData(entity.getEntity().getList());
        // 结束下拉刷新
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // A failed load-more rolls the page back so the next attempt asks for the same page: page
        // 3 failing leaves currentPage at 2, and the next load-more requests 3 again. Page 1 is
        // never reduced below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_list_new;
    }

    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        // A null image skips both the animation and the label highlight.
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imageView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    @OnClick({R.id.toolbar_public_back, R.id.classification_layout, R.id.sort_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.classification_layout:
                // Without the subject tree the popup cannot exist, so the user gets a network hint
                // instead.
                if (datasVoactionkey != null) {
                    currentClick = 1;
                    // The arrow animates only when the popup is not already open, so a second tap
                    // does not spin an arrow that is already turned.
                    if (!classificationPop.isShowing()) {
                        //展开有动画
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    //展开有动画
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
            case R.id.toolbar_public_back:
                finish();
                break;

        }
    }

    private void getLiveCourseAgain() {
        // Every filter or sort change restarts at page 1 and re-enables load-more, so the new
        // result replaces the old list.
        currentPage = 1;
        isLoadMore = false;
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // getLiveCourseAgain already resets the page and the load-more flag and issues the fetch.
        getLiveCourseAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load is starting; returning true means
        // a request for the next page is under way.
        if (isLoadMore) {
            return false;
        }
        // The page moves forward before the request, e.g. 2 becomes 3 and page 3 is fetched;
        // showDataError moves it back if that fails.
        currentPage++;
        presenter.getLiveCourseList(subjectIds, courseName, orderType, currentPage);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items are cast to the list bean type the adapter is filled with from the course list
        // response, and only the course id is passed to the detail screen under the key
        // "courseId".
        int courseId = ((LiveCourseListEntity.EntityBean.ListBean) adapter.getData().get(position)).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        startActivity(LiveDetailNewAct.class, bundle);
    }

    @Override
    public void onSortClick(int position) {
        // Menu position and server order value differ: 1 sends 2 and 2 sends 1, while 3 and 4 send
        // themselves; 3 shows label sort4 and 4 shows sort3. Any other position changes nothing
        // and triggers no fetch.
        switch (position) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = 2;
                getLiveCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = 1;
                getLiveCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                orderType = 3;
                getLiveCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = 4;
                getLiveCourseAgain();
                break;
        }

    }

    @Override
    public void onSubjectItemClick(int id, String name) {
        // Id 0 leaves the filter empty; any other id becomes the whole filter, e.g. 12 gives "12".
        subjectIds = "";
        if (id != 0) {
            subjectIds += id;
        }
        classificationText.setText(name);
        getLiveCourseAgain();
    }

    @Override
    public void showVocationData(VocationNewEntity entity) {
        // Each delivery replaces the popup with a new one built on the fresh tree and reattaches
        // both listeners.
        datasVoactionkey = entity.getEntity();
        classificationPop = new ClassificationPop(LiveListNewAct.this, datasVoactionkey,"live");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }
}
