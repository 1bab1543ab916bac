/*
 * Base response handler that decodes a list of strings from the reply and passes it, with the
 * result code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUidTypeBatchCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          ArrayList<String> uidLis = new ArrayList<String>();
          // The list starts empty and the unpack call fills it in place before process receives
          // it.
          process(PublicServiceClient.__unpackGetUidTypeBatch(responseNode, uidLis), uidLis);
      }

      protected abstract void process(int ret, ArrayList<String> uidLis);
  }
