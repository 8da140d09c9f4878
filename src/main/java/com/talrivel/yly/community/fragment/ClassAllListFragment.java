package com.talrivel.yly.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.community.ClassDetailsActivity;
import com.talrivel.yly.contract.CourseListContract;
import com.talrivel.yly.entity.AddClassEntity;
import com.talrivel.yly.entity.ClassAllEntity;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.entity.MyClassListRefreshEvent;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.CourseListPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.UriUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 班级-推荐: every class, paged, with a join button on each row.
 */
public class ClassAllListFragment extends BaseFragment<CourseListPresenter, CourseListEntity> implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private static ClassAllListFragment instance;
    @BindView(R.id.class_list_recyclerView)
    RecyclerView classListRecyclerView;
    @BindView(R.id.class_list_refresh)
    BGARefreshLayout classListRefresh;
    private CourseListPresenter presenter;
    private int currentPage = 1;
    private boolean isLoadMore;
    private BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder> adapter;

    public static ClassAllListFragment getInstance() {
        synchronized (ClassAllListFragment.class) {
            if (instance == null) {
                instance = new ClassAllListFragment();
            }
            return instance;
        }
    }

    @Override
    public CourseListPresenter getPresenter() {
        presenter = new CourseListPresenter(getActivity());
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
        classListRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        classListRefresh.setDelegate(this);
        classListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ClassAllEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_class_list) {
            @Override
            protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean.ListBean item) {
                helper.setText(R.id.item_class_name, item.getClassName())
                        .setText(R.id.item_class_num, item.getUserNum() + "人已加入")
                        .setGone(R.id.item_class_join, !item.isJoin())
                        .addOnClickListener(R.id.item_class_join);
                SimpleDraweeView img = helper.getView(R.id.item_class_img);
                if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
                    img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getSmall()));
                }
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            ClassAllEntity.EntityBean.ListBean item = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(item.getId()));
            bundle.putString(Constant.CLASS_NAME, item.getClassName());
            if (item.getImageMap() != null && item.getImageMap().getMobileUrlMap() != null) {
                bundle.putString(Constant.USER_HEAD_URL, item.getImageMap().getMobileUrlMap().getSmall());
            }
            startActivity(ClassDetailsActivity.class, bundle);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class);
                return;
            }
            presenter.addClass(String.valueOf(adapter.getItem(position).getId()));
        });
        classListRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        showLoadingView();
        presenter.getClassAllList("", currentPage);
    }

    @Override
    protected void doRetry() {
        currentPage = 1;
        presenter.getClassAllList("", currentPage);
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
    }

    @Override
    public void onAddClassSuccess(AddClassEntity addClassEntity) {
        showShortToast(addClassEntity.getMessage());
        EventBus.getDefault().post(new MyClassListRefreshEvent());
        onBGARefreshLayoutBeginRefreshing(classListRefresh);
    }

    @Override
    public void showDataSuccess(CourseListEntity entity) {
    }

    @Override
    public void showVocationData(VocationNewEntity vocationNewEntity) {
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        classListRefresh.endRefreshing();
        classListRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        isLoadMore = false;
        presenter.getClassAllList("", currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        presenter.getClassAllList("", currentPage);
        return true;
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
