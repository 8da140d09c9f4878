/*
 * Shows an about screen: initData writes "v" plus the app's version name into a label, wires the
 * back image to finish the activity, and wires a button to open GuideActivity. No presenter is
 * used, so the data callbacks are empty and injectTarget returns null. BaseActivity is extended
 * without type arguments.
 */
package com.talrivel.yly.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;
import com.talrivel.yly.util.VersionUtils;

public class SysAboutActivity extends BaseActivity {


    @Override
    public void setAdapter() {

    }

    @BindView(R.id.sys_about_version)
    TextView aboutVersion;
    @BindView(R.id.sys_about_back)
    ImageView sysAboutBack;
    @BindView(R.id.sys_move_splash)
    Button sysMoveSplash;

    @Override
    protected View injectTarget() {
        // Returns null, so this screen gives the base class no inject target view.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected void initData() {
        // The label is "v" followed by whatever VersionUtils returns for this context.
        aboutVersion.setText("v" + VersionUtils.getVersionName(this));
        sysAboutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sysMoveSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so back from the guide screen returns to the
                // about screen.
                GuideActivity.start(mContext, false);
            }
        });
    }

    @Override
    public void showDataSuccess(Object t) {

    }


    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }
}
