/*
 * Shows one reply thread: a header built from intent extras describing the parent comment, then a
 * paged list of child replies that the presenter fetches by reply id and page number.
 * Pull-to-refresh resets to page 1 and load-more moves to the next page. The presenter callbacks
 * stop both refresh indicators and either replace or append rows, depending on currentPage.
 * Tapping the header's comment icon or a nickname opens a bottom dialog that posts a comment, and
 * a successful post reloads from page 1. currentPage and isLoadMore are the state these paths
 * share.
 */
package com.talrivel.yly.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.AllReplayAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.AllReplyContract;
import com.talrivel.yly.entity.AllReplyEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.AllReplyPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.SeriousEdit;

import java.util.ArrayList;

public class AllReplyActivity extends BaseActivity<AllReplyPresenter, AllReplyEntity> implements AllReplyContract.View, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, AllReplayAdapter.OnNickNameClickListener {

    @BindView(R.id.all_reply_recylcerView)
    RecyclerView allReplyRecylcerView;
    @BindView(R.id.all_reply_refresh)
    BGARefreshLayout allReplyRefresh;
    /**
     * Assigned only in getPresenter; every request in this class goes through this field, so it is
     * null until getPresenter has run.
     */
    AllReplyPresenter allReplyPresenter;
    /**
     * One-based page sent as a string with each request; a result for page 1 replaces the rows,
     * any higher page appends them.
     */
    private int currentPage = 1;

    private AllReplayAdapter allReplayAdapter;
    private ArrayList<AllReplyEntity.EntityBean.ListBean> childReplyList;
    /**
     * Set by applyResult; while true, load-more requests are refused; a refresh or a successful
     * comment clears it.
     */
    private boolean isLoadMore;

    /**
     * The adapter is built in initView instead, so this hook is left empty.
     */
    @Override
    public void setAdapter() {

    }

