/*
 * Holds an editable contact profile, a name, a remark and six lists of RolodexItemVo, and
 * serialises it to JSON. The type codes 1 to 6 choose the list in getItems and setItems and the
 * JSON key in getTypeKey, and toJson walks those codes in order. A new list type therefore needs a
 * case in all three switches and a larger loop bound.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolodexProfile {
    private String name;
    private String remark;

    private List<RolodexItemVo> phones;
    private List<RolodexItemVo> emails;
    private List<RolodexItemVo> companies;
    private List<RolodexItemVo> addresses;
    private List<RolodexItemVo> urls;
    private List<RolodexItemVo> socials;

    public List<RolodexItemVo> getItems(int type) {
        switch (type) {
            case 1:
                return phones;
            case 2:
                return emails;
            case 3:
                return companies;
            case 4:
                return addresses;
            case 5:
                return urls;
            case 6:
                return socials;
        }
        return null;
    }

    /**
     * Unknown codes change nothing, and the return value is null for every code.
     */
    public List<RolodexItemVo> setItems(int type, List<RolodexItemVo> values) {
        switch (type) {
            case 1:
                phones = values;
                break;
            case 2:
                emails = values;
                break;
            case 3:
                companies = values;
                break;
            case 4:
                addresses = values;
                break;
            case 5:
                urls = values;
                break;
            case 6:
                socials = values;
                break;
        }

        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RolodexItemVo> getPhones() {
        return phones;
    }

    public void setPhones(List<RolodexItemVo> phones) {
        this.phones = phones;
    }

    public void setAddresses(List<RolodexItemVo> addresses) {
        this.addresses = addresses;
    }

    public void setEmails(List<RolodexItemVo> emails) {
        this.emails = emails;
    }

    public void setSocials(List<RolodexItemVo> socials) {
        this.socials = socials;
    }

    public void setCompanies(List<RolodexItemVo> companies) {
        this.companies = companies;
    }

    public void setUrls(List<RolodexItemVo> urls) {
        this.urls = urls;
    }

    /**
     * All six keys are written, with an empty array when a list is null or empty, so the output
     * always carries the same key set. A null name or remark is left out, because JSONObject.put
     * with a null value removes the key. A JSONException stops filling and returns what was built
     * so far.
     */
    public String toJson(){
        JSONObject object = new JSONObject();
        try {
            object.put("name",name);
            object.put("remark",remark);
            for (int i = 1;i< 7 ;i++) {
                JSONArray array = new JSONArray();
                List<RolodexItemVo> list = getItems(i);
                if (list != null && list.size() > 0) {
                    for (RolodexItemVo item : list) {
                        array.put(item.toJson());
                    }
                }
                object.put(getTypeKey(i),array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Returns null for codes outside 1 to 6; toJson passes only 1 to 6.
     */
    public String getTypeKey(int type) {
        String key = null;
        switch (type) {
            case 1:
                key = "phone";
                break;
            case 2:
                key = "email";
                break;
            case 3:
                key = "company";
                break;
            case 4:
                key = "address";
                break;
            case 5:
                key = "url";
                break;
            case 6:
                key = "social";
                break;
        }
        return key;
    }
}
