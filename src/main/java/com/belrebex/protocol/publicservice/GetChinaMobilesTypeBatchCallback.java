/*
 * Base response handler that decodes a batch reply into two string lists and passes them, with the
 * result code, to the subclass's process method.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetChinaMobilesTypeBatchCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          ArrayList<String> whos = new ArrayList<String>();
ArrayList<String> mobileLis = new ArrayList<String>();
          // Both lists start empty and are filled in place by the unpack call, so process receives
          // the same objects, now populated.
          process(PublicServiceClient.__unpackGetChinaMobilesTypeBatch(responseNode, whos, mobileLis), whos, mobileLis);
      }

      protected abstract void process(int ret, ArrayList<String> whos, ArrayList<String> mobileLis);
  }
