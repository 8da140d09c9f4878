/*
 * Shows the learning direction saved in preferences, the chosen major and its chosen subjects, as
 * two name lists with buttons that open LearningAddActivity to change them. initView builds the
 * lists once and onResume fills them, so choices saved on the other screen show on return. There
 * is no presenter and no server request; everything comes from PreferencesUtils keys defined by
 * GuideChooseLessonOne.
 */
package com.talrivel.yly.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.fragment.GuideChooseLessonOne;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 学习记录-学习方向: the saved major and its chosen subjects, each with a button that opens
 * LearningAddActivity to change it.
 */
public class LearningActivity extends BaseActivity {
    @BindView(R.id.title_msg_layout)
    RelativeLayout titleMsgLayout;
    @BindView(R.id.subject_msg)
    TextView subjectMsg;
    @BindView(R.id.add_subject)
    LinearLayout addSubject;
    @BindView(R.id.learning_recyclerView)
    RecyclerView learningRecyclerView;
    @BindView(R.id.subject_child_msg)
    TextView subjectChildMsg;
    @BindView(R.id.add_childsubject)
    TextView addChildsubject;
    @BindView(R.id.learning_child_recyclerView)
    RecyclerView learningChildRecyclerView;
    @BindView(R.id.nodata_lin)
    LinearLayout nodata_lin;
    @BindView(R.id.empty_message)
    TextView empty_message;
    /**
     * Both adapters show plain name strings with the same row layout.
     */
    private BaseQuickAdapter<String, BaseViewHolder> majorAdapter, childAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning;
    }

    @Override
    protected View injectTarget() {
        // Returns null; this screen shows its own empty panel, nodata_lin, instead.
        return null;
    }

    @Override
    protected void initView() {
        majorAdapter = newNameAdapter();
        childAdapter = newNameAdapter();
        learningRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        learningRecyclerView.setAdapter(majorAdapter);
        learningChildRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        learningChildRecyclerView.setAdapter(childAdapter);
    }

    /**
     * Builds a new adapter on each call, so the two lists never share data.
     */
    private BaseQuickAdapter<String, BaseViewHolder> newNameAdapter() {
        return new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_subject_name) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.item_subject_name, item);
            }
        };
    }

    @Override
    protected void initData() {
    }

    /**
     * The choice is changed on LearningAddActivity, so it is read again each time this returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String major = PreferencesUtils.getString(this, GuideChooseLessonOne.LEARNING_MAJOR_NAME);
        String names = PreferencesUtils.getString(this, GuideChooseLessonOne.LEARNING_CHILD_NAMES);
        // A missing or empty major gives an empty list rather than a blank row. The values are
        // copied into ArrayList because singletonList and Arrays.asList give fixed-size lists.
        majorAdapter.setNewData(TextUtils.isEmpty(major) ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(major)));
        // Subject names are stored joined by commas, so "Math,Physics" becomes two rows; split
        // drops trailing empty parts, so "Math," gives one row.
        childAdapter.setNewData(TextUtils.isEmpty(names) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names.split(","))));
        subjectMsg.setText(TextUtils.isEmpty(major) ? "还没有选择专业" : "我的专业");
        subjectChildMsg.setText(TextUtils.isEmpty(names) ? "还没有选择科目" : "我的科目");
        // The subject add button shows only once a major is saved, and the empty panel shows only
        // while no major is saved.
        addChildsubject.setVisibility(TextUtils.isEmpty(major) ? View.GONE : View.VISIBLE);
        nodata_lin.setVisibility(TextUtils.isEmpty(major) ? View.VISIBLE : View.GONE);
        empty_message.setText("还没有设置学习方向,快去添加吧");
    }

    @OnClick({R.id.add_subject, R.id.add_childsubject, R.id.learning_title_back, R.id.title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_subject:
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB);
                startActivity(LearningAddActivity.class, bundle);
                break;
            case R.id.add_childsubject:
                Bundle childBundle = new Bundle();
                childBundle.putInt(Constant.LEARNING_FLAG, Constant.LEARNING_SUB_CHILD);
                // The saved subject id string is passed on unchanged.
                childBundle.putString(Constant.SUBJECT_IDS, PreferencesUtils.getString(this, GuideChooseLessonOne.LEARNING_CHILD_IDS));
                startActivity(LearningAddActivity.class, childBundle);
                break;
            case R.id.title_close:
                // Hides the notice bar; nothing records that it was closed.
                titleMsgLayout.setVisibility(View.GONE);
                break;
            case R.id.learning_title_back:
                finish();
                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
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
