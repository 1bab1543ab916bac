/*
 * Turns JSON arrays into database entities: contact records into RolodexInfo and business-card
 * records into BCradInfo. parseRolodexInfos maps the top-level fields, joins the work phones from
 * the nested content JSON and then calls fillNameAndOrg to take the name and an organisation from
 * the same content string. parseBCardInfos maps card fields, stamps each card with the current
 * account's user id and derives a status from its type code. Both return an empty list rather than
 * null when the input cannot be parsed.
 */
package com.belrebex.qoffice.biz.rolodex.data;

import com.belrebex.base.core.db.generator.BCradInfo;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RolodexParser {

    /**
     * 联系人查询的列
     */
    public static final String[] CONTACT_PROJECTION = new String[]{"display_name",
            "data1", "photo_id",
            "contact_id"};

    /**
     * One try wraps the whole loop, so the first record whose item, content or phone field is not
     * valid JSON ends parsing, and only the records built before it are returned.
     */
    public static List<RolodexInfo> parseRolodexInfos(String rolodexsStr) {
        List<RolodexInfo> rolodexInfoList = new ArrayList<RolodexInfo>();
        try {
            JSONArray array = new JSONArray(rolodexsStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject rolodexJson = array.getJSONObject(i);
                RolodexInfo rolodexInfo = new RolodexInfo();
                rolodexInfo.setManagerPerson(rolodexJson.optLong("managerPerson"));
                rolodexInfo.setEcid(rolodexJson.optString("ecid"));
                String content = rolodexJson.optString("content");
                rolodexInfo.setContent(content);
                JSONObject contentJson = new JSONObject(content);
                JSONArray phones = new JSONArray(contentJson.optString("phone"));
                if (phones.length() != 0) {
                    // Numbers are joined with pipes at both ends, so two numbers a and b give
                    // "|a|b|" and each number sits between two pipes; an empty phone array stores
                    // an empty string.
                    StringBuilder sb = new StringBuilder();
                    sb.append("|");
                    for (int j = 0; j < phones.length(); j++) {
                        JSONObject phoneJson = phones.getJSONObject(j);
                        String phone = phoneJson.optString("workPhone");
                        sb.append(phone).append("|");
                    }
                    rolodexInfo.setWorkPhones(sb.toString());
                } else {
                    rolodexInfo.setWorkPhones("");
                }

                rolodexInfo.setCardId(rolodexJson.optString("cardId"));
                rolodexInfo.setPhoneNum(rolodexJson.optString("phoneNum"));
                rolodexInfo.setAddress(rolodexJson.optString("address"));
                rolodexInfo.setType(rolodexJson.optInt("type"));
                rolodexInfo.setHeadAddress(rolodexJson.optString("headAddress"));
                rolodexInfo.setAccount(rolodexJson.optString("account"));
                rolodexInfo.setCreateDate(rolodexJson.optString("createDate"));
                rolodexInfo.setUpdateDate(rolodexJson.optString("setDateOffset"));
                rolodexInfo.setRemarks(rolodexJson.optString("remark"));
                rolodexInfo.setHeadImagePath(rolodexJson.optString("addressUrl"));
                rolodexInfo.setGroupId(rolodexJson.optLong("groupId"));
                rolodexInfo.setCardType(rolodexJson.optInt("cardType"));
                // 从Json中取出联系人信息
                rolodexInfo = fillNameAndOrg(rolodexInfo.getContent(), rolodexInfo);// 将名字和公司从json中拿出
                rolodexInfoList.add(rolodexInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rolodexInfoList;
    }

    /**
     * Unparseable input leaves array null and yields an empty list. Each element has its own try,
     * so a bad element is skipped and the rest still load.
     */
    public static List<BCradInfo> parseBCardInfos(String bcardsStr) {
        JSONArray array = null;
        try {
            array = new JSONArray(bcardsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<BCradInfo> bcardInfoList = new ArrayList<BCradInfo>();
        if (array!=null&&array.length() >= 0) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    String cardId = obj.optString("cardId");
                    String cardType = obj.optString("type");
                    String cardAddress = obj.optString("address");
                    String createDate = obj.optString("createDate");
                    String thumbnailUrl = obj.optString("thumbnailUrl");
                    String addressUrl = obj.optString("addressUrl");
                    long groupId = obj.optLong("groupId");
                    String status = "";
                    BCradInfo b = new BCradInfo();
                    b.setUserId(AccountManager.getInstance().getUserId());
                    b.setUuId(cardId);
                    b.setAddress(cardAddress);
                    b.setDate(createDate);
                    b.setGroupId(groupId);
                    // Type "0" or "1" gives upload_succeed and "1000" gives identified_failed. Any
                    // other type keeps an empty status and does not call setHasReaded. The status
                    // is stored as the enum constant's name.
                    if (cardType.equals("1") || cardType.equals("0")) {
                        b.setHasReaded(false);
                        status = BCardStatus.upload_succeed.toString();
                    } else if (cardType.equals("1000")) {
                        b.setHasReaded(false);
                        status = BCardStatus.identified_failed.toString();
                    }
                    b.setStatus(status);
                    // The thumbnailUrl value goes into ecid and the addressUrl value into account.
                    b.setEcid(thumbnailUrl);
                    b.setAccount(addressUrl);
                    bcardInfoList.add(b);
                } catch (JSONException e) {
                }
            }
        }
        return bcardInfoList;
    }

    // 名字和公司从json中拿出
    public static RolodexInfo fillNameAndOrg(String content, RolodexInfo rolodexInfo) {
        try {
            JSONObject nameJson = new JSONObject(content);
            String names = nameJson.optString("name");
            rolodexInfo.setName(names);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            final String firstKey = "org";
            JSONObject orgJson = new JSONObject(content);
            String org = orgJson.optString("company");
            JSONArray array = new JSONArray(org);
            String orgNames = null;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                Iterator iteratorObj = jsonObject.keys();
                if (iteratorObj.hasNext()) {
                    String jsonKey = iteratorObj.next().toString();
                    if (jsonKey.equals(firstKey)) {
                        String orgName = jsonObject.optString("org");
                        orgNames = orgName;
                        break;
                    }
                }
            }
            if (orgNames == null) {
                rolodexInfo.setOrg("");
            } else {
                rolodexInfo.setOrg(orgNames);
            }
        } catch (JSONException e) {
            AppLogger.logDebug("tag", e.getMessage());
            rolodexInfo.setOrg("");
        }
        AppLogger.logDebug("tag", rolodexInfo.getName() + "," + rolodexInfo.getOrg());
        return rolodexInfo;
    }

}
