/*
 * Reassembles length-prefixed packets from a byte stream that may arrive split or batched across
 * reads. parse walks a received block chunk by chunk. parseChunk first reads the variable-length
 * size through readLength, then fills a payload buffer of exactly that size, calling verifyPacket
 * on the header while the payload is still partial. The ParseState in state carries the partial
 * length bytes, the payload and the verified flag between parse calls, so calls must come in
 * stream order from one thread. Complete packets go to the manager's handlePacket and zero-length
 * ones to onEmptyPacket, while any failure resets state and closes the channel.
 */
package com.belrebex.base.component.aace.transport;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.packer.PackHeader;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * This class is responsible for parsing the packaging.
 */
public class MsgParser {

    /**
     * The ParseState object for storing parsing data.
     */
    protected ParseState state = new ParseState();

    /**
     * The AaceManager.
     */
    protected AaceManager manager;

    /**
     * Constructor.
     * @param manager The AaceManager
     */
    public MsgParser(AaceManager manager) {
        this.manager = manager;
    }

    /**
     *  Parse byte array to Message.
     * @param bytes The packaging
     * @return parsing success return true;
     */
    public boolean parse(byte[] bytes) {
        ByteBuffer bb = ByteBuffer.wrap(bytes);
        // A single block can hold several packets, so the loop continues after a complete one
        // until the bytes run out or more data is needed.
        while (bb.hasRemaining()) {
            int chunk = parseChunk(bb);
            switch (chunk) {
            case 1:
                // The payload array has exactly expectedLength bytes, so the whole backing array
                // is the packet; reset then makes the next chunk start with a new length prefix.
                manager.handlePacket(state.buffer.array());
                state.reset();
                break;

            case 0:
                // State is kept as it is, so the next parse call continues the same packet.
                return true;

            case 2: {
                manager.onEmptyPacket();
            }
            break;
            case -1:
            default:
                state.reset();
                manager.closeChannel(null);
                return false;
            }
        }
        return true;
    }

    /**
     * Reset the ParseState object
     */
    public void reset() {
        state.reset();
    }

    /**
     *  Read the variable-length packet length of the packaging.
     * @param bb The packaging
     * @return packet length, -1 if more data is needed, -2 on overflow
     */
    protected int readLength(ByteBuffer bb) {
        try {
            int ret = 0;
            int shift = 0;
            // The 32-byte buffer holds the length bytes seen so far, which lets a prefix split
            // across two reads be resumed; more than 32 continuation bytes overflow it and yield
            // -2.
            if (state.buffer == null) {
                state.buffer = ByteBuffer.allocate(32);
            }
            ByteBuffer tmp = state.buffer;
            ((java.nio.Buffer) tmp).flip();

            // Bytes buffered by an earlier call are decoded first: each adds its low seven bits at
            // a shift growing by 7, and the first byte with the top bit clear ends the length. For
            // 0x81 0x01 this gives 1 + (1 << 7) = 129.
            while (tmp.hasRemaining()) {
                byte b = tmp.get();
                if ((b & 0x80) == 0) {
                    return (ret + (b << shift));
                }
                ret += ((byte) (b & ~0x80) << shift);
                shift += 7;
            }

            ((java.nio.Buffer) tmp).limit(tmp.capacity());
            // New bytes from bb are also saved into tmp, so that if bb runs out the prefix can be
            // decoded again from its start on the next call.
            while (bb.hasRemaining()) {
                byte b = bb.get();
                tmp.put(b);
                if ((b & 0x80) == 0) {
                    return (ret + (b << shift));
                }
                ret += ((byte) (b & ~0x80) << shift);
                shift += 7;
            }
        } catch (BufferOverflowException e) {
            return -2;
        }

        return -1;
    }

    /**
     * Verify the packaging.
     * @return 1: header verified     0: more data needed    -1: failure
     */
    protected int verifyPacket() {
        PackHeader header = new PackHeader();
        // A parseHeader result of 0 means the header checks out and 3 means there are too few
        // bytes yet; any other code is treated as failure.
        int ret = header.parseHeader(state.buffer.array(), state.expectedLength);
        if (ret == 0) {
            state.ready = true;
            return 1;
        }

        if (ret == 3) {
            return 0;
        }
        return -1;
    }

    /**
     *  Parsed byte array to Message.
     * @param bb The packaging
     * @return 1: packet complete, 2: empty packet, 0: more data needed, -1: failure
     */
    protected int parseChunk(ByteBuffer bb) {
        // An expectedLength of 0 marks the start of a packet, so the length prefix must be read
        // before any payload.
        if (state.expectedLength == 0) {
            int len = readLength(bb);
            if (len == -2) {
                return -1;
            }
            if (len < 0) {
                return 0;
            }
            state.expectedLength = len;
            // A zero length is an empty packet with no payload; state is cleared here so parse
            // only has to notify the manager.
            if (len == 0) {
                state.reset();
                return 2;
            }
            // This replaces the length-prefix buffer, so the payload buffer holds only the packet
            // bytes.
            state.buffer = ByteBuffer.allocate(len);
        }

        int _pos = state.buffer.position();
        int _remaining = bb.remaining();

        // For example, with expectedLength 100 and 40 bytes already held, 30 new bytes are all
        // buffered and 0 is returned; with 80 new bytes only 60 are copied and the other 20 stay
        // in bb for the next packet.
        if (state.expectedLength > _pos + _remaining) {
            state.buffer.put(bb);
            // Header verification runs once per packet; after that, ready skips it.
            if (!state.ready) {
                if (this.verifyPacket() == -1) {
                    return -1;
                }
            }
            return 0;
        }

        int missingLen = state.expectedLength - _pos;
        for (int i = 0; i < missingLen; i++) {
            state.buffer.put(bb.get());
        }
        ((java.nio.Buffer) state.buffer).flip();
        return 1;
    }

    /**
     * This class provides a structures complete message. It is not thread-safe.
     */
    protected static class ParseState {
        /**
         * The buffer for storing message.
         */
        transient ByteBuffer buffer;

        /**
         * True if the header has been verified, or false if it has not.
         */
        transient boolean ready = false;

        /**
         * The expected packet length.
         */
        transient int expectedLength = 0;

        /**
         * Constructor.
         */
        public ParseState() {

        }

        /**
         * Clearing expectedLength and buffer makes the next chunk read a fresh length prefix into
         * a new buffer.
         */
        public void reset() {
            ready = false;
            expectedLength = 0;
            buffer = null;
        }
    }
}
