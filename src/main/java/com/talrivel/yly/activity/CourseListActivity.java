/*
 * Shows a paged, searchable course list that the user can narrow through classification, sort and
 * filter popups, with each page requested through the presenter. Every request goes through
 * getList, which reads the shared query state (currentPage, orderType, searchName, courseId,
 * currentYear, courseTypeKey), so search, pull-to-refresh and each popup callback only edit that
 * state and then call getList or getCourseAgain. Results come back through showDataSuccess, which
 * replaces the list on page 1 and appends it otherwise, while showDataError and applyResult settle
 * the refresh layout. currentClick records which popup was opened last, so the one shared dismiss
 * listener can rotate back and recolor the matching arrow.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.CourseListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.CourseListContract;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.CourseListPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.widget.ClassificationPop;
import com.talrivel.yly.widget.FilterPop;
import com.talrivel.yly.widget.SortPop;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the contract view and the listener interfaces of the refresh layout, the three popups
 * and the adapter, so all of their callbacks land on this activity.
 */
public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, SortPop.OnSortClickListener, FilterPop.OnFilterOKClickListener, ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.courseList_title_back)
    ImageView courseListTitleBack;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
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
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;
    /**
     * A value of 0 means no course restriction, and getList then sends null. It is set from the
     * intent and by onSubjectItemClick.
     */
    private int courseId;
    private String subjectName;
    private CourseListPresenter courseListPresenter;
    /**
     * Page numbers start at 1. Every new query resets it to 1, and load-more steps it up.
     */
    private int currentPage = 1;
    // 设置分类以及弹出窗口编辑状态
    private int currentClick = 0;

    private CourseListAdapter courseListAdapter;
    private View footView;
    /**
     * While true, load-more gestures are refused. applyResult sets it, and search and
     * pull-to-refresh clear it.
     */
    private boolean isLoadMore;
    @BindView(R.id.search_course)
    EditText searchCourse;
    private String searchName;
    //动态获取分类名称
    private HashMap<String, List<VocationNewEntity.chilllBean>> datasVoactionkey;
    /**
     * Built only once datasVoactionkey is known, either from the intent or from showVocationData,
     * and null until then.
     */
    private ClassificationPop classificationPop;
    /**
     * Reused for every item click, and each click overwrites the same four keys.
     */
    private Bundle bundle;
    /**
     * Null until onSortClick sets one of the Constant order values.
     */
    private String orderType;
    private FilterPop filterPop;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    private SortPop sortPop;
    /**
     * Together with courseTypeKey, this holds the filter selection; null means no restriction, as
     * set by onFilterOKClick.
     */
    private String currentYear;
    private String courseTypeKey;
    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    /**
     * Retries with the query state unchanged, including the current page.
     */
    @Override
    protected void reloadActivity() {
        getList();
    }

    /**
     * Turns empty search text and courseId 0 into null. For example, page 3 with no search and
     * courseId 0 sends ("3", orderType, null, null, currentYear, courseTypeKey).
     */
    public void getList(){
        courseListPresenter.getCourseListData(String.valueOf(currentPage), orderType, TextUtils.isEmpty(searchName) ? null : searchName, courseId == 0 ? null : String.valueOf(courseId), currentYear, courseTypeKey);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    /**
     * Stores the new presenter in courseListPresenter, which initView, initData and getList call
     * directly, so this has to run before them.
     */
    @Override
    public CourseListPresenter getPresenter() {
        courseListPresenter = new CourseListPresenter(this);
        return courseListPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        courseListPresenter.attachView(this, this);
        showLoadingView();
        //创建箭头动画
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(refreshHolder);
        courseListRefresh.setDelegate(this);
        // Declares that content changes do not alter the RecyclerView's own size, so it can skip
        // measuring itself again on each update.
        courseListRecyclerView.setHasFixedSize(true);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //键盘点击事件
        searchCourse.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a query. The text is trimmed, and the new
            // search starts from page 1 with load-more enabled again.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName = searchCourse.getText().toString().trim();
                //重置状态
                currentPage = 1;
                isLoadMore = false;
                getList();
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs.
            return false;
        });
    }

    @Override
    protected void initData() {
        bundle = new Bundle();
        // Defaults to 0 when the extra is absent, which getList treats as no course restriction.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        subjectName = getIntent().getStringExtra(Constant.COURSE_NAME);
        courseTitleName.setText("课程列表");
        getList();
        // An unchecked cast: the extra is expected to hold the same map type that showVocationData
        // stores.
        datasVoactionkey = (HashMap<String, List<VocationNewEntity.chilllBean>>) getIntent().getSerializableExtra(Constant.VOCATIONKEY);
        if (datasVoactionkey == null) {//没有传递职业分类数据则请求
            courseListPresenter.getVocationData();
        } else {//有则跳过获取
            classificationPop = new ClassificationPop(this, datasVoactionkey, "course");
            classificationPop.setOnDismissListener(onDismissListener);
            classificationPop.setOnSubjectItemClickListener(this);
        }
        // All three popups share onDismissListener, which uses currentClick to decide which arrow
        // to restore.
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        filterPop = new FilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        //每个条目adapter
        courseListAdapter = new CourseListAdapter(this, R.layout.item_recommend_course);
        courseListAdapter.setOnItemClickListener(this);
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // The item load animation plays only the first time each item appears.
        courseListAdapter.isFirstOnly(true);
        courseListRecyclerView.setAdapter(courseListAdapter);
    }

    @Override
    public void showDataSuccess(CourseListEntity courseListEntity) {
        // currentPage still holds the page that was requested, so page 1 (a new query or a
        // refresh) replaces the list and any later page is appended.
        List<CourseListEntity.EntityBean.ListBean> list = courseListEntity.getEntity().getList();
        if (currentPage == 1) {
            courseListAdapter.setNewData(list);
        } else {
            courseListAdapter.addData(list);
        }
        // Both indicators are ended because either a refresh or a load-more may have started the
        // request.
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {

    }

    @Override
    public void applyResult() {
        // Blocks further load-more until a search or pull-to-refresh clears isLoadMore, and stops
        // both indicators.
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();

    }

    private View getFooterView() {
        footView = getLayoutInflater().inflate(R.layout.footview, (ViewGroup) courseListRecyclerView.getParent(), false);
        return footView;

    }

    @Override
    public void showDataError(String errorMsg) {
        ToastUtil.showShort(errorMsg);
        // The check must run before endLoadingMore clears the loading state. If a load-more from
        // page 2 to page 3 fails, currentPage goes back to 2, so the next load-more asks for page
        // 3 again. A failed page 1 or refresh leaves the page unchanged.
        if (courseListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
        // Handles the reply to the getVocationData request made in initData and builds the popup
        // the same way initData does when the intent carries the map.
        datasVoactionkey = vocationNewEntity.getEntity();
        classificationPop = new ClassificationPop(this, datasVoactionkey,"course");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh drops the search text and restarts at page 1, keeping the sort, filter
        // and courseId.
        searchName="";
        searchCourse.setText("");
        getCourseAgain();//清空搜索后从第一页重新获取课程列表
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses this load-more, so no further page is requested.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, and showDataError steps it back if that page
        // fails.
        currentPage++;
                getList();
        return true;
    }

    @OnClick({R.id.courseList_title_back, R.id.classification_layout, R.id.sort_layout, R.id.filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                finish();
                break;
            //分类弹出
            case R.id.classification_layout:
                // datasVoactionkey and classificationPop are always assigned together, so a
                // non-null map means the popup exists. Otherwise the classification data has not
                // arrived yet.
                if (datasVoactionkey!=null) {
                    // Set before the popup shows, so the dismiss listener knows which arrow to
                    // restore.
                    currentClick = 1;
                    //更改按钮颜色
                    if (!classificationPop.isShowing()) {
                        // The arrow is animated only while the popup is closed, so a repeated tap
                        // does not restart the rotation or the highlight.
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                }else {
                    showShortToast("请检查网络并重试");
                }

                break;
            //排序弹出
            case R.id.sort_layout:
                currentClick = 2;
                //更改按钮颜色
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
            //筛选弹出
            case R.id.filter_layout:
                currentClick = 3;
                //更改按钮颜色
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(filterImage, filterText);
                }
                filterPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // Resets the popup marker to 0, so a later dismiss callback touches no arrow.
        currentClick = 0;
    }

    @Override
    public void onSortClick(int result) {
        // Maps the popup's choice of 1 to 4 to a label and an order constant, then reloads from
        // page 1. Any other value changes nothing.
        switch (result) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                orderType = Constant.ASCENDINGBYTIME;
                getCourseAgain();

                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                orderType = Constant.DESCENDINGBYTIME;
                getCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                orderType = Constant.DESCENDINGBYPRICE;
                getCourseAgain();

                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                orderType = Constant.ASCENDINGBYPRICE;
                getCourseAgain();

                break;
        }
    }

    /**
     * 筛选完成后重新加载一次
     */

    @Override
    public void onFilterOKClick(String selectType, String selectYear) {
        Log.i("zq","selectType"+selectType+"-----"+selectYear);

        // Both values get the same treatment: the "all" label or an empty string becomes null, and
        // anything else passes through. For example, a type equal to the all_course text with year
        // "2019" gives courseTypeKey null and currentYear "2019".
        if (selectType.equals(getResources().getString(R.string.all_course))) {
            courseTypeKey = null;
        } else if (TextUtils.isEmpty(selectType)){
            courseTypeKey = null;
        }else {
            courseTypeKey = selectType;
        }
        if (selectYear.equals(getResources().getString(R.string.all_course))) {
            currentYear = null;

        } else if (TextUtils.isEmpty(selectYear)){
            currentYear = null;
        }else {
            currentYear = selectYear;
        }
        getCourseAgain();

    }

    @Override
    public void onSubjectItemClick(int courseId, String courseName) {
        // The sort label returns to its default text, and the other query fields keep their
        // values.
        this.courseId = courseId;
        sortText.setText(getResources().getString(R.string.sort));
        currentPage=1;
        getList();
    }
    /**
     * Restarts the current query from page 1. Unlike search and refresh, it does not touch
     * isLoadMore.
     */
    private void getCourseAgain(){
        currentPage = 1;
        getList(); }


    //条目点击，跳转到详情界面
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the row is read from the same list that
        // was clicked.
        List<CourseListEntity.EntityBean.ListBean> datas = adapter.getData();
        int id = datas.get(position).getId();
        String CourseTypeKey=datas.get(position).getCourseTypeKey();
        // The shared bundle is overwritten key by key and handed to CourseDetailActivity.
        bundle.putInt(Constant.COURSEID, id);
        bundle.putString(Constant.COURSE_TYPE_KEY,CourseTypeKey);
        // Passes the large mobile image URL along with the id, type key and name.
        bundle.putString(Constant.COURSE_IMG_KEY, datas.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, datas.get(position).getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }
    /**
     * Shared by all three popups. onBeforeDismiss rotates the arrow back, and onDismiss restores
     * the grey text and plain down arrow. Both choose by currentClick: 1 is classification, 2 is
     * sort, 3 is filter, and 0 touches nothing.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(filterImage);
            }
            // Defers to the default result, so the popup's own decision on dismissing stands.
            return super.onBeforeDismiss();
        }
        @Override
        public void onDismiss() {
            //图标颜色
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                filterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                filterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    /** 构建展开的箭头动画 */
    private void buildShowArrowAnima() {
        // Built only once, and later calls keep the existing instance.
        if (showArrowAnima != null) {
            return;
        }
        // Rotates from 0 to 180 degrees around the view's centre (0.5 of its own width and height)
        // over 450 ms. fillAfter keeps the arrow flipped after the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /** 构建收起的箭头动画 */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The reverse of the show animation, from 180 back to 0, with the same pivot, timing and
        // fill.
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /** 执行展开的箭头动画 */
    private void startShowArrowAnima(ImageView imageView, TextView textView) {
        if (imageView != null) {
            // clearAnimation stops any running rotation before the show rotation starts.
            imageView.clearAnimation();
            imageView.startAnimation(showArrowAnima);
            // Highlights the tab in blue while its popup is open, and onDismiss reverts it.
            textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
            imageView.setBackgroundResource(R.drawable.down_arrow_bule);
        }
    }

    /** 执行收起的箭头动画 */
    private void startDismissArrowAnima(ImageView imageView) {
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.startAnimation(dismissArrowAnima);
        }
    }

}
