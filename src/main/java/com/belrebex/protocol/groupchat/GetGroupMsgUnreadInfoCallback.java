/*
 * __process prepares two empty GroupUser lists, unreadUsers and readUsers, plus a BooleanHolder,
 * and passes them with the ResponseNode to GroupChatClient.__unpackGetGroupMsgUnreadInfo. The
 * returned int and these containers then go to process in the same order.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public abstract class GetGroupMsgUnreadInfoCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupUser> unreadUsers = new ArrayList<GroupUser>();
		ArrayList<GroupUser> readUsers = new ArrayList<GroupUser>();
		BooleanHolder isFinish = new BooleanHolder();
		// isFinish.getValue() is evaluated after the unpack call because arguments run left to
		// right.
		process(GroupChatClient.__unpackGetGroupMsgUnreadInfo(__response,unreadUsers,readUsers,isFinish),unreadUsers,readUsers,isFinish.getValue());
	}

	protected abstract void process(int resCode, ArrayList<GroupUser> unreadUsers, ArrayList<GroupUser> readUsers, boolean isFinish);
}
