/*
 * Decodes each response with CloudDiskClient.__unpackUploadUserEnd into a returned int and two
 * holders that start as empty strings. It passes the int and both holder values to process, and
 * the holders are read only after the unpack call returns.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UploadUserEndCallback implements ResponseHandler
{
	@Override
	public void __process(ResponseNode resNode)
	{
		StringHolder fileId = new StringHolder("");
		StringHolder thumbnailUrl = new StringHolder("");
		process(CloudDiskClient.__unpackUploadUserEnd(resNode, fileId, thumbnailUrl), fileId.getValue(), thumbnailUrl.getValue());
	}

	protected abstract void process(int res, String fileId, String thumbnailUrl);
}
