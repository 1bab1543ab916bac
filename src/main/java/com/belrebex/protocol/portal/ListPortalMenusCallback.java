/*
 * Base class for asynchronous listPortalMenus replies. It decodes the response into a new menu
 * list and always passes the result code and that list to the subclass's process.
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class ListPortalMenusCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode _res) // 这个函数内部隐藏着解包细节, 不需要对此有理解
    {
        final ArrayList<PortalMenu> menus = new ArrayList<PortalMenu>();
        final int result = PortalServiceClient.__unpackListPortalMenus(_res, menus);
        process(result, menus); // 在这里面调回调函数
    }
    protected abstract void process(final int result, final ArrayList<PortalMenu> menus);
}
