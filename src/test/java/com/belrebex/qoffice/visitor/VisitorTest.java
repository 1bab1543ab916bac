/*
 * Robolectric tests of VisitApi's add call and two visitor screens, against the LoopbackPeer from
 * AppBackend.loggedIn(). Handlers on the peer read each request field by field in arrival order,
 * record what they need, and reply with fixed fields or a refusal code. The screen tests hand data
 * in through the peer or a static field, click views, and idle until the asynchronous result is
 * visible.
 */
package com.belrebex.qoffice.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.util.Pair;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitEquInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitUser;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.qoffice.biz.visitor.ui.VisitorRegisterActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.HardwareEditActivity;
import com.belrebex.uban.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.TestObserver;

/** A visitor is registered, checked in and refused through VisitApi / VisitService. */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest {

    private LoopbackPeer peer;

    @Before
    public void setUp() throws Exception {
        peer = AppBackend.loggedIn();
    }

    /**
     * A minimal visit: the visitor's name and mobile plus a purpose, with nothing else filled in.
     */
    private static VisitDetail visit() {
        VisitUser user = new VisitUser();
        user.setName("Li Lei");
        user.setMobile("13800000000");
        VisitDetail detail = new VisitDetail();
        detail.setUser(user);
        detail.setVisitPurpose("audit");
        return detail;
    }

    @Test
    public void registeredVisitGetsIdAndApprovalFlag() {
        AtomicReference<String> purpose = new AtomicReference<>();
        // Skips a byte, a field type, a long and another field type before unpacking the
        // VisitDetail. It replies with id 3001 and true, which the test reads back as the Pair.
        peer.answer("addVisit", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            VisitDetail got = new VisitDetail();
            got.unpackData(args);
            purpose.set(got.getVisitPurpose() + "/" + got.getUser().getName());
            return LoopbackPeer.fields(3001, true);
        });

        // The 5-second timeout makes a missing reply fail the test instead of blocking.
        Pair<Long, Boolean> added = new VisitApi().addVisit(visit()).timeout(5, TimeUnit.SECONDS).blockingFirst();

        assertEquals(Long.valueOf(3001), added.first);
        assertTrue(added.second);
        assertEquals("audit/Li Lei", purpose.get());
    }

    @Test
    public void refusedOrOfflineVisitGivesError() throws Exception {
        peer.refuse("addVisit", 1203);
        // test() subscribes at once; await waits up to 5 seconds for the error to arrive.
        TestObserver<Pair<Long, Boolean>> refused = new VisitApi().addVisit(visit()).test();
        refused.await(5, TimeUnit.SECONDS);
        assertEquals(1203, ((AceException) refused.errors().get(0)).getCode());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the error is asserted without waiting, so it must arrive during
        // subscription.
        shadowOf(cm).setActiveNetworkInfo(null);
        new VisitApi().addVisit(visit()).test().assertError(NetworkConnectionException.class);
    }

    @Test
    public void purposePickerOffersTheServersPurposesOnAFreshInstall() throws Exception {
        VisitPurpose interview = new VisitPurpose();
        interview.setPurpose("Interview");
        VisitConf conf = new VisitConf();
        // The server's list has a single purpose, so item 0 in the picker is that purpose.
        conf.setPurposeList(new ArrayList<>(Collections.singletonList(interview)));
        peer.answer("getVisitConf", args -> LoopbackPeer.fields(conf));
        AppBackend.fresco();
        VisitorRegisterActivity screen = Robolectric.buildActivity(VisitorRegisterActivity.class).setup().get();
        // The configuration arrives asynchronously, so the click is repeated while idling until a
        // dialog is showing.
        AppBackend.idleUntil(() -> {
            screen.findViewById(R.id.ll_visit_intent).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });

        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        options.performItemClick(null, 0, 0);
        assertEquals("Interview", ((TextView) screen.findViewById(R.id.tv_visit_intent)).getText().toString());
    }

    @Test
    public void deviceIsDeletedFromTheEditScreenAfterItTurns() throws Exception {
        AtomicReference<Long> deleted = new AtomicReference<>();
        // Skips a byte, a field type, a long and a field type, then records the next long as the
        // id of the deleted device.
        peer.answer("delVisitEquInfo", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            deleted.set(args.getLong());
            return LoopbackPeer.fields();
        });
        VisitEquInfo gate = new VisitEquInfo();
        gate.setNEquId(55);
        gate.setStrEquName("Gate");
        gate.setStrEquSn("SN-55");
        // The device is handed to the screen through this static field before the screen is built.
        HardwareEditActivity.editingEquip = gate;
        ActivityController<HardwareEditActivity> screen = Robolectric.buildActivity(HardwareEditActivity.class).setup();

        // Recreating the activity checks that delete still works on the new instance.
        screen.recreate();
        screen.get().findViewById(R.id.btn_delete).performClick();
        // Deletion finishes asynchronously; the screen finishing marks its end.
        AppBackend.idleUntil(() -> screen.get().isFinishing());

        assertEquals(Long.valueOf(55), deleted.get());
        assertTrue(screen.get().isFinishing());
    }
}
