/*
 * Rates one course section with three seek bars and a comment, and sends them through the
 * presenter. initView reads the course and section ids from the intent. The send button reads the
 * bars and the text at the moment of the click, and on success the screen posts a refresh event
 * and closes.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.FeedBackContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.entity.RefreshCourseFeedBackEvent;
import com.talrivel.yly.presenter.FeedBackPresenter;
import com.talrivel.yly.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * 课程反馈: rates a course section on three bars and sends a comment. Started with
 * Constant.COURSEID and Constant.CATALOG_ID as ints.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter, PublicEntity> implements FeedBackContract.View {
    @BindView(R.id.replay_course_back)
    ImageView replayCourseBack;
    @BindView(R.id.quality_seekBar)
    SeekBar qualitySeekBar;
    @BindView(R.id.teacher_talk_seekBar)
    SeekBar teacherTalkSeekBar;
    @BindView(R.id.complex_seekBar)
    SeekBar complexSeekBar;
    @BindView(R.id.replay_edit)
    EditText replayEdit;
    @BindView(R.id.replay_put_btn)
    TextView replayPutBtn;
    /**
     * Assigned only in getPresenter; initView and the send button rely on it.
     */
    private FeedBackPresenter presenter;
    private int courseId;
    private int catalogId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public FeedBackPresenter getPresenter() {
        presenter = new FeedBackPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.feed_back_state_view);
    }

    @Override
    protected void initView() {
        presenter.attachView(this, this);
        // Both ids default to 0 when missing and are sent as they are.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.replay_course_back, R.id.replay_put_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replay_course_back:
                finish();
                break;
            // Arguments go in this order: course id, section id, quality bar, teacher bar, trimmed
            // text, complex bar. Every value is sent as a string, so a quality bar at 4 is sent as
            // "4".
            case R.id.replay_put_btn:
                // The bars run 0..5; the complex bar is the overall feeling.
                presenter.commentCourse(String.valueOf(courseId), String.valueOf(catalogId),
                        String.valueOf(qualitySeekBar.getProgress()), String.valueOf(teacherTalkSeekBar.getProgress()),
                        replayEdit.getText().toString().trim(), String.valueOf(complexSeekBar.getProgress()));
                break;
        }
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        // The refresh event is posted before finish, so any subscriber can reload its feedback
        // while this screen closes.
        showShortToast("评价成功");
        EventBus.getDefault().post(new RefreshCourseFeedBackEvent());
        finish();
    }

    @Override
    public void showDataError(String msg) {
        // On error the screen stays open with its input kept, so the user can send again.
        showShortToast(msg);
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
