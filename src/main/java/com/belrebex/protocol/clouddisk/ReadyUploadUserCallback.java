/*
 * For each response, creates a new empty list and lets CloudDiskClient.__unpackReadyUploadUser
 * fill it and return an int. It then passes both the int and the list to the subclass's process.
 * Java evaluates arguments left to right, so the list is filled before process receives it.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;

import java.util.ArrayList;

public abstract class ReadyUploadUserCallback implements ResponseHandler
{
	@Override
	public void __process(ResponseNode resNode)
	{
		ArrayList<CloudDiskUploadInfo> infoList = new ArrayList<CloudDiskUploadInfo>();
		process(CloudDiskClient.__unpackReadyUploadUser(resNode, infoList), infoList);
	}

	protected abstract void process(int res, ArrayList<CloudDiskUploadInfo> infoList);
}
