/*
 * Unpacks a PublicEmail getValue reply into fresh string and boolean holders via
 * PublicEmailClient.__unpackGetValue, then passes their contents to process. If decoding stops
 * early, the holders keep whatever values they started with.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetValueCallback implements ResponseHandler {
	protected abstract void process(int return_value, String value, boolean ret);

	@Override
	public void __process(ResponseNode rn) {        
		StringHolder p2 = new StringHolder();
		BooleanHolder p3 = new BooleanHolder();
		int r = PublicEmailClient.__unpackGetValue(rn, p2, p3);
		process(r, p2.getValue(), p3.getValue());
	}
}
