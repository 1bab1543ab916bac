/*
 * Turns a uid org-info response into a call to process. IMLoginClient.__unpackGetUidOrgInfo gets a
 * new empty list, and process receives the returned code and that same list object.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUidOrgInfoCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	ArrayList<UidOrgInfo> infoList = new ArrayList<UidOrgInfo>();
	
		__ret = IMLoginClient.__unpackGetUidOrgInfo(responseNode, infoList);
		
		process(__ret, infoList );
}
protected abstract void process(int ret , ArrayList<UidOrgInfo> infoList );
}
