/*
 * Shows an organization's administrators as a swipeable stack of contact cards, each with a call
 * action and a chat action. onCreate reads the launch extras and styles the footer from the
 * info_error code. It then pages through an admin list passed in the intent, or fetches one
 * through loadAdmins, whose source depends on info_error and deptId. setupPager installs the
 * TubatuAdapter and keeps the "current/total" counter in step with the selected page. infoError is
 * shared state: it picks the data source, the footer texts and what a card's chat button does,
 * including whether shareCardToChat runs.
 */
package com.belrebex.qoffice.biz.contacts.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.SelectableItem;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recycleadapter.RecyclingPagerAdapter;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.invoice.ScalePageTransformer;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactAdminActivity extends SwipeBackActivity {

    @BindView(com.belrebex.ysx.R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.bt_recommend)
    TextView btRecommend;
    @BindView(R.id.current_tv)
    TextView currentTv;
    @BindView(com.belrebex.ysx.R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.btn_service)
    TextView btnService;


    private Map<Long, UserVo> userMap = new HashMap<>();
    private long orgId;
    private long deptId;

    /**
     * Selects the variant of the screen; it is -1 when the intent has no info_error extra, which
     * falls into the default branches of loadAdmins and updateFooter.
     */
    private int infoError;
    private String uid;
    private List<Long> deptIds;
    /**
     * Optional map from a label to a chat text; when present, the card's chat button opens a chat
     * prefilled with one of its values.
     */
    private HashMap<String, String> content;
    private List<UserVo> deptAdmins;

    /**
     * Starts the screen in the variant given by infoError; uid is read back only by loadAdmins
     * when infoError is 4, and there it must parse as a long.
     */
    public static void startWithError(Context context, int infoError, long orgId, String uid) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("uid", uid);
        intent.putExtra("info_error", infoError);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a ready admin list, so onCreate pages through it without a fetch; no
     * info_error is passed, so infoError stays -1.
     */
    public static void startWithAdmins(Context context, long orgId, List<UserVo> deptAdmins) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("dept_admins", (Serializable) deptAdmins);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_manager);
        ButterKnife.bind(this);

        deptId = getIntent().getLongExtra("deptId", 0);
        uid = getIntent().getStringExtra("uid");
        // Missing extras fall back to defaults: deptId 0 means no department, infoError -1 means
        // the default variant, and deptIds and content stay null.
        infoError = getIntent().getIntExtra("info_error", -1);
        deptIds = (List<Long>) getIntent().getSerializableExtra("deptIds");
        content = (HashMap<String, String>) getIntent().getSerializableExtra("content");
        updateFooter(infoError);
        // orgId is required; without it the screen closes at once and nothing is loaded.
        if (getIntent().hasExtra("orgId")) {
            orgId = getIntent().getLongExtra("orgId", -1);
            deptAdmins = (List<UserVo>) getIntent().getSerializableExtra("dept_admins");
            if (deptId != 0) {
                showDeptTitle();
            }
            // A list passed in the intent is shown as is; only a missing list triggers a fetch.
            if (deptAdmins != null) {
                setupPager(deptAdmins);
            } else {
                loadAdmins();
            }
        } else {
            finish();
        }
    }

    private void showDeptTitle() {
        mTitle.setText(getString(R.string.contact_dept_admin_title));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the admins to show and hands a non-empty result to setupPager. For infoError 4, the
     * single user named by uid is read synchronously from the contacts manager. For 1, 2, 3 and
     * the default case, an Observable is chosen and subscribed. Example: infoError -1 with deptId
     * 0 fetches top admins, while deptId 7 fetches that department's users.
     */
    private void loadAdmins() {
        showProgressDialog();
        Observable<List<UserVo>> listObservable;
        //只显示指定的用户
        if (infoError == 4) {
            // Long.valueOf throws NumberFormatException if uid is null or not numeric, so this
            // variant depends on the intent carrying a numeric uid.
            UserVo userVo = CoreManager.getInstance().getContactsManager().getUserWithDepart(orgId, Long.valueOf(uid));
            List<UserVo> users = new ArrayList<>();
            if (userVo != null) {
                users.add(userVo);
            }
            hideProgressDialog();
            // If the user is not found, the screen stays open with an empty pager, unlike the
            // fetched paths below, which finish on an empty result.
            if (!CollectionUtils.isEmpty(users)) {
                setupPager(users);
            }
            return;
        }
        if (infoError == 1) {
            listObservable = DataManagerHub
                    .getInstance().getContactsSource().getDeptAdminUsers(orgId, deptIds, 10);
        } else if (infoError == 2) {
            //会议室
            listObservable = DataManagerHub
                    .getInstance().getContactsSource().getRoleAdminUsers(orgId, 9, false, 10);
        } else if (infoError == 3) {
            listObservable = DataManagerHub
                    .getInstance().getContactsSource().getRoleAdminUsers(orgId, 8, true, 10);
        } else {
            if (deptId == 0) {
                listObservable = DataManagerHub.getInstance().getContactsSource().getTopAdminUsers(orgId, 10);
            } else {
                listObservable = DataManagerHub.getInstance().getContactsSource().getDepartUsers(orgId, deptId, 10);
            }
        }

        compositeDisposable.add((Disposable) listObservable
                        .compose(RxTransformers.ioToMainDelayErrorNoMap())
                        .subscribeWith(new DisposableObserver<List<UserVo>>() {
                    @Override
                    public void onNext(List<UserVo> o) {
                        hideProgressDialog();
                        // An empty fetched list closes this screen and opens the apply-admin
                        // screen for the organization, since there is no admin to contact.
                        if (!CollectionUtils.isEmpty(o)) {
                            setupPager(o);
                        } else {
                            finish();
                            ApplyAdminActivity.startWithOrg(ContactAdminActivity.this, orgId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        // A failure only hides the progress dialog and toasts the message; the
                        // screen stays open without a pager.
                        ErrorMessages.handle(e, (code, message) -> showToast(message));
                    }
                })
        );

    }

    //底部icon的样式处理
    private void updateFooter(int infoError) {
        // Only infoError 2 and 4 change the footer icons and labels; any other value just shows
        // the recommend button. The local tipTv is the footer_tip_tv view, not the bound tip_tv
        // field that has the same name.
        FontIcon bottomFI1 = findViewById(R.id.icon1);
        FontIcon bottomFI2 = findViewById(R.id.icon2);
        FontIcon bottomFI3 = findViewById(R.id.icon3);
        TextView nameTV1 = findViewById(R.id.name1);
        TextView nameTV2 = findViewById(R.id.name2);
        TextView nameTV3 = findViewById(R.id.name3);
        TextView tipTv = findViewById(R.id.footer_tip_tv);
        if (infoError == 2) {
            btRecommend.setVisibility(View.INVISIBLE);
            bottomFI1.setText(com.belrebex.ysx.R.string.icon_font_huiyishi_mian);
            bottomFI2.setText(com.belrebex.ysx.R.string.icon_font_shixiang);
            bottomFI3.setText(com.belrebex.ysx.R.string.icon_font_guanli);
            nameTV1.setText(R.string.meeting_room_footer_create);
            nameTV2.setText(R.string.meeting_room_footer_info);
            nameTV3.setText(R.string.meeting_room_footer_manager);
            tipTv.setText(R.string.room_admin_duty);
        } else if (infoError == 4) {
            currentTv.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
            btRecommend.setVisibility(View.GONE);
            bottomFI1.setText(com.belrebex.ysx.R.string.icon_font_xinzihesuan);
            bottomFI2.setText(com.belrebex.ysx.R.string.icon_font_xinchoutiaozheng);
            bottomFI3.setText(com.belrebex.ysx.R.string.icon_font_hongbao);
            nameTV1.setText(R.string.wage_footer_1);
            nameTV2.setText(R.string.wage_footer_2);
            nameTV3.setText(R.string.wage_footer_3);

        } else {
            btRecommend.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Installs the card adapter and starts the counter at "1/N"; the listener rewrites it as
     * position + 1 over the list size, so selecting page index 2 of 5 shows "3/5". The offscreen
     * limit keeps up to three cards on each side of the current one built, for the scale
     * transformer to draw.
     */
    private void setupPager(final List<UserVo> users) {
        viewpager.setPageTransformer(true, new ScalePageTransformer());
        viewpager.setAdapter(new TubatuAdapter(this, users));
        currentTv.setText("1/" + users.size());
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTv.setText((position + 1) + "/" + users.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    @OnClick({R.id.back, R.id.bt_recommend, R.id.btn_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_recommend:
                // A positive deptId leads to applying as department admin, through the group
                // variant when a positive groupid extra exists; otherwise the request is made at
                // organization level and a click event is logged.
                if (deptId > 0) {
                    long groupId = getIntent().getLongExtra("groupid", 0);
                    if (groupId > 0) {
                        ApplyAdminActivity.startWithGroup(ContactAdminActivity.this, groupId, orgId, deptId);
                    } else {
                        ApplyAdminActivity.startWithDept(ContactAdminActivity.this, orgId, deptId);
                    }
                } else {
                    ApplyAdminActivity.startWithOrg(ContactAdminActivity.this, orgId);
                    OfficeEvents.onEvent(ClickEvents.contactsContactadminRaClick);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pager adapter that builds one contact card per user and reuses a card's views through a
     * ViewHolder stored as the view's tag. The dialog field holds the last option dialog opened
     * from any card, so its items can dismiss it.
     */
    public class TubatuAdapter extends RecyclingPagerAdapter {
        private List<UserVo> users = new ArrayList<>();
        private OptionListDialog dialog = null;
        private final Activity activity;

        public TubatuAdapter(Activity activity, List<UserVo> users) {
            this.users = users;
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            // The click listeners below capture this user and are attached again on every getView
            // call, so a recycled card never acts on the user it showed before.
            final UserVo user = users.get(position);
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.contacts_manager_card, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imgAvatar.setOrgUserAvatar(user.name, user.uid + "");
            holder.tvName.setText(user.name);
            // Empty texts are set explicitly so a recycled card does not keep the previous user's
            // department or title.
            if (TextUtils.isEmpty(user.departName)) {
                holder.tvDepartment.setText("");
            } else {
                holder.tvDepartment.setText(user.departName);
            }
            if (TextUtils.isEmpty(user.title)) {
                holder.tvPosition.setText("");
            } else {
                holder.tvPosition.setText(user.title);
            }
            holder.chatLayout.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    // In variant 4, a one-member chat group is requested through shareCardToChat
                    // and a direct chat is also opened straight away; the group chat is opened
                    // later, once creation succeeds.
                    if (infoError == 4) {
                        OfficeEvents.onEvent(ClickEvents.contactsContactadminChatClick);
                        shareCardToChat(user);
                        ChatDetailActivity.start(activity, user.uid + "", user.name, 1);
                    } else {
                        OfficeEvents.onEvent(ClickEvents.contactsContactadminChatClick);
                        String[] contents = null;
                        // How content decides the chat: exactly one entry opens a chat prefilled
                        // with its value; two or more entries have their keys collected for a
                        // picker; a null or empty map leaves contents null or empty, which opens a
                        // plain chat.
                        if (null != content) {
                            contents = new String[content.size()];
                            int index = 0;
                            for (Map.Entry<String, String> entry : content.entrySet()) {
                                // With a single entry the first iteration already returns, so
                                // contents is never filled in that case.
                                if (content.size() == 1) {
                                    ChatDetailActivity.startWithText(activity, user.uid + "", user.name, 1, entry.getValue());
                                    return;
                                } else {
                                    contents[index] = entry.getKey();
                                    index++;
                                }

                            }
                        }
                        if (contents != null && contents.length > 0) {
                            List<SelectableItem> items = new ArrayList<>();
                            // Each item's label is its key, and selecting it looks the key up
                            // again to get the text. Example: content {"A": "hi", "B": "bye"}
                            // lists A and B, and choosing B opens a chat prefilled with "bye".
                            for (final String key : contents) {
                                items.add(new SelectableItem() {
                                    @Override
                                    public void onSelected() {
                                        String l = getLabel();
                                        String text = "";
                                        if (content != null) {
                                            text = content.get(l);
                                        }
                                        dialog.dismiss();
                                        ChatDetailActivity.startWithText(activity, user.uid + "", user.name, 1, text);
                                    }


                                    @Override
                                    public String getLabel() {
                                        return key;
                                    }
                                });
                            }
                            dialog = new OptionListDialog(activity, items, false);
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        } else {
                            ChatDetailActivity.start(activity, user.uid + "", user.name, 1);
                        }
                    }
                }
            });

            holder.callLayout.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View v) {
                    OfficeEvents.onEvent(ClickEvents.contactsContactadminRaClick);
                    // Without a mobile number only a toast is shown; otherwise the call is placed
                    // with the user's name and uid passed along.
                    if (TextUtils.isEmpty(user.mobile)) {
                        showToast(R.string.wage_call_admin_error);
                    } else {
                        ChatUtils.callPhoneWithText(activity, user.mobile, user.name, String.valueOf(user.uid));
                    }
                }
            });
            // Only variant 4 swaps the chat icon and text. infoError is fixed for the activity, so
            // every card gets the same look and recycled cards need no reset branch.
            if (infoError == 4) {
                holder.chatIcon.setImageResource(R.drawable.btn_chat_admin_security);
                holder.chatTv.setText(com.belrebex.ysx.R.string.security_chat);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return users.size();
        }

        /**
         * ButterKnife.bind fills these fields through the matching ViewHolder_ViewBinding class,
         * which throws if the card layout lacks any of these ids.
         */
        class ViewHolder {

            @BindView(com.belrebex.ysx.R.id.img_avatar)
            AvatarImageView imgAvatar;
            @BindView(com.belrebex.ysx.R.id.tv_name)
            TextView tvName;
            @BindView(R.id.department_tv)
            TextView tvDepartment;
            @BindView(R.id.position_tv)
            TextView tvPosition;

            @BindView(R.id.call_layout)
            LinearLayout callLayout;

            @BindView(R.id.chat_layout)
            LinearLayout chatLayout;

            @BindView(R.id.chat_icon)
            ImageView chatIcon;

            @BindView(R.id.chat_tv)
            TextView chatTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Asks the IM data layer to create a group holding only the given user, named "X&Y" for
     * account user name X and contact name Y. On success, the returned id opens that chat; on
     * failure, the callback's own handling runs first and then the progress dialog is hidden.
     */
    private void shareCardToChat(UserVo user) {
        ArrayList<IUserVo> shareUsers = new ArrayList<>();
        shareUsers.add(user);
        showProgressDialog();
        String sharer = AccountManager.getInstance().getUserName() + "&" + user.getName();
        DataManagerHub.getInstance().getImData().createGroup(shareUsers, sharer, 1, 0, new DataCallback2<String>(this) {
            @Override
            public void onDataSuccess(String s) {
                hideProgressDialog();
                ChatDetailActivity.startChatById(ContactAdminActivity.this, s, 2);

            }

            @Override
            public void onException(int errorCode, String errorInfo) {
                super.onException(errorCode, errorInfo);
                hideProgressDialog();
            }
        });
    }
}
