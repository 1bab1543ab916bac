/*
 * Base response handler that decodes an int into a holder and a list of AllServiceStruct, then
 * passes both with the result code to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetPublicServiceCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          IntHolder cache = new IntHolder();
ArrayList<AllServiceStruct> allServiceList = new ArrayList<AllServiceStruct>();
          // The unpack call runs before cache.getValue() is evaluated, and allServiceList is
          // filled in place and handed over as the same object.
          process(PublicServiceClient.__unpackGetPublicService(responseNode, cache, allServiceList), cache.getValue(), allServiceList);
      }

      protected abstract void process(int ret, int cache, ArrayList<AllServiceStruct> allServiceList);
  }
