/*
 * Lists the user's gift cards in pages, with pull-down refresh and load-more. A card can be
 * activated from a popup where the user types a code and password, or from a button on a listed
 * card. initView attaches the presenter and sets up the refresh layout; initData builds the popup
 * and adapter and asks for page 1. Page requests are answered through showGiftCardData,
 * showDataError or applyResult. showDataSuccess answers by requesting page 1 again, so the list
 * reloads from the start.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.GiftCardAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.GiftCardContract;
import com.talrivel.yly.entity.GiftCardEntity;
import com.talrivel.yly.presenter.GiftCardPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.widget.ActivationCardPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼卡的界面
 */
public class GiftCardFragment extends BaseFragment<GiftCardPresenter, GiftCardEntity> implements GiftCardContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, ActivationCardPop
        .OnActivationClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.mygift_recycler)
    RecyclerView mygiftRecycler;
    @BindView(R.id.mygift_refresh)
    BGARefreshLayout mygiftRefresh;
    @BindView(R.id.gift_activation)
    RelativeLayout giftActivation;

    private GiftCardPresenter giftCardPresenter;

    /**
     * Backing list handed to the adapter. It is created once in initData and cleared on pull-down
     * refresh.
     */
    private ArrayList<GiftCardEntity.EntityBean.ListBean> mGiftCardDatas;
    private GiftCardAdapter giftCardAdapter;
    /**
     * Once applyResult sets this, load-more is refused until a pull-down refresh clears it.
     */
    private boolean isLoadMore;
    /**
     * 1-based page number, stepped back when a load-more fails.
     */
    private int currentPage = 1;

    private ActivationCardPop activationCardPop;


    /**
     * Both parameters are ignored; each call returns a new fragment.
     */
    public static GiftCardFragment newInstance(String param1, String param2) {

        return new GiftCardFragment();
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_card;
    }

    @Override
    protected int injectTarget() {
        return R.id.mygift_refresh;
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public GiftCardPresenter getPresenter() {
        giftCardPresenter = new GiftCardPresenter(getActivity());
        return giftCardPresenter;
    }

    @Override
    protected void initView() {
        // attachView runs here, before initData, so the presenter has its view before the first
        // request.
        giftCardPresenter.attachView(this, getActivity());
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        mygiftRefresh.setRefreshViewHolder(refreshViewHolder);
        mygiftRefresh.setDelegate(this);
        mygiftRecycler.setHasFixedSize(true);
        mygiftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mGiftCardDatas == null) {
            mGiftCardDatas = new ArrayList<>();
        }
        // The popup is built once and reused, while its listener is set again on every initData
        // call.
        if (activationCardPop == null) {
            activationCardPop = new ActivationCardPop(getActivity());
        }
        activationCardPop.setOnActivationClickListener(this);
        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, mGiftCardDatas);
        giftCardAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // isFirstOnly(false) animates items every time they come into view, except the first 3.
        giftCardAdapter.isFirstOnly(false);
        giftCardAdapter.setNotDoAnimationCount(3);
        //添加激活按钮的点击事件
        giftCardAdapter.setOnItemChildClickListener(this);
        mygiftRecycler.setAdapter(giftCardAdapter);
        showLoadingView();
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // Only a failed load-more steps the page back, so the next load-more retries the same
        // page.
        if (mygiftRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(GiftCardEntity mGiftCardEntity) {
        Log.e("zq", "礼卡列表" + mGiftCardEntity);
        // Resets to page 1 and fetches again, so showGiftCardData replaces the adapter's data.
        currentPage = 1;
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    /**
     * The most recently received page of cards, kept between calls.
     */
    private List<GiftCardEntity.EntityBean.ListBean> entity;

    @Override
    public void showGiftCardData(GiftCardEntity giftCardEntity) {
        entity = giftCardEntity.getEntity().getList();
        // Page 1 replaces the adapter data and later pages are appended.
        if (currentPage == 1) {
            giftCardAdapter.setNewData(entity);
        } else {
            giftCardAdapter.addData(entity);
        }
        mygiftRefresh.endRefreshing();
        mygiftRefresh.endLoadingMore();
    }

    @OnClick(R.id.gift_activation)
    public void onViewClicked() {
        activationCardPop.showPopupWindow();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // The backing list is cleared before the page-1 request, and the reply then replaces the
        // adapter data.
        if (mGiftCardDatas.size() > 0) {
            mGiftCardDatas.clear();
        }
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // Example: after page 1, load-more asks for page 2. Returning true keeps the load-more
        // state until a callback ends it.
        currentPage++;
        giftCardPresenter.getGiftCardList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onActivationClick(String code, String pwd) {
        // The popup path sends id "0" with the code and password the user typed in.
        giftCardPresenter.activationCard("0", code, pwd);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row path sends the card's own id, code and stored password to the same presenter
        // call.
        GiftCardEntity.EntityBean.ListBean item = (GiftCardEntity.EntityBean.ListBean) adapter.getItem(position);
        int id = item.getId();
        String code = item.getCode();
        String codePwd = item.getCodePwd();
        giftCardPresenter.activationCard(String.valueOf(id), code, codePwd);
    }
}
