package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.router.model.IUserVo;

import io.reactivex.Completable;

import java.util.List;

/**
 * Frequent contacts; addFrequentUser and fetchFrequentUsers return nothing, while the other
 * changes are Completable.
 */
public interface FrequentUserSource {
    void addFrequentUser(String uid, String name);

    Completable removeFrequentUser(String uid);

    Completable updateFrequentUser(String uid, String name);

    Completable saveFrequentUsers(List<IUserVo> frequentUsers);

    void fetchFrequentUsers(boolean reset);

    List<FrequentUserVo> getFrequentUsers();

    int getFrequentCount();

    boolean isFrequentUser(String uid);

    void loadFrequentUsersFromDatabase();

    void clearFrequentUsers();

    /** Fetches the frequent contacts from the server; reset asks for the full list. */

    default void reload() { fetchFrequentUsers(false); }

    /** A picked search result counts as one more click on that contact. */
}
