// Stand-in for the app's backend server (see README): a group of served interfaces, one class each,
// listed in Server.SERVICES.
package backend;

public interface Service {

    /** Registers the group's methods with core.serve / core.servePreLogin. */
    void register(Core core);
}
