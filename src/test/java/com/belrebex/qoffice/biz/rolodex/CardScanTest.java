/*
 * Runs a local JDK HttpServer as the card server, points ServerUrls at it, and drives the rolodex
 * repository, the local store and the screens against it with the backend logged in. Results come
 * back three ways: the Holder subscriber collects cards posted on the EventBus, the store is read
 * after written() drains its posted writes, and list rows are read once the editor has finished.
 * Each test stops its server at the end.
 */
package com.belrebex.qoffice.biz.rolodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.rolodex.data.BCardStatus;
import com.belrebex.qoffice.biz.rolodex.data.RolodexParser;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.data2.RolodexLocalStore;
import com.belrebex.qoffice.biz.rolodex.remote.RolodexRemoteRepository;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** Job: a scanned business card that the card server reads joins the holder's cards. */
@RunWith(RobolectricTestRunner.class)
public class CardScanTest {

    /** The card holder's list as it takes new cards. */
    public static class Holder {
        /**
         * Cards in arrival order; the first test reads entry 0 once the list is no longer empty.
         */
        final List<RolodexInfo> cards = new ArrayList<>();

        /**
         * EventBus 2 calls a method named onEventMainThread on the main thread for each posted
         * event of its parameter type.
         */
        public void onEventMainThread(EventRolodex event) {
            cards.add(event.newRolodex);
        }
    }

