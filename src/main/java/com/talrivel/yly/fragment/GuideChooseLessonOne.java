/*
 * Shows the top-level majors from the presenter's vocation data and acts on a tap. The presenter
 * is created in getPresenter and attached in initData, which starts the single load.
 * showDataSuccess keeps the whole map, keyed by parent id, and lists the entries under key "0". A
 * tap saves the major's id and name to preferences. It then either posts the major's children on
 * the default EventBus, when the LEARNING_FLAG argument equals REGISTER_FLAG, or clears the saved
 * subject choice and closes the activity. Rows exist only after a successful load, so a tap always
 * finds majors set.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.MajorSelectContract;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.MajorSelectPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Step one of choosing what to learn: the majors. In the register flow the chosen major's
 * subjects go to step two by an EventBus message; from the learning screen the choice is saved
 * and the page closes.
 */
public class GuideChooseLessonOne extends BaseFragment<MajorSelectPresenter, VocationNewEntity> implements MajorSelectContract.View {
    // Preference keys of the learning choice, read by LearningActivity and GuideChooseLessonTwo.
    public static final String LEARNING_MAJOR = "learningMajor";
    public static final String LEARNING_MAJOR_NAME = "learningMajorName";
    public static final String LEARNING_CHILD_IDS = "learningChildIds";
    public static final String LEARNING_CHILD_NAMES = "learningChildNames";
    /**
     * Single shared instance handed out by getInstance, so every caller gets the same fragment
     * object and the same field values.
     */
    private static GuideChooseLessonOne instance;
    @BindView(R.id.guide_choose_recyclerView)
    RecyclerView guideChooseRecyclerView;
    private MajorSelectPresenter presenter;
    /**
     * Whole answer of the presenter: entry lists keyed by parent id as a string, with "0" holding
     * the majors. It is set in showDataSuccess and read in onMajorChosen.
     */
    private HashMap<String, List<VocationNewEntity.chilllBean>> majors;
    private BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> adapter;

    /**
     * Creates the instance lazily under the class lock, so two threads calling at once still get
     * one object.
     */
    public static GuideChooseLessonOne getInstance() {
        synchronized (GuideChooseLessonOne.class) {
            if (instance == null) {
                instance = new GuideChooseLessonOne();
            }
            return instance;
        }
    }

    @Override
    public MajorSelectPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in the field that initData and doRetry
        // use.
        presenter = new MajorSelectPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_recyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson;
    }

    @Override
    protected void initView() {
        guideChooseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder>(R.layout.item_subject_name) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.chilllBean item) {
                helper.setText(R.id.item_subject_name, item.getSubjectName());
            }
        };
        // Clicks resolve the item by adapter position, so they act on the entry currently shown in
        // that row.
        adapter.setOnItemClickListener((a, view, position) -> onMajorChosen(adapter.getItem(position)));
        guideChooseRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // attachView must run before getVocationData so that the answer reaches this view's
        // showDataSuccess or showDataError.
        presenter.attachView(this, getActivity());
        showLoadingView();
        presenter.getVocationData();
    }

    private void onMajorChosen(VocationNewEntity.chilllBean chosen) {
        // The subjects map is keyed by parent id, so the major's id finds its subjects.
        String major = String.valueOf(chosen.getId());
        PreferencesUtils.putString(getActivity(), LEARNING_MAJOR, major);
        PreferencesUtils.putString(getActivity(), LEARNING_MAJOR_NAME, chosen.getSubjectName());
        // Missing arguments give flag 0. Any flag other than REGISTER_FLAG takes the branch that
        // saves and closes.
        int flag = getArguments() == null ? 0 : getArguments().getInt(Constant.LEARNING_FLAG);
        if (flag == Constant.REGISTER_FLAG) {
            Message message = new Message();
            message.what = Constant.GUIDE_CHOOSE_EXAM_SUB;
            List<VocationNewEntity.chilllBean> children = majors.get(major);
            // A copy is posted, so the receiver can change its list without touching the map. A
            // major with no children sends an empty list rather than null.
            message.obj = children == null ? new ArrayList<>() : new ArrayList<>(children);
            EventBus.getDefault().post(message);
        } else {
            // A new major drops the subjects chosen under the old one.
            PreferencesUtils.putString(getActivity(), LEARNING_CHILD_IDS, "");
            PreferencesUtils.putString(getActivity(), LEARNING_CHILD_NAMES, "");
            // Closing the activity ends the choice on this path without showing step two.
            getActivity().finish();
        }
    }

    @Override
    protected void doRetry() {
        // Retry reloads the whole map, and the answer arrives in showDataSuccess just as on the
        // first load.
        presenter.getVocationData();
    }

    @Override
    public void showDataSuccess(VocationNewEntity entity) {
        majors = entity.getEntity();
        // A null map or a missing "0" key leaves an empty list, so the page shows no rows instead
        // of failing. The list is copied so the adapter never holds the map's own list.
        List<VocationNewEntity.chilllBean> top = majors == null ? null : majors.get("0");
        adapter.setNewData(top == null ? new ArrayList<>() : new ArrayList<>(top));
    }

    @Override
    public void showAllData(AllSubjectEntity allSubjectEntity) {
    }

    @Override
    public void showDataError(String msg) {
        // Errors only raise a toast. majors keeps its last value and the rows are not cleared.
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
