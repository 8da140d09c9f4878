/*
 * Lists the chapters and sections of one course from a course directory passed in the intent, and
 * turns a row's download click into a queued download. initView picks the course by index and
 * flattens its catalog tree into adapter rows. A click stores what it asked for in the pending
 * fields, shows the loading view and asks the presenter for a download code. onCodeSuccess then
 * hands the reply's play URL and those pending values to DownloadBinder, so getPresenter must have
 * run before initView and any click.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.DownloadSelectAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.binder.DownloadBinder;
import com.talrivel.yly.contract.DownloadSelectContract;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.entity.PlayCodeInfoEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.DownloadSelectPresenter;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择下载: the chapters and sections of one course of the directory, each with a download
 * button. Started with Constant.COURSEID, the directory in Constant.COURSE_DIR_DATA and the
 * course's index in it in Constant.COURSE_DIR_INDEX.
 */
public class DownloadSelectActivity extends BaseActivity<DownloadSelectPresenter, PublicEntity> implements DownloadSelectContract.View, DownloadSelectAdapter.OnDownloadClickListener {
    @BindView(R.id.download_select_title)
    TextView downloadSelectTitle;
    @BindView(R.id.download_select_recyclerView)
    RecyclerView downloadSelectRecyclerView;
    /**
     * Assigned only in getPresenter; initView and the click handler both depend on that call
     * having come first.
     */
    private DownloadSelectPresenter presenter;
    private int courseId;
    /**
     * Stays null when the intent has no directory or the index is out of range, and then every
     * download click is dropped.
     */
    private CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean course;
    // What the last download click asked for, used when its play code arrives.
    private boolean pendingVideo;
    private int pendingIndex;
    private String pendingName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_select;
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        presenter = new DownloadSelectPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.download_select_recyclerView);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        CourseDetailEntity.DirectoryEntity directory = (CourseDetailEntity.DirectoryEntity) getIntent().getSerializableExtra(Constant.COURSE_DIR_DATA);
        int index = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, 0);
        List<MultiItemEntity> rows = new ArrayList<>();
        // The index must fall inside the directory's entity list; a missing directory or a bad
        // index leaves the list empty and course null.
        if (directory != null && directory.getEntity() != null && index >= 0 && index < directory.getEntity().size()) {
            course = directory.getEntity().get(index).getCourse();
            downloadSelectTitle.setText(course.getCourseName());
            if (course.getCatalogList() != null) {
                // Each chapter row is followed by its own sections, so chapter A with sections a1
                // and a2 and chapter B with none give rows A, a1, a2, B.
                for (CourseDetailEntity.DirectoryEntity.EntityBean.CourseBean.CatalogListBean catalog : course.getCatalogList()) {
                    rows.add(catalog);
                    if (catalog.getSubCatalogList() != null) {
                        rows.addAll(catalog.getSubCatalogList());
                    }
                }
            }
        }
        DownloadSelectAdapter adapter = new DownloadSelectAdapter(rows);
        adapter.setOnDownloadClickListener(this);
        downloadSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadSelectRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.download_select_back, R.id.download_select_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_select_back:
                finish();
                break;
            case R.id.download_select_manage:
                startActivity(DownloadingActivity.class);
                break;
        }
    }

    /**
     * A download needs the section's play code first, checked by the server against the
     * purchase of the course.
     */
    @Override
    public void onDirDownloadClick(boolean isChapter, boolean isVideo, int catalogIndex, int subCatalogIndex, int id, String name, String parentName) {
        // Without a course there are no ids to ask with, so the click returns before any loading
        // view is shown.
        if (course == null) {
            return;
        }
        pendingVideo = isVideo;
        pendingIndex = catalogIndex;
        pendingName = name;
        showLoadingView();
        // Sends the directory course's id, the clicked row's id and the id this screen was started
        // with, all as strings; the reply arrives at onCodeSuccess or showDataError.
        presenter.getResDownloadCode(String.valueOf(course.getId()), String.valueOf(id), String.valueOf(courseId), "0");
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity entity) {
        // Replaces the loading view shown by the click. The download is then queued under the
        // course name, with the play URL in two arguments, the inverse of the pending video flag,
        // the pending chapter index and the pending name.
        showContentView();
        String material = entity.getEntity().getMaterial().getPlayUrl();
        DownloadBinder.getInstance(this).gotoDownload(course.getCourseName(), material, material, !pendingVideo, pendingIndex, courseId,
                pendingName, "");
        showShortToast("已加入下载列表");
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        // Restores the content view in case a click's loading view is still up, then shows the
        // message.
        showContentView();
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
