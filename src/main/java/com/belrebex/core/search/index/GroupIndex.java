/*
 * Builds the group search index from the database, one entry per group keyed by group id, whose
 * text is the group name followed by its members' names.
 */
package com.belrebex.core.search.index;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Group;
import com.belrebex.base.core.db.generator.GroupMember;
import com.belrebex.base.core.db.generator.GroupMemberDao;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.core.manager.CoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组索引库
 */
public class GroupIndex extends BaseIndex<String> {

    public GroupIndex(String indexName, int version) {
        super(indexName, version);
    }

    @Override
    protected void buildIndex(Dictionary builder) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null)
            return;
        List<Group> groups = daoSession.getGroupDao().queryBuilder().build().list();
        if (groups == null)
            return;

        // Members are queried once per group by matching Cid to the group id; a group with no
        // member rows gets no entry.
        for (Group group : groups) {
            List<GroupMember> members = daoSession.getGroupMemberDao().queryBuilder().where(GroupMemberDao.Properties.Cid.eq(group.getGroupId()))
                    .build().list();

            if (members != null && members.size() > 0) {
                List<String> memberNames = new ArrayList<String>();

                for (GroupMember member : members) {
                    if (!TextUtils.isEmpty(member.getUserName()))
                        memberNames.add(member.getUserName());
                }

                // Member names are joined with '|', skipping empty ones, and the group name goes
                // first. Group Ops with members Ann, an empty name and Bo gives 'Ops|Ann|Bo'. If
                // every name is empty the text ends in '|', as in 'Ops|'. A null id is stored as 0
                // and a null name as empty.
                String tempMemberNames = "";
                if (memberNames.size() > 0)
                    tempMemberNames = Joiner.on("|")
                            .join(memberNames);

                // add entry
                builder.insert(group.getGroupId() != null ? group.getGroupId() : 0L,
                        Joiner.on("|").join(
                                group.getName() != null ? group.getName() : "", tempMemberNames));
            }
        }

        this.builder = builder;
    }
}
