/*
 * __process creates an empty GroupInfo list and an empty Long list for invalids, and passes both
 * with the ResponseNode to GroupChatClient.__unpackGetGroupsBaseInfo. It then forwards the
 * returned int and the same two lists to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupInfo;

import java.util.ArrayList;

public abstract class GetGroupsBaseInfoCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
		ArrayList<Long> invalids = new ArrayList<Long>();
		process(GroupChatClient.__unpackGetGroupsBaseInfo(__response,groupInfos,invalids),groupInfos,invalids);
	}

	protected abstract void process(int resCode, ArrayList<GroupInfo> groupInfos, ArrayList<Long> invalids);
}
