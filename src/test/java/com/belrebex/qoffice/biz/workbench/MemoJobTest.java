/*
 * Robolectric tests of the memo repository taken from DataManagerHub, run against the LoopbackPeer
 * that AppBackend.loggedIn() returns. Each test scripts the peer's answer to one remote method, or
 * its refusal with a code. It then calls the repository or opens MemoDetailActivity. Afterwards it
 * checks what was sent, the id written back onto the MemoVO, and the entity that CoreManager's
 * memo manager reads back. Tests that replace Rx schedulers reset them in a finally block, so a
 * failed assert does not leave the override in place for later tests.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.entity.MemoEntity;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.PersonalRemind;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.model.memo.mapper.MemoMapper;
import com.belrebex.qoffice.biz.workbench.personalnote.MemoDetailActivity;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A personal memo: DataManagerHub's memo repository (as MemoEditPresenter uses it) saves
 * through PersonalRemindRepository to WorkBenchClient and keeps the memo in the greenDAO cache.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoJobTest {

    /**
     * Loopback connection from AppBackend.loggedIn(); tests register per-method handlers on it
     * with answer or refuse before they call the repository.
     */
    private LoopbackPeer peer;
    private MemoRepository memos;

    /**
     * Runs before each test, so peer and memos are always the ones obtained after this login.
     */
    @Before
    public void logIn() throws Exception {
        peer = AppBackend.loggedIn();
        memos = DataManagerHub.getInstance().getMemoRepository();
    }

    /**
     * Every test uses the same fixed remind time; the memo id is left unset, so a test sets it
     * when it needs an existing memo.
     */
    private static MemoVO memo(String content) {
        MemoVO memo = new MemoVO();
        memo.setContent(content);
        memo.setRemindTime(1_800_000_000_000L);
        return memo;
    }

    /**
     * blockingFirst(null) returns null when loadMemo completes without an item, which the delete
     * test relies on to see that the memo is gone.
     */
    private static MemoEntity cached(long memoId) {
        return CoreManager.getInstance().getMemoManager().loadMemo(memoId).blockingFirst(null);
    }

    @Test
    public void newMemoIsSentAsTheUserAndCachedUnderTheServerId() {
        StringBuilder sent = new StringBuilder();
        // Each read advances args, so the reads must follow the order the fields arrive in: a
        // leading byte, a field type, the CreateUser, another field type, then the PersonalRemind.
        // The reply carries 501 as the server's id.
        peer.answer("createPersonalRemind", args -> {
            args.getByte();
            args.getFieldType();
            CreateUser creator = new CreateUser();
            creator.unpackData(args);
            args.getFieldType();
            PersonalRemind remind = new PersonalRemind();
            remind.unpackData(args);
            // Records "uid:content" so that a single assert checks both the sender and the text;
            // the assert expects uid 42.
            sent.append(creator.getUid()).append(':').append(remind.getContent());
            return LoopbackPeer.fields(501);
        });

        MemoVO memo = memo("buy paper");
        // saveMemo emits the id from the reply; the next asserts check that the same id is set on
        // the MemoVO and used as the cache key.
        assertEquals(501L, (long) memos.saveMemo(memo).blockingFirst());
        assertEquals("42:buy paper", sent.toString());
        assertEquals(501, memo.getMemoId());
        assertEquals("buy paper", cached(501).getContent());
    }

    @Test
    public void editGivenANewIdByTheServerIsCachedUnderIt() {
        // The reply carries 602, unlike the 601 sent, so the asserts show the id is taken from the
        // reply.
        peer.answer("editPersonalRemind", args -> LoopbackPeer.fields(602));
        MemoVO memo = memo("call Li");
        memo.setMemoId(601);

        memos.updateMemo(memo).blockingFirst();
        assertEquals(602, memo.getMemoId());
        assertEquals("call Li", cached(602).getContent());
    }

    @Test
    public void refusedDeleteKeepsTheCachedMemo() {
        // The memo is cached first, so after the refusal with code 1003 there is an entry that
        // must survive.
        peer.refuse("delPersonalRemind", 1003);
        MemoVO memo = memo("keep me");
        memo.setMemoId(701);
        CoreManager.getInstance().getMemoManager().insertMemo(MemoMapper.INSTANCE.voTodb(memo));

        // blockingGet returns the terminal error, which the next line expects to be an
        // AceException carrying the refusal code.
        Throwable error = memos.deleteMemo(701, 701).blockingGet();
        assertEquals(1003, ((AceException) error).getCode());
        assertEquals("keep me", cached(701).getContent());
    }

    @Test
    public void memoRepeatingEveryThreeDaysKeepsItsIntervalWhenOpened() {
        PersonalRemind remind = new PersonalRemind();
        remind.setContent("water plants");
        remind.setRemindTime(1_800_000_000_000L);
        RFrequency everyThreeDays = new RFrequency();
        // With the custom type, the test expects the 3 in "3-0930" to become the memo's day
        // interval.
        everyThreeDays.setType(MemoVO.FREQUENCY_TYPE_CUSTOM);
        everyThreeDays.setRemindTime("3-0930");
        remind.setRfrequency(everyThreeDays);
        peer.answer("getPersonalRemind", args -> LoopbackPeer.fields(remind, new CreateUser()));

        // Trampoline runs getMemo's io and main-thread work on the calling thread, so blockingLast
        // returns without a real scheduler.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // blockingLast takes the last item getMemo emits.
            assertEquals(3, memos.getMemo(901).blockingLast().getDayInterval());
        } finally {
            RxJavaPlugins.reset();
            RxAndroidPlugins.reset();
        }
        // Checked after the reset, to show the interval was also written to the cache.
        assertEquals(3, cached(901).getDayInterval());
    }

    @Test
    public void memoLoadedAfterItsDetailScreenClosedIsNotShownThere() {
        MemoVO memo = memo("pick up keys");
        memo.setMemoId(801);
        CoreManager.getInstance().getMemoManager().insertMemo(MemoMapper.INSTANCE.voTodb(memo));
        // The load is refused, and io work queues on the TestScheduler until triggerActions. That
        // lets the screen be destroyed before the load runs.
        peer.refuse("getPersonalRemind", 1003);
        AppBackend.fresco();
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            ActivityController<MemoDetailActivity> screen = Robolectric.buildActivity(MemoDetailActivity.class,
                    MemoDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 801L)).setup();
            // Destroy first, then release the queued io work, then drain the main looper, so any
            // result reaches an already destroyed screen; root_layout must still be GONE.
            screen.pause().stop().destroy();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, screen.get().findViewById(com.belrebex.ysx.R.id.root_layout).getVisibility());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void refusedLoadIsToldAndDeleteConfirmedOnTheDetailScreenRemovesTheMemo() throws Exception {
        MemoVO memo = memo("return the badge");
        memo.setMemoId(811);
        CoreManager.getInstance().getMemoManager().insertMemo(MemoMapper.INSTANCE.voTodb(memo));
        // Loading is refused, which the toast below reports, while delete answers with empty
        // fields.
        peer.refuse("getPersonalRemind", 1003);
        peer.answer("delPersonalRemind", args -> LoopbackPeer.fields());
        AppBackend.fresco();
        MemoDetailActivity screen = Robolectric.buildActivity(MemoDetailActivity.class,
                MemoDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 811L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The more button opens a popup; the test clicks its third row (index 2), then idles so
        // the confirm dialog is shown before Confirm is pressed.
        screen.findViewById(com.belrebex.ysx.R.id.more_fi).performClick();
        ViewGroup rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(com.belrebex.base.R.id.ll_container);
        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(com.belrebex.base.R.id.dialog_confirm).performClick();
        // Delete completes asynchronously, so the test idles until the entity is gone; the assert
        // then fails if it is still cached.
        AppBackend.idleUntil(() -> cached(811) == null);
        assertNull(cached(811));
    }
}
