/*
 * Carries rolodex changes in optional fields. uploadCount starts at -1, so a real count of 0 can
 * be told apart from unset.
 */
package com.belrebex.core.eventbus;

import com.belrebex.base.core.db.generator.RolodexInfo;

import java.util.List;

public class EventRolodex {
    public RolodexInfo newRolodex;
    public RolodexInfo editRolodex;
    public List<String> selectIds;
    public long groupId;
    public long deleteGroupId;
    public String deleteCardId;
    public int uploadCount = -1;
}
