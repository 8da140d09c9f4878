/*
 * Holds a context and an AdvisoryModel and declares no methods of its own, so all of its behaviour
 * comes from BasePresenter.
 */
package com.talrivel.yly.presenter;

import android.content.Context;

import com.talrivel.yly.base.BasePresenter;
import com.talrivel.yly.contract.AdvisoryContract;
import com.talrivel.yly.model.AdvisoryModel;

public class AdvisoryPresenter extends BasePresenter<AdvisoryContract.View> implements AdvisoryContract.Presenter {
    private Context mContext;

    private AdvisoryModel model;

    public AdvisoryPresenter(Context context) {
        this.mContext = context;
        model = new AdvisoryModel();
    }
}
