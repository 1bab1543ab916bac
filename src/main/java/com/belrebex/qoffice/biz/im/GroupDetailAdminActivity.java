/*
 * Shows a group's admin settings as five switches, each seeded from the cached group record and
 * wired so that a toggle sends the new value to the IM data layer. onCreate looks up the group by
 * the id passed through launch and hides the rows that do not apply to department groups. It then
 * sets every switch from the record and only after that attaches the listeners. Each listener
 * first compares the switch with the cached field, and the failure handlers put the switch back to
 * that field. Conversation-change events delivered on the main thread can close the screen, and
 * two clickable rows open the member picker and ChatSpeakActivity.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;
import io.reactivex.observers.DisposableObserver;

/**
 * Admin settings screen for one group; all of its state comes from the single GroupVo looked up in
 * onCreate, and the screen closes itself if that lookup finds nothing.
 */
public class GroupDetailAdminActivity extends SwipeBackActivity {

    /**
     * The five switches mirror GroupVo flags one to one (backMask, joinOnlyAdmin, joinAuth,
     * canSendBida, canUseAt) and are filled in by resource id by the matching _ViewBinding class.
     */
    @BindView(R.id.msg_shadow)
    SwitchButton mShadowView;

    @BindView(R.id.only_admin_manager)
    SwitchButton mOnlyAdminManageBt;

    @BindView(R.id.enter_auth)
    SwitchButton mJoinAuth;

    @BindView(R.id.msg_bida)
    SwitchButton mBida;

    /**
     * Inverted against its flag: checked means canUseAt is false, so both the initial state and
     * every write negate the value.
     */
    @BindView(R.id.at_buttom)
    SwitchButton mAtView;

    @BindView(R.id.at_text)
    TextView atTextView;

    /**
     * Cached group record read once in onCreate; the listeners compare switch states against its
     * fields and restore from them, and nothing in this class assigns its fields.
     */
    private GroupVo groupVo;

    /**
     * Puts the group id under the "cid" extra, the same key that onCreate reads back.
     */
    public static void launch(Context context, long groupId) {
        Intent intent = new Intent(context, GroupDetailAdminActivity.class);
        intent.putExtra("cid", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the early return below, so the unconditional unregister in
        // onDestroy always has a matching registration.
        EventBus.getDefault().register(this);
        // A missing extra reads as 0; the id is then resolved through the contacts cache, and a
        // null result ends the screen before any switch is touched.
        long cid = getIntent().getLongExtra("cid", 0);
        groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
        if (groupVo == null) {
            finish();
            return;
        }

        // Department groups hide the only-admin, join-approval and transfer rows, and the @ row
        // gets a different label.
        if (groupVo.isDepartmentGroup()) {
            findViewById(R.id.only_admin_manager_layout).setVisibility(View.GONE);
            findViewById(R.id.only_admin_manager_divider).setVisibility(View.GONE);

            findViewById(R.id.enter_autu_layout).setVisibility(View.GONE);
            findViewById(R.id.enter_autu_divider).setVisibility(View.GONE);
            findViewById(R.id.permission_move_layout).setVisibility(View.GONE);

            atTextView.setText(com.belrebex.ysx.R.string.group_at_admin_set);
        }

        // Switches are seeded before bindSwitchListeners runs, so these setChecked calls send no
        // requests.
        mShadowView.setChecked(groupVo.backMask);
        mOnlyAdminManageBt.setChecked(groupVo.joinOnlyAdmin);
        mJoinAuth.setChecked(groupVo.joinAuth);
        mBida.setChecked(groupVo.canSendBida);
        // Example: canUseAt true shows the switch unchecked, and canUseAt false shows it checked.
        mAtView.setChecked(!groupVo.canUseAt);
        bindSwitchListeners();
        initBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_group_admin;
    }

    /**
     * Only a creator change reacts, by closing the screen; a back-mask change is accepted and
     * nothing is done.
     */
    public void onEventMainThread(EventConversationChange event) {
        if (event.isBackMask) {

        } else if (event.isModifyCreator) {
            finish();
        }

    }

    /**
     * 绑定开关状态
     */
    protected void bindSwitchListeners() {
        mShadowView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns when the switch already matches the cached flag; this also keeps the
                // rollback setChecked in onException from sending a second request.
                if (groupVo.backMask == isChecked) {
                    return;
                }

                OfficeEvents.onEvent(ClickEvents.watermarkOpen);
                DataManagerHub.getInstance().getImData().setBackMask(groupVo.cid, isChecked,
                        new DataCallback2<Void>(GroupDetailAdminActivity.this) {
                            @Override
                            public void onException(int errorCode, String message) {
                                super.onException(errorCode, message);
                                // Restores the cached flag; the listener fires again, but the
                                // guard above returns because the two values now match.
                                mShadowView.setChecked(groupVo.backMask);
                            }

                            @Override
                            protected void onDataSuccess(Void t) {

                            }
                        });
            }
        });

        mOnlyAdminManageBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (groupVo.joinOnlyAdmin != isChecked) {
                    // The subscription is added to the inherited mCompositeDisposable, so it is
                    // held together with the activity's other subscriptions.
                    mCompositeDisposable.add(DataManagerHub.getInstance().getImData().setJoinOnlyAdmin(groupVo.cid,
                            isChecked).subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the switch goes back to joinOnlyAdmin; the re-fired
                            // listener then sees no difference and sends nothing.
                            mOnlyAdminManageBt.setChecked(groupVo.joinOnlyAdmin);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
                }
            }
        });

        mJoinAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Join approval follows the same pattern: it sends a request only on a real change
                // and restores from joinAuth on error.
                if (groupVo.joinAuth != isChecked) {
                    mCompositeDisposable.add(DataManagerHub.getInstance().getImData().setJoinAuth(groupVo.cid,
                            isChecked).subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mJoinAuth.setChecked(groupVo.joinAuth);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
                }
            }
        });

        mBida.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends canSendBida through a DataCallback2; only the success hook is overridden
                // here, so failure handling is left to DataCallback2.
                if (isChecked != groupVo.canSendBida) {
                    DataManagerHub.getInstance().getImData().setCanSendBida(groupVo.cid,
                            isChecked, new DataCallback2<Void>(GroupDetailAdminActivity.this) {
                                @Override
                                protected void onDataSuccess(Void t) {

                                }
                            });
                }
            }
        });

        mAtView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends the inverse of the switch. With canUseAt true the switch starts unchecked;
                // checking it gives isChecked true, canUseAt (true) differs from !isChecked
                // (false), and setCanUseAt(cid, false) is requested.
                if (groupVo.canUseAt != !isChecked) {
                    mCompositeDisposable.add(DataManagerHub.getInstance().getImData().setCanUseAt(groupVo.cid,
                            !isChecked).subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean result) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Restores the inverted display of the cached flag, which the guard
                            // then treats as no change.
                            mAtView.setChecked(!groupVo.canUseAt);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
                }
            }
        });

    }

    @OnClick(R.id.permission_move)
    void permission_move() {
        OfficeEvents.onEvent(ClickEvents.ordinarygroupTransferClick);
        // The group id goes to the member picker as a string, together with the mode value 4.
        SelectMemberActivity.start(GroupDetailAdminActivity.this, String.valueOf(groupVo.cid), 4);
    }

    @OnClick(R.id.no_speak_layout)
    void setNoSpeak() {
        // Opens ChatSpeakActivity for this group, passing the numeric id unchanged rather than the
        // string form used for the member picker.
        ChatSpeakActivity.start(GroupDetailAdminActivity.this, groupVo.cid);
    }
}
