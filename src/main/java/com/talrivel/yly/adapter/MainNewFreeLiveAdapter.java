/*
 * Binds home-page free-live cards: a shortened start and end time, the course name, a status label
 * from the play status and a cover image when a mobile image URL map exists.
 */
package com.talrivel.yly.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.StudyNewFreeLiveEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : utils : 主页免费直播
 * </pre>
 */

public class MainNewFreeLiveAdapter extends BaseQuickAdapter<StudyNewFreeLiveEntity.EntityBean, BaseViewHolder> {

    public MainNewFreeLiveAdapter(int layoutResId, @Nullable List<StudyNewFreeLiveEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewFreeLiveEntity.EntityBean item) {
        String startTime = item.getOpenTime();
        String endTime = item.getEndTime();
        //desc   :需求：主页展示免费直播精简时间：截取字符串之后转String = (startTime.substring(5, startTime.length() - 3))
        helper.setText(R.id.free_live_title, startTime.substring(5, startTime.length() - 3) +" - " +(endTime.substring(endTime.length()-8, endTime.length() - 3)));
        helper.setText(R.id.content,item.getCourseName());
        TextView history_reservation_tv = (TextView) helper.getView(R.id.history_reservation_tv);
        // Only statuses 1, 2 and 3 set a label; any other value leaves whatever text the view
        // already held.
        if (item.getPlayStatus()==1){
            history_reservation_tv.setText("\u6b63\u5728\u76f4\u64ad");
        }else if (item.getPlayStatus()==2){
            history_reservation_tv.setText("\u672a\u5f00\u59cb");
        }else if (item.getPlayStatus()==3){
            history_reservation_tv.setText("\u5df2\u7ed3\u675f");
        }
        SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.course_img);
        // Without an image map or mobile URL map the method returns before loading, so the image
        // view keeps its previous content.
        if (item.getImageMap()==null || item.getImageMap().getMobileUrlMap()==null){
            return;
        }

        img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
    }
}
