/*
 * Drives CollectionPresenter against a logged-in backend and records what it reports through a
 * stub CollectionView as strings in events. A loaded page adds one entry per favourite, tagged
 * fresh or more. A deletion adds deleted plus the id, and any message adds message. Each test
 * waits for the first entry, then compares the whole list.
 */
package com.belrebex.qoffice.biz.collection;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.collect.CollectInfo;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Favourites listed and deleted through CollectionPresenter and CollectionRemote. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPresenterTest {

    /**
     * The list is shared by the stub and the assertions; JUnit makes a new instance per test, so
     * it starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private final CollectionPresenter presenter = new CollectionPresenter(new CollectionView() {
        public void onListLoaded(CollectionListVo listVo, boolean refresh) {
            for (CollectionVo vo : listVo.list) {
                // The tag records whether the page replaced the list or extended it.
                events.add((refresh ? "fresh " : "more ") + vo.getContent());
            }
        }

        public void onCollectionDeleted(CollectionVo collectionVo) {
            events.add("deleted " + collectionVo.getUniqueId());
        }

        public void onCollectionsLoaded(List<CollectionVo> collections) {
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void onMessage(String msg) {
            events.add("message");
        }
    });

    /**
     * Builds a server-side favourite with a fixed owner; only the id and the content vary.
     */
    private static CollectInfo info(String id, String content) {
        CollectInfo info = new CollectInfo();
        info.setUniqueId(id);
        info.setContent(content);
        info.setUid("2002");
        info.setName("her");
        return info;
    }

    @Test
    public void firstPageIsShownInTheServersOrder() throws Exception {
        // The server sends c2 before c1, so the expected order shows that the presenter keeps the
        // server's order and does not sort by id.
        AppBackend.loggedIn().answer("getData", args -> LoopbackPeer.fields(
                Arrays.asList(info("c2", "minutes.pdf"), info("c1", "hello")), false));
        // The assertion expects page 0 to be reported with refresh true, which gives the fresh
        // tag.
        presenter.loadPage(0);
        AppBackend.idleUntil(() -> !events.isEmpty());
        assertEquals(Arrays.asList("fresh minutes.pdf", "fresh hello"), events);
    }

    @Test
    public void refusedDeleteKeepsTheFavourite() throws Exception {
        // delInfo is refused with status 404.
        AppBackend.loggedIn().refuse("delInfo", 404);
        CollectionVo vo = new CollectionVo();
        vo.setUniqueId("c1");
        presenter.deleteCollection(vo);
        AppBackend.idleUntil(() -> !events.isEmpty());
        // Only a message arrives. With no deleted entry, the favourite stays in the view.
        assertEquals(Arrays.asList("message"), events);
    }
}
