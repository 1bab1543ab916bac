/*
 * Declares storing per-organization configurations keyed by id and checking whether one exists for
 * a token.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.protocol.contacts.OrgConfVo;

import java.util.TreeMap;

public interface OrgConfStore {
    void saveOrgConfs(TreeMap<Long, OrgConfVo> orgConfTreeMap);

    boolean hasOrgConf(String openToken);
}
