/*
 * Passes each response node through CloudDiskClient.__unpackMoveUserData and hands the returned
 * int to the subclass's process, the only method a subclass has to implement.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class MoveUserDataCallback implements ResponseHandler
{
	@Override
	public void __process(ResponseNode resNode)
	{
		process(CloudDiskClient.__unpackMoveUserData(resNode));
	}

	protected abstract void process(int res);
}
