/*
 * Connects a StudyNewFragment's view fields to the views inside an inflated layout and sends
 * clicks on ten of those views to the fragment's single onViewClicked method. The constructor
 * looks up each id under source, casts the view to the field's type and assigns it on target. For
 * each clickable view it also keeps the raw View in a private field and installs a
 * DebouncingOnClickListener. unbind reverses all of this: it clears the target's fields, detaches
 * every listener, then drops target, so a second call throws. Construct once after the layout is
 * inflated and call unbind once when those views are discarded.
 */
package com.talrivel.yly.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.yly.R;
import com.talrivel.yly.widget.ObservableScrollView;
import com.talrivel.yly.widget.VerticalTextview;
import com.youth.banner.Banner;

public class StudyNewFragment_ViewBinding<T extends StudyNewFragment> implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields; unbind sets it to null last, and that null
     * is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * This and the other private View fields exist only so unbind can remove the click listener
     * that the constructor attached to each view.
     */
    private View broad_moreView;

    private View toLiveListIconView;

    private View public_title_checkInView;

    private View public_title_rightView;

    private View course_moreView;

    private View course_hot_moreView;

    private View live_free_moreView;

    private View cancel_iconView;

    private View lastHistoryToStudyView;

    /**
     * Unlike the other kept views, the search button has no matching field on target; it is bound
     * only for its click.
     */
    private View btnSearchView;

    @UiThread
    public StudyNewFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception when the id is absent from
        // source, and the quoted description names the field in that error. Lookups run in order
        // without rollback, so a failure partway leaves every earlier field and listener already
        // set.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.iconBroadcast = Utils.findRequiredViewAsType(source, R.id.icon_broadcast, "field 'iconBroadcast'", ImageView.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageView.class);
        target.titleFra = Utils.findRequiredViewAsType(source, R.id.title_fra, "field 'titleFra'", FrameLayout.class);
        target.recType = Utils.findRequiredViewAsType(source, R.id.rec_type, "field 'recType'", RecyclerView.class);
        target.hotLiveTv = Utils.findRequiredViewAsType(source, R.id.hot_live_tv, "field 'hotLiveTv'", TextView.class);
        target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", RecyclerView.class);
        target.recCourseFree = Utils.findRequiredViewAsType(source, R.id.rec_course_free, "field 'recCourseFree'", RecyclerView.class);
        target.courseTvSelect = Utils.findRequiredViewAsType(source, R.id.course_tv_select, "field 'courseTvSelect'", TextView.class);
        target.recCourseSelected = Utils.findRequiredViewAsType(source, R.id.rec_course_selected, "field 'recCourseSelected'", RecyclerView.class);
        target.courseTvHot = Utils.findRequiredViewAsType(source, R.id.course_tv_hot, "field 'courseTvHot'", TextView.class);
        target.recCourseHot = Utils.findRequiredViewAsType(source, R.id.rec_course_hot, "field 'recCourseHot'", RecyclerView.class);
        // One local is reused for every clickable view, because each needs both a cast field value
        // and the raw View kept for unbind.
        View view;
        // Clickable views use findRequiredView and then castView as two steps, rather than a
        // single typed lookup, so the uncast View stays available to store and to receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.to_live_list_icon, "field 'toLiveListIcon' and method 'onViewClicked'");
        target.toLiveListIcon = Utils.castView(view, R.id.to_live_list_icon, "field 'toLiveListIcon'", LinearLayout.class);
        toLiveListIconView = view;
        // Every listener forwards to the same onViewClicked(v), so the fragment must tell the ten
        // sources apart by the clicked view, for example by its id. DebouncingOnClickListener
        // filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.broadcast_tv = Utils.findRequiredViewAsType(source, R.id.broadcast_tv, "field 'broadcast_tv'", VerticalTextview.class);
        target.all_lin = Utils.findRequiredViewAsType(source, R.id.all_lin, "field 'all_lin'", RelativeLayout.class);
        // Same pattern as above: find the view, cast it into the fragment field, keep the raw
        // view, then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.broad_more, "field 'broad_more' and method 'onViewClicked'");
        target.broad_more = Utils.castView(view, R.id.broad_more, "field 'broad_more'", TextView.class);
        broad_moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_title_checkIn, "field 'public_title_checkIn' and method 'onViewClicked'");
        target.public_title_checkIn = Utils.castView(view, R.id.public_title_checkIn, "field 'public_title_checkIn'", LinearLayout.class);
        public_title_checkInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.public_title_right, "field 'public_title_right' and method 'onViewClicked'");
        target.public_title_right = Utils.castView(view, R.id.public_title_right, "field 'public_title_right'", ImageView.class);
        public_title_rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.countReceiveAffiche = Utils.findRequiredViewAsType(source, R.id.count_receive_affiche, "field 'countReceiveAffiche'", TextView.class);
        view = Utils.findRequiredView(source, R.id.course_more, "field 'course_more' and method 'onViewClicked'");
        target.course_more = Utils.castView(view, R.id.course_more, "field 'course_more'", LinearLayout.class);
        course_moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_hot_more, "field 'course_hot_more' and method 'onViewClicked'");
        target.course_hot_more = Utils.castView(view, R.id.course_hot_more, "field 'course_hot_more'", LinearLayout.class);
        course_hot_moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_free_more, "field 'live_free_more' and method 'onViewClicked'");
        target.live_free_more = Utils.castView(view, R.id.live_free_more, "field 'live_free_more'", LinearLayout.class);
        live_free_moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The nodata_ layouts are bound only as fields, with no click handling, so the fragment
        // controls them purely through its own code.
        target.nodata_liveHot = Utils.findRequiredViewAsType(source, R.id.nodata_liveHot, "field 'nodata_liveHot'", LinearLayout.class);
        target.nodata_courseSelected = Utils.findRequiredViewAsType(source, R.id.nodata_courseSelected, "field 'nodata_courseSelected'", LinearLayout.class);
        target.nodata_courseHot = Utils.findRequiredViewAsType(source, R.id.nodata_courseHot, "field 'nodata_courseHot'", LinearLayout.class);
        target.nodata_free = Utils.findRequiredViewAsType(source, R.id.nodata_free, "field 'nodata_free'", LinearLayout.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_live_layout, "field 'freeLayout'", LinearLayout.class);
        target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
        target.lastHistoryImg = Utils.findRequiredViewAsType(source, R.id.last_history_img, "field 'lastHistoryImg'", SimpleDraweeView.class);
        target.lastHistoryTitle = Utils.findRequiredViewAsType(source, R.id.last_history_title, "field 'lastHistoryTitle'", TextView.class);
        target.lastHistoryName = Utils.findRequiredViewAsType(source, R.id.last_history_name, "field 'lastHistoryName'", TextView.class);
        // Same find, cast, keep and listen sequence, here for the view that leads from the last
        // history entry to study.
        view = Utils.findRequiredView(source, R.id.last_history_toStudy, "field 'lastHistoryToStudy' and method 'onViewClicked'");
        target.lastHistoryToStudy = Utils.castView(view, R.id.last_history_toStudy, "field 'lastHistoryToStudy'", TextView.class);
        lastHistoryToStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lastHistoryLin = Utils.findRequiredViewAsType(source, R.id.last_history_lin, "field 'lastHistoryLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_icon, "field 'cancel_icon' and method 'onViewClicked'");
        target.cancel_icon = Utils.castView(view, R.id.cancel_icon, "field 'cancel_icon'", ImageView.class);
        cancel_iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The refresh layout and scroll view are typed to their library and widget classes, so a
        // layout that declares a different class at these ids fails in the cast with the field
        // description in the message.
        target.courseListRefresh = Utils.findRequiredViewAsType(source, R.id.courseList_refresh, "field 'courseListRefresh'", BGARefreshLayout.class);
        target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.observableScrollView, "field 'observableScrollView'", ObservableScrollView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.rl_information = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rl_information'", RelativeLayout.class);
        // The description mentions only the method because no field receives this view; it is
        // still stored in btnSearchView so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the field into a local so the null check and all the clearing below act on one
        // reference.
        T target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        // Calling unbind twice is therefore a caller error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field releases the fragment's references to the old views, so it no
        // longer holds that view tree after unbinding. It also means any later use of these fields
        // fails with a NullPointerException.
        target.banner = null;
        target.iconBroadcast = null;
        target.searchIcon = null;
        target.titleFra = null;
        target.recType = null;
        target.hotLiveTv = null;
        target.recLive = null;
        target.recCourseFree = null;
        target.courseTvSelect = null;
        target.recCourseSelected = null;
        target.courseTvHot = null;
        target.recCourseHot = null;
        target.toLiveListIcon = null;
        target.broadcast_tv = null;
        target.all_lin = null;
        target.broad_more = null;
        target.public_title_checkIn = null;
        target.public_title_right = null;
        target.countReceiveAffiche = null;
        target.course_more = null;
        target.course_hot_more = null;
        target.live_free_more = null;
        target.nodata_liveHot = null;
        target.nodata_courseSelected = null;
        target.nodata_courseHot = null;
        target.nodata_free = null;
        target.freeLayout = null;
        target.hotLiveLayout = null;
        target.lastHistoryImg = null;
        target.lastHistoryTitle = null;
        target.lastHistoryName = null;
        target.lastHistoryToStudy = null;
        target.lastHistoryLin = null;
        target.cancel_icon = null;
        target.courseListRefresh = null;
        target.observableScrollView = null;
        target.llTop = null;
        target.fl_banner = null;
        target.rl_information = null;

        // Removing each listener breaks the link from the view to the listener to the captured
        // target. Without this step the views would keep the fragment reachable through the
        // constructor's captured parameter even after the fields above are cleared.
        toLiveListIconView.setOnClickListener(null);
        toLiveListIconView = null;
        broad_moreView.setOnClickListener(null);
        broad_moreView = null;
        public_title_checkInView.setOnClickListener(null);
        public_title_checkInView = null;
        public_title_rightView.setOnClickListener(null);
        public_title_rightView = null;
        course_moreView.setOnClickListener(null);
        course_moreView = null;
        course_hot_moreView.setOnClickListener(null);
        course_hot_moreView = null;
        live_free_moreView.setOnClickListener(null);
        live_free_moreView = null;
        lastHistoryToStudyView.setOnClickListener(null);
        lastHistoryToStudyView = null;
        cancel_iconView.setOnClickListener(null);
        cancel_iconView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;

        // Cleared only after all other work is done, which arms the check at the start of unbind
        // against a repeated call.
        this.target = null;
    }
}
