/*
 * Decodes a response node through HomepageServiceClient into an int result and delivers that
 * result to the subclass's process method.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SaveMyDataCardsCallback implements ResponseHandler {
   @Override
   public void __process(ResponseNode node) {
      this.process(HomepageServiceClient.__unpackSaveMyDataCards(node));
   }

   protected abstract void process(int result);
}
