package com.belrebex.qoffice.biz.issue;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyOperInfo;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Job 57: declare meeting topics and pass them on, as IssueApplyActivity and the approval screens
 * do, through MeetingTopicRepository to MeetingTopicClient.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingTopicJobTest {

    @Test
    public void topicApplicationIsSentThenApproved() throws Exception {
        LoopbackPeer peer = AppBackend.loggedIn();
        StringBuilder sent = new StringBuilder();
        peer.answer("createMeetingTopicApply", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            TopicApplyCreateInfo info = new TopicApplyCreateInfo();
            info.unpackData(args);
            sent.append(info.getMeetingTitle());
            return new byte[]{2, 2, 77, 3, 0};
        });
        peer.answer("doWorkFlow", args -> new byte[]{1, 3, 2, 'o', 'k'});

        TopicApplyCreateInfo apply = new TopicApplyCreateInfo();
        apply.setCreator(new MeetingTopicCommonUser());
        apply.setConvener(new MeetingTopicCommonUser());
        apply.setMeetingTitle("Party committee");
        apply.setTopicInfos(new ArrayList<>());
        long applyId = MeetingTopicRepository.getInstance().createTopicApply(5L, apply).blockingFirst().first.getValue();
        assertEquals(77, applyId);
        assertEquals("Party committee", sent.toString());

        TopicApplyOperInfo pass = new TopicApplyOperInfo();
        pass.setOperType(1);
        pass.setPassTopicIds(new ArrayList<>());
        assertEquals("ok", MeetingTopicRepository.getInstance().submitWorkFlow(applyId, pass).blockingFirst().getValue());
    }
}
