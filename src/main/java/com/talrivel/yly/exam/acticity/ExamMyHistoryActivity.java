/*
 * Shows the user's exam history as a paged, pull-to-refresh list that can be filtered by a type
 * popup and sorted by an order popup. It also sends each row's buttons to start, retake, analysis
 * or report actions. Every refresh, resume, filter change or sort change goes through
 * getExamHistoryAgain, which resets to page 1, empties the shared list and asks the presenter for
 * data. Load-more raises currentPage and marks the request pending, so showDataError can step the
 * page back. Results return through the contract callbacks: showDataSuccess appends rows, and
 * applyResult blocks further load-more. For analysis, setExamQuestion fetches question pages one
 * after another into questionData, then posts them as a sticky event and opens the analysis
 * screen.
 */
package com.talrivel.yly.exam.acticity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.exam.adapter.ExamHistoricalAdapter;
import com.talrivel.yly.exam.contract.ExamMyHistoryContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.DataEvent;
import com.talrivel.yly.exam.entity.ExamMyHistoryEntity;
import com.talrivel.yly.exam.entity.ExamQuestionEntity;
import com.talrivel.yly.exam.entity.SelfEvaluationEntity;
import com.talrivel.yly.exam.presenter.ExamMyHistoryPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.SnackbarUtil;
import com.talrivel.yly.widget.ExamOrderPop;
import com.talrivel.yly.widget.ExamTypePop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class ExamMyHistoryActivity extends BaseActivity<ExamMyHistoryPresenter, ExamMyHistoryEntity> implements ExamMyHistoryContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemChildClickListener, ExamHistoricalAdapter.OnChildBtnClickListener {

    @BindView(R.id.exam_history_recyclerView)
    RecyclerView examHistoryRecyclerView;
    @BindView(R.id.exam_history_refresh)
    BGARefreshLayout examHistoryRefresh;
    @BindView(R.id.exam_history_type_tv)
    TextView examHistoryTypeTv;
    @BindView(R.id.exam_history_type_img)
    ImageView examHistoryTypeImg;
    @BindView(R.id.exam_history_order_tv)
    TextView examHistoryOrderTv;
    @BindView(R.id.exam_history_order_arrow)
    ImageView examHistoryOrderArrow;
    @BindView(R.id.exam_history_title_bottom_line)
    View examHistoryTitleBottomLine;

    private ExamOrderPop examOrderPop;
    private ArrayList<ExamMyHistoryEntity.EntityBean> examHistoryData;
    private ExamHistoricalAdapter examHistoricalAdapter;
    /**
     * Page number sent to the presenter as a string: it starts at 1, getExamHistoryAgain resets
     * it, load-more raises it, and a failed load-more lowers it again.
     */
    private int currentPage = 1;
    private ExamTypePop examTypePop;
    /**
     * When true, load-more is refused with a snackbar instead of a request; applyResult sets it
     * and each full reload clears it.
     */
    private boolean isLoadMore;
    /**
     * True while a load-more request is pending, so its page can be taken back if it fails.
     */
    private boolean pageLoadPending;
    /**
     * Filter code from the type popup and sort code from the order popup; both are sent with every
     * history request, and 0 restores the default label.
     */
    private int type;
    private int order;
    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;
    /**
     * Set from the clicked row in onChildBtnClick so that the asynchronous report and question
     * callbacks know which exam to continue with.
     */
    private int examType;
    private int Id;
    private boolean isEval;
    private int recordId;
    /**
     * Question page counter for the analysis fetch loop in setExamQuestion; it is reset to 1 on
     * each analysis or report click.
     */
    private int pagerCurrentPage = 1;
    private ExamMyHistoryPresenter examMyHistoryPresenter;
    /**
     * Collects questions across all fetched pages before they are posted to the analysis screen.
     */
    List<ExamQuestionEntity.EntityBean.ListBean> questionData=new ArrayList<>();

    @Override
    protected View injectTarget() {
        return this.findViewById(R.id.exam_history_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_my_history;
    }

    /**
     * Stores the new presenter in examMyHistoryPresenter; initView calls attachView on that field,
     * so it must be set before initView runs.
     */
    @Override
    public ExamMyHistoryPresenter getPresenter() {
        examMyHistoryPresenter = new ExamMyHistoryPresenter(this);
        return examMyHistoryPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        examMyHistoryPresenter.attachView(this,this);
        // Both the refresh and load-more gestures report to this activity through the delegate
        // methods below.
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        examHistoryRefresh.setRefreshViewHolder(refreshViewHolder);
        //设置下拉刷新和上啦加载更多的监听
        examHistoryRefresh.setDelegate(this);
        ExamMyHistoryActivity manager = ExamMyHistoryActivity.this;
        //设置布局管理器
        examHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(manager, LinearLayoutManager.VERTICAL, false));

        showLoadingView();
        buildShowArrowAnima();
        buildDismissArrowAnima();

        // Order popup: picking an entry stores the code, updates the header label and reloads from
        // page 1.
        examOrderPop = new ExamOrderPop(this);
        examOrderPop.setOnSortClickListener(order -> {
            ExamMyHistoryActivity.this.order = order;
            switch (order) {
                case 0:
                    examHistoryOrderTv.setText("排序");
                    break;
                case 1:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order2));
                    break;
                case 2:
                    break;
                case 3:
                    examHistoryOrderTv.setText(getResources().getString(R.string.order4));
                    break;
            }
            getExamHistoryAgain();
        });
        // The arrow rotates back before the popup closes, and the text colour and arrow drawable
        // are restored after it closes, undoing startShowArrowAnima.
        examOrderPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnima(examHistoryOrderArrow);
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                examHistoryOrderTv.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                examHistoryOrderArrow.setBackgroundResource(R.drawable.down_arrow);
            }
        });
        examTypePop = new ExamTypePop(this);
        // Type 0 puts back the default header text; any other type shows the chosen name; either
        // way the list reloads.
        examTypePop.setOnTypeClickListener((type, typeName) -> {
            ExamMyHistoryActivity.this.type = type;
            if (type == 0) {
                examHistoryTypeTv.setText("分类");
            } else {
                examHistoryTypeTv.setText(typeName);
            }
            getExamHistoryAgain();
        });
        examTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                startDismissArrowAnima(examHistoryTypeImg);
                return super.onBeforeDismiss();
            }

            @Override
            public void onDismiss() {
                examHistoryTypeTv.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                examHistoryTypeImg.setBackgroundResource(R.drawable.down_arrow);
            }
        });


    }

    @Override
    protected void initData() {
        // The same list instance is kept because the adapter holds it; getExamHistoryAgain clears
        // it in place and showDataSuccess appends to it, so replacing it would leave the adapter
        // on a stale list.
        if (examHistoryData == null) {
            examHistoryData = new ArrayList<>();
        }
        if (examHistoryData.size() > 0) {
            examHistoryData.clear();
        }
        examHistoricalAdapter = new ExamHistoricalAdapter(R.layout.iitem_exam_historical, examHistoryData);
        // With false, the item animation plays every time a row appears, not only the first time.
        examHistoricalAdapter.isFirstOnly(false);
        examHistoricalAdapter.setOnChildBtnClickListener(this);
        examHistoryRecyclerView.setAdapter(examHistoricalAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history is fetched again from page 1 each time the screen becomes visible, including
        // the first time.
        getExamHistoryAgain();
    }

    @Override
    public void showDataSuccess(ExamMyHistoryEntity data) {
        List<ExamMyHistoryEntity.EntityBean> list = data.getEntity().getList();
        // The page arrived, so a later error must not roll currentPage back for it.
        pageLoadPending = false;
        examHistoryData.addAll(list);
        examHistoricalAdapter.notifyDataSetChanged();
        // Both indicators are ended because this callback does not know whether a refresh or a
        // load-more started the request.
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Later load-more attempts now show the no-more-data snackbar until the next full reload.
        isLoadMore = true;
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        // Example: going from page 2, load-more requests page 3; if that fails, currentPage
        // returns to 2 so the next pull retries page 3.
        if (pageLoadPending) {
            currentPage--;
            pageLoadPending = false;
        }
        showShortToast(error);
        examHistoryRefresh.endRefreshing();
        examHistoryRefresh.endLoadingMore();
    }

    @OnClick(R.id.exam_history_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getExamHistoryAgain();
    }

    private void getExamHistoryAgain() {
        currentPage = 1;
        // Clearing the flag means an error from an earlier load-more that arrives after this reset
        // does not drop currentPage to 0.
        pageLoadPending = false;
        // Stale rows are cleared and the adapter is notified before the request, so old results
        // vanish at once.
        if (examHistoryData != null) {
            examHistoryData.clear();
            examHistoricalAdapter.notifyDataSetChanged();
        }
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type);
        // Re-enables load-more for the new list.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false keeps the layout out of its loading-more state; returning true leaves it
        // loading until a result callback calls endLoadingMore.
        if (isLoadMore) {
            SnackbarUtil.ShortSnackbar(examHistoryRecyclerView, "没有更多数据了", 1).show();
            return false;
        }
        // Example: after page 1, a pull-up requests page 2 and marks it pending.
        currentPage++;
        pageLoadPending = true;
        examMyHistoryPresenter.getExamHistory(String.valueOf(currentPage), order, type);
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onChildBtnClick(int tag, ExamMyHistoryEntity.EntityBean id) {
        switch (tag) {
            case 0:
                ExamBeginAcitivity.start(this, id.getId());
                break;
            case 1:
                mPresenter.startAgainExam(String.valueOf(id.getId()));
                break;
            case 2:
                questionData.clear();
                pagerCurrentPage=1;
                Id = id.getId();
                examType = id.getType();
                showLoadingView();
                isEval=false;
                // isEval is false, so setExamQuestion will open analysis in non-evaluation mode;
                // the loading view shown above stays until that loop finishes.
                examMyHistoryPresenter.getExamQuestion(id.getType(), id.getId(),pagerCurrentPage);
                break;
            case 3:
                questionData.clear();
                pagerCurrentPage=1;
                isEval=true;
                Id = id.getId();
                examType = id.getType();
                recordId = id.getId();
                examMyHistoryPresenter.getExamReport(String.valueOf(id.getId()));
                break;
        }
    }

    @Override
    public void showExamAnalysisData(SelfEvaluationEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, entity);
        bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
        if (isEval) {
            if (entity.getEntity().getExamRecord().getStatus() == 2 && entity.getEntity().getExamRecord().getMarking() == 2 && entity.getEntity().getExamRecord().getMarked() == 1) {
                bundle.putBoolean(Constant.EXAM_EVAL_KEY, false);
                bundle.putInt(Constant.EXAM_RECORD_ID, recordId);
                examMyHistoryPresenter.getExamQuestion(examType, Id, pagerCurrentPage);
            } else {
                Bundle reportBundle = new Bundle();
                reportBundle.putInt(Constant.EXAM_RECORD_ID, entity.getEntity().getExamRecord().getId());
                reportBundle.putInt(Constant.EXAM_TYPE_KEY, entity.getEntity().getExamRecord().getType());
                bundle.putSerializable(Constant.EXAM_REPORT_TO_ANALYSIS, entity);
                startActivity(ExamExerciseReportActivity.class, reportBundle);
            }
        } else {
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, entity.getEntity().getExamRecord().getId());
            startActivity(ExamAnalysisActivity.class, bundle);
        }

    }

    @Override
    public void setExamQuestion(ExamQuestionEntity data) {
        // Each call appends one page and requests the next until the count reaches the reported
        // total. Example: with 3 pages, calls for pages 1 and 2 fetch more, and page 3 takes the
        // else branch. With 0 or 1 page it finishes at once.
        questionData.addAll(data.getEntity().getList());
        if (pagerCurrentPage<data.getEntity().getPages()){
            pagerCurrentPage++;
            examMyHistoryPresenter.getExamQuestion(examType, Id,pagerCurrentPage);
        }else {
            Bundle bundle = new Bundle();
            // A sticky post keeps the question list available to a subscriber that registers after
            // this call, such as the activity started below.
            EventBus.getDefault().postSticky(new DataEvent(questionData));
            bundle.putInt(Constant.EXAM_TYPE_KEY, examType);
            bundle.putBoolean(Constant.HISTORY_TO_ANALYSIS, true);
            bundle.putInt(Constant.EXAM_RECORD_ID, Id);
            bundle.putBoolean(Constant.EXAM_EVAL_KEY, isEval);
            startActivity(ExamAnalysisActivity.class, bundle);
            showContentView();
        }

    }

    @Override
    public void showExam(CreateCustomExamEntity entity) {
        ExamBeginAcitivity.start(this, entity.getEntity());
    }

    /**
     * Built only once; rotates the arrow from 0 to 180 degrees around its centre in 450 ms, and
     * fillAfter keeps it flipped after the animation ends. The dismiss animation below reverses
     * this.
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }
        showArrowAnima = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        dismissArrowAnima = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView imgArrow, TextView title) {
        if (imgArrow == null) {
            return;
        }

        // Clearing first stops any running rotation, so the flip always starts from the unrotated
        // position.
        imgArrow.clearAnimation();
        imgArrow.startAnimation(showArrowAnima);
        title.setTextColor(getResources().getColor(R.color.col_3e83e5));
        imgArrow.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView imgArrow) {
        if (imgArrow == null) {
            return;
        }

        imgArrow.clearAnimation();
        imgArrow.startAnimation(dismissArrowAnima);
    }

    /**
     * The arrow flips only when the popup is not already showing, so a second tap does not turn it
     * again; both popups anchor below the title bottom line.
     */
    @OnClick({R.id.exam_history_type_layout, R.id.exam_history_order_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exam_history_type_layout:
                if (!examTypePop.isShowing()) {
                    startShowArrowAnima(examHistoryTypeImg, examHistoryTypeTv);
                }
                examTypePop.showPopupWindow(examHistoryTitleBottomLine);
                break;
            case R.id.exam_history_order_layout:
                if (!examOrderPop.isShowing()) {
                    startShowArrowAnima(examHistoryOrderArrow, examHistoryOrderTv);
                }
                examOrderPop.showPopupWindow(examHistoryTitleBottomLine);
                break;
        }
    }
}
