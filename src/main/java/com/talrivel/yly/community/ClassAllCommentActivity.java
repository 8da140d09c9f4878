/*
 * Shows one comment as a header above a paged list of its replies and lets a signed-in user reply
 * to the header comment or to any listed reply. initData reads the topic, reply and header details
 * from the intent extras, builds the list and header, and requests page one through
 * ClassCommentPresenter. Results come back through showDataSuccess, showDataError, applyResult and
 * onCommentSuccess. The pull-to-refresh and load-more callbacks share currentPage with those
 * results. Both reply dialogs post through the same presenter, and a successful post clears the
 * list and reloads it from page one.
 */
package com.talrivel.yly.community;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.oneapm.agent.android.ruem.callback.Callback;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.adapter.AllCommentAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.ClassCommentContract;
import com.talrivel.yly.entity.AllCommentEntity;
import com.talrivel.yly.presenter.ClassCommentPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.SeriousEdit;

public class ClassAllCommentActivity extends BaseActivity<ClassCommentPresenter, AllCommentEntity> implements ClassCommentContract.View
        , BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.all_comment_list_view)
    RecyclerView allCommentListView;
    @BindView(R.id.all_comment_list_refresh)
    BGARefreshLayout allCommentListRefresh;
    /**
     * One-based page of replies most recently requested; reset to 1 on refresh or after posting,
     * and moved back by one when a load-more request fails.
     */
    private int currentPage = 1;
    private AllCommentAdapter adapter;
    /**
     * Reply id read from the extras and sent with every page request, so the list always belongs
     * to this one comment.
     */
    private String targetReplyId;
    ClassCommentPresenter presenter;
    String topicId;
    /**
     * Read from the extras with Bundle.getLong, so it is 0 when the key is absent; only used when
     * replying to the header comment.
     */
    long rootId;
    long targetId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_all_comment;
    }

    /**
     * Creates the presenter and keeps it in a field; initData and every callback below use that
     * field, so they rely on this method having run before initData.
     */
    @Override
    public ClassCommentPresenter getPresenter() {
        presenter = new ClassCommentPresenter(this);
        return presenter;
    }

    @Override
    protected void initData() {
        // Inflated with a null parent because it is handed to the adapter as a header row rather
        // than added to a layout here.
        View headerView = LayoutInflater.from(this).inflate(R.layout.all_comment_header_layout, null);
        SimpleDraweeView headerUserIcon = (SimpleDraweeView) headerView.findViewById(R.id.header_user_icon);
        TextView headerUserName = (TextView) headerView.findViewById(R.id.header_user_name);
        ImageView headerReplyComment = (ImageView) headerView.findViewById(R.id.header_reply_comment);
        TextView headerCommentDate = (TextView) headerView.findViewById(R.id.header_comment_date);
        TextView headerCommentContent = (TextView) headerView.findViewById(R.id.header_comment_content);
        headerReplyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the entry hook is swallowed so the reply handling below still
                // runs.
                try {
                    Callback.onClick_ENTER(v);
                } catch (Exception e) {
                }
                // A stored user id that differs from the default id is treated as signed in; any
                // other user is sent to the login screen instead of getting the dialog.
                if (PreferencesUtils.getInt(ClassAllCommentActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
                        TextView textCount;

                        @Override
                        public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                            SeriousEdit edit_comment = holder.getView(R.id.edit_input);
                            Button send_cotense = holder.getView(R.id.send_cotense);
                            // Assigned to the anonymous class's field so that the text watcher
                            // created below can reach it.
                            textCount = holder.getView(R.id.text_count);
                            LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                            linearLayout.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            edit_comment.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Remaining characters, not characters typed: with a limit of
                                    // 140, typing three characters leaves 137, which enables the
                                    // send button, and clearing the field gives 140 again, which
                                    // disables it.
                                    int length = Constant.MAX_INPUT_COUNT - s.length();
                                    textCount.setText(String.valueOf(length));
                                    // At exactly zero remaining only the toast is shown and the
                                    // button keeps its previous state.
                                    if (length == 0) {
                                        ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                                    } else if (length < Constant.MAX_INPUT_COUNT) {
                                        send_cotense.setEnabled(true);
                                    } else if (length == Constant.MAX_INPUT_COUNT) {
                                        send_cotense.setEnabled(false);
                                    }
                                }
                            });
                            //发送
                            send_cotense.setOnClickListener(v -> {
                                // Text that is blank once trimmed only shows a prompt and is never
                                // sent; the dialog is dismissed on both paths.
                                if (TextUtils.isEmpty(edit_comment.getText().toString().trim())) {
                                    ToastUtil.show("请输入评论内容！", 0);
                                } else {
                                    //发请求
                                    presenter.commentTopic(topicId, targetId, edit_comment.getText().toString().trim(), rootId);
                                }
                                dialog.dismiss();
                            });
                            // Posted so the soft keyboard is requested only after the edit field
                            // has been attached and laid out inside the dialog.
                            edit_comment.post(() -> {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(edit_comment, 0);
                            });
                        }
                    }).setShowBottom(true)
                            .setOutCancel(false)
                            .show(getSupportFragmentManager());
                } else {
                    // The login screen receives bundleHere rather than this screen's own extras.
                    startActivity(LoginActivity.class, bundleHere);
                }
                // Runs after both branches so that every entry hook above gets a matching exit.
                Callback.onClick_EXIT();
            }
        });
        // Without extras the ids and header texts stay unset, yet the first page is still
        // requested below with null ids.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            topicId = extras.getString(Constant.TOPIC_ID);
            targetReplyId = extras.getString(Constant.TARGET_REPLY_ID);
            targetId = extras.getLong("targetId");
            rootId = extras.getLong("rootId");
            // Header avatar URI is built by UriUtils from the Constant.ONLINEPIC prefix and the
            // URL passed in the extras.
            headerUserIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, extras.getString(Constant.USER_HEAD_URL)));
            headerUserName.setText(extras.getString(Constant.USER_NAME_KEY));
            headerCommentDate.setText(extras.getString(Constant.TIME_STAMP));
            headerCommentContent.setText(extras.getString(Constant.TEXT));
        }
        // Must run before the first getAllComment call so results have a view to come back to.
        presenter.attachView(this, this);
        allCommentListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllCommentAdapter();
        // The header is added before the adapter is set, so the header comment is always the first
        // row above the replies.
        adapter.addHeaderView(headerView);
        allCommentListView.setAdapter(adapter);
        // First load; later loads come only from the refresh and load-more callbacks and from
        // onCommentSuccess.
        presenter.getAllComment(topicId, targetReplyId, currentPage);
        back.setOnClickListener(v -> finish());
        allCommentListRefresh.setDelegate(this);
        // The refresh header comes from RefreshUtil; the delegate set just above is what receives
        // the refresh and load-more callbacks.
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        allCommentListRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the clicked row's data item, which supplies the reply id used by this
                // row's dialog.
                AllCommentEntity.EntityBean.ListBean listBean = (AllCommentEntity.EntityBean.ListBean) adapter.getData().get(position);
                if (PreferencesUtils.getInt(ClassAllCommentActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    NiceDialog.init().setLayoutId(R.layout.course_commit_layout).setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            // Unlike the header dialog, the counter is a local captured by the
                            // watcher rather than a field.
                            TextView textCount;
                            SeriousEdit edit_comment = holder.getView(R.id.edit_input);
                            Button send_cotense = holder.getView(R.id.send_cotense);
                            textCount = holder.getView(R.id.text_count);
                            LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                            linearLayout.setOnClickListener(v -> {
                                dialog.dismiss();
                            });
                            edit_comment.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    int length = Constant.MAX_INPUT_COUNT - s.length();
                                    textCount.setText(String.valueOf(length));
                                    if (length == 0) {
                                        ToastUtil.show(getResources().getString(R.string.over_flow_max_input), 0);
                                    } else if (length < Constant.MAX_INPUT_COUNT) {
                                        send_cotense.setEnabled(true);
                                    } else if (length == Constant.MAX_INPUT_COUNT) {
                                        send_cotense.setEnabled(false);
                                    }
                                }
                            });
                            //发送
                            send_cotense.setOnClickListener(v -> {
                                if (TextUtils.isEmpty(edit_comment.getText().toString().trim())) {
                                    ToastUtil.show("请输入评论内容！", 0);
                                } else {
                                    //发请求
                                    presenter.commentTopic(topicId, listBean.getId(), edit_comment.getText().toString().trim(), listBean.getId());
                                }
                                dialog.dismiss();
                            });
                            edit_comment.post(() -> {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputManager.showSoftInput(edit_comment, 0);
                            });
                        }
                    }).setShowBottom(true)
                            .setOutCancel(false)
                            .show(getSupportFragmentManager());
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
            }
        });
    }

    @Override
    protected View injectTarget() {
        // The refresh layout is the view returned to the base class from this hook.
        return findViewById(R.id.all_comment_list_refresh);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    /**
     * Stops both the refresh and the load-more indicators, whichever of them is running.
     */
    @Override
    public void applyResult() {
        allCommentListRefresh.endRefreshing();
        allCommentListRefresh.endLoadingMore();
    }

    @Override
    public void showDataSuccess(AllCommentEntity allCommentEntity) {
        List<AllCommentEntity.EntityBean.ListBean> list = allCommentEntity.getEntity().getList();
        // Appends to whatever is already shown; refresh and a successful post clear the data first
        // so that pages are not duplicated.
        adapter.addData(list);
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Steps the page back only for a failed load-more: going from page 2 to 3 and failing
        // leaves 2, so the next load-more asks for page 3 again, while a failed first page stays
        // at 1.
        if (allCommentListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing and notifying before the request keeps stale replies from mixing with the fresh
        // page one.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        presenter.getAllComment(topicId, targetReplyId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // presenter.isMore decides whether another page exists; returning false tells the refresh
        // layout that no load is running, and currentPage stays unchanged.
        if (presenter.isMore) {
            ++currentPage;
            presenter.getAllComment(topicId, targetReplyId, currentPage);
            return true;
        }
        return false;
    }

    @Override
    public void onCommentSuccess(String msg) {
        ToastUtil.showShort(msg);
        // Reloads from page one so the newly posted reply is shown among the rest of the list.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        presenter.getAllComment(topicId, targetReplyId, currentPage);
    }
}
