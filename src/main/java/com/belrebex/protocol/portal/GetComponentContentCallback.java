/*
 * Base class for asynchronous getComponentContent replies. It decodes the response through the
 * client's static unpack method and always calls the subclass's process with the result code and
 * the content string, even when decoding failed.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetComponentContentCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode _res) // 这个函数内部隐藏着解包细节, 不需要对此有理解
    {
        StringHolder content_Holder = new StringHolder();
        final int result = PortalServiceClient.__unpackGetComponentContent(_res, content_Holder);
        process(result, content_Holder.getValue()); // 在这里面调回调函数
    }
    protected abstract void process(final int result, final String content);
}
