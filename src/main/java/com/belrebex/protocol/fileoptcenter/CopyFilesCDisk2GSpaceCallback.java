/*
 * Unpacks a reply node through FileOptCenterClient.__unpackCopyFilesCDisk2GSpace into a fresh
 * TreeMap from long to long, then passes the returned int and that map, ordered by key, to
 * process.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class CopyFilesCDisk2GSpaceCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		TreeMap<Long, Long> v__0 = new TreeMap<Long, Long>();
		process(FileOptCenterClient.__unpackCopyFilesCDisk2GSpace(response, v__0), v__0);
	}
	protected abstract void process(int response, TreeMap<Long, Long> value_0);
}
