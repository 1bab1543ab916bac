/*
 * Lets the user pick members for a task, a phone meeting or a chat, chosen by the integer "type"
 * extra (1, 2 or 3), starting from a list passed in by the caller. onCreate reads the extras and
 * sets the cap (20 for type 2, otherwise 500). It then runs initViews to wire the list, the
 * select-all checkbox and the add-people row, and initData to seed the selection; initData needs
 * the adapter, checkbox and confirm view that initViews finds. The selectedUsers map, keyed by
 * user id and seeded with the current user, drives the adapter's check marks, the confirm button's
 * count and the final action.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.belrebex.base.core.model.MailShareVO;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.detail.adapter.MemberSelectAdapter;
import com.belrebex.router.api.ChatConstants;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IUserVo;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailSelectMemberActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Rows shown by the adapter; the adapter is built over this same list instance, so appending
     * here and calling notifyDataSetChanged shows new rows.
     */
    private List<IUserVo> users = new ArrayList<>();
    /**
     * Filled with the same entries as users; its size is the "everyone selected" target in
     * onItemClick, and reselectCurrentUser searches it.
     */
    private List<IUserVo> allUsers = new ArrayList<>();
    /**
     * Keyed by user id, so a user selected twice keeps one entry; the current user's entry is
     * counted in every size check below.
     */
    private Map<Long, IUserVo> selectedUsers = new HashMap<>();
    private MemberSelectAdapter adapter;
    private TextView completeView;
    /**
     * Upper bound shown as the denominator on the confirm button; it only blocks new selections in
     * type 2.
     */
    private int maxCount;
    private long currentUserId;
    private IUserVo currentUser;
    private CheckBox checkBox;
    /**
     * 1 task, 2 phone meeting, 3 chat; any other value (the default is 0) sets no title and makes
     * confirmSelection do nothing.
     */
    private int type;
    @BindView(com.belrebex.uban.R.id.title)
    TextView title;
    private LinearLayout addPeopleLayout;
    private View checkboxLayout;
    private MailShareVO mailShare;
    private String subject;

    /**
     * The list travels as a Serializable extra, so the caller's List implementation must be
     * Serializable or the cast throws ClassCastException.
     */
    public static void startForResult(Activity activity, List<IUserVo> lastSelected,int type,String subject,int requestCode) {
        Intent intent = new Intent(activity, MailSelectMemberActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("subject",subject);
        intent.putExtra("users", (Serializable) lastSelected);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 携带邮件信息启动选择成员页面
     */
    public static void startForResultWithMail(Activity activity, List<IUserVo> lastSelected,int type,String subject,int requestCode,MailShareVO mailShareVO) {
        // Same as startForResult, plus the MailShareVO under "mail", which is later forwarded to
        // the person selector and the chat detail screen.
        Intent intent = new Intent(activity, MailSelectMemberActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("subject",subject);
        intent.putExtra("users", (Serializable) lastSelected);
        intent.putExtra("mail",mailShareVO);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_member_for_mail);
        ButterKnife.bind(this);
        initBackButton();
        // Must run before initData, because addInitialUsers puts currentUserId and currentUser
        // into the selection.
        loadCurrentUser();
        type = getIntent().getIntExtra("type",0);
        subject = getIntent().getStringExtra("subject");
        mailShare = getIntent().getParcelableExtra("mail");
        if(type == 2){
            maxCount = 20;
        } else {
            maxCount = 500;
        }
        initViews();
        initData();
    }

    private void loadCurrentUser() {
        // The session id is a string; Long.valueOf throws NumberFormatException if it is not
        // numeric.
        currentUserId = Long.valueOf(UserSession.getInstance().getUserId());
        currentUser = Router.getService(MailUserService.class, "app")
                .getUserByUid(currentUserId);
    }

    private void initViews() {
        addPeopleLayout = (LinearLayout)findViewById(R.id.add_people_layout);
        // Hands the selection over to the general person selector, with parameters chosen by type,
        // and then closes this screen.
        addPeopleLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                //添加人
                int bizType = 0;
                int selectMeType = 0;
                int itemType = 0;
                int count = 0;
                // Each type picks its business type, member cap and item type; for type 2 the item
                // type comes from MailActions.chooseMemberMode().
                switch (type){
                    case 1:
                        title.setText(R.string.select_task);
                        String subject = MailSelectMemberActivity.this.subject;
                        count = 500;
                        bizType = 10;
                        itemType = 433;
                        break;
                    case 2:
                        title.setText(R.string.select_meeting);
                        bizType = 9;
                        count = 20;
                        selectMeType = 2;
                        itemType = Router.getService(MailActions.class, "app").chooseMemberMode();
                        break;
                    case 3:
                        title.setText(R.string.select_chat_group);
                        bizType = 8;
                        count = Router.getService(ChatConstants.class, "app").MAX_GROUP_NUMBER_NUM();
                        itemType = 113;
                        break;
                }
                // The current user is left out of the list handed to the selector; only other
                // selected members are passed as preselected.
                List<IUserVo> selectedList = new ArrayList<>();
                for (IUserVo item : selectedUsers.values()) {
                    if (item.getUserId() != currentUserId) {
                        selectedList.add(item);
                    }
                }
                new DefaultUriRequest(MailSelectMemberActivity.this, "/app/selectPersonActivity")
                        .putExtra("bizType", bizType)
                        .putExtra("needType", selectMeType)
                        .putExtra("count", count)
                        .putExtra("selectMeType", 2)
                        .putExtra("itemType", itemType).putExtra("selectedList",(Serializable)selectedList)
                        .putExtra("defaultType", 1).putExtra("subject",subject).putExtra("mail",mailShare)
                        .putExtra("isRouter", true)
                        .start();
                // Finishing right after start means this screen is not left under the selector.
                finish();
            }
        });
        completeView = (TextView) findViewById(R.id.complete);
        checkboxLayout = findViewById(R.id.checkbox_layout);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        // Task mode uses a different label for the select-all checkbox.
        if(type == 1){
            checkBox.setText(getString(R.string.all_member2));
        }
        checkBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Checking puts every listed user into the map; unchecking empties it and then
                // puts back only the current user.
                if (checkBox.isChecked()) {
                    for (IUserVo user : users) {
                        selectedUsers.put(user.getUserId(), user);
                    }
                } else {
                    selectedUsers.clear();
                    reselectCurrentUser();
                }
                updateConfirmButton();
                adapter.notifyDataSetChanged();
            }
        });
        listView = (ListView) findViewById(android.R.id.list);
        // The third argument is passed as true; its meaning lives in MemberSelectAdapter.
        adapter = new MemberSelectAdapter(this, users, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Sets the title at startup; the add-people handler sets the same titles again before
        // leaving.
        switch(type){
            case 1: title.setText(R.string.select_task);break;
            case 2: title.setText(R.string.select_meeting);break;
            case 3: title.setText(R.string.select_chat_group);break;
        }
    }

    private void initData() {
        adapter.setSelectedMembers(selectedUsers);
        completeView.setVisibility(View.VISIBLE);
        // Clicks on the confirm view reach this activity's onClick, which calls confirmSelection
        // for R.id.complete.
        completeView.setOnClickListener(this);
        updateConfirmButton();
        // Select-all is offered up front only for chat and task; for type 2 addInitialUsers may
        // show it later.
        if ((type == 3)||(type == 1)) {
            checkboxLayout.setVisibility(View.VISIBLE);
        } else {
            checkboxLayout.setVisibility(View.GONE);
        }
        // Unchecked cast; the result is null when the caller passed no "users" extra, and
        // addInitialUsers accepts that.
        List<IUserVo> initialUsers = (List<IUserVo>) getIntent().getSerializableExtra("users");
        addInitialUsers(initialUsers);
    }
    /**
     * Called from initData and from onActivityResult; every entry is appended to users and
     * allUsers, while the map keeps one entry per id.
     */
    private void addInitialUsers(List<IUserVo> initialUsers) {
        //添加当前用户进去
        selectedUsers.put(currentUserId, currentUser);
        if (initialUsers != null) {
            for (int i =0; i<initialUsers.size(); i++) {
                if(type == 2){
                    // In type 2 only the first 19 entries are preselected, so together with the
                    // current user the selection reaches exactly 20, the cap; for example with 25
                    // people, indices 0 to 18 are checked and 19 to 24 are listed unchecked.
                    if(i<19) {
                        selectedUsers.put(initialUsers.get(i).getUserId(), initialUsers.get(i));
                    }
                } else {
                    selectedUsers.put(initialUsers.get(i).getUserId(), initialUsers.get(i));
                }
                users.add(initialUsers.get(i));
                allUsers.add(initialUsers.get(i));
            }
            // For type 2 the select-all checkbox appears only when at most 20 people were passed,
            // for example it stays hidden for 25.
            if(initialUsers.size()<=20&&type == 2){
                checkboxLayout.setVisibility(View.VISIBLE);
            }
            // Any non-null list marks select-all as checked, even when type 2 left some entries
            // unselected.
            checkBox.setChecked(true);
            updateConfirmButton();
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IUserVo user = users.get(position);
        long userId = user.getUserId();
        // The current user's row cannot be toggled; it stays selected.
        if (userId == currentUserId) {
            return;
        }
        // Removing anyone means not everyone is selected, so select-all is cleared first.
        if (selectedUsers.containsKey(userId)) {
            checkBox.setChecked(false);
            selectedUsers.remove(userId);
        } else {
            if(type==2){
                // The cap applies only to type 2; with 20 entries already in the map, including
                // the current user, a 21st tap shows an error toast and changes nothing.
                if(selectedUsers.size()>=maxCount){
                    ToastUtils.showToast(this, getString(R.string.phone_select_error));
                    return;
                }
            }
            selectedUsers.put(userId, user);
        }
        //如果已经选择的和所有的成员数目一样，那么就全选
        if (selectedUsers.size() == allUsers.size()) {
            checkBox.setChecked(true);
        }
        updateConfirmButton();
        adapter.notifyDataSetChanged();
    }

    private void updateConfirmButton() {
        int count = selectedUsers.size();
        // The label is the confirm text followed by "count/max", for example "…3/500" with the
        // current user and two others selected.
        completeView.setText(getString(R.string.confirm) + count + "/"+maxCount);
        boolean isContainCurrentUser = selectedUsers.get(currentUserId) != null;
        // The button is disabled only when the current user is the sole selection: {self} disables
        // it, while {self, A} or {A} enables it.
        if (count <= 1) {
            if (isContainCurrentUser) {
                completeView.setEnabled(false);
            } else {
                completeView.setEnabled(true);
            }
        } else {
            completeView.setEnabled(true);
        }
    }

    private void reselectCurrentUser() {
        //将当前用户从all user中取出来
        for (IUserVo user : allUsers) {
            // The Long is unboxed for the comparison, so ids are compared by value; if no listed
            // user matches, the map stays empty after unchecking.
            if (Long.valueOf(user.getUid()) == currentUserId) {
                selectedUsers.put(Long.valueOf(user.getUid()), user);
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.complete) {
            confirmSelection();
        }
    }

    private void confirmSelection() {
        // Type 1 passes everyone but the current user to createTeamActivity along with this
        // screen's launching Intent and then closes; type 2 passes everyone, including the current
        // user, to startCallPhone and stays open; type 3 opens a chat.
        switch (type){
            case 1:
                Intent intent = new Intent();
                    if (checkBox.isChecked()) {
                        intent.putExtra("isAll",true);
                    }
                    ArrayList<IUserVo> selects = new ArrayList<>();
                    for (IUserVo item : selectedUsers.values()) {
                        if (Long.valueOf(item.getUserId()) != currentUserId) {
                            selects.add(item);
                        }
                    }
                    Router.getService(MailActions.class,"app")
                            .createTeamActivity(this,subject,selects,getIntent());
                    finish();
                break;
            case 2:
                Map<Long, IUserVo> map = selectedUsers;
                if(map!=null&&map.size()>0){
                    List<IUserVo> list = new ArrayList<>();
                    for (Map.Entry<Long, IUserVo> entry : map.entrySet()){
                        list.add(entry.getValue());
                    }
                    Router.getService(MailActions.class, "app")
                            .startCallPhone(this,list);
                }
                break;
            case 3:
                startChatFromSelection();
                break;
        }
    }

    /**
     * Returns the map's values, including the current user, in HashMap iteration order.
     */
    private ArrayList<IUserVo> getSelectedUsers() {
        ArrayList<IUserVo> users = new ArrayList<>();
        for (Map.Entry<Long, IUserVo> entry : selectedUsers.entrySet()) {
            users.add(entry.getValue());
        }
        return users;
    }

    private void createGroupConversation(String name) {
        // An invalid name only shows a toast; a valid one is trimmed before the conversation is
        // created.
        if (AppUtils.isValidName(name)) {
            name = name.trim();
            showDefaultLoading();
            Router.getService(MailActions.class, "app")
                    .createConversation(MailSelectMemberActivity.this, getSelectedUsers(), name,0,0L).compose(RxTransformers.ioToMainDelayError())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // On success the loading indicator is dismissed and the new
                            // conversation id opens the detail screen with
                            // FLAG_ACTIVITY_CLEAR_TOP, then this screen closes.
                            dismissLoading();
                            new DefaultUriRequest(MailSelectMemberActivity.this, "/app/personDetail")
                                    .putExtra("cid", aLong)
                                    .putExtra("type", Router.getService(ChatConstants.class, "app").TYPE_P2P())
                                    .putExtra("mail",mailShare)
                                    .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .putExtra("isRouter", true)
                                    .start();
                            finish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the screen stays open with the selection intact, so the
                            // user can try again.
                            showShortToast("创建失败");
                            dismissLoading();
                        }
                    });
        } else {
            ToastUtils.showToast(this, getString(R.string.name_error));
        }
    }

    private void startChatFromSelection() {

        // With nothing selected, confirm does nothing.
        if (selectedUsers.size() < 1) {
            return;
        }

        long forumId = 0L;
        String name = getIntent().getStringExtra("name");
        // One other person means a one-to-one chat: for {self, A} or {A} the loop leaves forumId
        // as A's id and name as A's name.
        if (selectedUsers.size() == 1
                || (selectedUsers.size() == 2
                && selectedUsers.get(currentUserId) != null) ) {
            for (Map.Entry<Long, IUserVo> entry : selectedUsers.entrySet()) {
                if (currentUserId != Long.valueOf(entry.getKey())) {
                    forumId = entry.getKey();
                    name = entry.getValue().getName();
                }
            }
            // Stops before opening a chat when the chosen id equals the session user's own id.
            if (String.valueOf(forumId).equals(UserSession.getInstance().getUserId())) {
                return;
            }
            //单聊
            new DefaultUriRequest(MailSelectMemberActivity.this, "/app/personDetail")
                    .putExtra("cid", forumId)
                    .putExtra("type", Router.getService(ChatConstants.class, "app").TYPE_P2P())
                    .putExtra("chatname", name)
                    .putExtra("mail",mailShare)
                    .setIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("isRouter", true)
                    .start();
        }else{
            // Three or more members, or two that do not include the current user, create a group
            // named from the current user's own name.
            String defaultName = getString(R.string.default_group, UserSession.getInstance().getMyName());
            createGroupConversation(defaultName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Merges people chosen in the person selector (request code 100) into the list and
        // selection through addInitialUsers.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<IUserVo> selects = (List) Router.getService(MailActions.class, "app").getSelectPersonExtraData(data);
            addInitialUsers(selects);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
