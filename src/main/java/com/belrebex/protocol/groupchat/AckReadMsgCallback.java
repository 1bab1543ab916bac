/*
 * Adapts an ack-read response: __process gives the ResponseNode and a fresh lackSeqs list to
 * GroupChatClient.__unpackAckReadMsg, then passes the int it returns and that same list to
 * process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class AckReadMsgCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<Long> lackSeqs = new ArrayList<Long>();
		process(GroupChatClient.__unpackAckReadMsg(__response,lackSeqs),lackSeqs);
	}

	protected abstract void process(int resCode, ArrayList<Long> lackSeqs);
}
