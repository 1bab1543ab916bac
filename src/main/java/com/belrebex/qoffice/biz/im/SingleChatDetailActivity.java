/*
 * A settings screen for a one-to-one chat, keyed by the "cid" extra. It shows avatars for the
 * current user and the chat partner, plus switches for notifications, pinning and strong reminders
 * that write through the GroupDataSource held in chatSettings. It also offers entries to search,
 * clear messages, change the background, and manage pictures, files and the judge page. onCreate
 * registers with EventBus and checks chatId, then setupContent inflates the layout, binds the
 * views, syncs the reminder switch and runs loadAvatars, which loads chatEntity and syncs the
 * other switches. EventConversationChange events close the screen or refresh the reminder switch.
 * Several protected methods let a subclass change the chat type, the avatars and member selection.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.db.generator.Single;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.OnceActionRunner;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.GroupDataSource;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.file.GroupFileListActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SingleChatDetailActivity extends SwipeBackActivity {
    public static void start(Context context, String chatId, String chatName) {
        Intent intent = new Intent(context, SingleChatDetailActivity.class);
        intent.putExtra("cid", chatId);
        intent.putExtra("name", chatName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the chatId check, so the early-finish path also reaches
        // onDestroy, which unregisters.
        EventBus.getDefault().register(this);
        chatSettings = DataManagerHub.getInstance().getImData();
        chatId = getIntent().getStringExtra("cid");
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }

        setupContent();
    }

    protected void setupContent() {
        // contentReady is set before any avatar is created, so avatars built from here on get
        // click listeners.
        contentReady = true;
        chatName = getIntent().getStringExtra("name");
        setContentView(R.layout.chat_single_detail);
        bindViews();

        strongRemindSwitch = findViewById(R.id.set_strong_remind);
        strongRemindDesc = findViewById(R.id.strong_remind_text_desc);
        // The initial state is applied before the listener below is attached, so setting it does
        // not write the setting back or trigger the one-time alert.
        refreshStrongRemind();

        strongRemindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The explanatory alert is shown only the first time any toggle happens under this
                // key; later toggles skip it and go straight to the update below.
                new OnceActionRunner(SingleChatDetailActivity.this).runOnce("chating_remind_strong", new OnceActionRunner.OnceCallback() {
                    @Override
                    public void onOnce() {
                        DialogUtils.showTitledAlert(SingleChatDetailActivity.this,
                                getString(com.belrebex.ysx.R.string.set_strong_remind),
                                getString(com.belrebex.ysx.R.string.set_strong_remind_desc2),
                                getString(com.belrebex.ysx.R.string.i_know2));
                    }
                });

                if (isChecked) {
                    strongRemindDesc.setVisibility(View.VISIBLE);
                } else {
                    strongRemindDesc.setVisibility(View.GONE);
                }
                // The choice is saved for chatId after the description's visibility has been
                // updated to match it.
                chatSettings.setStrongRemindOn(chatId, isChecked);
            }
        });

        loadAvatars();
    }

    private void refreshStrongRemind() {
        if (chatSettings.hasStrongRemind(chatId)) {
            strongRemindSwitch.setChecked(true);
            strongRemindDesc.setVisibility(View.VISIBLE);
        } else {
            strongRemindSwitch.setChecked(false);
            strongRemindDesc.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. A destroy event closes the screen; a reminder change
     * re-reads the stored flag; any other change is ignored.
     */
    public void onEventMainThread(EventConversationChange change){
        if (change.isDetroy) {
            finish();
            return;
        }
        if (change.isSetRemind) {
            refreshStrongRemind();
            return;
        }
    }


    protected void bindViews() {
        initBackButton();
        addMemberView = findViewById(R.id.add_new_member);
        // The activity itself is the click listener, so these views are dispatched in onClick by
        // their id.
        addMemberView.setOnClickListener(this);

        msgNotifySwitch = findViewById(R.id.msg_not_notify);

        msgNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Both directions are logged as separate click events before the setting is
                    // sent.
                    OfficeEvents.onEvent(ClickEvents.chatdndSelect);
                } else {
                    OfficeEvents.onEvent(ClickEvents.chatdndSelectoff);
                }
                updateNotify(isChecked);
            }
        });


        setTopSwitch = findViewById(R.id.set_top);
        setTopSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning pinning on is logged; both directions call updateTop.
                if (isChecked) {
                    OfficeEvents.onEvent(ClickEvents.chattopSelect);
                }
                updateTop(isChecked);
            }
        });

        clearMessageView = findViewById(R.id.clear_message);
        clearMessageView.setOnClickListener(this);

        changeBackgroundView = findViewById(R.id.change_backgroud);
        changeBackgroundView.setOnClickListener(this);


        picManagerView = findViewById(R.id.pic_manager);
        picManagerView.setOnClickListener(this);

        View fileManager = findViewById(R.id.file_manager);
        fileManager.setOnClickListener(this);

        chatJudgeView = findViewById(R.id.chat_judge);
        chatJudgeView.setOnClickListener(this);

        avatarLayout = findViewById(R.id.avatar_layout);

        findViewById(R.id.chat_search).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // getChatType is passed on so a subclass's search runs with its own chat type.
                ChatSearchActivity.start(SingleChatDetailActivity.this, chatId, getChatType());
            }
        });


    }

    protected void loadAvatars() {
        String selfName = AccountManager.getInstance().getUserName();
        String selfId = AccountManager.getInstance().getUserId();
        // The current user's avatar is added first and the partner's second; the partner's user id
        // is taken to be chatId itself.
        avatarLayout.addView(createMemberAvatar(selfId, selfName));
        avatarLayout.addView(createMemberAvatar(chatId, chatName));
        // chatEntity must be loaded before refreshNotify, which reads it.
        chatEntity = chatSettings.loadGroupSingle(chatId);
        refreshNotify();
        MessageDataSource messageDataSource = DataManagerHub.getInstance().getImData().getGroupMessageSource(chatId);
        // A missing message source is treated the same as an unpinned chat.
        if (messageDataSource != null && messageDataSource.isTop()) {
            setTopSwitch.setChecked(true);
        } else {
            setTopSwitch.setChecked(false);
        }
    }

    protected View createMemberAvatar(final String uid, final String userName) {
        // The avatar is inflated without a parent, so its LinearLayout params are set by hand. The
        // right margin comes from a dimension resource.
        View avatarView = View.inflate(this, com.belrebex.ysx.R.layout.avatar_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = getResources().getDimensionPixelSize(com.belrebex.ysx.R.dimen.group_avatar_margin);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        avatarView.setLayoutParams(lp);

        AvatarImageView avatar = (AvatarImageView) avatarView.findViewById(com.belrebex.ysx.R.id.user_avatar);
        avatar.setOrgUserAvatar(userName, uid);
        // Avatars made while contentReady is false get no click handler. In this class that flag
        // is already true when loadAvatars runs.
        if (contentReady) {
            avatar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    OfficeEvents.onEvent(ClickEvents.chatpartnerContactdetailsClick);
                    // Opens the person page with the trib contact source;
                    // createMemberAvatarWithMargin differs only in taking an explicit margin and
                    // using the contacts source.
                    PersonDetailActivity.start(SingleChatDetailActivity.this, userName, uid + "", "", ContactSource.SOURCE_TRIB);
                }
            });
        }

        TextView nameText = (TextView) avatarView.findViewById(com.belrebex.ysx.R.id.user_name);
        nameText.setText(userName);
        return avatarView;
    }

    protected View createMemberAvatarWithMargin(final String uid, final String userName, int margin) {
        View avatarView = View.inflate(this, com.belrebex.ysx.R.layout.avatar_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = margin;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        avatarView.setLayoutParams(lp);

        AvatarImageView avatar = (AvatarImageView) avatarView.findViewById(com.belrebex.ysx.R.id.user_avatar);
        avatar.setOrgUserAvatar(userName, uid);
        if (contentReady) {
            avatar.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    OfficeEvents.onEvent(ClickEvents.chatpartnerContactdetailsClick);
                    PersonDetailActivity.start(SingleChatDetailActivity.this, userName, uid + "", "", ContactSource.SOURCE_CONTACTS);
                }
            });
        }

        TextView nameText = (TextView) avatarView.findViewById(com.belrebex.ysx.R.id.user_name);
        nameText.setText(userName);
        return avatarView;
    }

    protected void updateNotify(boolean open) {
        // Success does nothing. On failure, the base error handling runs and then the switch is
        // reset from chatEntity as it was loaded, undoing the user's toggle on screen.
        chatSettings.setGroupNotify(chatId, open, true, new DataCallback2<Void>(this) {
            @Override
            protected void onDataSuccess(Void v) {
                onNotifySaved(v);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                super.onException(errorCode, errorMsg);
                refreshNotify();
            }

            protected void onNotifySaved(Void v) {

            }
        });
    }

    private void refreshNotify() {
        // A null notification flag in the stored entity shows as off.
        msgNotifySwitch.setChecked(chatEntity.getIsNotification() == null ? false : chatEntity.getIsNotification());
    }

    protected void updateTop(boolean setTop) {
        // Pinning is written together with chatName, with no callback, so a failure is not
        // reflected back on the switch.
        chatSettings.setSingleChatTop(chatId, chatName, setTop);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below only acts on this screen's own
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_new_member:
                selectMembers();
                break;
            case R.id.change_backgroud:
                chooseBackground();
                break;
            case R.id.clear_message:
                // The confirm dialog is created once, on the first tap, and reused. Confirming
                // removes the group cache for chatId.
                if (clearDialog == null) {
                    clearDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            DataManagerHub.getInstance().getImData().removeGroupCache(chatId);
                        }
                    });
                    clearDialog.setDialogTitle(getString(com.belrebex.ysx.R.string.clear_all_message));
                }
                // The isShowing check keeps a repeated tap from opening the dialog twice.
                if (!clearDialog.isShowing()) {
                    clearDialog.show();
                }
                break;
            case R.id.pic_manager:
                ChatPictureManagerActivity.start(SingleChatDetailActivity.this, chatId);
                break;
            case R.id.chat_judge:
                openChatJudge();
                break;
            case R.id.file_manager: {
                // Long.valueOf throws NumberFormatException when chatId is not numeric. If the
                // contacts cache has a group for that id, its group file list opens; otherwise the
                // chat file manager opens.
                long cid = Long.valueOf(chatId);
                GroupVo group = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
                if (group != null) {
                    GroupFileListActivity.start(this, group.orgId, group.groupToken, group.cid);
                } else {
                    ChatFileManagerActivity.start(this, chatId);
                }
                break;
            }
            default:
                break;
        }
    }


    protected void selectMembers() {
        // The member picker is seeded with the current partner, using chatId as that person's uid.
        ArrayList<UserVo> users = new ArrayList<>();
        UserVo vo = new UserVo();
        vo.uid = Long.valueOf(chatId);
        vo.name = chatName;
        users.add(vo);
        SelectPersonActivity.startWithCid(this, 8, 2, 113, users, "");
    }


    private void chooseBackground() {
        SelectBackgroudActivity.start(this, this.chatId, getChatType());
    }

    /**
     * This value is sent to the search, background and judge screens; it is protected so a
     * subclass can return its own.
     */
    protected int getChatType() {
        return 1;
    }

    private void openChatJudge() {
        ChatJungeActivity.start(this, this.chatId, getChatType());
    }

    /**
     * chatSettings is the IM data object from DataManagerHub, used here through its
     * GroupDataSource type and set in onCreate before anything reads it.
     */
    protected GroupDataSource chatSettings;
    protected String chatId;
    protected String chatName;
    protected View addMemberView;
    protected SwitchButton msgNotifySwitch;
    protected SwitchButton setTopSwitch;
    protected View changeBackgroundView;
    protected View clearMessageView;
    protected ViewGroup avatarLayout;
    protected View picManagerView;
    protected View chatJudgeView;
    protected CommonDialog clearDialog;
    private SwitchButton strongRemindSwitch;
    private View strongRemindDesc;
    /**
     * Gates the avatar click listeners; it stays false until setupContent runs.
     */
    protected boolean contentReady;
    private Single chatEntity;
}
