/*
 * Abstract response handler: __process decodes a ResponseNode through
 * YunshixunStorageClient.__unpackGetUserInfoByVirtualNumberBatch into a new TreeMap and an int
 * result, then passes both to the subclass's process, so subclasses only ever see decoded values.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

abstract public class GetUserInfoByVirtualNumberBatchCallback implements ResponseHandler
{
	@Override
	public void __process( ResponseNode response )
	{
		// A fresh map is made for each response, so entries from one call never reach the next.
		TreeMap<String,CYUserInfo> _out_ls_cybridge = new TreeMap<String,CYUserInfo>();
		int _out_ = YunshixunStorageClient.__unpackGetUserInfoByVirtualNumberBatch(response,_out_ls_cybridge);
		process(_out_,_out_ls_cybridge);
	}
	
	protected abstract void process(
		int _out_,
		TreeMap<String,CYUserInfo> ls_cybridge
	);
}
