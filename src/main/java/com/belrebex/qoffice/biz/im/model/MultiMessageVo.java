/*
 * Holds a merged message whose extra is a JSON object with a "list" array of nested messages, each
 * rebuilt as its own MessageVo subtype. Database and network loads first fill the base fields
 * through super, then pass the extra string to handleExtra, which replaces list via getList.
 * getExtraData works the other way, writing the same keys getList reads, so a list survives a JSON
 * round trip. Each nested item parses its own extra through its own handleExtra override.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.GroupMessage;
import com.belrebex.base.core.db.generator.SingleMessage;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.msgstruct.ImMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiMessageVo extends MessageVo {
    /**
     * Replaced as a whole on each handleExtra call, and not null after one, since getList returns
     * an empty list for empty or unreadable input.
     */
    public List<MessageVo> list;

    @Override
    public void setGroupFromDb(GroupMessage message) {
        super.setGroupFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public void setSingleFromDb(SingleMessage message) {
        super.setSingleFromDb(message);
        handleExtra(message.getExtra());
    }

    @Override
    public String getExtraData(boolean exposeOnly) {
        return getExtraData(list, exposeOnly);
    }

    /**
     * Returns "" for a null or empty list. Otherwise it builds one map per item with type,
     * sendTime, content, sendId, name and that item's own extra string, so two items give
     * {"list":[{…},{…}]}. exposeOnly is passed down to each item's getExtraData.
     */
    public static String getExtraData(List<MessageVo> list, boolean exposeOnly) {
        if (list != null && list.size() > 0) {
            List<Map<String, Object>> itemList = new ArrayList<>();
            for (MessageVo item : list) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", item.type);
                map.put("sendTime", item.sendTime);
                map.put("content", item.content);
                map.put("sendId", item.sendId);
                map.put("name", item.name);
                // The nested extra is stored as a string value, which getList later reads back
                // with optString.
                map.put("extra", item.getExtraData(exposeOnly));
                itemList.add(map);
            }
            Map<String, Object> ret = new HashMap<>();
            ret.put("list", itemList);
            return GsonUtils2.toJson(ret);
        }
        return "";
    }

    @Override
    public void handleExtra(String extra) {
        list = getList(extra);
    }

    public static List<MessageVo> getList(String extra) {
        List<MessageVo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                JSONArray array = json.optJSONArray("list");
                // Any failure, such as a missing list array or a non-object element, ends in the
                // catch below and keeps the items added before it.
                int length = array.length();
                if (length > 0) {
                    for (int i = 0; i < length; i++) {
                        JSONObject tempJson = array.getJSONObject(i);
                        int msgType = tempJson.optInt("type");
                        // getMessageVo picks the object for this type, so the handleExtra call
                        // below runs that type's own parsing.
                        MessageVo vo = getMessageVo(msgType);
                        vo.type = msgType;
                        vo.sendTime = tempJson.optLong("sendTime");
                        vo.content = tempJson.optString("content");
                        vo.name = tempJson.optString("name");
                        vo.sendId = tempJson.optString("sendId");
                        vo.handleExtra(tempJson.optString("extra"));
                        list.add(vo);
                    }
                }
            } catch (Throwable e) {
                ;
            }
        }
        return list;
    }

    @Override
    public void setFromNet(ImMessage message) {
        super.setFromNet(message);
        if (message.getExtdata() != null) {
            // The bytes are decoded with the platform default charset before parsing.
            handleExtra(new String(message.getExtdata()));
        }
    }

    public MultiMessageVo() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        super.writeToParcel(dest, arg1);
    }

    public static final Parcelable.Creator<MultiMessageVo> CREATOR = new Parcelable.Creator<MultiMessageVo>() {
        public MultiMessageVo createFromParcel(Parcel source) {
            return new MultiMessageVo(source);
        }

        public MultiMessageVo[] newArray(int size) {
            return new MultiMessageVo[size];
        }
    };

    public MultiMessageVo(Parcel source) {
        super(source);
    }
}
