/*
 * Wires CreateGroupTypeActivity to its layout: three views go into its fields, and both group rows
 * send clicks to its onViewClicked, which tells them apart by view id. unbind reverses this. A
 * missing required view makes the lookup fail at construction.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CreateGroupTypeActivity_ViewBinding implements Unbinder {
	private CreateGroupTypeActivity target;

	/**
	 * The clicked rows are kept here, not on the target, so unbind can detach their listeners
	 * after the target reference is cleared.
	 */
	private View normalGroupView;
	private View nativeGroupView;

	public CreateGroupTypeActivity_ViewBinding(final CreateGroupTypeActivity target, View source) {
		this.target = target;

		View view;
		target.normalGroupDuigou = Utils.findRequiredViewAsType(source, R.id.normal_group_duigou, "field 'normalGroupDuigou'", FontIcon.class);
		target.nativeGroupDuigou = Utils.findRequiredViewAsType(source, R.id.native_group_duigou, "field 'nativeGroupDuigou'", FontIcon.class);
		target.orgName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.normal_group, "method 'onViewClicked'");
		normalGroupView = view;
		// DebouncingOnClickListener drops rapid repeat taps, so one tap does not start two server
		// calls or results.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.native_group, "method 'onViewClicked'");
		nativeGroupView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		CreateGroupTypeActivity target = this.target;
		// A second unbind throws, because target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.normalGroupDuigou = null;
		target.nativeGroupDuigou = null;
		target.orgName = null;

		normalGroupView.setOnClickListener(null);
		normalGroupView = null;
		nativeGroupView.setOnClickListener(null);
		nativeGroupView = null;
	}
}
