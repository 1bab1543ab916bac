// Stand-in for the app's backend server (see README): an answer's return code and fields, or a
// push's fields, written in the app's wire format (u8 count, then tag and value per field).
package backend;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.Collection;
import java.util.Map;

public class Reply {

    final int code;
    private final Out out = new Out();
    private int count;

    private Reply(int code) {
        this.code = code;
    }

    /** A successful answer (or a push); add its fields in the order the app reads them. */
    public static Reply ok() {
        return new Reply(0);
    }

    /** An answer with this service return code; fields may still follow. */
    public static Reply code(int code) {
        return new Reply(code);
    }

    /** Starts a field of this tag and gives the packer to write its value with. */
    public MessagePacker field(int tag) {
        count++;
        out.putByte(tag);
        return out;
    }

    public Reply str(String v) {
        field(3).putString(v == null ? "" : v);
        return this;
    }

    public Reply lng(long v) {
        field(2).putLong(v);
        return this;
    }

    public Reply bool(boolean v) {
        field(1).putBoolean(v);
        return this;
    }

    public Reply bytes(byte[] v) {
        field(8).putBytes(v);
        return this;
    }

    public Reply dbl(double v) {
        field(7).putDouble(v);
        return this;
    }

    public Reply struct(Packable v) {
        v.packData(field(6));
        return this;
    }

    /** A vector of numbers (int, long, short). */
    public Reply longs(Collection<? extends Number> v) {
        field(4).putByte(2);
        out.putInt(v.size());
        for (Number n : v) {
            out.putLong(n.longValue());
        }
        return this;
    }

    public Reply strs(Collection<String> v) {
        field(4).putByte(3);
        out.putInt(v.size());
        for (String s : v) {
            out.putString(s);
        }
        return this;
    }

    /** A vector of structs. */
    public Reply list(Collection<? extends Packable> v) {
        field(4).putByte(6);
        out.putInt(v.size());
        for (Packable p : v) {
            p.packData(out);
        }
        return this;
    }

    /** A map of numbers to numbers. */
    public Reply longMap(Map<? extends Number, ? extends Number> v) {
        field(5).putByte(2);
        out.putByte(2);
        out.putInt(v.size());
        for (Map.Entry<? extends Number, ? extends Number> e : v.entrySet()) {
            out.putLong(e.getKey().longValue());
            out.putLong(e.getValue().longValue());
        }
        return this;
    }

    /** A map of strings to strings. */
    public Reply strMap(Map<String, String> v) {
        field(5).putByte(3);
        out.putByte(3);
        out.putInt(v.size());
        for (Map.Entry<String, String> e : v.entrySet()) {
            out.putString(e.getKey());
            out.putString(e.getValue());
        }
        return this;
    }

    /** A map of numbers to structs. */
    public Reply structMap(Map<? extends Number, ? extends Packable> v) {
        field(5).putByte(2);
        out.putByte(6);
        out.putInt(v.size());
        for (Map.Entry<? extends Number, ? extends Packable> e : v.entrySet()) {
            out.putLong(e.getKey().longValue());
            e.getValue().packData(out);
        }
        return this;
    }

    /** A map of numbers to vectors of structs. */
    public Reply listMap(Map<? extends Number, ? extends Collection<? extends Packable>> v) {
        field(5).putByte(2);
        out.putByte(4);
        out.putByte(6);
        out.putInt(v.size());
        for (Map.Entry<? extends Number, ? extends Collection<? extends Packable>> e : v.entrySet()) {
            out.putLong(e.getKey().longValue());
            out.putInt(e.getValue().size());
            for (Packable p : e.getValue()) {
                p.packData(out);
            }
        }
        return this;
    }

    /** The field list: count, then the fields. */
    byte[] fields() {
        byte[] body = out.toBytes();
        byte[] all = new byte[body.length + 1];
        all[0] = (byte) count;
        System.arraycopy(body, 0, all, 1, body.length);
        return all;
    }
}
