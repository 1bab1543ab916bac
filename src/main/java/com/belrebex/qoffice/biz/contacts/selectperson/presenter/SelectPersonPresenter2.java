/*
 * Backs a person-picker screen. It runs keyword searches whose source depends on the page type and
 * on the item the page was opened with, and turns the results into display rows for the view. It
 * also resolves a selection rule into two user lists: every selected user, and the selected users
 * that are not must-select. Each search flows from a data-manager callback, through an Observable
 * and a debounce, to an observer that hands rows to the view. Starting a search disposes the
 * previous one, so only one search is live at a time. Group members can also be prefetched in the
 * background.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.Pair2;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.MoreSelectable;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.StringSelectable;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.ysx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SelectPersonPresenter2 extends BasePresenter<SelectPersonView2> {

    /**
     * Handle of the running search, kept so that cancelSearch and the next call to search can
     * dispose it.
     */
    private Disposable searchDisposable;

    /**
     * Does nothing if no search has started or the last one already ended; after disposal, that
     * search's results or errors no longer reach the view.
     */
    public void cancelSearch() {
        if (searchDisposable != null && !searchDisposable.isDisposed())
            searchDisposable.dispose();
    }

    /**
     * Cancels the earlier search first, so a slow older query cannot overwrite newer results.
     */
    public void search(final String keyword, SelectFragmentVO fragmentVO, final SelectVO selected, final boolean withLoading) {
        cancelSearch();
        // The spinner appears only for fragment type 12. For example, type 9 with withLoading true
        // shows no spinner, yet still passes withLoading to the view. The flag is captured so that
        // every hideLoading call matches a showLoading call.
        final boolean loadingShown = withLoading && fragmentVO.getFragmentType() == 12;
        if (loadingShown)
            getView().showLoading();
        // Each source emits one list and then completes. Debounce holds a list for 50 ms, but
        // RxJava's debounce releases the held item as soon as the source completes.
        searchDisposable = buildSearchObservable(keyword, fragmentVO, selected)
                .debounce(50L, TimeUnit.MILLISECONDS)
                .subscribeWith(new DisposableObserver<List<SelectVO>>() {
                    @Override
                    public void onNext(List<SelectVO> selectVOList) {
                        handleResult(selectVOList);
                    }

                    public void handleResult (List<SelectVO> selectVOList) {
                        if (loadingShown)
                            getView().hideLoading();
                        getView().showSearchResults(keyword, selected, selectVOList, withLoading);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadingShown)
                            getView().hideLoading();
                        // Errors still produce a result. toSelectVOs(null, keyword) gives the
                        // single keyword row that an empty search also gives. This covers the
                        // error returned for page types that do not support search.
                        getView().showSearchResults(keyword, selected, toSelectVOs(null, keyword), withLoading);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Registered with the presenter's shared disposables as well, so tearing down the
        // presenter also ends the search.
        disposables.add(searchDisposable);
    }

    /**
     * Routes by fragment type. For type 12, a MoreSelectable with moreType 2 searches departments,
     * and any other moreType searches globally. Still for type 12, a selected BranchVo searches
     * within an organization, and anything else searches all contacts. Type 9 searches within an
     * organization and type 1 searches all contacts. Any other type returns an error Observable,
     * which search turns into the keyword row.
     */
    private Observable<List<SelectVO>> buildSearchObservable(final String keyword, final SelectFragmentVO fragmentVO, final SelectVO selected) {
        if (fragmentVO.getFragmentType() == 12) {
            // Checks selected for null before calling getData; a null selected falls through to
            // the all-contacts search.
            if (selected != null ? selected.getData(MoreSelectable.class) != null : false) {
                final int type = selected.getData(MoreSelectable.class).getMoreType();
                if (type == 2) {
                    return searchDepartments(keyword);
                } else {
                    return searchGlobal(keyword);
                }
            } else if ((selected != null ? selected.getData(BranchVo.class) : null) != null) {
                return searchWithinOrganization(keyword, fragmentVO);
            } else {
                return searchAllContacts(keyword, fragmentVO);
            }
        }

        if (fragmentVO.getFragmentType() == 9) {
            return searchWithinOrganization(keyword, fragmentVO);
        }

        if (fragmentVO.getFragmentType() == 1) {
            return searchAllContacts(keyword, fragmentVO);
        }

        return Observable.error(new AceException("该页面不支持搜索"));
    }

    private Observable<List<SelectVO>> searchAllContacts(final String keyword, final SelectFragmentVO fragmentVO) {
        // Observable.create defers the data-manager call until subscription, so each subscription
        // starts a new query.
        return Observable.create(emitter -> emitSearchAllContacts(keyword, emitter));
    }

    /**
     * Bridges the callback API to the emitter: one mapped list and then completion, or an
     * AceException that carries the callback's code and message.
     */
    private void emitSearchAllContacts(String keyword, ObservableEmitter<List<SelectVO>> emitter) throws Exception {
        DataManagerHub.getInstance().getContactsPersonData().searchContacts(keyword, true, true, false,
                false, false, true, true,
                new DataCallback<List<com.belrebex.qoffice.biz.contacts.search.SearchResult>>() {
                    @Override
                    public void onDataReceived(List<com.belrebex.qoffice.biz.contacts.search.SearchResult> data) {
                        emitter.onNext(toSelectVOs(data, keyword));
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(int code, String errorMsg) {
                        emitter.onError(new AceException(code, errorMsg));
                    }
                });
    }

    private Observable<List<SelectVO>> searchWithinOrganization(String keyword, SelectFragmentVO fragmentVO) {
        return Observable.create(emitter -> emitSearchWithinOrganization(fragmentVO, keyword, emitter));
    }

    /**
     * The scope defaults to the current org id. A tree item on the page overrides it with its
     * OrganizationVo id, or with its BranchVo orgId if no organization is present. When both are
     * present, the OrganizationVo wins.
     */
    private void emitSearchWithinOrganization(SelectFragmentVO fragmentVO, String keyword, ObservableEmitter<List<SelectVO>> emitter) throws Exception {
        long searchScopeOrgId = AccountManager.getInstance().getCurrentOrgId();
        SelectVO treeSelectVO = fragmentVO.getData();
        if (treeSelectVO != null) {
            OrganizationVo organizationVo = treeSelectVO.getData(OrganizationVo.class);
            if (organizationVo != null) {
                searchScopeOrgId = organizationVo.id;
            } else {
                BranchVo branchVo = treeSelectVO.getData(BranchVo.class);
                if (branchVo != null)
                    searchScopeOrgId = branchVo.orgId;
            }
        }

        DataManagerHub.getInstance().getContactsPersonData().searchRemoteByUid(searchScopeOrgId,
                false, keyword,
                new DataCallback<List<com.belrebex.qoffice.biz.contacts.search.SearchResult>>() {
                    @Override
                    public void onDataReceived(List<com.belrebex.qoffice.biz.contacts.search.SearchResult> data) {
                        emitter.onNext(toSelectVOs(data, keyword));
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(int code, String errorMsg) {
                        emitter.onError(new AceException(code, errorMsg));
                    }
                });
    }

    private Observable<List<SelectVO>> searchGlobal(String keyword) {
        return Observable.create(emitter -> emitSearchGlobal(keyword, emitter));
    }

    /**
     * Uses the same callback-to-emitter bridge, but calls searchRemoteUsers with a null first
     * argument instead of an org id.
     */
    private void emitSearchGlobal(String keyword, ObservableEmitter<List<SelectVO>> emitter) throws Exception {
        DataManagerHub.getInstance().getContactsPersonData().searchRemoteUsers(null,
                false, keyword,
                new DataCallback<List<com.belrebex.qoffice.biz.contacts.search.SearchResult>>() {
                    @Override
                    public void onDataReceived(List<com.belrebex.qoffice.biz.contacts.search.SearchResult> data) {
                        emitter.onNext(toSelectVOs(data, keyword));
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(int code, String errorMsg) {
                        emitter.onError(new AceException(code, errorMsg));
                    }
                });
    }

    private Observable<List<SelectVO>> searchDepartments(String keyword) {
        return Observable.create(emitter -> emitSearchDepartments(keyword, emitter));
    }

    /**
     * Reached only from a "more" row whose moreType is 2; results are mapped by toSelectVOs like
     * every other search.
     */
    private void emitSearchDepartments(String keyword, ObservableEmitter<List<SelectVO>> emitter) throws Exception {
        DataManagerHub.getInstance().getContactsPersonData().searchDepartments(null, keyword,
                new DataCallback<List<com.belrebex.qoffice.biz.contacts.search.SearchResult>>() {
                    @Override
                    public void onDataReceived(List<com.belrebex.qoffice.biz.contacts.search.SearchResult> data) {
                        emitter.onNext(toSelectVOs(data, keyword));
                        emitter.onComplete();
                    }

                    @Override
                    public void onException(int code, String errorMsg) {
                        emitter.onError(new AceException(code, errorMsg));
                    }
                });
    }

    /**
     * Maps search results to rows. A null or empty input gives one type-11 row holding the
     * keyword. Result type 0 becomes a type-1 text row. Types 1 and 15 become user (5) or branch
     * (4) rows, each preceded by a type-2 org-name header when isFirst is set. Types 16 and 5
     * become type-10 "more" rows. Other types are dropped, so a non-empty input made only of
     * unknown types gives an empty list. For example, [user A (isFirst), user B, type 16] becomes
     * [header with A's orgName, A, B, more-departments].
     */
    private List<SelectVO> toSelectVOs(List<com.belrebex.qoffice.biz.contacts.search.SearchResult> searchResults, String keyword) {
        List<SelectVO> selectVOs = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(searchResults)) {
            for (com.belrebex.qoffice.biz.contacts.search.SearchResult searchResult : searchResults) {
                switch (searchResult.type) {
                    case 0:
                        selectVOs.add(new SelectVO(1, new StringSelectable(searchResult.keyword)));
                        break;
                    case 1:
                        if (searchResult.isFirst)
                            selectVOs.add(new SelectVO(2, new StringSelectable(searchResult.userVo.orgName)));
                        selectVOs.add(new SelectVO(5, searchResult.userVo));
                        break;
                    case 16:
                        String moreOrganizationText = AppContext.getApplication().getString(R.string.search_more_category,
                                AppContext.getApplication().getString(R.string.department));
                        // moreType 2 makes a later search from this row go to searchDepartments in
                        // buildSearchObservable.
                        selectVOs.add(new SelectVO(10, new MoreSelectable(2, moreOrganizationText)));
                        break;
                    case 5:
                        String moreContacts = AppContext.getApplication().getString(R.string.search_more_category,
                                AppContext.getApplication().getString(R.string.contacts_tab));
                        // moreType 1 makes a later search from this row go to searchGlobal.
                        selectVOs.add(new SelectVO(10, new MoreSelectable(1, moreContacts)));
                        break;
                    case 15:
                        if (searchResult.isFirst)
                            selectVOs.add(new SelectVO(2, new StringSelectable(searchResult.branchVo.orgName)));
                        selectVOs.add(new SelectVO(4, searchResult.branchVo));
                        break;
                }
            }
        } else {
            selectVOs.add(new SelectVO(11, new StringSelectable(keyword)));
        }
        return selectVOs;
    }

    /**
     * Zip waits until all four sources have each emitted one set, then merges them once. The
     * consumer receives the list of all selected users and the list without must-select users; a
     * null consumer is skipped.
     */
    public void loadSelectedUsers(SelectRuleVO selectRuleVO, com.annimon.stream.function.BiConsumer<List<UserVo>, List<UserVo>> consumer) {
        subscribe(Observable.zip(
                fromUserSelection(selectRuleVO.getUserSelectSet()),
                fromTagSelection(selectRuleVO.getTagSelectSet()),
                fromBranchSelection(selectRuleVO.getBranchSelectSet()),
                fromGroupSelection(selectRuleVO.getGroupSelectSet()),
                (sUserVos, tUserVos, bUserVOs, gUserVos) -> mergeSelectedUsers(selectRuleVO, sUserVos, tUserVos, bUserVOs, gUserVos)),
                new Callback2<Pair2<List<UserVo>, List<UserVo>>>() {
                    @Override
                    public void onSuccess(Pair2<List<UserVo>, List<UserVo>> selectedUsersPair) {
                        if (consumer != null) {
                            consumer.accept(selectedUsersPair.getFirst(), selectedUsersPair.getSecond());
                        }
                    }
                });
    }

    /**
     * Sets remove duplicates by UserVo equality. Cancelled users are removed from both lists, and
     * must-select users only from the second. For example, users {A,B}, tags {B,C}, cancel {C} and
     * must {A} give first [A,B] and second [B]. List order follows HashSet iteration, not input
     * order.
     */
    private Pair2<List<UserVo>, List<UserVo>> mergeSelectedUsers(SelectRuleVO selectRuleVO,
                                                                 Set<UserVo> sUserVos,
                                                                 Set<UserVo> tUserVos,
                                                                 Set<UserVo> bUserVos,
                                                                 Set<UserVo> gUserVos) throws Exception {
        Set<UserVo> allSelectedVOs = new HashSet<>(sUserVos.size() + tUserVos.size() + bUserVos.size() + gUserVos.size());
        allSelectedVOs.addAll(sUserVos);
        allSelectedVOs.addAll(tUserVos);
        allSelectedVOs.addAll(bUserVos);
        allSelectedVOs.addAll(gUserVos);

        Set<UserVo> cancelledUserVOs = extractUsers(selectRuleVO.getCancelSelectUserSet());
        allSelectedVOs.removeAll(cancelledUserVOs);

        Set<UserVo> selectedUserVOs = new HashSet<>(allSelectedVOs);
        selectedUserVOs.removeAll(extractUsers(selectRuleVO.getMustSelectSet()));

        return Pair2.of(new ArrayList<>(allSelectedVOs), new ArrayList<>(selectedUserVOs));
    }

    /**
     * A direct user takes precedence; otherwise the item's tag-group members are used. Items with
     * neither are ignored, and an empty input gives an empty set.
     */
    private Set<UserVo> extractUsers(Set<SelectVO> selectRuleVOS) {
        Set<UserVo> userVos = new HashSet<>();
        for (SelectVO selectVo : selectRuleVOS) {
            UserVo userVO = selectVo.getUserVO();
            if (userVO != null) {
                userVos.add(userVO);
                continue;
            }

            TagGroupVO tagGroupVO = selectVo.getData(TagGroupVO.class);
            if (tagGroupVO != null && CollectionUtils.isNotEmpty(tagGroupVO.getTagUsers())) {
                userVos.addAll(tagGroupVO.getTagUsers());
            }
        }
        return userVos;
    }

    private Observable<Set<UserVo>> fromUserSelection(Set<SelectVO> selectSet) {
        return Observable.create(emitter -> emitUserSelection(selectSet, emitter));
    }

    /**
     * Emits exactly one set, even an empty one, because the zip in loadSelectedUsers needs a value
     * from every source to produce a result.
     */
    private static void emitUserSelection(Set<SelectVO> selectSet, ObservableEmitter<Set<UserVo>> emitter) throws Exception {
        Set<UserVo> userVos = new HashSet<>();
        for (SelectVO selectVO : selectSet) {
            UserVo userVO = selectVO.getUserVO();
            if (userVO != null)
                userVos.add(userVO);
        }
        emitter.onNext(userVos);
        emitter.onComplete();
    }

    private Observable<Set<UserVo>> fromTagSelection(Set<SelectVO> tagGroupSelectSet) {
        return Observable.create(emitter -> emitTagSelection(tagGroupSelectSet, emitter));
    }

    /**
     * Adds the members of every tag group; groups with no members and items without a tag group
     * add nothing.
     */
    private static void emitTagSelection(Set<SelectVO> tagGroupSelectSet, ObservableEmitter<Set<UserVo>> emitter) throws Exception {
        Set<UserVo> userVos = new HashSet<>();
        for (SelectVO selectVO : tagGroupSelectSet) {
            TagGroupVO tagGroupVO = selectVO.getData(TagGroupVO.class);
            if (tagGroupVO != null && CollectionUtils.isNotEmpty(tagGroupVO.getTagUsers())) {
                userVos.addAll(tagGroupVO.getTagUsers());
            }
        }
        emitter.onNext(userVos);
        emitter.onComplete();
    }

    private Observable<Set<UserVo>> fromBranchSelection(Set<SelectVO> branchSelectSet) {
        List<Long> departmentsIds = new ArrayList<>();
        for (SelectVO selectVO : branchSelectSet) {
            BranchVo branchVo = selectVO.getData(BranchVo.class);
            if (branchVo != null) {
                departmentsIds.add(branchVo.departmentId);
            }
        }

        // Department members are not loaded here; both paths yield an empty set.
        if (CollectionUtils.isEmpty(departmentsIds))
            return emptyUserObservable();
        else
            return emptyUserObservable();
    }

    /**
     * Creates one member source per GroupVo and zips them, so the result waits for every group and
     * any failing group fails the whole merge.
     */
    private Observable<Set<UserVo>> fromGroupSelection(Set<SelectVO> groupSelectSet) {
        List<Observable<Set<UserVo>>> observables = new ArrayList<>();
        for (SelectVO selectVO: groupSelectSet) {
            GroupVo groupVo = selectVO.getData(GroupVo.class);
            if (groupVo != null) {
                observables.add(fromGroupMembers(groupVo.cid));
            }
        }

        if (CollectionUtils.isEmpty(observables)) {
            // Zipping an empty list would complete without emitting, which would leave the outer
            // zip with no result; a single empty set avoids that.
            return emptyUserObservable();
        } else {
            // The combiner gets one element per group observable. Those elements are Sets, which
            // the Collection test accepts.
            return Observable.zip(observables, SelectPersonPresenter2::mergeUserLists);
        }
    }

    /**
     * Any element that is not a Collection, and any member that is not a UserVo, is skipped rather
     * than failing.
     */
    private static Set<UserVo> mergeUserLists(Object[] userListItems) throws Exception {
        // Union across groups, so a user in two groups appears once.
        Set<UserVo> mergedUsers = new HashSet<>();
        for (Object item : userListItems) {
            if (!(item instanceof Collection<?>))
                continue;
            for (Object userObj : (Collection<?>) item) {
                if (userObj instanceof UserVo)
                    mergedUsers.add((UserVo) userObj);
            }
        }
        return mergedUsers;
    }

    private Observable<Set<UserVo>> fromGroupMembers(long groupId) {
        return Observable.create(emitter -> emitGroupMembers(groupId, emitter));
    }

    /**
     * A null or empty member list becomes an empty set, so the zip in fromGroupSelection still
     * receives a value for this group.
     */
    private void emitGroupMembers(long groupId, ObservableEmitter<Set<UserVo>> emitter) throws Exception {
        DataManagerHub.getInstance().getImData().getGroupUsers(String.valueOf(groupId), new DataCallback<List<UserVo>>() {
            @Override
            public void onDataReceived(List<UserVo> data) {
                if (CollectionUtils.isNotEmpty(data)) {
                    emitter.onNext(new HashSet<>(data));
                } else {
                    emitter.onNext(Collections.emptySet());
                }
                emitter.onComplete();
            }

            @Override
            public void onException(int code, String errorMsg) {
                emitter.onError(new AceException(code, errorMsg));
            }
        });
    }

    /**
     * Emits one empty set and completes, filling a zip slot that has nothing to load.
     */
    private Observable<Set<UserVo>> emptyUserObservable() {
        return Observable.create(SelectPersonPresenter2::emitEmptySet);
    }

    private static void emitEmptySet(ObservableEmitter<Set<UserVo>> emitter) throws  Exception {
        emitter.onNext(Collections.emptySet());
        emitter.onComplete();
    }

    /**
     * Queues one member load per GroupVo in the list and merges them into a single Completable
     * that finishes when all loads finish; only GroupVo items trigger a load.
     */
    public void prefetchGroupMembers(List<SelectVO> selectVOList) {
        List<io.reactivex.Completable> callables = new ArrayList<>();
        for (SelectVO selectVO : selectVOList) {
            GroupVo groupVo = selectVO.getData(GroupVo.class);
            if (groupVo != null) {
                callables.add(DataManagerHub.getInstance().getImData().loadGroupMembers(String.valueOf(groupVo.cid)));
            }
        }
        // Skips subscribing when the list holds no groups.
        if (CollectionUtils.isEmpty(callables)) {
            return;
        }
        subscribeCompletable(io.reactivex.Completable.merge(callables), null, false);
    }
}
