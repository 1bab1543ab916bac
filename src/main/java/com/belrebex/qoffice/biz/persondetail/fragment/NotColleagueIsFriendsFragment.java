/*
 * Shows one phone row and one remark row for the user given by the uid and phone arguments.
 * onCreate reads the arguments, and onCreateView inflates the layout, wires the rows in bindViews
 * and starts loadRemark. loadRemark fetches remarks asynchronously and writes the first one into
 * remarkView on the UI thread. Tapping the phone row dials, tapping the remark row opens the
 * remark editor with request code 1000, and onActivityResult puts the returned remark into
 * remarkView.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonRemarkActivity;
import com.belrebex.qoffice.biz.persondetail.contactcard.PersonDetailDialogs;
import com.belrebex.uban.R;

import java.util.List;

public class NotColleagueIsFriendsFragment extends BasePersonDetailFragment implements View.OnClickListener{
	private String uid;
	private String phone;
	private TextView remarkView;
	private View mobileIcon;
	private View msnIcon;
	private TextView titleView;
	private TextView valueView;
	
	public static NotColleagueIsFriendsFragment newInstance(String uid, String phone) {
		NotColleagueIsFriendsFragment fragment = new NotColleagueIsFriendsFragment();
		Bundle args = new Bundle();
		args.putString("uid", uid);
		args.putString("phone", phone);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			phone = getArguments().getString("phone");
			uid = getArguments().getString("uid");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_notc_isf, container, false);
		bindViews(view);
		loadRemark();
		return view;
	}
	
	/**
	 * With no phone, the phone row is hidden and the title, value and icon fields stay null; the
	 * remark row is wired either way.
	 */
	private void bindViews(View view) {
		if (TextUtils.isEmpty(phone)) {
			view.findViewById(R.id.phone_layout).setVisibility(View.GONE);
		}else {
			view.findViewById(R.id.phone_layout).setVisibility(View.VISIBLE);
			titleView =view.findViewById(com.belrebex.mail.R.id.title_tv);
			valueView= view.findViewById(R.id.value_tv);
			titleView.setText(com.belrebex.ysx.R.string.work_mobile);
			valueView.setText(phone);
			msnIcon= view.findViewById(R.id.img_msn);
			mobileIcon= view.findViewById(com.belrebex.ysx.R.id.img_mobile);
			// Both icons share the inherited actionClickListener and carry the phone number as
			// their tag.
			msnIcon.setOnClickListener(actionClickListener);
			msnIcon.setTag(phone);
			msnIcon.setVisibility(View.VISIBLE);
			 
			mobileIcon.setOnClickListener(actionClickListener);
			mobileIcon.setTag(phone);
			mobileIcon.setVisibility(View.VISIBLE);
			view.findViewById(com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);
			view.findViewById(R.id.phone_layout).setOnClickListener(this);
			view.findViewById(R.id.phone_layout).setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					PersonDetailDialogs.showCopyMenu(getActivity(), phone);
					return true;
				}
			});
		}
		remarkView = (TextView)view.findViewById(R.id.beizhu);
		view.findViewById(R.id.remark_layout).setOnClickListener(this);
	}

	/**
	 * Fetches remarks for uid with 0L as the first argument, the same value the remark editor is
	 * opened with; failures are ignored.
	 */
	private void loadRemark() {
		CoreManager.getInstance().getRemarkManager().getRemarks(0L, uid, new DataCallback() {

			@Override
			public void onException(int uerCode, String message) {

			}

			@Override
			public void onDataReceived(final Object data) {
				final List<RemarkEntity> list = (List)data;
				showRemark(list);
			}

			public void  showRemark(final List<RemarkEntity> list){
				// The update is skipped once the fragment is no longer added, when getActivity
				// could be null; otherwise it is posted to the UI thread. An empty list shows an
				// empty remark.
				if (isAdded()) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							String remark = "";
							if (!CollectionUtils.isEmpty(list)) {
								remark = list.get(0).getRemarkStr();
							}
							remarkView.setText(remark);
						}
					});
				}
			}
		});
	}

	/**
	 * Only request 1000 with RESULT_OK applies; the returned "remark" extra replaces the shown
	 * remark.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000) {
			getActivity();
			if (resultCode == Activity.RESULT_OK) {
				String newRemark = data.getStringExtra("remark");
				remarkView.setText(newRemark);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.phone_layout: {
				// An 11-character number dials with true as the second argument, and any other
				// number with false. The row is clickable only when phone is non-empty.
				if (phone != null && phone.length() == 11) {
					dialPersonNumber(phone, true);
				} else {
					dialPersonNumber(phone, false);
				}
				break;
			}
			case R.id.remark_layout:
				// Opens the remark editor with the current text; its result returns through
				// onActivityResult as request 1000.
				PersonRemarkActivity.start(this, 1000, 0L, uid, remarkView.getText().toString());
				break;
		}
	}
}
