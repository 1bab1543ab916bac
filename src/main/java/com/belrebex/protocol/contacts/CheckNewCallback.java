/*
 * Decodes a check-new response into four maps keyed by id: an Integer per organization id,
 * department versions, user versions and organization configurations. It then passes them with the
 * status code to the subclass's process method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class CheckNewCallback implements ResponseHandler {

	protected abstract void process(int statusCode,
			TreeMap<Long, Integer> orgIds,
			TreeMap<Long, Long> allDepartVersions,
			TreeMap<Long, Long> allUserVersions,
			TreeMap<Long, OrgConfVo> orgConfs);

	@Override
	public void __process(ResponseNode node) {
		// Each map starts empty and goes to the unpack call before process sees it. TreeMap keeps
		// the keys in ascending order for the subclass.
		TreeMap<Long, Integer> orgIds = new TreeMap<Long, Integer>();
		TreeMap<Long, Long> allDepartVersions = new TreeMap<Long, Long>();
		TreeMap<Long, Long> allUserVersions = new TreeMap<Long, Long>();
		TreeMap<Long, OrgConfVo> orgConfs = new TreeMap<Long, OrgConfVo>();
		process(ContactsClient.__unpackCheckNew(node, orgIds, allDepartVersions, allUserVersions, orgConfs),
				orgIds, allDepartVersions, allUserVersions,orgConfs);
	}

}
