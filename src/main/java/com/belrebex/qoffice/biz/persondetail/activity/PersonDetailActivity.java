/*
 * Shows the detail screen for one contact, opened through the start overloads or
 * startActivityForMail, which put intent extras that parseIntent reads into the identity fields.
 * showContent then picks a branch. A cloud contact shows its own fragment. A person found in the
 * local contacts goes through findLocalUser, onUsersLoaded and selectOrg to NewSinFragment. Anyone
 * else gets a mail, friend or non-friend fragment. The fields uid, name, phone, mailAddress,
 * orgId, orgUsers and currentUsers are shared state: updateContact and selectOrg rewrite them, and
 * the header, the call, chat and more-menu actions, the card sending and the number saving all
 * read them. initViews must run before showContent, and the EventBus registration made in onCreate
 * is undone in onDestroy.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.ActionPopup.ActionItem;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.OnceActionRunner;
import com.belrebex.core.eventbus.EventPerson;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.especially.EspeciallyRepository;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.persondetail.fragment.CloudContactFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.MailPersonDetailFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.NewSinFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.NotColleagueIsFriendsFragment;
import com.belrebex.qoffice.biz.persondetail.fragment.NotColleagueNotFriendsFragment;
import com.belrebex.qoffice.biz.persondetail.view.PersonDetailHeader;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity itself is passed to setOnClickListener and overrides onClick, so every button on
 * this screen is dispatched by view id in one place.
 */
public class PersonDetailActivity extends SwipeBackActivity {

