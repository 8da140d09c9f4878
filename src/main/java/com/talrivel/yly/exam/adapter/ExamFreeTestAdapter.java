/*
 * Lets the user choose how many questions of each type to draw. Each row shows a SeekBar from 0 to
 * the type's total and writes the chosen count back into the TypeBean as a string. The caller
 * reads the counts through getTypeList, which returns the same beans the bars change. The
 * constructor also gives the passed RecyclerView a vertical LinearLayoutManager.
 */
package com.talrivel.yly.exam.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.yly.R;
import com.talrivel.yly.exam.entity.CustomQuestionEntity;

import java.util.List;

/**
 * 自由组卷：每种题型用拖动条选择题数（0 到该题型可用的题数），结果写回题型的 number
 */
public class ExamFreeTestAdapter extends BaseQuickAdapter<CustomQuestionEntity.ComposeBean.TypeBean, BaseViewHolder> {

    public ExamFreeTestAdapter(int layoutResId, @Nullable List<CustomQuestionEntity.ComposeBean.TypeBean> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (data != null) {
            for (CustomQuestionEntity.ComposeBean.TypeBean type : data) {
                // A null number becomes "0" so convert can parse it, and the bar for such a type
                // starts at zero.
                if (type.getNumber() == null) type.setNumber("0");
            }
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so the numbers match the bars' current
     * positions.
     */
    public List<CustomQuestionEntity.ComposeBean.TypeBean> getTypeList() {
        return getData();
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomQuestionEntity.ComposeBean.TypeBean item) {
        helper.setText(R.id.free_test_type_name, item.getTypeName());
        helper.setText(R.id.free_test_type_num, item.getNumber());
        SeekBar seekBar = helper.getView(R.id.free_test_type_seek);
        // The listener is cleared first, because setMax and setProgress can fire onProgressChanged
        // and would otherwise reach the listener bound for the holder's previous item.
        seekBar.setOnSeekBarChangeListener(null);
        // For example, a total of 20 and a number of "5" give a bar from 0 to 20 set at 5.
        seekBar.setMax(item.getTotal());
        seekBar.setProgress(Integer.parseInt(item.getNumber()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The number is written for any progress change, whether from a drag or from code,
                // since fromUser is not checked.
                item.setNumber(String.valueOf(progress));
                helper.setText(R.id.free_test_type_num, item.getNumber());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
