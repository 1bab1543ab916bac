// Stand-in for the app's backend server (see README): one call as a handler sees it, its link,
// its logged-in user and its arguments, read in wire order. A trailing argument the app left out
// (it does so for arguments at their default) reads as the given default.
package backend;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class Call {

    public final Link link;
    public final String iface;
    public final String method;
    /** The packer, positioned at the next argument's tag once the count is read. */
    public final MessagePacker args;
    private final int count;
    private int index;
    final List<Runnable> after = new ArrayList<>();

    Call(Link link, String iface, String method, MessagePacker args) throws PackException {
        this.link = link;
        this.iface = iface;
        this.method = method;
        this.args = args;
        this.count = args.getByte();
    }

    /** The user logged in on this link, or null. */
    public Person user() {
        return link.user;
    }

    /** Binds the user to this link (a successful login). */
    public void bind(Person user) {
        link.user = user;
    }

    /** Runs once the answer is on its way (a push that must follow the answer). */
    public void afterReply(Runnable action) {
        after.add(action);
    }

    /** Whether another argument follows. */
    public boolean has() {
        return index < count;
    }

    private MessagePacker.FieldType next(int tag) throws PackException {
        if (index >= count) {
            return null;
        }
        index++;
        MessagePacker.FieldType type = args.getFieldType();
        if (!MessagePacker.matchType(type.type, tag)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        return type;
    }

    public String str() throws PackException {
        return next(3) != null ? args.getString() : "";
    }

    public long lng(long absent) throws PackException {
        return next(2) != null ? args.getLong() : absent;
    }

    public long lng() throws PackException {
        return lng(0);
    }

    public int integer(int absent) throws PackException {
        return (int) lng(absent);
    }

    public int integer() throws PackException {
        return integer(0);
    }

    public boolean bool() throws PackException {
        return next(1) != null && args.getBoolean();
    }

    public byte[] bytes() throws PackException {
        return next(8) != null ? args.getBytes() : new byte[0];
    }

    public double dbl() throws PackException {
        return next(7) != null ? args.getDouble() : 0;
    }

    /** A struct argument read into the given one (left as it is when absent). */
    public <T extends Packable> T struct(T into) throws PackException {
        if (next(6) != null) {
            into.unpackData(args);
        }
        return into;
    }

    /** A vector of numbers. */
    public List<Long> longs() throws PackException {
        List<Long> list = new ArrayList<>();
        if (next(4) != null) {
            for (int n = args.getInt(), i = 0; i < n; i++) {
                list.add(args.getLong());
            }
        }
        return list;
    }

    public List<String> strs() throws PackException {
        List<String> list = new ArrayList<>();
        if (next(4) != null) {
            for (int n = args.getInt(), i = 0; i < n; i++) {
                list.add(args.getString());
            }
        }
        return list;
    }

    /** A vector of structs, each made by the supplier. */
    public <T extends Packable> List<T> list(Supplier<T> make) throws PackException {
        List<T> list = new ArrayList<>();
        if (next(4) != null) {
            for (int n = args.getInt(), i = 0; i < n; i++) {
                T item = make.get();
                item.unpackData(args);
                list.add(item);
            }
        }
        return list;
    }

    /** A map of numbers to numbers. */
    public Map<Long, Long> longMap() throws PackException {
        Map<Long, Long> map = new LinkedHashMap<>();
        if (next(5) != null) {
            for (int n = args.getInt(), i = 0; i < n; i++) {
                map.put(args.getLong(), args.getLong());
            }
        }
        return map;
    }

    /** A map of strings to strings. */
    public Map<String, String> strMap() throws PackException {
        Map<String, String> map = new LinkedHashMap<>();
        if (next(5) != null) {
            for (int n = args.getInt(), i = 0; i < n; i++) {
                map.put(args.getString(), args.getString());
            }
        }
        return map;
    }
}
