/*
 * Builds the department search index from every Department row, keyed by department id with the
 * name as text. rebuild marks the cached dictionary as not opened and queues rebuildFiles.
 * rebuildFiles deletes the files for AccountManager's user id and calls buildIndex on the
 * SearchExecutor thread.
 */
package com.belrebex.core.search.index;

import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.Department;
import com.belrebex.component.AppContext;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.List;

/**
 * 部门索引库
 */
public class DepartmentIndex extends BaseIndex<String> {

    public DepartmentIndex(String indexName, int version) {
        super(indexName, version);
    }

    @Override
    protected void buildIndex(Dictionary builder) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null)
            return;
        List<Department> departments = daoSession.getDepartmentDao().queryBuilder().build().list();
        if (departments == null) {
            builder.close();
            return;
        }

        // isOpened is checked before each insert, and the loop stops as soon as the dictionary
        // reports not opened; that dictionary is then closed and not published.
        for (Department department : departments) {
            if (!builder.isOpened())
                break;
            builder.insert(department.getId(), department.getName());
        }

        if (!builder.isOpened()) {
            builder.close();
            return;
        }

        // Only a build that ran to the end is flushed and becomes the cached builder.
        builder.flush();

        this.builder = builder;
    }

    /**
     * The actual rebuild happens later on the executor thread, after any tasks already queued
     * there.
     */
    public synchronized void rebuild() {
        if (builder != null) {
            builder.setOpened(false);
        }

        SearchExecutor.getInstance().post(() -> rebuildFiles());
    }

    private void rebuildFiles() {
        String basePath = CacheDirUtils.getCacheDir(AppContext.getApplication(), indexName + AccountManager.getInstance().getUserId());
        String utsFilePath = basePath + "/id.ubs";

        String utsTreeFilePath = basePath + "/tree.ubs";

        String utsNodeFilePath = basePath + "/node.ubs";


        CacheDirUtils.delete(utsTreeFilePath);
        CacheDirUtils.delete(utsNodeFilePath);
        CacheDirUtils.delete(utsFilePath);

        Dictionary builder = new Dictionary();
        builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath , version);

        buildIndex(builder);
    }
}
