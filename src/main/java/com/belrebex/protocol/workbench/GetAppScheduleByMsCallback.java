/*
 * Decodes a response node into a list of ContentDetail entries and hands that list, with the
 * return code, to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ContentDetail;

import java.util.ArrayList;

public abstract class GetAppScheduleByMsCallback implements ResponseHandler {
	protected abstract void process(int ret,
			ArrayList<ContentDetail> workBenchList);

	public void __process(ResponseNode __node) {
		// The unpacker fills this list in place; process receives the same list object after
		// unpacking finishes.
		ArrayList<ContentDetail> _workBenchList = new ArrayList<ContentDetail>();
		int __ret = WorkBenchClient.__unpackGetAppScheduleByMs(__node,
				_workBenchList);
		process(__ret, _workBenchList);
	}
}
