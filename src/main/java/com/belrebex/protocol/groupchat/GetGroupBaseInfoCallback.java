/*
 * __process creates a new GroupInfo and passes it with the ResponseNode to
 * GroupChatClient.__unpackGetGroupBaseInfo. It then hands the returned int and that same GroupInfo
 * object to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.GroupInfo;

public abstract class GetGroupBaseInfoCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		GroupInfo groupInfo = new GroupInfo();
		process(GroupChatClient.__unpackGetGroupBaseInfo(__response,groupInfo),groupInfo);
	}

	protected abstract void process(int resCode, GroupInfo groupInfo);
}
