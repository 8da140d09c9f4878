/*
 * Shows a dialog with one message and one confirm button, and passes the confirm tap to an
 * optional listener. onCreate runs initView, initData and initEvent in that order, and it reads
 * messageStr only once. So setMessage must be called before the dialog is first created, or the
 * new text is stored but never shown. The button does not close the dialog itself, so closing it
 * is up to the listener.
 */
package com.talrivel.yly.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oneapm.agent.android.ruem.callback.Callback;
import com.talrivel.yly.R;

public class CourseIsOverPop extends Dialog {

    /**
     * Bound by initView during onCreate and null before that.
     */
    private TextView messageTv;
    private LinearLayout yes;

    private String messageStr;
    private String yesStr;

    public CourseIsOverPop(@NonNull Context context) {
        super(context);
    }

    private onYesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_line);
        // Only an outside touch is blocked here; the back key still cancels, as Dialog is
        // cancelable by default.
        setCanceledOnTouchOutside(false);
        // Views must be looked up first, because initData and initEvent both use them.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Kept in its own try so a failing monitoring hook cannot stop the listener
                    // call below.
                    Callback.onClick_ENTER(v);
                } catch (Exception e) {
                    // click monitoring must not break the click
                }
                // With no listener set, a tap does nothing and the dialog stays open.
                if(yesOnclickListener !=null){
                    yesOnclickListener.onYesClick();
                }
                Callback.onClick_EXIT();
            }
        });
    }

    private void initData() {
        // A null message leaves whatever text the layout defines.
        if(messageStr !=null){
            messageTv.setText(messageStr);
        }
    }

    private void initView() {
        messageTv = findViewById(R.id.course_over_info);
        yes = findViewById(R.id.course_over_ok);
    }
    public void setMessage(String message) {
        messageStr =message;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
