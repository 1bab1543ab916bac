/*
 * __process passes the ResponseNode and a new BooleanHolder to
 * GroupChatClient.__unpackGetUserJoinControl. It then calls process with the returned int and the
 * holder's isOpen value, read after the unpack call.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetUserJoinControlCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		BooleanHolder isOpen = new BooleanHolder();
		process(GroupChatClient.__unpackGetUserJoinControl(__response,isOpen),isOpen.getValue());
	}

	protected abstract void process(int resCode, boolean isOpen);
}
