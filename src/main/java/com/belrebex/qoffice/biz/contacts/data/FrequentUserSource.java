package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.router.model.IUserVo;

import io.reactivex.Completable;

import java.util.List;

/**
 * Frequent contacts; addFrequentUser and setFrequentEnabled return nothing, while the other
 * changes are Completable.
 */
public interface FrequentUserSource {
    void addFrequentUser(String uid, String title);

    Completable removeFrequentUser(String uid);

    Completable updateFrequentUser(String uid, String title);

    Completable saveFrequentUsers(List<IUserVo> temp);

    void setFrequentEnabled(boolean isEnable);

    List<FrequentUserVo> getFrequentUsers();

    int getFrequentCount();

    boolean isFrequentUser(String uid);

    void clearFrequentUsers();

    void syncFrequentUsers();

    /** Fetches the frequent contacts from the server; reset asks for the full list. */
    default void sync(boolean reset) { setFrequentEnabled(reset); }

    default void reload() { setFrequentEnabled(false); }

    // The names the callers use for the members above.
    default boolean isFrequentContact(String uid) { return isFrequentUser(uid); }

    default int getFrequentContactCount() { return getFrequentCount(); }

    default Completable addFrequentContact(String uid, String name) { return updateFrequentUser(uid, name); }

    default Completable removeFrequentContact(String uid) { return removeFrequentUser(uid); }

    /** A picked search result counts as one more click on that contact. */
    default void addSearchHistory(String uid, String name) { addFrequentUser(uid, name); }

    default Completable addGroupMembers(List<IUserVo> users) { return saveFrequentUsers(users); }

    default Completable addFrequentContacts(List<IUserVo> users) { return saveFrequentUsers(users); }
}
