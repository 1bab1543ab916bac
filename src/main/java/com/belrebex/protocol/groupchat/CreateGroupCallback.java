/*
 * __process prepares a LongHolder, a StringHolder and an empty invalids list, and passes them with
 * the ResponseNode to GroupChatClient.__unpackCreateGroup. It then forwards the int result, both
 * holder values and the list to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CreateGroupCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		LongHolder groupId = new LongHolder();
		StringHolder groupName = new StringHolder();
		ArrayList<String> invalids = new ArrayList<String>();
		// The holders are read after the unpack call has run, because Java evaluates arguments
		// left to right.
		process(GroupChatClient.__unpackCreateGroup(__response,groupId,groupName,invalids),groupId.getValue(),groupName.getValue(),invalids);
	}

	protected abstract void process(int resCode, long groupId, String groupName, ArrayList<String> invalids);
}
