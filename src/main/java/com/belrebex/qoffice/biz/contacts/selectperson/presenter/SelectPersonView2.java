/*
 * View contract for the person picker: loading indicators, plus search rows delivered with their
 * keyword, scoping item and withLoading flag.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;

import java.util.List;

public interface SelectPersonView2 extends LoadingView {

    void showSearchResults(final String searchText, final SelectVO loadedWithSelectVO, final List<SelectVO> searchResults, final boolean invokedByInput);

}
