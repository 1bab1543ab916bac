/*
 * Base response handler that decodes a list of strings from the reply and passes it, with the
 * result code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetServiceListCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          ArrayList<String> service = new ArrayList<String>();
          // The list starts empty and the unpack call fills it in place before process receives
          // it.
          process(PublicServiceClient.__unpackGetServiceList(responseNode, service), service);
      }

      protected abstract void process(int ret, ArrayList<String> service);
  }
