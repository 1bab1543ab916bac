/*
 * __process sets up a LongHolder and an empty JoinGroupApplyInfo list and passes both with the
 * ResponseNode to GroupChatClient.__unpackCheckJoinApply. It then forwards the int result, the
 * holder's value and the list to process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.groupstruct.JoinGroupApplyInfo;

import java.util.ArrayList;

public abstract class CheckJoinApplyCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		LongHolder recentId = new LongHolder();
		ArrayList<JoinGroupApplyInfo> applys = new ArrayList<JoinGroupApplyInfo>();
		process(GroupChatClient.__unpackCheckJoinApply(__response,recentId,applys),recentId.getValue(),applys);
	}

	protected abstract void process(int resCode, long recentId, ArrayList<JoinGroupApplyInfo> applys);
}
