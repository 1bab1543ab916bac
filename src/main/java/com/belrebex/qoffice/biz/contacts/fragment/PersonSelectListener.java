/*
 * Callback interface that receives an EventSelectPerson through its single onPersonSelected
 * method.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import com.belrebex.core.eventbus.EventSelectPerson;

public interface PersonSelectListener {
    void onPersonSelected(EventSelectPerson eventSelectPerson);
}
