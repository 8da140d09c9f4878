/*
 * An activity shell that supplies only its layout resource, activity_bank_card; its data, reload,
 * result and adapter hooks are all empty, so it shows the static layout alone.
 */
package com.talrivel.yly.activity;

import android.view.View;

import com.talrivel.yly.R;
import com.talrivel.yly.base.BaseActivity;

public class BankCardActivity extends BaseActivity {


    @Override
    protected View injectTarget() {
        // Returning null gives the base class no view to use as the injection target.
        return null;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void reloadActivity() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

}
