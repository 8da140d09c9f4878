/*
 * Lists the courses with finished downloads and shows how many are still downloading, both read
 * from DownloadModel. doRetry rebuilds both on the first data load and on every resume, so changes
 * made on other screens appear on return. Tapping a row opens that course's downloaded chapters;
 * the header row opens the downloading screen.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.DownloadedNewActivity;
import com.talrivel.yly.activity.DownloadingActivity;
import com.talrivel.yly.adapter.DownloadedAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.entity.DownloadedEntity;
import com.talrivel.yly.model.DownloadModel;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;

/**
 * 离线下载: the courses with finished downloads, and the number still downloading.
 */
public class DownloadFragment extends BaseFragment {
    private static DownloadFragment instance;
    @BindView(R.id.download_recyclerView)
    RecyclerView downloadRecyclerView;
    @BindView(R.id.download_ing_num)
    TextView downloadIngNum;
    private DownloadedAdapter adapter;

    public static DownloadFragment getInstance() {
        synchronized (DownloadFragment.class) {
            if (instance == null) {
                instance = new DownloadFragment();
            }
            return instance;
        }
    }

    @Override
    protected int injectTarget() {
        return R.id.download_recyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initView() {
        // The adapter starts without data; doRetry fills it.
        adapter = new DownloadedAdapter(R.layout.item_downloaded, null);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The course id is passed as a String and the course index as an int, so the receiver
            // must read each key with the matching type.
            DownloadedEntity item = adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, item.getCourseName());
            bundle.putString(Constant.COURSEID, String.valueOf(item.getCourseId()));
            bundle.putInt(Constant.COURSE_DIR_INDEX, item.getCourseIndex());
            startActivity(DownloadedNewActivity.class, bundle);
        });
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        downloadRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        doRetry();
    }

    /**
     * Downloads change while other screens are open, so the list is read again on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        doRetry();
    }

    @Override
    protected void doRetry() {
        // Both initData and onResume call this, so it returns early while the adapter isn't built
        // yet.
        if (adapter == null) {
            return;
        }
        downloadIngNum.setText("正在下载(" + DownloadModel.getDownloadingNum() + ")");
        // Copies the map's values into a new list, in the map's iteration order, so the adapter
        // holds a list of its own.
        ArrayList<DownloadedEntity> list = new ArrayList<>(DownloadModel.getDownloadedData().values());
        adapter.setNewData(list);
        // With no finished downloads, the empty view replaces the list.
        if (list.isEmpty()) {
            showEmptyView("还没有下载完成的课程");
        } else {
            showContentView();
        }
    }

    @OnClick(R.id.download_ing_layout)
    public void onViewClicked(View view) {
        startActivity(DownloadingActivity.class);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
