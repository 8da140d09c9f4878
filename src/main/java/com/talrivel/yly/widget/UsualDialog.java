/*
 * Confirmation dialog fragment with a message and two buttons. Callers set the texts, optional
 * listeners and optional color resources before showing it, and onCreateView copies those fields
 * into the inflated layout. Each button dismisses the dialog first and then calls its listener, if
 * any.
 */
package com.talrivel.yly.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.yly.R;

/**
 * 通用确认对话框：一段提示和两个按钮，点按钮先关闭再回调
 */
public class UsualDialog extends DialogFragment {
    private String message;
    private String positiveText = "确定";
    private String negativeText = "取消";
    private OnClickListener positiveListener;
    private OnClickListener negativeListener;
    /**
     * Color resource ids; 0, the default, leaves the layout's own text color in place.
     */
    private int positiveColor;
    private int negativeColor;

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces the default label too, so passing null here gives the button empty text.
     */
    public void setOnPositiveClickListener(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
    }

    public void setOnNegativeClickListener(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
    }

    public void setPositiveColor(int colorRes) {
        this.positiveColor = colorRes;
    }

    public void setNegativeColor(int colorRes) {
        this.negativeColor = colorRes;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fields are read only here, so setters called after the view is created do not change
        // the shown dialog.
        View view = inflater.inflate(R.layout.dialog_usual, container, false);
        ((TextView) view.findViewById(R.id.usual_message)).setText(message);
        bindButton((TextView) view.findViewById(R.id.usual_positive), positiveText, positiveColor, positiveListener);
        bindButton((TextView) view.findViewById(R.id.usual_negative), negativeText, negativeColor, negativeListener);
        return view;
    }

    private void bindButton(TextView button, String text, int colorRes, OnClickListener listener) {
        button.setText(text);
        if (colorRes != 0) button.setTextColor(getResources().getColor(colorRes));
        button.setOnClickListener(v -> {
            // Dismiss runs before the listener, so the dialog closes even when the listener is
            // null or throws.
            dismiss();
            if (listener != null) listener.onClick();
        });
    }

    public interface OnClickListener {
        void onClick();
    }
}
