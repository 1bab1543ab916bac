package com.belrebex.qoffice.biz.contacts.selectperson.presenter;

import com.belrebex.base.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;

import java.util.List;

/**
 * Screen contract for the person picker: showItems receives the built rows, or null when a page
 * lacks its context data.
 */
public interface SelectPersonView extends LoadingView {
    void showItems(List<SelectVO> list);
}
