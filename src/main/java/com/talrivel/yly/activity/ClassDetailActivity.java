/*
 * Shows a RecyclerView of 80 placeholder entries under an inflated header, and shrinks and lifts
 * the head image as the AppBarLayout collapses. initData builds the list and adapter, adds the
 * header, registers this activity as the offset listener and reads the theme's action bar height.
 * onOffsetChanged measures the image and app bar on its first call. It then maps each offset
 * linearly, so that at full collapse the image is as tall as the action bar.
 */
package com.talrivel.yly.activity;

import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.ClassDetailAdapter;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.contract.ClassContract;
import com.talrivel.yly.entity.PublicEntity;
import com.talrivel.yly.presenter.ClassPresenter;

import java.util.ArrayList;

public class ClassDetailActivity extends BaseActivity<ClassPresenter,PublicEntity> implements ClassContract.View,AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.class_detail_appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.class_detail_rv)
    RecyclerView class_detail_rv;
    @BindView(R.id.class_detail_head)
    ImageView head_iv;
    private ArrayList<PublicEntity> mDataList;
    private ClassDetailAdapter classDetailAdapter;

    /**
     * Zero doubles as the flag that the measurements in onOffsetChanged have not been taken yet.
     */
    private int srcHeadImgHeight;
    private float actionBarHeight;
    private float destHeadImgHeight;
    private float scrollOffDistance;
    private int totalRange; // 滑动总距离
    private ViewGroup.MarginLayoutParams params;
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    protected void initData() {

        mDataList = new ArrayList<>();
        for (int i = 0; i < 80; i++) {
            PublicEntity yiMusic = new PublicEntity();
            yiMusic.setMessage("6666");
            yiMusic.setSuccess(true);
            mDataList.add(yiMusic);
        }
        classDetailAdapter = new ClassDetailAdapter(mDataList,this);
        initHead();
        class_detail_rv.setLayoutManager(new LinearLayoutManager(this));
        class_detail_rv.setAdapter(classDetailAdapter);

        appbar_layout.addOnOffsetChangedListener(this);
        // Reads android:actionBarSize from the theme, falling back to 0 if it is not set. The
        // TypedArray is recycled right after use, as the platform requires.
        TypedArray actionbarSizeTypedArray =  mContext.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        actionBarHeight = actionbarSizeTypedArray.getDimension(0, 0);
        actionbarSizeTypedArray.recycle();
    }

    @Override
    protected void reloadActivity() {

    }

    private void initHead() {
        View comment = getHeaderView();
        classDetailAdapter.addHeaderView(comment);

    }
    private View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.head_class_detail, null, false);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (srcHeadImgHeight == 0) {
            //初始化各个参数
            totalRange = appBarLayout.getTotalScrollRange();
            srcHeadImgHeight = head_iv.getMeasuredHeight();
            destHeadImgHeight = actionBarHeight;
            // The cast requires the head image's parent to be a FrameLayout. The captured top
            // margin becomes the starting value that later offsets shrink.
            params = (FrameLayout.LayoutParams) head_iv.getLayoutParams();
            scrollOffDistance = params.topMargin;
        }
        //头部缩小比例，随滑动距离线性增加，滑到底时头部高度缩小到actionBar高度
        float photoInflatePercentage = (srcHeadImgHeight - destHeadImgHeight) / srcHeadImgHeight * Math.abs(verticalOffset) / (totalRange * 1.0f);
        //顶部边距随滑动线性减小，再减去缩小高度差的一半
        float cc = scrollOffDistance - -verticalOffset * scrollOffDistance / (totalRange * 1.0f) - (srcHeadImgHeight - destHeadImgHeight) / 2 * Math.abs(verticalOffset) / (totalRange * 1.0f);
        // Example: image 300 tall, action bar 56, offset -100, range 200 gives (244 / 300) * 100 /
        // 200 ≈ 0.407, so the scale is ≈ 0.593. At offset -200 the scale is 56 / 300, leaving the
        // image 56 tall.
        head_iv.setScaleX(1 - photoInflatePercentage);
        head_iv.setScaleY(1 - photoInflatePercentage);
        // Example: original margin 100, offset -100, range 200: 100 - 50 - 61 gives -11.
        params.topMargin = (int) cc;
        // The half-height term is needed because setScaleX and setScaleY shrink around the view's
        // centre by default, which pushes the visible top down. setLayoutParams then makes the new
        // margin take effect on the next layout.
        head_iv.setLayoutParams(params);



    }

    @Override
    public void showDataSuccess(PublicEntity entity) {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String message) {

    }
}
