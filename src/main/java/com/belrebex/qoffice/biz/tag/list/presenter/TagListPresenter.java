/*
 * Fetches the current organisation's tag groups and deletes a tag group by id, reporting results
 * to the attached TagListView. Both requests go through the base presenter's subscribe with a
 * callback. On success they call showTagGroups or onTagDeleted, and on failure they pass only the
 * message from ErrorMessages.handle to showError. Callbacks call getView() directly, so a view
 * must be attached when results arrive.
 */
package com.belrebex.qoffice.biz.tag.list.presenter;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.List;

public class TagListPresenter extends BasePresenter<TagListView> {
    public TagListPresenter() {
    }

    public void loadTagGroups() {
        // The organisation id is read when the call is made, so it reflects whichever organisation
        // is current at that moment.
        subscribe(TagGroupRepository.getInstance()
                        .getTagGroups(AccountManager.getInstance().getCurrentOrgId())
                        .compose(RxTransformers.ioToMainDelayError())
                , new Callback2<List<TagGroupVO>>() {
                    @Override
                    public void onSuccess(List<TagGroupVO> t) {
                        getView().showTagGroups(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error code from ErrorMessages.handle is ignored; only the message
                        // reaches the view.
                        ErrorMessages.handle(e, (code, msg) -> getView().showError(msg));
                    }

                });
    }

    public void deleteTag(long id) {
        subscribe(TagGroupRepository.getInstance().deleteTagGroup(AccountManager.getInstance().getCurrentOrgId(), id)
                , new Callback2<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // Reports the same id that was requested, so the view can remove that tag
                        // locally without reloading.
                        getView().onTagDeleted(id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handle(e, (code, msg) -> getView().showError(msg));
                    }
                });

    }
}
