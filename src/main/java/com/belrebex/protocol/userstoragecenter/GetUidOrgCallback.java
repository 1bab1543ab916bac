/*
 * Asynchronous response handler that decodes a reply with
 * UserStorageCenterClient.__unpackGetUidOrg and passes the return code and an org id to process().
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 获得用户的orgId
 */
public abstract class GetUidOrgCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode __response) {
		// The holder is new per response; check the return code before using its value.
		LongHolder orgId = new LongHolder();
		process(UserStorageCenterClient.__unpackGetUidOrg(__response, orgId), orgId.getValue());
	}

	/** 请用这个回调方法实现具体的业务逻辑 */
	protected abstract void process(int __retcode, long orgId);
}
