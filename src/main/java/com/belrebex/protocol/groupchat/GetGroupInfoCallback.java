/*
 * __process builds a new GroupRenewInfo, a BooleanHolder and two empty GroupUser lists, and passes
 * them with the ResponseNode to GroupChatClient.__unpackGetGroupInfo. It then forwards the int
 * result and those objects to process, with the holder passed as a plain boolean.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public abstract class GetGroupInfoCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		GroupRenewInfo groupInfo = new GroupRenewInfo();
		BooleanHolder isReadAll = new BooleanHolder();
		ArrayList<GroupUser> users = new ArrayList<GroupUser>();
		ArrayList<GroupUser> gagUsers = new ArrayList<GroupUser>();
		// isReadAll.getValue() runs only after the unpack call, since Java evaluates arguments
		// left to right, so process sees the value the unpack call left in the holder.
		process(GroupChatClient.__unpackGetGroupInfo(__response,groupInfo,isReadAll,users,gagUsers),groupInfo,isReadAll.getValue(),users,gagUsers);
	}

	protected abstract void process(int resCode, GroupRenewInfo groupInfo, boolean isReadAll, ArrayList<GroupUser> users, ArrayList<GroupUser> gagUsers);
}
