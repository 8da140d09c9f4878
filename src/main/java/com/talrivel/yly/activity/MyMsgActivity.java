/*
 * Lists the user's system messages in a pull-to-refresh list paged by currentPage, and lets the
 * user select messages and delete them. Every load goes through presenter.getMsgList; a page
 * arrives at showDataSuccess, the presenter's string outcomes and failures arrive at
 * showDataError, and end-of-list or finished deletions arrive at applyResult. Edit mode, the
 * selected ids and the select-all box are state shared by the item click, the bottom bar buttons
 * and the row binding, so each change to them is followed by an adapter notify. A deletion sets
 * isDeleting so the next applyResult reloads from page 1.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.MyMsgContract;
import com.talrivel.yly.entity.MsgEntity;
import com.talrivel.yly.presenter.MyMsgPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 我的消息: the system messages, paged. Tapping one marks it read and shows it in full; the edit
 * mode selects messages for deletion.
 */
public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;
    private MyMsgPresenter presenter;
    private int currentPage = 1;
    /**
     * True once the last page has been loaded, which blocks further load-more.
     */
    private boolean isEnd;
    /**
     * Edit mode shows the row checkboxes and the bottom bar, and turns item clicks into selection
     * toggles.
     */
    private boolean isEdit;
    /**
     * Set when a deletion with at least one id was sent, so applyResult reloads instead of marking
     * the end of the list.
     */
    private boolean isDeleting;
    // Ids of the messages ticked in edit mode.
    private final Set<Integer> selected = new HashSet<>();
    private BaseQuickAdapter<MsgEntity.EntityBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public MyMsgPresenter getPresenter() {
        presenter = new MyMsgPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.msg_refresh);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        msgRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        msgRefresh.setDelegate(this);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MsgEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_my_msg) {
            @Override
            protected void convert(BaseViewHolder helper, MsgEntity.EntityBean.ListBean item) {
                helper.setText(R.id.item_msg_content, item.getContent())
                        .setText(R.id.item_msg_time, item.getAddTime())
                        .setVisible(R.id.item_msg_unread, item.getStatus() == 0)
                        .setGone(R.id.item_msg_ckb, isEdit)
                        .setChecked(R.id.item_msg_ckb, selected.contains(item.getId()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            MsgEntity.EntityBean.ListBean item = adapter.getItem(position);
            if (isEdit) {
                // Set.remove returns false when the id was not selected, so one click toggles it:
                // the first click adds, the second removes.
                if (!selected.remove(item.getId())) {
                    selected.add(item.getId());
                }
                // The select-all box is ticked only when every loaded message is selected, e.g. 5
                // of 5 but not 4 of 5.
                msgCkb.setChecked(selected.size() == adapter.getData().size());
                // Only this row is rebound to update its checkbox.
                adapter.notifyItemChanged(position);
            } else {
                showShortToast(item.getContent());
                if (item.getStatus() == 0) {
                    // Only unread messages are sent, with the message id and the user id stored
                    // under Constant.USERIDKEY.
                    presenter.changeMsgStatus(String.valueOf(item.getId()), String.valueOf(PreferencesUtils.getInt(this, Constant.USERIDKEY)));
                }
            }
        });
        msgRecyclerView.setAdapter(adapter);
        msgBotoom.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Uses currentPage as it stands, which is 1 on the first start.
        showLoadingView();
        presenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    protected void reloadActivity() {
        // Resets paging so the next answer replaces the list instead of appending to it.
        currentPage = 1;
        isEnd = false;
        presenter.getMsgList(String.valueOf(currentPage));
    }

    @OnClick({R.id.register_title_back, R.id.msg_edit_btn, R.id.msg_all_btn, R.id.msg_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.msg_edit_btn:
                // Each toggle starts with an empty selection and an unticked select-all box, and
                // rebinds every row so the checkboxes show or hide.
                isEdit = !isEdit;
                selected.clear();
                msgCkb.setChecked(false);
                msgEditBtn.setText(isEdit ? "完成" : "编辑");
                msgBotoom.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.msg_all_btn:
                // Reads the box before it changes: an unticked box selects every loaded message, a
                // ticked one clears the selection.
                boolean all = !msgCkb.isChecked();
                selected.clear();
                if (all) {
                    for (MsgEntity.EntityBean.ListBean item : adapter.getData()) {
                        selected.add(item.getId());
                    }
                }
                msgCkb.setChecked(all);
                adapter.notifyDataSetChanged();
                break;
            case R.id.msg_del:
                StringBuilder ids = new StringBuilder();
                // Joins the ids with commas, e.g. {3, 7} becomes "3,7", in set order rather than
                // list order.
                for (Integer id : selected) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(id);
                }
                // applyResult relies on this flag to clear the selection and reload once the
                // deletion is reported.
                isDeleting = !selected.isEmpty();
                presenter.removeMsg(ids.toString());
                break;
        }
    }

    @Override
    public void showDataSuccess(MsgEntity entity) {
        // Page 1 replaces the rows, later pages append to them.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        // E.g. with 3 pages in total, loading page 3 sets isEnd and load-more stops.
        isEnd = entity.getEntity().getPages() <= currentPage;
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
    }

    /**
     * The presenter also reports its own outcomes here: "no_msg" for an empty first page and
     * "update_list" after a message was marked read.
     */
    @Override
    public void showDataError(String msg) {
        // Any pending deletion is dropped so a later applyResult does not reload.
        isDeleting = false;
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (msgRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        // An empty first page hides the edit button, as there is nothing to select.
        if ("no_msg".equals(msg)) {
            msgEditBtn.setVisibility(View.GONE);
        } else if ("update_list".equals(msg)) {
            // Reloads from page 1 so the changed read state is fetched again.
            reloadActivity();
        } else {
            showShortToast(msg);
        }
    }

    /**
     * Called when the end of the list is reached, and after a deletion.
     */
    @Override
    public void applyResult() {
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        // After a deletion the selection is cleared and the list reloaded from page 1; otherwise
        // this call means no further page exists.
        if (isDeleting) {
            isDeleting = false;
            selected.clear();
            msgCkb.setChecked(false);
            reloadActivity();
        } else {
            isEnd = true;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reloadActivity();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that no load-more has begun.
        if (isEnd) {
            return false;
        }
        // Advanced before the request; showDataError steps it back if that request fails.
        currentPage++;
        presenter.getMsgList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void setAdapter() {
    }
}
