/*
 * Wraps the caller's list without copying it, and guards reads against a null list or an
 * out-of-range position.
 */
package com.chinamobile.ysx;

import java.util.ArrayList;

public class YSXInMeetingUserListImpl implements YSXInMeetingUserList {
    ArrayList<YSXInMeetingUserInfo> mUserInfoList = new ArrayList<>();

    public YSXInMeetingUserListImpl(ArrayList<YSXInMeetingUserInfo> list) {
        mUserInfoList  = list;
    }

    @Override
    public int getUserCount() {
        return mUserInfoList == null ?0:mUserInfoList.size();
    }

    @Override
    public YSXInMeetingUserInfo getUserInfoByIndex(int pos) {
        // Valid positions are 0 to size-1. With three users, pos 3 returns null, and an empty list
        // rejects every position.
        if(mUserInfoList!= null && pos >=0 && pos<=mUserInfoList.size()-1){
            return mUserInfoList.get(pos);
        }
        return null;
    }
}
