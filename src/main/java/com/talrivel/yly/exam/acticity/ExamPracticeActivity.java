/*
 * Shows a subject's knowledge-point tree for practice and starts a point exam when a point is
 * tapped. start puts the subject id in the Intent, and initData reads it back and asks the
 * presenter for the tree. showDataSuccess turns the response into level-one items that carry their
 * child points, builds a new adapter and expands every group. A tap on a point reaches
 * onLoreIdClick, which asks the presenter to create an exam, and showPointExam opens the exam
 * screen with the result. The presenter field is assigned only in getPresenter, so that call must
 * come before initView, initData and reloadActivity.
 */
package com.talrivel.yly.exam.acticity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.exam.adapter.ExamSitesAdapter;
import com.talrivel.yly.exam.contract.ExamPracticeContract;
import com.talrivel.yly.exam.entity.CreateCustomExamEntity;
import com.talrivel.yly.exam.entity.ExamSitesEntity;
import com.talrivel.yly.exam.presenter.ExamPracticePresenter;
import com.talrivel.yly.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明理  ：专业演练
 */
public class ExamPracticeActivity extends BaseActivity<ExamPracticePresenter, ExamSitesEntity> implements ExamPracticeContract.View, ExamSitesAdapter.OnLoreIdClickListener {


    @BindView(R.id.exam_sites_back)
    ImageView examSitesBack;
    @BindView(R.id.exam_sites_recyclerView)
    RecyclerView examSitesRecyclerView;

    private ExamPracticePresenter         presenter;//中介者
    private LinearLayoutManager           layoutManager;//布局管理者
    private ExamSitesAdapter              examSitesAdapter;//适配器
    /**
     * Reused across loads: generateDatas clears and refills this one list rather than allocating a
     * new one.
     */
    private ArrayList<MultiItemEntity>    leveloneDatas;
    /**
     * Read from the Intent in initData; if the extra is missing it stays null, and String.valueOf
     * then sends the text "null" to the presenter.
     */
    private String                        subjectId;

    /**
     * 字符传递
     * @param context
     * @param subjectId 考试id
     */
    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, ExamPracticeActivity.class);
        // The key must match the one read in initData, or subjectId ends up null.
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_sites_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Repeats the first request with the id that initData stored, so reloading before initData
        // has run would send "null".
        presenter.getExamPractice(String.valueOf(subjectId));
    }

    //返回当前的presenter
    @Override
    public ExamPracticePresenter getPresenter() {
        presenter = new ExamPracticePresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // Created here but only attached to the RecyclerView in showDataSuccess, together with the
        // adapter.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);//线性布局
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        subjectId= intent.getStringExtra("subjectId");
        presenter.getExamPractice(String.valueOf(subjectId));
    }

    //显示数据成功
    @Override
    public void showDataSuccess(ExamSitesEntity data) {
        ArrayList<MultiItemEntity> datas = generateDatas(data);
        // Every successful load builds a fresh adapter and listener rather than updating the old
        // one.
        examSitesAdapter = new ExamSitesAdapter(datas);
        //实现子类回调
        examSitesAdapter.setOnLoreIdClickListener(this);
        examSitesRecyclerView.setAdapter(examSitesAdapter);
        examSitesRecyclerView.setLayoutManager(layoutManager);
        //展开整个list
        examSitesAdapter.expandAll();

    }

    /**
     * Returns one entry per top-level point; children are not placed in the list itself but
     * attached to their parent, and the adapter inserts them when expanding.
     */
    private ArrayList<MultiItemEntity> generateDatas(ExamSitesEntity examSitesEntity) {
        if (leveloneDatas == null) {
            leveloneDatas = new ArrayList<>();
        } else {
            leveloneDatas.clear();
        }
        List<ExamSitesEntity.EntityBean> leveloneDatas2 = examSitesEntity.getEntity();
        for (int j = 0; j < leveloneDatas2.size(); j++) {
            leveloneDatas.add(leveloneDatas2.get(j));
            // The hasSubItem check keeps children from being attached twice when the same entity
            // object is processed again, and a null child list leaves the point as a leaf.
            // Example: a point with 3 children adds 1 list entry and 3 sub items, so expandAll
            // shows 4 rows.
            if (leveloneDatas2.get(j).getSonLoresetPoint() != null && !leveloneDatas2.get(j).hasSubItem()) {
                for (int i = 0; i < leveloneDatas2.get(j).getSonLoresetPoint().size(); i++) {
                    leveloneDatas2.get(j).addSubItem(leveloneDatas2.get(j).getSonLoresetPoint().get(i));
                }
            }
        }
        return leveloneDatas;
    }

    //显示加载数据错误
    @Override
    public void showDataError(String msg) {
        ToastUtil.show(msg, 0);
    }

    //开始知识点考试
    @Override
    public void showPointExam(CreateCustomExamEntity examEntity) {
        ExamBeginAcitivity.start(this, examEntity.getEntity());
    }

    @Override
    public void onLoreIdClick(String loreId) {
        Log.i("wtf","知识体系Id："+loreId);
        // Sends the tapped point together with the subject id taken from the Intent; the created
        // exam comes back through showPointExam.
        mPresenter.startPointExam(loreId, subjectId);
    }

    @OnClick(R.id.exam_sites_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_sites;
    }

    @Override
    public void setAdapter() {

    }


}
