/*
 * Holds one advert or customization entry together with the codes that classify it. type says what
 * kind of entry it is, while placement and other settings live in the extra JSON string, which
 * accessors such as getLocation, getUUid and getSearchFinds parse anew on every call. Empty or
 * malformed extra never throws out of those accessors; they print the stack trace and return a
 * default. The description text also switches features through isSkinOpen and isHongbaoShow.
 */
package com.belrebex.qoffice.biz.advert.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告实体
 */

public class Customize {
    /**
     * Type codes kept in the type field; AdLocalStore queries TYPE_ALL as the literal type value
     * "*".
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_APP = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_POPUP = 2;
    public static final int TYPE_SPLASH = 3;
    public static final int TYPE_SERVICENUMBER = 4;
    public static final int TYPE_CONTACTS = 5;
    public static final int TYPE_CREATE_TEAM = 6;
    public static final int TYPE_H5 = 7;

    /**
     * Location codes compared with the "location" value in extra; getByLocation lists an ad with
     * LOCATION_ALL for every location asked, and AdRepositoryImpl.clear wipes close marks whose
     * keys start with 0 to 13.
     */
    public static final int LOCATION_ALL = 2;
    public static final int LOCATION_SERVICE_TAB = 0;
    public static final int LOCATION_WORK_TAB = 1;
    public static final int LOCATION_PEDOMETER = 3;
    public static final int LOCATION_COMMUNICATION = 4;
    public static final int LOCATION_INDUSTRY = 5;
    public static final int LOCATION_SERVICE_TAB_TITLE = 7;
    public static final int LOCATION_WORK_HOT_SERVICE = 8;
    public static final int LOCATION_MYCARD_ARTILE = 9;
    public static final int LOCATION_MYCARD_FULI = 10;
    public static final int LOCATION_MYCARD_ADVERTISE = 11;
    public static final int LOCATION_CONTACTS_ADVERTISE = 12;
    public static final int LOCATION_CONTACTS_ORG_STRUCT = 13;

    private String name;
    private String description;
    private String img_url;
    private String action;
    private String extra;
    private String appver;
    /**
     * Start and end of the display window in milliseconds; stored rows with endMs 0 have no end.
     */
    private Long beginMs;
    private Long endMs;

    private int type;

    /**
     * Not copied by CustomizeMapper, so models read from storage have them null.
     */
    private String tip;
    private String abstractStr;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return img_url;
    }

    public void setImgUrl(String img_url) {
        this.img_url = img_url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public Long getBeginMs() {
        return beginMs;
    }

    public void setBeginMs(Long beginMs) {
        this.beginMs = beginMs;
    }

    public Long getEndMs() {
        return endMs;
    }

    public void setEndMs(Long endMs) {
        this.endMs = endMs;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getAbstractStr() {
        return abstractStr;
    }

    public void setAbstractStr(String abstractStr) {
        this.abstractStr = abstractStr;
    }

    /**
     * Returns "" when extra is empty, not JSON or lacks uuid, since optString defaults to "". The
     * value is part of the close-mark key, so entries without a uuid share that key.
     */
    public String getUUid() {
        String result = "";
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtra());
                result = jsonObject.optString("uuid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null when extra is empty, malformed or has no "actions" array.
     */
    public JSONArray getActions() {
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                return new JSONObject(getExtra()).optJSONArray("actions");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getButtonName() {
        String result = "";
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtra());
                result = jsonObject.optString("buttonName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns -1 for empty or malformed extra or a missing location, which equals none of the
     * LOCATION constants. For extra {"location":8} it returns 8.
     */
    public int getLocation() {
        int location = -1;
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtra());
                location = jsonObject.optInt("location", -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return location;
    }

    public boolean getOpenAccountSwitch() {
        boolean openAccount = false;
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtra());
                // Only a value of 1 turns the switch on; 0, a missing key or any other value gives
                // false.
                openAccount = jsonObject.optInt("openaccountswitch", 0) == 1 ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return openAccount;
    }

    public String getFontColor() {
        String fontColor = "";
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtra());
                fontColor = jsonObject.optString("fontColor");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fontColor;
    }

    public boolean isSkinOpen() {
        // True only when description is exactly "skin2019"; the comparison is case-sensitive and a
        // null description gives false.
        if ("skin2019".equals(description)) {
            return true;
        }
        return false;
    }

    public boolean isHongbaoShow() {
        // Returns true unless description is exactly "lottery", so a null description also returns
        // true.
        if ("lottery".equals(description)) {
            return false;
        }
        return true;
    }

    /**
     * searchConfig is read as a string and parsed again, so it may hold either a nested object or
     * an object encoded as a JSON string. A missing searchConfig becomes "", which fails to parse
     * and leaves the list empty. A bad element stops the loop but keeps the entries already added.
     * Example: searchFind [{"name":"a","action":"b"}] gives one SearchFind with name a and action
     * b.
     */
    public List<SearchFind> getSearchFinds() {
        List<SearchFind> searchFinds = new ArrayList<>();
        if (!TextUtils.isEmpty(getExtra())) {
            try {
                JSONObject jsonObject = new JSONObject(getExtra());
                String strSearchConfig = jsonObject.optString("searchConfig");
                JSONObject searchConfigObject = new JSONObject(strSearchConfig);
                JSONArray jsonArrayFind = searchConfigObject.optJSONArray("searchFind");
                if (jsonArrayFind != null) {
                    for (int i = 0; i < jsonArrayFind.length(); i++) {
                        jsonObject = new JSONObject(jsonArrayFind.get(i).toString());
                        SearchFind searchFind = new SearchFind();
                        searchFind.setName(jsonObject.optString("name"));
                        searchFind.setAction(jsonObject.optString("action"));
                        searchFinds.add(searchFind);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return searchFinds;
    }


    /**
     * Name and action pair for one search shortcut, built by getSearchFinds.
     */
    public static class SearchFind {
        private String name;
        private String action;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }

    /**
     * Maps the numeric type to a label: values 0 to 5 have their own cases, with 2 giving "all",
     * and every other value also gives "all".
     */
    public String getPositionDesc(){
        switch (type) {
            case TYPE_APP:
                return "serviceTab";
            case TYPE_AD:
                return "workTab";
            case TYPE_POPUP:
                return "all";
            case LOCATION_PEDOMETER:
                return "pedometer";
            case LOCATION_COMMUNICATION:
                return "communication";
            case LOCATION_INDUSTRY:
                return "industry";
            default:
                return "all";

        }
    }

    @Override
    public String toString() {
        return "Customize{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", img_url='" + img_url + '\'' +
                ", action='" + action + '\'' +
                ", extra='" + extra + '\'' +
                ", appver='" + appver + '\'' +
                ", beginMs=" + beginMs +
                ", endMs=" + endMs +
                '}';
    }
}
