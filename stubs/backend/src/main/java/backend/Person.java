// Stand-in for the app's backend server (see README): a user of the data file, with what the
// login and contacts parts keep about them.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class Person {

    public final long uid;
    public String phone;
    public String name;
    /** MD5 hex of the password, as the app sends it. */
    public String passwordMd5;
    public long orgId;
    public long deptId;
    public String email;
    public String title;
    public int sex;
    /** Birthday in ms since 1970, 0 when not set. */
    public long birthday;
    /** The HTTP signing key (LoginStruct.businessToken), made at the first login. */
    public String businessToken;
    /** LoginStruct.privateGroupVersion: the messaging part bumps it when the user's groups change. */
    public long groupVersion;
    public boolean loggedInBefore;
    /** Custom contact fields by name (EntSrv.updateContractCustom), sent as JSON in User.customField. */
    public final Map<String, String> custom = new LinkedHashMap<>();

    public Person(long uid) {
        this.uid = uid;
    }

    public String uidText() {
        return String.valueOf(uid);
    }
}
