/*
 * Copies a stored RolodexInfo into a plain object and splits its content JSON into six item lists,
 * one per type code, held by position so code n lives at index n minus 1. setContent is the single
 * place that rebuilds those lists, taking the JSON key of each type from RolodexProfile and the
 * parsing from RolodexHelper. getRolodexForNet goes the other way, packing name, remark and copies
 * of the six lists into a RolodexProfile to send.
 */
package com.belrebex.qoffice.biz.rolodex.model;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A card as the screens show it: the stored row plus its content JSON split into item lists,
 * one per type code 1–6 (phone, email, company, address, url, social; see RolodexProfile).
 */
public class RolodexInfoVo {
    private String name;
    private String org;
    private String cardId;
    private long groupId;
    private String headImagePath;
    private String headAddress;
    private String address;
    private String phoneNum;
    private String content;
    private String remarks;
    private String createDate;
    private int cardType;
    /**
     * Always exactly six lists, made by the constructor; index 0 holds type 1. The getters return
     * these live lists, so edits through them change this card.
     */
    private final List<List<RolodexItemVo>> lists = new ArrayList<>();

    public RolodexInfoVo() {
        for (int i = 0; i < 6; i++) {
            lists.add(new ArrayList<RolodexItemVo>());
        }
    }

    public RolodexInfoVo(RolodexInfo info) {
        // The no-argument constructor must run first so setContent has the six lists to fill.
        this();
        name = info.getName();
        org = info.getOrg();
        cardId = info.getCardId();
        // A card with no group gets 0 here.
        groupId = info.getGroupId() == null ? 0 : info.getGroupId();
        headImagePath = info.getHeadImagePath();
        headAddress = info.getHeadAddress();
        address = info.getAddress();
        phoneNum = info.getPhoneNum();
        remarks = info.getRemarks();
        createDate = info.getCreateDate();
        cardType = info.getCardType();
        // Run last, it fills the item lists from the row's content.
        setContent(info.getContent());
    }

    public String getName() {
        return name;
    }

    public String getOrg() {
        return org;
    }

    public String getCardId() {
        return cardId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public String getHeadAddress() {
        return headAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    /** Sets the content JSON and re-reads the item lists from it. */
    public void setContent(String content) {
        this.content = content;
        RolodexProfile keys = new RolodexProfile();
        for (int i = 1; i <= 6; i++) {
            // Each list is cleared before refilling, so a null or empty content leaves all six
            // empty instead of keeping old items.
            lists.get(i - 1).clear();
            if (content != null && !content.isEmpty()) {
                lists.get(i - 1).addAll(RolodexHelper.parseItemArray(content, keys.getTypeKey(i)));
            }
        }
    }

    /** Returns the list for a type code 1–6, or null for any other code. */
    public List<RolodexItemVo> getListByType(int type) {
        // Type 3 reads index 2; type 0 or 7 returns null, so callers passing an outside code must
        // check the result.
        return type >= 1 && type <= 6 ? lists.get(type - 1) : null;
    }

    public List<RolodexItemVo> getPhoneList() {
        return getListByType(1);
    }

    public List<RolodexItemVo> getEmailList() {
        return getListByType(2);
    }

    public List<RolodexItemVo> getCompanyList() {
        return getListByType(3);
    }

    public List<RolodexItemVo> getAddressList() {
        return getListByType(4);
    }

    public List<RolodexItemVo> getUrlList() {
        return getListByType(5);
    }

    public List<RolodexItemVo> getSocialList() {
        return getListByType(6);
    }

    public String getFirstNumber() {
        return firstValue(getPhoneList());
    }

    public String getFirstEmail() {
        return firstValue(getEmailList());
    }

    private static String firstValue(List<RolodexItemVo> list) {
        // An empty list gives the empty string; a first item with no value still yields null.
        return list.isEmpty() ? "" : list.get(0).getValue();
    }

    /** The profile sent to the server when the card is saved: name, remark and the six lists. */
    public RolodexProfile getRolodexForNet() {
        RolodexProfile profile = new RolodexProfile();
        profile.setName(name);
        profile.setRemark(remarks);
        for (int i = 1; i <= 6; i++) {
            // Each list is copied before it is handed over, so later edits to this card's lists
            // don't reach the built profile.
            profile.setItems(i, new ArrayList<>(getListByType(i)));
        }
        return profile;
    }
}
