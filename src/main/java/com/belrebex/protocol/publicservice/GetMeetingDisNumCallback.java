/*
 * Base response handler that unpacks a single string result into a holder and passes it to
 * process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetMeetingDisNumCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          StringHolder disNum = new StringHolder();
          // Java evaluates arguments left to right, so getValue() reads the holder only after the
          // unpack call has filled it.
          process(PublicServiceClient.__unpackGetMeetingDisNum(responseNode, disNum), disNum.getValue());
      }

      protected abstract void process(int ret, String disNum);
  }
