/*
 * Shows a paged list of the promoters below one agent, with pull-to-refresh and load-more. The
 * agent id comes from the launching intent, and every request sends it with currentPage to the
 * presenter, which reports back through showDataSuccess or showDataError. currentPage and
 * isLoadMore are shared by the refresh, load-more, reload and result callbacks, so a failed page
 * is rolled back and the first page replaces the list instead of appending. initView reads the
 * presenter field that getPresenter assigns, so getPresenter must have run first.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.SubordinatePromoterAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.SubordinatePromoterContract;
import com.talrivel.yly.entity.AgentUserListBean;
import com.talrivel.yly.entity.BaseBean;
import com.talrivel.yly.presenter.SubordinatePromoterPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

import java.util.ArrayList;

//下级推广人员

public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, BaseBean<AgentUserListBean>> implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


    @BindView(R.id.lower_promotion_member_num)
    TextView lowerPromotionMemberNum;
    @BindView(R.id.lower_promotion_member_recyclerView)
    RecyclerView lowerPromotionMemberRecyclerView;
    @BindView(R.id.lower_promotion_member_refresh)
    BGARefreshLayout lowerPromotionMemberRefresh;
    private SubordinatePromoterPresenter subordinatePromoterPresenter;
    private SubordinatePromoterAdapter subordinatePromoterAdapter;
    /**
     * One-based; page 1 replaces the list on success, and any higher page is appended.
     */
    private int currentPage = 1;
    private ArrayList<AgentUserListBean.AgentUserBean> mSubordDatas;
    /**
     * When true, load-more is refused until the next pull-to-refresh sets it back to false.
     */
    private boolean isLoadMore;
    private int agentId;

    @Override
    public void applyResult() {
        // Blocks later load-more requests and stops both indicators; only a pull-to-refresh clears
        // the block.
        isLoadMore = true;
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.lower_promotion_member_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests the current page, not page 1, so a reload after paging asks for the same
        // page again.
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subordinate_promoter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public SubordinatePromoterPresenter getPresenter() {
        subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
        return subordinatePromoterPresenter;
    }

    @Override
    protected void initView() {
        // Falls back to -1 when the extra is absent, and that value is still sent to the server as
        // "-1".
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        subordinatePromoterPresenter.attachView(this, (this));

        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        lowerPromotionMemberRefresh.setRefreshViewHolder(refreshViewHolder);
        lowerPromotionMemberRefresh.setDelegate(this);

        lowerPromotionMemberRecyclerView.setHasFixedSize(true);
        lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An existing list is kept, so the adapter is built on the same backing list if initView
        // runs again.
        if (null == mSubordDatas) {
            mSubordDatas = new ArrayList<>();
        }
        subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);
        lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean> agentUserListBeanBaseBean) {
        // Shows the server's total count in parentheses, e.g. a total of 12 displays as "(12)",
        // whatever the number of rows loaded.
        lowerPromotionMemberNum.setText("("+agentUserListBeanBaseBean.getEntity().getTotalCount()+")");
        // Page 1 replaces the adapter data so a refresh drops old rows; later pages append.
        if (currentPage==1){
            subordinatePromoterAdapter.setNewData(agentUserListBeanBaseBean.getEntity().getList());
        }else{
            subordinatePromoterAdapter.addData(agentUserListBeanBaseBean.getEntity().getList());
        }
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String errorMessage) {
        // Undoes the increment made by load-more, so a failed page 3 leaves currentPage at 2 and
        // the next load-more asks for 3 again; page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(errorMessage);
        lowerPromotionMemberRefresh.endRefreshing();
        lowerPromotionMemberRefresh.endLoadingMore();
    }

    @OnClick(R.id.lower_promotion_member_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to the first page before the request so showDataSuccess replaces the list, and
        // clears isLoadMore so load-more works again.
        currentPage = 1;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId),String.valueOf(currentPage));
        isLoadMore=false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout not to start its loading-more state; true
        // leaves it showing until showDataSuccess or showDataError ends it.
        if (isLoadMore){
            return false;
        }
        currentPage++;
        subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId),String.valueOf(currentPage));
        return true;
    }
}
