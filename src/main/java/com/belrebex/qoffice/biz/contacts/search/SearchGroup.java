package com.belrebex.qoffice.biz.contacts.search;

import com.belrebex.protocol.groupstruct.GroupUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances order by sortTime with the largest first, so sorting a list puts the most recent
 * groups at the head.
 */
public class SearchGroup implements Serializable,Comparable{
    public int type ;
    public String name;
    public  String avatar;
    public  long sortTime;
    public String pinyin;
    public List<GroupMember2> members;
    public String remark;
    /** Id of the matched message, for a group built from a message search hit. */
    public String mid;

    @Override
    public int compareTo(Object o) {
        return compareBySortTime((SearchGroup)o);
    }

    /**
     * Returns null, not an empty list, when users is null or empty; callers must handle null. Each
     * entry copies only the user id and name.
     */
    public List<GroupMember2> toMembers(List<GroupUser> users){
        if(users == null || users.size() <= 0 ){
            return null;
        }
        List<GroupMember2> mlist = new ArrayList<>();
        for(GroupUser gmu:users){
            GroupMember2 gm = new GroupMember2(gmu.getUserId(),gmu.getUserName());
            mlist.add(gm);
        }
        return mlist;
    }

    public static class GroupMember2 implements Serializable {
        private String userId;
        private String userName;

        public GroupMember2(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }


    /**
     * Returns 0 for equal sortTime, so sorts see ties as equal. A null argument gives -1, which
     * places this instance first.
     */
    public int compareBySortTime(SearchGroup lhs) {
        if(lhs != null && sortTime < lhs.sortTime){
            return 1;
        }else if(lhs != null && sortTime == lhs.sortTime){
            return 0;
        }else{
            return -1;
        }
    }
}
