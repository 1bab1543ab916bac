/*
 * Stores and loads group member rows, matched by group id cid and member uid, converting between
 * GroupMemberVo and the GroupMember entity with getFromDb and setFromDb. Writes and deletes are
 * posted to the constructor's Handler and run in post order on its thread. Reads run on the
 * caller's thread and may not yet see queued writes. loadMembers also fills in missing pinyin and
 * writes the updated rows back right away. Without a DaoSession the writes do nothing and the
 * reads return null.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.GroupMember;
import com.belrebex.base.core.db.generator.GroupMemberDao;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberRepo {

    private Handler handler;

    public GroupMemberRepo(Handler handler) {
        this.handler = handler;
    }

    /**
     * 保存群成员列表
     */
    public void saveGroupMembers(final long cid, final List<GroupMemberVo> members) {
        // Replaces the member list of one group: all rows with this cid are deleted first, then
        // the given members are inserted. An empty list therefore leaves the group with no stored
        // members.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getGroupMemberDao().queryBuilder().where(GroupMemberDao.Properties.Cid.eq(Long.valueOf(cid)), new org.greenrobot.greendao.query.WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                    if (members.size() > 0) {
                        List<GroupMember> mems = new ArrayList<>();
                        // Iterates a copy of the caller's list, taken when the task runs.
                        List<GroupMemberVo> copyMembers = new ArrayList<>(members);
                        for (GroupMemberVo mem : copyMembers) {
                            GroupMember m = mem.getFromDb();

                            mems.add(m);
                        }
                        session.getGroupMemberDao().insertOrReplaceInTx(mems);
                    }

                }
            }
        });
    }

    /**
     * Upserts members without removing the existing rows of their groups, unlike saveGroupMembers;
     * an empty list writes nothing.
     */
    public void saveMembers(final List<GroupMemberVo> members) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    if (members.size() > 0) {
                        List<GroupMember> mems = new ArrayList<>();
                        List<GroupMemberVo> copyMembers = new ArrayList<>(members);
                        for (GroupMemberVo mem : copyMembers) {
                            GroupMember m = mem.getFromDb();

                            mems.add(m);
                        }
                        session.getGroupMemberDao().insertOrReplaceInTx(mems);
                    }
                }
            }
        });
    }

    /**
     * 获取群成员列表
     *
     * @param cid 群id
     * @return 群成员列表
     */
    public List<GroupMemberVo> loadMembers(long cid) {
        // Returns null when there is no session or no stored members; otherwise it returns one
        // GroupMemberVo per row, in query order.
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            List<GroupMember> members = session.getGroupMemberDao().queryBuilder().where(GroupMemberDao.Properties.Cid.eq(Long.valueOf(cid)), new org.greenrobot.greendao.query.WhereCondition[0]).build().list();
            if (members != null && members.size() > 0) {
                List<GroupMemberVo> vos = new ArrayList<>();
                List<GroupMember> deletes = null;
                for (GroupMember m : members) {
                    GroupMemberVo vo = new GroupMemberVo();

                    // The list receives whatever setFromDb returns, while the pinyin check below
                    // reads and updates vo itself.
                    vos.add(vo.setFromDb(m));

                    // fill in the missing pinyin and write it back
                    if (TextUtils.isEmpty(vo.pinyin)) {
                        vo.pinyin = PinyinUtils.toPinyin(vo.name);
                        m.setPinyin(vo.pinyin);
                        if (deletes == null) {
                            deletes = new ArrayList<>();
                        }

                        // deletes holds the rows whose pinyin was just filled in; they are written
                        // back below in one transaction.
                        deletes.add(m);
                    }
                }

                if (deletes != null) {
                    // This write runs on the caller's thread as part of the read, not through the
                    // handler.
                    session.getGroupMemberDao().insertOrReplaceInTx(deletes);
                }

                return vos;
            }
        }
        return null;
    }

    /**
     * Reads at most limit rows for the group, with no ordering and no pinyin fill-in. Returns null
     * when there is no session or no rows.
     */
    public List<GroupMemberVo> loadMembersLimit(long cid, int limit) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session == null) {
            return null;
        }
        List<GroupMember> members = session.getGroupMemberDao().queryBuilder()
                .where(GroupMemberDao.Properties.Cid.eq(Long.valueOf(cid)), new org.greenrobot.greendao.query.WhereCondition[0])
                .limit(limit).build().list();
        List<GroupMemberVo> vos = null;
        if (members != null && members.size() > 0) {
            vos = new ArrayList<>();
            for (GroupMember m : members) {
                vos.add(new GroupMemberVo().setFromDb(m));
            }
        }

        return vos;
    }

    /**
     * 获取群成员信息
     *
     * @param cid 群id
     * @param uid 用户id
     * @return 群成员信息
     */
    public GroupMemberVo loadMember(long cid, String uid) {
        // Matches on both cid and uid. If several rows match, the loop leaves vo holding the last
        // one; if none match, vo stays null.
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session == null) {
            return null;
        }
        List<GroupMember> members = session.getGroupMemberDao().queryBuilder().where(GroupMemberDao.Properties.Cid.eq(Long.valueOf(cid)),
                new org.greenrobot.greendao.query.WhereCondition[]{GroupMemberDao.Properties.Uid.eq((Object) uid)}).build().list();

        GroupMemberVo vo = null;
        if (members != null && members.size() > 0) {
            for (GroupMember m : members) {
                vo = new GroupMemberVo();
                vo.setFromDb(m);
            }
        }

        return vo;
    }

    /**
     * 删除群成员
     *
     * @param cid 群id
     * @param uid 成员列表
     */
    public void deleteMembersByUids(final long cid, final List<String> uid) {
        // Deletes only the listed uids within this group; rows with the same uids in other groups
        // stay.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getGroupMemberDao().queryBuilder().where(GroupMemberDao.Properties.Cid.eq(Long.valueOf(cid)), new org.greenrobot.greendao.query.WhereCondition[]{GroupMemberDao.Properties.Uid.in(uid)}).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * 删除所有群成员
     */
    public void deleteMembers(final long cid) {
        // Removes every stored member of the group, the same delete saveGroupMembers does before
        // inserting.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getGroupMemberDao().queryBuilder().where(GroupMemberDao.Properties.Cid.eq(Long.valueOf(cid)), new org.greenrobot.greendao.query.WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }
}
