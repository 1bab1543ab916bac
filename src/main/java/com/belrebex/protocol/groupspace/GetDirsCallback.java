/*
 * Decodes a GetDirs response through GroupSpaceClient into an int return value and a list of
 * directory entries, and forwards both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;

import java.util.ArrayList;

public abstract class GetDirsCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // Making a new list per call keeps entries from one response out of the next.
	   ArrayList<GroupSpaceDirInfo> dirs = new ArrayList<GroupSpaceDirInfo>();
	   int _returnValue = GroupSpaceClient.__unpackGetDirs(response, dirs);
	   process(_returnValue, dirs);
	}
	/**
	 * Subclasses receive the list object that the unpack call used.
	 */
	protected abstract void process(int _returnValue, ArrayList<GroupSpaceDirInfo> dirs);
}
