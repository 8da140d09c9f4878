/*
 * Information dialog that closes through its close button or through a touch outside it, with no
 * callback to the caller.
 */
package com.talrivel.yly.widget;

import android.os.Bundle;
import android.view.View;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseDialogFragment;

public class QaGainsInfoDialog extends BaseDialogFragment {

    public QaGainsInfoDialog() {
    }

    @Override
    protected void initComponent(View view, Bundle savedInstanceState) {
        // The close button only cancels the dialog and reports nothing back.
        view.findViewById(R.id.info_close).setOnClickListener(view1 -> {
            cancel();
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_qa_gains_dialog;
    }

    @Override
    protected int setStyle() {
        return 0;
    }

    @Override
    protected boolean setCanceledOnTouchOutside() {
        return true;
    }
}
