/*
 * __process passes the ResponseNode and a new LongHolder to GroupChatClient.__unpackDelJoinApply.
 * It then calls process with the returned int and the holder's value, which is read after that
 * call.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DelJoinApplyCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		LongHolder recentId = new LongHolder();
		process(GroupChatClient.__unpackDelJoinApply(__response,recentId),recentId.getValue());
	}

	protected abstract void process(int resCode, long recentId);
}
