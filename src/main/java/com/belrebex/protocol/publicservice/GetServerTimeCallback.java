/*
 * Base response handler that unpacks a long value into a holder and passes it, with the result
 * code, to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetServerTimeCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          LongHolder curSeconds = new LongHolder();
          // Left-to-right argument evaluation means getValue() reads the holder only after the
          // unpack call has filled it.
          process(PublicServiceClient.__unpackGetServerTime(responseNode, curSeconds), curSeconds.getValue());
      }

      protected abstract void process(int ret, long curSeconds);
  }
