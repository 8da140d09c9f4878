/*
 * Lists the subjects of one major, lets the user tick several, then saves the ticked ids and names
 * to preferences. The list comes from the CHILD_SUB argument. When that is absent, it comes from a
 * presenter load looked up by the major id saved under LEARNING_MAJOR, with the ids in SUBJECT_IDS
 * pre-ticked. The checked set holds subject ids and drives both the row colour in convert and what
 * the OK button saves. When the host is GuideChooseLessonActivity, OK also calls postToLogin and
 * routes by TO_LOGIN_TYPE before the activity closes.
 */
package com.talrivel.yly.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.activity.GuideChooseLessonActivity;
import com.talrivel.yly.activity.MainActivity;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.contract.MajorSelectContract;
import com.talrivel.yly.entity.AllSubjectEntity;
import com.talrivel.yly.entity.VocationNewEntity;
import com.talrivel.yly.presenter.MajorSelectPresenter;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Step two: the subjects of the chosen major, several may be ticked. The register flow passes
 * them in Constant.CHILD_SUB; from the learning screen they are loaded for the saved major, with
 * Constant.SUBJECT_IDS ticked.
 */
public class GuideChooseLessonTwo extends BaseFragment<MajorSelectPresenter, VocationNewEntity> implements MajorSelectContract.View {
    /**
     * Single shared fragment from getInstance. Because of this, the checked set outlives one
     * showing, and initData clears it.
     */
    private static GuideChooseLessonTwo instance;
    @BindView(R.id.guide_choose_recyclerView)
    RecyclerView guideChooseRecyclerView;
    @BindView(R.id.guide_choose_ok)
    TextView guideChooseOk;
    private MajorSelectPresenter presenter;
    /**
     * Subject ids currently ticked. Being a set, it lets a tap toggle membership and holds no
     * duplicates.
     */
    private final Set<Integer> checked = new HashSet<>();
    private BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder> adapter;

    public static GuideChooseLessonTwo getInstance() {
        synchronized (GuideChooseLessonTwo.class) {
            if (instance == null) {
                instance = new GuideChooseLessonTwo();
            }
            return instance;
        }
    }

    @Override
    public MajorSelectPresenter getPresenter() {
        presenter = new MajorSelectPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int injectTarget() {
        return R.id.guide_choose_recyclerView;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide_choose_lesson_two;
    }

    @Override
    protected void initView() {
        guideChooseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<VocationNewEntity.chilllBean, BaseViewHolder>(R.layout.item_subject_name) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.chilllBean item) {
                // The colour follows the checked set, so a row must be rebound after a toggle to
                // change its colour.
                helper.setText(R.id.item_subject_name, item.getSubjectName())
                        .setTextColor(R.id.item_subject_name, checked.contains(item.getSubjectId()) ? 0xFF2F80ED : 0xFF333333);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            int id = adapter.getItem(position).getSubjectId();
            // remove returns false when the id was not ticked, so one call both unticks and
            // signals when to tick instead. For example, tapping id 5 twice adds it and then
            // removes it.
            if (!checked.remove(id)) {
                checked.add(id);
            }
            // Rebinding only this row repaints its colour without rebuilding the whole list.
            adapter.notifyItemChanged(position);
        });
        guideChooseRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.attachView(this, getActivity());
        // Clearing first drops ticks left over from an earlier showing of this shared instance.
        checked.clear();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Unchecked cast: the argument has to be a serializable list of these entries, or absent.
        List<VocationNewEntity.chilllBean> children = (List<VocationNewEntity.chilllBean>) args.getSerializable(Constant.CHILD_SUB);
        if (children != null) {
            // Passed-in subjects are shown as given. On this path no ticks are restored and no
            // load starts.
            adapter.setNewData(children);
        } else {
            String ids = args.getString(Constant.SUBJECT_IDS);
            if (!TextUtils.isEmpty(ids)) {
                // SUBJECT_IDS is a comma-separated list of integers; "3,7" ticks ids 3 and 7. A
                // part that is not a number makes Integer.valueOf throw.
                for (String id : ids.split(",")) {
                    checked.add(Integer.valueOf(id));
                }
            }
            showLoadingView();
            presenter.getVocationData();
        }
    }

    @OnClick(R.id.guide_choose_ok)
    public void onViewClicked(View view) {
        // Saving needs at least one tick. Otherwise a toast is shown and nothing is stored.
        if (checked.isEmpty()) {
            showShortToast("请至少选择一个科目");
            return;
        }
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Walking the adapter's data rather than the set keeps ids and names in list order and
        // paired. For example, rows with ids 3, 5 and 7, with 5 and 7 ticked, give "5,7" and those
        // two names. Ticked ids that are not in the current list are left out.
        for (VocationNewEntity.chilllBean bean : adapter.getData()) {
            if (checked.contains(bean.getSubjectId())) {
                // The comma is added only before the second and later entries.
                ids.append(ids.length() == 0 ? "" : ",").append(bean.getSubjectId());
                names.append(names.length() == 0 ? "" : ",").append(bean.getSubjectName());
            }
        }
        PreferencesUtils.putString(getActivity(), GuideChooseLessonOne.LEARNING_CHILD_IDS, ids.toString());
        PreferencesUtils.putString(getActivity(), GuideChooseLessonOne.LEARNING_CHILD_NAMES, names.toString());
        if (getActivity() instanceof GuideChooseLessonActivity) {
            ((GuideChooseLessonActivity) getActivity()).postToLogin();
            // Same targets as the guide's close button: 1 the main screen, 2 back to the caller.
            int fromWhere = getArguments().getInt(Constant.TO_LOGIN_TYPE, -1);
            if (fromWhere == 1) {
                startActivity(MainActivity.class);
            } else if (fromWhere == 2) {
                Message message = new Message();
                message.what = 27;
                // Posted sticky so that a subscriber registering after this screen closes still
                // receives it.
                EventBus.getDefault().postSticky(message);
            }
        }
        // The activity closes after every successful save, whatever the host.
        getActivity().finish();
    }

    @Override
    protected void doRetry() {
        presenter.getVocationData();
    }

    @Override
    public void showDataSuccess(VocationNewEntity entity) {
        // The saved LEARNING_MAJOR id is the key into the map. An id with no entry, or an empty
        // list, shows the empty view instead of rows.
        List<VocationNewEntity.chilllBean> children = entity.getEntity().get(PreferencesUtils.getString(getActivity(), GuideChooseLessonOne.LEARNING_MAJOR));
        if (children == null || children.isEmpty()) {
            showEmptyView("请先选择专业");
        } else {
            // The adapter gets a copy, so later changes to its list do not touch the presenter's
            // map.
            adapter.setNewData(new ArrayList<>(children));
        }
    }

    @Override
    public void showAllData(AllSubjectEntity allSubjectEntity) {
    }

    @Override
    public void showDataError(String msg) {
        // Errors only raise a toast; ticks and rows stay as they were.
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
