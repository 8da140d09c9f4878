/*
 * Shows a paged topic list with pull-to-refresh and load-more, and hosts TopicAdapter, the topic
 * row that opens the topic's details when tapped. Pages are requested through
 * ClassHotPresenter.getHotClassList, with currentPage sent as a string. The presenter answers
 * through showDataSuccess, onDataEmpty, showDataError or setUserName. currentPage is shared by
 * these methods: page 1 replaces the rows, later pages append, and a failed load steps the page
 * back. Load-more is allowed only while the presenter's isMore flag is set.
 */
package com.talrivel.yly.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.community.TopicDetailsActivity;
import com.talrivel.yly.contract.ClassHotContract;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.presenter.ClassHotPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;

/**
 * 班级-动态: the newest topics of all classes, paged.
 */
public class ClassHotFragment extends BaseFragment<ClassHotPresenter, TopicEntity> implements ClassHotContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * One shared instance, created on the first getInstance call and never cleared in this class.
     */
    private static ClassHotFragment instance;
    @BindView(R.id.class_list_recyclerView)
    RecyclerView classListRecyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout classListRefresh;
    @BindView(R.id.class_user_name)
    TextView classUserName;
    private ClassHotPresenter presenter;
    private int currentPage = 1;
    private TopicAdapter adapter;

    public static ClassHotFragment getInstance() {
        synchronized (ClassHotFragment.class) {
            if (instance == null) {
                instance = new ClassHotFragment();
            }
            return instance;
        }
    }

    /**
     * One topic row, shared by the topic lists of the class screens. A click opens the topic.
     */
    public static class TopicAdapter extends BaseQuickAdapter<TopicEntity.EntityBean.TopicBean, BaseViewHolder> {
        /**
         * The activity serves only to start TopicDetailsActivity from a row click.
         */
        public TopicAdapter(Activity activity) {
            super(R.layout.item_topic_list);
            setOnItemClickListener((a, view, position) -> {
                TopicEntity.EntityBean.TopicBean item = getItem(position);
                Bundle bundle = new Bundle();
                // The topic id is always passed. The class id is added only when the topic carries
                // a class, and the image URL only when the class also has a mobile URL map, so the
                // details screen gets these keys only some of the time.
                bundle.putString(Constant.TOPIC_ID, String.valueOf(item.getId()));
                if (item.getClasses() != null) {
                    bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(item.getClasses().getId()));
                    if (item.getClasses().getImageMap() != null && item.getClasses().getImageMap().getMobileUrlMap() != null) {
                        // Takes the large image, while ClassListAdapter passes the small one under
                        // the same key.
                        bundle.putString(Constant.USER_HEAD_URL, item.getClasses().getImageMap().getMobileUrlMap().getLarge());
                    }
                }
                activity.startActivity(new android.content.Intent(activity, TopicDetailsActivity.class).putExtras(bundle));
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, TopicEntity.EntityBean.TopicBean item) {
            helper.setText(R.id.item_topic_title, item.getTitle())
                    .setText(R.id.item_topic_content, item.getContent())
                    .setText(R.id.item_topic_reply, String.valueOf(item.getReplyNum()))
                    .setText(R.id.item_topic_class, item.getClasses() == null ? "" : item.getClasses().getName());
        }
    }

    @Override
    public ClassHotPresenter getPresenter() {
        // Stored for the paging callbacks, which read its isMore flag; the field stays null until
        // this method runs.
        presenter = new ClassHotPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_list_refresh;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot;
    }

    @Override
    protected void initView() {
        classListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        classListRefresh.setDelegate(this);
        classListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TopicAdapter(getActivity());
        classListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        // The page goes as a string, so the first request sends "1".
        presenter.getHotClassList(String.valueOf(currentPage));
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        presenter.getHotClassList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(TopicEntity entity) {
        // Page 1 replaces the rows, so a refresh after three loaded pages leaves only the new
        // first page.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void setUserName(String userName) {
        // The name comes from the presenter and is shown in the header text view.
        classUserName.setText(userName);
    }

    @Override
    public void onDataEmpty(TopicEntity entity) {
        // The empty view shows only for page 1; an empty later page keeps the rows already loaded
        // and only stops the indicators.
        if (currentPage == 1) {
            showEmptyView("暂无动态");
        }
        applyResult();
    }

    @Override
    public void applyResult() {
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        // A failed load steps the page back, so after a failure on page 3 the next load-more asks
        // for 3 again; a failure on page 1 leaves it at 1.
        if (currentPage > 1) {
            currentPage--;
        }
        showShortToast(msg);
        applyResult();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        presenter.getHotClassList(String.valueOf(currentPage));
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // isMore is set by the presenter from the page count of the last answer.
        if (!presenter.isMore) {
            return false;
        }
        // The page is increased before the request so that showDataSuccess sees a page above 1 and
        // appends.
        currentPage++;
        presenter.getHotClassList(String.valueOf(currentPage));
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
