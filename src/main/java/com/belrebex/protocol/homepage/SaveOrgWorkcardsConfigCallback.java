/*
 * Creates a new Work and passes it with the response node to HomepageServiceClient's decoder, then
 * gives both the int result and that same Work to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveOrgWorkcardsConfigCallback implements ResponseHandler {
   @Override
   public void __process(ResponseNode node) {
      Work work = new Work();
      this.process(HomepageServiceClient.__unpackSaveOrgWorkcardsConfig(node, work), work);
   }

   protected abstract void process(int result, Work work);
}
