/*
 * Passes each response node through CloudDiskClient.__unpackSetOrgShareMember and hands the
 * returned int to the subclass's process, the only method a subclass has to implement.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetOrgShareMemberCallback implements ResponseHandler
{
	@Override
	public void __process(ResponseNode resNode)
	{
		process(CloudDiskClient.__unpackSetOrgShareMember(resNode));
	}

	protected abstract void process(int res);
}
