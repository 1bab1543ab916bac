/*
 * Holds the rules and the current selection for the person picker, read from the launching Intent.
 * The constructor reads limits, preselected users, users that may not be chosen and the rule for
 * the current user. It files these into four selected sets (users, branches, tags, groups) and two
 * rule sets (must-select and forbidden). Pages ask canSelect and isSelect, then call handleSelect.
 * Every add or remove runs invalidCache, which drops the cached user count and display list that
 * getSelectUserCount and getSelectListForShow rebuild on their next call.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.model;

import android.content.Intent;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.SelectPersonNewActivity;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.AppointBranchesSelectable;
import com.belrebex.qoffice.biz.contacts.selectperson.model.selectable.StringSelectable;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 规则主要的功能是：1.记录当前的intent传参；2.解析第一个入口DataVO类型；3.维护选中人员的set列表，便于判定是否被选中或者添加或删除
public class SelectRuleVO {

    public static final int MODE_MULTIPLE = 0;
    public static final int MODE_SINGLE = 1;

    /**
     * Only 1 or Integer.MAX_VALUE after construction.
     */
    private int maxCount;//最多能选择
    private SelectPersonNewActivity activity;

    /**
     * Built lazily by getSelectListForShow; null means it must be rebuilt.
     */
    private List<SelectVO> selectDetailFragmentList; //详情列表缓存

    private Intent intent;
    private int mMode;//是否单选
    private int mNeedType;//是否需要用户
    private int mBizType;//目前业务的type
    private int selectMeType;// 是否需要选择自己：0 无所谓；1 必须不选；2 必须选；3 可选可不选
    private int defaultType;// 0：已选人员放入必选集合

    // 基础信息
    private Set<SelectVO> mBranchSelectSet = new HashSet<>(); // 选中的部门集合
    private Set<SelectVO> mTagSelectSet = new HashSet<>(); // 选中的常用组
    private Set<SelectVO> mGroupSelectSet = new HashSet<>(); // 选中的群组集合
    private Set<SelectVO> mUserSelectSet = new HashSet<>(); // 选中的用户集合

    // 默认必选人员(defaultIds) 后续勾选时直接判定为不可勾选和不可反选
    private Set<SelectVO> mMustSelectSet = new HashSet<>();

    // 禁选人员(ids) 黑名单，但凡出现则不允许勾选
    private Set<SelectVO> mForbidSelectSet = new HashSet<>();

    // 选中部门或者群自动带出的人，如果被点击取消则将其放入纳入set中,但是这个个部分仅对人员有效。
    private Set<SelectVO> mCancelSelectUserSet = new HashSet<>();

    /**
     * A value of -1 marks the count as stale; any value of zero or more is returned as is by
     * getSelectUserCount.
     */
    private int selectUserCount = -1;//选中人员数量缓存

    public SelectRuleVO(SelectPersonNewActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
        mNeedType = intent.getIntExtra("needType", 1);
        mBizType = intent.getIntExtra("bizType", 0);
        // The count extra defaults to 500, but any value other than 1 becomes Integer.MAX_VALUE.
        // So 500 gives unlimited multiple choice, and only 1 keeps a limit.
        maxCount = intent.getIntExtra("count", 500);
        if (maxCount != 1) {
            maxCount = Integer.MAX_VALUE;
        }

        selectMeType = intent.getIntExtra("selectMeType", 0);//是否需要选择自己：0 无所谓；1 必须不选；2 必须选；3 可选可不选
        defaultType = intent.getIntExtra("defaultType", 0);

        List<IUserVo> selectedUsers = (ArrayList) IntentWrapper.getExtra(intent, "selectedList1");
        // A non-empty selectedList replaces selectedList1 entirely rather than merging with it; if
        // neither holds users, nothing is preselected.
        List<IUserVo> callBackList = (List<IUserVo>) IntentWrapper.getExtra(intent, "selectedList");
        if (callBackList != null && callBackList.size() > 0) {
            selectedUsers = new ArrayList<>(callBackList);
        }

        // 已经选中的人员，defaultType 为 0 时也放到必选集合中
        if (CollectionUtils.isNotEmpty(selectedUsers)) {
            for (IUserVo userVo : selectedUsers) {
                // addSelectVO files the user by its type and clears the caches. With defaultType 0
                // the same object also goes to the must-select set, so canSelect later returns
                // false for it.
                SelectVO vo = new SelectVO(5, userVo);
                addSelectVO(vo);
                if (defaultType == 0) {
                    mMustSelectSet.add(vo);
                }
            }
        }


        // 函数需求防选人员
        List<IUserVo> unableList = (List<IUserVo>) IntentWrapper.getExtra(intent, "unableList1");
        List<IUserVo> unableList2 = (List<IUserVo>) IntentWrapper.getExtra(intent, "unableList");
        // The unable lists follow the same rule: a non-empty unableList wins over unableList1.
        if (unableList2 != null && unableList2.size() > 0) {
            unableList = new ArrayList<>(unableList2);
        }
        if (CollectionUtils.isNotEmpty(unableList)) {
            for (IUserVo userVo : unableList) {
                SelectVO vo = new SelectVO(5, userVo);
                mForbidSelectSet.add(vo);
            }
        }

        // Builds the current account as a user so that selectMeType can forbid it (1), force it
        // (2, added to both the must-select and selected sets) or preselect it (3); 0 or any other
        // value leaves it alone.
        UserVo myMineVO = new UserVo(Long.valueOf(AccountManager.getInstance().getUserId()), AccountManager.getInstance().getUserName());
        switch (selectMeType) {
            case 1: {//不许选自己
                mForbidSelectSet.add(new SelectVO(5, myMineVO));
                break;
            }
            case 2: {//必须选自己
                mMustSelectSet.add(new SelectVO(5, myMineVO));
                mUserSelectSet.add(new SelectVO(5, myMineVO));
                break;
            }
            case 3: {//选不选自己都行，默认选上
                mUserSelectSet.add(new SelectVO(5, myMineVO));
                break;
            }
        }

        // maxCount is only 1 or Integer.MAX_VALUE here, so a count of 1 means single choice and
        // anything else means multiple.
        if (maxCount != 1) {
            mMode = MODE_MULTIPLE;
        } else {
            mMode = MODE_SINGLE;
        }

    }

    public SelectFragmentVO getFirstFragmentVO() {
        // Checks in priority order: a non-zero orgId opens that organization's branch page, else a
        // non-empty depart list opens the appointed-branch page, else the main page titled with
        // the select_person string.
        long orgId = intent.getLongExtra("orgId", 0l);
        if (orgId != 0) {
            OrganizationVo organizationVo = AccountManager.getInstance().getOrganization(orgId);
            return new SelectFragmentVO(SelectFragmentVO.FRAGMENT_BRANCH, new SelectVO(3, organizationVo));
        }
        ArrayList<Long> appointBranches = (ArrayList<Long>) intent.getSerializableExtra("depart");
        if (CollectionUtils.isNotEmpty(appointBranches)) {
            return new SelectFragmentVO(SelectFragmentVO.FRAGMENT_BRANCH_APPOINT, activity.getString(R.string.select_person), new SelectVO(new AppointBranchesSelectable(appointBranches)));
        }
        return new SelectFragmentVO(SelectFragmentVO.FRAGMENT_MAIN, activity.getString(R.string.select_person));
    }

    public boolean shouldBackUsers() {
        return intent.getBooleanExtra("returnUser", false);
    }

    public boolean canSelect(final SelectVO child, SelectFragmentVO listVO) {
        // Forbidden and must-select items are both locked, since neither may be toggled, so
        // membership in either set makes this false.
        if (mForbidSelectSet.contains(child) || mMustSelectSet.contains(child)) {// 在黑名单和必选组里面
            return false;
        }
        return true;
    }

    public boolean isSelect(SelectVO vo) {
        // Uses the type string to choose the set; items of any other type are never reported as
        // selected.
        if ("user".equals(vo.getType())) {
            return mUserSelectSet.contains(vo);
        } else if ("branch".equals(vo.getType())) {
            return mBranchSelectSet.contains(vo);
        } else if ("tag".equals(vo.getType())) {
            return mTagSelectSet.contains(vo);
        } else if ("group".equals(vo.getType())) {
            return mGroupSelectSet.contains(vo);
        }
        return false;
    }

    public boolean isMultipleChoice() {//判断是否是多选
        return mMode == MODE_MULTIPLE;
    }


    public void handleSelect(List<SelectVO> list, boolean isSelect) {
        for (SelectVO selectVO : list) {
            if (!isSelect) {
                removeSelectVO(selectVO);
            } else {
                // The check runs before each add and recounts, because addSelectVO clears the
                // cache. With maxCount 1 and one user already chosen, adding another shows the
                // over-limit message and adds nothing further.
                if (getSelectUserCount() >= maxCount) {
                    activity.onMessage("已超过最大数量");
                    break;
                }
                addSelectVO(selectVO);
            }
        }
    }

    /**
     * Must run after every change to the selected sets so that the cached count and display list
     * are rebuilt.
     */
    private void invalidCache() {
        selectUserCount = -1;//选中人员数量缓存
        selectDetailFragmentList = null;//详情列表缓存
    }

    /**
     * Items whose type is not user, branch, tag or group are ignored, though the caches are still
     * cleared.
     */
    private void addSelectVO(SelectVO child) {
        if ("user".equals(child.getType())) {
            mUserSelectSet.add(child);
        } else if ("branch".equals(child.getType())) {
            mBranchSelectSet.add(child);
        } else if ("tag".equals(child.getType())) {
            mTagSelectSet.add(child);
        } else if ("group".equals(child.getType())) {
            mGroupSelectSet.add(child);
        }
        invalidCache();
    }

    private void removeSelectVO(SelectVO child) {
        if ("user".equals(child.getType())) {
            // Only a user that was actually selected is recorded in the cancel set, so removing an
            // unselected user leaves that set unchanged. Branches, tags and groups keep no such
            // record.
            if (mUserSelectSet.contains(child)) {
                // 记录被取消选中的人员
                mCancelSelectUserSet.add(child);
                mUserSelectSet.remove(child);// 需要删除的时候移除
            }
        } else if ("branch".equals(child.getType())) {
            mBranchSelectSet.remove(child);
        } else if ("tag".equals(child.getType())) {
            mTagSelectSet.remove(child);
        } else if ("group".equals(child.getType())) {
            mGroupSelectSet.remove(child);
        }
        invalidCache();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getBizType() {
        return mBizType;
    }


    /**
     * Strictly greater than maxCount, whereas handleSelect refuses to add once the count equals
     * maxCount.
     */
    public boolean isOverMax() {
        return getSelectUserCount() > maxCount;
    }

    /**
     * Counts people, not items: each branch adds its userCounts, each group its memberCount, each
     * tag the size of its user list, and each selected user adds one. For example, a branch of 10,
     * a group of 5 and 2 users give 17, which stays cached until invalidCache.
     */
    public int getSelectUserCount() {
        if (selectUserCount >= 0) {
            return selectUserCount;
        }
        selectUserCount = 0;//选中人员数量缓存
        for (SelectVO selected : mBranchSelectSet) {
            BranchVo branch = selected.getData(BranchVo.class);
            if (branch != null) {
                selectUserCount += branch.userCounts;
            }
        }
        for (SelectVO select : mGroupSelectSet) {
            GroupVo group = select.getData(GroupVo.class);
            if (group != null) {
                selectUserCount += group.memberCount;
            }
        }
        for (SelectVO select : mTagSelectSet) {
            TagGroupVO tagGroupVO = select.getData(TagGroupVO.class);
            int tagSize = 0;
            if (tagGroupVO != null) {
                tagSize = tagGroupVO.getTagUsers() != null ? tagGroupVO.getTagUsers().size() : 0;
            }
            selectUserCount += tagSize;
        }
        selectUserCount += mUserSelectSet.size();
        return selectUserCount;
    }

    public int getBranchSetSize() {
        return mBranchSelectSet.size();
    }

    public int getTagSetSize() {
        return mTagSelectSet.size();
    }

    public int getGroupSetSize() {
        return mGroupSelectSet.size();
    }


    public int getUserSetSize() {
        return mUserSelectSet.size();
    }

    public int getAllSetSize() {
        return getBranchSetSize() + getTagSetSize() + getGroupSetSize() + getUserSetSize();
    }

    /**
     * Lists branches, groups, tags and users in that order. Each section is preceded by a header
     * item and skipped when empty, and order within a section follows HashSet iteration. The list
     * stays cached until invalidCache.
     */
    public List<SelectVO> getSelectListForShow() {
        if (selectDetailFragmentList != null) {
            return selectDetailFragmentList;
        }
        selectDetailFragmentList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mBranchSelectSet)) {
            selectDetailFragmentList.add(new SelectVO(1, new StringSelectable("部门")));
            selectDetailFragmentList.addAll(mBranchSelectSet);
        }
        if (CollectionUtils.isNotEmpty(mGroupSelectSet)) {
            selectDetailFragmentList.add(new SelectVO(1, new StringSelectable("群组")));
            selectDetailFragmentList.addAll(mGroupSelectSet);
        }
        if (CollectionUtils.isNotEmpty(mTagSelectSet)) {
            selectDetailFragmentList.add(new SelectVO(1, new StringSelectable("常用组")));
            selectDetailFragmentList.addAll(mTagSelectSet);
        }
        if (CollectionUtils.isNotEmpty(mUserSelectSet)) {
            selectDetailFragmentList.add(new SelectVO(1, new StringSelectable("人员")));
            selectDetailFragmentList.addAll(mUserSelectSet);
        }

        return selectDetailFragmentList;
    }

    private Set<SelectVO> getAllSelectSet() {
        Set<SelectVO> totalSet = new HashSet<>(getAllSetSize());
        totalSet.addAll(mBranchSelectSet);// 选中的部门集合
        totalSet.addAll(mTagSelectSet); // 选中的常用组
        totalSet.addAll(mGroupSelectSet); // 选中的群组集合
        totalSet.addAll(mUserSelectSet); // 选中的用户集合
        return totalSet;
    }

    /**
     * These return the sets themselves, so a caller that changes one leaves the cached count and
     * list stale until the next add or remove.
     */
    public Set<SelectVO> getMustSelectSet() {
        return mMustSelectSet;
    }

    public Set<SelectVO> getCancelSelectUserSet() {
        return mCancelSelectUserSet;
    }

    public Set<SelectVO> getBranchSelectSet() {
        return mBranchSelectSet;
    }

    public Set<SelectVO> getTagSelectSet() {
        return mTagSelectSet;
    }

    public Set<SelectVO> getGroupSelectSet() {
        return mGroupSelectSet;
    }

    public Set<SelectVO> getUserSelectSet() {
        return mUserSelectSet;
    }

    /**
     * Keeps only user, branch, tag and group items and ignores other types. Having more distinct
     * items than the total selected returns false early; otherwise it checks the merged set. An
     * empty list returns true.
     */
    public boolean containAll(List<SelectVO> list) {
        Set<SelectVO> set = new HashSet<>(list.size());
        for (SelectVO selectVO : list) {
            if ("user".equals(selectVO.getType()) ||
                    "branch".equals(selectVO.getType()) ||
                    "tag".equals(selectVO.getType()) ||
                    "group".equals(selectVO.getType())) {
                set.add(selectVO);
            }
        }
        if (set.size() > getAllSetSize()) {
            return false;
        }
        return getAllSelectSet().containsAll(set);
    }
}
