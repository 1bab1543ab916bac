/*
 * Carries a changed tag group and a deleted one; either may be null.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;

public class EventTagGroupChange {

    public TagGroupVO changeTag;
    public TagGroupVO delTag;

}
