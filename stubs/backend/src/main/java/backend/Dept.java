// Stand-in for the app's backend server (see README): a department of an organisation.
package backend;

public class Dept {

    public final long id;
    public String name;
    public long parentId;
    public int sequence;
    /** Changes when the department or one of its users changes. */
    public long version;

    public Dept(long id) {
        this.id = id;
    }
}
