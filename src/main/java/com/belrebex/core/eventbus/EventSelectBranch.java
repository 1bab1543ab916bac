/*
 * Describes a branch selection: one branch, next and add flags, plus a department list.
 */
package com.belrebex.core.eventbus;

import com.belrebex.router.model.IBranchVo;

import java.util.List;

public class EventSelectBranch {


    public IBranchVo branchVo;
    public boolean isNext;
    public boolean isAdd;  //是增加还是取消
    public List<IBranchVo> departmentList;
}
