/*
 * Supplies the views for a TagFlowLayout that shows one tag per course entry, each tag being an
 * inflated TextView that displays the course name. The adapter keeps the TagFlowLayout it was
 * built for and inflates against it, and it holds a position-based click listener that callers set
 * through the setter.
 */
package com.talrivel.yly.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.yly.R;
import com.talrivel.yly.entity.CourseDetailEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CourseDetailFlowLayoutAdapter extends TagAdapter<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX.CourseBeanXX> {



    private OnClassificationClickListener listener;
    private final TagFlowLayout flowLayout;

    public CourseDetailFlowLayoutAdapter(List<CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX.CourseBeanXX> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, CourseDetailEntity.DetailEntity.EntityBean.PackageCourseListBeanX.CourseBeanXX courseBeanXX) {
        // The view is inflated against the stored TagFlowLayout with attachToRoot false, so it
        // gets that layout's params but is only added to the layout once getView returns it.
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_flow_layout_tv, flowLayout, false);
        view.setText(courseBeanXX.getCourseName());
        return view;

    }

    public void setOnClassificationClickListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }


    public interface OnClassificationClickListener {
        void onClassificationClick(int position);
    }
}
