/*
 * Decodes a GetData response into an int return value and two lists, one of directory entries and
 * one of file entries, then passes all three to the subclass's process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceFileInfo;

import java.util.ArrayList;

public abstract class GetDataCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // Both lists are new for each response and go to the unpack call as out-parameters, so
	   // every process call gets its own list objects.
	   ArrayList<GroupSpaceDirInfo> dirs = new ArrayList<GroupSpaceDirInfo>();
	   ArrayList<GroupSpaceFileInfo> files = new ArrayList<GroupSpaceFileInfo>();
	   int _returnValue = GroupSpaceClient.__unpackGetData(response, dirs, files);
	   // The same list instances given to unpack are the ones handed on here; no copy is made, so
	   // a subclass can keep them.
	   process(_returnValue, dirs, files);
	}
	protected abstract void process(int _returnValue, ArrayList<GroupSpaceDirInfo> dirs, ArrayList<GroupSpaceFileInfo> files);
}
