/*
 * Lists the user's groups from the contacts cache, sorted by name, and either opens a group's chat
 * on tap or sends a forward payload to the tapped group. The payload is a single message, a
 * message list or a file. The static starters put extras that onCreate reads back into fields, and
 * those fields decide both which groups showGroups keeps and what a tap does. The groups list is
 * handed to the adapter once and refilled in place, and the click listener indexes into that same
 * list through each item view's tag. In forward mode a confirmation dialog runs the send, then the
 * activity finishes with RESULT_OK.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.dialog.ForwardTargetDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.contacts.adapter.MyGroupAdapter;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupDataImpl;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyGroupActivity extends SwipeBackActivity{
    /**
     * Forward payloads read from the launching intent. A tap treats any one of them being present
     * as forward mode; sendAndFinish sends only the first present, in the order single message,
     * message list, file.
     */
    private ForwardMessageVo forwardMessage;
    private ArrayList<ForwardMessageVo> forwardMessages;
    private BaseFileInfo fileInfo;

    private RecyclerView recyclerView;

    private MyGroupAdapter adapter;
    /**
     * Given to the adapter in setupList, so showGroups clears and refills this same instance
     * instead of assigning a new list.
     */
    private List<GroupVo> groups = new ArrayList<>();
    private boolean fromOutside = false;
    /**
     * Stays 0 when the intent carries no "srcGroupId", as with startWithFile and startMyGroup; it
     * is passed to forwardMessage when a single message is sent.
     */
    private long srcGroupId;


    /** The user's groups without anything to forward: a tap opens the group chat. */
    public static void startMyGroup(Context context) {
        context.startActivity(new Intent(context, MyGroupActivity.class));
    }

    /**
     * The result goes back to the caller under requestCode; the fromOutside extra decides which
     * groups are listed and which confirmation dialog appears.
     */
    public static void startWithMessage(Activity from, long srcGroupId, ForwardMessageVo message, int requestCode, boolean showEdit, boolean fromOutside) {
        Intent intent = new Intent(from, MyGroupActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("isSend", showEdit);
        intent.putExtra("srcGroupId", srcGroupId);
        intent.putExtra("fromOutside", fromOutside);
        from.startActivityForResult(intent,requestCode);
    }

    public static void startWithMessages(Activity from, long srcGroupId, ArrayList<ForwardMessageVo> messages, int requestCode, boolean showEdit, boolean fromOutside) {
        Intent intent = new Intent(from, MyGroupActivity.class);
        intent.putParcelableArrayListExtra("messageList", messages);
        intent.putExtra("isSend", showEdit);
        intent.putExtra("srcGroupId", srcGroupId);
        intent.putExtra("fromOutside", fromOutside);
        from.startActivityForResult(intent,requestCode);
    }

    /**
     * The file is read back in onCreate with getSerializableExtra, and no srcGroupId is written,
     * so that field keeps its default of 0.
     */
    public static void startWithFile(Activity from, BaseFileInfo message, int requestCode, boolean showEdit, boolean fromOutside) {
        Intent intent = new Intent(from, MyGroupActivity.class);
        intent.putExtra("baseFileInfo", message);
        intent.putExtra("isSend", showEdit);
        intent.putExtra("fromOutside", fromOutside);
        from.startActivityForResult(intent,requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_group);

        // Extras that were not sent come back as null, or as false and 0 for the primitives, and
        // the later null and empty checks treat that as "no payload".
        forwardMessage = getIntent().getParcelableExtra("message");
        fileInfo = (BaseFileInfo)getIntent().getSerializableExtra("baseFileInfo");
        forwardMessages = getIntent().getParcelableArrayListExtra("messageList");
        fromOutside = getIntent().getBooleanExtra("fromOutside", false);
        srcGroupId = getIntent().getLongExtra("srcGroupId", 0);



        initBack();
        setupList();
        loadGroups();
    }

    private void setupList() {
        recyclerView = (RecyclerView) findViewById(android.R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The click listener reads each item view's tag as an int position into groups, so the
        // adapter must tag its views with their positions.
        adapter = new MyGroupAdapter(this, groups, itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    private void loadGroups() {
        // Each emission replaces the displayed list through showGroups; onError does nothing, so a
        // failed load leaves whatever was shown before.
        mCompositeSubscription.add(DataManagerHub.getInstance().getContactsCache().getGroups().compose(RxTransformers.ioToMainDelayError()).subscribeWith(new DisposableObserver<List<GroupVo>>() {
            @Override
            public void onNext(List<GroupVo> groupVos) {
                showGroups(groupVos);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));

    }

    /**
     * A null list is ignored outright, so the earlier contents stay. Groups whose isSecurit() is
     * true are dropped when launched from outside or when forwarding messages. For example, a
     * plain in-app launch with no payload shows every group, while forwarding a file from inside
     * shows all groups too, because only message payloads trigger the filter there.
     */
    private void showGroups(List<GroupVo> groups) {
        if (groups != null) {
            this.groups.clear();
            if (!fromOutside) {
                if (forwardMessage != null || !CollectionUtils.isEmpty(forwardMessages)) {
                    for (GroupVo g : groups) {
                        if (!g.isSecurit()) {
                            this.groups.add(g);
                        }
                    }
                } else {
                    this.groups.addAll(groups);
                }
            } else {
                for (GroupVo g : groups) {
                    if (!g.isSecurit()) {
                        this.groups.add(g);
                    }
                }
            }
            // Sorting runs after filtering, so positions used as view tags match the final sorted
            // order.
            Collections.sort(this.groups, GroupDataImpl.groupNameComparator);
            adapter.notifyDataSetChanged();
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OfficeEvents.onEvent(ClickEvents.grouplistChatList);

            int index = (int) v.getTag();
            // The bounds check keeps a tag left over from an earlier, longer list from indexing
            // past the current one.
            if (index >= 0 && index < groups.size()) {
                GroupVo group = groups.get(index);

                if (forwardMessage != null || !CollectionUtils.isEmpty(forwardMessages) || fileInfo != null) {
                    showSendDialog(group);
                } else {
                    ChatDetailActivity.startChatById(MyGroupActivity.this, String.valueOf(group.cid), 2);
                }
            }
        }
    };

    private void showSendDialog(GroupVo vo) {
        // The share-outside dialog appears only for a single message whose type is 10 when
        // launched from outside; its callback passes the user's optional text to sendToGroup.
        // Every other forward case uses ForwardTargetDialog, whose confirm runs sendAndFinish.
        if (forwardMessage != null && fromOutside && forwardMessage.getType() == 10) {
            ShareOutsideDialog shareOutsideDialog = new ShareOutsideDialog(this, text -> sendToGroup(vo, text), forwardMessage);
            if (!shareOutsideDialog.isShowing()) {
                shareOutsideDialog.show();
            }
        } else {
            ForwardTargetDialog dialog = new ForwardTargetDialog(this, () -> sendAndFinish(vo));

            dialog.showGroupAvatar(vo.cid, vo.name);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Reuses the group's existing conversation, or builds one from the GroupVo when none is
     * cached. It sends the forwarded message first and then the non-empty text, so the note
     * follows the message. Both success-dialog choices set RESULT_OK and finish; onStay also
     * starts MainActivity.
     */
    private void sendToGroup(GroupVo vo, String text) {
        ChatConversation c = DataManagerHub.getInstance().getImData().getConversation(String.valueOf(vo.cid));
        if (c == null) {
            c = new ChatConversation();
            c.loadFromGroup(vo);
        }

        c.sendForwardMessage(forwardMessage, false, false);
        if (!TextUtils.isEmpty(text)) {
            c.sendTextWithReply(text, false, null ,null, false, false);
        }

        ShareSuccessDialog dialog = new ShareSuccessDialog(this, new ShareSuccessDialog.ShareSuccessCallback() {
            @Override
            public void onStay() {
                MainActivity.start(MyGroupActivity.this);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBack() {
                setResult(RESULT_OK);
                finish();
            }
        }, forwardMessage.getAssistant().getFrom());
        dialog.show();
    }

    /**
     * Builds or reuses the conversation in the same way as sendToGroup and then sends exactly one
     * payload. With a single message present, a message list or file passed alongside it is not
     * sent. The toast and RESULT_OK follow whichever branch ran.
     */
    private void sendAndFinish(GroupVo vo) {
        ChatConversation c = DataManagerHub.getInstance().getImData().getConversation(String.valueOf(vo.cid));
        if (c == null) {
            c = new ChatConversation();
            c.loadFromGroup(vo);
        }

        if (forwardMessage != null) {
            c.forwardMessage(srcGroupId ,forwardMessage , true);
        } else if (!CollectionUtils.isEmpty(forwardMessages)) {
            c.cacheForwardMessages(forwardMessages);
        } else if (fileInfo!=null) {
            c.sendFile(fileInfo);
        }

        ToastUtils.showToast(this, getString(R.string.send_success));

        setResult(RESULT_OK);
        finish();
    }
}
