/*
 * Serves portal components and content through a shared, lazily created instance that forwards to
 * PortalRemoteDataSource. Components are always fetched for the current organization taken from
 * AccountManager. In hot mode a fixed list of two built-in components is emitted before the
 * fetched list, and content queries pass straight through.
 */
package com.belrebex.qoffice.biz.homepage.portal;

import com.belrebex.protocol.portal.ContentQuery;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class PortalRepository {

    private static PortalRepository instance;

    private PortalRemoteDataSource remote;


    public static PortalRepository getInstance() {
        if (instance == null) {
            synchronized (PortalRepository.class) {
                if (instance == null) {
                    instance = new PortalRepository();
                }
            }
        }
        return instance;
    }

    private PortalRepository() {
        remote = PortalRemoteDataSource.getInstance();
    }

    public Observable<ArrayList<PortalComponentVo>> getComponents(long parentId, boolean isHot) {
        if (isHot) {
            // concat subscribes to the remote fetch only after the defaults complete, so
            // subscribers get two lists in order. If the fetch fails, the default list has already
            // been delivered.
            return Observable.concat(getDefaultComponents(parentId), getUserComponents(parentId));
        }
        return getUserComponents(parentId);

    }

    private Observable<ArrayList<PortalComponentVo>> getDefaultComponents(long parentId) {
        return Observable.create(PortalRepository::emitDefaultComponents);
    }

    /**
     * Builds two type 5 components that differ only in data source, 1 and 2, with nothing else
     * set.
     */
    private static void emitDefaultComponents(ObservableEmitter<ArrayList<PortalComponentVo>> emitter) throws Exception {
        ArrayList<PortalComponentVo> components = new ArrayList<>();
        PortalComponentVo componentVo = new PortalComponentVo();
        componentVo.setType(5);
        componentVo.setDataSource(1L);
        components.add(componentVo);

        PortalComponentVo tmp = new PortalComponentVo();
        tmp.setType(5);
        tmp.setDataSource(2L);
        components.add(tmp);

        emitter.onNext(components);
        emitter.onComplete();
    }

    private Observable<ArrayList<PortalComponentVo>> getUserComponents(long parentId) {
        return remote.getComponents(AccountManager.getInstance().getCurrentOrgId(), parentId);
    }


    public Observable<PortalContentVo> getContent(ContentQuery contentQuery) {
        return remote.getContent(contentQuery);
    }
}
