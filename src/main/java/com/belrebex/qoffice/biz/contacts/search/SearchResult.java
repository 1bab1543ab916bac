/*
 * Plain holder for one contacts search hit. It has public mutable fields for each kind of model it
 * can carry (branch, user, message, rolodex entry, service, group, contact) plus a type, the
 * search keyword and a multiple-choice flag. Callers fill and read the fields directly.
 */
package com.belrebex.qoffice.biz.contacts.search;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortKey;

public class SearchResult {
    public BranchVo branchVo;
    public UserVo userVo;
    public MessageVO messageVo;
    public RolodexSortKey rolodexItem;
    public int type;
    public String keyword;
    public boolean multipleChoice;
    public ServiceVO serviceVo;
    public GroupVo groupVo;
    public Contacts contacts;
    /** The first result of its organisation, which carries the organisation header. */
    public boolean isFirst;
}
