/*
 * Base response handler that unpacks one string result into a holder and passes it to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgTypeNameCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          StringHolder name = new StringHolder();
          // The unpack call runs first in argument order, so getValue() reads the filled holder.
          process(PublicServiceClient.__unpackGetOrgTypeName(responseNode, name), name.getValue());
      }

      protected abstract void process(int ret, String name);
  }
