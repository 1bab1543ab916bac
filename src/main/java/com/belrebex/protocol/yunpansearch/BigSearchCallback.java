/*
 * Turns a raw bigSearch response into a decoded result: __process unpacks the reply with
 * YunpanSearchClient.__unpackBigSearch into a new list, then passes the result code and that list
 * to the subclass's process.
 */
package com.belrebex.protocol.yunpansearch;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class BigSearchCallback implements ResponseHandler {
  @Override
  public void __process(ResponseNode arg0) {
    ArrayList<FileInfo> _subject = new ArrayList<FileInfo>();
    int result=0;
    result = YunpanSearchClient.__unpackBigSearch(arg0, _subject);
    process(result, _subject);
  }

  protected abstract void process(int result, ArrayList<FileInfo> info);
}
