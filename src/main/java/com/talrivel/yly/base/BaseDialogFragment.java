/*
 * Base for dialogs. The subclass supplies the theme, the layout, whether outside taps close it,
 * and a hook to set up views. onCreate applies a no-title style with that theme. onCreateView
 * inflates the layout and calls initComponent. onActivityCreated applies the outside-touch setting
 * once the dialog exists.
 */
package com.talrivel.yly.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框基类：子类给出布局、样式和点外部是否关闭，在 initComponent 里初始化控件
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar; a theme of 0 lets DialogFragment pick its
        // default.
        setStyle(DialogFragment.STYLE_NO_TITLE, setStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment adds the returned view to the dialog
        // itself.
        View view = inflater.inflate(setContentView(), container, false);
        initComponent(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, so the setting is skipped
        // then.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(setCanceledOnTouchOutside());
        }
    }

    /**
     * 关闭对话框
     */
    public void cancel() {
        // dismissAllowingStateLoss does not throw when called after the host has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * @return 对话框主题，0 为默认
     */
    protected abstract int setStyle();

    protected abstract boolean setCanceledOnTouchOutside();

    protected abstract int setContentView();

    protected abstract void initComponent(View view, Bundle savedInstanceState);
}
