package com.belrebex.qoffice.biz.autograph;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** Job 63: the signer's last signature and saving a new one, as NativeMarkActivity/DocAutographActivity ask. */
@RunWith(RobolectricTestRunner.class)
public class SignatureManagerTest {

    @Test
    public void savedSignatureUrlGoesToTheServer() throws Exception {
        StringBuilder savedUrl = new StringBuilder();
        AppBackend.loggedIn().answer("svUserSign", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            savedUrl.append(args.getString());
            return LoopbackPeer.fields("saved");
        });
        assertEquals("saved", SignatureManager.getInstance().getUserSign(AppBackend.ORG, "/sfs/sign/a.png")
                .timeout(15, TimeUnit.SECONDS).blockingFirst().getValue());
        assertEquals("/sfs/sign/a.png", savedUrl.toString());
    }

    @Test
    public void refusedLastSignCarriesTheServerCode() throws Exception {
        AppBackend.loggedIn().refuse("getUserLastSign", 601);
        Throwable error = SignatureManager.getInstance().getUserLastSign2(AppBackend.ORG).test()
                .awaitDone(15, TimeUnit.SECONDS).errors().get(0);
        assertEquals(601, ((AceException) error).getCode());
    }
}
