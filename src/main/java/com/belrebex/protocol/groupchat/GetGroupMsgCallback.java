/*
 * __process creates an empty GroupMsgInfo list and a BooleanHolder and passes them with the
 * ResponseNode to GroupChatClient.__unpackGetGroupMsg. It then calls process with the returned
 * int, the list and the hasMore value, read after unpacking.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

public abstract class GetGroupMsgCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		BooleanHolder hasMore = new BooleanHolder();
		process(GroupChatClient.__unpackGetGroupMsg(__response,msgs,hasMore),msgs,hasMore.getValue());
	}

	protected abstract void process(int resCode, ArrayList<GroupMsgInfo> msgs, boolean hasMore);
}
