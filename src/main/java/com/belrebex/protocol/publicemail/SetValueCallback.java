/*
 * Base response handler: __process decodes the reply with
 * PublicEmailBackSrvClient.__unpackSetValue and passes the int result to the subclass's process
 * method.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetValueCallback implements ResponseHandler {
      @Override
      public void __process(ResponseNode responseNode) {
          process(PublicEmailBackSrvClient.__unpackSetValue(responseNode));
      }

      protected abstract void process(int ret);
  }
