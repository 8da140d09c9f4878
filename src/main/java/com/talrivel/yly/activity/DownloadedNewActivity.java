/*
 * Shows the downloaded items of one course as an expanded list, with a cache-size and free-space
 * readout, and lets the user switch to a delete mode, select items, delete them, or open them for
 * playback. initView reads the course name, id and chapter index from the launching intent, and
 * initData then asks DownloadModel for the list keyed by course name and hands it to
 * DownloadNewAdapter. Each list change goes through DownloadModel.setShowDelete, which returns a
 * fresh list that replaces downloadList and is pushed into the adapter, followed by expandAll.
 * downloadedCheckDatas holds the keys selected for deletion; it is rebuilt from the list or edited
 * through the adapter's callbacks, and the delete button passes it to the download service. A
 * sticky EventBus subscription reloads the list when a download finishes, and unRegisterSomething
 * drops that subscription and resets the model's delete flags.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.DownloadNewAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.binder.DownloadBinder;
import com.talrivel.yly.contract.DownloadedNewContract;
import com.talrivel.yly.course96k.LocalVideoPlayActivity;
import com.talrivel.yly.course96k.Message.Cons;
import com.talrivel.yly.course96k.Message.DownloadMessage;
import com.talrivel.yly.course96k.video.Const96k;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.talrivel.yly.model.DownloadModel;
import com.talrivel.yly.presenter.DownloadedNewPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.StorageUtils;
import com.talrivel.yly.widget.ChoosePlayTypePop;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已缓存
 */

