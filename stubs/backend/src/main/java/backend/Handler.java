// Stand-in for the app's backend server (see README): the code behind one served method.
package backend;

public interface Handler {

    /** Reads the call's arguments and gives the answer (return code and fields). */
    Reply handle(Call call) throws Exception;
}
