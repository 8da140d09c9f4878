/*
 * Binds one teacher card per TeacherListBean: name, student count and question count with fixed
 * suffixes, and a circular avatar loaded through GlideUtil from the large mobile image URL.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.LiveCourseDetailEntity;
import com.talrivel.yly.util.GlideUtil;

import java.util.List;

public class LiveCourseDetailTeacherAdapter extends BaseQuickAdapter<LiveCourseDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public LiveCourseDetailTeacherAdapter(int layoutResId, @Nullable List<LiveCourseDetailEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseDetailEntity.EntityBean.TeacherListBean item) {
        // Any exception while binding, for example from a null image map, is logged and the avatar is cleared. Fields
        // set before the failure keep their values.
        try {
            helper.setText(R.id.tv_teacher_name, item.getTeacherName());
            // The count is concatenated before the fixed suffix, so a count of 12 shows as "12"
            // followed by that label.
            helper.setText(R.id.tv_answer, item.getUserNum() + "\u5b66\u5458");
            helper.setText(R.id.tv_question, item.getQuestionNum() + "\u4e2a\u95ee\u9898");
            ImageView head = helper.getView(R.id.iv_head);
            // Walks image map, then mobile URL map, then large URL; a null anywhere in that chain
            // lands in the catch below.
            GlideUtil.loadCircleHeadImage(mContext,item.getImageMap().getMobileUrlMap().getLarge(),head);
        } catch (Exception e) {
            Log.i(TAG, "convert: \u76f4\u64ad\u8be6\u60c5\u8bb2\u5e08\u5217\u8868" + e);
            // Clearing the avatar stops a reused holder from showing the previous teacher's
            // picture after a failed bind.
            helper.setImageDrawable(R.id.iv_head, null);
        }
    }
}
