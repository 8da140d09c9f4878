/*
 * Shows one question and its answer, and lets the user like it, comment on it, reply to comments,
 * ask a follow-up or pay to view the answer. initData reads the question id and installs a header
 * view on the comment list. It then asks the presenter for the detail. showQuestionTeacherData
 * fills the header and routes through handleData to a free or paid layout, and those layouts
 * request the viewer list. showAttendData then starts page 1 of the comments, which
 * showQuestionListData shows. The fields currentPage, isLoadMore, netUserId, teacherId and
 * thumbNum are shared between these callbacks and the click handlers.
 */
package com.talrivel.yly.activity;

import android.Manifest;
import android.content.Context;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.QuestionAskjListAdapter;
import com.talrivel.yly.adapter.QuestionDetailAdapter;
import com.talrivel.yly.adapter.UserAvatarsAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.constant.Address;
import com.talrivel.yly.contract.QuestionDetailContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.QuestionAttendEntity;
import com.talrivel.yly.entity.QuestionDetailEntity;
import com.talrivel.yly.entity.QuestionListEntity;
import com.talrivel.yly.entity.QuestionTeacherDetailEntity;
import com.talrivel.yly.presenter.QuestionDetailPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.RefreshUtil;
import com.talrivel.yly.util.ToastUtil;
import com.talrivel.yly.util.UriUtils;
import com.talrivel.yly.widget.SeriousEdit;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and receives its results through the show* callbacks. It also
 * handles its own clicks, pull-to-refresh and load-more, taps on the nine-photo grid, and reply
 * taps from the comment adapter and its child views.
 */
