/*
 * Shows one community topic with a paged comment list beneath it. On creation it reads the class
 * id, topic id and share image URL from the intent extras, asks the presenter for the first
 * comment page and the topic details, and wires the click handlers. The presenter's callbacks then
 * fill the screen: onDetailsSuccess builds the header row and seeds the local like and comment
 * counters, and showDataSuccess replaces or appends comment pages based on currentPage. onEmpty
 * adds a placeholder footer, which showDataSuccess removes again. Reporting, commenting, replying
 * and liking need a stored user id other than the default one, and otherwise open the login
 * screen.
 */
package com.talrivel.yly.community;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.LoginActivity;
import com.talrivel.yly.adapter.TopicDetailsListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.TopicDetailsContract;
import com.talrivel.yly.entity.LikeTopicEntity;
import com.talrivel.yly.entity.TopicDetailsEntity;
import com.talrivel.yly.entity.TopicEntity;
import com.talrivel.yly.presenter.TopicDetailsPresenter;
import com.talrivel.yly.util.BundleFactory;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.ReportPop;
import com.talrivel.yly.widget.SeriousEdit;
import com.talrivel.yly.widget.ShareDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.ig.DefaultImageDownloader;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 话题详情
 */
public class TopicDetailsActivity extends BaseActivity<TopicDetailsPresenter, TopicDetailsEntity> implements TopicDetailsContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, OnImageClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.topic_comment_list_view)
    RecyclerView commentListView;
    @BindView(R.id.comment_list_refresh)
    BGARefreshLayout commentListRefresh;
    @BindView(R.id.topic_comment_num)
    TextView topicCommentNum;
    @BindView(R.id.topic_like_num)
    TextView topicLikeNum;
    @BindView(R.id.topic_share_num)
    ImageView topicShareNum;
    /**
     * Assigned only in getPresenter. Every request in this class goes through this field, so it
     * must be non-null before initData runs.
     */
    TopicDetailsPresenter presenter;
    private TopicDetailsListAdapter adapter;
    /**
     * Local copies of the comment and like counts. onDetailsSuccess seeds them, then each
     * successful comment or like toggle moves them by one, so the labels update without fetching
     * the topic again.
     */
    private int tempCommentNum;
    private int tempLikeNum;
    String topicId;
    /**
     * Filled only when the class row is tapped, from the topic details held in dataDetails.
     */
    private TopicEntity.EntityBean.TopicBean.ClassesBean classesData;
    /**
     * Null until onDetailsSuccess runs; onViewClicked checks this to ignore taps on the class row
     * before the details arrive.
     */
    private TopicEntity dataDetails;
    /**
     * Reply permission copied from the topic. The value 2, combined with isJoined being false,
     * blocks both the bottom comment button and per-comment replies.
     */
    int isReply;
    boolean isJoined;
    /**
     * Holds the most recent comment page passed to showDataSuccess.
     */
    TopicDetailsEntity entity;
    /**
     * Passed whole to the screenshot screen when the user shares.
     */
    private TopicEntity topicData;
    /**
     * Stays null until the topic details arrive, so a share tapped earlier builds the dialog with
     * null url and title.
     */
    private String shareUrl;
    private String title;
    private String classId;
    @BindView(R.id.class_icon)
    SimpleDraweeView classIcon;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.toClass_lin)
    LinearLayout toClassLin;
    // 图片预览权限请求码
    private final static int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    // 顶部的imageUrl
    private String shareImageUrl;
    /**
     * The empty-list footer created by onEmpty. Its presence is detected through the adapter's
     * footer count rather than through this field.
     */
    private View footerView;
    private ImageFixCallback imageFixCallback;

    /**
     * Stops both the pull-down and the load-more animations, so whichever one started the request
     * is ended.
     */
    @Override
    public void applyResult() {
        //刷新完毕
        commentListRefresh.endRefreshing();
        commentListRefresh.endLoadingMore();
    }

    /**
     * Builds a fresh presenter on every call and keeps it in the field that all requests below
     * use.
     */
    @Override
    public TopicDetailsPresenter getPresenter() {
        presenter = new TopicDetailsPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.comment_list_refresh);
    }

    /**
     * Re-requests whatever page currentPage now holds. After a failed load-more, showDataError has
     * already stepped it back, so this repeats the page that failed.
     */
    @Override
    protected void reloadActivity() {
        //网络重新加载时调用此方法
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    @Override
    protected void initData() {
        // The view must be attached before any request is made below, or the results would have no
        // view to report to.
        presenter.attachView(this, this);
        // The RichText cache directory is set up here, before onDetailsSuccess renders the topic
        // body with RichText.from.
        RichText.initCacheDir(this);
        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
            }

            @Override
            public void onLoading(ImageHolder holder) {
            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                sizeHolder.setSize(600, 600);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                holder.setSize(width,height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception exception) {
            }
        };
        // Without extras no request is sent, the ids stay null, and every later request uses those
        // nulls.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            classId = extras.getString(Constant.CLASS_ID_KEY);
            topicId = extras.getString(Constant.TOPIC_ID);
            shareImageUrl = extras.getString(Constant.USER_HEAD_URL);
            // Two separate requests. The comment page fills the list body and the details build
            // the header, and each has its own callback.
            presenter.getTopicDetailsComment(classId, topicId, currentPage);
            presenter.getTopicDetails(topicId);
        }
        back.setOnClickListener(view -> finish());
        report.setOnClickListener(view -> {
            // Reporting needs a logged-in user, which means a stored user id different from the
            // default id; otherwise the login screen opens.
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                ReportPop reportPop = new ReportPop(TopicDetailsActivity.this);
                reportPop.setOnReportClickListener((reportId, reportContent) -> {
                    // Sends the chosen reason's text, the topic id and the reason id, then closes
                    // the popup without waiting for the result.
                    presenter.topicReport(reportContent, topicId, reportId);
                    reportPop.dismiss();
                });
                reportPop.showPopupWindow();
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });
        commentListRefresh.setDelegate(this);
        // The refresh layout takes its header style from RefreshUtil, with the flag set to true.
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        commentListRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        adapter = new TopicDetailsListAdapter(R.layout.item_topic_comment_list, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        commentListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentListView.setAdapter(adapter);

        /*回复某人*/
        adapter.setOnReplyClickListener(new TopicDetailsListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(String targetId, String rootId, int postion) {
                if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    // Replies are blocked for users outside the class when the topic's permission
                    // value is 2; in that case only a toast is shown.
                    if (isReply == 2 && !isJoined) {
                        ToastUtil.showShort("该话题仅本班同学评论");
                    } else {
                        // Opens a bottom sheet with a text box, a send button and a
                        // remaining-character counter. Touching outside it closes it.
                        NiceDialog.init().setLayoutId(R.layout.course_commit_layout)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        SeriousEdit editInput = holder.getView(R.id.edit_input);
                                        Button sendCommit = holder.getView(R.id.send_cotense);
                                        TextView textCount = holder.getView(R.id.text_count);
                                        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                                        // The dialog's outer layout acts as a dismiss area.
                                        linearLayout.setOnClickListener(v -> dialog.dismiss());
                                        editInput.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {
                                                // Counts how many characters are left. Zero shows
                                                // the over-limit toast and leaves the button as it
                                                // was. Any value below the limit, including a
                                                // negative one, enables send. Exactly the limit,
                                                // meaning an empty field, disables it.
                                                int max = Constant.MAX_INPUT_COUNT - editable.length();
                                                textCount.setText(String.valueOf(max));
                                                if (max == 0) {
                                                    ToastUtil.show(getResources().getString(R.string.over_flow_max_input), Toast.LENGTH_SHORT);
                                                } else if (max < Constant.MAX_INPUT_COUNT) {
                                                    sendCommit.setEnabled(true);
                                                } else if (max == Constant.MAX_INPUT_COUNT) {
                                                    sendCommit.setEnabled(false);
                                                }
                                            }
                                        });
                                        // Blank input after trimming only shows a toast. Either
                                        // way the dialog closes, so the typed text is lost.
                                        sendCommit.setOnClickListener(v -> {
                                            if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                                                ToastUtil.show("请输入评论内容！", Toast.LENGTH_SHORT);
                                            } else {
                                                // The reply carries the target comment id and the
                                                // root comment id, parsed from strings. A
                                                // non-numeric id makes Long.valueOf throw
                                                // NumberFormatException.
                                                presenter.commentTopic(topicId, Long.valueOf(targetId), editInput.getText().toString().trim(), Long.valueOf(rootId));
                                            }
                                            dialog.dismiss();
                                        });
                                        // Posting delays the keyboard request until the dialog's
                                        // view is laid out. Called directly, showSoftInput can
                                        // find the field not yet ready for focus.
                                        editInput.post(() -> {
                                            InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                                            inputMethodManager.showSoftInput(editInput, 0);
                                        });
                                    }
                                })
                                .setShowBottom(true)
                                .setOutCancel(true)
                                .show(getSupportFragmentManager());
                    }
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
            }

            /*查看评论*/
            @Override
            public void onCommentClick(long targetId, long rootId, int poition, boolean hasChildCommit) {
                if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                    if (hasChildCommit) {
                        // Turns the adapter position into a data index by subtracting the single
                        // header that onDetailsSuccess adds. For example, position 3 reads data
                        // item 2.
                        int index = poition - 1;
                        Bundle b = new Bundle();
                        b.putString(Constant.TOPIC_ID, topicId);
                        b.putString(Constant.TARGET_REPLY_ID, String.valueOf(adapter.getData().get(index).getId()));
                        b.putString(Constant.USER_HEAD_URL, adapter.getData().get(index).getUser().getAvatar());
                        b.putString(Constant.USER_NAME_KEY, adapter.getData().get(index).getUser().getNickname());
                        b.putString(Constant.TIME_STAMP, adapter.getData().get(index).getCreateTime());
                        b.putString(Constant.TEXT, adapter.getData().get(index).getContent());
                        // The numeric ids go in as longs under plain keys, next to the string
                        // extras taken from the tapped comment.
                        b.putLong("targetId", targetId);
                        b.putLong("rootId", rootId);
                        startActivity(ClassAllCommentActivity.class, b);
                    }
                } else {
                    startActivity(LoginActivity.class, bundleHere);
                }
            }
        });

        /*评论按钮*/
        topicCommentNum.setOnClickListener(view -> {
            // The same login and permission checks as a reply, but this posts a top-level comment
            // on the topic itself.
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                if (isReply == 2 && !isJoined) {
                    ToastUtil.showShort("该话题仅本班同学评论");
                } else {
                    NiceDialog.init().setLayoutId(R.layout.course_commit_layout)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    SeriousEdit editInput = holder.getView(R.id.edit_input);
                                    Button sendCommit = holder.getView(R.id.send_cotense);
                                    TextView textCount = holder.getView(R.id.text_count);
                                    LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                                    linearLayout.setOnClickListener(v -> dialog.dismiss());
                                    editInput.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable editable) {
                                            int max = Constant.MAX_INPUT_COUNT - editable.length();
                                            textCount.setText(String.valueOf(max));
                                            if (max == 0) {
                                                ToastUtil.show(getResources().getString(R.string.over_flow_max_input), Toast.LENGTH_SHORT);
                                            } else if (max < Constant.MAX_INPUT_COUNT) {
                                                sendCommit.setEnabled(true);
                                            } else if (max == Constant.MAX_INPUT_COUNT) {
                                                sendCommit.setEnabled(false);
                                            }
                                        }
                                    });
                                    sendCommit.setOnClickListener(v -> {
                                        if (TextUtils.isEmpty(editInput.getText().toString().trim())) {
                                            ToastUtil.show("请输入评论内容！", Toast.LENGTH_SHORT);
                                        } else {
                                            // Zero for both the target and the root marks the
                                            // comment as addressed to the topic rather than to
                                            // another comment.
                                            presenter.commentTopic(topicId, 0L, editInput.getText().toString().trim(), 0L);
                                        }
                                        dialog.dismiss();
                                    });
                                    editInput.post(() -> {
                                        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                                        inputMethodManager.showSoftInput(editInput, 0);
                                    });
                                }
                            })
                            .setShowBottom(true)
                            .setOutCancel(true)
                            .show(getSupportFragmentManager());
                }
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        /*点赞按钮*/
        topicLikeNum.setOnClickListener(view -> {
            if (PreferencesUtils.getInt(TopicDetailsActivity.this, Constant.USERIDKEY) != Constant.USERDEFAULTID) {
                // Toggles the like on the server. onLikeSuccess reads the resulting state from the
                // response instead of guessing it here.
                presenter.likeTopic(topicId);
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        /*话题分享*/
        topicShareNum.setOnClickListener(view -> {
            // Uses the topic title for both the share title and its text, and the image URL taken
            // from the intent extras.
            ShareDialog shareDialog = new ShareDialog(shareUrl, title, title, shareImageUrl);
            shareDialog.show(TopicDetailsActivity.this, 2);
            // The dialog's extra action opens the screenshot screen with the topic, its share link
            // and the image URL.
            shareDialog.setOnShareClickListener(() -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("topicData", topicData);
                bundle.putString("shareUrl", shareUrl);
                bundle.putString("shareImageUrl", shareImageUrl);
                startActivity(ClassScreenShotActivity.class, bundle);
            });
        });

    }

    @Override
    public void setAdapter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    /**
     * Runs for every comment page. It removes the empty-list footer first, so a later non-empty
     * page clears the placeholder.
     */
    @Override
    public void showDataSuccess(TopicDetailsEntity data) {
        if (adapter.getFooterLayoutCount() == 1) {
            adapter.removeAllFooterView();
        }
        this.entity = data;
        // Page one replaces the list and scrolls to position 1, the first comment below the
        // header. Later pages are appended to what is already loaded.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
            commentListView.smoothScrollToPosition(1);
        } else {
            adapter.addData(data.getEntity().getList());
        }
    }

    /**
     * Undoes the page increment made by load-more, so the next load-more asks for the same page
     * again. For example, page 3 failing puts currentPage back to 2. A failed refresh stays on
     * page 1.
     */
    @Override
    public void showDataError(String message) {
        showShortToast(message);
        if (commentListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
    }

    /**
     * The one-based number of the comment page last requested. Refresh resets it to 1, load-more
     * raises it, and a failed load-more lowers it.
     */
    private int currentPage = 1;

    /*刷新*/
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always starts again from page one, and showDataSuccess then replaces the
        // whole list.
        currentPage = 1;
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    /**
     * Fetches the next page only while the presenter reports more data. Returning false leaves the
     * layout out of its loading-more state.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (presenter.isMore) {
            currentPage++;
            presenter.getTopicDetailsComment(classId, topicId, currentPage);
            return true;
        }
        return false;
    }

    /**
     * Bumps the local comment count and reloads page one. setNewData then shows the new comment
     * without moving the rest of the header.
     */
    @Override
    public void onCommentSuccess(String message) {
        showShortToast(message);
        tempCommentNum++;
        topicCommentNum.setText(String.valueOf(tempCommentNum));
        currentPage = 1;
        presenter.getTopicDetailsComment(classId, topicId, currentPage);
    }

    @Override
    public void onLikeSuccess(LikeTopicEntity message) {
        // The response's like flag is the state after the toggle. For example, 4 likes becomes 5
        // when the flag is true and 3 when it is false, and the icon changes to match.
        if (message.getEntity().isLikeFlag()) {
            tempLikeNum++;
        } else {
            tempLikeNum--;
        }
        if (message.getEntity().isLikeFlag()) {
            Drawable drawable = getResources().getDrawable(R.drawable.question_like);
            // setCompoundDrawables does not size the drawable itself, so its bounds are set to the
            // drawable's minimum size; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topicLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.question_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topicLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        topicLikeNum.setText(String.valueOf(tempLikeNum));
        showShortToast(message.getMessage());
    }

    /**
     * Applies the topic details. It stores the reply permission and the membership state for the
     * comment checks, fills the class row, counters and like icon, and keeps the share link and
     * title for the share dialog.
     */
    @Override
    public void onDetailsSuccess(TopicEntity data) {
        isReply = data.getEntity().getTopic().getReplyPermission();
        isJoined = data.getEntity().isJoined();
        dataDetails = data;
        classIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getTopic().getClasses().getImageMap().getMobileUrlMap().getLarge()));
        className.setText(data.getEntity().getTopic().getClasses().getName());
        topicData = data;
        topicCommentNum.setText(data.getEntity().getTopic().getReplyNum());
        if (dataDetails.getEntity().isLiked()) {
            Drawable drawable = getResources().getDrawable(R.drawable.question_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topicLikeNum.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.question_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            topicLikeNum.setCompoundDrawables(drawable, null, null, null);
        }
        topicLikeNum.setText(data.getEntity().getTopic().getLikeNum());
        // The counters start from the server's reply and like counts; after this only
        // onCommentSuccess and onLikeSuccess change them.
        tempCommentNum = Integer.valueOf(data.getEntity().getTopic().getReplyNum());
        tempLikeNum = Integer.valueOf(data.getEntity().getTopic().getLikeNum());

        shareUrl = data.getEntity().getShareUrl();
        title = data.getEntity().getTopic().getTitle();

        //添加头部，话题详情
        View headView = getLayoutInflater().inflate(R.layout.topic_details_head_view, null, false);
        TextView detailsTitle = headView.findViewById(R.id.details_title);
        TextView userName = headView.findViewById(R.id.details_user_name);
        TextView infoTime = headView.findViewById(R.id.details_info);
        TextView content = headView.findViewById(R.id.details_content);
        BGANinePhotoLayout bgaNinePhotoLayout = headView.findViewById(R.id.topic_detail_pic);
        // The topic images arrive as one comma-separated string. When it is empty the grid is
        // given no data and no click handler.
        String imgs = data.getEntity().getTopic().getTopicImages();
        if (!TextUtils.isEmpty(imgs)) {
            String images[] = imgs.split(",");
            ArrayList<String> dats = new ArrayList<>(Arrays.asList(images));
            // The click passes the grid itself, and photoPreviewWrapper reads the clicked item and
            // the full list from it.
            bgaNinePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
                @Override
                public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                    photoPreviewWrapper(bgaNinePhotoLayout, null);
                }
            });
            bgaNinePhotoLayout.setData(dats);
        }
        SimpleDraweeView userIcon = headView.findViewById(R.id.details_icon);
        detailsTitle.setText(data.getEntity().getTopic().getTitle());
        userName.setText(data.getEntity().getTopic().getCreateUser().getNickname());
        // Shows the creation time, then the view count after the label.
        infoTime.setText(MessageFormat.format("{0}  浏览 {1}", data.getEntity().getTopic().getCreateTime(), data.getEntity().getTopic().getLookNum()));
        // Renders the topic body into the content view. Images are fitted to the center and sizes
        // are reset, and failed images get a placeholder. Image taps go to imageClicked on this
        // activity.
        RichText.from(data.getEntity().getTopic().getContent())
                .scaleType(ImageHolder.ScaleType.fit_center)
                .clickable(true)
                .resetSize(true)
                .autoPlay(true)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .imageClick(this)
                .singleLoad(true)
                .imageDownloader(new DefaultImageDownloader())
                .into(content);

        Log.e("wtf","content:"+data.getEntity().getTopic().getContent());

        userIcon.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, data.getEntity().getTopic().getCreateUser().getAvatar()));
        // Adding the header shifts every comment one position down, which is the offset that
        // onCommentClick subtracts.
        adapter.addHeaderView(headView);
    }

    @Override
    public void onReportSuccess(String message) {
        showShortToast(message);
    }

    /**
     * Adds the empty-list footer at most once, because the footer count check keeps out
     * duplicates. showDataSuccess removes it when comments arrive.
     */
    @Override
    public void onEmpty() {
        if (adapter.getFooterLayoutCount() != 1) {
            footerView = getLayoutInflater().inflate(R.layout.empty_footer_layout, null, false);
            TextView textView = footerView.findViewById(R.id.empty_tv);
            textView.setText("亲，快快评论吧~~~");
            adapter.addFooterView(footerView);
        }
    }

    private String timeFormat(long timesTamp) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(new Date(timesTamp));
    }

    /**
     * A tapped image in the rich-text body is previewed alone, by its URL.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        photoPreviewWrapper(null, imageUrls.get(position));
    }

    /**
     * Releases the RichText resources tied to this activity.
     */
    @Override
    public void unRegisterSomething() {
        RichText.clear(this);
        RichText.recycle();
    }

    /**
     * Opens the topic's class with its id, name and large mobile image. Before the details load
     * the tap is ignored.
     */
    @OnClick(R.id.toClass_lin)
    public void onViewClicked() {
        if (dataDetails == null) {
            return;
        }
        classesData = dataDetails.getEntity().getTopic().getClasses();
        startActivity(ClassDetailsActivity.class, BundleFactory.builder()
                .putData(Constant.CLASS_ID_KEY, String.valueOf(classesData.getId()))
                .putData(Constant.CLASS_NAME, classesData.getName())
                .putData(Constant.USER_HEAD_URL, classesData.getImageMap().getMobileUrlMap().getLarge())
                .end());
    }

    /**
     * Previews images in one of two ways: from the image grid when it is passed in, or as a single
     * URL otherwise. Both need write access to external storage, and both give the preview a
     * download folder under external storage. Without the permission it is requested under code 1
     * and nothing opens.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout bgaNinePhotoLayout, String url) {
        if (bgaNinePhotoLayout != null) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                // One image opens the single-image preview. More than one opens the gallery at the
                // clicked position. An empty grid opens nothing.
                if (bgaNinePhotoLayout.getItemCount() == 1) {
                    // 预览单张图片
                    startActivity(BGAPhotoPreviewActivity.newIntent(TopicDetailsActivity.this, downloadDir, bgaNinePhotoLayout.getCurrentClickItem()));
                } else if (bgaNinePhotoLayout.getItemCount() > 1) {
                    // 预览多张图片
                    startActivity(BGAPhotoPreviewActivity.newIntent(TopicDetailsActivity.this, downloadDir, bgaNinePhotoLayout.getData(), bgaNinePhotoLayout.getCurrentClickItemPosition()));
                }
            } else {
                EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
            }
        } else {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(TopicDetailsActivity.this, downloadDir, url));
            } else {
                EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
            }
        }
    }
}
