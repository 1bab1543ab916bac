/*
 * Sends requests to the server from one dedicated thread. Other threads call enqueue, which puts
 * SndPkgNode requests on a bounded queue of 128. run takes them one at a time, gets a channel from
 * the manager's ChannelProvider and acts on the node's action code: 1 packs and writes the
 * message, 2 writes a single zero byte, 0 closes a connection, 3 closes and reopens, and 4 opens.
 * packMessage frames a body behind a PackHeader, compressing and encrypting where that applies.
 * writeBytes writes on the channel field, which the sender thread uses and replaces.
 */
package com.belrebex.base.component.aace.transport;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.callback.ChannelProvider;
import com.belrebex.base.component.aace.crypto.AesCipher;
import com.belrebex.base.component.aace.model.SndPkgNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackHeader;
import com.belrebex.base.core.util.AppLogger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * This class is responsible for send request to the server.
 */
public class MsgSender extends Thread {

    /**
     * The AaceManager.
     */
    protected AaceManager manager;

    /**
     * The connection.
     */
    protected SocketChannel channel;

    /**
     * The Thread ID.
     */
    protected long senderThreadId = -1;

    /**
     * The array for storing the request.
     */
    protected ArrayBlockingQueue<SndPkgNode> queue = new ArrayBlockingQueue<SndPkgNode>(128);

    public MsgSender(AaceManager manager) {
        this.manager = manager;
        channel = null;
        // senderThreadId stays -1 until run starts, so until then every enqueue call goes through
        // the queue.
        senderThreadId = -1;
        setName("AACE-MsgSender");
    }

    /**
     *  Add the request into the array and send to server.
     * @param node The request message
     * @return true if successful or false if failed.
     */
    public boolean enqueue(SndPkgNode node) {
        AppLogger.logSilent("MsgSender.put", node.getAction() + "---------Thread.currentThread().getId=" + Thread.currentThread().getId() + "-------thread id =" + this.senderThreadId);
        // A call made on the sender thread itself is handled at once rather than queued, because
        // that thread only takes from the queue after its current node is done.
        if (Thread.currentThread().getId() == this.senderThreadId) {
            // Action 0 here only closes the sender's own channel; any other action is packed and
            // written directly on the channel from AaceConfig.
            if (0 == node.getAction()) {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException e1) {
                    }
                }
                channel = null;
                return true;
            }

            channel = AaceConfig.getInstance().getChannel();
            if (channel == null) {
                return false;
            }