    private String uid;
    private String name;
    private String phone;
    private String mailAddress;
    private String mailName;
    private String virtualCode;
    private String virtualCellPhone;
    private String personalCellPhone;
    /**
     * Set by showContent from the result of findLocalUser. It also decides whether the chat button
     * is enabled.
     */
    public boolean colleague = false;//是否同事
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private ChatBgView chatBgView;
    private View chatBtn, callBtn, moreView;
    private PersonDetailHeader header;
    private View topLayout;
    private FontIcon backIcon;
    /**
     * Read once in onCreate. showMoreMenu asks it whether uid is a member, to choose between the
     * set and cancel labels.
     */
    private EspeciallyRepository especially;
    private CommonDialog dialog;
    /**
     * Kept after onUsersLoaded creates it, so that an org picked in onActivityResult can push that
     * org's users into the fragment already shown.
     */
    private NewSinFragment newSinFragment;
    /**
     * Comes from the "cloudcontact" serializable extra. When it is non-null, showContent takes the
     * cloud branch and returns before any local lookup.
     */
    private CloudContactVo cloudContact;
    /**
     * Puts the extras that parseIntent reads on its non-router path. TRIBE_NAME is added only for
     * a non-null tribeName, and a missing key reads back as null, so the field's "" default is
     * then replaced by null.
     */
    public static void start(Context context, long orgId, String uid, String name, String phone, ContactSource fromType, String tribeName){
        Intent intent = new Intent(context,PersonDetailActivity.class);
        intent.putExtra("orgId",orgId);
        intent.putExtra("UID",uid);
        intent.putExtra("PHONEEXTRA",phone);
        intent.putExtra("NAME",name);
        intent.putExtra("FROM_TYPE",fromType);
        if (tribeName!=null){
            intent.putExtra("TRIBE_NAME",tribeName);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the current org id, an empty phone and SOURCE_NULL, so the person is looked up by uid
     * alone.
     */
    public static void start(Context context, String name, String uid) {
        start(context, AccountManager.getInstance().getCurrentOrgId(), uid, name, "", ContactSource.SOURCE_NULL, null);
    }

    public static void start(Context context, String name, String uid, String phone, ContactSource fromType){
        start(context, AccountManager.getInstance().getCurrentOrgId(), uid, name, phone, fromType, null);
    }

    /**
     * Sets only the two mail extras. After parseIntent, uid and phone are null, orgId is 0 and
     * fromType is null, so showContent finds a colleague only through getUserByEmail and otherwise
     * shows MailPersonDetailFragment.
     */
    public static void startActivityForMail(Context context, String mail, String name){
        OfficeEvents.onEvent(ClickEvents.emailContactsaddingClick);
        Intent intent= new Intent(context,PersonDetailActivity.class);
        intent.putExtra("MAMAIL_MAIL", mail);
        intent.putExtra("MAIL_NAME", name);
        context.startActivity(intent);
    }

    /**
     * Compares only the first non-blank identifier, in the order uid, phone, mail. For example,
     * with uid "42" and a phone both given, only the uid is compared. It returns false when all
     * three are blank or when the router has no "mail" MailService.
     */
    private boolean isSelf(String uid, String phone, String mail) {
        boolean ret = false;
        if (!StringUtils.isBlankOrNull(uid)) {
            ret = AccountManager.getInstance().getUserId().equals(String.valueOf(uid));
        } else if (!StringUtils.isBlankOrNull(phone)) {
            ret = AccountManager.getInstance().getPhone().equals(phone);
        } else if (!StringUtils.isBlankOrNull(mail)) {
            MailService mailService = Router.getService(MailService.class, "mail");
            if (mailService != null) {
                ret = mailService.haveAccount(mail);
            }
        }
        return ret;
    }

    /**
     * Read from the "issimpleuser" extra. For a non-colleague it forces
     * NotColleagueNotFriendsFragment ahead of the mail and source checks.
     */
    public boolean simpleUser = false;//不是企业成员

    /**
     * The default is always replaced in parseIntent: the router path sets SOURCE_NULL, and the
     * other path sets the FROM_TYPE extra, which is null when the caller did not put it.
     */
    private ContactSource fromType = ContactSource.SOURCE_MOBILE;

    /**
     * Set only in the cloud branch of showContent. It hides the especially and frequent menu items
     * and sends the card and save actions to the cloud-contact helpers.
     */
    private boolean isCloudContact=false;

    private String tribeName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        especially=DataManagerHub.getInstance().getEspeciallyData();
        // Returning here would leave the activity with no layout, views or bus registration. The
        // parseIntent shown here always returns true.
        if (!parseIntent()){
            return;
        }
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers receive
        // events only for the life of this activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_persondetail);
        initViews();
        // Must follow initViews, because showContent and updateHeader dereference header and
        // moreView.
        showContent();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * On a deletion the screen closes only when no org map was loaded or the person belongs to a
     * single org. With users in several orgs it stays open. Any other change reruns showContent,
     * which repeats the lookup and replaces the fragment.
     */
    public void onEventMainThread(EventUserInfoChange event) {
        if (event.isDel) {
            if (orgUsers==null||orgUsers.size()==1) {//只有当前企业下 此人
                finish();
            }
        } else {
            showContent();
        }
    }

    public void onEventMainThread(EventPerson event) {
        // 此事件无需处理
    }

    private void initViews() {
        header =  findViewById(com.belrebex.ysx.R.id.header_layout);
        topLayout = findViewById(R.id.rl_top);
        backIcon = findViewById(R.id.back);
        moreView = findViewById(R.id.img_more);
        chatBtn = findViewById(R.id.chat_btn);
        callBtn = findViewById(R.id.call_btn);

        chatBgView = findViewById(R.id.water);

        // All four views share one listener, this activity. onClick tells them apart by id.
        backIcon.setOnClickListener(this);
        moreView.setOnClickListener(this);
        chatBtn.setOnClickListener(this);
        callBtn.setOnClickListener(this);
    }

    /**
     * Only the chat button follows the argument. The call button depends solely on phone, so a
     * colleague with an empty phone can chat but not call, while a non-colleague with a phone can
     * still call.
     */
    private void setButtonsEnabled(boolean enabled) {
        chatBtn.setEnabled(enabled);
        callBtn.setEnabled(!TextUtils.isEmpty(phone));
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 0 means no org is known yet. updateContact adopts an incoming org only while this field is 0
     * or less, and onUsersLoaded replaces it when it is 0 or less or missing from the loaded map.
     */
    private long orgId = 0;

    /**
     * Accepts two intent shapes. A router intent (the "isRouter" flag) carries only lowercase
     * "name" and "uid". Every other intent carries the upper-case keys written by start and
     * startActivityForMail. The fragment manager is cached here before either path runs.
     */
    private boolean parseIntent() {
        fragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        if (intent.getBooleanExtra("isRouter",false)) {
            name = intent.getStringExtra("name");
            uid = intent.getStringExtra("uid");
            fromType = ContactSource.SOURCE_NULL;
        }else {
            simpleUser = getIntent().getBooleanExtra("issimpleuser",false);
            uid = getIntent().getStringExtra("UID");
            phone = getIntent().getStringExtra("PHONEEXTRA");
            name = getIntent().getStringExtra("NAME");
            orgId = getIntent().getLongExtra("orgId",0);
            fromType = (ContactSource) getIntent().getSerializableExtra("FROM_TYPE");

            mailAddress = getIntent().getStringExtra("MAMAIL_MAIL");
            // Quotes are stripped before the "@" check below, so a quoted name is still trimmed.
            mailAddress = ContactCardHelper.stripQuotes(mailAddress);
            mailName = getIntent().getStringExtra("MAIL_NAME");
            mailName = ContactCardHelper.stripQuotes(mailName);
            // indexOf must be greater than 0, so a name that starts with "@" is kept whole. A name
            // like "x@y" becomes "x".
            if (!StringUtils.isBlankOrNull(mailName) && mailName.indexOf("@")>0){
                mailName = mailName.substring(0,mailName.indexOf("@"));
            }
            tribeName = getIntent().getStringExtra("TRIBE_NAME");

            // For a cloud contact with numbers, its username replaces name and phone becomes the
            // first entry exactly 11 characters long. If no entry has that length, phone keeps the
            // extra. showContent later overwrites phone with the first entry anyway.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                Serializable serializable = bundle.getSerializable("cloudcontact");
                if (serializable != null) {
                    cloudContact = (CloudContactVo) serializable;
                    if (cloudContact!=null && cloudContact.phonesary!=null && cloudContact.phonesary.size() > 0) {
                        this.name= cloudContact.username;
                        for (int i = 0; i < cloudContact.phonesary.size(); i ++) {
                            if (cloudContact.phonesary.get(i).length() == 11) {
                                phone = cloudContact.phonesary.get(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
        isSelf(uid, phone, mailAddress);
        return true;
    }

    /**
     * The checks run in a fixed order: cloud contact, then a local colleague, then for
     * non-colleagues simpleUser, a mail address, SOURCE_CONTACTS, and finally the default
     * non-friend fragment. The cloud call passes "0" as uid, which is non-blank and so replaces
     * the stored uid.
     */
    private void showContent() {
        if (cloudContact != null) {
            isCloudContact = true;
            if (CollectionUtils.isNotEmpty(cloudContact.phonesary)){
                    phone=cloudContact.phonesary.get(0);
            }
            updateContact(orgId, cloudContact.username, phone, "", "", "0", "", "","");
            showFragment(CloudContactFragment.newInstance(cloudContact));
            updateHeader(5);
                return;
        }

        // When a match is found, findLocalUser has already called onUsersLoaded synchronously,
        // which selects the org and shows NewSinFragment before the header is updated here.
        colleague = findLocalUser(uid,phone,mailAddress);
        setButtonsEnabled(colleague);
        if (colleague) {
            updateHeader(2);
        } else {
            if (simpleUser){
                moreView.setVisibility(View.GONE);
                showFragment(NotColleagueNotFriendsFragment.newInstance(uid,phone));
                updateHeader(6);
                return;
            }
            // The more menu is hidden for every non-colleague. Only the SOURCE_CONTACTS branch
            // shows it again, and there it turns off the frequent-contact items.
            moreView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mailAddress)) {
                showFragment(MailPersonDetailFragment.newInstance(mailAddress));
                updateHeader(4);
            } else if (fromType == ContactSource.SOURCE_CONTACTS) {
                moreView.setVisibility(View.VISIBLE);
                frequentEnabled = false;
                showFragment(NotColleagueIsFriendsFragment.newInstance(uid,phone));
                updateHeader(7);
            } else {
                showFragment(NotColleagueNotFriendsFragment.newInstance(uid,phone));
                updateHeader(6);
            }
        }
    }

    /**
     * The header is filled from the current fields, so callers must refresh them first through
     * updateContact or selectOrg. The type value is passed straight to setViewByType.
     */
    private void updateHeader(int type) {
        header.setUserInfo(this, orgId, uid,phone, name, virtualCode, virtualCellPhone, personalCellPhone);
        header.setViewByType(type);
        ChatUtils.setVisibleIfUser(chatBgView, orgId);
    }

    private List<UserVo> currentUsers=null;
    /**
     * Chooses its lookup key in the same order as isSelf: uid, then phone, then mail. The mail
     * branch returns true as soon as a user matches the address, even when groupUsersByOrg gives
     * null, in which case onUsersLoaded is not called on this path.
     */
    private boolean findLocalUser(String uid,String phone,String mailAddress){
        List<UserVo> localUsers;
        if(!StringUtils.isBlankOrNull(uid)){
            localUsers=new ArrayList<>();
            // Long.valueOf throws NumberFormatException for a non-numeric uid, such as one passed
            // through a router intent.
            DataManagerHub.getInstance().getContactsSource().addUsersByUid(localUsers, Long.valueOf(uid));
            if (!CollectionUtils.isEmpty(localUsers)&&localUsers.get(0)!=null){
                onUsersLoaded(false,DataManagerHub.getInstance().getContactsSource().groupUsers(localUsers));
                return true;
            }
        }else if(!StringUtils.isBlankOrNull(phone)){
            localUsers=new ArrayList<>();
            DataManagerHub.getInstance().getContactsSource().addUsersByNumber(localUsers,phone);
            if (!CollectionUtils.isEmpty(localUsers)&&localUsers.get(0)!=null){
                onUsersLoaded(false,DataManagerHub.getInstance().getContactsSource().groupUsers(localUsers));
                return true;
            }
        }else if(!StringUtils.isBlankOrNull(mailAddress)) {
            UserVo userMail = CoreManager.getInstance().getContactsManager().getUserByEmail(mailAddress);
            LinkedHashMap<Long, List<UserVo>> orgMailUsers;
            if(userMail!=null) {
                orgMailUsers = DataManagerHub.getInstance().getContactsSource().groupUsersByOrg(userMail.uid);
                if (orgMailUsers!=null){
                    onUsersLoaded(false,orgMailUsers);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_more:
                showMoreMenu(v);
                break;
            // Calling uses the first user of the selected org; with no org users loaded (a
            // non-colleague), the phone field is dialed.
            case R.id.call_btn:
                if (CollectionUtils.isNotEmpty(currentUsers)){
                    showCallConfirm(currentUsers.get(0));
                } else {
                    ContactCardHelper.callPhone(this, "", phone, name, uid);
                }
                break;
            case R.id.chat_btn:
                // The person is recorded as a recent user before the chat opens. Long.valueOf
                // requires uid to be numeric here.
                UserVo user = new UserVo(Long.valueOf(uid), name);
                DataManagerHub.getInstance().getRecentUserRepository().touchRecentUser(user);
                ContactCardHelper.openChat(this, uid, name);
                break;
        }
    }

    /**
     * Keeps currentFragment so onActivityResult can forward results to it. For the mail fragment,
     * mailName is written into name, the address is kept and the virtual fields are cleared before
     * the replace. commitNowAllowingStateLoss applies the replace synchronously and does not throw
     * after the state has been saved.
     */
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        if (fragment instanceof MailPersonDetailFragment) {
            updateContact(orgId, mailName, phone, mailAddress, mailName, "", "", "","");
        }

        if(fragment instanceof NotColleagueNotFriendsFragment){
            fragmentManager.beginTransaction().replace(com.belrebex.ysx.R.id.vhl_content, fragment).commitNowAllowingStateLoss();
        }else {
            fragmentManager.beginTransaction().replace(com.belrebex.ysx.R.id.vhl_content, fragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Cleared only by the SOURCE_CONTACTS branch of showContent, which removes the
     * frequent-contact item from the more menu.
     */
    private boolean frequentEnabled = true;
    /**
     * Each item is identified by its label. The click handler compares the tapped item's text with
     * the same string resources used to build the list, so a label and its action must stay in
     * step.
     */
    private void showMoreMenu(View view) {
        final List<ActionItem> items = new ArrayList<>();
        // 云联系人隐藏部分菜单
        if (!isCloudContact) {
            if(especially.containsMember(uid)){
                items.add(new ActionItem("", getString(com.belrebex.ysx.R.string.cancel_especially)));
            }else{
                items.add(new ActionItem("", getString(com.belrebex.ysx.R.string.set_especially)));
            }
        }
        items.add(new ActionItem("", getString(com.belrebex.ysx.R.string.send_card)));
        items.add(new ActionItem("", getString(com.belrebex.ysx.R.string.save_number)));

        // 云联系人隐藏部分菜单
        if (!isCloudContact && frequentEnabled) {
            if(DataManagerHub.getInstance().getFrequentUserSource().isFrequentUser(uid)){
                items.add(new ActionItem("", getString(com.belrebex.ysx.R.string.frequent_remove_contacts)));
            }else{
                items.add(new ActionItem("", getString(com.belrebex.ysx.R.string.frequent_set_contacts)));
            }
        }

        final ActionPopup menu = new ActionPopup(this, items);
        menu.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                menu.dismiss();
                // The popup tags each item view with its Integer index into items, which the cast
                // unboxes.
                int position = (int) v.getTag();

                String btnText = items.get(position).content;
                if(btnText.equals(getString(com.belrebex.ysx.R.string.cancel_especially))){
                    header.removeEspecially(uid);
                }else if(btnText.equals(getString(com.belrebex.ysx.R.string.set_especially))){
                    OfficeEvents.onEvent(ClickEvents.personDetailSetFocusClick);
                    header.addEspecially(uid,name);
                } else if (btnText.equals(getString(com.belrebex.ysx.R.string.send_card))) {
                    sendCard();
                } else if (btnText.equals(getString(com.belrebex.ysx.R.string.save_number))) {
                    saveNumber();
                } else if(btnText.equals(getString(com.belrebex.ysx.R.string.frequent_remove_contacts))) {
                    ContactCardHelper.setFrequentContact(v.getContext(), true, uid, name);
                }else if(btnText.equals(getString(com.belrebex.ysx.R.string.frequent_set_contacts))) {
                    OfficeEvents.onEvent(ClickEvents.personDetailSetCommonClick);
                    ContactCardHelper.setFrequentContact(v.getContext(), false, uid, name);
                }
            }
        });
        menu.showAtRight(view, PersonDetailActivity.this);
    }

    /**
     * A cloud contact is saved through its own helper. With org users loaded, only the users of
     * the current orgId are saved, and only when the uid's phone is allowed; if orgId is not in
     * the map, nothing is saved. With no org users, name, phone and mailAddress are saved.
     */
    private void saveNumber() {
        OfficeEvents.onEvent(ClickEvents.savetophoneClick);
        if (isCloudContact) {
            ContactCardHelper.saveCloudContact(this, cloudContact);
        } else {
            if (orgUsers != null && orgUsers.size() > 0) {
                List<UserVo> curtUser = null;
                if (CollectionUtils.isNotEmpty(orgUsers.get(orgId)) ){
                    curtUser=orgUsers.get(orgId);
                }
                if (CollectionUtils.isNotEmpty(curtUser)){
                    if(AccountManager.getInstance().isPhoneAllowed(uid)){
                        ContactCardHelper.saveUsers(this, curtUser);
                    } else {
                        showToast(com.belrebex.ysx.R.string.save_hide_phone_error);
                    }
                }
            } else {
                ContactCardHelper.saveContact(this, name, phone, mailAddress);
            }
        }
    }

    /**
     * Unlike saveNumber, a missing current org falls back to pickOrgUsers. If that also yields
     * nothing, a plain card is built from name, phone and mailAddress.
     */
    private void sendCard() {
        OfficeEvents.onEvent(ClickEvents.sendcardClick);
        if (isCloudContact) {
            ContactCardHelper.sendCloudContactCard(this, cloudContact);
        } else {
            if (orgUsers != null && orgUsers.size() > 0) {
                List<UserVo> curtUser = null;
                if (CollectionUtils.isNotEmpty(orgUsers.get(orgId)) ){
                    curtUser=orgUsers.get(orgId);
                }
                if (curtUser==null){
                    curtUser = ContactCardHelper.pickOrgUsers(orgUsers);
                }
                if (curtUser != null && curtUser.size() > 0) {
                    ContactCardHelper.sendUsersCard(this, curtUser);
                } else {
                    ContactCardHelper.sendContactCard(this, name, "", "", "", phone, "", "", mailAddress);
                }
            } else {
                ContactCardHelper.sendContactCard(this, name, "", "", "", phone, "", "", mailAddress);
            }
        }
    }


    /**
     * orgId is adopted only when none is known yet. name, mailName and uid are overwritten only by
     * non-blank values. phone, mail and the virtual fields are always overwritten, so the cloud
     * branch, which passes "" for mail, clears mailAddress.
     */
    private void updateContact(long orgId, String name, String mobileTels, String mail, String mailName, String uid, String virtualCode, String virtualCellPhone, String personalCellPhone) {
        if (this.orgId <= 0 && orgId > 0) {
            this.orgId = orgId;
        }
        if (!StringUtils.isBlankOrNull(name)) {
            this.name = name;
        }
        this.phone = mobileTels;
        this.mailAddress = mail;
        if (!StringUtils.isBlankOrNull(mailName)) {
            this.mailName = mailName;
        }
        if (!StringUtils.isBlankOrNull(uid)) {
            this.uid = uid;
        }
        this.virtualCellPhone = virtualCellPhone;
        this.virtualCode = virtualCode;
        this.personalCellPhone = personalCellPhone;
    }

    /**
     * The result first goes to the fragment on screen. Then request code 1002 with RESULT_OK and a
     * "select_org_id" extra switches to that org, but only when it differs from the current orgId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (null != currentFragment) {
            forwardActivityResult(currentFragment, requestCode, resultCode, intent);
        }

        // 选择企业返回
        if (resultCode == RESULT_OK && requestCode == 1002 && intent != null) {
            long selectOrgId = intent.getLongExtra("select_org_id", 0L);

            if (orgId != selectOrgId) {
                selectOrg(selectOrgId);
                if(newSinFragment!=null){
                    // A copy of the newly selected org's users is passed, so the fragment and
                    // currentUsers do not share one list.
                    newSinFragment.setUsers(orgId, new ArrayList<UserVo>(currentUsers));
                }
            }
        }
    }

    private Map<Long, List<UserVo>> orgUsers;
    /**
     * An empty map closes the screen. Otherwise the current orgId is kept when the map has it, and
     * replaced by the first user's org when it is 0 or absent. For example, orgId 0 with users in
     * orgs 7 and 9 selects org 7 if its user comes first. The last argument is true only when the
     * person belongs to exactly one org.
     */
    public void onUsersLoaded(boolean isEmpty, LinkedHashMap<Long, List<UserVo>> usersOrgMap) {
        orgUsers = usersOrgMap;
        if(CollectionUtils.isEmpty(usersOrgMap)){
            finish();
        }else{
            if (orgId <= 0 || (CollectionUtils.isNotEmpty(usersOrgMap) && usersOrgMap.get(orgId) == null)) {
                orgId = ContactCardHelper.getFirstUser(usersOrgMap).orgId;
            }
            selectOrg(orgId);
            newSinFragment = NewSinFragment.newInstance(orgId, new ArrayList<UserVo>(currentUsers), isEmpty, usersOrgMap.size() == 1);

            showFragment(newSinFragment);
        }
    }


    /**
     * Sets orgId and currentUsers from orgUsers, which leaves currentUsers null when the map lacks
     * the org. The first user's fields then feed updateContact, with uid rebuilt from the long
     * value. The header is refreshed only when such a user exists.
     */
    public void selectOrg(long orgIdForSelect) {
        this.orgId = orgIdForSelect;
        currentUsers=null;
        if (orgUsers!=null&&orgUsers.size() > 0){
            currentUsers = orgUsers.get(orgIdForSelect);
        }

        if (!CollectionUtils.isEmpty(currentUsers)&&currentUsers.get(0)!=null) {
            updateContact(currentUsers.get(0).orgId, currentUsers.get(0).name, currentUsers.get(0).mobile, currentUsers.get(0).email, "", currentUsers.get(0).uid+"",
                    currentUsers.get(0).virtualCode, currentUsers.get(0).virtualCellPhone, currentUsers.get(0).personalCellPhone);

            header.setUserInfo(this, orgId, uid, phone, name, virtualCode, virtualCellPhone, personalCellPhone);
        }
    }

    /**
     * The dialog is kept in the shared dialog field. On confirm, the chosen user is recorded as
     * recent and that user's mobile is dialed, with the activity's uid passed alongside.
     */
    public void showCallConfirm(final UserVo user) {
        dialog = new CommonDialog(PersonDetailActivity.this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                DataManagerHub.getInstance().getRecentUserRepository().touchRecentUser(user);
                ContactCardHelper.callPhone(PersonDetailActivity.this,"", user.mobile,user.name,String.valueOf(uid));
                OfficeEvents.onEvent(ClickEvents.contactsPersonDetailInfolistCallClick);

            }
        });

        dialog.setConfirmText(getString(com.belrebex.ysx.R.string.confirm));
        dialog.setCancelText(getString(com.belrebex.ysx.R.string.cancel));
        dialog.setTitleAndDesc("", "拨打电话？");
        dialog.show();
    }

    /**
     * Collects the virtual codes of every user in org second, including null or empty ones, and
     * only the non-empty personal cell phones. The first tip depends on checkKeys over the codes.
     * The second appears whenever any personal phone was found. Each tip goes through
     * OnceActionRunner under its own key.
     */
    public void showFirstTimeTips(final long second) {

        Set<String> codes = new HashSet<>();
        Set<String> pcs = new HashSet<>();
        if (CollectionUtils.isNotEmpty(orgUsers)) {
            List<UserVo> userList = orgUsers.get(second);
            if (CollectionUtils.isNotEmpty(userList)) {
                for (UserVo user : userList) {
                    codes.add(user.virtualCode);
                    if (!TextUtils.isEmpty(user.personalCellPhone)) {
                        pcs.add(user.personalCellPhone);
                    }
                }
            }
        }
        if (DataManagerHub.getInstance().getContactsSource().checkKeys(codes)) {
            new OnceActionRunner(this).runOnce("EXTRA_PRESON_First", new OnceActionRunner.OnceCallback() {
                @Override
                public void onOnce() {
                    // Each tip stores its dialog in the shared dialog field, so if both tips are
                    // created in one call, the field refers to the one created last.
                    dialog = new CommonDialog(PersonDetailActivity.this, new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    dialog.hideCancelButton();
                    dialog.setConfirmText(getString(com.belrebex.ysx.R.string.i_know));
                    dialog.setTitleAndDesc("", getString(com.belrebex.ysx.R.string.virtual_tip));
                    dialog.show();
                }
            });
        }
        if (pcs.size() > 0) {
            new OnceActionRunner(this).runOnce("EXTRA_VIRTUAL_FIRST", new OnceActionRunner.OnceCallback() {
                @Override
                public void onOnce() {
                    dialog = new CommonDialog(PersonDetailActivity.this, new CommonDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            dialog.dismiss();
                        }
                    });
                    dialog.hideCancelButton();
                    dialog.setConfirmText(getString(com.belrebex.ysx.R.string.i_know));
                    dialog.setTitleAndDesc("", getString(com.belrebex.ysx.R.string.virtual_phone_tip));
                    dialog.show();
                }
            });
        }

    }

}
