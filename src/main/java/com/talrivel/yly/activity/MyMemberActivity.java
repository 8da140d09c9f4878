/*
 * Shows the user's name and avatar from the intent, the membership state, and the list of
 * membership purchases. initData shows the loading view and fires two independent presenter
 * requests: the membership query answers through showIsMember and the first page of purchases
 * through userMemberBuyRecordResult. A failure in either arrives at showDataError as a toast,
 * while showDataSuccess and applyResult do nothing here. The open button starts
 * OpenMemberActivity.
 */
package com.talrivel.yly.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.MyMemberContract;
import com.talrivel.yly.entity.UserMemberBuyRecord;
import com.talrivel.yly.entity.UserMemberEntity;
import com.talrivel.yly.entity.UserMemberListEntity;
import com.talrivel.yly.presenter.MyMemberPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 我的会员: the user's memberships with their end dates and the purchase record. Started with
 * Constant.USER_NAME_KEY and Constant.USER_HEAD_URL.
 */
public class MyMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View {
    @BindView(R.id.member_avatar)
    SimpleDraweeView memberAvatar;
    @BindView(R.id.member_user_name)
    TextView memberUserName;
    @BindView(R.id.member_state)
    TextView memberState;
    @BindView(R.id.member_record_recyclerView)
    RecyclerView memberRecordRecyclerView;
    /**
     * Assigned only in getPresenter, which must run before initView uses it.
     */
    private MyMemberPresenter presenter;
    private BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    public MyMemberPresenter getPresenter() {
        presenter = new MyMemberPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.member_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // A missing extra gives null, which the TextView shows as empty text.
        memberUserName.setText(getIntent().getStringExtra(Constant.USER_NAME_KEY));
        String head = getIntent().getStringExtra(Constant.USER_HEAD_URL);
        // The avatar is loaded only when a head path was passed; otherwise the view is left as it
        // is.
        if (head != null) {
            memberAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, head));
        }
        adapter = new BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean, BaseViewHolder>(R.layout.item_member_record) {
            @Override
            protected void convert(BaseViewHolder helper, UserMemberBuyRecord.EntityBean.ListBean item) {
                helper.setText(R.id.item_member_title, item.getTitle())
                        .setText(R.id.item_member_price, "¥" + item.getPrice())
                        .setText(R.id.item_member_time, item.getCreateTime());
            }
        };
        memberRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberRecordRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        presenter.queryMyMember();
        // Only page 1 of the purchase record is requested; this screen does no paging.
        presenter.userMemberBuyRecord("1");
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @OnClick({R.id.member_back, R.id.member_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_back:
                finish();
                break;
            case R.id.member_open:
                startActivity(OpenMemberActivity.class);
                break;
        }
    }

    @Override
    public void showIsMember(UserMemberEntity data) {
        // Builds one line per membership, joined by newlines, e.g. two memberships give "A 到期时间:
        // x" and "B 到期时间: y" on separate lines.
        StringBuilder state = new StringBuilder();
        if (data.getEntity() != null) {
            for (UserMemberEntity.EntityBean bean : data.getEntity()) {
                // The newline is added only before the second and later entries, judged by whether
                // the builder is still empty.
                state.append(state.length() == 0 ? "" : "\n").append(bean.getTitle()).append(" 到期时间: ").append(bean.getEndTime());
            }
        }
        // A null or empty membership list leaves the builder empty, which shows the non-member
        // text instead.
        memberState.setText(state.length() == 0 ? "您还不是会员" : state.toString());
    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord data) {
        // Replaces the whole list, as only the first page is ever asked for.
        adapter.setNewData(data.getEntity().getList());
    }

    @Override
    public void showDataSuccess(UserMemberListEntity data) {
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
