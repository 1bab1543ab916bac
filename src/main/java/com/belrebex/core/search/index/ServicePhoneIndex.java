/*
 * Builds the public service search index, keyed by service id, with service, sub-service and phone
 * joined by '|' as text. The entries come either from PublicService rows in buildIndex or from a
 * list of ServiceVO in rebuild.
 */
package com.belrebex.core.search.index;

import com.google.common.base.Joiner;
import com.belrebex.base.core.db.generator.DaoSession;
import com.belrebex.base.core.db.generator.PublicService;
import com.belrebex.component.AppContext;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.List;

/**
 * 公共服务索引库
 */
public class ServicePhoneIndex extends BaseIndex<String> {

    public ServicePhoneIndex(String indexName, int version) {
        super(indexName, version);
    }

    @Override
    protected void buildIndex(Dictionary builder) {
        DaoSession daoSession = CoreManager.getInstance().getDaoSession();
        if (daoSession == null)
            return;
        List<PublicService> services = daoSession.getPublicServiceDao().queryBuilder().build().list();
        if (services == null)
            return;

        for (PublicService service : services) {
            // Guava's Joiner has no null substitute here, so all three parts must be non-null.
            // Service IT, sub-service Helpdesk and phone 1234 give 'IT|Helpdesk|1234'.
            builder.insert(service.getId(), Joiner.on("|")
                    .join(service.getService(), service.getSubService(), service.getPhone()));
        }

        builder.flush();
        this.builder = builder;
    }

    /** The name the service sync uses for rebuild. */

    public void rebuild(List<ServiceVO> services) {
        // The lock is this index object; buildIndex and getBuilder do not take it, so it only
        // orders rebuild calls against each other.
        synchronized (this) {
            if (builder != null)
                builder.close();

            builder = new Dictionary();

            String basePath = CacheDirUtils.getCacheDir(AppContext.getApplication(), indexName + AccountManager.getInstance().getUserId());
            String utsFilePath = basePath + "/id.ubs";

            String utsTreeFilePath = basePath + "/tree.ubs";

            String utsNodeFilePath = basePath + "/node.ubs";

            // Runs on the caller's thread: the cached dictionary is closed before its files are
            // deleted, then a new one is opened on empty files and filled. An empty list leaves an
            // empty index.
            CacheDirUtils.delete(utsTreeFilePath);
            CacheDirUtils.delete(utsNodeFilePath);
            CacheDirUtils.delete(utsFilePath);

            builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath, version);

            for (ServiceVO service : services) {
                builder.insert(service.id, Joiner.on("|")
                        .join(service.service, service.subService, service.phone));
            }

            builder.flush();
        }
    }
}
