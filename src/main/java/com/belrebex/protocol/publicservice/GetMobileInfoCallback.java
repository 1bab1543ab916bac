/*
 * Base response handler that fills a MobileInfo from the reply and passes it, with the returned
 * code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetMobileInfoCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          // A new object is made for each response, so fields that unpackData does not reach stay
          // at their defaults.
          MobileInfo mobileInfo = new MobileInfo();
          process(PublicServiceClient.__unpackGetMobileInfo(responseNode, mobileInfo), mobileInfo);
      }

      protected abstract void process(int ret, MobileInfo mobileInfo);
  }
