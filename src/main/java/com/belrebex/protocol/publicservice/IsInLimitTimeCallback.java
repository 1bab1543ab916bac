/*
 * Base response handler that unpacks a boolean result into a holder and passes it, with the result
 * code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class IsInLimitTimeCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          BooleanHolder isIn = new BooleanHolder();
          // The unpack call runs first in argument order, so getValue() reads the filled holder.
          process(PublicServiceClient.__unpackIsInLimitTime(responseNode, isIn), isIn.getValue());
      }

      protected abstract void process(int ret, boolean isIn);
  }
