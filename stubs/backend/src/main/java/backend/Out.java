// Stand-in for the app's backend server (see README): a MessagePacker that grows as it is written,
// so replies and the structs' packData need no size computed first.
package backend;

import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.Arrays;

public class Out extends MessagePacker {

    public Out() {
        buf_ = new byte[64];
    }

    private void room(int n) {
        if (pos_ + n > buf_.length) {
            buf_ = Arrays.copyOf(buf_, Math.max(buf_.length * 2, pos_ + n));
        }
    }

    @Override
    public void putByte(int b) {
        room(1);
        super.putByte(b);
    }

    @Override
    public void putLong(long v) {
        room(10);
        super.putLong(v);
    }

    @Override
    public void putBytes(byte[] v) {
        room(10 + (v == null ? 0 : v.length));
        super.putBytes(v);
    }

    public byte[] toBytes() {
        return Arrays.copyOf(buf_, pos_);
    }
}
