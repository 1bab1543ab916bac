/*
 * Contract, built on RxJava, for reading and changing the user's profile data. Custom-field
 * updates come as maps from a Long key to lists of CustomUpdateDo. The profile edits come as
 * single-value streams, and the custom-field edit as a Completable that only signals completion or
 * error.
 */
package com.belrebex.qoffice.biz.persondetail.service;

import android.content.Context;

import com.belrebex.protocol.entsrv.CustomUpdateDo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's own profile data beyond the contacts: birthday and sex, the custom fields the user
 * may edit per organisation, and the remarks he keeps on other people.
 */
public interface PersonDetailService {

    /** Refreshes the editable custom fields of all the user's organisations. */
    Observable<HashMap<Long, ArrayList<CustomUpdateDo>>> refresh();

    /**
     * Synchronous, unlike the other methods: it answers with a map rather than a stream.
     */
    HashMap<Long, ArrayList<CustomUpdateDo>> getCachedCustomUpdates();

    Observable<HashMap<Long, ArrayList<CustomUpdateDo>>> fetchCustomUpdates(List<Long> orgIds);

    Completable updateCustomField(Context context, long orgId, long deptId, int customId, String name, String value);

    /** Birthday (ms) and sex as text, in that order. */
    Observable<String[]> getBirthdayAndSex();

    Observable<Boolean> updateSex(int sex);

    Observable<Boolean> updateBirthday(long birthday);

    /** Sets (or with empty content removes) the remark on a person of the organisation. */
    Observable<Object> updateRemark(long orgId, String uid, String content);
}
