/*
 * Decodes an asynchronous getAllBy response into a fresh CustomizeCo list and hands the return
 * code and list to the subclass's process.
 */
package com.belrebex.protocol.customize;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllByCallback implements ResponseHandler {

	@Override
	public void __process(ResponseNode rn) {
		ArrayList<CustomizeCo> coList = new ArrayList<CustomizeCo>();
		// Non-zero codes still reach process, with the list empty or partly filled.
		int retcode = MultipleCustomizeClient.__unpackGetAllBy(rn, coList);
		process(retcode, coList);
	}

	protected abstract void process(int retcode, ArrayList<CustomizeCo> coList);
}
