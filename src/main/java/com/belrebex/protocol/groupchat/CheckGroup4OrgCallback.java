/*
 * __process creates an empty GroupUser list and passes it with the ResponseNode to
 * GroupChatClient.__unpackCheckGroup4Org. It then forwards the returned int as resCode, plus that
 * same list, to the abstract process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupUser;

import java.util.ArrayList;

public abstract class CheckGroup4OrgCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<GroupUser> userInfos = new ArrayList<GroupUser>();
		process(GroupChatClient.__unpackCheckGroup4Org(__response,userInfos),userInfos);
	}

	protected abstract void process(int resCode, ArrayList<GroupUser> userInfos);
}
