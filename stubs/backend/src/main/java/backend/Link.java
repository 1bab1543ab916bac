// Stand-in for the app's backend server (see README): one app connection. Reads frames as the app
// writes them ([varint length][7-byte header][body], zlib when flagged, empty frame = keep-alive)
// and writes answers and pushes the same way.
package backend;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackHeader;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class Link {

    private final Socket socket;
    private final OutputStream out;
    private final Core core;
    /** The user logged in on this link, null until a login succeeds. */
    volatile Person user;

    Link(Core core, Socket socket) throws IOException {
        this.core = core;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    public Person user() {
        return user;
    }

    void serve() {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int len = 0;
                for (int shift = 0; ; shift += 7) {
                    int b = in.readUnsignedByte();
                    len |= (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) {
                        break;
                    }
                }
                if (len == 0) {
                    continue; // keep-alive
                }
                byte[] frame = new byte[len];
                in.readFully(frame);
                byte[] body = unpack(frame);
                if (body == null) {
                    System.out.println("bad frame, link closed");
                    return;
                }
                core.dispatch(this, body);
            }
        } catch (IOException e) {
            // the app closed the link
        } finally {
            core.closed(this);
        }
    }

    private static byte[] unpack(byte[] frame) {
        PackHeader header = new PackHeader();
        if (header.unpack(frame) != 0) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(frame, header.getHeaderLength(), frame.length);
        if (MessagePacker.checksum(body, 0) != header.getChecksum() || (header.getFlags() & 1) != 0) {
            return null;
        }
        if ((header.getFlags() & 2) != 0) {
            try {
                body = MessagePacker.decompress(body, 0);
            } catch (Exception e) {
                return null;
            }
        }
        return body;
    }

    /** Writes one message: the call header (type 1 answer, 2 push), then the payload. */
    void send(String iface, String method, int type, long seq, byte[] payload) {
        Out body = new Out();
        new PackData(iface, method, (byte) type, seq).packData(body);
        byte[] head = body.toBytes();
        byte[] message = Arrays.copyOf(head, head.length + payload.length);
        System.arraycopy(payload, 0, message, head.length, payload.length);
        PackHeader header = new PackHeader();
        if (message.length >= 10240) {
            byte[] packed = MessagePacker.compress(message, 0);
            if (packed.length < message.length) {
                header.setFlags((byte) 2);
                message = packed;
            }
        }
        header.setChecksum(MessagePacker.checksum(message, 0));
        synchronized (out) {
            try {
                out.write(header.pack(message.length));
                out.write(message);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
