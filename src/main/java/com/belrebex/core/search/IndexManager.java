/*
 * Holds one instance of each of the six search indexes, created in the private constructor as soon
 * as the class initializes through the static instance field. Each index gets its directory-name
 * prefix and a version number, which it later passes to Dictionary.open. reloadAll starts a
 * background load of every index for one user id. clearAll closes every index, and because each
 * index close also shuts down the shared SearchExecutor, index work still queued there is dropped.
 */
package com.belrebex.core.search;

import com.belrebex.core.search.index.ContactsIndex2;
import com.belrebex.core.search.index.DepartmentIndex;
import com.belrebex.core.search.index.GroupIndex;
import com.belrebex.core.search.index.GroupMessageIndex;
import com.belrebex.core.search.index.ServicePhoneIndex;
import com.belrebex.core.search.index.SingleMessageIndex;

/**
 * 索引管理器
 */
public class IndexManager {
    private GroupIndex groupIndex;
    private SingleMessageIndex singleMessageIndex;
    private GroupMessageIndex groupMessageIndex;
    private ServicePhoneIndex servicePhoneIndex;
    private DepartmentIndex departmentIndex;
    private ContactsIndex2 contactsIndex;


    public GroupIndex getGroupIndex() {
        return groupIndex;
    }

    public SingleMessageIndex getSingleMessageIndex() {
        return singleMessageIndex;
    }

    public GroupMessageIndex getGroupMessageIndex() {
        return groupMessageIndex;
    }

    public ServicePhoneIndex getServicePhoneIndex() {
        return servicePhoneIndex;
    }

    public DepartmentIndex getDepartmentIndex() {
        return departmentIndex;
    }

    public ContactsIndex2 getContactsIndex() {
        return contactsIndex;
    }


    /**
     * Initializing the field by calling getInstance creates the instance while the class loads;
     * inside that call the field is still null, so the constructor runs there once.
     */
    public static IndexManager instance = getInstance();

    private IndexManager() {
        groupIndex = new GroupIndex("groupentry",1);

        singleMessageIndex = new SingleMessageIndex("singlemessageentry", 1);

        groupMessageIndex = new GroupMessageIndex("groupmessageentry",1);

        servicePhoneIndex = new ServicePhoneIndex("servicephoneentry",0);

        departmentIndex = new DepartmentIndex("departmententry",0);

        contactsIndex = new ContactsIndex2("contactsentry", 0);
    }


    /**
     * Double-checked creation; once the class has initialized, the field is already set, so the
     * null branch runs only if the public field is set back to null.
     */
    public static IndexManager getInstance() {
        if (null == instance) {
            synchronized (IndexManager.class) {
                if (null == instance) {
                    instance = new IndexManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each close also shuts down the shared SearchExecutor, so tasks queued for any index are
     * discarded.
     */
    public void clearAll() {
        groupIndex.close();
        singleMessageIndex.close();
        groupMessageIndex.close();
        servicePhoneIndex.close();
        departmentIndex.close();
        contactsIndex.close();
    }

    public void reloadAll(String uid) {
        groupIndex.loadInBackground(uid);
        singleMessageIndex.loadInBackground(uid);
        groupMessageIndex.loadInBackground(uid);
        servicePhoneIndex.loadInBackground(uid);
        departmentIndex.loadInBackground(uid);
        contactsIndex.loadInBackground(uid);
    }
}
