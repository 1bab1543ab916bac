/*
 * __process creates an empty String list and a BooleanHolder and passes them with the ResponseNode
 * to GroupChatClient.__unpackGetGroupMsgUnreadList. It then calls process with the returned int,
 * the list and the isFinish value, read after unpacking.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetGroupMsgUnreadListCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<String> unreadUsers = new ArrayList<String>();
		BooleanHolder isFinish = new BooleanHolder();
		process(GroupChatClient.__unpackGetGroupMsgUnreadList(__response,unreadUsers,isFinish),unreadUsers,isFinish.getValue());
	}

	protected abstract void process(int resCode, ArrayList<String> unreadUsers, boolean isFinish);
}
