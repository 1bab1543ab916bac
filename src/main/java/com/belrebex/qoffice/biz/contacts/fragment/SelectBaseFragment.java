/*
 * Base class for person-selection fragments. setConfig stores the selection mode, the count
 * limits, the candidate and selected user maps, the user list and a listener. Subclasses report a
 * choice through dispatchPersonSelected, which forwards it only when a listener was set.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.router.model.IUserVo;

import java.util.List;
import java.util.Map;

public abstract class SelectBaseFragment extends BaseFragment implements SelectPersonActivity.PersonSelectCallback {

    protected PersonSelectListener listener;

    protected List<IUserVo> userList;


    //候选人集合
    protected Map<String, IUserVo> candidateUsers;
    //选中人集合
    protected Map<String, IUserVo> selectedUsers;

    protected int maxCount, minCount, selectMode;


    /**
     * The maps and the list are stored as given, not copied, so subclasses share them with the
     * caller.
     */
    public void setConfig(int selectMode, int maxCount, Map<String, IUserVo> candidateUsers, Map<String, IUserVo> selectedUsers,
                          List<IUserVo> userList, int minCount, PersonSelectListener listener) {
        this.selectMode = selectMode;
        this.maxCount = maxCount;
        this.candidateUsers = candidateUsers;
        this.selectedUsers = selectedUsers;
        this.minCount = minCount;
        this.userList = userList;
        this.listener = listener;
    }

    /**
     * Does nothing when no listener was set through setConfig.
     */
    protected void dispatchPersonSelected(EventSelectPerson mSelectPerson) {
        if (listener != null)
            listener.onPersonSelected(mSelectPerson);
    }
}