    /**
     * Read from the intent with -1 as default; serves both as the key for fetching child replies
     * and as the parent id of every new comment.
     */
    private int replyId;//评论Id
    private View headView;
    private TextView headName;
    private TextView headDate;
    private TextView headContent;
    private ImageView headComment;
    private String questionName;//问题发布者的名字
    private String replyDate;//问题的发布时间
    private SimpleDraweeView headAvatar;
    private String avatarUrl;//发布评论人的头像
    private String questionContent;
    /**
     * Sent with every comment; -1 when the intent lacks it.
     */
    int questionId;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    /**
     * Recipient used when the header's comment icon opens the dialog.
     */
    private int toUserId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.all_reply_refresh);
    }

    @Override
    protected void reloadActivity() {
        // Refetches whatever page is current, not necessarily page 1.
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
    }

    @Override
    public AllReplyPresenter getPresenter() {
        allReplyPresenter = new AllReplyPresenter(this);
        return allReplyPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_reply;
    }

    @Override
    protected void initView() {
        // Attached before any request is made, since initData and the refresh callbacks call the
        // presenter right away.
        allReplyPresenter.attachView(AllReplyActivity.this, this);
        replyId = getIntent().getIntExtra(Constant.TARGET_REPLY_ID, -1);
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, -1);
        toUserId = getIntent().getIntExtra(Constant.TO_USER_ID,-1);
        questionName = getIntent().getStringExtra(Constant.USER_NAME_KEY);
        replyDate = getIntent().getStringExtra(Constant.REPLY_DATE);
        avatarUrl = getIntent().getStringExtra(Constant.AVATAR_URL);
        questionContent = getIntent().getStringExtra(Constant.QUESTION_CONTENT);
        // The header view must exist before the adapter is built, because it is passed to
        // addHeaderView below.
        initHead();
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        allReplyRefresh.setRefreshViewHolder(refreshHolder);
        allReplyRefresh.setDelegate(this);
        allReplyRecylcerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is created only when still null, and the adapter is given this same instance.
        if (childReplyList == null) {
            childReplyList = new ArrayList<>();
        }
        allReplayAdapter = new AllReplayAdapter(R.layout.item_all_reply, childReplyList);
        allReplayAdapter.addHeaderView(headView);
        allReplayAdapter.setOnNickNameClickListener(this);
        allReplyRecylcerView.setAdapter(allReplayAdapter);
    }

    private void initHead() {
        getHeaderView();
    }


    private void getHeaderView() {
        // Inflated without a parent because the adapter adds it as a header row afterwards.
        headView = getLayoutInflater().inflate(R.layout.head_all_reply, null, false);
        headAvatar = (SimpleDraweeView) headView.findViewById(R.id.all_replay_avatar_simg);
        headName = (TextView) headView.findViewById(R.id.all_reply_name);
        headDate = (TextView) headView.findViewById(R.id.all_reply_date);
        headContent = (TextView) headView.findViewById(R.id.all_reply_content);
        headComment = (ImageView) headView.findViewById(R.id.all_replay_comment);
        headComment.setOnClickListener(this);
        headName.setText(questionName);
        headDate.setText(replyDate);
        // Falls back to a bundled default avatar when no URL was passed.
        if (!TextUtils.isEmpty(avatarUrl)) {
            headAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatarUrl));
        } else {
            headAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        headContent.setText(questionContent);
    }


    @Override
    protected void initData() {
        // First load shows the loading view and asks for page 1.
        showLoadingView();
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
    }


    @Override
    public void showDataSuccess(AllReplyEntity allReplyEntity) {
        // For example, a refresh sets page 1 so the result replaces all rows; a load-more that
        // moved to page 2 appends its rows below the existing ones.
        if (currentPage == 1) {
            allReplayAdapter.setNewData(allReplyEntity.getEntity().getList());
        } else {
            allReplayAdapter.addData(allReplyEntity.getEntity().getList());
        }
        // Both are ended because this callback does not know whether a refresh or a load-more
        // started the request.
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @Override
    public void applyResult() {
        // After this, onBGARefreshLayoutBeginLoadingMore returns false until a refresh or a
        // successful comment resets the flag.
        isLoadMore = true;
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @Override
    public void showDataError(String errorCode) {
        showShortToast(errorCode);
        // Undoes the increment made by load-more: if a load moved from page 2 to 3 and failed, the
        // page goes back to 2 so the next attempt asks for 3 again; a failed refresh leaves page
        // 1.
        if (allReplyRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        allReplyRefresh.endLoadingMore();
        allReplyRefresh.endRefreshing();
    }

    @OnClick(R.id.all_reply_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // The header icon replies to the question author, using the recipient id from the intent.
        showCommentDialog(questionName, replyId,toUserId);
    }

    @Override
    public void onNickNameClick(String nickName, int userId) {
        // Each dialog uses replyId as the parent; only the name shown and the recipient change
        // with the row that was tapped.
        showCommentDialog(nickName, replyId,userId);
    }

    @Override
    public void onToNickNameClick(String toNickName, int toUserId) {
        showCommentDialog(toNickName,replyId,toUserId);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Reset before the request so showDataSuccess sees page 1 and replaces the rows.
        currentPage = 1;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more has started.
        if (isLoadMore) {
            return false;
        }
        // Incremented before the request; showDataError rolls it back if the request fails.
        currentPage++;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        return true;
    }

    /**
     * 弹出评论的dialog
     */
    private void showCommentDialog(String name, int parentId,int toUserId) {
        NiceDialog.init()
                .setLayoutId(R.layout.course_commit_layout)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {     //进行相关View操作的回调
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        SeriousEdit editInput = holder.getView(R.id.edit_input);
                        Button sendButton = holder.getView(R.id.send_cotense);
                        TextView textCount = holder.getView(R.id.text_count);
                        LinearLayout dialogPoP = holder.getView(R.id.linearLayout);
                        // Outside touches are turned off by setOutCancel(false), so tapping this
                        // layout is how the user closes the dialog without sending.
                        dialogPoP.setOnClickListener(view -> {
                            dialog.dismiss();
                        });
                        if (!TextUtils.isEmpty(name)) {
                            editInput.setHint("回复:" + name);
                        }
                        editInput.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // With three characters typed, remainNum is MAX_INPUT_COUNT minus
                                // 3, which enables send; clearing the text gives MAX_INPUT_COUNT
                                // and disables it; at zero only a toast appears and the button
                                // keeps its last state.
                                int remainNum = Constant.MAX_INPUT_COUNT - s.length();
                                textCount.setText(String.valueOf(remainNum));
                                if (remainNum == 0) {
                                    showShortToast(getResources().getString(R.string.over_flow_max_input));
                                } else if (remainNum < Constant.MAX_INPUT_COUNT) {
                                    sendButton.setEnabled(true);
                                } else if (remainNum == Constant.MAX_INPUT_COUNT) {
                                    sendButton.setEnabled(false);
                                }
                            }
                        });
                        sendButton.setOnClickListener(view -> {
                            // Trimmed text is checked, so whitespace alone counts as empty; the
                            // dialog closes in both branches.
                            if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                                showShortToast("请输入评论内容！");
                            } else {
                                allReplyPresenter.comment(String.valueOf(questionId), editInput.getText().toString().trim(), String.valueOf(parentId),String.valueOf(toUserId));
                            }
                            dialog.dismiss();
                        });
                        // Posted so the keyboard is requested after the edit view is attached to
                        // the dialog's window.
                        editInput.post(() -> {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(editInput, 0);
                        });
                    }
                })
                .setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void showCommentSuccess(PublicEntity publicEntity) {
        // Reloads from page 1 and clears isLoadMore, so paging works again once the list shows the
        // new comment.
        currentPage = 1;
        allReplyPresenter.getChildReplyListByReplyId(String.valueOf(replyId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public void unRegisterSomething() {
        // Drops the refresh header holder created in initView.
        refreshHolder = null;
    }

}
