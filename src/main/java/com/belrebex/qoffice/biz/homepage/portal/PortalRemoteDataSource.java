/*
 * Wraps calls to PortalServiceClient as Observables: one lists the components under a parent for
 * an organization, and the other fetches a component's content. Each subscription checks
 * connectivity first, then makes the client call and turns a non-zero result code into an
 * AceException error. Component lists are mapped to view objects and saved to SharedPrefs before
 * they are emitted, while content arrives as a JSON string parsed with Gson. A single lazily
 * created instance is shared through getInstance.
 */
package com.belrebex.qoffice.biz.homepage.portal;

import com.google.gson.Gson;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.portal.ContentQuery;
import com.belrebex.protocol.portal.PortalComponent;
import com.belrebex.protocol.portal.PortalServiceClient;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.model.mapper.PortalComponentMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;

public class PortalRemoteDataSource extends NetworkChecker {

    private static com.belrebex.qoffice.biz.homepage.portal.PortalRemoteDataSource instance;

    public static com.belrebex.qoffice.biz.homepage.portal.PortalRemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (PortalRemoteDataSource.class) {
                if (instance == null) {
                    instance = new com.belrebex.qoffice.biz.homepage.portal.PortalRemoteDataSource();
                }
            }
        }

        return instance;
    }

    private PortalRemoteDataSource() {
    }

    public Observable<ArrayList<PortalComponentVo>> getComponents(long orgId, long parentId) {
        // Observable.create defers the work: nothing is requested until something subscribes, and
        // each subscription repeats the request.
        return Observable.create(emitter -> fetchComponents(orgId, parentId, emitter));
    }

    private void fetchComponents(long orgId, long parentId, ObservableEmitter<ArrayList<PortalComponentVo>> emitter) throws Exception {
        // When the check fails, this method returns without emitting anything itself.
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        ArrayList<PortalComponent> components = new ArrayList<>();
        // The client fills the list passed in and returns a result code, where 0 means success.
        int errorCode = PortalServiceClient.get().listPortalComponents(orgId, parentId, components);
        if (errorCode == 0) {
            ArrayList<PortalComponentVo> componentVos = PortalComponentMapper.INSTANCE.portalComponentListToVO(components);
            // Cached per parent id before subscribers get the list; for example, parentId 12 is
            // stored under portal_component_list12.
            SharedPrefs.getInstance().putObject("portal_component_list" + parentId, componentVos);

            emitter.onNext(componentVos);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(errorCode));
        }
    }

    public Observable<PortalContentVo> getContent(ContentQuery contentQuery) {
        return Observable.create(emitter -> fetchContent(contentQuery, emitter));
    }

    private void fetchContent(ContentQuery contentQuery, ObservableEmitter<PortalContentVo> emitter) throws Exception {
        if (!isThereInternetConnection(emitter)) {
            return;
        }

        StringHolder stringHolder = new StringHolder();
        int errorCode = PortalServiceClient.get().getComponentContent(contentQuery, stringHolder);
        if (errorCode == 0) {
            // A successful call with no body still emits an empty PortalContentVo, so on success
            // subscribers always get one value before completion.
            if (stringHolder.getValue() != null) {
                emitter.onNext(new Gson().fromJson(stringHolder.getValue(), PortalContentVo.class));
            } else {
                emitter.onNext(new PortalContentVo());
            }

            emitter.onComplete();
        } else {
            emitter.onError(new AceException(errorCode));
        }
    }
}
