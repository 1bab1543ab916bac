/*
 * Round-trip tests for MessagePacker. Each struct is packed with the static pack, then read back
 * by giving a packer the bytes as its input buffer and calling the struct's unpackData. The first
 * packed byte is the field count. The tests pin how trailing default fields are left out, how a
 * reader skips fields it does not know, and that a wrong count or a cut-off body fails with
 * PACK_LENGTH_ERROR. After unpacking, the packer's position is compared with the buffer length to
 * show exactly the packed bytes were read.
 */
package com.belrebex.base.component.aace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.protocol.imlogin.LoginStruct;
import com.belrebex.protocol.imlogin.OrgStruct;
import com.belrebex.protocol.msgstruct.RevokeMessage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MessagePackerTest {

    @Test
    public void structRoundTripDropsTrailingDefaults() throws Exception {
        LoginStruct in = new LoginStruct();
        in.setUserId("u1");
        in.setUserName("名字");
        // A negative value checks that signed numbers survive the round trip.
        in.setTimestamp(-5);
        in.setOrgIds(new ArrayList<>(Arrays.asList(1L, 300L)));
        OrgStruct org = new OrgStruct();
        org.setOrgId(77);
        org.setEnterpriseType(2);
        in.setOrgStructs(new ArrayList<>(Arrays.asList(org)));

        byte[] bytes = MessagePacker.pack(in);
        // isFirstLogin is still false, so only 13 of the 14 fields go out
        assertEquals(13, bytes[0]);
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(bytes);
        LoginStruct out = new LoginStruct();
        out.unpackData(packer);
        // Position equal to the array length means unpacking read every packed byte, with none
        // left over and none read past the end.
        assertEquals(bytes.length, packer.getPosition());
        assertEquals("名字", out.getUserName());
        assertEquals(-5, out.getTimestamp());
        assertEquals(Arrays.asList(1L, 300L), out.getOrgIds());
        // adminOrgs was never set, so it comes back as null rather than as an empty list.
        assertNull(out.getAdminOrgs());
        assertEquals(77, out.getOrgStructs().get(0).getOrgId());
        assertEquals(2, out.getOrgStructs().get(0).getEnterpriseType());
        assertFalse(out.getIsFirstLogin());

        in.setOrgStructs(null);
        // With orgStructs cleared as well, the run of trailing defaults grows and the count falls
        // from 13 to 10.
        assertEquals(10, MessagePacker.pack(in)[0]);
    }

    @Test
    public void unknownTrailingFieldIsSkipped() throws Exception {
        byte[] bytes = new byte[64];
        MessagePacker packer = new MessagePacker();
        packer.setOutputBuffer(bytes);
        // Count 5 is the three fields GuardDevice reads plus the two extra fields written below.
        packer.putByte(5);
        packer.putByte(3);
        packer.putString("imei");
        packer.putByte(3);
        packer.putString("model");
        packer.putByte(2);
        packer.putLong(9);
        // a newer sender's fields: a map<long,string> and a struct with a vector in it
        packer.putByte(5);
        packer.putByte(2);
        packer.putByte(3);
        packer.putInt(1);
        packer.putLong(1);
        packer.putString("v");
        packer.putByte(6);
        packer.putByte(1);
        packer.putByte(4);
        packer.putByte(3);
        packer.putInt(2);
        packer.putString("a");
        packer.putString("b");
        // A value placed after the unknown struct; reading it back shows the skip stopped exactly
        // at that struct's end.
        packer.putString("next");

        // The same array now serves as input and is read from its start.
        packer.setInputBuffer(bytes);
        GuardDevice device = new GuardDevice();
        device.unpackData(packer);
        assertEquals("model", device.getModel());
        assertEquals(9, device.getLastLoginTime());
        assertEquals("next", packer.getString());
    }

    @Test
    public void shortCountOrTruncatedBodyIsLengthError() {
        GuardDevice device = new GuardDevice();
        device.setImei("i");
        device.setModel("m");
        byte[] bytes = MessagePacker.pack(device);
        // The count now claims two fields while the body still holds three.
        bytes[0] = 2;
        assertLengthError(bytes, device);
        // A fresh pack cut to 4 bytes keeps the count of 3 and only the first field, so the body
        // ends early.
        assertLengthError(Arrays.copyOf(MessagePacker.pack(device), 4), device);
        // A fresh pack, because the earlier array was altered. It has count 3, then each field
        // after its tag, with the unset login time packed as 0.
        assertArrayEquals(new byte[] {3, 3, 1, 'i', 3, 1, 'm', 2, 0}, MessagePacker.pack(device));
    }

    @Test
    public void revokeMessageSizeIsWhatItPacks() throws Exception {
        RevokeMessage in = new RevokeMessage();
        in.setMsgId(42);
        in.setUserName("alice");
        in.setSenderId("u2");
        in.setSenderName("Bob");

        byte[] bytes = MessagePacker.pack(in);
        assertEquals(5, bytes[0]);
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(bytes);
        RevokeMessage out = new RevokeMessage();
        out.unpackData(packer);
        assertEquals(bytes.length, packer.getPosition());
        assertEquals("Bob", out.getSenderName());
    }

    /**
     * Fails the test if unpacking succeeds. The device object is reused, so a failed unpack may
     * leave some of its fields overwritten.
     */
    private static void assertLengthError(byte[] bytes, GuardDevice device) {
        MessagePacker packer = new MessagePacker();
        packer.setInputBuffer(bytes);
        try {
            device.unpackData(packer);
            fail();
        } catch (PackException e) {
            assertEquals("PACK_LENGTH_ERROR", e.getMessage());
        }
    }
}
