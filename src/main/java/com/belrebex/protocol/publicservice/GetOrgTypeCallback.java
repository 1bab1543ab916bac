/*
 * Base response handler that unpacks one int result into a holder and passes it to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgTypeCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          IntHolder typeId = new IntHolder();
          // The unpack call runs first in argument order, so getValue() sees the filled holder.
          process(PublicServiceClient.__unpackGetOrgType(responseNode, typeId), typeId.getValue());
      }

      protected abstract void process(int ret, int typeId);
  }
