/*
 * Holds a key and value pair for one card field and turns it into the one-entry JSON object that
 * card content uses.
 */
package com.belrebex.qoffice.biz.rolodex.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One field of a card: its key (such as "mobile" or "org") and value. In the card content JSON
 * it is stored as a one-entry object {key: value}.
 */
public class RolodexItemVo implements Serializable {
    /**
     * Both fields are Strings, so the whole item can be serialized as it stands.
     */
    private String key;
    private String value;

    public RolodexItemVo() {
    }

    public RolodexItemVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // If put fails, the error is printed and the object comes back without the entry.
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
