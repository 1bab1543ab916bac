/*
 * __process passes the ResponseNode to GroupChatClient.__unpackCloseCloudDisk and gives the int it
 * returns to the abstract process as resCode.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class CloseCloudDiskCallback  implements ResponseHandler
{
	public void __process(ResponseNode __response)
	{
		process(GroupChatClient.__unpackCloseCloudDisk(__response));
	}

	protected abstract void process(int resCode);
}
