/*
 * Robolectric tests of deep-link routing. A link is passed to the router's RedirectService, which
 * must start CommonRedirectActivity. Creating that activity then starts the next screen, which the
 * tests inspect. Each test begins with a cleared UserSession, so the logged-out case reaches
 * LoginActivity, while logIn fills a token and user id first. The cases cover the main-screen
 * link, web links, text shared from another app, and share or send links whose URI-encoded JSON
 * becomes a ForwardMessageVo extra named "message".
 */
package com.belrebex.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.belrebex.base.core.util.UserSession;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.router.api.RedirectService;
import com.sankuai.waimai.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links reach CommonRedirectActivity (through the router's RedirectService) and UriRouter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the shared session keeps one test's login from leaking into the next.
        UserSession.getInstance().clear();
    }

    private void logIn() {
        UserSession.getInstance().setToken("tok");
        UserSession.getInstance().setUserId("42");
    }

    /** Opens the link as the router service does and returns the first screen the redirect opened. */
    private Intent open(String link) {
        return shadowOf(redirect(link)).getNextStartedActivity();
    }

    /**
     * This takes two hops. A plain activity calls the router service, the test checks that the
     * started intent targets CommonRedirectActivity, and then it builds that activity from the
     * same intent so its create step does the routing.
     */
    private CommonRedirectActivity redirect(String link) {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        Router.getService(RedirectService.class, "app").commonRedirect(from, link);
        Intent redirect = shadowOf(from).getNextStartedActivity();
        assertEquals(CommonRedirectActivity.class.getName(), redirect.getComponent().getClassName());
        return Robolectric.buildActivity(CommonRedirectActivity.class, redirect).create().get();
    }

    @Test
    public void launchLinkOpensMainScreen() {
        logIn();
        assertEquals(MainActivity.class.getName(), open("ccoa://launch/main").getComponent().getClassName());
    }

    @Test
    public void linkWithoutLoginGoesToLogin() {
        // No logIn here, so the same link that opens MainActivity for a logged-in user lands on
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), open("ccoa://launch/main").getComponent().getClassName());
    }

    @Test
    public void outerShareForwardsAssistantCard() {
        logIn();
        // The JSON is URI-encoded so its quotes and braces pass intact inside the data parameter.
        CommonRedirectActivity activity = redirect("ccoa://outershare?data="
                + Uri.encode("{\"type\":3,\"title\":\"T\",\"link\":\"http://l\"}"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectChatActivity.class.getName(), next.getComponent().getClassName());
        ForwardMessageVo vo = next.getParcelableExtra("message");
        // Type 3 in the link arrives as type 10, with title as content and link as the assistant
        // URL.
        assertEquals(10, vo.getType());
        assertEquals("T", vo.getContent());
        assertEquals("http://l", vo.getAssistant().getUrl());
    }

    @Test
    public void webLinkOpensWebView() {
        logIn();
        Intent next = open("https://portal.test/page/x");
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web link is passed on unchanged in the "url" extra.
        assertEquals("https://portal.test/page/x", next.getStringExtra("url"));
    }

    @Test
    public void sharedTextFromOtherAppIsForwarded() {
        logIn();
        // The intent is built directly and skips the router, just as another app's share would
        // reach the activity.
        Intent send = new Intent(app, CommonRedirectActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi");
        CommonRedirectActivity activity = Robolectric.buildActivity(CommonRedirectActivity.class, send).create().get();
        ForwardMessageVo vo = shadowOf(activity).getNextStartedActivity().getParcelableExtra("message");
        assertEquals(1, vo.getType());
        assertEquals("hi", vo.getContent());
    }

    @Test
    public void sendLinkOfAPictureWithNoExtraArrivesWithNoPicture() {
        logIn();
        CommonRedirectActivity activity = redirect("ccoa://sendmsg?data=" + Uri.encode("{\"type\":2,\"message\":\"[picture]\"}"));
        // Writing the intent to a Parcel and reading it back gives the extras exactly as a started
        // screen would receive them.
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The class loader is needed for getParcelableExtra to rebuild ForwardMessageVo from the
        // parcel.
        delivered.setExtrasClassLoader(ForwardMessageVo.class.getClassLoader());

        ForwardMessageVo vo = delivered.getParcelableExtra("message");
        assertEquals("[picture]", vo.getContent());
        // The link carried only the message text, so no picture survives delivery.
        assertNull(vo.getPicture());
    }
}