    /** Answers path with reply after delay ms; gives the count of its calls. */
    private static AtomicInteger serve(HttpServer server, String path, String reply, long delay) {
        // Counts every request to this path, delayed ones included, so a test can check how many
        // times the client called.
        AtomicInteger calls = new AtomicInteger();
        server.createContext(path, exchange -> {
            calls.incrementAndGet();
            try {
                // The delay runs on the server's handling thread before any header is sent, so the
                // client gets no reply for that long; an interrupt ends the sleep early and leaves
                // the flag set.
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        return calls;
    }

    /** A card server on this machine that answers path with {"data": data}; the app is pointed at it. */
    private static HttpServer cardServer(String path, String data) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The data is put in as a string, so the body holds it as JSON text inside a JSON string,
        // the same shape the other stubs use.
        serve(server, path, new JSONObject().put("data", data).toString(), 0);
        server.start();
        ServerUrls.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ServerUrls.ocrUrl = ServerUrls.baseUrl + "cardserver/";
        return server;
    }

    /** Waits for the local store's writes posted so far. */
    private static void written() throws InterruptedException {
        // This works because the handler runs its messages in posting order: the countdown runs
        // after every write already posted. Writes posted later are not covered.
        CountDownLatch done = new CountDownLatch(1);
        DbManager.getInstance().getHandler().post(done::countDown);
        done.await();
    }

    /** The server reads the picture for longer than Volley's 2.5 s time-out: one card, which stays one when edited. */
    @Test
    public void readCardReachesTheHolder() throws Exception {
        String content = new JSONObject().put("name", "Wei Zhang").put("phone", new JSONArray()).toString();
        JSONObject read = new JSONObject().put("cardId", "c1").put("content", content);
        String cards = new JSONArray().put(read).toString();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/sfs/upload/file", "{\"fileUrl\":\"/sfs/file/card.jpg\"}", 0);
        // The upload stub holds its reply for 3 s, longer than the client time-out, and its call
        // count is checked later to see whether the request was sent again.
        AtomicInteger uploads = serve(server, "/cardserver/card/upload", new JSONObject().put("data", "c1").toString(), 3000);
        serve(server, "/cardserver/rolodex/list", new JSONObject().put("data", cards).toString(), 0);
        serve(server, "/cardserver/rolodex/update", new JSONObject().put("data", read.toString()).toString(), 0);
        server.start();
        ServerUrls.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ServerUrls.ocrUrl = ServerUrls.baseUrl + "cardserver/";
        AppBackend.loggedIn();
        Holder holder = new Holder();
        EventBus.getDefault().register(holder);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        BCradInfo card = new BCradInfo();
        card.setUuId("local-1");
        card.setPicPath(picture.getPath());
        card.setGroupId(0L);

        new RolodexRemoteRepository().uploadCard(card, AppBackend.ORG, 0).subscribe();
        AppBackend.idleUntil(() -> !holder.cards.isEmpty());
        // Exactly one call reached the slow upload; a second call would mean the request was
        // retried after the time-out.
        assertEquals(1, uploads.get());
        assertEquals("Wei Zhang", holder.cards.get(0).getName());

        RolodexLocalStore local = CoreManager.getInstance().getRolodexLocalStore();
        // The new card must be in the store before it is looked up by c1 for saving.
        written();
        List<String> saved = new ArrayList<>();
        // The profile passed is empty and the update stub echoes the card as read, so the final
        // count of 1 expects the save to replace the card, not add one.
        new RolodexRemoteRepository().saveRolodex(local.findRolodexByCardId("c1"), new RolodexProfile()).subscribe(saved::add);
        AppBackend.idleUntil(() -> !saved.isEmpty());
        written();
        server.stop(0);

        assertEquals(1, local.loadRolodexList().size());
    }

    /** A card edited from the holder: its new name shows in the holder as soon as it is saved. */
    @Test
    public void editedCardShowsInTheHolder() throws Exception {
        // The stored card has a name and one work phone; the edited copy differs only in the name.
        String content = new JSONObject().put("name", "Wei Zhang")
                .put("phone", new JSONArray().put(new JSONObject().put("workPhone", "13912345678"))).toString();
        String edited = new JSONObject().put("cardId", "c1").put("content", content.replace("Wei Zhang", "Wei Li")).toString();
        HttpServer server = cardServer("/cardserver/rolodex/update", edited);
        AppBackend.loggedIn();
        AppBackend.fresco();
        // Seeds the store with card c1, parsed from the same JSON shape the server uses, before
        // the list screen opens and loads it.
        CoreManager.getInstance().getRolodexLocalStore().saveRolodexInfo(
                RolodexParser.parseRolodexInfos("[" + new JSONObject().put("cardId", "c1").put("content", content) + "]").get(0));
        written();
        RolodexMainActivity holder = Robolectric.buildActivity(RolodexMainActivity.class).setup().get();
        ListView list = holder.findViewById(R.id.card_list);
        AppBackend.idleUntil(() -> list.getChildCount() > 0);

        Intent edit = new Intent(holder, ActCardEditActivity.class).putExtra("mId", "c1");
        ActCardEditActivity editor = Robolectric.buildActivity(ActCardEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.tv_value)).setText("Wei Li");
        editor.findViewById(R.id.btnRight).performClick();
        AppBackend.idleUntil(editor::isFinishing);
        server.stop(0);

        // Reads the row from the list captured before the edit, so the name must change in the
        // screen that was already showing.
        assertEquals("Wei Li", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /** A card entered by hand from the holder: it shows in the holder, once, as soon as it is saved. */
    @Test
    public void handEnteredCardShowsInTheHolder() throws Exception {
        String made = new JSONObject().put("cardId", "c2").put("content", new JSONObject().put("name", "Li Na")
                .put("phone", new JSONArray().put(new JSONObject().put("workPhone", "13911112222")))).toString();
        HttpServer server = cardServer("/cardserver/rolodex/create", made);
        AppBackend.loggedIn();
        AppBackend.fresco();
        RolodexMainActivity holder = Robolectric.buildActivity(RolodexMainActivity.class).setup().get();
        ListView list = holder.findViewById(R.id.card_list);

        holder.findViewById(R.id.rela_rolodex_manual_input).performClick();
        // Robolectric only records the intent that the manual-input click starts, and the editor
        // is built from it.
        Intent create = shadowOf(holder).getNextStartedActivity();
        ActCardEditActivity editor = Robolectric.buildActivity(ActCardEditActivity.class, create).setup().get();
        ((EditText) editor.findViewById(R.id.tv_value)).setText("Li Na");
        ((EditText) editor.findViewById(R.id.phone).findViewById(R.id.tv_value)).setText("13911112222");
        editor.findViewById(R.id.btnRight).performClick();
        AppBackend.idleUntil(editor::isFinishing);
        server.stop(0);

        // One row only: the card created on the server must not show twice.
        assertEquals(1, list.getChildCount());
        assertEquals("Li Na", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    /** The server's card list replaces the stored one: a card still waiting to upload stays. */
    @Test
    public void serverCardListKeepsPendingUpload() throws Exception {
        AppBackend.loggedIn();
        RolodexLocalStore local = CoreManager.getInstance().getRolodexLocalStore();
        BCradInfo pending = new BCradInfo();
        pending.setUuId("local-2");
        // A status of upload marks the card as still waiting to be sent; the server list below
        // does not contain it.
        pending.setStatus(BCardStatus.upload.toString());
        local.saveCard(pending);
        local.replaceCardList(RolodexParser.parseBCardInfos("[{\"cardId\":\"s1\",\"type\":\"1\"}]"));
        written();

        List<String> ids = new ArrayList<>();
        for (BCradInfo card : local.loadCards()) {
            ids.add(card.getUuId());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains("local-2"));
    }

    /** Cards moved to another group keep that group in the store. */
    @Test
    public void movedCardKeepsItsNewGroup() throws Exception {
        AppBackend.loggedIn();
        RolodexLocalStore local = CoreManager.getInstance().getRolodexLocalStore();
        local.saveRolodexInfo(RolodexParser.parseRolodexInfos("[" + new JSONObject().put("cardId", "c3")
                .put("content", new JSONObject().put("name", "Wu Fei").put("phone", new JSONArray())) + "]").get(0));
        List<String> ids = new ArrayList<>();
        ids.add("c3");
        // Moves c3 to group 7; the group is read back only after written(), so the move has
        // reached the store.
        local.updateGroupOfCards(ids, 7L);
        written();
        long group = local.findRolodexByCardId("c3").getGroupId();
        local.queryByCardId("c3");
        written();

        assertEquals(7, group);
    }
}
