/*
 * Decodes an OpenCloudDisk response into an int return value plus one long taken from a
 * LongHolder, and passes both to the subclass's process.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class OpenCloudDiskCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // A new holder is made for each response, so no value left over from an earlier call can
	   // reach process.
	   LongHolder cloudDiskAppCode = new LongHolder();
	   int _returnValue = GroupChatClient.__unpackOpenCloudDisk(response, cloudDiskAppCode);
	   // process receives the plain long read back after unpacking, not the holder itself.
	   process(_returnValue, cloudDiskAppCode.getValue());
	}
	protected abstract void process(int _returnValue, long cloudDiskAppCode);
}
