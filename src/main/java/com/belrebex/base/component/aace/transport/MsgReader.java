/*
 * Runs a background loop that reads bytes from the current connection and feeds them to the
 * parser. run takes the channel from AaceConfig and calls readMessage on it with one reused 64 KiB
 * buffer. When a read fails, it drops the channel so the next pass fetches it again; with no
 * channel it polls every 100 ms. Because MsgParser keeps partial packet state between calls, this
 * single thread passes the bytes in arrival order.
 */
package com.belrebex.base.component.aace.transport;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.core.util.AppLogger;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * This class is responsible for reading received responses and passing them to the parser.
 */
public class MsgReader extends Thread {

    /**
     * The AaceManager.
     */
    protected AaceManager manager;

    /**
     * Constructor.
     * @param manager The AaceManager
     */
    public MsgReader(AaceManager manager) {
        this.manager = manager;
        // A daemon thread does not keep the JVM running, which matters because run never returns.
        setDaemon(true);
        setName("AACE-MsgReader");
    }

    /**
     * Reads the response from server.
     * @param channel The connection
     * @param bb ByteBuffer
     * @return false if failed to read or true if read.
     */
    private boolean readMessage(SocketChannel channel, ByteBuffer bb) {
        ((Buffer) bb).clear();
        // Starting at -1 makes an IOException follow the same path as end of stream: the channel
        // is closed and false is returned.
        int readRet = -1;
        try {
            AppLogger.logSilent("MsgReader", "before readMsg channel = "
                    + (null != channel.socket() ? channel.socket().getLocalPort() : "0"));

            readRet = channel.read(bb);
        } catch (IOException e) {
        }
        AppLogger.logSilent("MsgReader", "readRet=" + readRet + "----after readMsg channel = "
                + (null != channel.socket() ? channel.socket().getLocalPort() : "0"));
        if (readRet <= 0) {
            manager.closeChannel(channel);
            return false;
        }

        // The shared buffer is overwritten on the next read, so the parser gets its own copy of
        // just the bytes read.
        byte[] data = new byte[readRet];
        System.arraycopy(bb.array(), 0, data, 0, readRet);
        manager.getParser().parse(data);
        return true;
    }

    /**
     * Overrides method {@link Runnable#run()}.
     */
    public void run() {
        ByteBuffer bb = ByteBuffer.allocate(65536);
        SocketChannel channel = null;
        while (true) {
            if (channel == null) {
                channel = AaceConfig.getInstance().getChannel();
            }
            if (channel != null) {
                if (!readMessage(channel, bb)) {
                    // Clearing the local reference makes the next pass ask AaceConfig for a
                    // channel again instead of reading the closed one.
                    channel = null;
                }
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
