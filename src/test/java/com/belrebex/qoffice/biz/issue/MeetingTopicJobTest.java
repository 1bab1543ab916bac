/*
 * Runs the meeting-topic calls through MeetingTopicRepository against a loopback backend. The
 * first test sends a new topic application and then a workflow step. Its handler unpacks the
 * request to check the title and returns raw reply bytes from which the repository must read the
 * id and the text. The second test opens IssueReviewActivity for one application, waits until both
 * topics are listed, unticks one and approves. It then checks that only the ticked topic ids reach
 * doWorkFlow. Each test logs in again and sets its own answers.
 */
package com.belrebex.qoffice.biz.issue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyOperInfo;
import com.belrebex.qoffice.biz.issue.apply.review.IssueReviewActivity;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Declare meeting topics and pass them on, as IssueApplyActivity and the approval screens
 * do, through MeetingTopicRepository to MeetingTopicClient.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingTopicJobTest {

    @Test
    public void topicApplicationIsSentThenApproved() throws Exception {
        LoopbackPeer peer = AppBackend.loggedIn();
        StringBuilder sent = new StringBuilder();
        // Reads past the fields before the application, then unpacks it to record the title the
        // app sent.
        peer.answer("createMeetingTopicApply", args -> {
            args.getByte();
            args.getFieldType();
            args.getLong();
            args.getFieldType();
            TopicApplyCreateInfo info = new TopicApplyCreateInfo();
            info.unpackData(args);
            sent.append(info.getMeetingTitle());
            // Returned as raw bytes rather than through LoopbackPeer.fields; the assertions below
            // fix what the repository must read from them.
            return new byte[]{2, 2, 77, 3, 0};
        });
        peer.answer("doWorkFlow", args -> new byte[]{1, 3, 2, 'o', 'k'});

        TopicApplyCreateInfo apply = new TopicApplyCreateInfo();
        apply.setCreator(new MeetingTopicCommonUser());
        apply.setConvener(new MeetingTopicCommonUser());
        apply.setMeetingTitle("Party committee");
        apply.setTopicInfos(new ArrayList<>());
        // Blocks until the first reply; the id is the value of the pair's first element.
        long applyId = MeetingTopicRepository.getInstance().createTopicApply(5L, apply).blockingFirst().first.getValue();
        // 77 must come from the reply bytes above, not from the request.
        assertEquals(77, applyId);
        assertEquals("Party committee", sent.toString());

        TopicApplyOperInfo pass = new TopicApplyOperInfo();
        // The pass list is empty, so only the reply text is checked here.
        pass.setOperType(1);
        pass.setPassTopicIds(new ArrayList<>());
        assertEquals("ok", MeetingTopicRepository.getInstance().submitWorkFlow(applyId, pass).blockingFirst().getValue());
    }

    @Test
    public void reviewPassesTheTopicsLeftTicked() throws Exception {
        TopicApplyDetail detail = new TopicApplyDetail();
        detail.setMeetingTitle("Board");
        detail.setTopicInfos(new ArrayList<>());
        // Two topics, 31 and 32, both ticked when the review opens.
        for (long id : new long[]{31, 32}) {
            MeetingTopicDetail topic = new MeetingTopicDetail();
            topic.setMeetingTopicId(id);
            topic.setTopicTitle("Topic " + id);
            detail.getTopicInfos().add(topic);
        }
        AtomicReference<String> passed = new AtomicReference<>();
        AppBackend.loggedIn()
                .answer("getMeetingTopicApplyDetail", args -> LoopbackPeer.fields(detail, ""))
                .answer("doWorkFlow", args -> {
                    args.getByte();
                    args.getFieldType();
                    args.getLong();
                    args.getFieldType();
                    TopicApplyOperInfo oper = new TopicApplyOperInfo();
                    oper.unpackData(args);
                    // Records the pass ids as list text, for example "[31]", so the check compares
                    // a single string.
                    passed.set(String.valueOf(oper.getPassTopicIds()));
                    return LoopbackPeer.fields("");
                });

        Intent open = new Intent(RuntimeEnvironment.getApplication(), IssueReviewActivity.class).putExtra("topicApplyId", 9L);
        IssueReviewActivity review = Robolectric.buildActivity(IssueReviewActivity.class, open).setup().get();
        ListView topics = review.findViewById(R.id.lv_topics);
        // Runs posted work until the detail has loaded and both topics are listed.
        AppBackend.idleUntil(() -> topics.getCount() == 2);
        // the approver unticks the second topic and approves
        shadowOf(topics).performItemClick(1);
        review.findViewById(R.id.tv_approve).performClick();
        AppBackend.idleUntil(() -> passed.get() != null);
        // Only the topic left ticked is passed on.
        assertEquals("[31]", passed.get());
    }
}
