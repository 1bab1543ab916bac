/*
 * Saves reminds of two types through the team remind repository and checks the cached result. In
 * each test only one create method is answered: createNewRemind for the event-type remind,
 * createTeamRemind for the team-type one. The second test also finishes the remind, which goes
 * through cancelTeamRemind.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * A new (event) remind and a team remind, through DataManagerHub's remind repository
 * (TeamRemindRepositoryImpl) and the meetinvite TeamRemindRepository to TeamRemindClient.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRemindJobTest {

    private LoopbackPeer peer;
    private TeamRemindRepository reminds;

    @Before
    public void logIn() throws Exception {
        peer = AppBackend.loggedIn();
        reminds = DataManagerHub.getInstance().getTeamRemindRepository();
    }

    private static TeamRemindVo remind(int type, String content) {
        TeamRemindVo vo = new TeamRemindVo();
        vo.setType(type);
        vo.setContent(content);
        vo.setRemindTime(1_800_000_000_000L);
        vo.setMembers(new ArrayList<>());
        return vo;
    }

    /**
     * blockingFirst has no default here, so a remind missing from the cache fails the test rather
     * than giving null.
     */
    private static TeamRemindEntity cached(long remindId) {
        return CoreManager.getInstance().getTeamRemindManager().loadRemind(remindId).blockingFirst();
    }

    @Test
    public void newRemindIsCreatedAsAnEventRemindAndStored() {
        peer.answer("createNewRemind", args -> LoopbackPeer.fields(901));
        TeamRemindVo vo = remind(TeamRemindVo.TYPE_EVENT_REMIND, "Renew passport");

        // The save emits the server id 901; the cached remind must carry its content and the
        // creator uid "42".
        assertEquals(901L, (long) reminds.saveTeamRemind(vo).blockingFirst());
        assertEquals("Renew passport", cached(901).getContent());
        assertEquals("42", cached(901).getCreatorUid());
    }

    @Test
    public void teamRemindSentAtOnceIsStampedThenFinished() {
        peer.answer("createTeamRemind", args -> LoopbackPeer.fields(902));
        peer.answer("cancelTeamRemind", args -> new byte[]{0});
        TeamRemindVo vo = remind(TeamRemindVo.TYPE_TEAM_REMIND, "Submit reports");

        reminds.saveTeamRemind(vo).blockingFirst();
        // The send time must equal AccountManager's server time, so the stamp comes from that
        // clock.
        assertEquals(AccountManager.getInstance().getServerTime(), cached(902).getSendTime());

        reminds.finishTeamRemind(vo).blockingAwait();
        // After finishing, the cached status is expected to be 2.
        assertEquals(2, (int) cached(902).getStatus());
    }
}
