/*
 * Builds a scrolling list of contact rows for one or more UserVo records inside rootView.
 * onCreateView inflates the layout, binds rootView and calls refreshView. refreshView picks
 * userId, userName and orgId from the users, then rebuilds all rows through addContactItems and,
 * for each user, showContactItems. Phone, SMS and mail rows get listeners from the inner classes;
 * most of them call recordContactUse first, and the call icons go through showDialConfirm before
 * dialling. Labels loaded by loadLabels and remark text returned in onActivityResult are written
 * into optional views, and each of those is null-checked before use.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.headerviewpage.ScrollableContainer;
import com.belrebex.base.core.widget.headerviewpage.ScrollableHelper;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.impression.LabelView;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.qoffice.biz.impression.service.UserLabelService;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.persondetail.contactcard.PersonDetailDialogs;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewSinFragment extends BasePersonDetailFragment implements AppBaseActivity.ActivityResultListener, ScrollableContainer {

	/**
	 * Records to show. The first one supplies the mobile row and is the one recordContactUse
	 * marks, so every listener built here relies on the list being non-empty.
	 */
	private ArrayList<UserVo> users;
	private boolean share;
	private boolean single;

	@BindView(R.id.root_view)
	LinearLayout rootView;

	private LayoutInflater inflater;

	private CommonDialog confirmDialog;

	Unbinder unbinder10;
	private View contentView;

	/**
	 * Set by refreshView and passed together with orgId to the label query in loadLabels.
	 */
	private long userId;
	private View mobileRow;
	private String userName="";

	private long orgId;

	private UserLabelService labelPresenter;
	private List<LabelVo> labels = new ArrayList<>();

	private String placeholder ="";
	private LabelView labelView;
	private TextView remarkView;
	private View labelContainer;

	/**
	 * The argument keys written here must match the ones onCreate reads; the user list is stored
	 * as a Serializable ArrayList.
	 */
	public static NewSinFragment newInstance(long orgId, ArrayList<UserVo> userVo, boolean isShare, boolean isSingle) {

		NewSinFragment fragment = new NewSinFragment();
		Bundle args = new Bundle();
		args.putLong("orgId",orgId);
		args.putSerializable("data", userVo);
		args.putBoolean("isShare",isShare);
		args.putBoolean("isSingle",isSingle);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			users = (ArrayList<UserVo>) getArguments().getSerializable("data");
			share = getArguments().getBoolean("isShare");
			single = getArguments().getBoolean("isSingle");
			orgId = getArguments().getLong("orgId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		this.inflater = inflater;
		// Inflated without a parent, so the layout params of the layout's root are not applied;
		// contentView is kept for canScroll.
		contentView = inflater.inflate(R.layout.fragment_new_sin, null);
		unbinder10 = ButterKnife.bind(this, contentView);
		labelPresenter = UserLabelService.getInstance();
		// refreshView uses rootView and inflater, which are both set just above, so this call must
		// stay after the bind.
		refreshView();
		return contentView;
	}

	/**
	 * Replaces the shown users and rebuilds every row. refreshView uses rootView and inflater, so
	 * call this only after onCreateView.
	 */
	public void setUsers(long orgId, ArrayList<UserVo> userVo) {
		this.orgId = orgId;
		this.users = userVo;
		refreshView();
	}

	/**
	 * Each user overwrites userId and userName, so with a positive orgId they end up as the last
	 * user's. Example: users A(uid 1, org 5) and B(uid 2) with orgId 0 give userId 1 and orgId 5;
	 * with orgId 7 they give userId 2 and orgId 7.
	 */
	private void refreshView() {
		if (CollectionUtils.isNotEmpty(users)) {

			for (UserVo vo : users) {
				userId = vo.uid;
				userName = vo.name;
				// without an org id, take the org of this user and stop here
				if(orgId <= 0) {
					orgId = vo.orgId;
					break;
				}
			}
		}

		if(getActivity() instanceof PersonDetailActivity){
			((PersonDetailActivity)getActivity()).showFirstTimeTips(orgId);
		}

		// Clearing first keeps repeated refreshes from stacking duplicate rows.
		rootView.removeAllViews();
		addContactItems(rootView);
	}

	/**
	 * Rows from showContactItems pass "" as value and the text as value2, so they use value2_tv;
	 * rows from addContactItems pass an empty value2 and use value_tv. A long press copies
	 * whichever text is shown: value "" with value2 "Sales" copies "Sales".
	 */
	private View createInfoItem(String title, String value, String value2) {
		View view = inflater.inflate(R.layout.person_info_item, rootView, false);
		((TextView) view.findViewById(com.belrebex.mail.R.id.title_tv)).setText(title);
		if (TextUtils.isEmpty(value2)) {
			view.findViewById(R.id.value_tv).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.value_tv)).setText(value);
		} else {
			view.findViewById(R.id.value_tv).setVisibility(View.GONE);
			view.findViewById(R.id.value2_tv).setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.value2_tv)).setText(value2);
			value = value2;
		}
		final String copyValue = value;
		view.setOnLongClickListener((v) -> copyText(copyValue, v));
		return view;
	}
	
	/**
	 * Returns true so the long press is consumed and no click follows it.
	 */
	private boolean copyText(String textToCopy, View v) {
		PersonDetailDialogs.showCopyMenu(getActivity(), textToCopy);
		return true;
	}

	/**
	 * Expects a UserVo in the view's tag and does nothing without one. Tapping the row or the
	 * phone icon opens the call confirmation, the message icon opens SMS, and a long press offers
	 * to copy the mobile number.
	 */
	private void bindMobileItem(View view) {
		if (view.getTag() == null) {
			return;
		}
		final UserVo userVo = (UserVo) view.getTag();
		((TextView) view.findViewById(com.belrebex.mail.R.id.title_tv)).setText(getString(com.belrebex.ysx.R.string.work_mobile));
		((TextView) view.findViewById(R.id.value_tv)).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.value_tv)).setText(userVo.mobile);
		View msnView = view.findViewById(R.id.img_msn);
		FontIcon mobileIcon=view.findViewById(com.belrebex.ysx.R.id.img_mobile);
		msnView.setVisibility(View.VISIBLE);
		msnView.setOnClickListener(new SendMessageListener(userVo.mobile));
		mobileIcon.setVisibility(View.VISIBLE);
		mobileIcon.setText(com.belrebex.ysx.R.string.icon_font_shouji);
		view.findViewById(com.belrebex.ysx.R.id.img_mobile).setOnClickListener(new ConfirmCallListener(userVo.mobile, userVo.uid, userVo.name));
		view.setOnClickListener(new ConfirmCallListener(userVo.mobile, userVo.uid, userVo.name));
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				PersonDetailDialogs.showCopyMenu(getActivity(), userVo.mobile);
				return true;
			}
		});
	}

	/**
	 * Row order is: the first user's mobile; then each user's work phone, added straight to
	 * rootView as the loop reaches it; then the grouped virtual cell, personal cell, home phone
	 * and email rows; then showContactItems for each user. Except for work phones, a number or
	 * address appears only once even when several users share it, so two users with the same email
	 * give one email row.
	 */
	private void addContactItems(ViewGroup rootView) {

		if (!CollectionUtils.isEmpty(users)) {

			// set1 holds virtual cell numbers already shown, set2 personal cell numbers, set3
			// emails and set4 home phones.
			Set<String> set1 = new HashSet<>();
			Set<String> set2 = new HashSet<>();
			Set<String> set3 = new HashSet<>();
			Set<String> set4 = new HashSet<>();
			// Each group collects its rows in a vertical layout, which is attached only if it gets
			// at least one child.
			LinearLayout vcNumLayout= new LinearLayout(getActivity());
			LinearLayout phcNumLayout= new LinearLayout(getActivity());
			LinearLayout fixNumLayout= new LinearLayout(getActivity());
			LinearLayout mailLayout= new LinearLayout(getActivity());
			vcNumLayout.setOrientation(LinearLayout.VERTICAL);
			phcNumLayout.setOrientation(LinearLayout.VERTICAL);
			fixNumLayout.setOrientation(LinearLayout.VERTICAL);
			mailLayout.setOrientation(LinearLayout.VERTICAL);
			
		   //1个人 先显示手机,展示后多个人再显示
			UserVo oneUserVo = users.get(0);
			// String.valueOf turns a null mobile into the text "null", which isBlankOrNull counts as
			// blank, so no row is added when mobile is null.
			if(!StringUtils.isBlankOrNull(String.valueOf(oneUserVo.mobile))){
				mobileRow = inflater.inflate(R.layout.person_info_item, rootView, false);
				mobileRow.setTag(oneUserVo);
				bindMobileItem(mobileRow);
				rootView.addView(mobileRow);
			}
			for (UserVo userVo : users) {
				   // An empty value2 makes createInfoItem show these rows in value_tv.
				   String uniStr = "";
					if (!StringUtils.isBlankOrNull(userVo.homePhone) && !set4.contains(userVo.homePhone)) {
						set4.add(userVo.homePhone);
						View view = createInfoItem(getString(com.belrebex.ysx.R.string.work_mobile2), userVo.homePhone,uniStr);
                       View fontIconMsn = view.findViewById(R.id.img_msn);
						View fontIcon  =view.findViewById(com.belrebex.ysx.R.id.img_mobile);
						fontIconMsn.setVisibility(View.VISIBLE);
						fontIconMsn.setOnClickListener(new SendMessageListener(userVo.homePhone));
						fontIcon.setVisibility(View.VISIBLE);
						fontIcon.setOnClickListener(new ConfirmCallListener(userVo.homePhone, userVo.uid, userVo.name));
						// Tapping the row itself calls through HomePhoneClickListener; only the
						// icon asks for confirmation.
						view.setOnClickListener(new HomePhoneClickListener(userVo.homePhone));
						fixNumLayout.addView(view);
					}
					
					// Work phones are not checked against a set, so every user that has one adds a
					// row.
					if (!StringUtils.isBlankOrNull(userVo.workPhone)) {
						View view = createInfoItem(getString(com.belrebex.ysx.R.string.fixed_phone), userVo.workPhone, uniStr);
						View fontIcon = view.findViewById(com.belrebex.ysx.R.id.img_mobile);
						fontIcon.setVisibility(View.VISIBLE);
						fontIcon.setOnClickListener(new ConfirmCallListener(userVo.workPhone, userVo.uid, userVo.name));
						view.setOnClickListener(new DialPhoneListener(userVo.workPhone));
                        rootView.addView(view);
					}

				if (!StringUtils.isBlankOrNull(userVo.virtualCellPhone)&&!set1.contains(userVo.virtualCellPhone)) {
					set1.add(userVo.virtualCellPhone);
					View view = createInfoItem(getString(com.belrebex.ysx.R.string.virtual_cell_phone), userVo.virtualCellPhone, uniStr);
						View msnView = view.findViewById(R.id.img_msn);
						View fontIcon = view.findViewById(com.belrebex.ysx.R.id.img_mobile);
						msnView.setVisibility(View.VISIBLE);
						msnView.setOnClickListener(new SendMessageListener(userVo.virtualCellPhone));
						
						fontIcon.setVisibility(View.VISIBLE);
						fontIcon.setOnClickListener(new ConfirmCallListener(userVo.virtualCellPhone, userVo.uid, userVo.name));
						// Tapping the row shows the virtual-call dialog with the user's
						// virtualCode, while the icon asks to confirm a plain call.
						view.setOnClickListener(new VirtualCellDialListener(userVo.uid, userVo.name, userVo.virtualCode, userVo.virtualCellPhone));
						vcNumLayout.addView(view);
					}
				if (!StringUtils.isBlankOrNull(userVo.personalCellPhone)&&!set2.contains(userVo.personalCellPhone)) {
					set2.add(userVo.personalCellPhone);
						View view = createInfoItem(getString(com.belrebex.ysx.R.string.virtual_code), userVo.personalCellPhone, uniStr);
						View msnView = view.findViewById(R.id.img_msn);
						View fontIcon = view.findViewById(com.belrebex.ysx.R.id.img_mobile);
						// This row shows only the call icon and no message icon.
						msnView.setVisibility(View.GONE);
						fontIcon.setVisibility(View.VISIBLE);
						fontIcon.setOnClickListener(new ConfirmCallListener(userVo.personalCellPhone, userVo.uid, userVo.name));
						view.setOnClickListener(new VirtualNetDialListener(userVo.uid, userVo.name, userVo.personalCellPhone));
						phcNumLayout.addView(view);
					}

				    if (!StringUtils.isBlankOrNull(userVo.email)&&!set3.contains(userVo.email)) {
				    	set3.add(userVo.email);
				    	
					View view = createInfoItem(getString(com.belrebex.ysx.R.string.email), userVo.email, uniStr);
					View fontIcon = view.findViewById(R.id.img_mail);
					fontIcon.setVisibility(View.VISIBLE);
					final UserVo emailUser = userVo;
					fontIcon.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ContactCardHelper.writeMail(getActivity(), emailUser.email, emailUser.getName());
							OfficeEvents.onEvent(ClickEvents.EMAIL_CLICK);
						}
					});
					mailLayout.addView(view);
				   }
             	
               }
			    // The groups are attached in this fixed order after the loop, so they come after
			    // any work phone rows added during it.
			    if(vcNumLayout.getChildCount()>0){
			    	rootView.addView(vcNumLayout);
				  }
			    if(phcNumLayout.getChildCount()>0){
			    	rootView.addView(phcNumLayout);
				  }
			    if(fixNumLayout.getChildCount()>0){
			    	rootView.addView(fixNumLayout);
				  }
			    if(mailLayout.getChildCount()>0){
			    	rootView.addView(mailLayout);
				  }
				
				for (UserVo userVo : users) {
					showContactItems(userVo);
				}
			}
		}
		/**
		 * Starts each user's block with a separator line. It then adds department, title, short
		 * number, second work phone, second short number, fax and custom-field rows, skipping
		 * blank values.
		 */
		private void showContactItems(final UserVo userVo) {
			ViewGroup viewGroup=rootView;
			viewGroup.addView(inflater.inflate(R.layout.person_info_item_line, viewGroup, false));
			
			// A departmentId of 0 shows the row even when there is no department name, using
			// orgName instead; for example, id 0 with orgName "HQ" shows "HQ".
			if (!StringUtils.isBlankOrNull(userVo.departName) || userVo.departmentId == 0) {
				String departname = userVo.departName;
				if (userVo.departmentId == 0) {
					departname = userVo.orgName;
				}
				viewGroup.addView(createInfoItem(getString(com.belrebex.ysx.R.string.department_info), "", departname));
			}
			if (!StringUtils.isBlankOrNull(userVo.title)) {
				viewGroup.addView(createInfoItem(getString(com.belrebex.ysx.R.string.department_title), "", userVo.title));
			}
			if (!StringUtils.isBlankOrNull(userVo.shortNum)) {
				viewGroup.addView(createInfoItem(getString(com.belrebex.ysx.R.string.short_num), "", userVo.shortNum));
			}
			if (!StringUtils.isBlankOrNull(userVo.workPhone2)) {
				View sourceItem = createInfoItem(getString(com.belrebex.ysx.R.string.fixed_phone2), "", userVo.workPhone2);
				View fontIcon = sourceItem.findViewById(com.belrebex.ysx.R.id.img_mobile);
				fontIcon.setVisibility(View.VISIBLE);
				fontIcon.setOnClickListener(new ConfirmCallListener(userVo.workPhone2, userVo.uid, userVo.name));
				sourceItem.setOnClickListener(new DialPhoneListener(userVo.workPhone2));
				viewGroup.addView(sourceItem);
			}
			if (!StringUtils.isBlankOrNull(userVo.shortNum2)) {
				viewGroup.addView(createInfoItem(getString(com.belrebex.ysx.R.string.short_num2), "", userVo.shortNum2));
			}
			if (!StringUtils.isBlankOrNull(userVo.fax)) {
				viewGroup.addView(createInfoItem(getString(com.belrebex.ysx.R.string.fax), "", userVo.fax));
			}

			// An exception while parsing or building ends the custom-field rows silently; rows
			// already added stay in place.
			try {
				// customField is parsed as a JSON object into an insertion-ordered map, so custom
				// rows keep the key order of the JSON.
				LinkedHashMap<String, String> customFields = (LinkedHashMap<String, String>) GsonUtils2.fromJson(userVo.customField, new TypeToken<LinkedHashMap<String, String>>() {
				}.getType());
				if (customFields != null && customFields.size() > 0) {
					for (Map.Entry<String, String> entry : customFields.entrySet()) {
						// Entries with a blank key or a blank value are skipped.
						if (entry != null && !StringUtils.isBlankOrNull(entry.getValue()) && !StringUtils.isBlankOrNull(entry.getKey())) {
							final String escaped = ContactCardHelper.escapeString(entry.getValue());
							View item = createInfoItem(entry.getKey(), "", escaped);
							// Only values that look like a phone number and are at least 3
							// characters long get a call icon and a tap-to-dial row; for example,
							// "12" gets neither.
							if (PhoneNumberUtils.isGlobalPhoneNumber(escaped) && escaped.length() >= 3) {
								View fontIcon = item.findViewById(com.belrebex.ysx.R.id.img_mobile);
								fontIcon.setVisibility(View.VISIBLE);
								item.findViewById(com.belrebex.ysx.R.id.img_mobile).setOnClickListener(new ConfirmCallListener(escaped, userVo.uid, userVo.name));
								item.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										dialPersonNumber(escaped, false);
									}
								});
							}

							viewGroup.addView(item);
						}
					}
				}
			} catch (Exception e) {
			}

			
		}

	/**
	 * 展示电话呼叫确认弹窗，
	 * 
	 * @param phone
	 * @param uid
	 */
	public void showDialConfirm(final String phone, final long uid, final String name) {
		// The dialog is kept in confirmDialog so the confirm callback can dismiss it. On confirm,
		// the callback records the contact use, starts the call and logs the click.
		CommonDialog dialog = new CommonDialog(getActivity(), new CommonDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				confirmDialog.dismiss();
				recordContactUse();
				ContactCardHelper.callPhone(getActivity(), "", phone, name, String.valueOf(uid));
				OfficeEvents.onEvent(ClickEvents.DIAL_CONFIRM_CLICK);
			}

		});
		confirmDialog = dialog;

		confirmDialog.setConfirmText(getString(com.belrebex.ysx.R.string.confirm));
		confirmDialog.setCancelText(getString(com.belrebex.ysx.R.string.cancel));
		confirmDialog.setTitleAndDesc("", "拨打电话？");
		confirmDialog.show();
	}

	/**
	 * Click handler for home phone rows: records the contact use and calls at once, without the
	 * confirmation dialog.
	 */
	class HomePhoneClickListener implements OnClickListener{

		private String phone;

		public HomePhoneClickListener(String phone) {
			this.phone = phone;
		}

		
		@Override
		public void onClick(View v) {
			recordContactUse();
			// A number of exactly 11 characters calls callPersonPhone with true as the last
			// argument; every other length passes false.
			if (phone.length() == 11) {
				callPersonPhone(phone, false,true);
			} else {
				callPersonPhone(phone, false,false);
			}
		}
	}
	
	/**
	 * Records the contact use and dials the number with no confirmation step.
	 */
	class DialPhoneListener implements OnClickListener {
		private String phone;

		public DialPhoneListener(String phone) {
			this.phone = phone;
		}

		@Override
		public void onClick(View v) {
			recordContactUse();
			dialPersonNumber(phone, false);
		}
	}

	/**
	 * Records the contact use and opens the call-choice menu for the number, with the user's id
	 * and name.
	 */
	class VirtualNetDialListener implements OnClickListener {
		private long userId;
		private String userName;
		private String phone;

		public VirtualNetDialListener(long userId, String userName, String phone) {
			this.userId = userId;
			this.userName = userName;
			this.phone = phone;
		}
		@Override
		public void onClick(View v) {
			recordContactUse();
			PersonDetailDialogs.showCallChoices(getActivity(), userName, String.valueOf(userId), phone , "虚拟网拨打", "");
		}
	}
	
	/**
	 * Records the contact use and opens SMS to the number.
	 */
	class SendMessageListener implements OnClickListener{
		private String phone;
		public SendMessageListener(String phone) {
			this.phone=phone;
		}
		@Override
		public void onClick(View v) {
			recordContactUse();
			ContactCardHelper.sendSms(getActivity(), phone);
		}
	}
	
	/**
	 * Used by every call icon. It only opens the confirmation dialog; recordContactUse runs later,
	 * and only if the user confirms.
	 */
	class ConfirmCallListener implements OnClickListener {
		private String phone;
		private long userId;
		private String name;

		public ConfirmCallListener(String phone, long userId, String name) {
			this.phone = phone;
			this.userId = userId;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			showDialConfirm(phone, userId, name);
		}
	}
	
	
	
	/**
	 * Records the contact use, opens the virtual-call dialog with both virtualCode and
	 * virtualCellPhone, and logs the click.
	 */
	class VirtualCellDialListener implements OnClickListener {
		private long userId;
		private String userName;
		private String virtualCode;
		private String virtualCellPhone;
		
		public VirtualCellDialListener(long userId, String userName, String virtualCode, String virtualCellPhone) {
			this.userId = userId;
			this.userName = userName;
			this.virtualCode = virtualCode;
			this.virtualCellPhone = virtualCellPhone;
		}

		@Override
		public void onClick(View v) {
			recordContactUse();
			PersonDetailDialogs.showCallDialog(getActivity(), userName, String.valueOf(userId),virtualCode, virtualCellPhone);
			OfficeEvents.onEvent(ClickEvents.VIRTUAL_DIAL_CLICK);
		}
	}

	
	/**
	 * Always marks the first user as recently used, whichever user's row was tapped. users must be
	 * non-empty, which holds because rows with listeners exist only then.
	 */
	private void recordContactUse() { 
                DataManagerHub.getInstance().getRecentUserRepository().touchRecentUser(users.get(0));
	}

	/**
	 * Only RESULT_OK results do anything. Request 100 puts the returned remark text into
	 * remarkView, and request 1000 reloads labels when a labelView exists.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 100:
				String newRemark = data.getStringExtra("remark");
				if (remarkView != null) {
					remarkView.setText(newRemark);
				}
				break;
			case 1000:
				if (labelView != null) {
					loadLabels();
				}
				break;
			}

		}

	}

	/**
	 * Reports whether the inflated content can scroll in the given direction, for the enclosing
	 * scrollable container.
	 */
	@Override
	public boolean canScroll(int direction) {
		return ScrollableHelper.canScroll(contentView, direction);
	}

	/**
	 * Unbinding clears rootView, so no row building may run after this.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder10.unbind();
	}

	/**
	 * Queries labels for the orgId and userId set by refreshView on an IO thread and handles the
	 * result on the main thread. The subscription is added to the inherited disposables container.
	 * Errors and completion are ignored.
	 */
	private void loadLabels() {
		disposables.add(labelPresenter.observeOrgUserLabels(orgId, String.valueOf(userId))
				.compose(RxTransformers.ioToMainDelayError()).subscribeWith(new io.reactivex.observers.DisposableObserver<Pair<Integer, List<LabelVo>>>() {

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onNext(Pair<Integer, List<LabelVo>> pair) {
						// Emissions are dropped while no label container is set.
						if (labelContainer == null) {
							return;
						}
						labels.clear();
						if (pair != null) {
							// A pair.first of 0 hides the label section. Any other value shows it
							// and copies pair.second into labels, and labelView is refreshed
							// afterwards.
							if (pair.first == 0) {
								labelContainer.setVisibility(View.GONE);
							} else {
								labelContainer.setVisibility(View.VISIBLE);

								if (CollectionUtils.isNotEmpty(pair.second))
									labels.addAll(pair.second);
							}
						}
						
						if (labelView != null) {
							labelView.refresh();
						}
					}
				}));
	}
}
