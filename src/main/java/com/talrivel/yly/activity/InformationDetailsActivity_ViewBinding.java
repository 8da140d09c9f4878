/*
 * Connects InformationDetailsActivity's annotated view fields and its click handler to views found
 * in a source view, and unbind undoes it. Three views, iv_back, info_share and btn_share, are
 * stored in fields and each gets a debouncing click listener. That listener passes the clicked
 * view to onViewClicked, which switches on its id. The other views are only looked up and cast.
 * unbind nulls every field, detaches the three listeners and clears target, so a second call
 * throws.
 */
package com.talrivel.yly.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class InformationDetailsActivity_ViewBinding<T extends InformationDetailsActivity> implements Unbinder {
    protected T target;
    private View ivBackView;
    private View infoShareView;
    private View btnShareView;

    @UiThread
    public InformationDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and castView then checks that the view
        // is an ImageView. The view is also kept in ivBackView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so onViewClicked can tell the three buttons apart by id.
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are only looked up and cast to their field types; a missing
        // id or a wrong type throws.
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.info_share, "field 'infoShare' and method 'onViewClicked'");
        target.infoShare = Utils.castView(view, R.id.info_share, "field 'infoShare'", ImageView.class);
        infoShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.recommendation = Utils.findRequiredViewAsType(source, R.id.recommendation, "field 'recommendation'", TextView.class);
        // btn_share is a TextView, unlike the two ImageView buttons, so its cast uses
        // TextView.class.
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onViewClicked'");
        target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", TextView.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llInformatinoDetails = Utils.findRequiredViewAsType(source, R.id.ll_informatino_details, "field 'llInformatinoDetails'", LinearLayout.class);
        target.nodata_lin = Utils.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodata_lin'", LinearLayout.class);
        target.tvRichText = Utils.findRequiredViewAsType(source, R.id.tv_richText, "field 'tvRichText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivBack = null;
        target.rcl = null;
        target.tvTitle = null;
        target.tvHeadline = null;
        target.infoShare = null;
        target.tvCount = null;
        target.tvTime = null;
        target.recommendation = null;
        target.btn_share = null;
        target.llInformatinoDetails = null;
        target.nodata_lin = null;
        target.tvRichText = null;

        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        infoShareView.setOnClickListener(null);
        infoShareView = null;
        btnShareView.setOnClickListener(null);
        btnShareView = null;

        this.target = null;
    }
}
