/*
 * Loads a portal content object for a ContentQuery from the shared PortalRepository and passes it
 * to a PortalContentView. The call runs through subscribeWithLoading, and a successful result
 * reaches showPortalContent only while a view is attached. An error is reduced by ErrorMessages to
 * a message, and that message is shown on the view.
 */
package com.belrebex.qoffice.biz.homepage.b;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.portal.ContentQuery;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.portal.PortalRepository;

public class PortalContentPresenter extends BasePresenter<PortalContentView>{
    private PortalRepository portalModel;

    public PortalContentPresenter(PortalContentView view) {
        super();
        attachView(view);
        portalModel = PortalRepository.getInstance();
    }

    public void loadPortalContent(ContentQuery query) {
        subscribeWithLoading(portalModel.getContent(query), new Callback2<PortalContentVo>() {
            @Override
            public void onSuccess(PortalContentVo contentVo) {
                if (getView() != null) {
                    getView().showPortalContent(contentVo);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the message is forwarded; the error code is ignored.
                ErrorMessages.handleError(e, (code, message) -> onMessage(message));
            }

            private void onMessage(String message) {
                getView().onMessage(message);
            }

        }, false);
    }
}
