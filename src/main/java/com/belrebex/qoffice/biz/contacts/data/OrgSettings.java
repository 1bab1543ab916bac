/*
 * Declares the per-organisation settings lookup, fed a TreeMap keyed by orgId and so sorted by it;
 * the default setFirstSyncDone writes its flag straight to the SharedPrefs singleton, not through
 * an implementation.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.protocol.contacts.OrgConfVo;

import java.util.TreeMap;

/**
 * The settings of each organisation the user belongs to, keyed by orgId.
 */
public interface OrgSettings {

    void setOrgSettings(TreeMap<Long, OrgConfVo> settings);

    /** Whether the user's mobile number is hidden by one of his organisations. */
    boolean isHiddenFromMobile(String uid);

    /** Whether the user's number is kept from colleagues, so saving it needs a fresh check. */

    /** Records that the first full contacts sync has finished (read as "firstasyncsuccess"). */
    default void setFirstSyncDone(boolean done) { SharedPrefs.getInstance().putBoolean("firstasyncsuccess", done); }
}
