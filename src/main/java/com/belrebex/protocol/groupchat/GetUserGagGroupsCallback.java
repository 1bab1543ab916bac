/*
 * __process gives an empty Long list and the ResponseNode to
 * GroupChatClient.__unpackGetUserGagGroups, then passes the returned int and that same list to
 * process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserGagGroupsCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		ArrayList<Long> groups = new ArrayList<Long> ();
		process(GroupChatClient.__unpackGetUserGagGroups(__response,groups),groups);
	}

	protected abstract void process(int resCode, ArrayList<Long>  groups);
}
