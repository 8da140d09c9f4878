/*
 * Lists teachers page by page in a BGARefreshLayout. Pull-to-refresh goes through doRetry back to
 * page 1, and load-more raises currentPage and asks the presenter for that page. showDataSuccess
 * replaces the list on page 1 and appends on later pages. Every reply (success, error or
 * applyResult) ends both refresh states. A row tap opens ExpertDetailActivity, and the row button
 * either does the same, sends a signed-out user to login, or opens PutQuestionActivity.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.ExpertDetailActivity;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.activity.PutQuestionActivity;
import com.talrivel.yly.adapter.ChooseLessonExperAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.ChooseLessonExperFragmentContract;
import com.talrivel.yly.entity.ExperListEntity;
import com.talrivel.yly.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

/**
 * 选课-专家: the teachers, paged. A row opens the teacher; its button asks a question when the
 * teacher takes them.
 */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity> implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Static so getInstance returns one shared fragment.
     */
    private static ChooseLessonExperFragment instance;
    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.title_lin)
    LinearLayout titleLin;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    private ChooseLessonExperFragmentPresenter presenter;
    private ChooseLessonExperAdapter adapter;
    /**
     * The page last requested. It starts at 1, goes up before each load-more request and is reset
     * to 1 by doRetry.
     */
    private int currentPage = 1;
    /**
     * Set by applyResult. While it is true, load-more is refused; only doRetry clears it.
     */
    private boolean isLoadMore;

    public static ChooseLessonExperFragment getInstance() {
        synchronized (ChooseLessonExperFragment.class) {
            if (instance == null) {
                instance = new ChooseLessonExperFragment();
            }
            return instance;
        }
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        presenter = new ChooseLessonExperFragmentPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_exper_stateView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected void initView() {
        // The host shows its own title bar.
        titleLin.setVisibility(View.GONE);
        chooselessonExperRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        chooselessonExperRefresh.setDelegate(this);
        chexperRec.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with a null list, which the first page fills.
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, null, getContext());
        adapter.setOnItemClickListener((a, view, position) -> moveToDetail(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ExperListEntity.EntityBean.ListBean bean = adapter.getItem(position);
            // isQuestion 0 makes the button act like a row tap. Any other value goes to login
            // while localUserId is still Constant.USERDEFAULTID; otherwise it opens
            // PutQuestionActivity with that value and the teacher id.
            if (bean.getIsQuestion() == 0) {
                moveToDetail(bean);
            } else if (localUserId == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IS_QUESTION, bean.getIsQuestion());
                bundle.putInt(Constant.TEACHERID_KEY, bean.getId());
                startActivity(PutQuestionActivity.class, bundle);
            }
        });
        chexperRec.setAdapter(adapter);
    }

    /**
     * Sends the whole row as "teacherBean" along with its id and isQuestion as separate extras.
     */
    private void moveToDetail(ExperListEntity.EntityBean.ListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean", bean);
        bundle.putInt(Constant.TEACHERID_KEY, bean.getId());
        bundle.putInt(Constant.IS_QUESTION, bean.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        // Requests page 1 without showing the loading view.
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        isLoadMore = false;
        presenter.getExperListData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(ExperListEntity entity) {
        // Example: page 1 sets the list to its 10 rows, and a load-more for page 2 appends that
        // page's rows to make 20. The choice depends on currentPage, not on which gesture started
        // the request.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // Both states are ended because the reply may answer either a refresh or a load-more.
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        doRetry();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false refuses the load-more without sending a request. Returning true after
        // sending one leaves the layout waiting until a reply calls endLoadingMore.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
