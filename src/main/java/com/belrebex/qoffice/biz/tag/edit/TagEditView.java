/*
 * Screen contract for tag editing, with separate callbacks for a finished create and a finished
 * update.
 */
package com.belrebex.qoffice.biz.tag.edit;

import com.belrebex.base.core.LoadingView;

public interface TagEditView extends LoadingView {

    void onCreateSuccess();

    void onUpdateSuccess();

}
