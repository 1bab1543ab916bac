/*
 * Base response handler that unpacks an int and two strings into holders, then passes them with
 * the result code to process.
 */
package com.belrebex.protocol.publicservice;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetMobileTypeCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          IntHolder mutype = new IntHolder();
          StringHolder areaName = new StringHolder();
          StringHolder regionCode = new StringHolder();
          // Arguments are evaluated left to right, so the three getValue() calls run after the
          // unpack call has filled every holder.
          process(PublicServiceClient.__unpackGetMobileType(responseNode, mutype, areaName, regionCode), mutype.getValue(), areaName.getValue(), regionCode.getValue());
      }

      protected abstract void process(int ret, int mutype, String areaName, String regionCode);
  }