public class DownloadedNewActivity extends BaseActivity<DownloadedNewPresenter, CourseDetailEntity.DirectoryEntity>
        implements DownloadedNewContract.View, DownloadNewAdapter.OnDownloadedClickListener, ChoosePlayTypePop.OnChoosePlayClickListener {
    @BindView(R.id.download_ed_title)
    TextView downloadEdTitle;
    @BindView(R.id.download_ed_edit)
    TextView downloadEdEdit;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.all_ckb)
    CheckBox allCkb;
    @BindView(R.id.downloaded_del)
    Button downloadedDel;
    private String courseName;
    /**
     * Rows as last returned by DownloadModel; each mode change replaces the whole list rather than
     * editing it.
     */
    private ArrayList<MultiItemEntity> downloadList;
    private DownloadNewAdapter downloadNewAdapter;
    /**
     * Stays null until the edit toggle, the select-all box or checkEvent fills it, so the delete
     * branch and the brother callbacks both guard against null.
     */
    private ArrayList<String> downloadedCheckDatas;
    private DownloadedNewPresenter downloadedNewPresenter;
    private String courseId;
    private int courseIndex;  //章节下标
    private ChoosePlayTypePop choosePlayTypePop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_new;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloaded_stateView);
    }

    @Override
    public DownloadedNewPresenter getPresenter() {
        // Kept in a field because initView attaches the view to it and the more-downloads click
        // calls it.
        downloadedNewPresenter = new DownloadedNewPresenter(this);
        return downloadedNewPresenter;
    }

    @Override
    protected void initView() {
        downloadedNewPresenter.attachView(this, this);
        // The check stops a second registration, which EventBus rejects with an exception, if
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //已缓存大小和剩余空间
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        downloadEdTitle.setText(courseName);
        courseId = getIntent().getStringExtra(Constant.COURSEID);

        // -1 is the default when the intent carries no chapter index; the value is only forwarded
        // to DownloadSelectActivity in showDataSuccess.
        courseIndex = getIntent().getIntExtra(Constant.COURSE_DIR_INDEX, -1);
        choosePlayTypePop = new ChoosePlayTypePop(this);
        choosePlayTypePop.setOnChoosePlayClickListener(this);
    }

    @Override
    protected void initData() {
        // The list is looked up by course name, not by course id.
        downloadList = DownloadModel.getDownloadList(courseName);
        // Clears this course's delete and select-all flags in the model; the returned list is
        // discarded because downloadList was read just before.
        DownloadModel.setShowDelete(courseName, false, false);
        // An empty list shows the empty view and hides the edit toggle, leaving downloadNewAdapter
        // null, which the event handler checks for.
        if (downloadList.size() == 0) {
            showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
            downloadEdEdit.setVisibility(View.GONE);
        } else {
            downloadNewAdapter = new DownloadNewAdapter(downloadList);
            downloadNewAdapter.setOnDownloadedClickListener(this);
            downloadedRecyclerView.setAdapter(downloadNewAdapter);
            downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Every setNewData call in this class is followed by expandAll, so chapter groups
            // always show their child rows.
            downloadNewAdapter.expandAll();
        }

    }

    /**
     * Sticky, so a finish message posted before registration is still delivered. Only
     * DOWNLOAD_FINISH reloads, and only when the adapter exists, so a screen that opened empty
     * keeps its empty view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getDownloadServiceEvent(DownloadMessage message) {
        if (message.type == Cons.DOWNLOAD_FINISH && downloadNewAdapter != null) {
            downloadList = DownloadModel.getDownloadList(courseName);
            downloadNewAdapter.setNewData(downloadList);
            downloadNewAdapter.expandAll();
        }

    }

    @Override
    public void setAdapter() {

    }


    @Override
    protected void reloadActivity() {

    }

    /**
     * Opens DownloadSelectActivity with the received directory, the chapter index and the course
     * id.
     */
    @Override
    public void showDataSuccess(CourseDetailEntity.DirectoryEntity dataList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.COURSE_DIR_DATA, dataList);
        bundle.putInt(Constant.COURSE_DIR_INDEX, courseIndex);
        // The course id arrives as a string extra but is forwarded as an int, so a non-numeric id
        // throws NumberFormatException here.
        bundle.putInt(Constant.COURSEID, Integer.parseInt(courseId));
        startActivity(DownloadSelectActivity.class, bundle);
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public void applyResult() {

    }

    /**
     * One handler serves the five bound controls; the edit toggle's label text doubles as the mode
     * state, with the edit label meaning normal mode and the cancel label meaning delete mode.
     */
    @OnClick({R.id.download_ed_title_back, R.id.downloading_more, R.id.download_ed_edit, R.id.all_ckb, R.id.downloaded_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download_ed_title_back:
                finish();
                break;
            case R.id.downloading_more:
                downloadedNewPresenter.getCourseDirectory(courseId, null);
                break;
            case R.id.download_ed_edit:
                //编辑
                if (downloadEdEdit.getText().toString().equals("编辑")) {
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.VISIBLE);
                    downloadedDel.setVisibility(View.VISIBLE);
                    allCkb.setChecked(false);
                    downloadEdEdit.setText("取消");
                } else if (downloadEdEdit.getText().toString().equals("取消")) {
                    //取消
                    downloadList = DownloadModel.setShowDelete(courseName, false, false);
                    // Leaving delete mode hides the checkboxes but keeps downloadedCheckDatas;
                    // entering again recomputes it.
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    allCkb.setVisibility(View.GONE);
                    downloadedDel.setVisibility(View.GONE);
                    downloadEdEdit.setText("编辑");
                }
                break;
            case R.id.all_ckb:
                //删除模式下全选按钮
                Log.i("zq", "allCkb" + allCkb.isChecked());
                // A CheckBox has already toggled when its click listener runs, so this follows the
                // new state: checked selects every row through setShowDelete's third argument,
                // unchecked clears them all.
                if (allCkb.isChecked()) {
                    allCkb.setChecked(true);
                    downloadList = DownloadModel.setShowDelete(courseName, true, true);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                } else {
                    allCkb.setChecked(false);
                    downloadList = DownloadModel.setShowDelete(courseName, true, false);
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                }
                // The selection is recomputed from the rebuilt list, so it matches what the
                // adapter now shows.
                downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);
                Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());

                break;
            case R.id.downloaded_del:
                //删除
                if (downloadedCheckDatas == null || downloadedCheckDatas.isEmpty()) {
                    return;
                }
                Log.i("zqdel", "删除点击的数据" + downloadedCheckDatas.toString());
                // The selected keys go to the download service; the list is then reloaded with
                // delete mode off.
                DownloadBinder.getInstance(DownloadedNewActivity.this).getDownloadService().calldeleteDownloadInfo(downloadedCheckDatas);
                downloadList = DownloadModel.setShowDelete(courseName, false, false);
                // If no rows remain the screen switches to the empty view and hides the toggle, as
                // initData does; otherwise the toggle label returns to edit.
                if (downloadList.size() == 0) {
                    showEmptyView("当前课程下没有下载完成的数据,快去下载吧!");
                    downloadEdEdit.setVisibility(View.GONE);
                } else {
                    downloadNewAdapter.setNewData(downloadList);
                    downloadNewAdapter.expandAll();
                    downloadEdEdit.setText("编辑");
                }
                // The select-all box and delete button are hidden in both outcomes.
                allCkb.setVisibility(View.GONE);
                downloadedDel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Resets the course's delete flags in the model so it does not keep this screen's delete
        // mode.
        DownloadModel.setShowDelete(courseName, false, false);
    }

    @Override
    public void onDeleteDownloadedClick(int position) {

    }

    //点击事件
    @Override
    public void onDirDownloadedClick(boolean isVideo, boolean isLocal, int parentIndex, String name, String extra, String url, String imageUrl, boolean isMixed) {
        // Mixed rows open a chooser popup with the same arguments, which answers through
        // onChoosePlayClick. Otherwise local items go to the video player with the url as the
        // video code, and the rest to the local audio player with chapter index and cover image.
        if (isMixed) {
            Log.i("zq", "点击混合弹窗" + url);
            choosePlayTypePop.setData(isVideo, isLocal, parentIndex, name, extra, url, imageUrl);
            choosePlayTypePop.showPopupWindow();
        } else if (isLocal) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, name);
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, url);
            bundle.putString(Constant.COURSEID, courseId);
            startActivity(LocalVideoPlayActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, courseName);
            bundle.putString(Constant.CATALOG_NAME, name);
            bundle.putString(Constant.COURSE_URL_KEY, url);
            bundle.putInt(Constant.PARENT_INDEX, parentIndex);
            bundle.putString(Constant.COURSE_IMG_KEY, imageUrl);
            bundle.putString(Constant.COURSEID, courseId);
            startActivity(AudioLocalPlayActivity.class, bundle);
        }
    }

    @Override
    public void checkEvent() {
        // Runs when a row's check changes: the selection is rebuilt, and select-all is checked
        // only when its size equals the downloaded count. Example: 3 of 3 checks it, 2 of 3
        // unchecks it, and an empty list gives 0 of 0, which checks it.
        downloadedCheckDatas = DownloadModel.getDownloadedCheckDatas(downloadList);

        if (downloadedCheckDatas.size() == DownloadModel.getDownloadedNum(downloadList)) {
            allCkb.setChecked(true);
        } else {
            allCkb.setChecked(false);
        }
        Log.i("zqdel", "点击获取选中的数据" + downloadedCheckDatas.toString());
    }

    @Override
    public void addBrother(String brother) {
        Log.i("zeb", "Ac章节选中添加附属" + brother + "-----" + downloadedCheckDatas);
        // Adds a companion key only once; while downloadedCheckDatas is null the call is ignored.
        if (downloadedCheckDatas != null && !downloadedCheckDatas.contains(brother)) {
            downloadedCheckDatas.add(brother);
        }
    }

    @Override
    public void removeBrother(String brother) {
        Log.i("zeb", "Ac章节移除添加附属" + brother + "-----" + downloadedCheckDatas);
        // Removes the companion key only if present; a null selection is left untouched.
        if (downloadedCheckDatas != null && downloadedCheckDatas.contains(brother)) {
            downloadedCheckDatas.remove(brother);
        }
    }

    @Override
    public void onChoosePlayClick(boolean isVideo, boolean isLocal, int parentIndex, String name, String extra, String url, String imageUrl) {
        // Makes the same local video or local audio split as onDirDownloadedClick, using the
        // arguments the popup was given.
        if (isLocal) {
            Log.i("zq", "弹窗选择视频" + url);
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, name);
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, url);
            startActivity(LocalVideoPlayActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, courseName);
            bundle.putString(Constant.CATALOG_NAME, name);
            bundle.putString(Constant.COURSE_URL_KEY, url);
            bundle.putInt(Constant.PARENT_INDEX, parentIndex);
            bundle.putString(Constant.COURSE_IMG_KEY, imageUrl);
            startActivity(AudioLocalPlayActivity.class, bundle);
        }
    }
}
