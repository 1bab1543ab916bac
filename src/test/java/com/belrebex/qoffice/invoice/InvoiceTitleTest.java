/*
 * Adds and deletes invoice titles through the InvoiceTitleRepository singleton against a loopback
 * peer. The add handler captures the title the app sends and replies with an id, and the delete is
 * refused with a server code that must reach the subscriber unchanged.
 */
package com.belrebex.qoffice.invoice;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.observers.TestObserver;

/** Invoice titles are added, and refused, through InvoiceTitleRepository. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest {

    private LoopbackPeer peer;

    @Before
    public void setUp() throws Exception {
        peer = AppBackend.loggedIn();
    }

    @Test
    public void addedTitleTakesServerId() {
        AtomicReference<InvoiceTitleInfo> sent = new AtomicReference<>();
        // After the leading byte and a long argument, each preceded by its field type, comes the
        // title struct; the reply 77 becomes the title id.
        peer.answer("addInvoiceTitle", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            InvoiceTitleInfo got = new InvoiceTitleInfo();
            got.unpackData(args);
            sent.set(got);
            return LoopbackPeer.fields(77);
        });
        InvoiceTitleInfo title = new InvoiceTitleInfo();
        title.setOrgName("Acme Ltd");
        title.setTaxNumber("91110000");

        // timeout turns a missing reply into a failure after 5 s instead of a hung test.
        InvoiceTitleInfo added = InvoiceTitleRepository.getInstance().addTitle(title).timeout(5, TimeUnit.SECONDS).blockingFirst();

        assertEquals(77, added.getTitleId());
        assertEquals("Acme Ltd", sent.get().getOrgName());
        assertEquals("91110000", sent.get().getTaxNumber());
    }

    @Test
    public void refusedDeleteCarriesServerCode() throws Exception {
        peer.refuse("deleteInvoiceTitle", 1203);
        // test() subscribes at once; await waits up to 5 s, and the predicate checks both the
        // exception type and the code 1203.
        TestObserver<Long> result = InvoiceTitleRepository.getInstance().deleteTitle(5).test();
        result.await(5, TimeUnit.SECONDS);
        result.assertError(e -> e instanceof AceException && ((AceException) e).getCode() == 1203);
    }
}
