/*
 * Covers the start with a login kept from an earlier run. The saved session must take the start to
 * MainActivity, and each of the five tabs must be selectable by its tag.
 */
package com.belrebex.qoffice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TabHost;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.qoffice.biz.main.MainActivity;

import org.junit.Test;

/** A saved login (token and user id kept from an earlier run): the start lands on the main screen. */
public class SavedLoginStartTest extends AppStart {

    @Test
    public void landsOnMainWithFiveTabs() throws Exception {
        // This has to run before start(), so the saved login exists when the application and the
        // splash first look for it.
        AppBackend.loggedIn();
        Activity screen = start();
        assertEquals(MainActivity.class, screen.getClass());
        TabHost tabs = screen.findViewById(android.R.id.tabhost);
        for (String tab : new String[]{"message", "agenda", "work", "contacts", "service"}) {
            // TabHost leaves the current tab unchanged when no tab has this tag, and then the
            // assertion below fails.
            tabs.setCurrentTabByTag(tab);
            // Runs the work that switching tabs posted, before the current tab is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, tabs.getCurrentTabTag());
        }
    }
}
