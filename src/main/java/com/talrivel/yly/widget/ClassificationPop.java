/*
 * Subject filter popup. The adapter gets the whole map of subject lists and, as its top-level
 * list, the entry under key "0". Any pick from the adapter, or the "all" button, closes the popup
 * and reports an id and name to the listener. Back and outside touches close it without a
 * callback.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.yly.R;
import com.talrivel.yly.adapter.CourseListClassificationAdapter;
import com.talrivel.yly.entity.VocationNewEntity;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 专业分类：一级专业（父 id 为 0）及其子专业，点中后回调专业 id 和名称；“全部”回调 id 0
 */
public class ClassificationPop extends BasePopupWindow implements CourseListClassificationAdapter.OnClassificationClickListener {
    private OnSubjectItemClickListener onSubjectItemClickListener;
    /**
     * 使用的页面：course、live 或 examreal
     */
    private String from;

    public ClassificationPop(Context context, HashMap<String, List<VocationNewEntity.chilllBean>> data, String from) {
        super(context);
        this.from = from;
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.classification_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CourseListClassificationAdapter adapter = new CourseListClassificationAdapter(R.layout.item_course_list_classification, data,
                data == null ? null : data.get("0"));
        adapter.setOnClassificationClickListener(this);
        recyclerView.setAdapter(adapter);
        // The "all" button goes through the same method as adapter picks, so it too closes the
        // popup first and then reports id 0.
        findViewById(R.id.classification_all).setOnClickListener(v -> onClassificationClick(0, "全部"));
    }

    @Override
    public void onClassificationClick(int id, String name) {
        dismiss();
        if (onSubjectItemClickListener != null) onSubjectItemClickListener.onSubjectItemClick(id, name);
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener onSubjectItemClickListener) {
        this.onSubjectItemClickListener = onSubjectItemClickListener;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(-500, 0, 250);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_classification);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(int id, String name);
    }
}
