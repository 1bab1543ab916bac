/*
 * When a response node arrives, HomepageServiceClient decodes it to an int, and that int is handed
 * to the subclass's process implementation.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveMyWorkCardsConfigCallback implements ResponseHandler {
   @Override
   public void __process(ResponseNode node) {
      this.process(HomepageServiceClient.__unpackSaveMyWorkCardsConfig(node));
   }

   protected abstract void process(int result);
}