            byte[] bytes = packMessage(node.getMessage());
            return writeBytes(bytes);
        }

        try {
            // A full queue rejects the node with false instead of making the caller wait in put.
            if (queue.remainingCapacity() <= 0) {
                return false;
            }

            queue.put(node);
            return true;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     *  Send nessage to server.
     * @param bytes The request message
     * @return true if successful or false if failed.
     */
    protected boolean writeBytes(byte[] bytes) {
        if (channel == null) {
            return false;
        }

        ByteBuffer bb = ByteBuffer.wrap(bytes);
        // write can send only part of the buffer, so it is repeated until every byte is out.
        while (bb.hasRemaining()) {
            try {
                channel.write(bb);
                AppLogger.logSilent("MsgSender.writeMsg", "channel = "
                        + (null != channel.socket() ? channel.socket().getLocalPort() : "0") + "&&  write length = "
                        + (null != bytes ? bytes.length : "0"));
            } catch (IOException e) {
                AppLogger.logSilent("MsgSender.writeMsg", "IOException = " + e.getMessage());
                // On a write error the connection is closed and dropped, and the false result
                // tells run to retry the node on a newly obtained channel.
                AaceConfig.getInstance().closeChannel(channel);
                channel = null;
                return false;
            }
        }
        return true;
    }

    /**
     *  Pack the message into header format.
     *  @param message The request message
     * @return The packed message
     */
    protected byte[] packMessage(byte[] message) {
        // An empty message becomes a single zero byte, which the parser reads as a zero length and
        // reports as an empty packet.
        if (message == null || message.length == 0) {
            return new byte[]{0};
        }

        byte[] ret = null;
        PackHeader header = new PackHeader();

        // compress
        if (message.length >= 10240) {
            // Messages of 10240 bytes or more are compressed, and the result is kept with flag 2
            // only if it is shorter than the original.
            try {
                ret = MessagePacker.compress(message, 0);
                if (ret != null && ret.length < message.length) {
                    header.setFlags((byte) 2);
                    message = ret;
                }
            } catch (Exception e) {
            }
        }

        // The checksum covers the message after compression but before encryption.
        header.setChecksum(MessagePacker.checksum(message, 0));

        // encrypt
        AesCipher cipher = AaceConfig.getInstance().getCipher();
        if (cipher != null) {
            ret = cipher.encrypt(message);
            if (ret != null) {
                // The encryption bit is OR'd in so that both flags can be set; a 20000-byte
                // message compressed to 8000 bytes and then encrypted carries flags 3.
                header.setFlags((byte) (header.getFlags() | 1));
                message = ret;
            }
        }

        // The header is packed with the length of the final body, after both transformations.
        byte[] b_header = header.pack(message.length);
        byte[] bytes = new byte[b_header.length + message.length];
        System.arraycopy(b_header, 0, bytes, 0, b_header.length);
        System.arraycopy(message, 0, bytes, b_header.length, message.length);
        return bytes;
    }

    /**
     *  Clear the array.
     */
    public void clearQueue() {
        queue.clear();
    }

    /**
     * Overrides method {@link Runnable#run()}.
     */
    public void run() {
        // Recording the id here lets enqueue recognise calls made from this thread.
        senderThreadId = Thread.currentThread().getId();
        while (true) {
            SndPkgNode node = null;
            try {
                node = queue.take();
            } catch (InterruptedException e) {
            }

            // take can be interrupted and leave node null, in which case the loop waits again.
            if (null == node) {
                continue;
            }

            // A node is retried only while it is at most 10 seconds old by its send time. ret
            // starts true, so if no channel is available on the first attempt, the node is dropped
            // after one 1-second sleep. Once a write has failed, ret is false, and a missing
            // channel is waited for until the window ends.
            for (boolean ret = true; (System.currentTimeMillis() - node.getSendTime()) <= 10000; ) {
                ChannelProvider provider = manager.getChannelProvider();
                if (provider != null) {
                    // Passing false for isAllowOpenChannel asks the provider for a connection
                    // without letting it open a new one.
                    channel = provider.openChannel(false, node.getCheckLogin());
                }

                if (provider == null || channel == null) {
                    AppLogger.logSilent("MsgSender.run", "channel_ == null and sleep 1 second");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                    // retry only after a failed write
                    if (ret) {
                        break;
                    }
                    continue;
                }

                byte[] bytes = null;
                switch (node.getAction()) {
                case 1:
                    bytes = packMessage(node.getMessage());
                    break;

                case 2:
                    bytes = (new byte[]{0});
                    break;

                case 0:
                    // A node that names a channel has that channel closed through AaceConfig;
                    // otherwise the sender's own channel is closed.
                    if (node.getChannel() != null) {
                        AaceConfig.getInstance().closeChannel(node.getChannel());
                    } else {
                        if (channel != null) {
                            try {
                                channel.close();
                            } catch (IOException e) {
                            }
                        }
                        channel = null;
                    }
                    break;

                case 3:
                    if (channel != null) {
                        AaceConfig.getInstance().closeChannel(channel);
                    }
                    // After the current channel is closed, true lets the provider open a new
                    // connection.
                    channel = provider.openChannel(true, node.getCheckLogin());
                    break;

                case 4:
                    channel = provider.openChannel(false, node.getCheckLogin());
                    break;

                default:
                }

                // Actions 0, 3 and 4 produce no bytes and leave ret true, so the node is done
                // after one pass.
                if (bytes != null) {
                    ret = writeBytes(bytes);
                }
                if (ret) {
                    break;
                }
            }
        }
    }
}
