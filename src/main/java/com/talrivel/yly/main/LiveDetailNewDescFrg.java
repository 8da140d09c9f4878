/*
 * Fills the description tab of a live course from the serialized detail in its arguments and
 * forwards taps to the hosting LiveDetailNewAct. initView sets up the teacher strip, and initData
 * writes the texts and ends by calling isBuy. The activity can call isBuy again later, and the
 * stored flag decides what the apply button does. The callbacks at the bottom are empty.
 */
package com.talrivel.yly.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.activity.CouponActivity;
import com.talrivel.yly.adapter.LiveCourseDetailTeacherAdapter;
import com.talrivel.yly.base.BaseFragment;
import com.talrivel.yly.entity.LiveCourseDetailEntity;

/**
 * 直播详情-详情: name, teachers, learners and the description of the live course, with apply,
 * consult, feedback and share. The course arrives in the argument "liveDetail"; LiveDetailNewAct
 * sets the price and the bought state.
 */
public class LiveDetailNewDescFrg extends BaseFragment {
    @BindView(R.id.live_detail_teacher_list_view)
    RecyclerView liveDetailTeacherListView;
    @BindView(R.id.live_detail_activity_list_view)
    RecyclerView liveDetailActivityListView;
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.ll_below)
    LinearLayout llBelow;
    @BindView(R.id.tv_apply_price)
    TextView tvApplyPrice;
    @BindView(R.id.live_detail_name)
    TextView liveDetailName;
    @BindView(R.id.live_detail_teachers)
    TextView liveDetailTeachers;
    @BindView(R.id.live_detail_validDay)
    TextView liveDetailValidDay;
    @BindView(R.id.live_detail_update_to)
    TextView liveDetailUpdateTo;
    @BindView(R.id.live_all_study_num)
    TextView liveAllStudyNum;
    @BindView(R.id.live_detail_service)
    TextView liveDetailService;
    @BindView(R.id.live_detail_content)
    TextView liveDetailContent;
    /**
     * Read by onViewClicked and set only through isBuy, so it can change before the views exist.
     */
    private boolean isBuy;

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_detail_desc;
    }

    @Override
    protected void initView() {
        // Teachers scroll sideways in one row, and the activity list stays hidden on this screen.
        liveDetailTeacherListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        liveDetailActivityListView.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing arguments and a missing key both give null, and the early return leaves every
        // text as the layout defines it.
        LiveCourseDetailEntity detail = getArguments() == null ? null : (LiveCourseDetailEntity) getArguments().getSerializable("liveDetail");
        if (detail == null || detail.getEntity() == null) {
            return;
        }
        LiveCourseDetailEntity.EntityBean entity = detail.getEntity();
        liveDetailName.setText(entity.getCourseName());
        tvApplyPrice.setText(String.valueOf(entity.getRealPrice()));
        // The inner parentheses add before the text is joined: an initial 120 plus 35 bought gives
        // "155人学习", not "12035人学习"; a missing profile counts as 0.
        liveAllStudyNum.setText((entity.getInitBuyNum() + (entity.getCourseProfile() == null ? 0 : entity.getCourseProfile().getBuyCount())) + "人学习");
        if (entity.getTeacherList() != null) {
            StringBuilder names = new StringBuilder();
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : entity.getTeacherList()) {
                // Adds a comma only once the builder holds something, so two teachers come out as
                // "A,B" with no leading comma.
                names.append(names.length() == 0 ? "" : ",").append(teacher.getTeacherName());
            }
            liveDetailTeachers.setText(names);
            liveDetailTeacherListView.setAdapter(new LiveCourseDetailTeacherAdapter(R.layout.item_live_course_detail_teacher, entity.getTeacherList()));
        }
        if (entity.getLiveCourseCatalog() != null) {
            liveDetailUpdateTo.setText(entity.getLiveCourseCatalog().getCatalogName());
        }
        if (!TextUtils.isEmpty(entity.getSummary())) {
            // The summary is HTML, so its tags become styled text instead of showing literally; an
            // empty summary keeps the layout's text.
            liveDetailContent.setText(Html.fromHtml(entity.getSummary()));
        }
        // A missing buy status counts as not bought.
        isBuy(entity.getCourseBuyStatus() != null && entity.getCourseBuyStatus().isBuy());
    }

    /**
     * A bought course swaps the apply bar for the feedback/share/consult bar.
     */
    public void isBuy(boolean isBuy) {
        this.isBuy = isBuy;
        // When this runs before the views are bound, only the flag is kept; a call after binding,
        // such as the one at the end of initData, applies the visibility.
        if (llTop == null) {
            return;
        }
        llTop.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        llBelow.setVisibility(isBuy ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.ll_apply, R.id.ll_consult, R.id.rb_feedback, R.id.rb_share, R.id.rb_consult, R.id.take_coupon})
    public void onViewClicked(View view) {
        // The cast assumes LiveDetailNewAct hosts this fragment; it runs before the switch, so any
        // other host throws ClassCastException on every tap.
        LiveDetailNewAct activity = (LiveDetailNewAct) getActivity();
        switch (view.getId()) {
            case R.id.ll_apply:
                // A bought course only gets a toast; otherwise the activity runs its apply flow.
                if (isBuy) {
                    showShortToast("您已报名该课程");
                } else {
                    activity.applyCourse();
                }
                break;
            case R.id.ll_consult:
            // Both consult controls fall through to the same activity call.
            case R.id.rb_consult:
                activity.openAdvisory();
                break;
            case R.id.rb_feedback:
                activity.feedback();
                break;
            case R.id.rb_share:
                activity.share();
                break;
            case R.id.take_coupon:
                startActivity(CouponActivity.class);
                break;
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    protected void showFragment() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void doRetry() {
    }
}
