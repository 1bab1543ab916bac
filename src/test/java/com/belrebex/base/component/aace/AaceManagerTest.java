package com.belrebex.base.component.aace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackHeader;
import com.belrebex.protocol.imlogin.IMLoginClient;
import com.belrebex.protocol.imlogin.LoginStruct;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Calls through AaceManager to a peer on a loopback socket. The peer answers
 * IMLogin.newPasswdLogin with a LoginStruct (user id = the mobile sent) and never answers
 * anything else.
 */
public class AaceManagerTest {

    private static ServerSocket server;

    @BeforeClass
    public static void startPeer() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread peer = new Thread(() -> {
            try (Socket s = server.accept()) {
                serve(s.getInputStream(), s.getOutputStream());
            } catch (Exception e) {
                // socket closed at the end
            }
        });
        peer.setDaemon(true);
        peer.start();

        AaceConfig.getInstance().connect("127.0.0.1", server.getLocalPort(), 2000);
        AaceManager.getInstance().registerChannelProvider(
                (retry, checkLogin) -> AaceConfig.getInstance().openChannel(retry, new BooleanHolder()));
        AaceManager.getInstance().start();
    }

    @AfterClass
    public static void stopPeer() throws Exception {
        AaceManager.getInstance().resetAll();
        server.close();
    }

    private static void serve(InputStream in, OutputStream out) throws Exception {
        DataInputStream din = new DataInputStream(in);
        while (true) {
            int len = 0;
            for (int shift = 0; ; shift += 7) {
                int b = din.readUnsignedByte();
                len |= (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    break;
                }
            }
            if (len == 0) {
                continue;
            }
            byte[] frame = new byte[len];
            din.readFully(frame);
            PackHeader header = new PackHeader();
            assertEquals(0, header.unpack(frame));
            MessagePacker packer = new MessagePacker();
            packer.setInputBuffer(java.util.Arrays.copyOfRange(frame, header.getHeaderLength(), len));
            PackData call = new PackData();
            call.unpackData(packer);
            if (!"newPasswdLogin".equals(call.getMethod())) {
                continue;
            }
            packer.getByte();
            packer.getFieldType();
            LoginStruct login = new LoginStruct();
            login.setUserId(packer.getString());
            login.setLoginToken("token");

            PackData reply = new PackData(call.getInterface(), call.getMethod(), (byte) 1, call.getTimestamp());
            byte[] body = new byte[reply.size() + 3 + login.size()];
            packer.setOutputBuffer(body);
            reply.packData(packer);
            packer.putInt(0);
            packer.putByte(1);
            packer.putByte(6);
            login.packData(packer);
            header.setFlags((byte) 0);
            header.setChecksum(MessagePacker.checksum(body, 0));
            out.write(header.pack(body.length));
            out.write(body);
            out.flush();
        }
    }

    @Test
    public void passwordLoginGetsLoginStruct() {
        LoginStruct struct = new LoginStruct();
        int ret = IMLoginClient.get().newPasswdLogin("13800000000", "secret", "1.7.4", null, false, 0, -1,
                struct, 5000, true);
        assertEquals(0, ret);
        assertEquals("13800000000", struct.getUserId());
        assertEquals("token", struct.getLoginToken());
    }

    @Test
    public void unansweredCallTimesOut() {
        long start = System.currentTimeMillis();
        int ret = IMLoginClient.get().getCheckCode("13800000000", 1, -1, "", new StringHolder(), 800, true);
        assertEquals(AaceManager.RET_TIMEOUT, ret);
        assertTrue(System.currentTimeMillis() - start >= 800);
    }
}
