/*
 * Sends a tag group to the repository for the current organisation, either as a new tag or as an
 * edit. On success it tells the view which of the two finished. On failure it passes the error's
 * message to the view.
 */
package com.belrebex.qoffice.biz.tag.edit;

import com.belrebex.base.core.BasePresenter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.contacts.data.impl.TagGroupRepository;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.login.data.AccountManager;

public class TagEditPresenter extends BasePresenter<TagEditView> {

    public void createTag(TagGroupVO tagGroup) {
        // The organisation id is read when the call is made, so the tag goes to whichever
        // organisation is current at that moment.
        subscribe(TagGroupRepository.getInstance().addTagGroup2(AccountManager.getInstance().getCurrentOrgId(), tagGroup),
                new Callback2() {
                    @Override
                    public void onSuccess(Object tv) {
                        getView().onCreateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message reaches the view; the error code is dropped.
                        ErrorMessages.handleError(e, (code, msg) -> getView().onMessage(msg));
                    }
                });
    }

    public void updateTag(TagGroupVO tagGroup) {
        subscribe(TagGroupRepository.getInstance().modifyTagGroup(AccountManager.getInstance().getCurrentOrgId(), tagGroup),
                new Callback2() {
                    @Override
                    public void onSuccess(Object tv) {
                        getView().onUpdateSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleError(e, (code, msg) -> getView().onMessage(msg));
                    }
                });

    }

}
