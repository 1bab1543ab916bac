/*
 * Loads workbench entries for a date range, merges in entries from SystemCalendarLoader, sorts
 * each day's list and hands the result to a WorkbenchRemindView; it also runs deletes and loads
 * team or assistant schedules. Range loads go through fetchPairs or fetchPairsRemote, optionally
 * through groupByDay, and end in loadAndShow, which sorts every day list in place before calling
 * showWorkbench. The same map objects received from the repository are mutated and then passed to
 * the view. Every subscription is added to the inherited disposables set. deleteRemind,
 * deleteSchedule, deleteRemindDetail, deleteItem and dismissItem show loading, then report
 * onDeleteSuccess or the error message from handleMeetSignError's callback.
 */
package com.belrebex.qoffice.biz.workbench.main.reminder;

import android.util.Pair;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.calendar.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.calendar.MeetingRepository;
import com.belrebex.qoffice.biz.workbench.calendar.MemoRepository;
import com.belrebex.qoffice.biz.workbench.calendar.SystemCalendarLoader;
import com.belrebex.qoffice.biz.workbench.calendar.TeamMemberDetailProvider;
import com.belrebex.qoffice.biz.workbench.calendar.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.calendar.WorkbenchDataSource;
import com.belrebex.qoffice.biz.workbench.meetinvite.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.ysx.R;

