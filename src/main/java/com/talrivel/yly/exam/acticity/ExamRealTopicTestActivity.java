/*
 * Lists past real exam papers page by page, with a subject picker, a sort menu and a year filter
 * in pop-ups above the list. Changing a filter, pulling to refresh, a matching EventBus event or a
 * free join all restart at page 1 through getExamlistAgain, which empties the shared list and
 * calls getListData with the current page, order, subject and year. Pulling up raises currentPage
 * and marks the request as pending; showDataSuccess appends the results, applyResult marks the end
 * of the data, and showDataError takes back the page of a failed load-more. currentClick records
 * which pop-up was opened last, so the shared dismiss listener restores the right arrow and label.
 * Buttons on each item lead to login, membership, starting an exam, ordering or a free order.
 */
package com.talrivel.yly.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.OpenMemberActivity;
import com.talrivel.yly.activity.SubmitOrderActivity;
import com.talrivel.yly.app.DemoApplication;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.exam.adapter.ExamRealTestAdapter;
import com.talrivel.yly.exam.contract.ExamRealTopicContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamListEntity;
import com.talrivel.yly.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.widget.ClassificationPop;
import com.talrivel.yly.widget.ExamFilterPop;
import com.talrivel.yly.widget.ExamSortPop;
import com.talrivel.yly.widget.RealMsgPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity>
        implements ExamRealTopicContract.View, ClassificationPop.OnSubjectItemClickListener,
        ExamSortPop.OnSortClickListener, ExamFilterPop.OnFilterOKClickListener, BGARefreshLayout.BGARefreshLayoutDelegate
                , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.real_classification_text)
    TextView realClassificationText;
    @BindView(R.id.real_classification_image)
    ImageView realClassificationImage;
    @BindView(R.id.real_classification_layout)
    LinearLayout realClassificationLayout;
    @BindView(R.id.real_sort_text)
    TextView realSortText;
    @BindView(R.id.real_sort_image)
    ImageView realSortImage;
    @BindView(R.id.real_sort_layout)
    LinearLayout realSortLayout;
    @BindView(R.id.real_filter_text)
    TextView realFilterText;
    @BindView(R.id.real_filter_image)
    ImageView realFilterImage;
    @BindView(R.id.real_filter_layout)
    LinearLayout realFilterLayout;
    @BindView(R.id.real_exam_title_bottom_line)
    View realExamTitleBottomLine;
    @BindView(R.id.exam_list_refresh)
    BGARefreshLayout examListRefresh;
    @BindView(R.id.real_topic_recyclerView)
    RecyclerView realTopicRecyclerView;

    /**
     * 1 is the subject pop-up, 2 sort, 3 filter; the dismiss listener reads it to decide which
     * arrow and label to restore.
     */
    private int currentClick = 0;  //当前点击的筛选项，辅助设置箭头
    private ClassificationPop classificationPop;
    private ExamRealTopicPresenter examRealTopicPresenter;
    /**
     * Null until a subject is picked, so the first request is sent without a subject.
     */
    private String subjectId;//保存一级分类的id
    private ExamSortPop sortPop;
    private ExamFilterPop filterPop;
    /**
     * Passed to realTestAdapter in initData; later changes are made to this list and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ExamListEntity.EntityBean.ListBean> examListData;  //列表数据项
    /**
     * Null means no order and no year filter; both start null.
     */
    private String currentOrder,currentYear;     //当前的排序、筛选年份
    /**
     * Counts from 1; every reload sets it back to 1 and each load-more adds 1.
     */
    private int currentPage = 1;            //当前页
    /**
     * Set by applyResult. While true, load-more is refused until a reload from page 1 resets it.
     */
    private boolean isLoadMore;    //是否已无更多数据
    /**
     * True while a load-more request is pending, so its page can be taken back if it fails.
     */
    private boolean pageLoadPending;
    private ExamRealTestAdapter realTestAdapter;
    private RotateAnimation showArrowAnima;  //显示箭头的动画
    private RotateAnimation dismissArrowAnima;
    private RealMsgPop realMsgPop;
    private Bundle bundle;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_list_stateView);
    }

    @Override
    public ExamRealTopicPresenter getPresenter() {
        examRealTopicPresenter = new ExamRealTopicPresenter(this);
        return examRealTopicPresenter;
    }

    @Override
    protected void initView() {
        // examRealTopicPresenter is assigned only in getPresenter, so that call must already have
        // happened.
        examRealTopicPresenter.attachView(this, this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents a second registration; unRegisterSomething undoes
            // this.
            EventBus.getDefault().register(this);
        }
        // The answer arrives in showVocationData, which builds classificationPop; until then taps
        // on the subject header are ignored.
        examRealTopicPresenter.getVocationData();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        realMsgPop = new RealMsgPop(this);

        sortPop = new ExamSortPop(this);
        // All three pop-ups share one dismiss listener and are told apart by currentClick.
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);

        filterPop = new ExamFilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);

        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        examListRefresh.setRefreshViewHolder(refreshViewHolder);
        examListRefresh.setDelegate(this);

        realTopicRecyclerView.setHasFixedSize(true);
        realTopicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        if (examListData == null) {
            examListData = new ArrayList<>();
        }
        // Empties the list if initData runs again on a list that already holds items.
        if (examListData.size() > 0 ) {
            examListData.clear();
        }
        bundle = new Bundle();
        boolean realMsg = PreferencesUtils.getBoolean(this, Constant.REALMSGKEY);
        // The flag is written right away and the notice is shown 2000 ms later, so later launches
        // never show it again.
        if (!realMsg){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    realMsgPop.showPopupWindow();
                }
            },2000);
            PreferencesUtils.putBoolean(this,Constant.REALMSGKEY,true);
        }
        realTestAdapter = new ExamRealTestAdapter(R.layout.item_exam_real, examListData);
        realTestAdapter.setOnItemClickListener(this);
        realTestAdapter.setOnItemChildClickListener(this);
        realTestAdapter.isFirstOnly(false);
        realTopicRecyclerView.setAdapter(realTestAdapter);

        // The first request uses page 1 with no order, subject or year.
        showLoadingView();
        getListData();
    }

    @Override
    protected void reloadActivity() {

    }


    @Override
    public void showDataSuccess(ExamListEntity data) {
        // Every response overwrites the application-wide switch value.
        DemoApplication.sealSwitch = data.getSealSwitch();
        List<ExamListEntity.EntityBean.ListBean> entityBeans = data.getEntity().getList();
        pageLoadPending = false;
        // Appends rather than replaces: page 1 arrives in a list that getExamlistAgain or initData
        // just emptied, so after pages 1 and 2 with 10 items each the list holds 20.
        examListData.addAll(entityBeans);
        realTestAdapter.notifyDataSetChanged();
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    /**
     * Called when there is no more data; the field comment covers the load-more block, and both
     * spinners are stopped because either gesture may have started the request.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        pageLoadPending = false;
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Example: after page 2, load-more raises currentPage to 3 and sets the flag; on failure
        // it drops back to 2, so the next pull-up asks for page 3 again. Reloads clear the flag,
        // so a failed reload keeps currentPage at 1.
        if (pageLoadPending) {
            --currentPage;
            pageLoadPending = false;
        }
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    /**
     * Built once and reused; it turns the arrow from 0 to 180 degrees about its centre, and
     * fillAfter keeps it turned after the 450 ms run.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null)
            return;
        showArrowAnima = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }


    /**
     * The reverse turn, 180 back to 0, with the same duration and easing.
     */
    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null)
            return;
        dismissArrowAnima = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }


    private void startShowArrowAnima(ImageView image, TextView textView) {
        if (image == null) return;
        // Clearing first lets a repeat tap restart the turn from its starting angle.
        image.clearAnimation();
        image.startAnimation(showArrowAnima);
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        image.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView image) {
        if (image == null) return;
        image.clearAnimation();
        image.startAnimation(dismissArrowAnima);

    }

    /**
     * onBeforeDismiss turns the arrow back, then onDismiss resets the label colour and the arrow
     * drawable; returning the parent's value leaves the dismissal itself unchanged.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            if (currentClick == 1) {
                startDismissArrowAnima(realClassificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(realSortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(realFilterImage);
            }
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            if (currentClick == 1) {
                realClassificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realClassificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                realSortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realSortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                realFilterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realFilterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    @OnClick({R.id.real_topic_back,
            R.id.real_classification_layout,
            R.id.real_sort_layout,
            R.id.real_filter_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_topic_back:
                finish();
                break;
            case R.id.real_classification_layout:    //总分类
                // Without vocation data there is no subject pop-up, so the tap does nothing and
                // currentClick keeps its old value.
                if (classificationPop == null) break;
                currentClick = 1;
                // Animates only when the pop-up is not already open, so a repeat tap does not flip
                // the arrow a second time.
                if (!classificationPop.isShowing()) {
                    startShowArrowAnima(realClassificationImage, realClassificationText);
                }
                classificationPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_sort_layout:      //排序
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(realSortImage, realSortText);
                }
                sortPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_filter_layout:  //筛选
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(realFilterImage, realFilterText);
                }
                filterPop.showPopupWindow(realExamTitleBottomLine);
                break;
        }
    }


    @Override
    public void onSubjectItemClick(int id, String name) {
        // The numeric id is kept as a string for the request; the sort header text returns to its
        // default label.
        subjectId = String.valueOf(id);
        realSortText.setText(getResources().getString(R.string.sort));// 　分类更新
        currentPage = 1;// 当前页更新
        getExamlistAgain();
    }

    @Override
    public void onSortClick(int sortType) {
        // Case 1 clears the order; values other than 1 to 4 leave order and label as they were but
        // still reload.
        switch (sortType) {
            case 1:
                realSortText.setText(getResources().getString(R.string.sort1));
                currentOrder = null;
                break;
            case 2:
                realSortText.setText(getResources().getString(R.string.sort5));
                currentOrder = Constant.REALBYTIME_LOW;
                break;
            case 3:
                realSortText.setText(getResources().getString(R.string.sort4));
                currentOrder = Constant.REALBYPRICE_LOW;
                break;
            case 4:
                realSortText.setText(getResources().getString(R.string.sort3));
                currentOrder = Constant.REALBYPRICE;
                break;
        }
        currentPage = 1;// 当前页更新
        getExamlistAgain();
    }


    @Subscribe(threadMode = ThreadMode.MAIN) //ThreadMode是在哪个线程中接受
    public void updateList(Message message) {
        // Events with any other what are ignored. The reload restarts at page 1 and keeps the
        // order, subject and year.
        if (message.what == 1104) {
            // Only events whose what equals 1104 cause a reload.
            currentPage = 1;
            getExamlistAgain();
        }
    }


    /**
     * Empties and redraws the list before sending the request, so page 1 arrives in an empty list.
     * Clearing both flags lets load-more work again, and stops a failed reload from lowering the
     * page.
     */
    private void getExamlistAgain() {   //重新加载数据
        if(examListData != null){
            examListData.clear();
            realTestAdapter.notifyDataSetChanged();
        }
        isLoadMore = false;
        pageLoadPending = false;
        getListData();
    }


    public void getListData() {
        /**
         * currentOrder:排序类型
         * subjectId:考试类型id/一级分类id
         * currentYear:筛选：年份
         */
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), currentOrder, subjectId,currentYear);

    }

    @Override
    public void onFilterOKClick(String allCourse) {
        // The all-courses label and an empty string both remove the year filter, and any other
        // text becomes the year. allCourse must not be null, since equals is called on it before
        // the empty check.
        if (allCourse.equals(getResources().getString(R.string.all_course))) {   //全部课程
            currentYear = null;
        } else if (TextUtils.isEmpty(allCourse)) {
            currentYear = null;
        } else {
            currentYear = allCourse;
        }
        currentPage = 1;// 当前页更新
        getExamlistAgain();
    }


    @Override
    public void showVocationData(VocationNewEntity vocationNewBean) {
        // Replaced on every call; the classification header only opens a pop-up after this has run
        // once.
        classificationPop = new ClassificationPop(this, vocationNewBean.getEntity(),"examreal");
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void showTrueExam(CreateCustomExamEntity examEntity) {
            ExamBeginAcitivity.start(this,examEntity.getEntity());
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        getExamlistAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
       // Returning false tells the refresh layout that no load was started.
       if (isLoadMore) {
            return false;
        }
        ++ currentPage;
        // Marks the page as taken so showDataError can give it back if this request fails.
        pageLoadPending = true;
        getListData();
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Users with the default id go to login whichever button they tapped.
        if(localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class,bundleHere);
        }else {
            // The item is read from the adapter's data at the tapped position.
            ExamListEntity.EntityBean.ListBean listBean = (ExamListEntity.EntityBean.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.open_member:
                    startActivity(OpenMemberActivity.class);
                    break;
                case R.id.exam_now_in:
                    mPresenter.startTrueExam(String.valueOf(listBean.getId()));
                    break;
                case R.id.buy_now:
                    Button buyNow = (Button) adapter.getViewByPosition(realTopicRecyclerView, position, R.id.buy_now);
                    // The choice rests on the button's shown text: the exact literal label opens
                    // order submission with the exam id and order type, and any other label asks
                    // the presenter for a free order.
                    String buyState = buyNow.getText().toString();
                    if(buyState.equals("立即报名")){
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.EXAM_TRUE_ID, listBean.getId());
                        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                        startActivity(SubmitOrderActivity.class, bundle);
                    }else{
                        String payType = listBean.getExamBuyStatus().getPayType();
                        int id = listBean.getId();
                        int recordId = listBean.getExamBuyStatus().getRecordId();
                        String s = "1";
                        String ORDER_EXAM = Constant.ORDER_EXAM;
                        // Joins id, order type and "1" with hyphens; id 25 gives 25, then
                        // Constant.ORDER_EXAM, then 1.
                        String res = id + "-" + ORDER_EXAM + "-" + s;
                        String client = "APP";
                        //0元免费加入
                        mPresenter.createFreeOrder(String.valueOf(recordId), payType, res, client);
                    }
                    break;
            }
        }
    }

    @Override
    public void freeJoinSuccess(String msg) {
        showShortToast(msg);
        // Reloads from page 1 so the joined item shows its new purchase state.
        currentPage = 1;
        getExamlistAgain();
        isLoadMore = false;
    }

    @Override
    public void unRegisterSomething() {
        //取消注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // Mirrors the registration in initView; the isRegistered check makes extra calls
            // harmless.
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }

    @Override
    public void setAdapter() {

    }


}
