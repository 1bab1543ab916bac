/*
 * Response handler for the addInfos call. It decodes the reply through
 * CollectClient.__unpackAddInfos and passes the resulting return code to the subclass's process.
 */
package com.belrebex.protocol.collect;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddInfosCallback implements ResponseHandler {
	public void __process( ResponseNode __node ) {
		process(CollectClient.__unpackAddInfos( __node ));
    }

    protected abstract void process(int retcode);
}
