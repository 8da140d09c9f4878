/*
 * Shows a rules explanation: initData sets the toolbar title and renders the intent's explain
 * string as rich text into explainTv, and the back button finishes the screen.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.zzhoujay.richtext.RichText;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.toolbar_public_back)
    ImageView toolbarPublicBack;
    @BindView(R.id.toolbar_public_title)
    TextView toolbarPublicTitle;
    @BindView(R.id.explain_tv)
    TextView explainTv;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_rule;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void initData() {
        toolbarPublicTitle.setText("规则说明");
        // Requires the launching intent to carry extras; getExtras() returns null when it has
        // none, and this line would then throw.
        RichText.from(getIntent().getExtras().getString("explain")).into(explainTv);
    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
