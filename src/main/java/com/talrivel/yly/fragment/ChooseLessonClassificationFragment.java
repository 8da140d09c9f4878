/*
 * Shows a two-list picker. Tapping a major on the left recolours it and fills the right list with
 * that major's subjects; tapping a subject opens CourseListActivity. The presenter built in
 * getPresenter fetches a VocationNewEntity whose map groups rows by parent id. showDataSuccess
 * stores that map, lists the "0" group as majors and selects the first one. majors and
 * checkedMajor are the state shared by both adapters and the click handlers.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.CourseListActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.CLClassificationFragmentContract;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.CLClassificationFragmentPresenter;
import com.talrivel.yly.util.Constant;

import java.util.HashMap;
import java.util.List;

/**
 * 选课-分类: the majors on the left, the chosen major's subjects on the right; a subject opens
 * its course list.
 */
public class ChooseLessonClassificationFragment extends BaseFragment<CLClassificationFragmentPresenter, VocationNewEntity> implements CLClassificationFragmentContract.View {
    /**
     * Held statically so getInstance hands back the same fragment each time.
     */
    private static ChooseLessonClassificationFragment instance;
    @BindView(R.id.classification_major_recyclerView)
    RecyclerView majorRecyclerView;
    @BindView(R.id.classification_subject_recyclerView)
    RecyclerView subjectRecyclerView;
    private CLClassificationFragmentPresenter presenter;
    /**
     * Set by showDataSuccess and null before it. showMajor reads it, and a subject tap sends it
     * whole to the course list.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> majors;
    /**
     * Compared by reference in the major row binder, so it must be an object taken from the
     * adapter's own list.
     */
    private VocationNewEntity.chilllBean checkedMajor;
    private BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> majorAdapter;
    private BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> subjectAdapter;

    /**
     * Creates the fragment on the first call while holding the class lock; later calls return that
     * same object.
     */
    public static ChooseLessonClassificationFragment getInstance() {
        synchronized (ChooseLessonClassificationFragment.class) {
            if (instance == null) {
                instance = new ChooseLessonClassificationFragment();
            }
            return instance;
        }
    }

    /**
     * Assigns the field that initData and doRetry use, so those methods rely on this having run
     * first.
     */
    @Override
    public CLClassificationFragmentPresenter getPresenter() {
        presenter = new CLClassificationFragmentPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.classification_content;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chooselesson_classification;
    }

    @Override
    protected void initView() {
        majorAdapter = new BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder>(R.layout.item_subject_name) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.chilllBean item) {
                // The highlight test compares objects by reference, not by subject id.
                helper.setText(R.id.item_subject_name, item.getSubjectName())
                        .setTextColor(R.id.item_subject_name, item == checkedMajor ? 0xFF2F80ED : 0xFF333333);
            }
        };
        // Only changes the selection and swaps the subject list; no request is made.
        majorAdapter.setOnItemClickListener((a, view, position) -> showMajor(majorAdapter.getItem(position)));
        majorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        majorRecyclerView.setAdapter(majorAdapter);
        subjectAdapter = new BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder>(R.layout.item_subject_name) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.chilllBean item) {
                helper.setText(R.id.item_subject_name, item.getSubjectName());
            }
        };
        subjectAdapter.setOnItemClickListener((a, view, position) -> {
            VocationNewEntity.chilllBean subject = subjectAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.COURSEID, subject.getSubjectId());
            bundle.putString(Constant.COURSE_NAME, subject.getSubjectName());
            // The whole parent-id map goes in as a Serializable extra. HashMap is serializable,
            // but its rows must be too for the bundle to be written.
            bundle.putSerializable(Constant.VOCATIONKEY, majors);
            startActivity(CourseListActivity.class, bundle);
        });
        subjectRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        subjectRecyclerView.setAdapter(subjectAdapter);
    }

    /**
     * Example: with majors {"0": [A(id 5)], "5": [S1, S2]}, picking A redraws every major row so
     * the old highlight clears, then shows S1 and S2. A major with no entry in the map passes null
     * to setNewData.
     */
    private void showMajor(VocationNewEntity.chilllBean major) {
        checkedMajor = major;
        majorAdapter.notifyDataSetChanged();
        subjectAdapter.setNewData(majors.get(String.valueOf(major.getId())));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        // The loading view is shown before the request goes out.
        showLoadingView();
        presenter.getVocationData();
    }

    @Override
    protected void doRetry() {
        // Asks again without clearing majors or either list; the next success overwrites them.
        presenter.getVocationData();
    }

    @Override
    public void showDataSuccess(VocationNewEntity entity) {
        majors = entity.getEntity();
        // keyed by parent id: the majors are under "0", a major's subjects under its id
        List<VocationNewEntity.chilllBean> top = majors.get("0");
        majorAdapter.setNewData(top);
        // With no "0" group, or an empty one, no major is selected and the subject list keeps what
        // it had.
        if (top != null && !top.isEmpty()) {
            showMajor(top.get(0));
        }
    }

    @Override
    public void showAllData(AllSubjectEntity allSubjectEntity) {
    }

    @Override
    public void showDataError(String msg) {
        // Only a toast is shown; the lists and the selection stay as they were.
        showShortToast(msg);
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }
}
