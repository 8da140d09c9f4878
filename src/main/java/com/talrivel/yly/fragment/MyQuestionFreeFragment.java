/*
 * Pages through the user's questions of one type with pull-to-refresh and load-more, and opens
 * QuestionDetailActivity on a tap. The type is read from the arguments in initView and sent with
 * each page request. currentPage rises before a load-more and falls back on an error. Whether more
 * pages exist is held by the presenter's isLoad, not by this class, and applyResult ends both
 * refresh animations after every answer.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.QuestionDetailActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.MyQuestionContract;
import com.talrivel.yly.entity.MyQuestionEntity;
import com.talrivel.yly.presenter.MyQuestionPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

/**
 * One page of 我的问答; Constant.QUESTION_TYPE (1 to 4) is sent as the query type.
 */
public class MyQuestionFreeFragment extends BaseFragment<MyQuestionPresenter, MyQuestionEntity> implements MyQuestionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.class_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout refreshLayout;
    private MyQuestionPresenter presenter;
    private BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * Question type from the QUESTION_TYPE argument, 1 when absent; set only in initView.
     */
    private int type;
    /**
     * 1-based number of the page last requested.
     */
    private int currentPage = 1;

    @Override
    public MyQuestionPresenter getPresenter() {
        presenter = new MyQuestionPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_list_refresh;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_list;
    }

    @Override
    protected void initView() {
        // Read here, before initData sends the first request that uses it.
        type = getArguments() == null ? 1 : getArguments().getInt(Constant.QUESTION_TYPE, 1);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_my_question) {
            @Override
            protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
                helper.setText(R.id.item_question_content, item.getContent())
                        .setText(R.id.item_question_time, item.getCreateTime());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen gets only the question id, under QUESTIONID_KEY.
            bundle.putInt(Constant.QUESTIONID_KEY, adapter.getItem(position).getId());
            startActivity(QuestionDetailActivity.class, bundle);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        // Page and type are both sent as strings.
        presenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(type));
    }

    @Override
    protected void doRetry() {
        // A refresh starts over at page 1, so its answer replaces the rows.
        currentPage = 1;
        presenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(type));
    }

    @Override
    public void showDataSuccess(MyQuestionEntity entity) {
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Stopping the animations here covers both pull-to-refresh and load-more.
        applyResult();
    }

    @Override
    public void applyResult() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // A failed later page steps back, so the next load-more asks for the same page again.
        if (currentPage > 1) {
            currentPage--;
        }
        applyResult();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        doRetry();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isLoad is set by the presenter from the page count of the last answer.
        if (!presenter.isLoad) {
            return false;
        }
        currentPage++;
        presenter.getMyQuestionData(String.valueOf(currentPage), String.valueOf(type));
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
