// Stand-in for the app's backend server (see README): an organisation of the data file with its
// departments and the versions the app's contacts sync compares.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Org {

    public final long id;
    public String name;
    public String address = "";
    /** Changes with any change to the organisation: Contacts.checkVer's per-org version. */
    public long version;
    /** Changes with the users outside any department (OrgVo.userVersion, getDepts' version). */
    public long userVersion;
    /** Changes when a user logs in for the first time (Contacts.getOrgActiveUser). */
    public long activeVersion;
    /** Changes with the admins (EntSrv.checkVersion). */
    public long adminVersion;
    public int startTab;
    public int contactsMask;
    public final Map<Long, Dept> depts = new LinkedHashMap<>();
    /** Admins by uid, with their roles (0 main admin, 2 super admin, 3 department admin, ...). */
    public final Map<Long, List<Integer>> admins = new LinkedHashMap<>();
    /** Department ids per department admin. */
    public final Map<Long, List<Long>> adminDepts = new LinkedHashMap<>();

    public Org(long id) {
        this.id = id;
    }

    public List<Long> adminOf(long uid) {
        List<Long> none = new ArrayList<>();
        return adminDepts.getOrDefault(uid, none);
    }
}
