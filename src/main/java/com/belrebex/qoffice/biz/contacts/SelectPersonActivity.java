/*
 * Runs a multi-level picker where the user chooses people, either one by one or as whole
 * departments, groups or tags, and then returns the choice to the caller or acts on it. Acting on
 * it can mean opening or creating a chat, forwarding a message or file, joining a group, saving
 * frequent users or creating a tag. Static start methods pack options into the Intent, and
 * onCreate reads them, builds the views and opens a first list fragment. Each list fragment
 * reports taps to onPersonSelected, which updates the shared selection collections. Screens sit on
 * two parallel stacks of fragments and titles that Back pops, and the confirm button dispatches on
 * bizType.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.eventbus.EventTagListChange;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.widget.dialog.ForwardTargetDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.contacts.adapter.SelectedPersonAdapter;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.fragment.PersonSelectListener;
import com.belrebex.qoffice.biz.contacts.fragment.SelectCardFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectContactsFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectGroupFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectGroupMemberFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectLatestMemberFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectLatestReceiverFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectMainFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectPhoneFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectSearchFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectTagFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectUserFragment;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.CreateGroupActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.ServerUrls;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * Implements PersonSelectListener so every fragment built here receives this activity through
 * setConfig and routes each tap to onPersonSelected; onClick handles the back, search and confirm
 * ids.
 */
public class SelectPersonActivity extends SwipeBackActivity implements View.OnClickListener, PersonSelectListener {

    /** Tells the shown list that the selection changed, so it redraws its check marks. */
    public interface PersonSelectCallback {
        void refresh();

        /**
         * By default only redraws; refreshSelection reaches it through notifyCallback after each
         * change, so an implementer overrides it only when returning needs more than a redraw.
         */
        default void onBack() { refresh(); }
    }

    /**
     * Organization whose contacts are open; 0 means none, which sends SearchTask down its global
     * branches. selectBranch and selectOrganization set it, and showFragment resets it to 0 when
     * the main list appears.
     */
    private long currentOrgId;


    /**
     * Which kind of list is showing, read by SearchTask only when no organization is open:
     * showFragment sets 0 for the main list and 3 for the card list, while selectBranch and
     * selectOrganization set 1.
     */
    private int contentType;
    /**
     * Department ids from the "depart" extra; when non-empty, organization searches go to
     * searchInDepartments instead of the whole organization.
     */
    private ArrayList<Long> departIds;
    /**
     * When set and no organization or direct-list itemType applies, the picker starts in search
     * mode, and leaving search with nothing to return to exits.
     */
    private boolean onlySearch = false;

    /**
     * Read together with a message of type 10 in sendToChat to choose the share dialog over the
     * forward-target dialog.
     */
    private boolean fromOutside;

    /**
     * Ordered user choices shown in the bottom strip; every add or remove also updates
     * selectedUserMap, which the fragments and ChatUtils use for membership checks keyed by
     * needType.
     */
    private ArrayList<IUserVo> selectedUsers = new ArrayList<>();
    private Map<String, IUserVo> selectedUserMap = new HashMap<>();
    /**
     * Keys of departments taken as a whole, formed as orgId + "-" + departmentId; example:
     * department 12 in org 5 is "5-12". Handed to contact and search fragments and trimmed by
     * removeParentBranchKeys when a member is removed.
     */
    private Set<String> selectedBranchKeys = new HashSet<>();
    /**
     * Tag ids whose members were added as a block; toggleSelection looks each up in tagGroupMap
     * and drops the tag when a removed user was one of its members.
     */
    private Set<Long> selectedTagIds = new HashSet<>();
    private Map<Long, TagGroupVO> tagGroupMap = new HashMap<>();

    /**
     * Bit flags tested by ChatUtils (hasFlagMobile, hasFlagEmail and others) and passed to every
     * map helper, so they decide how users are matched; default 1.
     */
    private int needType;
    /**
     * Chooses what confirmSelection, onUserClick and openGroup do with the choice; the default 0
     * reaches the default branch that returns the list.
     */
    private int bizType;
    /**
     * 1 when maxCount is 1; onUserClick then acts on the first valid tap, and the bottom bar and
     * confirm button stay hidden.
     */
    private int singleSelect;
    /**
     * Upper bound on selected plus preset users, checked by addUsers, onUserClick and
     * confirmSelection; default 500.
     */
    private int maxCount;
    /**
     * 2 makes the current user a preset, 3 a removable choice (see addSelfToSelected); it is also
     * passed to the fragments and to ChatUtils.isSelectableUser.
     */
    private int selectMeType;

    /**
     * Users fixed before the picker opens: they count toward maxCount but addUsers and onUserClick
     * skip them, so a tap cannot toggle them. Only bizType 1 and createGroupWithName put them into
     * the outcome.
     */
    private ArrayList<IUserVo> presetUsers = new ArrayList<>();
    /**
     * Users listed but not pickable; ChatUtils.isSelectableUser checks candidates against this
     * list.
     */
    private ArrayList<IUserVo> unableUsers = new ArrayList<>();
    /**
     * Lookup twin of presetUsers, filled through ChatUtils.putUsers/putUser with the same needType
     * so containsUserInMap can find presets.
     */
    private Map<String, IUserVo> presetUserMap = new HashMap<>();

    /**
     * Bit set read in onCreate to open one list directly and in SearchTask to pick the sources of
     * a global search; default 127.
     */
    private int itemType;

    /**
     * Nonzero makes the incoming list removable choices in selectedUsers instead of fixed presets.
     */
    private int defaultType;

    /**
     * Last search posted to the shared handler; kept so the next keystroke can cancel it,
     * requestSearch can reuse its keyword and onDestroy can remove it.
     */
    private SearchTask pendingSearch;

    /**
     * Last shown fragment that implements PersonSelectCallback; showing a fragment without the
     * interface leaves this pointing at the earlier one.
     */
    private PersonSelectCallback backCallback;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment currentFragment;

    private TextView titleView;

    private CustomizedButton confirmButton;

    /**
     * Screens to return to, with the title each had; showFragmentWithTitle pushes to both and
     * every pop takes one from each, so the two stacks keep the same size.
     */
    private Stack<Fragment> fragmentStack = new Stack<>();
    private Stack<String> titleStack = new Stack<>();

    //搜索模式相关
    private View searchButton;
    private View searchLayout;
    private NestedEditText searchEdit;
    private ImageView deleteButton;
    private RecyclerView recyclerView;
    private SelectedPersonAdapter selectedAdapter;
    private View emptyView;
    /**
     * Reused for keyword searches of type 0 so new results refresh it in place; "more" searches
     * build their own fragments.
     */
    private SelectSearchFragment searchFragment;
    private CommonDialog confirmDialog;
    private View bottomLayout;
    private long addToOrgId;
    private long addToDeptId;
    private String addToDeptName;

    /**
     * Content of the remind built for bizType 10; null from a missing extra or empty text falls
     * back to the no-subject string.
     */
    private String subject = "";

    /**
     * Forward starters fix selectMeType 1 and itemType 113, which has bits 1, 16, 32 and 64 set.
     * None of onCreate's direct-list checks match, so the main list opens, and the result comes
     * back through startActivityForResult.
     */
    public static void startForwardMessage(Activity activity, long srcGroupId, int bizType, ForwardMessageVo messageVo,
                                    boolean isSend, boolean fromOutside, int code) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("srcGroupId", srcGroupId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("message", messageVo);
        intent.putExtra("isSend", isSend);
        intent.putExtra("selectMeType", 1);
        intent.putExtra("itemType", 113);
        intent.putExtra("fromOutside", fromOutside);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Same forward setup with a file; sendToChat reads "baseFileInfo" back with
     * getSerializableExtra.
     */
    public static void startForwardFile(Activity activity, int bizType, BaseFileInfo fileInfo, boolean isSend
            , boolean fromOutside, int code) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("baseFileInfo", fileInfo);
        intent.putExtra("isSend", isSend);
        intent.putExtra("selectMeType", 1);
        intent.putExtra("itemType", 113);
        intent.putExtra("fromOutside", fromOutside);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The list goes through IntentWrapper, and sendToChat reads "messageList" with
     * IntentWrapper.getExtra, so both sides must use the wrapper.
     */
    public static void startForwardMessageList(Activity activity, long srcGroupId, int bizType, ArrayList<ForwardMessageVo>
            messageList,
                                           boolean isSend, boolean fromOutside, int code) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("srcGroupId", srcGroupId);
        intent.putExtra("bizType", bizType);
        IntentWrapper.putExtra(intent, "messageList", messageList);
        intent.putExtra("isSend", isSend);
        intent.putExtra("selectMeType", 1);
        intent.putExtra("itemType", 113);
        intent.putExtra("fromOutside", fromOutside);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Starts without a result, passing the cid that joinGroupByCid parses. count 1000 also narrows
     * the strip to 60% of the screen width in initViews.
     */
    public static void startWithCid(Context context, int bizType, int selectMeType, int itemType,
                                    ArrayList<UserVo> userList, String cid) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", userList);
        intent.putExtra("cid", cid);
        intent.putExtra("count", 1000);
        context.startActivity(intent);
    }

    /**
     * Like startWithCid but for a result and without a cid.
     */
    public static void startWithSelectedList(Activity activity, int bizType, int selectMeType, int itemType,
                                    ArrayList<UserVo> userList,int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", userList);
        intent.putExtra("count", 1000);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Adds orgId, so onCreate opens that organization's contacts at once instead of the main list.
     */
    public static void startWithCidAndOrg(Context context, int bizType, int selectMeType, int itemType,
                                          ArrayList<UserVo> userList, String cid, long orgId) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", userList);
        intent.putExtra("cid", cid);
        intent.putExtra("orgId", orgId);
        intent.putExtra("count", 1000);
        context.startActivity(intent);
    }

