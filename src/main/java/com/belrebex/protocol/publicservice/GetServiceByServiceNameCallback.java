/*
 * Base response handler that decodes a list of SubServiceStruct from the reply and passes it, with
 * the result code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetServiceByServiceNameCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          ArrayList<SubServiceStruct> allSubServiceList = new ArrayList<SubServiceStruct>();
          // The list starts empty and the unpack call fills it in place before process receives
          // it.
          process(PublicServiceClient.__unpackGetServiceByServiceName(responseNode, allSubServiceList), allSubServiceList);
      }

      protected abstract void process(int ret, ArrayList<SubServiceStruct> allSubServiceList);
  }
