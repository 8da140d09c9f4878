/*
 * Binds the fragment's views and clicks. The constructor finds three views and assigns them to the
 * fragment's fields. It then finds eleven clickable views and gives each a
 * DebouncingOnClickListener that forwards the click to onViewClicked, which tells them apart by
 * view id. Each clickable view is kept in a field of its own so that unbind can detach its
 * listener later. unbind clears the fragment's fields, the listeners and target, in that order.
 */
package com.talrivel.yly.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.yly.R;

public class LiveInteractiveFragment_ViewBinding<T extends LiveInteractiveFragment> implements Unbinder {
	/**
	 * Non-null from construction until unbind; null afterwards marks the binding as cleared.
	 */
	protected T target;

	/**
	 * Held only so unbind can remove this view's listener and drop the reference.
	 */
	private View liveQusView;
	private View liveTestView;
	private View liveFormView;
	private View downloadRbtView;
	private View feedbackRbtView;
	private View shareRbtView;
	private View advisoryView;
	private View questionRbtView;
	private View rbFeedbackView;
	private View rbShareView;
	private View rbConsultView;

	@UiThread
	public LiveInteractiveFragment_ViewBinding(final T target, View source) {
		this.target = target;

		// Throws if the layout lacks this id or the view is of another type, so a layout change
		// fails at bind time and not on first use.
		target.liveClassListView = Utils.findRequiredViewAsType(source, R.id.live_class_list_view, "field 'liveClassListView'", RecyclerView.class);
		target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RadioGroup.class);
		target.bottomLine = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom_line, "field 'bottomLine'", RadioGroup.class);
		// Reused for each clickable view in turn; the lasting reference goes into that view's own
		// field.
		View view;
		view = Utils.findRequiredView(source, R.id.live_qus, "method 'onViewClicked'");
		liveQusView = view;
		// The debouncing listener suppresses rapid repeat clicks, so a double tap does not open a
		// screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		// Each of the remaining clickable views gets the same forwarding listener; onViewClicked
		// decides what the view does.
		view = Utils.findRequiredView(source, R.id.live_test, "method 'onViewClicked'");
		liveTestView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.live_form, "method 'onViewClicked'");
		liveFormView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "method 'onViewClicked'");
		downloadRbtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "method 'onViewClicked'");
		feedbackRbtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
		shareRbtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_advisory, "method 'onViewClicked'");
		advisoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.course_detail_directory_question_rbt, "method 'onViewClicked'");
		questionRbtView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_feedback, "method 'onViewClicked'");
		rbFeedbackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_share, "method 'onViewClicked'");
		rbShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_consult, "method 'onViewClicked'");
		rbConsultView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, not failing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fragment's fields keeps it from holding destroyed views.
		target.liveClassListView = null;
		target.llTop = null;
		target.bottomLine = null;

		// Removing each listener breaks the link from the view back to the fragment through the
		// anonymous listener.
		liveQusView.setOnClickListener(null);
		liveQusView = null;
		liveTestView.setOnClickListener(null);
		liveTestView = null;
		liveFormView.setOnClickListener(null);
		liveFormView = null;
		downloadRbtView.setOnClickListener(null);
		downloadRbtView = null;
		feedbackRbtView.setOnClickListener(null);
		feedbackRbtView = null;
		shareRbtView.setOnClickListener(null);
		shareRbtView = null;
		advisoryView.setOnClickListener(null);
		advisoryView = null;
		questionRbtView.setOnClickListener(null);
		questionRbtView = null;
		rbFeedbackView.setOnClickListener(null);
		rbFeedbackView = null;
		rbShareView.setOnClickListener(null);
		rbShareView = null;
		rbConsultView.setOnClickListener(null);
		rbConsultView = null;

		// Cleared last, after all views are released, so the guard above detects any later call.
		this.target = null;
	}
}
