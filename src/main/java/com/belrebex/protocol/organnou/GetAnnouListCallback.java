/*
 * Delivers a list result: __process passes an empty list and a LongHolder to
 * orgAnnouClient.__unpackGetAnnouList, then hands process the return code, that same list and the
 * total, which is read only after the call.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAnnouListCallback implements ResponseHandler{
	@Override
	public void __process(ResponseNode response)
	{
		ArrayList<OrgAnnouData> list = new ArrayList<OrgAnnouData>();
		LongHolder total = new LongHolder();
		this.process(orgAnnouClient.__unpackGetAnnouList(response,list,total),list,total.getValue());
	}

	protected abstract void process(int ret,ArrayList<OrgAnnouData> list,long total);
	
}
