package com.belrebex.qoffice.biz.impression;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.protocol.userlabelstruct.Label;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.qoffice.biz.impression.service.UserLabelService;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 41: a colleague's impressions come from UserLabelSrv with the ones I gave marked, and a
 * refused change reaches the screen as the service's error code.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTest {

    private LoopbackPeer peer;

    @Before
    public void connect() throws Exception {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        UserSession.getInstance().setUserId("42");
        peer = new LoopbackPeer()
                .answer("getUserAllLabels", args -> {
                    byte[] buffer = new byte[128];
                    MessagePacker p = new MessagePacker();
                    p.setOutputBuffer(buffer);
                    p.putByte(3);
                    p.putByte(4); p.putByte(6); p.putInt(2);
                    label("Kind").packData(p);
                    label("Smart").packData(p);
                    p.putByte(4); p.putByte(6); p.putInt(1);
                    label("Kind").packData(p);
                    p.putByte(2); p.putInt(2);
                    return Arrays.copyOf(buffer, p.getPosition());
                })
                .refuse("modifyUserLabels", 21);
        AccountManager.getInstance();
        peer.connectPlain();
    }

    @After
    public void close() throws Exception {
        AaceManager.getInstance().resetAll();
        peer.close();
    }

    @Test
    public void labelsIGaveAreMarkedAndARefusedChangeFails() {
        List<String> labels = new ArrayList<>();
        for (LabelVo label : UserLabelService.getInstance().observeUserLabels(7, "9").blockingFirst()) {
            labels.add(label.name + (label.myselfSet ? "*" : ""));
        }
        assertEquals(Arrays.asList("Kind*", "Smart"), labels);

        LabelVo smart = new LabelVo();
        smart.name = "Smart";
        Throwable error = UserLabelService.getInstance().modifyLabel(true, 7, "9", smart).blockingGet();
        assertEquals(21, ((AceException) error).getCode());
    }

    private static Label label(String name) {
        Label label = new Label();
        label.setName(name);
        return label;
    }
}
