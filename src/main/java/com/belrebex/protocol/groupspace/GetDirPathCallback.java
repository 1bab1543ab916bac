/*
 * Decodes a GetDirPath response through GroupSpaceClient into an int return value and a list of
 * path entries, and gives both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupspacestruct.GroupSpacePathInfo;

import java.util.ArrayList;

public abstract class GetDirPathCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // A new list is made per response and is filled by the unpack call as an out-parameter.
	   ArrayList<GroupSpacePathInfo> pathInfos = new ArrayList<GroupSpacePathInfo>();
	   int _returnValue = GroupSpaceClient.__unpackGetDirPath(response, pathInfos);
	   // process receives that exact list, so it holds only the entries from this one response.
	   process(_returnValue, pathInfos);
	}
	protected abstract void process(int _returnValue, ArrayList<GroupSpacePathInfo> pathInfos);
}
