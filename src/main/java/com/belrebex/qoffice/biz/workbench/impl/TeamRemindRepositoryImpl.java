/*
 * Implements reminder operations by calling the remote reminder service singleton first and, only
 * after that call succeeds, updating the local store behind CoreManager's team remind manager. The
 * write hooks change the caller's TeamRemindVo in place, map it to an entity and save it, so the
 * caller's object ends up matching the stored row. Reads concatenate the local copy with a remote
 * fetch, and the fetched result is written back locally. An exception thrown in a hook surfaces as
 * an error on the returned stream.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.base.core.db.entity.TeamRemindEntity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.teamremind.TeamRemindInfo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.mapper.TeamRemindMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class TeamRemindRepositoryImpl implements TeamRemindRepository {

    @Override
    public Observable<Long> saveTeamRemind(final TeamRemindVo vo) {
        // The remote create emits the new reminder id, and the local save runs once for each
        // emitted id, so a failed remote call leaves the local store untouched.
        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .createRemind(TeamRemindMapper.INSTANCE.vo2Ace(vo))
                .doOnNext((Consumer<Long>) remindId -> saveCreatedRemind(vo, remindId));
    }

    private static void saveCreatedRemind(TeamRemindVo vo, Long remindId) throws Exception {
        vo.setRemindId(remindId);
        vo.setCreatorName(AccountManager.getInstance().getUserName());
        vo.setCreatorUid(AccountManager.getInstance().getUserId());

        // A team reminder that is not timed is sent at once, so its send time is set to the server
        // clock; timed ones keep their own send time.
        if (vo.isTeamRemind() && !vo.getIsTimingSend()) {
            vo.setSendTime(AccountManager.getInstance().getServerTime());
        }
        TeamRemindEntity entity = TeamRemindMapper.INSTANCE.vo2Db(vo);
        CoreManager.getInstance().getTeamRemindManager().saveRemind(entity);
    }

    @Override
    public Completable turnOnTeamRemind(final TeamRemindVo vo) {
        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .openRemind3(vo.getRemindId())
                .doOnComplete(() -> savePersonRemind(vo));
    }

    private static void savePersonRemind(TeamRemindVo vo) throws Exception {
        vo.setPersonRemind(true);
        CoreManager.getInstance().getTeamRemindManager().updateRemind(TeamRemindMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public Completable turnOffTeamRemind(final TeamRemindVo vo) {
        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .closeRemind3(vo.getRemindId())
                .doOnComplete(() -> saveDisabledPersonRemind(vo));
    }

    private static void saveDisabledPersonRemind(TeamRemindVo vo) throws Exception {
        vo.setPersonRemind(false);
        CoreManager.getInstance().getTeamRemindManager().updateRemind(TeamRemindMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public Completable finishTeamRemind(final TeamRemindVo vo) {
        // Finishing and cancelling both send the whole vo to the remote service and then store a
        // different status locally: 2 after cancelRemind, 4 after recallRemind2.
        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .cancelRemind(vo)
                .doOnComplete(() -> saveFinished(vo));
    }

    private static void saveFinished(TeamRemindVo vo) throws Exception {
        vo.setStatus(2);
        CoreManager.getInstance().getTeamRemindManager().updateRemind(TeamRemindMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public Completable cancelTeamRemind(TeamRemindVo vo) {
        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .recallRemind2(vo)
                .doOnComplete(() -> saveCancelled(vo));
    }

    private static void saveCancelled(TeamRemindVo vo) throws Exception {
        vo.setStatus(4);
        CoreManager.getInstance().getTeamRemindManager().updateRemind(TeamRemindMapper.INSTANCE.vo2Db(vo));
    }

    @Override
    public Completable deleteRemind(long remindId, long detailId) {

        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .deleteRemind(remindId, detailId)
                .doOnComplete(() -> deleteLocalRemind(remindId));
    }

    private static void deleteLocalRemind(long remindId) throws Exception {
        CoreManager.getInstance().getTeamRemindManager().deleteRemind(remindId);
    }

    @Override
    public Observable<TeamRemindVo> getTeamRemind(final long remindId) {
        // concat subscribes to the remote fetch only after the local load completes, so a
        // subscriber can receive the cached vo first and the server copy second; an error from the
        // local load ends the stream before the fetch starts.
        return Observable.concat(loadLocalRemind(remindId), fetchRemoteRemind(remindId));
    }

    private Observable<TeamRemindVo> fetchRemoteRemind(final long remindId) {
        return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                .getRemindDetail(remindId)
                .map(info -> {
                    return convertRemoteRemind(remindId, info);
                })
                .compose(RxTransformers.ioToMainDelayError());
    }

    private static TeamRemindVo convertRemoteRemind(long remindId, TeamRemindInfo info) throws Exception {
        TeamRemindVo vo = TeamRemindMapper.INSTANCE.ace2Vo(info);
        // Stamps the requested id on the mapped vo before insertOrReplace, so the refreshed local
        // row is keyed by the id that loadLocalRemind reads.
        vo.setRemindId(remindId);
        CoreManager.getInstance().getTeamRemindManager().insertOrReplace(TeamRemindMapper.INSTANCE.vo2Db(vo));
        return vo;
    }


    private Observable<TeamRemindVo> loadLocalRemind(final long remindId) {
        return CoreManager.getInstance()
                .getTeamRemindManager()
                .loadRemind(remindId)
                .map(entity -> {
                    return entityToVo(entity);
                })
                .compose(RxTransformers.ioToMainDelayError());
    }

    private static TeamRemindVo entityToVo(TeamRemindEntity entity) throws Exception {
        return TeamRemindMapper.INSTANCE.db2Vo(entity);
    }

    @Override
    public Completable updateTeamRemind(TeamRemindVo vo) {
        // Event reminders go through modifyRemindDetail, which also takes the remind time and
        // emits an id that may replace the old one; other reminders use modifyRemind with true and
        // are saved locally by saveUpdated.
        if (vo.isEventRemind()) {
            return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                    .modifyRemindDetail(vo.getRemindId(),
                            TeamRemindMapper.INSTANCE.vo2Ace(vo),
                            vo.getRemindTime())
                    .flatMapCompletable(remindId -> {
                        return updateRemindId(vo, remindId);
                    });
        } else {
            return com.belrebex.qoffice.biz.workbench.meetinvite.TeamRemindRepository.getInstance()
                    .modifyRemind(vo.getRemindId(), TeamRemindMapper.INSTANCE.vo2Ace(vo), true)
                    .doOnComplete(() -> saveUpdated(vo));
        }
    }

    private static CompletableSource updateRemindId(TeamRemindVo vo, Long remindId) throws Exception {
        // When the server returns a different id, the row under the old id is deleted and the vo
        // is re-keyed; an update of id 10 that returns 11 deletes row 10 and inserts row 11.
        if (remindId != vo.getRemindId()) {
            CoreManager.getInstance().getTeamRemindManager().deleteRemind(vo.getRemindId());
            vo.setRemindId(remindId);
        }

        CoreManager.getInstance().getTeamRemindManager().insertOrReplace(TeamRemindMapper.INSTANCE.vo2Db(vo));
        // This CompletableSource completes as soon as it is subscribed, so flatMapCompletable
        // finishes right after the local write.
        return CompletableObserver::onComplete;
    }

    private static void saveUpdated(TeamRemindVo vo) throws Exception {
        // Follows the create path for non-timed team reminders and also sets status 1 before the
        // row is replaced.
        if (vo.isTeamRemind() && !vo.getIsTimingSend()) {
            vo.setSendTime(AccountManager.getInstance().getServerTime());
            vo.setStatus(1);
        }
        CoreManager.getInstance().getTeamRemindManager().insertOrReplace(TeamRemindMapper.INSTANCE.vo2Db(vo));
    }

}
