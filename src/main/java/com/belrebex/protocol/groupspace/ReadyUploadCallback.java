/*
 * Decodes a ReadyUpload response into an int return value and a list of FileUploadInfo entries
 * from GroupSpaceClient, then hands both to process.
 */
package com.belrebex.protocol.groupspace;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.fileoptstruct.FileUploadInfo;

import java.util.ArrayList;

public abstract class ReadyUploadCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode response) {
	   // The list is new for each response and is given to the unpack call as its out-parameter.
	   ArrayList<FileUploadInfo> infos = new ArrayList<FileUploadInfo>();
	   int _returnValue = GroupSpaceClient.__unpackReadyUpload(response, infos);
	   // process gets that same list, so each call sees only the upload entries from its own
	   // response.
	   process(_returnValue, infos);
	}
	protected abstract void process(int _returnValue, ArrayList<FileUploadInfo> infos);
}
