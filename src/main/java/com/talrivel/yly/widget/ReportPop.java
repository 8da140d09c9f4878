/*
 * Report popup where the user picks one of three reason icons and types a reason before
 * submitting. onCreatePopupView inflates the layout, keeps the views in fields and sets this class
 * as their click listener. onClick keeps the chosen reason code in type and passes it, with the
 * trimmed text, to the listener. Submitting does not close the popup; cancel does.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;
import com.talrivel.yly.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 功能描述：举报弹窗
 */
public class ReportPop extends BasePopupWindow implements View.OnClickListener {

    private ImageView imageView1, imageView2, imageView3;
    private EditText editText;
    private TextView cancel, report;
    private View view;

    private OnReportClickListener onReportClickListener;
    /**
     * Reason code sent with the report; 2 matches the first icon, so it is the code used when no
     * icon is tapped.
     */
    private int type = 2;

    public ReportPop(Context context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return view.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.popup_report, null, false);
        imageView1 = view.findViewById(R.id.type1);
        imageView2 = view.findViewById(R.id.type2);
        imageView3 = view.findViewById(R.id.type3);
        editText = view.findViewById(R.id.input_report);
        cancel = view.findViewById(R.id.report_cancel);
        report = view.findViewById(R.id.report);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        cancel.setOnClickListener(this);
        report.setOnClickListener(this);

        return view;
    }

    /**
     * All three icons are cleared before one is marked, so exactly one shows as selected after a
     * tap.
     */
    private void clearSelect() {
        imageView1.setImageResource(R.drawable.register_sel_null);
        imageView2.setImageResource(R.drawable.register_sel_null);
        imageView3.setImageResource(R.drawable.register_sel_null);
    }

    @Override
    public View initAnimaView() {
        return view.findViewById(R.id.report_pop_card_view);
    }

    public void setOnReportClickListener(OnReportClickListener onReportClickListener) {
        this.onReportClickListener = onReportClickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            Callback.onClick_ENTER(v);
        } catch (Exception e) {}
        // The text is read and trimmed on every click, though only the report case uses it.
        String input = editText.getText().toString().trim();
        switch (v.getId()) {
            case R.id.report_cancel:
                dismiss();
                break;
            // The icons map to codes out of order: type1 sends 2, type2 sends 3 and type3 sends 1.
            case R.id.type1:
                type = 2;
                clearSelect();
                imageView1.setImageResource(R.drawable.register_sel);
                break;
            case R.id.type2:
                type = 3;
                clearSelect();
                imageView2.setImageResource(R.drawable.register_sel);
                break;
            case R.id.type3:
                type = 1;
                clearSelect();
                imageView3.setImageResource(R.drawable.register_sel);
                break;
            case R.id.report:
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showShort("请输入举报原因");
                    // EXIT is called before the early return so that each ENTER still gets its
                    // matching EXIT.
                    Callback.onClick_EXIT();
                    return;
                }
                // A listener must be set before submitting; the code goes out as a string, for
                // example "3" after tapping type2.
                onReportClickListener.onReport(String.valueOf(type), input);
                break;
        }
        Callback.onClick_EXIT();
    }

    public interface OnReportClickListener {
        void onReport(String type, String content);
    }
}
