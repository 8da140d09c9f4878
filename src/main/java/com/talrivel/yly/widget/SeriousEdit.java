/*
 * Edit text that installs an input filter in every constructor to strip surrogate characters from
 * typed or pasted text.
 */
package com.talrivel.yly.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

/**
 * 评论输入框：不接受表情符号（代理对字符）
 */
public class SeriousEdit extends AppCompatEditText {

    public SeriousEdit(Context context) {
        super(context);
        init();
    }

    public SeriousEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeriousEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // kept stays null until a surrogate is seen, and returning null tells the framework to
            // accept the source unchanged.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isSurrogate(c)) {
                    // On the first surrogate, the clean prefix is copied; later surrogates are
                    // skipped and other characters are appended. For input "a", then a surrogate
                    // pair, then "b", the result is "ab". Input made only of surrogates yields an
                    // empty result, so nothing is inserted.
                    if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }});
    }
}
