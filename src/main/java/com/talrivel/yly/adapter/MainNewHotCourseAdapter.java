/*
 * Binds home-page hot-course cards from each item's data-type map: title, summary, price, first
 * teacher with a student count, cover image, teacher avatar and a course-type tab. The price
 * view's original colour list is captured once and reused to undo the free-course colour on
 * recycled views.
 */
package com.talrivel.yly.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.entity.StudyNewEntity;
import com.talrivel.yly.util.Constant;
import com.talrivel.yly.util.GlideUtil;
import com.talrivel.yly.util.UriUtils;

import java.util.List;

/**
 * <pre>
 *     desc   : utils : 主页热门课程
 * </pre>
 */

public class MainNewHotCourseAdapter extends BaseQuickAdapter<StudyNewEntity.EntityBean.HotCourseListBean,BaseViewHolder> {

    private Context context;
    /**
     * Captured lazily from the first bound price view, before any free-course colour is applied,
     * and reused for every later paid row.
     */
    private ColorStateList priceColor;

    public MainNewHotCourseAdapter(Context context, int layoutResId, @Nullable List<StudyNewEntity.EntityBean.HotCourseListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyNewEntity.EntityBean.HotCourseListBean item) {
        helper.setText(R.id.course_title, item.getDataTypeMap().getCourseName());
        helper.setText(R.id.content,item.getDataTypeMap().getSummary());
        TextView price = helper.getView(R.id.price);
        if (priceColor == null) {
            priceColor = price.getTextColors();
        }
        // A real price of exactly 0 shows a fixed free label in green; any other value, including
        // a negative one, is shown as a price.
        if (item.getDataTypeMap().getRealPrice() == 0) {
            helper.setText(R.id.price, "\u514d\u8d39");
            helper.setTextColor(R.id.price, context.getResources().getColor(R.color.col_3ec89f));
        } else {
            // Restores the captured colours because this holder may have been green from an
            // earlier free row.
            price.setTextColor(priceColor);
            // memberCourse 0 shows only the currency sign and price; any other value appends a
            // member label after two spaces.
            if (item.getDataTypeMap().getMemberCourse() == 0){
                helper.setText(R.id.price,"\u00a5" + item.getDataTypeMap().getRealPrice());
            }else{
                helper.setText(R.id.price,"\u00a5" + item.getDataTypeMap().getRealPrice()+"  \u4f1a\u5458\u8bfe");
            }
        }
        // The teacher line is written only when the list has an entry; with a null or empty list,
        // teacher_name is not set in this bind.
        if (item.getDataTypeMap().getTeacherList() != null && !item.getDataTypeMap().getTeacherList().isEmpty()){
            // The count is initial buy number plus the profile's buy count, added as numbers
            // before joining: 100 and 23 give "123"; a null course profile throws here.
            helper.setText(R.id.teacher_name,item.getDataTypeMap().getTeacherList().get(0).getTeacherName()+" \u00b7 " +
                    (item.getDataTypeMap().getInitBuyNum()+item.getDataTypeMap().getCourseProfile().getBuyCount())+"\u4f4d\u5b66\u5458");
        }

        ImageView user_img = (ImageView) helper.getView(R.id.user_img);
        SimpleDraweeView img = (SimpleDraweeView) helper.getView(R.id.course_img);
        // The cover URI is built from the Constant.ONLINEPIC base and the large mobile URL; the
        // image map chain must be non-null.
        img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getDataTypeMap().getImageMap().getMobileUrlMap().getLarge()));
         if (item.getDataTypeMap().getTeacherList() != null && !item.getDataTypeMap().getTeacherList().isEmpty()){
             GlideUtil.loadCircleHeadImage(mContext, item.getDataTypeMap().getTeacherList().get(0).getImageMap().
                             getMobileUrlMap().getLarge(), user_img);
         }else{
             // Cleared so a reused holder does not show the previous course's teacher.
             user_img.setImageDrawable(null);
         }

        TextView tab_type = helper.getView(R.id.tab_type);
        // The type key is matched case-sensitively against five fixed keys; an unmatched key clears
        // the tab text.
        String type = item.getDataTypeMap().getCourseTypeKey();
        if ("COLUMNS".equals(type)){
            tab_type.setText("\u4e13\u680f");
        }else if ("PACKAGE".equals(type)){
            tab_type.setText("\u5957\u9910");
        }else if ("ARTICLE".equals(type)){
            tab_type.setText("\u6587\u7ae0");
        }else if ("VIDEO".equals(type)){
            tab_type.setText("\u5f55\u64ad");
        }else if ("LIVE".equals(type)){
            tab_type.setText("\u76f4\u64ad");
        }else{
            tab_type.setText("");
        }
    }
}
