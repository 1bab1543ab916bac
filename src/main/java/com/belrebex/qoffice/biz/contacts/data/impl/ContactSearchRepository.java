/*
 * Runs one keyword search across several searchers (remote users, departments, groups, phone
 * contacts, rolodex, public services and chat messages) and turns their hits into one flat list of
 * SearchResult rows for a DataCallback. Each synchronous searcher is wrapped in a cold Observable
 * that emits exactly one list, empty if the searcher throws or returns null, and the aggregate
 * methods zip the selected sources into a combiner that builds sections. A section is a header row
 * of type 0, up to five hits and, when there are more, a trailing row whose type is a tab code.
 * The other public methods call the searchers' async APIs, sometimes removing duplicates or adding
 * a header through TabHeaderCallback. Failures are dropped: every onError and onException here is
 * empty, so on failure the callback is never called.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.remote.RolodexSearchImpl;
import com.belrebex.ysx.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds one instance of each searcher, created in the constructor and shared by every call on this
 * repository, including the two instances exposed through the getters below.
 */
public class ContactSearchRepository {
    /**
     * Used by the zipped searches through searchWithCursor and searchUsers and by the async user
     * searches; release() calls its resetCursor.
     */
    private ContactSearcher2 remoteSearcher;
    private GroupSearchImpl      groupSearcher;
    private ContactSearchImpl    phoneContactSearcher;
    private ServiceSearcher      serviceSearcher;
    /**
     * Queried together with tribSearcher in emitChatRecords; searchSubOrgData also calls it
     * directly.
     */
    private MessageSearcher      chatRecordSearcher;
    private MessageSearchImpl    tribSearcher;
    private ContactSearcher      departmentSearcher;
    private RolodexSearchImpl rolodexSearcher;


    /**
     * Returns the same instance that emitChatRecords and searchSubGroupData use, not a copy.
     */
    public MessageSearchImpl getGroupMessageSearcher() {
        return tribSearcher;
    }

    public MessageSearcher getSingleMessageSearcher() {
        return chatRecordSearcher;
    }

    /**
     * The fields have no initializers, so every null check here is true and each searcher is built
     * exactly once per repository.
     */
    public ContactSearchRepository() {
        if (remoteSearcher == null) {
            remoteSearcher = new ContactSearcher2();
        }
        if (groupSearcher == null) {
            groupSearcher = new GroupSearchImpl();
        }
        if (phoneContactSearcher == null) {
            phoneContactSearcher = new ContactSearchImpl();
        }
        if (serviceSearcher == null) {
            serviceSearcher = new ServiceSearcher();
        }
        if (chatRecordSearcher == null) {
            chatRecordSearcher = new MessageSearcher();
        }
        if (tribSearcher == null) {
            tribSearcher = new MessageSearchImpl();
        }
        if (rolodexSearcher == null) {
            rolodexSearcher = new RolodexSearchImpl();
        }
        if (departmentSearcher == null) {
            departmentSearcher = new ContactSearcher();
        }
    }

