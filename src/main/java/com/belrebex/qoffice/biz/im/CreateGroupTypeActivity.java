/*
 * Lets the user choose, for one organisation, between the normal group type (0) and type 5, shown
 * on the native_group row. Opened through startForResult with a user list, it only sends back the
 * chosen type and orgId as a result. Opened through startForGroup with a groupId, users stays null
 * and the change goes straight to the server through modifyGroupType. Choosing type 5 with several
 * candidate organisations hands off to SelectCreateGroupOrgActivity under request code 1, which
 * comes back through onActivityResult. With one candidate, members outside that organisation are
 * collected first and listed in a confirmation dialog before the switch.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CreateGroupTypeActivity extends SwipeBackActivity {

	@BindView(R.id.org_name)
	TextView orgName;
	@BindView(R.id.native_group_duigou)
	FontIcon nativeGroupDuigou;
	@BindView(R.id.normal_group_duigou)
	FontIcon normalGroupDuigou;


	/**
	 * Non-null means the creation flow, null means an existing group identified by groupId;
	 * onCreate, onViewClicked and the dialog callbacks all branch on this.
	 */
	private ArrayList<UserVo> users;
	/**
	 * Candidate organisations, filled once in onCreate; how many there are decides whether the
	 * user is asked to pick one.
	 */
	List<OrganizationVo> orgs = new ArrayList<>();
	/**
	 * The current choice, 0 or 5, as read from the intent and later overwritten just before
	 * returnResult sends it back.
	 */
	private int type;
	private long orgId;
	private long groupId;

	/**
	 * The caller gets the chosen type and orgId back in onActivityResult under the same keys.
	 */
	public static final void startForResult(Activity context, ArrayList<UserVo> uids, int type, long orgId, int requestCode) {
		Intent intent = new Intent(context, CreateGroupTypeActivity.class);
		IntentWrapper.putExtra(intent, "data", uids);
		intent.putExtra("type", type);
		intent.putExtra("orgId", orgId);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * No "data" extra is added, so users stays null and the edit-existing-group branches run;
	 * there is no result, since the change is applied on the server.
	 */
	public static final void startForGroup(Activity context, long groupId, int type, long orgId) {
		Intent intent = new Intent(context, CreateGroupTypeActivity.class);
		intent.putExtra("groupId", groupId);
		intent.putExtra("type", type);
		intent.putExtra("orgId", orgId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
                initBack();


		// Absent extras default to 0: orgId 0 means no organisation fixed yet, and groupId 0 is
		// what the creation flow sees.
		users = (ArrayList<UserVo>) IntentWrapper.getExtra(getIntent(), "data");
		type = getIntent().getIntExtra("type", 0);
		orgId = getIntent().getLongExtra("orgId", 0);
		groupId = getIntent().getLongExtra("groupId", 0);

		if(users != null) {
			// The TreeSet drops duplicate org ids and iterates them in ascending order, so orgs
			// follows id order; users from orgs 7, 3 and 7 give {3, 7}.
			TreeSet<Long> set = new TreeSet<>();
			for(UserVo user : users) {
				// The current user is skipped, so only the other members decide which
				// organisations qualify.
				if(AccountManager.getInstance().getUserId().equals(String.valueOf(user.uid))) {
					continue;
				}
				if(AccountManager.getInstance().belongsToOrg(user.orgId)) {
					set.add(user.orgId);
				}
			}
			// No shared organisation among the other members closes the screen before any result
			// is set, which the caller receives as RESULT_CANCELED.
			if(set.size() == 0) {
				finish();
				return;
			} else {
				for(long id : set) {
					// Ids with no OrganizationVo are dropped, so orgs can still end up empty; the
					// check after this block handles that.
					OrganizationVo organizationVo = AccountManager.getInstance().getOrganization(id);
					if(organizationVo != null) {
						orgs.add(organizationVo);
					}
				}
			}
		} else {
			// When editing an existing group, every organisation of the account is a candidate.
			orgs.addAll(AccountManager.getInstance().getOrganizations());
		}

		if (orgs.size() == 0) {
			finish();
			return;
		}

		updateTypeIcons(type);

		// A fixed orgId always shows its name; otherwise a name is shown only when there is
		// exactly one candidate, and with several the label keeps its layout text.
		if(orgId > 0) {
			String name = AccountManager.getInstance().getOrgName(orgId);
			orgName.setText(name);
		} else {
			if(orgs.size() == 1) {
				orgName.setText(orgs.get(0).name);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.create_group_type;
	}

	/**
	 * Type 5 puts the check mark on the native row; any other value puts it on the normal row.
	 */
	private void updateTypeIcons(int type) {
		if(type == 5) {
			normalGroupDuigou.setVisibility(View.INVISIBLE);
			nativeGroupDuigou.setVisibility(View.VISIBLE);
		} else {
			normalGroupDuigou.setVisibility(View.VISIBLE);
			nativeGroupDuigou.setVisibility(View.INVISIBLE);
		}
	}

	@OnClick({R.id.normal_group, R.id.native_group})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.normal_group:
				// Tapping the type already in effect just closes the screen, with no result set.
				if(type == 0) {
					finish();
				} else {
					if(users == null) {
						//修改群类型
						showLoading();
						// Existing group: reverts to type 0 with orgId 0 and an empty uid list;
						// the screen closes only on success and stays open showing the error
						// message otherwise.
						disposables.add(DataManagerHub.getInstance().getImData().modifyGroupType(groupId, 0, 0, new ArrayList<>())
							.compose(RxTransformers.ioToMainCompletable()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
									private void onError(Integer code, String message) {
										showError(message);
									}

									@Override
									public void onError(Throwable throwable) {
										hideLoading();
										ErrorMessages.handle(throwable, (code, message) -> onError(code, message));
									}

									@Override
									public void onComplete() {
										hideLoading();
										finish();
									}
								}));
					} else {
						// Creation flow: nothing is sent here; the choice only travels back to the
						// caller.
						type = 0;
						returnResult();
					}

				}
				break;
			case R.id.native_group:
				if(type == 5) {
					finish();
				} else {
					// An orgId passed in by the caller is returned as is with type 5, without
					// checking which members fall outside it.
					if(orgId > 0) {
						type = 5;
						returnResult();
					} else {
						if(users != null) {
							if(orgs.size() == 1) {

								// With a single candidate, that organisation is used without
								// asking the user.
								final long selectedOrgId = orgs.get(0).id;

								List<Long> otherUids = new ArrayList<>();
								Set<Long> sameOrgUids = new HashSet<>();

								// The current user and members listed under the selected org go
								// into sameOrgUids; the rest go to otherUids to be looked up
								// again.
								for(UserVo user : users) {
									if(user.uid == Long.valueOf(AccountManager.getInstance().getUserId())) {
										sameOrgUids.add(user.uid);
									} else if(user.orgId != selectedOrgId) {
										otherUids.add(user.uid);
									} else {
										sameOrgUids.add(user.uid);
									}
								}
								showLoading();
								// The contacts lookup runs off the UI thread; the results come
								// back through ThreadUtils.runOnUiThread before any view or dialog
								// is touched.
								AsyncTask.execute(new Runnable() {
									@Override
									public void run() {

                                                                                // A member listed under another org may still belong
                                                                                // to the selected one. If user 42 is listed under
                                                                                // org 9, org 3 is selected, and the lookup returns
                                                                                // 42 with orgId 3, then 42 is kept.
                                                                                List<UserVo> otherUserVos = CoreManager.getInstance().getContactsManager().getUsersByUidsInOrg(otherUids, selectedOrgId);
										if(otherUserVos != null && otherUserVos.size() > 0) {
											for(UserVo userVo : otherUserVos) {
												if(userVo.orgId == selectedOrgId) {
													sameOrgUids.add(userVo.uid);
												}
											}
										}


										// Splits users, in their original order, into the members
										// to drop and the members to keep.
										final List<UserVo> removeList = new ArrayList<>();
										final List<UserVo> keepList = new ArrayList<>();

										for(UserVo user : users) {
											if(!sameOrgUids.contains(user.uid)) {
												removeList.add(user);
											} else {
												keepList.add(user);
											}
										}

										ThreadUtils.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												hideLoading();
												// If anyone would be dropped, the result is applied
												// only from the dialog's confirm callback.
												if(removeList.size() > 0) {
													//需要弹对话框
													showUpgradeDialog(removeList, new CommonDialog.ConfirmCallback() {
														@Override
														public void onConfirm() {
															// users is trimmed to keepList in place; the result
															// Intent itself carries only type and orgId.
															users.clear();
															users.addAll(keepList);

															type = 5;
															CreateGroupTypeActivity.this.orgId = selectedOrgId;
															returnResult();
														}
													});
												} else {
													users.clear();
													users.addAll(keepList);

													type = 5;
													CreateGroupTypeActivity.this.orgId = selectedOrgId;
													returnResult();
												}

											}
										});

											}
								});


							} else {
								//选择单位
								SelectCreateGroupOrgActivity.start(this, orgs, users, 1);
							}

						} else {
							// Existing group with one candidate: the server is asked which current
							// members are outside that organisation.
							if(orgs.size() == 1) {
								final long selectedOrgId = orgs.get(0).id;
								showLoading();
								disposables.add(DataManagerHub.getInstance().getImData().getUsersOutsideOrg(groupId, selectedOrgId)
										.compose(RxTransformers.ioToMainDelayError()).subscribeWith(new io.reactivex.observers.DisposableObserver<List<GroupUser>>() {
											@Override
											public void onNext(List<GroupUser> groupUsers) {
												hideLoading();

												// Each GroupUser becomes a minimal UserVo with a uid
												// parsed from its string id and a name, which is
												// enough for the dialog's avatars and names.
												if(groupUsers != null && groupUsers.size() > 0) {
													List<UserVo> users = new ArrayList<>();
													for(GroupUser groupUser : groupUsers) {
														UserVo userVo = new UserVo();
														userVo.uid = Long.valueOf(groupUser.getUserId());
														userVo.name = groupUser.getUserName();
														users.add(userVo);
													}
													showUpgradeDialog(users, new CommonDialog.ConfirmCallback() {
														@Override
														public void onConfirm() {
															// Passes the outside members' ids along with type 5
															// and the selected org to the server.
															createGroupWithUsers(selectedOrgId, groupUsers);
														}
													});
												} else {
													createGroupWithUsers(selectedOrgId, groupUsers);
												}
											}

											private void onError(Integer code, String message) {
												showError(message);
											}

											@Override
											public void onError(Throwable throwable) {
												hideLoading();
												ErrorMessages.handle(throwable, (code, message) -> onError(code, message));
											}

											// Nothing to do here, since loading is already hidden
											// in onNext or onError.
											@Override
											public void onComplete() {
											}
										}));
							} else {
								//选择单位
								SelectCreateGroupOrgActivity.startForGroup(this, orgs, groupId, 1);
							}
						}

					}

				}
				break;
		}
	}

	/**
	 * Request code 1 comes from both SelectCreateGroupOrgActivity launches; on RESULT_OK the
	 * chosen orgId is sent back with type 5, and any other outcome leaves this screen open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == 1) {
				type = 5;
				orgId = data.getLongExtra("orgId", 0);
				returnResult();
			}
		}
	}

	/**
	 * Every type-5 path and the creation-flow type-0 path end here; the caller gets RESULT_OK with
	 * type and orgId.
	 */
	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("type", type);
		intent.putExtra("orgId", orgId);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Turns the outside members into a list of id strings (empty when groupUsers is null or empty)
	 * for modifyGroupType with type 5, and closes the screen only after the server call completes.
	 */
	private void createGroupWithUsers(long orgId, List<GroupUser> groupUsers) {
		ArrayList<String> uidList = new ArrayList<>();
		if(groupUsers != null && groupUsers.size() > 0) {
			for(GroupUser user : groupUsers) {
				uidList.add(user.getUserId());
			}
		}
		showLoading();
		disposables.add(DataManagerHub.getInstance().getImData().modifyGroupType(groupId, 5, orgId, uidList).compose(RxTransformers.ioToMainCompletable()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
			private void onError(Integer code, String message) {
				showError(message);
			}

			@Override
			public void onError(Throwable throwable) {
				hideLoading();
				ErrorMessages.handle(throwable, (code, message) -> onError(code, message));
			}

			@Override
			public void onComplete() {
				hideLoading();
				finish();
			}
		}));
	}

	/**
	 * The description has the full removal count appended, while the inline list shows only some
	 * of the members; tapping that block opens SelectAllMemberActivity with the full list.
	 */
	private void showUpgradeDialog(final List<UserVo> users, CommonDialog.ConfirmCallback callback) {

		int size = users.size();
		CommonDialog dialog = new CommonDialog(this);
		dialog.setTitleAndDesc("升级为内部群", "升级为内部群，将移除群内不属于所选单位的" + size + "人");
		View view = View.inflate(this, R.layout.remove_person, null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectAllMemberActivity.start(CreateGroupTypeActivity.this, users);
			}
		});
		// The container and item views are looked up through the ysx R class, while the layouts
		// are inflated through the uban one.
		LinearLayout linearLayout = (LinearLayout) view.findViewById(com.belrebex.ysx.R.id.layout);

		for(int i = 0; i < size; i++) {
			UserVo user = users.get(i);
			View userView = View.inflate(this, R.layout.remove_avatar_item, null);
			AvatarImageView avatarImageView = (AvatarImageView) userView.findViewById(com.belrebex.ysx.R.id.user_avatar);
			TextView textView = (TextView) userView.findViewById(com.belrebex.ysx.R.id.user_name);
			avatarImageView.setOrgUserAvatar(user.getName(), user.getUid());
			textView.setText(user.getName());
			linearLayout.addView(userView);
			// The break comes after the add, so indices 0 to 6 are shown: with 10 members, 7
			// avatars appear.
			if(i >= 6) {
				break;
			}
		}

		dialog.setCustomViewWithMargin(view, 0);
		// Back and outside taps don't close the dialog, so the callback passed in runs only on
		// confirm.
		dialog.setCancelable(false);
		dialog.setConfirmText("确定移除");
		dialog.setConfirmCallback(callback);
		dialog.show();
	}
}
