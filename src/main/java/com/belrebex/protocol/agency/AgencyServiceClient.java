/*
 * Client stubs for two remote calls, listing agencies page by page and fetching one agency by id,
 * shared through a lazily created singleton. Each call packs its arguments into an exactly sized
 * byte array and passes it to the inherited invoke with the service and method names. It then
 * decodes the ResponseNode into a caller-supplied Page or Agency. The int result is the response's
 * retcode when that is nonzero. Otherwise it is the return value read from the body, or -90006
 * when the body fails to decode before a nonzero return value is known.
 */
package com.belrebex.protocol.agency;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public  class AgencyServiceClient extends RpcClient
{
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    private static volatile AgencyServiceClient uniqInstance = null;
    /**
     * Double-checked creation. The first test skips locking once the instance exists, and the
     * second test, under the lock, stops two racing threads from each building one. volatile makes
     * the finished instance visible to threads that skip the lock.
     */
    public static AgencyServiceClient get()   {
        if (uniqInstance != null     ) {
            return uniqInstance;
        }
        uniqLock_.lock();
        if (uniqInstance != null     ) {
            uniqLock_.unlock();
            return uniqInstance;
        }
        uniqInstance = new AgencyServiceClient();
        uniqLock_.unlock();
        return uniqInstance;
    }

    public static byte[] __packListAgencies(String strocation, int start, int count)
    {
        MessagePacker packer = new MessagePacker();
        // Exact size: one field-count byte, then one tag byte plus the encoded value for each of
        // the three arguments, so four fixed bytes in all.
        byte[] buf = new byte[1 + 
            1 + MessagePacker.sizeOfString(strocation) + 
            1 + MessagePacker.sizeOfVarInt(start) + 
            1 + MessagePacker.sizeOfVarInt(count)];
        
        packer.setOutputBuffer(buf);
        // field count
        packer.putByte((byte)3);
        
        
        packer.putByte((byte)3);
        packer.putString(strocation);
        
        packer.putByte((byte)2);
        packer.putVarInt(start);
        
        packer.putByte((byte)2);
        packer.putVarInt(count);
        
        
        return buf;
    }

    /**
     * On retcode 0 the body is read as a varint return value, followed by a struct holding one
     * tag-6 field that is decoded into rp.
     */
    public static int __unpackListAgencies(ResponseNode res, Page rp)
    {
        int retcode = res.getRetcode();
        if (retcode != 0 ) 
        {
            return retcode; 
        }
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(res.getRspdata());
        
        int ret = 0;
        
        try 
        {
            ret = packer.readVarInt();
        }
        catch (PackException ex) 
        {
            return -90006;
        }
        
        try 
        {
            int attrCnt = 1;
            int cnt = packer.readByte();
            if(cnt < attrCnt) 
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            
            // page
            if(MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)6))
            {
                if (rp == null) 
                {
                    rp = new Page();
                }
                // Decodes in place, so the fields of the caller's Page are overwritten.
                rp.unpackData(packer);
            }
            else
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            return ret;
        }
        catch (PackException ex)
        {
            // A nonzero return value already read takes precedence over the decode error. For
            // example, ret 7 followed by a tag mismatch returns 7, while ret 0 followed by a
            // mismatch returns -90006.
            return ret != 0 ? ret : -90006;
        }
        
        
    }

    /**
     * Uses a timeout of 10000 and a synchronous call.
     */
    public int 	listAgencies(String strocation, int start, int count, Page rp)
    {
        return listAgencies(
            strocation, start, count, rp, 10000, true);
    }

    public int 	listAgencies(String strocation, int start, int count, Page rp,
        int aTimeout, boolean sync)
    {
        ResponseNode res = invoke("AgencyService", "listAgencies", 
            __packListAgencies(strocation, start, count),
            aTimeout, sync);
        return __unpackListAgencies(res, rp);
    }

    public static byte[] __packGetAgency(long id)
    {
        MessagePacker packer = new MessagePacker();
        // Two fixed bytes, the field count and the tag for id, plus the size of the encoded long.
        byte[] buf = new byte[1 + 
            1 + MessagePacker.sizeOfLong(id)];
        
        packer.setOutputBuffer(buf);
        // field count
        packer.putByte((byte)1);
        
        
        packer.putByte((byte)2);
        packer.putLong(id);
        
        
        return buf;
    }

    /**
     * Decodes the same way as __unpackListAgencies, but reads the single tag-6 field into agency.
     */
    public static int __unpackGetAgency(ResponseNode res, Agency agency)
    {
        int retcode = res.getRetcode();
        if (retcode != 0 ) 
        {
            return retcode; 
        }
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(res.getRspdata());
        
        int ret = 0;
        
        try 
        {
            ret = packer.readVarInt();
        }
        catch (PackException ex) 
        {
            return -90006;
        }
        
        try 
        {
            int attrCnt = 1;
            int cnt = packer.readByte();
            if(cnt < attrCnt) 
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            
            // agency
            if(MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)6))
            {
                if (agency == null) 
                {
                    agency = new Agency();
                }
                agency.unpackData(packer);
            }
            else
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            return ret;
        }
        catch (PackException ex)
        {
            return ret != 0 ? ret : -90006;
        }
        
        
    }

    /**
     * Uses a timeout of 10000 and a synchronous call.
     */
    public int 	getAgency(long id, Agency agency)
    {
        return getAgency(
            id, agency, 10000, true);
    }

    public int 	getAgency(long id, Agency agency,
        int aTimeout, boolean sync)
    {
        ResponseNode res = invoke("AgencyService", "getAgency", 
            __packGetAgency(id),
            aTimeout, sync);
        return __unpackGetAgency(res, agency);
    }

}
