/*
 * Lists the option keys of one choice question, showing each key as a round tag and the key's HTML
 * content rendered through RichText. The selection is a single string of concatenated keys: a row
 * is drawn as selected when that string contains its key. Callers set the string with
 * setUserAnswer and then refresh the list. Any selected row marks the shared ExamCardEntity
 * finished, and tapping an image inside option content opens ExamPhotoActivity for that image.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.acticity.ExamPhotoActivity;
import com.talrivel.yly.exam.entity.ExamCardEntity;
import com.talrivel.yly.util.Constant;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.LinkedHashMap;
import java.util.List;

public class CourseExamOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements OnImageClickListener {

    private List<String> data;
    private ExamCardEntity examCardEntity;
    /**
     * Maps each option key to its HTML content; the key list given as data is expected to be this
     * map's key set, so options.get(item) finds the content for each row.
     */
    private LinkedHashMap<String, String> options;
    private boolean isMulti;
    /**
     * Starts empty, so no row is selected; a multi-choice answer such as "AC" selects rows A and
     * C.
     */
    private String userAnswer = "";

    private ImageFixCallback imageFixCallback;


    public CourseExamOptionAdapter(@LayoutRes int layoutResId,
                                   @Nullable List<String> data,
                                   Context mContext,
                                   LinkedHashMap<String, String> options,
                                   ExamCardEntity examCardEntity,
                                   boolean isMulti) {
        super(layoutResId, data);
        this.data = data;
        // mContext is the inherited base-class field; convert and imageClicked use it for colours,
        // drawables and starting the photo activity.
        this.mContext = mContext;
        this.examCardEntity = examCardEntity;
        this.options = options;
        this.isMulti = isMulti;


        imageFixCallback = new ImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {

            }

            @Override
            public void onLoading(ImageHolder holder) {

            }

            @Override
            public void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder) {
                // Every image in option content is given a fixed 300 by 300 size, whatever its own
                // dimensions are.
                int width = 300;
                int height = 300;
                sizeHolder.setSize(width, height);
            }

            @Override
            public void onImageReady(ImageHolder holder, int width, int height) {
                holder.setSize(width, height);
            }

            @Override
            public void onFailure(ImageHolder holder, Exception e) {

            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.begin_tab_tv, item);
        TextView view = helper.getView(R.id.begin_tab_tv);
        if (isMulti) {
            // Selection is a substring test, so a single key matches whenever it appears anywhere
            // in the concatenated answer string.
            if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item)) {
                // Binding only ever sets the shared card to finished; an unselected row leaves the
                // flag as it is.
                examCardEntity.setFinish(true);
                view.setBackgroundResource(R.drawable.oval_line_blue_select);
                view.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.oval_line_option_gray);
                view.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        } else {
            if (!TextUtils.isEmpty(userAnswer) && userAnswer.contains(item)) {
                examCardEntity.setFinish(true);
                view.setBackgroundResource(R.drawable.oval_line_blue_select);
                view.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.oval_line_option_gray);
                view.setTextColor(mContext.getResources().getColor(R.color.col_3e83e5));
            }
        }
        final TextView view1 = helper.getView(R.id.item_option_content);
        // The row's HTML comes from the options map by key. Failed images show the placeholder
        // drawable, and image taps go to imageClicked through imageClick(this).
        RichText.fromHtml(options.get(item))
                .autoFix(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .errorImage(new DrawableGetter() {
                    @Override
                    public Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView) {
                        return mContext.getResources().getDrawable(R.drawable.richtext_placeholder);
                    }
                })
                .clickable(true)
                .fix(imageFixCallback)
                .imageClick(this)
                .into(view1);
    }


    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Only stores the string; the caller must call notifyDataSetChanged for the row styling to
     * follow.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Refreshes the list, then opens ExamPhotoActivity with the URL of the tapped image under
     * Constant.EXAM_PHOTOS.
     */
    @Override
    public void imageClicked(List<String> imageUrls, int position) {
        notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra(Constant.EXAM_PHOTOS, imageUrls.get(position));
        intent.setClass(mContext, ExamPhotoActivity.class);
        mContext.startActivity(intent);
    }
}
