package com.belrebex.qoffice.biz.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.NotificationHelper;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.FragmentTabHost;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.DialogUtils;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventEntryForeground;
import com.belrebex.core.eventbus.EventGoSchedule;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.eventbus.EventShowBida;
import com.belrebex.core.eventbus.EventShowChangePhone;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.OnceActionRunner;
import com.belrebex.core.widget.dialog.SingleConfirmDialog;
import com.belrebex.core.widget.dialog.UpgradeDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.persondetail.fragment.MyselfFragment;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.GroupEnterInfoListActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.contacts.ContactsTab;
import com.belrebex.qoffice.biz.main.fragment.MessageFragment;
import com.belrebex.qoffice.biz.rolodex.ActUploadList;
import com.belrebex.qoffice.biz.rolodex.RolodexMainActivity;
import com.belrebex.qoffice.biz.setting.SettingCallService;
import com.belrebex.qoffice.biz.setting.handlock.LockSetupActivity;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.biz.work.WorkFragment;
import com.belrebex.qoffice.biz.workbench.main.SdContainerFragment;
import com.belrebex.qoffice.biz.workbench.main.view.FloatActionLayout;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.qoffice.widget.BidaDialog;
import com.belrebex.qoffice.widget.BidaView;
import com.belrebex.qoffice.widget.DialogActivity;
import com.belrebex.router.api.MailService;
import com.belrebex.ysx.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainActivity extends AppBaseActivity implements View.OnClickListener {


    /**
     * CLEAR_TOP brings an existing instance to the front, and it receives the extras in
     * onNewIntent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startForLogin(Context context, boolean isLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isLogin", isLogin);
        context.startActivity(intent);
    }

    public static void startAtWorkbench(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("workbench", index);
        context.startActivity(intent);
    }

    private String currentTab = "";

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.tab_message)
    View mMessageView;
    @BindView(R.id.tab_message_dot)
    TextView mMessageDotView;
    @BindView(R.id.tab_service)
    View mServiceView;
    @BindView(R.id.tab_service_dot)
    TextView mServiceDotView;
    @BindView(R.id.tab_agenda)
    View mAgendaView;
    @BindView(R.id.tab_contacts)
    View mContactsView;
    @BindView(R.id.tab_work)
    View mWorkView;

    @BindView(R.id.tab_agenda_icon)
    ImageView tabAgendaIcon;
    @BindView(R.id.tab_agenda_num)
    TextView tabAgendaNum;
    @BindView(R.id.tab_agenda_tv)
    TextView tabAgendaTv;
    @BindView(R.id.tab_message_icon)
    ImageView tabMessageIcon;
    @BindView(R.id.tab_contacts_icon)
    ImageView tabContactsIcon;
    @BindView(R.id.tab_work_icon)
    ImageView tabWorkIcon;
    @BindView(R.id.tab_work_text)
    View tabWorkText;
    @BindView(R.id.tab_service_icon)
    ImageView tabServiceIcon;

    @BindView(R.id.float_action_layout)
    FloatActionLayout floatActionLayout;

    private Set<Fragment> attachedFragments = new HashSet<>();

    /**
     * These taps are counted for double-tap detection on the message tab, and the count is reset
     * 300 ms after the last tap.
     */
    private int tapCount;
    private Runnable resetTapCountTask = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setBrightnessMax(this);
        super.onCreate(savedInstanceState);
        // When no user is logged in, local state is cleared and the flow moves to login. The early
        // return skips all setup, including the EventBus registration that onDestroy later undoes.
        if (!AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().logout(false);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        Intent i = getIntent();
        if (i.getBooleanExtra("isLogin", false)) {
            DataManagerHub.getInstance().getContactsSource().refreshContacts(false, new AsyncTaskCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
        // The tabs must be registered before restoreDefaultTab selects one by tag, which happens
        // inside this call.
        onLineRemoved();
        // With sticky registration, events posted before this activity existed are still delivered
        // to it.
        EventBus.getDefault().registerSticky(this);

        //开启邮件服务
        MailService service = Router.getService(MailService.class, "mail");
        if (service != null && service.getLocalAccountSize() > 0) {
            service.startService(this);
        }

        DataManagerHub.getInstance().switchAccount(AccountManager.getInstance().getUserId());
        subscribeDataUpdates();
        refreshMessageDot();

        // 检查通话记录跟悬浮窗权限，弹窗
        boolean isFirstShow = SharedPrefs.getInstance().getBooleanOrDefault("main_float_not_ask_1", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isFirstShow) {
            // Call-log permission is requested only on Android 9 and later. The overlay check
            // applies from Android 6.
            boolean needRequestLogPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !AppUtils.hasPermissionApp(Manifest.permission.READ_CALL_LOG);
            if (!Settings.canDrawOverlays(this) || needRequestLogPermission) {
                CommonDialog commonDialog = new CommonDialog(this);
                commonDialog.setConfirmCallback(() -> requestCallPermission(needRequestLogPermission));
                commonDialog.setTitleAndDesc(getString(R.string.setting_call_h), getString(R.string.set_alert_permission));
                commonDialog.setCancelText(getString(R.string.no_alert));
                commonDialog.setCancelCallback(MainActivity::dismissFloatPermissionAsk);
                commonDialog.setConfirmText(getString(R.string.go_to_setting));
                commonDialog.show();
            }
        }
        if (SharedPrefs.getInstance().getBoolean("setting_call") && !AppUtils.isServiceRunning(this, SettingCallService.class.getName())) {
            Intent callservice = new Intent(this, SettingCallService.class);
            ContextCompat.startForegroundService(this, callservice);
        }

        // On Android 8 and later, handling the launch intent is delayed 500 ms. The delayed task
        // reads getIntent() when it runs, not when it was posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleLaunchIntent(getIntent());
                }
            }, 500);
        } else {
            handleLaunchIntent(getIntent());
        }
        onLineAdded();
        new OnceActionRunner(this).runOnce("first_intro_lock", this::showLockSetupPrompt);
    }

    private void requestCallPermission(boolean requestLogPermission) {
        if (requestLogPermission) {
            // The background flag is raised around the runtime permission dialog and cleared in
            // the result callback.
            setBackgroundFlag(true);
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_CALL_LOG)
                    .subscribe((granted)-> onCallPermissionResult(granted));
        } else {
            ChatUtils.openOverlaySettings(this);
        }
    }


    private void onCallPermissionResult(Boolean aBoolean) throws Exception {
        setBackgroundFlag(false);
        if (aBoolean) {
            if (!Settings.canDrawOverlays(this)) {
                ChatUtils.openOverlaySettings(this);
            }
        } else {
            ChatUtils.showPermissionDialog(MainActivity.this, "开启通话记录权限才能正常使用来电识别", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
    }

    private static void dismissFloatPermissionAsk() {
        SharedPrefs.getInstance().putBoolean("main_float_not_ask_1", true);
    }

    private void showLockSetupPrompt() {
        DialogUtils.showConfirmWithCancel(
                this,
                "为了信息安全，建议设置手势密码，设置成功后，每次进入APP时需要使用手势解锁",
                "立即设置",
                "暂不设置",
                () -> openLockSetup()
        );
    }

    private void openLockSetup() {
        LockSetupActivity.start(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A logout arrives here through EventLogout, which restarts this activity with CLEAR_TOP.
        // An empty errorMsg means the user logged out on purpose and goes straight to login.
        // Otherwise a dialog that cannot be cancelled must be confirmed first.
        if (intent.getBooleanExtra("isLogout", false)) {
            //进行退出
            final String errorMsg = intent.getStringExtra("errorMsg");
            if (TextUtils.isEmpty(errorMsg)) {//自己主动退出
                String fromWhere = intent.getStringExtra("fromWhere");
                String phone = intent.getStringExtra("phone");
                if (TextUtils.isEmpty(fromWhere) || TextUtils.isEmpty(phone)) {
                    LoginActivity.start(this);
                } else {
                    LoginActivity.startWithAccount(this, fromWhere, phone);
                }
                this.finish();
            } else {
                SingleConfirmDialog dialog = new SingleConfirmDialog(MainActivity.this, new CommonDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("errorMsg", errorMsg);
                        startActivity(intent);
                        MainActivity.this.finish();
                    }
                });
                TextView errorTxt = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
                // If the message mentions another device, a fixed notice with the current time is
                // shown instead of the raw text.
                if (intent.getStringExtra("errorMsg").contains(getResources().getString(R.string.other_device))) {
                    errorTxt.setText(getResources().getString(R.string.your_device_in) + "\n" + DateTimeUtils.formatCurrentTime() + getResources().getString(R.string.advice_relogin));
                } else {
                    errorTxt.setText(intent.getStringExtra("errorMsg"));
                }
                dialog.setCustomView(errorTxt);
                dialog.setCancelable(false);
                dialog.show();
            }
            return;
        }
        // The workbench extra counts only when it is 0 or more. The value is passed to
        // selectAgendaTab, which ignores it.
        int index = intent.getIntExtra("workbench", -1);
        if (index > -1) {
            selectAgendaTab(index);
        } else {
            handleLaunchIntent(intent);
        }
    }

    /**
     * The launch_type extra is reset to 0 at the end, so handling the same intent again, for
     * example from the delayed call, does nothing. Case 1 needs a non-null cid, or cid.equals
     * throws.
     */
    private void handleLaunchIntent(Intent i) {
        int launcheType = i.getIntExtra("launch_type", 0);
        switch (launcheType) {
            case 1: //跳到会话界面
                String cid = i.getStringExtra("cid");
                int type = i.getIntExtra("type", 0);
                String chatName = i.getStringExtra("chatname");
                // A notification jump action takes priority over opening the chat.
                if (i.getBooleanExtra("jump", false)) {
                    String action = i.getStringExtra("action");
                    if (!TextUtils.isEmpty(action)) {
                        OfficeEvents.onEvent(ClickEvents.NOTIFICATION_ACTION_JUMP);
                        CommonRedirectActivity.start(this, action);
                        return;
                    }
                }
                // For this cid, a non-empty action redirects instead of opening the chat.
                if (cid.equals("10107")) {
                    String action = i.getStringExtra("action");
                    if (!TextUtils.isEmpty(action)) {
                        CommonRedirectActivity.start(this, action);
                        return;
                    }
                }
                ChatDetailActivity.start(this, cid, chatName, type);
                break;
            case 5: //跳到消息界面
                selectMessageTab(false);
                break;
            case 12://跳转到待发和已发界面
                new com.sankuai.waimai.router.common.DefaultUriRequest(this, "/mail/mailWaitSendListActivity")
                        .putExtra("isRouter", true)
                        .start();
                break;
            case 9: //跳转到名片夹
                RolodexMainActivity.launch(this, AccountManager.getInstance().getCurrentOrgId(), 0);
                break;
            case 10: //跳转到已上传列表
                ActUploadList.start(this);
                break;
            case 14:
                //打开群聊辅助
                GroupEnterInfoListActivity.launch(this);
                break;
            default:
                break;
        }
        i.putExtra("launch_type", 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void onLineRemoved() {
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(mTabHost.newTabSpec("message")
                .setIndicator("message"), MessageFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("agenda")
                .setIndicator("agenda"), SdContainerFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("work")
                .setIndicator("work"), WorkFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("contacts")
                .setIndicator("contacts"), ContactsTab.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("service")
                .setIndicator("service"), MyselfFragment.class, null);

        mMessageView.setSelected(true);
        mMessageView.setOnClickListener(this);
        mAgendaView.setOnClickListener(this);
        mContactsView.setOnClickListener(this);
        mServiceView.setOnClickListener(this);
        mWorkView.setOnClickListener(this);
        restoreDefaultTab();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This index mapping must match the tab order in onLineRemoved. Each select method returns
        // early if its tab is already current, so this only re-syncs the views when currentTab
        // drifts from the host.
        switch (mTabHost.getCurrentTab()) {
            case 0:
                selectMessageTab(false);
                break;
            case 1:
                selectAgendaTab(-1);
                break;
            case 2:
                selectWorkTab(false);
                break;
            case 3:
                selectContactsTab();
                break;
            case 4:
                selectServiceTab();
                break;
            default:
                break;
        }
        try {
            NotificationHelper.getNotificationManager().cancelAll();
        } catch (Throwable throwable) {
            //ignore
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        loadBidaMessages();
    }

    private void restoreDefaultTab() {
        // A locally saved default tab (0..4) takes priority. The value -1 means none is saved, and
        // the per-org server value is used instead.
        int def = SharedPrefs.getInstance().getIntOrDefault("def_tab_position", -1);
        if (def == -1) {
            // Stored server positions are offset by one, so 0 means "none". For example, stored 3
            // selects tab 2 (work), and 0 falls back to tab 2 as well.
            def = SharedPrefs.getInstance().getIntOrDefault("server_tab_position_" + AccountManager.getInstance().getCurrentOrgId(), 0);
            if (def != 0) {
                def = def - 1;
            } else {
                def = 2;
            }
        }
        // The indices must follow the order in which tabs are added in onLineRemoved: message,
        // agenda, work, contacts, service.
        switch (def) {
            case 0:
                selectMessageTab(false);
                break;
            case 1:
                selectAgendaTab(-1);
                break;
            case 2:
                selectWorkTab(false);
                break;
            case 3:
                selectContactsTab();
                break;
            case 4:
                selectServiceTab();
                break;
            default:
                selectWorkTab(false);
                break;
        }
    }

    private void updateTabIcons() {
        if (currentTab.equals("message")) {
            tabMessageIcon.setBackgroundResource(R.drawable.ic_message_pressed);
        } else if (currentTab.equals("agenda")) {
            tabAgendaIcon.setBackgroundResource(R.drawable.ic_schedule_pressed);
            tabAgendaNum.setText(ChatUtils.getTodayDayOfMonth());
            tabAgendaNum.setTextColor(getResources().getColor(R.color.c_white));
            tabAgendaTv.setText(TimeFormatter.getWeekdayName(AccountManager.getInstance().getServerTime()));
        } else if (currentTab.equals("work")) {
            tabWorkIcon.setBackgroundResource(R.drawable.ic_work_pressed);
        } else if (currentTab.equals("contacts")) {
            tabContactsIcon.setBackgroundResource(R.drawable.ic_contacts_pressed);
        } else if (currentTab.equals("service")) {
            tabServiceIcon.setBackgroundResource(R.drawable.ic_service_pressed);
        }
    }

    /**
     * When doubleClick is true, two taps on an already selected message tab within 300 ms count as
     * a double tap. Each tap pushes back the pending reset of tapCount.
     */
    private void selectMessageTab(boolean doubleClick) {
        // Re-selecting the current tab does nothing unless this is a tap. A programmatic call
        // (false) never touches tapCount.
        if (currentTab.equals("message")) {
            if (doubleClick) {
                tapCount++;
                if (tapCount >= 2) {
                    for (Fragment fragment : attachedFragments) {
                        if (fragment instanceof MessageFragment) {
                            OfficeEvents.onEvent(ClickEvents.MESSAGE_TAB_DOUBLE_CLICK);
                            ((MessageFragment) fragment).scrollToNextUnread();
                        }
                    }
                    tapCount = 0;
                }
                ComponentManager.getInstance().getHandler().removeCallbacks(resetTapCountTask);
                ComponentManager.getInstance().getHandler().postDelayed(resetTapCountTask, 300);
            }
            return;
        }
        // The old highlight is cleared before currentTab changes, so updateTabIcons only restyles
        // the new tab.
        resetTabStates();
        OfficeEvents.onEvent(ClickEvents.MESSAGE_TAB_CLICK);
        this.currentTab = "message";
        mTabHost.setCurrentTabByTag(currentTab);
        mMessageView.setSelected(true);
        updateTabIcons();
    }

    private void selectAgendaTab(int position) {
        if (currentTab.equals("agenda")) {
            return;
        }
        OfficeEvents.onEvent(ClickEvents.AGENDA_TAB_CLICK);
        resetTabStates();
        this.currentTab = "agenda";
        mTabHost.setCurrentTabByTag(currentTab);
        mAgendaView.setSelected(true);
        updateTabIcons();
    }

    private void selectContactsTab() {
        if (currentTab.equals("contacts")) {
            return;
        }
        OfficeEvents.onEvent(ClickEvents.CONTACTS_TAB_CLICK);
        resetTabStates();
        currentTab = "contacts";
        mTabHost.setCurrentTabByTag(currentTab);
        mContactsView.setSelected(true);
        updateTabIcons();
    }

    private void selectWorkTab(boolean runAni) {
        if (currentTab.equals("work")) {
            return;
        }
        resetTabStates();
        OfficeEvents.onEvent(ClickEvents.WORK_TAB_CLICK);
        this.currentTab = "work";
        mTabHost.setCurrentTabByTag(currentTab);
        mWorkView.setSelected(true);
        updateTabIcons();
        if (runAni) {
            ScaleAnimation anim = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
            anim.setDuration(190);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            mWorkView.startAnimation(anim);
        }
        // The lookup uses the tab tag, which matches the tag the tab host gives the fragment. The
        // result is null until the fragment has been created.
        WorkFragment fragment = (WorkFragment) getSupportFragmentManager().findFragmentByTag(currentTab);
        if (fragment != null) {
            fragment.refreshFirstItem();
        }


    }

    private void selectServiceTab() {
        if (currentTab.equals("service")) {
            return;
        }
        resetTabStates();
        OfficeEvents.onEvent(ClickEvents.SERVICE_TAB_CLICK);
        this.currentTab = "service";
        mTabHost.setCurrentTabByTag(currentTab);
        mServiceView.setSelected(true);
        updateTabIcons();
    }

    /**
     * This resets every tab to its normal icon. The agenda tab always shows today's date and
     * weekday, with gray text here and white text when it is selected.
     */
    private void resetTabStates() {
        mMessageView.setSelected(false);
        mAgendaView.setSelected(false);
        mWorkView.setSelected(false);
        mContactsView.setSelected(false);
        mServiceView.setSelected(false);


        tabMessageIcon.setBackgroundResource(R.drawable.ic_message_normal);
        tabAgendaIcon.setBackgroundResource(R.drawable.ic_schedule_normal);
        tabAgendaNum.setText(ChatUtils.getTodayDayOfMonth());
        tabAgendaNum.setTextColor(getResources().getColor(R.color.c_gray5));
        tabAgendaTv.setText(TimeFormatter.getWeekdayName(AccountManager.getInstance().getServerTime()));
        tabContactsIcon.setBackgroundResource(R.drawable.ic_contacts_normal);
        tabServiceIcon.setBackgroundResource(R.drawable.ic_service_normal);
        tabWorkIcon.setBackgroundResource(R.drawable.ic_work_normal);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_message:
                selectMessageTab(true);
                break;
            case R.id.tab_agenda:
                selectAgendaTab(-1);
                break;
            case R.id.tab_work:
                selectWorkTab(true);
                break;
            case R.id.tab_contacts:
                selectContactsTab();
                break;
            case R.id.tab_service:
                selectServiceTab();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // A loading indicator left showing is dismissed when the activity leaves the foreground.
        super.onPause();
        dismissLoading();
    }

    /**
     * This unregisters from EventBus and clears the fragment set and the shared avatar bitmap
     * cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SharedPrefs.getInstance().putBoolean("isCurrentRunningForeground", false);
        attachedFragments.clear();
        AvatarImageView.bitmapCache.clear();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        attachedFragments.add(fragment);
        // The tab host creates the "Me" tab's fragment by its class; it gets the current user's
        // entries in the current organisation here, before it builds its rows.
        if (fragment instanceof MyselfFragment) {
            setMyselfData((MyselfFragment) fragment);
        }
    }

    private void setMyselfData(MyselfFragment fragment) {
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        Map<Long, List<UserVo>> details = DataManagerHub.getInstance().getContactsSource()
                .groupUsersByOrg(Long.parseLong(AccountManager.getInstance().getUserId()));
        fragment.setData(details == null ? null : details.get(orgId),
                DataManagerHub.getInstance().getUserInfoManager().getCachedCustomUpdates().get(orgId));
    }

    /**
     * This runs on the main thread because it updates the dot view.
     */
    public void onEventMainThread(EventConversationChange event) {
        refreshMessageDot();
    }

    public void onEventMainThread(EventGoSchedule event) {
        // Any value reaches selectAgendaTab, which does not use its argument.
        selectAgendaTab(-99999);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Unread counts from conversations that are not secured are summed, and the badge caps at "99+".
     * Secured conversations and cid "250" only set a flag and never add to the number. The launcher
     * badge always receives the raw sum.
     */
    private void refreshMessageDot() {
        List<ChatConversation> list = DataManagerHub.getInstance().getImData().getConversations();
        int num = 0;
        boolean hasNoteNotRead = false;
        if (list != null && list.size() > 0) {
            for (ChatConversation conversation : list) {
                if (conversation.getUnreadCount() > 0) {
                    if (conversation.isSecured() || conversation.getConversationId().equals("250")) {
                        hasNoteNotRead = true;
                    } else {
                        num = num + conversation.getUnreadCount();
                    }
                }
            }
            if (num > 0) {
                mMessageDotView.setVisibility(View.VISIBLE);
                mMessageDotView.setBackgroundResource(R.drawable.tab_ic_di);
                if (num > 99) {
                    mMessageDotView.setText("99+");
                } else {
                    mMessageDotView.setText(String.valueOf(num));
                }
            } else {
                if (hasNoteNotRead) {
                    mMessageDotView.setVisibility(View.GONE);
                    mMessageDotView.setText("");
                } else {
                    mMessageDotView.setVisibility(View.GONE);
                }
            }
        } else {
            mMessageDotView.setVisibility(View.GONE);
        }
        // This runs even when the list is empty, so the badge is cleared to 0.
        AppUtils.setBadgeCount(num);
    }


    /**
     * When event.isFinish is false, the activity restarts itself with CLEAR_TOP so that
     * onNewIntent shows the logout flow on top of the stack.
     */
    public void onEventMainThread(EventLogout event) {
        if (event.isFinish) {
            finish();
        } else {
            //跳到登录界面
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("isLogout", true);
            if (!TextUtils.isEmpty(event.errorMsg)) {
                i.putExtra("errorMsg", event.errorMsg);//显示弹窗
            }
            startActivity(i);
        }
    }

    /**
     * Each subscription is added to disposables. Upgrade errors and completion are ignored, and a
     * null upgrade result shows no dialog.
     */
    private void subscribeDataUpdates() {
        disposables.add(DataManagerHub.getInstance().getUserInfoManager().refresh().subscribe());
        disposables.add(DataManagerHub.getInstance().getImData().loadConversations().subscribe());
        disposables.add(DataManagerHub.getInstance().getServiceRepository().getServices().subscribe());
        disposables.add(DataManagerHub.getInstance().getEspeciallyData().syncMembers().subscribe());
        disposables.add(DataManagerHub.getInstance().getUpgradeData().checkUpgrade().subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object o) {
                showUpgradeDialog((VersionUpgradeInfo) o);
            }

            public void showUpgradeDialog(VersionUpgradeInfo versionUpgradeInfo) {
                if (versionUpgradeInfo != null) {
                    UpgradeDialog dialog = new UpgradeDialog(MainActivity.this, versionUpgradeInfo);
                    dialog.show();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }));
        DataManagerHub.getInstance().getImChatData().init();
        DataManagerHub.getInstance().getFrequentUserSource().fetchFrequentUsers(false);
    }

    /**
     * An expanded floating action layout takes the back press first. Otherwise the activity
     * finishes instead of going back through the fragments.
     */
    @Override
    public void onBackPressed() {
        if (floatActionLayout.collapseIfExpanded()) {
            return;
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从通讯录点发邀请短信
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            showLoadingMessage(getString(R.string.start_message));
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    List users = (List) IntentWrapper.getExtra(data, "userList");
                    ChatUtils.sendSmsToUsers(MainActivity.this, users, "");
                }
            }, 300);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data.hasExtra("customName")) {
            // The Me tab's field editor (CustomFieldActivity) answers under the new vote's code: the
            // tab is handed the saved entries again and builds its rows anew.
            for (Fragment fragment : attachedFragments) {
                if (fragment instanceof MyselfFragment) {
                    setMyselfData((MyselfFragment) fragment);
                    getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            ImVoteVo vo = data.getParcelableExtra("vote");
            ActVoteDetail.start(this, Long.valueOf(vo.getVoteId()));
        } else {
            // Any other result is sent to every fragment ever attached, since attachedFragments is
            // never pruned until onDestroy.
            for (Fragment fragment : attachedFragments) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so that no options menu opens.
        if ((keyCode == KeyEvent.KEYCODE_MENU)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(EventShowBida event) {
        loadBidaMessages();
    }

    public void onEventMainThread(EventShowChangePhone event) {
        onLineAdded();
    }


    public void onEventMainThread(EventEntryForeground event) {
        AppLogger.logDebugLine("sign", "@@@@ entryForeground");
    }

    /**
     * At most one change-phone message is polled per call, and it is shown in DialogActivity.
     */
    public void onLineAdded() {
        NewSystemVo vo = ChatUtils.pollChangePhoneMessage();
        if (vo != null) {
            DialogActivity.start(this, vo);
        }
    }

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private List<MessageVo> pendingMessages;
    private Map<Long, Integer> messagePositions;
    private List<View> bidaViews = new ArrayList<>();
    /**
     * This is called on every window-focus gain and on EventShowBida. The window manager and
     * layout params are built once and reused. The queue is rebuilt only when ChatUtils reports
     * pending messages.
     */
    private void loadBidaMessages() {
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        }
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // As a sub-window, the view sits over this activity's window without overlay
            // permission. FLAG_NOT_FOCUSABLE leaves key input with the activity underneath.
            layoutParams.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        if (ChatUtils.hasBidaMessages()) {
            pendingMessages = new ArrayList<>();
            messagePositions = new HashMap<>();
            for (Map.Entry<String, MessageVo> entry : ChatUtils.bidaMessages.entrySet()) {
                String key = entry.getKey();
                // Each key is taken as "<prefix>_<position>". The text after the first underscore
                // must parse as an int, or Integer.valueOf throws; a key with no underscore parses
                // from index 0. For example "abc_12" yields 12.
                int position = Integer.valueOf(key.substring(key.indexOf("_") + 1, key.length()));
                MessageVo message = entry.getValue();
                messagePositions.put(message.messageId, position);
                pendingMessages.add(message);
            }
            // The messages are marked as shown before any view is added, so an error while
            // displaying does not bring the same batch back on the next focus change.
            ChatUtils.saveBidaMessagesAsShown();
            // The list is sorted by MessageVo's natural order, and showNextBida pops from the end,
            // so the greatest element is shown first.
            Collections.sort(pendingMessages);
            showNextBida();
        }
    }

    /**
     * Only one bida view is on screen at a time. The next one is shown only after the current one
     * is closed. Confirming opens the chat and leaves the rest of the queue pending.
     */
    private void showNextBida() {
        if (pendingMessages.size() > 0) {
            final MessageVo message = pendingMessages.get(pendingMessages.size() - 1);
            pendingMessages.remove(message);
            // The lookup is unboxed into an int. A messageId with no entry in messagePositions
            // would throw NullPointerException. It is filled in the same loop, but two entries
            // with the same messageId keep only the last position.
            final int position = messagePositions.get(message.messageId);
            final BidaView bidaView = new BidaView(this, message, position);
            bidaView.setOnConfirmListener(new BidaDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    windowManager.removeView(bidaView);
                    bidaViews.remove(bidaView);
                    ChatDetailActivity.startChatById(MainActivity.this, message.getCid(), position);
                }

                @Override
                public void onClose() {
                    windowManager.removeView(bidaView);
                    bidaViews.remove(bidaView);
                    showNextBida();
                }
            });
            bidaViews.add(bidaView);
            windowManager.addView(bidaView, layoutParams);
        }
    }
}