import io.reactivex.CompletableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class WorkbenchRemindPresenter extends MvpPresenter<WorkbenchRemindView> {


    /**
     * Source of the range loads, the roster load and the markDone save.
     */
    private WorkbenchDataSource remindRepo;
    private TeamMemberDetailProvider memberProvider;
    /**
     * Used by deleteRemind and deleteRemindDetail, which both call its deleteRemind with an id and
     * a detail id.
     */
    private TeamRemindRepository teamRemindRepo;
    private MemoRepository memoRepo;
    private MeetingRepository meetingRepo;
    /**
     * Built on the first sortEntries call from the member detail read at that moment, then reused
     * for every later sort while this presenter lives.
     */
    private Comparator<WorkbenchDetailVo> comparator;
    private CalendarRepository calendarRepo;
    /**
     * Overwritten with the provider's member detail at the start of every sortEntries call, but
     * only the first value read feeds the comparator.
     */
    private TeamMemberDetailVo teamMember;

    /**
     * Reads the held repositories from the DataManagerHub singleton once. WorkbenchRepository and
     * SystemCalendarLoader are looked up at call time instead.
     */
    public WorkbenchRemindPresenter() {
        remindRepo = DataManagerHub.getInstance().getWorkbenchDataSource();
        memberProvider = DataManagerHub.getInstance().getTeamMemberDetailProvider();
        teamRemindRepo = DataManagerHub.getInstance().getTeamRemindRepository();
        memoRepo = DataManagerHub.getInstance().getMemoRepository();
        meetingRepo = DataManagerHub.getInstance().getMeetingRepository();
        calendarRepo = DataManagerHub.getInstance().getCalendarRepository();
    }

    /**
     * Used as onDone by reloadWorkbench and loadWorkbench. Their bodies are empty, so after a
     * failed range load only the error message is shown.
     */
    private static void onRefreshDone() {
    }

    private static void onLoadDone() {
    }

    /**
     * Sorts scheduleMap's day lists in place inside a Completable, then on completion passes both
     * maps to the view with null remarks; flagMap is not touched here. If sorting throws,
     * Completable.create routes the exception to onError and the view is not updated.
     */
    private void loadAndShow(final TreeMap<Long, ArrayList<WorkbenchDetailVo>> scheduleMap, final TreeMap<Long, Boolean> flagMap) {

        disposables.add(io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> sortEntries(scheduleMap, emitter))

                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

                    @Override

                    public void onError(Throwable e) {
                    }

                    @Override

                    public void onComplete() {
                        // The view may have detached while the sort ran; in that case the update
                        // is skipped.
                        if (getView() != null) {

                            getView().showWorkbench(scheduleMap, flagMap, null);
                        }
                    }

                }));
    }

    /**
     * Normalizes each day's entries and sorts them with the comparator built from the current team member.
     */
    private void sortEntries(TreeMap map, io.reactivex.CompletableEmitter emitter) throws Exception {
        // The comparator is only built while still null, so member details read on later calls
        // update teamMember but do not change the sort order.
        teamMember = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        if (comparator == null) {
            comparator = WorkbenchUtils.getMemberComparator(teamMember);
        }
        // Raw types: every value must be an ArrayList of WorkbenchDetailVo, or the casts throw
        // ClassCastException, which ends up in loadAndShow's onError.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            List list = (ArrayList) entry.getValue();
            // Time types are normalized before sorting so the comparator sees the adjusted values;
            // Collections.sort is stable, so entries that compare equal keep their order.
            WorkbenchUtils.normalizeTimeTypes((ArrayList<WorkbenchDetailVo>) list);
            Collections.sort(list, comparator);
        }
        // Completes only after every day has been sorted, so loadAndShow's onComplete always sees
        // fully ordered lists.
        emitter.onComplete();
    }


    /**
     * Local load path: loadDetailsByRange, then applyPair merges SystemCalendarLoader entries,
     * then showPair sorts and shows the result.
     */
    public void loadWorkbench(long rangeStart, long rangeEnd) {

        fetchPairs(rangeStart, rangeEnd, pair -> applyPair(rangeStart, rangeEnd, pair), WorkbenchRemindPresenter::onLoadDone);
    }

    private void applyPair(long rangeStart, long rangeEnd, Pair pair) {
        // groupByDay mutates the pair's first map, and the same pair is shown afterwards, so
        // merged entries appear next to the repository ones.
        groupByDay(rangeStart, rangeEnd, (TreeMap<Long, ArrayList<WorkbenchDetailVo>>) pair.first, () -> showPair(pair));
    }

    private void showPair(Pair pair) {
        loadAndShow((TreeMap<Long, ArrayList<WorkbenchDetailVo>>) pair.first, (TreeMap<Long, Boolean>) pair.second);
    }

    public void loadRoster(long rangeStart, long rangeEnd) {
        // Each emitted roster map goes straight to showRoster once ioToMainDelayError has been
        // applied.
        disposables.add(remindRepo.loadRosterByDay(rangeStart, rangeEnd)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<TreeMap<Long, UserRosterInfo>>() {
                    @Override

                    public void onNext(TreeMap<Long, UserRosterInfo> longUserRosterInfoTreeMap) {
                        onRosterLoaded(longUserRosterInfoTreeMap);
                    }

                    void onRosterLoaded(TreeMap<Long, UserRosterInfo> rosters) {
                        getView().showRoster(rosters);
                    }

                    @Override

                    public void onError(Throwable e) {
                    }

                    @Override

                    public void onComplete() {
                    }
                }));
    }

    /**
     * Subscribes to loadDetailsByRange. onSuccess receives each emitted pair (first: day key to
     * entries, second: day key to flag), and onDone runs only after an error. Null callbacks are
     * skipped.
     */
    private void fetchPairs(long rangeStart, long rangeEnd,
                            com.annimon.stream.function.Consumer<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> onSuccess,
                            Runnable onDone) {
        this.disposables.add(this.remindRepo.loadDetailsByRange(rangeStart, rangeEnd)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>>() {
                    @Override

                    public void onNext(Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>> pair) {
                        onPairsLoaded(pair);
                    }

                    void onPairsLoaded(Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>> pair) {
                        if (onSuccess != null) {
                            onSuccess.accept(pair);
                        }
                    }

                    @Override

                    public void onError(Throwable e) {
                        // The callback receives an error code and a message; only errMsg reaches
                        // the view, and only while it is attached.
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        if (getView() != null) {
                            getView().onMessage(errMsg);
                        }
                    }

                    @Override

                    public void onComplete() {
                    }
                }));
    }

    /**
     * Loads SystemCalendarLoader entries from rangeStart through the end of rangeEnd's day. Each
     * entry is appended to scheduleMap under DateTimeUtils.getDayStart of its start time, creating
     * the day list when absent. onDone runs after each emitted list and also on error, so the
     * caller still shows the repository data when this load fails; onComplete does nothing.
     */
    private void groupByDay(long rangeStart, long rangeEnd,
                            TreeMap<Long, ArrayList<WorkbenchDetailVo>> scheduleMap,
                            Runnable onDone) {
        // Extends the upper bound to the end of that day, so entries starting later on the final
        // day are included.
        long dayEnd = DateTimeUtils.getDayEnd(rangeEnd);
        this.disposables.add(SystemCalendarLoader.getInstance().loadWorkbenchDetails(rangeStart, dayEnd)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<WorkbenchDetailVo>>() {
                    @Override

                    public void onNext(List<WorkbenchDetailVo> items) {
                        onDetailsLoaded(items);
                    }

                    void onDetailsLoaded(List<WorkbenchDetailVo> items) {
                        if (!items.isEmpty()) {
                            for (WorkbenchDetailVo vo : items) {
                                // Example: two items starting on the same day map to one key and
                                // share one list; an item on a day with no repository entries gets
                                // a new single-item list.
                                long dayKey = DateTimeUtils.getDayStart(vo.getStartTime());
                                if (scheduleMap.get(dayKey) != null) {

                                    scheduleMap.get(dayKey).add(vo);
                                } else {
                                    ArrayList<WorkbenchDetailVo> dayList = new ArrayList<>();
                                    dayList.add(vo);
                                    scheduleMap.put(dayKey, dayList);
                                }
                            }
                        }
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override

                    public void onError(Throwable e) {
                        // The error is dropped here so the chain still reaches loadAndShow with
                        // the unmerged maps.
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    @Override

                    public void onComplete() {
                    }
                }));
    }

    /**
     * Remote load path through loadDetailsByRangeWithFlags; applyRange uses clearCache to decide
     * whether SystemCalendarLoader entries are merged before showing.
     */
    public void reloadWorkbench(long rangeStart, long rangeEnd, boolean clearCache) {
        fetchPairsRemote(rangeStart, rangeEnd, pair -> applyRange(clearCache, rangeStart, rangeEnd, pair), WorkbenchRemindPresenter::onRefreshDone);
    }

    private void showPairEntries(Pair pair) {
        loadAndShow((TreeMap<Long, ArrayList<WorkbenchDetailVo>>) pair.first, (TreeMap<Long, Boolean>) pair.second);
    }

    /**
     * If clearCache is true, system calendar entries are merged and then everything is sorted and
     * shown; if false, only the repository maps are sorted and shown.
     */
    private void applyRange(boolean clearCache, long rangeStart, long rangeEnd, Pair pair) {
        if (clearCache) {
            groupByDay(rangeStart, rangeEnd, (TreeMap<Long, ArrayList<WorkbenchDetailVo>>) pair.first, () -> showPairEntries(pair));
        } else {
            loadAndShow((TreeMap<Long, ArrayList<WorkbenchDetailVo>>) pair.first, (TreeMap<Long, Boolean>) pair.second);
        }
    }

    /**
     * Same shape as fetchPairs but loads through loadDetailsByRangeWithFlags; onDone again runs
     * only after an error.
     */
    private void fetchPairsRemote(long rangeStart, long rangeEnd,
                                  com.annimon.stream.function.Consumer<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>> onSuccess,
                                  Runnable onDone) {
        this.disposables.add(this.remindRepo.loadDetailsByRangeWithFlags(rangeStart, rangeEnd)
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>>() {
                    @Override

                    public void onNext(Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>> pair) {
                        onPairsLoaded(pair);
                    }

                    void onPairsLoaded(Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>> pair) {
                        if (onSuccess != null) {
                            onSuccess.accept(pair);
                        }
                    }

                    @Override

                    public void onError(Throwable e) {
                        // Only errMsg reaches the view; the code is ignored, and nothing is shown
                        // if the view has detached.
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));
                        if (onDone != null) {
                            onDone.run();
                        }
                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        if (getView() != null) {
                            getView().onMessage(errMsg);
                        }
                    }

                    @Override

                    public void onComplete() {
                    }
                }));
    }


    /**
     * Saves the entry with no handlers attached, so the view hears of neither success nor failure.
     */
    public void markDone(WorkbenchDetailVo remind) {
        disposables.add(remindRepo.saveWorkbenchDetail(remind)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe());
    }

    public void deleteWorkbench(WorkbenchDetailVo vo) {
        // Branches on getWorkbenchType. Types 5, 2, 1, 10, 11 and 7 go straight to
        // showRemindAction; 3 and 8 may show a tip instead; 4 and 999 only show a tip; any other
        // type does nothing.
        switch (vo.getWorkbenchType()) {
            case 5:

                getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());
                break;

            case 2:

                getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());

                break;
            case 1:

                getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());

                break;
            case 10:
            case 11:

                getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());

                break;

            case 7:
                getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());
                break;

            case 3:

                // Type 3 shows a tip instead of the action only when all of these hold:
                // cancelStatus is not 1, the entry is from the current user, the start time is not
                // before the minimum date, and approveStatus is not 2, 3 or -2. Example:
                // approveStatus 0 with the rest true gives delete_team_remind_tips_2, while
                // approveStatus 1 gives delete_team_remind_tips.
                if (vo.getCancelStatus() != 1
                        && WorkbenchUtils.isFromCurrentUser(vo)
                        && !TimeFormatter.isBeforeMinDate(vo.getStartTime())
                        && vo.getApproveStatus() != 2
                        && vo.getApproveStatus() != 3
                        && vo.getApproveStatus() != -2) {

                    if (vo.getApproveStatus() == 0) {
                        getView().showToastMessage(AppContext.getApplication().getString(R.string.delete_team_remind_tips_2));
                    } else {
                        getView().showToastMessage(AppContext.getApplication().getString(R.string.delete_team_remind_tips));
                    }
                } else {
                    getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());
                }
                break;
            case 4:
                getView().showToastMessage(AppContext.getApplication().getString(R.string.delete_task_remind_tips));
                break;

            case 999:
                getView().showToastMessage(AppContext.getApplication().getString(R.string.delete_system_calendar_tips));
                break;

            case 8:

                // Same test as type 3 but without the approval checks, and it checks remindTime
                // instead of startTime.
                if (vo.getCancelStatus() != 1
                        && WorkbenchUtils.isFromCurrentUser(vo)
                        && !TimeFormatter.isBeforeMinDate(vo.getRemindTime())) {
                    getView().showToastMessage(AppContext.getApplication().getString(R.string.delete_team_remind_tips));
                } else {
                    getView().showRemindAction(vo.getWorkbenchType(), vo.getBid(), vo.getRemindTime());
                }
                break;
            default:
                break;
        }

    }

    public void onProgress(long rangeStart, long rangeEnd, long itemId) {

    }

    /**
     * Passes 0 as the detail id to deleteRemind.
     */
    public void deleteRemind(long id) {
        // Loading is hidden in both outcomes: in the error callback or in onComplete.
        getView().showLoading();
        disposables.add(teamRemindRepo.deleteRemind(id, 0)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override

                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));

                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        getView().hideLoading();
                        getView().onMessage(errMsg);
                    }

                    @Override

                    public void onComplete() {
                        getView().hideLoading();
                        getView().onDeleteSuccess();
                    }
                }));

    }


    public void onSync(long itemId, long rangeStart, long rangeEnd) {

    }

    public void onResult(long itemId, String result, long rangeStart, long rangeEnd) {

    }


    public void deleteSchedule(long memoId, long remindTime) {
        getView().showLoading();
        // Same loading and result handling as deleteRemind, with both memoId and remindTime passed
        // to MemoRepository.deleteMemo.
        disposables.add(memoRepo.deleteMemo(memoId, remindTime)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override

                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));
                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        getView().hideLoading();
                        getView().onMessage(errMsg);
                    }

                    @Override

                    public void onComplete() {
                        getView().hideLoading();
                        getView().onDeleteSuccess();
                    }
                }));
    }

    public void deleteRemindDetail(long remindId, long detailId) {
        getView().showLoading();
        // Like deleteRemind, but passes the caller's detailId instead of 0.
        disposables.add(teamRemindRepo.deleteRemind(remindId, detailId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override

                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));
                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        getView().hideLoading();
                        getView().onMessage(errMsg);
                    }

                    @Override

                    public void onComplete() {
                        getView().hideLoading();
                        getView().onDeleteSuccess();
                    }
                }));
    }

    public void deleteItem(long itemId) {
        getView().showLoading();
        // Deletes through CalendarRepository; error code -110 gets a fixed message in place of
        // errMsg, and every other code shows errMsg.
        disposables.add(calendarRepo.deleteCalendar(itemId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override

                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));
                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        // -110: the item has to be cancelled before it can be deleted
                        if (errorCode == -110) {
                            getView().hideLoading();
                            getView().onMessage("请取消后删除");

                        } else {
                            getView().hideLoading();
                            getView().onMessage(errMsg);
                        }
                    }

                    @Override

                    public void onComplete() {
                        getView().hideLoading();
                        getView().onDeleteSuccess();
                    }
                }));
    }

    public void dismissItem(long itemId) {
        getView().showLoading();
        // Deletes through MeetingRepository with the same loading and result handling as the other
        // deletes; deleteMeeting also ends up here.
        disposables.add(meetingRepo.deleteMeeting(itemId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override

                    public void onError(Throwable e) {
                        ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> showErrorMessage(errorCode, errMsg));
                    }

                    private void showErrorMessage(Integer errorCode, String errMsg) {
                        getView().hideLoading();
                        getView().onMessage(errMsg);
                    }

                    @Override

                    public void onComplete() {
                        getView().hideLoading();
                        getView().onDeleteSuccess();
                    }
                }));
    }

    /** The week of the team's members; reload shows the loading state while it runs. */
    public void loadMemberWorkbench(long teamId, long rangeStart, long rangeEnd) {
        // Both member variants take their uids from memberUids, so a teamId that does not match
        // the cached team gives an empty uid list.
        loadUserSchedules(memberUids(teamId), rangeStart, rangeEnd, false);
    }

    public void reloadMemberWorkbench(long teamId, long rangeStart, long rangeEnd) {
        loadUserSchedules(memberUids(teamId), rangeStart, rangeEnd, true);
    }

    /** The week of the one member (uid) the current user assists. */
    public void loadAssistantWorkbench(long teamId, String uid, long rangeStart, long rangeEnd) {
        // A single-uid list; teamId is not used.
        ArrayList<String> uids = new ArrayList<>();
        uids.add(uid);
        loadUserSchedules(uids, rangeStart, rangeEnd, false);
    }

    /**
     * Collects the cached team's uids, creator first and then members, skipping null and repeated
     * uids. Returns an empty list when no team is cached or its id differs from teamId. Example:
     * creator a with members [b, a, null] gives [a, b].
     */
    private ArrayList<String> memberUids(long teamId) {
        ArrayList<String> uids = new ArrayList<>();
        TeamMemberDetailVo team = memberProvider.getMemberDetail();
        if (team != null && team.getTeamId() == teamId) {
            // A copy, so inserting the creator at index 0 leaves the team's own member list
            // unchanged.
            ArrayList<MemberVo> people = new ArrayList<>(team.getMembers());
            people.add(0, team.getCreator());
            for (MemberVo member : people) {
                if (member.getUid() != null && !uids.contains(member.getUid())) {
                    uids.add(member.getUid());
                }
            }
        }
        return uids;
    }

    /**
     * Loads the given users' schedules through WorkbenchRepository and shows them via loadAndShow.
     * hideLoading runs on success and on error, even when showLoading was false.
     */
    private void loadUserSchedules(ArrayList<String> uids, long rangeStart, long rangeEnd, boolean showLoading) {
        if (showLoading) {
            getView().showLoading();
        }
        disposables.add(WorkbenchRepository.getInstance().loadUserSchedules(uids, rangeStart, rangeEnd)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(days -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        // An empty TreeMap is passed because this path carries no per-day flags.
                        loadAndShow(days, new TreeMap<>());
                    }
                }, e -> ErrorMessages.handleMeetSignError(e, (errorCode, errMsg) -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().onMessage(errMsg);
                    }
                })));
    }

    // The names the agenda fragment uses.
    // Deleting by workbench type: 5 meeting invite, 1 personal schedule (memo id, remind time),
    // 3 team remind, 10/11 shared schedule.
    public void deleteMeeting(long id, long remindTime) { dismissItem(id); }
}
