// Stand-in for the app's backend server (see README): the code behind one served HTTP path.
package backend;

public interface HttpRoute {

    /** Reads the request (body already read) and gives the reply; runs under the core's lock. */
    HttpReply handle(HttpCall call) throws Exception;
}
