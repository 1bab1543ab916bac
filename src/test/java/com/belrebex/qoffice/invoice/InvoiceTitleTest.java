package com.belrebex.qoffice.invoice;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.TestObserver;

/** Job 74: invoice titles are added, and refused, through InvoiceTitleRepository. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {

    private LoopbackPeer peer;

    @Before
    public void setUp() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        peer = new LoopbackPeer();
        peer.connectPlain();
    }

    @After
    public void tearDown() throws Exception {
        AaceManager.getInstance().resetAll();
        peer.close();
    }

    @Test
    public void addedTitleTakesServerId() {
        AtomicReference<InvoiceTitleInfo> sent = new AtomicReference<>();
        peer.answer("addInvoiceTitle", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            InvoiceTitleInfo got = new InvoiceTitleInfo();
            got.unpackData(args);
            sent.set(got);
            byte[] reply = new byte[2 + MessagePacker.sizeOfLong(77)];
            MessagePacker packer = new MessagePacker();
            packer.setOutputBuffer(reply);
            packer.putByte(1);
            packer.putByte(2);
            packer.putLong(77);
            return reply;
        });
        InvoiceTitleInfo title = new InvoiceTitleInfo();
        title.setOrgName("Acme Ltd");
        title.setTaxNumber("91110000");

        InvoiceTitleInfo added = InvoiceTitleRepository.getInstance().addTitle(title).timeout(5, TimeUnit.SECONDS).blockingFirst();

        assertEquals(77, added.getTitleId());
        assertEquals("Acme Ltd", sent.get().getOrgName());
        assertEquals("91110000", sent.get().getTaxNumber());
    }

    @Test
    public void refusedDeleteCarriesServerCode() throws Exception {
        peer.refuse("deleteInvoiceTitle", 1203);
        TestObserver<Long> result = InvoiceTitleRepository.getInstance().deleteTitle(5).test();
        result.await(5, TimeUnit.SECONDS);
        result.assertError(e -> e instanceof AceException && ((AceException) e).getCode() == 1203);
    }
}
