/*
 * Abstract response handler: __process fills a new TreeMap of CYUserInfo through
 * YunshixunStorageClient.__unpackGetUserInfoByYidBatch, takes the int it returns, and passes both
 * to the subclass's process.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

abstract public class GetUserInfoByYidBatchCallback implements ResponseHandler
{
	@Override
	public void __process( ResponseNode response )
	{
		TreeMap<String,CYUserInfo> _out_ls_cybridge = new TreeMap<String,CYUserInfo>();
		// The map is filled in place by the unpack call, which is why it is created empty just
		// before.
		int _out_ = YunshixunStorageClient.__unpackGetUserInfoByYidBatch(response,_out_ls_cybridge);
		process(_out_,_out_ls_cybridge);
	}
	
	protected abstract void process(
		int _out_,
		TreeMap<String,CYUserInfo> ls_cybridge
	);
}
