/*
 * Receives SelectCallbackVo requests that selection pages send to their handler.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.fragment;

import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;

public interface SelectCallbackListener {
    void onSelectCallback(SelectCallbackVo vo);
}
