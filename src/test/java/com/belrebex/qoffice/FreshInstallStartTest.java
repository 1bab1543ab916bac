/*
 * Covers a fresh install: the start, with no saved login, must land on LoginActivity. The test
 * then checks that the three login views are both visible and measured.
 */
package com.belrebex.qoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.uban.R;

import org.junit.Test;

/** A fresh install: nobody is logged in, so the start lands on the login screen. */
public class FreshInstallStartTest extends AppStart {

    @Test
    public void landsOnLogin() {
        // The sandbox starts with no saved session, so the splash moves on to login.
        Activity screen = start();
        assertEquals(LoginActivity.class, screen.getClass());
        // The phone and password fields and the login button are shown, with a size, once laid out.
        for (int id : new int[]{R.id.tvPhone, R.id.tvPasswd, R.id.ib_submit}) {
            View view = screen.findViewById(id);
            // The view's resource entry name is used only to make a failure message say which view
            // failed.
            String name = screen.getResources().getResourceEntryName(id);
            // isShown is true only if this view and every one of its ancestors are visible.
            assertTrue(name + " is not shown", view.isShown());
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        }
    }
}
