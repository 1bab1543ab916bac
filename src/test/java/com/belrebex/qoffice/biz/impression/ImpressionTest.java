/*
 * Reads a colleague's labels through UserLabelService from a loopback UserLabelSrv and checks that
 * the labels the user gave carry myselfSet. It also checks that a refused change arrives as an
 * AceException holding the service's code. The @Before step logs in and sets the replies for both
 * calls.
 */
package com.belrebex.qoffice.biz.impression;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.userlabelstruct.Label;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.qoffice.biz.impression.service.UserLabelService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A colleague's impressions come from UserLabelSrv with the ones I gave marked, and a
 * refused change reaches the screen as the service's error code.
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionTest {

    /**
     * The labels reply lists all of the colleague's labels and then the ones the user gave; the
     * change call is refused with code 21.
     */
    @Before
    public void connect() throws Exception {
        AppBackend.loggedIn()
                .answer("getUserAllLabels", args -> LoopbackPeer.fields(Arrays.asList(label("Kind"), label("Smart")),
                        Collections.singletonList(label("Kind")), 2))
                .refuse("modifyUserLabels", 21);
    }

    @Test
    public void labelsIGaveAreMarkedAndARefusedChangeFails() {
        List<String> labels = new ArrayList<>();
        for (LabelVo label : UserLabelService.getInstance().observeUserLabels(7, "9").blockingFirst()) {
            // An asterisk marks myselfSet: "Kind" is in both lists, so it becomes "Kind*", and
            // "Smart" stays plain.
            labels.add(label.name + (label.myselfSet ? "*" : ""));
        }
        assertEquals(Arrays.asList("Kind*", "Smart"), labels);

        LabelVo smart = new LabelVo();
        smart.name = "Smart";
        // The failure comes back as the returned value and is not thrown, so blockingGet hands
        // over the AceException.
        Throwable error = UserLabelService.getInstance().modifyLabel(true, 7, "9", smart).blockingGet();
        assertEquals(21, ((AceException) error).getCode());
    }

    private static Label label(String name) {
        Label label = new Label();
        label.setName(name);
        return label;
    }
}
