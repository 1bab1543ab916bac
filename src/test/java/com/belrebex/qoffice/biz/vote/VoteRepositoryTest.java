/*
 * Tests vote flows against a loopback server that answers named calls. The flows covered are
 * creating through VoteRepositoryImpl, creating from the list screen until the detail screen
 * opens, a refused history load, the detail header's vote count, and paging of the history list.
 * Screen tests build activities with Robolectric, tap views, and wait with AppBackend.idleUntil
 * for replies that arrive asynchronously. One test exercises the TimePicker widget by itself on a
 * bare Activity.
 */
package com.belrebex.qoffice.biz.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.base.core.widget.timepicker.TimePicker;
import com.belrebex.protocol.votesrv.SimpVoteOption;
import com.belrebex.protocol.votesrv.VoteBasicInfo;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.remote.VoteRepositoryImpl;
import com.belrebex.qoffice.biz.vote.votelist.VoteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Creating a vote through the app's vote repository, a vote created from the vote list
 * opening its detail, a server refusal, and the counts of the vote's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteRepositoryTest {

    /**
     * The name is "u" plus the uid, for example "u2002".
     */
    private static VoteUser user(String uid) {
        VoteUser u = new VoteUser();
        u.uid = uid;
        u.name = "u" + uid;
        return u;
    }

    @Test
    public void creatorAmongAttendersIsSentAsIncludedCreator() throws Exception {
        AtomicReference<VoteBasicInfo> sent = new AtomicReference<>();
        // Reads the request's leading byte and two typed long fields, then unpacks the
        // VoteBasicInfo that follows. The reply carries the new vote id 77 and a second long.
        AppBackend.loggedIn().answer("createNewVote", args -> {
            args.getByte();
            for (int i = 0; i < 2; i++) {
                args.getFieldType();
                args.getLong();
            }
            args.getFieldType();
            VoteBasicInfo info = new VoteBasicInfo();
            info.unpackData(args);
            sent.set(info);
            return LoopbackPeer.fields(77L, 1700000000000L);
        });
        VoteVo vote = new VoteVo();
        vote.userId = AppBackend.USER;
        vote.setSubject("Lunch");
        for (String name : new String[]{"noodles", "rice"}) {
            VoteOption option = new VoteOption();
            option.setName(name);
            option.setOptionId(-1);
            vote.voteOptions.add(option);
        }
        vote.attenders.add(user("2002"));
        // The creator is also listed as an attender. The assertions expect only "2002" to be sent
        // as an attender, with isCreatorIncluded set instead.
        vote.attenders.add(user(AppBackend.USER));
        // Checked first so that a failure here points at the vote's content rather than at the
        // repository.
        assertTrue(vote.canCreate());

        // blockingFirst waits on the test thread for the first emission of the returned stream.
        RespCreateVote resp = new VoteRepositoryImpl().createVote(vote).blockingFirst();
        assertEquals(77L, resp.id);
        assertEquals(1, sent.get().getAttenders().size());
        assertEquals("2002", sent.get().getAttenders().get(0).getUid());
        assertTrue(sent.get().getVoteParam().getIsCreatorIncluded());
        assertEquals("Lunch", sent.get().getVoteParam().getSubject());
    }

    @Test
    public void voteCreatedFromTheListOpensItsDetail() throws Exception {
        AppBackend.loggedIn().answer("createNewVote", args -> LoopbackPeer.fields(79L, 1700000000000L));
        AppBackend.fresco();
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class).setup().get();
        list.findViewById(com.belrebex.uban.R.id.action_add).performClick();
        // The add action starts the create screen. Its intent, taken from the list's started
        // activities, builds that screen with the same extras the app would pass.
        ActCreateNewVote create = Robolectric.buildActivity(ActCreateNewVote.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) create.findViewById(com.belrebex.uban.R.id.editText_for_vote_title)).setText("Lunch");
        // The option rows are the first two children of this layout, and each is filled through
        // its item_edit field.
        ViewGroup options = create.findViewById(com.belrebex.ysx.R.id.layout);
        for (int i = 0; i < 2; i++) {
            ((EditText) options.getChildAt(i).findViewById(com.belrebex.uban.R.id.item_edit)).setText("dish " + i);
        }
        create.findViewById(com.belrebex.uban.R.id.vote_jump_to_chose_mamber).performClick();
        Intent picked = new Intent();
        IntentWrapper.putExtra(picked, "userList", new ArrayList<>(List.of(new UserVo(2002, "Li"))));
        // Delivers the member picker's result, a userList holding one UserVo, to the create screen
        // as if the started picker had returned OK.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, picked);

        create.findViewById(com.belrebex.uban.R.id.btnRight).performClick();
        // The create screen finishes after the server's reply. Only then has it started the detail
        // screen, which must receive voteId 79.
        AppBackend.idleUntil(create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ActVoteDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(79L, detail.getLongExtra("voteId", 0));
    }

    /**
     * The new-vote screen's deadline picker (type 1, checked) moves a deadline already past to a
     * day ahead, also when the date wheel had been turned back into last year.
     */
    @Test
    public void pastDeadlineOfLastYearIsMovedToADayAhead() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        TimePicker picker = new TimePicker(screen);
        AtomicLong picked = new AtomicLong();
        picker.setPickerListener(picked::set);
        // Going back one year from the current time keeps the chosen deadline in the past on any
        // run date.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        picker.setYear(lastYear.get(Calendar.YEAR));
        picker.setDate(lastYear.get(Calendar.MONTH), lastYear.get(Calendar.DATE));
        picker.setHour(lastYear.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(lastYear.get(Calendar.MINUTE));
        // Both checkValid and type 1 are set before Confirm, because the move to a day ahead is
        // expected only in that mode.
        picker.setCheckValid(true);
        picker.setType(1);

        picker.findViewById(com.belrebex.base.R.id.btnConfirm).performClick();

        assertTrue(picked.get() > System.currentTimeMillis());
    }

    @Test
    public void refusedHistoryListGivesTheServersMessage() throws Exception {
        // Every "getVoteListInHistory" call is refused with code 601.
        AppBackend.loggedIn().refuse("getVoteListInHistory", 601);
        // awaitDone waits up to 15 seconds for the stream to end. The first error must be an
        // AceException keeping code 601 with the app's VOTE_DOES_NOT_EXIST text as its message.
        AceException error = (AceException) new VoteRepositoryImpl().fetchHistoryVotes(0)
                .test().awaitDone(15, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
        assertEquals(601, error.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.ysx.R.string.VOTE_DOES_NOT_EXIST),
                error.getMessage());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailHeaderTellsHowManyOfTheInvitedHaveVoted() throws Exception {
        VoteDetail detail = new VoteDetail();
        detail.setVoteId(78L);
        detail.getVoteParam().setSubject("Lunch");
        SimpVoteOption option = new SimpVoteOption();
        option.setName("noodles");
        detail.setOptions(new ArrayList<>(List.of(option)));
        // 2 invited and 1 voted gives "1 of 2 have voted", which must fit on one line.
        detail.setAttenderCounts(2);
        detail.setVoterCounts(1);
        AppBackend.loggedIn().answer("getVoteInfo", args -> LoopbackPeer.fields(detail));
        AppBackend.fresco();
        ActVoteDetail screen = Robolectric.buildActivity(ActVoteDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), ActVoteDetail.class).putExtra("voteId", 78L)).setup().get();
        TextView castSize = screen.findViewById(com.belrebex.uban.R.id.cast_size);
        // The header is filled only after the "getVoteInfo" reply, so the test waits for non-empty
        // text.
        AppBackend.idleUntil(() -> castSize.getText().length() > 0);
        assertEquals("1 of 2 have voted", castSize.getText().toString());
        assertEquals(1, castSize.getLineCount());
    }

    @Test
    public void scrollingToTheEndOfTheHistoryBringsItsNextPageOnce() throws Exception {
        // Serves 25 votes (ids 100 to 124) in pages of up to 20, starting at the requested
        // position. Position 0 gives ids 100 to 119, and position 20 gives ids 120 to 124.
        AppBackend.loggedIn().answer("getVoteListInHistory", args -> {
            args.getByte();
            args.getFieldType();
            long pos = args.getLong();
            ArrayList<VoteOutline> page = new ArrayList<>();
            for (long i = pos; i < Math.min(pos + 20, 25); i++) {
                VoteOutline outline = new VoteOutline();
                outline.setVoteId(100 + i);
                outline.setVoteStatus(1);
                outline.getVoteParam().setSubject("vote " + i);
                page.add(outline);
            }
            return LoopbackPeer.fields(page);
        });
        AppBackend.fresco();
        VoteListActivity history = Robolectric.buildActivity(VoteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoteListActivity.class).putExtra("isHistor", true))
                .setup().visible().get();
        ListView list = history.findViewById(com.belrebex.uban.R.id.vote_lsit);
        // 21 rows means the first page of 20 votes plus one more row.
        AppBackend.idleUntil(() -> list.getCount() == 21);
        list.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the last row and then reporting an idle scroll should request the next page
        // from position 20.
        history.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        AppBackend.idleUntil(() -> list.getCount() > 21);
        shadowOf(Looper.getMainLooper()).idle();
        // 26 is the 25 votes plus the same extra row. A second request for the same page would
        // have added its 5 votes again and given 31.
        assertEquals(26, list.getCount());
    }
}
