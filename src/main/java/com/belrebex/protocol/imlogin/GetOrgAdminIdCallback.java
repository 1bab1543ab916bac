/*
 * Turns an org-admin-id response into a call to process. IMLoginClient.__unpackGetOrgAdminId gets
 * a new empty TreeMap, and process receives the code and that map, whose Long keys iterate in
 * ascending order.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgAdminIdCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	TreeMap<Long, ArrayList<String>> orgAdminIds = new TreeMap<Long, ArrayList<String>>();
	
		__ret = IMLoginClient.__unpackGetOrgAdminId(responseNode, orgAdminIds);
		
		process(__ret, orgAdminIds );
}
protected abstract void process(int ret , TreeMap<Long, ArrayList<String>> orgAdminIds );
}
