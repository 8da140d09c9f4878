/*
 * Shows the unfinished downloads and lets the user resume or pause an entry, or switch into an
 * edit mode to tick entries and delete them through the download service. initView registers on
 * EventBus, clears the model's select-all flag, fills the storage footer and fetches the service.
 * The sticky DownloadMessage subscriber then refreshes the footer, and either builds the list
 * through initData or notifies the adapter. Each refresh passes isShowDel to
 * DownloadModel.getDownloadingSectionList. Several calls drop its result and only notify the
 * adapter, so they depend on the model updating the list the adapter already holds.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.DownloadingListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.binder.DownloadBinder;
import com.talrivel.yly.course96k.Message.DownloadMessage;
import com.talrivel.yly.course96k.video.Const96k;
import com.talrivel.yly.entity.DownloadingNewEntity;
import com.talrivel.yly.entity.DownloadingSection;
import com.talrivel.yly.model.DownloadModel;
import com.talrivel.yly.service.ImplDownloadService;
import com.talrivel.yly.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 下载中
 */
public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, DownloadingListAdapter.OnDownloadingClickListener {

    @BindView(R.id.downloading_recyclerView)
    RecyclerView downloadingRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.downloading_edit_btn)
    TextView downloadingEditBtn;
    @BindView(R.id.downloading_all_ckb)
    CheckBox downloadingAllCkb;
    @BindView(R.id.downloading_del)
    Button downloadingDel;

    /**
     * Section list handed to the adapter in initData; stays null until the model first returns a
     * non-empty list.
     */
    private List<DownloadingSection> downloadingSectionList;

    private DownloadingListAdapter downloadingListAdapter;

    /**
     * Edit-mode flag passed to DownloadModel whenever the list is rebuilt; true while the
     * select-all checkbox and delete button are shown.
     */
    private boolean isShowDel;

    /**
     * Ids ticked for deletion, reread from DownloadModel after each checkbox or select-all change;
     * set to null on cancel, so a delete click then does nothing.
     */
    private ArrayList<String> downloadingCheckDatas;
    private ImplDownloadService downloadService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloading_stateView);
    }

    @Override
    protected void initView() {
        // EventBus throws if an object registers twice, hence the check; because the subscriber is
        // sticky, registering replays the latest DownloadMessage at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //默认所有全选状态false
        DownloadModel.setDownloadingListAllChecked(false);
        setBottomData();
        //获取下载服务的实例
        downloadService = DownloadBinder.getInstance(this).getDownloadService();


    }

    /**
     * Caching size is the total size of the download folder; usable size comes from
     * StorageUtils.checkStorage; both are formatted by convertFileSize.
     */
    private void setBottomData() {
        File file = new File(Const96k.DOWNLOAD_PATH);
        long folderSize = StorageUtils.getFolderSize(file);
        String fileSize = StorageUtils.convertFileSize(folderSize);
        cachingSpace.setText(fileSize);

        long checkStorage = StorageUtils.checkStorage();
        usableSpace.setText(StorageUtils.convertFileSize(checkStorage));
    }

    /**
     * 收到下载服务的消息后，刷新存储空间信息和下载列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage){
        setBottomData();
        DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingListAdapter == null) {
            initData();
        } else if (downloadingListAdapter.getData().size() == 0){
            showEmptyView("没有未完成的下载数据");
        }else {
            downloadingListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void initData() {
        // On an empty result the adapter is left null and the edit button hidden, so the next
        // DownloadMessage calls initData again.
        downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingSectionList.size() == 0) {
            showEmptyView("没有未完成的下载数据");
            downloadingEditBtn.setVisibility(View.GONE);
        } else {
            downloadingEditBtn.setVisibility(View.VISIBLE);
            int orientation = LinearLayoutManager.VERTICAL;
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(this, orientation, false));
            // Entries use item_downloading and section headers use item_downloading_title.
            downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title, downloadingSectionList);
            downloadingListAdapter.setOnItemClickListener(this);//下载条目点击事件
            downloadingListAdapter.setOnDownloadingClickListener(this);//下载条目checkbox点击
            downloadingRecyclerView.setAdapter(downloadingListAdapter);
            showContentView();
        }
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadingSection downloadingSection = (DownloadingSection) adapter.getItem(position);
        DownloadingNewEntity downloadingNewEntity = downloadingSection.t;
        // Rows without an entity are ignored.
        if (downloadingNewEntity == null) {
            return;
        }
        int status = downloadingNewEntity.getStatus();
        // Statuses 2, 5, 6 and 8 resume the download and status 3 pauses it; any other status does
        // nothing.
        switch (status) {
            case 2:
            case 5:
            case 6:
            case 8:
                downloadService.callGoOnDownload(downloadingNewEntity.getDownloadId(), downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
                break;
            case 3:
                downloadService.callPauseDownload(downloadingNewEntity.getDownloadId(), downloadingNewEntity.getUrl(), downloadingNewEntity.isVideo());
                break;
        }
    }

    @OnClick({R.id.my_coupon_back, R.id.downloading_edit_btn, R.id.downloading_all_ckb, R.id.downloading_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
                //编辑
            case R.id.downloading_edit_btn:
                // The button label doubles as the mode flag: the edit label enters edit mode, the
                // cancel label leaves it.
                if (downloadingEditBtn.getText().toString().equals("编辑")) {
                    isShowDel = true;
                    //此方法仅仅刷新下载中的列表数据，默认全选状态为false
                    DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingAllCkb.setVisibility(View.VISIBLE);
                    downloadingDel.setVisibility(View.VISIBLE);
                    //默认全选状态为false
                    downloadingAllCkb.setChecked(false);
                    downloadingEditBtn.setText("取消");
                } else if (downloadingEditBtn.getText().toString().equals("取消")) {
                    // Leaving edit mode clears the model's select-all flag and drops the ticked
                    // ids.
                    isShowDel = false;
                    DownloadModel.setDownloadingListAllChecked(false);
                    downloadingCheckDatas = null;
                    if (DownloadModel.getDownloadingSectionList(isShowDel).size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                    }
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    downloadingEditBtn.setText("编辑");
                }
                break;
                //全选
            case R.id.downloading_all_ckb:
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state. It is stored in the model as select-all, and the list is rebuilt in edit
                // mode; the ticked ids are then reread.
                if (downloadingAllCkb.isChecked()) {
                    downloadingAllCkb.setChecked(true);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(true);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                } else {
                    downloadingAllCkb.setChecked(false);
                    isShowDel = true;
                    DownloadModel.setDownloadingListAllChecked(false);
                    DownloadModel.getDownloadingSectionList(isShowDel);
                }
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                downloadingListAdapter.notifyDataSetChanged();
                break;
                //删除
            case R.id.downloading_del:
                // Deletes only when something is ticked. The list is then rebuilt outside edit
                // mode, and the edit button is hidden if no entries remain.
                if (downloadingCheckDatas != null && !downloadingCheckDatas.isEmpty()) {
                    isShowDel = false;//默认为false
                    downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
                    List<DownloadingSection> downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    if (downloadingSectionList.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                        downloadingEditBtn.setText("编辑");
                    } else {
                        downloadingEditBtn.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解绑操作
     */
    @Override
    public void unRegisterSomething() {
        // removeAllStickyEvents clears every sticky event on the default bus, not only
        // DownloadMessage. A later instance therefore gets no stale message replayed when it
        // registers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Override
    public void checkEvent(boolean isChecked, String id) {
        // Called by the adapter when an entry's checkbox changes. The service records the new
        // state, then the ticked ids are reread. Select-all is ticked only when their count equals
        // the downloading count: 3 of 3 ticks it, 2 of 3 clears it.
        downloadService.callUpdateLocalDb(isChecked, id);
        downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
        if (downloadingCheckDatas.size() == DownloadModel.getDownloadingNum()) {
            downloadingAllCkb.setChecked(true);
        } else {
            downloadingAllCkb.setChecked(false);
        }

    }

    private void initDownloadingData() {

    }


}
