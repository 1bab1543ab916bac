/*
 * Turns a valid-org-ids response into a call to process. IMLoginClient.__unpackGetValidOrgIds gets
 * a new empty Long list, and process receives the returned code and that list.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetValidOrgIdsCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	ArrayList<Long> orgIds = new ArrayList<Long>();
	
		__ret = IMLoginClient.__unpackGetValidOrgIds(responseNode, orgIds);
		
		process(__ret, orgIds );
}
protected abstract void process(int ret , ArrayList<Long> orgIds );
}
