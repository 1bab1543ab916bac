/*
 * Connects ReviewDetailActivity's view fields to views found in the given root view and routes
 * taps on the edit, revert, download and delete views to its onViewClicked. The constructor looks
 * each view up as required and keeps the four clickable views in fields so that unbind can later
 * remove their listeners. unbind clears every field the constructor set on the activity and works
 * only once, because a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.recordreview.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ReviewDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind, and a null value marks the bindings as already cleared.
	 */
	private ReviewDetailActivity target;

	/**
	 * Kept so that unbind can detach this view's click listener; the next three fields serve the
	 * same purpose.
	 */
	private View editView;
	private View revertView;
	private View downloadView;
	private View deleteView;

	/**
	 * Each lookup is passed a field description, which ButterKnife uses in its error when a view
	 * is missing or has the wrong type.
	 */
	public ReviewDetailActivity_ViewBinding(final ReviewDetailActivity target, View source) {
		this.target = target;

		View view;
		target.mTvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'mTvReceiver'", TextView.class);
		target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
		target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
		// tv_text and ll_container are looked up through com.belrebex.ysx.R rather than
		// com.belrebex.uban.R.
		target.mTvText = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tv_text, "field 'mTvText'", TextView.class);
		// For clickable views the lookup and the cast are split so the same view can be both
		// stored and given a listener.
		view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
		target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
		editView = view;
		// DebouncingOnClickListener drops a tap that comes right after another one. All four
		// listeners call the same onViewClicked, which tells the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_revert, "field 'mTvRevert' and method 'onViewClicked'");
		target.mTvRevert = Utils.castView(view, R.id.tv_revert, "field 'mTvRevert'", TextView.class);
		revertView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
		target.mDivider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
		target.mDivider3 = Utils.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
		view = Utils.findRequiredView(source, R.id.tv_download, "field 'mTvDownload' and method 'onViewClicked'");
		target.mTvDownload = Utils.castView(view, R.id.tv_download, "field 'mTvDownload'", TextView.class);
		downloadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mLlContainer = Utils.findRequiredView(source, com.belrebex.ysx.R.id.ll_container, "field 'mLlContainer'");
		view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
		target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
		deleteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mTvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'mTvCreator'", TextView.class);
	}

	@Override
	public void unbind() {
		ReviewDetailActivity target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvReceiver = null;
		target.mTvTime = null;
		target.mTvSubject = null;
		target.mTvText = null;
		target.mTvEdit = null;
		target.mTvRevert = null;
		target.mDivider1 = null;
		target.mDivider2 = null;
		target.mDivider3 = null;
		target.mTvDownload = null;
		target.mLlContainer = null;
		target.mTvDelete = null;
		target.mTvCreator = null;

		// Removing the listeners stops these views from holding the anonymous listeners, which
		// reference the activity.
		editView.setOnClickListener(null);
		editView = null;
		revertView.setOnClickListener(null);
		revertView = null;
		downloadView.setOnClickListener(null);
		downloadView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
	}
}
