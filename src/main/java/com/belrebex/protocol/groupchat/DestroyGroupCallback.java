/*
 * __process passes the ResponseNode to GroupChatClient.__unpackDestroyGroup and hands the int it
 * returns to the abstract process as resCode.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class DestroyGroupCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		process(GroupChatClient.__unpackDestroyGroup(__response));
	}

	protected abstract void process(int resCode);
}
