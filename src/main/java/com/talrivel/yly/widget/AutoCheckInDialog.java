/*
 * Dialog fragment that shows the check-in layout and reports a tap on its acknowledge image to an
 * optional OnCheckInClickListener. Touching outside does not close it.
 */
package com.talrivel.yly.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseDialogFragment;

public class AutoCheckInDialog extends BaseDialogFragment {
    private OnCheckInClickListener onCheckInClickListener;

    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {
        ((ImageView) rootView.findViewById(R.id.check_in_know)).setOnClickListener(view -> {
            if (onCheckInClickListener != null) {
                onCheckInClickListener.onCheckIn();
            }
        });

    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_check_in;
    }

    @Override
    protected int setStyle() {
        return R.style.CouponDialogTheme;
    }

    public void setOnCheckInClickListener(OnCheckInClickListener onCheckInClickListener) {
        this.onCheckInClickListener = onCheckInClickListener;
    }

    public interface OnCheckInClickListener {
        void onCheckIn();
    }
}
