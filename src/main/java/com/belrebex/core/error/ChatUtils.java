/*
 * Collects static helpers for the chat and contact screens, grouped by theme. The contact picker
 * helpers all compare users through getUserKey, so one key rule covers maps, lists, check boxes
 * and row styling. Two static queues hold pending notices: show* methods fill them and post an
 * EventBus event, and the listener drains them. Rocket message ids are saved in SharedPrefs once
 * shown, so they never queue again. Picture and file preparation runs on BackgroundExecutor and
 * answers on the UI thread.
 */
package com.belrebex.core.error;

import android.media.ExifInterface;
import android.util.Base64;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.AppContext;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.tencent.smtt.sdk.TbsReaderView;
import java.io.IOException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.db.entity.JoinGroupEntity;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.eventbus.EventShowBida;
import com.belrebex.core.eventbus.EventShowChangePhone;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.work.scene.WorkAppRegistry;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers shared by the chat, contacts-picker, web and settings screens.
 *
 * Picker "need type" flags: bit 1 org members (picked by uid), 2 mobile, 4 email, 8 callable
 * number, 16 virtual phone, 32 valid mobile. A user is keyed in the picker maps by the field the
 * flags ask for: email, else mobile, else uid. The selectMeType 1 keeps the user out of the pick.
 */
public class ChatUtils {

    /**
     * The flags are bits and can be combined. For example 2|4 = 6 asks for mobile and email, and
     * getUserKey then keys by email.
     */
    public static final int FLAG_ORG_USER = 1;
    public static final int FLAG_MOBILE = 2;
    public static final int FLAG_EMAIL = 4;
    public static final int FLAG_CALLABLE = 8;
    public static final int FLAG_VIRTUAL_PHONE = 16;
    public static final int FLAG_VALID_MOBILE = 32;
    /**
     * In this mode picker rows hide their check boxes.
     */
    private static final int MODE_SINGLE = 1;

    /** Pending rocket (bida) messages, keyed "messageId_conversationType", shown by MainActivity. */
    public static final Map<String, MessageVo> bidaMessages = new LinkedHashMap<>();
    /**
     * Change-phone notices kept in arrival order. Access is guarded by locking the list itself,
     * apart from the class lock the rocket methods use.
     */
    private static final LinkedList<NewSystemVo> changePhoneMessages = new LinkedList<>();
    /**
     * SharedPrefs key of the comma-separated messageIds already shown.
     */
    private static final String SHOWN_BIDA_KEY = "shown_bida_ids";

    public interface PermissionRequestStatus {
        void permissionRequestClose();
    }

    // ---- text and views ----