    /**
     * selectMeType 2 makes the current user a preset that counts toward count but cannot be
     * removed.
     */
    public static void startWithCount(Context context, int bizType, int count, int itemType) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("selectMeType", 2);
        intent.putExtra("itemType", itemType);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    /**
     * Opens straight into organization orgId; orgName becomes the first title, and
     * AccountManager's name is used when it is empty.
     */
    public static void startForOrg(Activity activity, int needType, int count, int selectMeType, long orgId, String orgName
                                   , int itemType, ArrayList<UserVo> selecteUserList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", selecteUserList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like startForOrg plus users that are listed but not selectable.
     */
    public static void startForOrgWithUnable(Activity activity, int needType, int count, int selectMeType, long orgId, String orgName
            , int itemType, ArrayList<UserVo> selecteUserList, ArrayList<UserVo> unableUserList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", selecteUserList);
        IntentWrapper.putExtra(intent, "unableList", unableUserList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the fragment's startActivityForResult, so the result is delivered to that fragment.
     */
    public static void startFromFragment(Fragment fragment,int needType, int count, int selectMeType, long orgId, String orgName
            , int itemType, ArrayList<UserVo> selecteUserList, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", selecteUserList);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * count 1 gives singleSelect 1, so the first valid tap is handled by onUserClick without the
     * confirm bar.
     */
    public static void startForGroup(Activity activity, long orgId, int bizType, int needType
                                   , int selectMeType, int itemType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", 1);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches without expecting a result and without preset users.
     */
    public static void startSimpleFromContext(Context context, int bizType, int needType, int count
                                   , int selectMeType, int itemType) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        context.startActivity(intent);
    }

    /**
     * With defaultType unset, the given users become fixed presets.
     */
    public static void startWithListFromContext(Context context, int bizType, int needType, int count, int selectMeType,
                                                int itemType, ArrayList<UserVo> userVoArrayList) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", userVoArrayList);
        context.startActivity(intent);
    }

    /**
     * bizType stays 0, so confirming returns the selection through returnResult.
     */
    public static void startSimpleForResult(Activity activity, int needType, int count, int selectMeType
            , int itemType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithUnableList(Activity activity, int needType, int count, int selectMeType
            , int itemType, ArrayList<UserVo> unableList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "unableList", unableList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Caller picks bizType, with nothing preset or excluded.
     */
    public static void startWithNeedType(Activity activity, int bizType, int needType, int count
            , int selectMeType, int itemType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A nonzero defaultType makes the given list editable choices rather than presets.
     */
    public static void startWithDefaultType(Activity activity, int bizType, int needType, int count
            , int selectMeType, int itemType, ArrayList<UserVo> selecteUserList, int defaultType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", selecteUserList);
        intent.putExtra("defaultType", defaultType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-empty departList makes onCreate use newInstanceForDepartments and makes organization
     * searches stay inside those departments.
     */
    public static void startWithDepartments(Activity activity, long orgId, String orgName, ArrayList<Long> departList,
                                            int needType, int count, int selectMeType,
                                            int itemType, ArrayList<UserVo> selectedUserList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("depart", departList);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        IntentWrapper.putExtra(intent, "selectedList", selectedUserList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the users under "selecteUserList", which onCreate hands to the contacts fragment
     * through setUserList, not to presetUsers or selectedUsers; needType 1, selectMeType 0 and
     * itemType 1 are fixed.
     */
    public static void startWithDepartmentList(Activity activity, long orgId,
                                               ArrayList<Long> departList, ArrayList<UserVo> selectedUserList,
                                               int count, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("depart", departList);
        intent.putExtra("needType", 1);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", 0);
        intent.putExtra("itemType", 1);
        IntentWrapper.putExtra(intent, "selecteUserList", selectedUserList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Overloads that forward to the named starters above, told apart by their parameter lists.
     */
    public static void startForResult(Activity activity, int needType, int count, int selectMeType, int itemType, int requestCode) {
        startSimpleForResult(activity, needType, count, selectMeType, itemType, requestCode);
    }

    public static void startForResult(Activity activity, int needType, int count, int selectMeType, int itemType,
                                      ArrayList<UserVo> unableList, int requestCode) {
        startWithUnableList(activity, needType, count, selectMeType, itemType, unableList, requestCode);
    }

    public static void startForResult(Activity activity, int needType, int count, int selectMeType, long orgId, String orgName,
                                      int itemType, ArrayList<UserVo> selecteUserList, ArrayList<UserVo> unableUserList, int requestCode) {
        startForOrgWithUnable(activity, needType, count, selectMeType, orgId, orgName, itemType, selecteUserList, unableUserList, requestCode);
    }

    public static void startForResult(Activity activity, long orgId, String orgName, ArrayList<Long> departList, int needType,
                                      int count, int selectMeType, int itemType, ArrayList<UserVo> selectedUserList, int requestCode) {
        startWithDepartments(activity, orgId, orgName, departList, needType, count, selectMeType, itemType, selectedUserList, requestCode);
    }

    public static void startWithSelected(Activity activity, int bizType, int needType, int count, int selectMeType, int itemType,
                                         ArrayList<UserVo> selecteUserList, int defaultType, int requestCode) {
        startWithDefaultType(activity, bizType, needType, count, selectMeType, itemType, selecteUserList, defaultType, requestCode);
    }

    /**
     * Reads each option with its default, loads incoming lists, builds the views and opens the
     * first screen. An empty user id finishes at once; addSelfToSelected later parses that id with
     * Long.valueOf, which would throw on empty text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);

        if (TextUtils.isEmpty(AccountManager.getInstance().getUserId())) {
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(com.belrebex.uban.R.layout.activity_select_people);

        fromOutside = getIntent().getBooleanExtra("fromOutside", false);
        subject = getIntent().getStringExtra("subject");
        needType = getIntent().getIntExtra("needType", 1);

        bizType = getIntent().getIntExtra("bizType", 0);

        maxCount = getIntent().getIntExtra("count", 500);

        selectMeType = getIntent().getIntExtra("selectMeType", 0);

        onlySearch = getIntent().getBooleanExtra("onlySearch", false);

        currentOrgId = getIntent().getLongExtra("orgId", 0);

        itemType = getIntent().getIntExtra("itemType", 127);
        defaultType = getIntent().getIntExtra("defaultType", 0);
        addToOrgId = getIntent().getLongExtra("addToOrgId", 0);
        addToDeptId = getIntent().getLongExtra("addToDeptId", 0);
        addToDeptName = getIntent().getStringExtra("addToDeptName");

        // The plain "selectedList1" extra is the fallback; a non-empty "selectedList" replaces it
        // with a fresh copy.
        ArrayList<UserVo> list = (ArrayList<UserVo>) IntentWrapper.getExtra(getIntent(), "selectedList1");
        List<UserVo> selectedListExtra = (List<UserVo>) IntentWrapper.getExtra(getIntent(), "selectedList");
        if (selectedListExtra != null && selectedListExtra.size() > 0) {
            list = new ArrayList<>();
            for (UserVo userVo : selectedListExtra) {
                list.add(userVo);
            }
        }

        // defaultType decides whether incoming users become removable choices or fixed presets;
        // each goes into its list and, through ChatUtils.putUsers, into the matching map.
        if (list != null && list.size() > 0) {
            if (defaultType != 0) {
                selectedUsers.addAll(list);
                ChatUtils.putUsers(needType, selectedUserMap, list);
            } else {
                presetUsers.addAll(list);
                ChatUtils.putUsers(needType, presetUserMap, list);
            }
        }

        // Same fallback rule as the selected list: a non-empty "unableList" wins over
        // "unableList1".
        List<UserVo> unableList = (List<UserVo>) IntentWrapper.getExtra(getIntent(), "unableList1");
        List<UserVo> unableListExtra = (List<UserVo>) IntentWrapper.getExtra(getIntent(), "unableList");
        if (unableListExtra != null && unableListExtra.size() > 0) {
            unableList = new ArrayList<>();
            for (UserVo userVo : unableListExtra) {
                unableList.add(userVo);
            }
        }

        if (unableList != null && unableList.size() > 0) {
            unableUsers.addAll(unableList);
        }

        // Example: count 1 gives 1, the default 500 gives 0.
        singleSelect = maxCount == 1 ? 1 : 0;

        fragmentManager = getSupportFragmentManager();

        // Must run before any fragment is shown, because showFragment and showFragmentWithTitle
        // use searchButton and titleView.
        initViews();

        // An org id skips the main list and opens that organization's contacts.
        if (currentOrgId != 0) {
            String orgName = getIntent().getStringExtra("orgName");

            if (TextUtils.isEmpty(orgName)) {
                orgName = AccountManager.getInstance().getOrgName(currentOrgId);
            }
            departIds = (ArrayList<Long>) getIntent().getSerializableExtra("depart");
            ArrayList<UserVo> userList = (ArrayList<UserVo>) IntentWrapper
                    .getExtra(getIntent(), "selecteUserList");
            SelectContactsFragment contactsFragment;
            // A department filter or a given user list switches the fragment to its departments
            // variant.
            if (departIds != null && departIds.size() > 0 || userList != null && userList.size() > 0) {
                contactsFragment = SelectContactsFragment.newInstanceForDepartments(currentOrgId, departIds,
                        selectedBranchKeys);
                contactsFragment.setUserList(userList);
            } else {
                contactsFragment = SelectContactsFragment.newInstance(currentOrgId, 0, selectedBranchKeys, false);
            }
            // Each fragment gets the same flags, collections and listener, so its taps return to
            // onPersonSelected.
            contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers,
                    selectMeType, this);
            showFragmentWithTitle(contactsFragment, orgName);
            // showFragmentWithTitle has just made the search button visible for a contacts
            // fragment; with a user list but no departments it is hidden again here.
            if (departIds == null && userList != null && userList.size() > 0) {
                searchButton.setVisibility(View.GONE);
            }
        } else {
            // An itemType holding no other flag than one of these opens that list directly
            if ((itemType | 4) == 4) {
                // itemType 0 also satisfies (0 | 4) == 4 and lands here; the default 127 fails
                // every check and reaches the main list unless onlySearch is set.
                showPhoneList();
            } else if ((itemType | 2) == 2) {
                showGroupList();
            } else if ((itemType | 8) == 8) {
                showCardList();
            } else if ((itemType | 0x100) == 0x100) {
                showTagReceivers();
            } else if (onlySearch) {
                showSearchMode();
                // The keyboard is requested 300 ms after search mode is switched on.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showKeyboard(SelectPersonActivity.this, searchEdit);
                    }
                }, 300);
            } else {
                showMainFragment();
            }
        }

        // Self is added after the first screen exists; refreshSelection(false) then draws the
        // strip and confirm text without scrolling.
        addSelfToSelected();
        refreshSelection(false);

    }

    /**
     * Finds the views, wires the search box, strip and confirm button, and sizes the strip; it
     * reads singleSelect and maxCount, so onCreate sets both first.
     */
    private void initViews() {
        initBackButton();
        bottomLayout = findViewById(com.belrebex.uban.R.id.select_bottom_layout);
        // Single select needs no strip or confirm button.
        if (singleSelect == 1) {
            bottomLayout.setVisibility(View.GONE);
        }
        emptyView = findViewById(com.belrebex.uban.R.id.choose_contact);
        titleView = findViewById(com.belrebex.uban.R.id.title);
        titleView.setText(getTitleText());


        searchButton = findViewById(com.belrebex.uban.R.id.search);
        searchButton.setOnClickListener(this);
        searchLayout = findViewById(com.belrebex.uban.R.id.et_search_layout);
        confirmButton = findViewById(com.belrebex.uban.R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        searchEdit = findViewById(com.belrebex.ysx.R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each non-empty change cancels the queued search and queues a new one 50 ms
                // later, so keystrokes closer than that run one search. Clearing the field shows
                // empty results instead.
                if (s.length() > 0) {
                    if (pendingSearch != null) {
                        ComponentManager.getInstance().getHandler().removeCallbacks(pendingSearch);
                    }
                    ComponentManager.getInstance().getHandler().postDelayed(pendingSearch = new SearchTask(s.toString(), 0), 50);
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    clearSearch();
                }
            }
        });


        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard when there is text; returning false leaves the key to
                // the edit text's normal handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    if (!searchEdit.getText().toString().equals("")) {
                        hideKeyboard();
                    }
                }
                return false;
            }
        });

        deleteButton = findViewById(com.belrebex.ysx.R.id.img_delete);

        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                searchEdit.setText("");
            }
        });

        recyclerView = findViewById(com.belrebex.base.R.id.recycler_view);


        // Orientation 0 lays the chosen users out in one horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView, 0, false);
        layoutManager.setScrollMode(2);
        recyclerView.setLayoutManager(layoutManager);

        selectedAdapter = new SelectedPersonAdapter(this, selectedUsers);
        recyclerView.setAdapter(selectedAdapter);
        // A tap on a strip avatar removes that user; the bounds check drops taps at positions the
        // list no longer has.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new
                RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position >= 0 && position < selectedUsers.size()) {
                            IUserVo scanBookmarkVO = selectedUsers.get(position);

                            toggleSelection(scanBookmarkVO);
                            refreshSelection(false);
                        }
                    }
                }));

        // Example: on a 1080 px wide screen, maxCount 500 gives ratio 0.66 and width 712, maxCount
        // 1000 gives 648, and maxCount 50 gives 756.
        float ratio = 0.7f;
        if (maxCount >= 1000) {
            ratio = 0.6f;
        } else if (maxCount >= 100) {
            ratio = 0.66f;
        }

        int width = (int) (getResources().getDisplayMetrics().widthPixels * ratio);

        recyclerView.getLayoutParams().width = width;
    }

    private String getTitleText() {
        return getString(com.belrebex.ysx.R.string.select_person);
    }

    /**
     * Builds a UserVo for the logged-in user; selectMeType 2 adds it to the presets, 3 to the
     * choices, and any other value leaves it out. The list check uses UserVo's equality, while the
     * map put runs either way.
     */
    private void addSelfToSelected() {
        UserVo userVo = new UserVo();
        userVo.uid = Long.valueOf(AccountManager.getInstance().getUserId());
        userVo.name = AccountManager.getInstance().getUserName();
        userVo.mobile = AccountManager.getInstance().getPhone();
        switch (selectMeType) {
            case 2:
                if (!presetUsers.contains(userVo)) {
                    presetUsers.add(userVo);
                }
                ChatUtils.putUser(needType, presetUserMap, userVo);
                break;
            case 3:
                if (!selectedUsers.contains(userVo)) {
                    selectedUsers.add(userVo);
                }
                ChatUtils.putUser(needType, selectedUserMap, userVo);
                break;
            default:
                break;
        }
    }


    /**
     * Shown without pushing anything, since it is only called from onCreate, where no screen
     * exists yet; it also receives selectedBranchKeys, itemType and bizType.
     */
    private void showMainFragment() {
        SelectMainFragment mainFragment = SelectMainFragment.newInstance();
        mainFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers,
                selectMeType, this);
        mainFragment.setSelectedState(selectedBranchKeys, itemType, bizType);

        showFragment(mainFragment);
    }


    /**
     * Pushes the current screen and its title, then shows the new one; an empty title leaves the
     * old text on screen. Nothing is pushed while currentFragment is still null.
     */
    private void showFragmentWithTitle(Fragment fragment, String title) {
        String oldTitle = titleView.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (currentFragment != null) {
            fragmentStack.add(currentFragment);
            titleStack.add(oldTitle);
        }
        showFragment(fragment);
    }

    /**
     * Sets per-screen state and replaces the content container. The search button shows only for
     * the main, contacts and card lists; the main list resets currentOrgId and contentType to 0
     * and the card list sets contentType 3 for SearchTask.
     */
    private void showFragment(Fragment fragment) {
        if (fragment instanceof SelectContactsFragment || fragment instanceof SelectMainFragment
                || fragment instanceof SelectCardFragment) {
            if (fragment instanceof SelectMainFragment) {
                currentOrgId = 0;
                contentType = 0;
            }
            if (fragment instanceof SelectCardFragment) {
                contentType = 3;
            }
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);
        }
        currentFragment = fragment;
        if (currentFragment instanceof PersonSelectCallback) {
            backCallback = (PersonSelectCallback) currentFragment;
        }
        // commitAllowingStateLoss lets the swap run even from callbacks that arrive after the
        // activity saved its state.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(com.belrebex.uban.R.id.select_peopel_content, fragment).commitAllowingStateLoss();

    }

    /**
     * Lets the visible list redraw its check marks after a change.
     */
    private void notifyCallback() {
        if (backCallback != null) {
            backCallback.onBack();
        }
    }

    /**
     * Example: 2 chosen and 1 preset with maxCount 500 shows 3 of 500. The button enables only
     * when the user chose someone; presets alone leave it disabled.
     */
    private void updateConfirmButton() {
        if (singleSelect == 0) {
            confirmButton.setText(getString(com.belrebex.ysx.R.string.selected, getSelectedCount(), maxCount));

            if (selectedUsers.size() > 0) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        } else {
            confirmButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty keyword search of type 0, which reuses or pushes the shared search fragment with no
     * results.
     */
    private void clearSearch() {
        showSearchResults(null, "", 0);
    }

    /**
     * While searching, Back first leaves a list opened from the results, then closes search mode.
     * Otherwise it pops one screen, and with nothing left it asks before exiting.
     */
    @Override
    public void onBackPressed() {


        if (searchLayout.getVisibility() == View.VISIBLE) {
            if (currentFragment != searchFragment && fragmentStack.size() >= 0) {
                Fragment fragment = null;
                String title = "";
                // Stack.search returns the 1-based distance from the top or -1, so any positive
                // value means the search fragment lies on the stack; the top entry is then popped
                // and shown.
                int index = fragmentStack.search(searchFragment);
                if (index > 0) {
                    fragment = fragmentStack.pop();
                    title = titleStack.pop();
                }

                if (fragment != null) {
                    showFragment(fragment);
                    titleView.setText(title);
                } else {
                    // With nothing to return to, a search-only picker goes to the exit check;
                    // otherwise the search bar closes and the current list stays.
                    if (onlySearch) {
                        confirmExit();
                    } else {
                        titleView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        searchEdit.setText("");
                        searchButton.setVisibility(View.VISIBLE);
                        hideKeyboard();
                    }
                }
                return;
            } else {
                // The search fragment itself is showing: the bar closes unless search-only, and
                // control falls through so the pop below replaces the search screen too.
                if (!onlySearch) {
                    titleView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    searchEdit.setText("");
                    searchButton.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }
            }
        }


        // Pops one screen with its title; an empty stack means the first screen, so Back asks to
        // exit.
        if (fragmentStack.size() > 0) {
            showFragment(fragmentStack.pop());
            String title = titleStack.pop();

            titleView.setText(title);
        } else {
            confirmExit();
        }

    }

    /**
     * Asks only when chosen users would be lost; presets don't count.
     */
    private void confirmExit() {
        if (selectedUsers.size() > 0) {
            confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            confirmDialog.setDialogTitle(getString(com.belrebex.ysx.R.string.cancel_select_hint));
            confirmDialog.show();
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.uban.R.id.back:
                navigateBack();
                break;
            case com.belrebex.uban.R.id.search:
                // Search mode opens with the keyboard and empty results, so the search fragment is
                // pushed before any typing.
                showSearchMode();
                AppUtils.showKeyboard(SelectPersonActivity.this, searchEdit);
                clearSearch();
                break;
            case com.belrebex.uban.R.id.btn_confirm:
                confirmSelection();
                break;
        }
    }

    /**
     * The toolbar back jumps to the first screen when the screen below is a contacts list: both
     * stacks are emptied and their bottom entries shown. Example: with main and an org list
     * stacked and a department list showing, main returns with its title. Otherwise it acts like
     * Back.
     */
    private void navigateBack() {
        if ((searchLayout.getVisibility() == View.GONE) && (fragmentStack.size() > 1) && fragmentStack.peek() instanceof SelectContactsFragment) {
            String title;
            do {
                title = titleStack.pop();
            } while (titleStack.size() != 0);

            titleView.setText(title);

            Fragment fragment;
            do {
                fragment = fragmentStack.pop();
            } while (fragmentStack.size() != 0);

            showFragment(fragment);

        } else {
            onBackPressed();
        }
    }

    private void showSearchMode() {
        titleView.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
    }

    /**
     * Shows results for searchType 0 in the shared search fragment, creating and configuring it on
     * first use; other types get a new fragment each time.
     */
    public void showSearchResults(List<SearchResult> result, String searchKey, int searchType) {
        if (searchType == 0) {
            if (searchFragment == null) {
                searchFragment = SelectSearchFragment.newInstance();
                searchFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers,
                        selectMeType, this);
            }
            searchFragment.setSearchResults(result, searchKey, selectedBranchKeys);
            // Already showing: refresh in place.
            if (currentFragment == searchFragment) {
                searchFragment.refreshView();
            } else if (fragmentStack.size() > 1 && searchFragment == fragmentStack.peek()) {
                // The search fragment is on top of the stack because a list opened from it is
                // showing; that list is dropped and the results return with their title.
                Fragment fragment = fragmentStack.pop();
                String title = titleStack.pop();
                titleView.setText(title);
                showFragment(fragment);
            } else {
                // Otherwise the results screen is pushed above the current one.
                showFragmentWithTitle(searchFragment, getTitleText());
            }
        } else {
            // Each "more" search gets its own fragment on top, so Back returns to the summary
            // results beneath.
            SelectSearchFragment searchFragment = SelectSearchFragment.newInstance();
            searchFragment.setSearchResults(result, searchKey, selectedBranchKeys);
            searchFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers, selectMeType, this);
            showFragmentWithTitle(searchFragment, getTitleText());
        }
    }

    /**
     * Checks the choice, fills missing uids, then acts on bizType; some branches finish at once,
     * others wait for a dialog or a server reply.
     */
    private void confirmSelection() {
        if (selectedUsers == null || selectedUsers.size() <= 0) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.no_person_select));
            return;
        }
        // Presets count here too, so a preset list larger than maxCount blocks confirming.
        if (getSelectedCount() > maxCount) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_select, maxCount));
            return;
        }

        // Runs before any branch so the actions see filled-in uids.
        resolveUids();

        switch (bizType) {
            case 18: {
                promptTagName(selectedUsers);
                return;
            }
            case 1: {
                // Presets go first in the returned list; this changes selectedUsers itself.
                if (presetUsers.size() > 0) {
                    selectedUsers.addAll(0, presetUsers);
                }
                returnResult(selectedUsers);
                break;
            }
            case 2: {
                openChatWithSelected();
                break;
            }
            case 11: {
                createGroupFromUsers(selectedUsers);
                break;
            }
            case 23: {
                openChatWithSelected();
                break;
            }
            case 8: {
                openChatWithSelected();
                break;
            }
            case 9: {
                openGroupMembers();
                break;
            }
            case 3: {
                joinGroupByCid();
                break;
            }
            case 4: {
                addMembers();
                break;
            }
            case 10: {
                // Turns the choice into a new remind whose members are a copy of the chosen users,
                // then closes.
                TeamRemindVo teamRemindVo = new TeamRemindVo();
                teamRemindVo.setContent(TextUtils.isEmpty(subject) ? getString(com.belrebex.ysx.R.string.mail_no_subject) : subject);
                teamRemindVo.setFromSource(1);
                teamRemindVo.setMembersFromUserVo(getSelectedUsers());
                CreateOrEditNewRemindActivity.start(this, teamRemindVo);
                finish();
                break;
            }
            default:
                returnResult(selectedUsers);
                break;
        }
    }

    /**
     * Asks for a tag name and creates the tag only from the dialog's callback.
     */
    private void promptTagName(final ArrayList<IUserVo> selectedUsers) {
        DialogUtils.showTextInputDialog(SelectPersonActivity.this,
                getString(com.belrebex.uban.R.string.tag_title),
                getString(com.belrebex.uban.R.string.tag_title_input_hint),
                16, name ->{
                    createTagGroup(name);
                });
    }

    /**
     * Creates a tag from the chosen users in the current org; on success it posts
     * EventTagListChange, so tag lists elsewhere can reload, and closes; on error it shows the
     * message and stays.
     */
    private void createTagGroup(String name) {
        TagGroupVO tagGroupVO = new TagGroupVO();
        tagGroupVO.setTagName(name);
        ArrayList<IUserVo> userVos = getSelectedUsers();
        // The raw List cast lets the IUserVo copy be passed where a UserVo list is taken.
        tagGroupVO.setTagUsers(new ArrayList<>((List) userVos));
        showDefaultLoading();
        disposables.add(TagGroupRepository.getInstance()
                .addTagGroup2(AccountManager.getInstance().getCurrentOrgId(), tagGroupVO)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        dismissLoading();
                        EventBus.getDefault().post(new EventTagListChange());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ErrorMessages.handleError(e, (integer, errMsg) -> {
                            onMessage(errMsg);
                        });
                    }
                }));
    }

    /**
     * A user with no positive id but a mobile number takes the uid of the first local contact with
     * that number; all others stay as they are.
     */
    private void resolveUids() {
        for (IUserVo userVo : selectedUsers) {
            if (userVo.getUserId() <= 0) {
                if (!TextUtils.isEmpty(userVo.getMobile())) {
                    List<UserVo> userVoList = CoreManager.getInstance().getContactsManager().getUsersByMobile(userVo.getMobile());
                    if (userVoList != null && userVoList.size() > 0) {
                        userVo.setUid(userVoList.get(0).uid);
                    }

                }
            }
        }
    }

    /**
     * "ret_data" always carries the list, while "userList" is set only when it is non-empty; each
     * entry must be a UserVo for the cast. The result is RESULT_OK and the activity closes.
     */
    private void returnResult(ArrayList<IUserVo> selectedUsers) {
        Intent intent = new Intent();
        if (selectedUsers != null && selectedUsers.size() > 0) {
            ArrayList<UserVo> userVos = new ArrayList<>();
            for (IUserVo baseUserVo : selectedUsers) {
                userVos.add((UserVo) baseUserVo);
            }
            IntentWrapper.putExtra(intent, "userList", userVos);
        }
        IntentWrapper.putExtra(intent, "ret_data", selectedUsers);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void returnSingle(IUserVo baseUserVo) {
        ArrayList<IUserVo> selectedList = new ArrayList<>();
        selectedList.add(baseUserVo);
        returnResult(selectedList);
    }

    /**
     * A fresh list of the chosen users, so later changes to selectedUsers don't affect it; each
     * entry is cast to UserVo.
     */
    private ArrayList<IUserVo> getSelectedUsers() {
        ArrayList<IUserVo> selectedList = new ArrayList<>();
        for (IUserVo baseUserVo : selectedUsers) {
            selectedList.add((UserVo) baseUserVo);
        }

        return selectedList;
    }

    /**
     * Chosen users first, then presets when needPreset is true; each must be a UserVo for the
     * casts.
     */
    private ArrayList<IUserVo> collectUsers(boolean needPreset) {
        ArrayList<IUserVo> selectedList = new ArrayList<>();
        for (IUserVo baseUserVo : selectedUsers) {
            selectedList.add((UserVo) baseUserVo);
        }
        if (needPreset) {
            for (IUserVo baseUserVo : presetUsers) {
                selectedList.add((UserVo) baseUserVo);
            }
        }
        return selectedList;
    }

    /**
     * Same as collectUsers but typed as UserVo, for CreateGroupActivity.start.
     */
    private ArrayList<UserVo> collectUserVos(boolean p2useVo) {
        ArrayList<UserVo> selectedList = new ArrayList<>();
        for (IUserVo baseUserVo : selectedUsers) {
            selectedList.add((UserVo) baseUserVo);
        }
        if (p2useVo) {
            for (IUserVo baseUserVo : presetUsers) {
                selectedList.add((UserVo) baseUserVo);
            }

        }
        return selectedList;
    }

    private void openGroupMembers() {
    }

    /**
     * Adds the chosen users, without presets, to the conversation whose id came in the "cid"
     * extra; that extra must be numeric for Long.valueOf.
     */
    private void joinGroupByCid() {
        if (selectedUsers.size() == 0) {
            return;
        }
        String cid = getIntent().getStringExtra("cid");
        List<IUserVo> userVos = collectUsers(false);
        if (userVos == null || userVos.size() == 0) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.no_person_select));
            return;
        }
        showDefaultLoading();
        DataManagerHub.getInstance().getImData().addMembers(Long.valueOf(cid), userVos, new DataCallback2<Void>(this) {
            @Override
            public void onDataSuccess(Void result) {
                dismissLoading();
                finish();
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                dismissLoading();
                // Error codes 629 and 630 show a toast and still close; any other code goes to
                // DataCallback2's default handling and the picker stays open.
                if (errorCode == 629 || errorCode == 630) {
                    ToastUtils.showToast(SelectPersonActivity.this, getString(com.belrebex.ysx.R.string.group_join_apply_msg));
                    finish();
                } else {
                    super.onException(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Saves the chosen users as frequent users in the background and closes on success; errors
     * reach a short toast through handleFrequentError.
     */
    private void addMembers() {
        if (selectedUsers.size() == 0) {
            return;
        }
        showDefaultLoading();
        disposables.add(DataManagerHub.getInstance().getFrequentUserSource()
                .saveFrequentUsers(selectedUsers)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ErrorMessages.handleFrequentError(e, new com.annimon.stream.function.BiConsumer() {
                            @Override
                            public void accept(Object o, Object o2) {
                                showError((Integer) o, (String) o2);
                            }

                            public void showError(Integer errorCode, String errorMsg) {
                                showShortToast(errorMsg);
                            }
                        });
                    }
                })
        );
    }

    /**
     * The group's members include presets, and any shared mail from the "mail" extra is passed
     * along before closing.
     */
    private void createGroupWithName(final String name) {
        CreateGroupActivity.start(this, collectUserVos(true), name, (MailShareVO) getIntent().getParcelableExtra("mail"));
        finish();

    }


    /**
     * Handles bizType 8 and 2. Example: one chosen user plus self as a preset gives a count of 2,
     * so a one-to-one chat opens with that user; larger choices create a group named after the
     * current user.
     */
    private void openChatWithSelected() {
        if (getSelectedCount() - 1 == 1) {
            String uid = selectedUsers.get(0).getUid();
            String name = selectedUsers.get(0).getName();
            if (bizType == 8) {
                ChatDetailActivity.startWithMail(this, uid, name, 1, (MailShareVO) getIntent().getParcelableExtra("mail"));
                finish();
            } else if (bizType == 2) {
                // Reuses an existing one-to-one conversation when the cache has one; otherwise a
                // type 1 group with the chosen users is created.
                GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().findDirectGroup(uid);
                if (groupVo == null) {
                    createChatGroup(name, 1);
                } else {
                    ChatDetailActivity.startChatById(this, String.valueOf(groupVo.cid), 2);
                    finish();
                }

            }
            return;
        }
        if (bizType == 8) {
            createGroupWithName(getString(com.belrebex.ysx.R.string.default_group, AccountManager.getInstance().getUserName()));

        } else if (bizType == 2) {
            createChatGroup(getString(com.belrebex.ysx.R.string.default_group, AccountManager.getInstance().getUserName()), 1);
        }

    }

    /**
     * Validates the name, creates a conversation of the given type and opens it on success.
     */
    private void createChatGroup(String name, final int type) {
        if (!AppUtils.isValidName(name)) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.name_error));
        } else {
            final String groupName = name.trim();

            showDefaultLoading();
            ArrayList<IUserVo> newSelected = new ArrayList<>();
            // Type 3 passes only the last user; onUserClick case 23 appends the tapped user just
            // before calling, so that user is the only member sent.
            if (type == 3 && selectedUsers.size() > 0) {
                newSelected.add(selectedUsers.get(selectedUsers.size() - 1));
            } else {
                newSelected = selectedUsers;
            }

            DataManagerHub.getInstance().getImData().createGroup(newSelected, groupName, type, 0,
                    new DataCallback2<String>(this) {
                        @Override
                        public void onDataSuccess(String groupId) {
                            dismissLoading();
                            ChatDetailActivity.startChatById(SelectPersonActivity.this, groupId, 2);
                            finish();
                        }

                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            dismissLoading();
                            // For error 631 a dialog offers to send a text containing
                            // ServerUrls.shareUrl to the last chosen user other than self; other
                            // codes use the default handling.
                            if (errorCode == 631) {
                                com.belrebex.base.core.widget.dialog.DialogUtils.showTitledConfirm(SelectPersonActivity.this, getString(com.belrebex.ysx.R.string.schedule_remind),
                                        getString(com.belrebex.ysx.R.string.version_old), getString(com.belrebex.ysx.R.string.confirm), new CommonDialog.ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                String uid = "";
                                                String name = "";
                                                for (IUserVo baseUserVo : selectedUsers) {
                                                    if (!baseUserVo.getUid().equals(AccountManager.getInstance().getUserId())) {
                                                        uid = baseUserVo.getUid();
                                                        name = baseUserVo.getName();
                                                    }
                                                }
                                                if (!TextUtils.isEmpty(uid)) {
                                                    ChatDetailActivity.startWithText(SelectPersonActivity.this, uid, name, 1,
                                                            getString(com.belrebex.ysx.R.string.version_old_remind, ServerUrls.shareUrl));
                                                }
                                            }
                                        });
                            } else {
                                super.onException(errorCode, errorMsg);
                            }
                        }
                    });

        }
    }

    /**
     * Forwards to one person or a new group: a lone self does nothing, a pair containing self goes
     * to the other person, and any other case creates a group and forwards there once it exists.
     */
    private void createGroupFromUsers(List<IUserVo> selectedUsers) {
        if (selectedUsers == null || selectedUsers.size() == 0) {
            return;
        }
        if (selectedUsers.size() == 1) {
            IUserVo baseUserVo = selectedUsers.get(0);
            // Unboxing makes this a numeric compare of ids.
            if (baseUserVo.getUserId() == Long.valueOf(AccountManager.getInstance().getUserId())) {
                return;
            }
            sendToChat(baseUserVo.getUid(), 1, baseUserVo.getName());
            return;
        } else if (selectedUsers.size() == 2) {
            IUserVo baseUserVo1 = selectedUsers.get(0);
            IUserVo baseUserVo2 = selectedUsers.get(1);
            if (baseUserVo1.getUserId() == Long.valueOf(AccountManager.getInstance().getUserId())) {
                sendToChat(baseUserVo2.getUid(), 1, baseUserVo2.getName());
                return;
            }
            if (baseUserVo2.getUserId() == Long.valueOf(AccountManager.getInstance().getUserId())) {
                sendToChat(baseUserVo1.getUid(), 1, baseUserVo1.getName());
                return;
            }
        }


        // The default group name uses the current user's name; sendToChat then treats the new id
        // as a type 2 target.
        String groupName = getString(com.belrebex.ysx.R.string.default_group, AccountManager.getInstance().getUserName());

        showDefaultLoading();
        DataManagerHub.getInstance().getImData().createGroup(selectedUsers, groupName, 0, 0,
                new DataCallback2<String>(this) {
                    @Override
                    public void onDataSuccess(String groupId) {
                        dismissLoading();
                        sendToChat(groupId, 2, groupName);
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        super.onException(errorCode, errorMsg);
                        dismissLoading();
                    }
                });

    }


    /**
     * Reads whichever forward payload came in the extras and asks for confirmation before sending.
     * A type 10 message from outside uses the share dialog, which can add a text; everything else
     * uses the forward-target dialog.
     */
    private void sendToChat(String uid, int type, String name) {
        ForwardMessageVo messageVo = (ForwardMessageVo) getIntent().getParcelableExtra("message");

        BaseFileInfo baseFileInfo = (BaseFileInfo) getIntent().getSerializableExtra("baseFileInfo");
        long srcGroupId = getIntent().getLongExtra("srcGroupId", 0);
        @SuppressWarnings("unchecked")
        ArrayList<ForwardMessageVo> messageList = (ArrayList<ForwardMessageVo>) IntentWrapper.getExtra(getIntent(), "messageList");

        if (messageVo != null && fromOutside && messageVo.getType() == 10) {
            ShareOutsideDialog dialog = new ShareOutsideDialog(SelectPersonActivity.this, mailContent -> {
                sendForwardToChat(uid, name, type, messageVo, mailContent);
            }, messageVo);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ForwardTargetDialog dialog = new ForwardTargetDialog(this, () -> sendForwardFileToChat(uid
                    , name, type, messageVo, srcGroupId, messageList, baseFileInfo));
            // Type 1 shows a single avatar for a user id, type 2 a group avatar and needs a
            // numeric id.
            if (type == 1) {
                dialog.showSingleAvatar(uid, name);
            } else if (type == 2) {
                dialog.showGroupAvatar(Long.valueOf(uid), name);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Reuses the cached conversation or builds a minimal one from id, name and type. The forward
     * is sent first and the optional text after, then a success dialog closes with RESULT_OK
     * either way.
     */
    private void sendForwardToChat(String uid, String name, int type, ForwardMessageVo messageVo, String mailContent) {
        ChatConversation conversation = DataManagerHub.getInstance().getImData().getConversation(uid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.setCid(uid);
            conversation.setName(name);
            conversation.setConversationType(type);
        }
        conversation.sendForwardMessage(messageVo, false, false);
        if (!TextUtils.isEmpty(mailContent)) {
            conversation.sendTextWithReply(mailContent, false, null, null, false, false);
        }
        new ShareSuccessDialog(SelectPersonActivity.this, new ShareSuccessDialog.ShareSuccessCallback() {
            @Override
            public void onStay() {
                // Staying opens MainActivity before this activity closes.
                MainActivity.start(SelectPersonActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBack() {
                setResult(RESULT_OK);
                finish();
            }
        }, messageVo.getAssistant().getFrom()).show();
    }

    /**
     * Sends one payload in priority order: a single message, else a non-empty message list, else a
     * file. The success toast and RESULT_OK follow whichever was sent.
     */
    private void sendForwardFileToChat(String uid, String name, int type, ForwardMessageVo messageVo, long srcGroupId,
                                       ArrayList<ForwardMessageVo> messageList, BaseFileInfo baseFileInfo) {
        ChatConversation conversation = DataManagerHub.getInstance().getImData()
                .getConversation(uid);
        if (conversation == null) {
            conversation = new ChatConversation();
            conversation.setCid(uid);
            conversation.setName(name);
            conversation.setConversationType(type);
        }
        if (messageVo != null) {
            conversation.forwardMessage(srcGroupId, messageVo, true);
        } else if (!CollectionUtils.isEmpty(messageList)) {
            conversation.forwardMessages(srcGroupId, messageList);
        } else if (baseFileInfo != null) {
            conversation.sendFile(baseFileInfo);
        }

        ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.send_success));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The "more" requests rerun the last keyword with a fixed searchType: 1 users, 2 mobile, 3
     * rolodex, 4 groups, 7 departments.
     */
    private void showMoreUser() {
        requestSearch(1);
    }

    private void showMoreMobile() {
        requestSearch(2);
    }

    private void showMoreRolodex() {
        requestSearch(3);
    }

    private void showMoreTrib() {
        requestSearch(4);
    }

    private void showMoreDept() {
        requestSearch(7);
    }

    /**
     * Does nothing until a search has been posted; otherwise it cancels it and queues the same
     * keyword with the new type after 50 ms.
     */
    private void requestSearch(int searchType) {
        if (pendingSearch != null) {
            ComponentManager.getInstance().getHandler().removeCallbacks(pendingSearch);
            pendingSearch = new SearchTask(pendingSearch.keyword, searchType);
            ComponentManager.getInstance().getHandler().postDelayed(pendingSearch, 50);
        }
    }

    @Override
    protected void onDestroy() {
        // Only this activity's pending search task is removed from the shared ComponentManager
        // handler; work queued there by other components still runs.
        ComponentManager.getInstance().getHandler().removeCallbacks(pendingSearch);
        backCallback = null;
        fragmentStack.clear();
        currentFragment = null;
        super.onDestroy();
    }


    /**
     * Opens one department of an organization; setting currentOrgId makes later searches stay
     * inside that organization.
     */
    private void selectBranch(BranchVo branchVo, boolean isShare) {
        currentOrgId = branchVo.orgId;
        contentType = 1;
        SelectContactsFragment contactsFragment =
                SelectContactsFragment.newInstance(branchVo.orgId, branchVo.departmentId, selectedBranchKeys, isShare);
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers, selectMeType, this);
        showFragmentWithTitle(contactsFragment, branchVo.name);
    }

    /**
     * Same as selectBranch but opens the organization at its top, department 0.
     */
    private void selectOrganization(OrganizationVo org, boolean isShare) {
        currentOrgId = org.id;
        contentType = 1;
        SelectContactsFragment contactsFragment = SelectContactsFragment.newInstance(org.id, 0, selectedBranchKeys, isShare);
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers, selectMeType, this);
        showFragmentWithTitle(contactsFragment, org.name);
    }

    /**
     * Direct lists below share the same config and push themselves with a fixed title.
     */
    private void showPhoneList() {
        SelectPhoneFragment contactsFragment = SelectPhoneFragment.newInstance();
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers
                , selectMeType, this);
        showFragmentWithTitle(contactsFragment, getString(com.belrebex.ysx.R.string.mobile_list));
    }

    private void showCardList() {
        SelectCardFragment contactsFragment = SelectCardFragment.newInstance();
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers
                , selectMeType, this);
        showFragmentWithTitle(contactsFragment, getString(com.belrebex.ysx.R.string.rolodex));
    }


    private void showGroupList() {
        SelectGroupFragment contactsFragment = SelectGroupFragment.newInstance();
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers
                , selectMeType, this);
        showFragmentWithTitle(contactsFragment, getString(com.belrebex.ysx.R.string.my_group));
    }

    /**
     * Public so a fragment holding a user list can push it as its own screen.
     */
    public void showUserList(String title, List<UserVo> userList) {
        SelectUserFragment contactsFragment = SelectUserFragment.newInstance(userList);
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers
                , selectMeType, this);
        showFragmentWithTitle(contactsFragment, title);
    }

    /**
     * bizType 8 opens the group with the shared mail and closes, 11 forwards into the group and 22
     * opens it without closing. All others show the members to pick from, titled by the cached
     * group name or a default.
     */
    private void openGroup(long groupId) {

        if (bizType == 8) {
            ChatDetailActivity.startWithMailNoName(this, String.valueOf(groupId), 2, (MailShareVO) getIntent().getParcelableExtra("mail"));
            finish();
            return;
        }
        if (bizType == 11) {
            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
            sendToChat(String.valueOf(groupId), 2,
                    groupVo != null ? groupVo.name : getString(com.belrebex.ysx.R.string.my_group));
            return;
        }

        if (bizType == 22) {
            ChatDetailActivity.startBidaChat(this, String.valueOf(groupId));
            return;
        }


        SelectGroupMemberFragment contactsFragment = SelectGroupMemberFragment.newInstance(groupId);
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers
                , selectMeType, this);
        GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(groupId);
        String string = getString(com.belrebex.ysx.R.string.my_group);
        showFragmentWithTitle(contactsFragment, groupVo != null ? groupVo.name : string);

    }

    /**
     * Shows a given list of recent users under the last-receiver title.
     */
    private void showLatestMembers(ArrayList<UserVo> latestUsers) {
        SelectLatestMemberFragment contactsFragment = SelectLatestMemberFragment.newInstance(latestUsers);
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap, unableUsers
                , selectMeType, this);
        showFragmentWithTitle(contactsFragment, getString(com.belrebex.ysx.R.string.last_receiver));
    }

    private void showLatestReceivers() {
        SelectLatestReceiverFragment contactsFragment = SelectLatestReceiverFragment.newInstance();
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap
                , unableUsers, selectMeType, this);
        showFragmentWithTitle(contactsFragment, getString(com.belrebex.ysx.R.string.last_receiver));
    }

    /**
     * The tag list receives selectedTagIds and tagGroupMap, which toggleSelection later reads.
     */
    private void showTagReceivers() {
        SelectTagFragment contactsFragment = SelectTagFragment.newInstance(selectedTagIds, tagGroupMap);
        contactsFragment.setConfig(singleSelect, needType, selectedUserMap, presetUserMap
                , unableUsers, selectMeType, this);
        showFragmentWithTitle(contactsFragment, getString(com.belrebex.uban.R.string.tag_receiver));
    }

    /**
     * Handles the first event field that is set, in this order: navigation targets, "more"
     * searches, whole-department or branch blocks, user blocks, then a lone tag or user tap. Each
     * branch that changes the choice ends in refreshSelection(true), so the strip scrolls to the
     * newest entry.
     */
    @Override
    public void onPersonSelected(EventSelectPerson event) {
        if (event.branchVo != null) {
            selectBranch(event.branchVo, event.isShare);
        } else if (event.orgVo != null) {
            selectOrganization(event.orgVo, event.isShare);
        } else if (event.isClickPhone) {
            showPhoneList();
        } else if (event.isClickCard) {
            showCardList();
        } else if (event.isClickGroup) {
            showGroupList();
        } else if (event.isClickTagReceiver) {
            showTagReceivers();
        } else if (event.isClickLatestReceiver) {
            showLatestReceivers();
        } else if (event.groupId != 0) {
            openGroup(event.groupId);
        } else if (event.latestUserList != null) {
            showLatestMembers(event.latestUserList);
        } else if (event.searchMoreUser) {
            showMoreUser();
        } else if (event.searchMoreMobile) {
            showMoreMobile();
        } else if (event.searchMoreRolodex) {
            showMoreRolodex();
        } else if (event.searchMoreTrib) {
            showMoreTrib();
        } else if (event.searchMoreDept) {
            showMoreDept();
        } else if (!CollectionUtils.isEmpty(event.allBranchIdList)) {
            // Walking whole departments runs later on the main thread, so the selected lists,
            // maps and sets change only on the thread that draws them. The strip is refreshed
            // afterwards.
            showDefaultLoading();
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (event.isAdd) {
                        // allBranchesSelectable selects departments one by one and stops at the
                        // first that hits maxCount; earlier departments stay selected, and
                        // event.userList is added only when all succeed.
                        if (allBranchesSelectable(event.orgId, event.allBranchIdList, event.isShare)) {
                            addUsers(event.userList);
                        }
                    } else {
                        // Removal drops the departments and their members first, then any listed
                        // users still chosen.
                        deselectBranches(event.orgId, event.allBranchIdList, event.isShare);
                        if (event.userList != null) {
                            for (IUserVo baseUserVo : event.userList) {
                                if (com.belrebex.core.error.ChatUtils.containsUserInMap(selectedUserMap, baseUserVo, needType)) {
                                    toggleSelection(baseUserVo);
                                }
                            }
                        }
                    }
                    dismissLoading();
                    refreshSelection(true);
                }
            });

        } else if (event.selectBranch != null) {
            showDefaultLoading();
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (event.isAdd) {
                        selectBranchDept(event.selectBranch.orgId, event.selectBranch.departmentId, event.isShare);
                    } else {
                        deselectBranchDept(event.selectBranch.orgId, event.selectBranch.departmentId, event.isShare);
                    }
                    dismissLoading();
                    refreshSelection(true);
                }
            });

        } else if (event.userList != null) {
            if (event.isAdd) {
                if (addUsers(event.userList)) {
                    // A tag id is recorded only when every user of the block fit under maxCount.
                    if (event.tagId > 0) {
                        selectedTagIds.add(event.tagId);
                    }
                }
            } else {
                for (IUserVo baseUserVo : event.userList) {
                    if (com.belrebex.core.error.ChatUtils.containsUserInMap(selectedUserMap, baseUserVo, needType)) {
                        toggleSelection(baseUserVo);
                    }
                }
                if (event.tagId > 0) {
                    selectedTagIds.remove(event.tagId);
                }
            }
            refreshSelection(true);
        } else {
            // With no user list, a tag event only marks or unmarks the tag.
            if (event.tagId > 0) {
                if (event.isAdd) {
                    selectedTagIds.add(event.tagId);
                } else {
                    selectedTagIds.remove(event.tagId);
                }
            }
            // A lone user tap goes through onUserClick, which applies single select, presets and
            // the limit.
            if (event.userVo != null) {
                onUserClick((UserVo) event.userVo, false, event.isShare);
            }
        }
    }

    /**
     * Removes one user despite the name; all removal paths call it. First it drops department keys
     * and tags that can no longer count as whole, then it removes the user from the list and the
     * map.
     */
    private void toggleSelection(IUserVo baseUserVo) {
        // Gathers every local record for this person, by uid and, when needType matches on them,
        // by mobile or email, so each department they appear in is found.
        if (!selectedBranchKeys.isEmpty()) {
            List<UserVo> userVoList = new ArrayList<>();
            if (baseUserVo.getUserId() > 0) {
                List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersByUid(baseUserVo.getUserId());
                if (userVos != null && userVos.size() > 0) {
                    userVoList.addAll(userVos);
                }
            }
            if (ChatUtils.hasFlagMobile(needType) || ChatUtils.hasFlagCallable(needType) || ChatUtils.hasFlagVirtualPhone(needType)) {
                if (!TextUtils.isEmpty(baseUserVo.getMobile())) {
                    List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersByMobile(baseUserVo.getMobile());
                    if (userVos != null && userVos.size() > 0) {
                        userVoList.addAll(userVos);
                    }
                }
            }
            if (ChatUtils.hasFlagEmail(needType)) {
                if (!TextUtils.isEmpty(baseUserVo.getEmail())) {
                    List<UserVo> userVos = CoreManager.getInstance().getContactsManager().findByEmail(baseUserVo.getEmail());
                    if (userVos != null && userVos.size() > 0) {
                        userVoList.addAll(userVos);
                    }

                }
            }
            if (userVoList.size() > 0) {
                removeParentBranchKeys(userVoList, false);
            }
        }
        // A tag whose stored members include this uid is no longer wholly selected.
        if (!selectedTagIds.isEmpty()) {
            List<Long> tagIds = new ArrayList<>();
            for (long tagId : selectedTagIds) {
                TagGroupVO tagGroupVO = tagGroupMap.get(tagId);
                if (tagGroupVO != null && tagGroupVO.getTagUsers() != null) {
                    for (UserVo userVo : tagGroupVO.getTagUsers()) {
                        if (userVo.uid > 0) {
                            if (userVo.uid == baseUserVo.getUserId()) {
                                tagIds.add(tagGroupVO.getBId());
                                break;
                            }
                        }
                    }
                }
            }

            if (tagIds.size() > 0) {
                for (long tagId : tagIds) {
                    selectedTagIds.remove(tagId);
                }
            }
        }
        // Both removals use needType, so the list and the map match users the same way.
        com.belrebex.core.error.ChatUtils.removeUserFromList(selectedUsers, baseUserVo, needType);
        com.belrebex.core.error.ChatUtils.removeUser(needType, selectedUserMap, baseUserVo);
    }

    /**
     * Groups the users' departments by organization, then removes each department's key and the
     * key of every ancestor in its comma-separated parentIds. Example: a user in org 5, department
     * 12 with parentIds "1,3" removes "5-12", "5-1" and "5-3".
     */
    private void removeParentBranchKeys(List<UserVo> userVoList, boolean isRemove) {
        Map<Long, Set<Long>> deptMap = new HashMap<>();
        for (UserVo userVo : userVoList) {

            if (deptMap.containsKey(userVo.orgId)) {
                deptMap.get(userVo.orgId).add(userVo.departmentId);
            } else {
                Set<Long> deptSet = new HashSet<>();
                deptMap.put(userVo.orgId, deptSet);
                deptSet.add(userVo.departmentId);
            }
        }

        for (Map.Entry<Long, Set<Long>> entry : deptMap.entrySet()) {
            Set<Long> branchIds = entry.getValue();
            ArrayList<Long> branchIdList = new ArrayList<>(branchIds);
            long orgId = entry.getKey();
            List<BranchVo> branchVos = CoreManager.getInstance().getContactsManager().getDepartmentsByIds(orgId, branchIdList);
            if (branchVos != null && branchVos.size() > 0) {
                for (BranchVo branchVo : branchVos) {
                    if (selectedBranchKeys.contains(orgId + "-" + branchVo.departmentId)) {
                        selectedBranchKeys.remove(orgId + "-" + branchVo.departmentId);
                    }
                    if (!TextUtils.isEmpty(branchVo.parentIds)) {
                        String parentIdArray[] = branchVo.parentIds.split(",");
                        if (parentIdArray != null && parentIdArray.length > 0) {
                            for (String parentId : parentIdArray) {
                                if (selectedBranchKeys.contains(orgId + "-" + parentId)) {
                                    selectedBranchKeys.remove(orgId + "-" + parentId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects each department in order and returns false at the first one stopped by maxCount;
     * departments before it stay selected.
     */
    boolean allBranchesSelectable(long orgId, List<Long> deptIds, boolean isShare) {
        for (long deptId : deptIds) {
            if (!selectBranchDept(orgId, deptId, isShare)) {
                return false;
            }
        }
        return true;
    }

    public void deselectBranches(long orgId, List<Long> deptIds, boolean isShare) {
        for (long deptId : deptIds) {
            deselectBranchDept(orgId, deptId, isShare);
        }
    }

    /**
     * Recursively adds a department's users and then its subdepartments. A leaf gets its key once
     * its users fit; a parent gets its key after each child succeeds, and the set keeps one copy.
     * Example: department 10 with child 11 adds 10's users, then 11's users and "org-11", then
     * "org-10".
     */
    public boolean selectBranchDept(long orgId, long deptId, boolean isShare) {
        List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersInDepartment(orgId, deptId);
        List<BranchVo> branchVos = CoreManager.getInstance().getContactsManager().getSubDepartments(orgId, deptId);
        if (userVos != null && userVos.size() > 0) {

            if (!addUsers(userVos)) {
                return false;
            } else {
                if (branchVos == null || branchVos.size() == 0) {
                    selectedBranchKeys.add(orgId + "-" + deptId);
                }
            }
        } else {
            if (branchVos == null || branchVos.size() == 0) {
                selectedBranchKeys.add(orgId + "-" + deptId);
            }
        }
        // A failing child returns false at once, leaving what was added so far.
        if (branchVos != null && branchVos.size() > 0) {
            for (BranchVo branchVo : branchVos) {
                if (!selectBranchDept(orgId, branchVo.departmentId, isShare)) {
                    return false;
                } else {
                    selectedBranchKeys.add(orgId + "-" + deptId);
                }
            }
        }
        return true;
    }

    /**
     * Reverse of selectBranchDept: removes the key, removes each member still chosen through
     * toggleSelection, then recurses into subdepartments.
     */
    public void deselectBranchDept(long orgId, long deptId, boolean isShare) {

        selectedBranchKeys.remove(orgId + "-" + deptId);
        List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersInDepartment(orgId, deptId);
        if (userVos != null && userVos.size() > 0) {
            for (UserVo userVo : userVos) {
                if (com.belrebex.core.error.ChatUtils.containsUserInMap(selectedUserMap, userVo, needType)) {
                    toggleSelection(userVo);
                }
            }
        }
        List<BranchVo> branchVos = CoreManager.getInstance().getContactsManager().getSubDepartments(orgId, deptId);
        if (branchVos != null && branchVos.size() > 0) {
            for (BranchVo branchVo : branchVos) {
                deselectBranchDept(orgId, branchVo.departmentId, isShare);
            }
        }
    }


    /**
     * Adds users up to maxCount, skipping presets, unselectable users and users already chosen.
     * Empty input counts as success. Example: maxCount 5 with 3 presets and 1 choice adds the
     * first of three new users, reaches 5 and returns false at the next.
     */
    private boolean addUsers(List<UserVo> userVos) {
        if (userVos == null || userVos.size() == 0) {
            return true;
        }
        if (getSelectedCount() >= maxCount) {
            ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_select, maxCount));
            return false;
        } else {
            for (IUserVo baseUserVo : userVos) {
                if (getSelectedCount() >= maxCount) {
                    ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_select_all, maxCount));
                    return false;
                }

                // Presets are skipped, not re-added, so they never appear twice in the count.
                if (ChatUtils.containsUserInMap(presetUserMap, baseUserVo, needType)) {
                    continue;
                }

                if (!ChatUtils.isSelectableUser(baseUserVo, unableUsers, needType, selectMeType)) {
                    continue;
                }
                if (!ChatUtils.containsUserInMap(selectedUserMap, baseUserVo, needType)) {
                    selectedUsers.add(baseUserVo);
                    ChatUtils.putUser(needType, selectedUserMap, baseUserVo);
                }
            }
        }
        return true;
    }

    /**
     * Ignores presets and unselectable users. In single select it acts on bizType at once;
     * otherwise it toggles the user, and adding is refused at maxCount.
     */
    private void onUserClick(UserVo baseUserVo, boolean isShowRemind, boolean isShare) {
        if (ChatUtils.containsUserInMap(presetUserMap, baseUserVo, needType)) {
            return;
        }
        if (!ChatUtils.isSelectableUser(baseUserVo, unableUsers, needType, selectMeType)) {
            return;
        }
        if (singleSelect == 1) {
            switch (bizType) {
                case 16: {
                    showRemindDialog(baseUserVo);
                    break;
                }
                case 21: {
                    // Asks to confirm with a message naming the user, then returns that user
                    // alone.
                    com.belrebex.base.core.widget.dialog.DialogUtils.showConfirm(this,
                            "\u5c06" + baseUserVo.getName()
                                    + "\u7684\u4e2a\u4eba\u540d\u7247\u53d1\u9001\u5230\u672c\u804a\u5929\uff1f",
                            new CommonDialog.ConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    returnSingle(baseUserVo);
                                }
                            });
                    break;
                }
                case 22: {
                    ChatDetailActivity.startBida(this, baseUserVo.getUid(), baseUserVo.name);
                    break;
                }
                // Opens an existing one-to-one conversation or creates a type 3 one; the tapped
                // user is appended first because createChatGroup sends only the last entry.
                case 23: {
                    GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().findDirectGroup(baseUserVo.getUid());
                    if (groupVo != null) {
                        ChatDetailActivity.startChatById(this, String.valueOf(groupVo.cid), 2);
                        finish();
                    } else {
                        UserVo uservo = new UserVo();
                        uservo.uid = Long.valueOf(baseUserVo.getUid());
                        uservo.name = baseUserVo.getName();
                        selectedUsers.add(baseUserVo);
                        createChatGroup(baseUserVo.getName(), 3);
                    }
                    break;
                }
                default:
                    returnSingle(baseUserVo);
                    break;
            }
        } else {

            // The limit is checked only when adding; removing is always allowed.
            boolean isAdd = !ChatUtils.containsUserInMap(selectedUserMap, baseUserVo, needType);
            if (isAdd && getSelectedCount() >= maxCount) {
                ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_select, maxCount));
                return;
            }

            if (isAdd) {
                selectedUsers.add(baseUserVo);
                ChatUtils.putUser(needType, selectedUserMap, baseUserVo);
            } else {
                toggleSelection(baseUserVo);
            }

            // The only shown caller passes false, so the strip refreshes after each toggle.
            if (!isShowRemind) {
                refreshSelection(true);
            }
        }

    }


    /**
     * Shows the user's avatar and name in a confirm dialog; confirming asks the meeting-room data
     * to remind that user in currentOrgId, then shows a toast, sets RESULT_OK and closes. Errors
     * show a short toast.
     */
    private void showRemindDialog(final UserVo baseUserVo) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(com.belrebex.uban.R.layout.dialog_meeting_room_remind, null);
        TextView tv = (TextView) layout.findViewById(com.belrebex.uban.R.id.description_tv);
        tv.setText(getString(com.belrebex.uban.R.string.remind_dialog_description));
        AvatarImageView avatar = (AvatarImageView) layout.findViewById(com.belrebex.ysx.R.id.avatar);
        TextView nameTv = (TextView) layout.findViewById(com.belrebex.ysx.R.id.name);
        avatar.setVisibility(View.VISIBLE);
        nameTv.setVisibility(View.VISIBLE);
        avatar.setUserInfo(baseUserVo.name, String.valueOf(baseUserVo.uid));
        nameTv.setText(baseUserVo.name);
        final CommonDialog commonDialog = new CommonDialog(SelectPersonActivity.this, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                DataManagerHub.getInstance().getMeetingRoomData()
                        .remindUser(currentOrgId, String.valueOf(baseUserVo.uid))
                        .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                showToast(com.belrebex.uban.R.string.remind_dialog_send);
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorMessages.handleMeetingRoomError(e, (integer, errMsg) -> {
                                    showShortToast(errMsg);
                                });
                            }
                        });
            }
        });
        commonDialog.setTitleAndDesc(getString(com.belrebex.uban.R.string.remind_dialog_title), "");
        commonDialog.setCustomView(layout);
        commonDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Redraws confirm text, strip and empty hint, then tells the visible list to redraw.
     * restartRequest scrolls the strip to the newest choice.
     */
    private void refreshSelection(boolean restartRequest) {
        updateConfirmButton();
        selectedAdapter.notifyDataSetChanged();
        if (restartRequest) {
            recyclerView.scrollToPosition(selectedUsers.size() - 1);
        }
        if (selectedUsers.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        notifyCallback();
    }

    /**
     * Example: 2 chosen plus 1 preset gives 3.
     */
    private int getSelectedCount() {
        return selectedUsers.size() + presetUsers.size();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One debounced search; keyword and searchType are fixed when it is created, so requestSearch
     * builds a new task to change the type.
     */
    class SearchTask implements Runnable {
        private String keyword;
        public int searchType;

        public SearchTask(String keyword, int searchType) {
            this.keyword = keyword;
            this.searchType = searchType;
        }

        /**
         * Picks the search by currentOrgId, searchType and contentType. Each callback shows
         * results only if the box still holds this keyword, so a late reply for older text is
         * dropped.
         */
        @Override
        public void run() {
            if (currentOrgId != 0) {
                // Inside an organization, a keyword that starts with 1 and has fewer than three
                // characters is not searched: "12" is skipped, "123" runs.
                if (!TextUtils.isEmpty(keyword) && keyword.startsWith("1") && keyword.length() < 3) {
                    return;
                }
                // A department filter keeps the search inside those departments; otherwise the
                // organization is searched by uid.
                if (departIds != null && departIds.size() > 0) {
                    DataManagerHub.getInstance().getContactsPersonData().searchInDepartments(currentOrgId, departIds
                            , keyword, false, new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                } else {
                    DataManagerHub.getInstance().getContactsPersonData().searchRemoteByUid(currentOrgId, false
                            , keyword, new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                }

            } else {

                // A type 0 search from the main list covers the sources whose itemType bits are
                // set, and bizType 21 also turns on rece. Example: the default 127 sets bits 1, 2,
                // 4, 8, 16 and 64, so every flag here is true.
                if (searchType == 0 && contentType == 0) {
                    boolean ableCard = bizType == 21;
                    boolean ableContact = ((itemType & 1) == 1);
                    boolean callable = ((itemType & 16) == 16);
                    boolean managed = ((itemType & 4) == 4);
                    boolean rece = ((itemType & 8) == 8) || ableCard;
                    boolean orgAdmin = (itemType & 2) == 2;
                    boolean loginFromContacts = (itemType & 64) == 64;

                    DataManagerHub.getInstance().getContactsPersonData().searchContacts(keyword, ableContact, ableContact
                            , managed, rece, orgAdmin, callable, loginFromContacts
                            , new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                } else if (searchType == 1 || contentType == 1) {
                    // The remaining branches match searchType or contentType in this order.
                    // Example: typing in the card list (contentType 3, type 0) reaches the rolodex
                    // search, and a "more users" request (type 1) reaches the remote user search.
                    DataManagerHub.getInstance().getContactsPersonData().searchRemoteUsers(null, false, keyword,
                            new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                } else if (searchType == 2 || contentType == 2) {
                    DataManagerHub.getInstance().getContactsPersonData().searchRolexResults(keyword
                            , new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        // Each result's contacts entry is turned into a UserVo
                                        // before display, so it can be selected like any user.
                                        if (result != null && result.size() > 0) {
                                            for (SearchResult searchResult : result) {
                                                searchResult.userVo = new UserVo().setFromContacts(searchResult.contacts);
                                            }
                                        }
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                } else if (searchType == 3 || contentType == 3) {
                    DataManagerHub.getInstance().getContactsPersonData().searchRolodexResults(keyword, new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<SearchResult> result) {
                            if (keyword.equals(searchEdit.getText().toString())) {
                                // Same as above for rolodex items.
                                if (result != null && result.size() > 0) {
                                    for (SearchResult searchResult : result) {
                                        searchResult.userVo = new UserVo().setFromRolodex(searchResult.rolodexItem);
                                    }
                                }

                                showSearchResults(result, keyword, searchType);
                            }
                        }
                    });
                } else if (searchType == 4 || contentType == 4) {
                    // Group search; the true argument is passed straight to searchGroups.
                    DataManagerHub.getInstance().getContactsPersonData().searchGroups(keyword, true
                            , new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                } else if (searchType == 7 || contentType == 7) {
                    // Department search without an organization filter, for "more departments"
                    // requests or contentType 7.
                    DataManagerHub.getInstance().getContactsPersonData().searchDepartments(null, keyword,
                            new DataCallback2<List<SearchResult>>(SelectPersonActivity.this) {
                                @Override
                                public void onDataSuccess(List<SearchResult> result) {
                                    if (keyword.equals(searchEdit.getText().toString())) {
                                        showSearchResults(result, keyword, searchType);
                                    }
                                }
                            });
                }

            }
        }
    }
}