    /**
     * Nothing is searched until zip subscribes; the subscription is then composed with
     * RxTransformers.subscribeIo.
     */
    private Observable<List<SearchResult>> searchRemote(final String keyword, final int limit) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitRemote(keyword, limit, emitter)).compose(RxTransformers
                                                                                           .subscribeIo());
    }

    private void emitRemote(final String keyword, final int limit, io.reactivex.ObservableEmitter<List<SearchResult>>
            emitter) throws Exception {
        // Org ids are read when the Observable is subscribed, not when searchRemote builds it.
        List<Long> orgIds = AccountManager.getInstance().getOrgIds();
        List<SearchResult> data = null;
        // Any Throwable is swallowed so this source still emits; if one source errored, zip would
        // fail as a whole and the empty onError would leave the callback uncalled.
        try {
            data = remoteSearcher.searchWithCursor(null, orgIds, false, keyword, limit);
        } catch (Throwable ignore) {
        }
        // A null result becomes an empty list, because RxJava 2 rejects null items and the
        // combiners call size() on every slot.
        emitter.onNext(data == null ? new ArrayList<>() : data);
        emitter.onComplete();
    }

    /**
     * The null check always passes after construction; only the remote searcher's cursor is reset.
     */
    public void release() {
        if (remoteSearcher != null) {
            remoteSearcher.resetCursor();
        }
    }

    private Observable<List<SearchResult>> searchDepartmentsByIds(final List<Long> ids, final String
            keywords) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitDepartmentsByIds(ids, keywords, emitter)).compose(RxTransformers
                                                                                           .subscribeIo());
    }

    /**
     * The limit of 6 is one more than a section shows, so six hits produce five rows plus a "more"
     * row in buildHeadedSection.
     */
    private void emitDepartmentsByIds(List ids,
                                        final String keywords,
                                        io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws Exception {
        List<SearchResult> result = null;
        try {
            // Same pattern as emitRemote: a failure or a null yields an empty list rather than an
            // error.
            result = departmentSearcher.searchBranches(ids, keywords, 6);
        } catch (Throwable ignore) {
        }
        emitter.onNext(result == null ? new ArrayList<>() : result);
        emitter.onComplete();
    }

    private Observable<List<SearchResult>> searchPhoneContacts(final String keyword) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitPhoneContacts(keyword, emitter)).compose(RxTransformers.subscribeIo());
    }

    private void emitPhoneContacts(String keyword, io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws
            Exception {
        List<SearchResult> data = null;
        try {
            // No limit is passed here; buildHeadedSection still shows at most five of these hits.
            data = phoneContactSearcher.queryContacts(keyword);
        } catch (Throwable ignore) {
        }
        emitter.onNext(data == null ? new ArrayList<>() : data);
        emitter.onComplete();
    }

    private Observable<List<SearchResult>> searchMyGroups(final String keyword) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitMyGroups(keyword, emitter)).compose(RxTransformers.subscribeIo());
    }

    private void emitMyGroups(String keyword, io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws
            Exception {
        List<SearchResult> data = null;
        try {
            // The limit of 6 lets the groups section detect that more than five groups matched.
            data = groupSearcher.findGroups(keyword, 6);
        } catch (Throwable ignore) {
        }
        emitter.onNext(data == null ? new ArrayList<>() : data);
        emitter.onComplete();
    }

    private Observable<List<SearchResult>> searchRemoteByIds(final List<Long> ids, final String
            keywords) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitRemoteByIds(ids, keywords, emitter)).compose(RxTransformers
                                                                                   .subscribeIo());
    }

    private void emitRemoteByIds(List ids, final String keywords, io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws Exception {
        List<SearchResult> result = null;
        try {
            // The false argument and the limit of 6 match the other remote lookups in the zipped
            // searches.
            result = remoteSearcher.searchUsers(ids, false, keywords, 6);
        } catch (Throwable ignore) {
        }
        emitter.onNext(result == null ? new ArrayList<>() : result);
        emitter.onComplete();
    }

    private Observable<List<SearchResult>> searchRolodex(final String keyword) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitRolodex(keyword, emitter)).compose(RxTransformers.subscribeIo());
    }

    private void emitRolodex(String keyword, io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws
            Exception {
        List<SearchResult> data = null;
        try {
            // The limit of 6 lets the rolodex section add its "more" row when a sixth hit exists.
            data = rolodexSearcher.fetchResults(keyword, 6);
        } catch (Throwable ignore) {
        }
        emitter.onNext(data == null ? new ArrayList<>() : data);
        emitter.onComplete();
    }

    private Observable<List<SearchResult>> searchPublicService(final String keyword) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitPublicService(keyword, emitter)).compose(RxTransformers.subscribeIo());
    }

    private void emitPublicService(String keyword, io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws
            Exception {
        List<SearchResult> data = null;
        try {
            // The limit of 6 lets the public service section detect more than five hits.
            data = serviceSearcher.search(keyword, 6);
        } catch (Throwable ignore) {
        }
        emitter.onNext(data == null ? new ArrayList<>() : data);
        emitter.onComplete();
    }

    /**
     * zip waits until every one of the six sources has emitted once, then calls combineAll a
     * single time, so the callback gets one combined list.
     */
    public void searchAll(final String keyword, final DataCallback<List<SearchResult>> callback) {

        List<Observable<List<SearchResult>>> sources = new ArrayList<>();
        sources.add(searchRemote(keyword, 6));
        // Unlike emitRemote, this reads the org ids right away, when the sources are built.
        sources.add(searchDepartmentsByIds(AccountManager.getInstance().getOrgIds(), keyword));
        sources.add(searchMyGroups(keyword));
        // This is the only combined search that includes chat records; that source can return up
        // to 120 hits, which still show as five rows plus a "more" row of type 20.
        sources.add(searchChatRecords(keyword));
        sources.add(searchRolodex(keyword));
        sources.add(searchPublicService(keyword));

        // The combiner reads results by position, so the order of sources.add above must match the
        // sourceData indexes in combineAll. Only onNext reaches the callback, so on an error the
        // callback is never called.
        Observable.zip(sources, results -> combineAll(sources, results)).compose
                (RxTransformers.ioToMainDelayError()).subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                callback.onDataReceived(searchResults);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * sources is used only for its size. A null slot becomes an empty list, and each position maps
     * to a fixed title and "more" type: 5, 16, 3, 20, 14 and 2.
     */
    private List<SearchResult> combineAll(List sources, Object[] results) throws Exception {
        List<SearchResult> data = new ArrayList<>();
        List<List<SearchResult>> sourceData = new ArrayList<>(sources.size());
        for (int i = 0; i < sources.size(); i++) {
            if (results[i] != null) {
                sourceData.add((List<SearchResult>) results[i]);
            } else {
                sourceData.add(new ArrayList<SearchResult>());
            }
        }
        // Sections are appended in source order, and an empty source adds nothing, not even its
        // header.
        data.addAll(buildHeadedSection(5, AppContext.getApplication()
                .getString(R.string.contact_search_tab), sourceData.get(0)));
        data.addAll(buildHeadedSection(16, AppContext
                .getApplication().getString(R.string.department), sourceData.get(1)));
        data.addAll(buildHeadedSection(3, AppContext.getApplication()
                .getString(R.string.my_trib), sourceData.get(2)));
        data.addAll(buildHeadedSection(20, AppContext
                .getApplication().getString(R.string.chat_record), sourceData.get(3)));
        data.addAll(buildHeadedSection(14, AppContext
                .getApplication().getString(R.string.single_rolex), sourceData.get(4)));
        data.addAll(buildHeadedSection(2, AppContext.getApplication()
                .getString(R.string.public_service_phone), sourceData.get(5)));
        return data;
    }

    /**
     * Each source flag that is set appends one source in the fixed order contact, department,
     * mobile, rolex, trib, and combineTabs reads results in that same order. If no such flag is
     * set, zip gets an empty list and completes with no item, so the callback is not called.
     */
    public void searchTabs(final String keyword, boolean contact, boolean department, boolean
            mobile, boolean rolex, boolean trib,
                           boolean chat, boolean rolodex,
                           final DataCallback<List<SearchResult>> callback) {
        List<Observable<List<SearchResult>>> sources = new ArrayList<>();
        if (contact) {
            sources.add(searchRemote(keyword, 6));
        }
        if (department) {
            sources.add(searchDepartmentsByIds(AccountManager.getInstance().getOrgIds(), keyword));
        }
        if (mobile) {
            sources.add(searchPhoneContacts(keyword));
        }
        if (rolex) {
            sources.add(searchRolodex(keyword));
        }
        if (trib) {
            sources.add(searchMyGroups(keyword));
        }


        // The same flags go to combineTabs so it can tell which result slot belongs to which
        // section.
        Observable.zip(sources, results -> combineTabs(contact, department, mobile, rolex, trib, results))
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
                    @Override
                    public void onNext(List<SearchResult> searchResults) {
                        callback.onDataReceived(searchResults);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // results hold only the enabled sources, in the order they were added
    private List<SearchResult> combineTabs(boolean contact, boolean department, boolean mobile, boolean rolex,
                             boolean trib, Object[] results) throws Exception {
        // index moves forward once per enabled section. For example, with only department and
        // mobile set, results[0] holds departments and results[1] holds phone contacts.
        List<SearchResult> data = new ArrayList<>();
        int index = 0;
        if (contact) {
            // Uses buildSection rather than buildHeadedSection, so hits first pass through
            // addUnique with dedupe code 1, and the "more" row gets type 5.
            data.addAll(buildSection(1, 5, AppContext.getApplication().getString(R.string
                    .contacts_tab), (List<SearchResult>) results[index++]));
        }
        if (department) {
            data.addAll(buildSection(15, 16, AppContext.getApplication().getString(R.string
                    .department), (List<SearchResult>) results[index++]));
        }
        if (mobile) {
            // Code 8 makes addUnique fill userVo from each phone contact and drop entries without
            // a phone number.
            data.addAll(buildSection(8, 4,
                    AppContext.getApplication().getString(R.string
                            .mobile_list), (List<SearchResult>) results[index++]));
        }
        if (rolex) {
            data.addAll(buildSection(9, 14, AppContext
                    .getApplication().getString(R.string.single_rolex), (List<SearchResult>) results[index++]));
        }
        if (trib) {
            // trib is the last optional source, so index is read without being incremented.
            data.addAll(buildSection(7, 3, AppContext
                    .getApplication().getString(R.string.my_trib), (List<SearchResult>) results[index]));
        }
        return data;
    }

    /**
     * Section header, at most five entries (all of them when tabName is -1) and a
     * "more" entry of type tabName when the source has more than five.
     */
    private List<SearchResult> buildHeadedSection(int tabName, String title, final List<SearchResult> source) {
        // An empty source returns an empty list, so no header is emitted for it.
        List<SearchResult> data = new ArrayList<>();
        int size = source.size();
        if (size > 0) {
            int maxSize = size;
            // None of the callers in this class passes -1, so every section here is capped at five
            // hits.
            if (tabName != -1) {
                maxSize = size > 5 ? 5 : size;
            }
            SearchResult section = new SearchResult();
            section.keyword = title;
            section.type = 0;
            data.add(section);

            for (int i = 0; i < maxSize; i++) {
                data.add(source.get(i));
            }

            // The check uses the full size, not maxSize. Six hits give header plus five plus
            // "more", which is seven rows, while five hits give six rows and no "more".
            if (size > 5) {
                SearchResult more = new SearchResult();
                more.type = tabName;
                data.add(more);
            }

        }
        return data;
    }

    private List<SearchResult> buildSection(int tab, int tabName, String title, final List<SearchResult> source) {
        // addUnique is called with size 5, so temp never holds more than five hits before the
        // header is inserted.
        List<SearchResult> temp = new ArrayList<>();
        int size = source.size();
        if (size > 0) {
            addUnique(tab, 5, source, temp);
            // addUnique can keep nothing, for example when no rolodex item has a mobile number;
            // then the section is left out entirely.
            if (temp.size() > 0) {
                SearchResult header = new SearchResult();
                header.keyword = title;
                header.type = 0;
                temp.add(0, header);
                // After the header is inserted, tempSize is the number of kept hits plus one. Five
                // kept hits give 6 > 5, which adds the "more" row; four hits give 5, which does
                // not.
                int tempSize = temp.size();
                if (tempSize > 5) {
                    SearchResult more = new SearchResult();
                    more.type = tabName;
                    temp.add(more);
                }
            }
        }
        return temp;
    }


    /**
     * 去重
     */
    private void addUnique(int tabType, int size, final List<SearchResult> sources, List<SearchResult> target) {
        // One set serves both uid dedupe (code 1) and cid dedupe (code 7); a call uses only one
        // tabType, so the two kinds of id never mix.
        Set<Long> ids = new HashSet<>();
        String mobile;
        for (int j = 0, count = sources.size(); j < count; j++) {
            // Any tabType without a case adds nothing, though the size check below still runs on
            // each pass.
            switch (tabType) {
                case 1: // contacts
                    // Only the first hit for each uid is kept. For uids 10, 10, 12, the target
                    // receives the first 10 and then 12.
                    long uid = sources.get(j).userVo.uid;
                    if (!ids.contains(uid)) {
                        ids.add(uid);
                        target.add(sources.get(j));
                    }
                    break;
                case 8: // mobile contacts
                    // Phone contacts are not deduped. Any entry with a non-empty phone number is
                    // kept, and the source item itself is changed.
                    mobile = sources.get(j).contacts.getPhoneNumber();
                    if (!TextUtils.isEmpty(mobile)) {
                        UserVo contacts = new UserVo();
                        // userVo is assigned again below, so after this case the item always holds
                        // the contacts object.
                        sources.get(j).userVo = contacts.setFromContacts(sources.get(j).contacts);
                        // When a user with the same mobile exists, the first match supplies name,
                        // uid and title, which replace the values copied from the phone contact.
                        List<UserVo> list = CoreManager.getInstance()
                                .getContactsManager().getUsersByMobile(contacts.mobile);
                        if (list != null && list.size() > 0) {
                            contacts.name = list.get(0).name;
                            contacts.uid = list.get(0).uid;
                            contacts.title = list.get(0).title;
                        }
                        sources.get(j).userVo = contacts;
                        target.add(sources.get(j));
                    }
                    break;
                case 15: // department
                    // Departments are copied without any filtering, up to the size cap.
                    target.add(sources.get(j));
                    break;
                case 9: // rolodex
                    // A rolodex entry is kept only if the UserVo built from it has a mobile
                    // number; its userVo is set only in that case.
                    UserVo contacts = new UserVo();
                    contacts.setFromRolodex(sources.get(j).rolodexItem);
                    if (!TextUtils.isEmpty(contacts.mobile)) {
                        sources.get(j).userVo = contacts;
                        target.add(sources.get(j));
                    }
                    break;
                case 7: // groups
                    // Groups without a groupVo are skipped, and repeated cids keep only the first
                    // occurrence.
                    if (sources.get(j).groupVo != null && !ids.contains(sources.get(j).groupVo
                            .cid)) {
                        ids.add(sources.get(j).groupVo.cid);
                        target.add(sources.get(j));
                    }
                    break;

            }
            // The check counts everything in target, including rows that were there before the
            // call. With size 5 and eight unique contacts, the loop stops after the fifth.
            if (target.size() >= size) {
                break;
            }
        }
    }


    public void searchRemoteUsers(List<Long> orgIds, boolean allOrg, String keyword, final DataCallback<List<SearchResult>> callback) {
        // Up to 200 users are fetched. If the search fails, onException ignores it and the
        // caller's callback is never invoked.
        remoteSearcher.searchUsersAsync(orgIds, allOrg, keyword, 200, false, new DataCallback<List<SearchResult>>() {
            @Override
            public void onDataReceived(List<SearchResult> data) {
                List<SearchResult> temp = new ArrayList<>();
                // Passing data.size() as the cap means the whole list is scanned; this only
                // removes duplicate uids and has no count limit.
                addUnique(1, data.size(), data, temp);
                callback.onDataReceived(temp);
            }

            @Override
            public void onException(int code, String ex) {
            }
        });
    }

    public void searchInDepartments(long orgId, List<Long> uids, String keyword, boolean cursor, final DataCallback<List<SearchResult>> callback) {
        // Integer.MAX_VALUE removes any practical limit on the org search; the result is deduped
        // by uid before it is delivered.
        remoteSearcher.searchOrgUsersAsync(orgId, uids, keyword, Integer.MAX_VALUE, false, new DataCallback<List<SearchResult>>() {
            @Override
            public void onDataReceived(List<SearchResult> data) {
                List<SearchResult> temp = new ArrayList<>();
                addUnique(1, data.size(), data, temp);
                callback.onDataReceived(temp);
            }

            @Override
            public void onException(int code, String ex) {
            }
        });
    }

    public void searchRemoteByUid(long uid, boolean cursor, String keyword, final DataCallback<List<SearchResult>> callback) {
        // The uid is wrapped in a one-element list, and cursor fills the same boolean slot that
        // searchRemoteUsers uses for allOrg.
        List<Long> uids = new ArrayList<>();
        uids.add(uid);
        remoteSearcher.searchUsersAsync(uids, cursor, keyword, Integer.MAX_VALUE, false, new DataCallback<List<SearchResult>>() {
            @Override
            public void onDataReceived(List<SearchResult> data) {
                List<SearchResult> temp = new ArrayList<>();
                addUnique(1, data.size(), data, temp);
                callback.onDataReceived(temp);
            }

            @Override
            public void onException(int code, String ex) {
            }
        });
    }

    /**
     * Contacts, phone contacts and rolodex run in that order, and combineQuick reads them by that
     * position.
     */
    public void searchQuick(final String keyword, final DataCallback<List<SearchResult>> callback) {

        List<Observable<List<SearchResult>>> sources = new ArrayList<>();
        sources.add(searchRemote(keyword, 6));
        sources.add(searchPhoneContacts(keyword));
        sources.add(searchRolodex(keyword));

        Observable.zip(sources, results -> combineQuick(results)).compose
                (RxTransformers.ioToMainDelayError()).subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                callback.onDataReceived(searchResults);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The fixed count of 3 relies on searchQuick adding exactly three sources.
     */
    private List<SearchResult> combineQuick(Object[] results) throws Exception {
        List<SearchResult> data = new ArrayList<>();
        List<List<SearchResult>> sourceData = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            if (results[i] != null) {
                sourceData.add((List<SearchResult>) results[i]);
            } else {
                sourceData.add(new ArrayList<SearchResult>());
            }
        }
        // The "more" types 5, 4 and 14 match those used for the same sources in the other
        // combiners.
        data.addAll(buildHeadedSection(5, AppContext.getApplication()
                .getString(R.string.contacts_tab) , sourceData.get(0)));
        data.addAll(buildHeadedSection(4, AppContext.getApplication()
                .getString(R.string.mobile_list), sourceData.get(1)));
        data.addAll(buildHeadedSection(14, AppContext
                .getApplication().getString(R.string.single_rolex), sourceData.get(2)));
        return data;
    }

    /**
     * Same three sources as searchQuick, but phone contacts come first, so they head the combined
     * list.
     */
    public void searchMixed(final String keyword, final DataCallback<List<SearchResult>> callback) {
        List<Observable<List<SearchResult>>> sources = new ArrayList<>();
        sources.add(searchPhoneContacts(keyword));
        sources.add(searchRemote(keyword, 6));
        sources.add(searchRolodex(keyword));

        Observable.zip(sources, results -> combineMixed(results)).compose
                (RxTransformers.ioToMainDelayError()).subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                callback.onDataReceived(searchResults);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Slot 0 is phone contacts and slot 1 is remote users, following the add order in searchMixed
     * rather than searchQuick.
     */
    private List<SearchResult> combineMixed(Object[] results) throws Exception {
        List<SearchResult> data = new ArrayList<>();
        List<List<SearchResult>> sourceData = new ArrayList<>(4);
        for (int i = 0; i < 3; i++) {
            if (results[i] != null) {
                sourceData.add((List<SearchResult>) results[i]);
            } else {
                sourceData.add(new ArrayList<SearchResult>());
            }
        }
        data.addAll(buildHeadedSection(4, AppContext.getApplication().getString(R.string.mobile_list), sourceData.get(0)));
        data.addAll(buildHeadedSection(5, AppContext.getApplication().getString(R.string.contacts_tab), sourceData.get(1)));
        data.addAll(buildHeadedSection(14, AppContext.getApplication().getString(R.string.single_rolex), sourceData.get(2)));


        return data;

    }

    public void searchRolexResults(String keyword, DataCallback<List<SearchResult>>
            callback) {
        // Works on the asynchronous local contact search, not on the zipped sources, so it skips
        // the five-hit cap.
        phoneContactSearcher.searchLocalContacts(keyword, new DataCallback<List<SearchResult>>() {
            @Override
            public void onDataReceived(List<SearchResult> data) {
                List<SearchResult> result = new ArrayList<>();
                // Code 8 with the full size keeps every contact that has a phone number, with
                // name, uid and title taken from a matching user when one exists.
                addUnique(8, data.size(), data, result);
                callback.onDataReceived(result);
            }

            @Override
            public void onException(int code, String ex) {

            }
        });
    }

    public void searchUserIds(List<Long> uids, Long orgId, String keyword, final
    DataCallback<List<SearchResult>> callback) {
        List<io.reactivex.Observable<List<SearchResult>>> sources = new ArrayList<>();
        // Both lookups use the fixed limit of 6, so each section can show five hits and a "more"
        // row.
        sources.add(searchRemoteByIds(uids, keyword));
        // The same uids list is passed as the ids for the department search.
        sources.add(searchDepartmentsByIds(uids, keyword));

        Observable.zip(sources, results -> combineContactsAndDepartments(results)).compose
                (RxTransformers.ioToMainDelayError()).subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                callback.onDataReceived(searchResults);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private List<SearchResult> combineContactsAndDepartments(Object[] results) throws Exception {
        List<SearchResult> data = new ArrayList<>();
        List<List<SearchResult>> sourceData = new ArrayList<>(2);
        // Index 0 holds users and index 1 holds departments, matching the add order in
        // searchUserIds.
        for (int i = 0; i < 2; i++) {
            if (results[i] != null) {
                sourceData.add((List<SearchResult>) results[i]);
            } else {
                sourceData.add(new ArrayList<SearchResult>());
            }
        }
        data.addAll(buildHeadedSection(5, AppContext.getApplication()
                .getString(R.string.contacts_tab), sourceData.get(0)));
        data.addAll(buildHeadedSection(16, AppContext
                .getApplication().getString(R.string.department), sourceData.get(1)));
        return data;

    }

    /**
     * Adds a header row titled tabName to the front of a non-empty list before passing it on.
     * Being an inner class, each instance also holds a reference to this repository.
     */
    class TabHeaderCallback<T extends List> implements DataCallback<T> {

        TabHeaderCallback(String tabName, DataCallback<T> callback) {
            this.tabName = tabName;
            this.callback = callback;
        }

        private String tabName;
        private DataCallback<T> callback;

        @Override
        public void onDataReceived(T data) {
            addHeader(data);
        }

        public void addHeader(T data) {
            // With a null callback nothing happens. An empty list, as judged by
            // CollectionUtils.isNotEmpty, is passed on without a header.
            if (callback != null) {
                if (CollectionUtils.isNotEmpty(data)) {
                    SearchResult header = new SearchResult();
                    header.keyword = tabName;
                    header.type = 0;
                    // The header is inserted into the list object the searcher delivered, changing
                    // that list in place instead of copying it.
                    data.add(0, header);
                }
                callback.onDataReceived(data);
            }
        }

        @Override
        public void onException(int code, String ex) {

        }
    }

    public void searchUserIdsRemote(List<Long> uids, Long orgId, String keyword,
                                    boolean contact, final DataCallback<List<SearchResult>>
                                            callback) {
        // When contact is true the caller's callback is used directly with no header; otherwise a
        // contacts-tab header is added. The limit is 50.
        remoteSearcher.searchUsersAsync(uids, false, keyword, 50, contact,
                contact ? callback : new TabHeaderCallback<>(AppContext.getApplication()
                        .getString(R.string.contacts_tab), callback));
    }

    public void searchContactsByIds(List<Long> uids, Long orgId, String keyword,
                                    final DataCallback<List<SearchResult>> callback) {

        List<Observable<List<SearchResult>>> sources = new ArrayList<>();
        // Only the remote keyword search runs here, so the result has at most one contacts section
        // of five hits plus a "more" row.
        sources.add(searchRemote(keyword, 6));

        Observable.zip(sources, results -> combineContacts(results)).compose
                (RxTransformers.ioToMainDelayError()).subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                callback.onDataReceived(searchResults);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private List<SearchResult> combineContacts(Object[] results) throws Exception {
        List<SearchResult> data = new ArrayList<>();
        List<List<SearchResult>> sourceData = new ArrayList<>(3);
        // A single slot is read because searchContactsByIds zips exactly one source.
        for (int i = 0; i < 1; i++) {
            if (results[i] != null) {
                sourceData.add((List<SearchResult>) results[i]);
            } else {
                sourceData.add(new ArrayList<SearchResult>());
            }
        }
        data.addAll(buildHeadedSection(5, AppContext.getApplication()
                .getString(R.string.contacts_tab), sourceData.get(0)));
        return data;
    }


    public void searchDepartments(List<Long> orgIds, String keyword, DataCallback<List<SearchResult>> callback) {
        // The header is added only when the async department search returns rows.
        departmentSearcher.searchBranchesAsync(orgIds, keyword, new TabHeaderCallback<>(AppContext.getApplication().getString
                (R.string.department), callback));
    }

    public void searchGroups(String keyword, boolean tab, DataCallback<List<SearchResult>>
            callback) {
        // tab decides whether the groups header is added; when it is false, the caller's callback
        // gets the raw result.
        groupSearcher.searchGroups(keyword, tab ? new TabHeaderCallback<>(AppContext
                .getApplication().getString(R.string.my_trib), callback) : callback);
    }

    public void searchPublicServices(String keyword, DataCallback<List<SearchResult>> callback) {
        // Public service hits always get a header when non-empty, with no five-hit cap.
        serviceSearcher.searchAsync(keyword, new TabHeaderCallback<>(AppContext
                .getApplication().getString(R.string.public_service_phone)
                , callback));
    }

    public void searchMobileData(String keyword, DataCallback<List<SearchResult>> callback) {
        // Unlike searchRolexResults, this keeps the local contacts as returned, with no phone
        // filter and no enrichment, and only adds a header.
        phoneContactSearcher.searchLocalContacts(keyword, new TabHeaderCallback<>(AppContext
                .getApplication
                ().getString(R.string.mobile_list), callback));
    }

    private Observable<List<SearchResult>> searchChatRecords(String keyword) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<SearchResult>>) emitter -> emitChatRecords(keyword, emitter)).compose(RxTransformers.subscribeIo());
    }

    private void emitChatRecords(String keyword, io.reactivex.ObservableEmitter<List<SearchResult>> emitter) throws Exception {
        // result starts as an empty list and is never null.
        List<SearchResult> result = new ArrayList<>();
        try {
            // Each searcher is asked for up to 60 hits, so one emission can hold 120. If the first
            // call throws, the second is skipped; if the second throws, the first's hits are still
            // emitted.
            result.addAll(chatRecordSearcher.search(keyword, 60));
            result.addAll(tribSearcher.findConversations(keyword, 60));
        } catch (Throwable ignore) {
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    public void searchChatsData(String keyword, boolean tab, DataCallback<List<SearchResult>> callback) {
        List<Observable<List<SearchResult>>> sources = new ArrayList<>();
        sources.add(searchChatRecords(keyword));

        // One source is zipped, so combineChatRecords runs once with a single result slot.
        Observable.zip(sources, results -> combineChatRecords(sources, tab, results)).compose
                (RxTransformers.ioToMainDelayError()).subscribe(new io.reactivex.observers.DisposableObserver<List<SearchResult>>() {
            @Override
            public void onNext(List<SearchResult> searchResults) {
                callback.onDataReceived(searchResults);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Every chat hit is kept, with no five-row cap and no "more" row. The header is added only
     * when tab is set and at least one hit exists.
     */
    private static List<SearchResult> combineChatRecords(List sources, boolean tab, Object[] results) throws
            Exception {
        List<SearchResult> data = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            if (results[i] != null) {
                data.addAll((List) results[i]);
            }
        }
        if (tab && data.size() > 0) {
            SearchResult header = new SearchResult();
            header.keyword = AppContext.getApplication().getString(R.string.chat_record);
            header.type = 0;
            data.add(0, header);
        }
        return data;
    }

    public void searchSubOrgData(String keyword, DataCallback<List<SearchResult>> callback) {
        // The callback is passed unwrapped, so results arrive with no header and no dedupe.
        chatRecordSearcher.searchAsync(keyword, callback);
    }

    public void searchSubGroupData(String keyword, DataCallback<List<SearchResult>> callback) {
        // Delegates straight to the group message searcher, with no header added.
        tribSearcher.searchConversations(keyword, callback);
    }

    public void searchRolodexResults(String keyword, DataCallback<List<SearchResult>>
            callback) {
        // Unlike searchRolodex, this uses the async API with no limit and no mobile filter.
        rolodexSearcher.searchAsync(keyword, callback);
    }

    /** Searches one single chat's messages (ChatSearchActivity, chat type 1). */

    /** Searches one group chat's messages (ChatSearchActivity, chat type 2). */

    public void searchContacts(String keyword, boolean contact, boolean department, boolean mobile, boolean rolex, boolean trib,
                               boolean chat, boolean rolodex, DataCallback<List<SearchResult>> callback) {
        // Forwards every argument unchanged to searchTabs, so the results follow that method's
        // source order and sections.
        searchTabs(keyword, contact, department, mobile, rolex, trib, chat, rolodex, callback);
    }

    /**
     * Same forwarding as searchContacts; the two entry points behave identically.
     */
    public void search(String keyword, boolean contact, boolean department, boolean mobile, boolean rolex, boolean trib,
                       boolean chat, boolean rolodex, DataCallback<List<SearchResult>> callback) {
        searchTabs(keyword, contact, department, mobile, rolex, trib, chat, rolodex, callback);
    }
}
