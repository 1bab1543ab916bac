/*
 * Plays the backend for AACE tests on a loopback ServerSocket. An accept thread hands each
 * connection to its own serving thread. That thread reads length-prefixed frames, decodes the call
 * header and replies from the answers and refusals maps, which tests may change while links run.
 * fields packs answer values into the field-list format the app's MessagePacker reads, so its type
 * codes and value layout must match what the struct and list readers expect.
 */
package com.belrebex.base.component.aace;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackHeader;
import com.belrebex.base.component.aace.packer.Packable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's side of the AACE link on a loopback socket, for tests: each call whose method it
 * has an answer for gets it, with the caller's sequence id; any other call gets no answer.
 */
public class LoopbackPeer {

    /** Reads the call's arguments and writes the answer's field list (count, then fields). */
    public interface Answer {
        /**
         * args stands just past the call header, at the argument field list; the returned bytes
         * are usually built with fields().
         */
        byte[] fields(MessagePacker args) throws Exception;
    }

    private final ServerSocket server;
    private final Map<String, Answer> answers = new ConcurrentHashMap<>();
    /**
     * serve checks refusals before answers, so a refused method gets its return code even when it
     * also has an answer.
     */
    private final Map<String, Integer> refusals = new ConcurrentHashMap<>();

    public LoopbackPeer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // close() closes the server socket, so the blocked accept throws and the loop ends; the
        // threads are daemons, so the JVM does not wait on open links.
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread link = new Thread(() -> serve(s));
                    link.setDaemon(true);
                    link.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Answers the method with this answer, and no longer refuses it. */
    public LoopbackPeer answer(String method, Answer answer) {
        answers.put(method, answer);
        refusals.remove(method);
        return this;
    }

    /** Points the app's AACE link at this peer over a plain channel (no login) and starts it. */
    public LoopbackPeer connectPlain() {
        AaceConfig.getInstance().setEndpoint("127.0.0.1", port(), 2000);
        // The provider ignores both of its arguments and opens a channel directly.
        AaceManager.getInstance().registerChannelProvider(
                (retry, checkLogin) -> AaceConfig.getInstance().openChannel(retry, new BooleanHolder()));
        AaceManager.getInstance().start();
        return this;
    }

    /** Answers the method with this service return code and no fields. */
    public LoopbackPeer refuse(String method, int code) {
        refusals.put(method, code);
        return this;
    }

    /** Stops refusing the method: its answer, if it has one, is given again. */
    public LoopbackPeer accept(String method) {
        refusals.remove(method);
        return this;
    }

    public void close() throws IOException {
        server.close();
    }

    /**
     * The field list of an answer or of a call the server pushes: each value a Boolean, an Integer
     * or Long, a String, a byte[], a struct, or a List or Map of these.
     */
    public static byte[] fields(Object... values) {
        // Everything must pack into 1 << 16 = 65536 bytes; the result is cut to the bytes actually
        // written.
        byte[] buffer = new byte[1 << 16];
        MessagePacker packer = new MessagePacker();
        packer.setOutputBuffer(buffer);
        // The count is one byte; each field then follows as its type code and its value.
        packer.putByte(values.length);
        for (Object value : values) {
            putType(packer, value);
            put(packer, value);
        }
        return Arrays.copyOf(buffer, packer.getPosition());
    }

    /** The value's type; a list's or a map's from its first item (none: a struct). */
    private static void putType(MessagePacker packer, Object value) {
        // Boolean is written as 1, any Number as 2, String as 3, List as 4, Map as 5, byte[] as 8,
        // and anything else, null included, as 6. For example, a Map<Long, String> writes 5, 2, 3.
        packer.putByte(value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3
                : value instanceof List ? 4 : value instanceof Map ? 5 : value instanceof byte[] ? 8 : 6);
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            // An empty list takes its item type from null, so it is typed as a list of structs.
            putType(packer, list.isEmpty() ? null : list.get(0));
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Map.Entry<?, ?> first = map.isEmpty() ? null : map.entrySet().iterator().next();
            putType(packer, first == null ? null : first.getKey());
            putType(packer, first == null ? null : first.getValue());
        }
    }

    private static void put(MessagePacker packer, Object value) {
        if (value instanceof Boolean) {
            packer.putBoolean((Boolean) value);
        } else if (value instanceof Number) {
            // Every number goes out as a long, Integer included.
            packer.putLong(((Number) value).longValue());
        } else if (value instanceof String) {
            packer.putString((String) value);
        } else if (value instanceof byte[]) {
            packer.putBytes((byte[]) value);
        } else if (value instanceof List) {
            // Containers write an int size and then bare items, since putType has already written
            // the item type once.
            packer.putInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                put(packer, item);
            }
        } else if (value instanceof Map) {
            packer.putInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                put(packer, entry.getKey());
                put(packer, entry.getValue());
            }
        } else {
            ((Packable) value).packData(packer);
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int len = 0;
                // The length is a varint of 7 bits per byte, low bits first, with the high bit set
                // while more bytes follow: 0x96 0x01 gives 0x16 | 1 << 7 = 150.
                for (int shift = 0; ; shift += 7) {
                    int b = in.readUnsignedByte();
                    len |= (b & 0x7F) << shift;
                    if ((b & 0x80) == 0) {
                        break;
                    }
                }
                // A zero-length frame carries no call and is skipped.
                if (len == 0) {
                    continue;
                }
                byte[] frame = new byte[len];
                in.readFully(frame);
                PackHeader header = new PackHeader();
                header.unpack(frame);
                MessagePacker args = new MessagePacker();
                args.setInputBuffer(Arrays.copyOfRange(frame, header.getHeaderLength(), len));
                PackData call = new PackData();
                // Reading the call header leaves args at the argument list that the answer then
                // reads.
                call.unpackData(args);
                Integer refused = refusals.get(call.getMethod());
                Answer answer = answers.get(call.getMethod());
                if (refused == null && answer == null) {
                    // With neither an answer nor a refusal nothing is sent, so the caller runs
                    // into its timeout.
                    continue;
                }
                // A refusal's field list is a single zero count byte.
                byte[] fields = refused == null ? answer.fields(args) : new byte[]{0};
                int ret = refused == null ? 0 : refused;
                PackData reply = new PackData(call.getInterface(), call.getMethod(), (byte) 1, call.getTimestamp());
                // The body is sized exactly: the reply header, then the packed return code, then
                // the field list, which is copied into the tail after the packer has written the
                // first two.
                byte[] body = new byte[reply.size() + MessagePacker.sizeOfInt(ret) + fields.length];
                MessagePacker packer = new MessagePacker();
                packer.setOutputBuffer(body);
                reply.packData(packer);
                packer.putInt(ret);
                System.arraycopy(fields, 0, body, body.length - fields.length, fields.length);
                header.setFlags((byte) 0);
                // The checksum covers the whole body from offset 0 and goes into the header before
                // the header is packed with the body length.
                header.setChecksum(MessagePacker.checksum(body, 0));
                synchronized (out) {
                    out.write(header.pack(body.length));
                    out.write(body);
                    out.flush();
                }
            }
        } catch (Exception e) {
            // the link or the peer closed
        }
    }
}
