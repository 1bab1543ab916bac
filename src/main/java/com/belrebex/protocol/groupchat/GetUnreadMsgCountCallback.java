/*
 * __process creates an empty GroupUnreadCount list and an empty TreeMap and passes them with the
 * ResponseNode to GroupChatClient.__unpackGetUnreadMsgCount. It then forwards the returned int and
 * both containers to process. Because lastMsgs is a TreeMap, process iterates its entries in
 * ascending Long key order.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUnreadCount;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUnreadMsgCountCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupUnreadCount> groupsUnreadMsgCount = new ArrayList<GroupUnreadCount>();
		TreeMap<Long,GroupMsgInfo> lastMsgs = new TreeMap<Long,GroupMsgInfo>();
		process(GroupChatClient.__unpackGetUnreadMsgCount(__response,groupsUnreadMsgCount,lastMsgs),groupsUnreadMsgCount,lastMsgs);
	}

	protected abstract void process(int resCode, ArrayList<GroupUnreadCount> groupsUnreadMsgCount, TreeMap<Long,GroupMsgInfo> lastMsgs);
}
