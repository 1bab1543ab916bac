/*
 * Stores and queries Group rows through the greenDAO session from CoreManager, converting to and
 * from GroupVo with getFromDb and setFromDb. Saves and deletes are posted to the constructor's
 * Handler and run later in post order, while every load and query runs on the caller's thread. The
 * load methods return null when nothing is found or there is no session. The two query methods
 * return an empty list in those cases.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Group;
import com.belrebex.base.core.db.generator.GroupDao;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.ArrayList;
import java.util.List;

public class GroupRepo {

    private Handler handler;

    public GroupRepo(Handler handler) {
        this.handler = handler;
    }

    /**
     * 保存群组
     */
    public void saveGroup(final GroupVo groupVo) {
        // getFromDb runs inside the posted task, so the row reflects groupVo as it is when the
        // task runs.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getGroupDao().insertOrReplace(groupVo.getFromDb());
                }
            }
        });
    }

    /**
     * Replaces the whole group table with the given list: the entities are built now on the
     * caller's thread, and the task deletes every row before inserting. An empty list posts
     * nothing, so it leaves the existing groups in place instead of clearing them.
     */
    public void saveGroups(List<GroupVo> groupVos) {
        if (groupVos.size() > 0) {
            List<Group> groups = new ArrayList<>();
            for (GroupVo group : groupVos) {
                groups.add(group.getFromDb());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DaoSession session = CoreManager.getInstance().getDaoSession();
                    if (session != null) {
                        session.getGroupDao().deleteAll();
                        session.getGroupDao().insertOrReplaceInTx(groups);
                    }
                }
            });
        }
    }

    /**
     * 获取群组的列表
     *
     * @return 群组的列表
     */
    public List<GroupVo> loadGroups() {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Sorted ascending by Name.
            List<Group> groups = session.getGroupDao().queryBuilder().orderAsc(new org.greenrobot.greendao.Property[]{GroupDao.Properties.Name}).build().list();

            if (groups != null && groups.size() > 0) {
                List<GroupVo> vos = new ArrayList<>();
                for (Group group : groups) {
                    GroupVo vo = new GroupVo();
                    vo.setFromDb(group);
                    vos.add(vo);
                }

                return vos;
            }
        }
        return null;
    }

    /**
     * 类型为 3 或 1 的群列表
     */
    public List<GroupVo> loadGroupsByType() {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // No ordering is set here, unlike loadGroups; returns null when no row matches.
            List<Group> groups = session.getGroupDao().queryBuilder().where(GroupDao.Properties.Type.in(Integer.valueOf(3), Integer.valueOf(1)), new org.greenrobot.greendao.query.WhereCondition[0]).build().list();

            if (groups != null && groups.size() > 0) {
                List<GroupVo> vos = new ArrayList<>();
                for (Group group : groups) {
                    GroupVo vo = new GroupVo();
                    vo.setFromDb(group);
                    vos.add(vo);
                }

                return vos;
            }
        }
        return null;
    }

    /**
     * 获取群组信息
     *
     * @return 群组信息
     */
    public GroupVo loadGroup(long cid) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session != null) {
            // Looks up by primary key, so cid is used as the Group's key here.
            Group group = session.getGroupDao().load(cid);

            if (group != null) {
                GroupVo vo = new GroupVo();
                vo.setFromDb(group);

                return vo;
            }
        }

        return null;
    }

    /**
     * 删除群组
     */
    public void deleteGroup(final long cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession session = CoreManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getGroupDao().deleteByKey(cid);
                }
            }
        });
    }

    /**
     * 获取群列表
     *
     * @param groupIds 群id列表
     * @return 群列表
     */
    public List<GroupVo> queryGroupsByCids(List<Long> groupIds) {
        // Never returns null: no session and no matches both give an empty list.
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session == null) {
            return new ArrayList<>();
        }

        List<Group> groups = session.getGroupDao().queryBuilder().where(GroupDao.Properties.GroupId.in(groupIds), new org.greenrobot.greendao.query.WhereCondition[0]).build().list();

        List<GroupVo> vos = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            for (Group group : groups) {
                GroupVo vo = new GroupVo();
                vo.setFromDb(group);
                vos.add(vo);
            }
        }

        return vos;
    }

    /**
     * 获取所属企业和部门下的群列表
     *
     * @return 群列表
     */
    public List<GroupVo> queryGroupsByOrgDept(long orgId, long departmentId) {
        DaoSession session = CoreManager.getInstance().getDaoSession();
        if (session == null) {
            return new ArrayList<>();
        }

        // Both conditions must hold: the group's OrgId equals orgId and its DepartmentId equals
        // departmentId.
        List<Group> groups = session.getGroupDao().queryBuilder().where(GroupDao.Properties.OrgId.eq(Long.valueOf(orgId)), new org.greenrobot.greendao.query.WhereCondition[]{GroupDao.Properties.DepartmentId.eq(Long.valueOf(departmentId))}).build().list();

        List<GroupVo> vos = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            for (Group group : groups) {
                GroupVo vo = new GroupVo();
                vo.setFromDb(group);
                vos.add(vo);
            }
        }

        return vos;
    }
}
