// Stand-in for the app's backend server (see README): the method registry, the open links and the
// pushes. Each call is answered with its interface, method and sequence id, then a return code
// and the fields; calls run one at a time, so handlers share state without locks of their own.
package backend;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Core {

    /** Unknown interface and unknown method, as the app's own RPC layer numbers them. */
    public static final int NO_INTERFACE = -90003;
    public static final int NO_METHOD = -90004;
    /** A checked call on a link that has not logged in: the app logs in again with its token. */
    public static final int NOT_LOGGED_IN = 100;
    public static final int SERVER_ERROR = 700;
    public static final int PARAM_ERROR = 701;

    public final Data data;
    /** The HTTP server (path handlers, the auth check, the stored files). */
    public Http http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> preLogin = new HashSet<>();
    private final Set<String> interfaces = new HashSet<>();
    private final Map<Class<?>, Service> services = new HashMap<>();
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private long pushSeq;

    public Core(Data data) {
        this.data = data;
    }

    void add(Service service) {
        services.put(service.getClass(), service);
        service.register(this);
    }

    /** Serves a method that needs a logged-in link. */
    public void serve(String iface, String method, Handler handler) {
        handlers.put(iface + "." + method, handler);
        interfaces.add(iface);
    }

    /** Serves a method the app sends before logging in (checkLogin=false). */
    public void servePreLogin(String iface, String method, Handler handler) {
        serve(iface, method, handler);
        preLogin.add(iface + "." + method);
    }

    /** Another service group, to call its public methods. */
    public <T extends Service> T service(Class<T> type) {
        return type.cast(services.get(type));
    }

    void opened(Link link) {
        links.add(link);
    }

    void closed(Link link) {
        links.remove(link);
    }

    synchronized void dispatch(Link link, byte[] body) {
        MessagePacker in = new MessagePacker();
        in.setBuffer(body);
        PackData head = new PackData();
        try {
            head.unpackData(in);
        } catch (PackException e) {
            System.out.println("unreadable call header");
            return;
        }
        if (head.getType() == 1) {
            return; // the app never answers; nothing waits for this
        }
        String key = head.getInterface() + "." + head.getMethod();
        Handler handler = handlers.get(key);
        Reply reply;
        Call call = null;
        if (handler == null) {
            reply = Reply.code(interfaces.contains(head.getInterface()) ? NO_METHOD : NO_INTERFACE);
        } else if (link.user == null && !preLogin.contains(key)) {
            reply = Reply.code(NOT_LOGGED_IN);
        } else {
            try {
                call = new Call(link, head.getInterface(), head.getMethod(), in);
                reply = handler.handle(call);
            } catch (PackException e) {
                reply = Reply.code(PARAM_ERROR);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.code(SERVER_ERROR);
            }
        }
        System.out.println((link.user == null ? "-" : link.user.phone) + " " + key
                + (head.getType() == 0 && reply != null ? " -> " + reply.code : ""));
        if (head.getType() == 0 && reply != null) {
            Out payload = new Out();
            payload.putInt(reply.code);
            byte[] code = payload.toBytes();
            byte[] fields = reply.fields();
            byte[] all = new byte[code.length + fields.length];
            System.arraycopy(code, 0, all, 0, code.length);
            System.arraycopy(fields, 0, all, code.length, fields.length);
            link.send(head.getInterface(), head.getMethod(), 1, head.getTimestamp(), all);
        }
        if (call != null) {
            call.after.forEach(Runnable::run);
        }
    }

    /** The open links a user is logged in on. */
    public List<Link> links(Person user) {
        List<Link> of = new ArrayList<>();
        for (Link link : links) {
            if (link.user == user) {
                of.add(link);
            }
        }
        return of;
    }

    /** Pushes a message (a type 2 frame) to one link. */
    public synchronized void push(Link link, String iface, String method, Reply fields) {
        link.send(iface, method, 2, ++pushSeq, fields.fields());
        System.out.println("push " + iface + "." + method + " to " + (link.user == null ? "-" : link.user.phone));
    }

    /** Pushes a message (a type 2 frame) to every open link of the user. */
    public synchronized void push(Person user, String iface, String method, Reply fields) {
        for (Link link : links(user)) {
            push(link, iface, method, fields);
        }
    }

    /** Pushes a message to every open link of every member of the organisation. */
    public synchronized void pushToOrg(long orgId, String iface, String method, Reply fields) {
        for (Person user : data.members(orgId)) {
            push(user, iface, method, fields);
        }
    }
}