public class QuestionDetailActivity extends BaseActivity<QuestionDetailPresenter, PublicEntity> implements
        QuestionDetailContract.View, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate,
        BGANinePhotoLayout.Delegate, QuestionDetailAdapter.CommentClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    @BindView(R.id.question_detail_back)
    ImageView questionDetailBack;
    @BindView(R.id.question_detail_comment)
    LinearLayout questionDetailComment;
    @BindView(R.id.question_detail_like)
    LinearLayout questionDetailLike;
    @BindView(R.id.question_detail_refresh)
    BGARefreshLayout questionDetailRefresh;
    @BindView(R.id.question_detail_recyclerView)
    RecyclerView questionDetailRecyclerView;
    @BindView(R.id.question_detail_botoom_btn)
    LinearLayout questionDetailBotoomBtn;
    @BindView(R.id.question_detail_commentNum)
    TextView questionDetailCommentNum;
    @BindView(R.id.question_detail_islike)
    TextView questionDetailIslike;
    @BindView(R.id.question_detail_like_img)
    ImageView questionDetailLikeImg;
    /**
     * Adapter for the comment list; its header is the view built by getHeaderView, so the
     * question, answer and comments scroll as one list.
     */
    private QuestionDetailAdapter questionDetailAdapter;
    /**
     * Root of the inflated header; every header field below is looked up from it and stays null
     * until initData calls getHeaderView.
     */
    private View headView;

    /**
     * Question area: asker avatar, name, time, text and photo grid, filled by
     * showQuestionTeacherData.
     */
    private SimpleDraweeView userAvatar;
    private TextView userName;
    private TextView userAskTime;
    private TextView questionDes;
    private BGANinePhotoLayout questionImg;
    /**
     * Answer area: teacher avatar, name and reply time, plus the answered and unanswered markers
     * (yesAsk, noAsk) that the layout methods toggle.
     */
    private SimpleDraweeView teacherAvatar;
    private TextView teacherName;
    private TextView teacherAskTime;
    private TextView yesAsk;
    private TextView noAsk;
    /**
     * Follow-up / ask-teacher button; onClick picks its action by comparing netUserId with
     * localUserId.
     */
    private TextView askBtn;
    /**
     * noAllow is shown for an unanswered question; yesAllow is the paywall block (price, pay
     * button, viewer count and avatars) shown to non-buyers of a paid answer.
     */
    private LinearLayout noAllow;
    private LinearLayout yesAllow;
    /**
     * Price of a paid answer, set only in the not-purchased branch of initIsCompleteLayout.
     */
    private TextView qusPrice;
    private TextView payOneLook;
    /**
     * Viewer count and avatar row inside the paywall block; showAttendData fills the row only
     * while yesAllow is visible.
     */
    private TextView lookNum;
    private RecyclerView teacherPhotoRecyclerView;
    /**
     * Block holding the full answer, follow-ups, viewers and comments. Its visibility gates
     * pull-to-refresh, load-more and the comment-list request in showAttendData.
     */
    private LinearLayout allowPayLayout;

    //第三个
    private TextView askDes;
    /**
     * Follow-up questions and answers, given a new QuestionAskjListAdapter on each detail load.
     */
    private RecyclerView askReplayRecyclerView;
    /**
     * Viewer count and avatar row inside allowPayLayout, the counterparts of lookNum and
     * teacherPhotoRecyclerView.
     */
    private TextView payLookNum;
    private RecyclerView payTeacherPhotoRecyclerView;
    /**
     * Reply count in the answer block. The owner branches write a bare number, while the other
     * branches wrap it in parentheses.
     */
    private TextView questionListNum;

    private QuestionAskjListAdapter questionAskjListAdapter;
    /**
     * Set by getPresenter, which must run before initView and initData, because both dereference
     * it.
     */
    QuestionDetailPresenter questionDetailPresenter;
    /**
     * Question id from the launch intent. It is sent to every presenter call as a string and
     * passed on to the order, reply and login screens.
     */
    int questionId;
    /**
     * Like count kept locally so showLikeSuccess can adjust it without reloading the detail.
     */
    private int thumbNum;
    /**
     * When true, onBGARefreshLayoutBeginLoadingMore refuses to load. applyResult sets it, and
     * refreshes, successful comments, follow-ups and the unanswered layouts clear it.
     */
    private boolean isLoadMore;
    /**
     * Comment page last requested. Load-more increments it, a failed load-more decrements it, and
     * every full reload resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Photo URLs split from the question's image string; reused and cleared on each load so a
     * refresh does not append duplicates.
     */
    private ArrayList<String> questionPhotos;
    /**
     * Id of the question's asker, from the detail. Equality with localUserId marks the viewer as
     * the owner, which switches the ask button to a follow-up.
     */
    private int netUserId;
    /**
     * Teacher id from the detail's teacher map. It stays 0 until a teacher map is seen, and a 0
     * stops onClick from opening PutQuestionActivity.
     */
    private int teacherId;
    private UserAvatarsAdapter userAvatarsAdapter;
    /**
     * Not read anywhere in the shown code; the viewer avatars go straight from showAttendData into
     * a new adapter.
     */
    private List<QuestionDetailEntity.LookData.EntityBean> userAvatars;
    /**
     * Hint shown only to the question's owner; handleData hides it before each layout pass, so
     * only the owner branches turn it back on.
     */
    private TextView tvAskHint;


    /**
     * Hands the base class the layout's state view.
     */
    @Override
    protected View injectTarget() {
        return findViewById(R.id.question_detail_stateView);
    }

    /**
     * Restarts the whole load chain from the detail request, as initData does.
     */
    @Override
    protected void reloadActivity() {
        questionDetailPresenter.getQuestionDetailData(String.valueOf(questionId));
    }

    /**
     * Creates the presenter and also keeps it in questionDetailPresenter, which the rest of the
     * class uses directly instead of any base-class reference.
     */
    @Override
    public QuestionDetailPresenter getPresenter() {
        questionDetailPresenter = new QuestionDetailPresenter(this);
        return questionDetailPresenter;
    }

    /**
     * Attaches this activity to the presenter and sets up the refresh layout and a vertical list.
     * Data loading is left to initData.
     */
    @Override
    protected void initView() {
        questionDetailPresenter.attachView(this, this);
        if (null != userAvatars) {
            userAvatars = new ArrayList<>();
        }

        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        questionDetailRefresh.setRefreshViewHolder(refreshViewHolder);
        // Makes this activity receive the refresh and load-more callbacks below.
        questionDetailRefresh.setDelegate(this);

        questionDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

    }

    /**
     * Inflates the header with no parent, because the adapter attaches it later, and caches each
     * header view in a field. The show* callbacks dereference these fields, so this must run
     * before any detail data arrives, as initData ensures.
     */
    private View getHeaderView() {
        headView = getLayoutInflater().inflate(R.layout.head_question_detail_one, null, false);
        userAvatar = headView.findViewById(R.id.question_detail_ueser_avatar);
        userName = headView.findViewById(R.id.question_detail_userName);
        userAskTime = headView.findViewById(R.id.question_detail_put_time);
        questionDes = headView.findViewById(R.id.question_detail_describe);
        questionImg = headView.findViewById(R.id.question_detail_nine_photo);
        teacherAvatar = headView.findViewById(R.id.question_detail_teacher_avatar);
        teacherName = headView.findViewById(R.id.question_detail_teacherName);
        teacherAskTime = headView.findViewById(R.id.question_detail_ask_time);
        yesAsk = headView.findViewById(R.id.question_detail_ask_yes);
        noAsk = headView.findViewById(R.id.question_detail_ask_no);
        askBtn = headView.findViewById(R.id.question_detail_ask_btn);
        // Both clickable header views route to onClick, not to the ButterKnife handler, since the
        // header is inflated by hand and not bound.
        askBtn.setOnClickListener(this);
        tvAskHint = headView.findViewById(R.id.tv_ask_hint);
        noAllow = headView.findViewById(R.id.question_detail_no_allow_layout);
        yesAllow = headView.findViewById(R.id.question_detail_allow_layout);
        qusPrice = headView.findViewById(R.id.question_detail_price);
        payOneLook = headView.findViewById(R.id.question_detail_pay_ask);
        payOneLook.setOnClickListener(this);
        lookNum = headView.findViewById(R.id.question_detail_total_look_count);
        teacherPhotoRecyclerView = headView.findViewById(R.id.question_detail_teacher_photos_recyclerView);
        teacherPhotoRecyclerView.setHasFixedSize(true);
        // Horizontal row of viewer avatars with horizontal scrolling turned off, so it stays a
        // fixed strip and does not compete with the vertical list's gestures.
        teacherPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        allowPayLayout = headView.findViewById(R.id.question_detail_allow_pay_layout);

        askDes = headView.findViewById(R.id.question_detail_ask_describe);
        askReplayRecyclerView = headView.findViewById(R.id.question_detail_replay_recyclerView);
        // Follow-up list stacked vertically inside the header; its adapter is set per load.
        askReplayRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        payLookNum = headView.findViewById(R.id.question_detail_pay_total_look_count);
        payTeacherPhotoRecyclerView = headView.findViewById(R.id.question_detail_pay_teacher_photos_recyclerView);
        payTeacherPhotoRecyclerView.setHasFixedSize(true);
        // Same fixed, non-scrolling avatar row as above, for the answer block.
        payTeacherPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        questionListNum = headView.findViewById(R.id.question_detail_total_question_num);

        return headView;
    }

    /**
     * Reads the question id (the default constant when the extra is missing) and builds the list
     * adapter with its header and listeners. Then it shows the loading state and starts the detail
     * request; the presenter's callbacks carry the rest.
     */
    @Override
    protected void initData() {
        questionId = getIntent().getIntExtra(Constant.QUESTIONID_KEY, Constant.QUESTIONID_DEFAULT);
        // Reuses the list when present, so a repeated initData starts from an empty photo list
        // without a new allocation.
        if (questionPhotos == null) {
            questionPhotos = new ArrayList<>();
        } else {
            questionPhotos.clear();
        }

        questionDetailAdapter = new QuestionDetailAdapter(R.layout.item_parent_comment);
        // The header is built and set before the adapter is attached, so the first layout pass
        // already contains it.
        questionDetailAdapter.setHeaderView(getHeaderView());
        questionDetailAdapter.setOnItemChildClickListener(this);
        // Comment adapter taps come back through onItemChildClick and the CommentClickListener
        // methods, which open reply dialogs.
        questionDetailAdapter.setOnCommentClickListener(this);
        questionDetailRecyclerView.setAdapter(questionDetailAdapter);

        showLoadingView();
        questionDetailPresenter.getQuestionDetailData(String.valueOf(questionId));
    }

    /**
     * Layout for a paid question. Status 1 shows the unanswered state. Status 2 splits by viewer:
     * the owner gets the answer and follow-ups, a buyer gets the answer and may ask the teacher,
     * and anyone else gets the paywall with price and viewer count. Any other status leaves the
     * views unchanged.
     */
    private void initIsCompleteLayout(int completeStatus, QuestionTeacherDetailEntity questionTeacherDetailEntity, boolean isAttender) {
        switch (completeStatus) {
            case 1:
                // Unanswered: hides the ask button, answer time, answered marker and paywall,
                // shows the no-answer views, and hides the bottom action bar.
                askBtn.setVisibility(View.GONE);
                teacherAskTime.setText("");
                yesAsk.setVisibility(View.GONE);
                yesAllow.setVisibility(View.GONE);
                noAsk.setVisibility(View.VISIBLE);
                noAllow.setVisibility(View.VISIBLE);
                questionDetailBotoomBtn.setVisibility(View.GONE);
                Log.i("zqrefre", "这里生效: 1");
                // Clearing isLoadMore here lets load-more run again, although
                // onBGARefreshLayoutBeginLoadingMore still requires allowPayLayout to be visible.
                isLoadMore = false;
                break;
            case 2:
                askBtn.setVisibility(View.VISIBLE);
                teacherAskTime.setText("" + questionTeacherDetailEntity.getEntity().getReplyTime());

                // Pull-to-refresh is allowed only for a logged-in user; USERDEFAULTID stands for
                // no login, the same test the click handlers use.
                if (localUserId != Constant.USERDEFAULTID) {
                    questionDetailRefresh.setPullDownRefreshEnable(true);
                } else {
                    Log.i("zqrefre", "这里生效: 2");
                    questionDetailRefresh.setPullDownRefreshEnable(false);
                }

                // These values are kept for onClick, which uses them after this method returns to
                // choose between follow-up and new question.
                netUserId = questionTeacherDetailEntity.getEntity().getUserId();
                teacherId = questionTeacherDetailEntity.getEntity().getTeacherMap().getId();
                // The asker sees the full answer without paying: paywall hidden, answer block
                // shown, button relabelled to ask again, owner hint shown.
                if (netUserId == localUserId) {
                    yesAllow.setVisibility(View.GONE);
                    allowPayLayout.setVisibility(View.VISIBLE);
                    askBtn.setText(getResources().getString(R.string.again_qust));
                    tvAskHint.setVisibility(View.VISIBLE);
                    // Renders the reply as rich text into askDes; autoFix lets the library adjust
                    // image sizes to fit.
                    RichText.from(questionTeacherDetailEntity.getEntity().getReplyContext())
                            .autoFix(true)
                            .into(askDes);

                    questionAskjListAdapter = new QuestionAskjListAdapter(R.layout.item_question_ask,
                            questionTeacherDetailEntity.getEntity().getQaAddList());
                    askReplayRecyclerView.setAdapter(questionAskjListAdapter);
                    payLookNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getAttendNum()));
                    questionListNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));

                    questionDetailCommentNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));
                    // Requests the viewer list; its result reaches showAttendData, which in turn
                    // starts loading comments.
                    questionDetailPresenter.getLookListByQuestionId(String.valueOf(questionId));

                } else {
                    // Buyer of the answer: same answer block as the owner, but the button stays a
                    // new-question button for the teacher and the reply count is shown in
                    // parentheses.
                    if (isAttender) {
                        //已购买
                        yesAllow.setVisibility(View.GONE);
                        // Each of these views is shown only if hidden, so a view left hidden by an
                        // earlier load becomes visible again on reload.
                        if (askBtn.getVisibility() == View.GONE) {
                            askBtn.setVisibility(View.VISIBLE);
                        }
                        if (allowPayLayout.getVisibility() == View.GONE) {
                            allowPayLayout.setVisibility(View.VISIBLE);
                        }
                        questionDetailRefresh.setPullDownRefreshEnable(true);
                        askBtn.setText(getResources().getString(R.string.put_qust));
                        RichText.from(questionTeacherDetailEntity.getEntity().getReplyContext())
                                .autoFix(true)
                                .into(askDes);

                        questionAskjListAdapter = new QuestionAskjListAdapter(R.layout.item_question_ask,
                                questionTeacherDetailEntity.getEntity().getQaAddList());
                        askReplayRecyclerView.setAdapter(questionAskjListAdapter);
                        payLookNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getAttendNum()));
                        questionListNum.setText("(" + questionTeacherDetailEntity.getEntity().getReplyNum() + ")");
                        questionDetailCommentNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));
                        questionDetailPresenter.getLookListByQuestionId(String.valueOf(questionId));
                    } else {
                        //未购买
                        askBtn.setVisibility(View.GONE);
                        noAllow.setVisibility(View.GONE);
                        if (yesAllow.getVisibility() == View.GONE) {
                            yesAllow.setVisibility(View.VISIBLE);
                        }

                        Log.i("zqrefre", "这里生效: 3");
                        questionDetailRefresh.setPullDownRefreshEnable(false);
                        teacherAskTime.setText(questionTeacherDetailEntity.getEntity().getReplyTime());

                        if (yesAsk.getVisibility() == View.GONE) {
                            yesAsk.setVisibility(View.VISIBLE);
                        }

                        qusPrice.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getPrice()));
                        lookNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getAttendNum()));

                        questionDetailCommentNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));

                        // Still fetches the viewer list so the paywall's avatar row can be filled;
                        // allowPayLayout is not made visible here, so showAttendData does not
                        // start the comment request from this branch.
                        questionDetailPresenter.getLookListByQuestionId(String.valueOf(questionId));
                    }
                }
                break;
        }
    }

    /**
     * Marks comment paging as finished and stops both refresh indicators. Until a reload clears
     * the flag, load-more returns false at once.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    /**
     * Shows the error and stops both indicators. If a load-more failed past page 1, the page is
     * stepped back; for example, a failed request for page 3 leaves currentPage at 2, so the next
     * load-more asks for page 3 again.
     */
    @Override
    public void showDataError(String msg) {
        ToastUtil.showShort(msg);
        if (questionDetailRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    /**
     * Bottom bar and back button. Comment and like both send guests to LoginActivity with the base
     * class's bundleHere and act only for a logged-in user.
     */
    @OnClick({R.id.question_detail_back, R.id.question_detail_comment, R.id.question_detail_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.question_detail_back:
                finish();
                break;
            case R.id.question_detail_comment:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // A top-level comment: the empty nickname keeps the dialog's default hint, and
                    // 0 for parent and target user tells the server it replies to nobody.
                    showCommentDialog("",0,0);
                }
                break;
            case R.id.question_detail_like:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // The server toggles the like; showLikeSuccess reads its message to know which
                    // way it went.
                    questionDetailPresenter.questionLike(String.valueOf(localUserId), String.valueOf(questionId));
                }
                break;
        }
    }

    /**
     * Bottom-sheet comment dialog. A non-empty nickname turns the hint into a reply prompt, and
     * parentId and toUserId are sent with the text so the server can attach it as a reply. Tapping
     * outside (linearLayout) or sending closes it.
     */
    private void showCommentDialog(String nickName, int parentId, int toUserId) {
        NiceDialog.init().
                setLayoutId(R.layout.course_commit_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        SeriousEdit sevEdit = holder.getView(R.id.edit_input);
                        Button sendBtn = holder.getView(R.id.send_cotense);
                        TextView textCount = holder.getView(R.id.text_count);
                        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                        // The dialog's outer layout acts as the cancel area; setOutCancel(false)
                        // below stops the dialog from closing on outside touches, so this is the
                        // only dismissal path other than sending.
                        linearLayout.setOnClickListener(v -> dialog.dismiss());

                        if (!TextUtils.isEmpty(nickName)) {
                            sevEdit.setHint("回复:" + nickName);
                        }
                        // 键入监听文字变化输入长度
                        sevEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }

                            // Shows the characters left and toggles send. Say the limit is 200:
                            // typing 5 characters shows 195 and enables send, and clearing the
                            // field shows 200 and disables it.
                            @Override
                            public void afterTextChanged(Editable editable) {
                                int wordNum = editable.length();//记录输入的字数
                                int surplusCount = Constant.MAX_INPUT_COUNT - wordNum;
                                textCount.setText(String.valueOf(surplusCount));
                                // Zero is checked first, so reaching the limit gives only the
                                // overflow toast and leaves send as it was, which is already
                                // enabled by then.
                                if (surplusCount == 0) {
                                    showShortToast(getResources().getString(R.string.over_flow_max_input));
                                } else if (surplusCount < Constant.MAX_INPUT_COUNT) {
                                    sendBtn.setEnabled(true);
                                } else if (surplusCount == Constant.MAX_INPUT_COUNT) {
                                    sendBtn.setEnabled(false);
                                }
                            }
                        });

                        // The text is trimmed before checking and sending, so whitespace-only
                        // input counts as empty. The dialog closes either way, so empty input
                        // loses the dialog along with the toast.
                        sendBtn.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(sevEdit.getText().toString().trim())) {
                                showShortToast("请输入评论内容！");
                            } else {
                                questionDetailPresenter.comment(String.valueOf(questionId),
                                        sevEdit.getText().toString().trim(),
                                        String.valueOf(parentId),
                                        String.valueOf(toUserId));
                            }
                            dialog.dismiss();
                        });

                        // Posting waits until the edit view has been laid out in the dialog before
                        // asking the input method to open the keyboard for it.
                        sevEdit.post(() -> {
                            InputMethodManager inputManager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(sevEdit, 0);
                        });
                    }
                }).setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Same dialog as showCommentDialog, retitled for a follow-up. Sending calls againAsk with only
     * the question id and trimmed text, and showAgainAskSuccess reloads the detail.
     */
    private void clickAgainAsk() {
        NiceDialog.init().
                setLayoutId(R.layout.course_commit_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        SeriousEdit sevEdit = holder.getView(R.id.edit_input);
                        Button sendBtn = holder.getView(R.id.send_cotense);
                        TextView textCount = holder.getView(R.id.text_count);
                        TextView textTitle = holder.getView(R.id.ask_again);
                        textTitle.setText("追问");
                        LinearLayout linearLayout = holder.getView(R.id.linearLayout);
                        linearLayout.setOnClickListener(v -> dialog.dismiss());

                        // 键入监听文字变化输入长度
                        sevEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                                          int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                int wordNum = editable.length();//记录输入的字数
                                int surplusCount = Constant.MAX_INPUT_COUNT - wordNum;
                                textCount.setText(String.valueOf(surplusCount));
                                if (surplusCount == 0) {
                                    showShortToast(getResources().getString(R.string.over_flow_max_input));
                                } else if (surplusCount < Constant.MAX_INPUT_COUNT) {
                                    sendBtn.setEnabled(true);
                                } else if (surplusCount == Constant.MAX_INPUT_COUNT) {
                                    sendBtn.setEnabled(false);
                                }
                            }
                        });

                        sendBtn.setOnClickListener(v -> {
                            if (TextUtils.isEmpty(sevEdit.getText().toString().trim())) {
                                showShortToast("请输入追问内容！");
                            } else {
                                questionDetailPresenter.againAsk(String.valueOf(questionId),
                                        sevEdit.getText().toString().trim());
                            }
                            dialog.dismiss();
                        });

                        sevEdit.post(() -> {
                            InputMethodManager inputManager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(sevEdit, 0);
                        });
                    }
                }).setShowBottom(true)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Handles the two header buttons wired in getHeaderView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_detail_ask_btn:
                // The asker writes a follow-up in the dialog. Anyone else is sent to
                // PutQuestionActivity to ask this teacher a new question, but only once a teacher
                // id is known; with teacherId still 0 the tap does nothing.
                if (netUserId == localUserId) {
                    clickAgainAsk();
                } else {
                    if (teacherId != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(Constant.TEACHERID_KEY, teacherId);
                        startActivity(PutQuestionActivity.class, bundle);
                    }
                }

                break;

            // Pay to view: opens SubmitOrderActivity with the question id and the attend order
            // type; guests go to login first.
            case R.id.question_detail_pay_ask:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constant.QUESTIONID_KEY, questionId);
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_ATTEND);
                    startActivity(SubmitOrderActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Pull-to-refresh reloads the whole chain (detail, viewers, comment page 1) only while the
     * answer block is shown. Otherwise it ends the refresh at once, so the spinner does not stay
     * up.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if (allowPayLayout.getVisibility() == View.VISIBLE) {
            currentPage = 1;
            questionDetailPresenter.getQuestionDetailData(String.valueOf(questionId));
            isLoadMore = false;
        } else {
            questionDetailRefresh.endRefreshing();
        }
    }

    /**
     * Returning true keeps the load-more indicator up until a callback ends it; false tells the
     * layout nothing is loading. The page is increased before the request, and showDataError steps
     * it back if the request fails.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (allowPayLayout.getVisibility() == View.VISIBLE) {
            if (isLoadMore) {
                return false;
            }
            currentPage++;
            questionDetailPresenter.getCommentListByQuestionId(currentPage, String.valueOf(questionId));
            return true;
        } else {
            return false;
        }

    }

    /**
     * Any tap on the question's photo grid opens the preview at the tapped position.
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        photoPreviewWrapper(ninePhotoLayout);
    }

    /**
     * Opens the library's photo preview with a cache directory under external storage, which needs
     * the write-storage permission. Without it, a rationale is shown and the permission is
     * requested with the matching request code.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper(BGANinePhotoLayout bgaNinePhotoLayout) {
        if (bgaNinePhotoLayout == null) {
            return;
        }

        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // One photo opens the single-image preview of the tapped item; several open the
            // gallery at the tapped position. An empty grid opens nothing.
            if (bgaNinePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, bgaNinePhotoLayout.getCurrentClickItem()));
            } else if (bgaNinePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, bgaNinePhotoLayout.getData(), bgaNinePhotoLayout.getCurrentClickItemPosition()));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }


    /**
     * Tapping a commenter's name starts a reply to that comment, addressed to that user.
     */
    @Override
    public void onNickNameClick(String nickName, int parentId, int toUserId) {
        showCommentDialog(nickName,parentId,toUserId);
    }

    /**
     * Tapping the replied-to name inside a comment opens the same reply dialog with that user's
     * data.
     */
    @Override
    public void onToNickNameClick(String nickName, int parentId, int toUserId) {
        showCommentDialog(nickName,parentId,toUserId);
    }

    /**
     * Opens AllReplyActivity with the parent comment's author, time, avatar, text and ids, so it
     * can show the comment and its thread without fetching the parent again.
     */
    @Override
    public void onCheckAllCommentClick(String toUserName, String replyTime, String avatarMap, String content, int replyId, int toUserId) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.TARGET_REPLY_ID, replyId);
        bundle.putString(Constant.USER_NAME_KEY, toUserName);
        bundle.putString(Constant.REPLY_DATE, replyTime);
        bundle.putString(Constant.AVATAR_URL, avatarMap);
        bundle.putString(Constant.QUESTION_CONTENT, content);
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        bundle.putInt(Constant.TO_USER_ID, toUserId);
        startActivity(AllReplyActivity.class, bundle);
    }


    /**
     * First detail callback. It fills the question, teacher and like views from the entity, stores
     * thumbNum, and then lets handleData pick the layout. It dereferences getEntity and getUser
     * without checks, so it needs a complete response.
     */
    @Override
    public void showQuestionTeacherData(QuestionTeacherDetailEntity questionTeacherDetailEntity) {
        if (questionTeacherDetailEntity.getEntity().getUser().getAvatar() != null) {
            userAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, questionTeacherDetailEntity.getEntity().getUser().getAvatar()));
        } else {
            userAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }

        // Display name falls back from nickname to mobile to email. If the mobile is empty the
        // email is used even when it is also empty.
        String nickName = questionTeacherDetailEntity.getEntity().getUser().getNickname();
        String email = questionTeacherDetailEntity.getEntity().getUser().getEmail();
        String snsName = questionTeacherDetailEntity.getEntity().getUser().getMobile();

        if (!TextUtils.isEmpty(nickName)) {
            userName.setText(questionTeacherDetailEntity.getEntity().getUser().getNickname());
        } else {
            userName.setText(TextUtils.isEmpty(snsName) ? email : snsName);
        }

        userAskTime.setText(questionTeacherDetailEntity.getEntity().getCreateTime());
        questionDes.setText(questionTeacherDetailEntity.getEntity().getContext());
        String imageStr = questionTeacherDetailEntity.getEntity().getImageStr();
        // Clearing first means a refresh rebuilds the list. For example, "a.jpg,b.jpg" becomes two
        // photos, and an empty string adds none and does not update the grid.
        if (questionPhotos != null) {
            questionPhotos.clear();
        }
        if (!TextUtils.isEmpty(imageStr)) {
            String[] split = imageStr.split(",");
            questionPhotos.addAll(Arrays.asList(split));
            questionImg.setDelegate(this);
            questionImg.setData(questionPhotos);
        }

        // With a teacher map, its avatar and name are shown; without one, the default avatar and
        // the system-administrator label are used.
        if (questionTeacherDetailEntity.getEntity().getTeacherMap() != null) {
            teacherAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, questionTeacherDetailEntity.getEntity().getTeacherMap().getImageMap().getMobileUrlMap().getLarge()));
            teacherName.setText(questionTeacherDetailEntity.getEntity().getTeacherMap().getTeacherName());
        } else {
            teacherAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
            teacherName.setText("系统管理员");
        }
        //点赞

        if (questionTeacherDetailEntity.getEntity().isThumber()) {
            // The like icon shows the viewer's own like state from the server; the count beside it
            // is shown as is.
            questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_liked);
        } else {
            questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_like);
        }

        questionDetailIslike.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getThumbNum()));
        thumbNum = questionTeacherDetailEntity.getEntity().getThumbNum();
        //这里是状态
        int completeStatus = questionTeacherDetailEntity.getEntity().getCompleteStatus();

        // The layout decision needs both the pricing mode and the answer status, plus whether the
        // viewer bought access.
        handleData(questionTeacherDetailEntity.getEntity().getIsFree(), completeStatus,
                questionTeacherDetailEntity, questionTeacherDetailEntity.getEntity().isAttender());
        // Ends both indicators here, because a pull-to-refresh lands in this callback first.
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    /**
     * Chooses the layout by pricing mode: 1 and 3 fall through to the free layout, and 2 takes the
     * paid layout. Any other value leaves the previous layout in place. The ask hint is hidden
     * first, so only the owner branches show it.
     */
    private void handleData(int free, int completeStatus, QuestionTeacherDetailEntity questionTeacherDetailEntity, boolean isAttender) {
        tvAskHint.setVisibility(View.GONE);
        switch (free) {
            case 1:
                //完全免费
            case 3:
                //限时免费
                initIsFreeLayout(completeStatus, questionTeacherDetailEntity, isAttender);
                break;
            case 2:
                //收费问答
                initIsCompleteLayout(completeStatus, questionTeacherDetailEntity, isAttender);
                break;
        }
    }

    /**
     * Layout for a free question. Status 1 matches the paid unanswered case and also disables
     * pull-to-refresh. Status 2 shows the answer to everyone with no paywall. The button is a
     * follow-up for the owner, a new-question button when a teacher exists, and hidden otherwise.
     */
    private void initIsFreeLayout(int completeStatus, QuestionTeacherDetailEntity questionTeacherDetailEntity, boolean isAttender) {
        switch (completeStatus) {
            case 1:
                askBtn.setVisibility(View.GONE);
                teacherAskTime.setText("");
                yesAsk.setVisibility(View.GONE);
                yesAllow.setVisibility(View.GONE);
                noAsk.setVisibility(View.VISIBLE);
                noAllow.setVisibility(View.VISIBLE);
                questionDetailBotoomBtn.setVisibility(View.GONE);
                Log.i("zqrefre", "这里生效:4");
                questionDetailRefresh.setPullDownRefreshEnable(false);
                isLoadMore = false;
                break;
            case 2:
                // Unlike the paid layout, this does not reveal askBtn for the owner, so the button
                // keeps the visibility left by earlier loads or the layout file.
                teacherAskTime.setText(questionTeacherDetailEntity.getEntity().getReplyTime());

                if (localUserId != Constant.USERDEFAULTID) {
                    questionDetailRefresh.setPullDownRefreshEnable(true);
                } else {
                    Log.i("zqrefre", "这里生效: 5");
                    questionDetailRefresh.setPullDownRefreshEnable(false);
                }

                netUserId = questionTeacherDetailEntity.getEntity().getUserId();
                // Free questions may have no teacher, so the id is read only when the map exists;
                // otherwise teacherId keeps its earlier value.
                if (questionTeacherDetailEntity.getEntity().getTeacherMap() != null) {
                    teacherId = questionTeacherDetailEntity.getEntity().getTeacherMap().getId();
                }
                if (netUserId == localUserId) {
                    allowPayLayout.setVisibility(View.VISIBLE);
                    askBtn.setText(getResources().getString(R.string.again_qust));
                    tvAskHint.setVisibility(View.VISIBLE);
                    RichText.from(questionTeacherDetailEntity.getEntity().getReplyContext())
                            .autoFix(true)
                            .into(askDes);

                    questionAskjListAdapter = new QuestionAskjListAdapter(R.layout.item_question_ask,
                            questionTeacherDetailEntity.getEntity().getQaAddList());
                    askReplayRecyclerView.setAdapter(questionAskjListAdapter);

                    payLookNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getAttendNum()));
                    questionListNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));

                    questionDetailCommentNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));
                    questionDetailPresenter.getLookListByQuestionId(String.valueOf(questionId));

                } else {
                    //不是个人提的问题
                    if (questionTeacherDetailEntity.getEntity().getTeacherMap() != null) {
                        askBtn.setVisibility(View.VISIBLE);
                        askBtn.setText(getResources().getString(R.string.put_qust));
                    } else {
                        askBtn.setVisibility(View.GONE);
                    }

                    // Every other viewer sees the answer, so the no-answer block is hidden and the
                    // answer block shown. This also enables refresh and load-more, which test
                    // allowPayLayout.
                    noAllow.setVisibility(View.GONE);
                    allowPayLayout.setVisibility(View.VISIBLE);
                    questionDetailRefresh.setPullDownRefreshEnable(true);

                    RichText.from(questionTeacherDetailEntity.getEntity().getReplyContext())
                            .autoFix(true)
                            .into(askDes);

                    questionAskjListAdapter = new QuestionAskjListAdapter(R.layout.item_question_ask,
                            questionTeacherDetailEntity.getEntity().getQaAddList());
                    askReplayRecyclerView.setAdapter(questionAskjListAdapter);

                    payLookNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getAttendNum()));
                    questionListNum.setText("(" + questionTeacherDetailEntity.getEntity().getReplyNum() + ")");

                    questionDetailCommentNum.setText(String.valueOf(questionTeacherDetailEntity.getEntity().getReplyNum()));
                    questionDetailPresenter.getLookListByQuestionId(String.valueOf(questionId));
                }
                break;
        }
    }

    /**
     * Page 1 replaces the list and later pages append, so the same callback serves refresh,
     * initial load and load-more. Both indicators are ended after either case.
     */
    @Override
    public void showQuestionListData(QuestionListEntity questionListEntity) {
        if (currentPage == 1) {
            questionDetailAdapter.setNewData(questionListEntity.getEntity().getList());
        } else {
            questionDetailAdapter.addData(questionListEntity.getEntity().getList());
        }
        questionDetailRefresh.endRefreshing();
        questionDetailRefresh.endLoadingMore();
    }

    /**
     * Builds one avatar adapter from the viewer list and sets it on whichever avatar row is
     * visible. When the answer block is visible it also resets paging and asks for comment page 1,
     * which is the last step of the load chain.
     */
    @Override
    public void showAttendData(QuestionAttendEntity questionAttendEntity) {
        userAvatarsAdapter = new UserAvatarsAdapter(R.layout.item_user_avatar,questionAttendEntity.getEntity().getAttendList());

        if (yesAllow.getVisibility() == View.VISIBLE) {
            teacherPhotoRecyclerView.setAdapter(userAvatarsAdapter);
        }

        if (allowPayLayout.getVisibility() == View.VISIBLE) {
            payTeacherPhotoRecyclerView.setAdapter(userAvatarsAdapter);
            currentPage = 1;
            questionDetailPresenter.getCommentListByQuestionId(currentPage, String.valueOf(questionId));
        }
    }

    /**
     * A posted comment triggers a full reload from page 1 so the new comment appears in order;
     * isLoadMore is cleared so paging can run again.
     */
    @Override
    public void showCommentSuccess(PublicEntity publicEntity) {
        currentPage = 1;
        questionDetailPresenter.getQuestionDetailData(String.valueOf(questionId));
        isLoadMore = false;
    }

    /**
     * Reads the server message to tell an unlike from a like, adjusts the local count, and swaps
     * the icon. The shown value is clamped at 0: a count that falls to -1 shows 0, while thumbNum
     * itself stays at -1.
     */
    @Override
    public void showLikeSuccess(PublicEntity publicEntity) {
        if (publicEntity.getMessage().equals("取消点赞成功")) {
            questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_like);
            thumbNum--;
        } else {
            questionDetailLikeImg.setBackgroundResource(R.drawable.question_details_liked);
            thumbNum++;
        }
        questionDetailIslike.setText(String.valueOf(thumbNum <= 0 ? 0 : thumbNum));
    }

    /**
     * A successful follow-up reloads the detail from page 1 so the follow-up list includes the new
     * entry.
     */
    @Override
    public void showAgainAskSuccess(PublicEntity publicEntity) {
        currentPage = 1;
        questionDetailPresenter.getQuestionDetailData(String.valueOf(questionId));
        isLoadMore = false;
    }


    /**
     * A child view tap on a comment opens a reply to that comment. The name falls back from
     * nickname to mobile to email and then to an anonymous-student label. The comment's id is the
     * parent and its author is the target.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionListEntity.EntityBean.ListBean entity = (QuestionListEntity.EntityBean.ListBean) adapter.getItem(position);
        String nickName;
        if (!TextUtils.isEmpty(entity.getUserMap().getNickname())) {
            nickName = entity.getUserMap().getNickname();
        } else if (TextUtils.isEmpty(entity.getUserMap().getNickname()) && !TextUtils.isEmpty(entity.getUserMap().getMobile())) {
            nickName = entity.getUserMap().getMobile();
        } else if (TextUtils.isEmpty(entity.getUserMap().getNickname())
                && (TextUtils.isEmpty(entity.getUserMap().getMobile()) && !TextUtils.isEmpty(entity.getUserMap().getEmail()))) {
            nickName = entity.getUserMap().getEmail();
        } else {
            nickName = "匿名学员";
        }
        showCommentDialog(nickName, entity.getId(), entity.getUserMap().getId());
    }
    /**
     * Layout that the base class inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void unRegisterSomething() {
        // The check keeps unregistering an object that was never registered from throwing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Required by the contract; nothing is done with the generic success result here.
     */
    @Override
    public void showDataSuccess(PublicEntity publicEntity) {

    }

}
