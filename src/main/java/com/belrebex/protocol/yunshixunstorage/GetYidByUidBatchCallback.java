/*
 * Abstract response handler: __process decodes the ResponseNode through
 * YunshixunStorageClient.__unpackGetYidByUidBatch into a new String-to-String TreeMap plus an int
 * result, then hands both to the subclass's process.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

abstract public class GetYidByUidBatchCallback implements ResponseHandler
{
	@Override
	public void __process( ResponseNode response )
	{
		TreeMap<String,String> _out_ls_cybridge = new TreeMap<String,String>();
		int _out_ = YunshixunStorageClient.__unpackGetYidByUidBatch(response,_out_ls_cybridge);
		process(_out_,_out_ls_cybridge);
	}
	
	protected abstract void process(
		int _out_,
		TreeMap<String,String> ls_cybridge
	);
}
