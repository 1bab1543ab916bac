/*
 * __process gives the ResponseNode and a fresh empty invalids list to
 * GroupChatClient.__unpackAddMembers, then passes the returned int as resCode, with that same
 * list, to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class AddMembersCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<String> invalids = new ArrayList<String>();
		process(GroupChatClient.__unpackAddMembers(__response,invalids),invalids);
	}

	protected abstract void process(int resCode, ArrayList<String> invalids);
}
