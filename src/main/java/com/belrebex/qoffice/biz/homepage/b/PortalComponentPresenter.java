/*
 * Presents portal components and organization announcements to a PortalComponentView.
 * loadPortalComponents fetches the component list from the shared PortalRepository in the
 * background and hands it to the view. Failures are turned into a message through ErrorMessages.
 * loadOrgAnnouncements reads the current organization's announcements and keeps the newest few
 * titles as content items on the given component. It then signals the caller through a
 * Handler.Callback so the caller can redraw that component.
 */
package com.belrebex.qoffice.biz.homepage.b;

import android.os.Handler;
import android.os.Message;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.db.entity.OrgAnnouEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.portal.PortalRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PortalComponentPresenter extends BasePresenter<PortalComponentView> {

    /**
     * Repository singleton that supplies component lists and content; it is taken once in the
     * constructor and used by every load.
     */
    private PortalRepository portalModel;

    public PortalComponentPresenter(PortalComponentView view) {
        super();
        // The view is attached before any load, so callbacks can reach it through getView.
        attachView(view);
        portalModel = PortalRepository.getInstance();
    }

    public void loadPortalComponents(long orgId, boolean needRefresh) {
        // needRefresh is passed straight to the repository. The result goes to the view only when
        // getView returns a view at the time the result arrives.
        subscribeInBackgroundWithLoading(portalModel.getComponents(orgId, needRefresh), new Callback2<ArrayList<PortalComponentVo>>() {
            @Override
            public void onSuccess(ArrayList<PortalComponentVo> components) {
                if (getView() != null) {
                    getView().showComponents(components);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Each error is reduced to a code and a message by ErrorMessages; the code is
                // dropped and only the message reaches the view.
                ErrorMessages.handleError(e, (code, message) -> onMessage(message));
            }

            private void onMessage(String message) {
                getView().onMessage(message);
            }

        }, false);
    }

    public void loadOrgAnnouncements(PortalComponentVo component, Handler.Callback callback) {
        // The subscription is kept in the presenter's disposables. The organization comes from
        // AccountManager, not from the component, so each component is filled from the same
        // announcement source.
        disposables.add(DataManagerHub.getInstance().getAnnouncementData().getAnnouncements(AccountManager.getInstance().getCurrentOrgId()).subscribeWith(
                new io.reactivex.observers.DisposableObserver<List<OrgAnnouEntity>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(List<OrgAnnouEntity> list) {
                        // newest first
                        Collections.sort(list, (announcement, t1) -> {
                            // A larger time sorts earlier: for times 200 and 100 the value is 100,
                            // the comparator returns -1, and the 200 entry comes first.
                            long value = announcement.getTime() - t1.getTime();
                            if (value > 0) {
                                return -1;
                            } else if (value < 0) {
                                return 1;
                            }
                            return 0;
                        });

                        List<PortalContentVo.ContentItem> items = new ArrayList<>();
                        // Two items are the default when the component gives zero or a negative
                        // count; a showItemNum of 5 keeps five entries instead.
                        int showItemNum = 2;
                        if (component.getShowItemNum() > 0) {
                            showItemNum = component.getShowItemNum();
                        }

                        // A null or empty list leaves the component unchanged, and the callback is
                        // never called.
                        if (CollectionUtils.isNotEmpty(list)) {
                            // Trims from the end, so after sorting only the newest showItemNum
                            // entries remain; six announcements with showItemNum 2 keep the two
                            // latest.
                            while (list.size() > showItemNum) {
                                list.remove(list.size() - 1);
                            }

                            for (OrgAnnouEntity data : list) {
                                PortalContentVo.ContentItem item = new PortalContentVo.ContentItem();
                                item.setName(data.getTitle());
                                items.add(item);
                            }
                            // When the component already has a content object, its items are
                            // replaced in place. Otherwise a new content object is built and
                            // stored on the component as JSON through setContent.
                            PortalContentVo contentVo = component.getContentVo();
                            if (contentVo != null) {
                                contentVo.setItems(items);
                            } else {
                                contentVo = new PortalContentVo();
                                contentVo.setItems(items);
                                component.setContent(AppUtils.toJsonNoEscape(contentVo));
                            }

                            // The caller is notified only after the component's content is
                            // updated; the message itself carries no data.
                            callback.handleMessage(Message.obtain());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }
}
