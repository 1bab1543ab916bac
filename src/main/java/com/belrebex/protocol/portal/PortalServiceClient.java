/*
 * Client stub for the remote "PortalService", covering listPortalMenus, listPortalComponents and
 * getComponentContent. For each operation, a static __pack method builds the exact-size request
 * bytes, and a static __unpack method decodes a ResponseNode into the caller's output argument and
 * returns a result code. The synchronous methods feed invoke's response straight into __unpack.
 * The async methods pass the packed bytes and a callback to asyncCall, and the callback classes
 * later call the same __unpack. Callers reach the single shared instance through get().
 */
package com.belrebex.protocol.portal;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class PortalServiceClient extends RpcClient
{
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile PortalServiceClient uniqInstance = null;
    /**
     * Uses double-checked creation. The unlocked check skips the lock once the instance exists.
     * The second check, made under the lock, means two threads racing here create only one
     * instance. The volatile field means a thread that reads a non-null reference sees a fully
     * constructed object.
     */
    public static PortalServiceClient get()
    {
        if (uniqInstance != null)
        {
            return uniqInstance;
        }
        uniqLock_.lock();
        // uniqLock_ is released on every path, including when the constructor throws.
        try
        {
            if (uniqInstance != null)
            {
                return uniqInstance;
            }
            uniqInstance = new PortalServiceClient();
        }
        finally
        {
            uniqLock_.unlock();
        }
        return uniqInstance;
    }



    /**
     * The request is a parameter count of 1, tag 2, and the long orgId. The buffer is sized to
     * exactly 2 + sizeOfLong(orgId) bytes.
     */
    public static byte[] __packListPortalMenus(final long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] packed_buf;
        int pack_size = 0;
        // parameter count byte plus one type byte per parameter
        pack_size += 2;
        pack_size += MessagePacker.sizeOfLong(orgId);
        packed_buf = new byte[pack_size];
        packer.setOutput(packed_buf);

        packer.writeByte((byte) 1);
        packer.writeByte((byte) 2);
        packer.writeLong(orgId);
        return packed_buf;
    }
    /**
     * A nonzero transport retcode is returned as-is, without reading any data. Otherwise, the
     * server's int result code is read first, and failure to read it returns -90006. Next, a
     * struct of at least one field is read, whose first tag must be 4, followed by an element
     * count. That count is rejected if it is negative or above 10*1024*1024 = 10485760. Menus are
     * appended without clearing, so any entries the caller passed in remain.
     */
    public static int __unpackListPortalMenus(ResponseNode response, ArrayList<PortalMenu> menus)
    {
        int front_ret = response.getRetcode();
        if (front_ret != 0)
        {
            return front_ret;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInput(response.getRspdata());
        int res_ret = -90006;
        try
        {
            res_ret = packer.readInt();
        }
        catch (PackException pe)
        {
            return -90006;
        }

        try
        {
            byte out_struct_len_menus = packer.readStructLength();
            if (out_struct_len_menus < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)4) )
            {
               throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int item_length = packer.readInt();
            if (item_length > 10 * 1024 * 1024 || item_length < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            menus.ensureCapacity(item_length);
            for (int i = 0; i < item_length; ++i)
            {
                PortalMenu menu = new PortalMenu();
                menu.unpackData(packer); // menu可能抛出PackException
                menus.add(menu);
            }
        }
        catch (PackException e)
        {
            // A decode error returns the server's result code if it is nonzero, and -90006
            // otherwise. Menus decoded before the failure stay in the list.
            return res_ret != 0 ? res_ret : -90006;
        }
        // Returns the server's result code, which can be nonzero even when the payload decoded
        // fully.
        return res_ret;
    }
    /**
     * Uses the default timeout of 10000 and needResponse set to true.
     */
    public int listPortalMenus(final long orgId, ArrayList<PortalMenu> menus)
    {
        return listPortalMenus(orgId, menus, 10000, true);
    }
    public int listPortalMenus(final long orgId, ArrayList<PortalMenu> menus, final int timeout, final boolean needResponse)
    {
        return __unpackListPortalMenus(
                invoke("PortalService",
                "listPortalMenus",
                __packListPortalMenus(orgId),
                timeout, needResponse), menus);
    }
    /**
     * Returns asyncCall's boolean immediately. The reply is decoded later by
     * ListPortalMenusCallback through __unpackListPortalMenus.
     */
    public boolean async_listPortalMenus(final long orgId, ListPortalMenusCallback callback)
    {
        return async_listPortalMenus(orgId, callback, 10000, true);
    }
    public boolean async_listPortalMenus(final long orgId, ListPortalMenusCallback callback, final int timeout, final boolean needResponse)
    {
        return asyncCall(
                "PortalService",
                "listPortalMenus",
                __packListPortalMenus(orgId),
                callback,
                timeout, needResponse);
    }

    /**
     * The parameter count is 2, followed by a tag and a long for each of orgId and menuId. The
     * header of 3 is the count byte plus two tag bytes.
     */
    public static byte[] __packListPortalComponents(final long orgId,final long menuId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] packed_buf;
        int pack_size = 0;
        // parameter count byte plus one type byte per parameter
        pack_size += 3;
        pack_size += MessagePacker.sizeOfLong(orgId);
        pack_size += MessagePacker.sizeOfLong(menuId);
        packed_buf = new byte[pack_size];
        packer.setOutput(packed_buf);

        packer.writeByte((byte) 2);
        packer.writeByte((byte) 2);
        packer.writeLong(orgId);
        packer.writeByte((byte) 2);
        packer.writeLong(menuId);
        return packed_buf;
    }
    /**
     * Decodes the same way as __unpackListPortalMenus, including the result code rules and the
     * 10485760 element cap, with each element read by PortalComponent.unpackData.
     */
    public static int __unpackListPortalComponents(ResponseNode response, ArrayList<PortalComponent> components)
    {
        int front_ret = response.getRetcode();
        if (front_ret != 0)
        {
            return front_ret;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInput(response.getRspdata());
        int res_ret = -90006;
        try
        {
            res_ret = packer.readInt();
        }
        catch (PackException pe)
        {
            return -90006;
        }

        try
        {
            byte out_struct_len_components = packer.readStructLength();
            if (out_struct_len_components < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)4) )
            {
               throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int item_length = packer.readInt();
            if (item_length > 10 * 1024 * 1024 || item_length < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            components.ensureCapacity(item_length);
            for (int i = 0; i < item_length; ++i)
            {
                PortalComponent component = new PortalComponent();
                component.unpackData(packer); // component可能抛出PackException
                components.add(component);
            }
        }
        catch (PackException e)
        {
            return res_ret != 0 ? res_ret : -90006;
        }
        return res_ret;
    }
    /**
     * Uses the default timeout of 10000 and needResponse set to true.
     */
    public int listPortalComponents(final long orgId,final long menuId, ArrayList<PortalComponent> components)
    {
        return listPortalComponents(orgId, menuId, components, 10000, true);
    }
    public int listPortalComponents(final long orgId,final long menuId, ArrayList<PortalComponent> components, final int timeout, final boolean needResponse)
    {
        return __unpackListPortalComponents(
                invoke("PortalService",
                "listPortalComponents",
                __packListPortalComponents(orgId,menuId),
                timeout, needResponse), components);
    }
    public boolean async_listPortalComponents(final long orgId,final long menuId, ListPortalComponentsCallback callback)
    {
        return async_listPortalComponents(orgId, menuId, callback, 10000, true);
    }
    public boolean async_listPortalComponents(final long orgId,final long menuId, ListPortalComponentsCallback callback, final int timeout, final boolean needResponse)
    {
        return asyncCall(
                "PortalService",
                "listPortalComponents",
                __packListPortalComponents(orgId,menuId),
                callback,
                timeout, needResponse);
    }

    /**
     * The single parameter is a struct: a count of 1, tag 6, and then the query's own bytes.
     * query.size() already includes the query's own count and tag bytes, so the 2 here covers only
     * the outer pair. For example, the total is 2 + 7 + the six field sizes.
     */
    public static byte[] __packGetComponentContent(final ContentQuery query)
    {
        MessagePacker packer = new MessagePacker();
        byte[] packed_buf;
        int pack_size = 0;
        // parameter count byte plus one type byte per parameter
        pack_size += 2;
        pack_size += query.size();
        packed_buf = new byte[pack_size];
        packer.setOutput(packed_buf);

        packer.writeByte((byte) 1);
        packer.writeByte((byte) 6);
        query.packData(packer);
        return packed_buf;
    }
    /**
     * The reply holds one string with tag 3, not a list. If decoding fails, setValue is never
     * reached and content keeps its earlier value.
     */
    public static int __unpackGetComponentContent(ResponseNode response, StringHolder content)
    {
        int front_ret = response.getRetcode();
        if (front_ret != 0)
        {
            return front_ret;
        }
        MessagePacker packer = new MessagePacker();
        packer.setInput(response.getRspdata());
        int res_ret = -90006;
        try
        {
            res_ret = packer.readInt();
        }
        catch (PackException pe)
        {
            return -90006;
        }

        try
        {
            byte out_struct_len_content = packer.readStructLength();
            if (out_struct_len_content < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if ( !MessagePacker.isTypeMatch(packer.readHeader().typeCode,(byte)3) )
            {
               throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content.setValue(packer.readString());
        }
        catch (PackException e)
        {
            return res_ret != 0 ? res_ret : -90006;
        }
        return res_ret;
    }
    /**
     * Uses the default timeout of 10000 and needResponse set to true.
     */
    public int getComponentContent(final ContentQuery query, StringHolder content)
    {
        return getComponentContent(query, content, 10000, true);
    }
    public int getComponentContent(final ContentQuery query, StringHolder content, final int timeout, final boolean needResponse)
    {
        return __unpackGetComponentContent(
                invoke("PortalService",
                "getComponentContent",
                __packGetComponentContent(query),
                timeout, needResponse), content);
    }
    public boolean async_getComponentContent(final ContentQuery query, GetComponentContentCallback callback)
    {
        return async_getComponentContent(query, callback, 10000, true);
    }
    /**
     * The query is packed immediately, so later changes to it do not affect this request. The
     * reply reaches GetComponentContentCallback, which decodes it through
     * __unpackGetComponentContent.
     */
    public boolean async_getComponentContent(final ContentQuery query, GetComponentContentCallback callback, final int timeout, final boolean needResponse)
    {
        return asyncCall(
                "PortalService",
                "getComponentContent",
                __packGetComponentContent(query),
                callback,
                timeout, needResponse);
    }
}
