/*
 * Checks that portal home page blocks show the items their server content carries. Each test
 * builds a PortalComponent with a type, a name and a JSON content of items. homepageShowing makes
 * the loopback backend return just that component from listPortalComponents, puts a
 * HomepageFragment into a bare FragmentActivity, and waits until the view expected for that block
 * exists. The tests then read the item name back from the block's list or banner.
 */
package com.belrebex.qoffice.biz.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.portal.PortalComponent;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Job: the portal home page shows a news block with its news. */
@RunWith(RobolectricTestRunner.class)
public class PortalNewsTest {

    @Test
    public void newsBlockListsItsNews() throws Exception {
        PortalComponent news = new PortalComponent();
        // Type 6 is paired here with the rv_news list the test waits for.
        news.setType(6);
        news.setName("Company news");
        news.setContent("{\"items\":[{\"name\":\"Second warehouse opens\"}]}");
        FragmentActivity screen = homepageShowing(news, R.id.rv_news);

        RecyclerView list = screen.findViewById(R.id.rv_news);
        // The list's first child row shows the first item of the content, so its tv_title must
        // hold that item's name.
        assertEquals("Second warehouse opens", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** An announcement block shows its titles in the text banner at a readable size. */
    @Test
    public void announceBannerTitleHasATextSize() throws Exception {
        PortalComponent notice = new PortalComponent();
        // Type 3 is paired here with the tv_announce banner the test waits for.
        notice.setType(3);
        notice.setName("Notices");
        notice.setContent("{\"items\":[{\"name\":\"Office closed Friday\"}]}");
        FragmentActivity screen = homepageShowing(notice, R.id.tv_announce);

        // The banner's first child is taken as the flipping container, and that container's first
        // child as the title view.
        ViewGroup flipper = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tv_announce)).getChildAt(0);
        TextView title = (TextView) flipper.getChildAt(0);
        assertEquals("Office closed Friday", title.getText().toString());
        // The title's text size must be positive, not left at zero.
        assertTrue(title.getTextSize() > 0);
    }

    /** The home page, once the server's one component is shown in the view of this id. */
    private static FragmentActivity homepageShowing(PortalComponent component, int viewId) throws Exception {
        AppBackend.loggedIn().answer("listPortalComponents", args -> LoopbackPeer.fields(Collections.singletonList(component)));
        AppBackend.fresco();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view tree exists before the wait
        // starts.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomepageFragment()).commitNow();
        // The component list arrives asynchronously, so the block's view appears only later;
        // idling stops once findViewById finds it.
        AppBackend.idleUntil(() -> screen.findViewById(viewId) != null);
        return screen;
    }
}
