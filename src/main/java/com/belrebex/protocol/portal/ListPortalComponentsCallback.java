/*
 * Base class for asynchronous listPortalComponents replies. It decodes the response into a fresh
 * list through the client's static unpack method and always calls process, even if the list is
 * empty or only partly filled after a decode error.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class ListPortalComponentsCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode _res) // 这个函数内部隐藏着解包细节, 不需要对此有理解
    {
        final ArrayList<PortalComponent> components = new ArrayList<PortalComponent>();
        final int result = PortalServiceClient.__unpackListPortalComponents(_res, components);
        process(result, components); // 在这里面调回调函数
    }
    protected abstract void process(final int result, final ArrayList<PortalComponent> components);
}
