/*
 * Abstract response handler: __process decodes the ResponseNode with
 * YunshixunStorageClient.__unpackMuteConference and passes the returned int to the subclass's
 * process.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

abstract public class MuteConferenceCallback implements ResponseHandler
{
	@Override
	public void __process( ResponseNode response )
	{
		int _out_ = YunshixunStorageClient.__unpackMuteConference(response);
		process(_out_);
	}
	
	protected abstract void process(
		int _out_
	);
}
