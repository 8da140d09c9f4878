/*
 * Shows one exam image full screen in a zoomable PhotoView. initView reads the image URL from the
 * launching intent's EXAM_PHOTOS extra, and initData loads that URL with Glide using a cross-fade.
 * initData depends on the value initView stored, so it must run after initView. The contract
 * callbacks are empty because the screen uses no presenter data, and the back button just finishes
 * the activity.
 */
package com.talrivel.yly.exam.acticity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.util.Constant;

public class ExamPhotoActivity extends BaseActivity {
    @BindView(R.id.photo_pager)
    PhotoView photoPager;
    @BindView(R.id.photo_back)
    ImageView back;
    private String imgUrl;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.photo_pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_photo;

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        // Stays null if the intent carries no such extra.
        imgUrl = getIntent().getStringExtra(Constant.EXAM_PHOTOS);
        Log.i("wtf", "imgUrls:" + imgUrl);

    }

    @Override
    protected void initData() {
        // Glide loads the image asynchronously and cross-fades it in once it is ready.
        Glide.with(this)
                .load(imgUrl)
                .crossFade()
                .into(photoPager);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String error) {

    }

    @OnClick(R.id.photo_back)
    public void onViewClicked() {
        finish();
    }
}
