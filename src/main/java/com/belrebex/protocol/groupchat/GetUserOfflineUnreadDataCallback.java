/*
 * __process creates an empty GroupMsgUnreadInfo list and passes it with the ResponseNode to
 * GroupChatClient.__unpackGetUserOfflineUnreadData. It then forwards the returned int as resCode,
 * along with that same list, to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;

import java.util.ArrayList;

public abstract class GetUserOfflineUnreadDataCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupMsgUnreadInfo> infos = new ArrayList<GroupMsgUnreadInfo>();
		process(GroupChatClient.__unpackGetUserOfflineUnreadData(__response,infos),infos);
	}

	protected abstract void process(int resCode, ArrayList<GroupMsgUnreadInfo> infos);
}