    /** Shows text with every case-insensitive occurrence of keyword in the brand colour. */
    public static void setHighlightText(TextView textView, String text, String keyword) {
        // A null text is shown as empty, so the span code never gets null.
        if (text == null) {
            text = "";
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text);
        // Matching runs on lowercase copies, while spans are set on the original text at the same
        // indices.
        String lower = text.toLowerCase(Locale.getDefault());
        String key = keyword.toLowerCase(Locale.getDefault());
        int color = textView.getResources().getColor(R.color.c_brand);
        int index = lower.indexOf(key);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap. Text "aaa" with
            // keyword "aa" gets one span, over 0 to 2.
            index = lower.indexOf(key, index + key.length());
        }
        textView.setText(span);
    }

    /** Top offset of the row at position, 0 when that row is not on screen. */
    public static int getItemTop(ListView listView, int position) {
        // getChildAt takes an index among visible rows. With first visible position 10, position
        // 12 is child 2, and a row off screen gives null and 0.
        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return child == null ? 0 : child.getTop();
    }

    /** The watermark is shown over the lists of organisations the user belongs to. */
    public static void setVisibleIfUser(View view, long orgId) {
        if (view != null) {
            view.setVisibility(AccountManager.getInstance().belongsToOrg(orgId) ? View.VISIBLE : View.GONE);
        }
    }

    public static void setAdminTag(ImageView badge, long orgId, String uid) {
        if (badge != null) {
            badge.setVisibility(AccountManager.getInstance().isAdmin(orgId, uid) ? View.VISIBLE : View.GONE);
        }
    }

    public static void setAdminTagByDept(ImageView badge, long orgId, long departmentId, String uid) {
        if (badge != null) {
            // A role of -1 means the user holds no admin role for that department.
            boolean admin = AccountManager.getInstance().getAdminRole(orgId, departmentId, uid) != -1;
            badge.setVisibility(admin ? View.VISIBLE : View.GONE);
        }
    }

    /** 1 for the organisation's super admin, 2 for a department admin, 0 otherwise. */
    public static int getAdminRole(long orgId, String uid) {
        List<Integer> roles = AccountManager.getInstance().getAdminRoles(orgId, uid);
        if (roles == null) {
            return 0;
        }
        // A list holding both values gives 1, since the 0 check comes first. A null list or
        // neither value gives 0.
        if (roles.contains(0)) {
            return 1;
        }
        return roles.contains(3) ? 2 : 0;
    }

    /** A member that is already in and cannot be unpicked: greyed name, checked, disabled box. */
    public static void setDisabledUserText(String name, String subText, TextView title,
                                           AvatarImageView avatar, CheckBox checkBox) {
        // The sub text is added after a space only when it is not empty.
        title.setText(TextUtils.isEmpty(subText) ? name : name + " " + subText);
        title.setTextColor(title.getResources().getColor(R.color.c_gray3));
        avatar.setAlpha(0.5f);
        checkBox.setChecked(true);
        checkBox.setEnabled(false);
    }

    /** Marks users that never logged in on the avatar; others get their title line. */
    public static void updateUserStatus(AvatarImageView avatar, TextView status, IUserVo user) {
        // A user who never logged in gets the not-activated label on the avatar, and the status
        // line is hidden.
        if (!user.isLogin()) {
            avatar.setUserStatus(avatar.getContext().getString(R.string.not_activited));
            status.setVisibility(View.GONE);
        } else {
            // Clears any label left on a recycled avatar.
            avatar.setUserStatus("");
            updateUserText(status, user, false);
        }
    }

    /** The user's job title, or with showDepart the department name; hidden when empty. */
    public static void updateUserText(TextView textView, IUserVo user, boolean showDepart) {
        String text = showDepart ? user.getDepartName() : user.getTitle();
        textView.setText(text);
        // An empty or null text hides the view, so the row takes no space for it.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    // ---- urls ----

    /** Appends the signed user/time/token query the file server checks. */
    public static String addAuthParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String query = AccountManager.getInstance().buildQueryString();
        // substring(1) drops the first character of the query, so buildQueryString must start with
        // its separator. On a url that already has '?', that character is replaced by '&';
        // otherwise the query is appended whole.
        return url.contains("?") ? url + "&" + query.substring(1) : url + query;
    }

    /** The thumbnail of a stored picture. */
    public static String appendFileType0(String url) {
        return appendFileType(url, 0);
    }

    /** The original file of a stored picture. */
    public static String appendFileType2(String url) {
        return appendFileType(url, 2);
    }

    private static String appendFileType(String url, int type) {
        if (TextUtils.isEmpty(url) || url.startsWith("file://") || url.startsWith("/")) {
            return url;
        }
        // addAuthParams has already added a query, so '&' is the right joiner here.
        return addAuthParams(url) + "&fileType=" + type;
    }

    /** Whether url points at the app's own server, which gets the login cookie. */
    public static boolean isUbanHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // The leading dot means only real subdomains match. A host that merely ends in the same
        // letters without a dot before them is not the server.
        return host != null && (host.equals(ServerUrls.host) || host.endsWith("." + ServerUrls.host));
    }

    // ---- phone, sms, share ----

    /** With direct the number is called at once (needs CALL_PHONE), else the dialer opens. */
    public static void dialPhone(Activity activity, String number, boolean direct) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Uri uri = Uri.parse("tel:" + number);
        try {
            // ACTION_CALL needs the CALL_PHONE permission and throws SecurityException without it.
            // Then, or when no activity handles the call, the dialer is opened with the same
            // number.
            activity.startActivity(new Intent(direct ? Intent.ACTION_CALL : Intent.ACTION_DIAL, uri));
        } catch (SecurityException | ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        }
    }

    public static void callPhone(Context context, String number, String name, String orgName) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        // Only the dialer is opened. The NEW_TASK flag lets this start from a context that is not
        // an Activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhoneWithText(Activity activity, String number, String name, String uid) {
        // Always goes to the dialer, never calls directly.
        dialPhone(activity, number, false);
    }

    public static void sendSms(Context context, String number) {
        sendSmsBody(context, number, "");
    }

    public static void sendSmsBody(Context context, String number, String body) {
        // A null number gives "smsto:" with no recipient, and the user picks one in the messaging
        // app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)));
        intent.putExtra("sms_body", body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** One SMS to every user with a mobile number, with content as the prepared text. */
    public static void sendSmsToUsers(Context context, List<UserVo> users, String content) {
        StringBuilder numbers = new StringBuilder();
        for (UserVo user : users) {
            if (!TextUtils.isEmpty(user.mobile)) {
                // Numbers are joined by ';', and users without a mobile are skipped. An empty list
                // opens the composer with no recipient.
                if (numbers.length() > 0) {
                    numbers.append(';');
                }
                numbers.append(user.mobile);
            }
        }
        sendSmsBody(context, numbers.toString(), content);
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is the intent actually started, so it is the one that needs NEW_TASK.
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    // ---- picker flags and selections ----

    public static boolean hasFlagMobile(int type) {
        return (type & FLAG_MOBILE) != 0;
    }

    public static boolean hasFlagEmail(int type) {
        return (type & FLAG_EMAIL) != 0;
    }

    public static boolean hasFlagCallable(int type) {
        return (type & FLAG_CALLABLE) != 0;
    }

    public static boolean hasFlagVirtualPhone(int type) {
        return (type & FLAG_VIRTUAL_PHONE) != 0;
    }

    public static boolean hasFlagValidMobile(int type) {
        return (type & FLAG_VALID_MOBILE) != 0;
    }

    /** A plain user list: no flag set, users are picked by uid. */
    public static boolean isUserListType(int type) {
        // Only type 0 counts: a type holding just FLAG_ORG_USER is not a user list type, though
        // both key by uid.
        return type == 0;
    }

    public static boolean isOrgUserType(int type) {
        return (type & FLAG_ORG_USER) != 0;
    }

    public static boolean isPhoneUserType(int type) {
        // Any one of the four phone flags makes the picker phone based.
        return hasFlagMobile(type) || hasFlagCallable(type) || hasFlagVirtualPhone(type)
                || hasFlagValidMobile(type);
    }

    /** The map key of a user for the given flags; null when the user lacks that field. */
    public static String getUserKey(IUserVo user, int type) {
        // The email flag wins over every phone flag. With type 6 a user with a mobile but no email
        // gets null and cannot be picked.
        if (hasFlagEmail(type)) {
            return TextUtils.isEmpty(user.getEmail()) ? null : user.getEmail();
        }
        if (isPhoneUserType(type)) {
            // The virtual number is used only when flag 16 is set and the mobile is empty. With
            // type 16, an empty mobile and virtual number "v", the key is "v".
            String phone = hasFlagVirtualPhone(type) && TextUtils.isEmpty(user.getMobile())
                    ? user.getVirtualCellPhone() : user.getMobile();
            return TextUtils.isEmpty(phone) ? null : phone;
        }
        // With no field flag, users are keyed by uid. A uid of 0 or less gives null and makes the
        // user unpickable.
        return user.getUserId() > 0 ? String.valueOf(user.getUserId()) : null;
    }

    public static boolean containsUserInMap(Map<String, ? extends IUserVo> map, IUserVo user, int type) {
        String key = getUserKey(user, type);
        // A user without a key never matches, and a null map matches nothing.
        return key != null && map != null && map.containsKey(key);
    }

    public static <T extends IUserVo> void putUser(int type, Map<String, T> map, T user) {
        String key = getUserKey(user, type);
        if (key != null) {
            // A user without a key is not added. A second user with the same key replaces the
            // first.
            map.put(key, user);
        }
    }

    public static <T extends IUserVo> void putUsers(int type, Map<String, T> map, Collection<? extends T> users) {
        for (T user : users) {
            putUser(type, map, user);
        }
    }

    public static void removeUser(int type, Map<String, ? extends IUserVo> map, IUserVo user) {
        String key = getUserKey(user, type);
        if (key != null) {
            map.remove(key);
        }
    }

    /** Drops every entry of list that has the same key as user. */
    public static void removeUserFromList(List<? extends IUserVo> list, IUserVo user, int type) {
        String key = getUserKey(user, type);
        if (key == null) {
            return;
        }
        // The loop runs from the end, so removing an entry does not shift entries still to be
        // visited. Every duplicate of the key is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (key.equals(getUserKey(list.get(i), type))) {
                list.remove(i);
            }
        }
    }

    /**
     * A user can be picked when it has the field the flags ask for, is not in unable, and is not
     * the user himself while selectMeType is 1.
     */
    public static boolean isSelectableUser(IUserVo user, List<? extends IUserVo> unable, int type, int selectMeType) {
        String key = getUserKey(user, type);
        if (key == null) {
            return false;
        }
        // The signed-in user is found by comparing the uid as a string with the account's user id.
        if (selectMeType == 1 && String.valueOf(user.getUserId()).equals(AccountManager.getInstance().getUserId())) {
            return false;
        }
        if (unable != null) {
            for (IUserVo vo : unable) {
                // Users in unable are matched by key, not by object, so another entry with the
                // same mobile or email is refused too.
                if (key.equals(getUserKey(vo, type))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The "select all" box: true when every selectable user of users is already picked. */
    public static boolean allUsersSelectable(Map<String, ? extends IUserVo> fixed, Map<String, ? extends IUserVo> selected,
                                             List<? extends IUserVo> users, List<? extends IUserVo> unable,
                                             int type, int selectMeType) {
        // any stays false when no user counts. An empty list, or one with only fixed or unpickable
        // users, leaves the select-all box unticked.
        boolean any = false;
        for (IUserVo user : users) {
            // Fixed users are always checked and locked, so they never decide the result.
            if (!isSelectableUser(user, unable, type, selectMeType) || containsUserInMap(fixed, user, type)) {
                continue;
            }
            any = true;
            if (!containsUserInMap(selected, user, type)) {
                return false;
            }
        }
        return any;
    }

    /** Check box of a picker row: hidden in single mode, locked for fixed users, else the pick. */
    public static void updateUserCheckMap(CheckBox checkBox, IUserVo user, Map<String, ? extends IUserVo> fixed,
                                          Map<String, ? extends IUserVo> selected, int mode, int type) {
        if (mode == MODE_SINGLE) {
            checkBox.setVisibility(View.GONE);
            return;
        }
        checkBox.setVisibility(View.VISIBLE);
        // A fixed user's box is checked and disabled, so it cannot be unpicked.
        boolean locked = containsUserInMap(fixed, user, type);
        checkBox.setEnabled(!locked);
        checkBox.setChecked(locked || containsUserInMap(selected, user, type));
    }

    public static void updateUserCheck(CheckBox checkBox, IUserVo user, List<? extends IUserVo> selected,
                                       List<? extends IUserVo> excluded, int mode, int type) {
        if (mode == MODE_SINGLE) {
            checkBox.setVisibility(View.GONE);
            return;
        }
        checkBox.setVisibility(View.VISIBLE);
        // The excluded list plays the part that the fixed map plays in updateUserCheckMap.
        boolean locked = indexOfUser(excluded, user, type) >= 0;
        checkBox.setEnabled(!locked);
        checkBox.setChecked(locked || indexOfUser(selected, user, type) >= 0);
    }

    /**
     * A linear scan by key. It returns -1 when the key is null or the list is null.
     */
    private static int indexOfUser(List<? extends IUserVo> list, IUserVo user, int type) {
        String key = getUserKey(user, type);
        if (key != null && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (key.equals(getUserKey(list.get(i), type))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Name with the picked field (mobile or email); users without it are greyed and locked. */
    public static void updateUserItemView(CheckBox checkBox, AvatarImageView avatar, TextView title,
                                          IUserVo user, int type, int mode) {
        String key = getUserKey(user, type);
        // The field is put in brackets only for phone or email types, as "name(mobile)". A uid key
        // is never shown.
        boolean showField = (isPhoneUserType(type) || hasFlagEmail(type)) && key != null;
        title.setText(showField ? user.getName() + "(" + key + ")" : user.getName());
        boolean usable = key != null;
        title.setTextColor(title.getResources().getColor(usable ? R.color.s_text_main_color : R.color.c_gray3));
        avatar.setAlpha(usable ? 1f : 0.5f);
        // Only unusable rows are changed here, and a later check-box update can enable them again.
        // Call this after updateUserCheck or updateUserCheckMap.
        if (!usable) {
            checkBox.setEnabled(false);
            checkBox.setChecked(false);
        }
    }

    public static void updateUserItem(CheckBox checkBox, AvatarImageView avatar, TextView title,
                                      IUserVo user, int type, int mode) {
        updateUserItemView(checkBox, avatar, title, user, type, mode);
    }

    /** As updateUserItemView, and users in unable are shown locked as well. */
    public static void updateSelectedUserItem(CheckBox checkBox, AvatarImageView avatar, TextView title,
                                              IUserVo user, List<? extends IUserVo> unable, int type, int selectMeType) {
        // Mode 0 is passed, so the call only styles the row.
        updateUserItemView(checkBox, avatar, title, user, type, 0);
        // Only users that have a key are checked here. Users without one were already greyed and
        // locked by updateUserItemView.
        if (getUserKey(user, type) != null && !isSelectableUser(user, unable, type, selectMeType)) {
            checkBox.setEnabled(false);
            title.setTextColor(title.getResources().getColor(R.color.c_gray3));
        }
    }

    // ---- departments ----

    public static boolean containsBranch(List<? extends IBranchVo> selected, IBranchVo branch) {
        if (selected == null || branch == null) {
            return false;
        }
        for (IBranchVo vo : selected) {
            // Two branches match when both the organisation id and the department id are equal,
            // whatever objects they are.
            if (vo.getOrgId() == branch.getOrgId() && vo.getDepartmentId() == branch.getDepartmentId()) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsAllBranches(List<? extends IBranchVo> selected, List<? extends IBranchVo> branches) {
        // A null or empty list gives false, so there is no "all picked" state with nothing to
        // pick.
        if (branches == null || branches.isEmpty()) {
            return false;
        }
        for (IBranchVo branch : branches) {
            if (!containsBranch(selected, branch)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the department itself or one of its parents is among the selected tags. */
    public static boolean isParentSelected(Set<String> selectedKeys, BranchVo branch) {
        if (selectedKeys == null || branch == null) {
            return false;
        }
        if (selectedKeys.contains(branch.getTag())) {
            return true;
        }
        String[] parents = branch.getParents();
        if (parents != null) {
            for (String parent : parents) {
                // Parents are looked up as orgId + "-" + trimmed parent id, so the selected set
                // must store department keys in that form. With orgId 7 and parent " 3", the key
                // is "7-3". Blank parent entries are skipped.
                if (!TextUtils.isEmpty(parent) && selectedKeys.contains(branch.orgId + "-" + parent.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void updateBranchCheck(CheckBox checkBox, Set<String> selectedKeys, BranchVo branch, int mode) {
        if (mode == MODE_SINGLE) {
            checkBox.setVisibility(View.GONE);
            return;
        }
        checkBox.setVisibility(View.VISIBLE);
        // The box is checked when the department or any ancestor is chosen.
        checkBox.setChecked(isParentSelected(selectedKeys, branch));
    }

    /** The "next level" entry is greyed once the department is covered by a selection. */
    public static void updateBranchTextColor(View next, Set<String> selectedKeys, BranchVo branch) {
        boolean covered = isParentSelected(selectedKeys, branch);
        // A covered department's next-level entry is disabled as well as greyed.
        next.setEnabled(!covered);
        if (next instanceof TextView) {
            ((TextView) next).setTextColor(next.getResources().getColor(covered ? R.color.c_gray3 : R.color.c_brand));
        }
    }

    // ---- organisations ----

    /** The current organisation first, the others by pinyin. */
    public static List<OrganizationVo> sortOrganizations(List<OrganizationVo> list) {
        // Sorts a copy, so the caller's list keeps its order.
        List<OrganizationVo> sorted = new ArrayList<>(list);
        sortOrganizationsInPlace(sorted);
        return sorted;
    }

    public static void sortOrganizationsInPlace(List<OrganizationVo> list) {
        final long current = AccountManager.getInstance().getCurrentOrgId();
        // The current organisation is read once before sorting, so every comparison uses the same
        // id.
        Collections.sort(list, (a, b) -> compareOrgs(current, a.id, a.pinyin, b.id, b.pinyin));
    }

    public static List<OrgAndBranchVO> sortOrgAndBranches(List<OrgAndBranchVO> list) {
        final long current = AccountManager.getInstance().getCurrentOrgId();
        List<OrgAndBranchVO> sorted = new ArrayList<>(list);
        Collections.sort(sorted, (a, b) -> compareOrgs(current, a.organizationVo.getId(),
                a.organizationVo.getPinyin(), b.organizationVo.getId(), b.organizationVo.getPinyin()));
        return sorted;
    }

    private static int compareOrgs(long current, long idA, String pinyinA, long idB, String pinyinB) {
        if (idA == current || idB == current) {
            // The current organisation sorts first. With current 5, (5, x) gives -1, (x, 5) gives
            // 1, and two entries with id 5 compare equal.
            return idA == idB ? 0 : (idA == current ? -1 : 1);
        }
        // Other organisations are ordered by pinyin, ignoring case, and a null pinyin sorts as
        // empty.
        return (pinyinA == null ? "" : pinyinA).compareToIgnoreCase(pinyinB == null ? "" : pinyinB);
    }

    // ---- chat ----

    /** The work-app conversations that the message box ("11") gathers. */
    public static boolean isCustomerServiceId(String cid) {
        return WorkAppRegistry.isValidAppId(cid);
    }

    /** The legacy work apps that have their own tab in the message box. */
    public static boolean isSpecialServiceId(String cid) {
        return WorkAppRegistry.isLegacyAppCode(cid);
    }

    /** The one-line text of a message of the given type, as shown in lists. */
    public static String getConversationText(int type, String content) {
        // Text and system types return their content unchanged, even null. Media types return a
        // fixed bracketed Chinese placeholder. Unknown types return the content, or "" when it is
        // empty.
        switch (type) {
            case MessageVo.TYPE_TXT:
            case MessageVo.TYPE_SYSTEM:
            case MessageVo.TYPE_NEW_SYSTEM:
                return content;
            case MessageVo.TYPE_IMAGE:
                return "[图片]";
            case MessageVo.TYPE_VOICE:
                return "[语音]";
            case MessageVo.TYPE_SMILE:
            case MessageVo.TYPE_NEW_SMILE:
            case MessageVo.TYPE_CUSTOM_SMILE:
                return "[表情]";
            case MessageVo.TYPE_DISK:
            case MessageVo.TYPE_NEW_DISK:
            case MessageVo.TYPE_SHARE_FILE:
                return "[文件]";
            case MessageVo.TYPE_VOTE:
                return "[投票]";
            case MessageVo.TYPE_CARD:
            case MessageVo.TYPE_PERSONAL_CARD:
                return "[名片]";
            case MessageVo.TYPE_POSITION:
                return "[位置]";
            case MessageVo.TYPE_VEDIO:
                return "[小视频]";
            case MessageVo.TYPE_MULTI_MSG:
                return "[聊天记录]";
            case MessageVo.TYPE_NEW_MAIL:
                return "[邮件]";
            case MessageVo.TYPE_LINK:
            case MessageVo.TYPE_TXT_IMAGE:
            case MessageVo.TYPE_MULTI_IMAGETXT:
                return "[链接]";
            default:
                return TextUtils.isEmpty(content) ? "" : content;
        }
    }

    public static String getPushContent(MessageVo messageVo) {
        return getConversationText(messageVo.type, messageVo.content);
    }

    public static String getJoinGroupMessage(JoinGroupEntity entity) {
        // Reads as the applicant's name, then "applies to join", then the group name.
        return entity.getName() + " 申请加入 " + entity.getGroupName();
    }

    public static String getJoinGroupName(Context context, String groupName) {
        // A null group name leaves only the label.
        return "申请加入: " + (groupName == null ? "" : groupName);
    }

    public static String getJoinGroupPersonName(Context context, String srcName) {
        // An empty inviter name gives "", so no bare label is shown.
        return TextUtils.isEmpty(srcName) ? "" : "邀请人: " + srcName;
    }

    /** Queues a rocket message once (ids already shown are skipped) and tells MainActivity. */
    public static void showBidaMessage(MessageVo messageVo, int conversationType) {
        if (queueBida(messageVo, conversationType)) {
            EventBus.getDefault().post(new EventShowBida());
        }
    }

    public static void showBidaMessages(List<MessageVo> messages, int conversationType) {
        boolean added = false;
        for (MessageVo vo : messages) {
            // |= does not short-circuit, so every message is queued and only one event is posted
            // for the batch.
            added |= queueBida(vo, conversationType);
        }
        if (added) {
            EventBus.getDefault().post(new EventShowBida());
        }
    }

    /**
     * synchronized static methods share the class lock, so this and hasBidaMessages and
     * saveBidaMessagesAsShown do not interleave.
     */
    private static synchronized boolean queueBida(MessageVo vo, int conversationType) {
        // The shown check uses messageId alone and reads SharedPrefs on every call.
        if (getShownBidaIds().contains(String.valueOf(vo.messageId))) {
            return false;
        }
        // The queue key also holds the conversation type. Queuing the same message again before it
        // is saved replaces the entry instead of adding one.
        bidaMessages.put(vo.messageId + "_" + conversationType, vo);
        return true;
    }

    public static synchronized boolean hasBidaMessages() {
        return !bidaMessages.isEmpty();
    }

    /** Remembers the queued ids as shown and empties the queue. */
    public static synchronized void saveBidaMessagesAsShown() {
        // New ids are merged into the saved set, so the stored list only grows. The HashSet gives
        // the stored ids no order.
        Set<String> shown = getShownBidaIds();
        for (MessageVo vo : bidaMessages.values()) {
            shown.add(String.valueOf(vo.messageId));
        }
        SharedPrefs.getInstance().putString(SHOWN_BIDA_KEY, TextUtils.join(",", shown));
        // The queue is cleared only after the ids are saved, so these messages cannot queue again
        // once shown.
        bidaMessages.clear();
    }

    private static Set<String> getShownBidaIds() {
        String ids = SharedPrefs.getInstance().getString(SHOWN_BIDA_KEY);
        Set<String> set = new HashSet<>();
        if (!TextUtils.isEmpty(ids)) {
            // An empty or missing value gives an empty set; otherwise the value is split on ','.
            Collections.addAll(set, ids.split(","));
        }
        return set;
    }

    public static void showChangePhoneMessage(NewSystemMessageVo messageVo) {
        // A notice without a systemVo is dropped, and no event is posted.
        if (messageVo.systemVo != null) {
            synchronized (changePhoneMessages) {
                changePhoneMessages.add(messageVo.systemVo);
            }
            // One event is posted per notice, so a batch posts one event for each.
            EventBus.getDefault().post(new EventShowChangePhone());
        }
    }

    public static void showChangePhoneMessages(List<NewSystemMessageVo> messages) {
        for (NewSystemMessageVo vo : messages) {
            showChangePhoneMessage(vo);
        }
    }

    /** The oldest change-phone notice not shown yet, or null. */
    public static NewSystemVo pollChangePhoneMessage() {
        synchronized (changePhoneMessages) {
            // Returns null once the queue is empty, so a reader can poll until null.
            return changePhoneMessages.poll();
        }
    }

    /** A saved favourite as a message for the chat picker. */
    public static ForwardMessageVo toForwardMessage(CollectionVo collection) {
        ForwardMessageVo vo = new ForwardMessageVo();
        // The favourite's content type is used as the message type. Each case copies the payload
        // object and a text or url into content.
        int type = collection.getContentType();
        vo.setType(type);
        switch (type) {
            case MessageVo.TYPE_TXT:
                vo.setContent(collection.getTextVo());
                break;
            case MessageVo.TYPE_IMAGE:
                vo.setPicture(collection.getPictureVo());
                // A missing payload gives empty content, not a null dereference.
                vo.setContent(collection.getPictureVo() == null ? "" : collection.getPictureVo().getUrl());
                break;
            case MessageVo.TYPE_VOICE:
                vo.setAudio(collection.getAudioVo());
                vo.setContent(collection.getAudioVo() == null ? "" : collection.getAudioVo().getUrl());
                break;
            case MessageVo.TYPE_LINK:
                vo.setAssistant(collection.getAssistantVo());
                vo.setContent(collection.getContent());
                break;
            case MessageVo.TYPE_POSITION:
                vo.setPositionVo(collection.getPositionVo());
                vo.setContent(collection.getPositionVo() == null ? "" : collection.getPositionVo().getUrl());
                break;
            case MessageVo.TYPE_VEDIO:
                vo.setVedioVo(collection.getVedioVo());
                vo.setContent(collection.getVedioVo() == null ? "" : collection.getVedioVo().getVedioUrl());
                break;
            default:
                vo.setContent(collection.getContent());
        }
        return vo;
    }

    /** True when key was already marked today; otherwise marks it and returns false. */
    public static boolean isShownToday(String key) {
        // The day number is the year times 1000 plus the day of the year, for example Y*1000 + 45
        // for the 45th day. It is unique per local day because the day of the year never exceeds
        // 366.
        String today = String.valueOf(dayNumber(System.currentTimeMillis()));
        if (today.equals(SharedPrefs.getInstance().getString(key))) {
            return true;
        }
        // The first call of the day marks the key and returns false, and later calls that day
        // return true. Each key is its own daily flag.
        SharedPrefs.getInstance().putString(key, today);
        return false;
    }

    private static long dayNumber(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** Day of the month of the server time, for the agenda tab icon. */
    public static String getTodayDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Uses the server time from the account, not the device clock, read in the device's time
        // zone.
        calendar.setTimeInMillis(AccountManager.getInstance().getServerTime());
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static void openDiskMessage(Context context, DiskMessageVo message) {
        DownloadFileActivity.openDiskMessage(context, message, null);
    }

    public static void openDiskFile(Context context, DiskVo disk) {
        DownloadFileActivity.openDisk(context, disk);
    }

    // ---- settings and permissions ----

    public static void openOverlaySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // From Android O the app's own notification page opens. Older versions fall back to the
        // app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Explains a refused permission and offers the app's settings page. */
    public static void showPermissionDialog(Context context, String message, DialogInterface.OnDismissListener listener) {
        // Cancel only closes the dialog, and OK also opens the app details page.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> openAppSettings(context))
                .create();
        // The listener runs on every dismissal, whether by OK, cancel or back.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    public static void showPermissionDialog(Context context, String message, PermissionRequestStatus status) {
        // Adapts the status callback to a dismiss listener, and a null status is allowed.
        showPermissionDialog(context, message, d -> {
            if (status != null) {
                status.permissionRequestClose();
            }
        });
    }

    public static void showLocationPermissionDialog(Activity activity) {
        // The cast picks the OnDismissListener overload. A bare null would match both overloads
        // and not compile.
        showPermissionDialog(activity, "开启定位权限才能获取当前位置", (DialogInterface.OnDismissListener) null);
    }

    // ---- device, files, images ----

    /** This device as the login server knows it: its id and model. */
    public static GuardDevice buildGuardDevice(Context context) {
        GuardDevice device = new GuardDevice();
        // The device's ANDROID_ID is what goes into the imei field.
        device.setImei(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        device.setModel(Build.MODEL);
        return device;
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Writes the image to the camera folder and tells the gallery; false on failure. */
    public static boolean saveImageBytes(Context context, byte[] bytes) {
        // The name comes from the current time, so two saves in the same millisecond use the same
        // file.
        File file = new File(com.belrebex.base.core.util.FileUtil.getCameraDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on every path. Any failure returns false before the
        // gallery is told.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (Exception e) {
            return false;
        }
        saveImageToGallery(context, file);
        return true;
    }

    public static void saveImageToGallery(Context context, File file) {
        // The media scanner broadcast makes the new file appear in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /** Loads uri into the view decoded at about width x height pixels. */
    public static void loadResizedImage(SimpleDraweeView view, Uri uri, int width, int height) {
        // ResizeOptions makes Fresco decode a downscaled bitmap near the given size, instead of
        // the full image.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the old controller lets Fresco reuse it for this view.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /** A chat picture or sticker; a gif plays only where autoPlay asks for it. */
    public static void loadChatImage(String url, boolean isGif, SimpleDraweeView view, boolean autoPlay) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url.startsWith("/") ? "file://" + url : url);
        // Animations play only when the image is a gif and the caller allows playback.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(uri)
                .setAutoPlayAnimations(isGif && autoPlay)
                .build());
    }

    /** The QR code found in the bitmap, or null. */
    public static Result decodeQrCode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel in ARGB, the form RGBLuminanceSource reads.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Decoding throws when no code is found, and every exception gives null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- picture and file preparation (run off the main thread, answered on it) ----

    /** Result of compressFiles: the prepared files and the names they are sent under. */
    public interface ZapFileCallBack {
        /**
         * Called on the UI thread when no picture could be prepared.
         */
        void fail();

        /**
         * The two arrays have equal length, and names[i] belongs to paths[i].
         */
        void success(String[] paths, String[] names);
    }

    /**
     * Compresses the pictures (when compress is set) into cache copies; names keep the original
     * file names. Pictures that cannot be read are left out; with none left, fail is called.
     */
    public static void compressFiles(String[] paths, boolean compress, ZapFileCallBack callBack) {
        // The work runs on BackgroundExecutor, and both callbacks come back on the UI thread.
        BackgroundExecutor.execute(() -> {
            List<String> outPaths = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String path : paths) {
                String out = path;
                if (compress) {
                    PictureVo vo = PictureVoFactory.createCompressedPictureVo(AppContext.getApplication(), path);
                    // A failed compression gives null, and that picture is skipped.
                    out = vo == null ? null : vo.getPath();
                }
                if (out != null) {
                    outPaths.add(out);
                    // The name is taken from the original path, not the cache copy. Paths and
                    // names are added together, so they stay aligned.
                    names.add(new File(path).getName());
                }
            }
            ThreadUtils.runOnUiThread(() -> {
                // fail is called only when nothing is left. A partial result still goes to success
                // with the pictures that survived.
                if (outPaths.isEmpty()) {
                    callBack.fail();
                } else {
                    callBack.success(outPaths.toArray(new String[0]), names.toArray(new String[0]));
                }
            });
        });
    }

    /**
     * Pictures ready to send: origin keeps each file as it is (with its size read), otherwise a
     * compressed copy is made (small pictures are kept as gif).
     */
    public static void loadPictures(String[] paths, boolean origin, DataCallback<List<PictureVo>> callback) {
        BackgroundExecutor.execute(() -> {
            List<PictureVo> pictures = new ArrayList<>();
            for (String path : paths) {
                PictureVo vo;
                if (origin) {
                    // For origin pictures only the file's metadata is read. Both paths point at
                    // the original file, and the size is the file length.
                    vo = PictureVoFactory.readPictureVo(AppContext.getApplication(), path);
                    if (vo != null) {
                        vo.setOriginPath(path);
                        vo.setPath(path);
                        vo.setSize(new File(path).length());
                    }
                } else {
                    // Otherwise a prepared copy is made, and the returned PictureVo points at it.
                    vo = PictureVoFactory.createPictureVo(AppContext.getApplication(), path);
                }
                if (vo != null) {
                    pictures.add(vo);
                }
            }
            // Pictures that cannot be read are left out. There is no failure path, so the list may
            // be empty.
            ThreadUtils.runOnUiThread(() -> callback.onDataReceived(pictures));
        });
    }

    /** As loadPictures; with compress false the pictures are sent as they are. */
    public static void loadPicturesWithSize(String[] paths, boolean compress, boolean origin,
                                            DataCallback<List<PictureVo>> callback) {
        // With compress false the origin branch is taken even when origin is false.
        loadPictures(paths, origin || !compress, callback);
    }

    /**
     * The pictures for a web page as base64 data urls; without origin they are compressed first,
     * and the given exif data (date, place, camera) is written into the compressed copies.
     */
    public static void encodePictures(String[] paths, boolean origin, ExifInterface[] exifs,
                                      DataCallback<List<String>> callback) {
        BackgroundExecutor.execute(() -> {
            List<String> encoded = new ArrayList<>();
            // The index is kept so that exifs[i] is the data for paths[i].
            for (int i = 0; i < paths.length; i++) {
                String path = paths[i];
                if (!origin) {
                    PictureVo vo = PictureVoFactory.createCompressedPictureVo(AppContext.getApplication(), path);
                    if (vo == null) {
                        continue;
                    }
                    path = vo.getPath();
                    if (exifs != null && exifs[i] != null) {
                        // The exif data is written into the compressed copy, not into the original
                        // file.
                        copyExif(exifs[i], path);
                    }
                }
                byte[] bytes = CacheDirUtils.readFile(path);
                if (bytes != null) {
                    // The data url is always labelled image/jpeg, and NO_WRAP keeps the base64 on
                    // one line. Files that cannot be read are skipped.
                    encoded.add("data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP));
                }
            }
            ThreadUtils.runOnUiThread(() -> callback.onDataReceived(encoded));
        });
    }

    private static void copyExif(ExifInterface source, String path) {
        // Only these tags are copied: date, camera make and model, and GPS position with its
        // references.
        String[] tags = {ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
                ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};
        try {
            ExifInterface target = new ExifInterface(path);
            for (String tag : tags) {
                // A tag missing from the source is skipped, so the copy's own value is kept.
                if (source.getAttribute(tag) != null) {
                    target.setAttribute(tag, source.getAttribute(tag));
                }
            }
            // saveAttributes writes the file. An IOException is logged, and the copy is sent
            // without the added exif.
            target.saveAttributes();
        } catch (IOException e) {
            AppLogger.logError("ChatUtils", "copy exif failed", e);
        }
    }

    // ---- IP dialling: prefixes saved under "IpPrefixes" (comma separated), used while "IpState" is on ----

    private static List<String> getIpPrefixes() {
        List<String> prefixes = new ArrayList<>();
        // When IpState is off the list is empty, and no IP entries are offered.
        if (SharedPrefs.getInstance().getBooleanOrDefault("IpState", false)) {
            for (String prefix : SharedPrefs.getInstance().getString("IpPrefixes").split(",")) {
                // Prefixes are trimmed and blank parts dropped, so "a, ,b " gives [a, b].
                if (!TextUtils.isEmpty(prefix.trim())) {
                    prefixes.add(prefix.trim());
                }
            }
        }
        return prefixes;
    }

    /**
     * Inserts after position index one "call from this device through IP prefix" entry per prefix
     * (label: currentDevice, prefix, "（自费）"); the prefixes are also added to ips.
     */
    public static String[] addIpPrefixes(String[] items, String currentDevice, List<String> ips, int index) {
        // The loop below inserts one entry for every element of ips, including any the caller put
        // in earlier.
        ips.addAll(getIpPrefixes());
        List<String> result = new ArrayList<>(java.util.Arrays.asList(items));
        for (int i = 0; i < ips.size(); i++) {
            // Math.min keeps the index within the list. Items [A, B, C] with index 1 and ips [p,
            // q] give [A, dp, dq, B, C], where d is currentDevice. An index past the end appends.
            result.add(Math.min(index + i, result.size()), currentDevice + ips.get(i) + "（自费）");
        }
        return result.toArray(new String[0]);
    }

    /** The label once per IP prefix, each preceded by its prefix. */
    public static ArrayList<String> getIpPrefixedNumbers(String label) {
        ArrayList<String> numbers = new ArrayList<>();
        for (String prefix : getIpPrefixes()) {
            // Each entry is the prefix, a space, then the label.
            numbers.add(prefix + " " + label);
        }
        return numbers;
    }

    // ---- opening content ----

    /**
     * Opens an app's page; token type 4 signs the user's parameters for appId (the current
     * organisation), posted with isPost or sent as a query parameter. param goes to the page as
     * the query parameter "param".
     */
    public static void openWebUrlDefault(Activity activity, String appId, String param, String url, int tokenType, boolean isPost) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!TextUtils.isEmpty(param)) {
            url = AppUtils.appendQueryParam(url, "param", param);
        }
        long orgId = AccountManager.getInstance().getCurrentOrgId();
        // Only token type 4 gets signed parameters, built for the current organisation. Any other
        // type sends an empty token.
        String token = tokenType == 4 ? AccountManager.getInstance().buildEncodedParams(appId, 0L, 0L, orgId, null) : "";
        CommonWebViewActivity.startWithToken(activity, url, token, isPost, appId, orgId, null, false);
    }

    public static void openPortalContent(Context context, PortalContentVo.ContentItem item) {
        // An item without a url is ignored.
        if (!TextUtils.isEmpty(item.getUrl())) {
            CommonWebViewActivity.start(context, item.getUrl());
        }
    }

    /** A local attachment opens from its file, any other is downloaded from its url. */
    public static void openAttachment(Context context, AttachmentVO attachment) {
        // The local file is used only while it still exists; otherwise the attachment is
        // downloaded again from its original url.
        if (!TextUtils.isEmpty(attachment.getLocalPath()) && new File(attachment.getLocalPath()).exists()) {
            DownloadFileActivity.openFile(context, attachment.getLocalPath(), attachment.getName(), attachment.getFileSize());
        } else {
            DownloadFileActivity.openDownloadUrl(context, attachment.getOriginalUrl(), attachment.getName(),
                    attachment.getFileSize(), false);
        }
    }

    /** Whether the X5 document reader can show files with this extension. */
    public static boolean isDocumentSupported(Activity activity, String extension) {
        // A new reader view is created for every check, and preOpen answers for the extension
        // alone.
        return new TbsReaderView(activity, null).preOpen(extension, false);
    }
}
