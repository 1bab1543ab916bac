/*
 * Decodes a version-check response into maps keyed by id: organization versions, department
 * versions, user versions and organization configurations. It then passes them with the status
 * code to the subclass's process method. It mirrors CheckNewCallback, except that the organization
 * map here holds Long values, not Integer.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class CheckVerCallback implements ResponseHandler {

    protected abstract void process(int statusCode,
                                 TreeMap<Long, Long> orgIds,
                                 TreeMap<Long, Long> allDepartVersions,
                                 TreeMap<Long, Long> allUserVersions,
                                 TreeMap<Long, OrgConfVo> orgConfs);

	/**
	 * 解析版本号检测的响应，回调组织、部门、人员版本号和组织配置
	 */
   @Override
   public void __process(ResponseNode node) {
	   
        // All four maps start empty and are handed to the unpack call, which runs before process
        // reads them.
        TreeMap<Long, Long> orgIds = new TreeMap<Long, Long>();
        TreeMap<Long, Long> allDepartVersions = new TreeMap<Long, Long>();
        TreeMap<Long, Long> allUserVersions = new TreeMap<Long, Long>();
        TreeMap<Long, OrgConfVo> orgConfs = new TreeMap<Long, OrgConfVo>();
        process(ContactsClient.__unpackCheckVer(node, orgIds, allDepartVersions, allUserVersions, orgConfs),
               orgIds, allDepartVersions, allUserVersions,orgConfs);
    }

}
