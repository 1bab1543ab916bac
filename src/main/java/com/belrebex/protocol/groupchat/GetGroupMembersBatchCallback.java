/*
 * __process creates an empty GroupUser list and a BooleanHolder and passes them with the
 * ResponseNode to GroupChatClient.__unpackGetGroupMembersBatch. It then calls process with the
 * returned int, the list and the holder's isFinish value, read after unpacking.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public abstract class GetGroupMembersBatchCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupUser> users = new ArrayList<GroupUser>();
		BooleanHolder isFinish = new BooleanHolder();
		process(GroupChatClient.__unpackGetGroupMembersBatch(__response,users,isFinish),users,isFinish.getValue());
	}

	protected abstract void process(int resCode, ArrayList<GroupUser> users, boolean isFinish);
}
