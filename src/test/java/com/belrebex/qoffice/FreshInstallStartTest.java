package com.belrebex.qoffice;

import static org.junit.Assert.assertEquals;

import com.belrebex.qoffice.biz.login.LoginActivity;

import org.junit.Test;

/** A fresh install: nobody is logged in, so the start lands on the login screen. */
public class FreshInstallStartTest extends AppStart {

    @Test
    public void landsOnLogin() {
        assertEquals(LoginActivity.class, start().getClass());
    }
}
