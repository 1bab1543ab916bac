// Stand-in for the app's backend server (see README): a group of served interfaces, one class each,
// listed in Server.services(). In register: core.serve("Iface", "method", call -> ...) for calls
// on a logged-in link (core.servePreLogin for those the app sends before logging in); a handler
// reads the arguments in wire order from the Call (call.str(), call.lng(), call.struct(new X()),
// call.list(X::new), ...), finds the caller in call.user() and returns Reply.ok() or
// Reply.code(n) with the reply fields in the order the app reads them. core.push/pushToOrg send
// pushes; core.data holds the shared state and the data file's sections. HTTP paths register
// with core.http.serve("path", call -> ...), and core.http.store(...) keeps a file and gives its URL.
package backend;

public interface Service {

    /** Registers the group's methods with core.serve / core.servePreLogin. */
    void register(Core core);
}
