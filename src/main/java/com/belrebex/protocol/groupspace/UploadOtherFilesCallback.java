/*
 * Decodes an UploadOtherFiles response through GroupSpaceClient into an int return value and a map
 * from long to long, and hands both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class UploadOtherFilesCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // Because the map is a TreeMap, process iterates its keys in ascending order; for example,
	   // keys 9 and 3 come out as 3, then 9.
	   TreeMap<Long, Long> fileMap = new TreeMap<Long, Long>();
	   int _returnValue = GroupSpaceClient.__unpackUploadOtherFiles(response, fileMap);
	   // The map passed here is the same object the unpack call was given.
	   process(_returnValue, fileMap);
	}
	protected abstract void process(int _returnValue, TreeMap<Long, Long> fileMap);
}
