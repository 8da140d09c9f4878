/*
 * Paged list of experts shown in a pull-to-refresh RecyclerView; tapping an item opens the
 * expert's detail page or the question screen. initData attaches the presenter, sets up the
 * refresh layout and the adapter, and requests page 1. The presenter answers through
 * showDataSuccess, which replaces the list for page 1 and appends for later pages. currentPage and
 * isLoadMore are shared between the refresh callbacks and showDataSuccess, and applyResult stops
 * further paging until a refresh. getPresenter must run before initData, which uses the presenter
 * field it assigns.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.ChooseLessonExperAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.ChooseLessonExperFragmentContract;
import com.talrivel.yly.entity.ExperListEntity;
import com.talrivel.yly.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAct extends BaseActivity<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;
    @BindView(R.id.toolbar_public_title)
    TextView title;
    @BindView(R.id.toolbar_public_back)
    ImageView back;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    /**
     * Page number sent to the presenter as a string; a value of 1 tells showDataSuccess to replace
     * the list rather than append to it.
     */
    private int currentPage = 1;
    private ChooseLessonExperAdapter adapter;
    private ChooseLessonExperFragmentPresenter chooseLessonExperFragmentPresenter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Set by applyResult and cleared on pull-to-refresh; while it is true, load-more is refused.
     */
    private boolean isLoadMore;// 是否已全部加载
    /**
     * Starting list handed to the adapter; it is created only if still null, so initData never
     * passes null.
     */
    private List<ExperListEntity.EntityBean.ListBean> datasEntityList;

    @Override
    public void applyResult() {
        // Besides marking the end of the data, this stops both the refresh and load-more
        // animations so neither spinner is left running.
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.chooselesson_exper_stateView);
    }

    @Override
    protected void initData() {
        title_lin.setVisibility(View.VISIBLE);
        title.setText("业内名师");
        chooseLessonExperFragmentPresenter.attachView(this, this);
        chexperRec.setHasFixedSize(true);
        chexperRec.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        chooselessonExperRefresh.setRefreshViewHolder(refreshHolder);
        chooselessonExperRefresh.setDelegate(this);
        if (datasEntityList == null) {
            datasEntityList = new ArrayList<>();
        }
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper,datasEntityList,this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // The load animation plays only the first time each item appears.
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        chexperRec.setAdapter(adapter);

        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        chooseLessonExperFragmentPresenter = new ChooseLessonExperFragmentPresenter(this);
        return chooseLessonExperFragmentPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ExperListEntity experListEntity) {
        // Example: after page 2 has been appended, a pull-to-refresh resets currentPage to 1, so
        // the next response replaces everything instead of adding a third batch.
        if (currentPage == 1) {
            adapter.setNewData(experListEntity.getEntity().getList());
        } else {
            adapter.addData(experListEntity.getEntity().getList());
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to the first page and re-enables paging for the fresh list.
        currentPage=1;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        isLoadMore=false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to start its load-more state.
        if (isLoadMore) {
            //已经全部加载
            return false;
        }
        // From page 1 this requests page 2; the counter moves up before the response arrives.
        currentPage++;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean experDatasBean = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        // An isQuestion of 0 goes straight to the detail page. Any other value needs a logged-in
        // user and opens PutQuestionActivity with the expert id and the flag.
        if (experDatasBean.getIsQuestion()==0){
            moveToDetail(experDatasBean);
        }else{
            // When checkLogin returns true it has already opened the login screen, so nothing else
            // happens.
            if (checkLogin()) return;
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.IS_QUESTION,experDatasBean.getIsQuestion());
            bundle.putInt(Constant.TEACHERID_KEY,experDatasBean.getId());
            startActivity(PutQuestionActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ExperListEntity.EntityBean.ListBean experDatasBean = (ExperListEntity.EntityBean.ListBean) adapter.getItem(position);
        moveToDetail(experDatasBean);
    }

    private void moveToDetail(ExperListEntity.EntityBean.ListBean experDatasBean) {
        Bundle bundle = new Bundle();
        // Passes the whole item as a Serializable, together with its id and question flag.
        bundle.putSerializable("teacherBean", experDatasBean);
        bundle.putInt(Constant.TEACHERID_KEY,experDatasBean.getId());
        bundle.putInt(Constant.IS_QUESTION,experDatasBean.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    private boolean checkLogin() {
        // localUserId and bundleHere are inherited; the default id means nobody is logged in.
        if (localUserId == Constant.USERDEFAULTID) {    //未登录则去登录
            startActivity(LoginActivity.class, bundleHere);
            return true;
        }
        return false;
    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
