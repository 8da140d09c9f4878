/*
 * Confirmation dialog that shows a cash amount with cancel and confirm buttons. Both buttons close
 * the dialog, and confirm first calls the optional listener. The amount comes from setCash and is
 * copied into the text view only when initComponent builds the view.
 */
package com.talrivel.yly.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseDialogFragment;

public class QaGainsCashDialog extends BaseDialogFragment {
    private OnConfirmClickListener listener;
    private String cash;

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        TextView cashTv = view.findViewById(R.id.cash_tv);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);
        // The field is read only once, here, so setCash must be called before the view is created
        // for the amount to appear.
        cashTv.setText(cash);
        cancelTv.setOnClickListener(view1 -> {
            cancel();
        });
        confirmTv.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
            cancel();
        });
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_gains_cash_dialog;
    }

    @Override
    protected int setStyle() {
        return 0;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        // Touches outside the dialog do not close it; only the two buttons do.
        return false;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener){
        this.listener = listener;
    }

    public interface OnConfirmClickListener{
        void onConfirmClick();
    }
}
