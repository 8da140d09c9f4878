/*
 * Binds each course entry to a list row through BaseQuickAdapter's convert callback, which the
 * base adapter calls for each row being shown, passing a possibly recycled holder. Cover image,
 * course name, first teacher and buyer count are filled first. Then the price area is chosen from
 * timeActivities, realPrice and memberCourse, and last a type label is picked from courseTypeKey.
 * The stored Context serves only to resolve color resources.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.CourseListEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.UriUtils;

/**
 * 课程列表适配器
 */
public class CourseListAdapter extends BaseQuickAdapter<CourseListEntity.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Used only to resolve the green, red and grey price colors from resources.
     */
    private Context context;

    public CourseListAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseListEntity.EntityBean.ListBean item) {
        ((TextView) helper.getView(R.id.course_recommend_item_record)).setVisibility(View.GONE);
        // With no imageMap the URI is set to null, so a recycled row does not keep the previous
        // course's picture.
        SimpleDraweeView course_recommend_item_simg = helper.getView(R.id.course_recommend_item_simg);
        if (item.getImageMap() != null) {
            course_recommend_item_simg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        } else {
            course_recommend_item_simg.setImageURI((Uri) null);
        }
        helper.setText(R.id.course_recommend_item_courseName_tv, item.getCourseName());
        // Only the first teacher is shown. A null or empty teacher list writes an empty string,
        // which also clears any stale name.
        helper.setText(R.id.course_recommend_item_author_tv, item.getTeacherList() != null && !item.getTeacherList().isEmpty() ? item.getTeacherList().get(0).getTeacherName() : "");
        // The shown count adds the real buy count and initBuyNum, e.g. 120 + 30 displays "150".
        helper.setText(R.id.course_recommend_item_buyNum_tv, String.valueOf(item.getCourseProfile().getBuyCount() + item.getInitBuyNum()));
        //不限时，就移除
        int timeActivities = item.getTimeActivities();
        // timeActivities 0 means no time-limited offer, so both offer views are hidden and only
        // the regular price area is used.
        if (timeActivities == 0) {
            helper.setGone(R.id.course_recommend_item_actived_price_tv, false);
            helper.setGone(R.id.course_recommend_item_actived_tip_tv, false);
            //如果课程价格为0，就显示免费
            if (item.getRealPrice() == 0) {
                // A price of 0 hides the currency view and shows "免费" in green instead of a
                // number.
                helper.setGone(R.id.course_recommend_item_dolor_tv, false);
                helper.setText(R.id.course_recommend_item_new_price_tv, "免费");
                helper.setTextColor(R.id.course_recommend_item_new_price_tv, context.getResources().getColor(R.color.col_3ec89f));
            } else {
                //如果课程价格不为0，则显示价格
                helper.setGone(R.id.course_recommend_item_dolor_tv, true);
                // For a non-member course the currency view stays and the bare number is shown,
                // e.g. 99 gives "99". For a member course that view is hidden and the symbol is
                // put into the text, e.g. "¥99  会员课".
                if (item.getMemberCourse() == 0) {
                    helper.setGone(R.id.course_recommend_item_dolor_tv, true);
                    helper.setText(R.id.course_recommend_item_new_price_tv, String.valueOf(item.getRealPrice()));
                } else {
                    helper.setGone(R.id.course_recommend_item_dolor_tv, false);
                    helper.setText(R.id.course_recommend_item_new_price_tv, "¥" + item.getRealPrice() + "  会员课");
                }
                helper.setTextColor(R.id.course_recommend_item_new_price_tv, context.getResources().getColor(R.color.col_f40002));
            }
        } else {
            //如果存在限时，就显示限时控件
            helper.setGone(R.id.course_recommend_item_actived_price_tv, true)
                    .setGone(R.id.course_recommend_item_actived_tip_tv, true);
            //显示特殊优惠的价格
            helper.setText(R.id.course_recommend_item_actived_price_tv, String.valueOf(item.getActivityPrice()));
            //显示原来的价格
            TextView viewById = helper.getView(R.id.course_recommend_item_new_price_tv);
            // During an offer the regular price view is reused for the original price in grey,
            // e.g. realPrice 199 gives "（原价¥ 199)", while the offer price has its own view.
            viewById.setText("（原价¥ " + String.valueOf(item.getRealPrice()) + ")");
            viewById.setTextColor(context.getResources().getColor(R.color.col_999999));
        }
        //录播课类型COLUMNS-专栏，LIVE-直播，PACKAGE-套餐课程，VIDEO-录播
        switch (item.getCourseTypeKey()) {
            // A key outside these four cases leaves the course_type text as it was.
            case "PACKAGE":
                helper.setText(R.id.course_type, "套餐");
                break;
            case "COLUMNS":
                helper.setText(R.id.course_type, "专栏");
                break;
            case "LIVE":
                helper.setText(R.id.course_type, "直播");
                break;
            case "VIDEO":
                helper.setText(R.id.course_type, "录播");
                break;
        }
    }

}
