/*
 * Loads the catalog of one live course through a presenter and shows it as an expandable list.
 * initView builds the adapter and layout manager, and initData attaches this fragment to the
 * presenter and fires the first request. The presenter answers through showDataSuccess or
 * showDataError. doRetry is the single request path, used for the first load and for retries.
 */
package com.talrivel.yly.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.LiveCourseDetailCatalogAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.LiveDetailNewCatalogFrgContract;
import com.talrivel.yly.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.yly.presenter.LiveDetailNewCatalogFrgPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情-目录: the live chapters with their programs, opened; a chapter enters its live room or
 * replay through LiveDetailNewAct. Arguments as set by LiveDetailNewAct (Constant.COURSEID).
 */
public class LiveDetailNewCatalogFrg extends BaseFragment<LiveDetailNewCatalogFrgPresenter, LiveCourseDetailCatalogEntity> implements LiveDetailNewCatalogFrgContract.View {
    @BindView(R.id.live_catalog_recyclerView)
    RecyclerView liveCatalogRecyclerView;
    private LiveDetailNewCatalogFrgPresenter presenter;
    private LiveCourseDetailCatalogAdapter adapter;

    @Override
    public LiveDetailNewCatalogFrgPresenter getPresenter() {
        // Each call builds a fresh presenter and overwrites the field; initData and doRetry use
        // whichever one was stored last.
        presenter = new LiveDetailNewCatalogFrgPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.live_catalog_recyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_catalog;
    }

    @Override
    protected void initView() {
        adapter = new LiveCourseDetailCatalogAdapter(new ArrayList<>(), getActivity());
        liveCatalogRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        liveCatalogRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // presenter is set only by getPresenter, so that must have run before this line; attaching
        // before doRetry gives the answer a view to reach.
        presenter.attachView(this, getActivity());
        doRetry();
    }

    @Override
    protected void doRetry() {
        // Without arguments the course id falls back to 0, which is also what Bundle.getInt gives
        // for a missing key.
        int courseId = getArguments() == null ? 0 : getArguments().getInt(Constant.COURSEID);
        presenter.getLiveCourseCatalog(PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY), courseId);
    }

    @Override
    public void showDataSuccess(LiveCourseDetailCatalogEntity entity) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (entity.getEntity() != null) {
            rows.addAll(entity.getEntity());
        }
        // A null or empty list shows the empty view and returns without touching the adapter, so
        // rows from an earlier load stay in it.
        if (rows.isEmpty()) {
            showEmptyView("暂无直播目录");
            return;
        }
        adapter.setNewData(rows);
        // expandAll opens every chapter so its programs show without a tap.
        adapter.expandAll();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
