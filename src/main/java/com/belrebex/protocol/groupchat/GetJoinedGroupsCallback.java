/*
 * __process prepares a BooleanHolder, an empty GroupInfo list and a LongHolder, and passes them
 * with the ResponseNode to GroupChatClient.__unpackGetJoinedGroups. It then forwards the int
 * result, the isReadAll value, the list and the rrecentId value to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupInfo;

import java.util.ArrayList;

public abstract class GetJoinedGroupsCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		BooleanHolder isReadAll = new BooleanHolder();
		ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
		LongHolder rrecentId = new LongHolder();
		// Both holder values are read only after the unpack call has returned, because Java
		// evaluates these arguments left to right.
		process(GroupChatClient.__unpackGetJoinedGroups(__response,isReadAll,groupInfos,rrecentId),isReadAll.getValue(),groupInfos,rrecentId.getValue());
	}

	protected abstract void process(int resCode, boolean isReadAll, ArrayList<GroupInfo> groupInfos, long rrecentId);
}
