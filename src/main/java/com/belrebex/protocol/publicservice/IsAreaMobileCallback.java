/*
 * Base response handler that unpacks a boolean result into a holder and passes it, with the result
 * code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class IsAreaMobileCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          BooleanHolder areaMobile = new BooleanHolder();
          // The unpack call runs first in argument order, so getValue() reads the holder after it
          // has been filled.
          process(PublicServiceClient.__unpackIsAreaMobile(responseNode, areaMobile), areaMobile.getValue());
      }

      protected abstract void process(int ret, boolean areaMobile);
  }
