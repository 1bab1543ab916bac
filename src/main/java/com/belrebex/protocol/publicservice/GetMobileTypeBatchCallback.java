/*
 * Base response handler that decodes a batch reply into a TreeMap of MobileInfo keyed by string.
 * It then calls process with the result code and the map, which iterates in key order.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetMobileTypeBatchCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          TreeMap<String, MobileInfo> mobileInfo = new TreeMap<String, MobileInfo>();
          process(PublicServiceClient.__unpackGetMobileTypeBatch(responseNode, mobileInfo), mobileInfo);
      }

      protected abstract void process(int ret, TreeMap<String, MobileInfo> mobileInfo);
  }
