/*
 * Tests remarks on a contact's card and custom fields of the user's own profile against a
 * logged-in loopback peer. The custom-field reply is a field the tests change before each call, so
 * one peer setup covers both the refused and the accepted case. Service tests read the local
 * database back through CoreManager's DAO session and remark manager. Screen tests open
 * MainActivity or PersonDetailActivity and follow the intents they start. DbManager is released
 * after each test.
 */
package com.belrebex.qoffice.biz.persondetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.db.entity.RemarkEntity;
import com.belrebex.base.core.db.generator.User;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.AppContext;
import com.belrebex.mail.Account;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.entsrv.CustomUpdateDo;
import com.belrebex.protocol.entsrv.EntAdminResult;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.persondetail.activity.CustomFieldActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.persondetail.service.PersonDetailService;
import com.belrebex.uban.R;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A remark on a person's card and a custom field of my own profile are saved
 * through the services and then kept in the local database; the Me tab shows the saved field.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDetailTest {

    /**
     * Returned as the updateContractCustom reply; its success and message are set by each test
     * before the call.
     */
    private final EntAdminResult customReply = new EntAdminResult();
    private PersonDetailService service;

    @Before
    public void connect() throws Exception {
        // Setting and removing a remark get fixed three-byte replies. updateContractCustom sends
        // customReply as it stands when the request arrives.
        AppBackend.loggedIn()
                .answer("setOrgContactDesc", args -> new byte[]{1, 2, 5})
                .answer("removeOrgContactDesc", args -> new byte[]{1, 2, 6})
                .answer("updateContractCustom", args -> LoopbackPeer.fields(customReply));
        service = DataManagerHub.getInstance().getUserInfoManager();
    }

    @After
    public void close() throws Exception {
        DbManager.getInstance().release();
    }

    @Test
    public void clearedRemarkReplacesTheStoredOne() {
        service.updateRemark(7, "9", "Team lead").blockingFirst();
        assertEquals("Team lead", onlyRemark());

        // Clearing the remark stores the empty string in place of the old text. onlyRemark asserts
        // there is still exactly one entry, not zero and not two.
        service.updateRemark(7, "9", "").blockingFirst();
        assertEquals("", onlyRemark());
    }

    @Test
    public void customFieldIsStoredOnlyWhenTheServiceAcceptsIt() {
        User me = new User();
        me.setUid(42L);
        me.setOrgId(7L);
        me.setDepartmentId(2L);
        // A stored user with uid 42 in org 7 and department 2, matching the arguments below, gives
        // the accepted update a row to write to.
        CoreManager.getInstance().getDaoSession().getUserDao().insert(me);

        customReply.setSuccess(false);
        customReply.setMessage("locked");
        Throwable refused = service.updateCustomField(AppContext.getApplication(), 7, 2, 3, "Hobby", "chess").blockingGet();
        // A refused update surfaces as an AceException carrying the reply's message, and nothing
        // is written.
        assertEquals("locked", ((AceException) refused).getMessage());

        customReply.setSuccess(true);
        service.updateCustomField(AppContext.getApplication(), 7, 2, 3, "Hobby", "chess").blockingAwait();
        // Clearing the session drops its cached entities, so load reads the row back from the
        // database.
        CoreManager.getInstance().getDaoSession().clear();
        String stored = CoreManager.getInstance().getDaoSession().getUserDao().load(me.getId()).getCustomField();
        // The custom fields are stored as JSON text holding the pair "Hobby":"chess".
        assertTrue(stored, stored.contains("\"Hobby\":\"chess\""));
    }

    @Test
    public void savedFieldShowsOnTheMeTab() throws Exception {
        User me = new User();
        me.setUid(42L);
        me.setOrgId(7L);
        me.setDepartmentId(2L);
        me.setName("Zhou");
        me.setTitle("Engineer");
        me.setIsAllowLogin(true);
        me.setIsLogin(true);
        me.setSequence(0);
        CoreManager.getInstance().getDaoSession().getUserDao().insert(me);
        CustomUpdateDo office = new CustomUpdateDo();
        office.setCustomName("Office");
        office.setCanModify(true);
        // Stores custom_updates as JSON mapping org 7 to one modifiable field called Office, which
        // the tab then lists.
        SharedPrefs.getInstance().putString("custom_updates", new Gson().toJson(Collections.singletonMap(7L, Collections.singletonList(office))));
        customReply.setSuccess(true);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The peer's token login names no organisation; the session's own is the current one.
        AccountManager.getInstance().setCurrentOrgId(AppBackend.ORG);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("service");
        shadowOf(Looper.getMainLooper()).idle();
        ((View) text(main.getWindow().getDecorView(), "Office").getParent().getParent()).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(CustomFieldActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Room 12");
        editor.findViewById(R.id.save_btn).performClick();
        // Waits until the editor closes after saving. Its result is then handed to the main screen
        // by hand, which updates the tab.
        AppBackend.idleUntil(editor::isFinishing);
        shadowOf(main).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the Me tab shows the saved office", text(main.getWindow().getDecorView(), "Room 12"));
    }

    @Test
    public void callButtonDialsTheNumberOfAPersonWhoIsNoColleague() {
        AppBackend.fresco();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // SOURCE_NULL marks someone who is not a colleague; the card still has the phone number
        // passed here to dial.
        PersonDetailActivity.start(from, AppBackend.ORG, "99", "Stranger", "13900000099", ContactSource.SOURCE_NULL, null);
        Activity card = Robolectric.buildActivity(PersonDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        card.findViewById(R.id.call_btn).performClick();

        Intent dial = shadowOf(card).getNextStartedActivity();
        assertNotNull("the call button opens the dialer", dial);
        // The dial intent's data is a tel: URI built from the number passed in.
        assertEquals("tel:13900000099", dial.getDataString());
    }

    @Test
    public void mailButtonOfAMailContactWritesToTheAddress() {
        AppBackend.fresco();
        Account account = new Account();
        account.setEmail("me@harbour.example");
        // A mail account must exist; the compose intent then carries the contact's address in the
        // message_address_mail extra.
        MailManager.getInstance().addAccount(account);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PersonDetailActivity.startActivityForMail(from, "bob@harbour.example", "Bob");
        Activity card = Robolectric.buildActivity(PersonDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        card.findViewById(R.id.img_mail).performClick();

        Intent write = shadowOf(card).getNextStartedActivity();
        assertEquals("bob@harbour.example", write.getStringExtra("message_address_mail"));
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given string.
     * It returns the first match, or null when none matches.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String onlyRemark() {
        // Holds the callback's result, so the loops below can tell when it has arrived.
        AtomicReference<List<RemarkEntity>> remarks = new AtomicReference<>();
        // Up to 100 requests, each waiting up to 20 rounds of 10 ms looper time plus a 5 ms real
        // sleep. That is at most 100 ms of sleep per request and 10 s in all.
        for (int i = 0; i < 100 && remarks.get() == null; i++) {
            CoreManager.getInstance().getRemarkManager().getRemarks(7, "9", new DataCallback<List<RemarkEntity>>() {
                @Override
                public void onDataReceived(List<RemarkEntity> data) {
                    remarks.set(data);
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    // A database error fails the test at once instead of letting the loops time
                    // out.
                    throw new AssertionError(errorMsg);
                }
            });
            for (int j = 0; j < 20 && remarks.get() == null; j++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Exactly one remark must be stored for org 7 and user "9"; its text is returned.
        assertEquals(1, remarks.get().size());
        return remarks.get().get(0).getRemarkStr();
    }
}
