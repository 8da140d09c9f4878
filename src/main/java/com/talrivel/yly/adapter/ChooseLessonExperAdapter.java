/*
 * Lists teachers with name, career and avatar, the avatar URI built by UriUtils from the online
 * picture base and the item's avatar path. The ask button is a child click target whose label
 * depends on the item's isQuestion flag.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.ExperListEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * 名师列表，按钮为“提问”
 */
public class ChooseLessonExperAdapter extends BaseQuickAdapter<ExperListEntity.EntityBean.ListBean, BaseViewHolder> {
    private Context context;

    public ChooseLessonExperAdapter(int layoutResId, @Nullable List<ExperListEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperListEntity.EntityBean.ListBean item) {
        helper.setText(R.id.exper_name, item.getTeacherName());
        helper.setText(R.id.exper_career, item.getCareer());
        SimpleDraweeView avatar = helper.getView(R.id.exper_avatar);
        avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getAvatar()));
        // isQuestion 0 gives the view label (查看); any other value gives the ask label (提问).
        helper.setText(R.id.exper_ask, item.getIsQuestion() == 0 ? "查看" : "提问");
        helper.addOnClickListener(R.id.exper_ask);
    }
}
