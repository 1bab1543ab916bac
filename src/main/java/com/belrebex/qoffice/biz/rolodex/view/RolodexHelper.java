/*
 * Static helpers for the card screens. The card content is a JSON object whose fields hold arrays
 * of one-key objects; parseItemList and parseItemArray both read these through addItems into
 * RolodexItemVo lists, and neither throws on bad content. Other helpers load pictures through
 * Fresco and copy RolodexInfoVo back into RolodexInfo. They also build the two fixed group rows
 * and count the cards that belong to the default group.
 */
package com.belrebex.qoffice.biz.rolodex.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.rolodex.data.RolodexProfile;
import com.belrebex.qoffice.biz.rolodex.data.RolodexRef;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers shared by the card screens: reading the card content JSON, loading card pictures,
 * and building the built-in "all" (-1) and "default" (0) group rows.
 */
public class RolodexHelper {
    private static final int MAX_NAME_LENGTH = 10;

    /**
     * Reads the items of one type code 1–6 (see RolodexProfile.getTypeKey) from the card
     * content; a null object gives an empty list.
     */
    public static ArrayList<RolodexItemVo> parseItemList(Context context, int type, JSONObject content) {
        ArrayList<RolodexItemVo> items = new ArrayList<>();
        // A type code with no key leaves the list empty.
        String key = new RolodexProfile().getTypeKey(type);
        if (content != null && key != null) {
            addItems(content.optJSONArray(key), items);
        }
        return items;
    }

    /** Reads the items stored under field (such as "phone") of the content JSON string. */
    public static List<RolodexItemVo> parseItemArray(String content, String field) {
        ArrayList<RolodexItemVo> items = new ArrayList<>();
        try {
            // Any parse failure, including text that is not a JSON object, leaves the list empty
            // instead of throwing.
            addItems(new JSONObject(content).optJSONArray(field), items);
        } catch (Exception e) {
            // content that is not JSON has no items
        }
        return items;
    }

    // each entry is a one-key object {key: value}
    private static void addItems(JSONArray array, List<RolodexItemVo> items) {
        if (array == null) {
            return;
        }
        // Entries that are not objects are skipped, and only one key of each object is read, so an
        // object with two keys still gives one item.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            Iterator<String> keys = object.keys();
            if (keys.hasNext()) {
                String key = keys.next();
                items.add(new RolodexItemVo(key, object.optString(key)));
            }
        }
    }

    /** A top-level string field of the content JSON, or "" when absent or not JSON. */
    public static String getJsonField(String content, String field) {
        try {
            // optString gives "" for a missing field as well.
            return new JSONObject(content).optString(field);
        } catch (Exception e) {
            return "";
        }
    }

    /** Shortens a long name for list rows. */
    public static String abbreviate(String value) {
        if (value == null) {
            return "";
        }
        // E.g. the 12 characters "ABCDEFGHIJKL" become "ABCDEFGHIJ…", while a name of exactly 10
        // characters is kept whole.
        return value.length() > MAX_NAME_LENGTH ? value.substring(0, MAX_NAME_LENGTH) + "…" : value;
    }

    /**
     * Shows the local picture when it still exists, otherwise the server picture at url in the
     * size variant sizePath ("/0/" is the original, "/2/" the thumbnail).
     */
    public static void loadAvatar(String localPath, String url, String sizePath, SimpleDraweeView view) {
        // A local file that still exists wins; when neither it nor the url can be used, the view
        // keeps what it showed.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            view.setImageURI(Uri.fromFile(new File(localPath)));
        } else if (!TextUtils.isEmpty(url)) {
            // Only the first "/0/" in the url is swapped for the size path.
            AppUtils.setImageUriSafe(view, url.replaceFirst("/0/", sizePath));
        }
    }

    public static void loadImage(String path, SimpleDraweeView view) {
        AppUtils.setImageUriSafe(view, path);
    }

    public static void loadImageWithListener(String path, SimpleDraweeView view, ControllerListener listener) {
        // Handing over the old controller lets Fresco reuse it; an empty path sets a null URI.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(TextUtils.isEmpty(path) ? null : Uri.parse(path))
                .setControllerListener(listener)
                .setOldController(view.getController())
                .build());
    }

    public static RolodexInfoVo toRolodexInfoVo(RolodexInfo info) {
        return new RolodexInfoVo(info);
    }

    public static RolodexInfo toRolodexInfo(RolodexInfoVo vo) {
        // Copies only the fields listed here, so any field left out is not carried from the view
        // object into the stored record.
        RolodexInfo info = new RolodexInfo();
        info.setName(vo.getName());
        info.setOrg(vo.getOrg());
        info.setCardId(vo.getCardId());
        info.setGroupId(vo.getGroupId());
        info.setContent(vo.getContent());
        info.setHeadImagePath(vo.getHeadImagePath());
        info.setHeadAddress(vo.getHeadAddress());
        info.setAddress(vo.getAddress());
        info.setPhoneNum(vo.getPhoneNum());
        info.setRemarks(vo.getRemarks());
        info.setCreateDate(vo.getCreateDate());
        info.setCardType(vo.getCardType());
        return info;
    }

    public static RolodexRef createAllGroup(Context context) {
        return new RolodexRef(-1, context.getString(com.belrebex.uban.R.string.all), 0);
    }

    public static RolodexRef createDefaultGroup(Context context) {
        // The string is formatted with an empty argument and then trimmed, so no spaces are left
        // where the argument would go.
        return new RolodexRef(0, context.getString(com.belrebex.uban.R.string.default_group, "").trim(), 0);
    }

    /** Cards in the default group: group 0, or -1 for cards stored without a group. */
    public static int countDefaultGroup(List<RolodexInfo> cards) {
        int count = 0;
        for (RolodexInfo card : cards) {
            // Null cards and null group ids are not counted; both 0 and -1 count as the default
            // group.
            Long groupId = card == null ? null : card.getGroupId();
            if (groupId != null && (groupId == 0 || groupId == -1)) {
                count++;
            }
        }
        return count;
    }

    public static int dpToPx(Context context, int dp) {
        return AppUtils.dpToPx(context, dp);
    }
}
