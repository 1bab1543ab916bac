/*
 * Reads the cached team member map from SharedPrefs under the key "team_list_MAP" and turns its
 * JSON back into a map from member id to TeamMemberDetailVo; nothing here writes that key or calls
 * the network.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;

import java.util.HashMap;
import java.util.Map;

public class TeamMemberCache extends NetworkChecker {

    private static TeamMemberCache instance;

    private TeamMemberCache() {

    }

    public static TeamMemberCache getInstance() {
        if (instance == null) {
            instance = new TeamMemberCache();
        }
        return instance;
    }

    /**
     * An empty or absent string yields a new empty HashMap; Gson turns the JSON object's string
     * keys back into Long through the TypeToken.
     */
    public Map<Long, TeamMemberDetailVo> getTeamMemberMap() {
        Map<Long, TeamMemberDetailVo> map = new HashMap<>();

        String json = SharedPrefs.getInstance().getString("team_list_MAP");
        if (!TextUtils.isEmpty(json)) {
            map = new Gson().fromJson(json, new TypeToken<Map<Long, TeamMemberDetailVo>>() {
            }.getType());
        }
        return map;
    }

}
