/*
 * Lets the user pick an exam subject from two linked lists. The presenter's getExamSubject result
 * fills the left list of majors, and choosing a major fills the right list with that major's child
 * subjects. checkedMajor is the state the two lists share: the major adapter highlights the row
 * that is the same object, and a child click sends its id together with the child's id to
 * presenter.setSubject. Both adapters are built in initView, so they must exist before any data
 * callback arrives.
 */
package com.talrivel.yly.exam.acticity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.entity.ExamMajorTvEntity;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.exam.contract.ExamSitesContract;
import com.talrivel.yly.exam.presenter.ExamSitesPresenter;

import java.util.ArrayList;

/**
 * 选择考试科目: the majors on the left, the chosen major's subjects on the right. Picking a
 * subject saves the pair as the user's exam subject and returns RESULT_OK.
 */
public class ExamSubjectNewAct extends BaseActivity<ExamSitesPresenter, ExamMajorTvEntity> implements ExamSitesContract.View {
    @BindView(R.id.exam_subject_major_recyclerView)
    RecyclerView majorRecyclerView;
    @BindView(R.id.exam_subject_child_recyclerView)
    RecyclerView childRecyclerView;
    private ExamSitesPresenter presenter;
    /**
     * The major whose subjects are shown. It is null until data arrives, but the child list stays
     * empty until showMajor sets this field, so a child click never reads it while it is null.
     */
    private ExamMajorTvEntity.EntityBean checkedMajor;
    private BaseQuickAdapter<ExamMajorTvEntity.EntityBean, BaseViewHolder> majorAdapter, childAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_subject_new;
    }

    @Override
    public ExamSitesPresenter getPresenter() {
        // Kept in a field so initView and initData reach the same presenter that is handed to the
        // base class.
        presenter = new ExamSitesPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_subject_content);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        majorAdapter = newAdapter(true);
        majorAdapter.setOnItemClickListener((a, view, position) -> showMajor(majorAdapter.getItem(position)));
        majorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        majorRecyclerView.setAdapter(majorAdapter);
        childAdapter = newAdapter(false);
        childAdapter.setOnItemClickListener((a, view, position) ->
                presenter.setSubject(String.valueOf(checkedMajor.getId()), String.valueOf(childAdapter.getItem(position).getId())));
        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        childRecyclerView.setAdapter(childAdapter);
    }

    /**
     * Both lists share one row layout. isMajor decides whether the checked row can be highlighted,
     * so child rows are always drawn in the plain colour.
     */
    private BaseQuickAdapter<ExamMajorTvEntity.EntityBean, BaseViewHolder> newAdapter(boolean isMajor) {
        return new BaseQuickAdapter<ExamMajorTvEntity.EntityBean, BaseViewHolder>(R.layout.item_subject_name) {
            @Override
            protected void convert(BaseViewHolder helper, ExamMajorTvEntity.EntityBean item) {
                helper.setText(R.id.item_subject_name, item.getSubjectName())
                        .setTextColor(R.id.item_subject_name, isMajor && item == checkedMajor ? 0xFF2F80ED : 0xFF333333);
            }
        };
    }

    private void showMajor(ExamMajorTvEntity.EntityBean major) {
        checkedMajor = major;
        // Redraws every major so the old highlight is removed and the new one is drawn.
        majorAdapter.notifyDataSetChanged();
        // A null child list gives an empty right list. Otherwise the adapter gets its own
        // ArrayList rather than the entity's list.
        childAdapter.setNewData(major.getChildSubjectList() == null ? new ArrayList<>() : new ArrayList<>(major.getChildSubjectList()));
    }

    @Override
    protected void initData() {
        presenter.getExamSubject();
    }

    @Override
    protected void reloadActivity() {
        // Retry requests the subject list again.
        initData();
    }

    @OnClick(R.id.exam_subject_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showDataSuccess(ExamMajorTvEntity entity) {
        // A null or empty list shows the empty view and returns, leaving both lists as they were.
        if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
            showEmptyView("暂无可选的考试科目");
            return;
        }
        majorAdapter.setNewData(new ArrayList<>(entity.getEntity()));
        // The first major is selected up front. For example, majors [A, B] highlight A and show
        // A's subjects at once.
        showMajor(entity.getEntity().get(0));
    }

    @Override
    public void showSetSubjectSuccess(PublicEntity entity) {
        setResult(Activity.RESULT_OK);
        finish();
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
