/*
 * Holds one vote for the app: its settings, options, attenders and the current user's own choices,
 * filled either by the user while drafting a vote or by VoteMapper from server and database data.
 * canCreate and canExit judge a draft from its subject and options, getVoteUsers turns attenders
 * into contact UserVo objects, and isSelf compares the creator with the signed-in account. Most
 * fields are public and also have accessors, so both routes change the same state.
 */
package com.belrebex.qoffice.biz.vote.model;

import android.text.TextUtils;

import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.Serializable;
import java.util.ArrayList;

public class VoteVo implements Serializable {

    /**
     * 投票id
     */
    public long voteId;

    /**
     * 投票标题
     */
    public String subject;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * 选项类型     0单选      1多选
     */
    public int optType;

    /**
     * 投票状态      1已结束      2进行中
     */
    public int voteStatus;

    /**
     * 用户状态     0未投票      1已投票      2查看投票
     */
    public int userStatus;


    /**
     * Named values for priority, matching its 0 and 1.
     */
    public static final int NO_IMG = 0;
    public static final int HAVE_IMG = 1;

    /**
     * 是否有图片 0没有      1有
     */
    public int priority;


    /**
     * 是否是全公司投票
     */
    public boolean isForAll;


    /**
     * Creator's id; isSelf compares it with the signed-in user, and VoteMapper.voToVoteBasicInfo
     * sends it as the creator's uid.
     */
    public String userId;


    /**
     * Creator's name, sent alongside userId as the creator in voToVoteBasicInfo.
     */
    public String userName;

    /**
     * 创建时间
     */
    public long createdTime;
    /**
     * 可选选项数
     */
    public int optCanBeSelected=1;

    /**
     * Held separately from the attenders list; nothing here derives it from that list's size.
     */
    public long attenderCounts;
    /**
     * 投票人数
     */
    public long voterCounts;
    /**
     *发起人是否允许查看投票结果
     */
    public boolean isRsltShownAtd = false;
    /**
     * 是否匿名
     */
    public boolean isAnonymous = false;
    /**
     * 是否展示结果
     */
    public boolean isResultShown=true;
    /**
     * 选项列表
     */
    public ArrayList<VoteOption> voteOptions = new ArrayList<>();

    /**
     * 我的投票列表
     */
    public ArrayList<Integer> myOptions = new ArrayList<>();

    /**
     * 参与者列表
     */

    public ArrayList<VoteUser> attenders =new ArrayList<>();

    /**
     * Private, so it is read and written only through isFromIm and setFromIm; voToVoteBasicInfo
     * copies it into VoteBasicInfo.
     */
    private boolean isFromIm=false;


    /**
     * Copied into VoteParam by voToVoteBasicInfo; false unless set.
     */
    private boolean isCreatorIncluded=false;

    /**
     * 最少投票数
     */
    public int minSelectCount = 1;

    public VoteVo() {
    }

    /**
     * Builds a new UserVo list from attenders on each call; null or empty attenders give an empty
     * list. Each uid string is parsed with Long.valueOf, so "1024" becomes 1024, while a null or
     * non-numeric uid throws NumberFormatException.
     */
    public ArrayList<UserVo> getVoteUsers(){
        ArrayList<UserVo> users=new ArrayList<>();
        if (attenders!=null&&attenders.size()>0){
            for (int i=0;i<attenders.size();i++){
                UserVo user=new UserVo();
                user.uid=Long.valueOf(attenders.get(i).uid);
                user.name=attenders.get(i).name;
                users.add(user);
            }
        }
        return users;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    public void setIsForAll(boolean isForAll) {
        this.isForAll = isForAll;
    }

    public String getSubject() {
        return subject;
    }

    public int getOptCanBeSelected() {
        return optCanBeSelected;
    }

    public void setOptCanBeSelected(int optCanBeSelected) {
        this.optCanBeSelected = optCanBeSelected;
    }

    /**
     * A draft is ready only with a non-empty subject and at least two options: subject "Lunch"
     * with one option gives false, with two gives true.
     */
    public boolean canCreate() {
        return !TextUtils.isEmpty(subject) && voteOptions != null && voteOptions.size() >= 2;
    }

    /**
     * True only for an untouched draft, with an empty subject and no options; a subject alone or a
     * single option makes it false.
     */
    public boolean canExit() {
        return TextUtils.isEmpty(subject) && voteOptions.size() == 0;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getVoteId() {
        return voteId;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public boolean isFromIm() {
        return isFromIm;
    }

    public void setFromIm(boolean fromIm) {
        isFromIm = fromIm;
    }

    public ArrayList<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here; VoteDetailToVoteVo
     * hands in a freshly sorted list.
     */
    public void setVoteOptions(ArrayList<VoteOption> voteOptions) {
        this.voteOptions = voteOptions;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }


    public long getAttenderCounts() {
        return attenderCounts;
    }

    public void setAttenderCounts(long attenderCounts) {
        this.attenderCounts = attenderCounts;
    }

    public long getVoterCounts() {
        return voterCounts;
    }

    public void setVoterCounts(long voterCounts) {
        this.voterCounts = voterCounts;
    }

    public boolean isRsltShownAtd() {
        return isRsltShownAtd;
    }

    public void setRsltShownAtd(boolean rsltShownAtd) {
        isRsltShownAtd = rsltShownAtd;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public boolean isResultShown() {
        return isResultShown;
    }

    public void setResultShown(boolean resultShown) {
        isResultShown = resultShown;
    }

    public ArrayList<VoteUser> getAttenders() {
        return attenders;
    }

    /**
     * Stores the list itself; getVoteUsers reads it on every call.
     */
    public void setAttenders(ArrayList<VoteUser> attenders) {
        this.attenders = attenders;
    }

    public boolean isCreatorIncluded() {
        return isCreatorIncluded;
    }

    public void setCreatorIncluded(boolean creatorIncluded) {
        isCreatorIncluded = creatorIncluded;
    }

    /**
     * A null or empty creator id means not self; otherwise the creator id must equal the account's
     * current user id exactly, case included.
     */
    public boolean isSelf(){
        if(TextUtils.isEmpty(userId))
            return false;
        else
            return (userId.equals(AccountManager.getInstance().getUserId()));
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public void setMinSelectCount(int minSelectCount) {
        this.minSelectCount = minSelectCount;
    }
}
