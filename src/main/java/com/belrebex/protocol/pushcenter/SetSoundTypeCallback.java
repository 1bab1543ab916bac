/*
 * Adapts an async setSoundType reply: __unpackSetSoundType decodes the node, and the resulting
 * code, from the transport or the service, goes to process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetSoundTypeCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		int ret = IosTokenClient.__unpackSetSoundType(node);
		this.process(ret);
	}

	protected abstract void process(int rescode);
}
