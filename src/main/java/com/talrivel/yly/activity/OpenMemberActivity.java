/*
 * Lets the user pick a membership plan. initData shows loading and asks the presenter for the plan
 * list. showDataSuccess then shows the list, or an empty panel when there are no plans. Tapping a
 * row makes it the only checked item and stores its id in memberId. "Open now" passes that id to
 * SubmitOrderActivity as a member order. An EventBus Message with code 1104, delivered on the main
 * thread, closes the screen.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.yly.R;
import com.talrivel.yly.adapter.MemberListAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.MyMemberContract;
import com.talrivel.yly.entity.UserMemberBuyRecord;
import com.talrivel.yly.entity.UserMemberEntity;
import com.talrivel.yly.entity.UserMemberListEntity;
import com.talrivel.yly.presenter.MyMemberPresenter;
import com.talrivel.yly.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.member_list_recyclerView)
    RecyclerView memberListRecyclerView;
    @BindView(R.id.no_record)
    RelativeLayout no_record;
    @BindView(R.id.open_now)
    Button open_now;
    /**
     * Set by getPresenter; initView and initData both use it, so getPresenter must have run before
     * they do.
     */
    private MyMemberPresenter myMemberPresenter;
    private MemberListAdapter memberListAdapter;
    private List<UserMemberListEntity.EntityBean> mMemberDatas;

    /**
     * Zero means no plan has been tapped yet; the "open now" handler checks for it.
     */
    private int memberId;

    @Override
    protected View injectTarget() {
        // Hands the member_stateView region to the base class; reloadActivity repeats the same
        // list query.
        return findViewById(R.id.member_stateView);
    }

    @Override
    protected void reloadActivity() {
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public MyMemberPresenter getPresenter() {
        myMemberPresenter = new MyMemberPresenter(this);
        return myMemberPresenter;
    }

    @Override
    protected void initView() {
        myMemberPresenter.attachView(this, this);
        memberListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // An existing list is reused, so the adapter is built on whatever this field already
        // holds.
        if (mMemberDatas == null) {
            mMemberDatas = new ArrayList<>();
        }
        memberListAdapter = new MemberListAdapter(R.layout.item_member_list, mMemberDatas);
        memberListAdapter.setOnItemClickListener(this);
        memberListRecyclerView.setAdapter(memberListAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        switch (message.what) {
            // Any other message code is ignored.
            case 1104:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_member;
    }

    @Override
    protected void initData() {
        showLoadingView();
        myMemberPresenter.queryUserMemberList();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showIsMember(UserMemberEntity data) {

    }

    @Override
    public void showDataSuccess(UserMemberListEntity data) {
        // An empty plan list hides both the list and the "open now" button, so no order can be
        // started.
        if (data.getEntity().size() == 0) {
            no_record.setVisibility(View.VISIBLE);
            memberListRecyclerView.setVisibility(View.GONE);
            open_now.setVisibility(View.GONE);
        } else {
            no_record.setVisibility(View.GONE);
            memberListRecyclerView.setVisibility(View.VISIBLE);
            open_now.setVisibility(View.VISIBLE);
            // The field now points at the new list, so onItemClick's uncheck loop covers the same
            // items the adapter shows.
            mMemberDatas = data.getEntity();
            memberListAdapter.setNewData(data.getEntity());
        }
    }

    @Override
    public void showDataError(String TAG) {
        showShortToast(TAG);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void userMemberBuyRecordResult(UserMemberBuyRecord data) {

    }

    @OnClick({R.id.member_list_back, R.id.open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.member_list_back:
                finish();
                break;
            case R.id.open_now:
                // If no row was tapped, memberId is still 0 and a toast asks the user to choose a
                // plan instead of opening the order screen.
                if (memberId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
                    bundle.putInt(Constant.MEMBER_ID_KEY,memberId);
                    startActivity(SubmitOrderActivity.class, bundle);
                } else {
                    showShortToast("请选择要开通的会员");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (UserMemberListEntity.EntityBean data : mMemberDatas) {
            data.setCheck(false);
        }
        // Reads the item from the adapter, so position indexes the list the adapter currently
        // holds.
        UserMemberListEntity.EntityBean item = (UserMemberListEntity.EntityBean) adapter.getItem(position);
        memberId = item.getId();
        item.setCheck(true);
        adapter.notifyDataSetChanged();
    }
}
