/*
 * __process gives an empty GroupMsgInfo list with the ResponseNode to
 * GroupChatClient.__unpackGetStorageMsgByTime, then passes the returned int and that list to
 * process. Unlike the other message callbacks, it has no hasMore flag.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;

import java.util.ArrayList;

public abstract class GetStorageMsgByTimeCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupMsgInfo> msgs = new ArrayList<GroupMsgInfo>();
		process(GroupChatClient.__unpackGetStorageMsgByTime(__response,msgs),msgs);
	}

	protected abstract void process(int resCode, ArrayList<GroupMsgInfo> msgs);
}
