/*
 * Client for the UserProficeCenter remote service, with seven operations. Four setters each send
 * one value and get back only a status. Three getters send an empty request and read several
 * tagged values. Each operation has a static pack method, a static unpack method that checks the
 * transport return code before parsing, a blocking method that chains pack, invoke and unpack, and
 * an async method that passes the packed bytes and a callback to asyncCall. The callback classes
 * call the same static unpack methods when an async reply arrives. A single shared instance is
 * built lazily by get().
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class UserProficeCenterClient extends RpcClient
{
    /**
     * Guards creation of the single instance; it is only taken while uniqInstance is still null.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * volatile so that the unlocked fast-path read in get() sees a fully constructed client.
     */
    private static volatile UserProficeCenterClient uniqInstance = null;

    /**
     * Double-checked lazy creation. The second check under the lock stops two threads that both
     * saw null from each creating a client, and the lock is released on both exit paths.
     */
    public static UserProficeCenterClient get() {
        if (uniqInstance != null) {
            return uniqInstance;
        }

        uniqLock_.lock();

        if (uniqInstance != null) {
            uniqLock_.unlock();
            return uniqInstance;
        }

        uniqInstance = new UserProficeCenterClient();
        uniqLock_.unlock();
        
        return uniqInstance;
    }

    public static byte[] __packSetBirthday(long birthday) 
    {
        MessagePacker packer = new MessagePacker();
        // 2 bytes hold the field count of 1 and one tag byte; the rest is sizeOf(birthday) for the
        // long value.
        byte[] data = new byte[2 + MessagePacker.sizeOf(birthday)];
        packer.useBuffer(data);

        // field count, then a type tag before each field
        packer.writeByte((byte) 1);
        packer.writeByte((byte) 2);

        packer.writeLong(birthday);

        return data;
    }

    /**
     * Setter replies carry only an int status. A nonzero transport code is returned as is, and a
     * reply too short for the int yields -90006.
     */
    public static int __unpackSetBirthday(ResponseNode rspnode) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        try {
        
            return packer.readInt();

        } catch (PackException pex) {
            
            return -90006;
        }
    }

    public int setBirthday(long birthday) 
    {
        // Defaults: 10000 ms timeout and deflush true.
        return setBirthday(birthday, 10000, true); 
    }

    /**
     * Packs the birthday, invokes setBirthday on UserProficeCenter, then reads back only the
     * status.
     */
    public int setBirthday(long birthday, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetBirthday(birthday);
        ResponseNode rspnode = invoke("UserProficeCenter", "setBirthday", reqdata, timeoutMs, deflush);
        return __unpackSetBirthday(rspnode);
    }

    public boolean async_setBirthday(long birthday, SetBirthdayCallback hobj) 
    {
        return async_setBirthday(birthday, hobj, 10000, true); 
    }

    /**
     * Async form. SetBirthdayCallback receives the reply and runs __unpackSetBirthday itself.
     */
    public boolean async_setBirthday(long birthday, SetBirthdayCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetBirthday(birthday);
        return asyncCall("UserProficeCenter", "setBirthday", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packSetSex(int sex) 
    {
        MessagePacker packer = new MessagePacker();
        // sex is an int rather than a long, so sizeOf(sex) and writeInt(sex) must stay paired.
        byte[] data = new byte[2 + MessagePacker.sizeOf(sex)];
        packer.useBuffer(data);

        packer.writeByte((byte) 1);
        packer.writeByte((byte) 2);

        packer.writeInt(sex);

        return data;
    }

    /**
     * Same as the other setter unpacks: the reply status, or -90006 if the int cannot be read.
     */
    public static int __unpackSetSex(ResponseNode rspnode) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        try {
        
            return packer.readInt();

        } catch (PackException pex) {
            
            return -90006;
        }
    }

    public int setSex(int sex) 
    {
        return setSex(sex, 10000, true); 
    }

    /**
     * Packs sex, invokes setSex and returns the transport code or the reply status.
     */
    public int setSex(int sex, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetSex(sex);
        ResponseNode rspnode = invoke("UserProficeCenter", "setSex", reqdata, timeoutMs, deflush);
        return __unpackSetSex(rspnode);
    }

    public boolean async_setSex(int sex, SetSexCallback hobj) 
    {
        return async_setSex(sex, hobj, 10000, true); 
    }

    /**
     * Async form. SetSexCallback unpacks the reply when it arrives.
     */
    public boolean async_setSex(int sex, SetSexCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetSex(sex);
        return asyncCall("UserProficeCenter", "setSex", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packSetHeight(long height) 
    {
        MessagePacker packer = new MessagePacker();
        // Layout as in __packSetBirthday: a count of 1, one tag, then the long height.
        byte[] data = new byte[2 + MessagePacker.sizeOf(height)];
        packer.useBuffer(data);

        packer.writeByte((byte) 1);
        packer.writeByte((byte) 2);

        packer.writeLong(height);

        return data;
    }

    /**
     * Returns the transport code if nonzero, otherwise the status int, or -90006 if that int is
     * missing.
     */
    public static int __unpackSetHeight(ResponseNode rspnode) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        try {
        
            return packer.readInt();

        } catch (PackException pex) {
            
            return -90006;
        }
    }

    public int setHeight(long height) 
    {
        return setHeight(height, 10000, true); 
    }

    /**
     * Packs height, invokes setHeight and returns the resulting status.
     */
    public int setHeight(long height, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetHeight(height);
        ResponseNode rspnode = invoke("UserProficeCenter", "setHeight", reqdata, timeoutMs, deflush);
        return __unpackSetHeight(rspnode);
    }

    public boolean async_setHeight(long height, SetHeightCallback hobj) 
    {
        return async_setHeight(height, hobj, 10000, true); 
    }

    /**
     * Async form. SetHeightCallback unpacks the reply.
     */
    public boolean async_setHeight(long height, SetHeightCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetHeight(height);
        return asyncCall("UserProficeCenter", "setHeight", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packSetWeight(long weight) 
    {
        MessagePacker packer = new MessagePacker();
        // Layout as in __packSetHeight, with the long weight.
        byte[] data = new byte[2 + MessagePacker.sizeOf(weight)];
        packer.useBuffer(data);

        packer.writeByte((byte) 1);
        packer.writeByte((byte) 2);

        packer.writeLong(weight);

        return data;
    }

    /**
     * Same status-only parsing as the other setters.
     */
    public static int __unpackSetWeight(ResponseNode rspnode) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        try {
        
            return packer.readInt();

        } catch (PackException pex) {
            
            return -90006;
        }
    }

    public int setWeight(long weight) 
    {
        return setWeight(weight, 10000, true); 
    }

    /**
     * Packs weight, invokes setWeight and returns the resulting status.
     */
    public int setWeight(long weight, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetWeight(weight);
        ResponseNode rspnode = invoke("UserProficeCenter", "setWeight", reqdata, timeoutMs, deflush);
        return __unpackSetWeight(rspnode);
    }

    public boolean async_setWeight(long weight, SetWeightCallback hobj) 
    {
        return async_setWeight(weight, hobj, 10000, true); 
    }

    /**
     * Async form. SetWeightCallback unpacks the reply.
     */
    public boolean async_setWeight(long weight, SetWeightCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packSetWeight(weight);
        return asyncCall("UserProficeCenter", "setWeight", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packGetBirthdayAndSex() 
    {
        // The request is the single byte 0, a field count of zero with no fields after it, so no
        // packer is needed.
        byte[] data = new byte[1];
        data[0] = 0;
        return data;
    }

    /**
     * After the status, reads a tagged long into birthday, then a tagged int into sex, in that
     * order. Changing the order would mismatch the tags and values read.
     */
    public static int __unpackGetBirthdayAndSex(ResponseNode rspnode, LongHolder birthday, IntHolder sex) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        int status = -90006;
        try {
        
            status = packer.readInt();

            // Requires at least 2 remaining, one for each tagged field read below.
            if (packer.remaining() < 2) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            birthday.setValue(packer.readLong());

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            sex.setValue(packer.readInt());

        } catch (PackException pex) {

            // Only a zero status becomes -90006 on a parse failure, so a nonzero status from the
            // server is kept. Outputs set before the failure stay set.
            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    public int getBirthdayAndSex(LongHolder birthday, IntHolder sex) 
    {
        return getBirthdayAndSex(birthday, sex, 10000, true); 
    }

    /**
     * Sends the empty request, invokes getBirthdayAndSex and unpacks into the caller's holders.
     */
    public int getBirthdayAndSex(LongHolder birthday, IntHolder sex, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetBirthdayAndSex();
        ResponseNode rspnode = invoke("UserProficeCenter", "getBirthdayAndSex", reqdata, timeoutMs, deflush);
        return __unpackGetBirthdayAndSex(rspnode, birthday, sex);
    }

    public boolean async_getBirthdayAndSex(GetBirthdayAndSexCallback hobj) 
    {
        return async_getBirthdayAndSex(hobj, 10000, true); 
    }

    /**
     * Async form. GetBirthdayAndSexCallback creates its own holders and runs
     * __unpackGetBirthdayAndSex.
     */
    public boolean async_getBirthdayAndSex(GetBirthdayAndSexCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetBirthdayAndSex();
        return asyncCall("UserProficeCenter", "getBirthdayAndSex", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packGetHeightAndWeight() 
    {
        // Same empty request as __packGetBirthdayAndSex: one byte, field count zero.
        byte[] data = new byte[1];
        data[0] = 0;
        return data;
    }

    /**
     * After the status, reads two tagged longs, height then weight.
     */
    public static int __unpackGetHeightAndWeight(ResponseNode rspnode, LongHolder height, LongHolder weight) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        int status = -90006;
        try {
        
            status = packer.readInt();

            // The threshold of 2 matches the two tagged fields.
            if (packer.remaining() < 2) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            height.setValue(packer.readLong());

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            weight.setValue(packer.readLong());

        } catch (PackException pex) {

            // Same status rule as __unpackGetBirthdayAndSex.
            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    public int getHeightAndWeight(LongHolder height, LongHolder weight) 
    {
        return getHeightAndWeight(height, weight, 10000, true); 
    }

    /**
     * Sends the empty request and fills height and weight from the reply.
     */
    public int getHeightAndWeight(LongHolder height, LongHolder weight, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetHeightAndWeight();
        ResponseNode rspnode = invoke("UserProficeCenter", "getHeightAndWeight", reqdata, timeoutMs, deflush);
        return __unpackGetHeightAndWeight(rspnode, height, weight);
    }

    public boolean async_getHeightAndWeight(GetHeightAndWeightCallback hobj) 
    {
        return async_getHeightAndWeight(hobj, 10000, true); 
    }

    /**
     * Async form. GetHeightAndWeightCallback performs the unpacking.
     */
    public boolean async_getHeightAndWeight(GetHeightAndWeightCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetHeightAndWeight();
        return asyncCall("UserProficeCenter", "getHeightAndWeight", reqdata, hobj, timeoutMs, deflush);
    }

    public static byte[] __packGetSexAndHW() 
    {
        // Empty request: the single field-count byte 0.
        byte[] data = new byte[1];
        data[0] = 0;
        return data;
    }

    /**
     * After the status, reads three tagged fields in order: sex as an int, then height and weight
     * as longs.
     */
    public static int __unpackGetSexAndHW(ResponseNode rspnode, IntHolder sex, LongHolder height, LongHolder weight) 
    {
        if (rspnode.getRetcode() != 0) {
            return rspnode.getRetcode();
        }

        MessagePacker packer = new MessagePacker();
        packer.wrap(rspnode.getRspdata());

        int status = -90006;
        try {
        
            status = packer.readInt();

            // The threshold of 3 matches the three tagged fields that follow.
            if (packer.remaining() < 3) { 
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            sex.setValue(packer.readInt());

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            height.setValue(packer.readLong());

            if (!MessagePacker.matchesType(packer.readTag().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            weight.setValue(packer.readLong());

        } catch (PackException pex) {

            // As in the other getters, only a zero status is replaced. On a failure, sex may
            // already be set while height or weight is not.
            if (status == 0) {
                
                status = -90006;
            }
        }

        return status;
    }

    public int getSexAndHW(IntHolder sex, LongHolder height, LongHolder weight) 
    {
        return getSexAndHW(sex, height, weight, 10000, true); 
    }

    /**
     * Sends the empty request and fills sex, height and weight from the reply.
     */
    public int getSexAndHW(IntHolder sex, LongHolder height, LongHolder weight, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetSexAndHW();
        ResponseNode rspnode = invoke("UserProficeCenter", "getSexAndHW", reqdata, timeoutMs, deflush);
        return __unpackGetSexAndHW(rspnode, sex, height, weight);
    }

    public boolean async_getSexAndHW(GetSexAndHWCallback hobj) 
    {
        return async_getSexAndHW(hobj, 10000, true); 
    }

    /**
     * Async form. GetSexAndHWCallback performs the unpacking into its own holders.
     */
    public boolean async_getSexAndHW(GetSexAndHWCallback hobj, final int timeoutMs, final boolean deflush) 
    {
        byte[] reqdata = __packGetSexAndHW();
        return asyncCall("UserProficeCenter", "getSexAndHW", reqdata, hobj, timeoutMs, deflush);
    }

}
