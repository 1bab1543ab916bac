/*
 * __process passes the ResponseNode to GroupChatClient.__unpackGagGroupMember and gives the int it
 * returns to the abstract process as resCode.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GagGroupMemberCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		process(GroupChatClient.__unpackGagGroupMember(__response));
	}

	protected abstract void process(int resCode);
}
