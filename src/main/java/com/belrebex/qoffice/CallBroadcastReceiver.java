/*
 * Shows a floating caller card for a ringing or placed call, looked up by the other party's
 * number. onReceive reads and normalizes the number from the outgoing-call or phone-state
 * broadcast, and handleBiz searches contacts on an IO thread. When no named user matches, it falls
 * back to the rolodex store. A match posts createCallView after 400 ms, which removes the cards
 * held in the static windowViews, inflates and binds a new one, and adds it as an overlay window.
 * The PhoneStateListener removes cards when the call goes idle, and a dragged card's position is
 * saved under "call_location".
 */
package com.belrebex.qoffice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.annimon.stream.Optional;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来电名片、去电名片
 */
public class CallBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared across instances: the system may create a new receiver per broadcast. Each lookup
     * takes its own copy when it starts, so a later broadcast or listener that rewrites it does
     * not change the pending card.
     */
    private static final String TAG = "tag";
    /**
     * Last normalized number, written by onReceive and by the listener just before they call
     * handleBiz. It is null when the extra was missing or empty, and then no lookup starts.
     */
    private static String phoneNumber;
    private Context context;
    private TelephonyManager telephonyManager;
    /**
     * True only when this broadcast saw RINGING and started a lookup. Registering the listener is
     * then skipped, and the listener's RINGING branch also tests this flag before it starts a
     * lookup of its own.
     */
    private boolean ringing = false;

    private WindowManager.LayoutParams layoutParams;// 布局参数
    /**
     * Static and reassigned by every createCallView, so a card's drag handler updates its layout
     * through whichever manager this holds at the time.
     */
    private static WindowManager windowManager;

    private TextView nameView, titleView, departmentView, orgView;
    private AvatarImageView avatarView;
    private FontIconWidget iconView;

    //多个来电，窗口
    private static List<WindowHolder> windowViews = new ArrayList<>();

    /**
     * Keeps each added card together with the manager it was added through, so removal goes back
     * through that same manager.
     */
    private class WindowHolder{
        WindowManager windowManager;
        View view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The "CallAssistant" preference defaults to true. When it is off, the method returns
        // before anything else runs, including sendNodePackage.
        boolean isOpen = SharedPrefs.getInstance().getBooleanOrDefault("CallAssistant", true);

        if (!isOpen) {
            return;
        }

        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        AppLogger.logDebugOnly(TAG, "intent.getAction()===" + action);

        // For an outgoing call the dialed number comes from the PHONE_NUMBER extra, and a lookup
        // starts only if normalization leaves something non-empty.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            AppLogger.logDebugOnly(TAG, "ACTION_NEW_OUTGOING_CALL");

            phoneNumber = normalizePhoneNumber(intent.getStringExtra("android.intent.extra.PHONE_NUMBER"));

            if (!TextUtils.isEmpty(phoneNumber)) {
                AppLogger.logDebugOnly(TAG, "ACTION_NEW_OUTGOING_CALL phoneNum===" + phoneNumber);
                handleBiz(context);
            }
        } else {
            // Any other action is handled as a phone-state change. The state is read from
            // TelephonyManager, not from the intent, and ringing starts false for each broadcast.
            ringing = false;
            AppLogger.logDebugOnly(TAG, "tm.getCallState()===" + telephonyManager.getCallState());
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    phoneNumber = normalizePhoneNumber(intent.getStringExtra("incoming_number"));

                    if (!TextUtils.isEmpty(phoneNumber)) {
                        AppLogger.logDebugOnly(TAG, "CALL_STATE_RINGING phoneNum===" + phoneNumber);
                        ringing = true;
                        handleBiz(context);
                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // Only on API 27 and newer does the off-hook state also read incoming_number
                    // and start a lookup; on older versions off-hook shows no card from here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        phoneNumber = normalizePhoneNumber(intent.getStringExtra("incoming_number"));
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            AppLogger.logDebugOnly(TAG, "ACTION_NEW_OUTGOING_CALL phoneNum===" + phoneNumber);
                            handleBiz(context);
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                default:
            }

            // The listener is registered only when this broadcast did not start a ringing lookup.
            // Any exception from listen is swallowed, so the broadcast still reaches
            // sendNodePackage.
            try {
                if (!ringing) {
                    telephonyManager.listen(phoneStateListener,
                            PhoneStateListener.LISTEN_CALL_STATE);//监听电话状态
                }
            } catch (Exception e) {

            }
            AppLogger.logWarn(TAG, "TelephonyManager.CALL_STATE:" + telephonyManager.getCallState());

        }

        // Runs for every broadcast that passed the preference and action checks, whether or not a
        // number was found.
        AccountManager.getInstance().sendNodePackage();
    }

    /**
     * 通过号码找用户和名片
     *
     * @param context
     */
    private void handleBiz(final Context context) {
        AppLogger.logDebugOnly(TAG, "handleBiz");
        // The async callbacks below capture this local, not the static field.
        final String number = phoneNumber;
        // The subscribe has only a success consumer and no observeOn, so onUserVosLoaded runs on
        // an IO thread and the UI work has to be posted to the handler.
        DataManagerHub.getInstance().getContactsSource().getUsersByUid(number)
                .subscribeOn(Schedulers.io())
                .subscribe(userVos -> onUserVosLoaded(context, number, userVos));
    }

    private void onUserVosLoaded(Context context, String number, List<UserVo> userVos) throws Exception {
        AppLogger.logDebugOnly(TAG, "userVos" + userVos.size());
        // Contacts win only when the list is non-empty and its first user has a name. An empty
        // list or an unnamed first user falls through to the rolodex search.
        if (!CollectionUtils.isEmpty(userVos) && !TextUtils.isEmpty(userVos.get(0).name)) {
            // The card is built on the component handler's thread 400 ms later, while the success
            // event is logged right away, before the card exists.
            ComponentManager.getInstance().getHandler().postDelayed(
                    () -> showUserCard(context, number, userVos), 400);
            OfficeEvents.onEvent(ClickEvents.callerIDSucceed);
        } else {
            // Stream.of over the search result plus findFirst yields an Optional holding the first
            // rolodex match, or an empty one when the search finds nothing.
            io.reactivex.Observable.fromCallable(() -> com.annimon.stream.Stream.of(CoreManager
                    .getInstance()
                    .getRolodexLocalStore()
                    .searchRolodex(number)).findFirst())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> onRolodexLoaded(context, userVos, result));
        }
    }

    private void showUserCard(Context context, String number, List<UserVo> userVos) {
        createCallView(context, number, userVos, null);
    }

    private void onRolodexLoaded(Context context, List<UserVo> userVos, Optional<RolodexInfo> result) throws Exception {
        // With no rolodex match either, no card is shown and no success event is logged.
        if (result.isPresent()) {
            ComponentManager.getInstance().getHandler().postDelayed(
                    () -> showRolodexCard(context, userVos, result), 400);
            OfficeEvents.onEvent(ClickEvents.callerIDSucceed);
        }
    }

    private void showRolodexCard(Context context, List<UserVo> userVos, Optional<RolodexInfo> result) {
        // No number is passed, because bindRolodex takes everything from the rolodex entry.
        createCallView(context, null, userVos, result.get());
    }

    /**
     * Stops this instance's listener, removes every recorded card and empties the list. One try
     * wraps the whole loop, so a removeView that throws skips the cards after it, yet the list is
     * still cleared.
     */
    private void removeCallViews() {
        synchronized (this) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            try {
                for (WindowHolder holder : windowViews) {
                    if (holder != null && holder.windowManager != null && holder.view != null) {
                        holder.windowManager.removeView(holder.view);
                    }
                }
            } catch (Exception exc) {
            }
            windowViews.clear();
        }
    }




    private void createCallView(final Context context, String number, List<UserVo> userVos, RolodexInfo rolodexInfo) {
        // Before a new card is shown, every card still recorded is removed, each in its own try so
        // one failure does not stop the rest. Afterwards the list holds at most the new card.
        for (WindowHolder holder : windowViews) {
            if (holder != null && holder.windowManager != null && holder.view != null) {
                try {
                    holder.windowManager.removeView(holder.view);
                } catch (Throwable e) {
                }
            }
        }
        windowViews.clear();

        AppLogger.logDebugOnly("11", "start == createView");
        // 获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        // 获取布局文件
        final View callView = inflater.inflate(R.layout.incoming, null);

        // A null rolodex entry means the card is for contact users; otherwise the rolodex entry
        // fills it.
        if (rolodexInfo == null) {
            bindUsers(callView, number, userVos);
        } else {
            bindRolodex(callView, rolodexInfo);
        }

        // 获取WindowManager
        windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // The window type depends on the API level: below 19 it is TYPE_PHONE, 19 to 25
        // TYPE_SYSTEM_ERROR, and 26 and up TYPE_APPLICATION_OVERLAY, the overlay type apps must
        // use there.
        if (Build.VERSION.SDK_INT < 19) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        layoutParams.format=PixelFormat.RGBA_8888;
        layoutParams.flags= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // This assignment overwrites the flags set just above. The window that results is not
        // focusable, shows over the lock screen and turns the screen on.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // Vertical offset of a 168 dp card centred on the screen, which the touch handler
        // subtracts from raw Y. If 168 dp comes to 504 px on a 1920 px tall screen, the offset is
        // (1920 - 504) / 2 = 708.
        final Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        //取中间距离
        final int topOffset = (point.y - AppUtils.dipToPxInt(AppContext.getApplication(), 168)) / 2;

        callView.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;
            float x;
            float y;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                x = event.getRawX();
                y = event.getRawY() - topOffset;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        break;
                    // Moving places the window so the point grabbed stays under the finger. For
                    // example, raw x 500 with the touch 100 px inside the card gives
                    // layoutParams.x 400.
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = (int) (x - mTouchStartX);
                        layoutParams.y = (int) (y - mTouchStartY);
                        windowManager.updateViewLayout(callView, layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        layoutParams.x = (int) (x - mTouchStartX);
                        layoutParams.y = (int) (y - mTouchStartY);
                        windowManager.updateViewLayout(callView, layoutParams);
                        mTouchStartX = mTouchStartY = 0;

                        // Saved as "x,y", for example "400,-120", and read back the next time a
                        // card is created.
                        SharedPrefs.getInstance().putString("call_location", layoutParams.x + "," + layoutParams.y);
                        break;
                }
                // Consuming every event keeps the MOVE and UP events coming to this view.
                return true;
            }
        });

        try {
            // A saved position is reused. A malformed value throws NumberFormatException, which
            // lands in the fallback below just like a failed addView.
            String location = SharedPrefs.getInstance().getString("call_location");
            if (!TextUtils.isEmpty(location)) {
                layoutParams.x = Integer.valueOf(location.split(",")[0]);
                layoutParams.y = Integer.valueOf(location.split(",")[1]);
            }
            windowManager.addView(callView, layoutParams);
        } catch (Exception e) {
            // If the first add fails, the type becomes TYPE_TOAST (TYPE_PHONE below API 19) and
            // the add is retried. If that also fails, the view is removed and added once more, and
            // a final failure returns without recording the card.
            if (Build.VERSION.SDK_INT < 19) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
            try {
                windowManager.addView(callView, layoutParams);
            } catch (Throwable e1) {
                try {
                    windowManager.removeView(callView);
                    windowManager.addView(callView, layoutParams);
                } catch (Throwable exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }



        // Only a card that was actually added is recorded, so removeCallViews and the next
        // createCallView can take it down.
        WindowHolder windowHolder = new WindowHolder();
        windowHolder.windowManager = windowManager;
        windowHolder.view = callView;
        windowViews.add(windowHolder);

    }

    /**
     * Fills the card from a rolodex entry: name and a name-based avatar first, then fields from
     * the content JSON. Its "company" array holds "org" in the object at index 0, "title" at index
     * 1 and "otherinfo" at index 2. getString throws JSONException for a missing key, and the
     * catch ends parsing, so later fields stay as inflated. An empty title hides the title row.
     */
    private void bindRolodex(final View callView, RolodexInfo rolodexInfo) {
        nameView = callView.findViewById(R.id.tv_name);
        titleView = callView.findViewById(R.id.tv_title);
        departmentView = callView.findViewById(R.id.tv_department);
        orgView = callView.findViewById(R.id.tv_org);
        nameView.setText(rolodexInfo.getName());
        iconView = callView.findViewById(R.id.fi_icon);
        avatarView = callView.findViewById(R.id.img_avatar);
        avatarView.setOrgUserAvatar(rolodexInfo.getName(), null);
        String rolodexInfoStr = rolodexInfo.getContent();
        if (!TextUtils.isEmpty(rolodexInfoStr)) {
            JSONObject rolodexJson;
            try {
                rolodexJson = new JSONObject(rolodexInfoStr);
                JSONArray companyArray = rolodexJson.optJSONArray("company");
                if (companyArray != null) {
                    JSONObject company = companyArray.optJSONObject(0);
                    JSONObject title = companyArray.optJSONObject(1);
                    JSONObject dept = companyArray.optJSONObject(2);

                    if (company != null) {
                        orgView.setText(company.getString("org") == null ? "" :
                                company.getString("org"));
                    }
                    if (title != null) {
                        if (TextUtils.isEmpty(title.getString("title"))) {
                            titleView.setVisibility(View.GONE);
                        } else {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setText(title.getString("title"));
                        }

                    }
                    if (dept != null) {
                        departmentView.setText(dept.getString("otherinfo") == null ? "" :
                                dept.getString("otherinfo"));
                    }
                }
            } catch (JSONException e) {
                //ignore
            }
        }
        // 关闭弹出框
        View deleteView = callView.findViewById(R.id.delete_layout);
        // The close button removes every recorded card and stops this instance's listener.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                removeCallViews();
            }
        });
    }

    /**
     * For one user the card shows its name, title and avatar. For several users it joins their
     * names with "/" (users A and B give "A/B") and shows an icon chosen from the number instead
     * of an avatar. Department and organisation always come from the first user.
     */
    private void bindUsers(View callView, String number, List<UserVo> userVos) {
        nameView = callView.findViewById(R.id.tv_name);
        titleView = callView.findViewById(R.id.tv_title);
        departmentView = callView.findViewById(R.id.tv_department);
        orgView = callView.findViewById(R.id.tv_org);
        iconView = callView.findViewById(R.id.fi_icon);
        avatarView = callView.findViewById(R.id.img_avatar);

        UserVo userVo = userVos.get(0);

        // 设置hint名片中的名字
        StringBuilder nameBuilder = new StringBuilder();
        String title = "";
        if (userVos.size() == 1) {
            nameBuilder = new StringBuilder(userVo.name);
            title = userVo.title;
            avatarView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            avatarView.setOrgUserAvatar(userVo.name, String.valueOf(userVo.uid));
        } else {
            for (UserVo vo : userVos) {
                nameBuilder.append(vo.name);
                nameBuilder.append("/");
            }
            if (nameBuilder.length() > 0) {
                nameBuilder.deleteCharAt(nameBuilder.length() - 1);
            }
            // Mobile (type 1) means 11 digits, 3 to 6 digits, or a start of "600"; otherwise more
            // than 7 digits means fixed line (type 2). An 8-digit number gets the fixed-line icon.
            // A 7-digit number without that start, or an empty number, stays type 0: no title, and
            // avatar and icon keep the layout's visibility.
            int phoneType = 0;
            if (!TextUtils.isEmpty(number)) {
                if (number.length() == 11) {
                    phoneType = 1;
                    title = "移动电话";
                } else if (number.length() == 6 || number.length() == 5 || number.length() == 4 || number.length() == 3
                        || number.startsWith("600")) {//3到6位号码或者600开头
                    phoneType = 1;
                    title = "移动电话";
                } else if (number.length() > 7) {
                    phoneType = 2;
                    title = "固定电话";
                }
            }


            if (phoneType > 0) {
                avatarView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);

                if (phoneType == 1) {
                    iconView.setText(context.getString(R.string.icon_font_shouji));
                } else {
                    iconView.setText(context.getString(R.string.icon_font_zuoji));
                }

            }

        }
        nameView.setText(nameBuilder.toString());

        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);

            titleView.setText(title);
        }
        departmentView.setText(userVo.departName == null ? "" : userVo.departName);
        orgView.setText(userVo.orgName == null ? "" : userVo.orgName);

        // 关闭弹出框
        View deleteView = callView.findViewById(R.id.delete_layout);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                removeCallViews();
            }
        });
    }

    /**
     * Registered from onReceive. Idle and any unlisted state remove the cards, and off-hook keeps
     * them. Ringing normalizes the new number and starts a lookup unless this instance's broadcast
     * already did.
     */
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    removeCallViews();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    AppLogger.logWarn(TAG, "TelephonyManager.CALL_STATE:" + "CALL_STATE_RINGING");
                    phoneNumber = normalizePhoneNumber(incomingNumber);

                    if (!TextUtils.isEmpty(phoneNumber) && !ringing) {
                        handleBiz(context);
                    }
                    break;
                default:
                    removeCallViews();
            }
        }
    };

    /**
     * 处理各种前缀
     *
     * @param phoneNum 原始号码
     */
    public static String normalizePhoneNumber(String phoneNum) {
        // Null or empty input gives null, which callers treat as no number.
        if (TextUtils.isEmpty(phoneNum)) {
            return null;
        }

        // Drops one of three fixed dialing prefixes, and replaceAll removes every occurrence of
        // it, not only the leading one. The seven-character prefix is checked last, but its first
        // five characters differ from both shorter ones, so the order never hides it.
        if (phoneNum.startsWith("12593")) {
            phoneNum = phoneNum.replaceAll("12593", "");
        } else if (phoneNum.startsWith("17951")) {
            phoneNum = phoneNum.replaceAll("17951", "");
        } else if (phoneNum.startsWith("1259023")) {
            phoneNum = phoneNum.replaceAll("1259023", "");
        }
        // Only 10 to 12 characters are trimmed, and matches() must fit the whole string. "010"
        // plus 7 to 9 digits loses "010", so "0101234567" becomes "1234567". "02" plus 8 or 9
        // digits loses three characters. "0", a digit 3 to 9 and 9 or 10 more digits lose four, so
        // a 12-character number keeps 8.
        if (phoneNum.length() >= 10 && phoneNum.length() <= 12) {
            if (phoneNum.matches("^010[0-9]{7,9}")) {
                phoneNum = phoneNum.replaceFirst("010", "");
            } else if (phoneNum.matches("^02[0-9]{8,9}")) {
                phoneNum = phoneNum.replaceFirst("02[0-9]", "");
            } else if (phoneNum.matches("^0[3-9][0-9]{9,10}")) {
                phoneNum = phoneNum.replaceFirst("0[3-9][0-9]{2}", "");
            }
        }

        return phoneNum;
    }

}
