/*
 * Drives chat features against a LoopbackPeer. Each test registers answers or refusals for named
 * remote calls, starts the feature through a conversation from DataManagerHub or a screen built
 * with Robolectric, then polls the main looper through await until the expected state appears.
 * Answers that inspect a request read the packed arguments in order: a leading byte that holds the
 * field count, then values that are mostly preceded by a type tag they skip, so the reads must
 * follow the order the client packs. The helpers firstRowOfChat, openMemberPicker and
 * pushSecretChat set up the server history, member lists or group pushes that several tests share.
 * Results are checked in memory through the conversation, in the single and group message
 * databases, and on screen.
 */
package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.router.model.IUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.RemovePersonAdapter;
import com.belrebex.qoffice.biz.im.mention.MemberGroup;
import com.belrebex.qoffice.biz.contacts.data.impl.GroupDataImpl;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.PushGroupMessage;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.fragment.MessageFragment;
import com.belrebex.qoffice.widget.BidaDialog;
import com.belrebex.uban.R;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Chat messaging through ChatConversation / DataManagerHub.getImData() as the chat screens
 * use them, the user logged in by token on a LoopbackPeer that plays the IM services; the SMS
 * invitation at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagingTest {

    /**
     * Replaced for each test in setUp; tests add or replace answers on it before the action that
     * makes the call, and a later answer for the same call name replaces an earlier answer or
     * refusal.
     */
    private LoopbackPeer peer;
    /**
     * Set by firstRowOfChat to the list it waited on, so a test can read the adapter's items as
     * well as the row view it gets back.
     */
    private ListView shownList;

    @Before
    public void setUp() throws Exception {
        peer = AppBackend.loggedIn();
    }

    /** Runs the main looper until done holds, at most 30 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // When the deadline passes it returns without failing, so a timeout shows up as the
        // assertion that follows.
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked before each round, so one that already holds costs no wait;
        // idle runs the main-looper tasks due now, and the 20 ms sleep lets background threads
        // post more work.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void textIsSentAndStoredUnderServerId() throws Exception {
        AtomicReference<String> sentTo = new AtomicReference<>();
        // Skips the field-count byte and one type tag to reach the first argument, the recipient,
        // which a one-to-one chat packs as a string; the reply gives server id 900 and a send
        // time.
        peer.answer("sendMsg", args -> {
            args.getByte();
            args.getFieldType();
            sentTo.set(args.getString());
            return LoopbackPeer.fields(900, 1700000000000L);
        });
        // The last argument 1 is used here for user 7's chat; the group tests below pass 2 and
        // their recipient is read as a long.
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("7", null, 1);

        chat.sendTextWithReply("hello", false, null, null, false, false);

        // Waits until both the conversation and the single-message database know the message under
        // 900, the id from the reply, and not a local one.
        await(() -> chat.findMessage(900) != null
                && CoreManager.getInstance().getSingleMessageDb().loadMessage(900) != null);
        assertEquals("7", sentTo.get());
        // Status 0 is the value expected once the reply has been read.
        assertEquals(0, chat.findMessage(900).status);
        assertEquals("hello", chat.getLastMessage().content);
        assertNotNull(CoreManager.getInstance().getSingleMessageDb().loadMessage(900));
    }

    @Test
    public void sentTextIsFoundByTheChatHistorySearch() throws Exception {
        // Ignores the request and only supplies server id 903, which the wait below uses to know
        // the text is stored.
        peer.answer("sendMsg", args -> LoopbackPeer.fields(903, 1700000000000L));
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("12", null, 1);
        chat.sendTextWithReply("truck at noon", false, null, null, false, false);
        await(() -> CoreManager.getInstance().getSingleMessageDb().loadMessage(903) != null);

        AppBackend.fresco();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatSearchActivity.class)
                .putExtra("cid", "12").putExtra("type", 1);
        // setup() takes the activity through create, start and resume, so its views exist when
        // they are looked up.
        ChatSearchActivity search = Robolectric.buildActivity(ChatSearchActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("truck");
        // Advancing the looper by 50 ms runs any delayed search the text change queued; the
        // results are then polled because they may come from another thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ListView list = search.findViewById(R.id.listview);
        await(() -> list.getCount() > 0);

        // getView with no view to reuse builds a fresh row whose subtitle can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("truck at noon", ((TextView) row.findViewById(R.id.tv_sub_title)).getText().toString());
    }

    @Test
    public void bidaAsksForReadReceipt() throws Exception {
        AtomicReference<String> flags = new AtomicReference<>();
        peer.answer("sendMsg", args -> {
            // Walks all the arguments in order: the field count, the recipient string, an int, the
            // content bytes and two booleans, each value after the count preceded by a type tag
            // that is skipped.
            int fields = args.getByte();
            args.getFieldType();
            args.getString();
            args.getFieldType();
            args.getInt();
            args.getFieldType();
            args.getBytes();
            args.getFieldType();
            boolean needAck = args.getBoolean();
            args.getFieldType();
            flags.set(fields + " " + needAck + " " + args.getBoolean());
            return LoopbackPeer.fields(902, 1700000000000L);
        });
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("10", null, 1);

        // Only the last argument differs from the plain text test, and it is the one this test
        // sets to true.
        chat.sendTextWithReply("now", false, null, null, false, true);

        await(() -> chat.findMessage(902) != null);
        // With that flag the peer sees 5 fields with both trailing booleans true, recorded as "5
        // true true".
        assertEquals("5 true true", flags.get());
        // The stored message is expected to start with an unread count of 1.
        assertEquals(1, chat.findMessage(902).unreadCount);
    }

    @Test
    public void textToGroupIsSentAndStoredUnderServerId() throws Exception {
        AtomicReference<Long> sentTo = new AtomicReference<>();
        peer.answer("sendMsg", args -> {
            args.getByte();
            args.getFieldType();
            // The group recipient is a long, so group 55 arrives as Long 55, compared below with
            // Long.valueOf.
            sentTo.set(args.getLong());
            return LoopbackPeer.fields(901, 1700000000000L);
        });
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("55", null, 2);

        chat.sendTextWithReply("all", false, null, null, false, false);

        // A group message is looked for in the group-message database, not the single one used
        // above.
        await(() -> chat.findMessage(901) != null
                && CoreManager.getInstance().getGroupMessageDb().loadMessage(901) != null);
        assertEquals(Long.valueOf(55), sentTo.get());
        assertEquals(0, chat.findMessage(901).status);
    }

    @Test
    public void olderMessagesAreFetchedFromTheServerAndStored() throws Exception {
        // Packs a type 1 text into the record's message bytes with MessagePacker, the form the
        // client unpacks from a getSingleMsg reply.
        ImMessage text = new ImMessage();
        text.setType(1);
        text.setMessage("earlier".getBytes());
        text.setUserName("Li");
        OfflineMsgRecord record = new OfflineMsgRecord();
        record.setMsgId(500);
        record.setFromUserId("9");
        record.setMsgType((short) 1);
        record.setMessage(MessagePacker.pack(text));
        record.setSendTime(1600000000000L);
        // Answers getSingleMsg with that single record and a false second field.
        peer.answer("getSingleMsg", args -> LoopbackPeer.fields(Collections.singletonList(record), false));
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("9", null, 1);
        AtomicReference<Boolean> done = new AtomicReference<>(false);

        // Only the success callback is observed; an error goes to the empty onException, leaving
        // done false until await's 30 s run out and the next assertion fails.
        chat.sendMessage(null, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
                done.set(true);
            }

            @Override
            public void onException(int code, String msg) {
            }
        });
        await(done::get);

        assertEquals("earlier", chat.findMessage(500).content);
        // loadMessages(0) reads from storage, so one row with id 500 shows the fetched message was
        // written to the store as well as held in memory.
        TestObserver<List<MessageVo>> reading = chat.loadMessages(0).test();
        await(() -> reading.valueCount() > 0);
        List<MessageVo> stored = reading.values().get(0);
        assertEquals(1, stored.size());
        assertEquals(500, stored.get(0).messageId);
    }

    /** Opens the chat with cid, whose history on the server is this one message from Li; gives its row. */
    private View firstRowOfChat(String cid, long msgId, ImMessage message) throws Exception {
        // Same as the four-argument form with needFeedBack left false.
        return firstRowOfChat(cid, msgId, message, false);
    }

    /**
     * Replaces the getSingleMsg answer on each call, so the chat opened last in a test gets this
     * one-record history, sent by the chat's own cid with needFeedBack copied in.
     */
    private View firstRowOfChat(String cid, long msgId, ImMessage message, boolean needFeedBack) throws Exception {
        OfflineMsgRecord record = new OfflineMsgRecord();
        record.setNeedFeedBack(needFeedBack);
        record.setMsgId(msgId);
        record.setFromUserId(cid);
        record.setMsgType((short) 1);
        record.setMessage(MessagePacker.pack(message));
        record.setSendTime(1700000000000L);
        peer.answer("getSingleMsg", args -> LoopbackPeer.fields(Collections.singletonList(record), false));
        AppBackend.fresco();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra("cid", cid).putExtra("name", "Li");
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, open).setup().get();
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper, whose rows
        // hold the messages.
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView();
        await(() -> list.getCount() > 0);
        shownList = list;
        // Builds row 0, that one history message, fresh from the adapter.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void forwardedMeetingInvitationShowsInTheChat() throws Exception {
        ImMessage invite = new ImMessage();
        invite.setType(27);
        invite.setMessage("[Meeting invitation]".getBytes());
        // The extra carries a title and a content array of two strings; the test expects the title
        // in the row and two children under message_content.
        invite.setExtdata(("{\"bizName\":\"Meeting invitation\",\"color\":\"#4E9AFA\",\"title\":\"Quarterly review\","
                + "\"name\":\"Li\",\"content\":[\"Meeting time\",\"2026-12-14 - 2026-12-15\"]}").getBytes());
        invite.setUserName("Li");
        View row = firstRowOfChat("16", 970, invite);
        assertEquals("Quarterly review", ((TextView) row.findViewById(R.id.schedule_content)).getText().toString());
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.message_content)).getChildCount());
    }

    @Test
    public void receivedVideoShowsInTheChatAsAVideo() throws Exception {
        ImMessage video = new ImMessage();
        video.setType(35);
        // The extra's duration of 7 is expected to show as "0:07", minutes and zero-padded
        // seconds; the key spelling vedioUrl is what the test sends.
        video.setExtdata("{\"vedioUrl\":\"http://files.example/2\",\"duration\":7,\"width\":160,\"height\":120}".getBytes());
        video.setUserName("Li");
        View row = firstRowOfChat("18", 971, video);
        assertNotNull(row.findViewById(R.id.vedio_image));
        assertEquals("0:07", ((TextView) row.findViewById(R.id.vedio_duration)).getText().toString());
    }

    @Test
    public void receivedImageWithAnUnreadableExtraStillShowsInTheChat() throws Exception {
        ImMessage image = new ImMessage();
        image.setType(2);
        image.setMessage("http://files.example/3".getBytes());
        // An extra that is not JSON must not stop the row being built; only the image view's
        // presence is checked.
        image.setExtdata("not json".getBytes());
        image.setUserName("Li");
        View row = firstRowOfChat("19", 972, image);
        assertNotNull(row.findViewById(R.id.picture_receive_image));
    }

    @Test
    public void receivedBirthdayCardShowsInTheChat() throws Exception {
        ImMessage card = new ImMessage();
        card.setType(42);
        card.setMessage("[Birthday card]".getBytes());
        // The button is expected to show the extra's btnText value.
        card.setExtdata("{\"users\":[{\"userId\":\"7\",\"userName\":\"Li\"}],\"time\":\"12-17\",\"btnText\":\"Send wishes\"}".getBytes());
        card.setUserName("Li");
        View row = firstRowOfChat("23", 975, card);
        assertEquals("Send wishes", ((TextView) row.findViewById(R.id.birthday_btn)).getText().toString());
    }

    @Test
    public void messageLeftSendingAMinuteAgoLoadsAsFailed() throws Exception {
        MessageVo stuck = new MessageVo();
        stuck.cid = "20";
        stuck.messageId = 973;
        stuck.sendId = AccountManager.getInstance().getUserId();
        stuck.type = 1;
        stuck.content = "lost";
        stuck.status = MessageVo.STATUS_SENDING;
        // A sending message whose send time is 60 s before the server time is saved directly,
        // bypassing any send.
        stuck.sendTime = AccountManager.getInstance().getServerTime() - 60000;
        CoreManager.getInstance().getSingleMessageDb().saveMessage(stuck);
        // The save may finish later, so the row is polled before its status is read, which is
        // expected to be STATUS_FAIL.
        await(() -> CoreManager.getInstance().getSingleMessageDb().loadMessage(973) != null);
        assertEquals(MessageVo.STATUS_FAIL, CoreManager.getInstance().getSingleMessageDb().loadMessage(973).status);
    }

    @Test
    public void tappedMustReadVoteWhoseReceiptFailedOnOpeningIsAcknowledgedAndKept() throws Exception {
        // The refusal with code 4001 is in place before the chat opens, and stays until the answer
        // registered after the row is shown replaces it.
        peer.refuse("ackReadMsg", 4001);
        ImMessage vote = new ImMessage();
        vote.setType(6);
        vote.setMessage("Lunch place".getBytes());
        vote.setExtdata("{\"voteId\":\"5\"}".getBytes());
        vote.setUserName("Li");
        // needFeedBack true makes this the must-read vote the test name refers to.
        View row = firstRowOfChat("21", 974, vote, true);
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData().getConversation("21");
        // the receipt sent on opening was refused, so the shown vote is unread again
        MessageVo shown = (MessageVo) shownList.getAdapter().getItem(0);
        await(() -> !shown.isRead);
        AtomicReference<Boolean> acked = new AtomicReference<>(false);
        peer.answer("ackReadMsg", args -> {
            acked.set(true);
            return new byte[]{0};
        });

        // A click on the vote body is expected to send the read receipt again, now to the
        // accepting answer.
        row.findViewById(R.id.message_receive_vote).performClick();

        await(acked::get);
        assertTrue(acked.get());
        // After that receipt the vote must still be in the conversation.
        assertNotNull(chat.findMessage(974));
    }

    @Test
    public void createdGroupJoinsTheConversationList() throws Exception {
        AtomicReference<String> askedName = new AtomicReference<>();
        peer.answer("createGroup", args -> {
            args.getByte();
            args.getFieldType();
            // Reads the requested name as the first argument; the reply gives group id 77 and a
            // server name that differs from the requested one.
            askedName.set(args.getString());
            return LoopbackPeer.fields(77, "Team (3)");
        });
        List<IUserVo> members = Arrays.asList(new UserVo(7, "Li"), new UserVo(9, "Wang"));

        TestObserver<Long> created = DataManagerHub.getInstance().getImData()
                .createGroup2(members, "Team", 0, 0).test();
        await(() -> created.valueCount() > 0 || created.errorCount() > 0);

        created.assertValue(77L);
        assertEquals("Team", askedName.get());
        // The conversation list entry must take the server's name, "Team (3)", not the requested
        // "Team".
        assertEquals("Team (3)", DataManagerHub.getInstance().getImData().getConversation("77").getChatName());
    }

    @Test
    public void renamedGroupShowsTheNewName() throws Exception {
        // A reply of one zero byte is what these tests return for a call that succeeds with
        // nothing to read.
        peer.answer("modifyGroupName", args -> new byte[]{0});
        // Creates conversation 88 first so getConversation below has an entry whose name can
        // change.
        DataManagerHub.getInstance().getImData().createMessageSource("88", null, 2);

        TestObserver<Boolean> renamed = DataManagerHub.getInstance().getImData()
                .updateGroupName(88, "Design").test();
        await(() -> renamed.valueCount() > 0 || renamed.errorCount() > 0);

        renamed.assertValue(true);
        assertEquals("Design", DataManagerHub.getInstance().getImData().getConversation("88").getChatName());
    }

    @Test
    public void refusedMuteLeavesTheGroupUnmuted() throws Exception {
        // The refusal with code 4003 must reach the observer as an AceException carrying that
        // code, and the local mute flag must stay false.
        peer.refuse("setGroupMute", 4003);
        DataManagerHub.getInstance().getImData().createMessageSource("89", null, 2);

        TestObserver<Boolean> muted = DataManagerHub.getInstance().getImData().setGroupMute(89, true).test();
        await(() -> muted.valueCount() > 0 || muted.errorCount() > 0);

        muted.assertError(e -> e instanceof AceException && ((AceException) e).getCode() == 4003);
        assertEquals(false, DataManagerHub.getInstance().getImData().isGroupMuted("89"));
    }

    @Test
    public void muteFromTheGroupSettingsReachesTheServerAndStaysOnReopening() throws Exception {
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        // Records each mute request as "gid flag"; comparing as a set below lets repeated requests
        // with the same values pass, while any other value fails.
        peer.answer("setGroupMute", args -> {
            args.getByte();
            args.getFieldType();
            long gid = args.getLong();
            args.getFieldType();
            sent.add(gid + " " + args.getBoolean());
            return new byte[]{0};
        });
        // The settings screen gets the logged-in user and one other member, so its member count is
        // expected to contain 2.
        peer.answer("getGroupMembersBatch", args -> LoopbackPeer.fields(
                new ArrayList<>(Arrays.asList(user(AppBackend.USER, "Me"), user("9", "Wang"))), false));
        AppBackend.fresco();
        GroupVo group = new GroupVo();
        group.cid = 94;
        group.name = "Harbour Logistics";
        ((GroupDataImpl) DataManagerHub.getInstance().getContactsCache()).cacheGroup(group);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupChatDetailActivity.class).putExtra("cid", "94");
        GroupChatDetailActivity settings = Robolectric.buildActivity(GroupChatDetailActivity.class, open).setup().get();
        TextView memberCount = settings.findViewById(R.id.group_all_layout);
        // the members show once the session's login (which resets the chat list) is done; then the group's chat is listed
        await(() -> memberCount.getText().toString().contains("2"));
        // Created only after that wait, so the chat-list reset the comment above describes cannot
        // remove it.
        DataManagerHub.getInstance().getImData().createMessageSource("94", null, 2);

        // Tapping the switch is expected to send the mute request and set the local flag that is
        // polled next.
        settings.findViewById(R.id.msg_not_notify).performClick();
        await(() -> DataManagerHub.getInstance().getImData().isGroupMuted("94"));
        // A second screen built from the same intent must read the stored flag back into its
        // switch.
        GroupChatDetailActivity reopened = Robolectric.buildActivity(GroupChatDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singleton("94 true"), new java.util.HashSet<>(sent));
        assertTrue(DataManagerHub.getInstance().getImData().getConversation("94").isNoDisturb());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.msg_not_notify)).isChecked());
    }

    @Test
    public void mutePickerGagsThePickedMember() throws Exception {
        AtomicReference<String> gag = new AtomicReference<>();
        // Reads the group id, an int, then one uid and the flag; the picker test below reads that
        // int as the number of uids that follow, so this answer expects exactly one member.
        peer.answer("gagGroupMember", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            args.getInt();
            String uid = args.getString();
            args.getFieldType();
            gag.set(uid + " " + args.getBoolean());
            return new byte[]{0};
        });
        GroupMemberVo wang = new GroupMemberVo();
        wang.uid = "9";

        TestObserver<Void> muted = DataManagerHub.getInstance().getImData()
                .gagMembers(90L, new ArrayList<>(Collections.singletonList(wang)), true).test();
        await(() -> muted.isTerminated());

        muted.assertComplete();
        assertEquals("9 true", gag.get());
        // The member object passed in is expected to be marked gagged once the call completes.
        assertTrue(wang.isGag);
    }

    /** The member picker of type type for group cid, whose members are Me, Amy Wu and Alan Ma. */
    private SelectMemberActivity openMemberPicker(long cid, int type) {
        // Three members, two of whose names start with A, so the letter sort has a shared initial
        // to order.
        peer.answer("getGroupMembersBatch", args -> LoopbackPeer.fields(
                new ArrayList<>(Arrays.asList(user(AppBackend.USER, "Me"), user("9", "Amy Wu"), user("10", "Alan Ma"))), false));
        AppBackend.fresco();
        GroupVo group = new GroupVo();
        group.cid = cid;
        group.name = "Harbour Logistics";
        ((GroupDataImpl) DataManagerHub.getInstance().getContactsCache()).cacheGroup(group);
        // The picker type goes into the intent as is; the tests use 2 and 12.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectMemberActivity.class)
                .putExtra("cid", String.valueOf(cid)).putExtra("type", type);
        return Robolectric.buildActivity(SelectMemberActivity.class, open).setup().get();
    }

    @Test
    public void memberPickerListsMembersSharingAnInitial() throws Exception {
        // With type 2 all three members, the user included, are expected in the list.
        SelectMemberActivity picker = openMemberPicker(95, 2);
        ListView list = picker.findViewById(R.id.listview);
        // the members come from the server, so only their names are known when the letters are sorted
        await(() -> list.getCount() == 3);

        assertEquals(3, list.getCount());
        // the two A members come before Me
        assertEquals("Me", ((GroupMemberVo) list.getAdapter().getItem(2)).name);
    }

    @Test
    public void checkAllUnderASearchKeepsTheMemberPickedBefore() throws Exception {
        AtomicReference<java.util.Set<String>> gagged = new AtomicReference<>();
        peer.answer("gagGroupMember", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            java.util.Set<String> uids = new java.util.HashSet<>();
            // Reads the int as the count of uids that follow, so the set holds every member sent
            // in one request.
            for (int n = args.getInt(); n > 0; n--) {
                uids.add(args.getString());
            }
            gagged.set(uids);
            return new byte[]{0};
        });
        SelectMemberActivity picker = openMemberPicker(96, 12);
        ListView list = picker.findViewById(R.id.listview);
        // With type 12 only two rows are awaited, one fewer than the three members.
        await(() -> list.getCount() == 2);

        // Amy is picked, then the search for "Alan" shows only Alan and "check all" picks him
        list.performItemClick(null, "Amy Wu".equals(((GroupMemberVo) list.getItemAtPosition(0)).name) ? 0 : 1, 0);
        ((EditText) picker.findViewById(R.id.et_search)).setText("Alan");
        picker.findViewById(R.id.check_box).performClick();
        // Idles so the search filter and check-all have been applied before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_confirm).performClick();
        await(() -> gagged.get() != null);

        // Both the member picked before the search and the one picked by check-all must be sent,
        // uids 9 and 10.
        assertEquals(new java.util.HashSet<>(Arrays.asList("9", "10")), gagged.get());
    }

    @Test
    public void noticeOfAGroupWithNoCreatorIdOpensForReading() throws Exception {
        GroupVo group = new GroupVo();
        group.cid = 97;
        group.name = "Harbour Logistics";
        // The cached group has a notice but no creator id, and must still open with its text shown
        // and the clear button hidden.
        group.notice = "Trucks leave at noon";
        ((GroupDataImpl) DataManagerHub.getInstance().getContactsCache()).cacheGroup(group);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class).putExtra("cid", "97");

        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, open).setup().get();

        assertEquals("Trucks leave at noon", ((TextView) notice.findViewById(R.id.content_show)).getText().toString());
        assertEquals(View.GONE, notice.findViewById(R.id.clear_btn).getVisibility());
    }

    @Test
    public void mustReadListsOnlyTheMembersItWentTo() throws Exception {
        // The reply holds a list with the member who has not read, a list with the member who has,
        // and true; the result is expected to list the unread one first, each with its read flag.
        peer.answer("getGroupMsgUnreadInfo", args -> LoopbackPeer.fields(
                Collections.singletonList(user("9", "Wang")), Collections.singletonList(user("7", "Li")), true));
        AtomicReference<MemberGroup> detail = new AtomicReference<>();

        DataManagerHub.getInstance().getImData().loadMessageReadState("91", 940, new DataCallback<MemberGroup>() {
            @Override
            public void onDataReceived(MemberGroup data) {
                detail.set(data);
            }

            @Override
            public void onException(int code, String msg) {
            }
        });
        await(() -> detail.get() != null);

        assertEquals(2, detail.get().members.size());
        assertEquals("Wang false", detail.get().members.get(0).name + " " + detail.get().members.get(0).isRead);
        assertEquals("Li true", detail.get().members.get(1).name + " " + detail.get().members.get(1).isRead);
    }

    @Test
    public void secretChatIsNamedAfterTheOtherMember() throws Exception {
        pushSecretChat(92, 1);

        // The chat takes the other member's name, not "Me", the name the create event carries.
        assertEquals("Wang", DataManagerHub.getInstance().getImData().getConversation("92").getChatName());
    }

    @Test
    public void secretChatRowOfTheMessageListOpensTheChat() throws Exception {
        AppBackend.fresco();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The message list fragment is showing before the push, so the new conversation reaches a
        // live list.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        pushSecretChat(93, 3);

        ListView list = screen.findViewById(android.R.id.list);
        // Finds conversation 93 by id rather than assuming its position in the list, then clicks
        // it.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof ChatConversation
                    && "93".equals(((ChatConversation) list.getItemAtPosition(i)).getConversationId())) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
            }
        }

        // Robolectric records started activities instead of launching them, so the intent the
        // click started can be read back.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("93", opened.getStringExtra("cid"));
    }

    /** Wang makes a two-member group of groupType (1 or 3) with the user, named "Me" as its creator names it. */
    private static void pushSecretChat(long gid, int groupType) throws Exception {
        // Builds a create-group event from user 9 listing both members, packs it into an ImMessage
        // of type 61, and hands it to PushGroupMessage as a push for gid; idling then runs
        // whatever that posted to the main looper.
        CreateGroupMsg created = new CreateGroupMsg();
        created.setUserId("9");
        created.setGroupName("Me");
        created.setGroupType(groupType);
        created.setMemberList(new ArrayList<>(Arrays.asList(user("9", "Wang"), user(AppBackend.USER, "Me"))));
        ImMessage event = new ImMessage();
        event.setType(61);
        event.setMessage(MessagePacker.pack(created));
        new PushGroupMessage().notifyMsg(gid, "9", 3, MessagePacker.pack(event), false, 0, 1700000000000L, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static GroupUser user(String uid, String name) {
        GroupUser user = new GroupUser();
        user.setUserId(uid);
        user.setUserName(name);
        return user;
    }

    @Test
    public void openedChatTakesTheServersUnreadCountOfAStoredMustRead() throws Exception {
        ImMessage text = new ImMessage();
        text.setType(1);
        text.setMessage("read this".getBytes());
        String me = AccountManager.getInstance().getUserId();
        // The chat list's copy of the user's own must-read, stored without its unread count.
        MessageVo stored = new MessageVo();
        stored.cid = "96";
        stored.messageId = 960;
        stored.sendId = me;
        stored.type = 1;
        stored.content = "read this";
        stored.sendTime = 1700000000000L;
        stored.isBida = true;
        stored.isNeedBack = true;
        // Saved to the group-message database, then polled below, because the save may finish
        // later.
        CoreManager.getInstance().getGroupMessageDb().saveMessage(stored);
        await(() -> CoreManager.getInstance().getGroupMessageDb().loadMessage(960) != null);
        // The server copy of 960 carries unreadCount 1, which the stored copy lacks; the
        // double-brace subclass sets its fields directly.
        peer.answer("getMsgByDesc", args -> LoopbackPeer.fields(Collections.singletonList(new GroupMsgInfo() {{
            msgId_ = 960;
            fromUserId_ = me;
            msgType_ = 1;
            sendTime_ = 1700000000000L;
            message_ = MessagePacker.pack(text);
            unreadCount_ = 1;
            isBida_ = true;
            needFeedBack_ = true;
        }}), false));
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("96", null, 2);
        // The stored copy loads first; updateMessages with it is then expected to fetch the server
        // copy and take its unread count.
        TestObserver<List<MessageVo>> reading = chat.loadMessages(0).test();
        await(() -> reading.valueCount() > 0);

        chat.updateMessages(reading.values().get(0), 0);

        await(() -> chat.findMessage(960).unreadCount == 1);
        assertEquals(1, chat.findMessage(960).unreadCount);
    }

    @Test
    public void olderGroupMessagesBeforeAnUnsentOneArePagedFromTheOldestServerMessage() throws Exception {
        List<Long> askedMids = Collections.synchronizedList(new ArrayList<>());
        peer.answer("getMsgByDesc", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            // Records the second long argument of each getMsgByDesc request, the message id the
            // test expects paging to start from; the first long is skipped.
            askedMids.add(args.getLong());
            return LoopbackPeer.fields(Collections.singletonList(new GroupMsgInfo() {{
                msgId_ = 100000000000000970L;
                fromUserId_ = "9";
                msgType_ = 1;
                sendTime_ = 1600000000000L;
                message_ = MessagePacker.pack(new ImMessage());
            }}), false);
        });
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("97", null, 2);
        // Loading from an empty list makes the first fetch bring in the server message, whose id
        // is used as the expected start below.
        chat.updateMessages(new ArrayList<>(), 0);
        await(() -> chat.findMessage(100000000000000970L) != null);
        // the oldest message shown was never sent, so it keeps its local id, shorter than a server id
        MessageVo unsent = new MessageVo();
        unsent.cid = "97";
        unsent.messageId = 1500000000000L;
        unsent.sendTime = 1500000000000L;
        unsent.type = 1;
        // Status 2 is the value the failed-send test below expects for a message that was not
        // sent.
        unsent.status = 2;
        chat.addMessageToCache(unsent);
        // Adding the unsent message and posting a receive event, then idling, makes it the oldest
        // message shown before the send.
        chat.postMessageEvent(new EventReceiveMessage());
        shadowOf(Looper.getMainLooper()).idle();
        // Drops requests made so far, so only those caused by sendMessage are checked.
        askedMids.clear();

        chat.sendMessage(unsent, new DataCallback<Void>() {
            @Override
            public void onDataReceived(Void data) {
            }

            @Override
            public void onException(int code, String msg) {
            }
        });
        await(() -> askedMids.size() > 0);

        // Exactly one request, starting from the oldest server message's id and not from the local
        // id of the unsent one.
        assertEquals(Collections.singletonList(100000000000000970L), askedMids);
    }

    @Test
    public void unreadableSendReplyMarksTheMessageFailed() throws Exception {
        // A one-byte reply lacks the id and time fields that the other sendMsg answers return.
        peer.answer("sendMsg", args -> new byte[]{0});
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("8", null, 1);

        chat.sendTextWithReply("hi", false, null, null, false, false);

        await(() -> chat.getLastMessage().status == 2);
        assertEquals(2, chat.getLastMessage().status);
    }

    /** A must-reach message of a one-to-one chat shows as a card with its text; reply answers it. */
    @Test
    public void mustReachCardShowsTheMessageAndReplies() {
        AppBackend.fresco();
        MessageVo message = new MessageVo();
        message.name = "Li";
        message.sendId = "7";
        message.type = 1;
        message.content = "ring";
        message.sendTime = 1700000000000L;
        AtomicReference<String> tapped = new AtomicReference<>();
        // The card is an anonymous subclass with an empty body; its listener records which of its
        // two actions was taken.
        BidaDialog card = new BidaDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get(), message, 1,
                new BidaDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        tapped.set("reply");
                    }

                    @Override
                    public void onClose() {
                        tapped.set("ignore");
                    }
                }) {
        };
        card.show();

        assertEquals("ring", ((TextView) card.findViewById(R.id.content)).getText().toString());
        // confirm_tv is expected to call onConfirm, recorded as "reply".
        card.findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("reply", tapped.get());
    }

    /** A merged-messages screen that the system re-creates from its intent shows its own messages. */
    @Test
    public void mergedMessagesScreenReCreatedShowsItsOwnMessages() throws Exception {
        AppBackend.fresco();
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starts the merged-messages screen twice with different lists and keeps only the first
        // intent.
        MultiMsgActivity.start(chat, "Li", MultiMessageVo.getList("{\"list\":[{\"type\":1,\"content\":\"ship at noon\",\"name\":\"Li\",\"sendId\":\"7\"}]}"));
        Intent first = shadowOf(chat).getNextStartedActivity();
        MultiMsgActivity.start(chat, "Wang", MultiMessageVo.getList("{\"list\":[{\"type\":1,\"content\":\"late\",\"name\":\"Wang\",\"sendId\":\"9\"}]}"));

        // Rebuilding from the first intent must show the first list, so the second start must not
        // change what that screen shows.
        MultiMsgActivity again = Robolectric.buildActivity(MultiMsgActivity.class, first).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = again.findViewById(com.belrebex.base.R.id.recycler_view);
        assertEquals("ship at noon", ((TextView) list.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
    }

    /** The list of members to be removed shows each member's name. */
    @Test
    public void removeListShowsTheMembersNames() {
        AppBackend.fresco();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new RemovePersonAdapter(screen, Arrays.asList(new UserVo(7, "Li"), new UserVo(9, "Wang"))));
        screen.setContentView(list);
        // Idling lets the RecyclerView lay out its rows after setContentView, so the child views
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wang", ((TextView) list.getChildAt(1).findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void smsInvitationGoesToEveryoneWithAMobile() {
        UserVo li = new UserVo(7, "Li", "13900000001");
        UserVo noPhone = new UserVo(8, "Zhao");
        UserVo wang = new UserVo(9, "Wang", "13900000002");

        // The member with no mobile is left out; the two numbers follow smsto: in list order,
        // joined by ";", and the text goes in the sms_body extra.
        ChatUtils.sendSmsToUsers(RuntimeEnvironment.getApplication(), Arrays.asList(li, noPhone, wang), "join us");

        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000001;13900000002", sms.getDataString());
        assertEquals("join us", sms.getStringExtra("sms_body"));
    }
}
