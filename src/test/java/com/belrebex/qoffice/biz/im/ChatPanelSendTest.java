package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.protocol.groupstruct.CreateGroupMsg;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.OptBatchGroupMsg;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.BigSmilePageAdapter;
import com.belrebex.qoffice.biz.im.adapter.SmilePageAdapter;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.data.impl.PushGroupMessage;
import com.belrebex.qoffice.biz.im.fragment.InputFragment;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.viewholder.TextSendViewHolder;
import com.belrebex.qoffice.biz.main.adapter.ConversationAdapter;
import com.belrebex.qoffice.biz.main.fragment.MessageFragment;
import com.belrebex.qoffice.biz.navigation.PositionSendActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.uban.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Job: sending from the chat, typed text and from the "+" panel. The chat opens as the app opens it, the entry's picker
 * opens, what it returns reaches the chat, is uploaded (an HTTP file server on this machine) and
 * goes out over the AACE link (a LoopbackPeer).
 */
public class ChatPanelSendTest extends AppStart {

    /**
     * Started in startBackend and stopped in stopBackend, so it lives for the whole class.
     */
    private static HttpServer files;
    /**
     * Written by the sendMsg answer and polled by ChatMessagingTest.await on the test thread;
     * volatile makes that write visible. Tests set it to null first so a message from an earlier
     * test cannot end their wait.
     */
    private static volatile ImMessage sent;
    /**
     * Counts requests to the upload path for the whole class, so a test reads it before acting and
     * compares the difference rather than an absolute number.
     */
    private static volatile int uploads;
    /**
     * The chat activity opened last; pickFromPanel sets it so the calling test can hand the
     * picker's result back to it.
     */
    private static Activity chat;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Answers added here stay for every test; later tests add answers for other calls on the
        // same peer.
        AppBackend.peer()
                .answer("sendMsg", args -> {
                    // The arguments are read by position, so these reads must follow the order the
                    // call packs its fields in: a byte, a string and an int, each followed by its
                    // field type, are skipped to reach the byte array that holds the message.
                    args.getByte();
                    args.getFieldType();
                    args.getString();
                    args.getFieldType();
                    args.getInt();
                    args.getFieldType();
                    // The byte array is itself a packed ImMessage, unpacked here so tests can
                    // check its type, message and extdata.
                    MessagePacker packed = new MessagePacker();
                    packed.setInputBuffer(args.getBytes());
                    ImMessage message = new ImMessage();
                    message.unpackData(packed);
                    sent = message;
                    // Tests look the sent message up by 950 through findMessage(950), and
                    // sentTextTakesItsPlaceByTheServersTime relies on 1700000000000L being the
                    // server's time, 1000 ms after its notice.
                    return LoopbackPeer.fields(950, 1700000000000L);
                });
        // Port 0 lets the system choose a free port, and backlog 0 takes the system default; the
        // real port is read back after start.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every upload, whatever its body, gets the same JSON reply, so tests can compare the sent
        // message body with that one URL.
        files.createContext("/sfs/upload/file", exchange -> {
            uploads++;
            // The request body is read to the end before the reply is sent, so the client finishes
            // writing its upload first.
            exchange.getRequestBody().readAllBytes();
            byte[] reply = "{\"fileUrl\":\"http://files.example/1\"}".getBytes(StandardCharsets.UTF_8);
            // The length given is the exact byte count of the reply, so the client knows where the
            // body ends.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        files.start();
        // Set only after start, because the chosen port is known only then; the base ends in a
        // slash before paths such as sfs/upload/file.
        System.setProperty("uban.http.base", "http://127.0.0.1:" + files.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // A delay of 0 stops the server without waiting for open exchanges.
        files.stop(0);
    }

    /** Opens the chat with Li as the app does, and taps the "+" panel's entry with this word. */
    private static IntentForResult pickFromPanel(int word, Class<?> picker) throws IOException {
        // The login comes before the chat opens, so the chat is built for a logged-in user.
        AppBackend.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat is started through its own start method from a plain activity, and the intent
        // it started is captured so the chat is built with the same extras the app would pass.
        ChatDetailActivity.start(from, "7", "Li");
        chat = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Running the main looper's queued work lets the chat finish its setup before the "+"
        // button is tapped, and again lets the panel appear before its entries are searched.
        shadowOf(Looper.getMainLooper()).idle();
        chat.findViewById(R.id.chat_detail_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry is found by its visible label, not by an id.
        View entry = withText(chat.getWindow().getDecorView(), chat.getString(word));
        assertNotNull(entry);
        // The label may sit inside a clickable cell, so the search climbs from the label up its
        // parents to the first clickable view.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        // The tap must have started an activity for a result, and it must be the expected picker;
        // the intent is returned so the test can answer it.
        IntentForResult opened = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(picker.getName(), opened.intent.getComponent().getClassName());
        return opened;
    }

    /**
     * Depth-first search that returns the first visible TextView whose text equals the given
     * string exactly, or null. Only the match itself must be visible; children of hidden groups
     * are still searched.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void locationFromThePanelGoesOutOverTheLink() throws Exception {
        sent = null;
        // Both location permissions are granted before the picker opens, so it can ask for
        // positions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        IntentForResult opened = pickFromPanel(R.string.chat_add_location, PositionSendActivity.class);
        Activity picker = Robolectric.buildActivity(PositionSendActivity.class, opened.intent).setup().get();
        // A GPS fix with 20 m accuracy, stamped with the current time; its latitude 39.9087 is
        // looked for later in the sent message's extra data.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        View send = picker.findViewById(R.id.tv_right);
        // The send button is waited on until it turns enabled after the fix arrives.
        ChatMessagingTest.await(send::isEnabled);
        send.performClick();
        // Tapping send must finish the picker, which leaves its result code and intent for the
        // chat.
        assertTrue(picker.isFinishing());

        // The picker's result is handed back to the chat as Android would deliver it.
        shadowOf(chat).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ChatMessagingTest.await(() -> sent != null);

        assertEquals(26, sent.getType());
        // The location reaches the server as the uploaded file's URL, with its coordinates in the
        // extra data.
        assertEquals("http://files.example/1", new String(sent.getMessage(), StandardCharsets.UTF_8));
        assertTrue(new String(sent.getExtdata(), StandardCharsets.UTF_8).contains("39.9087"));
    }

    @Test
    public void pictureFromThePanelIsUploadedAndSent() throws Exception {
        sent = null;
        // Snapshot of the upload count, so the check below means exactly one upload in this test.
        int uploaded = uploads;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "taken.png");
        // A 40 by 30 PNG written to the cache directory stands in for the chosen picture.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        IntentForResult opened = pickFromPanel(R.string.chat_add_picture, MultiPictureSelectorActivity.class);

        // The picker activity is not run; the chat gets the result directly, with the path under
        // the "bitmapUrls" extra.
        shadowOf(chat).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmapUrls", new String[]{picture.getPath()}));
        ChatMessagingTest.await(() -> sent != null);

        assertEquals(uploaded + 1, uploads);
        assertEquals(2, sent.getType());
        assertEquals("http://files.example/1", new String(sent.getMessage(), StandardCharsets.UTF_8));
    }

    @Test
    public void sentTextTakesItsPlaceByTheServersTime() throws Exception {
        sent = null;
        AppBackend.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailActivity.start(from, "8", "Wang");
        chat = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // a line the server stamped a second before it takes the text; the app's own clock is behind
        MessageVo notice = MessageVo.getSystemMsg("8", "earlier", 5, 1699999999000L);
        ConversationManagerImpl.getInstance().getConversation("8").addIncomingMessages("8", Collections.singletonList(notice));
        ((EditText) chat.findViewById(R.id.chat_detail_text)).setText("later");
        chat.findViewById(R.id.chat_detail_send).performClick();
        // The wait ends once message 950 is in the conversation, which means the server's answer
        // was applied to it.
        ChatMessagingTest.await(() -> ConversationManagerImpl.getInstance().getConversation("8").findMessage(950) != null);
        // Running the queued UI work lets the list show the new row before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter list = ((PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView().getAdapter();
        List<String> shown = new ArrayList<>();
        View mine = null;
        // Only MessageVo items are collected, and mine keeps the view of the last one, which
        // should be the user's own text.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItem(i) instanceof MessageVo) {
                shown.add(((MessageVo) list.getItem(i)).content);
                mine = list.getView(i, null, ((PullToRefreshListView) chat.findViewById(R.id.chat_list)).getRefreshableView());
            }
        }
        // Exactly two messages, in the order of their server times.
        assertEquals(Arrays.asList("earlier", "later"), shown);
        // the user's own text is drawn as a sent row
        assertTrue(mine.getTag(com.belrebex.ysx.R.id.item) instanceof TextSendViewHolder);
    }

    @Test
    public void conversationRowSaysAtYouOnlyWhenTheUserWasNamed() throws Exception {
        AppBackend.loggedIn();
        // The conversation is made straight through the data layer, with no chat screen, for peer
        // "12" and kind 1.
        ChatConversation chat = (ChatConversation) DataManagerHub.getInstance().getImData()
                .createMessageSource("12", null, 1);
        chat.setNotification(true);
        // Sending one text makes "plain" the last message that the row shows.
        chat.sendTextWithReply("plain", false, null, null, false, false);
        ChatMessagingTest.await(() -> chat.findMessage(950) != null);
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ConversationAdapter adapter = new ConversationAdapter(themed, Arrays.asList(chat));
        ListView list = new ListView(themed);
        String atYou = themed.getString(R.string.at_you);

        // The same row is built twice, before and after setAtMe, so only the at-me flag differs
        // between the two checks.
        TextView row = adapter.getView(0, null, list).findViewById(R.id.conversation_item_message);
        assertEquals("plain", row.getText().toString());
        chat.setAtMe(true);
        row = adapter.getView(0, null, list).findViewById(R.id.conversation_item_message);
        // Once the user is named, the row prefixes the app's at-you text and a space to the last
        // message.
        assertEquals(atYou + " plain", row.getText().toString());
    }

    @Test
    public void groupAnotherUserCreatesJoinsTheOpenMessageList() throws Exception {
        AppBackend.loggedIn();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the message list at once, so it is showing before the push arrives.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        // User 9 creates group "Trip" with themself as its only member.
        GroupUser wang = new GroupUser();
        wang.setUserId("9");
        CreateGroupMsg created = new CreateGroupMsg();
        created.setUserId("9");
        created.setGroupName("Trip");
        created.setMemberList(new ArrayList<>(Collections.singletonList(wang)));
        ImMessage event = new ImMessage();
        // Event type 61 wraps the packed CreateGroupMsg as its message body.
        event.setType(61);
        event.setMessage(MessagePacker.pack(created));

        // The event is pushed for group 300, sent by user 9, as a packed ImMessage.
        new PushGroupMessage().notifyMsg(300, "9", 3, MessagePacker.pack(event), false, 0, 1700000000000L, false);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = screen.findViewById(android.R.id.list);
        List<String> shown = new ArrayList<>();
        // Only rows the list has laid out are read; a row with no name view adds null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.conversation_item_name);
            shown.add(name == null ? null : name.getText().toString());
        }
        assertTrue(shown.contains("Trip"));
    }

    @Test
    public void userRemovedFromASyncedGroupSeesTheNoticeInItsOpenChatAndList() throws Exception {
        GroupUser me = new GroupUser();
        me.setUserId(AppBackend.USER);
        GroupUser wang = new GroupUser();
        wang.setUserId("9");
        // The stubbed group list holds group 302, "Ops", with the user and user 9 as members.
        AppBackend.peer().answer("getJoinedGroups", args -> LoopbackPeer.fields(true, Collections.singletonList(
                new GroupInfo() {{ groupId_ = 302; groupName_ = "Ops"; avatarUser_ = new ArrayList<>(Arrays.asList(me, wang)); }}), 1));
        AppBackend.loggedIn();
        // Blocks until the group list is loaded, so group 302 is known before its chat opens.
        DataManagerHub.getInstance().getContactsCache().getGroups().blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth argument 2 opens the chat for the group rather than a single user.
        ChatDetailActivity.start(from, "302", "Ops", 2);
        chat = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        OptBatchGroupMsg removed = new OptBatchGroupMsg();
        removed.setOptId("9");
        removed.setMemberList(new ArrayList<>(Collections.singletonList(me)));
        ImMessage event = new ImMessage();
        // Event type 79 carries an OptBatchGroupMsg in which user 9 acts on a member list holding
        // only the user.
        event.setType(79);
        event.setMessage(MessagePacker.pack(removed));

        new PushGroupMessage().notifyMsg(302, "9", 3, MessagePacker.pack(event), false, 0, 1700000000000L, false);
        shadowOf(Looper.getMainLooper()).idle();

        String notice = chat.getString(R.string.msg_you_kick_member);
        // The removal notice must show in the open chat and also be the conversation's last
        // message, which the list row reads.
        assertNotNull(withText(chat.getWindow().getDecorView(), notice));
        assertEquals(notice, ConversationManagerImpl.getInstance().getConversation("302").getLastMessage().content);
    }

    @Test
    public void pictureAddedFromTheChatsCustomPageIsAStickerATapSends() throws Exception {
        sent = null;
        // The answer returns 960 for addEmotIcon, so adding the sticker succeeds on the peer side.
        AppBackend.peer().answer("addEmotIcon", args -> LoopbackPeer.fields(960L));
        AppBackend.loggedIn();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailActivity.start(from, "14", "Sun");
        ChatDetailActivity screen = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The smile button opens the panel, and the tab whose tag is the custom-bar drawable
        // switches to the custom page.
        screen.findViewById(R.id.chat_smile_btn).performClick();
        screen.findViewById(R.id.smileBar).findViewWithTag(R.drawable.smile_bar_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.mFaceViewPage.findViewById(R.id.view)).getChildAt(0).performClick();
        // Tapping the first cell of the custom page must have opened CustomSmileActivity for a
        // result, which is run from that intent.
        IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        Activity smiles = Robolectric.buildActivity(CustomSmileActivity.class, opened.intent).setup().get();
        RecyclerView grid = smiles.findViewById(R.id.recycleview);
        // The last cell of the sticker grid starts the picture picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        IntentForResult picker = shadowOf(smiles).getNextStartedActivityForResult();

        // The picker is answered directly with the picture's path under "bitmapUrls".
        shadowOf(smiles).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("bitmapUrls", new String[]{picture.getPath()}));
        TextView title = smiles.findViewById(R.id.title);
        // The title ends with "(1)" once one sticker has been added.
        ChatMessagingTest.await(() -> title.getText().toString().endsWith("(1)"));

        assertTrue(title.getText().toString().endsWith("(1)"));
        // The stored sticker's URL is the upload server's URL, so the picture was uploaded first.
        assertEquals("http://files.example/1", DataManagerHub.getInstance().getImChatData().getSmiles().get(0).getUrl());

        // The sticker screen is closed with a cancel result, and the custom page is then expected
        // to hold the new sticker in its second cell.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.mFaceViewPage.findViewById(R.id.view)).getChildAt(1).performClick();
        // Tapping that sticker sends it, and the wait ends on the sendMsg answer.
        ChatMessagingTest.await(() -> sent != null);

        assertEquals(30, sent.getType());
    }

    @Test
    public void bigSmileGoesOutWithTheDigestOfItsOwnSet() throws Exception {
        sent = null;
        AppBackend.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailActivity.start(from, "16", "Qian");
        ChatDetailActivity screen = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.chat_smile_btn).performClick();
        // The tab tagged with the second bar drawable opens a big-smile set.
        screen.findViewById(R.id.smileBar).findViewWithTag(R.drawable.smile_bar_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = screen.mFaceViewPage;
        ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView().findViewWithTag(0).performClick();
        ChatMessagingTest.await(() -> sent != null);

        // The first smile of that set goes out named "Smile 1-1", with the first digest of the
        // set's own array in the extra data.
        assertEquals("Smile 1-1", new String(sent.getMessage(), StandardCharsets.UTF_8));
        assertTrue(new String(sent.getExtdata(), StandardCharsets.UTF_8).contains(screen.getResources().getStringArray(R.array.smile_1_md5)[0]));
    }

    @Test
    public void bigSmilePagerTapGivesTheSmilesName() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        ViewPager pager = new ViewPager(screen);
        screen.setContentView(pager);
        // The adapter gets a width of 720 and reports each tapped smile by adding its name to
        // picked.
        pager.setAdapter(new BigSmilePageAdapter(screen, 720, TextFormatUtils.smileIcons, TextFormatUtils.smileTagMap, picked::add));
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the view tagged 1 must report exactly one name, "[laugh]".
        pager.findViewWithTag(1).performClick();

        assertEquals(Collections.singletonList("[laugh]"), picked);
    }

    @Test
    public void emojiPagerTapGivesTheEmojiAndTheDeleteKey() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        ViewPager pager = new ViewPager(screen);
        screen.setContentView(pager);
        String[] tags = {"[smile]", "[laugh]", "[wink]", "[sad]", "[cry]", "[angry]", "[heart]", "[ok]"};
        // With 4 columns and 3 rows a page holds 12 cells, tagged 0 to 11 here; only 8 emoji tags
        // are given.
        pager.setAdapter(new SmilePageAdapter(screen, 4, 3, 720, TextFormatUtils.smileIcons, tags, new SmilePageAdapter.OnSmileActionListener() {
            @Override
            public void onDeleteClick() {
                picked.add("delete");
            }

            @Override
            public void onSmileClick(String smiley) {
                picked.add(smiley);
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();

        // Tag 1 is expected to give tags[1], "[laugh]", and tag 11, the page's last cell, the
        // delete key rather than an emoji.
        pager.findViewWithTag(1).performClick();
        pager.findViewWithTag(11).performClick();

        assertEquals(Arrays.asList("[laugh]", "delete"), picked);
    }

    @Test
    public void customSmilePageOfARecreatedChatStillOpensTheStickers() throws Exception {
        AppBackend.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailActivity.start(from, "17", "Zhou");
        // The controller is kept so the same chat can be recreated after its custom page has been
        // opened.
        ActivityController<ChatDetailActivity> opened = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        opened.get().findViewById(R.id.chat_smile_btn).performClick();
        opened.get().findViewById(R.id.smileBar).findViewWithTag(R.drawable.smile_bar_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity, so the screen and its input fragment are
        // new objects found again by id.
        ChatDetailActivity screen = opened.recreate().get();
        ((InputFragment) screen.getSupportFragmentManager().findFragmentById(R.id.input_layout)).getSmileButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Earlier started activities are cleared, so the check below sees only what the "add" tap
        // starts.
        shadowOf(screen).clearNextStartedActivities();
        screen.mFaceViewPage.findViewWithTag("add").performClick();

        // After recreation the "add" cell must still start CustomSmileActivity for a result.
        assertEquals(CustomSmileActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void textTypedInARecreatedChatIsSent() throws Exception {
        sent = null;
        AppBackend.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailActivity.start(from, "21", "Wu");
        // The chat is recreated before any input, so the send path must work on the rebuilt
        // screen.
        ChatDetailActivity screen = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().recreate().get();

        ((EditText) screen.findViewById(R.id.chat_detail_text)).setText("again");
        screen.findViewById(R.id.chat_detail_send).performClick();
        ChatMessagingTest.await(() -> sent != null);

        assertEquals("again", new String(sent.getMessage(), StandardCharsets.UTF_8));
    }

    @Test
    public void tappedEmojiGoesIntoTheTextAsAPictureAndOutAsItsTag() throws Exception {
        sent = null;
        AppBackend.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatDetailActivity.start(from, "13", "Zhao");
        ChatDetailActivity screen = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.chat_smile_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((RecyclerView) screen.mFaceViewPage.getChildAt(0)).getChildAt(0).performClick();
        // The tapped emoji goes into the text field as one ImageSpan.
        Editable typed = ((EditText) screen.findViewById(R.id.chat_detail_text)).getText();
        assertEquals(1, typed.getSpans(0, typed.length(), ImageSpan.class).length);
        screen.findViewById(R.id.chat_detail_send).performClick();
        ChatMessagingTest.await(() -> sent != null);

        // The emoji goes out as its tag "[smile]", not as the picture drawn in the field.
        assertEquals("[smile]", new String(sent.getMessage(), StandardCharsets.UTF_8));
    }
}
