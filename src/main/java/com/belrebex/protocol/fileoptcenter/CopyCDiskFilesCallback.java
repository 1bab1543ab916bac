/*
 * Unpacks a reply node through FileOptCenterClient.__unpackCopyCDiskFiles into a fresh TreeMap
 * from long to string, then passes the returned int and that map, ordered by key, to process.
 */
package com.belrebex.protocol.fileoptcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class CopyCDiskFilesCallback implements ResponseHandler {
	public void __process(ResponseNode response) { 
		TreeMap<Long, String> v__0 = new TreeMap<Long, String>();
		process(FileOptCenterClient.__unpackCopyCDiskFiles(response, v__0), v__0);
	}
	protected abstract void process(int response, TreeMap<Long, String> value_0);
}
